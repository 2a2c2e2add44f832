/*
 * Serializable paged result made of a total count, a lastPage value and a list of activityList
 * entries, all public fields with no logic.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ActivityInfo implements Serializable{
    public int count;
    public int lastPage;
    public ArrayList<activityList> list;
    /**
     * Non-static inner class, so Java code can only create it through an enclosing ActivityInfo,
     * as info.new activityList().
     */
    public class activityList{

        public long createTime;
        public String createTimeCh;
        public String createUserId;
        public long modifyTime;
        public String modifyUserId;
        public int isDeleted;
        public int campaignScore;
        public String campaignAddress;
        public String campaignContent;
        public int id;
        public int type;
        public String picture;
        public String campaignName;
        public String endTimeCh;
        public long endTime;
        public long beginTime;
        public String beginTimeCh;
        public int operationStatus;
    }
}
