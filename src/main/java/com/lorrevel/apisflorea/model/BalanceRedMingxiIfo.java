/*
 * Serializable paged result. Instead of a lastPage field, it carries a BalanceRedMingxiPage
 * object. count appears both here and inside that page object, and nothing links the two.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BalanceRedMingxiIfo implements Serializable{

    public int count;
    public BalanceRedMingxiPage page;
    public ArrayList<BalanceRedMingxiList> list;
    public class BalanceRedMingxiPage{

        public int pageIndex;
        public int pageSize;
        public int next;
        public int count;
        public int pageCount;
        public String orderInfo;
    }
    public class BalanceRedMingxiList{

        public String id;
        public String accountNum;
        public String businessTable;
        public String businessId;
        public String orderNo;
        public int type;
        public String typeName;
        /**
         * Held as a double, so the money value may not be an exact decimal.
         */
        public double transactionMoney;
        public int payStatus;
        public String payStatusName;
        public long createTime;
        public String createTimeCh;
        public String phone;
        public int isDeleted;
        public int mId;
    }
}
