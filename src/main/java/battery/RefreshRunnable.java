package battery;

class RefreshRunnable implements Runnable{
	
	final MyBatteryFragment myBatteryFragment;
	RefreshRunnable(MyBatteryFragment fragment) {
		this.myBatteryFragment = fragment;
	}
	
	@Override
	public void run() {
		myBatteryFragment.reload();
	}

}
