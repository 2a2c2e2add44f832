/*
 * Exercises the points-exchange screen, which is opened for a member and a goods id with 500
 * points passed as an extra. The quantity buttons change the deduction shown. A deduction above
 * the passed points is refused on the device before any request is made. An accepted exchange
 * creates an order on the server, charges the member's score, lowers stock and opens the order
 * details. The server also refuses when its own score for the member has fallen below the price. A
 * member with no address is prompted and sent to add one.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.activity.my.MyExchangeDetailsActivity;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** I4: exchanging points for goods: quantity, the default address, the order; the server takes the points. */
public class HomeShopExchangeActivityTest extends AppTest {

    /**
     * Logs in before the screen is built, since the screen loads the member's address and the item
     * on creation.
     */
    private HomeShopExchangeActivity open(int mId, int goodsId) {
        loginAs(mId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeShopExchangeActivity.class)
                .putExtra("id", goodsId).putExtra("intery", 500);
        HomeShopExchangeActivity exchange = Robolectric.buildActivity(HomeShopExchangeActivity.class, intent).setup().get();
        await();
        return exchange;
    }

    @Test
    public void i4_exchangePlacesTheOrderAndTakesThePoints() {
        HomeShopExchangeActivity exchange = open(1, 251);
        assertTrue(visibleTexts(exchange).containsAll(java.util.Arrays.asList("张三", "13800000001", "科技园1号", "蓝牙耳机", "300积分")));
        // Item 251 costs 300 points, so raising the quantity to 2 makes the deduction 600. That
        // exceeds the 500 points passed in.
        exchange.findViewById(R.id.id_home_exchange_integral_add_iv).performClick();
        assertEquals("本次扣除:600积分", ((TextView) exchange.findViewById(R.id.id_home_exchange_integral_subtract_tv)).getText().toString());
        exchange.findViewById(R.id.id_home_shop_exchange_at_once_tv).performClick();
        // No await precedes this toast, so the 600 > 500 refusal comes from the screen's own
        // check.
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());

        // Back to quantity 1, the 300-point deduction fits within 500 and the order goes to the
        // server.
        exchange.findViewById(R.id.id_home_exchange_integral_subtract_iv).performClick();
        exchange.findViewById(R.id.id_home_shop_exchange_at_once_tv).performClick();
        await();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        Intent details = nextStarted();
        assertEquals(MyExchangeDetailsActivity.class.getName(), details.getComponent().getClassName());
        JsonObject order = server.find("orders", "oId", details.getStringExtra("oId"));
        // The order records the 300 points, address 261 (the one shown on screen), and status 2.
        assertEquals(300, order.get("payScore").getAsInt());
        assertEquals(261, order.get("addressId").getAsInt());
        assertEquals(2, order.get("orderStatus").getAsInt());
        // The member's server score drops from 500 to 200, and the item's stock goes down to 9.
        assertEquals(200, server.find("users", "mId", 1).get("score").getAsInt());
        assertEquals(9, server.find("goods", "id", 251).get("stock").getAsInt());
    }

    @Test
    public void i4_serverRefusesAnOrderThePointsDontCover() {
        HomeShopExchangeActivity exchange = open(1, 251);
        // the points were spent elsewhere after the item was opened
        server.find("users", "mId", 1).addProperty("score", 100);
        // Counts the orders beforehand, so the check below proves the refusal added none.
        int orders = server.table("orders").size();
        exchange.findViewById(R.id.id_home_shop_exchange_at_once_tv).performClick();
        await();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, server.table("orders").size());
        // The score is left at 100, meaning the refused exchange charged nothing.
        assertEquals(100, server.find("users", "mId", 1).get("score").getAsInt());
    }

    @Test
    public void i4_withoutAnAddressTheExchangeAsksToAddOne() {
        // Member 2 has no address, so the screen shows the add-address prompt in place of one.
        HomeShopExchangeActivity exchange = open(2, 254);
        assertTrue(visibleTexts(exchange).contains("请添加收货地址"));
        // With no address, the exchange button opens the add-address screen instead of ordering.
        exchange.findViewById(R.id.id_home_shop_exchange_at_once_tv).performClick();
        assertEquals(HomeShopSiteActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
