/*
 * Tests the study-article screen: it loads the article's web page from the server, built from the
 * id extra, and its share menu. Sharing while logged in records a share on the server for the
 * member, the article and share type 12. Sharing logged out shows the same toast but records
 * nothing. The server's page is fetched with the app's own HTTP client to show it renders the
 * stored article, and that an unknown id returns 404.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.okhttp.OkHttpUtils;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/** B9: a study article's page and its share. */
public class HomeStudyDetailsActivityTest extends AppTest {

    /**
     * Does not await, because the page URL comes straight from the extras and the tests wait where
     * a server result matters.
     */
    private HomeStudyDetailsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeStudyDetailsActivity.class);
        intent.putExtra("id", "521");
        intent.putExtra("title", "从普工到组长：小李的三年");
        return Robolectric.buildActivity(HomeStudyDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void b9_articlePageLoadsAndASharedArticleIsRecorded() {
        loginAs(2);
        HomeStudyDetailsActivity details = open();
        WebView page = details.findViewById(R.id.id_home_webview);
        assertEquals(server.webUrl() + "html/notice_content.html?id=521", shadowOf(page).getLastLoadedUrl());

        details.findViewById(R.id.com_txbtn_right).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // QQ
        // The success toast is shown before the await, so it does not depend on the share record
        // reaching the server.
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
        await();
        JsonObject share = server.find("shares", "businessId", 521);
        assertEquals(2, share.get("mId").getAsInt());
        // Shares of study articles carry type 12 and the logged-in member's id.
        assertEquals(12, share.get("type").getAsInt());
    }

    @Test
    public void b9_thePageShowsTheArticleFromTheServerAndAnUnknownOneIsNotFound() throws IOException {
        // Changes the stored article content first, so the fetched page must come from the
        // server's current data.
        server.find("articles", "id", 521).addProperty("infoContext", "三年后他当上了组长。");
        WebView page = open().findViewById(R.id.id_home_webview);
        // Fetches the exact URL the WebView loaded.
        try (Response ok = get(shadowOf(page).getLastLoadedUrl())) {
            String body = ok.body().string();
            assertTrue(body.contains("<h1>从普工到组长：小李的三年</h1>") && body.contains("三年后他当上了组长。"));
        }
        try (Response unknown = get(server.webUrl() + "html/notice_content.html?id=999")) {
            assertEquals(404, unknown.code());
        }
    }

    /**
     * Uses the app's shared OkHttp client for a blocking call. Each caller closes the response
     * with try-with-resources.
     */
    private static Response get(String url) throws IOException {
        return OkHttpUtils.getClient().newCall(new Request.Builder().url(url).build()).execute();
    }

    @Test
    public void aShareWhileLoggedOutEarnsNoRecord() {
        HomeStudyDetailsActivity details = open();
        details.findViewById(R.id.com_txbtn_right).performClick();
        // Item 1 is a different share target from the logged-in test's item 0, and it also yields
        // the toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        await();
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
        // With no member logged in, no share row is written.
        assertTrue(server.table("shares").size() == 0);
    }
}
