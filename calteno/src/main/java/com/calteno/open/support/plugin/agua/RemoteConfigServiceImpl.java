/*
 * Exposes the Agua remote configuration entry as a routed service with five named methods, each
 * taking a parameter map and replying through a ServiceCallback. getValue replies with the parsed
 * content of one namespace. registerListener and unregisterListener keep a static map from each
 * namespace to one Agua data callback; that callback parses each update and broadcasts it as an
 * "onDataReceived" event. forceUpdate requests an update check, and getStatus reports the current
 * valid version. parseAguaInfo turns an AguaInfo into a map with "nameSpace" and "result" keys,
 * and every reply wraps a map in ObjectHolder.
 */
package com.calteno.open.support.plugin.agua;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.DisposableDataCallback;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.android.agua.model.bean.AguaFormat;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.google.gson.reflect.TypeToken;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.annotation.Method;
import com.calteno.open.service.hub.protocol.IService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.EventBroadcaster;
import unnamed.JsonUtils;
import unnamed.ObjectHolder;

@Route(
        group = "plugin",
        path = "/internal/remoteConfig"
)
public class RemoteConfigServiceImpl implements IService {
    private static transient IpChange $ipChange;

    /**
     * These key names are used both for reading request parameters and for building reply maps.
     */
    private static final String NAME_SPACE = "nameSpace";
    private static final String RESULT = "result";
    private static final String FILE_PATH = "file_path";

    /**
     * Holds at most one callback per namespace, and keeps the exact instance given to Agua so
     * unregisterListener can pass that same object back.
     */
    private static Map<String, IDataCallback<AguaInfo>> sDataCallbacks = new HashMap<>();

