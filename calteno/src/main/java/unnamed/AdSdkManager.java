/*
 * Holds the ad SDK's shared settings in one process-wide object. init() stores the application,
 * ids and image helper, then sets up the environment, creates the cache folder, installs an HTTP
 * client with a hostname check, and requests the report and ad configurations. The report-config
 * response later overwrites isCdn and reportSize. Most methods read the stored application, so
 * init() must run before closeAdWebView, getContext, createCacheDir or a working
 * loadFontFromAsset. Fonts load on a background thread, so getTypeface() can return null for a
 * while after loadFontFromAsset returns.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dalvofen.ads.ImageHelperI;
import com.dalvofen.ads.ImageLoadCallback;

import java.io.File;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import ads.loader.AdResultListener;

/**
 * 初始化SDK的管理类
 */
public class AdSdkManager {

    /**
     * Returned unchanged by getVersion().
     */
    private static final String VERSION = "1.0.5";

    /**
     * 判断是否为debug模式
     */
    public boolean debugMode = false;

    /**
     * cdn 是否开启
     */
    public boolean isCdn = true;

    /**
     * 上报数据的大小
     */
    public int reportSize = 1;

    /**
     * Empty until init() stores the caller's value, and read by fetchAdConfig to build the config
     * URL.
     */
    public String appId = "";

    public String appKey = "";

    public Application application;

    /**
     * volatile so the double-checked locking in getInstance() never hands out a partly built
     * object to another thread.
     */
    public volatile static AdSdkManager INSTANCE;

    /**
     * When null, loadImage does nothing.
     */
    public ImageHelperI imageHelper;


    /**
     * Set only by createCacheDir(). Until then getCacheDirectory() joins a null reference with the
     * separator.
     */
    public String cachePath;

    public String fontPath = "";

    /**
     * Written by the font-loading thread and read by getTypeface(), with no locking between them.
     */
    public Typeface typeface = null;

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two racing threads from each creating one.
     */
    public static AdSdkManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AdSdkManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AdSdkManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Sends a broadcast with this action through the stored application, so it needs init() first.
     * Any receiver registered for the action handles the close.
     */
    public void closeAdWebView(){
        Intent intent=new Intent();
        intent.setAction("com.dalvofen.ads.ACTION_CLOSE_AD_WEB_VIEW");
        application.sendBroadcast(intent);
    }

    public Context getContext() {
        return application;
    }

    public String getAppId() {
        return appId;
    }


    /**
     * The arguments are stored before the setup steps run, because createCacheDir uses application
     * and fetchAdConfig reads appId.
     */
    public void init(Application application, ImageHelperI imageHelper, String appId, String appKey) {
        this.application = application;
        this.appId = appId;
        this.appKey = appKey;
        this.imageHelper = imageHelper;

        SdkEnvironment.init();

        createCacheDir();

        configureSsl();

        fetchReportConfig();

        fetchAdConfig();

    }

    /**
     * Builds a client whose hostname check defers to the platform default verifier, then hands it
     * to DownloadRequestFactory. Any exception is swallowed, which leaves the factory's earlier
     * client in place.
     */
    public final void configureSsl() {
        try {
            OkHttpClient client = new OkHttpClient();

            OkHttpClient.Builder builder = client.newBuilder();

            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                    return hv.verify(hostname, session);
                }
            });

            DownloadRequestFactory.getInstance().setHttpClient(builder.build());

        } catch (Exception e) {

        }
    }

    public final void createCacheDir() {
        // This gives the app's files directory plus "/adCache", so the string is never empty here.
        cachePath = application.getFilesDir().getAbsolutePath() + File.separator + "adCache";
        if (!TextUtils.isEmpty(cachePath)) {
            File file;
            // The parent is the files directory itself. It is created with mkdir only if missing,
            // and the return values of both mkdir calls are ignored.
            int endIndex = cachePath.lastIndexOf(File.separator);
            if (endIndex != -1) {
                String parentPath = cachePath.substring(0, endIndex);
                file = new File(parentPath);
                if (!file.exists()) {
                    file.mkdir();
                }
            }
            file = new File(cachePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }
    public final void fetchAdConfig() {
        AdConfigRequest request = new AdConfigRequest();
        // Reads appId through getInstance(), which is this object whenever init() was called on
        // the singleton.
        ApiRequest.sendRequest(ApiEndpoints.adConfigUrl(AdSdkManager.getInstance().getAppId()), new AdConfigRequest.AdConfigCallback(request));
    }
    public final void fetchReportConfig() {
        ApiRequest.sendRequest(ApiEndpoints.reportConfigUrl(), new AdResultListener() {
            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onSuccess(String data) {
                // If parsing yields null, isCdn and reportSize keep their previous values.
                JSONObject configBean = AdUtils.parseJsonObject(data);
                if (configBean != null) {
                    isCdn = AdUtils.getJsonBoolean(configBean, "isCdn");
                    reportSize = AdUtils.getJsonInt(configBean, "reportSize");
                    String message = "reportSize ********  " + reportSize;
                    // Clamps the size to at least 1. For example, a reported 0 or -3 becomes 1.
                    if (reportSize < 1) {
                        reportSize = 1;
                    }
                }
            }
        });
    }

    public boolean isCdnEnabled() {
        return isCdn;
    }

    public int getReportSize() {
        return reportSize;
    }


    public String getVersion() {
        return VERSION;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean enable) {
        this.debugMode = enable;
    }

    /**
     * Adds a trailing separator, turning "…/adCache" into "…/adCache/".
     */
    public String getCacheDirectory() {
        return cachePath + File.separator;
    }


    public String getFontPath() {
        return fontPath;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * fontPath changes at once, but typeface changes later on a new thread. An empty path or a
     * null application leaves typeface as it was, and load errors are swallowed.
     */
    public void loadFontFromAsset(final String ttfPath) {
        fontPath = ttfPath;
        new Thread() {
            @Override
            public void run() {
                try {
                    if (application != null) {
                        AssetManager assets = application.getAssets();
                        if (!TextUtils.isEmpty(ttfPath)) {
                            typeface = Typeface.createFromAsset(assets, ttfPath);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }.start();
    }

    /**
     * Forwards to the image helper and swallows any exception it throws.
     */
    public void loadImage(Context context, ImageView imageView, String uri, int adWidth, int adHeight, ImageLoadCallback imageLoadCallback) {
        if (imageHelper != null) {
            try {
                imageHelper.initImage(context, imageView, uri, adWidth, adHeight, imageLoadCallback);
            } catch (Exception e) {

            }
        }

    }
}
