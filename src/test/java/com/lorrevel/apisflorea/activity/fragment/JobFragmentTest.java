/*
 * Robolectric tests of the job tab, driven through pick(), which clicks a drop-down tab by its
 * label and then an entry of the list it shows. A picked entry's text then labels its tab, so
 * later picks name the tab by that text. Results are read back by matching shown texts against job
 * names in the server table. The checks therefore compare server fields such as city, category,
 * type, issue time and coordinates, while the request log shows the parameters sent. find() walks
 * the view tree depth-first and returns the first view that passes its test.
 */
package com.lorrevel.apisflorea.activity.fragment;

import static com.lorrevel.apisflorea.activity.MainActivityTest.onTab;
import static com.lorrevel.apisflorea.activity.MainActivityTest.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.MainActivity;
import com.lorrevel.apisflorea.activity.activity.job.HomeJobDetailsActivity;
import com.lorrevel.apisflorea.server.StandInServer.Refused;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** C1: the job tab: area, category, type (nearby too) and sort filters, paging, and a tap opening the job. */
@Config(qualifiers = "h4000dp")
public class JobFragmentTest extends AppTest {
    /**
     * Both fields are set by openJobTab, which every test calls before using them.
     */
    private MainActivity main;
    private JobFragment jobs;

    private void openJobTab() {
        main = onTab(R.id.tab_job_rl);
        jobs = (JobFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_JOB_TAG);
    }

    /** Opens the drop-down under the tab showing this text and picks the entry at the position. */
    private void pick(String tab, int position) {
        // The tab is matched by its exact text; the list is the first ListView currently shown, so
        // only one drop-down may be open at a time.
        find(jobs.dropDownMenu, TextView.class, t -> tab.equals(t.getText().toString())).performClick();
        ListView list = find(jobs.dropDownMenu, ListView.class, l -> l.isShown());
        // performItemClick needs a row view, so a fresh one is built from the adapter, and the
        // position is passed as the id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        await();
    }

    /** The jobs the list shows, top to bottom. */
    private List<JsonObject> shownJobs() {
        List<JsonObject> shown = new ArrayList<>();
        for (String text : shownTexts(main)) {
            // Only texts equal to a job name in the server table count, so labels and other text
            // are skipped and the order follows shownTexts.
            if (server.find("jobs", "jobName", text) != null) {
                shown.add(server.find("jobs", "jobName", text));
            }
        }
        return shown;
    }

    private List<String> shownValues(String field) {
        List<String> values = new ArrayList<>();
        for (JsonObject job : shownJobs()) {
            values.add(job.get(field).getAsString());
        }
        return values;
    }

