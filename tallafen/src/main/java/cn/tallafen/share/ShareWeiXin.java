/*
 * Sends a web page or an image to WeChat through its open SDK, to a chat or to Moments, and
 * records a tracking event when the SDK accepts the request. The static entry builds a new
 * instance for each call. share() creates and registers the API object, checks that the client is
 * installed and supports the API, then dispatches on the share type. Web shares take a thumbnail
 * from a bundled drawable or from an image downloaded asynchronously. Image shares JPEG-compress
 * the bitmap and a 200x200 thumbnail until each fits its size limit.
 */
package cn.tallafen.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.activity.WebActivity;
import cn.tallafen.entity.ShareData;
import cn.tallafen.entity.ShareTrackData;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.MainConfig;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享
 *
 */
@NBSInstrumented
public class ShareWeiXin {
    // 微信分享id
    public static final String APP_ID = "YOUR_WEIXIN_APP_ID";
    // WX分享入口 0-微信 1-朋友圈
    private int mWxType;

    /**
     * Per instance: a thumbnail callback still pending from an earlier share keeps reading its
     * own title.
     */
    private ShareData mShareData;
    private Context mContext;
    private ShareTrackData mShareTrackData;
    /**
     * Filled by shareWeb or shareImage and sent as the request's message. On the asynchronous
     * thumbnail path it is completed inside the callback, so a second share on the same instance
     * before that callback runs would write into this same object.
     */
    private final WXMediaMessage msg = new WXMediaMessage();
    private static String TAG = "ShareWeiXin";

    /** 分享网页给微信（wxType 0）或朋友圈（1） */
    public static void shareWeiXinByWebMessage(Context context, ShareData shareData, ShareTrackData shareTrackData, int wxType) {
        // Construction and sending happen in one step, so each call gets a fresh message object.
        // wxType goes straight into the SDK scene: 0 is a chat, 1 is Moments.
        new ShareWeiXin(context, shareData, shareTrackData, wxType).share();
    }

    public ShareWeiXin(Context context, ShareData shareData, ShareTrackData shareTrackData, int wxType) {
        this.mContext = context;
        this.mWxType = wxType;
        this.mShareData = shareData;
        this.mShareTrackData = shareTrackData;
    }

    public void share() {
        // The API object is created and registered with APP_ID on every share. It is then passed
        // to shareWeb or shareImage and captured by the thumbnail callback, which sends later.
        final IWXAPI weiApi = WXAPIFactory.createWXAPI(mContext, APP_ID, false);
        weiApi.registerApp(APP_ID);
        // Both conditions must hold before anything is built or sent; a support level of 0 counts
        // as unsupported.
        boolean sIsWXAppInstalledAndSupported = weiApi
                .isWXAppInstalled()
                && weiApi.getWXAppSupportAPI() > 0;// 判断微信客户端是否安装并支持分享
        if (!sIsWXAppInstalledAndSupported) {// 如果没有安装微信，则提示安装
            Toast.makeText(mContext, R.string.weixintishi,
                    Toast.LENGTH_LONG).show();
            return;
        }

        // Only WEB and IMAGE are handled; any other share type returns without sending and without
        // a toast.
        if (ShareData.ShareTypeEnum.WEB.equals(mShareData.shareType)) {
            shareWeb(weiApi);
        } else if (ShareData.ShareTypeEnum.IMAGE.equals(mShareData.shareType)) {
            shareImage(weiApi);
        }
    }

