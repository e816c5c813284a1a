// Stand-in for the WindVane H5 container's event listener: told of the container's events (a page's load error, a
// page's notification to the app …) through the program's EventBus2. It sits in this module, not in stubs/, because
// its onEvent takes and gives this module's WebViewParams and Result2.
package android.taobao.windvane.service;

import unnamed.Result2;
import unnamed.WebViewParams;

public interface WVEventListener {
    /** A result with flag set stops the event from going on to the next listener. */
    Result2 onEvent(int type, WebViewParams context, Object... params);
}
