/* Stand-in for JsBridge 1.0.4 (com.github.lzyzsd.jsbridge.BridgeWebView, not served by any
 * registry): a WebView whose page reaches the registered handlers through the JavaScript object
 * window.WebViewJavascriptBridge: callHandler(name, data[, callback]) runs the handler of that
 * name on the main thread. Replies through CallBackFunction are not carried back to the page. */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsBridge(), "WebViewJavascriptBridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** The object the page sees; its methods run on the WebView's bridge thread. */
    private class JsBridge {
        @JavascriptInterface
        public void callHandler(final String handlerName, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = messageHandlers.get(handlerName);
                    if (handler != null) {
                        handler.handler(data, new CallBackFunction() {
                            @Override
                            public void onCallBack(String reply) {
                            }
                        });
                    }
                }
            });
        }

        /** The page's usual three-argument form; its JavaScript callback arrives as null. */
        @JavascriptInterface
        public void callHandler(String handlerName, String data, Object callback) {
            callHandler(handlerName, data);
        }
    }
}
