/*
 * Walks the quick enrolment form from start to submit, and checks which inputs it refuses before
 * anything is stored. Opening the form fetches a picture code first. The SMS code can only be sent
 * once the picture code is entered. The submit button checks the name, then the code's length,
 * then the code itself through the server. A successful submit stores a lead in the
 * quickEnrolments table and shows a popup whose OK button closes the form. The class extends
 * AccountTest for captchaAnswer().
 */
package com.lorrevel.apisflorea.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.activity.activity.my.AccountTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** B4: the quick enrolment form sends a name + phone lead checked with the picture and SMS codes. */
public class HomeRapidInductionActivityTest extends AccountTest {

    /**
     * captchaAnswer() supplies the picture code the server last issued, which the SMS request must
     * carry.
     */
    private void enterPictureCode(HomeRapidInductionActivity form) {
        ((EditText) form.findViewById(R.id.id_register_image_code_et)).setText(captchaAnswer());
    }

    @Test
    public void b4_quickEnrolmentSendsTheLeadAndShowsTheSuccessDialog() {
        HomeRapidInductionActivity form = Robolectric.buildActivity(HomeRapidInductionActivity.class).setup().get();
        await();
        // The first request on opening is the picture code fetch.
        assertTrue(server.log.get(0).startsWith("imageVerCodeCtr/getImageVerificationCode.app"));

        form.findViewById(R.id.id_my_atonce_bt).performClick();
        // An empty name is refused locally before anything else is checked.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.id_my_attestation_name_et)).setText("张三");
        ((EditText) form.findViewById(R.id.id_register_username_et)).setText("13812345678");
        enterPictureCode(form);
        // Clicking this view sends the SMS code request, which is logged with type=enroll.
        form.findViewById(R.id.id_register_code_et).performClick();
        await();
        assertTrue(server.log.get(server.log.size() - 1).contains("type=enroll"));
        ((EditText) form.findViewById(R.id.id_my_code_et)).setText(server.lastCode("13812345678"));

        form.findViewById(R.id.id_my_sex_ll).performClick();
        AlertDialog sexDialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the sex dialog is 女. The choice only reaches the form once the positive button
        // is pressed.
        shadowOf(sexDialog).clickOnItem(1);
        sexDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await();
        assertEquals("女", ((TextView) form.findViewById(R.id.id_my_attestation_sex_et)).getText().toString());

        form.findViewById(R.id.id_my_choose_city_rl).performClick();
        PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) ((ViewGroup) wheel.getContentView()).getChildAt(0)).getChildAt(2).performClick(); // 确定
        // Confirming the wheel without turning it keeps its default place, written as province,
        // city and district joined by spaces.
        assertEquals("北京市 北京市 朝阳区", ((TextView) form.findViewById(R.id.id_my_adress)).getText().toString());

        form.findViewById(R.id.id_my_atonce_bt).performClick();
        await();
        // The stored lead is found by its phone number. Each field the form filled is checked
        // against it, including "moudle" as the server stores it.
        JsonObject lead = server.find("quickEnrolments", "phone", "13812345678");
        assertEquals("张三", lead.get("name").getAsString());
        assertEquals("enroll", lead.get("moudle").getAsString());
        assertEquals("女", lead.get("sex").getAsString());
        assertEquals("北京市 北京市 朝阳区", lead.get("address").getAsString());
        // The latest popup is now the success one, shown only after the lead was stored.
        PopupWindow success = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(success.isShowing());
        success.getContentView().findViewById(R.id.id_tv_ok).performClick();
        // Pressing OK in the success popup finishes the form.
        assertTrue(form.isFinishing());
    }

    @Test
    public void aWrongPictureOrSmsCodeIsRefusedWithTheServersMessage() {
        HomeRapidInductionActivity form = Robolectric.buildActivity(HomeRapidInductionActivity.class).setup().get();
        await();
        ((EditText) form.findViewById(R.id.id_my_attestation_name_et)).setText("张三");
        ((EditText) form.findViewById(R.id.id_register_username_et)).setText("13812345678");
        // No picture code has been entered yet, so the SMS request is refused with the server's
        // message.
        form.findViewById(R.id.id_register_code_et).performClick();
        await();
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        // Because it was refused, no SMS code was issued for the phone.
        assertNull(server.lastCode("13812345678"));

        enterPictureCode(form);
        form.findViewById(R.id.id_register_code_et).performClick();
        await();
        ((EditText) form.findViewById(R.id.id_my_code_et)).setText("12345");
        form.findViewById(R.id.id_my_atonce_bt).performClick();
        // A 5-digit code is refused with no await, so the length rule is checked on the device
        // before any request.
        assertEquals("请输入6位数字验证码", ShadowToast.getTextOfLatestToast());

        // This picks a 6-digit code that is certain to differ from the one sent: if the sent code
        // is 000000, 111111 is used; otherwise 000000.
        String wrong = server.lastCode("13812345678").equals("000000") ? "111111" : "000000";
        ((EditText) form.findViewById(R.id.id_my_code_et)).setText(wrong);
        form.findViewById(R.id.id_my_atonce_bt).performClick();
        await();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The refused submit stores no lead and leaves the form open.
        assertTrue(server.table("quickEnrolments").size() == 0);
        assertFalse(form.isFinishing());
    }
}
