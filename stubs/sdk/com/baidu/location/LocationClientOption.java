/* Stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption, not served by any
 * registry): only whether a fix carries its address (city, city code, address text). */
package com.baidu.location;

public class LocationClientOption {
    boolean isNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
