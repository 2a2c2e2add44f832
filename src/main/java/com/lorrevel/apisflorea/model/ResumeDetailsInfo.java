/*
 * Holds one resume's full detail: rm holds a single ResumeDetailsRmInfo, and five lists hold
 * related entries. wm entries have the same fields as ResumeJobDetails.ResumeRemodel, and mpm
 * entries the same fields as ResumeJobDetails.ResumeReOther, but they are distinct types, so data
 * moves between them only by copying field by field. Every nested type is a non-static inner
 * class, so each instance needs an enclosing ResumeDetailsInfo.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ResumeDetailsInfo implements Serializable {

    public ResumeDetailsRmInfo rm;
    public ArrayList<ResumeDetailsLmInfo> lm;
    public ArrayList<ResumeDetailsCmInfo> cm;
    public ArrayList<ResumeDetailsMpmInfo> mpm;
    public ArrayList<ResumeDetailsWmInfo> wm;
    public ArrayList<ResumeDetailsEbmInfo> ebm;


    public class ResumeDetailsWmInfo implements Serializable {
        public int resumeId;
        public String workTimeStartCh;
        public long workTimeStart;
        public String companyName;
        public long createTime;
        public String jobName;
        public String workTimeEndCh;
        public int id;
        public String createTimeCh;
        public String jobDescription;
        public long workTimeEnd;
    }

    /**
     * ResumeDetailsCmInfo and ResumeDetailsLmInfo declare no fields, so entries of cm and lm carry
     * no data through this model.
     */
    public class ResumeDetailsCmInfo implements Serializable {
    }

    public class ResumeDetailsLmInfo implements Serializable {

    }

    /**
     * birthDate, graduationTime and workTime are Strings while createTime is a long, so only
     * createTime compares as a number; age is a stored int and is not computed from birthDate.
     */
    public class ResumeDetailsRmInfo implements Serializable {

        public int downLoadCount;
        public String resumeName;
        public String birthDate;
        public String address;
        public String pictureStr;
        public int isDefault;
        public String resumeCode;
        public String jobIntention;
        public String wantWage;
        public long createTime;
        public String createTimeCh;
        public String workLife;
        public String specialty;
        public String education;
        public String school;
        public String email;
        public String picture;
        public String sexCh;
        public int sex;
        public String idCard;
        public String phone;
        public int mId;
        public String graduationTime;
        public String workTime;
        public int id;
        public int type;
        public String skill;
        public String name;
        public String nowAddress;
        public int age;
        public String personalAdvantage;
    }

    /**
     * timeStart and timeEnd are longs, paired with timeStartCh and timeEndCh text that is set
     * separately.
     */
    public class ResumeDetailsEbmInfo implements Serializable {

        public int resumeId;
        public String timeEndCh;
        public long createTime;
        public String educational;
        public String createTimeCh;
        public int id;
        public String schoolName;
        public String timeStartCh;
        public long timeStart;
        public String major;
        public long timeEnd;
    }

    public class ResumeDetailsMpmInfo implements Serializable {

        public int profeStatus;
        public int resumeId;
        public String typeName;
        public int professionId;
        public String type;
        public int id;
        public int workExperienceId;
    }
}
