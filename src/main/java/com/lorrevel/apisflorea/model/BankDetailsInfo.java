/*
 * Serializable record of a bank entry's public fields.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class BankDetailsInfo implements Serializable{

    public int id;
    public String bankName;
    public String icoUrl;
    public int sort;
    public int inUse;
}
