/*
 * An init task that sets up image loading. run pre-connects the OkHttp client to a CDN URL from
 * app metadata, when one is present. It then installs a global request listener that forwards load
 * start, failure and success to PerfMonitor. Next it initializes ImageKnifeHolder with a config
 * built from device memory and a stored disk-cache size, and passes it the shared client. The
 * static helpers register listeners for the "network" and "cache_config" keys. Network updates
 * refresh the client settings. Cache updates write a disk cap to preferences, which
 * getMaxDiskCacheSize reads the next time a config is built.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.network.okhttp.PreConnectHelper;
import com.calteno.open.imageknife.glide.request.IGlideRequestListener;
import com.calteno.open.initbase.BaseTask;

import okhttp3.OkHttpClient;

public class ImageKnifeInitTask extends BaseTask {
  public static final String TAG = "lq2";

  public ImageKnifeInitTask() {
    super("inittask_image_knife", false);
  }

  /** 监听缓存配置服务 */
  public static void initCacheConfig() {
    AguaManagerImpl.getInstance()
        .registerListener(
            aguaInfo -> {
              if (aguaInfo != null && aguaInfo.isValid()) {
                try {
                  CacheConfig2 config = JsonUtils.fromJson(aguaInfo.getData(), CacheConfig2.class);
                  // A value of zero or below is not written, so the stored cap stays unchanged. If
                  // the JSON lacks the key, the field keeps its 300 default, and 300 is saved.
                  if (config.imgMaxDiskSize > 0) {
                    SharedPrefsProvider.getPreferencesByName("cache_config")
                        .putInt("img_max_disk_cache_mb", config.imgMaxDiskSize);
                  }
                } catch (Throwable e) {
                  // Any parse or access failure lands here. The raw data is logged and the message
                  // is asserted, so the listener never throws back into AguaManagerImpl.
                  TrackerLogger2.error("asset", "Invalid json:" + aguaInfo.getData()).commit();
                  AssertUtil.failWith(e.getMessage());
                }
              }
            },
            "cache_config");
  }

  /** 初始化相关依赖 */
  public static void initDependencies() {
    registerNetworkListener();
    initCacheConfig();
  }

  /** 监听网络配置并刷新okhttp客户端 */
  public static void registerNetworkListener() {
    // A failure to register is swallowed so that initDependencies still goes on to
    // initCacheConfig, which has no such guard.
    try {
      AguaManagerImpl.getInstance()
          .registerListener(
              aguaInfo -> {
                if (aguaInfo != null) {
                  HttpClientHolder.refreshClientSettings();
                }
              },
              "network");
    } catch (Throwable e) {
      // 注册失败时忽略
    }
  }

  @Override
  public void run() {
    OkHttpClient client = HttpClientHolder.getClient();
    String cdn = AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.open.image.cdn.url");
    // TextUtils.isEmpty is true for both null and "", so pre-connecting happens only when the
    // metadata key holds a real URL.
    if (!TextUtils.isEmpty(cdn)) {
      PreConnectHelper.preConnect(client, cdn, new PreConnectListener(cdn));
    }
    PicBedRegistry.getInstance();
    GlideRequestListenerHolder.setGlobalRequestListener(new ImageRequestListener());
    ImageKnifeHolder.init(context, createImageConfig());
    ImageKnifeHolder.setOkHttpClient(HttpClientHolder.getClient());
    GlideCacheHelper.initStreamEncoder();
  }

  public static class PreConnectListener implements PreConnectHelper.ConnectListener {

    public String url;

    public PreConnectListener(@NonNull String url) {
      this.url = url;
    }

    @Override
    public void onConnectSucc() {}

    @Override
    public void onConnectFailed() {
      // The failure toast appears only in debug builds. Otherwise a failed pre-connect is silent.
      if (AppContextHolder3.isDebug()) {
        ToastManager.getInstance().showText("pre connect failed:" + url, Toast.LENGTH_SHORT);
      }
    }
  }

  public static class ImageRequestListener implements IGlideRequestListener {

    private ImageRequestListener() {}

    @Override
    public void onRequestBuilderCreated(RequestBuilder requestBuilder) {}

    @Override
    public void onRequest(Object model) {
      PerfMonitor.getInstance().onLoadStart(model);
    }

    @Override
    public boolean onLoadFailed(
        @Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
      // Returns false, so the failure is only recorded here and not marked as handled.
      PerfMonitor.getInstance().onLoadFailed(e, model);
      return false;
    }

    @Override
    public boolean onResourceReady(
        Object resource,
        Object model,
        Target target,
        DataSource dataSource,
        boolean isFirstResource) {
      // Width and height stay 0 unless the target is a ViewTarget, so PerfMonitor sees 0×0 for
      // other targets and for views not yet laid out.
      int width = 0;
      int height = 0;
      if (target instanceof ViewTarget) {
        View view = ((ViewTarget) target).getView();
        width = view.getWidth();
        height = view.getHeight();
      }
      PerfMonitor.getInstance().onResourceReady(resource, model, dataSource, width, height);
      return false;
    }
  }

  public static class CacheConfig2 {
    @SerializedName("img_max_disk_cache_mb")
    public int imgMaxDiskSize = 300;

    private CacheConfig2() {}
  }

  public final ImageCacheConfig createImageConfig() {
    ImageCacheConfig config = ImageCacheConfig.create();
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // Low-memory devices get a single concurrent load, a 0.15 memory fraction, a pool size of 2
    // and FIT_CENTER downsampling. Other devices keep the defaults from ImageCacheConfig.create.
    if (isLowMemoryDevice(activityManager)) {
      config.setConcurrency(1);
      config.setMemoryFraction(0.15f);
      config.setPoolSize(2);
      config.setDownsampleStrategy(DownsampleStrategy.FIT_CENTER);
    }

    // The disk-cache size is applied on every device, whatever its memory class.
    config.setDiskCacheSize(getMaxDiskCacheSize());
    if (AppContextHolder3.isDebug()) {
      config.setMaxParallelism(2);
    }
    return config;
  }

  public final long getMaxDiskCacheSize() {
    /* 默认配置300M */
    int diskImgConfig =
        SharedPrefsProvider.getPreferencesByName("cache_config").getInt("img_max_disk_cache_mb", 300);
    // A stored value of zero or below falls back to 300.
    if (diskImgConfig <= 0) {
      diskImgConfig = 300;
    }

    // The cast to long comes before the multiplication. For example, 300 gives 314,572,800 bytes.
    // In int arithmetic, 2048 MB or more would overflow, because 2048*1024*1024 is 2^31.
    long maxSize = (long) diskImgConfig * 1024 * 1024;

    return maxSize;
  }

  public final boolean isLowMemoryDevice(ActivityManager activityManager) {
    boolean lowMemory = true;
    // Below KitKat the device always counts as low-memory. From KitKat on, the memory class in MB
    // is converted to bytes and compared against 192 MB: a class of 192 equals the threshold and
    // counts as low, while 256 does not.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      lowMemory = false;
      /* 192M及以下视为lowmemory */
      final int minMemClass = 192 * 1024 * 1024;
      int memoryClassBytes = activityManager.getMemoryClass() * 1024 * 1024;
      Logger4.debug(TAG, "isLowMemoryDevice: memoryClassBytes=" + memoryClassBytes);
      if (memoryClassBytes <= minMemClass) {
        lowMemory = true;
      }
    }
    return lowMemory;
  }
}
