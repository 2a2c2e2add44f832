/*
 * Holds two strings, people and qianming, set by the constructor but public and changeable
 * afterwards.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class WorkMessageEventInfo implements Serializable{

    public String people;
    public String qianming;

    public WorkMessageEventInfo(String people,String qianming){

        this.people = people;
        this.qianming = qianming;

    }

}
