/*
 * Answers the Flutter method channel app/ui_dimens. A getUiDimens call carries a list of dimen
 * resource names under ui_dimens. loadDimens resolves each name to an id in the app's package and
 * reads its raw value, and the name-to-float map goes back under data in the success map. Any
 * other method name is reported as not implemented, and an empty list is reported as an error.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * app/ui_dimens 尺寸映射
 */
public class UiDimensPlugin extends BaseFlutterPlugin {
    private static transient IpChange $ipChange;

    public static final String TAG = "fw1";
    private static final String METHOD_GET_UI_DIMENS = "getUiDimens";

    public static Float getDimen(Resources resources, @DimenRes int id) {
        if (AndroidInstantRuntime.support($ipChange, "16763")) {
            return (Float) $ipChange.ipc$dispatch("16763", new Object[]{resources, Integer.valueOf(id)});
        }
        TypedValue typedValue = new TypedValue();
        // Passing true follows resource references, so a dimen that points at another dimen yields
        // the final value.
        resources.getValue(id, typedValue, true);
        // complexToFloat keeps the number in its declared unit without converting it to pixels, so
        // 16dp gives 16.0 and 12sp gives 12.0.
        return TypedValue.complexToFloat(typedValue.data);
    }

    @NonNull
    public Map<String, Float> loadDimens(@NonNull List<String> dimenNames) {
        if (AndroidInstantRuntime.support($ipChange, "16753")) {
            return (Map) $ipChange.ipc$dispatch("16753", new Object[]{this, dimenNames});
        }
        int size = dimenNames.size();
        Map<String, Float> result = new HashMap<>(size);
        Resources resources = context.getResources();
        for (int i = 0; i < size; i++) {
            String name = dimenNames.get(i);
            // getIdentifier returns 0 for an unknown name, so such a name fails the check, is
            // skipped, and is absent from the returned map.
            int resourceId = getResourceId("dimen", name);
            AssertUtil.check(resourceId > 0, "Invalid resource name:" + name);
            if (resourceId > 0) {
                result.put(name, getDimen(resources, resourceId));
            }
        }
        return result;
    }

    public int getResourceId(String defType, String name) {
        if (AndroidInstantRuntime.support($ipChange, "16795")) {
            return ((Integer) $ipChange.ipc$dispatch("16795", new Object[]{this, defType, name})).intValue();
        }
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if (AndroidInstantRuntime.support($ipChange, "16782")) {
            $ipChange.ipc$dispatch("16782", new Object[]{this, call, result});
            return;
        }
        Logger4.log(TAG, "onMethodCall=" + call.method);
        // The method name is compared exactly, so any other call ends with notImplemented before
        // arguments are read.
        if (!call.method.equals(METHOD_GET_UI_DIMENS)) {
            result.notImplemented();
            return;
        }
        List<String> uiDimens = call.argument("ui_dimens");
        // Rejected here so that loadDimens never receives an empty list.
        if (CollectionUtils3.isCollectionEmpty(uiDimens)) {
            sendError(result, "dimen名参数不能为空");
            return;
        }
        Map<String, Float> dimens = loadDimens(uiDimens);
        Map<String, Object> map = createSuccessMap(2);
        map.put("data", dimens);
        result.success(map);
    }

    @NonNull
    @Override
    public String getChannelName() {
        if (AndroidInstantRuntime.support($ipChange, "16718")) {
            return (String) $ipChange.ipc$dispatch("16718", new Object[]{this});
        }
        return "app/ui_dimens";
    }
}
