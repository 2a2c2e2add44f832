package com.lorrevel.apisflorea.model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

/**
 * 装图片列表以便放进 Bundle 的包装。
 */
public class SerializableList implements Serializable {

    private List<Bitmap> list;

    public void setList(List<Bitmap> list) {
        this.list = list;
    }
}
