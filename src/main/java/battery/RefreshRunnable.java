package battery;

/**
 * Calls reload on a LeaseListFragment; MyBatteryFragment posts it after its activity is created.
 */
class RefreshRunnable implements Runnable{
	
	final LeaseListFragment fragment;
	RefreshRunnable(LeaseListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.reload();
	}

}
