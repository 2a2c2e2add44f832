/*
 * Drives the two-step profile completion. F5 seeds the user cache with user 2's record and passes
 * the login JSON as the json extra, so the first screen opens prefilled. It checks the refusal for
 * an empty education field, then fills education, address, major and area. After save it expects
 * the next screen with the member id, and the attestation flag set both on the server and in the
 * cache. F5b checks that skip starts MainActivity and that a salary range whose upper bound is
 * lower is refused. It then fills the area, industry and remaining fields and checks the stored
 * resume.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.activity.MainActivity;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.cache.UserCache;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** F5 (basic profile after the first login) and F5b (job intention). */
public class MyPerfectMessageActivityTest extends AccountTest {

    @Test
    public void f5_completeTheBasicProfilePrefilledFromTheCache() {
        // The cache is seeded before the activity is built, and the name and sex fields are then
        // shown prefilled from it.
        UserCache.saveUser(server.find("users", "mId", 2).toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPerfectMessageActivity.class)
                .putExtra("json", server.loginJson(2));
        MyPerfectMessageActivity screen = Robolectric.buildActivity(MyPerfectMessageActivity.class, intent).setup().get();
        assertEquals("李四", ((EditText) screen.findViewById(R.id.id_my_attestation_name_et)).getText().toString());
        assertEquals("女", ((TextView) screen.findViewById(R.id.id_my_attestation_sex_et)).getText().toString());

        screen.findViewById(R.id.id_my_message_next_tv).performClick();
        assertEquals("学历不能为空", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.id_my_attestation_education_background_et).performClick();
        // The education dialog is confirmed without scrolling, and the server later stores its
        // choice as 本科.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        ((EditText) screen.findViewById(R.id.id_my_attestation_Detaile_detailed_adress_et)).setText("朝阳路1号");
        ((EditText) screen.findViewById(R.id.id_my_attestation_Detaile_major_et)).setText("会计");
        screen.findViewById(R.id.id_my_choose_city_rl).performClick();
        // Both tests confirm the area wheel untouched and store the same three-part area, so this
        // is the wheel's starting choice.
        confirmAreaWheel();
        screen.findViewById(R.id.id_my_message_next_tv).performClick();
        await();

        assertEquals("上传成功!", ShadowToast.getTextOfLatestToast());
        Intent next = nextStarted();
        assertEquals(MyPerfectMessageNextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("mId", 0));
        JsonObject user = server.find("users", "mId", 2);
        assertEquals("本科", user.get("education").getAsString());
        assertEquals("北京市 北京市 朝阳区", user.get("area").getAsString());
        assertEquals("会计", user.get("specialty").getAsString());
        // The save adds no email field to the user record, since none was entered.
        assertFalse(user.has("email"));
        assertEquals(1, user.get("attestation").getAsInt());
        assertEquals(1, UserCache.getUserAtt());
        // Saving also leaves the logged-in main user set to member "2".
        assertEquals("2", ClientApplication.mainUser.mId);
    }

    @Test
    public void f5b_setTheJobIntentionOrSkipIt() {
        // This test never logs in; the member id reaches the screen only through this extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPerfectMessageNextActivity.class).putExtra("mId", 2);
        MyPerfectMessageNextActivity screen = Robolectric.buildActivity(MyPerfectMessageNextActivity.class, intent).setup().get();
        click(screen.getWindow().getDecorView(), "跳过");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        ((EditText) screen.findViewById(R.id.stock_now_et)).setText("5000");
        ((EditText) screen.findViewById(R.id.stock_now_two_et)).setText("3000");
        screen.findViewById(R.id.id_my_message_next_tv).performClick();
        // 5000 to 3000 puts the lower bound above the upper, so the range is refused.
        assertEquals("期望薪资范围不正确!", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.stock_now_two_et)).setText("8000");
        screen.findViewById(R.id.id_my_agreement_address_ll).performClick();
        confirmAreaWheel();
        screen.findViewById(R.id.id_my_prefect_rl).performClick();
        // The industry choice comes back through the static selectionListener, which the test
        // calls directly with a label and an id list.
        assertEquals(ChooseIndustyActivity.class.getName(), nextStarted().getComponent().getClassName());
        ChooseIndustyActivity.selectionListener.onIndustySelected("服务员+普工", "11,21");
        ((EditText) screen.findViewById(R.id.id_my_attestation_education_background_et)).setText("3");
        ((EditText) screen.findViewById(R.id.id_my_attestation_Detaile_major_et)).setText("某餐厅");
        ((EditText) screen.findViewById(R.id.id_my_one_ju_et)).setText("踏实肯干");
        screen.findViewById(R.id.id_my_message_next_tv).performClick();
        await();

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        JsonObject resume = server.where("resumes", "mId", 2).get(0);
        // The two bounds are joined with a hyphen into a single wage string.
        assertEquals("5000-8000", resume.get("wantWage").getAsString());
        // The ids from the listener are stored as professionVal.
        assertEquals("11,21", resume.get("professionVal").getAsString());
        assertEquals("北京市 北京市 朝阳区", resume.get("jobIntention").getAsString());
        assertEquals("踏实肯干", resume.get("personalAdvantage").getAsString());
        // A successful submit both starts MainActivity and finishes this screen.
        assertTrue(screen.isFinishing());
    }
}
