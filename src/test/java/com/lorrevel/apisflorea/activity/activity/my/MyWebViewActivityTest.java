/*
 * Checks which URL the web screen loads for each webTitle extra, reading the last loaded URL from
 * the Robolectric shadow of its WebView. The agreement title from resources and the literal 关于 map
 * to two paths under the server's web base URL.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** L1: the agreement and about pages (MyWebViewActivity), chosen by the webTitle extra. */
public class MyWebViewActivityTest extends AppTest {

    /**
     * Builds the screen with only the webTitle extra, so the title alone picks the page, and
     * returns the URL its WebView loaded last.
     */
    private String pageFor(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class).putExtra("webTitle", title);
        MyWebViewActivity web = Robolectric.buildActivity(MyWebViewActivity.class, intent).setup().get();
        return shadowOf((WebView) web.findViewById(R.id.id_my_webview)).getLastLoadedUrl();
    }

    @Test
    public void l1_agreementAndAboutLoadTheirPages() {
        assertEquals(server.webUrl() + "weixin/protocol.html",
                pageFor(RuntimeEnvironment.getApplication().getString(R.string.my_agreement)));
        // The about title leads to a path that has about.html after register.html.
        assertEquals(server.webUrl() + "html/register.html/about.html", pageFor("关于"));
    }
}
