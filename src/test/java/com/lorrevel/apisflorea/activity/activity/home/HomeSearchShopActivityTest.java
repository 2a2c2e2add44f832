/*
 * Checks the goods search in the points shop, which runs as the user types. The results fill a
 * grid, and an empty field clears it without asking the server. Tapping a hit opens its goods
 * item, passing on both the item id and the "intery" points value the screen was opened with.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** I2: searching the shop as the user types; a hit opens the goods item. */
public class HomeSearchShopActivityTest extends AppTest {

    @Test
    public void i2_searchAsYouTypeAndOpenAHit() {
        // The "intery" value of 500 is not used by the search itself; it is passed on to the
        // details screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeSearchShopActivity.class).putExtra("intery", 500);
        HomeSearchShopActivity search = Robolectric.buildActivity(HomeSearchShopActivity.class, intent).setup().get();
        EditText field = search.findViewById(R.id.id_home_search_job_et);
        field.setText("毛巾");
        await();
        List<String> texts = visibleTexts(search);
        // The texts are included in the failure message so a wrong result set can be seen.
        assertTrue(texts.toString(), texts.contains("纯棉毛巾") && texts.contains("运动毛巾") && !texts.contains("充电宝"));

        ((GridView) search.findViewById(R.id.gridView_homes)).performItemClick(null, 1, 0);
        Intent details = nextStarted();
        // The goods id is passed as a String. Grid position 1 is the second hit, goods 256.
        assertEquals("256", details.getStringExtra("id"));
        assertEquals(500, details.getIntExtra("intery", 0));

        // an empty field clears the results without asking the server
        int requests = server.log.size();
        field.setText("");
        await();
        assertFalse(visibleTexts(search).contains("纯棉毛巾"));
        // Counting requests before clearing the field shows that the empty field sent none.
        assertEquals(requests, server.log.size());
    }
}
