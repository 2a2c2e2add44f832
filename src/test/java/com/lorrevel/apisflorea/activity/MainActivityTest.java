package com.lorrevel.apisflorea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkSingerMessageActivity;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkTopticListActivity;
import com.lorrevel.apisflorea.model.cache.UserCache;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** A3: the four tabs, the start tab chosen by the extras, back to home, and the start report. */
public class MainActivityTest extends AppTest {

    @Test
    public void a3_tabsSwitchAndBackGoesHomeThenCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await();
        assertTrue(server.log.contains("statistics/addAppStartCounts.app?{mId=0}"));
        assertEquals(55, UserCache.getOnce());
        assertEquals(MainActivity.TAB_HOME_TAG, main.mTabHost.getCurrentTabTag());
        assertTrue(visibleTexts(main).contains("热门职位"));

        main.findViewById(R.id.tab_job_rl).performClick();
        await();
        assertEquals(MainActivity.TAB_JOB_TAG, main.mTabHost.getCurrentTabTag());
        assertTrue(visibleTexts(main).contains("岗位类别"));
        main.findViewById(R.id.tab_mine_rl).performClick();
        await();
        assertTrue(visibleTexts(main).contains("余额: 0元"));

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.TAB_HOME_TAG, main.mTabHost.getCurrentTabTag());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void a3_extrasChooseTheStartTab() {
        loginAs(1);
        MainActivity my = Robolectric.buildActivity(MainActivity.class, main("push", "my")).setup().get();
        await();
        assertEquals(MainActivity.TAB_MY_TAG, my.mTabHost.getCurrentTabTag());
        assertTrue(server.log.contains("statistics/addAppStartCounts.app?{mId=1}"));

        // a push opens the circle tab, which opens the circle messages
        MainActivity push = Robolectric.buildActivity(MainActivity.class, main("push", "push")).setup().get();
        await();
        assertEquals(MainActivity.TAB_MESSAGER_TAG, push.mTabHost.getCurrentTabTag());
        assertEquals(WorkSingerMessageActivity.class.getName(), lastStarted(WorkSingerMessageActivity.class).getComponent().getClassName());

        // a topic type opens the circle tab and that type's topic list
        Intent topic = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("topticType", 2);
        MainActivity circle = Robolectric.buildActivity(MainActivity.class, topic).setup().get();
        await();
        assertEquals(MainActivity.TAB_MESSAGER_TAG, circle.mTabHost.getCurrentTabTag());
        assertEquals(2, lastStarted(WorkTopticListActivity.class).getIntExtra("topticType", 0));
    }

    @Test
    public void theStoragePermissionIsAskedOnceTheStartupAskIsAnswered() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await();
        // a device refuses a second ask while the first is on screen
        assertEquals(17, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(17, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
    }

    /** The main screen as the app starts it, on the tab whose button has this id (tests of the tabs start here). */
    public static MainActivity onTab(int tabButton) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await();
        main.findViewById(tabButton).performClick();
        await();
        return main;
    }

    /** The visible texts once the screen has drawn its next frame (lists lay out their new items then). */
    public static List<String> shownTexts(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return visibleTexts(activity);
    }

    private static Intent main(String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(key, value);
    }

    /** The last started activity of that class, skipping the others started since. */
    private static Intent lastStarted(Class<?> type) {
        Intent found = null;
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                found = i;
            }
        }
        return found;
    }
}
