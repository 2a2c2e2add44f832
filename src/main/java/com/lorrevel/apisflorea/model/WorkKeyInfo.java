/*
 * Pairs a search keyword with its search count as public fields.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class WorkKeyInfo implements Serializable {

	public String keyWord;
	public int searchNum;

}
