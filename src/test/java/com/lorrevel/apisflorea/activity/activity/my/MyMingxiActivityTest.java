/*
 * Checks user 1's transaction history: the order of the rows, the signed amounts and the paging.
 * loadMore taps the adapter's last row. The paging test adds 22 copies of one transaction, so the
 * first page fills and the second holds the rest.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** H4: the transaction history, newest first, paged until the server's last page. */
public class MyMingxiActivityTest extends AppTest {

    /** Taps the list's "查看更多" footer, as the user does at the end of the list. */
    static void loadMore(ListView list) {
        // The footer is the adapter's last position; it is built with getView and clicked
        // directly.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
    }

    @Test
    public void h4_historyListsEachMovement() {
        loginAs(1);
        MyMingxiActivity mingxi = Robolectric.buildActivity(MyMingxiActivity.class).setup().get();
        await();
        List<String> texts = visibleTexts(mingxi);
        int withdrawal = texts.indexOf("提现到支付宝");
        assertTrue(texts.toString(), withdrawal >= 0 && withdrawal < texts.indexOf("邀请奖励"));
        // Amounts are shown with a sign and one decimal, two texts after the row's type name.
        assertEquals("-20.0", texts.get(withdrawal + 2));
        assertTrue(texts.contains("+100.0") && texts.contains("红包收入"));
    }

    @Test
    public void h4_pagingStopsAtTheLastPage() {
        for (int i = 0; i < 22; i++) {
            JsonObject t = server.find("transactions", "id", "221").deepCopy();
            // Each copy gets a distinct string id, from 90 to 921, so that they are separate rows.
            t.addProperty("id", "9" + i);
            server.table("transactions").add(t);
        }
        loginAs(1);
        MyMingxiActivity mingxi = Robolectric.buildActivity(MyMingxiActivity.class).setup().get();
        await();
        ListView list = mingxi.findViewById(R.id.id_my_mingxi_listview);
        // The first page holds 20 rows; the adapter count minus 2 is the row count.
        assertEquals(20, list.getAdapter().getCount() - 2);
        loadMore(list);
        await();
        // Page 2 adds the remaining 5, for 25 rows in all, and it is requested with pageNo=2.
        assertEquals(25, list.getAdapter().getCount() - 2);
        assertTrue(server.log.get(server.log.size() - 1).contains("pageNo=2"));
        int requests = server.log.size();
        loadMore(list);
        await();
        // Once a short page has come back, a further tap sends no request, so the log size is
        // unchanged.
        assertEquals(requests, server.log.size());
    }
}
