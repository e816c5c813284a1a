/*
 * Hosts a draggable floating icon ad. init adds a DragSuctionView at the bottom-right and a
 * ViewDragHelper that lets the user drag it within the container and, on release, snaps it to the
 * nearer left or right edge. loadAd creates the report sender and an AdLoader that is given this
 * container as its load listener. On a successful load with a network, the child loads its image,
 * and the image callback decides visibility and which AdViewListener method fires. The child sends
 * click events back through onADEvent, which forwards code 3 as onADClicked. loadAd must run
 * before either load callback, since both cast and use reportTools.
 */
package com.dalvofen.ads.icon;

import ads.event.AdEventListener;
import ads.loader.AdLoadListener;
import ads.loader.AdTracker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalvofen.ads.ad.AdViewListener;

import unnamed.AdBean;
import unnamed.AdLoader;
import unnamed.ArgHolder;
import androidx.customview.widget.ViewDragHelper;
import unnamed.NameHolder;
import unnamed.ReportSender2;
import unnamed.ScreenMetrics;

/**
 * 悬浮广告
 *
 */
public class DragSuctionContainer extends RelativeLayout implements AdLoadListener, AdEventListener {
    /**
     * The single draggable child; hit-testing and drag capture only ever consider this view.
     */
    public DragSuctionView mChildView;

    public ScreenMetrics mPixelUtil;

    public ViewDragHelper mDragger;
    public AdViewListener listener;
    /**
     * When false, onTouchEvent no longer passes events to the drag helper.
     */
    public boolean canMove = true;
    public String posID;
    public AdLoader tools;
    /**
     * Set by loadAd. Every callback that reports casts it to ReportSender2, so it must stay that
     * type.
     */
    public AdTracker reportTools;
    public AdEventListener adListener;

    public DragSuctionContainer(Context context) {
        super(context);
        init();
    }

    public DragSuctionContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    /**
     * Hit-tests only mChildView, using half-open bounds in this container's coordinates. With left
     * 880 and right 1080, x = 880 hits but x = 1080 misses. Anywhere else returns null.
     */
    public View findTopChildUnder(int x, int y) {
        if (x >= mChildView.getLeft() && x < mChildView.getRight() && y >= mChildView.getTop()
                        && y < mChildView.getBottom()) {
            return mChildView;
        } else {
            return null;
        }
    }

