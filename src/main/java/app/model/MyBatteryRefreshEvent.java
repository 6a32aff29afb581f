package app.model;

/** Reloads the tab of the "my batteries" screen. */
public class MyBatteryRefreshEvent {
}