    private void shareWeb(final IWXAPI weiApi) {
        // An empty share URL falls back to the configured Android download address, and that
        // default is written back into mShareData.
        if( TextUtils.isEmpty(mShareData.shareUrl))
            mShareData.shareUrl=MainConfig.getConfigData("androidDownloadUrl");

        // 设置缩略图
        try {
            // The thumbnail source is chosen in this order: the bundled drawable for location_flag
            // items, then the remote shareImgUrl if set (asynchronous), then the bundled app icon.
            // Every thumbnail is scaled to 100x100.
            if ("location_flag".equals(mShareData.shareItemType)) {
                Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(),
                        R.drawable.kangzhan);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                msg.setThumbImage(thumbBmp);
            } else {
                // 异步请求
                if (!TextUtils.isEmpty(mShareData.shareImgUrl)) {
                    // The URL is captured now, after the empty-URL default is applied, while the
                    // title is read from mShareData only when the callback runs.
                    final String _shareUrl = mShareData.shareUrl;
                    // On this path the whole send happens inside onDisplaySuccess. If the callback
                    // never fires, nothing is shared and no event is tracked.
                    ImageUtils.getInstance().getBitmap(
                            mShareData.shareImgUrl,
                            new ImageUtils.ImageCallback() {

                                @Override
                                public void onDisplaySuccess(
                                        final Bitmap bitmap) {
                                    Bitmap thumbBmp = Bitmap.createScaledBitmap(
                                            bitmap, 100, 100, true);
                                    msg.setThumbImage(thumbBmp);
                                    msg.title = mShareData.shareTitle;// 标题

                                    WXWebpageObject web = new WXWebpageObject();// 网页
                                    web.webpageUrl = _shareUrl;
                                    msg.mediaObject = web;
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.scene = mWxType;// 标记信息是分享到微信还是微信朋友圈
                                    req.transaction = "webpage"
                                            + System.currentTimeMillis();// 查询某条Req的执行情况
                                    req.message = msg;
                                    // 调用api接口发送数据到微信
                                    boolean isSuccess = weiApi.sendReq(req);
                                    // Tracking fires only when sendReq returns true, and the
                                    // category is built the same way as on the synchronous path
                                    // below.
                                    if (isSuccess) {
                                        String cate;
                                        if (mWxType == 0) {
                                            cate = "微信";
                                        } else {
                                            cate = "朋友圈";
                                        }
                                        String categoryStr = (WebActivity.TAG_SHARE_FROM_PAGE ? "页面分享_"
                                                : "分享_") + cate;
                                        MobileAppTracker.trackEvent(
                                                mShareTrackData.actionName,
                                                categoryStr,
                                                mShareTrackData.label,
                                                mShareTrackData.value,
                                                mShareTrackData.ex1,
                                                mShareTrackData.ex2, mContext);
                                    }
                                }
                            });
                    // Returning here stops the synchronous send below from also sending a second
                    // message without the downloaded thumbnail.
                    return;
                }
                
                Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.weixin_icon);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                msg.setThumbImage(thumbBmp);
            }
        } catch (Exception e) {
        }
        // Reached in both bundled-thumbnail cases and when thumbnail setup throws. The exception
        // is swallowed, so the page is still sent, possibly with no thumbnail.
        msg.title = mShareData.shareTitle;// 标题

        WXWebpageObject web = new WXWebpageObject();// 网页
        web.webpageUrl = mShareData.shareUrl;
        msg.mediaObject = web;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = mWxType;// 标记信息是分享到微信还是微信朋友圈
        // The type prefix plus the current milliseconds gives each request its own transaction
        // string, which the SDK's response can be matched against.
        req.transaction = "webpage" + System.currentTimeMillis();// 查询某条Req的执行情况
        req.message = msg;
        // 调用api接口发送数据到微信
        boolean isSuccess = weiApi.sendReq(req);
        if (isSuccess) {
            String cate;
            if (mWxType == 0) {
                cate = "微信";
            } else {
                cate = "朋友圈";
            }
            // Category example: wxType 1 with TAG_SHARE_FROM_PAGE false gives 分享_朋友圈, and wxType 0
            // with the flag true gives 页面分享_微信. Any wxType other than 0 is labelled 朋友圈.
            String categoryStr = (WebActivity.TAG_SHARE_FROM_PAGE ? "页面分享_"
                    : "分享_") + cate;
            MobileAppTracker.trackEvent(mShareTrackData.actionName,
                    categoryStr, mShareTrackData.label, mShareTrackData.value,
                    mShareTrackData.ex1, mShareTrackData.ex2, mContext);
        }
    }

    private void shareImage(final IWXAPI weiApi) {
        WXImageObject imageObject = new WXImageObject();
        // mShareData.shareBitmap must be non-null here. The full image is JPEG-compressed to about
        // 350 KB, and there is no thumbnail-source choice like the one on the web path.
        imageObject.imageData = compressBitmap(
                mShareData.shareBitmap, 350).toByteArray();
        msg.mediaObject = imageObject;

        // The thumbnail is a separate 200x200 copy, compressed toward 25 KB and set as raw bytes
        // through thumbData rather than through setThumbImage.
        Bitmap thumb = Bitmap.createScaledBitmap(mShareData.shareBitmap, 200,
                200, true);
        msg.thumbData = compressBitmap(thumb, 25).toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = mWxType;
        // The image prefix keeps these transaction strings apart from webpage ones.
        req.transaction = "image" + System.currentTimeMillis();
        req.message = msg;
        // 调用api接口发送数据到微信
        boolean isSuccess = weiApi.sendReq(req);
        if (isSuccess) {
            String cate;
            if (mWxType == 0) {
                cate = "微信";
            } else {
                cate = "朋友圈";
            }
            String categoryStr = (WebActivity.TAG_SHARE_FROM_PAGE ? "页面分享_"
                    : "分享_") + cate;
            MobileAppTracker.trackEvent(mShareTrackData.actionName,
                    categoryStr, mShareTrackData.label, mShareTrackData.value,
                    mShareTrackData.ex1, mShareTrackData.ex2, mContext);
        }
    }

    /**
     * 将图片压缩为JPEG，直到大小不超过requestSizeInKB
     */
    private ByteArrayOutputStream compressBitmap(Bitmap image, int requestSizeInKB) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compression starts at JPEG quality 80. While the output is over the limit, the stream is
        // cleared and the image recompressed at qualities 80, 70 and so on down to 0. After the
        // quality 0 pass, options becomes -10 and the loop stops, so that last output is returned
        // even if it is still too large.
        int options = 80;
        image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        // Size is compared in whole kilobytes using integer division. With a limit of 350, 359423
        // bytes gives 350 and passes, while 359424 bytes gives 351 and triggers another pass.
        while (baos.toByteArray().length / 1024 > requestSizeInKB && options >= 0) { // 循环判断压缩后图片是否大于requestSizeInKB,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        return baos;
    }
}
