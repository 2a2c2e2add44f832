/*
 * Tests the resume list screen and the delete screen it opens. The first test checks that member
 * 1's two resumes load in one page and that a row opens the edit screen with the resume's id and
 * default flag. It also checks that the add row and the title button start their screens, and that
 * a delete there removes the resume on the server. The second test gives the delete screen a
 * hand-written list as another member and expects the server to refuse.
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

/** G1: my resumes (MyResumeActivity): the list, open one, add one, and delete one (MyResumeDelectActivity). */
public class MyResumeActivityTest extends AppTest {

    @Test
    public void g1_listOpenAddAndDeleteMyResumes() {
        loginAs(1);
        MyResumeActivity resumes = Robolectric.buildActivity(MyResumeActivity.class).setup().get();
        await();
        assertTrue(visibleTexts(resumes).containsAll(java.util.Arrays.asList("餐饮服务简历", "普工简历")));
        // pageSize=10000 in the first request shows that the screen fetches all resumes in a
        // single page.
        assertTrue(server.log.get(0).contains("pageSize=10000"));

        ListView list = resumes.findViewById(R.id.id_my_resume_xlv);
        list.performItemClick(null, 1, 0);   // row 0 is the list header
        Intent edit = nextStarted();
        assertEquals(MyResumeCompileActivity.class.getName(), edit.getComponent().getClassName());
        // Position 1 is the first resume, 301, which is member 1's default (isDefault 1).
        assertEquals(301, edit.getIntExtra("id", 0));
        assertEquals(1, edit.getIntExtra("isDefault", 0));

        resumes.findViewById(R.id.rl).performClick();
        assertEquals(MyResumeAddActivity.class.getName(), nextStarted().getComponent().getClassName());

        resumes.findViewById(R.id.com_txbtn_right).performClick();   // 删除
        Intent delete = nextStarted();
        assertEquals(MyResumeDelectActivity.class.getName(), delete.getComponent().getClassName());
        MyResumeDelectActivity deleting = Robolectric.buildActivity(MyResumeDelectActivity.class, delete).setup().get();
        assertTrue(visibleTexts(deleting).contains("普工简历"));
        ((ListView) deleting.findViewById(R.id.id_my_resume_xlv)).performItemClick(null, 2, 0);
        await();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(deleting.isFinishing());
        // Position 2 in the delete list was resume 302, and after it is gone member 1 has one
        // resume left.
        assertEquals(null, server.find("resumes", "id", 302));
        assertEquals(1, server.where("resumes", "mId", 1).size());
    }

    @Test
    public void deletingAnotherMembersResumeIsRefused() {
        loginAs(2);
        // The delete screen reads its rows from the json extra, and this one holds only resume
        // 301, which belongs to member 1, so member 2 taps it at position 1.
        Intent delete = new Intent().putExtra("json", "{\"count\":1,\"lastPage\":1,\"list\":[{\"id\":301}]}");
        MyResumeDelectActivity deleting = Robolectric.buildActivity(MyResumeDelectActivity.class, delete).setup().get();
        ((ListView) deleting.findViewById(R.id.id_my_resume_xlv)).performItemClick(null, 1, 0);
        await();
        assertEquals("不能删除别人的简历", ShadowToast.getTextOfLatestToast());
        // After the refusal, resume 301 is still on the server.
        assertTrue(server.find("resumes", "id", 301) != null);
    }
}
