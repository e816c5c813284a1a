/*
 * Holds process-wide network setup for the RPC layer in two static slots. The first is a dynamic
 * config, parsed from a JSON string kept in shared preferences. The second is a Builder holding
 * the app's dependencies. Callers fill a Builder from newBuilder() and its setters, then call
 * build(), which adds defaults, stores the builder and configures the mtop SDK. Most static
 * getters read mBuilder without a null check, so build() must run first; getApiNamePrefix and
 * request2CmdStylePrinter are the null-checked exceptions. updateConfig swaps the dynamic config
 * at runtime, pushes changed HTTP limits into the shared client, and persists the raw string.
 */
package com.calteno.open.uninet.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.uninet.api.monitor.ILog;
import com.calteno.open.uninet.api.monitor.IMonitor;
import com.calteno.open.uninet.api.monitor.MonitorItem;
import com.calteno.open.uninet.api.rpc.IRpcRequestInterceptor;
import com.calteno.open.uninet.api.rpc.IRpcResponseInterceptor;
import com.calteno.open.uninet.api.rpc.IServerTimeReceiver;
import com.calteno.open.uninet.api.rpc.RpcConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mtopsdk.common.log.LogAdapter;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.global.MtopConfig;
import mtopsdk.mtop.global.SwitchConfig;
import mtopsdk.mtop.intf.MtopSetting;
import mtopsdk.security.LocalInnerSignImpl;

import unnamed.HttpCallFactory;
import unnamed.JsonUtils;
import unnamed.SharedPrefsProvider;
import unnamed.Logger4;

public final class Uninet {

    private static final String TAG = "Uninet";

    /**
     * Preference key for the raw dynamic-config JSON: the static block below reads it at class
     * load and updateConfig writes it.
     */
    public static final String PREF_KEY_NETWORK_CONFIG = "network.config";

    /**
     * 动态配置
     */
    @NonNull
    public static NetworkAguaConfig sNetworkConfig;

    static {
        // Any Throwable from the preferences provider is swallowed, so class loading does not fail
        // here and parseJson simply receives null.
        String aguaConfig = null;
        try {
            aguaConfig = SharedPrefsProvider.getDefault().getString(PREF_KEY_NETWORK_CONFIG, null);
        } catch (Throwable ignored) {
        }
        sNetworkConfig = NetworkAguaConfig.parseJson(aguaConfig);
    }

    /**
     * 全局配置
     */
    @NonNull
    public static Builder mBuilder;

    /**
     * Only static members are used; the class is never instantiated.
     */
    private Uninet() {
    }

    /**
     * Adds straight into the stored builder's list, so build() must have run; the default list is
     * a CopyOnWriteArrayList, so adding while another thread iterates it does not throw.
     */
    public static void addRpcRequestInterceptor(IRpcRequestInterceptor interceptor) {
        mBuilder.rpcRequestInterceptors.add(interceptor);
    }

    public static void addRpcResponseInterceptor(IRpcResponseInterceptor interceptor) {
        mBuilder.rpcResponseInterceptors.add(interceptor);
    }

    public static Context application() {
        return mBuilder.application;
    }

    public static boolean canRetry() {
        return sNetworkConfig.canRetry;
    }

    public static boolean enableQueuingTimeout() {
        return sNetworkConfig.enableQueueTimeout;
    }

    public static String getAguaConfigString() {
        return JsonUtils.toJson(sNetworkConfig);
    }

    /**
     * Before build() this returns ""; after build() it returns the builder's field as is, which is
     * null if setApiNamePrefix was never called.
     */
    public static String getApiNamePrefix() {
        return null != mBuilder ? mBuilder.apiNamePrefix : "";
    }

    public static ICommonBizParams getCommonBizParams() {
        return mBuilder.commonBizParams;
    }

    public static ICommonHeaders getCommonHeadersProvider() {
        return mBuilder.commonHeaders;
    }

    public static String getDeviceId() {
        return mBuilder.deviceId;
    }

    public static ILog getLog() {
        return mBuilder.log;
    }

    public static IMonitor getMonitor() {
        return mBuilder.monitor;
    }

    public static RpcConfig getRpcConfig() {
        return mBuilder.rpcConfig;
    }

    @NonNull
    public static List<IRpcRequestInterceptor> getRpcRequestInterceptors() {
        return mBuilder.rpcRequestInterceptors;
    }

    public static List<IRpcResponseInterceptor> getRpcResponseInterceptors() {
        return mBuilder.rpcResponseInterceptors;
    }

    public static IServerTimeReceiver getServerTimeReceiver() {
        return mBuilder.serverTimeReceiver;
    }

