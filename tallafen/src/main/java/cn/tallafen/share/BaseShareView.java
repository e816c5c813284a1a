/*
 * Base for the share pop-ups: a subclass builds the content view and picks out the channel
 * buttons, and this class shows them in an AlertDialog and sends the chosen share to Sina, Tencent
 * or WeChat. The constructor wraps the subclass view in a FrameLayout and calls findViews once, so
 * the same root view is reused every time the pop-up is shown. Share and tracking data must be set
 * before show() or one of the doXxxShare methods, since both read mShareData and mShareTrackData.
 * When sharing is switched off globally, the share data is overwritten in place with an app
 * download link before it is sent.
 */
package cn.tallafen.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import cn.ixtato.common.utils.UrlUtil;
import cn.tallafen.R;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.ShareData;
import cn.tallafen.entity.ShareTrackData;
import cn.tallafen.util.BaseUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.Utils;

import com.neusoft.sdk.NeuService;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public abstract class BaseShareView {
    public enum ShareType {
        TYPE_BOTTOM, // 底部弹出
        TYPE_FULLSCRENN_LANDSCAPE // 横屏时全屏
    }

    protected final String TAG = "ShareView";

    /**
     * Tag values put on the channel buttons in setListeners; the click handler parses the tag back
     * to an int to pick the branch.
     */
    private final int TAG_CANCEL = 1000;
    private final int TAG_SINA = 1001;
    private final int TAG_WX = 1002;
    private final int TAG_WX_QUAN = 1003;
    private final int TAG_TENCENT = 1004;

    protected View share_sina; // 新浪
    protected View share_weixin; // 微信
    protected View share_weixinquan; // 朋友圈
    protected View share_tencent; // 腾讯
    protected View share_cancel; // 取消

    protected ShareData mShareData;
    protected ShareTrackData mShareTrackData;

    protected AlertDialog mAlertDialog;
    protected View mRootView;

    /**
     * Start at -1; the code shown never reads or changes them.
     */
    protected int mWidth = -1;
    protected int mHeight = -1;

    protected Activity mContext;
    protected ShareListener mShareListener;
    /**
     * Holds the Sina or Tencent handler made by the last click or doSinaShare, so that
     * getSinaSsoHandler and getSinaShareHandler can reach it afterwards.
     */
    protected AbsAuthorizeForX mShareImpl;

    /**
     * findViews is called from here, inside the superclass constructor, so subclass fields it
     * assigns must not have initializers, or those initializers would run afterwards and overwrite
     * them.
     */
    public BaseShareView(Activity context) {
        mContext = context;
        mRootView = new FrameLayout(mContext);
        ((FrameLayout)mRootView).addView(makeContentView());
        findViews(mRootView);
    }

    abstract View makeContentView();
    
    abstract void findViews(View contentView);
    
    abstract void setWindowStyle(Window window);

    public ShareTrackData getTrackData() {
        return mShareTrackData;
    }

    public ShareData getShareData() {
        return mShareData;
    }

    public void setShareData(ShareData shareData, ShareTrackData shareTrackData) {
        mShareData = shareData;
        mShareTrackData = shareTrackData;
    }

    /**
     * The title is set after the two-argument overload builds mShareData, so it replaces the title
     * taken from the item.
     */
    public void setShareDataVarItem(String shareTitle, String shareUrl, Item item) {
        setShareDataVarItem(shareUrl, item);
        mShareData.shareTitle = shareTitle;
    }

    public void setShareDataVarItem(String shareUrl, Item item) {
        if (item == null) return;
        mShareData = ShareData.getShareDataVarItem(shareUrl, item);
        mShareTrackData = ShareTrackData.getShareDataVarItem(shareUrl, item);
    }

    /**
     * The share URL is the detail URL with "&isfromapp=1" removed, e.g. "a?id=3&isfromapp=1"
     * becomes "a?id=3". The image is the shared image URL when it is non-empty, otherwise imgUrl1
     * of the item image, otherwise "".
     */
    public static ShareData getShareDataVarItem(Item item) {
        ShareData shareData = new ShareData();
        shareData.shareTitle = item.getItemTitle();
        shareData.shareUrl = item.getDetailUrl().replaceAll("&isfromapp=1", "");
        String shareImgUrl = item.getSharedImageUrl();
        shareData.shareImgUrl = !TextUtils.isEmpty(shareImgUrl) ? shareImgUrl : (item
                .getItemImage() != null ? item.getItemImage().getImgUrl1() : "");
        shareData.shareItemType = item.getItemType();
        return shareData;
    }

    /**
     * A null item is allowed: only ex2 and value are set then, so those two fields always hold
     * "分享" and 15.
     */
    public static ShareTrackData getShareTrackDataVarItem(Item item) {
        ShareTrackData shareTrackData = new ShareTrackData();
        if (item != null) {
            shareTrackData.actionName = item.getItemTitle();
            shareTrackData.category = item.getCategory();
            shareTrackData.label = item.getHeaderBarTitle();
            shareTrackData.ex1 = item.getItemID();
        }
        shareTrackData.ex2 = "分享";
        shareTrackData.value = 15;
        return shareTrackData;
    }

    /**
     * Changes the fields of mShareData itself, so the download-link title and URL and the null
     * image stay in that object for every later share.
     */
    private void resetDataIfShareDisable() {
        if (!isShareEnableGlobal(mContext)) {
            mShareData.shareTitle = mContext.getResources().getString(R.string.share_text2);
            mShareData.shareUrl = UrlUtil.formatUrlString(MainConfig.getConfigData("androidDownloadUrl"),
                    "fromapp=cctvnews");
            mShareData.shareImgUrl = null;
        }
    }

    /** 分享关闭时用下载链接替换真正的分享链接 */
    public static void resetDataIfShareDisable(Activity context, ShareData data) {
        if (!isShareEnableGlobal(context)) {
            data.shareTitle = context.getResources().getString(R.string.share_text2);
            data.shareUrl = UrlUtil.formatUrlString(MainConfig.getConfigData("androidDownloadUrl"),
                    "fromapp=cctvnews");
            data.shareImgUrl = null;
        }
    }

    /**
     * 检测分享开关是否开启
     */
    public static boolean isShareEnableGlobal(Activity context) {
        // True only when MainConfig is enabled and the "share_enable" value converts to a non-zero
        // int, so "1" enables sharing and "0" disables it.
        return MainConfig.isEnable()
                && (Utils.strToInt(MainConfig.getConfigData("share_enable")) != 0);
    }

    /**
     * Does nothing but log a warning when no share data has been set.
     */
    public void show(View contentView) {
        if (mShareData == null) {
            Log.w(TAG, "分享数据为空");
            return;
        }
        resetDataIfShareDisable();
        mAlertDialog = new AlertDialog.Builder(mContext).create();
        // The dialog is shown before its window is styled and given content, so the custom root
        // view is put in after AlertDialog has set up its own layout.
        mAlertDialog.show();

        Window window = mAlertDialog.getWindow();
        setWindowStyle(window);

        // mRootView is reused on every show, and a view can have only one parent, so it is
        // detached from the last dialog's window before being added to this one.
        if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        window.setContentView(mRootView);
        
        // The listeners are bound again on each show because every call makes a new mAlertDialog
        // that needs its own dismiss listener.
        setListeners();

        if (mShareListener != null) {
            mShareListener.onOpen();
        }
    }

    public void show() {
        show(null);
    }

    protected void setListeners() {
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 防连点
                if (BaseUtil.isFastClick()) {
                    return;
                }
                switch (Integer.valueOf(v.getTag().toString())) {
                case TAG_CANCEL:
                    hide();
                    break;
                case TAG_SINA:
                    // Each share branch starts the share, closes the pop-up and then logs the
                    // share event, in that order.
                    mShareImpl = new AuthorizeForSina(mContext, mShareData, mShareTrackData);
                    mShareImpl.doAuth();
                    hide();
                    neuStat(mShareTrackData.ex2);
                    break;
                case TAG_TENCENT:
                    mShareImpl = new AuthorizeForTencent(mContext, mShareData, mShareTrackData);
                    mShareImpl.doAuth();
                    hide();
                    neuStat(mShareTrackData.ex2);
                    break;
                case TAG_WX:
                    new ShareWeiXin(mContext, mShareData, mShareTrackData, SendMessageToWX.Req.WXSceneSession)
                            .share();
                    hide();
                    neuStat(mShareTrackData.ex2);
                    break;
                case TAG_WX_QUAN:
                    new ShareWeiXin(mContext, mShareData, mShareTrackData, SendMessageToWX.Req.WXSceneTimeline)
                            .share();
                    hide();
                    neuStat(mShareTrackData.ex2);
                    break;
                }
            }
        };
        // Each button is checked for null because a subclass layout may leave some out; ShareView,
        // for one, never sets share_tencent.
        if (share_sina != null) {
            share_sina.setTag(TAG_SINA);
            share_sina.setOnClickListener(listener);
        }
        if (share_tencent != null) {
            share_tencent.setTag(TAG_TENCENT);
            share_tencent.setOnClickListener(listener);
        }
        if (share_weixin != null){
            share_weixin.setTag(TAG_WX);
            share_weixin.setOnClickListener(listener);
        }
        if (share_weixinquan != null){
            share_weixinquan.setTag(TAG_WX_QUAN);
            share_weixinquan.setOnClickListener(listener);
        }
        if (share_cancel != null){
            share_cancel.setTag(TAG_CANCEL);
            share_cancel.setOnClickListener(listener);
        }

        // onClose fires on any dismissal, whether from hide(), a channel click or the system
        // closing the dialog.
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mShareListener != null) {
                    mShareListener.onClose();
                }
            }
        });
    }

    protected View getRootView() {
        return mRootView;
    }

    /**
     * 分享弹窗是否正在显示
     */
    public boolean isShow() {
        // False before the first show(), when no dialog exists yet.
        boolean isShow = false;
        if (mAlertDialog != null) {
            isShow = mAlertDialog.isShowing();
        }
        return isShow;
    }

    /**
     * 弹窗隐藏
     */
    public void hide() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    /** 统计打点：统计分享次数 */
    private void neuStat(String itemId) {
        // The label is the given string placed inside realsight={'itemId':'...'}; with ex2 set to
        // "分享" it reads realsight={'itemId':'分享'}.
        String label = String.format("realsight={'itemId':'%s'}", itemId);
        NeuService.onEvent(mContext, "_R_SHARE", label);
    }

    /**
     * Shares to Sina straight away without the pop-up, but still swaps in the download link when
     * sharing is off.
     */
    public void doSinaShare(SsoHandler ssoHandler) {
        resetDataIfShareDisable();
        mShareImpl = new AuthorizeForSina(mContext, mShareData, mShareTrackData);
        mShareImpl.doAuth();
        neuStat(mShareTrackData.ex2);
    }

    public void doWeixinShare() {
        resetDataIfShareDisable();
        new ShareWeiXin(mContext, mShareData, mShareTrackData, SendMessageToWX.Req.WXSceneSession)
                .share();
        neuStat(mShareTrackData.ex2);
    }

    public void doWeixinCircleShare() {
        resetDataIfShareDisable();
        new ShareWeiXin(mContext, mShareData, mShareTrackData, SendMessageToWX.Req.WXSceneTimeline)
                .share();
        neuStat(mShareTrackData.ex2);
    }

    /**
     * 若分享渠道为新浪则获取ssohandler
     */
    public SsoHandler getSinaSsoHandler() {
        // Non-null only when the last share went through Sina; a later Tencent share replaces
        // mShareImpl, and this then returns null.
        SsoHandler ssoHandler = null;
        if (mShareImpl != null && mShareImpl instanceof AuthorizeForSina) {
            ssoHandler = ((AuthorizeForSina) mShareImpl).getSsoHandler();
        }
        return ssoHandler;
    }
    
    public WbShareHandler getSinaShareHandler(){
        WbShareHandler shareHandler = null;
        if (mShareImpl != null && mShareImpl instanceof AuthorizeForSina) {
            shareHandler = ((AuthorizeForSina) mShareImpl).getShareHandler();
        }
        return shareHandler;
    }

    public interface ShareListener {
        public void onOpen();

        public void onClose();
    }

    public void setShareListener(ShareListener shareListener) {
        mShareListener = shareListener;
    }
}
