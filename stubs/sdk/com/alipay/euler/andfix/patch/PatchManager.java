/* Stand-in for AndFix (com.alipay.euler.andfix.patch.PatchManager, not served by any registry): no
 * hot-fix; every call does nothing. */
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.IOException;

public class PatchManager {
    public PatchManager(Context context) {
    }

    public void init(String appVersion) {
    }

    public void loadPatch() {
    }

    public void addPatch(String path) throws IOException {
    }
}
