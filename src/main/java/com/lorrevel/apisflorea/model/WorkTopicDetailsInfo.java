/*
 * Models a topic detail response: the topic itself in model, one page of its posts in list, and
 * paging data in page. Each post in WorkTopicDetailsList carries a comment list, a company list
 * and a picture list, whose element classes are inner to the post. Every nested class here is
 * inner rather than static, so objects are built top-down: a WorkTopicDetailsInfo first, then
 * info.new WorkTopicDetailsList(), then post.new TopticPictureList(). Fields start at zero or
 * null, and none of the accessors check or copy their arguments.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkTopicDetailsInfo implements Serializable{

    /**
     * Private with an accessor pair, unlike model and page, which are public and accessed
     * directly.
     */
    private ArrayList<WorkTopicDetailsList> list;

    public ArrayList<WorkTopicDetailsList> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getList; null is stored as is and getList then returns null.
     */
    public void setList(ArrayList<WorkTopicDetailsList> list) {
        this.list = list;
    }

    /**
     * Both start null; an instance must be created through this object before its fields can be
     * filled.
     */
    public WorkTopicDetailsModel model;
    public WorkTopicDetailsPage page;


    /**
     * Topic header record. All fields are private, and each getter and setter stores or returns
     * the value unchanged, with no range or null checks.
     */
    public class WorkTopicDetailsModel{

        private int id;
        private String topicName;
        private String topicContent;
        private int topicType;
        private int mId;
        /**
         * createTime and createTimeCh are separate fields; setting one leaves the other untouched,
         * so code that updates the time must set both to keep them in step.
         */
        private long createTime;
        private String createTimeCh;
        private String createUserId;
        private String createUserName;
        /**
         * Long value with no string form here, unlike createTime.
         */
        private long stickTime;
        private String picture;
        private String pictureBack;
        private int readNum;
        private int partNum;
        private int topicStatus;
        private int inUse;
        /**
         * Start and end times are strings, not numbers, so comparing them needs parsing by the
         * caller.
         */
        private String timeStart;
        private String timeEnd;
        private int attenmentNum;


        public int getAttenmentNum() {
            return attenmentNum;
        }

        public void setAttenmentNum(int attenmentNum) {
            this.attenmentNum = attenmentNum;
        }

        public String getPictureBack() {
            return pictureBack;
        }

        public void setPictureBack(String pictureBack) {
            this.pictureBack = pictureBack;
        }
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public String getTopicContent() {
            return topicContent;
        }

        public void setTopicContent(String topicContent) {
            this.topicContent = topicContent;
        }

        public int getTopicType() {
            return topicType;
        }

        public void setTopicType(int topicType) {
            this.topicType = topicType;
        }

        /**
         * Accessor names follow the field mId literally, giving getmId and setmId rather than
         * getMId; rename both together if the field changes.
         */
        public int getmId() {
            return mId;
        }

        public void setmId(int mId) {
            this.mId = mId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCreateTimeCh() {
            return createTimeCh;
        }

        public void setCreateTimeCh(String createTimeCh) {
            this.createTimeCh = createTimeCh;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public long getStickTime() {
            return stickTime;
        }

        public void setStickTime(long stickTime) {
            this.stickTime = stickTime;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getReadNum() {
            return readNum;
        }

        public void setReadNum(int readNum) {
            this.readNum = readNum;
        }

        public int getPartNum() {
            return partNum;
        }

        public void setPartNum(int partNum) {
            this.partNum = partNum;
        }

        public int getTopicStatus() {
            return topicStatus;
        }

        public void setTopicStatus(int topicStatus) {
            this.topicStatus = topicStatus;
        }

        public int getInUse() {
            return inUse;
        }

        public void setInUse(int inUse) {
            this.inUse = inUse;
        }

        public String getTimeStart() {
            return timeStart;
        }

        public void setTimeStart(String timeStart) {
            this.timeStart = timeStart;
        }

        public String getTimeEnd() {
            return timeEnd;
        }

        public void setTimeEnd(String timeEnd) {
            this.timeEnd = timeEnd;
        }
    }

    /**
     * One post in the topic's page. It has the same field set as WorkHotInfo.WorkHotList except
     * relationId, but is a separate type. Most fields are private with plain accessors, while
     * list, comList and pList are public and have none.
     */
    public class WorkTopicDetailsList{

        private int id;
        private String dynamicName;
        private int mId;
        private int thumbsMId;
        private String workName;
        private String dynamicContent;
        /**
         * createTime and createTimeCh are independent; nothing derives one from the other.
         */
        private long createTime;
        private String createTimeCh;
        private String picture;
        private int borwseNum;
        private int commentNum;
        private int thumbNum;
        private int thumbStatus;
        private String timeStart;
        private String timeEnd;
        private int dynamicType;
        /**
         * Coordinates are kept as text, so numeric use must parse them and allow for null.
         */
        private String longitude;
        private String latitude;
        /**
         * inUse, topId and isRead are int codes whose setters accept any int value.
         */
        private int inUse;
        private int topId;
        private String topicName;
        private int isRead;

        /**
         * The three nested lists start null and are public, so callers read and replace them
         * directly; each element type is inner to this post class.
         */
        public ArrayList<TopticUserList> list;

        public ArrayList<WorkComListPList> comList;

        public ArrayList<TopticPictureList> pList;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDynamicName() {
            return dynamicName;
        }

        public void setDynamicName(String dynamicName) {
            this.dynamicName = dynamicName;
        }

        public int getmId() {
            return mId;
        }

        public void setmId(int mId) {
            this.mId = mId;
        }

        public int getThumbsMId() {
            return thumbsMId;
        }

        public void setThumbsMId(int thumbsMId) {
            this.thumbsMId = thumbsMId;
        }

        public String getWorkName() {
            return workName;
        }

        public void setWorkName(String workName) {
            this.workName = workName;
        }

        public String getDynamicContent() {
            return dynamicContent;
        }

        public void setDynamicContent(String dynamicContent) {
            this.dynamicContent = dynamicContent;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCreateTimeCh() {
            return createTimeCh;
        }

        public void setCreateTimeCh(String createTimeCh) {
            this.createTimeCh = createTimeCh;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getBorwseNum() {
            return borwseNum;
        }

        public void setBorwseNum(int borwseNum) {
            this.borwseNum = borwseNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getThumbNum() {
            return thumbNum;
        }

        public void setThumbNum(int thumbNum) {
            this.thumbNum = thumbNum;
        }

        /**
         * Returned as stored; no link to thumbNum is enforced.
         */
        public int getThumbStatus() {
            return thumbStatus;
        }

        public void setThumbStatus(int thumbStatus) {
            this.thumbStatus = thumbStatus;
        }

        public String getTimeStart() {
            return timeStart;
        }

        public void setTimeStart(String timeStart) {
            this.timeStart = timeStart;
        }

        public String getTimeEnd() {
            return timeEnd;
        }

        public void setTimeEnd(String timeEnd) {
            this.timeEnd = timeEnd;
        }

        public int getDynamicType() {
            return dynamicType;
        }

        public void setDynamicType(int dynamicType) {
            this.dynamicType = dynamicType;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public int getInUse() {
            return inUse;
        }

        public void setInUse(int inUse) {
            this.inUse = inUse;
        }

        public int getTopId() {
            return topId;
        }

        public void setTopId(int topId) {
            this.topId = topId;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        /**
         * Comment entry for a post; inner, so built with post.new TopticUserList(), and unlike
         * WorkHotInfo's HotUserList it has no constructor taking values.
         */
        public class TopticUserList{

            public int commentMId;
            public int replyMId;
            public String commentContent;
            public String commentName;
            public String replyName;
            public int relationId;
            public int commentType;

        }

        /**
         * Company entry held in comList; same fields as the company records in the other model
         * classes but a separate type.
         */
        public class WorkComListPList{
            public int id;
            public int companyId;
            public String companyName;
        }

        /**
         * Picture entry held in pList; sort and isDeleted are plain ints with no checks here.
         */
        public class TopticPictureList{

            public int pkId;
            public int replyMId;
            public String picture;
            public String picZoom;
            public int sort;
            public int isDeleted;

        }

    }

    /**
     * Paging data for list; an inner class, so page must be created through this
     * WorkTopicDetailsInfo before its values are set.
     */
    public class WorkTopicDetailsPage{

        public String orderInfo;
        public int count;
        public int next;
        public int pageCount;
        public int pageIndex;
        public int pageSize;

    }

}
