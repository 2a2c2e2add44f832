/*
 * Checks today's recommended jobs in two places. One is MessageRecommendActivity with member 1
 * logged in; the other is MessageRecommendFragment hosted by a bare FragmentActivity with nobody
 * logged in. Before each test, two server jobs are stamped with today's date, so the today query
 * has rows to return.
 */
package com.lorrevel.apisflorea.activity.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.activity.home.HomeJobActivityTest;
import com.lorrevel.apisflorea.activity.fragment.message.MessageRecommendFragment;
import com.zhushou.yin.mi.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.Arrays;

/** C8: today's new jobs, as a screen and as the message page's fragment. */
public class MessageRecommendActivityTest extends AppTest {

    @Before
    public void twoJobsIssuedToday() {
        for (int id : new int[]{102, 103}) {
            JsonObject job = server.find("jobs", "id", id);
            // The issue time is built from LocalDate.now() plus a fixed hour, so jobs 102 and 103
            // count as issued today on whatever day the test runs.
            job.addProperty("issueTimeCh", LocalDate.now() + " 09:00");
        }
    }

    @Test
    public void c8_todaysNewJobsAreListed() {
        loginAs(1);
        MessageRecommendActivity today = Robolectric.buildActivity(MessageRecommendActivity.class).setup().get();
        await();
        // The first request must be the today query, and with member 1 logged in it carries mId=1.
        assertTrue(server.log.get(0).startsWith("jobInfoAppCtr/queryJobInfoToday.app?") && server.log.get(0).contains("mId=1"));
        assertTrue(visibleTexts(today).contains("今日推荐"));
        ListView list = today.findViewById(R.id.id_message_recommend_listview);
        assertEquals(Arrays.asList("仓库分拣员", "奶茶店店员"), HomeJobActivityTest.jobNames(list));

        // Position 2 maps to the second listed job, so the started intent must carry id 103.
        list.performItemClick(null, 2, 0);
        assertEquals(103, nextStarted().getIntExtra("id", 0));
    }

    @Test
    public void c8_theFragmentListsThemForAGuestToo() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view and its request exist before await.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageRecommendFragment()).commitNow();
        await();
        // A guest's today query carries no mId at all.
        assertTrue(server.log.get(0).startsWith("jobInfoAppCtr/queryJobInfoToday.app?") && !server.log.get(0).contains("mId"));
        assertEquals(Arrays.asList("仓库分拣员", "奶茶店店员"),
                HomeJobActivityTest.jobNames(host.findViewById(R.id.id_message_recommend_listview)));
    }
}
