/*
 * Opens a guarantee article's screen with its id as a string extra and checks the page it loads
 * and where it leads. A logged-in member's share through the share dialog shows a toast and then
 * stores a share record for the article. With main set to "main", the back button opens the guide
 * instead of just closing the screen.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.activity.guide.GuideActivity;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** B7: a guarantee article: its page, and a share that earns a share record. */
public class HomeBaozhangDetailsActivityTest extends AppTest {

    @Test
    public void b7_articlePageLoadsAndASharedArticleIsRecorded() {
        loginAs(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeBaozhangDetailsActivity.class);
        intent.putExtra("id", "501");
        HomeBaozhangDetailsActivity details = Robolectric.buildActivity(HomeBaozhangDetailsActivity.class, intent).setup().get();
        await();
        WebView page = details.findViewById(R.id.id_home_webview);
        // The page is the server's web address plus notice_content.html with the article id.
        assertEquals(server.webUrl() + "html/notice_content.html?id=501", shadowOf(page).getLastLoadedUrl());
        // Article 501's num reads 121 after the screen has opened.
        assertEquals(121, server.find("articles", "id", 501).get("num").getAsInt());

        details.findViewById(R.id.com_txbtn_right).performClick();
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(panel).clickOnItem(2); // 微信
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
        // The toast appears at once, but the share record exists only after the request finishes.
        await();
        JsonObject share = server.find("shares", "businessId", 501);
        assertEquals(1, share.get("mId").getAsInt());
        // The record carries the member's id 1 and share type 12.
        assertEquals(12, share.get("type").getAsInt());
    }

    @Test
    public void openedFromTheSplashBackGoesToTheGuide() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeBaozhangDetailsActivity.class);
        intent.putExtra("id", "502");
        intent.putExtra("main", "main");
        HomeBaozhangDetailsActivity details = Robolectric.buildActivity(HomeBaozhangDetailsActivity.class, intent).setup().get();
        await();
        details.findViewById(R.id.com_btn_left_ll).performClick();
        // Back from an article opened with main "main" opens the guide and finishes the screen.
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(details.isFinishing());
    }
}
