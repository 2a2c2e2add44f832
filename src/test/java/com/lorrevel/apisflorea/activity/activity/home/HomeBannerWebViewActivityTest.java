/*
 * Opens the JsBridge web page with an address, title and main extra and checks what it shows and
 * where it leads. The referral page offers a share, and the login call made from the page's script
 * is played by invoking the bridge's callHandler through reflection. A banner page opened with
 * main "main" has no share and returns to the guide.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.activity.guide.GuideActivity;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** B13: the JsBridge web page: the referral page, its share, and the page's IsloginABC call. */
public class HomeBannerWebViewActivityTest extends AppTest {

    /**
     * A null main is put as a null extra, which the referral test uses for a page not opened from
     * the splash.
     */
    private static HomeBannerWebViewActivity open(String url, String title, String main) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeBannerWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("main", main);
        return Robolectric.buildActivity(HomeBannerWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void b13_referralPageSharesAndItsLoginCallOpensLogin() throws Exception {
        HomeBannerWebViewActivity page = open("https://www.apphost.example/weixin/recommended.html", "推荐有奖", null);
        WebView web = page.findViewById(R.id.id_my_webview);
        // The WebView loads the given address unchanged.
        assertEquals("https://www.apphost.example/weixin/recommended.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(visibleTexts(page).contains("分享"));

        page.findViewById(R.id.com_txbtn_right).performClick();
        // Item 2 of the share dialog; its success shows the toast "成功了".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());

        // the page calls window.WebViewJavascriptBridge.callHandler("IsloginABC", ...)
        Object bridge = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge");
        // callHandler is looked up by name and two String parameters, as the page calls it.
        Method call = bridge.getClass().getMethod("callHandler", String.class, String.class);
        // setAccessible lets the call through even when the bridge's class is not public.
        call.setAccessible(true);
        call.invoke(bridge, "IsloginABC", "{}");
        await();
        // IsloginABC, with nobody logged in, opens the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aBannerPageHasNoShareAndBackFromTheSplashGoesToTheGuide() {
        HomeBannerWebViewActivity page = open("https://www.apphost.example/weixin/banner.html", "春季招聘", "main");
        // The banner page offers no share button.
        assertTrue(!visibleTexts(page).contains("分享"));
        page.findViewById(R.id.com_btn_left_ll).performClick();
        // Back from a page opened with main "main" opens the guide and finishes the page.
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
