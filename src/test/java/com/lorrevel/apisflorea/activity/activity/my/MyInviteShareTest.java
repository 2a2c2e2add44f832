/*
 * Opens the invite screen as user 1, picks item 2 of the four-item share panel, and checks that
 * exactly one share record is stored for that user, with its type.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** L2: sharing the invite through the Umeng panel; the share is counted on the server (statistics/addShareCount.app). */
public class MyInviteShareTest extends AppTest {

    @Test
    public void l2_sharedInviteIsReportedForTheLoggedInUser() {
        loginAs(1);
        MyInviteActivity invite = Robolectric.buildActivity(MyInviteActivity.class).setup().get();
        await();
        invite.findViewById(R.id.id_my_interest_gain_integral_tv).performClick();
        AlertDialog panel = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's adapter is read directly, so the item count and the label are checked
        // before the click.
        assertEquals(4, panel.getListView().getAdapter().getCount());
        assertEquals("微信", panel.getListView().getAdapter().getItem(2));
        // clickOnItem goes through Robolectric's dialog shadow, which fires the dialog's item
        // listener as a tap would.
        shadowOf(panel).clickOnItem(2);
        await();

        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
        // Clicking item 2 stores type 3, so the list position and the stored type differ by one.
        List<JsonObject> shares = server.where("shareCounts", "mId", 1);
        assertEquals(1, shares.size());
        assertEquals(3, shares.get(0).get("type").getAsInt());
    }
}
