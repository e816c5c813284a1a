/*
 * Lays out one time-line entry: a time label, a vertical line view and a container, all inflated
 * from a shared layout, with the container filled by the subclass's buildContentView during
 * construction. bind writes the item's time into the label, and subclasses extend bind for their
 * own content. After each layout pass the line view is told where the label's text band is centred
 * so its separators line up with the label. setTopMarginVisible changes the label's top padding,
 * which that position depends on.
 */
package com.calteno.open.feedsimpl.channel.ui.card.eventline130;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.DateFilterUtils;
import unnamed.DateFormatCache;
import unnamed.DimenResIds;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.FontLoader;
import unnamed.LayoutRes;
import unnamed.ResHelper;
import unnamed.ViewIds;

public abstract class BaseEventLineWidget extends ConstraintLayout {

    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Set before initView runs, so subclass buildContentView implementations can already read it.
     */
    @Nullable
    public IObserver mObserver;

    @NonNull
    private TextView mHourTextView;
    @NonNull
    private VerticalLineView mVerticalLineView;
    @NonNull
    private FrameLayout mContainer;


    public BaseEventLineWidget(@NonNull Context context, @Nullable IObserver observer) {
        super(context);
        mObserver = observer;

        initView();
    }

    @Nullable
    private String getFormatTimeString(@NonNull FeedItemWrapper cardData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45064")) {
            return (String) ipChange.ipc$dispatch("45064", new Object[]{this, cardData});
        }

        // Formats the time DateFilterUtils picks for the item with the pattern below, which gives
        // a four-digit year, month, day, 24-hour hour and minute.
        long time = DateFilterUtils.getItemTime(cardData);
        return DateFormatCache.getDateFormat("yyyy.MM.dd HH:mm").format(Long.valueOf(time));
    }

    private void initView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45067")) {
            ipChange.ipc$dispatch("45067", new Object[]{this});
            return;
        }

        // The lookups that follow assign to typed fields, so the ids in the shared layout must
        // refer to views of those types.
        LayoutInflater.from(getContext()).inflate(LayoutRes.feeds_time_chain_base_card, this);
        mVerticalLineView = findViewById(ViewIds.chain_line);
        mHourTextView = findViewById(ViewIds.tv_hour);
        mHourTextView.setTypeface(FontLoader.getBoldTypeface());

        mContainer = findViewById(ViewIds.container);

        // This call reaches the subclass before its own constructor has run; fields it assigns
        // here survive only if they have no initializer of their own.
        View contentView = buildContentView(mContainer);
        // A null content view leaves the container empty; a view without layout parameters gets
        // full width and wrapped height, while one that already has parameters keeps them.
        if (contentView != null) {
            if (contentView.getLayoutParams() == null) {
                contentView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
            }
            mContainer.addView(contentView);
        }
    }

    @Nullable
    public abstract View buildContentView(FrameLayout container);

    /**
     * Only the time label is set here; subclasses call this first and then bind their content.
     */
    public void bind(int index, @NonNull FeedItemWrapper data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45059")) {
            ipChange.ipc$dispatch("45059", new Object[]{this, index, data});
            return;
        }

        mHourTextView.setText(getFormatTimeString(data));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45070")) {
            ipChange.ipc$dispatch("45070", new Object[]{this, Boolean.valueOf(changed), Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)});
            return;
        }

        super.onLayout(changed, l, t, r, b);

        // The base position is the middle of the label's area below its top padding: with 12 px
        // padding and a 52 px height it is 12 + (52 - 12) / 2 = 32 px. Running after
        // super.onLayout means getHeight already holds the new size.
        mVerticalLineView.setTopSeparatorBasePos(mHourTextView.getPaddingTop() + (mHourTextView.getHeight() - mHourTextView.getPaddingTop()) / 2);
    }

    public void setEnableDrawSeparator(boolean top, boolean bottom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45074")) {
            ipChange.ipc$dispatch("45074", new Object[]{this, Boolean.valueOf(top), Boolean.valueOf(bottom)});
            return;
        }

        mVerticalLineView.setEnableDrawSeparator(top, bottom);
    }

    public void setTopMarginVisible(boolean visible) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45077")) {
            ipChange.ipc$dispatch("45077", new Object[]{this, Boolean.valueOf(visible)});
            return;
        }

        // Top padding is the v_feed_padding1 dimension when visible and zero otherwise; the next
        // layout pass moves the separator base position along with it.
        mHourTextView.setPadding(0, visible ? ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1) : 0, 0, 0);
    }

    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45079")) {
            ipChange.ipc$dispatch("45079", new Object[]{this});
        }
    }

    /**
     * BaseEventLineCard calls this only when its card data is a FeedItem.
     */
    public abstract void updateReadStatus(@NonNull FeedItem item);
}
