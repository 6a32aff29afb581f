package event;

/** The balance changed (e.g. a withdrawal was cancelled). */
public class BalanceChangedEvent {
}
