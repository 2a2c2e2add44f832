/*
 * Drives the industry picker. The screen opens with one industry preselected and lists the
 * server's industries in a sticky-header list. Each tapped row adds a chip, up to five; a tap on a
 * chip removes it, and save hands names and ids to a listener. The listener is set on a throwaway
 * instance before the real screen is built, and the built screen still calls it, so the listener
 * is shared across instances, not kept per screen.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** F6: pick up to five industries from the server's list and hand them back. */
public class ChooseIndustyActivityTest extends AccountTest {

    @Test
    public void f6_pickUpToFiveIndustriesAndSave() {
        // Slot 0 receives the joined names, slot 1 the joined ids.
        final String[] picked = new String[2];
        ChooseIndustyActivity screen = openWithCook(picked);
        StickyListHeadersListView list = screen.findViewById(R.id.lv_sticky_header);
        ListAdapter rows = list.getAdapter();
        // The server's list gives five rows.
        assertEquals(5, rows.getCount());
        // rows read "parent+child": the header shows the parent, the row the child
        assertEquals("服务员", ((TextView) rows.getView(0, null, list).findViewById(R.id.tv)).getText().toString());

        // Row 1 is the preselected cook from the intent, so tapping it is refused as a duplicate
        // and adds nothing.
        tapRow(rows, list, 1);
        assertEquals("该行业已选择，不能重复选择", ShadowToast.getTextOfLatestToast());
        // Rows 0, 2, 3 and 4 plus the preselected cook make five chips, which the counter shows as
        // 5/5.
        for (int i : new int[]{0, 2, 3, 4}) {
            tapRow(rows, list, i);
        }
        assertEquals("5/5", ((TextView) screen.findViewById(R.id.id_industy_tv)).getText().toString());
        // A further pick at the limit is refused with the maximum message.
        tapRow(rows, list, 0);
        assertEquals("最多可选5个", ShadowToast.getTextOfLatestToast());

        // a tap on a chip removes it
        GridView chips = screen.findViewById(R.id.gridView_homes);
        // Chip 0 is the preselected cook; removing it leaves four chips. That is why the saved
        // names and ids below lack the cook and id 12.
        chips.performItemClick(null, 0, 0);
        assertEquals(4, chips.getAdapter().getCount());
        click(screen.getWindow().getDecorView(), "保存");
        // Names are joined with + and ids with commas, both in chip order.
        assertEquals("服务员+普工+质检+仓管", picked[0]);
        assertEquals("11,21,22,23", picked[1]);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void f6_removingEveryIndustryHandsBackNoIds() {
        // Slots start as empty strings, so the nulls checked below must have come from the
        // listener.
        final String[] picked = {"", ""};
        ChooseIndustyActivity screen = openWithCook(picked);
        ((GridView) screen.findViewById(R.id.gridView_homes)).performItemClick(null, 0, 0);
        click(screen.getWindow().getDecorView(), "保存");
        // With no chips left, save hands null, not an empty string, for both names and ids.
        assertEquals(null, picked[0]);
        assertEquals(null, picked[1]);
    }

    /** The picker as a form opens it with 厨师 (id 12) already chosen; a save writes into picked. */
    private static ChooseIndustyActivity openWithCook(String[] picked) {
        new ChooseIndustyActivity().setSelectionListener((names, ids) -> {
            picked[0] = names;
            picked[1] = ids;
        });
        // Preselection arrives as a name and an id string under the extras industy and id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseIndustyActivity.class)
                .putExtra("industy", "厨师").putExtra("id", "12");
        ChooseIndustyActivity screen = Robolectric.buildActivity(ChooseIndustyActivity.class, intent).setup().get();
        await();
        return screen;
    }

    private static void tapRow(ListAdapter rows, StickyListHeadersListView list, int position) {
        rows.getView(position, null, list).findViewById(R.id.id_industy_rl).performClick();
    }
}
