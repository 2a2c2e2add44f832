/* Stand-in for youth banner 1.4.x (com.youth.banner, not served by any registry): the page
 * animations setBannerAnimation takes. */
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.AccordionTransformer;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Accordion = AccordionTransformer.class;
}
