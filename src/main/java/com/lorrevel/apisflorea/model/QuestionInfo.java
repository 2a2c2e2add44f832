/*
 * Holds one page of question summaries, with count and lastPage as received; each entry has
 * createTime as a number and createTimeCh as text.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionInfo implements Serializable {

    public int count;
    public int lastPage;
    public ArrayList<QuestionList> list;

    public class QuestionList implements Serializable {
        public int id;
        public int mId;
        public String mQuest;
        public String createTimeCh;
        public long createTime;
    }
}
