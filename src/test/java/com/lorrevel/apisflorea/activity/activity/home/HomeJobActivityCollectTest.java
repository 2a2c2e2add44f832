/*
 * Runs the job list in its saved-jobs mode for member 1 and works through the rows. Two favourites
 * are added to the server before the screen is built, and the rows are read through row, which
 * skips the list's header views. One row is applied for, another is unsaved, and then all saved
 * jobs are cleared. Each step is checked on the toast, the row text and the server's applications
 * and favourites tables.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.activity.activity.my.AccountTest;
import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** F11: my saved jobs (the job list in collect mode): apply, unsave one, clear all. */
public class HomeJobActivityCollectTest extends AccountTest {

    private static View row(XListView1 list, int i) {
        // Adapter positions count the header views, so row 0 is the first job after them.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    private void save(int jobId) {
        JsonObject f = new JsonObject();
        // newId gives each saved record its own id.
        f.addProperty("id", server.newId());
        f.addProperty("mId", 1);
        f.addProperty("jobId", jobId);
        server.table("favourites").add(f);
    }

    @Test
    public void f11_applyUnsaveAndClearMySavedJobs() {
        loginAs(1);
        save(101);
        save(104);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeJobActivity.class)
                .putExtra("title_name", RuntimeEnvironment.getApplication().getString(R.string.my_tab_01));
        HomeJobActivity screen = Robolectric.buildActivity(HomeJobActivity.class, intent).setup().get();
        await();
        XListView1 list = screen.findViewById(R.id.id_home_job_listview);
        String[] names = {"仓库分拣员", "电子厂普工", "汽车配件质检员"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) row(list, i).findViewById(R.id.id_home_list_content_tv)).getText().toString());
        }
        // 102 was applied for already; 101 not yet
        assertEquals("已投递", ((TextView) row(list, 0).findViewById(R.id.id_my_collect_apply_tv)).getText().toString());
        row(list, 1).findViewById(R.id.id_my_collect_apply_tv).performClick();
        await();
        assertEquals("投递成功", ShadowToast.getTextOfLatestToast());
        // After a successful apply, the same row now reads 已投递.
        assertEquals("已投递", ((TextView) row(list, 1).findViewById(R.id.id_my_collect_apply_tv)).getText().toString());
        assertNotNull(server.find("applications", "jobId", 101));

        // Row 2 is job 104; unsaving it removes its favourite and its row.
        row(list, 2).findViewById(R.id.id_my_collect_del_tv).performClick();
        await();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("favourites", "jobId", 104));
        // Rows are counted without headers and footers: 3 jobs before, 2 after unsaving.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // Taps the view whose text is 清空 in the screen's view tree.
        click(screen.getWindow().getDecorView(), "清空");
        await();
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
        // Clearing removes every favourite of member 1, and the list ends empty.
        assertTrue(server.where("favourites", "mId", 1).isEmpty());
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
