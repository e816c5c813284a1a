/*
 * Puts a webpage share on the system clipboard as a plain-text clip and reports the outcome
 * through the base plugin's success and failure callbacks. Every public method first asks
 * AndroidInstantRuntime whether the static $ipChange supports the method's string key; if it does,
 * the call goes to ipc$dispatch with this and the arguments, and that result is used instead of
 * the local body. Otherwise the plugin metadata is built once and cached in the inherited
 * mPluginInfo, and installation and API setup report true. Each image share fails at once with
 * NotSupportShareInfoException, and shareWebpage hands off to copyWebpageLink, which writes the
 * clipboard from a posted Runnable.
 */
package com.calteno.open.authshareframework.share.plugin.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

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
import unnamed.ThreadManager;

/**
 * 复制分享插件
 * 不支持分享图片,仅支持复制分享网页类型
 */
public class CopySharePlugin extends BaseSharePlugin {
    /**
     * Read into a local at the top of every method; when support returns false for a key, that
     * method's own body runs.
     */
    private static transient IpChange $ipChange;

    /**
     * Written into PluginInfo.pluginKey; it differs from the keys used by the SMS and system
     * plugins in this package.
     */
    public static final String PLUGIN_KEY = "copy_plugin";

    @Override
    public PluginInfo getPluginInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "355")) {
            return (PluginInfo) ipChange.ipc$dispatch("355", new Object[]{this});
        }
        // The info is built only on the first call and reused afterwards, so the name string is
        // read from resources once and is not refreshed later.
        if (mPluginInfo == null) {
            mPluginInfo = new PluginInfo();
            mPluginInfo.pluginKey = PLUGIN_KEY;
            mPluginInfo.name = ResHelper.getString(StringResourceIds.authshareframework_copy_plugin_name);
            mPluginInfo.iconResource = DrawableResourceIds.ic_authshareframework_copy_share;
        }
        return mPluginInfo;
    }

    @Override
    public boolean isAppInstalled(Context activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "804")) {
            return ((Boolean) ipChange.ipc$dispatch("804", new Object[]{this, activity})).booleanValue();
        }
        // Copying does not hand off to any other app, so without dispatch the plugin always
        // reports itself as installed.
        return true;
    }

    @Override
    public boolean initializeApi(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "532")) {
            return ((Boolean) ipChange.ipc$dispatch("532", new Object[]{this, activity})).booleanValue();
        }
        return true;
    }

    @Override
    public List<String> getRequiredPermissions() {
        IpChange ipChange = $ipChange;
        // Without dispatch this returns null, not an empty list, so callers must accept null as
        // "no permissions".
        return AndroidInstantRuntime.support(ipChange, "452") ? (List) ipChange.ipc$dispatch("452", new Object[]{this}) : null;
    }

    @Override
    public boolean isSupportShareBitmap() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "855")) {
            return ((Boolean) ipChange.ipc$dispatch("855", new Object[]{this})).booleanValue();
        }
        return true;
    }

    @Override
    public void shareBitmap(Context activity, ImageShareInfo shareInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1076")) {
            ipChange.ipc$dispatch("1076", new Object[]{this, activity, shareInfo});
        } else {
            // The failure is delivered through the callback rather than thrown, so a caller learns
            // the outcome the same way it would for a webpage copy.
            notifyShareFailure(new NotSupportShareInfoException());
        }
    }

    @Override
    public boolean isSupportShareRemoteImageUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1017")) {
            return ((Boolean) ipChange.ipc$dispatch("1017", new Object[]{this})).booleanValue();
        }
        return true;
    }

    @Override
    public void shareLocalImage(Context activity, ImageShareInfo shareInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1155")) {
            ipChange.ipc$dispatch("1155", new Object[]{this, activity, shareInfo});
        } else {
            notifyShareFailure(new NotSupportShareInfoException());
        }
    }

    @Override
    public void shareRemoteImage(Context activity, ImageShareInfo shareInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1217")) {
            ipChange.ipc$dispatch("1217", new Object[]{this, activity, shareInfo});
        } else {
            notifyShareFailure(new NotSupportShareInfoException());
        }
    }

    @Override
    public void shareWebpage(Context activity, WebpageShareInfo shareInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1307")) {
            ipChange.ipc$dispatch("1307", new Object[]{this, activity, shareInfo});
        } else {
            // This returns at once; the result arrives later through the callback fired by the
            // task that copyWebpageLink posts.
            copyWebpageLink(activity, shareInfo);
        }
    }

    /**
     * 复制网页链接并回调
     *
     * @param context   {@link Context}
     * @param shareInfo {@link WebpageShareInfo}
     */
    public final void copyWebpageLink(final Context context, final WebpageShareInfo shareInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "293")) {
            ipChange.ipc$dispatch("293", new Object[]{this, context, shareInfo});
        } else {
            // The work is posted through ThreadManager with the argument 2 instead of running
            // inline, so notifyShareSuccess or notifyShareFailure fires after this method has
            // returned.
            ThreadManager.postTo(2, new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "1")) {
                        ipChange2.ipc$dispatch("1", new Object[]{this});
                        return;
                    }
                    // The clip label is shareInfo.title and the clip text is shareInfo.url, so
                    // pasting gives only the URL. A null clipboard service, a null shareInfo, or
                    // any error from setPrimaryClip lands in the catch and is reported as a
                    // failure instead of escaping the posted task.
                    try {
                        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(shareInfo.title, shareInfo.url));
                        // Success is signalled only after setPrimaryClip returned without an
                        // exception.
                        notifyShareSuccess();
                    } catch (Exception e) {
                        notifyShareFailure(e);
                    }
                }
            });
        }
    }
}
