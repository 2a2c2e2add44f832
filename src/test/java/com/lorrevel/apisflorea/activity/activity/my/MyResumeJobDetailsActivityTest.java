/*
 * Tests the work-experience form in the two modes chosen by the type extra. In update mode it
 * loads entry 312 of resume 301 and saves an edited job name. In add mode, with EducationId -1, it
 * creates the first entry on resume 302. The add test walks the local checks in order: first the
 * company name, then the end date against the start date. Only then is the industry pick handed
 * back from the chooser and the form saved.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** G7: add or edit a work experience (MyResumeJobDetailsActivity, from G6 with id, type and EducationId). */
public class MyResumeJobDetailsActivityTest extends ResumeTest {

    private static String text(MyResumeJobDetailsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void g7_editLoadsTheEntryWithItsIndustriesAndSavesIt() {
        loginAs(1);
        Intent intent = new Intent().putExtra("id", 301).putExtra("type", "update").putExtra("EducationId", 312);
        MyResumeJobDetailsActivity edit = open(MyResumeJobDetailsActivity.class, intent);
        assertEquals("好食餐厅", text(edit, R.id.id_my_attestation_name_et));
        assertEquals("2019-07-01", text(edit, R.id.id_my_time_job_tv));
        assertEquals("领班", text(edit, R.id.id_my_job_et));
        // Industries are shown as names joined with +, while the server keeps their ids, 11,12,
        // which the save leaves unchanged.
        assertEquals("服务员+厨师", text(edit, R.id.id_my_industry_job_tv));

        ((EditText) edit.findViewById(R.id.id_my_job_et)).setText("楼面经理");
        edit.findViewById(R.id.com_txbtn_right).performClick();   // 保存
        await();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // Entry 312 is index 1 of resume 301's wm array.
        JsonObject saved = server.find("resumes", "id", 301).getAsJsonArray("wm").get(1).getAsJsonObject();
        assertEquals("楼面经理", saved.get("jobName").getAsString());
        assertEquals("11,12", saved.get("professionVal").getAsString());
    }

    @Test
    public void g7_addChecksTheFormThenSaves() {
        loginAs(1);
        Intent intent = new Intent().putExtra("id", 302).putExtra("type", "add").putExtra("EducationId", -1);
        MyResumeJobDetailsActivity add = open(MyResumeJobDetailsActivity.class, intent);
        tapThrottled(add.getWindow().getDecorView(), "保存", 2000);
        assertEquals("公司名称不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.id_my_attestation_name_et)).setText("长安电子厂");
        add.findViewById(R.id.id_my_time_rl).performClick();
        pickDate(add, 2020, 3, 1);
        add.findViewById(R.id.id_my_time_2_rl).performClick();
        // An end date of 2019-01-01, before the 2020-03-01 start, is refused with a toast.
        pickDate(add, 2019, 1, 1);
        tapThrottled(add.getWindow().getDecorView(), "保存", 2000);
        assertEquals("离职时间不能大于入职时间", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.id_my_time_2_rl).performClick();
        pickDate(add, 2021, 5, 31);
        ((EditText) add.findViewById(R.id.id_my_job_et)).setText("普工");
        ((EditText) add.findViewById(R.id.stock_now_et)).setText("流水线装配");
        // 流水线装配 is 5 characters against a 3000-character limit.
        assertEquals("5/3000", text(add, R.id.id_resume_tv));
        add.findViewById(R.id.id_my_industry_rl).performClick();
        assertEquals(ChooseIndustyActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Calling the chooser's static selectionListener delivers the names 普工+质检 and the ids
        // 21,22 to this form, and the server stores the ids.
        ChooseIndustyActivity.selectionListener.onIndustySelected("普工+质检", "21,22");   // F6 hands the pick back
        tapThrottled(add.getWindow().getDecorView(), "保存", 2000);
        await();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Resume 302 had no work entries, so the new entry is at wm index 0.
        JsonObject created = server.find("resumes", "id", 302).getAsJsonArray("wm").get(0).getAsJsonObject();
        assertEquals("长安电子厂", created.get("companyName").getAsString());
        assertEquals("2020-03-01", created.get("workTimeStartCh").getAsString());
        assertEquals("2021-05-31", created.get("workTimeEndCh").getAsString());
        assertEquals("21,22", created.get("professionVal").getAsString());
    }
}
