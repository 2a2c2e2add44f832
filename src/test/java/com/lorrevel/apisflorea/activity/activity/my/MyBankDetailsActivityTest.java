/*
 * Exercises the withdrawal form for two seeded users: user 1 has a bank account and a balance, and
 * user 2 has none. Bad amounts are refused locally with a toast and no request. A valid amount
 * must produce three server-side effects: a reduced balance, a withdrawal record on the account
 * and a transaction row. For user 2 the card prompt appears, and the card row opens the add-card
 * screen.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** H7: withdraw to the bank card; without a card the form sends the user to add one. */
public class MyBankDetailsActivityTest extends AppTest {

    @Test
    public void h7_withdrawToTheBankCard() {
        loginAs(1);
        MyBankDetailsActivity form = Robolectric.buildActivity(MyBankDetailsActivity.class).setup().get();
        await();
        // The available balance comes from the server, so it is read only after await.
        assertTrue(visibleTexts(form).contains("可用余额88.50元"));
        form.findViewById(R.id.id_my_tixian_ok_tv).performClick();
        // An empty amount is refused before any request is sent.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.id_my_tixian_money_tv)).setText("20");
        form.findViewById(R.id.id_my_tixian_ok_tv).performClick();
        await();
        assertEquals("提现提交成功，请稍等!", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // 88.50 minus 20 leaves 68.5. The withdrawal is filed against account 202, the same bank
        // account the account screen test passes on, and it is logged as a bank-card transaction.
        assertEquals(68.5, server.find("users", "mId", 1).get("balance").getAsDouble(), 0.001);
        assertEquals(20.0, server.find("withdrawals", "accountId", 202).get("depoistMoney").getAsDouble(), 0.001);
        assertEquals(20.0, server.find("transactions", "typeName", "提现到银行卡").get("transactionMoney").getAsDouble(), 0.001);
    }

    @Test
    public void h7_aLoneDotAsksForTheAmount() {
        loginAs(1);
        MyBankDetailsActivity form = Robolectric.buildActivity(MyBankDetailsActivity.class).setup().get();
        await();
        ((TextView) form.findViewById(R.id.id_my_tixian_money_tv)).setText(".");
        form.findViewById(R.id.id_my_tixian_ok_tv).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // A lone dot counts as no amount. The server log confirms that no withdrawal request was
        // sent at all.
        assertTrue(server.log.stream().noneMatch(l -> l.startsWith("depoist/addDepoistDataList.app")));
    }

    @Test
    public void h7_withoutACardItAsksToAddOne() {
        loginAs(2);
        MyBankDetailsActivity form = Robolectric.buildActivity(MyBankDetailsActivity.class).setup().get();
        await();
        ((TextView) form.findViewById(R.id.id_my_tixian_money_tv)).setText("0");
        form.findViewById(R.id.id_my_tixian_ok_tv).performClick();
        assertEquals("请去添加银行卡账号!", ShadowToast.getTextOfLatestToast());
        // The bank row opens MyYinlianActivity in add mode, which the type extra signals.
        form.findViewById(R.id.id_my_account_yinlian_ll).performClick();
        Intent add = nextStarted();
        assertEquals(MyYinlianActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("请添加银行卡", add.getStringExtra("type"));
    }
}
