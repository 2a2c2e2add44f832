/*
 * Opens the wallet with type main for member 1 and checks the balance text, then that the withdraw
 * and details buttons start their screens. It then changes the balance on the server, pauses and
 * resumes the same controller, and expects the new amount, so the balance is fetched again on
 * resume. Last, the left button starts MainActivity with the push extra my and finishes the
 * wallet.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.MainActivity;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** H2: the wallet shows the server's balance, reloads it on return, and leads to withdraw and details. */
public class MyWalletActivityTest extends AppTest {

    @Test
    public void h2_walletShowsTheBalanceAndLeadsOn() {
        loginAs(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class).putExtra("type", "main");
        ActivityController<MyWalletActivity> controller = Robolectric.buildActivity(MyWalletActivity.class, intent).setup();
        MyWalletActivity wallet = controller.get();
        await();
        TextView balance = wallet.findViewById(R.id.id_my_balance_tv);
        // The server balance is shown after a currency sign and a space, with two decimals.
        assertEquals("￥ 88.50", balance.getText().toString());

        wallet.findViewById(R.id.id_my_wallet_tv).performClick();
        assertEquals(MyTixianWayActivity.class.getName(), nextStarted().getComponent().getClassName());
        wallet.findViewById(R.id.com_txbtn_right).performClick();
        assertEquals(MyMingxiActivity.class.getName(), nextStarted().getComponent().getClassName());

        // back from another screen: the balance is asked for again
        server.find("users", "mId", 1).addProperty("balance", 12.3);
        controller.pause().resume();
        await();
        // 12.3 is shown as 12.30, so the amount is padded to two decimals.
        assertEquals("￥ 12.30", balance.getText().toString());

        // opened from the main screen, back returns to its "my" tab
        wallet.findViewById(R.id.com_btn_left).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The push extra my tells MainActivity which tab to show.
        assertEquals("my", main.getStringExtra("push"));
        assertTrue(wallet.isFinishing());
    }
}
