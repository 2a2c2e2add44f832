/*
 * Exercises the red-packet screen. open logs in and waits for the first tab's list, tab switches
 * tabs and waits, and claimFirst with shownOk drive the claim popup. A claim takes two popups: OK
 * on the first sends the claim, and the second shows the amount and reloads the tab when its OK is
 * tapped. The tests check each tab's texts, the packet's isGet flag and the member's balance,
 * including a packet marked claimed on the server after its popup opened.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J2: my red packets by state, and opening an unclaimed one. */
public class MyRedPackageActivityTest extends AppTest {

    private MyRedPackageActivity open() {
        loginAs(1);
        MyRedPackageActivity packets = Robolectric.buildActivity(MyRedPackageActivity.class).setup().get();
        await();
        return packets;
    }

    /**
     * The await lets the list request that follows the tab selection finish before its texts are
     * read.
     */
    private static void tab(MyRedPackageActivity packets, int position) {
        ((TabLayout) packets.findViewById(R.id.tablayout)).getTabAt(position).select();
        await();
    }

    /** Taps 领取 on the first unclaimed packet: its "before" popup comes up. */
    static View claimFirst(MyRedPackageActivity packets) {
        RecyclerView list = packets.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition(0) only finds a row that has been laid out, so the
        // unclaimed tab's list must already be loaded.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_get_red).performClick();
        return shownOk();
    }

    /** The latest red packet popup once its OK button is up (after its picture loaded or failed). */
    public static View shownOk() {
        // Polls for up to 10000 ms, and all three conditions must hold together, so a popup still
        // waiting on its picture, or one already dismissed, does not end the wait.
        awaitUntil(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing()
                    && popup.getContentView().findViewById(R.id.id_pop_regist_ok_iv).getVisibility() == View.VISIBLE;
        }, 10000);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void j2_packetsByStateAndOpeningAnUnclaimedOne() {
        MyRedPackageActivity packets = open();
        // The first request asks for isGet=1, and claimed packets get isGet 1 below, so the first
        // tab lists claimed packets: 注册红包 appears and the unclaimed 新春红包 does not.
        assertTrue(server.log.get(0).contains("isGet=1"));
        List<String> texts = visibleTexts(packets);
        assertTrue(texts.contains("注册红包") && texts.contains("8.5元") && !texts.contains("新春红包"));

        tab(packets, 1);
        texts = visibleTexts(packets);
        assertTrue(texts.contains("新春红包") && texts.contains("签到红包") && texts.contains("领取"));

        View before = claimFirst(packets);
        before.findViewById(R.id.id_pop_regist_ok_iv).performClick();
        await();
        View after = shownOk();
        assertEquals("恭喜您获得了6.6元", ((TextView) after.findViewById(R.id.id_pop_regist_money_tv)).getText().toString());
        assertEquals(1, server.find("redPackets", "redPacketId", "RP9001").get("isGet").getAsInt());
        // The balance starts at 88.5, as the refused case below shows, and 88.5 + 6.6 = 95.1; the
        // comparison allows 0.001 for double rounding.
        assertEquals(95.1, server.find("users", "mId", 1).get("balance").getAsDouble(), 0.001);

        // OK reloads the tab: the claimed packet is gone from it
        after.findViewById(R.id.id_pop_regist_ok_iv).performClick();
        await();
        texts = visibleTexts(packets);
        // After the reload, the claimed 新春红包 has left the unclaimed tab while 签到红包 remains.
        assertTrue(texts.contains("签到红包") && !texts.contains("新春红包"));

        tab(packets, 2);
        // Tab 2 holds a third list, here showing 国庆红包.
        assertTrue(visibleTexts(packets).contains("国庆红包"));
    }

    @Test
    public void aPacketClaimedMeanwhileIsRefusedAndNotCreditedTwice() {
        MyRedPackageActivity packets = open();
        tab(packets, 1);
        View before = claimFirst(packets);
        // claimed from another device meanwhile
        server.find("redPackets", "redPacketId", "RP9001").addProperty("isGet", 1);
        before.findViewById(R.id.id_pop_regist_ok_iv).performClick();
        await();
        // The server record was flagged after the first popup opened, so the claim request finds
        // the packet already claimed, the refusal is shown as a toast and the balance stays at
        // 88.5.
        assertEquals("红包已领取", ShadowToast.getTextOfLatestToast());
        assertEquals(88.5, server.find("users", "mId", 1).get("balance").getAsDouble(), 0.001);
    }
}
