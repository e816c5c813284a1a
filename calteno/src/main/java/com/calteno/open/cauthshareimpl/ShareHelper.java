/*
 * Routes share requests to CShareService and wraps the caller's IShareListener so that share
 * start, success, cancel and failure are also logged through TrackerLogger2, and a share start
 * triggers the "share" task in ITaskService. The share overloads build or reuse a
 * ShareListenerWrapper, attach the optional ShareMenuContext, then hand off; the wrapper carries
 * shareInfo and the menu context into onShareStart. Helper methods map plugin keys to channel
 * names, add share_to and track_id parameters to share URLs when ShareAguaManager allows it for
 * that URL, render share info for logs, and unregister and clean plugins when a lifecycle owner is
 * destroyed.
 */
package com.calteno.open.cauthshareimpl;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.authshareframework.share.ShareFrameworkService;
import com.calteno.open.authshareframework.share.data.BaseShareInfo;
import com.calteno.open.authshareframework.share.data.ImageShareInfo;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.IShareListener;
import com.calteno.open.authshareframework.share.plugin.ISharePlugin;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.lifecycle.ContextLifecycleObserver;
import com.calteno.open.seer.service.SeerParamsUtils;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.task.ITaskService;

import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.TrackerLogger2;
import unnamed.LifecycleDispatch;
import unnamed.Logger4;
import unnamed.ResourceUtils;

public class ShareHelper {

    /**
     * Checked at the start of each public static method here: when AndroidInstantRuntime.support
     * reports the method's key, the arguments go to ipc$dispatch and its result replaces the body
     * below.
     */
    private static transient IpChange $ipChange;

    /**
     * No instances; the class only holds static helpers and the nested wrapper.
     */
    private ShareHelper() {
    }

