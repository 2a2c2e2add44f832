/* Stand-in for youth banner 1.4.x (com.youth.banner, not served by any registry): click callback;
 * position is the index in the list given to setImages. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
