/*
 * A mutable holder of seven device and app strings plus the screen width and height as ints, each
 * with a plain getter and setter. It only stores values and formats nothing.
 */
package com.cyterex.youdian.bean;

/** 设备参数，作为 CFB-* 请求头发送 */
public class Parameters {

	/**
	 * The accessor names repeat the field names as written, underscores included, for example
	 * getCFB_Udid.
	 */
	private String CFB_Udid;
	private String CFB_Device;
	/**
	 * CFB_Resolution is a separate string. Setting the screen width or height does not change it,
	 * and nothing here keeps the three in step.
	 */
	private String CFB_Resolution;
	private String CFB_Platform_Version;
	private String CFB_App_Version;
	private String CFB_App_Source;
	private String CFB_Operator;
	/**
	 * Both ints are 0 until set. Their accessors keep the m, as in getmScreenWidth.
	 */
	private int mScreenWidth;
	private int mScreenHeight;

	public String getCFB_Udid() {
		return CFB_Udid;
	}

	public void setCFB_Udid(String CFB_Udid) {
		this.CFB_Udid = CFB_Udid;
	}

	public String getCFB_Device() {
		return CFB_Device;
	}

	public void setCFB_Device(String CFB_Device) {
		this.CFB_Device = CFB_Device;
	}

	public String getCFB_Resolution() {
		return CFB_Resolution;
	}

	public void setCFB_Resolution(String CFB_Resolution) {
		this.CFB_Resolution = CFB_Resolution;
	}

	public String getCFB_Platform_Version() {
		return CFB_Platform_Version;
	}

	public void setCFB_Platform_Version(String CFB_Platform_Version) {
		this.CFB_Platform_Version = CFB_Platform_Version;
	}

	public String getCFB_App_Version() {
		return CFB_App_Version;
	}

	public void setCFB_App_Version(String CFB_App_Version) {
		this.CFB_App_Version = CFB_App_Version;
	}

	public String getCFB_App_Source() {
		return CFB_App_Source;
	}

	public void setCFB_App_Source(String CFB_App_Source) {
		this.CFB_App_Source = CFB_App_Source;
	}

	public String getCFB_Operator() {
		return CFB_Operator;
	}

	public void setCFB_Operator(String CFB_Operator) {
		this.CFB_Operator = CFB_Operator;
	}

	public int getmScreenWidth() {
		return mScreenWidth;
	}

	public void setmScreenWidth(int mScreenWidth) {
		this.mScreenWidth = mScreenWidth;
	}

	public int getmScreenHeight() {
		return mScreenHeight;
	}

	public void setmScreenHeight(int mScreenHeight) {
		this.mScreenHeight = mScreenHeight;
	}
}
