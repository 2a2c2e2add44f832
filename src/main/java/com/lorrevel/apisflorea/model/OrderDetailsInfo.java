/*
 * Carries one order's data in public fields with no logic; unset numbers read as 0 and unset
 * strings as null.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class OrderDetailsInfo implements Serializable {
    public String address;
    public String goodsName;
    public int gId;
    public String payStatusCh;
    public String name;
    public int orderStatus;
    public String prictureOne;
    public long orderTime;
    public int number;
    public int amountScore;
    public String phone;
    public int payStatus;
    public String oId;
    public int saleNum;
    public String orderTimeCh;
    public int addressId;
    public int goodsScore;
    public int mId;
    public int payScore;
    public String orderStatusCh;

    /**
     * These express fields and name are what this type adds over OrderInfo.OrderList, whose fields
     * otherwise match this class.
     */
    public String expressTimeCh;
    public long expressTime;
}
