/*
 * Carries one page of topics, paging data in page and topic records in list. Both nested classes
 * are inner and Serializable, so each instance keeps a hidden reference to the WorkTopticInfo that
 * created it.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkTopticInfo implements Serializable {

    public WorkTopticPage page;

    public ArrayList<WorkTopticList> list;

    public class WorkTopticPage implements Serializable {

        public String orderInfo;
        public int count;
        public int next;
        public int pageCount;
        public int pageIndex;
        public int pageSize;
    }

    /**
     * Same topic fields as WorkTopicDetailsInfo's model class minus pictureBack and attenmentNum,
     * as public fields.
     */
    public class WorkTopticList implements Serializable {

        public int id;
        public String topicName;
        public String topicContent;
        public int topicType;
        public int mId;
        public long createTime;
        public String createTimeCh;
        public String createUserId;
        public String createUserName;
        public long stickTime;
        public String picture;
        public int readNum;
        public int partNum;
        public int topicStatus;
        public int inUse;
        public String timeStart;
        public String timeEnd;

    }

}
