/*
 * Walks user 1's exchange-order list through its status tabs, signs for the one dispatched order,
 * then opens that order's details from the intent the list starts. Order counts subtract 2 from
 * the adapter count because the adapter holds two rows besides the orders. For the same reason,
 * position 1 is the first order row.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** I7: exchange orders by status, signing for a dispatched one, and an order's details. */
public class MyExchangeActivityTest extends AppTest {

    @Test
    public void i7_ordersByStatusSignForOneAndSeeItsDetails() {
        loginAs(1);
        MyExchangeActivity orders = Robolectric.buildActivity(MyExchangeActivity.class).setup().get();
        await();
        ListView list = orders.findViewById(R.id.id_my_exchange_listview);
        assertEquals(3, list.getAdapter().getCount() - 2);
        List<String> texts = visibleTexts(orders);
        // The order of the list is checked through the positions of the product names in the
        // visible text.
        assertTrue(texts.toString(), texts.indexOf("蓝牙耳机") >= 0 && texts.indexOf("蓝牙耳机") < texts.indexOf("纯棉毛巾"));

        // A status tab filters the list to that status, which here keeps the earbuds and drops the
        // towels.
        orders.findViewById(R.id.id_exchange_stay_rl).performClick();
        await();
        texts = visibleTexts(orders);
        assertTrue(texts.contains("蓝牙耳机") && !texts.contains("纯棉毛巾"));

        orders.findViewById(R.id.id_exchange_too_rl).performClick();
        await();
        assertEquals(1, list.getAdapter().getCount() - 2);
        // The sign-for button sits inside the row view, so the row is built through the adapter at
        // position 1 to reach it.
        View sign = list.getAdapter().getView(1, null, list).findViewById(R.id.id_home_exchange_integral_add_iv);
        assertEquals(View.VISIBLE, sign.getVisibility());
        sign.performClick();
        await();
        assertEquals("签收成功", ShadowToast.getTextOfLatestToast());
        // Signing moves the order to status 3 on the server.
        assertEquals(3, server.find("orders", "oId", "DH1764727200000").get("orderStatus").getAsInt());

        // A click at position 1 with a null view opens the first order row; the started intent
        // carries its order id as oId.
        list.performItemClick(null, 1, 0);
        Intent intent = nextStarted();
        assertEquals("DH1764727200000", intent.getStringExtra("oId"));
        MyExchangeDetailsActivity details = Robolectric.buildActivity(MyExchangeDetailsActivity.class, intent).setup().get();
        await();
        assertTrue(visibleTexts(details).containsAll(java.util.Arrays.asList("已签收", "张三", "广东省深圳市南山区科技园1号",
                "纯棉毛巾", "X 2", "50积分", "100积分", "DH1764727200000", "2025-12-03 10:00:00", "2025-12-04 10:00:00")));
    }
}
