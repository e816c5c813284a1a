/*
 * Lets Flutter read a native Android string resource by its name. The name is passed under
 * "string_name" and resolved to a resource id in the app's own package. The text is then sent back
 * in a map under "result". A missing map or key, an empty name, or an unknown resource still
 * reports success, with an empty string.
 */
package com.calteno.open.flutter.channel;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.annotation.Method;
import com.calteno.open.service.hub.protocol.IService;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextHolder3;
import unnamed.ObjectHolder;
import unnamed.ResHelper;

/**
 * 供Flutter按资源名获取native的string
 */
@Route(group = "flutter", path = "/app/native_string")
public class FlutterNativeStringPlugin implements IService {

    private static final String GET_NATIVE_STRING = "getNativeString";
    private static final String GET_NATIVE_STRING_KEY = "string_name";

    @Method(name = GET_NATIVE_STRING)
    public void getNativeString(Map<String, String> map, ServiceCallback serviceCallback) {
        Map<String, String> result = new HashMap<>();
        String str = "";
        if (map!= null && map.containsKey(GET_NATIVE_STRING_KEY)) {
            String name = map.get(GET_NATIVE_STRING_KEY);
            if (!TextUtils.isEmpty(name)) {
                // getIdentifier gives 0 for no match; for example {"string_name": "no_such_name"}
                // yields 0 and the reply {"result": ""}.
                int resId = AppContextHolder3.getContext().getResources().getIdentifier(name, "string", AppContextHolder3.getContext().getPackageName());
                if (resId > 0) {
                    str = ResHelper.getString(resId);
                }
            }
        }
        result.put("result", str);
        serviceCallback.onSuccess(ObjectHolder.of(result));
    }

    /**
     * No setup is needed, because every lookup uses the application context directly.
     */
    @Override
    public void init(Context context) {
    }

}
