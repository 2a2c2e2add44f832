/*
 * Holds one question's detail: tModel with the question text, answer, remark and times, plus
 * pictureList of picture records.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionDetailsInfo implements Serializable {

    public DetailsTModel tModel;
    public ArrayList<DetailsPictureList> pictureList;

    /**
     * Despite its name, each DetailsPictureList is a single picture record; sort and isDeleted are
     * plain ints, and no ordering or filtering is applied here.
     */
    public class DetailsPictureList implements Serializable {
        public String category;
        public int isDeleted;
        public int pkId;
        public String tableName;
        public String picture;
        public int sort;
        public long createTime;
        public int id;
    }

    public class DetailsTModel implements Serializable {
        public String category;
        public String name;
        public String uAnswer;
        public String mQuest;
        public int id;
        public String modityTimeCh;
        public long createTime;
        public String remark;
        public String createTimeCh;
        public String picture;
        public int mId;
    }
}
