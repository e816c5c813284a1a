/*
 * Sends text, webpage and bitmap shares to WeChat through the WXAPIManager singleton, and chooses
 * the chat-session or timeline scene from toMoments. initializeApi registers the app with mAppId,
 * and each share path checks isWxApiRegistered first and reports a failure when it is false. A
 * share builds a WXMediaMessage, wraps it in a SendMessageToWX.Req with a transaction tag and
 * calls sendReq. onShareCallback maps a BaseResp code to the base success, cancel or failure
 * notification. Local images are decoded and routed through shareBitmap to sendImageMessage,
 * remote image URLs are not sent, and clean releases the shared API.
 */
package com.calteno.open.authshareframework.share.plugin.wechat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.authshareframework.WXAPIManager;
import com.calteno.open.authshareframework.share.data.ImageShareInfo;
import com.calteno.open.authshareframework.share.data.TextShareInfo;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.BaseSharePlugin;
import com.calteno.open.authshareframework.share.util.BitmapUtil;

import java.util.Locale;

import unnamed.DrawableIds7;
import unnamed.ResourceIds7;
import unnamed.TransactionUtils;
import unnamed.ResourceUtils;

/**
 * 微信分享插件
 */
public class WeChatSharePlugin extends BaseSharePlugin {
    /**
     * Static hook checked at the top of every method here. When AndroidInstantRuntime.support
     * accepts the method's key, ipc$dispatch receives this plus the arguments, the method body is
     * skipped, and any returned value is cast to the method's type.
     */
    private static transient IpChange $ipChange;

    public static final String PLUGIN_KEY = "wechat_share_plugin";

    /**
     * appId
     */
    public String mAppId;

    /**
     * 是否分享到朋友圈
     */
    public boolean toMoments = false;

    /**
     * Only stores appId. An empty value is caught later by checkCustomCriteriaBeforeShare, and
     * initializeApi hands it to registerApp.
     */
    public WeChatSharePlugin(String appId) {
        this.mAppId = appId;
    }

