/*
 * Builds the app-specific JPush message permission name from the application id.
 */
package com.lorrevel.apisflorea;

public final class Permissions {
    public static final class JpushPermissions {
        public static final String JPUSH_MESSAGE_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
    }
}
