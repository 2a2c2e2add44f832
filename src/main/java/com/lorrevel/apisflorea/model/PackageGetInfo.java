/*
 * Holds a packet's redPacketId, packetName, mId and its before and after picture strings, four of
 * which UserLogins.UserPackge also carries.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class PackageGetInfo implements Serializable {
    public String afterGetPicture;
    public String beforeGetPicture;
    public int mId;
    public String packetName;
    public String redPacketId;
}
