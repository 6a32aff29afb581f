/*
 * An empty event type with no data; only its class identifies it.
 */
package event;

public class FinishActivityEvent {
}
