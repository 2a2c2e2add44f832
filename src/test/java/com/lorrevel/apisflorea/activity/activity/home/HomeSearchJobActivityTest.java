/*
 * Checks the job name search on the located city, which runs as the user types. Each text change
 * sends a query with the city and the text, and the results fill the list. An empty box clears the
 * list without any request. A search with no hits also empties the list of the previous results.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.base.CityJson;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** C7: search the located city's jobs by name as the user types (no screen starts it in the present code). */
public class HomeSearchJobActivityTest extends AppTest {

    @Test
    public void c7_typingSearchesTheCitysJobsByName() {
        // The city must be set before the screen is built, because each query carries its
        // cityName.
        ClientApplication.cityJson = new CityJson("深圳市", "340");
        HomeSearchJobActivity search = Robolectric.buildActivity(HomeSearchJobActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.id_home_search_job_et)).setText("电子厂");
        await();
        assertTrue(server.log.get(0).startsWith("jobInfoAppCtr/searchJobNameInfo.app?"));
        assertTrue(server.log.get(0).contains("cityName=深圳市") && server.log.get(0).contains("jobName=电子厂"));
        ListView list = search.findViewById(R.id.id_home_search_listview);
        assertEquals(Arrays.asList("电子厂普工", "电子厂包装工", "电子厂临时工"), HomeJobActivityTest.jobNames(list));

        list.performItemClick(null, 1, 0);
        // Position 1, the first job row after the header, opens job 101.
        assertEquals(101, nextStarted().getIntExtra("id", 0));

        // clearing the text empties the list without asking the server
        ((EditText) search.findViewById(R.id.id_home_search_job_et)).setText("");
        await();
        // The log still holds only the first query, so clearing the box sent nothing.
        assertEquals(1, server.log.size());
        assertEquals(2, list.getAdapter().getCount()); // header and footer only
    }

    @Test
    public void c7_aSearchWithNoMatchesClearsThePreviousRows() {
        ClientApplication.cityJson = new CityJson("深圳市", "340");
        HomeSearchJobActivity search = Robolectric.buildActivity(HomeSearchJobActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.id_home_search_job_et)).setText("电子厂");
        await();
        ((EditText) search.findViewById(R.id.id_home_search_job_et)).setText("电子厂夜班");
        await();
        // Both texts sent a query, so the list count of 2, header and footer only, shows the old
        // rows were removed.
        assertEquals(2, server.log.size());
        assertEquals(2, ((ListView) search.findViewById(R.id.id_home_search_listview)).getAdapter().getCount());
    }
}
