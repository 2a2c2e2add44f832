/*
 * Robolectric tests of the topic detail screen and the topic list. The first test builds the
 * detail activity for topic 321 as member 2 and reads the shown texts. It then follows, joins and
 * shares the topic, and checks the server tables, the request log and the intents started. The
 * second test opens the list on the type passed in the intent, switches tabs, and reads one pager
 * page at a time through pageTexts.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/** D8 and D9: a topic with its posts, follow, join and share; topics by type. */
@Config(qualifiers = "h1200dp")
public class WorkTopticDetailsActivityTest extends AppTest {

    @Test
    public void d8_topicShowsItsPostsAndIsFollowedJoinedAndShared() {
        loginAs(2);
        WorkTopticDetailsActivity topic = Robolectric.buildActivity(WorkTopticDetailsActivity.class,
                new Intent().putExtra("id", 321).putExtra("topicName", "加班那些事")).setup().get();
        await();
        String texts = visibleTexts(topic).toString();
        // The read count comes from the server's topic row rather than a fixed number, so the
        // check follows whatever the fixture stores; the participant count must be 2.
        assertTrue(texts, texts.contains("加班那些事") && texts.contains("阅读：" + server.find("topics", "id", 321).get("readNum").getAsInt()) && texts.contains("参与：2")
                && texts.contains("聊工厂") && texts.contains("导语：聊聊你的加班生活"));
        assertTrue(texts, texts.contains("#加班那些事#周末去哪玩"));
        ((RecyclerView) topic.findViewById(R.id.recyclerView)).scrollToPosition(1);
        await();
        texts = visibleTexts(topic).toString();
        assertTrue(texts, texts.contains("#加班那些事#厂里今天加班，有一起的吗"));

        TextView follow = topic.findViewById(R.id.id_toptic_details_attention_tv);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        await();
        assertEquals("取消关注", follow.getText().toString());
        // The follow is checked on the server side: after the click the follows table must hold
        // two rows for relation 321.
        assertEquals(2, server.where("follows", "relationId", 321).size());

        topic.findViewById(R.id.id_toptic_details_add_tv).performClick();
        Intent join = nextStarted();
        assertEquals(WorkReleaseStateActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("toptic", join.getStringExtra("type"));
        assertEquals(321, join.getIntExtra("toptic_id", 0));

        topic.findViewById(R.id.work_right_share_iv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        await();
        assertTrue(server.log.get(server.log.size() - 1).startsWith("statistics/addShareCount.app?"));

        // the type label opens the topic list on that type's tab
        topic.findViewById(R.id.id_complie_tv).performClick();
        Intent list = nextStarted();
        // The type label starts the list with topticType 1, the type under which d9 lists 加班那些事.
        assertEquals(1, list.getIntExtra("topticType", 0));
    }

    @Test
    public void d9_topicsByTypeOpenOnTheirTab() {
        loginAs(1);
        WorkTopticListActivity list = Robolectric.buildActivity(WorkTopticListActivity.class,
                new Intent().putExtra("topticType", 1)).setup().get();
        await();
        // The pager must open on the page of the type sent in the intent, here item 1.
        assertEquals(1, ((ViewPager) list.findViewById(R.id.vp)).getCurrentItem());
        String texts = pageTexts(list, 1);
        // type 1: two topics, not 老乡会 of type 3
        assertTrue(texts, texts.contains("加班那些事") && texts.contains("厂区美食") && !texts.contains("老乡会"));
        ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(0).select();
        await();
        assertEquals(0, ((ViewPager) list.findViewById(R.id.vp)).getCurrentItem());
        texts = pageTexts(list, 0);
        assertTrue(texts, texts.contains("老乡会") && !texts.contains("厂区美食"));
    }

    /** The texts of the pager's page at this position (its fragment is told the position in its arguments). */
    private static String pageTexts(FragmentActivity activity, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without arguments are skipped, and the default of -1 keeps a fragment that
            // lacks the position key from matching position 0.
            if (f.getArguments() != null && f.getArguments().getInt("position", -1) == position) {
                return CircleViews.texts(f.getView());
            }
        }
        // With no fragment at that position the empty string makes the caller's positive contains
        // checks fail, showing the empty text as the message.
        return "";
    }
}
