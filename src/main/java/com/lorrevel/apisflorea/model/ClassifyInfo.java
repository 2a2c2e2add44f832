/*
 * Serializable record of a type entry's public fields.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class ClassifyInfo implements Serializable{

    public int id;
    public String typeName;
    public int pId;
    public int typeLevle;
    public int isDeleted;
    public int sort;
}
