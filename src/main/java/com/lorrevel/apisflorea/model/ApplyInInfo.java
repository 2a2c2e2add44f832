/*
 * Serializable paged result of count, lastPage and a list of ApplyList entries; the class holds
 * data only.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ApplyInInfo implements Serializable {
    public int count;
    public int lastPage;
    public ArrayList<ApplyList> list;

    /**
     * Non-static inner class; it keeps times both as long fields and as separate String fields,
     * with nothing tying the two together.
     */
    public class ApplyList {

        public int id;
        public int jobId;
        public String jobName;
        public int wage;
        public int workStatus;
        public int paymentType;
        public long onDutyTime;
        public long offDutyTime;
        public String onDutyCardTimeCh;
        public String offDutyCardTimeCh;
        public int isDeleted;
        public int mId;
        public String picture;
        public int status;
        public String typeName;
        public int workType;
        public String onDutyTimeCh;
        public String offDutyTimeCh;
        public int state;
    }
}
