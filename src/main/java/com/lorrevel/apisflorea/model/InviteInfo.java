/*
 * Serializable record of public fields; createTime is a long, with a separate createTimeCh String.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class InviteInfo implements Serializable{

    public String picture;
    public long createTime;
    public int inviteMId;
    public int mId;
    public int id;
    public int counts;
    public int isDeleted;
    public String phone;
    public int allScore;
    public String createTimeCh;
}
