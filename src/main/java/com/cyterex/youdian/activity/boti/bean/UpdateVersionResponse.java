/*
 * Pairs a boolean flag, read through isLasted, with an UpdateVersion object.
 */
package com.cyterex.youdian.activity.boti.bean;

public class UpdateVersionResponse {

	private boolean lasted;
	private UpdateVersion update;
	
	public boolean isLasted() {
		return lasted;
	}
	public void setLasted(boolean lasted) {
		this.lasted = lasted;
	}
	public UpdateVersion getUpdate() {
		return update;
	}
	public void setUpdate(UpdateVersion update) {
		this.update = update;
	}
	
}
