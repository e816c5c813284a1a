/*
 * Shares through Android's generic ACTION_SEND: webpages as a text intent shown in a chooser, and
 * local images as an image/jpeg stream, reporting outcomes through the base plugin's
 * notifyShareSuccess and notifyShareFailure. Each method first checks the static $ipChange for its
 * string key and forwards to ipc$dispatch when that key is supported; otherwise it runs its own
 * body. Without dispatch, metadata is built once into mPluginInfo, installation and initialization
 * report true, and bitmap and remote-image support report false. The bitmap, remote-image and
 * clean overrides do nothing further, and both active share paths ask PackageManager whether some
 * activity resolves the intent before starting it.
 */
package com.calteno.open.authshareframework.share.plugin.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.authshareframework.exception.NotSupportShareInfoException;
import com.calteno.open.authshareframework.share.data.ImageShareInfo;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.BaseSharePlugin;

import java.util.List;

import unnamed.DrawableResourceIds;
import unnamed.ResHelper;
import unnamed.StringResourceIds;

/**
 * 系统分享插件菜单
 * 不支持分享位图和图片链接
 */
public class SystemSharePlugin extends BaseSharePlugin {
    private static transient IpChange $ipChange;

    /**
     * Stored as PluginInfo.pluginKey; it is distinct from the copy and SMS plugin keys.
     */
    public static final String PLUGIN_KEY = "system_share_plugin";

    @Override
    public PluginInfo getPluginInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2790")) {
            return (PluginInfo) ipChange.ipc$dispatch("2790", new Object[]{this});
        }
        // The info is built on the first call only, and that cached object is returned on every
        // later call.
        if (mPluginInfo == null) {
            mPluginInfo = new PluginInfo();
            mPluginInfo.pluginKey = PLUGIN_KEY;
            mPluginInfo.name = ResHelper.getString(StringResourceIds.authshareframework_system_plugin_name);
            mPluginInfo.iconResource = DrawableResourceIds.ic_authshareframework_system_share;
        }
        return mPluginInfo;
    }

    @Override
    public boolean isAppInstalled(Context activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3104")) {
            return ((Boolean) ipChange.ipc$dispatch("3104", new Object[]{this, activity})).booleanValue();
        }
        // The share goes to whichever installed app accepts the intent, so no package is checked
        // and true is returned.
        return true;
    }

    @Override
    public boolean initializeApi(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2892")) {
            return ((Boolean) ipChange.ipc$dispatch("2892", new Object[]{this, activity})).booleanValue();
        }
        return true;
    }

    @Override
    public List<String> getRequiredPermissions() {
        IpChange ipChange = $ipChange;
        // Null, not an empty list, is returned when no dispatch applies.
        return AndroidInstantRuntime.support(ipChange, "2798") ? (List) ipChange.ipc$dispatch("2798", new Object[]{this}) : null;
    }

    @Override
    public boolean isSupportShareBitmap() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3277")) {
            return ((Boolean) ipChange.ipc$dispatch("3277", new Object[]{this})).booleanValue();
        }
        // Reports no bitmap support; shareBitmap below has nothing beyond its dispatch check.
        return false;
    }

    @Override
    public void shareBitmap(Context activity, ImageShareInfo shareInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3413")) {
            ipChange.ipc$dispatch("3413", new Object[]{this, activity, shareInfo});
        }
    }

    @Override
    public boolean isSupportShareRemoteImageUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3367")) {
            return ((Boolean) ipChange.ipc$dispatch("3367", new Object[]{this})).booleanValue();
        }
        // Reports no remote-URL support; shareRemoteImage below has nothing beyond its dispatch
        // check.
        return false;
    }

    @Override
    public void shareLocalImage(Context activity, ImageShareInfo shareInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3548")) {
            ipChange.ipc$dispatch("3548", new Object[]{this, activity, shareInfo});
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        // Uri.parse takes localPath as given, so the value must already be in URI form; a bare
        // path such as "/a/b.jpg" parses to a URI with no scheme.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(shareInfo.localPath));
        // With MATCH_DEFAULT_ONLY, resolveActivity returns null when no activity accepts the
        // intent, so failure is reported instead of letting startActivity throw
        // ActivityNotFoundException.
        if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            activity.startActivity(intent);
            notifyShareSuccess();
        } else {
            notifyShareFailure(new NotSupportShareInfoException());
        }
    }

    @Override
    public void shareRemoteImage(Context activity, ImageShareInfo shareInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3586")) {
            ipChange.ipc$dispatch("3586", new Object[]{this, activity, shareInfo});
        }
    }

    @Override
    public void shareWebpage(Context activity, WebpageShareInfo shareInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3673")) {
            ipChange.ipc$dispatch("3673", new Object[]{this, activity, shareInfo});
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.title);
        // The subject carries the title, and the body joins the description and URL with one
        // space, as the SMS plugin does.
        intent.putExtra(Intent.EXTRA_TEXT, shareInfo.description + " " + shareInfo.url);
        // The chooser makes the user pick the target app, and its title is a fixed literal rather
        // than a string resource.
        Intent chooser = Intent.createChooser(intent, "分享");
        // The check runs on the inner intent, not on the chooser, because the chooser would
        // resolve even when no app can take text. Success is reported once the chooser opens,
        // before any target is picked.
        if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            activity.startActivity(chooser);
            notifyShareSuccess();
        } else {
            notifyShareFailure(new NotSupportShareInfoException());
        }
    }

    @Override
    public void clean() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2718")) {
            // Without dispatch, clean releases nothing, because this plugin holds no state beyond
            // the cached info.
            ipChange.ipc$dispatch("2718", new Object[]{this});
        }
    }
}
