/*
 * Holds a login result: token, mId, inviteCode, phone, attestation and a registRP packet record.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class UserLogins implements Serializable {

    public UserPackge registRP;
    /**
     * mId is a String here, while every other model shown declares mId as int, so it needs
     * Integer.parseInt before use with them.
     */
    public String mId;
    public String token;
    public String inviteCode;
    public String phone;
    public int attestation;

    public class UserPackge implements Serializable {
        public String createUser;
        public String afterGetPicture;
        public String createTimeCh;
        public String redPacketId;
        public String packetName;
        public String beforeGetPicture;
    }
}
