/*
 * Picks a network code for each URL loaded by the web view: WebSocket URLs always get 0, and other
 * URLs get 2 only while WVUCWebView's global flag is on.
 */
package unnamed;

import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.interfaces.INetworkDecider;

/**
 * 是否使用淘宝网络来下载资源
 */
public class TaobaoNetworkDecider implements INetworkDecider {
    @Override
    public int chooseNetwork(String url) {
        if (url.startsWith("ws://") || url.startsWith("wss://")) {
            return 0;
        }

        if (WVUCWebView.getUseTaobaoNetwork()) {
            return 2;
        } else {
            return 0;
        }
    }
}
