/*
 * Plain profile record of public ids, counters, a status code and strings, each starting at zero
 * or null.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class WorkPeopleDetailsInfo implements Serializable{

    public int id;
    public int mId;
    public int thumbsNum;
    public int attentStatus;
    public int attentNum;
    public String backPicture;
    public String picture;
    public String workName;
    public String autograph;


}
