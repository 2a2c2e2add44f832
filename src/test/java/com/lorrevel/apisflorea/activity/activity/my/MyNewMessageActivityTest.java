/*
 * Starts MainActivity on the my tab for user 2, reads the unread badge, and follows the message
 * row into MyNewMessageActivity. It then checks the notice list, one notice's details and the
 * circle-message tab. Only user 2's notices may appear. After the circle tab loads, none of user
 * 2's circle messages on the server is left with isRead 2.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.MainActivity;
import com.lorrevel.apisflorea.activity.activity.message.MessageInformDetailsActivity;
import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** E4: the message centre (MyNewMessageActivity) from the dashboard's 消息 row: system notices, their details, circle messages. */
public class MyNewMessageActivityTest extends AppTest {

    @Test
    public void e4_badgeCountsUnreadThenNoticesAndCircleMessagesShow() {
        loginAs(2);
        Intent my = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("push", "my");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, my).setup().get();
        await();
        // The push extra set to my opens the tab that holds the badge; its count arrives from the
        // server, hence the await.
        assertEquals("2", ((TextView) main.findViewById(R.id.id_my_message_right_tv)).getText().toString());
        main.findViewById(R.id.id_my_message_ll).performClick();
        Intent centre = nextStarted();
        // The row click may start other activities first, so started intents are drained until the
        // message centre's intent appears.
        while (!MyNewMessageActivity.class.getName().equals(centre.getComponent().getClassName())) {
            centre = nextStarted();
        }

        MyNewMessageActivity messages = Robolectric.buildActivity(MyNewMessageActivity.class, centre).setup().get();
        await();
        List<String> texts = visibleTexts(messages);
        // List entries are cut to a prefix plus an ellipsis, while the details screen shows the
        // full text.
        assertTrue(texts.toString(), texts.contains("【认证通过】您的实名认证已通过。..."));
        assertTrue(texts.contains("【系统升级】本周六凌晨系统升级维护。..."));
        assertFalse("another member's notice", texts.contains("【提现到账】您的提现已到账。..."));

        XListView1 notices = messages.findViewById(R.id.id_message_inform_listview);
        notices.performItemClick(null, 1, 0);   // newest first
        MessageInformDetailsActivity details = Robolectric.buildActivity(MessageInformDetailsActivity.class, nextStarted()).setup().get();
        assertTrue(visibleTexts(details).contains("【认证通过】您的实名认证已通过。"));
        assertTrue(visibleTexts(details).contains("2025-12-03"));

        // The second tab loads circle messages when it is opened, so the test awaits before
        // reading them.
        messages.findViewById(R.id.id_table_2_tv).performClick();
        await();
        assertTrue(visibleTexts(messages).toString(), visibleTexts(messages).contains("我也在加班"));
        // The count is taken from the server table rather than from the screen.
        assertEquals(0, server.where("circleMessages", "mId", 2).stream().filter(m -> m.get("isRead").getAsInt() == 2).count());
    }
}
