/*
 * Serializable paged result of count, lastPage and a list of BannerList entries, with no behavior.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BannerImg implements Serializable {
    public int count;
    public int lastPage;
    public ArrayList<BannerList> list;

    /**
     * Non-static inner class. Its int fields such as inUse and type sit beside separate String
     * fields, and nothing keeps each pair consistent.
     */
    public class BannerList{

        public int id;
        public int type;
        public String picture;
        public int inUse;
        public long beginTime;
        public int businessId;
        public int platformType;
        public long endTime;
        public String businessName;
        public String beginTimeCh;
        public String endTimeCh;
        public String inUseCh;
        public String platformTypeCh;
        public String name;
        public int businessType;
        public String typeCh;
        public String content;
        public String url;
    }
}
