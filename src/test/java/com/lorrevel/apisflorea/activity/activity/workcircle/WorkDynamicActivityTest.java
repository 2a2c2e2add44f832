/*
 * Opens the company circle screen with a "title" and company id 201 and checks the posts that
 * mention the company and its jobs. It then checks that tapping a post starts the detail screen
 * for that post. Finally the "add" row starts the full post list, which is built from the started
 * intent and must query the server with the same company id.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** D13: a company's circle page (the posts that @mention it and its jobs), then all its posts. */
@Config(qualifiers = "h1200dp")
public class WorkDynamicActivityTest extends AppTest {

    @Test
    public void d13_companyPageShowsItsPostsAndJobsAndOpensAllPosts() {
        WorkDynamicActivity company = Robolectric.buildActivity(WorkDynamicActivity.class,
                new Intent().putExtra("title", "明达电子有限公司").putExtra("id", 201)).setup().get();
        await();
        String texts = visibleTexts(company).toString();
        assertTrue(texts, texts.contains("@明达电子有限公司 食堂不错") && texts.contains("新厂开工啦 @明达电子有限公司 欢迎老乡"));
        // A post without the @mention must be left out, while the company's job title is listed.
        assertTrue(texts, !texts.contains("周末去哪玩") && texts.contains("电子厂普工"));

        ((RecyclerView) company.findViewById(R.id.recyclerView_dynamic)).getChildAt(1).performClick();
        // The second laid-out row of the list must open post 302, passed as the "id" extra.
        assertEquals(302, nextStarted().getIntExtra("id", 0));

        company.findViewById(R.id.id_work_dynamic_add_ll).performClick();
        Intent all = nextStarted();
        assertEquals(WorkDynamicAddActivity.class.getName(), all.getComponent().getClassName());
        WorkDynamicAddActivity posts = Robolectric.buildActivity(WorkDynamicAddActivity.class, all).setup().get();
        await();
        texts = visibleTexts(posts).toString();
        assertTrue(texts, texts.contains("@明达电子有限公司 食堂不错") && texts.contains("新厂开工啦 @明达电子有限公司 欢迎老乡"));
        // The last request must carry `companyId=201`, so the id travels from this screen's intent
        // through to the full list's query.
        assertTrue(server.log.get(server.log.size() - 1).contains("companyId=201"));
    }
}
