/*
 * Handles the web bridge's toast action by showing a centred Toast built from the request's
 * parameters, then reports back through the JS callback.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.calteno.open.permission.NotificationUtils;

import java.net.URLDecoder;

import org.json.JSONObject;

public class ToastPlugin extends BaseWebExtension {
    @Override
    public boolean execute(String action, String params, JsCallbackContext callback) {
        if ("toast".equals(action)) {
            showToast(callback, params);
            return true;
        }
        return false;
    }

    public synchronized void showToast(JsCallbackContext callback, String message) {
        // Without notification permission the call fails with msg "no permission" and no toast is
        // shown.
        if (!NotificationUtils.isNotificationEnabled(mContext)) {
            ParamBuilder resultBuilder = new ParamBuilder();
            resultBuilder.addData("msg", "no permission");
            callback.error(resultBuilder);
            return;
        }
        int duration = 0;
        String showText = "";
        if (!TextUtils.isEmpty(message)) {
            try {
                message = URLDecoder.decode(message, "utf-8");
                JSONObject jsonObject = new JSONObject(message);
                showText = jsonObject.optString("message");
                duration = jsonObject.optInt("duration");
            } catch (Exception e) { //说明传的是字符串
                Toast mToastText = Toast.makeText(mContext, message, Toast.LENGTH_LONG);
                mToastText.setGravity(Gravity.CENTER, 0, 0);
                mToastText.show();
            }
        }
        if (!TextUtils.isEmpty(showText)) {
            // A missing duration reads as 0. Values above 3, such as 5, become Toast.LENGTH_LONG,
            // while 1 to 3 go to makeText unchanged.
            if (duration > 3) {
                duration = Toast.LENGTH_LONG;
            }
            Toast mToastText = Toast.makeText(mContext, showText, duration);
            mToastText.setGravity(Gravity.CENTER, 0, 0);
            mToastText.show();
        }
        // Success is reported whenever permission was present, even if the message was empty or
        // could not be parsed.
        callback.success();
    }
}
