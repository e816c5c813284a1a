/*
 * Wraps the AguaEntry update SDK singleton behind IAguaManager. register installs the app-side
 * adapters for signature checks, remote index requests, environment, user info, stats, trace logs,
 * alarms and lifecycle, then initializes the SDK; after that, every query, listener and update
 * call is forwarded to AguaEntry. The initialized flag is the shared state. Each forwarding method
 * checks it first and, while it is false, logs and returns null, the caller's default or nothing,
 * and getGroup and getInfo hand any callback a null result. unregister releases the SDK and clears
 * the flag so register can run again.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaConfig;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.AguaUpdateInfo;
import com.alibaba.android.agua.export.base.AguaUpdateType;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.android.agua.export.base.adapter.IEnvironmentGetter;
import com.alibaba.android.agua.export.base.adapter.ILifecycleAdapter;
import com.alibaba.android.agua.export.base.adapter.IRemoteIndexRequester;
import com.alibaba.android.agua.export.base.adapter.IUserInfoGetter;
import com.alibaba.android.agua.export.base.adapter.IVerifyAdapter;
import com.alibaba.android.agua.export.base.adapter.stat.IAlarm;
import com.alibaba.android.agua.export.base.adapter.stat.ITraceLog;
import com.alibaba.android.agua.export.base.adapter.stat.IUtStat;
import com.alibaba.android.agua.model.bean.AguaCdnInfo;
import com.ta.utdid2.device.UTDevice;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.agua.IAguaManager;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.StateEvent;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Agua更新SDK的接入，注册所需的适配服务并转发调用
 */
public class AguaManagerImpl implements IAguaManager {

    /**
     * Set to true only as the last step of a successful register and back to false by unregister;
     * every forwarding method reads it as its gate.
     */
    public boolean initialized;

    /**
     * The instance is created when InstanceHolder is first touched, which the JVM's class
     * initialization does once, so every caller gets the same object.
     */
    @NonNull
    public static IAguaManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Routes all of this class's messages to RemoteLog at debug level under the fixed tag
     * "AguaManager".
     */
    public static void log(String message) {
        RemoteLog
                .logDebug("AguaManager", message);
    }

    /**
     * Holding the instance in a nested class delays construction until getInstance is first
     * called.
     */
    public static final class InstanceHolder {
        public final static AguaManagerImpl instance = new AguaManagerImpl();

        private InstanceHolder() {
        }
    }

    /**
     * Private, so InstanceHolder.instance is the only object of this class.
     */
    private AguaManagerImpl() {

    }

    /**
     * Chooses the typed opt call from the runtime class of defaultValue so the result has the same
     * boxed type as the default. For example, a default of 0 (Integer) with {"n":3} and key "n"
     * goes through optInt and yields 3; with the key absent it yields 0.
     */
    public final <T> Object readJsonValue(String key, T defaultValue, JSONObject jsonObject) {
        Object obj;
        Class cls;
        // A null default falls through to the raw opt branch below.
        if (defaultValue == null) {
            cls = Object.class;
        } else {
            cls = defaultValue.getClass();
        }

        if (cls.equals(Long.class)) {
            obj = jsonObject.optLong(key, (Long) defaultValue);
        } else if (cls.equals(Integer.class)) {
            obj = jsonObject.optInt(key, (Integer) defaultValue);
        } else if (cls.equals(Double.class)) {
            obj = jsonObject.optDouble(key, (Double) defaultValue);
        } else if (cls.equals(Float.class)) {
            // The Float default is widened to double for optDouble and the result is narrowed back
            // to float, so the caller receives a Float rather than a Double.
            obj = (float) jsonObject.optDouble(key, (Float) defaultValue);
        } else if (cls.equals(String.class)) {
            obj = jsonObject.optString(key, (String) defaultValue);
        } else if (cls.equals(Boolean.class)) {
            obj = jsonObject.optBoolean(key, (Boolean) defaultValue);
        } else {
            // Any other default type, or a null default, gets the raw stored value, such as a
            // nested JSONObject or JSONArray, or null when the key is missing.
            obj = jsonObject.opt(key);
        }
        // Only the raw opt branch can produce null here, and this maps a missing key back to the
        // default.
        return obj == null ? defaultValue : obj;
    }

