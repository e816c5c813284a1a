/*
 * Configures the shared Uninet network client during app start-up. Loading the class builds the
 * user agent and URL-encoded app key once, and each falls back to an empty string on any failure.
 * execute calls init, which reads the network settings from manifest meta-data and gives up
 * silently when any of four required values is empty. Otherwise init builds Uninet with callbacks
 * it invokes later: header and business-parameter builders, a log bridge, a curl-style printer,
 * and a receiver feeding server time to TimeUtils2, which generateRequestId reads.
 * registerConfigListener pushes remote network config into Uninet and announces each accepted
 * change.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.device.AbiUtil;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.seerbizimpl.ShowLogParamsUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.boot.IBootOpDataService;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;
import com.calteno.open.service.module.services.deviceevaluation.IDeviceEvaluationService;
import com.calteno.open.service.module.services.feeds.ILocalChannelService;
import com.calteno.open.uninet.api.Uninet;
import com.calteno.open.uninet.api.monitor.ILog;
import com.calteno.open.uninet.api.rpc.EnvMode;
import com.calteno.open.uninet.api.rpc.IRpcRequestInterceptor;
import com.calteno.open.uninet.api.rpc.IRpcResponseInterceptor;
import com.calteno.open.uninet.api.rpc.RpcConfig;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.open.video.util.DefinitionUtil;
import com.ut.device.UTDevice;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NetworkInitTask extends BaseTask {
    /**
     * Patch hook: when AndroidInstantRuntime reports support for a method's key, that method hands
     * its arguments to this object and returns its result instead of running its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Log tag for init's debug and info output.
     */
    public static final String TAG = "oq2";

    /**
     * URL-encoded value of the "appKey" meta-data, sent as the appKey header. init reads a
     * different key, emas_network_appKey, for RpcConfig.
     */
    public static String encodedAppKey;

    /**
     * Built once when the class loads and sent unchanged as the ua header by every
     * buildCommonHeaders call; empty if building it threw.
     */
    public static String userAgent;

    /**
     * Shared by all threads through generateRequestId, which keeps it within 0..8999.
     */
    public static AtomicInteger requestCounter = new AtomicInteger(0);

    static {
        // Locale parts default to zh and CN when unavailable. With those values, the string
        // carries "zh_CN" after the package name and "zh-CN" after language/. The format has
        // twelve %s slots, filled in order by the twelve arguments.
        try {
            String language = getLanguageOrDefault("zh");
            String country = getCountryOrDefault("CN");
            String pkgName = AppContextHolder3.getContext().getPackageName();
            userAgent = String.format("Android/%s (%s %s;%s) App/%s AliApp() %s/%s Channel/%s language/%s Device/%s %s/%s",
                    Build.VERSION.RELEASE, Build.BRAND, pkgName, String.format("%s_%s", language, country),
                "4.5.15", Build.MODEL, "11358758", ChannelHelper.getChannelFromContext(AppContextHolder3.getContext()), String.format("%s-%s", language, country),"CCNews","CCNews",
                AppVersionUtil.getVersionName());
        } catch (Throwable e) {
            // Any Throwable, including one from the context lookup, leaves the whole user agent
            // empty rather than partly filled.
            userAgent = "";
        }
        try {
            // The single-argument URLEncoder.encode applies the platform's default charset. If the
            // lookup or the encoding throws, the key becomes an empty string.
            encodedAppKey = URLEncoder.encode(AppUtils.getMetaData(AppContextHolder3.getContext(), "appKey"));
        } catch (Throwable e) {
            encodedAppKey = "";
        }
    }

    public NetworkInitTask() {
        super("inittask_network", false);
    }

    /**
     * Lets each IBootOpDataService extension returned by ExtensionLoader check request timing on
     * test packages, skipping null entries. init calls this right after building Uninet.
     */
    public static void checkRequestTiming() {
        if (AndroidInstantRuntime.support($ipChange, "32277")) {
            $ipChange.ipc$dispatch("32277", new Object[0]);
            return;
        }
        for (IBootOpDataService service : ExtensionLoader.getExtensions(IBootOpDataService.class)) {
            if (service != null) {
                service.checkRequestTimingOnTestPkg();
            }
        }
    }

    /**
     * Adds targetAdcode when a channel id maps to a local ad code. The id comes from operateParams
     * first, then from the JSON body's channelId. For example, null params and body
     * {"channelId":"123"} give id 123, which matchLocalChannelAdCode turns into the value. Always
     * returns a new map, which is empty when there is no id, no service, no code, or any failure.
     */
    @Nonnull
    public static Map<String, String> buildCommonBizParams(RpcRequest request, @Nullable Map<String, String> operateParams,
        String body) {
        if (AndroidInstantRuntime.support($ipChange, "32284")) {
            return (Map)$ipChange.ipc$dispatch("32284", new Object[]{request, operateParams, body});
        }
        String qbCode = null;
        try {
            //qb码要换成 targetAdcode
            String channelId = null;
            if (operateParams != null) {
                channelId = operateParams.get("channelId");
            }
            if (StringUtils5.isEmpty(channelId) && !StringUtils5.isEmpty(body)) {
                channelId = new JSONObject(body).optString("channelId");
            }
            if (!StringUtils5.isEmpty(channelId)) {
                // A non-numeric id throws NumberFormatException, which the catch below handles
                // like a JSON error.
                long newsID = Long.parseLong(channelId);
                ILocalChannelService channelService = ServiceManager.instance.getService(ILocalChannelService.class);
                if (channelService != null) {
                    qbCode = channelService.matchLocalChannelAdCode(newsID);
                }
            }
        } catch (Throwable e) {
            // A failure is logged as a warning and passed to AssertUtil.failWith; qbCode is still
            // null then, so no targetAdcode is added.
            TrackerLogger2.warn("network", "mtop").message(e.getMessage()).send();
            AssertUtil.failWith(e.getMessage());
        }
        Map<String, String> bizCommons = new HashMap<>();
        if (!StringUtils5.isEmpty(qbCode)) {
            bizCommons.put("targetAdcode", qbCode);
        }
        return bizCommons;
    }

    /**
     * Builds a fresh header map on each call. ShowLogParamsUtil values go in first and account
     * extras second, so extras override matching ShowLogParamsUtil keys, and the fixed keys put
     * below override both.
     */
    public static Map<String, String> buildCommonHeaders(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "32311")) {
            return (Map)$ipChange.ipc$dispatch("32311", new Object[]{context});
        }
        Map<String, String> commonHeaders = new HashMap<>();
        commonHeaders.putAll(ShowLogParamsUtil.get());
        String appVersionName = "";
        int versionCode = 0;
        // If the version lookup throws, the defaults stay: vn "" and vc "0". A failure in
        // getVersionCode still keeps a version name that was already read.
        try {
            //vn
            appVersionName = AppVersionUtil.getVersionName();
            //vc
            versionCode = AppVersionUtil.getVersionCode();
        } catch (Throwable e) {
        }

        // 请求所需要的额外头
        ServiceManager manager = ServiceManager.instance;
        // Account extras are optional: an absent service or a null map adds nothing.
        IAccountService accountService = manager.getService(IAccountService.class);
        if (accountService != null) {
            Map<String, String> extraAccountParams = accountService.getExtraAccountParamsForAllRequests();
            if (extraAccountParams != null) {
                commonHeaders.putAll(extraAccountParams);
            }
        }

        commonHeaders.put("utdid", UTDevice.getUtdid(context));
        //app vercode
        commonHeaders.put("vc", String.valueOf(versionCode));
        commonHeaders.put("vn", appVersionName);
        //手机类型
        commonHeaders.put("model", Build.MODEL);
        //当前网络类型
        commonHeaders.put("network", DeviceInfo.getNetworkType());

        // Set by the static block, so it is either the encoded appKey meta-data or an empty
        // string.
        commonHeaders.put("appKey", encodedAppKey);
        // 平台id 1-android
        commonHeaders.put("platformId", "1");
        //签名
        commonHeaders.put("signature", "");
        //渠道信息
        commonHeaders.put("channel", ChannelHelper.getChannelFromContext(context));

        // userAgent is fixed at class load, while the crequestid that follows comes from
        // generateRequestId and so differs per call.
        commonHeaders.put("ua", userAgent);
        //请求 id
        commonHeaders.put("crequestid", generateRequestId());
        //默认分辨率
        commonHeaders.put("uPrefRes", VideoDefinition2.getDefinitionPreference());
        //当前选择的分辨率
        int videoSelectRes = DefinitionUtil.getVodDefinition();
        // getVodDefinition returning -1 leaves uSelRes out of the headers.
        if (videoSelectRes != -1) {
            commonHeaders.put("uSelRes", String.valueOf(videoSelectRes));
        }
        //时区
        commonHeaders.put("timezone", String.valueOf(TimeZoneUtil.getOffset(true)));
        //如果设备评估功能打开，打点 uTag
        IDeviceEvaluationService deviceEvaluationService = manager.getService(IDeviceEvaluationService.class);
        // uTag is sent only when the evaluation service exists and reports uploading enabled.
        if (deviceEvaluationService != null && deviceEvaluationService.enableUploadUTag()) {
            commonHeaders.put("uTag", String.valueOf(deviceEvaluationService.getEvaluationUTag()));
        }
        commonHeaders.put("capplaunchid", StartUpUtil.getLaunchId());

        //手机制造商
        commonHeaders.put("manufacturer", Build.MANUFACTURER);
        // The CPU fields give the first ABI, the bitness as "64bit" or "32bit", and all supported
        // ABIs joined by ArrayUtils2.
        commonHeaders.put("cpuArch", AbiUtil.getCpuFirstAbi());
        commonHeaders.put("cpuBit", AbiUtil.is64bitCpu() ? "64bit" : "32bit");
        commonHeaders.put("supportedAbis", ArrayUtils2.join(Build.SUPPORTED_ABIS));
        return commonHeaders;
    }

    /**
     * Joins server time, pid and counter with no separator, e.g. time 1000, pid 42, counter 7
     * gives "1000427". Taking id 8999 sets the counter back to 0 in the same atomic step, so
     * calls cycle through 0..8999.
     */
    @Nonnull
    @SuppressLint("DefaultLocale")
    public static String generateRequestId() {
        if (AndroidInstantRuntime.support($ipChange, "32327")) {
            return (String)$ipChange.ipc$dispatch("32327", new Object[0]);
        }
        // Server time comes from TimeUtils2, which the server time receiver set in init keeps
        // updated.
        long nowTs = TimeUtils2.getCurrentServerTime();
        int pid = android.os.Process.myPid();
        int reqId;
        // Compare-and-set retry: if another thread moved the counter between get and
        // compareAndSet, the loop re-reads, so each successful pass claims exactly the value it
        // read.
        do {
            reqId = requestCounter.get();
        } while (!requestCounter.compareAndSet(reqId, reqId + 1 >= 9000 ? 0 : reqId + 1));   // 计数到 9000 后归零
        return String.format("%d%d%d", nowTs, pid, reqId);
    }

    /**
     * 获取国家码，获取失败返回默认值defaultValue
     */
    public static String getCountryOrDefault(String defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "32343")) {
            return (String)$ipChange.ipc$dispatch("32343", new Object[]{defaultValue});
        }
        String country = null;
        try {
            country = Locale.getDefault().getCountry();
        } catch (Throwable e) {
        }
        // An empty country, as with a locale that has no region, also yields defaultValue; the
        // static block passes "CN".
        return !TextUtils.isEmpty(country) ? country : defaultValue;
    }

    /** 获取语言，获取失败返回默认值defaultValue */
    public static String getLanguageOrDefault(String defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "32350")) {
            return (String)$ipChange.ipc$dispatch("32350", new Object[]{defaultValue});
        }
        String language = null;
        try {
            language = Locale.getDefault().getLanguage();
        } catch (Throwable e) {
        }
        // Same fallback rule as for the country; the static block passes "zh".
        return !TextUtils.isEmpty(language) ? language : defaultValue;
    }

    /**
     * Does nothing beyond logging unless appKey, appSecret, domain and apiDomain are all
     * non-empty. useSSL is optional and turns SSL on only when it is exactly "1".
     */
    public static void init(Application app) {
        if (AndroidInstantRuntime.support($ipChange, "32364")) {
            $ipChange.ipc$dispatch("32364", new Object[]{app});
            return;
        }
        String appKey = AppUtils.getMetaData(app, "emas_network_appKey");
        String appSecret = AppUtils.getMetaData(app, "emas_network_appSecret");
        String domain = AppUtils.getMetaData(app, "com.calteno.open.emas.network.domain");
        String apiDomain = AppUtils.getMetaData(app, "com.calteno.open.emas.network.apiDomain");
        String useSSL = AppUtils.getMetaData(app, "com.calteno.open.emas.network.useSSL");
        Logger4.debug(TAG, "appKey " + appKey);

        if (TextUtils.isEmpty(appKey)
                || TextUtils.isEmpty(appSecret)
                || TextUtils.isEmpty(domain)
                || TextUtils.isEmpty(apiDomain)) {
            // Returning here skips building Uninet and every later step, including the timing
            // check and the record start.
            return;
        }

        ServiceManager manager = ServiceManager.instance;
        IDevConfigService devConfigService = manager.getService(IDevConfigService.class);

        // A present IDevConfigService decides the prefix outright. Otherwise, build_env equal to
        // "daily" in any letter case gives "daily.", and anything else gives an empty prefix.
        final String apiNamePrefix;
        if (devConfigService != null) {
            apiNamePrefix = devConfigService.getApiNamePrefix();
        } else if ("daily".equalsIgnoreCase(AppUtils.getMetaData(AppContextHolder3.getContext(),"build_env"))){
            apiNamePrefix = "daily.";
        } else {
            apiNamePrefix = "";
        }

        Logger4.info(TAG,"api name prefix:" + apiNamePrefix);


        // The environment mode is fixed to ONLINE whatever prefix was chosen. The log switch comes
        // from ConfigDefaults.isEnabled.
        Uninet.Builder builder = Uninet.newBuilder()
                .setDebug(AppContextHolder3.isDebug())
            .setDeviceId(com.ta.utdid2.device.UTDevice.getUtdid(app))
                .setRpcConfig(RpcConfig.newBuilder()
                        .setChannelId(ChannelHelper.getChannelFromContext(app))
                        .setEnvMode(EnvMode.ONLINE)
                        .setLogEnabled(ConfigDefaults.isEnabled)
                        .setSslEnabled("1".equals(useSSL))
                        .setAppKey(appKey)
                        .setAppSecret(appSecret)
                        .setDomain(domain)
                        .setApiDomain(apiDomain)
                        .setAppVersion(AppVersionUtil.getVersionName())
                        .setAppName("CCNews")
                        .build())
                // 设置 Context
                .setApplication(app)
                // 监控
                .setMonitor(new NetworkMonitor())
                .setApiNamePrefix(apiNamePrefix)
                //通用header信息，Map<String, String> Headers
                .setCommonHeadersProvider(() -> {
                    // Headers are rebuilt by buildCommonHeaders each time Uninet asks, so per-call
                    // values such as crequestid change.
                    if (AndroidInstantRuntime.support($ipChange, "32379")) {
                        return (Map)$ipChange.ipc$dispatch("32379", new Object[]{app});
                    }
                    return buildCommonHeaders(app);
                })
                //common params，Map<String, String> providerCommonParams
                .setCommonBizParams((request, operateParams, body) -> {
                    // Business parameters are worked out afresh from each request's params and
                    // body.
                    if (AndroidInstantRuntime.support($ipChange, "32392")) {
                        return (Map)$ipChange.ipc$dispatch("32392", new Object[]{request, operateParams, body});
                    }
                    return buildCommonBizParams(request, operateParams, body);
                })
                .setReplaceNetworkImpl(true)
                .request2CmdStylePrinter((request, bodyString) -> {
                    if (AndroidInstantRuntime.support($ipChange, "32407")) {
                        $ipChange.ipc$dispatch("32407", new Object[]{devConfigService, request, bodyString});
                        return;
                    }
                    // devConfigService was captured when init ran, so if it was absent then,
                    // requests are never printed.
                    if (devConfigService != null) {
                        devConfigService.printRequestInCurlLike(request, bodyString);
                    }
                })
                .setLog(new ILog() {
                    private static transient IpChange $ipChange;

                    // Maps Android Log priorities to Logger4 levels. Only ERROR keeps the
                    // throwable, and other priorities, such as Log.ASSERT, are dropped.
                    public final void dispatchLog(int priority, String tag, String msg, @Nullable Throwable e) {
                        if (AndroidInstantRuntime.support($ipChange, "32236")) {
                            $ipChange.ipc$dispatch("32236", new Object[]{this, priority, tag, msg, e});
                            return;
                        }
                        switch (priority) {
                            case Log.ERROR:
                                Logger4.error(tag, msg, e);
                                break;
                            case Log.WARN:
                                Logger4.warn(tag, msg);
                                break;
                            case Log.INFO:
                                Logger4.info(tag, msg);
                                break;
                            case Log.DEBUG:
                                Logger4.debug(tag, msg);
                                break;
                            case Log.VERBOSE:
                                Logger4.verbose(tag, msg);
                            default: break;
                        }
                    }

                    @Override
                    public void log(int priority, String tag, String msg) {
                        if (AndroidInstantRuntime.support($ipChange, "32197")) {
                            $ipChange.ipc$dispatch("32197", new Object[]{this, priority, tag, msg});
                            return;
                        }
                        // The short form forwards a null throwable.
                        dispatchLog(priority, tag, msg, null);
                    }

                    @Override
                    public void log(int priority, String tag, String msg, Throwable e) {
                        if (AndroidInstantRuntime.support($ipChange, "32219")) {
                            $ipChange.ipc$dispatch("32219", new Object[]{this, priority, tag, msg, e});
                            return;
                        }
                        dispatchLog(priority, tag, msg, e);
                    }
                });

        // Request and response interceptors are added only when a service is registered for them.
        IRpcRequestInterceptor rpcRequestInterceptor = manager.getService(IRpcRequestInterceptor.class);
        if (rpcRequestInterceptor != null) {
            builder.addRpcRequestInterceptor(rpcRequestInterceptor);
        }

        IRpcResponseInterceptor rpcResponseInterceptor = manager.getService(IRpcResponseInterceptor.class);
        if (rpcResponseInterceptor != null) {
            builder.addRpcResponseInterceptor(rpcResponseInterceptor);
        }

        // Each pair of server timestamp and elapsed realtime updates TimeUtils2, the clock
        // generateRequestId reads.
        builder.setServerTimeReceiver((serverTimestamp, serverElapsedRealtime) -> {
            if (AndroidInstantRuntime.support($ipChange, "32411")) {
                $ipChange.ipc$dispatch("32411", new Object[]{serverTimestamp, serverElapsedRealtime});
                return;
            }
            TimeUtils2.updateServerTime(serverTimestamp, serverElapsedRealtime);
        });

        // All settings above are applied before build; the steps after it run only once Uninet has
        // been built.
        builder.build();

        checkRequestTiming();

        // Records the config string Uninet holds right after building.
        logConfig();

        // startMtopRecord runs last, and only when an IDevConfigService is registered.
        IDevConfigService service = manager.getService(IDevConfigService.class);
        if (service != null) {
            service.startMtopRecord();
        }
    }

    /**
     * Listens for remote config under the "network" key. A failure while registering is swallowed
     * and leaves no listener.
     */
    public static void registerConfigListener() {
        if (AndroidInstantRuntime.support($ipChange, "32430")) {
            $ipChange.ipc$dispatch("32430", new Object[0]);
            return;
        }
        try {
            AguaManagerImpl.getInstance().registerListener(configCallback -> {
                if (AndroidInstantRuntime.support($ipChange, "32423")) {
                    $ipChange.ipc$dispatch("32423", new Object[]{configCallback});
                    return;
                }
                if (configCallback != null) {
                    // Only when Uninet.updateConfig reports the data applied does the listener
                    // re-log the config and post a NetworkConfigEvent on the default EventBus. A
                    // null callback or a false result does nothing.
                    if (Uninet.updateConfig(configCallback.getData())) {
                        logConfig();
                        EventBus.getDefault()
                                .post(new NetworkConfigEvent());
                    }
                }
            }, "network");
        } catch (Throwable t) {
        }
    }

    /**
     * Sends Uninet's current config string as a debug tracker event under network/config.
     */
    public static void logConfig() {
        if (AndroidInstantRuntime.support($ipChange, "32441")) {
            $ipChange.ipc$dispatch("32441", new Object[0]);
            return;
        }
        TrackerLogger2.debug("network", "config")
                .message(Uninet.getAguaConfigString())
                .send();
    }

    /**
     * Runs init with the application held by BaseTask.
     */
    @Override
    public void execute() {
        if (AndroidInstantRuntime.support($ipChange, "32437")) {
            $ipChange.ipc$dispatch("32437", new Object[]{this});
            return;
        }
        init(application);
    }
}
