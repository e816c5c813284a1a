/*
 * Shows a captured screenshot with a QR code for the shared item and lets the user share the
 * composed image to Sina Weibo, WeChat friends or WeChat Moments. The bitmap comes through a
 * static field that this activity displays in onCreate and recycles in onDestroy. Share data and
 * the QR code are built only when the intent carries an Item. Each share button renders ll_top
 * into the share bitmap. Weibo authorization and share results come back through onActivityResult,
 * onNewIntent and the WbShareCallback methods, each of which toasts and finishes.
 */
package cn.tallafen.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixtato.common.utils.ToastUtil;
import cn.ixtato.common.utils.UrlUtil;
import cn.tallafen.R;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.ShareData;
import cn.tallafen.entity.ShareTrackData;
import cn.tallafen.share.AuthorizeForSina;
import cn.tallafen.share.ShareWeiXin;
import cn.tallafen.util.ImageTools;
import cn.tallafen.util.LogUtil;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import zxing.encode.EncodeUtils;

/**
 * 截屏分享页面
 */
public class ScreenShotShareActivity extends BaseSwipeBackActivity implements WbShareCallback {

    /**
     * 截屏图片
     */
    public static Bitmap bitmap;
    
    /**
     * Stays null when the intent has no Item, which turns every share button into a no-op.
     */
    public ShareData mShareData;
    
    private ImageView iv_screenshot, iv_barcode;
    private RelativeLayout ll_top;

    private TextView share_sina, share_weixin, share_weixinquan;
    
    private Item item;
    /**
     * Created only by a Sina click; onActivityResult and onNewIntent forward to its handlers only
     * while it is non-null.
     */
    private AuthorizeForSina sina;
    private ShareTrackData mShareTrackData;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        showBackHeadBar();
        getmHeaderTitleBtn().setText("");
        // The right header text acts as a cancel button; setListensers binds it to close().
        mHeaderTextViewRight.setText("取消");
        mHeaderTextViewRight.setVisibility(View.VISIBLE);
        
        base_header_layout.setBackgroundResource(R.color.white);
        mHeaderTitleBtn.setTextColor(getResources().getColor(R.color.black));
        
            iv_screenshot.setImageBitmap(bitmap);
        
