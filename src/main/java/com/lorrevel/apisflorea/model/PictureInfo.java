/*
 * Wraps a picture result: a success flag plus a PictureModel holding namePicture, errMsg and
 * picZooms as strings.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class PictureInfo implements Serializable {

    public boolean success;
    public PictureModel reModel;

    public class PictureModel implements Serializable {

        public String namePicture;
        public String errMsg;
        public String picZooms;
    }
}
