/*
 * Runs the splash screen against the server's splash ad and follows each way out of it. Every test
 * builds SleepActivity, awaits the ad request, then taps the skip area or the ad image, or lets
 * the countdown run out. Tapping the ad opens the job or goods the ad points to, with main set to
 * "main". The shop-ad tests rewrite banner 1 on the server before the splash is built so that it
 * points at goods 251. The refused-score case changes the logged-in user's mId and checks that a
 * tap falls back to the guide.
 */
package com.lorrevel.apisflorea.activity.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.activity.home.HomeShopDetailsActivity;
import com.lorrevel.apisflorea.activity.activity.job.HomeJobDetailsActivity;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A1: the splash shows the server's splash ad, counts down, skips, and opens the ad's target. */
public class SleepActivityTest extends AppTest {

    @Test
    public void a1_splashAskedForTheAdThenSkipOpensTheGuide() {
        SleepActivity splash = Robolectric.buildActivity(SleepActivity.class).setup().get();
        await();
        // The first logged request is the ad query, with type=3.
        assertTrue(server.log.get(0).startsWith("advertiseAppCtr/queryAdvertise-bak.app?"));
        assertTrue(server.log.get(0).contains("type=3"));
        // the skip button counts down from 5
        assertTrue(visibleTexts(splash).get(0).matches("[1-5]"));

        // Tapping the skip area opens the guide at once and finishes the splash.
        splash.findViewById(R.id.sleep_ll).performClick();
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void countdownEndsInTheGuide() {
        // Wall-clock time is taken before setup so the countdown's real duration can be measured.
        long start = System.currentTimeMillis();
        SleepActivity splash = Robolectric.buildActivity(SleepActivity.class).setup().get();
        await();
        // Waits up to a 20000 limit for the splash to finish by itself.
        awaitUntil(splash::isFinishing, 20000);
        // five one-second ticks before the guide opens
        assertTrue(System.currentTimeMillis() - start >= 4500);
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void a1_tapOnTheAdOpensItsJob() {
        SleepActivity splash = Robolectric.buildActivity(SleepActivity.class).setup().get();
        await();
        splash.findViewById(R.id.sleep_iv).performClick();
        Intent job = nextStarted();
        assertEquals(HomeJobDetailsActivity.class.getName(), job.getComponent().getClassName());
        // The ad's job id 101 is passed as an int extra; "main" marks the job screen as opened
        // from the splash.
        assertEquals(101, job.getIntExtra("id", 0));
        assertEquals("main", job.getStringExtra("main"));
    }

    @Test
    public void a1_memberTapOnAShopAdOpensTheGoodsWithTheWayBackToTheGuide() {
        // Banner 1 is edited before the splash is built so that its ad points at goods 251 with
        // businessType 2.
        JsonObject ad = server.find("banners", "id", 1);
        ad.addProperty("businessType", 2);
        ad.addProperty("businessId", 251);
        loginAs(1);
        SleepActivity splash = Robolectric.buildActivity(SleepActivity.class).setup().get();
        await();
        splash.findViewById(R.id.sleep_iv).performClick();
        await();
        Intent goods = nextStarted();
        assertEquals(HomeShopDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // The goods id reaches the goods screen as the string "251", not as an int.
        assertEquals("251", goods.getStringExtra("id"));
        assertEquals("main", goods.getStringExtra("main"));
    }

    @Test
    public void aShopAdWhoseScoreIsRefusedFallsBackToTheGuide() {
        JsonObject ad = server.find("banners", "id", 1);
        ad.addProperty("businessType", 2);
        ad.addProperty("businessId", 251);
        loginAs(1);
        // Changing the user's mId makes the server refuse the score request.
        server.find("users", "mId", 1).addProperty("mId", 991); // the score request is refused
        SleepActivity splash = Robolectric.buildActivity(SleepActivity.class).setup().get();
        await();
        nextStarted(); // the guide the countdown opens if the first start in the run is slow
        splash.findViewById(R.id.sleep_iv).performClick();
        await();
        // The refused tap falls back to the guide and finishes the splash.
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
