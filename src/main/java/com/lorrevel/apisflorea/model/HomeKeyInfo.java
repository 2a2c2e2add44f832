/*
 * Serializable pair of strings; searchNum is text, not a number type.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class HomeKeyInfo implements Serializable {

    public String searchNum;
    public String key;

}
