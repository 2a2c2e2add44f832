/*
 * Holds one page of topic entries in list, with paging data in page.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkAttentInfo implements Serializable {

    public ArrayList<WorkAttentList> list;
    /**
     * page is typed WorkHotInfo.WorkHotPage, not the WorkHotPage declared in this class; the two
     * share a simple name but are separate types, so edits to this class's WorkHotPage do not
     * change this field.
     */
    public WorkHotInfo.WorkHotPage page;

    public class WorkHotPage {
        public int count;
        public int next;
        public String orderInfo;
        public int pageCount;
        public int pageIndex;
        public int pageSize;
    }

    public class WorkAttentList {
        public String picture;
        public int partNum;
        public String workName;
        public int relationId;
        public String topicContent;
        public int id;
        public int type;
        public String topicName;
        public int readNum;
        public String attendName;
        public int mId;
        public String createTimeCh;
    }
}
