package event;

/** A recharge made for a rent short of balance has succeeded. */
public class RechargeSuccessEvent {
}
