/*
 * Tests the circle search entry screen and its results screen. The entry screen shows hot words
 * from the server and a history of earlier searches; each search path starts the results screen
 * with the term as the "content" extra. The history persists across screen instances, so a second
 * instance sees the first one's search and can clear it. The results screen has three tabs (posts,
 * users, topics) sharing one "none" panel, and the private `texts` helper reads one tab's text by
 * finding its fragment.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.fragment.workcircle.search.WorkSearcchPeopleDynamicFragment;
import com.lorrevel.apisflorea.activity.fragment.workcircle.search.WorkSearchTopticFragment;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** D10 and D11: start a circle search from hot words or history, then see posts, users and topics. */
@Config(qualifiers = "h1200dp")
public class WorkSearchActivityTest extends AppTest {

    @Test
    public void d10_hotWordsAndHistoryStartASearch() {
        WorkSearchActivity search = Robolectric.buildActivity(WorkSearchActivity.class).setup().get();
        await();
        assertTrue(visibleTexts(search).contains("加班") && visibleTexts(search).contains("老乡"));

        EditText box = search.findViewById(R.id.stock_edittext);
        // An empty box is refused with a toast, and no screen is started.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        box.setText("周末");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("周末", nextStarted().getStringExtra("content"));

        // next time the search is in the history; the footer clears it
        WorkSearchActivity again = Robolectric.buildActivity(WorkSearchActivity.class).setup().get();
        await();
        assertTrue(visibleTexts(again).contains("周末"));
        ((RecyclerView) again.findViewById(R.id.recyclerView_search)).getChildAt(1).performClick();
        assertEquals("老乡", nextStarted().getStringExtra("content"));
        RecyclerView history = again.findViewById(R.id.recyclerView_history);
        // The last child of the history list is the footer that clears all history.
        history.getChildAt(history.getChildCount() - 1).performClick();
        await();
        assertFalse(visibleTexts(again).contains("周末"));
    }

    @Test
    public void d11_resultsArePostsUsersAndTopics() {
        loginAs(1);
        WorkSearchDetailsActivity results = Robolectric.buildActivity(WorkSearchDetailsActivity.class,
                new Intent().putExtra("content", "厂")).setup().get();
        await();
        String posts = texts(results, WorkSearcchPeopleDynamicFragment.class);
        assertTrue(posts, posts.contains("新厂开工啦 @明达电子有限公司 欢迎老乡") && posts.contains("#加班那些事#厂里今天加班，有一起的吗"));
        // The server query carries the term as `keyName`.
        assertTrue(server.log.toString().contains("keyName=厂"));

        // no user is called 厂: the users tab says so
        ((TabLayout) results.findViewById(R.id.tablayout)).getTabAt(1).select();
        await();
        // No user matches the term, so the shared "none" panel is visible on the users tab.
        assertEquals(View.VISIBLE, results.findViewById(R.id.id_none_ll).getVisibility());

        ((TabLayout) results.findViewById(R.id.tablayout)).getTabAt(2).select();
        await();
        // Switching to topics, which do have matches, must hide that panel again.
        assertEquals(View.GONE, results.findViewById(R.id.id_none_ll).getVisibility());
        assertTrue(texts(results, WorkSearchTopticFragment.class).contains("厂区美食"));
    }

    @Test
    public void d11_topicsShownBeforeTheirAnswerHideTheNonePanel() {
        loginAs(1);
        WorkSearchDetailsActivity results = Robolectric.buildActivity(WorkSearchDetailsActivity.class,
                new Intent().putExtra("content", "厂")).setup().get();
        await();
        // the topics tab is shown before its first answer has come
        ((TabLayout) results.findViewById(R.id.tablayout)).getTabAt(1).select();
        ((TabLayout) results.findViewById(R.id.tablayout)).getTabAt(2).select();
        await();
        assertEquals(View.GONE, results.findViewById(R.id.id_none_ll).getVisibility());
        assertTrue(texts(results, WorkSearchTopticFragment.class).contains("厂区美食"));
    }

    /**
     * Returns the text of the first fragment of the given class from the support fragment manager,
     * or "" when none is attached, so `contains` checks fail instead of throwing.
     */
    private static String texts(WorkSearchDetailsActivity activity, Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return CircleViews.texts(f.getView());
            }
        }
        return "";
    }
}
