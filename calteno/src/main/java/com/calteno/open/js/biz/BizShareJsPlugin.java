/*
 * Handles the page's "share" call by parsing a Share from the string that getPageUrl returns,
 * checking it, and then choosing a path. With no platform named, the share goes to jsShare or to a
 * share menu panel. With a platform named, the plugin is looked up, its app must be installed, it
 * is registered, and then the share goes to jsShare or through buildShareInfo to ShareHelper.
 * Image shares are checked against a length limit read from remote config and downloaded before
 * sharing. The listener from buildShareListener reports the outcome back to the page through
 * context.success.
 */
package com.calteno.open.js.biz;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.load.engine.GlideException;
import com.calteno.open.authshareframework.share.ShareFrameworkService;
import com.calteno.open.authshareframework.share.data.BaseShareInfo;
import com.calteno.open.authshareframework.share.data.ImageShareInfo;
import com.calteno.open.authshareframework.share.plugin.BaseShareListenerAdapter;
import com.calteno.open.authshareframework.share.plugin.IShareListener;
import com.calteno.open.authshareframework.share.plugin.ISharePlugin;
import com.calteno.open.cauthshareimpl.ShareHelper;
import com.calteno.open.cauthshareimpl.ShareMenuPanel;
import com.calteno.open.cauthshareimpl.SharePluginFactoryImpl;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.js.pojo.Share;

import org.json.JSONObject;

import unnamed.AguaManagerImpl;
import unnamed.AutoDisposeBinder;
import unnamed.BaseJsPlugin;
import unnamed.GlideUtil;
import unnamed.JsonUtils;
import unnamed.JsonUtils2;
import unnamed.Logger4;
import unnamed.AppContextHolder3;
import io.reactivex.rxjava3.core.Observable;
import unnamed.SaveImagePlugin;
import unnamed.StringUtils5;

/**
 * H5分享插件
 */
public class BizShareJsPlugin extends BaseJsPlugin {

    /**
     * When set, this takes over the actual share in both branches of handleShare, in place of the
     * built-in panel and the ShareHelper path.
     */
    @Nullable
    public IJsShare jsShare;
    /**
     * Rx subscriptions in handleShare are bound to this owner and disposed on its ON_DESTROY
     * event.
     */
    @NonNull
    public LifecycleOwner lifecycleOwner;

    public BizShareJsPlugin(@NonNull LifecycleOwner owner) {
        // With a null IJsShare, handleShare falls back to the built-in share panel or ShareHelper.
        this(owner, null);
    }

    public BizShareJsPlugin(@NonNull LifecycleOwner owner, @Nullable IJsShare jsShare) {
        this.jsShare = jsShare;
        this.lifecycleOwner = owner;
    }

    /**
     * 实现该接口, 真正进行分享操作
     */
    public interface IJsShare {

        /**
         * The plugin is null when the page named no platform; otherwise it is already registered
         * and its app is installed.
         */
        void share(@Nullable ISharePlugin plugin, @NonNull Share share, @Nullable IShareListener listener);
    }

    /**
     * 获取JS插件类名
     * @return 插件类名
     */
    @NonNull
    @Override
    public String jsClassName() {
        // The same literal is the key that isImageSizeValid reads from the jsapi_config value, so
        // the two must be changed together.
        return "TOCShareJSBridge";
    }

    @VisibleForTesting
    public IShareListener buildShareListener(@NonNull final PluginContext context) {
        // Cancel and failure are reported through context.success with a failure Result, not
        // through context.fail, so the page receives all three outcomes on its success path.
        return new BaseShareListenerAdapter() {
            @Override
            public void onShareCancel(String pluginKey) {
                super.onShareCancel(pluginKey);
                context.success(Result.failure(0, "cancel", "").toJSONObject());
            }

            @Override
            public void onShareFailure(String pluginKey, Exception e) {
                super.onShareFailure(pluginKey, e);
                JSONObject jsonObject = new JSONObject();
                try {
                    // The code is 1 for SaveFailureException or GlideException and 2 for any other
                    // exception, and error_msg carries the full stack trace.
                    jsonObject.put("error_code", resolveErrorCode(e));
                    jsonObject.put("error_msg", Logger4.getStackTrace(e));
                } catch (Throwable t) {
                    // If a put throws, the failure is asserted, but whatever keys were already
                    // added are still sent below.
                    AssertUtil.failWith("buildShareListener:" + Logger4.getStackTrace(t));
                }
                context.success(Result.failure(0, "failure", jsonObject.toString()).toJSONObject());
            }

            @Override
            public void onShareSuccess(String pluginKey) {
                super.onShareSuccess(pluginKey);
                context.success(Result.success("success").toJSONObject());
            }
        };
    }

