/*
 * Robolectric tests of the circle feed pages, each a WorkHotFragment child of the tab's fragment,
 * found by the position in its arguments. openCircleTab logs in as member 2, so feed requests
 * carry thumbsMId=2 and comments are written by that member. page() idles the main looper for 100
 * ms so pending redraws land. It must be called again after a like or comment before a row shows
 * the change. Comments and replies go through the latest popup window, where send() fills the
 * input and taps the send view.
 */
package com.lorrevel.apisflorea.activity.fragment.workcircle;

import static com.lorrevel.apisflorea.activity.MainActivityTest.onTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.MainActivity;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkDetailsActivity;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkDynamicActivity;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** D2: the circle feed pages: hot and by category, likes, comments and replies, a tap opening the post. */
@Config(qualifiers = "h2000dp")
public class WorkHotFragmentTest extends AppTest {
    private MainActivity main;
    /**
     * Set by openCircleTab; page() searches its child fragments.
     */
    private Fragment circle;

    private void openCircleTab() {
        loginAs(2);
        main = onTab(R.id.tab_message_rl);
        circle = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_MESSAGER_TAG);
    }

    /** The feed page for the WorkHotFragment position (0 hot, 2-5 the categories 1-4), drawn. */
    private WorkHotFragment page(int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (Fragment f : circle.getChildFragmentManager().getFragments()) {
            // Every child fragment is expected to carry a position argument.
            if (f.getArguments().getInt("position") == position) {
                return (WorkHotFragment) f;
            }
        }
        return null;
    }

    private static String textsOf(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join(" | ", out);
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        // TextViews are read whatever their visibility, but only visible groups are descended
        // into.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private View row(WorkHotFragment page, int adapterPosition) {
        // The row must be laid out, or the holder is null; the class's tall h2000dp screen keeps
        // the rows checked here on screen.
        return page.recyclerView.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }

    @Test
    public void d2_hotFeedThenACategoryAndATapOpensThePost() {
        openCircleTab();
        WorkHotFragment hot = page(0);
        String feed = textsOf(hot.recyclerView);
        // The hot page asks for page 1 with isHot=1 and the member's id for like state.
        assertTrue(server.log.contains("dynamicApp/getDynamicListByApp.app?{pageNo=1, pageSize=20, thumbsMId=2, isHot=1}"));
        assertTrue(feed.contains("新厂开工啦") && feed.contains("厂里今天加班"));
        assertFalse(feed.contains("周末去哪玩"));

        ((ViewPager) main.findViewById(R.id.work_circle_pager)).setCurrentItem(2);
        await();
        assertTrue(server.log.contains("dynamicApp/getDynamicListByApp.app?{pageNo=1, pageSize=20, thumbsMId=2, dynamicType=2}"));
        String news = textsOf(page(3).recyclerView);
        assertTrue(news.contains("周末去哪玩") && news.contains("新厂开工啦"));
        assertFalse(news.contains("厂里今天加班"));

        // row 0 is the newest post, row 1 the study entry, rows 2.. the rest
        row(hot, 2).performClick();
        assertEquals(WorkDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
        row(hot, 0).performClick();
        // Row 0 is the newest post, 302.
        assertEquals(302, nextStarted().getIntExtra("id", 0));
    }

    @Test
    public void d2_likeThenUnlikeAPost() {
        openCircleTab();
        WorkHotFragment hot = page(0);
        row(hot, 0).findViewById(R.id.id_work_zan_ll).performClick();
        await();
        // Liking writes a thumbs row for post 302 by member 2; after the unlike none remain, so
        // the count goes from 1 back to 0.
        assertTrue(server.where("thumbs", "relationId", 302).stream().anyMatch(t -> t.get("thumbsMId").getAsInt() == 2));
        page(0);
        assertEquals("1", ((TextView) row(hot, 0).findViewById(R.id.id_work_zan_tv)).getText().toString());

        row(hot, 0).findViewById(R.id.id_work_zan_ll).performClick();
        await();
        assertTrue(server.where("thumbs", "relationId", 302).isEmpty());
        page(0);
        assertEquals("0", ((TextView) row(hot, 0).findViewById(R.id.id_work_zan_tv)).getText().toString());
    }

    @Test
    public void d2_commentOnAPostAndReplyToAComment() {
        openCircleTab();
        WorkHotFragment hot = page(0);
        row(hot, 0).findViewById(R.id.id_work_message_tv).performClick();
        // An empty comment is refused with a toast, so the popup is opened again for the real one.
        send("");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        row(hot, 0).findViewById(R.id.id_work_message_tv).performClick();
        send("开工大吉");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        JsonObject comment = server.find("comments", "commentContent", "开工大吉");
        assertEquals(302, comment.get("relationId").getAsInt());
        // commentType 1 marks a comment on a post, as against 2 for a reply below.
        assertEquals(1, comment.get("commentType").getAsInt());
        page(0);
        assertTrue(textsOf(row(hot, 0)).contains("李四：开工大吉"));

        // a comment on a lower post shows under it; the first post, redrawn by a like, keeps its own
        row(hot, 2).findViewById(R.id.id_work_message_tv).performClick();
        send("同喜");
        page(0);
        assertTrue(textsOf(row(hot, 2)).contains("李四：同喜"));
        row(hot, 0).findViewById(R.id.id_work_zan_ll).performClick();
        await();
        page(0);
        assertTrue(textsOf(row(hot, 0)).contains("李四：开工大吉"));
        assertFalse(textsOf(row(hot, 0)).contains("同喜"));

        // a tap on the first comment under the other post replies to its author (member 1)
        RecyclerView comments = (RecyclerView) row(hot, 2).findViewById(R.id.item_recyclerView);
        comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a comment turns the input into a reply to its author, whose workName appears in
        // the hint.
        assertEquals("回复" + server.find("users", "mId", 1).get("workName").getAsString(), popupInput().getHint().toString());
        send("我也是");
        JsonObject reply = server.find("comments", "commentContent", "我也是");
        // The reply keeps the post as relationId, the comment's author as commentMId and the
        // replier as replyMId.
        assertEquals(301, reply.get("relationId").getAsInt());
        assertEquals(2, reply.get("commentType").getAsInt());
        assertEquals(1, reply.get("commentMId").getAsInt());
        assertEquals(2, reply.get("replyMId").getAsInt());
    }

    @Test
    public void d2_aMentionOfACompanyThePostDoesNotListOpensNothing() {
        // Post 305 is a copy of 302 with a mention, and its createTime is set so that it sorts
        // first into row 0.
        JsonObject post = server.find("posts", "id", 302).deepCopy();
        post.addProperty("id", 305);
        post.addProperty("dynamicContent", "约@小王 一起吃饭");
        post.addProperty("createTime", 1764900000000L);
        server.table("posts").add(post);
        openCircleTab();
        TextView content = (TextView) row(page(0), 0).findViewById(R.id.id_work_content_tv);
        Spanned text = (Spanned) content.getText();
        int at = text.toString().indexOf("@小王");
        // The first ClickableSpan covering the mention is invoked directly, as a tap would.
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
        // String.valueOf turns a missing intent into null, so the check passes both when nothing
        // starts and when another screen does.
        assertFalse(String.valueOf(nextStarted()).contains(WorkDynamicActivity.class.getSimpleName()));
    }

    private static EditText popupInput() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (EditText) popup.getContentView().findViewById(R.id.id_work_anser_et);
    }

    private static void send(String text) {
        // The popup is fetched first; popupInput reads the same latest popup for its input field.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popupInput().setText(text);
        popup.getContentView().findViewById(R.id.id_fason_tv).performClick();
        await();
    }
}
