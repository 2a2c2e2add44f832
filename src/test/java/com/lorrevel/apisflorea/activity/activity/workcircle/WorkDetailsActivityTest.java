/*
 * Drives the post detail screen under Robolectric against the fake server that AppTest exposes as
 * `server`. Each test opens the screen through `open` for a post id, waits for pending work with
 * `await`, then checks on-screen texts, toasts, server tables and the server request log. The
 * first test runs the comment, reply, like, report and share steps in order on one screen, and its
 * sends are spaced by `sleep` calls because the send button accepts one tap per two seconds. The
 * second toggles a like twice and opens an absent post. The third seeds extra comments to exercise
 * paging.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Gives the emulated screen a height of 1200dp, so more rows are laid out at once and can be
 * reached by `getChildAt` and the visible-text checks.
 */
@Config(qualifiers = "h1200dp")
/** D3: a post with its comments; comment, reply by tapping a name, like, report, share. */
public class WorkDetailsActivityTest extends AppTest {

    /**
     * Builds the activity with the post id as the "id" extra and runs it through `setup`. It then
     * calls `await`, so callers get a screen whose loading has already been waited for.
     */
    private WorkDetailsActivity open(int id) {
        WorkDetailsActivity details = Robolectric.buildActivity(WorkDetailsActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        await();
        return details;
    }

    @Test
    public void d3_postShowsCommentsAndTakesACommentReplyLikeReportAndShare() {
        // The logged-in user matters below: it becomes `replyMId` 2 in the reply row, and its like
        // adds a second thumb.
        loginAs(2);
        WorkDetailsActivity details = open(301);
        // The joined text is also passed as the assertion message, so a failure shows everything
        // that was on screen.
        String texts = visibleTexts(details).toString();
        assertTrue(texts, texts.contains("#加班那些事#厂里今天加班，有一起的吗"));
        assertTrue(texts, texts.contains("我也在加班") && texts.contains("一起加油"));

        // an empty comment is refused on the spot
        details.findViewById(R.id.id_fason_tv).performClick();
        // No `await` is needed here: the empty text is rejected before any request, so the toast
        // is already posted.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        ((EditText) details.findViewById(R.id.id_work_anser_et)).setText("谢谢支持");
        sleep(2100); // the send button takes one tap per 2 s
        details.findViewById(R.id.id_fason_tv).performClick();
        await();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(visibleTexts(details).contains("谢谢支持"));

        // tapping 张三 in his comment turns the next message into a reply to him
        clickSpan(details, "打工人张三：");
        ((EditText) details.findViewById(R.id.id_work_anser_et)).setText("晚上见");
        // The first send counts against the same two-second limit, so a second pause is needed
        // before this tap.
        sleep(2100);
        details.findViewById(R.id.id_fason_tv).performClick();
        await();
        // The reply is looked up by its text. `commentMId` 1 is the user whose name was tapped
        // (user 1), and `replyMId` 2 is the logged-in user. Plain comments seeded in the paging
        // test instead carry `commentType` 1 and `replyMId` 0.
        JsonObject reply = server.find("comments", "commentContent", "晚上见");
        assertEquals(1, reply.get("commentMId").getAsInt());
        assertEquals(2, reply.get("replyMId").getAsInt());
        assertEquals(2, reply.get("commentType").getAsInt());
        // A circle message row keyed by the new comment's id must exist as well, so the reply also
        // reaches the other user's message list.
        assertNotNull(server.find("circleMessages", "commentId", reply.get("id").getAsInt()));

        // like (李四 had not liked it yet), then report through the popup
        details.findViewById(R.id.id_work_zan_ll).performClick();
        await();
        // The post already had one thumb, and this like adds the second: 1 + 1 = 2 rows with
        // `relationId` 301.
        assertEquals(2, server.where("thumbs", "relationId", 301).size());
        details.findViewById(R.id.id_jubao_iv).performClick();
        // The report choices sit in a PopupWindow. The application shadow returns the most recent
        // one, and its `talkbtn_photo` view is tapped to report.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.talkbtn_photo).performClick();
        await();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // The server stores the reporters on the post row, and the serialized `reportedBy` value
        // must include the logged-in user's id.
        assertTrue(server.find("posts", "id", 301).get("reportedBy").toString().contains("2"));

        details.findViewById(R.id.id_work_share_tv).performClick();
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        // The share choices are an AlertDialog list, and position 2 is chosen through
        // `performItemClick`.
        share.getListView().performItemClick(null, 2, 0);
        await();
        // Only the prefix of the last logged request is checked: picking a share target must end
        // with a share-count call to the server.
        assertTrue(server.log.get(server.log.size() - 1).startsWith("statistics/addShareCount.app?"));
    }

    @Test
    public void likeTwiceUndoesItAndAMissingPostShowsNothing() {
        // User 1 already has a thumb on post 301, so the first tap below removes it instead of
        // adding one.
        loginAs(1);
        WorkDetailsActivity details = open(301);
        details.findViewById(R.id.id_work_zan_ll).performClick(); // 张三 had liked it: this takes it back
        await();
        assertNull(server.find("thumbs", "thumbsMId", 1));
        TextView zan = details.findViewById(R.id.id_work_zan_tv);
        // The counter reads "0" after the undo and "1" after the second tap, so the label follows
        // each toggle without reopening the screen.
        assertEquals("0", zan.getText().toString());
        details.findViewById(R.id.id_work_zan_ll).performClick();
        await();
        assertNotNull(server.find("thumbs", "thumbsMId", 1));
        assertEquals("1", zan.getText().toString());

        // No post has id 999. The screen still opens, and the name view is left empty instead of
        // being filled.
        WorkDetailsActivity missing = open(999);
        assertEquals("", ((TextView) missing.findViewById(R.id.id_work_name_tv)).getText().toString());
    }

    @Test
    public void commentsComeTenAPageAndStopAfterTheLast() {
        // Adds eleven plain comments on post 303, with ids 5001 to 5011. `createTime` grows by one
        // per comment, so each comment has a distinct time.
        for (int i = 1; i <= 11; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", 5000 + i);
            c.addProperty("relationId", 303);
            c.addProperty("commentMId", 1);
            c.addProperty("replyMId", 0);
            c.addProperty("commentContent", "第" + i + "条");
            c.addProperty("commentType", 1);
            c.addProperty("createTime", 1764727200000L + i);
            server.table("comments").add(c);
        }
        WorkDetailsActivity details = open(303);
        // scrolled to the end of page 1, its loading row asks for page 2, the last one
        android.support.v7.widget.RecyclerView list = details.findViewById(R.id.item_recyclerView);
        // Scrolling to the last row shows the loading row, which requests page 2. After that
        // answer the list is longer, so the scroll is repeated to reach the new end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await();
        // the post, its 11 comments and the no-more row
        assertEquals(13, list.getAdapter().getItemCount());
        // Only detail requests are counted. Eleven comments at ten a page make page 1 (ten) and
        // page 2 (one), so exactly two requests are expected, with no third after the no-more row.
        long pages = server.log.stream().filter(l -> l.startsWith("dynamicApp/getDynamicDetailByApp.app")).count();
        assertEquals(2, pages);
        assertTrue(server.log.toString().contains("pageNo=2"));
    }

    /**
     * Invokes the first ClickableSpan directly instead of sending touch events. `CircleViews.text`
     * supplies the TextView for the given prefix. The cast fails if that view's text is not a
     * Spanned, and the index fails if it has no ClickableSpan.
     */
    private static void clickSpan(WorkDetailsActivity details, String prefix) {
        TextView view = CircleViews.text(details.getWindow().getDecorView(), prefix);
        Spanned text = (Spanned) view.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }
}
