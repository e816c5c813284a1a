package com.calteno.open.president.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.president.IChannelCardListWidgetContainer;

import java.util.List;

/**
 * The column's bottom bar: one card a channel, named after it. The page sizes the bar's
 * background after it, so a change of size is reported.
 */
public class ChannelCardListWidget extends LinearLayout implements IChannelCardListWidgetContainer {

    public interface OnSizeChangedListener {
        void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
    }

    @Nullable
    private OnSizeChangedListener mOnSizeChangedListener;

    public ChannelCardListWidget(@NonNull Context context) {
        this(context, null);
    }

    public ChannelCardListWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnSizeChangedListener(@Nullable OnSizeChangedListener listener) {
        mOnSizeChangedListener = listener;
    }

    public boolean isChannelListEmpty() {
        return getChildCount() == 0;
    }

    @Override
    public void updateChannelList(@Nullable List<ChannelItem> channelItemList) {
        removeAllViews();
        if (channelItemList == null) {
            return;
        }
        for (ChannelItem item : channelItemList) {
            TextView card = new TextView(getContext());
            card.setGravity(Gravity.CENTER);
            card.setText(item.name);
            addView(card, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mOnSizeChangedListener != null) {
            mOnSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
