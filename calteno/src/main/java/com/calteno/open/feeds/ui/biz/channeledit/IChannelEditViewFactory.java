package com.calteno.open.feeds.ui.biz.channeledit;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;

/**
 * for channel edit UI customize.
 */
public interface IChannelEditViewFactory {

    /**
     * config the Edit Button.
     */
    void configEditBtn(TextView editBtn, boolean inEditingMode);

    /**
     * config Edit Button background.
     */
    void configEditBtnBackground(TextView editBtn, boolean inEditingMode);

    /**
     * config Edit Button text.
     */
    void configEditBtnText(TextView editBtn, boolean inEditingMode);

    /**
     * config Edit Button textColor.
     */
    void configEditBtnTextColor(TextView editBtn, boolean inEditingMode);

    /**
     * config the "my channel" label.
     */
    void configMyChannel(TextView myChannel, TextView editBtn, boolean inEditingMode);

    /**
     * config the "more channel" label.
     */
    void configMoreChannel(TextView myChannelHint, TextView moreChannelText);

    /**
     * ChannelEditItemView factory method.
     */
    ChannelEditItemView createChannelEditItemView(Context context);

    /**
     * ChannelEditItemView height.
     */
    int getChannelEditItemViewHeight();

    /**
     * set up EditItemTextView.
     */
    void configChannelEditItem(@NonNull EditItemTextView editItemTextView, @Nullable ChannelItem channelItem);
}
