/*
 * Covers the invite screen and the invitee list. The first test reads leaderboard rows from the
 * visible texts by offset from a masked phone, opens the invite-code popup, shares through the
 * panel dialog, and follows the invitee row into MyInviteMyActivity. The second test registers a
 * new member with user 1's phone as the inviter through a direct post. It then checks that user
 * 1's invitee count, invite points and score went up.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** J1: the inviters' leaderboard, my invite code, sharing the register link, and my invitees. */
public class MyInviteActivityTest extends AppTest {

    @Test
    public void j1_leaderboardCodeShareAndMyInvitees() {
        loginAs(1);
        MyInviteActivity invite = Robolectric.buildActivity(MyInviteActivity.class).setup().get();
        await();
        List<String> board = visibleTexts(invite);
        // 张三 invited two (40 points), 李四 one; phones masked
        int first = board.indexOf("138****0001");
        // Each leaderboard row lays out its texts in a fixed order: the count is two texts after
        // the phone, the points four after, and the next row's phone five after.
        assertEquals("2", board.get(first + 2));
        assertEquals("40", board.get(first + 4));
        assertEquals("138****0002", board.get(first + 5));

        invite.findViewById(R.id.com_txbtn_right).performClick();
        // The code is shown in a popup window, which is reached through the application shadow's
        // latest popup rather than the activity's views.
        TextView code = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_tv);
        assertEquals("ZS0001", code.getText().toString());

        invite.findViewById(R.id.id_my_interest_gain_integral_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 0);
        await();
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
        // The share count must be the last request the app made.
        assertTrue(server.log.get(server.log.size() - 1).startsWith("statistics/addShareCount.app?"));

        invite.findViewById(R.id.id_my_invite_ll).performClick();
        Intent mine = nextStarted();
        assertEquals(MyInviteMyActivity.class.getName(), mine.getComponent().getClassName());
        MyInviteMyActivity invitees = Robolectric.buildActivity(MyInviteMyActivity.class, mine).setup().get();
        await();
        // The invitee screen repeats the leaderboard totals: 40 points for 2 invitees.
        assertEquals("40", ((TextView) invitees.findViewById(R.id.id_my_invate_my_tv)).getText().toString());
        assertEquals("2", ((TextView) invitees.findViewById(R.id.id_my_invate_num_tv)).getText().toString());
        List<String> rows = visibleTexts(invitees);
        // newest first; a nameless invitee shows 佚名
        assertTrue(rows.indexOf("佚名") < rows.indexOf("王五"));
        assertTrue(rows.contains("137****0011") && rows.contains("2025-12-01 10:00:00"));
    }

    @Test
    public void j1_aFriendWhoRegistersWithMyPhoneIsMyInviteeAndEarnsMePoints() {
        // Registration is posted straight to the server with the app's own post helper, using a
        // code the server issues for the new phone, so no registration screen is involved.
        Map<String, Object> form = new HashMap<>();
        form.put("phone", "13900000003");
        form.put("code", server.sendCode("13900000003"));
        form.put("invitePhone", "13800000001");
        OkHttpUtilsPost.postByAction("account/register.app", form, new HttpCallBackPost());
        await();
        // Logging in only after registration means the invitee list loads the state that already
        // includes the new member.
        loginAs(1);
        MyInviteMyActivity invitees = Robolectric.buildActivity(MyInviteMyActivity.class).setup().get();
        await();
        // One more invitee adds 20 points to the earlier 40 (20 each) and raises the count from 2
        // to 3.
        assertEquals("60", ((TextView) invitees.findViewById(R.id.id_my_invate_my_tv)).getText().toString());
        assertEquals("3", ((TextView) invitees.findViewById(R.id.id_my_invate_num_tv)).getText().toString());
        assertTrue(visibleTexts(invitees).contains("139****0003"));
        assertEquals(520, server.find("users", "mId", 1).get("score").getAsInt());
    }
}
