/*
 * Serializable holder of two lists, one of CityList and one of JobList, both static nested
 * classes. Each nested class has a constructor that sets only some of its fields.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class JobClassIfyInfo implements Serializable{
    /**
     * Static nested class, so it needs no enclosing instance; the constructor takes code before
     * name.
     */
    public static class CityList implements Serializable{
        public String name;
        public int code;
        public int type;
        public CityList(int code,String name,int type){
            this.code = code;
            this.name = name;
            this.type = type;
        }
    }
    public static class JobList{
        public String typeName;
        public int id;

        public int mainId;
        public String picture;
        public int subId;
        public int sort;
        public long createTime;
        public int isHot;
        public int pId;
        public int isDeleted;
        public String createTimeCh;
        /**
         * Sets only typeName and id; every other field stays 0 or null.
         */
        public JobList(String typeName,int id){
            this.typeName = typeName;
            this.id = id;
        }
    }

    public ArrayList<CityList> cityList;

    public ArrayList<JobList> jobList;
}
