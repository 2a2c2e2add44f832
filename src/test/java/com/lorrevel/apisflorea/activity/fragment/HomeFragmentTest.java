/*
 * Robolectric tests of the home tab of MainActivity, each reached through home(), which switches
 * to the tab, fetches HomeFragment by its tag and keeps the activity in main for later view
 * lookups. Each test first seeds or edits the server tables, then opens the tab. It checks the
 * shown texts, the logged requests with their parameters, toasts, popups and the intent each tap
 * starts. Location behaviour is steered through system properties, which are cleared in finally
 * blocks so they do not leak into later tests.
 */
package com.lorrevel.apisflorea.activity.fragment;

import static com.lorrevel.apisflorea.activity.MainActivityTest.onTab;
import static com.lorrevel.apisflorea.activity.MainActivityTest.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.MainActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeActivityActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeBannerWebViewActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeBaozhangActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeJobActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeRapidInductionActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeSearchActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeShopActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeShopDetailsActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeStudyActivity;
import com.lorrevel.apisflorea.activity.activity.job.HomeJobDetailsActivity;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** B1 home dashboard, B2 daily sign-in, B3 customer service: the home tab of MainActivity. */
@Config(qualifiers = "h1200dp")
public class HomeFragmentTest extends AppTest {
    private MainActivity main;

