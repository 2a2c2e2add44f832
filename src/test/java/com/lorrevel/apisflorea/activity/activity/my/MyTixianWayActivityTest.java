/*
 * Covers the screen that picks where a withdrawal goes. Each test logs a member in, lets the
 * screen load that member's accounts from the server, then taps the confirm row. Member 1 has an
 * account and goes on to MyzhifubaoDetailsActivity. Member 2 has none and gets a toast and
 * MyAccountActivity. Choosing the bank row gives a toast and no start.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** H3: picking a withdraw method: Alipay goes to the withdraw form, or to adding an account first; bank is not open. */
public class MyTixianWayActivityTest extends AppTest {

    /**
     * Logs in as mId, builds the screen through its full lifecycle and waits, so the account list
     * is loaded before any tap.
     */
    private MyTixianWayActivity open(int mId) {
        loginAs(mId);
        MyTixianWayActivity way = Robolectric.buildActivity(MyTixianWayActivity.class).setup().get();
        await();
        return way;
    }

    @Test
    public void h3_alipayLeadsToTheWithdrawFormBankIsNotOpen() {
        MyTixianWayActivity way = open(1);
        way.findViewById(R.id.id_my_wallet_tv).performClick();
        assertEquals(MyzhifubaoDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Selecting the bank row changes what the same confirm tap does, so the chosen method is
        // screen state that the tap reads.
        way.findViewById(R.id.bankrl).performClick();
        way.findViewById(R.id.id_my_wallet_tv).performClick();
        assertEquals("暂未开放！", ShadowToast.getTextOfLatestToast());
        // nextStarted is expected to give null here, meaning the refused tap started nothing.
        assertEquals(null, nextStarted());
    }

    @Test
    public void h3_withoutAnAlipayAccountItAsksToAddOne() {
        MyTixianWayActivity way = open(2);
        way.findViewById(R.id.id_my_wallet_tv).performClick();
        assertEquals("请添加支付宝账号", ShadowToast.getTextOfLatestToast());
        assertEquals(MyAccountActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void h3_afterTheLastAccountIsRemovedItAsksToAddOne() {
        loginAs(1);
        ActivityController<MyTixianWayActivity> controller = Robolectric.buildActivity(MyTixianWayActivity.class).setup();
        await();
        // Removes every account of member 1 from the server table after the first load, so the
        // screen holds outdated data until it loads again.
        for (JsonObject account : server.where("accounts", "mId", 1)) {
            server.table("accounts").remove(account);
        }
        // Pausing and resuming makes the screen ask again; without that reload the tap would still
        // see the removed account.
        controller.pause().resume();
        await();
        controller.get().findViewById(R.id.id_my_wallet_tv).performClick();
        assertEquals("请添加支付宝账号", ShadowToast.getTextOfLatestToast());
        assertEquals(MyAccountActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
