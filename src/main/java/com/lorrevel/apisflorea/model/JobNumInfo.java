/*
 * Serializable pair of int counters, count and surplus.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class JobNumInfo implements Serializable{
    public int count;
    public int surplus;
}
