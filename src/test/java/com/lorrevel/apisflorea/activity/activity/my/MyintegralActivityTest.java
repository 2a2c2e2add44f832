/*
 * Opens the points screen for member 1 and checks the balance and the order of the history rows in
 * the list visibleTexts returns. The right title button starts the rules screen. That screen,
 * built from the recorded intent, shows a numbered rule, and its shop button starts
 * HomeShopActivity.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.activity.home.HomeShopActivity;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** J3: the points balance, the points history, and the rules page that leads to the shop. */
public class MyintegralActivityTest extends AppTest {

    @Test
    public void j3_pointsBalanceHistoryAndRules() {
        loginAs(1);
        MyintegralActivity points = Robolectric.buildActivity(MyintegralActivity.class).setup().get();
        await();
        assertEquals("500", ((TextView) points.findViewById(R.id.id_my_intery_tv)).getText().toString());
        List<String> rows = visibleTexts(points);
        // newest first: spent 100 on an exchange, earned 20 for an invite, 10 for signing in
        assertTrue(rows.indexOf("积分兑换") < rows.indexOf("邀请好友"));
        // Amounts carry their sign as text: - for points spent, + for points earned.
        assertTrue(rows.contains("-100") && rows.contains("+20") && rows.contains("+10"));
        // The exchange of -100 must come before the sign-in of +10.
        assertTrue(rows.indexOf("-100") < rows.indexOf("+10"));

        points.findViewById(R.id.com_txbtn_right).performClick();
        Intent rules = nextStarted();
        assertEquals(MyintegralRuleActivity.class.getName(), rules.getComponent().getClassName());
        MyintegralRuleActivity page = Robolectric.buildActivity(MyintegralRuleActivity.class, rules).setup().get();
        assertTrue(visibleTexts(page).contains("3. 积分可在积分商城兑换礼品"));
        page.findViewById(R.id.id_my_rule_shop_tv).performClick();
        assertEquals(HomeShopActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
