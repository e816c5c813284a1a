/*
 * Answers a one-shot location request from a page. requestLocation registers a listener with the
 * location module service, then starts a real-time fix. It replies with the first update, as a map
 * of coordinates and address fields, or with the failure message. The listener removes itself
 * after its first callback, and a lifecycle observer also removes it when the host context is
 * destroyed, so a page that goes away before a result does not leave it registered.
 */
package com.calteno.open.js.biz;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.framework.lifecycle.ContextLifecycleObserver;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.location.ILocationChangedListener;
import com.calteno.open.service.module.services.location.ILocationModuleService;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseJsPlugin;
import unnamed.STLocation;

public class BizLocationJSPlugin extends BaseJsPlugin {

    /**
     * Fails at once when ServiceManager has no location service.
     */
    public final void requestLocation(@NonNull PluginContext context) {
        ILocationModuleService locationService = ServiceManager.instance.getService(ILocationModuleService.class);
        if (locationService == null) {
            context.fail(Result.serviceNotExistFailure("ILocationModuleService not exist.").toJSONObject());
            return;
        }

        // Each callback answers the call once and then unregisters itself, so later updates never
        // reach this context.
        ILocationChangedListener listener = new ILocationChangedListener() {
            @Override
            public void onLocationChanged(STLocation oldLocation, STLocation newLocation) {
                context.success(Result.success(locationToMap(newLocation)).toJSONObject());
                locationService.unregisterLocationChangedListener(this);
            }

            @Override
            public void onLocationFailed(String errorMessage) {
                context.fail(Result.failure(errorMessage).toJSONObject());
                locationService.unregisterLocationChangedListener(this);
            }
        };
        // The listener and the lifecycle binding are set up before the fix is requested, so a
        // result delivered during getLocationRealTime still reaches the listener.
        locationService.registerLocationChangedListener(listener);
        //Bind to the context's life-cycle
        new ContextLifecycleObserver().setCallback(new ContextLifecycleObserver.IContextLifecycleCallback() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                locationService.unregisterLocationChangedListener(listener);
            }
        }).bindToLifecycle(context.getContext());

        locationService.getLocationRealTime();
    }

    @NonNull
    public final Map<String, Object> locationToMap(@Nullable STLocation location) {
        Map<String, Object> res = new HashMap<>();
        if (null == location) {
            return res;
        }
        res.put("longitude", location.longitude);
        res.put("latitude", location.latitude);
        res.put("adcode", location.adCode);
        res.put("citycode", location.cityCode);
        res.put("province", location.province);
        res.put("city", location.city);
        res.put("district", location.district);
        res.put("township", location.township);
        res.put("formatted_address", location.formattedAddress);
        return res;
    }

    @Override
    public boolean execute(@NonNull String action, @NonNull PluginContext context) {
        // Matched case-insensitively, so "getlocation" also works.
        if ("getLocation".equalsIgnoreCase(action)) {
            requestLocation(context);
            return true;
        }
        return super.execute(action, context);
    }

    @Override
    @NonNull
    public String jsClassName() {
        return "TOCLocationJSBridge";
    }
}
