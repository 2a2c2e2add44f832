/*
 * Serializable pair of an int redpacket and a BalancesScore, which holds balance both as a double
 * and as balanceStr.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class BalancescoreInfo implements Serializable{

    public int redpacket;
    public BalancesScore score;

    public class BalancesScore{

        public int id;
        public int mId;
        public int score;
        public int type;
        public double balance;
        public String balanceStr;
        public long createTime;
    }
}
