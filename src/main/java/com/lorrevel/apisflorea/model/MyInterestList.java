/*
 * Serializable selection item. sta and isClick are set separately, and nothing keeps them in
 * agreement.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class MyInterestList implements Serializable {
    public String title;
    public int sta; // 0 未选中，1 选中
    public boolean isClick;//是否点击
    public int ids; //服务端返回id

    /**
     * Parameter order is isClick, title, ids, sta, which differs from the field order.
     */
    public MyInterestList(boolean isClick, String title, int ids, int sta) {
        this.isClick = isClick;
        this.title = title;
        this.ids = ids;
        this.sta = sta;
    }
}