    public static int getTimeoutInSeconds() {
        return sNetworkConfig.timeoutInSeconds;
    }

    /**
     * mBuilder is assigned before initMtop because initMtop reads getRpcConfig() and the log
     * adapter it installs calls Uninet.getLog().
     */
    private static void init(@NonNull Builder builder) {
        mBuilder = builder;
        initMtop();
    }

    /**
     * Every MtopSetting call here targets the "INNER" instance. rpcConfig must be non-null, since
     * its getters are called unguarded.
     */
    private static void initMtop() {
        RpcConfig rpcConfig = getRpcConfig();

        // TLog follows rpcConfig, console printing is off, and the level is fixed to
        // UninetConstants.LOG_ENABLE_LEVEL.
        TBSdkLog.setTLogEnabled(rpcConfig.isLogEnabled());
        TBSdkLog.setPrintLog(false);
        TBSdkLog.setLogEnable(UninetConstants.LOG_ENABLE_LEVEL);
        // The same adapter object is stored in MtopConfig.logAdapterImpl and given to TBSdkLog, so
        // both routes send mtop logs into the app's ILog.
        TBSdkLog.setLogAdapter(MtopConfig.logAdapterImpl = new LogAdapter() {
            @Override
            public String getLogLevel() {
                return UninetConstants.LOG_ENABLE_LEVEL.name();
            }

            @Override
            public void printLog(int level, String tag, String msg, Throwable tr) {
                // build() always supplies a log, but the field is public and may be cleared later,
                // so printLog checks it before forwarding.
                if (null != Uninet.getLog()) {
                    // Converts the mtop level to an Android priority, for example 8 becomes
                    // Log.WARN and 16 becomes Log.ERROR.
                    int sysLevel = UninetConstants.getSystemLogLevel(level);
                    Uninet.getLog().log(sysLevel, tag, msg, tr);
                }
            }

            // Trace output from mtop is dropped.
            @Override
            public void traceLog(String s, String s1) {
            }
        });

        SwitchConfig.getInstance().setGlobalSpdySwitchOpen(false);

        MtopSetting.setEnableProperty("INNER", "ENABLE_NEW_DEVICE_ID", false);

        String domain = rpcConfig.getDomain();
        // The one configured domain fills all three domain slots, so mtop uses the same host
        // whichever environment it selects.
        MtopSetting.setMtopDomain("INNER", domain, domain, domain);

        // Requests are signed locally with the app key and secret taken from rpcConfig.
        LocalInnerSignImpl iSignImpl = new LocalInnerSignImpl(rpcConfig.getAppKey(), rpcConfig.getAppSecret());
        MtopSetting.setISignImpl("INNER", iSignImpl);
        MtopSetting.setAppVersion("INNER", rpcConfig.getAppVersion());

        //替换mtop底层网络请求方式
        if (replaceNetworkImpl()) {
            // Only when the builder asked for it; otherwise mtop keeps its own call factory.
            MtopSetting.setCallFactoryImpl("INNER", new HttpCallFactory());
        }
    }

    public static boolean isDebug() {
        return mBuilder.debug;
    }

