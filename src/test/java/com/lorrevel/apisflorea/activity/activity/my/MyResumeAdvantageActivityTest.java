/*
 * Tests the personal-advantage editor for resume 301. The counter tracks the text length against a
 * 150-character limit, and a text over that limit is refused locally. A valid text is saved on the
 * server without changing the resume's default flag.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** G5: write the personal-advantage text (MyResumeAdvantageActivity, opened from G3 with id and the text). */
public class MyResumeAdvantageActivityTest extends AppTest {

    @Test
    public void g5_writeTheAdvantageTextOfAtMost150Chars() {
        loginAs(1);
        Intent intent = new Intent().putExtra("id", 301).putExtra("personalAdvantage", "吃苦耐劳，服务热情");
        MyResumeAdvantageActivity advantage = Robolectric.buildActivity(MyResumeAdvantageActivity.class, intent).setup().get();
        TextView counter = advantage.findViewById(R.id.id_resume_tv);
        // The preset 吃苦耐劳，服务热情 is 9 characters, counting the full-width comma, so the counter
        // reads 9/150.
        assertEquals("9/150", counter.getText().toString());

        EditText text = advantage.findViewById(R.id.stock_now_et);
        // new char[151] gives 151 NUL characters, and each is replaced by 好, so the text is
        // exactly one over the limit; the counter updates as the text changes.
        text.setText(new String(new char[151]).replace('\0', '好'));
        assertEquals("151/150", counter.getText().toString());
        advantage.findViewById(R.id.com_txbtn_right).performClick();   // 保存
        // The over-long text is refused with a toast before any request, so no await is needed.
        assertEquals("字数超过限定", ShadowToast.getTextOfLatestToast());

        text.setText("五年餐饮经验，能带团队");
        sleep(2100);   // the title button takes one tap per 2 s
        advantage.findViewById(R.id.com_txbtn_right).performClick();
        await();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(advantage.isFinishing());
        assertEquals("五年餐饮经验，能带团队", server.find("resumes", "id", 301).get("personalAdvantage").getAsString());
        assertEquals(1, server.find("resumes", "id", 301).get("isDefault").getAsInt());   // isDefault=0 keeps the flag
    }
}
