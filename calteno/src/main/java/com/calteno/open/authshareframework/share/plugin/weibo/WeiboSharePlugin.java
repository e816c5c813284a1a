/*
 * Shares text, webpages and bitmaps to Weibo through the WeiboAPIManager singleton. The API is
 * registered in the constructor with the context from AppContextHolder2.getContext(), and again in
 * initializeApi with the Activity, which is also saved in activity and handed to every
 * shareMessage call. Each share method checks isWbApiRegistered, then packs text and image objects
 * into a WeiboMultiMessage. onActivityResult forwards the result Intent to handleResultIntent,
 * whose SDK callback goes through the static report helpers to the base success, failure and
 * cancel notifications. clean only drops the saved activity.
 */
package com.calteno.open.authshareframework.share.plugin.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.authshareframework.WeiboAPIManager;
import com.calteno.open.authshareframework.share.data.ImageShareInfo;
import com.calteno.open.authshareframework.share.data.TextShareInfo;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.BaseSharePlugin;

import unnamed.AppContextHolder2;
import unnamed.ResourceIds8;
import unnamed.ResourceIds9;
import unnamed.ResourceUtils;
import unnamed.StringUtils3;

/**
 * 微博分享插件
 */
public class WeiboSharePlugin extends BaseSharePlugin {
    /**
     * Static hook checked at the start of each method. When AndroidInstantRuntime.support accepts
     * the key, ipc$dispatch gets this and the arguments and the body is skipped.
     */
    private static transient IpChange $ipChange;

    public static final String PLUGIN_KEY = "weibo_share_plugin";

    /**
     * Checked by checkCustomCriteriaBeforeShare, where null or "" throws. It is passed with
     * redirectUrl and scope to both registerApp calls.
     */
    public String appKey;

    public String redirectUrl;

    /**
     * Null when the two-argument constructor is used.
     */
    public String scope;

    /**
     * Set only in initializeApi and cleared in clean. Each share method passes it to shareMessage,
     * so a share before initializeApi or after clean passes null there.
     */
    @Nullable
    public Activity activity;

    public WeiboSharePlugin(String appKey, String redirectUrl) {
        // Delegates with a null scope.
        this(appKey, redirectUrl, null);
    }

    /**
     * Registration runs here with the context from AppContextHolder2.getContext(), independent of
     * any Activity, and its result is ignored. initializeApi registers again with the same
     * credentials.
     */
    public WeiboSharePlugin(String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
        // 注册微博API
        WeiboAPIManager.getInstance().registerApp(AppContextHolder2.getContext(), appKey, redirectUrl, scope);
    }

