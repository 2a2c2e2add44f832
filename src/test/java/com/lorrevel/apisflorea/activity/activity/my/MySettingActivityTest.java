/*
 * Checks the settings screen of a logged-in member in one pass. The member's phone number is
 * shown, and the clear-cache row deletes files in the app cache directory. The about row starts
 * the about screen, which shows a version text. The log-out button clears the signed-in user and
 * the stored user JSON, starts the login screen and finishes.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.cache.UserCache;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** K1: settings (MySettingActivity, from the dashboard's gear): clear the cache, about with the version, log out. */
public class MySettingActivityTest extends AppTest {

    @Test
    public void k1_clearCacheAboutShowsTheVersionAndLogOut() throws IOException {
        loginAs(1);
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        assertTrue(visibleTexts(settings).contains("13800000001"));

        // A file placed in getCacheDir gives the clear action something to delete, and its absence
        // afterwards is the proof.
        File cached = new File(settings.getCacheDir(), "picture.tmp");
        assertTrue(cached.createNewFile());
        settings.findViewById(R.id.id_my_setting_clear_rubbish_tv).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        settings.findViewById(R.id.id_my_setting_about_tv).performClick();
        Intent about = nextStarted();
        assertEquals(MyAboutDetasilsActivity.class.getName(), about.getComponent().getClassName());
        // The recorded intent is fed to a new about activity, because Robolectric records a start
        // instead of launching the screen.
        assertTrue(visibleTexts(Robolectric.buildActivity(MyAboutDetasilsActivity.class, about).setup().get()).contains("1.6.1"));

        settings.findViewById(R.id.id_my_setting_clear_bt).performClick();
        assertNull(ClientApplication.mainUser);
        // After log-out the cached user JSON is expected to be the empty string, not null.
        assertEquals("", UserCache.getJson());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Log-out also finishes the settings screen, so back does not return to it.
        assertTrue(settings.isFinishing());
    }
}
