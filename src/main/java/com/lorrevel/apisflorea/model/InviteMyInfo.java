/*
 * Serializable result holding a countScore and an InviteList. The InviteList in turn holds count,
 * lastPage and the entries, so the list sits two levels deep.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class InviteMyInfo implements Serializable{

    public int countScore;
    public InviteList list;

    /**
     * Non-static inner class, and InviteMyList is nested inside it, so both are created only
     * through enclosing instances.
     */
    public class InviteList{

        public int lastPage;
        public int count;
        public ArrayList<InviteMyList> list;

        public class InviteMyList{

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
            public String name;
        }
    }
}
