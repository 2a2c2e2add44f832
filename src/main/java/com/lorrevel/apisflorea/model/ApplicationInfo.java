/*
 * Serializable pair of an application object and a UserMyInfo, with getters and setters for both.
 * Only userInfo is written when the object is serialized.
 */
package com.lorrevel.apisflorea.model;

import com.lorrevel.apisflorea.activity.base.ClientApplication;

import java.io.Serializable;

/**
 * Implements Serializable; the application is not serialized, so it comes back only while the
 * process lives.
 */
public class ApplicationInfo implements Serializable{
    /**
     * Because this field is transient, it is null after deserialization and must be restored with
     * setApplication.
     */
    public transient ClientApplication application;
    public UserMyInfo userInfo;

    public ApplicationInfo(ClientApplication application,UserMyInfo userInfo){
        this.application = application;
        this.userInfo = userInfo;
    }

    public ClientApplication getApplication() {
        return application;
    }

    public void setApplication(ClientApplication application) {
        this.application = application;
    }

    public UserMyInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserMyInfo userInfo) {
        this.userInfo = userInfo;
    }
}
