/*
 * Carries one goods item between screens as a Parcelable. Price, count, lease hours and cash
 * pledge are boxed, so an absent value stays null. A Parcel holds no field names, so the Parcel
 * constructor must read the fields in the same order that writeToParcel writes them. CREATOR is
 * what Android calls to rebuild an instance.
 */
package com.cyterex.youdian.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品（终端的商品列表、订单中的商品），金额单位为分
 */
public class GoodsBean implements Parcelable {

	private String itemUuid;
	private String name;
	private Integer price;
	private Boolean leaseOnly;
	private String picture;
	private Integer count;
	private Integer leaseFreeHour;
	private Integer cashPledge;
	// 客户端使用：BATTERY_GOODS_PACKET / DATALINE_GOODS_PACKET / DOUBLE_GOODS_PACKET
	private String goodsPacketType;
	/**
	 * A selection flag with a setter; it travels through the parcel as one byte.
	 */
	private boolean select;

	public GoodsBean() {
	}

	GoodsBean(Parcel in) {
		itemUuid = in.readString();
		name = in.readString();
		// readValue pairs with writeValue, which writes a type tag before the value, so a null
		// Integer or Boolean comes back as null rather than 0 or false.
		price = (Integer) in.readValue(Integer.class.getClassLoader());
		leaseOnly = (Boolean) in.readValue(Boolean.class.getClassLoader());
		picture = in.readString();
		count = (Integer) in.readValue(Integer.class.getClassLoader());
		leaseFreeHour = (Integer) in.readValue(Integer.class.getClassLoader());
		cashPledge = (Integer) in.readValue(Integer.class.getClassLoader());
		goodsPacketType = in.readString();
		// The flag is written as 1 or 0, and any non-zero byte reads back as true.
		select = in.readByte() != 0;
	}

	public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
		@Override
		public GoodsBean createFromParcel(Parcel in) {
			return new GoodsBean(in);
		}

		@Override
		public GoodsBean[] newArray(int size) {
			return new GoodsBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Keep this order the same as the Parcel constructor, field for field. A field added in
		// one place but not the same place in the other makes every later field read from the
		// wrong bytes.
		dest.writeString(itemUuid);
		dest.writeString(name);
		dest.writeValue(price);
		dest.writeValue(leaseOnly);
		dest.writeString(picture);
		dest.writeValue(count);
		dest.writeValue(leaseFreeHour);
		dest.writeValue(cashPledge);
		dest.writeString(goodsPacketType);
		dest.writeByte((byte) (select ? 1 : 0));
	}

	public String getItemUuid() {
		return itemUuid;
	}

	public void setItemUuid(String itemUuid) {
		this.itemUuid = itemUuid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public Boolean getLeaseOnly() {
		return leaseOnly;
	}

	public void setLeaseOnly(Boolean leaseOnly) {
		this.leaseOnly = leaseOnly;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getLeaseFreeHour() {
		return leaseFreeHour;
	}

	public void setLeaseFreeHour(Integer leaseFreeHour) {
		this.leaseFreeHour = leaseFreeHour;
	}

	public Integer getCashPledge() {
		return cashPledge;
	}

	public void setCashPledge(Integer cashPledge) {
		this.cashPledge = cashPledge;
	}

	public String getGoodsPacketType() {
		return goodsPacketType;
	}

	public void setGoodsPacketType(String goodsPacketType) {
		this.goodsPacketType = goodsPacketType;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
