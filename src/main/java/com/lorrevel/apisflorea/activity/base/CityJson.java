/*
 * Response model holding a cityName and a city string. It extends BaseResponseData and implements
 * Serializable, so it can be put into a Bundle or Intent extra.
 */
package com.lorrevel.apisflorea.activity.base;

import java.io.Serializable;

public class CityJson extends BaseResponseData implements Serializable {
    public String cityName;
    public String city;

    public CityJson(String cityName, String city) {
        this.cityName = cityName;
        this.city = city;
    }
}
