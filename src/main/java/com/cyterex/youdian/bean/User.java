/*
 * A mutable user record with identity, contact details, a login token and four money amounts, each
 * with a getter and setter. The amounts are boxed Doubles. The empty constructor leaves them null,
 * while the full constructor boxes its primitive arguments, so it never leaves them null.
 */
package com.cyterex.youdian.bean;

/** 用户；金额单位为元 */
public class User {

	private String uuid;
	private String cityId;
	private String name;
	private String phone;
	private String email;
	private String picture;
	private String accountName;
	private String token;
	private Double balance;
	private Double giftAmount;
	private Double depositAmount;
	private Double frozenAmmount;

	public User() {
	}

	/**
	 * The arguments come in the order cityId, uuid, name, balance, phone, email, picture,
	 * accountName, token, giftAmount, depositAmount, frozenAmmount. This is not the field order,
	 * so positional calls must follow this list.
	 */
	public User(String cityId, String uuid, String name, double balance, String phone, String email,
			String picture, String accountName, String token, double giftAmount, double depositAmount,
			double frozenAmmount) {
		this.cityId = cityId;
		this.uuid = uuid;
		this.name = name;
		this.balance = balance;
		this.phone = phone;
		this.email = email;
		this.picture = picture;
		this.accountName = accountName;
		this.token = token;
		this.giftAmount = giftAmount;
		this.depositAmount = depositAmount;
		this.frozenAmmount = frozenAmmount;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Unboxing a null return into a double throws NullPointerException. This happens when balance
	 * was never set, and the same holds for the other three amount getters.
	 */
	public Double getBalance() {
		return balance;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public Double getGiftAmount() {
		return giftAmount;
	}

	public void setGiftAmount(Double giftAmount) {
		this.giftAmount = giftAmount;
	}

	public Double getDepositAmount() {
		return depositAmount;
	}

	public void setDepositAmount(Double depositAmount) {
		this.depositAmount = depositAmount;
	}

	public Double getFrozenAmmount() {
		return frozenAmmount;
	}

	public void setFrozenAmmount(Double frozenAmmount) {
		this.frozenAmmount = frozenAmmount;
	}
}
