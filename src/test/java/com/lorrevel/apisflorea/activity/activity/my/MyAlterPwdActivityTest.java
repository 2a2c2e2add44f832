/*
 * Fills the three password fields of MyAlterPwdActivity, taps confirm and waits. fill builds a
 * fresh screen on every call. The tests cover the on-screen match rule, a successful change stored
 * on the server, and a refused old password.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** K2: change the password (MyAlterPwdActivity, from K1): old password, the new one twice. */
public class MyAlterPwdActivityTest extends AppTest {

    private MyAlterPwdActivity fill(String old, String first, String second) {
        MyAlterPwdActivity pwd = Robolectric.buildActivity(MyAlterPwdActivity.class).setup().get();
        ((EditText) pwd.findViewById(R.id.id_my_setting_now_pwd_et)).setText(old);
        ((EditText) pwd.findViewById(R.id.id_my_setting_now_pwd_new_et)).setText(first);
        ((EditText) pwd.findViewById(R.id.id_my_setting_now_pwd_new_too_et)).setText(second);
        pwd.findViewById(R.id.id_my_setting_affirm_tv).performClick();
        await();
        return pwd;
    }

    @Test
    public void k2_passwordIsChangedAfterTheTwoNewOnesMatch() {
        loginAs(1);
        fill("123456", "abc12345", "abc1234");
        assertEquals("2次密码需要一致", ShadowToast.getTextOfLatestToast());
        // A mismatch between the two new passwords is caught before any request, so the server log
        // stays empty.
        assertTrue(server.log.isEmpty());

        MyAlterPwdActivity pwd = fill("123456", "abc12345", "abc12345");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pwd.isFinishing());
        // The users table now holds the new password for member 1.
        assertEquals("abc12345", server.find("users", "mId", 1).get("passwd").getAsString());
    }

    @Test
    public void aWrongOldPasswordIsRefusedWithTheServersMessage() {
        loginAs(1);
        MyAlterPwdActivity pwd = fill("000000", "abc12345", "abc12345");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(pwd.isFinishing());
        // On a refused old password the server message is shown, the screen stays open, and the
        // stored password keeps its old value.
        assertEquals("123456", server.find("users", "mId", 1).get("passwd").getAsString());
    }
}