    public void init() {
        setFilterTouchesWhenObscured(false);
        mPixelUtil = new ScreenMetrics(getContext());
        mChildView = new DragSuctionView(getContext());
        mChildView.setAdListener(this);
        LayoutParams params = new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        // The starting position is the bottom-right corner; later positions come from drag
        // offsets, which onLayout preserves.
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        mChildView.setLayoutParams(params);
        mChildView.setClickable(true);
        addView(mChildView);
        // Sensitivity 1.0 keeps the helper's default touch slop; every callback below works in
        // this container's coordinates.
        mDragger = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == mChildView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // If the child is as wide as the container, the range is zero, and the helper will
                // not start a horizontal drag after the touch slop.
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the child inside the padding, with the right bound reusing the left
                // padding. For width 1080, child 200 and padding 0, the bounds are 0..880, so a
                // left of -50 becomes 0 and a left of 1000 becomes 880.
                int leftBound = getPaddingLeft();
                int rightBound = getWidth() - child.getWidth() - leftBound;
                int newLeft = Math.min(Math.max(left, leftBound), rightBound);
                return newLeft;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Same clamp vertically, with the top padding also used as the bottom margin.
                int topBound = getPaddingTop();
                int bottomBound = getHeight() - child.getHeight() - topBound;
                int newTop = Math.min(Math.max(top, topBound), bottomBound);
                return newTop;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Release starts a settle animation toward an edge; invalidate leads to
                // computeScroll, which drives it.
                moveToSide(releasedChild);
                invalidate();
            }
        });
    }

    private void setBottomImage(int bottomImageRes) {
        mChildView.setBottomImage(bottomImageRes);
    }

    /**
     * 加载广告
     *
     * @param adPositionId
     */
    public void loadAd(String adPositionId) {
        this.posID = adPositionId;
        // Each call creates a new sender and loader, replacing any earlier ones.
        reportTools = new ReportSender2(adPositionId);
        tools = new AdLoader(this);
        tools.loadAd(adPositionId);

    }

    /**
     * Reports code 1 on every load, then checks the active network. With no network or no context
     * it reports nothing more, sends onNoAD with a null status and hides the container.
     */
    @Override
    public void onAdLoaded(AdBean bean) {
        ((ReportSender2) reportTools).fetchAsync("1", bean.adPositionId);
        Context context = getContext();
        boolean isNetAvailable = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null) {
                isNetAvailable = netInfo.isAvailable();
            }
        }
        // With a network it reports codes 3 and 4 before the image loads, then lets the child's
        // image result decide visibility.
        if (isNetAvailable) {
            ((ReportSender2) reportTools).fetchAsync("3", bean.adPositionId);
            ((ReportSender2) reportTools).fetchAsync("4", bean.adPositionId);
            mChildView.setIconData(bean, reportTools, new LoadImgCallBack() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onADLoaded();
                    }
                    // The container becomes visible only after the icon image has loaded.
                    setVisibility(VISIBLE);
                }

                @Override
                public void onFail() {

                    ((ReportSender2) reportTools).fetchAsync("2", "");
                    // This failure path mirrors onAdLoadFail: it reports code 2 with an empty id,
                    // sends onNoAD with a null status, then sets GONE.
                    if (listener != null) {
                        listener.onNoAD(null);
                    }
                    setVisibility(GONE);
                }
            });
        } else {
            if (listener != null) {
                listener.onNoAD(null);
            }
            setVisibility(GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed by this container whether or not the helper
        // saw it.
        if (canMove) {
            mDragger.processTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final View toCapture;
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        boolean interceptForDrag = false;

        toCapture = findTopChildUnder(x, y);
        // toCapture can only be mChildView or null, so this reduces to whether the touch lies on
        // the icon.
        interceptForDrag = toCapture != null && toCapture == mChildView;
        if (interceptForDrag) {
            // Feeding only the down event lets the helper record the pointer and capture the icon.
            // The default ViewGroup decision is still returned, so the event keeps flowing to the
            // clickable icon and taps work.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mDragger.processTouchEvent(ev);
            }
            return super.onInterceptTouchEvent(ev);
        } else {
            // Off the icon, the helper's own intercept logic decides.
            return mDragger.shouldInterceptTouchEvent(ev);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // A relayout with unchanged bounds skips super.onLayout, which would reapply the
        // bottom-right rules and undo the dragged position; it only redraws.
        if (changed) {
            super.onLayout(changed, l, t, r, b);
        } else {
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // Advances the settle started by moveToSide one frame at a time, redrawing until it
        // finishes.
        if (mDragger.continueSettling(true)) {
            invalidate();
        }
    }

    private void moveToSide(View child) {
        int left;
        // Snaps to whichever side has the smaller gap, keeping the current top, ignoring padding,
        // with ties going right. Width 1080, child at 300..500: the gaps are 300 and 580, so left
        // becomes 0. Child at 700..900: the gaps are 700 and 180, so left becomes 880.
        float endGap = getMeasuredWidth() - child.getRight();
        float startGap = child.getLeft();
        if (startGap < endGap) {
            // move to left
            left = 0;
        } else {
            left = getMeasuredWidth() - child.getMeasuredWidth();
        }
        mDragger.settleCapturedViewAt(left, child.getTop());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only runs when the container is inflated from XML; any children declared there become
        // clickable too.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.setClickable(true);
        }
    }

    /**
     * The child reads this value in setIconData, so it must be set before the ad loads to affect
     * that load.
     */
    public void setLoadingImage(int imageRes) {
        mChildView.setLoadingImage(imageRes);
    }

    public void setCanMoveAble(boolean canMove) {
        this.canMove = canMove;
    }

    public void hideClose() {
        mChildView.hideClose();
    }

    /**
     * On a loader failure, reports code 2 with an empty id, notifies onNoAD with a null status and
     * hides the container.
     */
    @Override
    public void onAdLoadFail(int code, String msg) {
        ((ReportSender2) reportTools).fetchAsync("2", "");
        if (listener != null) {
            listener.onNoAD(null);
        }
        setVisibility(GONE);
    }

    /**
     * Resource-load callbacks are ignored; visibility depends only on the icon image callback in
     * onAdLoaded.
     */
    @Override
    public void onAdResLoaded() {

    }

    @Override
    public void onAdResLoadFail(int code, String msg) {

    }

    @Override
    public void onADEvent(ArgHolder e1) {
        // Events come from the child, which sends code 3 on each accepted click; without a
        // listener they are dropped.
        if (listener == null) {
            return;
        }
        switch (e1.code) {
            case 3: {
                // The arguments must be exactly one NameHolder, which the child fills with the app
                // link or an empty name.
                if (e1.getArgs().length == 1 && e1.getArgs()[0] instanceof NameHolder) {
                    listener.onADClicked((NameHolder) e1.getArgs()[0]);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Carries the child's image load result back to onAdLoaded.
     */
    public interface LoadImgCallBack {
        void onSuccess();

        void onFail();
    }
}
