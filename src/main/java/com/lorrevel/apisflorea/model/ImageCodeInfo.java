/*
 * Serializable record of three string fields, with no behavior.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class ImageCodeInfo implements Serializable{

    public String chief;
    public String end;
    public String symbol;
}
