/*
 * Drives the full attestation form in Robolectric against the test server reached through
 * AccountTest, logging in with profile info first so the form opens prefilled. The first test
 * walks the form end to end: a captcha then an SMS code request, a rejected short ID number, a
 * portrait upload, the area wheel and text fields, then save. It then checks the stored user
 * record and that the screen closes. The second test saves and recreates the activity to check
 * that the uploaded portrait URL survives in the state bundle. It then makes the upload endpoint
 * throw, so the next pick ends in the failure toast.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** F9: the full (legacy) attestation form: captcha and SMS code to the phone, ID number, portrait, school, address. */
public class MyAttestationActivityTest extends AccountTest {

    @Test
    public void f9_fillInTheFullAttestationForm() throws Exception {
        loginWithInfo(1);
        MyAttestationActivity screen = Robolectric.buildActivity(MyAttestationActivity.class).setup().get();
        await();
        assertTrue(visibleTexts(screen).containsAll(java.util.Arrays.asList("张三", "13800000001", "男", "28")));
        ((EditText) screen.findViewById(R.id.id_register_image_code_et)).setText(captchaAnswer());
        screen.findViewById(R.id.id_my_attestation_code_tv).performClick();
        await();
        // The SMS request must be the second logged request (index 1) and carry type=verify;
        // afterwards the server holds a six-digit code for that phone.
        assertTrue(server.log.get(1).startsWith("verification/getVerificationCode.app?") && server.log.get(1).contains("type=verify"));
        assertEquals(6, server.lastCode("13800000001").length());

        EditText idCard = screen.findViewById(R.id.id_my_attestation_identity_et);
        idCard.setText("1101051949");
        // Ten digits is not a valid ID length, so saving is refused locally with a toast. The
        // later save tap also goes through tapThrottled with 2000, so the two taps are spaced
        // apart.
        tapThrottled(screen.getWindow().getDecorView(), "保存", 2000);
        assertEquals("身份证号码不正确", ShadowToast.getTextOfLatestToast());

        // An 18-character number ending in X is accepted, and it is set here so the final save
        // carries it.
        idCard.setText("11010519491231002X");
        screen.findViewById(R.id.id_my_attestation_picture_iv).performClick();
        pickPhoto(screen, false, "portrait");
        // The test polls up to 10000 ms for the upload's success toast rather than relying on a
        // single await.
        awaitUntil(() -> "上传照片成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        screen.findViewById(R.id.id_my_choose_city_rl).performClick();
        confirmAreaWheel();
        ((EditText) screen.findViewById(R.id.id_my_attestation_Detaile_detailed_adress_et)).setText("朝阳路1号");
        ((EditText) screen.findViewById(R.id.id_my_attestation_Detaile_school_et)).setText("北京大学");
        tapThrottled(screen.getWindow().getDecorView(), "保存", 2000);
        await();

        assertEquals("上传成功!", ShadowToast.getTextOfLatestToast());
        JsonObject user = server.find("users", "mId", 1);
        assertEquals("11010519491231002X", user.get("idCard").getAsString());
        assertEquals("北京大学", user.get("school").getAsString());
        // The area is stored as three parts joined by single spaces, exactly as confirmAreaWheel
        // picked them.
        assertEquals("北京市 北京市 朝阳区", user.get("area").getAsString());
        assertTrue(user.get("picture").getAsString().startsWith("http://127.0.0.1:"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void f9_aRotatedFormKeepsItsPortrait_andAnUnreadableUploadAnswerIsAFailure() throws Exception {
        loginWithInfo(1);
        ActivityController<MyAttestationActivity> controller = Robolectric.buildActivity(MyAttestationActivity.class).setup();
        await();
        controller.get().findViewById(R.id.id_my_attestation_picture_iv).performClick();
        pickPhoto(controller.get(), false, "portrait");
        awaitUntil(() -> "上传照片成功".equals(ShadowToast.getTextOfLatestToast()), 10000);

        Bundle saved = new Bundle();
        // The state must be saved before recreate so the bundle can be inspected; the portrait URL
        // is kept under the key imagePicture.
        controller.saveInstanceState(saved);
        assertTrue(saved.getString("imagePicture").startsWith("http://127.0.0.1:"));
        // Writing the bundle into a Parcel shows that everything in the saved state can be
        // parceled; the parcel is only written and recycled, never read back.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved); // as the system does with the state of a stopped screen
        parcel.recycle();
        // recreate builds a new activity from the saved state, so every later step goes through
        // controller.get() rather than an old reference.
        controller.recreate();
        await();

        // From here the upload handler throws, and the test expects the app to report this as a
        // failed upload.
        server.on("file/upload", r -> {
            throw new IllegalStateException("the upload store is down");
        });
        controller.get().findViewById(R.id.id_my_attestation_picture_iv).performClick();
        pickPhoto(controller.get(), false, "portrait");
        awaitUntil(() -> "上传照片失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }
}