    @Test
    public void c1_filtersNarrowTheJobsAndATapOpensTheJob() {
        openJobTab();
        // The opening list is every 深圳市 job, checked both by count and by the set of cities shown.
        assertEquals(server.where("jobs", "cityName", "深圳市").size(), shownJobs().size());
        assertEquals(Set.of("深圳市"), new HashSet<>(shownValues("cityName")));

        pick("岗位类别", 1);
        assertTrue(last().contains("jobpIdType=2"));
        assertTrue(shownValues("jobName").contains("电子厂普工"));
        assertEquals(Set.of("2"), new HashSet<>(shownValues("jobpIdType")));
        // Entry 0 on the category tab, now labelled 简单, clears the category, so the next request
        // has no jobpIdType.
        pick("简单", 0);
        pick("职位类型", 3);
        assertTrue(last().contains("workType=2") && !last().contains("jobpIdType"));
        assertEquals(List.of("仓库分拣员"), shownValues("jobName"));
        pick("长期岗位", 2);
        assertEquals(Set.of("1"), new HashSet<>(shownValues("workType")));
        pick("排序", 2);
        assertTrue(last().contains("flag=desc"));
        // Issue times are compared as strings in reverse natural order, and size above 1 keeps the
        // order check from passing trivially.
        List<String> issued = shownValues("issueTime");
        List<String> newestFirst = new ArrayList<>(issued);
        newestFirst.sort(Comparator.reverseOrder());
        assertTrue(issued.size() > 1 && issued.equals(newestFirst));

        // another city is sent as the city and as the keyword
        pick("地区", 1);
        assertTrue(last().contains("cityName=广州市") && last().contains("name=广州市"));
        pick("短期岗位", 0);
        assertEquals(List.of("汽车配件质检员"), shownValues("jobName"));

        // After the 广州市 and 短期岗位 filters the only job shown is 104, so row 0 must open it.
        jobListView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = nextStarted();
        assertEquals(HomeJobDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(104, details.getIntExtra("id", 0));
    }

    @Test
    public void c1_nearbyWaitsForTheFixAndListsTheClosestFirst() {
        // Fixed coordinates for the location fix; awaitUntil gives the request up to 3000 to carry
        // them, and they are cleared in finally once the list has loaded.
        System.setProperty("baidu.location.lat", "22.543099");
        System.setProperty("baidu.location.lng", "114.057868");
        try {
            openJobTab();
            pick("职位类型", 1);
            // the request goes out once the fix has come in
            awaitUntil(() -> last().contains("latitude=22.543099") && last().contains("longitude=114.057868"), 3000);
            await();
        } finally {
            System.clearProperty("baidu.location.lat");
            System.clearProperty("baidu.location.lng");
        }
        List<JsonObject> shown = shownJobs();
        assertEquals("奶茶店店员", shown.get(0).get("jobName").getAsString());
        for (int i = 1; i < shown.size(); i++) {
            assertTrue(distance(shown.get(i - 1)) <= distance(shown.get(i)));
        }
    }

    private static double distance(JsonObject job) {
        // A plain distance in degrees, enough for ordering: a job at 22.553099, 114.057868 gives
        // 0.01.
        return Math.hypot(job.get("latitude").getAsDouble() - 22.543099, job.get("longitude").getAsDouble() - 114.057868);
    }

    /**
     * The h470dp qualifier replaces the class's h4000dp for this test only, giving a short screen.
     */
    @Test
    @Config(qualifiers = "h470dp")
    public void c1_pagingStopsAtTheLastPage() {
        // Adds 25 copies of job 103 with ids 600 to 624, and all is counted after they are added.
        for (int i = 0; i < 25; i++) {
            JsonObject job = server.find("jobs", "id", 103).deepCopy();
            job.addProperty("id", 600 + i);
            server.table("jobs").add(job);
        }
        int all = server.where("jobs", "cityName", "深圳市").size();
        openJobTab();
        RecyclerView list = jobListView();
        // The first page shows 20 jobs plus the extra item; after page 2 the item count equals all
        // with no extra item.
        assertEquals(20, list.getAdapter().getItemCount() - 1);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shownTexts(main);
        await();
        assertTrue(server.log.contains("jobInfoAppCtr/queryJobInfoAllData.app?{cityName=深圳市, pageNo=2, pageSize=20}"));
        assertEquals(all, list.getAdapter().getItemCount());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shownTexts(main);
        await();
        assertFalse(server.log.toString().contains("pageNo=3"));
    }

    @Test
    public void c1_aRefusedRefreshStopsTheSpinner() {
        openJobTab();
        // Every list request now throws Refused, so onRefresh takes its failure path and must
        // still turn off the spinner set by hand below.
        server.on("jobInfoAppCtr/queryJobInfoAllData.app", r -> {
            throw new Refused("E0100", "系统繁忙");
        });
        // The always-true test returns the first SwipeRefreshLayout in the tree.
        SwipeRefreshLayout swipe = find(jobs.dropDownMenu, SwipeRefreshLayout.class, s -> true);
        swipe.setRefreshing(true);
        jobs.onRefresh();
        await();
        assertFalse(swipe.isRefreshing());
    }

    private String last() {
        // Returns the most recent logged request; the log must not be empty.
        return server.log.get(server.log.size() - 1);
    }

    private RecyclerView jobListView() {
        return find(jobs.dropDownMenu, RecyclerView.class, r -> true);
    }

    private static <T extends View> T find(View root, Class<T> type, java.util.function.Predicate<T> test) {
        // The root is checked before its children, so an outer match wins; null comes back when
        // nothing matches, and the callers use the result directly.
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
