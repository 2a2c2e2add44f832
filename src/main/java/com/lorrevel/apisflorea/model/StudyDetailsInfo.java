/*
 * Holds one info item's title, text, picture, type and times, with each time kept both as a long
 * and as Ch text.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class StudyDetailsInfo implements Serializable {

    public String userId;
    public String infoPicture;
    public String inUseCh;
    public String startTimeCh;
    public long endTime;
    public String userName;
    public long startTime;
    public String endTimeCh;
    public int num;
    public int infoTypeId;
    public String infoProfile;
    public String infoTitle;
    public String infoContext;
    public String typeName;
    public long createTime;
    public int id;
    /**
     * inUse is a String here rather than the int it is in the shop models, so compare it as text.
     */
    public String inUse;
    public String createTimeCh;
}