    @Override
    public void checkCustomCriteriaBeforeShare() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3107")) {
            change.ipc$dispatch("3107", new Object[]{this});
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so either one throws
        // IllegalArgumentException.
        if (TextUtils.isEmpty(mAppId)) {
            throw new IllegalArgumentException("AppId is empty");
        }
    }

    @Override
    public void clean() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3189")) {
            change.ipc$dispatch("3189", new Object[]{this});
            return;
        }
        // Base cleanup runs before the release. WXAPIManager.getInstance returns the one manager
        // that every method here reads, so releasing it affects the API all share paths use.
        super.clean();
        // 释放微信api
        WXAPIManager.getInstance().release();
    }

    @Override
    public PluginInfo getPluginInfo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3354")) {
            return (PluginInfo) change.ipc$dispatch("3354", new Object[]{this});
        }
        // Built once while mPluginInfo is null and returned cached on later calls. The moment
        // subclass overrides this method to store its own key.
        if (mPluginInfo == null) {
            mPluginInfo = new PluginInfo();
            mPluginInfo.pluginKey = PLUGIN_KEY;
            mPluginInfo.name = ResourceUtils.getString3(ResourceIds7.authshareframework_wechat_plugin_name);
            mPluginInfo.iconResource = DrawableIds7.ic_authshareframework_wechat;
        }
        return mPluginInfo;
    }

    @Override
    public boolean initializeApi(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3786")) {
            return (Boolean) change.ipc$dispatch("3786", new Object[]{this, activity});
        }
        // 注册微信API
        return WXAPIManager.getInstance().registerApp(activity, mAppId);
    }

    @Override
    public boolean isAppInstalled(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3958")) {
            return (Boolean) change.ipc$dispatch("3958", new Object[]{this, context});
        }
        return WXAPIManager.getInstance().isWxAppInstalled(context);
    }

    /**
     * 分享结果回调
     * @param resp {@link BaseResp}
     */
    public void onShareCallback(BaseResp resp) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4202")) {
            change.ipc$dispatch("4202", new Object[]{this, resp});
            return;
        }
        // resp must be non-null because errCode is read directly. ERR_OK maps to success and
        // ERR_USER_CANCEL to cancel. Any other code becomes a failure whose message carries both
        // code and text: errCode 5 with errStr "busy" gives "wechat share error,code = 5,errorMsg
        // = busy".
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // 分享成功
                notifyShareSuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // 用户取消
                notifyShareCancel();
                break;
            default: // 错误
                String errorMsg = String.format(Locale.CHINA, "wechat share error,code = %d,errorMsg = %s", resp.errCode, resp.errStr);
                notifyShareFailure(new Exception(errorMsg));
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Share相关回调
    ///////////////////////////////////////////////////////////////////////////

    // 文字
    @Override
    public void shareText(Context context, TextShareInfo textShareInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4651")) {
            change.ipc$dispatch("4651", new Object[]{this, context, textShareInfo});
            return;
        }
        // Registration is checked before anything is built. When it fails, the failure is reported
        // and no request is created.
        if (!WXAPIManager.getInstance().isWxApiRegistered()) {
            notifyShareFailure(new Exception("WXAPI has not been registered"));
            return;
        }
        WXTextObject textObject = new WXTextObject();
        // The same content fills both the text object and the message description.
        textObject.text = textShareInfo.content;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = textShareInfo.content;
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = TransactionUtils.buildTransaction("text");
        req.message = msg;
        // toMoments picks the scene: true sends to the timeline, false to a chat session. The
        // moment subclass sets it to true.
        req.scene = toMoments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // getWxApi is checked again after building. A registered manager that still yields a null
        // API therefore reports a failure instead of reaching sendReq.
        if (WXAPIManager.getInstance().getWxApi() == null) {
            notifyShareFailure(new Exception("WXAPI is null"));
            return;
        }
        // 调用api接口，发送数据到微信
        WXAPIManager.getInstance().getWxApi().sendReq(req);
    }

    // 网页
    @Override
    public void shareWebpage(Context context, WebpageShareInfo webpage) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4678")) {
            change.ipc$dispatch("4678", new Object[]{this, context, webpage});
            return;
        }
        if (!WXAPIManager.getInstance().isWxApiRegistered()) {
            notifyShareFailure(new Exception("WXAPI has not been registered"));
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webpage.url;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = webpage.title;
        msg.description = webpage.description;
        // The thumbnail is optional. If isBitmapValid rejects thumbBitmap, thumbData stays unset
        // and the page goes without a preview. The limits from getWebpageThumbMaxSize and
        // getWebpageThumbMaxWh are not applied in this method.
        if (BitmapUtil.isBitmapValid(webpage.thumbBitmap)) {
            msg.thumbData = BitmapUtil.bmpToByteArray(webpage.thumbBitmap, false, 100);
        }
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = TransactionUtils.buildTransaction("webpage");
        req.message = msg;
        req.scene = toMoments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (WXAPIManager.getInstance().getWxApi() == null) {
            notifyShareFailure(new Exception("WXAPI is null"));
            return;
        }
        // 调用api接口，发送数据到微信
        WXAPIManager.getInstance().getWxApi().sendReq(req);
    }

    // 本地图片
    @Override
    public void shareLocalImage(Context context, ImageShareInfo imageShareInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4527")) {
            change.ipc$dispatch("4527", new Object[]{this, context, imageShareInfo});
            return;
        }
        try {
            // decodeFile returns null for a file it cannot decode instead of throwing, and that
            // null is stored in the share info and passed on. The catch reports exceptions from
            // decoding or sharing as a failure. The registration check happens later, in
            // sendImageMessage.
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
        if (AndroidInstantRuntime.support(change, "4303")) {
            change.ipc$dispatch("4303", new Object[]{this, context, imageShareInfo});
            return;
        }
        // No thumbnail is passed, so bitmap shares carry only the image object.
        sendImageMessage(imageShareInfo.bitmap, null);
    }

    // 图片
    public final void sendImageMessage(Bitmap bitmap, byte[] thumbData) {
        // Reached from shareBitmap and, through it, from shareLocalImage. It follows the same
        // order as the text and webpage paths (registration check, build, null-API check, send)
        // and tags the transaction "img".
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4308")) {
            change.ipc$dispatch("4308", new Object[]{this, bitmap, thumbData});
            return;
        }
        if (!WXAPIManager.getInstance().isWxApiRegistered()) {
            notifyShareFailure(new Exception("WXAPI has not been registered"));
            return;
        }
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        msg.thumbData = thumbData;
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = TransactionUtils.buildTransaction("img");
        req.message = msg;
        req.scene = toMoments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (WXAPIManager.getInstance().getWxApi() == null) {
            notifyShareFailure(new Exception("WXAPI is null"));
            return;
        }
        // 调用api接口，发送数据到微信
        WXAPIManager.getInstance().getWxApi().sendReq(req);
    }

    // 远程图片
    @Override
    public void shareRemoteImage(Context context, ImageShareInfo imageShareInfo) {
        // Nothing is sent and no success, cancel or failure notification is made.
        // isSupportShareRemoteImageUrl returns false to match.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4645")) {
            change.ipc$dispatch("4645", new Object[]{this, context, imageShareInfo});
        }
        // Do nothing
    }

    ///////////////////////////////////////////////////////////////////////////
    // 分享限制相关
    ///////////////////////////////////////////////////////////////////////////

    // 本体图片限制10MB(10485760字节)
    @Override
    public int getImageMaxSize() {
        // This and the limit getters below only return fixed numbers; nothing in this class checks
        // shares against them.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3340")) {
            return (Integer) change.ipc$dispatch("3340", new Object[]{this});
        }
        return 10 * 1024 * 1024;
    }

    @Override
    public boolean isSupportShareBitmap() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4033")) {
            return (Boolean) change.ipc$dispatch("4033", new Object[]{this});
        }
        // True matches shareBitmap, which sends the bitmap through sendImageMessage.
        return true;
    }

    @Override
    public boolean isSupportShareRemoteImageUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4121")) {
            return (Boolean) change.ipc$dispatch("4121", new Object[]{this});
        }
        return false;
    }

    // 网页description最大1024字节
    @Override
    public int getWebpageDescMaxSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3441")) {
            return (Integer) change.ipc$dispatch("3441", new Object[]{this});
        }
        return 256 * 4;
    }

    // 网页thumb大小限制32KB(32768字节)
    @Override
    public int getWebpageThumbMaxSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3509")) {
            return (Integer) change.ipc$dispatch("3509", new Object[]{this});
        }
        return 32 * 1024;
    }

    // 网页thumb最大宽高150
    @Override
    public int getWebpageThumbMaxWh() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3607")) {
            return (Integer) change.ipc$dispatch("3607", new Object[]{this});
        }
        return 150;
    }

    // 网页title最大512字节
    @Override
    public int getWebpageTitleMaxSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3775")) {
            return (Integer) change.ipc$dispatch("3775", new Object[]{this});
        }
        // 256 * 2 = 512, the counterpart to the 256 * 4 = 1024 description limit above.
        return 256 * 2;
    }
}
