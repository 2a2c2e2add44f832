/*
 * Models one page of a hot-post feed: paging data, a list of posts, a separate list of picture
 * records and two top-level counters. Each post in WorkHotList carries its own comment list,
 * company list and picture list. WorkHotList and its HotUserList comments are static nested
 * classes and can be built alone, while WorkHotPage, HotPictureList and HotComListList are inner
 * classes that need an enclosing instance. Fields start at zero or null, so every list must be
 * null-checked before use.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkHotInfo implements Serializable {

	/**
	 * Null until assigned; since WorkHotPage is inner, its values are only reachable after one is
	 * created through this object.
	 */
	public WorkHotPage page;

	public ArrayList<WorkHotList> list;
	public ArrayList<WorkHotlistPicture> listPicture;
	/**
	 * count and lastPage sit beside page.count; nothing in this class keeps the two counts equal.
	 */
	public int count;
	public int lastPage;

	public class WorkHotPage{

		public String orderInfo;
		public int count;
		public int next;
		public int pageCount;
		public int pageIndex;
		public int pageSize;

	}

	/**
	 * Static nested, so it can be created without a WorkHotInfo. Most fields are private behind
	 * accessors, but relationId, list, comList and pList are public and are read and written
	 * directly.
	 */
	public static class WorkHotList{
		
		private int id;
		private String dynamicName;
		private int mId;
		private int thumbsMId;
		private String workName;
		public int relationId;
		private String dynamicContent;
		private long createTime;
		private String createTimeCh;
		private int borwseNum;
		private int commentNum;
		private int thumbNum;
		private int thumbStatus;
		private String timeStart;
		private String timeEnd;
		private int dynamicType;
		/**
		 * Coordinates are kept as text, so any numeric use must parse them and allow for null or
		 * malformed values.
		 */
		private String longitude;
		private String latitude;
		private int inUse;
		private int topId;
		private String topicName;
		private int isRead;
		private String picture;

		public ArrayList<HotUserList> list;

		/**
		 * Static nested comment record. Its only constructor takes all seven values, so Java gives
		 * it no no-argument constructor and callers must supply every field at once.
		 */
		public static class HotUserList{

			public int commentMId;
			public int replyMId;
			public String commentContent;
			public String commentName;
			public String replyName;
			public int relationId;
			public int commentType;

			public HotUserList(int commentMId,int replyMId,String commentContent,String commentName,String replyName,int relationId,
					int commentType){
				this.commentMId = commentMId;
				this.replyMId = replyMId;
				this.commentContent = commentContent;
				this.commentName = commentName;
				this.replyName = replyName;
				this.relationId = relationId;
				this.commentType = commentType;
			}
		}

		/**
		 * Inner to WorkHotList, so an instance needs a post, as in post.new HotPictureList();
		 * these are held in the public pList.
		 */
		public class HotPictureList{

			public int pkId;
			public int replyMId;
			public String picture;
			public String picZoom;
			public int sort;
			public int isDeleted;

		}

		public ArrayList<HotComListList> comList;

		/**
		 * Inner to WorkHotList like HotPictureList; comList is the only field holding these.
		 */
		public class HotComListList{

			public int id;
			public int companyId;
			public String companyName;

		}

		public ArrayList<HotPictureList> pList;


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

		public String getPicture() {
			return picture;
		}

		public void setPicture(String picture) {
			this.picture = picture;
		}

		public ArrayList<HotUserList> getList() {
			return list;
		}

		/**
		 * Stores the given reference without copying, so later edits to the caller's list show
		 * through getList, and null is accepted as is.
		 */
		public void setList(ArrayList<HotUserList> list) {
			this.list = list;
		}
	}


	/**
	 * Static nested picture record for the top-level listPicture; separate from the per-post pList
	 * entries.
	 */
	public static class WorkHotlistPicture{
		
		public int id;
		public String createUserId;
		public String createUserName;
		public String createTimeCh;
		public int type;
		public String picture;
		public String pictureStr;

	}
}
