/*
 * A footer row that pairs a progress spinner with a status line, built once in the constructor by
 * initView. Callers switch it through switchLoadingState, which takes the text from a
 * DefaultFootData (or uses empty text for any other data) and passes it to switchState.
 * switchState sets the text and shows the spinner only in the LOADING state. getView and
 * getParentView give the row itself and its parent to code that holds only the
 * IFooterLoadingLayout interface.
 */
package com.calteno.open.feeddetailcomment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeddetailcomment.R;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.Logger4;
import unnamed.ResHelper;

/**
 * 底部 FooterView,继承自 LinearLayout。
 */
public class STCommonBottomLoadingView extends LinearLayout implements IFooterLoadingLayout {
    private static transient IpChange $ipChange;
    private static final String TAG = STCommonBottomLoadingView.class.getSimpleName();
    /**
     * Spinner, created in initView and shown only in LOADING.
     */
    private STProgressLoadingView mLoading;
    /**
     * Status text; it is replaced on every state switch and recoloured by setTextColor.
     */
    private TextView mText;

    public STCommonBottomLoadingView(Context context) {
        this(context, null);
    }

    /**
     * Must run before any state switch, because switchState and setTextColor use the two children
     * it creates.
     */
    private void initView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28610")) {
            change.ipc$dispatch("28610", new Object[]{this});
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        STProgressLoadingView sTProgressLoadingView = new STProgressLoadingView(getContext());
        this.mLoading = sTProgressLoadingView;
        // An 18dp square spinner comes first, then the text with an 8dp gap. Gravity.CENTER
        // centres both children.
        addView(sTProgressLoadingView, new LinearLayout.LayoutParams(ResHelper.getDimenAsInt(R.dimen.dp18), ResHelper.getDimenAsInt(R.dimen.dp18)));
        TextView textView = new TextView(getContext());
        this.mText = textView;
        // The dimension is already in pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimen(R.dimen.dp14));
        this.mText.setTextColor(ResHelper.getColor(R.color.common_level4_color));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = ResHelper.getDimenAsInt(R.dimen.dp8);
        addView(this.mText, layoutParams);
        setGravity(Gravity.CENTER);
    }

    @Override // com.calteno.open.feeddetailcomment.widget.IFooterLoadingLayout
    public ViewGroup getParentView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28574")) {
            return (ViewGroup) change.ipc$dispatch("28574", new Object[]{this});
        }
        // getParent() is cast directly, so this returns null before the row is attached and
        // expects the parent to be a ViewGroup.
        return (ViewGroup) getParent();
    }

    @Override // com.calteno.open.feeddetailcomment.widget.IFooterLoadingLayout
    public void setTextColor(int color) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28621")) {
            change.ipc$dispatch("28621", new Object[]{this, Integer.valueOf(color)});
            return;
        }
        // Changes only the status text; the spinner's look is untouched.
        TextView textView = this.mText;
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    @Override // com.calteno.open.feeddetailcomment.widget.IFooterLoadingLayout
    public void switchLoadingState(IFooterLoadingLayout.IFooterState iFooterState, IFooterLoadingLayout.IFooterData iFooterData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28660")) {
            change.ipc$dispatch("28660", new Object[]{this, iFooterState, iFooterData});
            return;
        }
        // Any data other than DefaultFootData, including null, gives empty text, which clears the
        // previous message. A DefaultFootData holding null text passes null on.
        CharSequence charSequence = "";
        if (iFooterData instanceof IFooterLoadingLayout.IFooterData.DefaultFootData) {
            charSequence = ((IFooterLoadingLayout.IFooterData.DefaultFootData) iFooterData).getText();
        }
        switchState(iFooterState, charSequence);
    }

    public void switchState(IFooterLoadingLayout.IFooterState iFooterState, CharSequence charSequence) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28692")) {
            change.ipc$dispatch("28692", new Object[]{this, iFooterState, charSequence});
            return;
        }
        // Only DefaultFooterState values work here. Any other IFooterState implementation throws
        // ClassCastException, and a null state fails on name().
        IFooterLoadingLayout.IFooterState.DefaultFooterState defaultFooterState = (IFooterLoadingLayout.IFooterState.DefaultFooterState) iFooterState;
        Logger4.d(TAG, "switchState--STATE=" + defaultFooterState.name());
        // The text is replaced on every switch, so NETWORK_ERROR with a message shows that message
        // with the spinner hidden.
        this.mText.setText(charSequence);
        switch (defaultFooterState) {
            case LOADING:
                // The spinner shows only while LOADING and takes no space otherwise.
                this.mLoading.setVisibility(View.VISIBLE);
                break;
            // IDLE, NO_MORE_DATA and NETWORK_ERROR all hide the spinner; they differ only in the
            // text the caller passes.
            default:
                this.mLoading.setVisibility(View.GONE);
                break;
        }
    }

    public STCommonBottomLoadingView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Every constructor ends here, so each instance has both children before any call that uses
     * them.
     */
    public STCommonBottomLoadingView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    /**
     * Returns this row itself as the footer view.
     */
    @Override // com.calteno.open.feeddetailcomment.widget.IFooterLoadingLayout
    public View getView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28592")) {
            return (View) change.ipc$dispatch("28592", new Object[]{this});
        }
        return this;
    }
}
