/*
 * Tests the resume edit screen, opened through the two-argument open inherited from ResumeTest.
 * The first test checks the loaded details and the preview and advantage screens that can be
 * started, then changes the default flag, name and intention area and saves. The second makes
 * resume 302 the default and expects 301 to lose the flag. The third opens an unknown id and
 * expects the server's message as a toast.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrevel.apisflorea.activity.activity.home.HomeBannerWebViewActivity;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** G3: edit a resume (MyResumeCompileActivity, opened from G1 with id and isDefault). */
public class MyResumeCompileActivityTest extends ResumeTest {

    private static MyResumeCompileActivity open(int id, int isDefault) {
        return open(MyResumeCompileActivity.class, new Intent().putExtra("id", id).putExtra("isDefault", isDefault));
    }

    @Test
    public void g3_editDefaultFlagNameAndIntentionThenPreview() {
        loginAs(1);
        MyResumeCompileActivity edit = open(301, 1);
        assertTrue(visibleTexts(edit).containsAll(java.util.Arrays.asList("张三", "男", "28岁", "大专", "3年",
                "餐饮服务简历", "广东省 广州市 天河区")));

        edit.findViewById(R.id.id_my_resume_compile_preview_ll).performClick();
        Intent preview = nextStarted();
        assertEquals(HomeBannerWebViewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview URL is the server's web root plus weixin/preview.html, with the resume id as
        // the query, here id=301.
        assertEquals(server.webUrl() + "weixin/preview.html?id=301", preview.getStringExtra("url"));
        assertEquals("简历预览", preview.getStringExtra("title"));
        edit.findViewById(R.id.id_my_prefect_rl).performClick();
        Intent advantage = nextStarted();
        assertEquals(MyResumeAdvantageActivity.class.getName(), advantage.getComponent().getClassName());
        assertEquals("吃苦耐劳，服务热情", advantage.getStringExtra("personalAdvantage"));

        edit.findViewById(R.id.id_my_resume_compile_default_ll).performClick();   // no longer the default
        ((EditText) edit.findViewById(R.id.id_my_name_et)).setText("餐饮简历");
        edit.findViewById(R.id.id_my_resume_compile_intention_ll).performClick();
        // confirmAreaWheel accepts the wheel's current area; the address then reads 北京市 北京市 朝阳区,
        // and that text is later stored as jobIntention.
        confirmAreaWheel();
        assertEquals("北京市 北京市 朝阳区", ((TextView) edit.findViewById(R.id.id_my_adress)).getText().toString());
        edit.findViewById(R.id.com_txbtn_right).performClick();   // 保存
        await();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        com.google.gson.JsonObject saved = server.find("resumes", "id", 301);
        // The flag is 1 for the default and 2 otherwise, so the toggle turns 301 from 1 into 2.
        assertEquals(2, saved.get("isDefault").getAsInt());
        assertEquals("餐饮简历", saved.get("resumeName").getAsString());
        assertEquals("北京市 北京市 朝阳区", saved.get("jobIntention").getAsString());
        assertEquals("19950612", saved.get("birthDate").getAsString());   // fields sent empty stay as they were
    }

    @Test
    public void aNewDefaultResumeTakesTheFlagFromTheOthers() {
        loginAs(1);
        MyResumeCompileActivity edit = open(302, 2);
        edit.findViewById(R.id.id_my_resume_compile_default_ll).performClick();
        edit.findViewById(R.id.com_txbtn_right).performClick();
        await();
        assertEquals(1, server.find("resumes", "id", 302).get("isDefault").getAsInt());
        // Making 302 the default moves the flag: 302 becomes 1 and 301, the previous default,
        // becomes 2, so member 1 keeps a single default.
        assertEquals(2, server.find("resumes", "id", 301).get("isDefault").getAsInt());
    }

    @Test
    public void anUnknownResumeShowsTheServersMessage() {
        loginAs(1);
        open(999, 1);
        // Resume 999 is not on the test server, and its error text 简历不存在 is shown unchanged.
        assertEquals("简历不存在", ShadowToast.getTextOfLatestToast());
    }
}
