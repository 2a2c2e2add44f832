/*
 * Holds one page of dynamic entries in list, with paging data in page; each entry carries counts,
 * flags, content and a comList of company references.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkCompanyAllDetailsInfo implements Serializable {

    public WorkCompanyAllDetailsPage page;
    public ArrayList<WorkCompanyAllDetailsList> list;

    /**
     * These page fields match WorkAttentInfo.WorkHotPage by name and type but form a separate
     * type.
     */
    public class WorkCompanyAllDetailsPage {
        public int count;
        public int pageIndex;
        public int pageSize;
        public int pageCount;
        public String orderInfo;
        public int next;
    }

    public class WorkCompanyAllDetailsList {
        public int isRead;
        public int topId;
        public int dynamicType;
        public String workName;
        public int id;
        public int borwseNum;
        public int mId;
        public long createTime;
        public int thumbStatus;
        public int inUse;
        public String dynamicContent;
        public String picture;
        public int thumbsMId;
        public int thumbNum;
        public int isHot;
        public int commentNum;
        public ArrayList<WorkCompanyComListList> comList;

        /**
         * Nested two levels deep as non-static inner classes, a WorkCompanyComListList instance
         * needs a WorkCompanyAllDetailsList, which in turn needs a WorkCompanyAllDetailsInfo.
         */
        public class WorkCompanyComListList {
            public int id;
            public int companyId;
            public String companyName;
        }
    }
}
