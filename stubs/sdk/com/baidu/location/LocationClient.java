/* Stand-in for the Baidu location SDK (com.baidu.location.LocationClient, not served by any
 * registry): start() delivers one fix to the registered listeners on the main thread, after
 * start returns. The fix comes from Java system properties, each with a default (深圳市 centre):
 *   baidu.location.type (161 = network fix; 167 = server error), baidu.location.lat,
 *   baidu.location.lng, and, when the option asks for the address, baidu.location.city,
 *   baidu.location.citycode (Baidu's city code; set it together with the city) and
 *   baidu.location.addr. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            BDLocation fix = readFix();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(fix);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    private BDLocation readFix() {
        BDLocation fix = new BDLocation();
        fix.locType = Integer.parseInt(System.getProperty("baidu.location.type", "161"));
        fix.latitude = Double.parseDouble(System.getProperty("baidu.location.lat", "22.543099"));
        fix.longitude = Double.parseDouble(System.getProperty("baidu.location.lng", "114.057868"));
        if (option.isNeedAddress) {
            fix.city = System.getProperty("baidu.location.city", "深圳市");
            fix.cityCode = System.getProperty("baidu.location.citycode", "340");
            fix.addrStr = System.getProperty("baidu.location.addr", "中国广东省深圳市福田区深南大道");
        }
        return fix;
    }
}
