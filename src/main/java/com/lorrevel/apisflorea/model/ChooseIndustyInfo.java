/*
 * Serializable record of a type entry with a pId and a typeLevle; it holds data only.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class ChooseIndustyInfo implements Serializable{

    public int id;
    public String typeName;
    public int pId;
    public int typeLevle;
    public String mainTypeName;
    public int isDeleted;
    public int sort;
}
