// Stand-in for the Aliyun push SDK's popup-click helper (the vendor push channels are not rebuilt). It reads the
// message a vendor channel put under "body" in the popup activity's intent: a JSON body is told to the listener
// (title, content and the "ext" members) and handed on to onMessageBody; a body that is not JSON goes to
// onParseFailed, an intent without one to onNotPushData.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.common.util.JSONUtils;
import com.alibaba.sdk.android.push.popup.PopupNotifyClickListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotifyClickHelper {
    private final PopupNotifyClickListener listener;

    public NotifyClickHelper(PopupNotifyClickListener listener) {
        this.listener = listener;
    }

    public void onCreate(Activity activity, Intent intent) {
        String body = intent == null ? null : intent.getStringExtra("body");
        if (TextUtils.isEmpty(body)) {
            onNotPushData(intent);
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            String ext = json.optString("ext");
            Map<String, String> extraMap = TextUtils.isEmpty(ext) ? new HashMap<>() : JSONUtils.toMap(new JSONObject(ext));
            if (listener != null) {
                listener.onSysNoticeOpened(json.optString("title"), json.optString("content"), extraMap);
            }
        } catch (JSONException e) {
            onParseFailed(intent);
            return;
        }
        onMessageBody(intent);
    }

    public abstract void onMessageBody(Intent intent);

    public void onNotPushData(Intent intent) {
    }

    public void onParseFailed(Intent intent) {
    }
}
