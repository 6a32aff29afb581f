package event;

/** Tab 2 (returned batteries) of the "my batteries" screen was selected. */
public class ReturnedTabSelectedEvent {
}
