/*
 * Opens an SMS composer prefilled with a webpage's description and URL, picking the launch path by
 * Android API level, and reports the result through the base plugin's notifyShareSuccess and
 * notifyShareFailure. Like the other plugins here, every method first checks the static $ipChange
 * for its string key; when that key is supported, the call is forwarded to ipc$dispatch instead of
 * running the local body. Otherwise getPluginInfo fills and caches mPluginInfo once, installation
 * and initialization report true, and all three image share methods fail with
 * NotSupportShareInfoException. shareWebpage builds the text once, then calls shareViaDefaultSms
 * above API level 18 or sendSmsBody at 18 and below, and each of those reports its own outcome.
 */
package com.calteno.open.authshareframework.share.plugin.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;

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
 * 短信分享插件
 */
public class SmsSharePlugin extends BaseSharePlugin {
    private static transient IpChange $ipChange;

    /**
     * Stored as PluginInfo.pluginKey; it is distinct from the copy and system plugin keys.
     */
    public static final String PLUGIN_KEY = "sms_plugin";

    @Override
    public PluginInfo getPluginInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1413")) {
            return (PluginInfo) ipChange.ipc$dispatch("1413", new Object[]{this});
        }
        // The info is created only on the first call, so later calls return the same cached
        // instance with the name resolved at that time.
        if (mPluginInfo == null) {
            mPluginInfo = new PluginInfo();
            mPluginInfo.pluginKey = PLUGIN_KEY;
            mPluginInfo.name = ResHelper.getString(StringResourceIds.authshareframework_sms_plugin_name);
            mPluginInfo.iconResource = DrawableResourceIds.ic_authshareframework_sms_share;
        }
        return mPluginInfo;
    }

    @Override
    public boolean isAppInstalled(Context activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1587")) {
            return ((Boolean) ipChange.ipc$dispatch("1587", new Object[]{this, activity})).booleanValue();
        }
        // The message goes to whichever app answers the intent, so no particular package is
        // checked and true is returned.
        return true;
    }

    @Override
    public boolean initializeApi(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1508")) {
            return ((Boolean) ipChange.ipc$dispatch("1508", new Object[]{this, activity})).booleanValue();
        }
        return true;
    }

    @Override
    public List<String> getRequiredPermissions() {
        IpChange ipChange = $ipChange;
        // Null, not an empty list, stands for "no permissions" when no dispatch applies.
        return AndroidInstantRuntime.support(ipChange, "1434") ? (List) ipChange.ipc$dispatch("1434", new Object[]{this}) : null;
    }

    @Override
    public boolean isSupportShareBitmap() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1651")) {
            return ((Boolean) ipChange.ipc$dispatch("1651", new Object[]{this})).booleanValue();
        }
        return true;
    }

    @Override
    public void shareBitmap(Context activity, ImageShareInfo shareInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1776")) {
            ipChange.ipc$dispatch("1776", new Object[]{this, activity, shareInfo});
        } else {
            // Only text is sent by this plugin, so every image path reports failure through the
            // callback instead of throwing.
            notifyShareFailure(new NotSupportShareInfoException());
        }
    }

    @Override
    public boolean isSupportShareRemoteImageUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1692")) {
            return ((Boolean) ipChange.ipc$dispatch("1692", new Object[]{this})).booleanValue();
        }
        return true;
    }

    @Override
    public void shareLocalImage(Context activity, ImageShareInfo shareInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2035")) {
            ipChange.ipc$dispatch("2035", new Object[]{this, activity, shareInfo});
        } else {
            notifyShareFailure(new NotSupportShareInfoException());
        }
    }

    @Override
    public void shareRemoteImage(Context activity, ImageShareInfo shareInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2188")) {
            ipChange.ipc$dispatch("2188", new Object[]{this, activity, shareInfo});
        } else {
            notifyShareFailure(new NotSupportShareInfoException());
        }
    }

    @Override
    public void shareWebpage(Context activity, WebpageShareInfo shareInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2618")) {
            ipChange.ipc$dispatch("2618", new Object[]{this, activity, shareInfo});
            return;
        }
        try {
            // The description and the URL are joined with one space; for example, description "Hi"
            // and url "X" give "Hi X". A null description becomes the text "null" through
            // concatenation, while a null shareInfo throws here and is reported by the catch
            // below.
            String messageBody = shareInfo.description + " " + shareInfo.url;
            // Telephony.Sms.getDefaultSmsPackage exists only from API level 19, so level 18 and
            // below fall back to the smsto: intent.
            if (Build.VERSION.SDK_INT > 18) {
                shareViaDefaultSms(activity, messageBody);
            } else {
                sendSmsBody(activity, messageBody);
            }
        } catch (Exception e) {
            // Each helper catches and reports its own launch errors, so this catch mainly covers
            // building the message text.
            notifyShareFailure(e);
        }
    }

    /**
     * The NewApi lint warning for Telephony.Sms is suppressed because shareWebpage calls this only
     * above API level 18.
     */
    @SuppressLint("NewApi")
    public final void shareViaDefaultSms(Context activity, String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2472")) {
            ipChange.ipc$dispatch("2472", new Object[]{this, activity, message});
            return;
        }
        try {
            // This may be null when no default SMS app is set; the intent is then left without a
            // package, and any app that handles text/plain ACTION_SEND may receive it.
            String myPackage = Telephony.Sms.getDefaultSmsPackage(activity);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, message);
            if (myPackage != null) {
                i.setPackage(myPackage);
            }
            // With no matching activity, startActivity throws ActivityNotFoundException, which the
            // catch reports. Success here means an activity was started, not that a message was
            // sent.
            activity.startActivity(i);
            notifyShareSuccess();
        } catch (Exception e) {
            notifyShareFailure(e);
        }
    }

    public final void sendSmsBody(Context activity, String messageBody) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2397")) {
            ipChange.ipc$dispatch("2397", new Object[]{this, activity, messageBody});
            return;
        }
        // An smsto: URI with no number opens a composer with an empty recipient. The text travels
        // in the sms_body extra, which SMS apps read as the prefilled body.
        Uri uri = Uri.parse("smsto:");
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", messageBody);
        try {
            // As in shareViaDefaultSms, success is reported as soon as the composer opens.
            activity.startActivity(it);
            notifyShareSuccess();
        } catch (Exception e) {
            notifyShareFailure(e);
        }
    }
}
