/*
 * Serializable record of public fields with no behavior. The times are kept both as long values
 * and as separate String fields, and nothing here keeps the two in step.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class ActivityDetailsInfo implements Serializable{

    public String picture;
    public int type;
    public String campaignAddress;
    public long createTime;
    public int isDeleted;
    public String campaignName;
    public String createUserId;
    public long modifyTime;
    public String campaignContent;
    public String modifyUserId;
    public String pictureDetail;
    public String endTimeCh;
    public long beginTime;
    public long endTime;
    public int id;
    public String beginTimeCh;
    public int campaignScore;
}
