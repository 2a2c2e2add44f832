/* Stand-in for youth banner 1.4.x (com.youth.banner, not served by any registry): the ImageView
 * flavour of ImageLoaderInterface; subclasses only load the image. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
