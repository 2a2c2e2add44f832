/*
 * Exercises the points shop: the ad gallery, the user's points, the goods grid in two sort orders,
 * the filter by category, and paging when the scroll view reaches the bottom. Each test logs in
 * through open(). After every load it calls settle(), which waits for the answer and then stops
 * the ad auto-scroll. Both the goods links and the search button pass the user's points on as
 * "intery".
 */
package com.lorrevel.apisflorea.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.base.ListBaseAdapter;
import com.lorrevel.apisflorea.view.MyAdGallery;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** I1: the points shop: ads, my points, goods by points, a category, and the next page at the bottom. */
public class HomeShopActivityTest extends AppTest {

    private HomeShopActivity open() {
        // Logging in as user 1 is what loads the 500 points the tests expect.
        loginAs(1);
        HomeShopActivity shop = Robolectric.buildActivity(HomeShopActivity.class).setup().get();
        settle(shop);
        return shop;
    }

    /** Waits for the answer, then stops the ads' auto-scroll timer: its slide animation never ends while the test clock stands still. */
    private static void settle(HomeShopActivity shop) {
        // await() comes first, so the gallery has its ads before its timer is stopped.
        await();
        ((MyAdGallery) shop.findViewById(R.id.adgallery)).stopAutoScroll();
    }

    @Test
    public void i1_browseSortAndFilterTheShop() {
        HomeShopActivity shop = open();
        List<String> texts = visibleTexts(shop);
        assertTrue(texts.toString(), texts.contains("500积分"));
        // In the first sort order, 充电宝 is listed before 纯棉毛巾.
        assertTrue(texts.indexOf("充电宝") < texts.indexOf("纯棉毛巾"));
        Adapter ads = ((android.widget.Gallery) shop.findViewById(R.id.adgallery)).getAdapter();
        assertNotSame(ads.getView(0, null, null), ads.getView(1, null, null));
        // The view at position 2 is the same object as at position 0, so the adapter reuses two
        // views in turn.
        assertSame(ads.getView(0, null, null), ads.getView(2, null, null));

        // The second points sort reverses the order of the two goods.
        shop.findViewById(R.id.id_home_shop_integral_tv_2).performClick();
        settle(shop);
        texts = visibleTexts(shop);
        assertTrue(texts.indexOf("纯棉毛巾") < texts.indexOf("充电宝"));

        shop.findViewById(R.id.id_home_shop_classify_tv).performClick();
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.id_classify_listview);
        // The category at position 1 sends typeId=242 and leaves only that category's goods.
        types.performItemClick(null, 1, 0);
        settle(shop);
        texts = visibleTexts(shop);
        assertTrue(texts.toString(), texts.contains("晴雨伞") && texts.contains("运动毛巾") && !texts.contains("充电宝"));
        assertTrue(server.log.get(server.log.size() - 1).contains("typeId=242"));

        GridView grid = shop.findViewById(R.id.gridView_homes);
        grid.performItemClick(null, 0, 0);
        Intent details = nextStarted();
        assertEquals(HomeShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("253", details.getStringExtra("id"));
        // The goods id goes as a String, while the user's 500 points go as the int "intery".
        assertEquals(500, details.getIntExtra("intery", 0));
        shop.findViewById(R.id.id_home_search_bto).performClick();
        assertEquals(500, nextStarted().getIntExtra("intery", 0));
    }

    @Test
    public void i1_theFirstAdOpensItsOwnGoods() {
        HomeShopActivity shop = open();
        android.widget.Gallery ads = shop.findViewById(R.id.adgallery);
        // Clicking the selected ad at its own position opens the goods item that this ad belongs
        // to, 251.
        ads.performItemClick(ads.getSelectedView(), ads.getSelectedItemPosition(), 0);
        Intent details = nextStarted();
        assertEquals(HomeShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("251", details.getStringExtra("id"));
    }

    @Test
    public void i1_theBottomOfTheListLoadsTheNextPageUntilTheLast() {
        // Twenty copies of goods 254 are added, so the first page fills with 20 and the next page
        // brings 6 more, 26 in all.
        for (int i = 0; i < 20; i++) {
            JsonObject g = server.find("goods", "id", 254).deepCopy();
            g.addProperty("id", 900 + i);
            g.addProperty("goodsName", "毛巾" + i);
            server.table("goods").add(g);
        }
        HomeShopActivity shop = open();
        ListBaseAdapter<?> goods = (ListBaseAdapter<?>) ((GridView) shop.findViewById(R.id.gridView_homes)).getAdapter();
        assertEquals(20, goods.getDataSize());
        ScrollView scroll = shop.findViewById(R.id.scroll);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // dispatchOnPreDraw() runs the scroll view's pre-draw listeners, which notice the bottom
        // was reached and ask for the next page.
        scroll.getViewTreeObserver().dispatchOnPreDraw();
        settle(shop);
        assertEquals(26, goods.getDataSize());
        int requests = server.log.size();
        // Scrolling up and back down to the bottom again sends no request, because the last page
        // has been loaded.
        scroll.scrollTo(0, 0);
        scroll.getViewTreeObserver().dispatchOnPreDraw();
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        scroll.getViewTreeObserver().dispatchOnPreDraw();
        settle(shop);
        assertEquals(requests, server.log.size());
    }
}
