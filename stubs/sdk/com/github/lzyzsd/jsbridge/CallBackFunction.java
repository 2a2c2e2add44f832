/* Stand-in for JsBridge 1.0.4 (com.github.lzyzsd.jsbridge, not served by any registry): the reply
 * channel a handler is given. */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
