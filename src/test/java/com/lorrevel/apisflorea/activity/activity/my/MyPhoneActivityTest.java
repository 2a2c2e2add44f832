/*
 * Tests rebinding the member's phone. The test requests an SMS code for a new number and reads
 * that code from the test server. It then shows that a code one character short is refused before
 * any request, and confirms with the full code. A successful change stores the new phone, clears
 * the logged-in user and starts the login screen while this screen finishes.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** K3: change the bound phone with an SMS code (MyPhoneActivity; nothing in the app starts it, so the test does). */
public class MyPhoneActivityTest extends AppTest {

    @Test
    public void k3_newPhoneIsBoundWithItsCodeAndTheUserIsLoggedOut() {
        loginAs(1);
        MyPhoneActivity phone = Robolectric.buildActivity(MyPhoneActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.id_register_username_et)).setText("13900000009");
        phone.findViewById(R.id.id_register_code_et).performClick();
        await();
        // server.lastCode gives the code the server issued for this number, and the await before
        // it lets the send request arrive.
        String code = server.lastCode("13900000009");

        EditText codeField = phone.findViewById(R.id.id_register_verify_code_et);
        // Dropping the first character leaves a six-digit code with five digits, which the screen
        // rejects locally with the six-digit toast.
        codeField.setText(code.substring(1));
        phone.findViewById(R.id.id_my_setting_phone_affirm_tv).performClick();
        assertEquals("请输入6位数字验证码", ShadowToast.getTextOfLatestToast());

        codeField.setText(code);
        phone.findViewById(R.id.id_my_setting_phone_affirm_tv).performClick();
        await();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000009", server.find("users", "mId", 1).get("phone").getAsString());
        assertNull(ClientApplication.mainUser);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(phone.isFinishing());
    }
}
