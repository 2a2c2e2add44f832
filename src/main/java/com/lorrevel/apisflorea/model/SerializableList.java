/*
 * Wraps a list of bitmaps so it can go through Java serialization: the list field is transient,
 * and custom writeObject and readObject carry it as a list of PNG byte arrays instead. setList
 * fills it before writing, and after reading it is rebuilt by decoding each array.
 */
package com.lorrevel.apisflorea.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 装图片列表以便放进 Bundle 的包装。Bitmap 本身不能序列化，所以每张图以 PNG 字节写出、读回时再解码。
 */
public class SerializableList implements Serializable {

    private transient List<Bitmap> list;

    public void setList(List<Bitmap> list) {
        this.list = list;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // A null list is written as a null object, and readObject then leaves list null rather
        // than empty.
        ArrayList<byte[]> pngs = null;
        if (list != null) {
            pngs = new ArrayList<>();
            for (Bitmap bitmap : list) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                pngs.add(png.toByteArray());
            }
        }
        out.writeObject(pngs);
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Read in the same order writeObject wrote: the default fields first, then the byte-array
        // list.
        List<byte[]> pngs = (List<byte[]>) in.readObject();
        if (pngs != null) {
            list = new ArrayList<>();
            for (byte[] png : pngs) {
                list.add(BitmapFactory.decodeByteArray(png, 0, png.length));
            }
        }
    }
}
