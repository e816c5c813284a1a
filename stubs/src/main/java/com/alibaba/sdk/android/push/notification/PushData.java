// Stand-in for the Aliyun push SDK's notification data: the extra key-values a notification carries.
package com.alibaba.sdk.android.push.notification;

import java.util.Map;

public class PushData {
    private final Map<String, String> extraMap;

    public PushData(Map<String, String> extraMap) {
        this.extraMap = extraMap;
    }

    public Map<String, String> getExtraMap() {
        return extraMap;
    }
}
