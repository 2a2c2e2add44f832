/*
 * Tests the education list of resume 301, opened through ResumeTest's open with the id extra. The
 * first test edits the major of the second entry. It then adds a third entry, checking that a save
 * without a start date is refused and that the level wheel's default, the picked dates and the
 * major all reach the server's ebm array. The second test uses the delete screen to remove the
 * first entry.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** G8: the education of a resume (MyResumeEducationExperienceActivity, from G3 with id): add, edit, delete. */
public class MyResumeEducationExperienceActivityTest extends ResumeTest {

    @Test
    public void g8_editThenAddEducation() {
        loginAs(1);
        MyResumeEducationExperienceActivity list = open(MyResumeEducationExperienceActivity.class, new Intent().putExtra("id", 301));
        assertTrue(visibleTexts(list).containsAll(java.util.Arrays.asList("广州市第一中学", "广州旅游职业学院", "大专 酒店管理")));

        ((ListView) list.findViewById(R.id.id_my_resume_xlv)).performItemClick(null, 2, 0);
        // Position 2 opens 广州旅游职业学院, the entry stored second in ebm, and nextStarted hands its
        // intent to the details screen.
        MyResumeEducationDetailsActivity edit = Robolectric.buildActivity(MyResumeEducationDetailsActivity.class, nextStarted()).setup().get();
        assertEquals("广州旅游职业学院", ((TextView) edit.findViewById(R.id.id_my_attestation_name_et)).getText().toString());
        ((EditText) edit.findViewById(R.id.id_my_industry_job_tv)).setText("旅游管理");
        tapThrottled(edit.getWindow().getDecorView(), "保存", 2000);
        await();   // sent to " resume/updateEducationalBackground.app", leading space and all
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonArray ebm = server.find("resumes", "id", 301).getAsJsonArray("ebm");
        // Index 1 of ebm is the entry just edited.
        assertEquals("旅游管理", ebm.get(1).getAsJsonObject().get("major").getAsString());

        list.findViewById(R.id.rl).performClick();   // 新增教育经历
        MyResumeEducationDetailsActivity add = Robolectric.buildActivity(MyResumeEducationDetailsActivity.class, nextStarted()).setup().get();
        ((EditText) add.findViewById(R.id.id_my_attestation_name_et)).setText("华南理工大学");
        tapThrottled(add.getWindow().getDecorView(), "保存", 2000);
        // The save is refused locally while the start date is empty.
        assertEquals("入学时间不能为空", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.id_my_time_rl).performClick();
        // The pick 2017, 9, 1 is later stored as 2017-09-01 in timeStartCh.
        pickDate(add, 2017, 9, 1);
        add.findViewById(R.id.id_my_time_2_rl).performClick();
        pickDate(add, 2019, 6, 30);
        add.findViewById(R.id.id_my_job_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();   // the level wheel's default
        ((EditText) add.findViewById(R.id.id_my_industry_job_tv)).setText("工商管理");
        tapThrottled(add.getWindow().getDecorView(), "保存", 2000);
        await();
        assertTrue(add.isFinishing());
        // ebm was read before the add and now holds 3 entries, so the server updated that same
        // array in place; the wheel's default level is stored as 本科.
        assertEquals(3, ebm.size());
        assertEquals("本科", ebm.get(2).getAsJsonObject().get("educational").getAsString());
        assertEquals("2017-09-01", ebm.get(2).getAsJsonObject().get("timeStartCh").getAsString());
        assertEquals("工商管理", ebm.get(2).getAsJsonObject().get("major").getAsString());
    }

    @Test
    public void g8_deleteEducation() {
        loginAs(1);
        MyResumeEducationExperienceActivity list = open(MyResumeEducationExperienceActivity.class, new Intent().putExtra("id", 301));
        list.findViewById(R.id.com_txbtn_right).performClick();   // 删除
        MyResumeEducationDelectActivity deleting = Robolectric.buildActivity(MyResumeEducationDelectActivity.class, nextStarted()).setup().get();
        assertTrue(visibleTexts(deleting).contains("广州市第一中学"));
        ((ListView) deleting.findViewById(R.id.id_my_resume_xlv)).performItemClick(null, 1, 0);
        await();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        JsonArray ebm = server.find("resumes", "id", 301).getAsJsonArray("ebm");
        // Deleting position 1 removes 广州市第一中学 and leaves 广州旅游职业学院 as the only entry, at index 0.
        assertEquals(1, ebm.size());
        assertEquals("广州旅游职业学院", ebm.get(0).getAsJsonObject().get("schoolName").getAsString());
    }
}
