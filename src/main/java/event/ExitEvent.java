package event;

/** The user logged out: screens of the account close. */
public class ExitEvent {
}
