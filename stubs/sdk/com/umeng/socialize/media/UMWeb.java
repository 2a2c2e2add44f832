/* Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): a shared
 * web link; nothing is sent anywhere, so title, thumbnail and description are not kept. */
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
