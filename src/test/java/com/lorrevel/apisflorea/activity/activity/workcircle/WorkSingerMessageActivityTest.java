/*
 * Opens user 2's circle message list and checks that every one of their messages is marked read on
 * the server. It then answers a comment through the reply panel, where an empty answer is refused.
 * The stored reply is checked for its ids and post, together with the message row it creates for
 * the other user, and the back key closes the screen.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** D12: my circle interactions (comments, likes) are marked read and a comment is answered. */
@Config(qualifiers = "h1200dp")
public class WorkSingerMessageActivityTest extends AppTest {

    @Test
    public void d12_messagesAreReadAndAnswered() {
        loginAs(2);
        WorkSingerMessageActivity messages = Robolectric.buildActivity(WorkSingerMessageActivity.class).setup().get();
        await();
        String texts = visibleTexts(messages).toString();
        assertTrue(texts, texts.contains("打工人张三") && texts.contains("我也在加班") && texts.contains("赞了"));
        // Opening the list marks every circle message of user 2 read, so each row's `isRead` must
        // be 1.
        for (JsonObject m : server.where("circleMessages", "mId", 2)) {
            assertEquals(1, m.get("isRead").getAsInt());
        }

        CircleViews.text(messages.getWindow().getDecorView(), "回复").performClick();
        // Tapping "回复" opens the input panel `prl`.
        assertEquals(View.VISIBLE, messages.findViewById(R.id.prl).getVisibility());
        messages.findViewById(R.id.id_ok_tv).performClick();
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) messages.findViewById(R.id.id_work_anser_et)).setText("谢谢关心");
        messages.findViewById(R.id.id_ok_tv).performClick();
        await();
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        JsonObject reply = server.find("comments", "commentContent", "谢谢关心");
        assertEquals(1, reply.get("commentMId").getAsInt());
        assertEquals(2, reply.get("replyMId").getAsInt());
        // The reply is stored on the commented post 301, from user 2 (`replyMId`) to user 1
        // (`commentMId`).
        assertEquals(301, reply.get("relationId").getAsInt());
        // 张三 now has an unread message
        assertEquals(2, server.find("circleMessages", "commentId", reply.get("id").getAsInt()).get("isRead").getAsInt());

        // The back key is sent straight to `onKeyDown`, and it must finish the screen.
        messages.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(messages.isFinishing());
    }
}
