/* Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): global
 * switches. */
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
