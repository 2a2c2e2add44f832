/*
 * Drives the personal-center screen with Robolectric against the test server. Each test logs in,
 * builds the activity, fills its fields, taps 保存 and then checks the latest toast and the user
 * record on the server. The first test also follows the attestation row and uploads a gallery
 * photo before saving, so the stored picture URL must serve the picked bytes. The other two tests
 * cover an age too large for an int and a save made before the member's info has been loaded.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** F7: edit the personal info and the avatar (a gallery picture, uploaded). */
public class MyPersonCenterActivityTest extends AccountTest {

    @Test
    public void f7_editInfoAndUploadANewAvatar() throws Exception {
        // loginWithInfo is used here, unlike loginAs in the last test, so the screen opens showing
        // the member's stored details that the next line checks.
        loginWithInfo(1);
        MyPersonCenterActivity screen = Robolectric.buildActivity(MyPersonCenterActivity.class).setup().get();
        assertTrue(visibleTexts(screen).containsAll(java.util.Arrays.asList("张三", "小张", "13800000001", "男", "28", "未认证")));
        screen.findViewById(R.id.id_my_attestation_ll).performClick();
        assertEquals(MyNewAttestationActivity.class.getName(), nextStarted().getComponent().getClassName());

        EditText name = screen.findViewById(R.id.id_my_name_et);
        name.setText(" ");
        // A name of one space counts as empty, and the toast is read without await, so the refusal
        // happens before any request is sent.
        tapThrottled(screen.getWindow().getDecorView(), "保存", 2000);
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.id_my_setting_work_tv).performClick();
        // pickPhoto supplies these bytes as the chosen picture, and await lets the upload finish
        // before its toast is read and before the save sends the picture along.
        pickPhoto(screen, false, "avatar-bytes");
        await();
        assertEquals("上传照片成功", ShadowToast.getTextOfLatestToast());
        name.setText("张三丰");
        ((EditText) screen.findViewById(R.id.id_my_nicheng_et)).setText("三丰");
        ((EditText) screen.findViewById(R.id.id_my_age_tv)).setText("30");
        tapThrottled(screen.getWindow().getDecorView(), "保存", 2000);
        await();

        assertEquals("信息保存成功!", ShadowToast.getTextOfLatestToast());
        JsonObject user = server.find("users", "mId", 1);
        assertEquals("张三丰", user.get("name").getAsString());
        assertEquals("三丰", user.get("nickName").getAsString());
        assertEquals(30, user.get("age").getAsInt());
        // sex was not edited, so it keeps the value 1 that came with the member's info.
        assertEquals(1, user.get("sex").getAsInt());
        // the avatar is the uploaded file, served by the server
        String picture = user.get("picture").getAsString();
        // The upload must be tagged type=userHeadPic, and fetching the saved picture URL must
        // return exactly the picked bytes, which ties the stored avatar to this upload.
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("file/upload?") && l.contains("type=userHeadPic")));
        assertEquals("avatar-bytes", new String(new java.net.URL(picture).openStream().readAllBytes(), "UTF-8"));
    }

    @Test
    public void f7_anAgeBeyondIntRangeIsRejected() {
        loginWithInfo(1);
        MyPersonCenterActivity screen = Robolectric.buildActivity(MyPersonCenterActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.id_my_age_tv)).setText("99999999999");
        // 99999999999 is larger than Integer.MAX_VALUE (2147483647), so the age is refused with a
        // toast instead of being sent.
        tapThrottled(screen.getWindow().getDecorView(), "保存", 2000);
        assertEquals("请输入正确的年龄", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void f7_saveBeforeTheInfoIsLoaded() {
        // Only loginAs is called here, and a save made before the details arrive must still
        // succeed and store the typed name.
        loginAs(1);
        MyPersonCenterActivity screen = Robolectric.buildActivity(MyPersonCenterActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.id_my_name_et)).setText("张三丰");
        tapThrottled(screen.getWindow().getDecorView(), "保存", 2000);
        await();
        assertEquals("信息保存成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("张三丰", server.find("users", "mId", 1).get("name").getAsString());
    }
}
