/*
 * Shares to QZone by reusing QQSharePlugin's setup, activity reference, app name and result
 * listener, while overriding the limits, the plugin identity and both share calls. Local images go
 * through publishToQzone and webpages through shareToQzone, each after the same registration,
 * activity and Tencent checks as the parent. Results come back through the inherited
 * mShareListener, and onActivityResult forwards a second request code to it on top of the
 * parent's.
 */
package com.calteno.open.authshareframework.share.plugin.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;
import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.authshareframework.QQAPIManager;
import com.calteno.open.authshareframework.share.data.ImageShareInfo;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;

import java.util.ArrayList;

import unnamed.DrawableIds4;
import unnamed.StringResourceIds5;
import unnamed.ResourceUtils;

public class QZoneSharePlugin extends QQSharePlugin 
{
    /**
     * Hides the parent's PLUGIN_KEY; getPluginInfo is overridden so that this key, not
     * "qq_share_plugin", is stored.
     */
    public static final String PLUGIN_KEY = "qzone_share_plugin";

    /**
     * This is the only constructor, so mAppName always comes from the caller, possibly null.
     */
    public QZoneSharePlugin(String appId, String appName)
    {
        super(appId, appName);
    }

    
    // region property
    
    @Override
    public int getWebpageTitleMaxLength()
    {
        return 200;
    }

    @Override
    public int getWebpageDescMaxLength()
    {
        return 600;
    }

    @Override
    public int getImageMaxSize()
    {
        // Returns 0 where the parent returns 5,242,880.
        return 0;
    }
    
    // endregion




    // region init and release
    
    @Override
    public PluginInfo getPluginInfo()
    {
        // Same lazy caching as the parent; because mPluginInfo lives in the base class, this
        // override must build it for the QZone name and icon to be used.
        if (mPluginInfo == null)
        {
            mPluginInfo = new PluginInfo();
            mPluginInfo.pluginKey = PLUGIN_KEY;
            mPluginInfo.name = ResourceUtils.getString(StringResourceIds5.authshareframework_qzone_plugin_name);
            mPluginInfo.iconResource = DrawableIds4.ic_authshareframework_qzone;
        }
        return mPluginInfo;
    }
    
    // endregion




    // region share

    @Override
    public void shareLocalImage(final Context context, ImageShareInfo shareInfo)
    {
        if (!QQAPIManager.getInstance().isTencentInitialized())
        {
            notifyShareFailure(new Exception("QQAPI has not been registered"));
            return;
        }

        Bundle params = new Bundle();
        params.putInt("req_type", 3);
        // The single local path is wrapped in a one-element list under "imageUrl", unlike the
        // parent, which sends a string under "imageLocalUrl"; no title or appName is sent here.
        ArrayList<String> imagePaths = new ArrayList<>(1);
        imagePaths.add(shareInfo.localPath);
        params.putStringArrayList("imageUrl", imagePaths);
        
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

        QQAPIManager.getInstance().getTencent().publishToQzone(activity, params, mShareListener);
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
        //分享类型
        params.putInt("req_type", 1);
        params.putString("title", shareInfo.title);
        params.putString("summary", shareInfo.description);
        params.putString("targetUrl", shareInfo.url);
        params.putString("appName", mAppName);
        // The imageUrl list is always put and stays empty when thumbUrl is null or empty, so a
        // thumbUrl of "" yields [].
        ArrayList<String> imageUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(shareInfo.thumbUrl))
        {
            imageUrls.add(shareInfo.thumbUrl);
        }
        params.putStringArrayList("imageUrl", imageUrls);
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

        QQAPIManager.getInstance().getTencent().shareToQzone(activity, params, mShareListener);
    }

    // endregion




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Parent handling runs first and forwards 10103 to the listener; the check below adds the
        // QZone code, so both reach the same mShareListener.
        super.onActivityResult(requestCode, resultCode, data);

        // request code of a QZone share
        if (requestCode == 10104)
        {
            Tencent.onActivityResultData(requestCode, resultCode, data, mShareListener);
        }

    }

}
