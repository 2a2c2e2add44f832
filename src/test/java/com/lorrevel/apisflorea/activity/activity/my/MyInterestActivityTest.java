/*
 * Toggles interest tags across the two ViewPager pages of MyInterestActivity for user 1 and saves
 * them. Unticking every chosen tag makes the save refuse with a toast. After one tag is ticked on
 * each page, the server stores the chosen ids as a comma-separated list and the screen closes.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** F10: toggle interest tags, twelve to a page, and save them. */
public class MyInterestActivityTest extends AccountTest {

    @Test
    public void f10_toggleInterestTagsOnBothPagesAndSave() {
        loginAs(1);
        MyInterestActivity screen = Robolectric.buildActivity(MyInterestActivity.class).setup().get();
        await();
        ViewPager pages = screen.findViewById(R.id.id_my_interest_vp);
        // Two pages means the tags do not fit on one page.
        assertEquals(2, pages.getAdapter().getCount());
        View root = screen.getWindow().getDecorView();
        // 篮球 and 跑步 were chosen: untick both, and saving is refused
        click(root, "篮球");
        click(root, "跑步");
        screen.findViewById(R.id.id_my_interest_save_tv).performClick();
        assertEquals("兴趣不能为空", ShadowToast.getTextOfLatestToast());

        click(root, "游泳");
        // After switching to page 1 and awaiting, the second page's tags can be found by click.
        // The click helper returns whether it tapped a match.
        pages.setCurrentItem(1);
        await();
        assertTrue(click(root, "书法"));
        screen.findViewById(R.id.id_my_interest_save_tv).performClick();
        await();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The ids of the two ticked tags are joined by a comma, with no spaces.
        assertEquals("4,14", server.find("users", "mId", 1).get("hobbyIds").getAsString());
        assertTrue(screen.isFinishing());
    }
}