    @VisibleForTesting
    public Observable<BaseShareInfo> buildShareInfo(@NonNull FragmentActivity activity, @NonNull Share share) {
        // Link shares need no download and emit at once. Any shareType other than "link" or
        // "image" gives an empty Observable, so neither subscriber callback runs and the listener
        // reports nothing.
        if ("link".equals(share.shareType)) {
            return Observable.just(share.toWebpageShareInfo());
        } else if ("image".equals(share.shareType)) {
            final String imageSource = share.getImageSource();
            if (StringUtils5.isEmpty(imageSource)) {
                // This is a SaveFailureException, so resolveErrorCode turns it into error code 1.
                return Observable.error(new SaveFailureException("图片信息不能为null"));
            }

            // check size
            if (!isImageSizeValid(imageSource)) {
                return Observable.error(new SaveFailureException("分享图片数据过大"));
            }

            // 图片分享需要先下载
            return saveImage(activity, imageSource).map(localPath -> {
                final ImageShareInfo shareInfo = new ImageShareInfo();
                shareInfo.localPath = localPath;
                return shareInfo;
            });
        } else {
            return Observable.empty();
        }
    }

    @VisibleForTesting
    public Observable<String> saveImage(@NonNull Context context, @NonNull String src) {
        // Emits the local path that GlideUtil.downloadFile produces for the source; a
        // GlideException from here maps to error code 1.
        return GlideUtil.downloadFile(context, src);
    }

    public final int getPlatformType(@NonNull String platformName) {
        // Matching is exact and case-sensitive, so "weixin" falls to the default 0, which
        // getSharePlugin treats as no plugin.
        switch (platformName) {
            case "WEIXIN":
                return 1;
            case "WEIXIN_MOMENT":
                return 2;
            case "WEIBO":
                return 3;
            case "QQ":
                return 4;
            case "QQ_ZONE":
                return 5;
            default:
                return 0;
        }
    }

    @Override
    public boolean execute(@NonNull String methodName, @NonNull final PluginContext context) {
        // Only "share" is handled; false for any other name.
        if ("share".equals(methodName)) {
            handleShare(context);
            return true;
        }
        return false;
    }

    @Nullable
    @VisibleForTesting
    public ISharePlugin getSharePlugin(@NonNull Share share) {
        final int shareType = getPlatformType(share.sharePlatform);
        // An unknown platform name gives null, and handleShare then fails with an illegal-argument
        // result.
        if (shareType <= 0) {
            return null;
        }

        return new SharePluginFactoryImpl().getPlugin(shareType, 0);
    }

    @VisibleForTesting
    public void handleShare(@NonNull PluginContext context) {
        // A parse that returns null and a Share that fails isValid are both rejected before any UI
        // work starts.
        final Share share = JsonUtils.fromJson(context.getPageUrl(), Share.class);
        if (share == null || !share.isValid()) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }

        // A FragmentActivity is needed for the panel's fragment manager and as the context for the
        // image download.
        FragmentActivity activity = context.getContext() instanceof FragmentActivity ? (FragmentActivity) context.getContext() : null;
        if (null == activity) {
            context.fail(Result.failure("当前页面不符合弹出分享弹窗").toJSONObject());
            return;
        }

        // 构建分享（成功/取消/失败）监听器
        final IShareListener shareListener = buildShareListener(context);

        // 未指定明确的分享平台
        if (StringUtils5.isEmpty(share.sharePlatform)) {
            if (null != jsShare) {
                jsShare.share(null, share, shareListener);
            } else {
                showSharePanel(lifecycleOwner, activity, share, shareListener);
            }
            return;
        }

