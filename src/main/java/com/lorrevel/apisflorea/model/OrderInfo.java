/*
 * Holds one page of orders: count and lastPage as received plus a list of OrderList entries;
 * nothing here checks that the list size agrees with count.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderInfo implements Serializable {
    public int count;
    public int lastPage;
    public ArrayList<OrderList> list;

    /**
     * As a non-static inner class, each OrderList can only be created through an enclosing
     * OrderInfo instance and keeps a hidden reference to it.
     */
    public class OrderList {
        public String address;
        public String goodsName;
        public int gId;
        public String payStatusCh;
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
    }
}
