/*
 * Holds a company's detail data as two lists of plain records, one of posts and one of jobs, with
 * no behavior of its own. Every field is public and starts at Java's default of zero or null, so
 * code reading a fresh instance must check both lists for null. The nested record classes are
 * inner, not static, so each one is created through an existing outer instance, as in outer.new
 * WorkCompanyJobList().
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkCompanyDetailsInfo implements Serializable{


	public ArrayList<WorkCompanyDynamicList> dList;
	public ArrayList<WorkCompanyJobList> jList;

	public class WorkCompanyDynamicList{
		
		public int id;
		public int mId;
		public int inUse;
		public int dynamicType;
		public String workName;
		public String picture;
		public String dynamicContent;
		public long createTime;
		public int commentNum;
		public int borwseNum;
		public int thumbsMId;
		public int thumbStatus;
		public int thumbNum;
		public int topId;
		public int isHot;
		public int isRead;

		/**
		 * Per-post list of company entries; it is null until assigned, and its element type is
		 * inner to WorkCompanyDynamicList, so building one needs a post instance first.
		 */
		public ArrayList<WorkCompanyComListList> comList;

		public class WorkCompanyComListList{

			public int id;
			public int companyId;
			public String companyName;

		}
	}

	public class WorkCompanyJobList{

			public int id;
			public int ownerId;
		    public int	jobType;
		    public int	jobpIdType;
		    public String	jobPicture;
		    public String	jobTypePicture;
		    public String	companyName;
		    public int	paymentType;
		    public String	paymentTypeCh;
		    public String	jobName;
		    public int	wageType;
		    public String	wage;
			public int	workType;
			public String	workTypeCh;
			public String	workDateStartCh;
			public String	workDateEndCh;
			public String	workTimeStartCh;
			public String	workTimeEndCh;
			public String	issueTimeCh;
			/**
			 * Dates and times appear twice, as these long fields and as the separate Ch strings
			 * above; nothing in this class keeps the two forms in step.
			 */
			public long	workDateStart;
			public long	workDateEnd;
			public long	workTimeStart;
			public long	workTimeEnd;
			public long	issueTime;
			public int	corporateId;
			public String	contactName;
			public String	contactPhone;
		    public String	applyEmail;
		    public int	sex;
		    public String	sexCh;
			public String	jobAddress;
		    public String	longitude;
		    public String	latitude;
		    public String	jobInfo;
		    public String	remark;
		    public String	treatment;
		    public String	area;
		    public String	areaName;
		    public int	cityCode;
		    public long	jobState;
		    public long	createTime;
		    public String cityName;
		    public int   jobCount;
		    public int    browseNum;
			public int	hireNum;
		    public int	noTimeFlag;
			public int popularity;
			public String jobTypeName;
			public String picturea;
			public String	pictureb;

	}


}