        // 指定了明确的分享平台
        final ISharePlugin plugin = getSharePlugin(share);
        if (null == plugin) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }

        // This is checked before registration, so a missing app leaves the framework service
        // unchanged and shows a toast as well as failing the call.
        if (!plugin.isAppInstalled(AppContextHolder3.getAppContext())) {
            context.fail(Result.failure("app not installed").toJSONObject());
            ToastManager.getInstance().showText("请先安装应用", Toast.LENGTH_SHORT);
            return;
        }

        // register plugin
        ShareFrameworkService.getInstance().registerPlugin(plugin);

        if (null != jsShare) {
            jsShare.share(plugin, share, shareListener);
        } else {
            // If the plugin info or its key is missing, nothing is shared and the listener is
            // never called.
            final String pluginKey = plugin.getPluginInfo() == null ? null : plugin.getPluginInfo().pluginKey;
            if (StringUtils5.isNotEmpty(pluginKey)) {
                buildShareInfo(activity, share)
                        .to(AutoDisposeBinder.bindOwner(lifecycleOwner, Lifecycle.Event.ON_DESTROY))
                        .subscribe(info -> {
                            ShareHelper.share(activity, pluginKey, info, shareListener);
                        }, e -> {
                            // A Throwable that is not an Exception is wrapped so that
                            // onShareFailure always receives an Exception.
                            if (e instanceof Exception) {
                                shareListener.onShareFailure(null, (Exception) e);
                            } else {
                                shareListener.onShareFailure(null, new Exception(e));
                            }
                        });
            }
        }
    }

    /**
     * 检查图片大小是否符合要求
     * @param imageSource 图片资源
     * @return 是否符合要求
     */
    public final boolean isImageSizeValid(@NonNull final String imageSource) {
        // A missing config value falls back to "{}", which parses to an object without the bridge
        // key, so the default limit applies.
        final JSONObject value = JsonUtils2.parseJsonObject(AguaManagerImpl.getInstance().getValue("jsapi_config", "{}"));
        final JSONObject jsShareBridge = value == null
                ? null : value.optJSONObject("TOCShareJSBridge");
        // The default is 10 * 1024 * 1024 = 10485760 characters. It applies when the config
        // has no "TOCShareJSBridge" object or that object lacks the limit key.
        long maxShareImageStringLength = 10 * 1024 * 1024; // 10M
        if (null != jsShareBridge) {
            // If the object exists but lacks this key, the default limit is kept.
            maxShareImageStringLength = jsShareBridge.optLong("maxShareImageStringLength", maxShareImageStringLength);
        }
        // The limit counts string characters, not bytes. With the default limit, a
        // 10485761-character source fails and a 10485760-character one passes.
        return imageSource.length() <= maxShareImageStringLength;
    }

    public final boolean isKnownShareError(@NonNull Exception e) {
        // These two types are the errors that come from validation or from the image download.
        return e instanceof SaveFailureException || e instanceof GlideException;
    }

    public final int resolveErrorCode(@NonNull final Exception e) {
        return isKnownShareError(e) ? 1 : 2;
    }

    @VisibleForTesting
    public void showSharePanel(@NonNull LifecycleOwner owner, @NonNull FragmentActivity activity, @NonNull Share share, @NonNull IShareListener shareListener) {
        // The share info is built first, and the panel is only shown once it has been emitted, so
        // an image is already downloaded when the panel opens.
        buildShareInfo(activity, share)
                .to(AutoDisposeBinder.bindOwner(owner, Lifecycle.Event.ON_DESTROY))
                .subscribe(info -> {
                    final ShareMenuPanel shareMenuPanel = new ShareMenuPanel(
                            owner,
                            activity,
                            info
                    );
                    // Image shares get an extra save-image entry, built from the same source that
                    // was downloaded.
                    if (info instanceof ImageShareInfo) {
                        final String imageSource = share.getImageSource();
                        if (StringUtils5.isNotEmpty(imageSource)) {
                            shareMenuPanel.insertPluginAtShareArea(new SaveImagePlugin(share.getImageSource()));
                        }
                    }
                    shareMenuPanel.setShareStatInfo(share.getModule(), share.getBizArgs());
                    shareMenuPanel.setShareListener(shareListener);
                    // The fixed tag names this panel's fragment in the activity's fragment
                    // manager.
                    shareMenuPanel.show(activity.getSupportFragmentManager(), ShareMenuPanel.class.getName() + "_share");
                }, e -> {
                    if (e instanceof Exception) {
                        shareListener.onShareFailure(null, (Exception) e);
                    } else {
                        shareListener.onShareFailure(null, new Exception(e));
                    }
                });
    }

    @VisibleForTesting
    public class SaveFailureException extends Exception {

        // default constructor
        public SaveFailureException() {
            super();
        }

        // custom message constructor
        public SaveFailureException(String message) {
            super(message);
        }

        // wraps the original exception as cause
        public SaveFailureException(Throwable throwable) {
            super(throwable);
        }
    }
}
