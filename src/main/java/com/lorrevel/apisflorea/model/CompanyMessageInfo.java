/*
 * Serializable record of company fields, all public with no methods or checks. city, type and
 * pictureId are ints, while contact and code fields are Strings. Unset values stay 0 or null.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class CompanyMessageInfo implements Serializable{

    public int id;
    public String companyName;
    public String companyAccount;
    public String companyLegal;
    public String creditCode;
    public String contactName;
    public String contactNumber;
    public String address;
    public String companyIntro;
    public String email;
    public int deviceType;
    public int memberLevel;
    public int status;
    public String createUserId;
    public String phone;
    public int city;
    public int type;
    public int pictureId;
    public int mId;
    public String pictureThreeHideFileName;
    public String passwd;
}
