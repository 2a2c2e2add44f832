/*
 * Serializable paged result of count, lastPage and a list of hotlist entries. Each entry is a wide
 * record of job fields with no behavior.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HotInfo implements Serializable{

    public int count;
    public int lastPage;
    public ArrayList<hotlist> list;

    /**
     * Non-static inner class; Java code creates it only through an enclosing HotInfo instance.
     * Times are kept as long values with separate String forms, and nothing keeps the pairs in
     * step.
     */
    public class hotlist{

        public int id;
        public int corporateId;
        public int jobType;
        public int sex;
        public int ownerId;
        public int jobCount;
        public String companyName;
        public String areaName;
        public long workTimeStart;
        public long workTimeEnd;
        public String workTimeStartCh;
        public String workTimeEndCh;
        public long createTime;
        public String picturea;
        public String pictureb;
        public String treatment;
        public String jobName;
        public int workType;
        public String jobTypeName;
        /**
         * longitude and latitude are Strings, so they must be parsed before any numeric use.
         */
        public String longitude;
        public String latitude;
        public String area;
        public String jobInfo;
        public String cityCode;
        public String contactPhone;
        public int operationStatus;
        public String jobAddress;
        public String contactName;
        public String applyEmail;
        public int wageType;
        /**
         * wage is a String, while wageType and paymentType are ints.
         */
        public String wage;
        public long jobState;
        public int paymentType;
        public int hireNum;
        public int browseNum;
        public String paymentTypeCh;
        public String workTypeCh;
        public String sexCh;
        public long issueTime;
        public String issueTimeCh;
        public long workDateStart;
        public long workDateEnd;
        public String workDateStartCh;
        public String workDateEndCh;
        public String jobPicture;
        public String jobTypePicture;
        public String cityName;
        public int popularity;
        public int deliveryStatus;
        public int noTimeFlag;
        public String remark;
        public int jobpIdType;
        public int jobId;
    }
}
