/*
 * Tests the search screen across jobs, articles and circle posts. The search starts from the
 * keyboard's search action, or from a tap on a hot keyword. The test checks the request sent and
 * the rows in each result list. It also checks that a searched word is counted on the server and
 * kept in a history that a later instance of the screen shows and can clear. A type picked from
 * the popup narrows the search to one kind and adds paging. A hot keyword resets the search to all
 * kinds.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.activity.job.HomeJobDetailsActivity;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkDetailsActivity;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** B5: search jobs, articles and circle posts, with hot keywords and a local history. */
public class HomeSearchActivityTest extends AppTest {

    /**
     * findViewHolderForAdapterPosition only finds rows that are already laid out, so taps are
     * limited to rows the list has shown.
     */
    private static void tap(HomeSearchActivity search, int listId, int position) {
        RecyclerView list = search.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void b5_searchFindsJobsArticlesAndPostsAndKeepsTheWordInHistory() {
        // Copies of an existing job and post get names containing the keyword, so every result
        // kind has a hit.
        JsonObject job = server.table("jobs").get(0).getAsJsonObject().deepCopy();
        job.addProperty("id", 1901);
        job.addProperty("jobName", "电子厂普工入职返现");
        server.table("jobs").add(job);
        JsonObject post = server.table("posts").get(0).getAsJsonObject().deepCopy();
        post.addProperty("id", 1902);
        post.addProperty("dynamicContent", "普工入职第一天");
        server.table("posts").add(post);
        // The controller is kept so that the activity can be destroyed later. A new instance can
        // then show whatever history this one saved.
        ActivityController<HomeSearchActivity> controller = Robolectric.buildActivity(HomeSearchActivity.class).setup();
        HomeSearchActivity search = controller.get();
        await();
        // The hot keywords are on screen as soon as the screen opens.
        assertTrue(visibleTexts(search).containsAll(List.of("电子厂", "普工", "日结", "加班")));

        EditText box = search.findViewById(R.id.id_home_search_job_et);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty box is refused with a toast and no search is sent.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        box.setText("普工入职");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await();
        String request = server.log.get(server.log.size() - 1);
        assertTrue(request.startsWith("jobInfoAppCtr/searchDataByKeyWord.app") && request.contains("keyWord=普工入职"));
        String texts = visibleTexts(search).toString();
        assertTrue(texts.contains("电子厂普工入职返现") && texts.contains("电子厂普工入职须知") && texts.contains("普工入职第一天"));
        // The server counts the keyword; after one search its searchNum is 1.
        assertEquals("1", server.find("searchKeys", "key", "普工入职").get("searchNum").getAsString());

        tap(search, R.id.recyclerView_job, 0);
        Intent opened = nextStarted();
        assertEquals(HomeJobDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The ids are passed with different types: the job and the post as int extras, the article
        // as the String "511".
        assertEquals(1901, opened.getIntExtra("id", 0));
        tap(search, R.id.recyclerView_message, 0);
        Intent article = nextStarted();
        assertEquals(HomeStudyDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("511", article.getStringExtra("id"));
        tap(search, R.id.recyclerView_work, 0);
        Intent circle = nextStarted();
        assertEquals(WorkDetailsActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals(1902, circle.getIntExtra("id", 0));
        controller.pause().stop().destroy();

        // the word is in the history next time; the footer clears it
        HomeSearchActivity again = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        await();
        assertTrue(visibleTexts(again).contains("普工入职"));
        RecyclerView history = again.findViewById(R.id.recyclerView_history);
        // The history holds two rows: the saved word and the footer row at position 1.
        assertEquals(2, history.getAdapter().getItemCount());
        history.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping the footer clears the whole history, so no rows remain.
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void aTypedSearchAsksForOneKindAndAHotWordSearchesEverything() {
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        await();
        search.findViewById(R.id.id_search_all_ll).performClick();
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // id_3_ll is the popup entry that sets the type label to 资讯.
        types.getContentView().findViewById(R.id.id_3_ll).performClick();
        assertEquals("资讯", ((TextView) search.findViewById(R.id.id_search_all_tv)).getText().toString());

        EditText box = search.findViewById(R.id.id_home_search_job_et);
        box.setText("工资");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await();
        String request = server.log.get(server.log.size() - 1);
        // A typed search sends searchType=3 and asks for page 1.
        assertTrue(request.contains("searchType=3") && request.contains("pageNo=1"));
        List<String> texts = visibleTexts(search);
        assertTrue(texts.containsAll(List.of("工资被拖欠怎么办", "怎样看懂工资条")));
        // Only the article results show, so the job section's 职位 heading is absent.
        assertFalse(texts.contains("职位"));

        box.setText("");
        tap(search, R.id.recyclerView_search, 1); // 普工
        await();
        request = server.log.get(server.log.size() - 1);
        // A hot-word search sends searchType=1 with no page number, and resets the type label to
        // 综合.
        assertTrue(request.contains("keyWord=普工") && request.contains("searchType=1") && !request.contains("pageNo"));
        assertEquals("综合", ((TextView) search.findViewById(R.id.id_search_all_tv)).getText().toString());
        assertTrue(visibleTexts(search).contains("电子厂普工"));
    }
}
