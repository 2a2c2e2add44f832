/*
 * Wraps a response with success, errMsg and rec plus a typed payload. reModel holds one job entry
 * with company, job name and start and end times, and reOther holds a list of entries with
 * profession ids, type and status.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ResumeJobDetails implements Serializable {

    public boolean success;
    public ResumeRemodel reModel;
    public String errMsg;
    public String rec;
    /**
     * reOther stays null until set, so code that iterates it must check for null first.
     */
    public ArrayList<ResumeReOther> reOther;

    public class ResumeReOther implements Serializable {
        public int profeStatus;
        public int resumeId;
        public int professionId;
        public String type;
        public int id;
        public int workExperienceId;
        public String typeName;
    }

    public class ResumeRemodel implements Serializable {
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
}
