/*
 * Drives registration end to end. A tap with empty fields asks for a phone, and the code button
 * sends the captcha answer and gets an SMS code. The inviter phone, industry and area are filled,
 * and the agreement link is checked. A tap after the register button's pause creates the user on
 * the server and signs them in. A second test checks that a wrong captcha gets no code and that a
 * member's phone is refused.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.cache.UserCache;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** F3: register with the captcha, the SMS code, an inviter, industries and an area. */
public class RegisterPersonActivityTest extends AccountTest {

    private static void type(RegisterPersonActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void f3_registerWithCaptchaCodeInviterIndustriesAndArea() {
        RegisterPersonActivity screen = Robolectric.buildActivity(RegisterPersonActivity.class).setup().get();
        await();
        // Records the first register tap, so the later sleep only waits out what is left of the
        // 4000 ms.
        long firstTap = System.currentTimeMillis();
        screen.findViewById(R.id.id_register_tv).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.id_register_username_et, "13900000003");
        type(screen, R.id.id_register_image_code_et, captchaAnswer());
        screen.findViewById(R.id.id_register_code_et).performClick();
        await();
        // The code request, second in the server log, carries the captcha answer as resultNum.
        assertTrue(server.log.get(1).contains("resultNum=" + captchaAnswer()));
        type(screen, R.id.id_register_verify_code_et, server.lastCode("13900000003"));
        // The second phone field holds the inviter, member 1's phone, which the inviterId of 1
        // checked below comes from.
        type(screen, R.id.id_register_username_too_et, "13800000001");

        screen.findViewById(R.id.id_my_industry_rl).performClick();
        assertEquals(ChooseIndustyActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Calls the static listener directly in place of a pick on the started industry screen;
        // 服务员 is the label and 11 the value stored as professionVal.
        ChooseIndustyActivity.selectionListener.onIndustySelected("服务员", "11");
        screen.findViewById(R.id.id_my_area_rl).performClick();
        confirmAreaWheel();
        assertEquals("北京市 北京市 朝阳区", ((TextView) screen.findViewById(R.id.id_my_area_tv)).getText().toString());

        screen.findViewById(R.id.id_login_no_psw_tv).performClick();
        Intent agreement = nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement link opens MyWebViewActivity with the same title string it uses to choose
        // its page.
        assertEquals(screen.getString(R.string.my_agreement), agreement.getStringExtra("webTitle"));

        // For example, if 1500 ms have passed since firstTap this sleeps 2500 ms, and Math.max
        // keeps the wait at zero once 4000 ms have passed.
        sleep(Math.max(0, 4000 - (System.currentTimeMillis() - firstTap))); // the register button takes one tap per 3 s
        screen.findViewById(R.id.id_register_tv).performClick();
        await();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // the new member's registration red packet comes up (A4 goes on from there)
        MyRedPackageActivityTest.shownOk();
        JsonObject user = server.find("users", "phone", "13900000003");
        assertEquals(1, user.get("inviterId").getAsInt());
        assertEquals("11", user.get("professionVal").getAsString());
        assertEquals("北京市 北京市 朝阳区", user.get("area").getAsString());
        // The session now belongs to the new user, so registration also logs in.
        assertEquals(user.get("mId").getAsString(), ClientApplication.mainUser.mId);
        // getUserAtt is expected to return 1 right after registering.
        assertEquals(1, UserCache.getUserAtt());
    }

    @Test
    public void f3_wrongCaptchaGetsNoCodeAndATakenPhoneIsRefused() {
        RegisterPersonActivity screen = Robolectric.buildActivity(RegisterPersonActivity.class).setup().get();
        await();
        type(screen, R.id.id_register_username_et, "13900000004");
        // 99 is expected not to match the captcha, so no code is issued for this phone, as the
        // null below shows.
        type(screen, R.id.id_register_image_code_et, "99");
        screen.findViewById(R.id.id_register_code_et).performClick();
        await();
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCode("13900000004"));

        // a new captcha on tap; the phone of a member can't register again
        screen.findViewById(R.id.id_register_image_code_tv).performClick();
        // Waits for the new captcha to load before typing on.
        await();
        type(screen, R.id.id_register_username_et, "13800000001");
        // 123456 was never issued, yet the expected toast is the taken-phone one, not a code
        // error.
        type(screen, R.id.id_register_verify_code_et, "123456");
        screen.findViewById(R.id.id_register_tv).performClick();
        await();
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
    }
}
