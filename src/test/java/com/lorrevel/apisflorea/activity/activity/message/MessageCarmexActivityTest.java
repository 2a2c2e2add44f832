/*
 * Tests the question list, which loads only the logged-in member's questions from the server,
 * newest first, with 20 per page. A row opens that question's details, and the top-right link
 * opens the member's own messages. Logged out, no question request is made and the link goes to
 * login. Loading more requests the next page and appends it.
 */
package com.lorrevel.apisflorea.activity.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyMessageActivity;
import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** E1: the Q&A list (MessageCarmexActivity), opened from the dashboard's 活动公告 tile. */
public class MessageCarmexActivityTest extends AppTest {

    @Test
    public void e1_myQuestionsAreListedAndOpenTheirDetails() {
        loginAs(1);
        MessageCarmexActivity list = Robolectric.buildActivity(MessageCarmexActivity.class).setup().get();
        await();
        List<String> texts = visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("工资什么时候发放？"));
        // The question's date is shown as plain text next to it.
        assertTrue(texts.contains("2025-12-01"));
        // Questions of other members are not listed.
        assertFalse("another member's question", texts.contains("兼职需要押金吗？"));

        XListView1 listView = list.findViewById(R.id.id_message_cramex_listview);
        listView.performItemClick(null, 1, 0);   // row 0 is the pull header; newest first
        Intent details = nextStarted();
        assertEquals(MessageRecomendDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Question 12 is member 1's newest.
        assertEquals(12, details.getIntExtra("id", 0));

        list.findViewById(R.id.id_message_my_attention_tv).performClick();
        assertEquals(MyMessageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedOutTheListStaysEmptyAndAskingNeedsALogin() {
        MessageCarmexActivity list = Robolectric.buildActivity(MessageCarmexActivity.class).setup().get();
        await();
        // Logged out, the screen makes no talkRecord request at all.
        assertTrue(server.log.stream().noneMatch(l -> l.startsWith("talkRecord/")));
        list.findViewById(R.id.id_message_my_attention_tv).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loadMoreFetchesTheNextPageUntilTheLast() {
        // Adds 22 questions for member 1, enough to spill past a 20-row first page.
        for (int i = 0; i < 22; i++) {
            JsonObject q = new JsonObject();
            q.addProperty("id", 500 + i);
            q.addProperty("mId", 1);
            q.addProperty("mQuest", "问题" + i);
            // Rising createTime makes the highest i the newest, so the first page starts with
            // those.
            q.addProperty("createTime", 1700000000000L + i);
            q.addProperty("createTimeCh", "2023-11-14 22:13:20");
            server.table("questions").add(q);
        }
        loginAs(1);
        MessageCarmexActivity list = Robolectric.buildActivity(MessageCarmexActivity.class).setup().get();
        await();
        XListView1 listView = list.findViewById(R.id.id_message_cramex_listview);
        assertEquals(20, listView.getAdapter().getCount() - 2);   // less the header and footer rows
        // Called directly, as the list's pull-up would.
        list.onLoadMore();
        await();
        assertTrue(server.log.get(server.log.size() - 1).contains("pageNo=2"));
        // Member 1 has 24 questions (these 22 plus 2 already present), so page 2 adds the last 4
        // to the first 20.
        assertEquals(24, listView.getAdapter().getCount() - 2);
    }
}
