/* Stand-in for the perseverance.li compass SDK (perseverance.li.compass.SdkInit, not served by any
 * registry): initialising it does nothing. */
package perseverance.li.compass;

import android.app.Application;

public class SdkInit {
    public static void init(Application application) {
    }
}
