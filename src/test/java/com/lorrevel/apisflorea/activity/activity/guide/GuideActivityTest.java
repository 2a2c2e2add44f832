/*
 * Covers the first-run guide and the forwarding done on later starts. The first test pages to the
 * last of four guide pages and checks that its button opens the main screen and stores ifLook in
 * the "look" preferences. The second test stores that flag itself, captures the LoginActivity
 * intent the guide starts, and reuses that one intent three times. Each time a different cached
 * user is set, to check where LoginActivity forwards.
 */
package com.lorrevel.apisflorea.activity.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.MainActivity;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyPerfectMessageActivity;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A2: the first-run guide, and the later starts routed through LoginActivity's auto-forward. */
public class GuideActivityTest extends AppTest {

    @Test
    public void a2_firstRunShowsFourPagesAndTheLastOpensTheMainScreen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The pager must hold exactly four pages; index 3 below is the last one.
        assertEquals(4, guide.viewPager.getAdapter().getCount());
        guide.viewPager.setCurrentItem(3);
        await();
        // The start button belongs to the fourth page's own view, so it is looked up in pageViews
        // rather than in the activity.
        Button start = (Button) guide.pageViews.get(3).findViewById(R.id.button1);
        assertTrue(visibleTexts(guide).contains("立即体验"));
        start.performClick();

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The guide's button stores ifLook as true, which later starts read.
        assertTrue(look().getBoolean("ifLook", false));
    }

    @Test
    public void a2_laterRunsGoThroughLoginToTheMainScreenOrProfileCompletion() {
        // commit writes synchronously, so the flag is in place before the guide is built.
        look().edit().putBoolean("ifLook", true).commit();
        Robolectric.buildActivity(GuideActivity.class).setup();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The "sleep" extra is what the LoginActivity builds below receive, since they reuse this
        // intent.
        assertEquals("sleep", login.getStringExtra("sleep"));

        // no cached user: on to the main screen
        assertTrue(Robolectric.buildActivity(LoginActivity.class, login).setup().get().isFinishing());
        // With no user cached, LoginActivity finishes and opens the main screen.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // a cached user who has not completed the profile (attestation 0) is sent to complete it
        loginAs(2);
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        Intent perfect = nextStarted();
        assertEquals(MyPerfectMessageActivity.class.getName(), perfect.getComponent().getClassName());
        assertEquals(server.loginJson(2), perfect.getStringExtra("json"));

        // an attested cached user goes straight to the main screen, in a cleared task
        loginAs(1);
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // assertEquals on getFlags needs the flags to be exactly FLAG_ACTIVITY_CLEAR_TASK, with no
        // other bit set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }

    /**
     * The same preferences file and mode the guide writes ifLook into.
     */
    private static android.content.SharedPreferences look() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("look", Context.MODE_PRIVATE);
    }
}
