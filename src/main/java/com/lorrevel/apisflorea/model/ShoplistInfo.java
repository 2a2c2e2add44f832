/*
 * Holds goods, banner and score data in one object: a paged goodsList, a list of banner entries in
 * adList, and a score record. HomegoodsList wraps count, lastPage and its own list of ShopList
 * entries, so that list sits one level deeper than the other types. Because every nested class is
 * non-static, a ShopList needs a HomegoodsList, which in turn needs a ShoplistInfo, before it can
 * be constructed.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ShoplistInfo implements Serializable {

    public HomegoodsList goodsList;
    public ArrayList<BannerShopList> adList;
    public Homescore score;

    public class BannerShopList implements Serializable {

        public int platformType;
        public int inUse;
        /**
         * beginTime and endTime are longs with no text form here, and nothing checks that
         * beginTime comes before endTime.
         */
        public long endTime;
        public int id;
        public String content;
        public String name;
        public String picture;
        public long beginTime;
        public int type;
    }

    public class Homescore implements Serializable {

        public int score;
        public int id;
        /**
         * balance is a double, so fractional amounts are approximate, while score holds whole
         * numbers only.
         */
        public double balance;
        public int mId;
        public long createTime;
        public int type;
    }

    public class HomegoodsList implements Serializable {

        public int count;
        public int lastPage;
        public ArrayList<ShopList> list;

        public class ShopList implements Serializable {

            public String goodsCode;
            public String content;
            public int inSale;
            public String inUseCh;
            public String brandName;
            public int inUse;
            public int unitTypeId;
            public String prictureOne;
            public int id;
            public int saleNum;
            public String goodsConditions;
            public int stockAlert;
            public int convertIntegral;
            public String barCode;
            public double price;
            public int stock;
            public String typeName;
            public String goodsName;
            public String unitNum;
            public int typeId;
            public String placeOfOrigin;
            public String specifications;
            public String prictureTwo;
            public String unitTypeIdCh;
            public String numberOfPackages;
            public int pId;
        }
    }
}
