/*
 * Stores one Serializable per key as a Java-serialized file in a CacheManager folder under the app
 * cache directory, and reads it back the same way. Write failures are only printed, so put gives
 * no sign of success.
 */
package com.lorrevel.apisflorea.util.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 把可序列化对象按 key 存成缓存目录下的文件。getObject 是 getAsObject 的别名；没有或读不出时得 null。
 */
public class CacheManager {

    private final File dir;

    private CacheManager(File dir) {
        this.dir = dir;
    }

    public static CacheManager get(Context context) {
        // The folder is created on each get if it is missing; the system may clear cache files, so
        // callers must handle a null read.
        File dir = new File(context.getCacheDir(), "CacheManager");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new CacheManager(dir);
    }

    public void put(String key, Serializable value) {
        try {
            // The key becomes the file name, so it must be a valid name with no separators;
            // putting the same key again overwrites the file.
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)));
            try {
                out.writeObject(value);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Object getObject(String key) {
        return getAsObject(key);
    }
}
