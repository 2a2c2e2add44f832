/*
 * Robolectric tests of the My tab of MainActivity, opened through onTab. The first test gives
 * member 1 hobbies and an unread circle message, logs in and checks the dashboard texts and counts
 * against the server tables. It then checks the intent each entry starts and its extras. The
 * second checks the logged-out balance and login prompt. The third signs member 2 in and checks
 * the icon and the signs table.
 */
package com.lorrevel.apisflorea.activity.fragment;

import static com.lorrevel.apisflorea.activity.MainActivityTest.onTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.MainActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeJobActivity;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyApplyJobActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyNewAccountActivity;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.zhushou.yin.mi.R;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

/** F1 the My tab's dashboard for a logged-in member, and B2 signing in from it. */
public class MyNewFragmentTest extends AppTest {
    private MainActivity main;

    private void openMyTab() {
        main = onTab(R.id.tab_mine_rl);
    }

    @Test
    public void f1_dashboardShowsTheMembersInfoBalanceBadgeAndCounts() {
        // Two hobby ids, which is why the interest count below must read 2.
        server.find("users", "mId", 1).addProperty("hobbyIds", "1,2");
        JsonObject unread = new JsonObject();
        unread.addProperty("mId", 1);
        // isRead 2 marks the message unread, matching the filter used for the badge count.
        unread.addProperty("isRead", 2);
        server.table("circleMessages").add(unread);
        loginAs(1);
        openMyTab();
        List<String> texts = visibleTexts(main);
        assertTrue(texts.contains("张三"));
        assertTrue(texts.contains("138 0000 0001"));
        assertTrue(texts.contains("余额: 88.50元"));
        assertEquals("张三", ClientApplication.userMyInfo.name);
        // applications, saved jobs and interests as the server holds them
        assertEquals(String.valueOf(server.where("applications", "mId", 1).size()), text(R.id.id_my_new_toudi_tv));
        assertEquals(String.valueOf(server.where("favourites", "mId", 1).size()), text(R.id.id_my_new_collect_tv));
        assertEquals("2", text(R.id.id_my_new_interest_tv));
        long unreadCount = server.where("circleMessages", "mId", 1).stream().filter(m -> m.get("isRead").getAsInt() == 2).count();
        assertTrue(main.findViewById(R.id.id_my_message_right_tv).isShown());
        assertEquals(String.valueOf(unreadCount), text(R.id.id_my_message_right_tv));

        main.findViewById(R.id.id_home_home_ll).performClick();
        Intent account = nextStarted();
        assertEquals(MyNewAccountActivity.class.getName(), account.getComponent().getClassName());
        // Balance and points reach the account screen as strings.
        assertEquals("88.50", account.getStringExtra("money"));
        assertEquals("500", account.getStringExtra("fen"));
        main.findViewById(R.id.my_deliver_ll).performClick();
        assertEquals(MyApplyJobActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.my_job_collect_ll).performClick();
        Intent saved = nextStarted();
        assertEquals(HomeJobActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals("职位收藏", saved.getStringExtra("title_name"));
        main.findViewById(R.id.id_home_people_ll).performClick();
        // The URL carries mid=1, the id of the logged-in member.
        assertEquals(server.webUrl() + "weixin/recommended.html?mid=1", nextStarted().getStringExtra("url"));
    }

    @Test
    public void f1_loggedOutTheEntriesAskForLogin() {
        openMyTab();
        // Logged out, the balance shows 0元.
        assertTrue(visibleTexts(main).contains("余额: 0元"));
        main.findViewById(R.id.my_deliver_ll).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void b2_signInFromTheMyTab() {
        loginAs(2);
        openMyTab();
        ImageView sign = (ImageView) main.findViewById(R.id.id_my_sign_in_iv);
        // The icon is compared by the resource it was made from; a successful sign changes it from
        // qiandao_ni to qiandao1.
        assertEquals(R.drawable.qiandao_ni, shadowOf(sign.getDrawable()).getCreatedFromResId());
        sign.performClick();
        await();
        assertEquals(R.drawable.qiandao1, shadowOf(sign.getDrawable()).getCreatedFromResId());
        assertTrue(server.where("signs", "mId", 2).stream().anyMatch(s -> s.get("date").getAsString().equals(LocalDate.now().toString())));
    }

    private String text(int id) {
        // The view with this id must be a TextView, or the cast throws.
        return ((android.widget.TextView) main.findViewById(id)).getText().toString();
    }
}
