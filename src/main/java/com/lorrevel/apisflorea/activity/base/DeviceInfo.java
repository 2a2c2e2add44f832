/*
 * Singleton holder for device and SIM details. getDeviceInfo reads them from Build and the
 * telephony service and stores them. Each getter returns an empty string instead of null for a
 * value that was never set.
 */
package com.lorrevel.apisflorea.activity.base;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 描述机器的基本信息的单例类
 */
public class DeviceInfo {
    /**
     * 手机串号
     */
    private String imei;
    /**
     * 手机品牌
     */
    private String brand;
    /**
     * 设备型号
     */
    private String model;
    /**
     * 操作系统
     */
    private String os;
    /**
     * 操作系统版本号
     */
    private String osVersion;
    /**
     * sim卡标识—IMSI 就是sim卡在系统中唯一的id
     */
    private String simImsi;
    /**
     * 手机号
     */
    private String simNumber;
    /**
     * 运营商名字
     */
    private String simCarrier;
    /**
     * Created lazily by getInstance with no locking.
     */
    private static DeviceInfo instance;

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        if (instance == null)
            instance = new DeviceInfo();
        return instance;
    }

    /**
     * Null and empty values both come back as "", so callers can concatenate without checks.
     */
    public String getImei() {
        return TextUtils.isEmpty(imei) ? "" : imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getBrand() {
        return TextUtils.isEmpty(brand) ? "" : brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return TextUtils.isEmpty(model) ? "" : model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOs() {
        return TextUtils.isEmpty(os) ? "" : os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return TextUtils.isEmpty(osVersion) ? "" : osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getSimImsi() {
        return TextUtils.isEmpty(simImsi) ? "" : simImsi;
    }

    public void setSimImsi(String simImsi) {
        this.simImsi = simImsi;
    }

    public String getSimNumber() {
        return TextUtils.isEmpty(simNumber) ? "" : simNumber;
    }

    public void setSimNumber(String simNumber) {
        this.simNumber = simNumber;
    }

    public String getSimCarrier() {
        return TextUtils.isEmpty(simCarrier) ? "" : simCarrier;
    }

    public void setSimCarrier(String simCarrier) {
        this.simCarrier = simCarrier;
    }

    /**
     * Overwrites a field only when the platform returns a non-empty value, so earlier values
     * survive a later read that comes back empty; os is the one field always set.
     */
    public void getDeviceInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (!TextUtils.isEmpty(tm.getDeviceId())) {
            setImei(tm.getDeviceId());
        }
        if (!TextUtils.isEmpty(android.os.Build.BRAND)) {
            setBrand(android.os.Build.BRAND);
        }
        if (!TextUtils.isEmpty(android.os.Build.MODEL)) {
            setModel(android.os.Build.MODEL);
        }
        setOs("android");
        if (!TextUtils.isEmpty(Build.VERSION.RELEASE)) {
            setOsVersion(Build.VERSION.RELEASE);
        }
        if (!TextUtils.isEmpty(tm.getSubscriberId())) {
            setSimImsi(tm.getSubscriberId());
        }
        if (!TextUtils.isEmpty(tm.getLine1Number())) {
            String sn = tm.getLine1Number();
            // A leading "+86" is dropped, so "+861234" is stored as "1234"; other numbers are
            // stored unchanged.
            if (sn.startsWith("+86")) {
                sn = sn.substring(3, sn.length());
            }
            setSimNumber(sn);
        }
        // Known operator codes, compared after trimming, are replaced by a carrier name; any other
        // non-empty code is stored as returned.
        String carrier = tm.getSimOperator();
        if (!TextUtils.isEmpty(carrier)) {
            if ("46000".equals(carrier.trim()) || "46002".equals(carrier.trim())) {
                carrier = "中国移动";
            } else if ("46001".equals(carrier.trim())) {
                carrier = "中国联通";
            } else if ("46003".equals(carrier.trim())) {
                carrier = "中国电信";
            }
            setSimCarrier(carrier);
        }
    }
}
