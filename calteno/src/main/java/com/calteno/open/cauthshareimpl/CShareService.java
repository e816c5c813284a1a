/*
 * Starts a share through the shared ShareFrameworkService and ties cleanup of that channel's
 * plugin to the activity's lifecycle. Before dispatch, a webpage share without a thumbnail URL
 * gets the default share thumbnail resource. When the activity is destroyed, the channel's plugin,
 * if any, has clean() called.
 */
package com.calteno.open.cauthshareimpl;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.authshareframework.share.ShareFrameworkService;
import com.calteno.open.authshareframework.share.data.BaseShareInfo;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.IShareListener;
import com.calteno.open.authshareframework.share.plugin.ISharePlugin;
import com.calteno.open.framework.lifecycle.ContextLifecycleObserver;

import unnamed.StringUtils5;

public class CShareService {

    public static void share(final Activity context,
                             final String shareChannel,
                             @NonNull BaseShareInfo shareInfo,
                             final IShareListener shareListener) {
        // This changes the caller's shareInfo in place; a non-empty thumbUrl leaves thumbResId
        // untouched.
        if (shareInfo instanceof WebpageShareInfo
                && StringUtils5.isEmpty(((WebpageShareInfo) shareInfo).thumbUrl)) {
            ((WebpageShareInfo) shareInfo).thumbResId = R.drawable.share_default_thumb;
        }

        ShareFrameworkService.getInstance().share(context, shareChannel, shareInfo, shareListener);
        final ISharePlugin sharePlugin = ShareFrameworkService.getInstance().getPlugin(shareChannel);
        // The observer is bound to the activity, so cleanup runs when the activity is destroyed,
        // not when the share completes.
        new ContextLifecycleObserver().setCallback(new ContextLifecycleObserver.IContextLifecycleCallback() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                if (sharePlugin != null) {
                    sharePlugin.clean();
                }
            }
        }).bindToLifecycle(context);
    }
}
