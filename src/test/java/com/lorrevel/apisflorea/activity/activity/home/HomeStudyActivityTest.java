/*
 * Checks that the study hall loads one kind of article per tab. The first tab requests InfoType=3
 * on opening, and the second tab requests InfoType=4 and replaces the list. Tapping a row on the
 * third tab starts the article screen with the article's id and title. Each check after a tab
 * switch waits for the request, then reads the visible texts.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** B8: the study hall's three tabs, each its own kind of article; a tap opens the article. */
public class HomeStudyActivityTest extends AppTest {

    @Test
    public void b8_tabsShowTheirArticlesAndATapOpensOne() {
        HomeStudyActivity study = Robolectric.buildActivity(HomeStudyActivity.class).setup().get();
        await();
        // The first logged request is the first tab's load, which shows the type it asks for.
        assertTrue(server.log.get(0).contains("InfoType=3"));
        assertTrue(visibleTexts(study).containsAll(List.of("电子厂普工入职须知", "进厂前要准备哪些证件")));

        study.findViewById(R.id.id_study_head_story_ll).performClick();
        await();
        // The newest log entry is the tab switch's request.
        assertTrue(server.log.get(server.log.size() - 1).contains("InfoType=4"));
        List<String> texts = visibleTexts(study);
        assertTrue(texts.containsAll(List.of("从普工到组长：小李的三年", "老乡带我进了好工厂")));
        // The first tab's article is gone, so switching tabs replaces the list rather than adding
        // to it.
        assertFalse(texts.contains("电子厂普工入职须知"));

        study.findViewById(R.id.id_study_head_skill_ll).performClick();
        await();
        assertTrue(visibleTexts(study).contains("怎样看懂工资条"));
        ListView rows = study.findViewById(R.id.id_home_study_listview);
        // Position 3 in the skill tab's list is the article with id 532.
        shadowOf(rows).performItemClick(3);
        Intent details = nextStarted();
        assertEquals(HomeStudyDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The id travels as a string, together with the title that the article screen shows.
        assertEquals("532", details.getStringExtra("id"));
        assertEquals("怎样看懂工资条", details.getStringExtra("title"));
    }
}