    @Method(
            name = "getValue"
    )
    public static void getValue(Map<String, Object> param, ServiceCallback callback) {
        if (AndroidInstantRuntime.support($ipChange, "552")) {
            $ipChange.ipc$dispatch("552", new Object[]{param, callback});
        } else {
            AssertUtil.assertNotNull(param);
            String nameSpace = (String) param.get(NAME_SPACE);
            // The synchronous value only serves as a presence test; the reply itself is built from
            // the AguaInfo fetched below.
            String value = AguaEntry.getInstance().getValue(nameSpace);
            if (TextUtils.isEmpty(nameSpace) || TextUtils.isEmpty(value)) {
                // With no namespace or no stored value, the caller still gets onSuccess, carrying
                // an empty map, because parseAguaInfo(null) adds no keys.
                postValue(null, callback);
            } else {
                // The reply is sent from inside this callback rather than directly by getValue.
                AguaEntry.getInstance().getInfo(nameSpace, new DisposableDataCallback<AguaInfo>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onDataReceived(AguaInfo data) {
                        if (AndroidInstantRuntime.support($ipChange, "50")) {
                            $ipChange.ipc$dispatch("50", new Object[]{this, data});
                        } else {
                            postValue(data, callback);
                        }
                    }
                });
            }
        }
    }

    private static Map<String, Object> parseAguaInfo(@Nullable AguaInfo aguaInfo) {
        if (AndroidInstantRuntime.support($ipChange, "653")) {
            return (Map<String, Object>) $ipChange.ipc$dispatch("653", new Object[]{aguaInfo});
        }

        Map<String, Object> map = new HashMap<>(3);

        // A null or invalid info gives an empty map, and the listener below treats an empty map as
        // nothing to broadcast.
        if (aguaInfo != null && aguaInfo.isValid()) {
            Map<String, Object> resultMap = Collections.emptyMap();
            if (aguaInfo.getFormat() == AguaFormat.NORMAL) {
                // NORMAL data is JSON text parsed into a String-keyed map; the anonymous TypeToken
                // keeps the generic type for the parser.
                resultMap = (Map<String, Object>) JsonUtils.fromJson(aguaInfo.getData(), new TypeToken<Map<String, Object>>() {
                }.getType());
            } else if ((aguaInfo.getFormat() == AguaFormat.URI_FILE) || (aguaInfo.getFormat() == AguaFormat.URI_ZIP)) {
                // For file and zip formats the data string is passed through unchanged under
                // "file_path".
                resultMap = new HashMap<>();
                resultMap.put(FILE_PATH, aguaInfo.getData());
            } else {
                // Any other format fails the assertion; if execution continues past it, result
                // stays the empty map.
                AssertUtil.failWith("unsupported AguaFormat");
            }

            // A valid info gives, for example, {nameSpace=ns, result={file_path=...}}.
            map.put(NAME_SPACE, aguaInfo.getNamespace());
            map.put(RESULT, resultMap);
        }

        return map;
    }

    private static void postValue(AguaInfo data, ServiceCallback callback) {
        if (AndroidInstantRuntime.support($ipChange, "766")) {
            $ipChange.ipc$dispatch("766", new Object[]{data, callback});
        } else {
            Map<String, Object> map = parseAguaInfo(data);

            if (callback != null) {
                callback.onSuccess(ObjectHolder.of(map));
            }

        }
    }

    @Method(
            name = "registerListener"
    )
    public static void registerListener(Map<String, Object> param, ServiceCallback callback) {
        if (AndroidInstantRuntime.support($ipChange, "881")) {
            $ipChange.ipc$dispatch("881", new Object[]{param, callback});
        } else {
            AssertUtil.assertNotNull(param);
            String nameSpace = (String) param.get(NAME_SPACE);

            if (TextUtils.isEmpty(nameSpace)) {
                // An empty or missing namespace is answered with a "failed" result and nothing is
                // registered.
                serviceCallback(callback, false);
                return;
            }

            // Success is reported before the duplicate check, so registering a namespace a second
            // time also answers "success".
            serviceCallback(callback, true);


            IDataCallback<AguaInfo> dataCallback = new IDataCallback<AguaInfo>() {
                private static transient IpChange $ipChange;

                @Override
                public void onDataReceived(AguaInfo data) {
                    if (AndroidInstantRuntime.support($ipChange, "235")) {
                        $ipChange.ipc$dispatch("235", new Object[]{this, data});
                    } else {
                        Map<String, Object> map = parseAguaInfo(data);
                        // Updates that parse to an empty map are dropped without a broadcast.
                        if (!map.isEmpty()) {
                            EventBroadcaster.broadcastInternal("onDataReceived", map);
                        }
                    }
                }
            };

            // On a duplicate, the callback just built is discarded and the first registered one
            // stays in effect.
            if (sDataCallbacks.containsKey(nameSpace)) {
                return;
            }

            sDataCallbacks.put(nameSpace, dataCallback);
            AguaEntry.getInstance().registerListener(dataCallback, nameSpace);

        }
    }

    private static void serviceCallback(ServiceCallback callback, boolean success) {
        if (AndroidInstantRuntime.support($ipChange, "946")) {
            $ipChange.ipc$dispatch("946", new Object[]{callback, success});
        } else {
            Map<String, Object> result = new HashMap<>();
            result.put(RESULT, success ? "success" : "failed");
            if (callback != null) {
                callback.onSuccess(ObjectHolder.of(result));
            }
        }
    }

    @Method(
            name = "unregisterListener"
    )
    public static void unregisterListener(Map<String, Object> param, ServiceCallback callback) {
        if (AndroidInstantRuntime.support($ipChange, "1121")) {
            $ipChange.ipc$dispatch("1121", new Object[]{param, callback});
        } else {
            AssertUtil.assertNotNull(param);
            String nameSpace = (String) param.get(NAME_SPACE);

            if (TextUtils.isEmpty(nameSpace)) {
                serviceCallback(callback, false);
                return;
            }

            IDataCallback<AguaInfo> dataCallback = sDataCallbacks.get(nameSpace);

            if (dataCallback == null) {
                // With no stored callback the reply is "failed", so a second unregister for the
                // same namespace fails.
                serviceCallback(callback, false);
                return;
            }

            // The stored callback is removed from Agua before it is taken out of the map.
            AguaEntry.getInstance().unregisterListener(dataCallback, nameSpace);
            sDataCallbacks.remove(nameSpace);

            serviceCallback(callback, true);

        }
    }

    @Method(
            name = "forceUpdate"
    )
    public static void forceUpdate(Map<String, Object> param, ServiceCallback callback) {
        if (AndroidInstantRuntime.support($ipChange, "345")) {
            $ipChange.ipc$dispatch("345", new Object[]{param, callback});
        } else {
            AguaEntry.getInstance().checkUpdate(true, 0);
            // Success is reported right after the check is requested, without waiting for its
            // outcome.
            serviceCallback(callback, true);
        }
    }

    @Method(name = "getStatus")
    public static void getStatus(Map<String, Object> param, ServiceCallback callback) {
        if (AndroidInstantRuntime.support($ipChange, "483")) {
            $ipChange.ipc$dispatch("483", new Object[]{param, callback});
        } else {
            Map<String, Object> result = new HashMap<>();
            try {
                result.put("version", AguaEntry.getInstance().getCurrentValidVersion());
            } catch (Exception e) {
                // If reading the version throws, the error is reported and the reply still goes
                // out, with an empty map.
                AssertUtil.reportFatal(e);
            }
            callback.onSuccess(ObjectHolder.of(result));
        }
    }

    @Override
    public void init(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "584")) {
            $ipChange.ipc$dispatch("584", new Object[]{this, context});
        }
    }


}
