package com.lorrevel.apisflorea.wheelview.model;

import java.io.Serializable;

/**
 * Description：获取省市区信息
 */
public class AddressModel implements Serializable {
    /**
     * {
     * "Status": 0,
     * "Msg": "OK",
     * "ServerTime": 1451460407,
     * "Result": {"OrderId": 12928,
     * "SellerId": 56,
     * "RecipientName": "姓名",
     * "Mobile": "手机号码",
     * "Province": "省份",
     * "City": "城市",
     * "Area": "区域，可以不填",
     * "Address": "详细地址",
     * "ZipCode": "邮编，可以不填",
     * "ProvinceItems":
     * {"Province":[{"Name":"北京","City":[{"Name":"北京","Area":["朝阳区","海淀区","东城区","西城区","崇文区","宣武区","丰台区","石景山区","门头沟区","房山区","通州区","顺义区","昌平区","怀柔区","平谷区","大兴区","密云县","延庆县"]}]}]}
     * }
     * }
     */
    public int Status;
    public String Msg;
    /**
     * The sample shows a number here. Gson reads a JSON number into a String field as its text.
     */
    public String ServerTime;
    public AddressDtailsEntity Result;
}
