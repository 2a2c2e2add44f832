/*
 * Lists member 1's job applications in MyApplyJobActivity and filters them by status tabs. rows
 * creates and binds a view holder for each adapter item, so texts can be read without a layout
 * pass. It keeps only the items that show a job name and records each one as "name status".
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** C9: my applications, all and by status. */
public class MyApplyJobActivityTest extends AppTest {

    /** Each row the list shows ("job state"), built by its adapter; the rows keep their click listeners. */
    private static List<RecyclerView.ViewHolder> rows(MyApplyJobActivity mine, List<String> shown) {
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each holder is created for its item's view type and then bound, the same two steps
            // the RecyclerView takes on screen.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView name = row.itemView.findViewById(R.id.id_home_list_content_tv);
            // Items without the name view are skipped, so the returned holders and the shown texts
            // line up one to one.
            if (name != null) {
                shown.add(name.getText() + " " + ((TextView) row.itemView.findViewById(R.id.id_home_list_pice_tv)).getText());
                rows.add(row);
            }
        }
        return rows;
    }

    @Test
    public void c9_myApplicationsByStatus() {
        loginAs(1);
        MyApplyJobActivity mine = Robolectric.buildActivity(MyApplyJobActivity.class).setup().get();
        await();
        // The first request carries mId=1 and no deliveryStatus, so the all tab sends no status
        // filter.
        assertTrue(server.log.get(0).startsWith("jobInfoAppCtr/queryJobApplyData.app?") && server.log.get(0).contains("mId=1")
                && !server.log.get(0).contains("deliveryStatus"));
        List<String> shown = new ArrayList<>();
        rows(mine, shown);
        // newest first
        assertEquals(Arrays.asList("奶茶店店员 已投递", "仓库分拣员 已录用", "电子厂临时工 已过期"), shown);

        mine.findViewById(R.id.my_apply_job_ok_ll).performClick();
        await();
        // The hired tab sends deliveryStatus=1, and only the hired job, id 102, comes back.
        assertTrue(server.log.get(1).contains("deliveryStatus=1"));
        shown.clear();
        // Clicking the bound row starts the job screen, so the click listener is set while the row
        // is bound.
        rows(mine, shown).get(0).itemView.performClick();
        assertEquals(Arrays.asList("仓库分拣员 已录用"), shown);
        assertEquals(102, nextStarted().getIntExtra("id", 0));

        // The expired tab leaves only the expired application.
        mine.findViewById(R.id.my_apply_job_ago_ll).performClick();
        await();
        shown.clear();
        rows(mine, shown);
        assertEquals(Arrays.asList("电子厂临时工 已过期"), shown);

        // The right title button shows a dialog.
        mine.findViewById(R.id.com_btn_right).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
