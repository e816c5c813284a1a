/*
 * Shares local images and webpages to QQ through the Tencent SDK, using the Tencent instance held
 * by QQAPIManager. initializeApi must run first: it stores the activity weakly and asks
 * QQAPIManager to set up Tencent with the app id. Each share method checks that setup, builds a
 * parameter Bundle, checks the activity and the Tencent instance, then calls shareToQQ. SDK
 * results reach mShareListener, directly or through onActivityResult, and are passed on to the
 * base class notify methods; QZoneSharePlugin reuses the same listener.
 */
package com.calteno.open.authshareframework.share.plugin.qq;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.authshareframework.QQAPIManager;
import com.calteno.open.authshareframework.share.data.ImageShareInfo;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.BaseSharePlugin;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.DrawableIds4;
import unnamed.StringResourceIds5;
import unnamed.Logger4;
import unnamed.ResourceUtils;

public class QQSharePlugin extends BaseSharePlugin
{
    public static final String PLUGIN_KEY = "qq_share_plugin";

    public static final String LOG_TAG = "QQSharePlugin";

    /**
     * App id handed to QQAPIManager.initTencent each time initializeApi runs.
     */
    public String mAppId;
    /**
     * Set only by initializeApi, so that call must come before any share; once the activity has
     * been collected, get() returns null and the share fails with "Activity is null".
     */
    public WeakReference<Activity> mActivityReference;
    /**
     * Sent as "appName" in the share Bundles; stays null when the one-argument constructor is
     * used.
     */
    public String mAppName;
    
    public QQSharePlugin(String appId)
    {
        this.mAppId = appId;
    }
    
    public QQSharePlugin(String appId, String appName)
    {
        this.mAppId = appId;
        this.mAppName = appName;
    }

    // region properties

    @Override
    public int getWebpageTitleMaxLength()
    {
        // Title length limit reported to callers; QZoneSharePlugin raises it to 200 and the
        // description limit from 40 to 600.
        return 30;
    }

    @Override
    public int getWebpageDescMaxLength()
    {
        return 40;
    }
    
    @Override
    public int getImageMaxSize()
    {
        // 5 * 1024 * 1024 evaluates to 5,242,880; QZoneSharePlugin returns 0 instead.
        return 5 * 1024 * 1024;
    }

    // endregion




    // region init and release
    
    @Override
    public PluginInfo getPluginInfo()
    {
        // Built once and cached in mPluginInfo, so later calls return the same object and the name
        // is read from resources only on the first call.
        if (mPluginInfo == null)
        {
            mPluginInfo = new PluginInfo();
            mPluginInfo.pluginKey = PLUGIN_KEY;
            mPluginInfo.name = ResourceUtils.getString(StringResourceIds5.authshareframework_qq_plugin_name);
            mPluginInfo.iconResource = DrawableIds4.ic_authshareframework_qq;
        }
        return mPluginInfo;
    }

    @Override
    public List<String> getRequiredPermissions()
    {
        // Appends the network-state permission to the list returned by the base class rather than
        // building a new list.
        List<String> permissions = super.getRequiredPermissions();
        permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
        
        return permissions;
    }
    
    @Override
    public boolean initializeApi(Activity activity)
    {
        mActivityReference = new WeakReference<>(activity);
        // The result of initTencent is the success flag; the activity reference is stored before
        // it, even when setup fails.
        return QQAPIManager.getInstance().initTencent(activity, mAppId);
    }
    
    @Override
    public void clean()
    {
        super.clean();
        // Base cleanup runs before the Tencent instance in QQAPIManager is cleared.
        QQAPIManager.getInstance().clearTencent();
    }
    
    // endregion




    // region share

    @Override
    public boolean isSupportShareRemoteImageUrl()
    {
        // Remote images and bitmaps are reported as unsupported, and shareBitmap and
        // shareRemoteImage below do nothing.
        return false;
    }
    
    @Override
    public boolean isSupportShareBitmap()
    {
        return false;
    }

