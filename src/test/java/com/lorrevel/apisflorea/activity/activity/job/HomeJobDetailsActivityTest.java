/*
 * Tests the job-detail screen with four helpers. open() builds the screen for a job id and waits
 * for its data. popup() returns the latest popup window. text() reads a TextView from a view or a
 * screen. bridge() calls a handler on the page's JavaScript bridge. The tests cover the job's
 * fields, similar jobs, phone, company, page links and share. They also cover saving and unsaving,
 * which needs a login, and applying against a daily quota of 5. The server refuses an application
 * once that quota is used, and expired or unknown jobs cannot be applied to. Server state is
 * checked through its tables and request log.
 */
package com.lorrevel.apisflorea.activity.activity.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.activity.home.HomeJobActivityTest;
import com.lorrevel.apisflorea.activity.activity.home.HomeJobDetailsCompanyActivity;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** C3 job details, C4 save/unsave, C5 apply within the daily quota. */
public class HomeJobDetailsActivityTest extends AppTest {

    /**
     * Package-visible and static so other tests can open a job screen; it waits so the job's
     * server data is shown before returning.
     */
    static HomeJobDetailsActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeJobDetailsActivity.class).putExtra("id", id);
        HomeJobDetailsActivity details = Robolectric.buildActivity(HomeJobDetailsActivity.class, intent).setup().get();
        await();
        return details;
    }

    /**
     * The app shows its popups through PopupWindow, so the application's shadow holds the latest
     * one.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads through the decor view so the same helper serves both screens and popup content.
     */
    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Looks up the object the screen registered on its WebView under "WebViewJavascriptBridge" and
     * calls callHandler(name, json) by reflection. The test therefore relies only on that method's
     * signature. It then waits so the activity the handler starts can be read.
     */
    private static void bridge(HomeJobDetailsActivity details, String handler, String data) throws Exception {
        Object bridge = shadowOf((WebView) details.findViewById(R.id.webView)).getJavascriptInterface("WebViewJavascriptBridge");
        Method call = bridge.getClass().getMethod("callHandler", String.class, String.class);
        // setAccessible lets the reflective call go through even when the method or its class is
        // not public.
        call.setAccessible(true);
        call.invoke(bridge, handler, data);
        await();
    }

    @Test
    public void c3_detailsShowTheJobItsContactAndJobsLikeIt() throws Exception {
        loginAs(1);
        HomeJobDetailsActivity details = open(101);
        List<String> texts = visibleTexts(details);
        // Checks the job name, pay, settlement, headcount, contact, hours and company name.
        for (String shown : new String[]{"电子厂普工", "180", "日结", "50", "王经理", "13900000101", "08:00到18:00", "明达电子有限公司"}) {
            assertTrue(shown, texts.contains(shown));
        }
        assertEquals(server.webUrl() + "weixin/job-detail-app.html?id=101",
                shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl());
        // "may also like": the other jobs of the same type
        ListView alike = details.findViewById(R.id.id_home_job_details_listview);
        // Two jobs share job 101's type; 101 itself is left out.
        assertEquals(2, alike.getAdapter().getCount());
        assertEquals(Arrays.asList("电子厂包装工", "电子厂临时工"), HomeJobActivityTest.jobNames(alike));
        // Position 0 maps straight to the first job, because this list has no header row.
        alike.performItemClick(null, 0, 0);
        assertEquals(105, nextStarted().getIntExtra("id", 0));

        // the contact phone: a popup, then the dialer
        details.findViewById(R.id.id_home_job_linkman_phone_tv).performClick();
        // The phone tap opens a popup, and its button starts a dial intent rather than placing a
        // call.
        popup().getContentView().findViewById(R.id.talkbtn_photo).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000101", dial.getDataString());

        details.findViewById(R.id.id_home_details_company_ll).performClick();
        Intent company = nextStarted();
        assertEquals(HomeJobDetailsCompanyActivity.class.getName(), company.getComponent().getClassName());
        // The company id is passed as a string, while job ids are passed as ints.
        assertEquals("201", company.getStringExtra("id"));

        // the page's bridge calls open a company and another job
        bridge(details, "company", "{\"param\":\"202\"}");
        assertEquals("202", nextStarted().getStringExtra("id"));
        bridge(details, "jobdetails", "{\"param\":\"103\"}");
        assertEquals(103, nextStarted().getIntExtra("id", 0));

        // share, then the share is credited to the member
        details.findViewById(R.id.id_home_job_details_share_ll).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 0);
        await();
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
        // Shares of jobs are logged with type 5 and the job's id.
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("recommend/shearInfo.app?")
                && l.contains("businessId=101") && l.contains("type=5")));
    }

    @Test
    public void c4_saveAndUnsaveAJob() {
        // Not logged in, so the save tap redirects to login and no favourite is written.
        HomeJobDetailsActivity guest = open(101);
        guest.findViewById(R.id.id_home_job_postion_collect_tv).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        loginAs(1);
        HomeJobDetailsActivity details = open(101);
        // The label is a separate TextView whose id ends in an underscore; the tap goes to the
        // view without it.
        assertEquals("职位收藏", text(details, R.id.id_home_job_postion_collect_tv_));
        details.findViewById(R.id.id_home_job_postion_collect_tv).performClick();
        await();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已收藏", text(details, R.id.id_home_job_postion_collect_tv_));
        // Member 1 already has one favourite, so the new one is at index 1.
        assertEquals(101, server.where("favourites", "mId", 1).get(1).get("jobId").getAsInt());
        // opened again, the job shows as saved
        assertEquals("已收藏", text(open(101), R.id.id_home_job_postion_collect_tv_));

        details.findViewById(R.id.id_home_job_postion_collect_tv).performClick();
        await();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("职位收藏", text(details, R.id.id_home_job_postion_collect_tv_));
        // Unsaving removes only this job, leaving member 1's other favourite.
        assertEquals(1, server.where("favourites", "mId", 1).size());
    }

    @Test
    public void c5_applyShowsTodaysQuotaThenTheResult() {
        loginAs(1);
        HomeJobDetailsActivity details = open(101);
        assertEquals("申请报名", text(details, R.id.id_home_job_apply_tv));
        details.findViewById(R.id.id_home_job_apply_ll).performClick();
        await();
        View quota = popup().getContentView();
        // The popup's counts come from the server before the member confirms: 5 per day, none used
        // yet today by member 1.
        assertEquals("您今天还有5次报名机会", text(quota, R.id.id_pop_apply_count_tv));
        assertEquals("您每日申请职位次数共5次", text(quota, R.id.id_pop_apply_all_tv));
        assertEquals("张三", text(quota, R.id.id_pop_apply_name_iv));
        assertEquals("13800000001", text(quota, R.id.id_pop_apply_phone_iv));

        quota.findViewById(R.id.id_pop_apply_ok_iv).performClick();
        await();
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已报名", text(details, R.id.id_home_job_apply_tv));
        // After success another popup is shown, identified by a button with id btn.
        assertNotNull(popup().getContentView().findViewById(R.id.btn));
        // Member 1 had three applications already, so this one is at index 3, dated today in ISO
        // form.
        JsonObject applied = server.where("applications", "mId", 1).get(3);
        assertEquals(101, applied.get("jobId").getAsInt());
        assertEquals(LocalDate.now().toString(), applied.get("applyDate").getAsString());
        // the next look at the job shows it applied for
        assertEquals("已报名", text(open(101), R.id.id_home_job_apply_tv));
    }

    @Test
    public void c5_anUsedUpQuotaIsRefusedAndAnExpiredJobCannotBeApplied() {
        // Five applications dated today for member 2 use up the quota of 5 before the screen
        // opens.
        for (int jobId : new int[]{101, 102, 103, 104, 106}) {
            JsonObject a = new JsonObject();
            a.addProperty("mId", 2);
            a.addProperty("jobId", jobId);
            a.addProperty("deliveryStatus", 0);
            a.addProperty("applyDate", LocalDate.now().toString());
            a.addProperty("createTime", System.currentTimeMillis());
            server.table("applications").add(a);
        }
        loginAs(2);
        HomeJobDetailsActivity details = open(105);
        details.findViewById(R.id.id_home_job_apply_ll).performClick();
        await();
        // The popup shows 0 left but still lets the member confirm, so the server's refusal is
        // what gets tested.
        assertEquals("您今天还有0次报名机会", text(popup().getContentView(), R.id.id_pop_apply_count_tv));
        popup().getContentView().findViewById(R.id.id_pop_apply_ok_iv).performClick();
        await();
        assertEquals("今日报名次数已用完，请明天再来", ShadowToast.getTextOfLatestToast());
        assertEquals("申请报名", text(details, R.id.id_home_job_apply_tv));
        // The refused application leaves no record for job 105 and the label unchanged.
        assertNull(server.find("applications", "jobId", 105));

        HomeJobDetailsActivity expired = open(106);
        // The expired job is labelled as such and its apply area cannot be clicked.
        assertEquals("职位失效", text(expired, R.id.id_home_job_apply_tv));
        assertTrue(!expired.findViewById(R.id.id_home_job_apply_ll).isClickable());

        // A job id the server doesn't know yields a toast instead of the details.
        open(999);
        assertEquals("职位不存在", ShadowToast.getTextOfLatestToast());
    }
}
