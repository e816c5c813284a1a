/*
 * Implements IFlutterRouterService for Flutter routes reached through ARouter postcards.
 * buildFlutterIntent flattens the postcard's extras into a parameter map. It then builds a
 * cached-engine FlutterBoost intent for either the opaque page activity or the transparent dialog
 * activity. The other three methods forward to FlutterRouter for lazy engine loading, launch
 * interception and the registered-page check.
 */
package com.calteno.open.flutter.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.calteno.open.flutter.activity.TorchFlutterActivity;
import com.calteno.open.flutter.activity.TorchFlutterDialogActivity;
import com.calteno.open.service.module.services.flutter.IFlutterLazyLoadCallBack;
import com.calteno.open.service.module.services.router.IFlutterRouterService;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextHolder3;
import unnamed.CollectionUtils3;
import unnamed.FlutterBoostUtils;
import unnamed.FlutterRouter;
import unnamed.JsonUtils;
import unnamed.StringUtils5;

/**
 * AutoService generates the META-INF/services entry, so ServiceLoader can find this class as an
 * IFlutterRouterService.
 */
@AutoService(IFlutterRouterService.class)
public class FlutterRouterImpl implements IFlutterRouterService {

    /**
     * Checked first in every method. When the runtime accepts a method, its ipc$dispatch runs in
     * place of the body.
     */
    private static transient IpChange $ipChange;

    @Override
    public Intent buildFlutterIntent(@NonNull Context context, @NonNull Postcard postcard) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21154")) {
            return (Intent) change.ipc$dispatch("21154", new Object[]{this, context, postcard});
        }
        //这里首先把Bundle中用户直接传入的参数给提取出来
        Map<String, Object> params = new HashMap<>();
        // Null extras are replaced with an empty Bundle, so the loop and the unique-id lookup
        // below need no null check.
        Bundle bundles = postcard.getExtras();
        if (bundles == null) {
            bundles = new Bundle();
        }

        for (String key : bundles.keySet()) {
            // Entries of this map are merged flat into params. When a key appears both here and as
            // its own extra, whichever the loop handles later wins.
            if ("__flutter_param_map__".equals(key)) {
                //参数Map整体合并
                HashMap<String, Object> paramMap = (HashMap<String, Object>) bundles.getSerializable(key);
                if (!CollectionUtils3.isMapEmpty(paramMap)) {
                    params.putAll(paramMap);
                }
            } else {
                Object value = bundles.get(key);
                // Values that FlutterBoostUtils counts as basic go through unchanged; any other
                // value is sent as its JSON text.
                if (FlutterBoostUtils.isBasicValue(value)) {//基础类型参数
                    params.put(key, value);
                } else {//其他类型转成JSON
                    params.put(key, JsonUtils.toJson(value));
                }
            }
        }

        //这里动态判定是否是Dialog样式的Activity
        final Class intentActivityClass;
        final FlutterActivityLaunchConfigs.BackgroundMode intentBackgroundMode;
        // Only an exact TorchFlutterActivity destination gets the opaque activity. Any other
        // destination, including null, falls to the transparent dialog activity.
        if (TorchFlutterActivity.class.equals(postcard.getDestination())) {
            intentActivityClass = TorchFlutterActivity.class;
            intentBackgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque;
        } else {//TorchFlutterDialogActivity
            intentActivityClass = TorchFlutterDialogActivity.class;
            intentBackgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.transparent;
        }
        //unique key，为空时不设置
        String uniqueId = bundles.getString("__flutter_unique_id__");
        String _uniqueId;
        // An empty or missing id is passed as null. The id key also went through the loop above,
        // so it is in params as well.
        if (StringUtils5.isEmpty(uniqueId)) {
            _uniqueId = null;
        } else {
            _uniqueId = uniqueId;
        }
        // The builder gets the background mode, the postcard path through d, the id through c and
        // params as URL parameters. It is built with the context from AppContextHolder3.
        return ((new FlutterBoostActivity.CachedEngineIntentBuilder(intentActivityClass))
                .backgroundMode(intentBackgroundMode)
                .d(postcard.getPath())
                .c(_uniqueId)
                .urlParams(params)
                .build(AppContextHolder3.getContext()));
    }

    @Override
    public void checkFlutterEngineReady(@NonNull String pagePath, @NonNull IFlutterLazyLoadCallBack callBack) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21198")) {
            change.ipc$dispatch("21198", new Object[]{this, pagePath, callBack});
            return;
        }
        // The result arrives only through callBack, from FlutterRouter's lazyLoadFlutter.
        FlutterRouter.getInstance17().lazyLoadFlutter(pagePath, callBack);
    }

    @Override
    public boolean interceptorFlutterLaunchMode(Postcard postcard) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21220")) {
            return (Boolean) change.ipc$dispatch("21220", new Object[]{this, postcard});
        }
        // The boolean comes straight from FlutterRouter.tryHandleLaunch for this postcard.
        return FlutterRouter.tryHandleLaunch(postcard);
    }

    @Override
    public boolean isFlutterPage(@NonNull Postcard postcard) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21241")) {
            return (Boolean) change.ipc$dispatch("21241", new Object[]{this, postcard});
        }
        // A postcard counts as a Flutter page only if its path is registered with FlutterRouter.
        return FlutterRouter.getInstance17().isRegisteredPage(postcard.getPath());
    }
}
