/*
 * Singleton that prepares the WebView stack once per process: init builds PlayerOptions from the
 * host ServiceConfig, loads the webview_config_2 Agua config, sets core and player download URLs,
 * then applies core settings. The Agua config is held in mAguaWebViewConfig, which applyConfig
 * replaces on each update and copies into AppConfig4.instance together with dev-config maps; most
 * query methods answer from it. When the queued core listener fires, doActivate sets ucCoreReady
 * and schedules initCoreSettings, which adds crash and Wpk report fields. The IWebViewInject
 * setters store the user agent, JS monitor, WebView client and Wpk ids for later reads.
 */
package unnamed;

import android.taobao.windvane.config.EnvEnum;
import android.taobao.windvane.extra.uc.UCSetupService;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.ta.utdid2.device.UTDevice;
import com.taobao.uc.UCSoSettings;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.hybrid.webview.adapter.agua.AguaWebViewConfig;
import com.calteno.open.hybrid.webview.config.IWebViewInject;
import com.calteno.open.hybrid.webview.monitor.IJsMonitor;
import com.calteno.open.hybrid.webview.monitor.UCSetupMonitor;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.crash.ICrashService;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;
import com.calteno.open.service.module.services.deviceevaluation.IDeviceEvaluationChange;
import com.calteno.open.service.module.services.deviceevaluation.IDeviceEvaluationService;
import com.calteno.open.uninet.adapter.httpdns.HttpDnsAdapter;
import com.uc.webview.export.extension.GlobalSettings;
import com.uc.webview.export.extension.INetworkDelegate;
import com.uc.webview.export.extension.SettingKeys;
import com.uc.webview.export.extension.WpkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Used to initialize WebView before using it.
 *
 */
public class WebViewInitializer implements IWebViewInject {

  /**
   * When this is set and AndroidInstantRuntime supports a method's id, that method hands its
   * arguments to ipc$dispatch and returns that result instead of running its own body.
   */
  private static transient IpChange $ipChange;

  public static final String LOG_TAG = "pe2";

  /**
   * Turned true by doActivate and never reset here; isReady reads it, and the evaluation listener
   * checks it before pushing a new c2 tag.
   */
  @NonNull
  public final AtomicBoolean ucCoreReady = new AtomicBoolean(false);

  /**
   * Checked at the start of init and set only at its end, so a later call to init logs and
   * returns.
   */
  public final AtomicBoolean mInitialized = new AtomicBoolean(false);
  /**
   * Starts as a default config; applyConfig replaces it with parsed JSON, or with a new default on
   * null or empty input, while a parse that yields null keeps the current one.
   */
  public @NonNull
  AguaWebViewConfig mAguaWebViewConfig = new AguaWebViewConfig();

  public String mUserAgent;
  /**
   * Started at the end of setupUcCore and marked prepared by the core listener it queues.
   */
  public @NonNull CoreState mCoreState = new CoreState();

  public IJsMonitor mJsMonitor;
  public String mWpkCid;
  public String mWpkBid;

  public WVUCWebViewClient mWebViewClient;

  /**
   * Read in init from the Agua dict, defaulting to false; when true, init skips setupPlayerUrl and
   * initCoreSettings skips the precise-seek setting.
   */
  public boolean mSimulatorAdapterEnabled;

  /**
   * The holder class is initialized only when getInstance first touches it, so the singleton is
   * built lazily and the JVM's class initialization yields one instance across threads.
   */
  public static class InstanceHolder {
    public static final WebViewInitializer INSTANCE = new WebViewInitializer();

    private InstanceHolder() {
    }
  }

