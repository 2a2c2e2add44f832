/*
 * Holds one method, caculator, which always returns the constant 10.
 */
package com.lorrevel.apisflorea.activity.base;

public class Calutor {
    public int caculator(){
        return 10;
    }
}