    /**
     * Flattens the alarm's JSON args into a string map, with each value read through optString,
     * and reports them as a state event whose result is "alarm" and whose name is module and
     * measure joined, for example "m" and "x" giving "mx".
     */
    public final void registerAlarmService() {
        AguaEntry.getInstance()
                .setService(IAlarm.class,
                        new IAlarm() {

                            @Override
                            public void alarm(String module, String measure, JSONObject args) {
                                Map<String, String> urls = new HashMap<>(8);
                                Iterator<String> keys = args.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    urls.put(key, args.optString(key));
                                }

                                Seer.getTracker().state(
                                        new StateEvent()
                                                .setName(module + measure)
                                                .setResult("alarm")
                                                .setBizArgs(urls)
                                );
                            }
                        });
    }

    /**
     * Timestamps come from TimeUtils2's server time rather than the device clock, and the system
     * name is the fixed string "android".
     */
    public final void registerEnvironmentService() {
        AguaEntry.getInstance()
                .setService(IEnvironmentGetter.class,
                        new IEnvironmentGetter() {
                            @Override
                            public long getCurrentTimeStamp() {
                                return TimeUtils2.getCurrentServerTime();
                            }

                            @Override
                            public String getVersion() {
                                return AppVersionUtil.getVersion();
                            }

                            @Override
                            public String getOsVersion() {
                                return EnvironmentUtil.getOsVersion(this);
                            }

                            @Override
                            public String getSystem() {
                                return "android";
                            }
                        });
    }

    /**
     * Uses the update-type code of AguaUpdateType.INCREMENTAL; like the two-argument overload, it
     * does nothing before register has succeeded.
     */
    @Override
    public void checkUpdate(boolean ignoreThrottle) {
        if (initialized) {
            log("checkUpdate: " + ignoreThrottle);
            AguaEntry.getInstance()
                    .checkUpdate(ignoreThrottle, AguaUpdateType.INCREMENTAL.updateType);
        }
    }

    @Override
    public void checkUpdate(boolean ignoreThrottle, int updateType) {
        if (initialized) {
            log("checkUpdate: " + ignoreThrottle + " ,updateType: " + updateType);
            AguaEntry.getInstance().checkUpdate(ignoreThrottle, updateType);
        }
    }

    /**
     * Background state is answered by TopActivityTracker each time the SDK asks.
     */
    public final void registerLifecycleService() {
        AguaEntry.getInstance()
                .setService(ILifecycleAdapter.class,
                        new ILifecycleAdapter() {
                            @Override
                            public boolean isBackground() {
                                return TopActivityTracker.isInBackground();
                            }
                        });
    }

    /**
     * The requester is chosen once, at registration: FallbackIndexRequester when
     * AppContextHolder3.isMonkey() is true, otherwise RemoteHttpRequester.
     */
    public final void registerRemoteIndexService() {
        AguaEntry.getInstance().setService(IRemoteIndexRequester.class, !AppContextHolder3.isMonkey()
                ? new RemoteHttpRequester() : new FallbackIndexRequester());
    }

    /**
     * Maps rate success and failure to state events named module plus measure with results
     * "success" and "fail". A failure carries its code and message as biz args. commitStatEvent
     * sends a MonitorTarget whose point is the measure.
     */
    public final void registerUtStatService() {
        AguaEntry.getInstance().setService(IUtStat.class, new IUtStat() {
            @Override
            public void commitRateSuccess(String module, String measure) {
                Seer.getTracker().state(
                        new StateEvent()
                                .setName(module + measure)
                                .setResult("success")
                );
            }

            @Override
            public void commitRateFail(String module, String measure, String errorCode, String errorMsg) {
                Map<String, String> bizArgs = new HashMap<>(2);
                bizArgs.put("code", errorCode);
                bizArgs.put("message", errorMsg);

                Seer.getTracker().state(
                        new StateEvent()
                                .setName(module + measure)
                                .setResult("fail")
                                .setBizArgs(bizArgs)
                );
            }

            // Empty, so dimensions and metrics are never declared ahead; commitStatEvent builds
            // its sets directly from each call's maps.
            @Override
            public void register(String module, String measure, List<String> dimensions, List<String> metrics) {
            }

            @Override
            public void commitStatEvent(String module, String measure, Map<String, String> dimension, Map<String, Double> measureValues) {
                MonitorTarget target = new MonitorTarget();
                target.setModule(module);
                target.setPoint(measure);
                target.setMeasureSet(MeasureSet.create(measureValues));
                target.setDimensionSet(DimensionSet.create(dimension));
                Seer.getMonitorTracker().monitor(target);
            }
        });
    }

    public final void registerTraceLogService() {
        AguaEntry.getInstance().setService(ITraceLog.class, new ITraceLog() {
            @Override
            public void trace(String tag, String... params) {
                // The params are joined by Arrays.toString, so "a" and "b" are logged at info
                // level as "[a, b]" under the caller's tag.
                RemoteLog.logInfo(tag, Arrays.toString(params));
            }
        });
    }

    /**
     * Returns null before init, so callers must handle a missing version.
     */
    @Override
    public String getCurrentValidVersion() {
        if (!initialized) {
            log("getCurrentValidVersion, but not init, return null");
            return null;
        }

        return AguaEntry.getInstance()
                .getCurrentValidVersion();
    }

    /**
     * Reads the dictionary's whole value as a JSON string and extracts one attribute typed like
     * defaultValue. The default is returned before init, for an empty string, for unparseable JSON
     * or on any exception. For example, dictionary {"n":3} with attribute "n" and default 0
     * returns 3.
     */
    @Override
    public <T> T getDictValue(String dictName, String attributeName, T defaultValue) {
        if (!initialized) {
            log("getValue: " + dictName + " ,key: " + attributeName + " , but not init, return defaultValue");
            return defaultValue;
        }
        String jsonString = AguaEntry.getInstance().getValue(dictName);

        if (StringUtils5.isEmpty(jsonString)) {
            return defaultValue;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Object obj = readJsonValue(attributeName, defaultValue, jsonObject);
            // The cast is erased at runtime, so with a null default the raw JSON value is
            // returned, whatever its type.
            return (T) obj;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Before init the callback, if non-null, is invoked synchronously with null so the caller gets
     * an answer instead of waiting.
     */
    @Override
    public void getGroup(String user, IDataCallback<List<AguaInfo>> callback) {
        if (!initialized) {
            log("getGroup, but not init");
            if (callback != null) {
                callback.onDataReceived(null);
            }
            return;
        }
        AguaEntry.getInstance().getGroup(user, callback);
    }

    /**
     * Same not-initialized contract as getGroup, with the callback receiving null.
     */
    @Override
    public void getInfo(String resource, IDataCallback<AguaInfo> callback) {
        if (!initialized) {
            log("getInfo, but not init");
            if (callback != null) {
                callback.onDataReceived(null);
            }
            return;
        }
        AguaEntry.getInstance()
                .getInfo(resource, callback);
    }

    @Override
    public String getValue(String resource) {
        if (!initialized) {
            log("getValue: " + resource + " , but not init, return null");
            return null;
        }
        return AguaEntry.getInstance().getValue(resource);
    }

    /**
     * Before init, the caller's default is returned, matching what the SDK call is given after
     * init.
     */
    @Override
    public String getValue(String resource, String defaultValue) {
        if (!initialized) {
            log("getValue: " + resource + " , but not init, return defaultValue");
            return defaultValue;
        }
        return AguaEntry.getInstance().getValue(resource, defaultValue);
    }


    @Override
    public <T> T getValue(String resource, Class<T> valueType) {
        if (!initialized) {
            // The log handles a null valueType by printing " null" instead of dereferencing it.
            log("getValue: " + resource + " ,valueClass: " + (valueType == null ? " null" : valueType.getSimpleName()) + " , but not init, return null");
            return null;
        }
        return AguaEntry.getInstance().getValue(resource, valueType);
    }

    /**
     * The device id is the UTDevice utdid of the application context. The user id comes from the
     * account service and is 0 when no such service is registered. groupIds always returns null.
     */
    public final void registerUserInfoService() {
        AguaEntry.getInstance()
                .setService(IUserInfoGetter.class,
                        new IUserInfoGetter() {
                            @Override
                            public String deviceId() {
                                return UTDevice.getUtdid(AppContextHolder3.getContext());
                            }

                            @Override
                            public long userId() {
                                IAccountService accountAdapter = ServiceManager.instance
                                        .getService(IAccountService.class);
                                return accountAdapter != null ? accountAdapter.getUserId() : 0;
                            }

                            @Nullable
                            @Override
                            public List<Long> groupIds() {
                                return null;
                            }
                        });
    }

    /**
     * All three checks call AssertUtil.failIfMainThread first, so the SDK must call them off the
     * main thread. The file check Base64-encodes the bytes returned by Md5Util.digestFile and
     * compares the text with signValue. An empty path or a null digest gives false.
     */
    public final void registerVerifyService() {
        // 注册签名验证方法
        AguaEntry.getInstance().setService(IVerifyAdapter.class, new IVerifyAdapter() {
            @Override
            public boolean checkSign(String content, String signValue) {
                AssertUtil.failIfMainThread();
                return SecurityComponents.getSignCheck().check(content, signValue).isSuccess();
            }

            @Override
            public boolean checkSignOfFile(String path, String signValue) {
                AssertUtil.failIfMainThread();
                if (!TextUtils.isEmpty(path)) {
                    byte[] fileArray = Md5Util.digestFile(new File(path));
                    if (fileArray != null) {
                        // Base64.DEFAULT appends a line break, and trim removes it so the
                        // comparison is against the bare encoded text.
                        return TextUtils.equals(Base64.encodeToString(fileArray, Base64.DEFAULT).trim(), signValue);
                    }
                }
                return false;
            }

            @Override
            public boolean checkSign(byte[] content, String signValue) {
                AssertUtil.failIfMainThread();
                // The bytes are decoded with the platform default charset, which is UTF-8 on
                // Android, before the same string check as the other overload.
                return SecurityComponents.getSignCheck().check(new String(content), signValue).isSuccess();
            }

        });
    }

    @Override
    public String readCache() {
        if (!initialized) {
            log("readCache, but not init, return null");
            return null;
        }
        return AguaEntry.getInstance().readCache();
    }

    /**
     * Runs at most once until unregister. A user id of "0" returns without initializing and leaves
     * the flag false, so a later call with a real user can still initialize. All adapters are set
     * before AguaEntry.init, and the flag is set last, so an exception from init or from the
     * monkey helper leaves it false.
     */
    @Override
    public void register(Context context, AguaConfig config) {
        log("init: " + initialized + ", monkey: " + AppContextHolder3.isMonkey());
        if (initialized) {
            return;
        }

        // config is dereferenced here, so it must not be null.
        String currentUid = config.getUserId();
        log("init currentUid: " + currentUid);

        // TextUtils.equals treats null as unequal to "0", so a null user id still proceeds to
        // initialization.
        if (TextUtils.equals(currentUid, "0")) {
            return;
        }

        // 验签
        registerVerifyService();
        // 远端
        registerRemoteIndexService();
        // 环境等
        registerEnvironmentService();
        // 用户信息
        registerUserInfoService();
        // 打点
        registerUtStatService();
        // 日志
        registerTraceLogService();
        // 错误上报
        registerAlarmService();
        // 前后台状态
        registerLifecycleService();
        AguaEntry.getInstance().init(context, config);
        AguaMonkeyHelper.enable(config);
        initialized = true;
        log("init Done");
    }

    /**
     * Before init, the listener is dropped without any callback, so it must be registered again
     * after register succeeds.
     */
    @Override
    public void registerListener(IDataCallback<AguaInfo> listener, String... observeKeys) {
        if (!initialized) {
            log("registerListener, but not init");
            return;
        }
        AguaEntry.getInstance()
                .registerListener(listener, observeKeys);
    }

    @Override
    public void registerUpdateListener(IDataCallback<AguaUpdateInfo> updateListener) {
        if (!initialized) {
            log("registerUpdateListener, but not init");
            return;
        }
        AguaEntry.getInstance().registerUpdateListener(updateListener);
    }

    /**
     * Releases the SDK and disables the monkey helper before clearing the flag. The adapters are
     * not removed here; the next register sets all of them again.
     */
    @Override
    public void unregister() {
        log("unregister : " + initialized);
        if (!initialized) {
            return;
        }
        log("unregister...");
        AguaEntry.getInstance()
                .release();
        AguaMonkeyHelper.disable();
        initialized = false;
        log("unregister Done");
    }

    @Override
    public void unregisterListener(IDataCallback<AguaInfo> listener, String... observeKeys) {
        if (!initialized) {
            log("unregisterListener, but not init");
            return;
        }
        AguaEntry.getInstance().unregisterListener(listener, observeKeys);
    }

    @Override
    public void unregisterUpdateListener(IDataCallback<AguaUpdateInfo> updateListener) {
        if (!initialized) {
            log("unregisterUpdateListener, but not init");
            return;
        }
        AguaEntry.getInstance().unregisterUpdateListener(updateListener);
    }

    /**
     * Ignored before init; the CDN info is handed to the SDK unchanged.
     */
    @Override
    public void updateFromCdn(AguaCdnInfo info) {
        if (!initialized) {
            log("updateFromCdn, but not init");
            return;
        }
        AguaEntry.getInstance().updateFromCdn(info);
    }
}
