/* Stand-in for the Baidu location SDK (com.baidu.location.BDLocation, not served by any registry):
 * one fix, filled in by the stand-in LocationClient. */
package com.baidu.location;

public class BDLocation {
    /** 网络定位结果 */
    public static final int TypeNetWorkLocation = 161;
    /** 服务端定位失败 */
    public static final int TypeServerError = 167;

    int locType;
    double latitude;
    double longitude;
    String city;
    String cityCode;
    String addrStr;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
