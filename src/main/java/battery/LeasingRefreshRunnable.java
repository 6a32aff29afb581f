/*
 * Runnable that calls LeasingBatteryFragment.reload; the fragment posts it with a short delay
 * after its activity is created.
 */
package battery;

class LeasingRefreshRunnable implements Runnable{
	
	final LeasingBatteryFragment fragment;
	LeasingRefreshRunnable(LeasingBatteryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.reload();
	}

}
