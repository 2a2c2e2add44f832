/*
 * Robolectric tests of the working-circle tab. The first test adds two unread circle messages for
 * member 1 and logs in. It checks the five page titles, the unread badge and the screen each entry
 * starts. It then marks the messages read and posts an event, after which the badge must be
 * hidden. The second test checks the logged-out state.
 */
package com.lorrevel.apisflorea.activity.fragment;

import static com.lorrevel.apisflorea.activity.MainActivityTest.onTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.MainActivity;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkReleaseStateActivity;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkSearchActivity;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkSingerMessageActivity;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkSingerPeopleMessageActivity;
import com.lorrevel.apisflorea.util.event.EventBus;
import com.lorrevel.apisflorea.util.event.EventMessage;
import com.zhushou.yin.mi.R;

import org.junit.Test;

import java.util.List;

/** D1: the working-circle tab: its five feed pages, the unread-message count and its entries. */
public class WorkingCircleFragmentTest extends AppTest {
    private MainActivity main;

    private void openCircleTab() {
        main = onTab(R.id.tab_message_rl);
    }

    @Test
    public void d1_circleTabShowsItsPagesUnreadCountAndEntries() {
        // Messages 900 and 901 are unread; since the badge must read 2, member 1 has no other
        // unread messages in the fixture.
        for (int i = 0; i < 2; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("id", 900 + i);
            message.addProperty("mId", 1);
            message.addProperty("isRead", 2);
            server.table("circleMessages").add(message);
        }
        loginAs(1);
        openCircleTab();
        List<String> texts = visibleTexts(main);
        assertTrue(texts.containsAll(List.of("热门", "聊工厂", "新鲜事", "找老乡", "随手拍")));
        TextView unread = (TextView) main.findViewById(R.id.work_circle_unread_tv);
        assertTrue(unread.isShown());
        assertEquals("2", unread.getText().toString());

        // Parallel arrays: entry i of entries is clicked and entry i of screens is the activity it
        // must start.
        int[] entries = {R.id.work_circle_release_tv, R.id.work_circle_search_tv, R.id.work_circle_message_rl};
        Class<?>[] screens = {WorkReleaseStateActivity.class, WorkSearchActivity.class, WorkSingerMessageActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        main.findViewById(R.id.work_circle_my_tv).performClick();
        Intent me = nextStarted();
        assertEquals(WorkSingerPeopleMessageActivity.class.getName(), me.getComponent().getClassName());
        // The own-page entry passes type my with the logged-in member's id.
        assertEquals("my", me.getStringExtra("type"));
        assertEquals(1, me.getIntExtra("id", 0));

        // the messages screen marks them read and says so: the count is fetched again
        for (JsonObject message : server.where("circleMessages", "mId", 1)) {
            message.addProperty("isRead", 1);
        }
        EventBus.post(new EventMessage(0x444444));
        await();
        assertFalse(unread.isShown());
    }

    @Test
    public void d1_loggedOutTheEntriesAskForLogin() {
        openCircleTab();
        // Logged out, no unread badge is shown.
        assertFalse(main.findViewById(R.id.work_circle_unread_tv).isShown());
        main.findViewById(R.id.work_circle_release_tv).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
