/*
 * Holds one picture record: picture and pictureStr, creator id and name, id, and the creation time
 * as a long and as text.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class WorkBacInfo implements Serializable {

    public String pictureStr;
    public String picture;
    public String createUserName;
    public int id;
    public String createTimeCh;
    public String createUserId;
    public long createTime;
}
