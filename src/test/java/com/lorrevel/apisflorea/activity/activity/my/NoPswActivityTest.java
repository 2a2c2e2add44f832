/*
 * Walks the forgotten-password screen. The captcha answer from AccountTest and the phone are
 * typed, and the code button asks the server for a code with type findback. A reset with two
 * different passwords is refused with a toast. A matching pair changes the stored password and
 * finishes the screen.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** F4: reset a forgotten password with the captcha and the SMS code. */
public class NoPswActivityTest extends AccountTest {

    @Test
    public void f4_resetThePasswordWithCaptchaAndCode() {
        NoPswActivity screen = Robolectric.buildActivity(NoPswActivity.class).setup().get();
        // The captcha answer is typed only after the screen's load has been awaited.
        await();
        ((EditText) screen.findViewById(R.id.id_register_image_code_et)).setText(captchaAnswer());
        ((EditText) screen.findViewById(R.id.id_register_username_et)).setText("13800000001");
        screen.findViewById(R.id.id_register_code_tv).performClick();
        await();
        // Index 1 is the second request the server logged, which the test expects to be the code
        // request carrying type=findback.
        assertTrue(server.log.get(1).contains("type=findback"));
        ((EditText) screen.findViewById(R.id.id_verify_et)).setText(server.lastCode("13800000001"));
        ((EditText) screen.findViewById(R.id.id_pwd_no_et)).setText("abc1234");
        ((EditText) screen.findViewById(R.id.id_pwd_no_too_et)).setText("abc123");
        screen.findViewById(R.id.id_revise_tv).performClick();
        // abc1234 and abc123 differ, so the reset is refused with this toast.
        assertEquals("请确认密码和新密码一致！", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.id_pwd_no_too_et)).setText("abc1234");
        screen.findViewById(R.id.id_revise_tv).performClick();
        await();
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The stored passwd must equal the typed text.
        assertEquals("abc1234", server.find("users", "mId", 1).get("passwd").getAsString());
        assertTrue(screen.isFinishing());
    }
}
