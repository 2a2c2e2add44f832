/*
 * Keeps payment data in private fields behind getters and setters that do no validation, so each
 * setter stores its argument as given, null included.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class PayBean implements Serializable {

	private String orderId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * countmoney and price are Strings, so any arithmetic on them needs parsing first, and
	 * Float.parseFloat throws on null or non-numeric text.
	 */
	private String countmoney;
	public String getCountmoney() {
		return countmoney;
	}

	public void setCountmoney(String countmoney) {
		this.countmoney = countmoney;
	}


	/**
	 * zfb, wx and yl are floats that read 0.0 until set.
	 */
	private float zfb;

	public float getZfb() {
		return zfb;
	}

	public void setZfb(float zfb) {
		this.zfb = zfb;
	}

	private float wx;

	public float getWx() {
		return wx;
	}

	public void setWx(float wx) {
		this.wx = wx;
	}

	private float yl;

	public float getYl() {
		return yl;
	}

	public void setYl(float yl) {
		this.yl = yl;
	}
	private String price;

	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private String describe;

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

}
