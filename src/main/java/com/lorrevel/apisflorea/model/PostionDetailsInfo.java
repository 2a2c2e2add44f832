/*
 * Holds one position's details as public fields, many in pairs of a raw value and a Ch text form,
 * such as paymentType and paymentTypeCh, sex and sexCh, or issueTime and issueTimeCh. The two
 * halves of a pair are set independently, and changing one never updates the other.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PostionDetailsInfo implements Serializable {

    public int id;
    public int mId;
    public int operationStatus;
    public String jobName;
    public int jobType;
    public String jobInfo;
    public String jobAddress;
    public String companyName;
    public int paymentType;
    public String paymentTypeCh;
    public String wage;
    public int workType;
    public String workTypeCh;
    public long workTimeStart;
    public String workTimeStartCh;
    public String cityName;
    public int jobCount;
    public String areaName;
    public String area;
    public String contactName;
    public String contactPhone;
    public int sex;
    public String sexCh;
    public String cityCode;
    public long workDateStart;
    public long workDateEnd;
    public String workDateStartCh;
    public String workDateEndCh;
    public String remark;
    public String jobPicture;
    public int jobpIdType;
    public String jobTypeName;
    public String jobTypePicture;
    public long issueTime;
    public String issueTimeCh;
    public int browseNum;
    /**
     * latitude and longitude are Strings; Double.parseDouble throws NumberFormatException on
     * non-numeric text and NullPointerException on null, so check them before converting.
     */
    public String latitude;
    public String longitude;
    public String applyEmail;
    public int hireNum;
    public int noTimeFlag;
    public long workTimeEnd;
    public String workTimeEndCh;
    public int wageType;
    public int corporateId;
    public int popularity;
    public int isCollect;
    public long createTime;
    public int ownerId;
    public long jobState;
    public String name;
    public ArrayList<TypeList> list;

    /**
     * TypeList entries carry only value_label, and as inner instances each keeps a reference to
     * its PostionDetailsInfo.
     */
    public class TypeList implements Serializable {
        public String value_label;
    }
}
