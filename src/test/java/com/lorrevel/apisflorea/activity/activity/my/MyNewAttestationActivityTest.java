/*
 * Drives the real-name verification screen for user 1. A bad ID number is refused, and both
 * ID-card photos are uploaded, with the pick flag true for the front and false for the back. The
 * save then stores the number and both picture URLs. A person-center activity is built first so
 * the test can check that it closes too. A second test shows that a fifteen-digit number passes
 * the same check without any photos.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** F8: verify the real name with the ID number and both ID-card photos (camera and gallery). */
public class MyNewAttestationActivityTest extends AccountTest {

    /**
     * Waits up to 10000 ms for the toast and then clears the toasts, so the second upload's
     * identical toast is not mistaken for the first.
     */
    private static void awaitToast(String text) {
        awaitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
        ShadowToast.reset();
    }

    @Test
    public void f8_verifyTheRealNameWithIdPhotos() throws Exception {
        loginWithInfo(1);
        MyPersonCenterActivity personCenter = Robolectric.buildActivity(MyPersonCenterActivity.class).setup().get();
        MyNewAttestationActivity screen = Robolectric.buildActivity(MyNewAttestationActivity.class).setup().get();
        assertEquals("张三", ((EditText) screen.findViewById(R.id.id_my_nicheng_et)).getText().toString());
        EditText idCard = screen.findViewById(R.id.id_my_identity_et);
        idCard.setText("110105194912310021");
        screen.findViewById(R.id.id_my_attestaion_ok_acb).performClick();
        // This 18-digit number is refused, while the same number ending in X passes later.
        assertEquals("身份证号码不正确", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.id_my_attestation_identity_card_on_tv).performClick();
        pickPhoto(screen, true, "front");
        awaitToast("上传照片成功");
        screen.findViewById(R.id.id_my_attestation_identity_card_out_tv).performClick();
        pickPhoto(screen, false, "back");
        awaitToast("上传照片成功");
        idCard.setText("11010519491231002X");
        screen.findViewById(R.id.id_my_attestaion_ok_acb).performClick();
        await();

        assertEquals("上传成功!", ShadowToast.getTextOfLatestToast());
        JsonObject user = server.find("users", "mId", 1);
        assertEquals("11010519491231002X", user.get("idCard").getAsString());
        String front = user.get("idCardFrontPic").getAsString();
        String back = user.get("idCardVersoPic").getAsString();
        assertTrue(front.startsWith("http://127.0.0.1:"));
        // Different URLs show that each photo was uploaded and stored on its own.
        assertNotEquals(front, back);
        // the person center closes on the verification's event
        assertTrue(screen.isFinishing());
        // The person center is never clicked; it closes on the verification event, so it has to
        // exist before the save.
        assertTrue(personCenter.isFinishing());
    }

    @Test
    public void f8_aFifteenDigitIdNumberIsAccepted() {
        loginWithInfo(1);
        MyNewAttestationActivity screen = Robolectric.buildActivity(MyNewAttestationActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.id_my_identity_et)).setText("110105491231002");   // issued before 2000
        screen.findViewById(R.id.id_my_attestaion_ok_acb).performClick();
        await();
        // No photos are picked here, yet the save succeeds.
        assertEquals("上传成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("110105491231002", server.find("users", "mId", 1).get("idCard").getAsString());
    }
}
