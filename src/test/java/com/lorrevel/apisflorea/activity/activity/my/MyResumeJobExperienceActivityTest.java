/*
 * Tests the work-experience list of resume 301. The list loads both entries with their date
 * ranges, and a row opens the form in update mode with that entry's id. The add row opens the form
 * in add mode with EducationId -1 and the resume id. The delete screen removes one entry on the
 * server.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** G6: the work experience of a resume (MyResumeJobExperienceActivity, from G3 with id): list, open, add, delete. */
public class MyResumeJobExperienceActivityTest extends AppTest {

    @Test
    public void g6_listOpenAddAndDeleteWorkExperience() {
        loginAs(1);
        Intent intent = new Intent().putExtra("id", 301);
        MyResumeJobExperienceActivity jobs = Robolectric.buildActivity(MyResumeJobExperienceActivity.class, intent).setup().get();
        await();
        assertTrue(visibleTexts(jobs).containsAll(java.util.Arrays.asList("粤味酒家", "好食餐厅", "2019-07-01 - 2023-10-31", "新增工作简历")));

        ((ListView) jobs.findViewById(R.id.id_my_resume_xlv)).performItemClick(null, 2, 0);
        Intent edit = nextStarted();
        assertEquals(MyResumeJobDetailsActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("update", edit.getStringExtra("type"));
        // Position 2 is the second entry, 好食餐厅, whose id is 312.
        assertEquals(312, edit.getIntExtra("EducationId", 0));
        jobs.findViewById(R.id.rl).performClick();
        Intent add = nextStarted();
        assertEquals("add", add.getStringExtra("type"));
        // -1 means no existing entry, matching the add case in the form test.
        assertEquals(-1, add.getIntExtra("EducationId", 0));
        assertEquals(301, add.getIntExtra("id", 0));

        jobs.findViewById(R.id.com_txbtn_right).performClick();   // 删除
        MyResumeJobDelectActivity deleting = Robolectric.buildActivity(MyResumeJobDelectActivity.class, nextStarted()).setup().get();
        ((ListView) deleting.findViewById(R.id.id_my_resume_xlv)).performItemClick(null, 1, 0);
        await();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(deleting.isFinishing());
        // Deleting position 1 leaves one of the two entries in wm.
        assertEquals(1, server.find("resumes", "id", 301).getAsJsonArray("wm").size());
    }
}
