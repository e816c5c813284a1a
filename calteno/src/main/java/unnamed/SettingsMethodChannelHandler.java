/*
 * Answers Flutter calls on the app/settings_method channel by reading or writing FlagStore
 * entries. The runtime type of the value sent chooses the boolean or string variant. Any other
 * method name gets notImplemented.
 */
package unnamed;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class SettingsMethodChannelHandler extends BaseFlutterPlugin {

    @NonNull
    @Override
    public String getChannelName() {
        return "app/settings_method";
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "setSettingValue": {
                String key = call.argument("key");
                Object value = call.argument("value");
                // Any other value, including null or a number from Dart, is not stored and the
                // reply is false. A stored boolean replies true and a stored string replies an
                // empty string.
                if (value instanceof Boolean) {
                    FlagStore.putBooleanAndPost(key, (Boolean) value);
                    result.success(true);
                } else if (value instanceof String) {
                    FlagStore.putStringAndPost(key, (String) value);
                    result.success("");
                } else {
                    result.success(false);
                }
                break;
            }
            case "getSettingValue": {
                String key = call.argument("key");
                Object defValue = call.argument("default");
                // The default's type picks the getter; without a boolean or string default the
                // reply is false.
                if (defValue instanceof Boolean) {
                    result.success(FlagStore.getBoolean(key, (Boolean) defValue));
                } else if (defValue instanceof String) {
                    result.success(FlagStore.getString(key, (String) defValue));
                } else {
                    result.success(false);
                }
                break;
            }
            default:
                result.notImplemented();
                break;
        }
    }

}
