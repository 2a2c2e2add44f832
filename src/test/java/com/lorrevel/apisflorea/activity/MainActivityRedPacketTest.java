/*
 * Drives the red-packet popups that appear when the main screen starts, after a code login and
 * after a registration, and checks the server's records after each click. Each click is followed
 * by await before the next popup or record is read, because a claim, a skip and the next offer
 * each appear only once their requests finish. The helpers ok and money read the claim button and
 * the amount text of whichever popup MyRedPackageActivityTest.shownOk returns. assertWallet checks
 * the final hop to the wallet. Balances and isGet flags are read directly from the server's users
 * and redPackets tables.
 */
package com.lorrevel.apisflorea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyRedPackageActivityTest;
import com.lorrevel.apisflorea.activity.activity.my.MyWalletActivity;
import com.lorrevel.apisflorea.activity.activity.my.RegisterPersonActivity;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A4: the red packets waiting at start, after login and after registration, then the wallet. */
public class MainActivityRedPacketTest extends AppTest {

    /**
     * On an offer this button claims the packet; on the won popup that follows, the same button
     * opens the wallet.
     */
    private static View ok(View popup) {
        return popup.findViewById(R.id.id_pop_regist_ok_iv);
    }

    /**
     * The amount line of the won popup, for example "恭喜您获得了1.5元" after a 1.5 claim.
     */
    private static String money(View popup) {
        return ((TextView) popup.findViewById(R.id.id_pop_regist_money_tv)).getText().toString();
    }

    /**
     * Fails unless the intent targets MyWalletActivity with type "main"; a null intent fails on
     * getComponent.
     */
    private static void assertWallet(Intent next) {
        assertEquals(MyWalletActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("main", next.getStringExtra("type"));
    }

    @Test
    public void a4_atStartSkipOneClaimTheNextThenTheWallet() {
        // Logging in before setup makes the start query member 1's packets, as the log check below
        // shows.
        loginAs(1);
        Robolectric.buildActivity(MainActivity.class).setup();
        await();
        assertTrue(server.log.contains("rp/queryRPList.app?{mId=1}"));
        // the first packet is skipped with X, the second claimed
        MyRedPackageActivityTest.shownOk().findViewById(R.id.id_pop_regist_finish_iv).performClick();
        // Lets the skip request finish so the second packet's offer is on screen before its claim
        // button is pressed.
        await();
        ok(MyRedPackageActivityTest.shownOk()).performClick();
        await();
        View after = MyRedPackageActivityTest.shownOk();
        assertEquals("恭喜您获得了1.5元", money(after));
        // The skipped RP9001 is marked isGet 2 and the claimed RP9002 isGet 1; the 90.0 balance is
        // compared with a 0.001 tolerance because it is a double.
        assertEquals(2, server.find("redPackets", "redPacketId", "RP9001").get("isGet").getAsInt());
        assertEquals(1, server.find("redPackets", "redPacketId", "RP9002").get("isGet").getAsInt());
        assertEquals(90.0, server.find("users", "mId", 1).get("balance").getAsDouble(), 0.001);

        ok(after).performClick();
        Intent next = nextStarted();
        // Other activities may start between the click and the wallet, so started intents are
        // drained until the wallet's; if none matches, next ends null and assertWallet fails.
        while (next != null && !next.getComponent().getClassName().equals(MyWalletActivity.class.getName())) {
            next = nextStarted();
        }
        assertWallet(next);
    }

    @Test
    public void closingTheWonPopupOffersTheNextPacket() {
        loginAs(1);
        Robolectric.buildActivity(MainActivity.class).setup();
        await();
        // Claims the first offer straight away instead of skipping it.
        ok(MyRedPackageActivityTest.shownOk()).performClick();
        await();
        // Closing the won popup with X leads to the next offer, not to the wallet.
        MyRedPackageActivityTest.shownOk().findViewById(R.id.id_pop_regist_finish_iv).performClick();
        await();
        ok(MyRedPackageActivityTest.shownOk()).performClick();
        await();
        // The second offer's claim marks RP9002 as claimed.
        assertEquals(1, server.find("redPackets", "redPacketId", "RP9002").get("isGet").getAsInt());
    }

    @Test
    public void a4_afterLoginThePacketsWaitingAreClaimed() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("13800000001");
        // Tapping this view asks the server for a code for the phone number typed above.
        login.findViewById(R.id.id_register_code_et).performClick();
        await();
        ((EditText) login.findViewById(R.id.id_register_username_et)).setText(server.lastCode("13800000001"));
        login.findViewById(R.id.id_login_login_tv).performClick();
        await();
        ok(MyRedPackageActivityTest.shownOk()).performClick();
        await();
        View after = MyRedPackageActivityTest.shownOk();
        assertEquals("恭喜您获得了6.6元", money(after));
        // After the 6.6 popup, member 1's balance reads 95.1.
        assertEquals(95.1, server.find("users", "mId", 1).get("balance").getAsDouble(), 0.001);
        ok(after).performClick();
        assertWallet(nextStarted());
        // Opening the wallet from the won popup also finishes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void afterLoginClosingTheWonPopupOffersTheNextPacket() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // what account/passwdLogin.app's success does when the answer carries no registration packet
        loginAs(1);
        // Calls the packet query directly for member 1, with member 1 logged in first.
        login.queryRedPackets(1);
        await();
        ok(MyRedPackageActivityTest.shownOk()).performClick();
        await();
        MyRedPackageActivityTest.shownOk().findViewById(R.id.id_pop_regist_finish_iv).performClick();
        await();
        // Closing the won popup while another offer waits keeps the login screen open.
        assertFalse(login.isFinishing());
        ok(MyRedPackageActivityTest.shownOk()).performClick();
        await();
        assertEquals(1, server.find("redPackets", "redPacketId", "RP9002").get("isGet").getAsInt());
    }

    @Test
    public void a4_afterRegistrationTheRegistrationPacketIsClaimedOnce() {
        RegisterPersonActivity register = Robolectric.buildActivity(RegisterPersonActivity.class).setup().get();
        // what account/register.app's success does when the answer carries a registration packet (registRP)
        register.showRegisterSuccessDialog(null, null, "before", "2");
        ok(MyRedPackageActivityTest.shownOk()).performClick();
        await();
        // The claim is the last logged request: a getRP.api call carrying isRegist=1.
        assertTrue(server.log.get(server.log.size() - 1).startsWith("rp/getRP.api?"));
        assertTrue(server.log.get(server.log.size() - 1).contains("isRegist=1"));
        View after = MyRedPackageActivityTest.shownOk();
        assertEquals("恭喜您获得了5.0元", money(after));
        // Member 2's balance equals the 5.0 shown, so the claim credited exactly that amount.
        assertEquals(5.0, server.find("users", "mId", 2).get("balance").getAsDouble(), 0.001);
        ok(after).performClick();
        assertWallet(nextStarted());

        // a second claim of the same packet is refused and credits nothing
        register.showRegisterSuccessDialog(null, null, "before", "2");
        ok(MyRedPackageActivityTest.shownOk()).performClick();
        await();
        // The balance is unchanged at 5.0 after the repeated claim.
        assertEquals(5.0, server.find("users", "mId", 2).get("balance").getAsDouble(), 0.001);
    }
}
