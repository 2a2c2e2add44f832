/*
 * Covers both address forms. The add form takes its region only from a popup wheel of three list
 * columns; saving it without a region is refused with a toast. A region chosen from the wheel is
 * shown on the form. A save then writes the address with the default toggle to the server and
 * closes the screen. The edit form is filled from intent extras. It rejects a short phone number
 * and, when the wheel is never opened, saves the region it was given unchanged.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** I6: add an address with the region wheel; edit one and keep its region. */
public class HomeShopSiteActivityTest extends AppTest {

    /**
     * Sets the text directly, without key events, because the forms read their fields only when
     * save is tapped.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void i6_addAnAddressWithTheRegionWheel() {
        loginAs(2);
        HomeShopSiteActivity site = Robolectric.buildActivity(HomeShopSiteActivity.class).setup().get();
        type(site, R.id.id_home_shop_address_name_tv, "李四");
        type(site, R.id.id_home_shop_address_phone_tv, "13800000002");
        type(site, R.id.id_home_shop_address_details_tv, "深南大道3号");
        site.findViewById(R.id.id_home_shop_address_save_tv).performClick();
        // No await is needed, because the missing-region check happens on the device before any
        // request.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        site.findViewById(R.id.id_home_shop_address_address_tv).performClick();
        // The wheel is the most recent popup window. Its child 1 holds the three columns, and
        // child 0 is a bar whose third child confirms the choice.
        ViewGroup wheel = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup columns = (ViewGroup) wheel.getChildAt(1);
        ((ListView) columns.getChildAt(0)).performItemClick(null, 2, 0);
        ((ListView) columns.getChildAt(1)).performItemClick(null, 1, 0);
        ((ListView) columns.getChildAt(2)).performItemClick(null, 1, 0);
        ((ViewGroup) wheel.getChildAt(0)).getChildAt(2).performClick();
        // The confirmed picks (positions 2, 1 and 1 in the three columns) are joined into one
        // region string on the form.
        assertTrue(visibleTexts(site).contains("广东省深圳市南山区"));

        site.findViewById(R.id.id_home_shop_address_default_ll).performClick();
        site.findViewById(R.id.id_home_shop_address_save_tv).performClick();
        await();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A successful save finishes the screen.
        assertTrue(site.isFinishing());
        JsonObject address = server.find("addresses", "mId", 2);
        assertEquals("广东省深圳市南山区", address.get("city").getAsString());
        assertEquals("深南大道3号", address.get("address").getAsString());
        // The default toggle tapped above is stored as isDeafault 2 for the new address.
        assertEquals(2, address.get("isDeafault").getAsInt());
    }

    @Test
    public void i6_editAnAddressKeepsItsRegion() {
        loginAs(1);
        // The extras stand for address 262 as the list screen would pass them; "is" and "city"
        // prefill the form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeShopChooseSiteActivity.class)
                .putExtra("id", 262).putExtra("is", 2).putExtra("name", "张三").putExtra("phone", "13800000009")
                .putExtra("city", "北京市北京市朝阳区").putExtra("address", "建国路2号");
        HomeShopChooseSiteActivity site = Robolectric.buildActivity(HomeShopChooseSiteActivity.class, intent).setup().get();
        // A 7-digit number fails the phone check before any request, so the toast is read without
        // waiting.
        type(site, R.id.id_home_shop_address_phone_tv, "1380000");
        site.findViewById(R.id.id_home_shop_address_save_tv).performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        type(site, R.id.id_home_shop_address_phone_tv, "13800000008");
        type(site, R.id.id_home_shop_address_details_tv, "建国路8号");
        site.findViewById(R.id.id_home_shop_address_save_tv).performClick();
        await();
        JsonObject address = server.find("addresses", "id", 262);
        // The region is never touched in this test, so the city from the extra is saved unchanged
        // while the phone and street change.
        assertEquals("北京市北京市朝阳区", address.get("city").getAsString());
        assertEquals("建国路8号", address.get("address").getAsString());
        assertEquals("13800000008", address.get("phone").getAsString());
        assertTrue(site.isFinishing());
    }
}
