/* Stand-in for youth banner 1.4.x (com.youth.banner, not served by any registry): pages fold in
 * and out like an accordion, pivoting on the edge they share. */
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class AccordionTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
