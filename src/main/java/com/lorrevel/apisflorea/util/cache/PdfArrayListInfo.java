/*
 * Serializes together with its ArrayList of strings, both of which are Serializable, so
 * CacheManager can store it.
 */
package com.lorrevel.apisflorea.util.cache;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一组字符串（搜索历史），可由 CacheManager 缓存。
 */
public class PdfArrayListInfo implements Serializable {

    private ArrayList<String> list;

    public PdfArrayListInfo(ArrayList<String> list) {
        this.list = list;
    }

    public ArrayList<String> getList() {
        return list;
    }
}