    @Override
    public void checkCustomCriteriaBeforeShare() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2197")) {
            change.ipc$dispatch("2197", new Object[]{this});
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, and either one throws.
        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("AppKey is empty");
        }
    }

    @Override
    public void clean() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2292")) {
            change.ipc$dispatch("2292", new Object[]{this});
            return;
        }
        // Base cleanup runs first, then the Activity reference is dropped. Unlike the WeChat
        // plugin, nothing here releases the Weibo API singleton.
        super.clean();
        activity = null;
    }

    @Override
    public PluginInfo getPluginInfo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2488")) {
            return (PluginInfo) change.ipc$dispatch("2488", new Object[]{this});
        }
        // Built once while mPluginInfo is null, then returned cached. The name and icon come from
        // ResourceIds9 and ResourceIds8.
        if (mPluginInfo == null) {
            mPluginInfo = new PluginInfo();
            mPluginInfo.pluginKey = PLUGIN_KEY;
            mPluginInfo.name = ResourceUtils.getString3(ResourceIds9.authshareframework_weibo_plugin_name);
            mPluginInfo.iconResource = ResourceIds8.ic_authshareframework_weibo;
        }
        return mPluginInfo;
    }

    /**
     * The Activity is saved before registerApp runs, so the share methods get it even when
     * registration returns false. The returned flag is registerApp's result.
     */
    @Override
    public boolean initializeApi(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3010")) {
            return (Boolean) change.ipc$dispatch("3010", new Object[]{this, activity});
        }
        // 分享时使用
        this.activity = activity;
        // 注册微博API
        return WeiboAPIManager.getInstance().registerApp(activity, appKey, redirectUrl, scope);
    }

    @Override
    public boolean isAppInstalled(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3054")) {
            return (Boolean) change.ipc$dispatch("3054", new Object[]{this, context});
        }
        return WeiboAPIManager.getInstance().isWbAppInstalled(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3304")) {
            change.ipc$dispatch("3304", new Object[]{this, requestCode, resultCode, data});
            return;
        }
        // Base handling runs first. Every result Intent then goes to handleResultIntent whatever
        // the requestCode or resultCode, and the SDK's doResultIntent decides what it means.
        super.onActivityResult(requestCode, resultCode, data);
        handleResultIntent(data);
    }

    /**
     * 处理分享结果Intent
     * @param intent intent
     */
    public final void handleResultIntent(Intent intent) {
        // The same registration check as the share paths applies. If it fails, a failure is
        // reported and the Intent is not parsed.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2364")) {
            change.ipc$dispatch("2364", new Object[]{this, intent});
            return;
        }
        if (!WeiboAPIManager.getInstance().isWbApiRegistered()) {
            notifyShareFailure(new Exception("WBAPI has not been registered"));
            return;
        }
        // doResultIntent receives an anonymous WbShareCallback. Each of its three methods calls
        // one static report helper with the outer plugin instance.
        WeiboAPIManager.getInstance().getWbApi().doResultIntent(intent, new WbShareCallback() {
            // The anonymous class has its own hook, separate from the plugin's, used the same way
            // for its callback methods.
            private static transient IpChange $ipChange;

            @Override
            public void onComplete() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1932")) {
                    change.ipc$dispatch("1932", new Object[]{this});
                    return;
                }
                reportSuccess(WeiboSharePlugin.this);
            }

            @Override
            public void onError(UiError uiError) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "2022")) {
                    change.ipc$dispatch("2022", new Object[]{this, uiError});
                    return;
                }
                // uiError must be non-null. With errorCode 1, errorMessage "a" and errorDetail
                // "b", the message is "errorCode: 1 , errorMessage: a , errorDetail: b".
                reportFailure(WeiboSharePlugin.this, new Exception("errorCode: " +
                        uiError.errorCode + " , errorMsg: " +
                        uiError.errorMessage +
                        " , errorDetail: " + uiError.errorDetail));
            }

            @Override
            public void onCancel() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1858")) {
                    change.ipc$dispatch("1858", new Object[]{this});
                    return;
                }
                reportCancel(WeiboSharePlugin.this);
            }
        });
    }

    // success
    public static void reportSuccess(WeiboSharePlugin plugin) {
        // Each report helper dereferences plugin directly, so it must be non-null, and forwards to
        // the matching base notification.
        plugin.notifyShareSuccess();
    }

    // error
    public static void reportFailure(WeiboSharePlugin plugin, Exception e) {
        plugin.notifyShareFailure(e);
    }

    // cancel
    public static void reportCancel(WeiboSharePlugin plugin) {
        plugin.notifyShareCancel();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Share相关回调
    ///////////////////////////////////////////////////////////////////////////

    // 文字
    @Override
    public void shareText(Context context, TextShareInfo textShareInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3643")) {
            change.ipc$dispatch("3643", new Object[]{this, context, textShareInfo});
            return;
        }
        if (!WeiboAPIManager.getInstance().isWbApiRegistered()) {
            notifyShareFailure(new Exception("WBAPI has not been registered"));
            return;
        }
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = buildTextObject(textShareInfo);
        // The context argument is unused; the stored activity is what shareMessage receives.
        WeiboAPIManager.getInstance().getWbApi().shareMessage(activity,weiboMessage,false);
    }

    // 网页
    @Override
    public void shareWebpage(Context context, WebpageShareInfo webpageShareInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3650")) {
            change.ipc$dispatch("3650", new Object[]{this, context, webpageShareInfo});
            return;
        }
        if (!WeiboAPIManager.getInstance().isWbApiRegistered()) {
            notifyShareFailure(new Exception("WBAPI has not been registered"));
            return;
        }
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // thumbBitmap is wrapped without a check, so the message always carries an image object
        // even when the bitmap is null.
        weiboMessage.imageObject = buildImageObject(webpageShareInfo.thumbBitmap);
        // The text joins the title with a non-empty description and url, each after one space:
        // title "T", description "D" and url "u" give "T D u". A null title becomes the string
        // "null" once anything is appended.
        String content = webpageShareInfo.title;
        if (StringUtils3.isNotEmpty(webpageShareInfo.description)) {
            content = content + " " + webpageShareInfo.description;
        }
        if (StringUtils3.isNotEmpty(webpageShareInfo.url)) {
            content = content + " " + webpageShareInfo.url;
        }
        weiboMessage.textObject = buildTextObject(new TextShareInfo(content));
        WeiboAPIManager.getInstance().getWbApi().shareMessage(activity,weiboMessage,false);
    }

    // 本地图片
    @Override
    public void shareLocalImage(Context context, ImageShareInfo imageShareInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3480")) {
            change.ipc$dispatch("3480", new Object[]{this, context, imageShareInfo});
            return;
        }
        // Registration is checked here and again in shareBitmap.
        if (!WeiboAPIManager.getInstance().isWbApiRegistered()) {
            notifyShareFailure(new Exception("WBAPI has not been registered"));
            return;
        }
        try {
            // decodeFile returns null for a file it cannot decode rather than throwing, and that
            // null is stored and passed to shareBitmap. The catch turns any exception from
            // decoding or sharing into a failure notification.
            Bitmap bitmap = BitmapFactory.decodeFile(imageShareInfo.localPath);
            imageShareInfo.bitmap = bitmap;
            shareBitmap(context, imageShareInfo);
        } catch (Exception e) {
            notifyShareFailure(e);
        }
    }

    // 图片
    @Override
    public void shareBitmap(Context context, ImageShareInfo imageShareInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3394")) {
            change.ipc$dispatch("3394", new Object[]{this, context, imageShareInfo});
            return;
        }
        if (!WeiboAPIManager.getInstance().isWbApiRegistered()) {
            notifyShareFailure(new Exception("WBAPI has not been registered"));
            return;
        }
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Only an image object is set, so bitmap shares carry no text.
        weiboMessage.imageObject = buildImageObject(imageShareInfo.bitmap);
        WeiboAPIManager.getInstance().getWbApi().shareMessage(activity,weiboMessage,false);
    }

    // 远程图片
    @Override
    public void shareRemoteImage(Context context, ImageShareInfo imageShareInfo) {
        // Nothing is sent and no notification is made. isSupportShareRemoteImageUrl returns false
        // to match.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3638")) {
            change.ipc$dispatch("3638", new Object[]{this, context, imageShareInfo});
        }
    }

    /**
     * 构造微博ImageObject
     * @param bitmap 位图
     * @return wb imageObj
     */
    public final ImageObject buildImageObject(Bitmap bitmap){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2433")) {
            return (ImageObject) change.ipc$dispatch("2433", new Object[]{this, bitmap});
        }
        // setImageData receives the bitmap as given; no null or size check happens here.
        ImageObject imageObject = new ImageObject();
        imageObject.setImageData(bitmap);
        return imageObject;
    }

    /**
     * 构造微博TextObject
     * @param textShareInfo text
     * @return wb textObj
     */
    public final TextObject buildTextObject(TextShareInfo textShareInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2605")) {
            return (TextObject) change.ipc$dispatch("2605", new Object[]{this, textShareInfo});
        }
        // textShareInfo must be non-null. Its content is copied as is, with no length limit
        // applied.
        TextObject textObject = new TextObject();
        textObject.text = textShareInfo.content;
        return textObject;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 分享限制相关
    ///////////////////////////////////////////////////////////////////////////

    // 本体图片限制1MB(1048576字节)
    @Override
    public int getImageMaxSize() {
        // These limit getters only return fixed numbers; nothing in this class checks shares
        // against them.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2379")) {
            return (Integer) change.ipc$dispatch("2379", new Object[]{this});
        }
        return 1024 * 1024;
    }

    @Override
    public boolean isSupportShareBitmap() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3150")) {
            return (Boolean) change.ipc$dispatch("3150", new Object[]{this});
        }
        // True matches shareBitmap, which sends the bitmap in a WeiboMultiMessage.
        return true;
    }

    @Override
    public boolean isSupportShareRemoteImageUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3215")) {
            return (Boolean) change.ipc$dispatch("3215", new Object[]{this});
        }
        return false;
    }

    // 网页title最大200
    @Override
    public int getWebpageTitleMaxLength() {
        // This and getWebpageDescMaxLength override the Length getters, while the WeChat plugin
        // overrides the Size getters for title and description, so each platform limits a
        // different base value. Here 100 * 2 = 200.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2900")) {
            return (Integer) change.ipc$dispatch("2900", new Object[]{this});
        }
        return 100 * 2;
    }

    // 网页thumb大小限制1MB(1048576字节)
    @Override
    public int getWebpageThumbMaxSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2854")) {
            return (Integer) change.ipc$dispatch("2854", new Object[]{this});
        }
        return 1024 * 1024;
    }

    // 网页description最大200
    @Override
    public int getWebpageDescMaxLength() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2759")) {
            return (Integer) change.ipc$dispatch("2759", new Object[]{this});
        }
        return 100 * 2;
    }
}
