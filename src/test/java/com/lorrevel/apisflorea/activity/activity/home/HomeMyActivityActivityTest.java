/*
 * Checks the list of campaigns the logged-in user joined. User 2 logs in, and the list request
 * must carry mId=2. Only the joined campaigns may appear, and the empty hint must stay hidden.
 * Tapping a row opens the campaign details with type "my", which the header says hides the join
 * button.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** B12: the campaigns I joined; a tap opens the campaign without its join button. */
public class HomeMyActivityActivityTest extends AppTest {

    @Test
    public void b12_myCampaignsListOnlyTheJoinedOnes() {
        // Logging in as user 2 is what gives the request mId=2.
        loginAs(2);
        HomeMyActivityActivity mine = Robolectric.buildActivity(HomeMyActivityActivity.class).setup().get();
        await();
        assertTrue(server.log.get(0).startsWith("campaignApp/queryMyCampaigData.app") && server.log.get(0).contains("mId=2"));
        List<String> texts = visibleTexts(mine);
        assertTrue(texts.containsAll(List.of("新春返乡专车", "中秋联谊会")));
        assertFalse(texts.contains("电子厂开放日"));
        // The hint view is GONE while the list has rows.
        assertEquals(View.GONE, mine.findViewById(R.id.id_message_my_attention_tv).getVisibility());

        ListView rows = mine.findViewById(R.id.id_home_baozhang_listview);
        // The shadow's item click goes through the list's own click handling, and that row's
        // campaign has id 603.
        shadowOf(rows).performItemClick(2);
        Intent details = nextStarted();
        assertEquals(HomeActivityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(603, details.getIntExtra("id", 0));
        // The "my" type extra is how the details screen is told the campaign was opened from this
        // list.
        assertEquals("my", details.getStringExtra("type"));
    }
}
