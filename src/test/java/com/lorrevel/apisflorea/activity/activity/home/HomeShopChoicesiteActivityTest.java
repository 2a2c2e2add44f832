/*
 * Walks a logged-in member through the delivery-address list in a single test, checking each
 * result against the server's address table as well as the screen. The two listed addresses are
 * seen first. A tap on the second row's marker changes the default on the server. Its edit link
 * starts the edit screen with that address's data, and deleting the first row shrinks both the
 * server table and the list. The title bar's right button then opens the add-address screen.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** I5: the delivery addresses: set the default, edit, delete, add. */
public class HomeShopChoicesiteActivityTest extends AppTest {

    /**
     * Adds one to the index because the adapter holds a row ahead of the first address. Passing a
     * null convertView makes the adapter build a fresh view bound to that row, so clicks on its
     * children reach that row's own listeners.
     */
    private static View row(ListView list, int index) {
        return list.getAdapter().getView(index + 1, null, list);
    }

    @Test
    public void i5_manageTheAddresses() {
        loginAs(1);
        HomeShopChoicesiteActivity sites = Robolectric.buildActivity(HomeShopChoicesiteActivity.class).setup().get();
        await();
        List<String> texts = visibleTexts(sites);
        assertTrue(texts.toString(), texts.contains("广东省深圳市南山区科技园1号") && texts.contains("北京市北京市朝阳区建国路2号"));
        ListView list = sites.findViewById(R.id.id_home_choicesite_listview);

        // Row 1 is address 262. The check below reads both 262 and 261, because the one tap also
        // changes the other address's record.
        row(list, 1).findViewById(R.id.id_home_shop_site_nor_iv).performClick();
        await();
        assertEquals(1, server.find("addresses", "id", 262).get("isDeafault").getAsInt());
        assertEquals(2, server.find("addresses", "id", 261).get("isDeafault").getAsInt());

        row(list, 1).findViewById(R.id.id_address_compile_tv).performClick();
        Intent edit = nextStarted();
        assertEquals(HomeShopChooseSiteActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(262, edit.getIntExtra("id", 0));
        assertEquals("北京市北京市朝阳区", edit.getStringExtra("city"));

        // Deleting row 0 (address 261) leaves member 1 with a single address on the server.
        row(list, 0).findViewById(R.id.id_home_shop_site_delect_tv).performClick();
        await();
        assertEquals(1, server.where("addresses", "mId", 1).size());
        // The adapter counts two rows that are not addresses, so subtracting 2 gives the one
        // address left.
        assertEquals(1, list.getAdapter().getCount() - 2);

        sites.findViewById(R.id.com_txbtn_right).performClick();
        assertEquals(HomeShopSiteActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
