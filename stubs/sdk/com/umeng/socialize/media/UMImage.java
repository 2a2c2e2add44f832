/* Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): a
 * share thumbnail from a drawable or a URL; nothing is sent anywhere, so it holds nothing. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
