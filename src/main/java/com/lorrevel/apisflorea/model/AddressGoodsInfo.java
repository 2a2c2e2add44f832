/*
 * Serializable paged result: count, lastPage and a list of AddressList entries.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressGoodsInfo implements Serializable{

    public int count;
    public int lastPage;
    public ArrayList<AddressList> list;

    /**
     * Non-static inner class; Java code creates it only through an enclosing AddressGoodsInfo
     * instance.
     */
    public class AddressList {

        public int id;
        public int mId;
        public String name;
        public String phone;
        public int isDeafault;
        public String address;
        public String city;
        public String area;
    }
}
