/*
 * Base class for JS bridge plugins. Subclasses give a jsClassName and override execute for the
 * actions they support. parseParams reads the string from the context's getPageUrl as a JSON
 * object. bindUntilDestroy gets an AutoDispose converter from AutoDisposeBinder, using the Android
 * Context held by the plugin context.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import autodispose2.AutoDisposeConverter;

import com.calteno.open.hybrid.webview.plugin.IJsPlugin;
import com.calteno.open.hybrid.webview.plugin.PluginContext;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsPlugin implements IJsPlugin {
    public static final String NAME_SPACE = "jsapi_config";
    public final String TAG = getClass().getSimpleName();

    /**
     * 插件名字
     */
    @NonNull
    public abstract String jsClassName();

    /**
     * 处理JS事件
     *
     * @param action  Action
     * @param context Plugin Context
     * @return true: 处理成功, false: 不支持
     */
    @Override
    public boolean execute(@NonNull String action, @NonNull PluginContext context) {
        // By default every action is reported as unsupported, so a subclass must override this to
        // return true for the actions it handles.
        return false;
    }

    @NonNull
    public <T> AutoDisposeConverter<T> bindUntilDestroy(@NonNull PluginContext context) {
        return AutoDisposeBinder.bindUntilDestroy(context.getContext());
    }

    /**
     * 将参数解析为JSONObject，为空或解析失败时返回null
     *
     * @return JSONObject
     */
    @Nullable
    public JSONObject parseParams(@NonNull PluginContext context) {
        JSONObject params = null;
        if (StringUtils5.isEmpty(context.getPageUrl())) {
            return null;
        }

        try {
            // Text that is not a JSON object, such as a plain URL, throws JSONException, which
            // leaves params null.
            params = new JSONObject(context.getPageUrl());
        } catch (JSONException e) {
            // 解析失败时返回null
        }
        return params;
    }

    public void onDestroy() {
    }
}
