/*
 * Carries one page of message entries, paging data in page and entries in list. Both nested
 * classes are inner, so each is created through a WorkMesageAllInfo instance; both fields stay
 * null until set.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkMesageAllInfo implements Serializable {

    public WorkHotPage page;

    public ArrayList<WorkMesageAllList> list;

    /**
     * Same fields as WorkHotInfo's paging class but a separate type, so the two are not
     * interchangeable.
     */
    public class WorkHotPage{

        public String orderInfo;
        public int count;
        public int next;
        public int pageCount;
        public int pageIndex;
        public int pageSize;

    }



    public class WorkMesageAllList{

        public int id;
        public int type;
        public int dynamicId;
        public String dynamicContent;
        public int mId;
        public int replyMId;
        public String commentName;
        public String commentContent;
        public int commentType;
        public String replyName;
        public String picture;
        public String createTimeCh;
        public long createTime;
        public String workName;
        public int commentMId;
    }

}
