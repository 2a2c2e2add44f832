/*
 * Holds what an exchange needs in one object: defalutCount, a single goods record in goodsList and
 * a single address in mAddressList. Despite their names, neither goodsList nor mAddressList is a
 * collection.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class ShopExchangeInfo implements Serializable {

    public int defalutCount;
    public ShopList goodsList;
    public AddressList mAddressList;

    /**
     * ShopList has the same fields as ShoplistInfo.HomegoodsList.ShopList but is a distinct type,
     * so values move between them only field by field.
     */
    public class ShopList implements Serializable {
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
        /**
         * price is a double, so decimal amounts like 0.1 are held approximately, and sums of
         * several prices can drift in the last digits.
         */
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
        public String goodsCode;

    }

    public class AddressList implements Serializable {
        public int isDeafault;
        public int mId;
        public String phone;
        public String address;
        public String name;
        public int id;
    }
}
