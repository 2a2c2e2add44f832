/*
 * Serializable paged result of count, lastPage and a list of BalanceList entries, with no logic.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BalanceMingxiIfo implements Serializable {
    public int count;
    public int lastPage;
    public ArrayList<BalanceList> list;
    public class BalanceList{

        public int id;
        public int mId;
        public int type;
        public int businessId;
        public String createTimeCh;
        public String typeName;
        /**
         * Held as a double, so amounts are binary floating point and may not be exact decimals.
         */
        public double depoistMoney;
        public int status;
        public int accountId;
        public String statusCh;
        public String checkedTimeCh;
        public int auditStatus;
    }
}
