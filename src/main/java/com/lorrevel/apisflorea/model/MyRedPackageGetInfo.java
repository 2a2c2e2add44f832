/*
 * Serializable result made of a MyRedPackageGetPage and a list of MyRedPackageGetList entries,
 * with no count or lastPage fields of its own.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MyRedPackageGetInfo implements Serializable{

    public MyRedPackageGetPage page;
    public ArrayList<MyRedPackageGetList> list;

    /**
     * Holds the paging ints, pageIndex through pageCount, as plain fields with no logic.
     */
    public class MyRedPackageGetPage{

        public int pageIndex;
        public int pageSize;
        public int next;
        public int count;
        public int prev;
        public int pageCount;
    }
    public class MyRedPackageGetList{

        public int indate;
        public String packetName;
        public int provideMember;
        public int mId;
        public int isRegist;
        /**
         * A double, so money may not be an exact decimal; redPacketId is a String.
         */
        public double money;
        public int packetType;
        public String phone;
        public int provideWay;
        public String afterGetPicture;
        public int isGet;
        public String getTimeCh;
        public String holdTimeCh;
        public String createTimeCh;
        public String isGetCh;
        public String beforeGetPicture;
        public String redPacketId;
    }
}
