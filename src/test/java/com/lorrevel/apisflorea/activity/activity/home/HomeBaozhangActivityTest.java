/*
 * Checks the guarantee articles list and its paging. The list asks for InfoType=5, shows only
 * guarantee articles, and a row tap starts the details screen with the article id as a string. The
 * second test adds 22 copies of article 503 before the screen is built, so the list has two pages
 * to load. It then taps the last row, 查看更多, until no further request is sent.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** B6: the guarantee articles, paged; a tap opens the article. */
public class HomeBaozhangActivityTest extends AppTest {

    @Test
    public void b6_guaranteeArticlesListAndATapOpensOne() {
        HomeBaozhangActivity list = Robolectric.buildActivity(HomeBaozhangActivity.class).setup().get();
        await();
        assertTrue(server.log.get(0).contains("InfoType=5"));
        List<String> texts = visibleTexts(list);
        assertTrue(texts.containsAll(List.of("加班费怎么算？劳动法这样规定", "工资被拖欠怎么办", "试用期也有社保")));
        // An article of another type must not appear in the list.
        assertFalse(texts.contains("电子厂普工入职须知"));

        ListView rows = list.findViewById(R.id.id_home_baozhang_listview);
        // Position 2 is article 502, whose id goes out as the string "502".
        shadowOf(rows).performItemClick(2);
        Intent details = nextStarted();
        assertEquals(HomeBaozhangDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("502", details.getStringExtra("id"));
    }

    @Test
    public void loadMoreAsksForTheNextPageAndStopsAtTheLastOne() {
        // Copies of article 503 keep its type, and the new ids 900 to 921 keep them apart.
        for (int i = 0; i < 22; i++) {
            JsonObject a = server.find("articles", "id", 503).deepCopy();
            a.addProperty("id", 900 + i);
            a.addProperty("infoTitle", "保障问答" + i);
            server.table("articles").add(a);
        }
        HomeBaozhangActivity list = Robolectric.buildActivity(HomeBaozhangActivity.class).setup().get();
        await();
        ListView rows = list.findViewById(R.id.id_home_baozhang_listview);
        // The adapter holds two rows besides the articles, so 2 is taken off; the first page has
        // 20 articles.
        assertEquals(20, rows.getAdapter().getCount() - 2);
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).performClick(); // 查看更多
        await();
        // The tap asks for pageNo=2.
        assertTrue(server.log.get(server.log.size() - 1).contains("pageNo=2"));
        // Page 2 adds the remaining 5 of the 25 guarantee articles, 22 copies plus the 3
        // originals.
        assertEquals(25, rows.getAdapter().getCount() - 2);
        int requests = server.log.size();
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).performClick();
        await();
        // After a page comes back short, a further tap sends no request.
        assertEquals(requests, server.log.size());
    }
}