        Intent intent = getIntent();
        // The Item is looked up under its class name as the extra key; without it, no share data
        // or QR code is built.
        if(intent != null && intent.getSerializableExtra(Item.class.getName()) != null){
            item = (Item) intent.getSerializableExtra(Item.class.getName());
            LogUtil.e("cxf1", item.getDetailUrl());
            mShareData = ShareData.getShareDataVarItem(item.getDetailUrl(), item);
            mShareTrackData = ShareTrackData.getShareDataVarItem(item.getDetailUrl(), item);
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
            // The "&isfromapp=1" parameter is stripped from the detail URL before UrlUtil adds a
            // "fromapp" parameter, so the QR code carries that value instead. The app icon is
            // passed to the encoder as the logo.
            String url = UrlUtil.formatUrlString(item.getDetailUrl().replaceAll("&isfromapp=1", ""), "fromapp=cctvnews");
            Bitmap barBitmap = EncodeUtils.createQRImage(mContext, url, logo);
            iv_barcode.setImageBitmap(barBitmap);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();

        // The 50 ms delay gives layout a chance to run, since iv_screenshot reports height 0
        // before then and the width computed from it would be 0. The recycled check keeps
        // getImageWidth from reading a bitmap that onDestroy has already freed.
        new Handler().postDelayed(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void run() {
                    if(bitmap != null && !bitmap.isRecycled()){
                        setViewHeight(ll_top);
                    }
            }
        }, 50);
        
    }

    /** 按截图比例设置 view宽度 */
    private void setViewHeight(View iv) {
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        params.width = getImageWidth();
        iv.setLayoutParams(params);
    }

    private int getImageWidth() {
        int PhotoHeight = bitmap.getHeight();
        int PhotoWidth = bitmap.getWidth();
        int ImageHeight = iv_screenshot.getHeight();
        // Multiplies before dividing so integer division truncates only once. For example, a
        // 1080x1920 bitmap shown 960 px tall gives 1080*960/1920 = 540.
        return PhotoWidth * ImageHeight / PhotoHeight;
    }
    
    @Override
    protected int setContentView() {
        return R.layout.activity_screen_shot_share;
    }

    @Override
    protected void findViews() {
        super.findViews();
        iv_screenshot = (ImageView) findViewById(R.id.iv_screenshot);
        iv_barcode = (ImageView) findViewById(R.id.iv_barcode);
        ll_top = (RelativeLayout) findViewById(R.id.ll_top);

        share_sina = (TextView) findViewById(R.id.share_sina);
        share_weixin = (TextView) findViewById(R.id.share_weixin);
        share_weixinquan = (TextView) findViewById(R.id.share_weixinquan);
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the static bitmap's pixels, and clearing the field stops a later launch
        // from showing a recycled bitmap.
        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = null;
    }
    
    @Override
    protected void setListensers() {
        super.setListensers();
        mHeaderTextViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        
        share_sina.setOnClickListener(new OnShareClickListner());
        share_weixin.setOnClickListener(new OnShareClickListner());
        share_weixinquan.setOnClickListener(new OnShareClickListner());
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle back key
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void close()
    {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        // The Weibo SDK delivers the share outcome as a new intent, and doResultIntent turns it
        // into one of the onWbShare callbacks on this activity.
        if(sina != null){
            WbShareHandler mShareHandler = sina.getShareHandler();
            if(mShareHandler != null){
                mShareHandler.doResultIntent(intent,ScreenShotShareActivity.this);
            }
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Forwards the authorization activity result to the SSO handler so the Sina login started
        // by doAuth can complete.
        if(sina != null){
            SsoHandler ssoHandler = sina.getSsoHandler();
            if(ssoHandler != null){
                ssoHandler.authorizeCallBack(requestCode,resultCode,data);
            }
        }
    }


    ////////////////////////////////////////////ShareTab

    private class OnShareClickListner implements View.OnClickListener
    {
        
        /**
         * One listener class serves all three share buttons and branches on the clicked view's id.
         */
        @Override
        public void onClick(View v)
        {
            if(mShareData != null && mShareTrackData != null){

                
                mShareData.shareType = ShareData.ShareTypeEnum.IMAGE;
                // Renders ll_top, the layout resized in onResume, into the bitmap to be shared,
                // replacing any earlier capture.
                mShareData.shareBitmap = ImageTools.screenShot(ll_top);
                switch (v.getId()){
                    case R.id.share_sina:
                        // The activity stays open after starting the Sina flow because its result
                        // arrives later through onActivityResult, onNewIntent and the
                        // WbShareCallback methods.
                        sina = new AuthorizeForSina((Activity) mContext ,mShareData, mShareTrackData);
                        sina.doAuth();
                        MobileAppTracker.trackEvent("分享_新浪", "智能分享", "截屏分享", 15 , item.getItemID(), "分享",getApplicationContext());
                        break;
                    case R.id.share_weixin:
                        // 0: 微信好友
                        new ShareWeiXin(mContext,mShareData,mShareTrackData,0).share();
                        MobileAppTracker.trackEvent("分享_微信", "智能分享", "截屏分享", 15 , item.getItemID(), "分享",getApplicationContext());
                        finish();
                        break;
                        
                    case R.id.share_weixinquan:
                        // 1: 微信朋友圈
                        new ShareWeiXin(mContext,mShareData,mShareTrackData, 1).share();
                        MobileAppTracker.trackEvent("分享_微信朋友圈", "智能分享", "截屏分享", 15 , item.getItemID(), "分享",getApplicationContext());
                        finish();
                        break;
                }
            }
            
        }
    }

    //////////////////////////////////////////新浪sdk分享回调////////////////////////////////////
    
    @Override
    public void onWbShareSuccess() {
        // Success, cancel and failure each show their own string resource and then close the
        // screen.
        ToastUtil.showToast(this,R.string.share_sina_success);
        finish();
    }

    @Override
    public void onWbShareCancel() {
        ToastUtil.showToast(this,R.string.share_sina_cancel);
        finish();
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.showToast(this,R.string.share_sina_fail);
        finish();
    }
}
