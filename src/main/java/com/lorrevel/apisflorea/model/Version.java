/*
 * Read-only serializable holder for a new app version: the download URL, the package size in MB
 * and the version string, with getters only.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

/**
 * 新版本信息（AppVersion/queryAppVersion.app）：下载地址、安装包大小（MB）、版本号。
 */
public class Version implements Serializable {

    private String url;
    private float apkSize;
    private String versionNum;

    public String getUrl() {
        return url;
    }

    public float getApkSize() {
        return apkSize;
    }

    public String getVersionNum() {
        return versionNum;
    }
}
