/*
 * Holds one page of resume summaries, with count and lastPage as received and a list of ResumeList
 * entries.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ResumeListInfo implements Serializable {

    public int count;
    public int lastPage;
    public ArrayList<ResumeList> list;

    /**
     * Each entry repeats some fields of ResumeDetailsRmInfo and adds list-only ones such as
     * wantJob, statusCh and nowCompanyName; createUserId is a String here, and age is stored
     * rather than computed.
     */
    public class ResumeList implements Serializable {
        public String sexCh;
        public String createTimeCh;
        public int id;
        public int sex;
        public String resumeCode;
        public String wantJob;
        public String wantWage;
        public String education;
        public int isDefault;
        public long createTime;
        public int downLoadCount;
        public int type;
        public String phone;
        public int mId;
        public int age;
        public String name;
        public String resumeName;
        public String statusCh;
        public String downLoad;
        public String createUserId;
        public String createUserName;
        public String workLife;
        public String nowCompanyName;
        public String selfEvaluation;
        public String jobIntention;
        public String address;
        public String picture;
    }


}
