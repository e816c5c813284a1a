/*
 * Base vertical LinearLayout that serves as its own WebView frame: it keeps the top, content,
 * bottom and extra views in a WebViewLayoutHolder and leaves placing them to the subclass's
 * reLayout. Each single-layer setter writes into the holder, which tracks what changed, and then
 * calls reLayout at once, while set stores several providers' layouts before a single reLayout.
 * configBottomLayer is shared with subclasses, which call it at the end of their reLayout.
 */
package com.calteno.open.hybrid.style.view.basic;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calteno.open.hybrid.style.view.ILayoutProvider;
import com.calteno.open.hybrid.style.view.IWebViewLayout;

import unnamed.ViewLayoutProvider;
import unnamed.ViewUtils3;
import unnamed.WebViewLayoutHolder;

public abstract class AbstractWebViewLayout extends LinearLayout implements IWebViewLayout {

    /**
     * Holds the pending layers and their changed flags; it is created in init, so it exists before
     * any setter runs.
     */
    public WebViewLayoutHolder mWebViewLayoutData;

    public AbstractWebViewLayout(Context context) {
        this(context, null);
    }

    public AbstractWebViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractWebViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public AbstractWebViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs once per instance because the shorter constructors chain into the one that calls it;
     * the vertical orientation stacks top, center and bottom.
     */
    public void init() {
        mWebViewLayoutData = new WebViewLayoutHolder(getContext());

        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public View getContainer() {
        return this;
    }

    @Override
    public void set(@Nullable ILayoutProvider<? extends View> topBar, @Nullable ILayoutProvider<? extends View> contentLayer,
                    @Nullable ILayoutProvider<? extends View> bottomBar, @Nullable ViewLayoutProvider extraInfo) {
        // A null provider leaves that stored layer as it was, so callers can update only some of
        // the layers.
        if(topBar != null) {
            mWebViewLayoutData.setTopLayer(topBar.getLayout());
        }
        if(contentLayer != null) {
            mWebViewLayoutData.setContentLayer(contentLayer.getLayout());
        }
        if(bottomBar != null) {
            mWebViewLayoutData.setBottomLayer(bottomBar.getLayout());
        }
        if(extraInfo != null) {
            mWebViewLayoutData.setExtraInfoLayer(extraInfo.getLayout(), extraInfo.getGravity());
        }

        reLayout();
    }

    @Override
    public void setBottomLayer(View view) {
        mWebViewLayoutData.setBottomLayer(view);

        reLayout();
    }

    @Override
    public void setContentLayer(View view) {
        mWebViewLayoutData.setContentLayer(view);

        reLayout();
    }

    @Override
    public void setExtraInfoLayer(View view, ExtraInfoGravity gravity) {
        mWebViewLayoutData.setExtraInfoLayer(view, gravity);

        reLayout();
    }

    /**
     * Only stores the creator; nothing is laid out again here.
     */
    public void setLayoutCreator(ILayoutCreator layoutCreator) {
        mWebViewLayoutData.setLayoutCreator(layoutCreator);
    }

    @Override
    public void setTopLayer(View view) {
        mWebViewLayoutData.setTopLayer(view);

        reLayout();
    }

    public void configBottomLayer() {
        // The flag is cleared after adding so later reLayout calls do not add the divider and bar
        // again; passing -1 for both puts the divider and then the bar after whatever the subclass
        // placed first.
        if(mWebViewLayoutData.isBottomChanged()) {
            ViewUtils3.addViewSafelyAt(this, mWebViewLayoutData.getBottomBarDivider(), -1);
            ViewUtils3.addViewSafelyAt(this, mWebViewLayoutData.getBottomLayer(), -1);

            mWebViewLayoutData.setBottomChanged(false);
        }
    }
}
