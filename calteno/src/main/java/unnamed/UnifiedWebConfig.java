/*
 * Holds the web-container settings as one process-wide WebConfig, created through the holder-class
 * singleton idiom. Construction reads the remote value biz_web_view_config from AguaEntry and
 * registers a listener for later changes. Both the first value and later ones go through
 * parseConfig, which swaps in a whole new config only when the parse gives an object, then pushes
 * mUseSafeHost into URLUtil. The getters read from the current config object, so they return the
 * newest values without fetching the instance again. Until a value parses, the defaults declared
 * in WebConfig and LoadingPageConfig apply.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.framework.util.UrlPattern;

import java.util.Arrays;
import java.util.List;

public class UnifiedWebConfig
{
  private static transient IpChange $ipChange;
  public static final String TAG = "unified-web." + UnifiedWebConfig.class.getSimpleName();
  /**
   * Replaced as a whole object on each successful parse; until then it holds the declared
   * defaults.
   */
  @NonNull
  public WebConfig config = new WebConfig();
  
  /**
   * Private so the only instance is the one SingletonHolder creates.
   */
  private UnifiedWebConfig()
  {
    loadConfigFromAgua();
  }
  
  @NonNull
  public static UnifiedWebConfig getInstance()
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "10767")) {
      return (UnifiedWebConfig)change.ipc$dispatch("10767", new Object[0]);
    }
    // The holder class is initialised on first use, so the remote read in the constructor happens
    // on the first getInstance call and only once.
    return SingletonHolder.getInstance();
  }
  
  public final void loadConfigFromAgua()
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "10683")) {
      change.ipc$dispatch("10683", new Object[] { this });
      return;
    }
    // The current value is fetched first but parsed at the end, after the listener for later
    // changes is registered.
    String value = AguaEntry.getInstance().getValue("biz_web_view_config");
    AguaEntry.getInstance().registerListener(new IDataCallback<AguaInfo>()
    {
      private static transient IpChange $ipChange;
      
      @Override
      public void onDataReceived(AguaInfo info)
      {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10246"))
        {
          change.ipc$dispatch("10246", new Object[] { this, info });
          return;
        }
        String data;
        // A null info is passed on as null data.
        if (info == null) {
          data = null;
        } else {
          data = info.getData();
        }
        Logger4.log(UnifiedWebConfig.TAG, "onDataReceived biz_web_view_config..." + data);
        UnifiedWebConfig.this.parseConfig(data);
      }
    }, "biz_web_view_config");
    parseConfig(value);
    Logger4.log(TAG, "biz_web_view_config value..." + value);
  }
  
  public void applyUseSafeHost()
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "10953")) {
      change.ipc$dispatch("10953", new Object[] { this });
      return;
    }
    // Runs after every successful parse, so URLUtil's host check follows the latest flag.
    URLUtil.setValidateHost(this.config.mUseSafeHost);
  }
  
  @NonNull
  public WebConfig getConfig()
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "10614")) {
      return (WebConfig)change.ipc$dispatch("10614", new Object[] { this });
    }
    return this.config;
  }
  
  public long getDelayScrollWebAfterHeightChanged()
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "10671")) {
      return (Long)change.ipc$dispatch("10671", new Object[] { this });
    }
    return this.config.mDelayScrollWebAfterHeightChanged;
  }
  
  public boolean isEnableFailHostToIp()
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "10479")) {
      return (Boolean)change.ipc$dispatch("10479", new Object[] { this });
    }
    return this.config.mEnableFailHostToIp;
  }
  
  public boolean isEnableHostStatistic()
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "10609")) {
      return (Boolean)change.ipc$dispatch("10609", new Object[] { this });
    }
    return this.config.mEnableHostStatistic;
  }
  
  public boolean isOpenHostControl()
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "10817")) {
      return (Boolean)change.ipc$dispatch("10817", new Object[] { this });
    }
    return this.config.mOpenHostControl;
  }
  
  public boolean isSyncSwitchToSubItems()
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "11211")) {
      return (Boolean)change.ipc$dispatch("11211", new Object[] { this });
    }
    return this.config.mSyncSwitchToSubItems;
  }
  
  public final void parseConfig(@Nullable String json)
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "10879")) {
      change.ipc$dispatch("10879", new Object[] { this, json });
      return;
    }
    // Empty input keeps the current config as it is.
    if (StringUtils5.isEmpty(json)) {
      return;
    }
    WebConfig parsedConfig = JsonUtils.fromJson(json, WebConfig.class);
    // A null parse result keeps the previous config and skips applyUseSafeHost.
    if (parsedConfig != null)
    {
      this.config = parsedConfig;
      applyUseSafeHost();
    }
  }
  
  public boolean shouldShowErrorWhenTimeout(@Nullable String url)
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "10998")) {
      return (Boolean)change.ipc$dispatch("10998", new Object[] { this, url });
    }
    // Matches url against showErrorWhenTimeoutUrls with pattern mode 0; false when load_config is
    // null.
    LoadingPageConfig loadingPageConfig = this.config.loadingPageConfig;
    if (loadingPageConfig != null) {
      return UrlPattern.matchesPattern(0, url, loadingPageConfig.showErrorWhenTimeoutUrls);
    }
    return false;
  }
  
  public boolean shouldShowLoadingPage(@Nullable String url)
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "11078")) {
      return (Boolean)change.ipc$dispatch("11078", new Object[] { this, url });
    }
    // True if url matches the URL list under mode 0 or the domain list under mode 1; false when
    // load_config is null.
    LoadingPageConfig loadingPageConfig = this.config.loadingPageConfig;
    if (loadingPageConfig != null) {
      return (UrlPattern.matchesPattern(0, url, loadingPageConfig.showLoadingWhiteUrls)) || (UrlPattern.matchesPattern(1, url, loadingPageConfig.showLoadingWhiteDomains));
    }
    return false;
  }
  
  public static class SingletonHolder
  {
    public static final UnifiedWebConfig INSTANCE = new UnifiedWebConfig();
    
    private SingletonHolder() {}
    
    public static UnifiedWebConfig getInstance()
    {
      return INSTANCE;
    }
  }
  
  /**
   * JSON shape of biz_web_view_config: each SerializedName is a key, and each declared value is
   * the default before any remote value is parsed.
   */
  public static class WebConfig
  {
    private static transient IpChange $ipChange;
    /**
     * Nullable because a parsed load_config of null replaces the default object; the shouldShow
     * methods check for it.
     */
    @Nullable
    @SerializedName("load_config")
    public UnifiedWebConfig.LoadingPageConfig loadingPageConfig = new UnifiedWebConfig.LoadingPageConfig();
    @SerializedName("delay_scroll_web_after_height_changed")
    public long mDelayScrollWebAfterHeightChanged = 500L;
    @SerializedName("disable_jump_when_scroll")
    public boolean mDisableJumpWhenScroll = true;
    @SerializedName("enable_fail_host_to_ip")
    public boolean mEnableFailHostToIp = true;
    @SerializedName("enable_scroll_opt")
    public boolean mEnableScrollOpt = true;
    @SerializedName("enable_set_touch_proxy")
    public boolean mEnableSetTouchProxy = true;
    @SerializedName("open_host_control")
    public boolean mOpenHostControl = false;
    @SerializedName("open_host_statistic")
    public boolean mEnableHostStatistic = true;
    @SerializedName("support_share")
    public boolean mSupportShare = false;
    @SerializedName("sync_switch_to_sub_items")
    public boolean mSyncSwitchToSubItems = true;
    @SerializedName("use_safe_host")
    public boolean mUseSafeHost = false;
    @SerializedName("enable_fix_keyboard")
    public boolean enableFixKeyboard = true;
    @SerializedName("enable_web_router_verification")
    public boolean enableWebRouterVerification = true;
    /**
     * No default, so this stays null unless the remote JSON supplies it.
     */
    @SerializedName("web_router_forbidden_host")
    public List<String> webRouterForbiddenHost;
    @SerializedName("web_router_forbidden_msg")
    public String mWebRouterForbiddenMessage = "";
    @SerializedName("white_list")
    public List<String> whiteList;
    
    public boolean isSupportShare()
    {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "10309")) {
        return (Boolean)change.ipc$dispatch("10309", new Object[] { this });
      }
      return this.mSupportShare;
    }
  }
  
  /**
   * The default lists below are used until a remote load_config replaces them.
   */
  public static class LoadingPageConfig
  {
    @SerializedName("enable_show_content_when_error")
    public boolean enableChangeErrorStateToSuccess = true;
    @SerializedName("native_loading_white_urls")
    public List<String> showLoadingWhiteUrls = Arrays.asList(new String[] { "https://content-static.news.example/snow-book/video.html" });
    @SerializedName("native_loading_time_out_error_urls")
    public List<String> showErrorWhenTimeoutUrls = Arrays.asList(new String[] { "https://content-static.news.example/snow-book/search.html", "https://content-static.news.example/snow-book/pageMore.html" });
    @SerializedName("native_loading_white_domains")
    public List<String> showLoadingWhiteDomains = Arrays.asList(new String[] { "content-static.news.example", "m-live.news.example", "m.news.example" });
  }
}
