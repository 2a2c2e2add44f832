/*
 * Serializable result whose count and lastPage are private without accessors, so other classes see
 * only list.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class InterestInfo implements Serializable{

    private int count;
    private int lastPage;
    public ArrayList<InterestList> list;

    public class InterestList{

        public int mId;
        public String hobbyName;
        public int hobbyStatus;
        public int hobbyId;
    }
}
