/*
 * Payload of a web cache signal. Each flag chooses one kind of web data to clear, and all flags
 * default to false.
 */
package com.calteno.open.homeimpl.scene_knife.signalbean;

import androidx.annotation.Keep;

@Keep
public class WebViewSignalData {

    public boolean isCleanWebCache; // 是否清除web缓存

    public boolean isCleanWebCookies; // 是否清除web的cookie

    public boolean isCleanWebPrefetch; // 是否清除web预取的数据
}
