/*
 * Exercises the job list screen that the home tiles open, checking both the requests the server
 * logs and the rows the list's adapter builds. Each test starts the screen through open(), where
 * the title string picks the kind of listing. A themed tile asks for one job type in the located
 * city. The jobs tile first waits for a location, then asks for nearby jobs by coordinates. The
 * paging tests add enough jobs to spill past a first page of 20, so that page 2, its failure and
 * its retry from the footer can all be observed.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.activity.job.HomeJobDetailsActivity;
import com.lorrevel.apisflorea.activity.base.CityJson;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** C2: the themed job lists of the home tiles, 职位 by location, and the paging they share. */
public class HomeJobActivityTest extends AppTest {

    /** As the home tiles open it, after the home screen located the city. */
    static HomeJobActivity open(int title, String companyId) {
        // The city is set before the activity is built, because the themed request carries
        // cityName from it; the first test checks for cityName=深圳市.
        ClientApplication.cityJson = new CityJson("深圳市", "340");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeJobActivity.class)
                .putExtra("title_name", RuntimeEnvironment.getApplication().getString(title));
        // The "id" extra is only added when a company id is given, so a null companyId opens the
        // list without one.
        if (companyId != null) {
            intent.putExtra("id", companyId);
        }
        // setup() runs the lifecycle through resume, which sends the first request. await() then
        // lets its answer fill the list before the activity is returned.
        HomeJobActivity list = Robolectric.buildActivity(HomeJobActivity.class, intent).setup().get();
        await();
        return list;
    }

    /** The job names a list's rows show, top to bottom (each row built by the list's adapter). */
    public static List<String> jobNames(ListView list) {
        List<String> names = new ArrayList<>();
        // getCount() includes the header and footer rows. Rows without the name view are skipped,
        // so the result holds only job rows.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView makes the adapter build a fresh row for each position, so
            // no row is reused while reading.
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.id_home_list_content_tv);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void c2_aThemedTileListsItsJobsInTheCity() {
        HomeJobActivity list = open(R.string.home_simpleness, null);
        // Each log entry is the request path followed by its parameters, so startsWith checks
        // which query was made and contains checks its arguments.
        assertTrue(server.log.get(0).startsWith("jobInfoAppCtr/queryJobInfoList.app?"));
        assertTrue(server.log.get(0).contains("cityName=深圳市") && server.log.get(0).contains("jobpIdType=2"));
        assertTrue(visibleTexts(list).contains("简单"));
        assertEquals(Arrays.asList("电子厂普工", "电子厂包装工", "电子厂临时工"), jobNames(list.findViewById(R.id.id_home_job_listview)));

        ((ListView) list.findViewById(R.id.id_home_job_listview)).performItemClick(null, 2, 0);
        // With the header row at position 0, position 2 is the second job row. The test expects
        // its id, 105, to arrive as an int extra.
        Intent details = nextStarted();
        assertEquals(HomeJobDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(105, details.getIntExtra("id", 0));
    }

    @Test
    public void c2_jobsTileLocatesFirstThenListsTheJobsNearby() {
        HomeJobActivity list = open(R.string.home_Job, null);
        // the fix reaches the list through a thread of its own: the request may start after open() returned
        awaitUntil(() -> !server.log.isEmpty(), 5000);
        await();
        String request = server.log.get(0);
        assertTrue(request, request.startsWith("jobInfoAppCtr/queryJobInfoAllData.app?"));
        // The nearby query is sent with latitude and longitude instead of the city name that the
        // themed query uses.
        assertTrue(request.contains("latitude=22.543099") && request.contains("longitude=114.057868"));
        // the city's jobs, the nearest first
        assertEquals(Arrays.asList("奶茶店店员", "仓库分拣员", "电子厂临时工", "电子厂包装工", "电子厂普工"),
                jobNames(list.findViewById(R.id.id_home_job_listview)));
    }

    @Test
    public void moreLoadsTheNextPageUntilTheLast() {
        // This adds 21 copies of job 102 with jobpIdType 4, one more than a page of 20. The first
        // page therefore fills and exactly one row is left for page 2.
        for (int i = 0; i < 21; i++) {
            JsonObject job = server.find("jobs", "id", 102).deepCopy();
            job.addProperty("id", 700 + i);
            job.addProperty("jobName", "夜班保安" + i);
            job.addProperty("jobpIdType", 4);
            server.table("jobs").add(job);
        }
        HomeJobActivity list = open(R.string.home_strong, null);
        ListView rows = list.findViewById(R.id.id_home_job_listview);
        // The count minus header and footer is 20, a full first page.
        assertEquals(20, rows.getAdapter().getCount() - 2); // without the header and the footer
        // onLoadMore() is called directly, standing in for what reaching the footer would do.
        list.onLoadMore();
        await();
        // Log index 1 is the second request, and it must ask for page 2.
        assertTrue(server.log.get(1).contains("pageNo=2"));
        assertEquals(21, rows.getAdapter().getCount() - 2);
        // Index 20 is the 21st row, the last copy added, so page 2 is appended after page 1 in
        // order.
        assertEquals("夜班保安20", jobNames(rows).get(20));
        // the last page turned "more" off: its footer has no height
        int footer = rows.getAdapter().getCount() - 1;
        // The footer row is rebuilt fresh, so this checks the height its layout gets after "more"
        // is turned off.
        assertEquals(0, rows.getAdapter().getView(footer, null, rows).getLayoutParams().height);
    }

    @Test
    public void aPageThatFailedIsAskedAgainFromTheFooter() {
        for (int i = 0; i < 21; i++) {
            JsonObject job = server.find("jobs", "id", 102).deepCopy();
            job.addProperty("id", 700 + i);
            job.addProperty("jobpIdType", 4);
            server.table("jobs").add(job);
        }
        HomeJobActivity list = open(R.string.home_strong, null);
        ListView rows = list.findViewById(R.id.id_home_job_listview);
        View footer = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
        JsonElement type = server.find("jobs", "id", 102).remove("jobpIdType"); // the server fails the next page
        footer.performClick();
        await();
        server.find("jobs", "id", 102).add("jobpIdType", type);
        // Counting requests before the second click isolates the retry from the failed attempt.
        int requests = server.log.size();
        footer.performClick();
        await();
        // One more request is sent, and it asks for page 2 again, so the failed page did not
        // advance the page number.
        assertEquals(requests + 1, server.log.size());
        assertTrue(server.log.get(requests).contains("pageNo=2"));
        // The retried page appended its single row after the first 20.
        assertEquals(21, rows.getAdapter().getCount() - 2);
    }

    @Test
    public void refreshingTheJobsNearbyAsksForTheJobsNearby() {
        HomeJobActivity list = open(R.string.home_Job, null);
        awaitUntil(() -> !server.log.isEmpty(), 5000);
        await();
        // onRefresh() is called once the first nearby answer has arrived, so the last logged
        // request is the refresh's own.
        list.onRefresh();
        await();
        String request = server.log.get(server.log.size() - 1);
        assertTrue(request, request.startsWith("jobInfoAppCtr/queryJobInfoAllData.app?"));
    }
}
