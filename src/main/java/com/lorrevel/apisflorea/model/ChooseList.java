/*
 * Serializable triple. The constructor takes id, typeName, fu_id, an order unlike the fields.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class ChooseList implements Serializable{

    public String typeName;
    public int fu_id;
    public int id;

    public ChooseList(int id,String typeName,int fu_id){
        this.id = id;
        this.fu_id = fu_id;
        this.typeName = typeName;
    }
}
