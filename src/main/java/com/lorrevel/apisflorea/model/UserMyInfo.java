/*
 * Holds one user's profile as public fields. picture, idCardFrontPic and idCardVersoPic each sit
 * beside a second string (pictireStr for picture, and the name with Str added for the other two),
 * and the two halves of each pair are set independently.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class UserMyInfo implements Serializable {

    public String picture;
    public int status;
    public String idCardFrontPicStr;
    public int sex;
    public String mCode;
    public String contactNumber;
    public String name;
    public String idCardVersoPic;
    public String idCardVersoPicStr;
    public String area;
    public int mId;
    public int type;
    public String idCardFrontPic;
    public int id;
    public String sexCh;
    public int age;
    public String nickName;
    public String pictireStr;
    public String idCard;
    public String school;
    public String graduationTime;
    public String address;
    public String email;
    public String education;
    public int deviceType;
    public String specialty;
}
