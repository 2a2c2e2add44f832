/*
 * Covers the account form MyzhifuboActivity and the withdraw form MyzhifubaoDetailsActivity
 * against the server. One test adds an account for member 2, then opens it for editing from the
 * withdraw form's account row and changes it in place; another opens the edit form with no json
 * extra. Two withdraw tests for member 1 check the form's own balance limit and a withdrawal with
 * an SMS code that lowers the server balance and records a movement. They also check server
 * refusals of a wrong code and of an amount over a balance that was lowered after the form loaded.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** H5: add or edit the Alipay account, then withdraw to it with an SMS code. */
public class MyzhifubaoDetailsActivityTest extends AppTest {

    private static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Logs in member 1, builds the withdraw form and waits for its load, which the withdraw tests
     * check first.
     */
    private MyzhifubaoDetailsActivity withdrawForm() {
        loginAs(1);
        MyzhifubaoDetailsActivity form = Robolectric.buildActivity(MyzhifubaoDetailsActivity.class).setup().get();
        await();
        return form;
    }

    @Test
    public void h5_addThenEditTheAlipayAccount() {
        loginAs(2);
        Intent add = new Intent(RuntimeEnvironment.getApplication(), MyzhifuboActivity.class).putExtra("type", "请添加支付宝");
        MyzhifuboActivity form = Robolectric.buildActivity(MyzhifuboActivity.class, add).setup().get();
        type(form, R.id.id_my_zhifu_zhanghao_et, "lisi@alipay.example");
        type(form, R.id.id_my_zhifu_phone_et, "13800000002");
        form.findViewById(R.id.id_my_zhifu_save_tv).performClick();
        // Account and phone are set but the name is not, so the first save stops on the name.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.stock_edittext, "李四");
        form.findViewById(R.id.id_my_zhifu_save_tv).performClick();
        await();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A successful save finishes the form.
        assertTrue(form.isFinishing());
        JsonObject account = server.find("accounts", "account", "lisi@alipay.example");
        assertEquals(2, account.get("mId").getAsInt());
        // type 1 marks this kind of account, against type 2 for the bank cards that
        // MyYinlianActivity saves.
        assertEquals(1, account.get("type").getAsInt());

        // the withdraw form's account row opens it again for editing, filled in
        MyzhifubaoDetailsActivity details = Robolectric.buildActivity(MyzhifubaoDetailsActivity.class).setup().get();
        await();
        details.findViewById(R.id.id_my_account_zhifubo_ll).performClick();
        // The edit form is built from the intent the account row recorded, and the name comes back
        // filled in from it.
        MyzhifuboActivity edit = Robolectric.buildActivity(MyzhifuboActivity.class, nextStarted()).setup().get();
        assertEquals("李四", ((EditText) edit.findViewById(R.id.stock_edittext)).getText().toString());
        type(edit, R.id.id_my_zhifu_zhanghao_et, "lisi2@alipay.example");
        edit.findViewById(R.id.id_my_zhifu_save_tv).performClick();
        await();
        // The JsonObject fetched before the edit is read again, so the edit must change that
        // record, not add one; the count below confirms member 2 still has a single account.
        assertEquals("lisi2@alipay.example", account.get("account").getAsString());
        assertEquals(1, server.where("accounts", "mId", 2).size());
    }

    @Test
    public void editOpenedBeforeTheAccountsLoadShowsEmptyFields() {
        // what MyNewAccountActivity sends before its accounts have loaded: no json
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), MyzhifuboActivity.class).putExtra("type", "").putExtra("id", 0);
        // With id 0 and no json extra the form still opens and leaves the name empty.
        MyzhifuboActivity form = Robolectric.buildActivity(MyzhifuboActivity.class, edit).setup().get();
        assertEquals("", ((EditText) form.findViewById(R.id.stock_edittext)).getText().toString());
    }

    @Test
    public void h5_withdrawToAlipayWithAnSmsCode() {
        MyzhifubaoDetailsActivity form = withdrawForm();
        // 88.50 is member 1's server balance shown with two decimals.
        assertTrue(visibleTexts(form).containsAll(java.util.Arrays.asList("张三", "13800000001", "可用余额88.50元")));
        type(form, R.id.id_my_tixian_money_tv, "100");
        form.findViewById(R.id.id_my_tixian_ok_tv).performClick();
        // 100 is more than 88.50, so the form refuses it with a toast.
        assertEquals("提现金额不能大于余额", ShadowToast.getTextOfLatestToast());

        // 30.5 is within the balance; 88.5 - 30.5 = 58.0, the server balance checked below.
        type(form, R.id.id_my_tixian_money_tv, "30.5");
        // Requests the SMS code that lastCode reads back for this phone.
        form.findViewById(R.id.id_register_code_et).performClick();
        await();
        type(form, R.id.id_register_verify_code_et, server.lastCode("13800000001"));
        form.findViewById(R.id.id_my_tixian_ok_tv).performClick();
        await();
        assertEquals("提现提交成功，请稍等!", ShadowToast.getTextOfLatestToast());
        // A successful withdrawal starts MyWalletActivity.
        assertEquals(MyWalletActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(58.0, server.find("users", "mId", 1).get("balance").getAsDouble(), 0.001);
        JsonObject movement = server.find("transactions", "typeName", "提现到支付宝");
        // The last request in the server log must be the withdraw call.
        assertTrue(server.log.get(server.log.size() - 1).startsWith("tr/withdrawRequest.api?"));
        // After this request the server holds 2 withdrawals for account 201.
        assertEquals(2, server.where("withdrawals", "accountId", 201).size());
        // The expected type of the new movement is 2.
        assertEquals(2, movement.get("type").getAsInt());
    }

    @Test
    public void h5_serverRefusesAWrongCodeAndAnAmountOverTheBalance() {
        MyzhifubaoDetailsActivity form = withdrawForm();
        type(form, R.id.id_my_tixian_money_tv, "50");
        form.findViewById(R.id.id_register_code_et).performClick();
        await();
        // Picks a six-digit code that differs from the one just issued: 111111 if the issued code
        // is 000000, else 000000.
        type(form, R.id.id_register_verify_code_et, "000000".equals(server.lastCode("13800000001")) ? "111111" : "000000");
        form.findViewById(R.id.id_my_tixian_ok_tv).performClick();
        await();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // the balance went down elsewhere after the form loaded
        server.find("users", "mId", 1).addProperty("balance", 10);
        // A new code is issued on the server directly, so the refusal below can only be for the
        // amount.
        server.sendCode("13800000001");
        type(form, R.id.id_register_verify_code_et, server.lastCode("13800000001"));
        form.findViewById(R.id.id_my_tixian_ok_tv).performClick();
        await();
        assertEquals("提现金额不能大于余额", ShadowToast.getTextOfLatestToast());
        // The balance stays at 10, and member 1 still has 3 transactions, so the refused request
        // changed neither.
        assertEquals(10, server.find("users", "mId", 1).get("balance").getAsDouble(), 0.001);
        assertEquals(3, server.where("transactions", "mId", 1).size());
    }
}
