/*
 * Serializable record of a notice, with money stored as a float.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class NoticeBean implements Serializable{

    public int id;
    public int inUse;
    public float money;
    public int type;
    public long createTime;
    public String userName;

    /**
     * userName comes first in the parameters, although it is declared last.
     */
    public NoticeBean(String userName, int id, int inUse, float money, int type, long createTime) {
        this.userName = userName;
        this.id = id;
        this.inUse = inUse;
        this.money = money;
        this.type = type;
        this.createTime = createTime;
    }
}
