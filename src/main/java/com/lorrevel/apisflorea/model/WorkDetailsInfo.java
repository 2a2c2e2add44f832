/*
 * Serializable data for a post's detail screen: model holds the post with its nested lists, and
 * page holds the comment paging counts. The nested static classes describe one comment, one
 * picture and one mentioned company, and all of them expose public fields, while model keeps its
 * scalar fields private behind getters.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 动态详情（dynamicApp/getDynamicDetailByApp.app）：动态本身 model（含图片 pList、评论 list、@公司 comList）
 * 和评论分页 page。形状同 WorkHotInfo / WorkTopicDetailsInfo。
 */
public class WorkDetailsInfo implements Serializable {

    public WorkDetailsModel model;
    public WorkDetailsPage page;

    /**
     * Paging totals for the comment list; count and pageCount are kept as received, with no checks
     * here.
     */
    public static class WorkDetailsPage implements Serializable {

        public int count;
        public int pageCount;
    }

    /**
     * The post itself; of its private scalar fields only thumbStatus has a setter, so that status
     * can be changed on the loaded object while every other value stays as received.
     */
    public static class WorkDetailsModel implements Serializable {

        private int id;
        private int mId;
        private String workName;
        private String picture;
        private String dynamicContent;
        private long createTime;
        private int thumbNum;
        private int commentNum;
        private int thumbStatus;
        private int topId;
        private String topicName;

        public ArrayList<WorkDetailsList> list;
        public ArrayList<WorkDetailsePList> pList;
        public ArrayList<WorkComListPList> comList;

        public int getId() {
            return id;
        }

        public int getmId() {
            return mId;
        }

        public String getWorkName() {
            return workName;
        }

        public String getPicture() {
            return picture;
        }

        public String getDynamicContent() {
            return dynamicContent;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getThumbNum() {
            return thumbNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getThumbStatus() {
            return thumbStatus;
        }

        /**
         * thumbNum is not changed alongside this, so a caller that flips the status must adjust
         * any shown count itself.
         */
        public void setThumbStatus(int thumbStatus) {
            this.thumbStatus = thumbStatus;
        }

        public int getTopId() {
            return topId;
        }

        public String getTopicName() {
            return topicName;
        }

        /**
         * 一条评论：commentType 1 评论，2 回复（replyName 回复 commentName）。
         */
        public static class WorkDetailsList implements Serializable {

            public int commentMId;
            public int replyMId;
            public String commentContent;
            public String commentName;
            public String replyName;
            public int commentType;
            public long createTime;
            public String picture;
        }

        /**
         * 一张图片：原图 picture，缩略图 picZoom。
         */
        public static class WorkDetailsePList implements Serializable {

            public String picture;
            public String picZoom;
        }

        /**
         * 内容里 @ 的公司。
         */
        public static class WorkComListPList implements Serializable {

            public int id;
            public int companyId;
            public String companyName;
        }
    }
}
