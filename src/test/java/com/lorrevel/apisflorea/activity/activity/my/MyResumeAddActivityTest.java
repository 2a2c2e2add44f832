/*
 * Tests creating a resume as member 2. The basic-info row opens the details screen with no id
 * extra, and saving with an empty name is refused locally. Saving with a name finishes the screen
 * and creates a non-default resume on the server.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** G2: create a resume (MyResumeAddActivity, opened from G1's add row). */
public class MyResumeAddActivityTest extends AppTest {

    @Test
    public void g2_createAResumeByItsName() {
        loginAs(2);
        MyResumeAddActivity add = Robolectric.buildActivity(MyResumeAddActivity.class).setup().get();
        add.findViewById(R.id.id_my_time_rl).performClick();   // the basic-info row
        Intent basic = nextStarted();
        assertEquals(MyResumeMessageActivity.class.getName(), basic.getComponent().getClassName());
        // The basic-info screen gets no id here because no resume exists yet.
        assertTrue(!basic.hasExtra("id"));

        add.findViewById(R.id.com_txbtn_right).performClick();   // 保存
        assertEquals("简历名称不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.id_my_name_et)).setText("销售简历");
        sleep(2100);   // the title button takes one tap per 2 s
        add.findViewById(R.id.com_txbtn_right).performClick();
        // The screen finishes right after the tap, before the reply, so the success toast can only
        // be checked after await.
        assertTrue(add.isFinishing());
        await();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject created = server.find("resumes", "resumeName", "销售简历");
        assertEquals(2, created.get("mId").getAsInt());
        assertEquals(2, created.get("isDefault").getAsInt());   // 李四 has a default resume already
        // Member 2 now has two resumes: the earlier default and this new one.
        assertEquals(2, server.where("resumes", "mId", 2).size());
    }
}
