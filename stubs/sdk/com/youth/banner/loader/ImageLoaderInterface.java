/* Stand-in for youth banner 1.4.x (com.youth.banner, not served by any registry): makes the page
 * view for one image and loads the image into it. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