  @NonNull
  public static WebViewInitializer getInstance() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13466")) {
      return (WebViewInitializer) ipChange.ipc$dispatch("13466", new Object[0]);
    }
    return InstanceHolder.INSTANCE;
  }

  public final void setupWebViewClient() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13637")) {
      ipChange.ipc$dispatch("13637", new Object[]{this});
      return;
    }
    HybridSettings.m(true);
    HybridSettings.l(new WebViewLogFilter());
  }

  /**
   * 设置 UC 内核下载地址，并注册内核就绪回调
   */
  public final void setupUcCore() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13683")) {
      ipChange.ipc$dispatch("13683", new Object[]{this});
      return;
    }
    SdkSettingsDelegate.helper.init();
    SdkSettingsDelegate.helper.registerObserver();

    // Prefers the dev-config switch_web_core value and falls back to the Agua config's web core
    // URL.
    String webCoreSwitch = getWebCoreSwitch();

    // Three cases: a non-empty switch on a 64-bit device sets both 64-bit release and debug URLs
    // to it with mode 1; otherwise, if the Agua config enables core updates, all four URLs come
    // from it with mode 1; otherwise mode 0 is set and no URL. A switch URL on a 32-bit device
    // falls through to the Agua check.
    if (!StringUtils5.isEmpty(webCoreSwitch) && DeviceChecker.is64Bit()) {
      WebCallbackRegistry.setMode(1);
      UCSoSettings.getInstance().setUCCoreRelease64(webCoreSwitch)
          .setUCCoreDebug64(webCoreSwitch);
    } else if (mAguaWebViewConfig.isUpdateUCCoreEnabled()) {
      // 更新UC内核
      WebCallbackRegistry.setMode(1);
      UCSoSettings.getInstance()
          .setUCCoreRelease32(mAguaWebViewConfig.mWebCoreRelease32DownloadUrl)
          .setUCCoreRelease64(mAguaWebViewConfig.mWebCoreRelease64DownloadUrl)
          .setUCCoreDebug32(mAguaWebViewConfig.mWebCoreDebug32DownloadUrl)
          .setUCCoreDebug64(mAguaWebViewConfig.mWebCoreDebug64DownloadUrl);
    } else {
      WebCallbackRegistry.setMode(0);
    }

    // When the registry calls reset, the listener activates this initializer, logs the core
    // version and marks mCoreState prepared, in that order.
    WebCallbackRegistry.getInstance().enqueue(new AbstractListener() {

      private static transient IpChange $ipChange;

      @Override
      public void reset() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12148")) {
          ipChange.ipc$dispatch("12148", new Object[]{this});
          return;
        }
        super.reset();
        activateFrom(WebViewInitializer.this);
        WebViewLogger.logWarnTo("uc_core", "onUCCorePrepared coreVersion:" + CoreVersionHolder.getCoreVersionInfo());
        coreStateFrom(WebViewInitializer.this).markPrepared();
      }
    });

    // Tag changes reach the Wpk fields only after isReady, so the listener is registered here with
    // the core setup.
    registerEvaluationListener();
    GlobalSettings.set(SettingKeys.SelectPopupTopMargin, DisplayUtils3.getStatusBarHeight());

    mCoreState.start();
  }

  public static void activateFrom(WebViewInitializer initializer) {
    initializer.doActivate();
  }

  public final void setupUcSettings(@NonNull final ServiceConfig serviceConfig, @NonNull final PlayerOptions options) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13687")) {
      ipChange.ipc$dispatch("13687", new Object[]{this, serviceConfig, options});
      return;
    }
    SdkConfig2 dev = AppConfig4.instance;
    // The embed-view list is copied only when rawJson exists and the Agua value is non-null; a
    // list starting with "1" on a device that DeviceInfo2.isGooglePixel matches becomes "0", while
    // a list starting with "0", or an empty list, is copied unchanged.
    if (dev.rawJson != null) {
      String config = mAguaWebViewConfig.mEmbedSurfaceEmbedViewEnableList;
      if (config != null) {
        if (!StringUtils5.isEmpty(config)
            && config.startsWith("1") && DeviceInfo2.isGooglePixel()) {
          config = "0";
        }
        dev.rawJson.embedViewEnableList = config;
      }
    }

    // Taken from the config loaded by fetchAguaConfig; applyConfig sets this again on each later
    // update.
    WVUCWebViewClient.setMaxRenderProcessGoneCount(getConfig().getMaxRenderProcessGoneCount());
    UCSetupService.n(new UCSetupMonitor("apollo"));
    UCSetupService.o(new UCSetupMonitor("uc"));

    // Receives the options that createCoreParams built and fillCoreConfig filled.
    EnvManager.init(serviceConfig.getApplication(), options);
  }

  /**
   * Posted by doActivate through ThreadManager, so it runs only after the core has been activated.
   */
  private void initCoreSettings() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13968")) {
      ipChange.ipc$dispatch("13968", new Object[]{this});
      return;
    }
    HttpDnsAdapter.getInstance().addCallback(new HttpDnsWebViewCache());
    if (mAguaWebViewConfig.mUcConfig != null) {
      String videoEnablePreciseSeek = mAguaWebViewConfig.mUcConfig.videoEnablePreciseSeek;
      // A missing precise-seek value becomes "", so GlobalSettings always receives a string.
      if (videoEnablePreciseSeek == null) {
        videoEnablePreciseSeek = "";
      }
      if (!mSimulatorAdapterEnabled) {
        GlobalSettings.set(SettingKeys.VideoEnablePreciseSeek, videoEnablePreciseSeek);
      }
    }
    setWpkCommonFields();
    String tmpValue = GlobalSettings.getStringValue(SettingKeys.ApolloSettings);
    // A null ApolloSettings value is also turned into "", so the crash header and the log line
    // always carry a string.
    if (null == tmpValue) {
      tmpValue = "";
    }
    // 添加上报字段，记录 apolloSettings
    ICrashService service = ServiceManager.instance.getService(ICrashService.class);
    // The header is added only when an ICrashService is registered; without one, only the log line
    // is written.
    if (service != null) {
      service.addHeaderInfo("wk_apollo_use_opensles", tmpValue);
    }
    WebViewLogger.logWarnTo("uc_core",
        "onUCCorePrepared: apolloSettings=" + tmpValue);
  }

  public static void setWpkCommonFields() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14297")) {
      ipChange.ipc$dispatch("14297", new Object[0]);
      return;
    }
    // Builds the common Wpk fields from manifest meta-data, the device utdid and the channel.
    HashMap<String, String> customFields = new HashMap<>();
    customFields.put("bserial", AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.open.crashsdk.build.seq"));
    customFields.put("utdid", UTDevice.getUtdid(AppContextHolder3.getContext()));
    customFields.put("channel", ChannelHelper.getChannelFromContext(AppContextHolder3.getContext()));

    IDeviceEvaluationService service = ServiceManager.instance.getService(IDeviceEvaluationService.class);
    // c2 is added only when the evaluation service exists and allows uploading the tag; later
    // changes update c2 alone through the evaluation listener.
    if (service != null && service.enableUploadUTag()) {
      customFields.put("c2", String.valueOf(service.getEvaluationUTag()));
    }
    customFields.put("c3", HttpDnsAdapter.getStoredConfig());

    WpkUtils.setWpkCommonCustomFields(customFields);
  }

  /**
   * Static bridge the Agua listener uses to call applyConfig on the outer instance.
   */
  public static void applyConfigFrom(WebViewInitializer initializer, String data) {
    initializer.applyConfig(data);
  }


  public boolean isReady() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13906")) {
      return (Boolean) ipChange.ipc$dispatch("13906", new Object[]{this});
    }
    return ucCoreReady.get();
  }

  public static CoreState coreStateFrom(WebViewInitializer initializer) {
    return initializer.mCoreState;
  }

  public final void fetchAguaConfig() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14013")) {
      ipChange.ipc$dispatch("14013", new Object[]{this});
      return;
    }
    // Reads the cached value first, registers a listener for later updates, then applies the
    // cached value; a null AguaInfo is passed on as null data, which applyConfig treats as a reset
    // to defaults.
    String config = AguaEntry.getInstance().getValue("webview_config_2");
    AguaEntry.getInstance().registerListener(new IDataCallback<AguaInfo>() {

      private static transient IpChange $ipChange;

      @Override
      public void onDataReceived(AguaInfo aguaInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12182")) {
          ipChange.ipc$dispatch("12182", new Object[]{this, aguaInfo});
          return;
        }
        applyConfigFrom(WebViewInitializer.this, aguaInfo == null ? null : aguaInfo.getData());
      }
    }, "webview_config_2");
    applyConfig(config);
  }

  public final void doActivate() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14029")) {
      ipChange.ipc$dispatch("14029", new Object[]{this});
      return;
    }
    // The compareAndSet result is ignored, so a second activation keeps the flag true and still
    // repeats every step below.
    ucCoreReady.compareAndSet(false, true);
    ThreadManager.postTo(2, this::initCoreSettings);
    INetworkDelegate.Instance.set(7, new UcNetworkDelegate());

    SdkSettingsDelegate.helper.logSdkSettingKeys();
    UcPlayerHelper.setupMediaPlayerFactory();
  }

  public final void applyConfig(@Nullable String config) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14083")) {
      ipChange.ipc$dispatch("14083", new Object[]{this, config});
      return;
    }
    // Empty or null input resets to defaults. Parsed JSON replaces the config only when the parse
    // returns non-null.
    if (!StringUtils5.isEmpty(config)) {
      AguaWebViewConfig webViewConfig = JsonUtils.fromJson(config, AguaWebViewConfig.class);
      // update cache
      if (webViewConfig != null) {
        mAguaWebViewConfig = webViewConfig;
      }
    } else {
      // 重置
      mAguaWebViewConfig = new AguaWebViewConfig();
    }

    SdkConfig2 dev = AppConfig4.instance;
    // Both maps are replaced wholesale from the Agua config, and loadDevConfig then merges the dev
    // maps over them.
    dev.extraHeaders = mAguaWebViewConfig.getInitConfigMap();
    dev.extraParams = mAguaWebViewConfig.getGlobalConfigMap();
    WVUCWebViewClient.setMaxRenderProcessGoneCount(mAguaWebViewConfig.getMaxRenderProcessGoneCount());

    // Runs last, so dev values win: if the Agua init map holds a=1 and the dev init map holds a=2,
    // extraHeaders ends with a=2.
    loadDevConfig();
  }

  public boolean shouldHandleUrl(@Nullable String url) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14337")) {
      return (Boolean) ipChange.ipc$dispatch("14337", new Object[]{this, url});
    }
    // Answered by the Agua config's shouldSwitchWebCore for this URL.
    return mAguaWebViewConfig.shouldSwitchWebCore(url);
  }

  @Override
  public void appendUserAgentString(@NonNull String s) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "12342")) {
      ipChange.ipc$dispatch("12342", new Object[]{this, s});
      return;
    }
    // Stores s as the whole user agent; getUserAgent returns it unchanged.
    mUserAgent = s;
  }

  public final void registerEvaluationListener() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "12217")) {
      ipChange.ipc$dispatch("12217", new Object[]{this});
      return;
    }
    // Without an evaluation service, no listener is registered and c2 is set only by
    // setWpkCommonFields.
    final IDeviceEvaluationService service = ServiceManager.instance.getService(IDeviceEvaluationService.class);
    if (service != null) {
      service.registerEvaluationChangeListener(new IDeviceEvaluationChange() {

        private static transient IpChange $ipChange;

        @Override
        public void onEvaluationChange(int tag) {
          IpChange ipChange = $ipChange;
          if (AndroidInstantRuntime.support(ipChange, "12162")) {
            ipChange.ipc$dispatch("12162", new Object[]{this, Integer.valueOf(tag)});
            return;
          }
          // Changes arriving before the core is ready are dropped; setWpkCommonFields, run from
          // initCoreSettings, reads the current tag itself.
          if (isReady() && service.enableUploadUTag()) {
            HashMap<String, String> customFields = new HashMap<>();
            customFields.put("c2", String.valueOf(tag));
            WpkUtils.setWpkCommonCustomFields(customFields);
          }
        }
      });
    }
  }

  public void init(ServiceConfig hostConfig) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "12405")) {
      ipChange.ipc$dispatch("12405", new Object[]{this, hostConfig});
      return;
    }
    if (mInitialized.get()) {
      Logger4.i(LOG_TAG, "already done mInitialized");
      return;
    }
    mSimulatorAdapterEnabled = AguaManagerImpl.getInstance().getDictValue("common_config", "enable_simulator_adapter_model", false);

    // The options built here are filled by fillCoreConfig and then passed to setupUcSettings, so
    // these three steps must stay in this order.
    final PlayerOptions options = createCoreParams(hostConfig);

    WVJsBridge.f().h();

    fillCoreConfig(hostConfig, options);

    invokeHostInit(hostConfig);

    // 获取 agua 配置
    fetchAguaConfig();

    setupUcCore();

    if (!mSimulatorAdapterEnabled) {
      setupPlayerUrl();
    }

    setupUcSettings(hostConfig, options);

    setupWebViewClient();

    WVUCWebView.setDegradeAliNetwork(true);
    // Set only after every step has run, so init returns early only after a full pass.
    mInitialized.compareAndSet(false, true);
  }

  public final void invokeHostInit(ServiceConfig hostConfig) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "12461")) {
      ipChange.ipc$dispatch("12461", new Object[]{this, hostConfig});
      return;
    }
    hostConfig.isDebug();
  }

  public final void fillCoreConfig(ServiceConfig hostConfig, PlayerOptions options) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "12623")) {
      ipChange.ipc$dispatch("12623", new Object[]{this, hostConfig, options});
      return;
    }
    // 填充环境配置
    RequestBuilder2 listener = hostConfig.getListener();
    // The options are changed only when the listener is visible; debug and log flags are the
    // inverse of listener.isEnabled.
    if (listener.isVisible()) {
      options.tags = listener.getAliases();
      options.debugEnabled = !listener.isEnabled();
      options.logEnabled = !listener.isEnabled();

      options.rendererConfig = new PlayerConfig2();
      // Tag and key are set only when both label and description are non-empty; otherwise
      // rendererConfig keeps its defaults.
      if (!TextUtils.isEmpty(listener.getLabel()) && !TextUtils.isEmpty(listener.getDescription())) {
        options.rendererConfig.tag = listener.getLabel();
        options.rendererConfig.key = listener.getDescription();
      }
    }
  }

  public final PlayerOptions createCoreParams(@NonNull ServiceConfig hostConfig) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "12847")) {
      return (PlayerOptions) ipChange.ipc$dispatch("12847", new Object[]{this, hostConfig});
    }
    final PlayerOptions options = new PlayerOptions();
    options.author = hostConfig.getAppId();
    options.name = hostConfig.getRegion();
    options.category = hostConfig.getAppSecret();
    options.status = hostConfig.getToken();
    // Copies host identity fields into the options one by one, with no checks on their values.
    options.tag = hostConfig.getUserAgent();

    // 在此对环境进行调整
    EnvManager.setEnv(EnvEnum.ONLINE);
    EnvManager.setLogEnabled(hostConfig.isEnabled());

    return options;
  }

  public boolean isOverScrollDisabled() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "12921")) {
      return (Boolean) ipChange.ipc$dispatch("12921", new Object[]{this});
    }
    return mAguaWebViewConfig.disableOverScroll;
  }

  public boolean shouldInterceptUrl(@Nullable String url) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "12929")) {
      return (Boolean) ipChange.ipc$dispatch("12929", new Object[]{this, url});
    }
    // Answered by the Agua config's shouldEmbedView for this URL.
    return mAguaWebViewConfig.shouldEmbedView(url);
  }

  public boolean isInjectITraceJs() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13059")) {
      return (Boolean) ipChange.ipc$dispatch("13059", new Object[]{this});
    }
    return mAguaWebViewConfig.mInjectITraceJsForSystemCore;
  }

  public boolean isAdapterEnabled() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13121")) {
      return (Boolean) ipChange.ipc$dispatch("13121", new Object[]{this});
    }
    // Answered by the Agua config's isRemoteDebuggingEnabled.
    return mAguaWebViewConfig.isRemoteDebuggingEnabled();
  }

  public boolean isBlockedHost(@Nullable String url) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13175")) {
      return (Boolean) ipChange.ipc$dispatch("13175", new Object[]{this, url});
    }
    // Answered by the Agua config's shouldUseScreenOrientation for this URL.
    return mAguaWebViewConfig.shouldUseScreenOrientation(url);
  }

  public final void loadDevConfig() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13230")) {
      ipChange.ipc$dispatch("13230", new Object[]{this});
      return;
    }
    // With no dev-config service both maps are null and nothing is merged.
    final Map<String, Object> init = getWebDevConfig() == null ? null : getWebDevConfig().getInitConfigMaps();
    final Map<String, Object> global = getWebDevConfig() == null ? null : getWebDevConfig().getGlobalConfigMaps();

    if (!CollectionUtils3.isMapEmpty(init)) {
      SdkConfig2 dev = AppConfig4.instance;
      // A missing target map is created first so that putAll has a map to merge into; each merge
      // only adds or overwrites keys.
      if (dev.extraHeaders == null) {
        dev.extraHeaders = new HashMap<String, Object>();
      }
      dev.extraHeaders.putAll(init);
    }
    if (!CollectionUtils3.isMapEmpty(global)) {
      SdkConfig2 dev = AppConfig4.instance;
      if (dev.extraParams == null) {
        dev.extraParams = new HashMap<String, Object>();
      }
      dev.extraParams.putAll(global);
    }
  }

  @NonNull
  public AguaWebViewConfig getConfig() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13239")) {
      return (AguaWebViewConfig) ipChange.ipc$dispatch("13239", new Object[]{this});
    }
    return mAguaWebViewConfig;
  }

  public String getUserAgent() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13335")) {
      return (String) ipChange.ipc$dispatch("13335", new Object[]{this});
    }
    return mUserAgent;
  }

  public final String getApolloVersionSwitch() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13378")) {
      return (String) ipChange.ipc$dispatch("13378", new Object[]{this});
    }
    IDevConfigService service = ServiceManager.instance.getService(IDevConfigService.class);
    // Gives "" when the dev-config service is absent, and setupPlayerUrl then keeps the Agua URL.
    return service != null ? service.getValue("switch_apollo_version", "") : "";
  }

  @NonNull
  public CoreState getCoreState() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13436")) {
      return (CoreState) ipChange.ipc$dispatch("13436", new Object[]{this});
    }
    return mCoreState;
  }

  public String getWpkCid() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13465")) {
      return (String) ipChange.ipc$dispatch("13465", new Object[]{this});
    }
    return mWpkCid;
  }

  @Override
  public void setJsMonitor(@NonNull IJsMonitor jsMonitor) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14232")) {
      ipChange.ipc$dispatch("14232", new Object[]{this, jsMonitor});
      return;
    }
    mJsMonitor = jsMonitor;
  }

  @Override
  public void setWebViewClient(@NonNull WVUCWebViewClient client) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14285")) {
      ipChange.ipc$dispatch("14285", new Object[]{this, client});
      return;
    }
    mWebViewClient = client;
  }

  @Override
  public void setWpkBid(String bid, String cid) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "14292")) {
      ipChange.ipc$dispatch("14292", new Object[]{this, bid, cid});
      return;
    }
    mWpkBid = bid;
    mWpkCid = cid;
  }

  @NonNull
  public IJsMonitor getJsMonitor() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13479")) {
      return (IJsMonitor) ipChange.ipc$dispatch("13479", new Object[]{this});
    }
    // Falls back to IJsMonitor.NONE, so callers never receive null.
    return mJsMonitor == null ? IJsMonitor.NONE : mJsMonitor;
  }

  public String getWpkBid() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13484")) {
      return (String) ipChange.ipc$dispatch("13484", new Object[]{this});
    }
    return mWpkBid;
  }

  @Nullable
  public String getWebCoreSwitch() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13589")) {
      return (String) ipChange.ipc$dispatch("13589", new Object[]{this});
    }
    IDevConfigService service = ServiceManager.instance.getService(IDevConfigService.class);
    String url = service != null ? service.getValue("switch_web_core", "") : "";
    // A dev value such as a test URL wins; an empty or missing value falls back to the Agua web
    // core URL, which may be null.
    return StringUtils5.isNotEmpty(url) ? url : mAguaWebViewConfig.getRiWebCoreUrl();
  }

  @Nullable
  public final IDevConfigService.IWebDevConfigService getWebDevConfig() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13597")) {
      return (IDevConfigService.IWebDevConfigService) ipChange.ipc$dispatch("13597", new Object[]{this});
    }
    IDevConfigService devConfigService = ServiceManager.instance.getService(IDevConfigService.class);
    // Null when the dev-config service is absent; loadDevConfig relies on this to skip merging.
    return devConfigService == null? null: devConfigService.getWebDevConfigService();
  }

  public WVUCWebViewClient getWebViewClient() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13625")) {
      return (WVUCWebViewClient) ipChange.ipc$dispatch("13625", new Object[]{this});
    }
    return mWebViewClient;
  }

  public final void setupPlayerUrl() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13629")) {
      ipChange.ipc$dispatch("13629", new Object[]{this});
      return;
    }

    final boolean debugAble = AppRuntimeInfo.isDebuggable();
    // The player URL depends on both ABI width and debuggable state, e.g. a debuggable 64-bit
    // device gets the 64-bit debug URL.
    if (DeviceChecker.is64Bit()) {
      UCSoSettings.getInstance().setUCPlayerUrl(debugAble ? mAguaWebViewConfig.mApolloDebug64DownloadUrl : mAguaWebViewConfig.mApolloRelease64DownloadUrl);
    } else {
      UCSoSettings.getInstance().setUCPlayerUrl(debugAble ? mAguaWebViewConfig.mApolloDebug32DownloadUrl : mAguaWebViewConfig.mApolloRelease32DownloadUrl);
    }

    final String versionSwitch = getApolloVersionSwitch();
    // A non-empty version switch overrides the URL that was just set.
    if (!StringUtils5.isEmpty(versionSwitch)) {
      UCSoSettings.getInstance().setUCPlayerUrl(versionSwitch);
    }

    // The hook is enabled only when the Agua media player type is 1; every other value turns it
    // off.
    AppConfig4.instance.enableHook = mAguaWebViewConfig.mMediaPlayerType == 1;
  }
}
