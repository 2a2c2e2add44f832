/* Stand-in for Android-PickerView 3.2.x (com.bigkoo.pickerview, not served by any registry):
 * the callback that receives the picker's custom layout once it is inflated. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
