/*
 * Pairs a company id with its name as two public fields.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class WorkSearchCompanyInfo implements Serializable{

    public int companyId;
    public String companyName;

}
