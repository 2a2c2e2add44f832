/*
 * Drives MyApplyActivity, whose title extra picks the tab, against the server's workRecords. The
 * location recorded at a tap comes from the baidu.location system properties, as the stored values
 * show. Each clock-button tap sends a clock-in or clock-out and then reloads the list. The tests
 * also cover the tab filter, paging through onLoadMore and onRefresh, and that leaving before a
 * location arrives sends nothing.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.activity.activity.job.HomeJobDetailsActivity;
import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** F12: clock in and out of a hired job at the place the location service reports. */
public class MyApplyActivityTest extends AccountTest {

    private void tapClockButton(XListView1 list, int row) {
        // The log size is taken before the tap, so the wait can require two new requests after it.
        int before = server.log.size();
        ListAdapter rows = list.getAdapter();
        // Adapter positions include the header views, so the row index is shifted by
        // getHeaderViewsCount.
        rows.getView(list.getHeaderViewsCount() + row, null, list).findViewById(R.id.id_my_image_iv).performClick();
        awaitUntil(() -> server.log.size() > before + 1, 10000); // the clock-in and then the reloaded list
        await();
    }

    @Test
    public void f12_clockInAndOutOfHiredJobs() {
        loginAs(1);
        System.setProperty("baidu.location.addr", "上海市浦东新区世纪大道1号");
        System.setProperty("baidu.location.lat", "31.23");
        System.setProperty("baidu.location.lng", "121.5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyApplyActivity.class).putExtra("title", "已报名");
        MyApplyActivity screen = Robolectric.buildActivity(MyApplyActivity.class, intent).setup().get();
        await();
        XListView1 list = screen.findViewById(R.id.id_home_apply_listview);
        assertEquals(3, rows(list));
        // The 已报名 tab asks the server with state=-1.
        assertTrue(server.log.get(0).contains("state=-1"));

        tapClockButton(list, 0);
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        JsonObject first = server.find("workRecords", "id", 501);
        assertEquals(1, first.get("workStatus").getAsInt());
        assertEquals("上海市浦东新区世纪大道1号", first.get("onDutySite").getAsString());
        // Coordinates are stored as longitude then latitude: 121.5 from lng, 31.23 from lat.
        assertEquals("121.5,31.23", first.get("onitude").getAsString());

        // now on duty: the same button clocks out
        tapClockButton(list, 0);
        // The second tap on the same row clocks out: workStatus goes from 1 to 2, and the
        // clock-out coordinates are stored in offitude.
        assertEquals(2, first.get("workStatus").getAsInt());
        assertEquals("121.5,31.23", first.get("offitude").getAsString());

        // Row 1 after the headers is job 102, and tapping it opens the job details with that id.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent job = nextStarted();
        assertEquals(HomeJobDetailsActivity.class.getName(), job.getComponent().getClassName());
        assertEquals(102, job.getIntExtra("id", 0));
    }

    @Test
    public void f12_theTabsFilterAttendedAndNotAttended() {
        loginAs(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyApplyActivity.class).putExtra("title", "未参加");
        MyApplyActivity screen = Robolectric.buildActivity(MyApplyActivity.class, intent).setup().get();
        await();
        assertTrue(visibleTexts(screen).contains("电子厂普工"));
        assertTrue(!visibleTexts(screen).contains("仓库分拣员"));
    }

    /**
     * Scans the log backwards and returns the newest list request. The loop has no lower bound, so
     * at least one list request must already be in the log.
     */
    private String lastListRequest() {
        for (int i = server.log.size() - 1; ; i--) {
            if (server.log.get(i).startsWith("workJobInfo/getWorkJobDataList.app")) {
                return server.log.get(i);
            }
        }
    }

    /**
     * Counts only job rows: the adapter count minus the header and footer views.
     */
    private static int rows(XListView1 list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void f12_refreshAndClockInReloadTheFirstPage_andLeavingSendsNoClockIn() {
        loginAs(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyApplyActivity.class).putExtra("title", "已报名");
        ActivityController<MyApplyActivity> controller = Robolectric.buildActivity(MyApplyActivity.class, intent).setup();
        MyApplyActivity screen = controller.get();
        await();
        XListView1 list = screen.findViewById(R.id.id_home_apply_listview);
        // onLoadMore asks for page 2.
        screen.onLoadMore();
        await();
        assertTrue(lastListRequest().contains("pageNo=2"));

        // onRefresh asks for page 1 again, and the list holds three rows, so page 1 replaces what
        // was loaded rather than being added to it.
        screen.onRefresh();
        await();
        assertTrue(lastListRequest().contains("pageNo=1"));
        assertEquals(3, rows(list));

        screen.onLoadMore();
        await();
        // Even after paging forward, a clock tap reloads page 1 and not the page last loaded.
        tapClockButton(list, 0);
        assertTrue(lastListRequest().contains("pageNo=1"));
        assertEquals(3, rows(list));

        // back asks for a fix, but the screen is gone before it comes: no clock-in is sent
        int sent = server.log.size();
        screen.findViewById(R.id.com_btn_left).performClick();
        // The screen is destroyed before await, so any location answer arrives after the screen is
        // gone.
        controller.pause().stop().destroy();
        await();
        // No request was added after back was tapped.
        assertEquals(sent, server.log.size());
    }
}
