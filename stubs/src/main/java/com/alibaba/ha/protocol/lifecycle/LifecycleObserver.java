// Stand-in for the Alibaba HA (EMAS) lifecycle protocol: activity callbacks plus app foreground and background.
package com.alibaba.ha.protocol.lifecycle;

import android.app.Activity;
import android.app.Application;

public interface LifecycleObserver extends Application.ActivityLifecycleCallbacks {
    void onForeground(Activity activity);

    void onBackground(Activity activity);
}
