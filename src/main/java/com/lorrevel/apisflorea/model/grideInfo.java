/*
 * Holds an id and a name, both strings, set by the constructor.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class grideInfo implements Serializable{

    public grideInfo(String id,String name){

        this.id = id;
        this.name = name;

    }

    public String id;
    public String name;

}
