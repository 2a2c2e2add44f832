/*
 * Drives SMS-code login. typePhoneAndAskForCode builds the screen, enters a phone number, taps the
 * code button and waits for the server. The tests read the issued code through server.lastCode and
 * then check where login leads. An incomplete profile opens MyPerfectMessageActivity with the
 * login JSON; a complete one only closes the screen. Either way the member ends up in
 * ClientApplication.mainUser and UserCache.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.cache.UserCache;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** F2: log in with the SMS code the server sends. */
public class LoginActivityTest extends AccountTest {

    private LoginActivity typePhoneAndAskForCode(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(phone);
        // The tap asks the server for a code. await lets its reply arrive, so the countdown or the
        // error toast is in place when the caller looks.
        login.findViewById(R.id.id_register_code_et).performClick();
        await();
        return login;
    }

    @Test
    public void f2_loginWithTheSmsCodeOpensTheProfileForm() {
        LoginActivity login = typePhoneAndAskForCode("13800000002");
        assertTrue(server.log.get(0).startsWith("verification/getVerificationNotCodeByApp?"));
        // the code button counts down
        assertTrue(visibleTexts(login).contains("59秒") || visibleTexts(login).contains("60秒"));

        login.findViewById(R.id.id_login_login_tv).performClick();
        // With the code field still empty, login is stopped on the screen with a prompt.
        assertEquals("请输入动态密码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.id_register_username_et)).setText(server.lastCode("13800000002"));
        // Logging in with the issued code goes to the server, and await waits for that reply
        // before the next screen is checked.
        login.findViewById(R.id.id_login_login_tv).performClick();
        await();
        // the profile is not complete yet (attestation 0): the basic profile form gets the login json
        Intent next = nextStarted();
        assertEquals(MyPerfectMessageActivity.class.getName(), next.getComponent().getClassName());
        // The JSON handed on carries mId as the string "2", which matches mainUser.mId below.
        assertTrue(next.getStringExtra("json").contains("\"mId\":\"2\""));
        assertEquals("2", ClientApplication.mainUser.mId);
        // The cache holds the same JSON as the intent. Attestation 0 is the incomplete state that
        // sent the member to the profile form.
        assertEquals(next.getStringExtra("json"), UserCache.getJson());
        assertEquals(0, UserCache.getUserAtt());
        assertTrue(login.isFinishing());
    }

    @Test
    public void f2_wrongCodeAndUnknownPhoneAreRefused() {
        LoginActivity login = typePhoneAndAskForCode("13900000009");
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // An unregistered phone gets no code, so lastCode returns null for it.
        assertNull(server.lastCode("13900000009"));

        ((EditText) login.findViewById(R.id.username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.id_register_username_et)).setText("000000");
        login.findViewById(R.id.id_login_login_tv).performClick();
        await();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code leaves no member logged in.
        assertNull(ClientApplication.mainUser);
    }

    @Test
    public void f2_aMemberWithACompleteProfileIsLoggedInAndTheScreenCloses() {
        // An empty redPackets table makes the red packet query, the last request, find nothing, so
        // no further screen opens.
        server.tables.put("redPackets", new com.google.gson.JsonArray());
        LoginActivity login = typePhoneAndAskForCode("13800000001");
        ((EditText) login.findViewById(R.id.id_register_username_et)).setText(server.lastCode("13800000001"));
        login.findViewById(R.id.id_login_login_tv).performClick();
        await();
        // no red packets wait for him: nothing more to show
        assertTrue(server.log.get(server.log.size() - 1).startsWith("rp/queryRPList.app?"));
        // Attestation 1 is the case where no profile form opens and the screen just finishes.
        assertEquals(1, UserCache.getUserAtt());
        assertEquals("1", ClientApplication.mainUser.mId);
        assertTrue(login.isFinishing());
    }
}
