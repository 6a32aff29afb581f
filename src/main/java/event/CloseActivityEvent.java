/*
 * An empty event type: it carries no data, only its class.
 */
package event;

public class CloseActivityEvent {
}
