package event;

/** The pay result screen closed after a successful payment: the recharge screen closes. */
public class CloseRechargeEvent {
}
