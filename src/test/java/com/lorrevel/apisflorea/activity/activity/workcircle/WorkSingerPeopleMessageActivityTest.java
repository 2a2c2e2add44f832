/*
 * Tests a person's circle page, opened with type "other" or "my" and a user id, through the
 * AccountTest base, which supplies `pickPhoto`. The page has a header with name, counts and a
 * follow or edit button, and a ViewPager whose pages 0 to 2 hold posts, followed users and
 * followed topics. Tests cover follow toggling, the followed-users and topics pages, topic paging
 * with seeded rows, a failing avatar upload and a person with no posts.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.activity.activity.my.AccountTest;
import com.lorrevel.apisflorea.activity.fragment.workcircle.prople.WorkTopticPeopleFragment;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** D6: a person's circle page: header, follow and unfollow, and its three tabs. */
@Config(qualifiers = "h1200dp")
public class WorkSingerPeopleMessageActivityTest extends AccountTest {

    /**
     * Starts the page with the "type" and "id" extras and waits for its loading, as every test
     * below needs.
     */
    private WorkSingerPeopleMessageActivity open(String type, int id) {
        WorkSingerPeopleMessageActivity page = Robolectric.buildActivity(WorkSingerPeopleMessageActivity.class,
                new Intent().putExtra("type", type).putExtra("id", id)).setup().get();
        await();
        return page;
    }

    /**
     * Joins the visible texts into one string for substring checks and assertion messages.
     */
    private static String texts(WorkSingerPeopleMessageActivity page) {
        return visibleTexts(page).toString();
    }

    @Test
    public void d6_someoneElsesPageFollowsAndShowsPostsAndFollowedUsers() {
        loginAs(1);
        WorkSingerPeopleMessageActivity page = open("other", 2);
        // User 2's header shows 0 fans and 1 followed, read from the seeded data.
        assertTrue(texts(page), texts(page).contains("李四") && texts(page).contains("粉丝：0") && texts(page).contains("关注：1"));
        assertTrue(texts(page), texts(page).contains("周末去哪玩") && texts(page).contains("厂里今天加班，有一起的吗"));

        TextView follow = page.findViewById(R.id.id_complie_tv);
        assertEquals("关注", follow.getText().toString().trim());
        // Each tap flips both the label and the server: after the first tap there is one follows
        // row with `relationId` 2, and after the second there are none.
        follow.performClick();
        await();
        assertEquals("已关注", follow.getText().toString().trim());
        assertEquals(1, server.where("follows", "relationId", 2).size());
        follow.performClick();
        await();
        assertEquals("关注", follow.getText().toString().trim());
        assertEquals(0, server.where("follows", "relationId", 2).size());

        ((ViewPager) page.findViewById(R.id.vp)).setCurrentItem(1);
        await();
        assertTrue(texts(page), texts(page).contains("打工人张三"));

        // someone else's head picture is not mine to change
        page.findViewById(R.id.work_left_people_head_tv).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // On another person's page the head tap must show no popup, either because none was
        // created or because the latest one is not showing.
        assertTrue(popup == null || !popup.isShowing());
    }

    @Test
    public void d6_someoneElsesPageShowsTheFirstComments() {
        loginAs(1);
        WorkSingerPeopleMessageActivity page = open("other", 2);
        assertTrue(texts(page), texts(page).contains("我也在加班"));
    }

    @Test
    public void d6_myPageListsMyTopicsAndUnfollowsOne() throws IOException {
        loginAs(1);
        WorkSingerPeopleMessageActivity page = open("my", 1);
        assertTrue(texts(page), texts(page).contains("编辑资料") && texts(page).contains("好好工作"));
        ((ViewPager) page.findViewById(R.id.vp)).setCurrentItem(2);
        await();
        assertTrue(texts(page), texts(page).contains("老乡会") && texts(page).contains("加班那些事"));

        page.findViewById(R.id.id_my_delect_tv).performClick();
        await();
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        // Unfollowing removes one of user 1's follows rows, leaving one.
        assertEquals(1, server.where("follows", "mId", 1).size());

        // a new head picture whose upload gets an unreadable answer is told as a failure
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every `file/upload` request now fails inside the server handler, so the app gets an
        // unusable answer.
        server.on("file/upload", r -> {
            throw new IllegalStateException("the upload store is down");
        });
        page.findViewById(R.id.work_left_people_head_tv).performClick();
        pickPhoto(page, false, "head");
        // Polls for up to 10000 ms until the failure toast is the latest one.
        awaitUntil(() -> "上传照片失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void d6_myFollowedTopicsLoadTheSecondPage() {
        loginAs(1);
        // Adds 20 topics, ids 900 to 919 and named 话题0 to 话题19, each copied from topic 321. Each
        // gets a follows row copied from row 331, with ids 950 to 969, pointing at it.
        for (int i = 0; i < 20; i++) {
            JsonObject topic = server.find("topics", "id", 321).deepCopy();
            topic.addProperty("id", 900 + i);
            topic.addProperty("topicName", "话题" + i);
            server.table("topics").add(topic);
            JsonObject follow = server.find("follows", "id", 331).deepCopy();
            follow.addProperty("id", 950 + i);
            follow.addProperty("relationId", 900 + i);
            server.table("follows").add(follow);
        }
        WorkSingerPeopleMessageActivity page = open("my", 1);
        ((ViewPager) page.findViewById(R.id.vp)).setCurrentItem(2);
        await();
        // 22 followed topics: scrolled to the end of page 1, its loading row asks for page 2
        RecyclerView list = null;
        // Takes the topic fragment's list. If no such fragment is attached, `list` stays null and
        // the scroll below throws.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkTopticPeopleFragment) {
                list = f.getView().findViewById(R.id.recyclerView);
            }
        }
        // The first scroll reaches the loading row and requests page 2, and the second reaches the
        // end after that answer.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await();
        // 话题19 is expected to appear only after the second page has been requested and loaded.
        assertTrue(texts(page), texts(page).contains("话题19"));
    }

    @Test
    public void aPersonWithoutPostsStillShowsThePage() {
        // User 3 is a copy of user 2 with a new id and name, and has no posts.
        JsonObject quiet = server.find("users", "mId", 2).deepCopy();
        quiet.addProperty("mId", 3);
        quiet.addProperty("workName", "王五");
        server.table("users").add(quiet);
        WorkSingerPeopleMessageActivity page = open("other", 3);
        // the empty posts tab reports 1118481 without data: the header keeps the name
        assertTrue(texts(page), texts(page).contains("王五"));
    }
}
