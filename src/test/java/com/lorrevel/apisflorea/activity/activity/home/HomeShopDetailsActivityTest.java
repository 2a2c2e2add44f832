/*
 * Checks the goods-detail screen, opened with a goods id as a string and the member's points (500)
 * as extras. The open() helper awaits the screen's server data before any check runs. A logged-in
 * member on an affordable item sees the item's texts and its web page, and can tap through to the
 * exchange screen. That screen receives the id as an int and the forwarded points. A logged-out
 * visitor on an item the points don't cover gets a refusal toast, a non-clickable button, and a
 * redirect to login.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** I3: a goods item with its page; exchange is refused when the points are short. */
public class HomeShopDetailsActivityTest extends AppTest {

    private HomeShopDetailsActivity open(String id) {
        // The "intery" extra carries the points the screen compares against the item's price.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeShopDetailsActivity.class)
                .putExtra("id", id).putExtra("intery", 500);
        HomeShopDetailsActivity details = Robolectric.buildActivity(HomeShopDetailsActivity.class, intent).setup().get();
        await();
        return details;
    }

    @Test
    public void i3_anAffordableItemLeadsToTheExchange() {
        loginAs(1);
        HomeShopDetailsActivity details = open("253");
        assertTrue(visibleTexts(details).containsAll(java.util.Arrays.asList("晴雨伞", "100积分", "50", "500积分")));
        // The page URL is the server's web root plus the goods id from the extra.
        assertEquals(server.webUrl() + "weixin/shop_details.html?id=253",
                shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(details.findViewById(R.id.id_home_shop_exchange_tv).isClickable());
        details.findViewById(R.id.id_home_shop_exchange_tv).performClick();
        Intent exchange = nextStarted();
        assertEquals(HomeShopExchangeActivity.class.getName(), exchange.getComponent().getClassName());
        // The id arrives at the details screen as the string "253" but is passed on as an int, so
        // it must be read with getIntExtra.
        assertEquals(253, exchange.getIntExtra("id", 0));
        assertEquals(500, exchange.getIntExtra("intery", 0));
    }

    @Test
    public void i3_exchangeIsRefusedWhenThePointsAreShort() {
        HomeShopDetailsActivity details = open("252");
        // The toast is already shown once open() returns, so the points check runs while the
        // screen loads rather than on the tap.
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertFalse(details.findViewById(R.id.id_home_shop_exchange_tv).isClickable());
        // logged out, the button leads to the login
        details.findViewById(R.id.id_home_shop_exchange_tv).performClick();
        // performClick runs the click listener even though the view reports itself not clickable,
        // so this reaches the listener's logged-out branch.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
