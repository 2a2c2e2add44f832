/*
 * Serializable record of public fields with no methods. Unset fields stay 0 or null.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class AccountInfo implements Serializable{

    public int id;
    public int mId;
    public int bankType;
    public String name;
    public String account;
    public String phone;
    public int type;
    public long createTime;
    public String bankName;
    public String createTimeCh;
}
