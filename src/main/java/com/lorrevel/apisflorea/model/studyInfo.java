/*
 * Holds a page of study entries with count and lastPage; entries are inner Serializable records
 * built through a studyInfo instance.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class studyInfo implements Serializable{


    public int count;
    public int lastPage;
    public ArrayList<sdutylist> list;

    public class sdutylist implements Serializable{

        public int id;
        public String infoTitle;
        public String infoProfile;
        public String infoContext;
        public String infoPicture;
        public int infoTypeId;
        public long createTime;
        public long endTime;
        public String userName;
        public int num;
        /**
         * A String here, unlike the int inUse in other models, with inUseCh as a separate text
         * form.
         */
        public String inUse;
        public long startTime;
        public String createTimeCh;
        public String typeName;
        public String endTimeCh;
        public String inUseCh;
        public String startTimeCh;
    }

}
