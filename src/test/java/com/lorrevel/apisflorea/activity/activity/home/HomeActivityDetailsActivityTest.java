/*
 * Opens a campaign's details screen with set extras and checks its page, joining and sharing. open
 * fills the intent with the id, status and type under test, a fixed title and an empty picture,
 * builds the screen and awaits its requests. Joining is checked on the server's campaignApplies
 * table, and a share chosen from the dialog is checked on its shares table. Whether the join
 * button works or shows at all depends on the status and type passed in.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** B11: a campaign: its page and details, joining it, sharing it. */
public class HomeActivityDetailsActivityTest extends AppTest {

    private HomeActivityDetailsActivity open(int id, int status, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivityDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("tiltle", "电子厂开放日");
        // An empty picture keeps the screen from needing an image address.
        intent.putExtra("picture", "");
        intent.putExtra("status", status);
        intent.putExtra("type", type);
        HomeActivityDetailsActivity details = Robolectric.buildActivity(HomeActivityDetailsActivity.class, intent).setup().get();
        await();
        return details;
    }

    @Test
    public void b11_campaignShowsItsDetailsAndCanBeJoinedAndShared() {
        loginAs(1);
        HomeActivityDetailsActivity details = open(602, 1, "all");
        WebView page = details.findViewById(R.id.webView);
        // The page is the server's web address plus campaignDetail.html with the campaign id.
        assertEquals(server.webUrl() + "weixin/campaignDetail.html?id=602", shadowOf(page).getLastLoadedUrl());
        assertTrue(visibleTexts(details).containsAll(List.of("电子厂开放日", "深圳市宝安区福永街道", "20", "报名参加")));

        details.findViewById(R.id.id_home_activity_details_apply_tv).performClick();
        await();
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // Joining stores an application record for campaign 602 on the server.
        assertNotNull(server.find("campaignApplies", "campaignId", 602));
        int requests = server.log.size();
        details.findViewById(R.id.id_home_activity_details_apply_tv).performClick();
        await();
        // A second tap after joining sends no request, so the log size is unchanged.
        assertEquals(requests, server.log.size());

        details.findViewById(R.id.com_txbtn_right).performClick();
        // Item 3 of the share dialog; its share is stored with type 6.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3); // 微信朋友圈
        await();
        assertEquals(6, server.find("shares", "businessId", 602).get("type").getAsInt());
    }

    @Test
    public void anExpiredCampaignCannotBeJoinedAndMyCampaignsHideTheButton() {
        loginAs(1);
        HomeActivityDetailsActivity expired = open(603, 3, "all");
        TextView button = expired.findViewById(R.id.id_home_activity_details_apply_tv);
        // Status 3 labels the button 活动失效 and makes it send nothing.
        assertEquals("活动失效", button.getText().toString());
        int requests = server.log.size();
        button.performClick();
        await();
        assertEquals(requests, server.log.size());

        HomeActivityDetailsActivity mine = open(601, 0, "my");
        // Opened with type "my", the screen hides the join button.
        assertEquals(View.GONE, mine.findViewById(R.id.id_home_activity_details_apply_tv).getVisibility());
    }
}
