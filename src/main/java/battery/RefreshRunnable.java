package battery;

class RefreshRunnable implements Runnable{
	
	final LeaseListFragment myBatteryFragment;
	RefreshRunnable(LeaseListFragment fragment) {
		this.myBatteryFragment = fragment;
	}
	
	@Override
	public void run() {
		myBatteryFragment.reload();
	}

}
