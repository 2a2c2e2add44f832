/*
 * Serializable paged result of count, lastPage and a list of MyInviteList entries.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MyInviteInfo implements Serializable{

    public int count;
    public int lastPage;
    public ArrayList<MyInviteList> list;

    /**
     * Non-static inner class; Java code creates it only through an enclosing MyInviteInfo
     * instance.
     */
    public class MyInviteList{

        public String picture;
        public long createTime;
        public int inviteMId;
        public int id;
        public int counts;
        public int isDeleted;
        public String phone;
        public int allScore;
        public int mId;
        public String createTimeCh;
    }
}
