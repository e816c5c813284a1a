// Stand-in for the Aliyun push SDK's listener of a vendor-channel notification opened through the popup activity.
package com.alibaba.sdk.android.push.popup;

import java.util.Map;

public interface PopupNotifyClickListener {
    void onSysNoticeOpened(String title, String content, Map<String, String> extraMap);
}
