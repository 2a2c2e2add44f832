/*
 * Checks the campaigns list for a logged-in member and for no member. The list's request carries
 * the cached member's id, or 0 when nobody is logged in. Tapping a row starts the details screen
 * with that campaign's id, title and status and the type "all". The 我的活动 button opens the member's
 * own campaigns, or the login screen when nobody is logged in.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** B10: the campaigns list; a tap opens the campaign with its status for me; 我的活动 needs a login. */
public class HomeActivityActivityTest extends AppTest {

    @Test
    public void b10_campaignsListAndATapOpensOneWithMyStatus() {
        loginAs(2);
        HomeActivityActivity list = Robolectric.buildActivity(HomeActivityActivity.class).setup().get();
        await();
        // The first logged request asks for member 2's view of the list.
        assertTrue(server.log.get(0).contains("mId=2"));
        assertTrue(visibleTexts(list).containsAll(List.of("新春返乡专车", "电子厂开放日", "中秋联谊会")));

        ListView rows = list.findViewById(R.id.id_home_baozhang_listview);
        // Item clicks start at position 1; rows 1 to 3 give statuses 2, 1 and 3 for member 2.
        shadowOf(rows).performItemClick(1);
        Intent joined = nextStarted();
        assertEquals(HomeActivityDetailsActivity.class.getName(), joined.getComponent().getClassName());
        assertEquals(601, joined.getIntExtra("id", 0));
        // The title travels under the key "tiltle", spelled as the details screen reads it.
        assertEquals("新春返乡专车", joined.getStringExtra("tiltle"));
        assertEquals(2, joined.getIntExtra("status", 0));
        assertEquals("all", joined.getStringExtra("type"));
        shadowOf(rows).performItemClick(2);
        // Only the status is checked for the next two rows, since the other extras follow the same
        // path.
        assertEquals(1, nextStarted().getIntExtra("status", 0));
        shadowOf(rows).performItemClick(3);
        assertEquals(3, nextStarted().getIntExtra("status", 0));

        list.findViewById(R.id.id_message_my_attention_tv).performClick();
        assertEquals(HomeMyActivityActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedOutTheListAsksAsMemberZeroAndMyCampaignsOpensLogin() {
        HomeActivityActivity list = Robolectric.buildActivity(HomeActivityActivity.class).setup().get();
        await();
        // Logged out, the list is requested with mId=0.
        assertTrue(server.log.get(0).contains("mId=0"));
        list.findViewById(R.id.id_message_my_attention_tv).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
