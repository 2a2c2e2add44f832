/*
 * Holds an order's shipping address together with the province, city and area tree used to fill
 * address pickers. The public fields are named like the JSON keys in the sample comment.
 */
package com.lorrevel.apisflorea.wheelview.model;

import java.util.List;

public class AddressDtailsEntity  {
    /**
     * OrderId : 12928
     * SellerId : 56
     * RecipientName : 姓名
     * Mobile : 手机号码
     * Province : 省份
     * City : 城市
     * Area : 区域，可以不填
     * Address : 详细地址
     * ZipCode : 邮编，可以不填
     * ProvinceItems :
     {"Province":[{"Name":"北京","City":[{"Name":"北京","Area":["朝阳区","海淀区","东城区","西城区","崇文区","宣武区","丰台区","石景山区","门头沟区","房山区","通州区","顺义区","昌平区","怀柔区","平谷区","大兴区","密云县","延庆县"]}]}]}
     */
    public int OrderId;
    public int SellerId;
    public String RecipientName;
    public String Mobile;
    public String Province;
    public String City;
    public String Area;
    public String Address;
    public String ZipCode;
    /**
     * The full region tree, reached through Data and then its Province list.
     */
    public Data ProvinceItems;

    /**
     * A non-static inner class, so creating one in code needs an enclosing AddressDtailsEntity
     * instance.
     */
    public class Data {
        /**
         * Province : [{"Name":"北京","City":[{"Name":"北京","Area":["朝阳区","海淀区","东城区","西城区","崇文区","宣武区","丰台区","石景山区","门头沟区","房山区","通州区","顺义区","昌平区","怀柔区","平谷区","大兴区","密云县","延庆县"]}]}]
         */
        public List<ProvinceEntity> Province;



    }
    /**
     * Name : 北京
     * City : [{"Name":"北京","Area":["朝阳区","海淀区","东城区","西城区","崇文区","宣武区","丰台区","石景山区","门头沟区","房山区","通州区","顺义区","昌平区","怀柔区","平谷区","大兴区","密云县","延庆县"]}]
     */
    public class ProvinceEntity {
        public String Name;
        /**
         * The cities of this province, in list order; CityWheelAdapter shows each city's Name from
         * this kind of entry.
         */
        public List<CityEntity> City;

        public class CityEntity {
            /**
             * Name : 北京
             * Area : ["朝阳区","海淀区","东城区","西城区","崇文区","宣武区","丰台区","石景山区","门头沟区","房山区","通州区","顺义区","昌平区","怀柔区","平谷区","大兴区","密云县","延庆县"]
             */
            public String Name;
            public List<AreaEntity> Area;
        }

        /**
         * Each area is stored as an object with a single Name field.
         */
        public class AreaEntity {
            public String Name;
        }



    }
}
