/*
 * Pairs a picture string with its name.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class WorkBacDetailsInfo implements Serializable{
    public String picture;
    public String pictureName;

    /**
     * Declaring this constructor removes the implicit no-argument one, so new WorkBacDetailsInfo()
     * does not compile; both arguments are stored as given, null included.
     */
    public WorkBacDetailsInfo(String picture, String pictureName) {
        this.picture = picture;
        this.pictureName = pictureName;
    }
}