    /**
     * Always returns a new wrapper, even when shareListener is already a ShareListenerWrapper; the
     * five-argument share reuses an existing wrapper instead of calling this. Both arguments may
     * be null, and a null listener only suppresses forwarding, while logging and the task trigger
     * still run.
     */
    public static ShareListenerWrapper createShareListenerWrapper(@Nullable BaseShareInfo baseShareInfo, @Nullable IShareListener shareListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8789")) {
            return (ShareListenerWrapper) ipChange.ipc$dispatch("8789", new Object[]{baseShareInfo, shareListener});
        }
        return new ShareListenerWrapper(baseShareInfo, shareListener);
    }

    /**
     * Returns shareUrl unchanged when ShareAguaManager.enableAddShareParams rejects it. Otherwise
     * share_to is written only if getChannelName knows pluginKey, while track_id from
     * SeerParamsUtils is written in every case. Example: pluginKey "copy_plugin" gives
     * share_to=copy_url plus track_id; an unknown or null key gives only track_id.
     */
    @NonNull
    public static String addCommonParamsToShareUrl(@NonNull String shareUrl, @Nullable String pluginKey) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8663")) {
            return (String) ipChange.ipc$dispatch("8663", new Object[]{shareUrl, pluginKey});
        }
        if (!ShareAguaManager.enableAddShareParams(shareUrl)) {
            return shareUrl;
        }
        String channelName = getChannelName(pluginKey);
        String newUrl = shareUrl;
        if (channelName != null) {
            newUrl = URLUtil.setParam(shareUrl, "share_to", channelName);
        }
        return URLUtil.setParam(newUrl, "track_id", SeerParamsUtils.getTrackId());
    }

    /**
     * Same gating and channel lookup as addCommonParamsToShareUrl, but both parameters go through
     * URLUtil.addParamIfAbsent instead of setParam.
     */
    @NonNull
    public static String addCommonParamsToShareUrlIfAbsent(@NonNull String shareUrl, @Nullable String pluginKey) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8771")) {
            return (String) ipChange.ipc$dispatch("8771", new Object[]{shareUrl, pluginKey});
        }
        if (!ShareAguaManager.enableAddShareParams(shareUrl)) {
            return shareUrl;
        }
        String channelName = getChannelName(pluginKey);
        String newUrl = shareUrl;
        if (channelName != null) {
            newUrl = URLUtil.addParamIfAbsent(shareUrl, "share_to", channelName);
        }
        return URLUtil.addParamIfAbsent(newUrl, "track_id", SeerParamsUtils.getTrackId());
    }

    /**
     * 把分享插件的 key 转换成统一的 channel 名字
     */
    @Nullable
    public static String getChannelName(@Nullable String pluginKey) {
        IpChange ipChange = $ipChange;
        // Selector for the second stage: 0 to 5 name a known key and 65535 marks any other key;
        // every switch branch assigns it, so the initial 0 is not what a non-null key ends up
        // with.
        char c = 0;
        if (AndroidInstantRuntime.support(ipChange, "8844")) {
            return (String) ipChange.ipc$dispatch("8844", new Object[]{pluginKey});
        } else if (pluginKey == null) {
            return null;
        } else {
            // Two stages: the string switch turns the key into a selector, and the if chain below
            // turns the selector into the channel name. Matching uses String.equals, so it is
            // exact and case-sensitive.
            switch (pluginKey) {
                case "wechat_moment_share_plugin":
                    c = 0;
                    break;
                case "qq_share_plugin":
                    c = 1;
                    break;
                case "wechat_share_plugin":
                    c = 2;
                    break;
                case "copy_plugin":
                    c = 3;
                    break;
                case "qzone_share_plugin":
                    c = 4;
                    break;
                case "weibo_share_plugin":
                    c = 5;
                    break;
                default:
                    c = 65535;
                    break;
            }
            if (c == 0) {
                return "wechat_timeline";
            }
            if (c == 1) {
                return "qq";
            }
            if (c == 2) {
                return "wechat";
            }
            if (c == 3) {
                return "copy_url";
            }
            if (c == 4) {
                return "qq_zone";
            }
            // Reached only with selector 5 or 65535; anything but 5 is an unknown key and yields
            // null, which the URL helpers treat as no share_to parameter.
            if (c != 5) {
                return null;
            }
            return "weibo";
        }
    }

    /**
     * Does nothing when owner is null. Otherwise binds a ContextLifecycleObserver to owner so
     * that, on destroy, each plugin in sharePluginList is unregistered from ShareFrameworkService
     * by its pluginKey and then cleaned. The list reference is captured, so its contents are read
     * at destroy time, not when clear is called.
     */
    public static void clear(@Nullable LifecycleOwner owner, List<ISharePlugin> sharePluginList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8784")) {
            ipChange.ipc$dispatch("8784", new Object[]{owner, sharePluginList});
        } else if (owner != null) {
            // 页面销毁时注销并清理分享插件
            new ContextLifecycleObserver().setCallback(new DefaultLifecycleObserver() {

                private static transient IpChange $ipChange;

                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "7940")) {
                        ipChange.ipc$dispatch("7940", new Object[]{this, owner});
                        return;
                    }
                    // The lifecycle event is forwarded before any plugin is removed.
                    LifecycleDispatch.dispatchDestroy(this, owner);
                    // When CollectionUtils3 reports the list empty, no plugin is touched.
                    if (!CollectionUtils3.isCollectionEmpty(sharePluginList)) {
                        for (ISharePlugin sharePlugin : sharePluginList) {
                            // For each plugin, unregistering by key comes before clean;
                            // getPluginInfo() must return non-null or this line throws.
                            ShareFrameworkService.getInstance().unRegisterPlugin(sharePlugin.getPluginInfo().pluginKey);
                            sharePlugin.clean();
                        }
                    }
                }

                // The remaining callbacks only forward to LifecycleDispatch and do no share
                // cleanup.
                @Override
                public void onCreate(LifecycleOwner owner) {
                    LifecycleDispatch.dispatchCreate(this, owner);
                }

                @Override
                public void onPause(LifecycleOwner owner) {
                    LifecycleDispatch.dispatchPause(this, owner);
                }

                @Override
                public void onResume(LifecycleOwner owner) {
                    LifecycleDispatch.dispatchResume(this, owner);
                }

                @Override
                public void onStart(LifecycleOwner owner) {
                    LifecycleDispatch.dispatchStart(this, owner);
                }

                @Override
                public void onStop(LifecycleOwner owner) {
                    LifecycleDispatch.dispatchStop(this, owner);
                }
            }).bindToLifecycle(owner);
        }
    }

    /**
     * Shares without a ShareMenuContext. If shareListener is already a wrapper, the overload below
     * resets its menu context to null.
     */
    public static void share(@NonNull Activity activity, String pluginKey, BaseShareInfo shareInfo, IShareListener shareListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8934")) {
            ipChange.ipc$dispatch("8934", new Object[]{activity, pluginKey, shareInfo, shareListener});
            return;
        }
        share(activity, pluginKey, shareInfo, shareListener, null);
    }

    /**
     * Builds the text logged by onShareStart. Null gives an empty string; otherwise content_id and
     * content_title from bizArgs come first, then the label and a type-specific rendering.
     * Example: an ImageShareInfo with url "u", localPath null and null bizArgs gives the label
     * followed by ImageShareInfo{url='u', localPath='null'}.
     */
    public static String toString(@Nullable BaseShareInfo shareInfo) {
        String shareInfoString;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9270")) {
            return (String) ipChange.ipc$dispatch("9270", new Object[]{shareInfo});
        } else if (shareInfo == null) {
            return "";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            if (shareInfo.bizArgs != null) {
                stringBuilder.append("content_id=");
                // A missing entry appends the text null, because StringBuilder.append writes null
                // references that way.
                stringBuilder.append(shareInfo.bizArgs.get("content_id"));
                stringBuilder.append(",");
                stringBuilder.append("content_title=");
                stringBuilder.append(shareInfo.bizArgs.get("content_title"));
                stringBuilder.append(",");
            }
            // PageShareInfoWrapper is tested first and uses its own toString; any type other than
            // the three listed renders as an empty string after the label.
            if (shareInfo instanceof PageShareInfoWrapper) {
                shareInfoString = shareInfo.toString();
            } else if (shareInfo instanceof WebpageShareInfo) {
                WebpageShareInfo webpageShareInfo = (WebpageShareInfo) shareInfo;
                shareInfoString = "WebpageShareInfo{url='" + webpageShareInfo.url + "', title='" + webpageShareInfo.title + "', description='" + webpageShareInfo.description + "', thumbUrl='" + webpageShareInfo.thumbUrl + "'}";
            } else if (shareInfo instanceof ImageShareInfo) {
                ImageShareInfo imageShareInfo = (ImageShareInfo) shareInfo;
                shareInfoString = "ImageShareInfo{url='" + imageShareInfo.url + "', localPath='" + imageShareInfo.localPath + "'}";
            } else {
                shareInfoString = "";
            }
            stringBuilder.append("分享信息是:");
            stringBuilder.append(shareInfoString);
            return stringBuilder.toString();
        }
    }

    /**
     * Reuses shareListener when it is already a ShareListenerWrapper, so wrappers are not nested
     * and each event is logged once; otherwise wraps it with shareInfo. A reused wrapper keeps the
     * shareInfo it was built with, not the one passed here.
     */
    public static void share(@NonNull Activity activity, String pluginKey, BaseShareInfo shareInfo, IShareListener shareListener, @Nullable ShareMenuContext shareMenuContext) {
        ShareListenerWrapper shareListenerWrapper;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9066")) {
            ipChange.ipc$dispatch("9066", new Object[]{activity, pluginKey, shareInfo, shareListener, shareMenuContext});
            return;
        }
        if (shareListener instanceof ShareListenerWrapper) {
            shareListenerWrapper = (ShareListenerWrapper) shareListener;
        } else {
            shareListenerWrapper = createShareListenerWrapper(shareInfo, shareListener);
        }
        // Set before handing off to CShareService.share, since onShareStart reads this field for
        // the task arguments; this overwrites any context already on a reused wrapper, including
        // with null.
        shareListenerWrapper.setShareMenuContext(shareMenuContext);
        CShareService.share(activity, pluginKey, shareInfo, shareListenerWrapper);
    }

    /**
     * Decorator around an optional IShareListener: each callback forwards to listener when it is
     * non-null, then adds its own side effect such as logging, a toast or the task trigger.
     * shareInfo is fixed at construction; listener and shareMenuContext can be replaced later
     * through the setters.
     */
    public static class ShareListenerWrapper implements IShareListener {
        private static transient IpChange $ipChange;
        @Nullable
        public IShareListener listener;
        @Nullable
        public ShareMenuContext shareMenuContext;

        public void setShareMenuContext(@Nullable ShareMenuContext shareMenuContext2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "8429")) {
                ipChange.ipc$dispatch("8429", new Object[]{this, shareMenuContext2});
                return;
            }
            this.shareMenuContext = shareMenuContext2;
        }

        public void setShareListener(@Nullable IShareListener shareListener) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "8352")) {
                ipChange.ipc$dispatch("8352", new Object[]{this, shareListener});
                return;
            }
            this.listener = shareListener;
        }

        /**
         * Read only by onShareStart, for the log line and the task arguments.
         */
        @Nullable
        public final BaseShareInfo shareInfo;

        /**
         * Forwards first, then logs an error record with code -1 and the exception text from
         * Logger4; the log runs even without a listener.
         */
        @Override
        public void onShareFailure(String pluginKey, Exception e) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "8180")) {
                ipChange.ipc$dispatch("8180", new Object[]{this, pluginKey, e});
                return;
            }
            IShareListener iShareListener = this.listener;
            if (iShareListener != null) {
                iShareListener.onShareFailure(pluginKey, e);
            }
            TrackerLogger2.error("share", "share").errorCode("-1").message("share failure: " + Logger4.exceptionToString(e)).commit();
        }

        public ShareListenerWrapper(@Nullable BaseShareInfo shareInfo2, @Nullable IShareListener shareListener) {
            this.shareInfo = shareInfo2;
            this.listener = shareListener;
        }

        /**
         * Forwards, then logs an info record; no task is triggered on cancel.
         */
        @Override
        public void onShareCancel(String pluginKey) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "8066")) {
                ipChange.ipc$dispatch("8066", new Object[]{this, pluginKey});
                return;
            }
            IShareListener iShareListener = this.listener;
            if (iShareListener != null) {
                iShareListener.onShareCancel(pluginKey);
            }
            TrackerLogger2.info("share", "share").message("share cancel").commit();
        }

        @Override
        public void onShareSuccess(String pluginKey) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "8288")) {
                ipChange.ipc$dispatch("8288", new Object[]{this, pluginKey});
                return;
            }
            // The toast is shown before forwarding and for the copy plugin only; other keys get no
            // toast here.
            if ("copy_plugin".equals(pluginKey)) {
                ToastManager.getInstance().showText(ResourceUtils.getString3(R.string.share_copy_success), 0);
            }
            IShareListener iShareListener = this.listener;
            if (iShareListener != null) {
                iShareListener.onShareSuccess(pluginKey);
            }
            TrackerLogger2.info("share", "share").message("share success").commit();
        }

        @Override
        public void onShareStart(@NonNull String pluginKey) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "8217")) {
                ipChange.ipc$dispatch("8217", new Object[]{this, pluginKey});
                return;
            }
            IShareListener iShareListener = this.listener;
            if (iShareListener != null) {
                iShareListener.onShareStart(pluginKey);
            }
            // Logged after forwarding; the message embeds ShareHelper.toString of shareInfo.
            TrackerLogger2.info("share", "share").message("share start, pluginKey: " + pluginKey + " ," + ShareHelper.toString(this.shareInfo)).commit();
            // The task service is looked up on every start and may be absent, in which case only
            // forwarding and logging happen. The task receives pluginKey, shareInfo and
            // shareMenuContext in that order, and the last two may be null.
            ITaskService taskService = ServiceManager.INSTANCE.getService(ITaskService.class);
            if (taskService != null) {
                taskService.triggerTask("share", new Object[]{pluginKey, this.shareInfo, this.shareMenuContext});
            }
        }

        /**
         * Progress is only forwarded; unlike the other callbacks nothing is logged.
         */
        @Override
        public void onImageDownloadProgress(long current, long total) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "8038")) {
                ipChange.ipc$dispatch("8038", new Object[]{this, Long.valueOf(current), Long.valueOf(total)});
                return;
            }
            IShareListener iShareListener = this.listener;
            if (iShareListener != null) {
                iShareListener.onImageDownloadProgress(current, total);
            }
        }
    }
}
