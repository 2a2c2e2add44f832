package com.lorrevel.apisflorea.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务: wraps one Baidu LocationClient. Listeners get every fix on the main thread until
 * stopLocation; the option in force is the default one (with address) until setOption changes it.
 */
public class LocationService {
    private final LocationClient client;
    private LocationClientOption defaultOption;
    private LocationClientOption option;

    public LocationService(Context context) {
        client = new LocationClient(context);
        setOption(createDefaultOption());
    }

    public boolean addListener(BDLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public boolean removeListener(BDLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.unRegisterLocationListener(listener);
        return true;
    }

    /** 默认参数: the fix carries city, city code and address. */
    public LocationClientOption createDefaultOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setIsNeedAddress(true);
        }
        return defaultOption;
    }

    /** The option in force. */
    public LocationClientOption getOption() {
        return option;
    }

    /** Stops a running client and applies the option; false (nothing changed) for null. */
    public boolean setOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        if (client.isStarted()) {
            client.stop();
        }
        this.option = option;
        client.setLocOption(option);
        return true;
    }

    public void startLocation() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stopLocation() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
