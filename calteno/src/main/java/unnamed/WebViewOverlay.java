/*
 * Implements WVUIModel by placing an error page and a waiting indicator beside an anchor view.
 * Each is added to the anchor's parent or, if that add throws, to the grandparent. The error view
 * sits inside a LinearLayout container that is attached lazily and whose visibility the show and
 * hide calls toggle, while the waiting view is added directly. Both show methods do nothing unless
 * the context is an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.taobao.windvane.view.AbstractNaviBar;
import android.taobao.windvane.view.WebErrorView;
import android.taobao.windvane.view.WebWaitingView;
import android.taobao.windvane.webview.WVUIModel;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

public class WebViewOverlay implements WVUIModel {
    public static final String TAG;
    public View waitingView = null;
    public View errorView = null;
    public AbstractNaviBar naviBar = null;
    public LinearLayout container;
    public Context context;
    public View anchorView;
    public TextView textView = null;
    /**
     * Set only by setShownFlag and clearShownFlag, and read by isShown.
     */
    public boolean shown = false;
    public boolean enabled = true;
    /**
     * Guards attachErrorView so a second concurrent or nested call cannot attach again; cleared
     * once the container is placed or no anchor parent exists.
     */
    public AtomicBoolean attaching = new AtomicBoolean(false);
    /**
     * Mirrors the container's visibility as last changed by showErrorView and hideErrorView.
     */
    public boolean errorShowing = false;

    static {
        TAG = "z6";
    }

    public WebViewOverlay(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        this.container = new LinearLayout(context);
    }

    public void clearShownFlag() {
        this.shown = false;
    }

    public void setShownFlag() {
        this.shown = true;
    }

    public boolean isShown() {
        return this.shown;
    }

    public void showErrorView() {
        // A non-Activity context is logged and the call returns without creating any view.
        if (!(this.context instanceof Activity)) {
            HybridSettings.d(TAG, "context can not be application");
            return;
        }
        // The error view is created once and attached while the container has no parent. Later
        // calls only bring the container forward and make it visible.
        if (this.errorView == null) {
            this.errorView = new WebErrorView(this.context);
        }
        if (this.container.getParent() == null) {
            // If an earlier attach found no anchor parent, the container is still parentless and
            // the attach is retried here.
            attachErrorView(this.errorView);
        }
        this.container.bringToFront();
        // errorShowing only changes when the visibility actually changes.
        if (this.container.getVisibility() != View.VISIBLE) {
            this.container.setVisibility(View.VISIBLE);
            this.errorShowing = true;
        }
    }

    public void hideErrorView() {
        // A container that is already GONE is left alone, so errorShowing is cleared only by an
        // actual hide.
        if (this.container != null && this.container.getVisibility() != View.GONE) {
            this.container.setVisibility(View.GONE);
            this.errorShowing = false;
        }
    }

    public void showWaitingView() {
        if (!(this.context instanceof Activity)) {
            HybridSettings.d(TAG, "context can not be application");
            return;
        }
        // The waiting view is created and attached once; unlike the error container, an attach
        // that found no anchor parent is not retried.
        if (this.waitingView == null) {
            this.waitingView = new WebWaitingView(this.context);
            attachWaitingView(this.waitingView);
        }
        this.waitingView.bringToFront();
        if (this.waitingView.getVisibility() != View.VISIBLE) {
            this.waitingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideWaitingView() {
        if (this.waitingView != null && this.waitingView.getVisibility() != View.GONE) {
            this.waitingView.setVisibility(View.GONE);
        }
    }

    public void attachErrorView(View view) {
        // compareAndSet lets only one attach run at a time. If the anchor has no parent, attaching
        // is cleared so a later call can try again.
        if (view != null && this.attaching.compareAndSet(false, true)) {
            this.errorView = view;
            // Hidden during the attach; showErrorView then makes it visible.
            this.container.setVisibility(View.GONE);
            ViewParent parent = this.errorView.getParent();
            // The view is detached from any previous parent first, because ViewGroup.addView
            // throws for a view that already has a parent.
            if (parent != null && (parent instanceof ViewGroup)) {
                ((ViewGroup) parent).removeView(this.errorView);
            }
            // The anchor's own layout params are reused for both the error view and the container,
            // falling back to match-parent RelativeLayout params when the anchor has none.
            ViewGroup.LayoutParams layoutParams = this.anchorView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            }
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).addRule(14, 1);
            }
            this.container.addView(this.errorView, layoutParams);
            this.container.setBackgroundColor(-1);
            this.container.setAlpha(1.0f);
            ViewParent parent2 = this.anchorView.getParent();
            if (parent2 != null) {
                try {
                    if (this.container.getParent() == null) {
                        ((ViewGroup) parent2).addView(this.container, layoutParams);
                    }
                    this.attaching.set(false);
                } catch (Exception e) {
                    // If adding to the anchor's parent throws, for example a ClassCastException
                    // when that parent is not a ViewGroup, the grandparent is tried instead.
                    ViewParent parent3 = parent2.getParent();
                    if (parent3 != null && this.container.getParent() == null) {
                        ((ViewGroup) parent3).addView(this.container, layoutParams);
                    }
                    this.attaching.set(false);
                }
            } else {
                // With no anchor parent yet, the flag is cleared and the container stays
                // parentless, so the next showErrorView retries the attach.
                this.attaching.set(false);
            }
        }
    }

    public void attachWaitingView(View view) {
        if (view != null) {
            this.waitingView = view;
            view.setVisibility(View.GONE);
            ViewParent parent = this.waitingView.getParent();
            if (parent != null && (parent instanceof ViewGroup)) {
                ((ViewGroup) parent).removeView(this.waitingView);
            }
            // Unlike the error view, the waiting view always gets new match-parent RelativeLayout
            // params instead of the anchor's.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(14, 1);
            ViewParent parent2 = this.anchorView.getParent();
            if (parent2 != null) {
                try {
                    ((ViewGroup) parent2).addView(this.waitingView, layoutParams);
                } catch (Exception e) {
                    ViewParent parent3 = parent2.getParent();
                    if (parent3 != null) {
                        ((ViewGroup) parent3).addView(this.waitingView, layoutParams);
                    }
                }
            }
        }
    }

    public void resetNaviBar() {
        if (this.naviBar != null) {
            this.naviBar.resetState();
        }
    }

    public void setNaviBar(AbstractNaviBar abstractNaviBar) {
        // Any previous bar is hidden and dropped first, so passing null just removes the current
        // bar.
        if (this.naviBar != null) {
            this.naviBar.setVisibility(View.GONE);
            this.naviBar = null;
        }
        if (abstractNaviBar != null) {
            this.naviBar = abstractNaviBar;
        }
    }

    public void updateNaviLoading(int i) {
        // Only the value 1 starts the bar's loading state; other values do nothing here.
        if (this.naviBar != null && i == 1) {
            this.naviBar.startLoading();
        }
    }
}