    public static int maxReqPerHost() {
        return sNetworkConfig.maxReqPerHost;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static boolean replaceNetworkImpl() {
        return mBuilder.replaceNetworkImpl;
    }

    @Nullable
    public static IRequest2CmdStylePrinter request2CmdStylePrinter() {
        return null != mBuilder ? mBuilder.request2CmdStylePrinter : null;
    }

    /**
     * Returns true only when the parsed config differs by equals from the current one. An equal
     * config changes nothing and is not persisted. Timeout is pushed whenever it changes, but
     * maxReqPerHost only when the new value is positive. For example, going from 30 to 0 keeps the
     * client's limit at 30 while maxReqPerHost() starts reporting 0.
     */
    public static boolean updateConfig(@Nullable String aguaConfig) {
        NetworkAguaConfig config = NetworkAguaConfig.parseJson(aguaConfig);
        if (!sNetworkConfig.equals(config)) {
            if (config.timeoutInSeconds != sNetworkConfig.timeoutInSeconds) {
                UninetRuntimeUpdater.updateTimeoutConfig(config.timeoutInSeconds);
                Logger4.log(TAG, "timeOut:" + config.timeoutInSeconds);
            }
            if (config.maxReqPerHost > 0 && config.maxReqPerHost != sNetworkConfig.maxReqPerHost) {
                UninetRuntimeUpdater.updateMaxReqPerHost(config.maxReqPerHost);
                Logger4.log(TAG, "maxReqPerHost:" + config.maxReqPerHost);
            }
            // Assigned after the HTTP client updates, so readers see the new values only once the
            // client already uses them.
            sNetworkConfig = config;
            // The raw input string is stored rather than a re-serialized form, so the next class
            // load parses exactly the same input.
            SharedPrefsProvider.getDefault().putString(PREF_KEY_NETWORK_CONFIG, aguaConfig);
            return true;
        }
        return false;
    }

    /**
     * Per-API retry decision, delegated to the config along with the current prefix, which is ""
     * before build().
     */
    public static boolean canRetry(@NonNull String apiName) {
        return sNetworkConfig.canRetry(apiName, getApiNamePrefix());
    }

    /**
     * Builder
     */
    public static final class Builder {

        //当前应用的上下文
        public Context application;

        //（可不填）打印日志接口
        public ILog log;

        //（可不填）监控测量
        public IMonitor monitor;

        //（必选）rpc配置参数
        public RpcConfig rpcConfig;

        //（可不填）rpc公共头部参数适配
        public ICommonHeaders commonHeaders;

        //（可不填）rpc公共业务参数适配
        public ICommonBizParams commonBizParams;

        //（可不填）接口名字前缀
        public String apiNamePrefix;

        /**
         * Read back through Uninet.isDebug().
         */
        public boolean debug;

        //设置设备deviceId
        public String deviceId;

        //（可不填）设置请求json化形态
        public IRequest2CmdStylePrinter request2CmdStylePrinter;

        //（可不填）是否替换mtop底层网络请求方式
        public boolean replaceNetworkImpl;

        //（可不填）请求rpc拦截器，可以用于补充rpc是在filter层面无法处理的事情
        public List<IRpcRequestInterceptor> rpcRequestInterceptors = new CopyOnWriteArrayList<>();

        //（可不填）响应rpc拦截器，可以用于补充rpc是在filter层面无法处理的事情
        public List<IRpcResponseInterceptor> rpcResponseInterceptors = new CopyOnWriteArrayList<>();

        //（可不填）服务器时间统一接口
        public IServerTimeReceiver serverTimeReceiver;

        public Builder addRpcRequestInterceptor(IRpcRequestInterceptor interceptor) {
            this.rpcRequestInterceptors.add(interceptor);
            return this;
        }

        public Builder addRpcResponseInterceptor(IRpcResponseInterceptor interceptor) {
            this.rpcResponseInterceptors.add(interceptor);
            return this;
        }

        /**
         * Validates the builder and installs it globally. The builder is stored by reference, so
         * setter calls made after build() still change what Uninet returns. Calling build() again
         * re-runs the mtop setup.
         */
        public void build() {
            if (null == application) {
                // Only application is enforced here; rpcConfig is not checked but is dereferenced
                // during init.
                throw new RuntimeException("Uninet application should not be null");
            }
            if (null == monitor) {
                // A no-op monitor is installed so Uninet.getMonitor() callers can skip null
                // checks.
                monitor = new IMonitor() {
                    @Override
                    public void monitor(String type, MonitorItem item) {
                    }
                };
            }
            if (null == log) {
                log = new ILog() {
                    @Override
                    public void log(int level, String tag, String msg) {
                    }

                    @Override
                    public void log(int level, String tag, String msg, Throwable tr) {
                    }
                };
            }
            // Runs last so the defaults above are in place before the builder is published.
            Uninet.init(this);
        }

        public Builder request2CmdStylePrinter(IRequest2CmdStylePrinter request2CmdStylePrinter) {
            this.request2CmdStylePrinter = request2CmdStylePrinter;
            return this;
        }

        public Builder setApiNamePrefix(@Nullable String apiNamePrefix) {
            this.apiNamePrefix = apiNamePrefix;
            return this;
        }

        public Builder setApplication(Context application) {
            this.application = application;
            return this;
        }

        public Builder setCommonBizParams(@Nullable ICommonBizParams commonBizParams) {
            this.commonBizParams = commonBizParams;
            return this;
        }

        public Builder setCommonHeadersProvider(ICommonHeaders commonHeaders) {
            this.commonHeaders = commonHeaders;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setLog(ILog log) {
            this.log = log;
            return this;
        }

        public Builder setMonitor(IMonitor monitor) {
            this.monitor = monitor;
            return this;
        }

        public Builder setReplaceNetworkImpl(boolean replaceNetworkImpl) {
            this.replaceNetworkImpl = replaceNetworkImpl;
            return this;
        }

        public Builder setRpcConfig(RpcConfig rpcConfig) {
            this.rpcConfig = rpcConfig;
            return this;
        }

        public Builder setServerTimeReceiver(IServerTimeReceiver serverTimeReceiver) {
            this.serverTimeReceiver = serverTimeReceiver;
            return this;
        }
    }
}
