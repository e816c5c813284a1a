/*
 * Answers Flutter method-channel calls by method name, sending showToast to ToastManager and
 * printLog to Logger4, replying success(true) after either and notImplemented for any other name.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.toast.ToastManager;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * toast 与日志插件
 */
public class ToastAndLogPlugin extends BaseFlutterPlugin {

    @NonNull
    @Override
    public String getChannelName() {
        return "app/pop_layer_method";
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "showToast":
                showToast(call, result);
                break;
            case "printLog":
                printLog(call, result);
                break;
            default:
                result.notImplemented();
        }
    }

    public final void printLog(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // A tag, msg or log_level argument that is not a String makes its cast throw
        // ClassCastException before anything is logged.
        String tag = (String) call.argument("tag");
        if (StringUtils5.e(tag)) {
            tag = "flutter";
        }
        String msg = (String) call.argument("msg");
        String level = (String) call.argument("log_level");
        // Only a level for which StringUtils5.a(level, "e") is true goes to Logger4.c; all others
        // go to Logger4.a.
        if (StringUtils5.a(level, "e")) {
            Logger4.c(tag, StringUtils5.e(msg) ? "" : msg);
        } else {
            Logger4.a(tag, StringUtils5.e(msg) ? "" : msg);
        }
        result.success(true);
    }

    public final void showToast(MethodCall call, MethodChannel.Result result) {
        String text = (String) call.argument("msg");
        // Duration stays 0 when the key is missing and when it is present but null; a non-Integer
        // value, such as a Dart double arriving as Double, makes the cast throw.
        int duration = 0;
        if (call.hasArgument("duration")) {
            Integer durationValue = (Integer) call.argument("duration");
            duration = durationValue != null ? durationValue : 0;
        }
        ToastManager.getInstance().showText(text, duration);
        result.success(true);
    }
}
