/*
 * Exercises the bank-card form in two modes chosen by its extras. In add mode the bank row starts
 * MyBankActivity, and a list click there finishes it and puts the bank name on the form. A save
 * without an SMS code is refused; once a code is requested and typed, the card is stored for
 * member 2. In edit mode the form is filled from a JSON array extra, and a wrong code leaves the
 * stored account number as it was.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** H6: add a bank card (bank from the picker, SMS code), or edit the one there is. */
public class MyYinlianActivityTest extends AppTest {

    /**
     * Takes any TextView id, which covers EditText too, since EditText extends TextView.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void h6_addABankCardWithTheBankPickerAndAnSmsCode() {
        loginAs(2);
        Intent add = new Intent(RuntimeEnvironment.getApplication(), MyYinlianActivity.class).putExtra("type", "请添加银行卡");
        MyYinlianActivity form = Robolectric.buildActivity(MyYinlianActivity.class, add).setup().get();
        form.findViewById(R.id.id_my_bank_tv).performClick();
        // The picker is built from the intent the form recorded, so it gets whatever extras the
        // form put there.
        MyBankActivity picker = Robolectric.buildActivity(MyBankActivity.class, nextStarted()).setup().get();
        await();
        ListView banks = picker.findViewById(R.id.id_my_bank_listview);
        // The list's adapter holds two more rows than the 3 banks the test expects.
        assertEquals(3, banks.getAdapter().getCount() - 2);
        // Position 2 is the row the test expects to give 中国建设银行 on the form and bankType 212 on
        // the server.
        banks.performItemClick(null, 2, 0);
        // Picking finishes the picker, and the form's bank text updates without the test handing
        // any result back.
        assertTrue(picker.isFinishing());
        assertEquals("中国建设银行", ((TextView) form.findViewById(R.id.id_my_bank_tv)).getText().toString());

        type(form, R.id.id_my_hao_tv, "6217000000000002");
        type(form, R.id.id_my_name_tv, "李四");
        type(form, R.id.id_my_phone_tv, "13800000002");
        form.findViewById(R.id.id_my_bank_save_tv).performClick();
        // Every other field is filled, so the refusal comes from the empty code field.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.id_my_code_tv).performClick();
        await();
        // Types the code the server last issued for this phone, which exists only after the code
        // button's request has been awaited.
        type(form, R.id.id_my_code_content_tv, server.lastCode("13800000002"));
        form.findViewById(R.id.id_my_bank_save_tv).performClick();
        await();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject card = server.find("accounts", "account", "6217000000000002");
        assertEquals(2, card.get("mId").getAsInt());
        // type 2 marks a bank-card account, against type 1 for the accounts MyzhifuboActivity
        // saves.
        assertEquals(2, card.get("type").getAsInt());
        assertEquals(212, card.get("bankType").getAsInt());
    }

    @Test
    public void h6_editTheCardIsRefusedWithAWrongCode() {
        loginAs(1);
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), MyYinlianActivity.class)
                .putExtra("type", "").putExtra("id", 202)
                .putExtra("json", "[" + server.find("accounts", "id", 202).deepCopy().toString().replace("}", ",\"bankName\":\"中国建设银行\"}") + "]");
        MyYinlianActivity form = Robolectric.buildActivity(MyYinlianActivity.class, edit).setup().get();
        assertTrue(visibleTexts(form).containsAll(java.util.Arrays.asList("中国建设银行", "6222020000000001", "张三")));
        type(form, R.id.id_my_hao_tv, "6222020000000009");
        // 12345 is a code that was never requested in this test.
        type(form, R.id.id_my_code_content_tv, "12345");
        form.findViewById(R.id.id_my_bank_save_tv).performClick();
        await();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The refused save leaves the stored account number at its old value.
        assertEquals("6222020000000001", server.find("accounts", "id", 202).get("account").getAsString());
    }
}
