/*
 * Opens MyNewAccountActivity with the balance and points passed as intent extras, and checks where
 * its rows lead. For user 1, each linked payout account opens its screen with the account id and
 * JSON. For user 2, who has no accounts, the bank row opens the add screen instead. open() logs in
 * before building the activity, so the accounts it loads belong to that user.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** H1: my account shows balance and points, and hands the linked payout accounts on to their screens. */
public class MyNewAccountActivityTest extends AppTest {

    private MyNewAccountActivity open(int mId) {
        loginAs(mId);
        // The balance and points are given as strings, so the labels must show these exact values.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyNewAccountActivity.class)
                .putExtra("money", "88.50").putExtra("fen", "500");
        MyNewAccountActivity activity = Robolectric.buildActivity(MyNewAccountActivity.class, intent).setup().get();
        await();
        return activity;
    }

    @Test
    public void h1_accountRowsOpenTheLinkedAccounts() {
        MyNewAccountActivity account = open(1);
        List<String> texts = visibleTexts(account);
        assertTrue(texts.toString(), texts.contains("余额：88.50") && texts.contains("积分：500"));

        account.findViewById(R.id.id_my_zhifu_rl).performClick();
        Intent alipay = nextStarted();
        assertEquals(MyzhifuboActivity.class.getName(), alipay.getComponent().getClassName());
        // The first payout row passes account id 201 and the account itself as JSON.
        assertEquals(201, alipay.getIntExtra("id", 0));
        assertTrue(alipay.getStringExtra("json").contains("zhangsan@alipay.example"));

        account.findViewById(R.id.id_my_bank_rl).performClick();
        Intent bank = nextStarted();
        assertEquals(MyYinlianActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals(202, bank.getIntExtra("id", 0));
        // The bank row passes account 202, the account that the withdrawal test debits.
        assertTrue(bank.getStringExtra("json").contains("中国建设银行"));

        account.findViewById(R.id.id_my_money_tv).performClick();
        // The balance label opens the wallet screen.
        assertEquals(MyWalletActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void h1_withoutAccountsTheRowsAskToAddOne() {
        MyNewAccountActivity account = open(2);
        account.findViewById(R.id.id_my_bank_rl).performClick();
        Intent bank = nextStarted();
        assertEquals("请添加银行卡", bank.getStringExtra("type"));
        // Without an account, no json extra is sent, only the add-mode type.
        assertFalse(bank.hasExtra("json"));

        // the older account screen shows the placeholders as its rows
        MyAccountActivity old = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        await();
        // Still logged in as user 2, this screen shows a label and a prompt for each missing
        // account.
        assertTrue(visibleTexts(old).containsAll(java.util.Arrays.asList("支付宝", "请添加支付宝", "银联卡提现", "请添加银行卡")));
    }
}
