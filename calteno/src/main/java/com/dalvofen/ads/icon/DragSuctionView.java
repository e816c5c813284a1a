/*
 * Shows the icon ad inside DragSuctionContainer. init inflates the layout with an image, a close
 * button and a logo text view. setIconData loads the ad image through AdSdkManager, enables clicks
 * only when that load succeeds and passes the result to the container's callback. A click reports
 * code 5 and sends an ArgHolder with code 3 to adListener, then opens AdActivity for links that
 * are not app links. The close button removes the enclosing container from its own parent on the
 * main thread.
 */
package com.dalvofen.ads.icon;

import ads.event.AdEventListener;
import ads.loader.AdTracker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvofen.ads.ImageLoadCallback;
import com.dalvofen.ads.text.CMGTextView;
import com.dalvofen.comm.plugin.AdActivity;

import unnamed.AdBean;
import unnamed.AdSdkManager;
import unnamed.ArgHolder;
import unnamed.LayoutIds2;
import unnamed.NameHolder;
import unnamed.ReportSender2;
import unnamed.ScreenMetrics;
import unnamed.ViewIds4;

public class DragSuctionView extends FrameLayout {
    public static final String TAG = "DragSuctionView";
    
    /**
     * -1 means unset; setLoadingImage writes it and setIconData reads it.
     */
    public int loadingImageRes = -1;
    public ImageView drag_suction_basc;
    public ImageView drag_suction_close_btn;
    
    public Context mcontext;
    public CMGTextView tv_logo;
    
    /**
     * -1 means unset, in which case setIconData passes loadingImageRes in both image arguments.
     */
    public int bottomImageRes = -1;
    public AdBean mAdBean;
    
    public AdEventListener adListener;
    
    /**
     * Set true only by a successful image load and false on a failed one; handleAdClick ignores
     * clicks while it is false.
     */
    public boolean canClickAD = false;
    public AdTracker reportI;
    
    /**
     * Bound to the main looper, so view removal runs on the UI thread whichever thread calls
     * removeSelf.
     */
    public Handler mUIHandler;
    public ScreenMetrics mPixelUtil;
    
    public DragSuctionView(Context context) {
        super(context);
        mcontext = context;
        init();
    }
    
    private void removeParentView() {
        // Removes the parent, which is the DragSuctionContainer, from the grandparent, so the
        // whole draggable layer disappears and not just this view. Does nothing if either one is
        // missing.
        ViewGroup viewById = (ViewGroup) this.getParent();
        if (viewById != null) {
            ViewGroup parent = (ViewGroup) viewById.getParent();
            if (parent != null) {
                parent.removeView(viewById);
            }
        }
    }
    
    private void onCloseClick(View v) {
        removeSelf();
    }
    
    private void removeSelf() {
        // The removal is posted rather than run directly, so it happens after the current click
        // dispatch returns.
        mUIHandler.post(() -> removeParentView());
    }
    
    public void hideClose() {
        drag_suction_close_btn.setVisibility(GONE);
    }
    
    private void handleAdClick(final AdBean bean, final AdTracker report, final View v) {
        // Clicks are dropped before the image has loaded, after a failed load, or when the link is
        // empty.
        if (!canClickAD) {
            return;
        }
        if (TextUtils.isEmpty(bean.getLinkUrl())) {
            return;
        }
        ((ReportSender2) report).fetchAsync("5", bean.adPositionId);
        // 判断去应用市场 还是url
        NameHolder n1 = new NameHolder();
        // App links go to the listener as the NameHolder name. Other links send an empty name and
        // open AdActivity with the link. Either way adListener must be set before any click.
        if (bean.isAppLinkUrl) {
            n1.setName(bean.getLinkUrl());
            adListener.onADEvent(new ArgHolder(3, new Object[]{n1}));
        } else {
            n1.setName("");
            adListener.onADEvent(new ArgHolder(3, new Object[]{n1}));
            AdActivity.start(getContext(), "广告", bean.getLinkUrl());
        }
    }
    
    public void init() {
        mPixelUtil = new ScreenMetrics(getContext());
        setFilterTouchesWhenObscured(false);
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        // Passing attachToRoot true adds the inflated views directly to this FrameLayout, so the
        // findViewById calls below find them.
        inflater.inflate(LayoutIds2.view_icon_ad, this, true);
        drag_suction_close_btn = (ImageView) findViewById(ViewIds4.drag_suction_close_btn);
        drag_suction_basc = (ImageView) findViewById(ViewIds4.drag_suction_basc);
        tv_logo = (CMGTextView) findViewById(ViewIds4.tv_logo);
        drag_suction_close_btn.setOnClickListener((v) -> onCloseClick(v));
        mUIHandler = new Handler(Looper.getMainLooper());
    }
    
    public void setIconData(final AdBean bean, final AdTracker report,
            final DragSuctionContainer.LoadImgCallBack callBack) {
        // The click handler attached at the end captures this bean and report; canClickAD keeps it
        // inert until the image loads, and calling again replaces it.
        this.mAdBean = bean;
        this.reportI = report;
        // The same load call runs in both branches; only the fifth argument differs.
        if (bottomImageRes != -1) {
            // matUrl must be non-null, since it is trimmed before loading.
            AdSdkManager.getInstance().loadImage(getContext(), drag_suction_basc, bean.matUrl.trim(),
                    loadingImageRes, bottomImageRes, new ImageLoadCallback() {
                        @Override
                        public void onSuccess() {
                            canClickAD = true;
                            if (callBack != null) {
                                callBack.onSuccess();
                            }
                        }
                        
                        @Override
                        public void onError(String err) {
                            canClickAD = false;
                            if (callBack != null) {
                                callBack.onFail();
                            }
                        }
                    });
        } else {
            AdSdkManager.getInstance().loadImage(getContext(), drag_suction_basc, bean.matUrl.trim(),
                    loadingImageRes, loadingImageRes, new ImageLoadCallback() {
                        @Override
                        public void onSuccess() {
                            canClickAD = true;
                            if (callBack != null) {
                                callBack.onSuccess();
                            }
                        }
                        
                        @Override
                        public void onError(String err) {
                            canClickAD = false;
                            if (callBack != null) {
                                callBack.onFail();
                            }
                        }
                    });
        }
        // 加点击事件
        drag_suction_basc.setOnClickListener((view) -> handleAdClick(bean, report, view));
    }
    
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only runs when this view itself is inflated from XML.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.setClickable(true);
        }
    }
    
    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }
    
    public void setBottomImage(int bottomImageRes) {
        this.bottomImageRes = bottomImageRes;
    }
    
    public void setLoadingImage(int loadingImageRes) {
        this.loadingImageRes = loadingImageRes;
        // Shows the image at once, so it stays until the ad image loads. It must be set before
        // setIconData for the loader to receive it.
        this.drag_suction_basc.setImageResource(loadingImageRes);
    }
}
