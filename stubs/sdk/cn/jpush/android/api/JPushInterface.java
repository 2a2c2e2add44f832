/* Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface, not served by any registry): no
 * push service; the registration id is made once per install and kept in SharedPreferences. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        String id = preferences.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            preferences.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
