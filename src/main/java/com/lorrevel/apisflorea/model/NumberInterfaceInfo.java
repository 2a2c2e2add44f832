/*
 * Serializable record of four int counts that default to 0.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class NumberInterfaceInfo implements Serializable{

    public int hobbyCount;
    public int dynamicCount;
    public int deliveryCount;
    public int jobCollCount;
}