    /**
     * Must run before any use of main; every test here calls it before touching views.
     */
    private HomeFragment home() {
        main = onTab(R.id.tab_home_rl);
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_HOME_TAG);
    }

    @Test
    public void b1_dashboardShowsTheLocatedCityNoticesBannerAndItsHotJobs() {
        HomeFragment home = home();
        List<String> texts = shownTexts(main);
        assertEquals("深圳市", home.idHomeCityTv.getText().toString());
        assertTrue(texts.contains("恭喜138****0001获得5.50元奖励"));
        // the hot jobs of the located city only: not the Guangzhou one, not the one that isn't hot
        assertTrue(server.log.contains("jobInfoAppCtr/queryIsHotJobInfo.app?{cityName=深圳市, pageNo=1, pageSize=20}"));
        assertTrue(texts.contains("电子厂普工") && texts.contains("仓库分拣员"));
        assertFalse(texts.contains("汽车配件质检员") || texts.contains("奶茶店店员"));

        // The adapter holds one item more than the jobs loaded, which is why the paging tests
        // subtract 1; here adapter position 1 must open job 102.
        home.idHomeListview.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(102, nextStarted().getIntExtra("id", 0));

        // the banner's second picture is a job, the first a web page
        ViewPager banner = (ViewPager) home.adgallery.getChildAt(0);
        // The banner pager is taken as the first child of adgallery and must hold exactly two
        // pages: child 1 opens job 101 and child 0 a web page.
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(1).performClick();
        Intent job = nextStarted();
        assertEquals(HomeJobDetailsActivity.class.getName(), job.getComponent().getClassName());
        assertEquals(101, job.getIntExtra("id", 0));
        banner.getChildAt(0).performClick();
        assertEquals(server.webUrl() + "weixin/recommended.html", nextStarted().getStringExtra("url"));

        main.findViewById(R.id.id_home_simpleness_ll).performClick();
        Intent themed = nextStarted();
        assertEquals(HomeJobActivity.class.getName(), themed.getComponent().getClassName());
        assertEquals("简单", themed.getStringExtra("title_name"));
        // tiles and screens are parallel arrays: entry i of tiles is the view clicked and entry i
        // of screens the activity it must start, so both need the same length and order.
        int[] tiles = {R.id.id_home_baozhang_ll, R.id.id_home_activity_ll, R.id.id_home_shop_ll, R.id.id_home_study_ll,
                R.id.id_home_phone_zuoji_iv, R.id.id_home_search_bto, R.id.id_home_recommend_il};
        Class<?>[] screens = {HomeBaozhangActivity.class, HomeActivityActivity.class, HomeShopActivity.class, HomeStudyActivity.class,
                HomeRapidInductionActivity.class, HomeSearchActivity.class, HomeBannerWebViewActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        // The recommend tile is clicked a second time here to check the URL extra, since the loop
        // above only checks the started class.
        main.findViewById(R.id.id_home_recommend_il).performClick();
        assertEquals(server.webUrl() + "weixin/recommended.html", nextStarted().getStringExtra("url"));
    }

    @Test
    public void b1_withoutALocationFixTheHotJobsOfAllCitiesArePagedToTheLast() {
        // Adds 22 copies of job 101 with ids 500 to 521 and distinct names, so the hot list runs
        // past one page of 20.
        for (int i = 0; i < 22; i++) {
            JsonObject job = server.find("jobs", "id", 101).deepCopy();
            job.addProperty("id", 500 + i);
            job.addProperty("jobName", "普工" + i);
            server.table("jobs").add(job);
        }
        // With this location-type value the tab is expected to get no city, which the empty city
        // text confirms; the property is set before home() so it is in place when the tab opens.
        System.setProperty("baidu.location.type", "167");
        try {
            HomeFragment home = home();
            assertEquals("", home.idHomeCityTv.getText().toString());
            RecyclerView list = home.idHomeListview;
            // 20 is one full first page, after subtracting the extra adapter item.
            assertEquals(20, list.getAdapter().getItemCount() - 1);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            await();
            assertTrue(server.log.contains("jobInfoAppCtr/queryIsHotJobInfo.app?{cityName=, pageNo=2, pageSize=20}"));
            // 20 from page 1 and 25 after page 2 mean 25 hot jobs over all cities, so page 2 is
            // short and no third page should be requested.
            assertEquals(25, list.getAdapter().getItemCount() - 1);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            await();
            // The whole log is searched, so a third-page request made at any point fails the test.
            assertFalse(server.log.toString().contains("pageNo=3"));
        } finally {
            System.clearProperty("baidu.location.type");
        }
    }

    @Test
    public void b1_theHotJobsOfTheLocatedCityArePagedInThatCity() {
        // The copies keep every field of job 101 except the id; they must count toward the located
        // city's hot jobs for a second 深圳市 page to be requested.
        for (int i = 0; i < 22; i++) {
            JsonObject job = server.find("jobs", "id", 101).deepCopy();
            job.addProperty("id", 500 + i);
            server.table("jobs").add(job);
        }
        RecyclerView list = home().idHomeListview;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await();
        assertTrue(server.log.contains("jobInfoAppCtr/queryIsHotJobInfo.app?{cityName=深圳市, pageNo=2, pageSize=20}"));
    }

    @Test
    public void b1_aMemberTapOnAShopBannerOpensTheGoodsWithThePoints() {
        // Banner 3 is pointed at goods 251 before the tab opens, and logging in as member 1 gives
        // the goods screen that member's points, 500, as intery.
        JsonObject ad = server.find("banners", "id", 3);
        ad.addProperty("businessType", 2);
        ad.addProperty("businessId", 251);
        loginAs(1);
        HomeFragment home = home();
        ((ViewPager) home.adgallery.getChildAt(0)).getChildAt(1).performClick();
        await();
        Intent goods = nextStarted();
        assertEquals(HomeShopDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("251", goods.getStringExtra("id"));
        assertEquals(500, goods.getIntExtra("intery", 0));
    }

    @Test
    public void b2_signInOncePerDayFromHome() {
        home();
        // Logged out, the sign tile starts LoginActivity rather than signing in.
        main.findViewById(R.id.id_home_qiandao_ll).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        loginAs(1);
        TextView state = (TextView) main.findViewById(R.id.id_home_sign_tv);
        main.findViewById(R.id.id_home_qiandao_ll).performClick();
        await();
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", state.getText().toString());
        // The row for today's date proves the sign-in reached the server, not just the label.
        assertTrue(server.where("signs", "mId", 1).stream().anyMatch(s -> s.get("date").getAsString().equals(LocalDate.now().toString())));

        main.findViewById(R.id.id_home_qiandao_ll).performClick();
        await();
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        // The refused second tap adds no row, so the count stays at 2 for member 1.
        assertEquals(2, server.where("signs", "mId", 1).size());
    }

    @Test
    public void b3_servicePhoneOpensTheDialerAndQqOpensTheChat() {
        home();
        main.findViewById(R.id.id_home_phone_shouji_iv).performClick();
        // The popup is the latest one shown anywhere in the application, read through its shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView number = (TextView) popup.getContentView().findViewById(R.id.id_tv_top);
        assertEquals("400-600-8888", number.getText().toString());
        popup.getContentView().findViewById(R.id.id_tv_ok).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-600-8888", dial.getDataString());
        // Confirming the number both starts the dialer and closes the popup.
        assertFalse(popup.isShowing());

        main.findViewById(R.id.id_home_qq_iv).performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", nextStarted().getDataString());
    }

    @Test
    public void b3_refusedServiceContactsToastAndThePhoneStaysShut() {
        // Removing the serviceContacts table makes the contact lookup fail: the toast appears as
        // the tab opens and the phone button never creates a popup.
        server.tables.remove("serviceContacts");
        home();
        assertEquals("客服信息暂未设置", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.id_home_phone_shouji_iv).performClick();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