    @Override
    public void shareLocalImage(final Context context, ImageShareInfo shareInfo)
    {
        // Checked first, so no Bundle is built and no share starts before setup; the failure goes
        // through notifyShareFailure and the method returns.
        if (!QQAPIManager.getInstance().isTencentInitialized())
        {
            notifyShareFailure(new Exception("QQAPI has not been registered"));
            return;
        }

        final Bundle params = new Bundle();
        params.putInt("req_type", 5);
        // The title is fixed to an empty string; the image is identified only by its local path.
        params.putString("title", "");
        params.putString("appName", mAppName);
        params.putString("imageLocalUrl", shareInfo.localPath);
        
        // Read at share time because the weak reference may have been cleared since initializeApi.
        Activity activity = mActivityReference.get();
        if (activity == null)
        {
            notifyShareFailure(new IllegalArgumentException("Activity is null"));
            return;
        }
        
        // Checked again right before use; getTencent is then called a second time for the actual
        // share.
        if (QQAPIManager.getInstance().getTencent() == null)
        {
            notifyShareFailure(new Exception("TencentAPI is null"));
            return;
        }
        
        QQAPIManager.getInstance().getTencent().shareToQQ(activity, params, mShareListener);
    }

    @Override
    public void shareBitmap(Context context, ImageShareInfo shareInfo)
    {
        // Not support
    }

    @Override
    public void shareRemoteImage(Context context, ImageShareInfo shareInfo)
    {
        // Not support
    }

    @Override
    public boolean isSupportShareWebpageThumbUrl()
    {
        return true;
    }

    @Override
    public void shareWebpage(final Context context, WebpageShareInfo shareInfo)
    {
        if (!QQAPIManager.getInstance().isTencentInitialized())
        {
            notifyShareFailure(new Exception("QQAPI has not been registered"));
            return;
        }
        
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareInfo.title);
        params.putString("targetUrl", shareInfo.url);
        params.putString("summary", shareInfo.description);
        params.putString("appName", mAppName);
        // The imageUrl key is left out for a null or empty thumbUrl rather than sent empty; QZone
        // sends an empty list instead.
        if (!TextUtils.isEmpty(shareInfo.thumbUrl))
        {
            params.putString("imageUrl", shareInfo.thumbUrl);
        }

        Activity activity = mActivityReference.get();
        if (activity == null)
        {
            notifyShareFailure(new IllegalArgumentException("Activity is null"));
            return;
        }
        
        if (QQAPIManager.getInstance().getTencent() == null)
        {
            notifyShareFailure(new Exception("TencentAPI is null"));
            return;
        }

        QQAPIManager.getInstance().getTencent().shareToQQ(activity, params, mShareListener);
    }

    /**
     * One listener per plugin, passed both to shareToQQ and to Tencent.onActivityResultData, so
     * results from either path end here, tagged with this plugin instance.
     */
    public IUiListener mShareListener = new IUiListener()
    {
        @Override
        public void onComplete(Object response)
        {
            handleShareSuccess(QQSharePlugin.this);
        }

        @Override
        public void onError(UiError e)
        {
            // Example: errorCode -6, errorMessage "x" and a null errorDetail give "errCode=-6
            // errMsg=x errDetail=null".
            String errMsg = "errCode=" + e.errorCode + " errMsg=" + e.errorMessage + " errDetail=" + e.errorDetail;
            handleShareFailure(QQSharePlugin.this, new Exception(errMsg));
        }

        @Override
        public void onCancel()
        {
            handleShareCancel(QQSharePlugin.this);
        }

        @Override
        public void onWarning(int code)
        {
            // Only warning code -19 is logged; any other code is ignored.
            if (code == -19)
            {
                Logger4.i(getLogTag(), "onWarning, code: " + code + "  ,授权手Q访问分享的文件的读取权限");
            }
        }
    };
    
    public static String getLogTag()
    {
        return LOG_TAG;
    }

    /**
     * The static helpers take the plugin explicitly; the listener passes QQSharePlugin.this, which
     * for a QZoneSharePlugin is that subclass instance.
     */
    public static void handleShareSuccess(QQSharePlugin plugin)
    {
        plugin.notifyShareSuccess();
    }
    
    public static void handleShareFailure(QQSharePlugin plugin, Exception e)
    {
        plugin.notifyShareFailure(e);
    }
    
    public static void handleShareCancel(QQSharePlugin plugin)
    {
        plugin.notifyShareCancel();
    }

    // endregion




    @Override
    public boolean isAppInstalled(Context context)
    {
        // The installation check is delegated to QQAPIManager with the given context.
        return QQAPIManager.getInstance().isQQInstalled(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Base handling runs first for every request code; only the code below is forwarded to the
        // SDK together with mShareListener.
        super.onActivityResult(requestCode, resultCode, data);

        // request code of a QQ share
        if (requestCode == 10103)
        {
            Tencent.onActivityResultData(requestCode, resultCode, data, mShareListener);
        }

    }

}
