/*
 * Serializable paged result of count, lastPage and a list of InteresMingxitList entries.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class InteryMingxiInfo implements Serializable{

    public int count;
    public int lastPage;
    public ArrayList<InteresMingxitList> list;

    public class InteresMingxitList{

        public int id;
        public int mId;
        public int businessId;
        public int type;
        public int score;
        public long createTime;
        /**
         * oId is a String, while the other ids are ints.
         */
        public String oId;
        public String typeCh;
        public String createTimeCh;
        public String typeName;
    }
}
