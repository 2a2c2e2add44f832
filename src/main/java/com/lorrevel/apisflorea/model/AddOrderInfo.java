/*
 * Serializable record of order fields with no methods. oId is a String while the other ids are
 * ints.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class AddOrderInfo implements Serializable{

    public int amountScore;
    public int payScore;
    public int number;
    public int addressId;
    public int gId;
    public int orderStatus;
    public String oId;
    public int saleNum;
    public int payStatus;
    public long orderTime;
    public int mId;
}
