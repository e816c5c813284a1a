/*
 * Supplies the look of the channel editing screen: text and background colours for each channel
 * tile, the edit button's text, colours and background, the section header texts, and the tile
 * view and its height. configEditBtn applies text, text colour and background in turn for one
 * finished flag. configChannelEditItem combines the tile's text colour and background colour and
 * then requests a redraw. Every colour, string and size is read through ResHelper at each call;
 * nothing is cached.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.biz.channeledit.ChannelEditItemView;
import com.calteno.open.feeds.ui.biz.channeledit.EditItemTextView;
import com.calteno.open.feeds.ui.biz.channeledit.IChannelEditViewFactory;

/**
 * 频道编辑视图工厂默认实现
 */
public class DefaultChannelEditViewFactory implements IChannelEditViewFactory {

    /**
     * 获取列表项的背景色
     */
    public int getItemBackgroundColor(@Nullable ChannelItem item) {
        // The same colour is returned for every item, including null.
        return ResHelper.getColor(ColorRes2.common_bg_light_color);
    }

    /**
     * Picks one of three colours by precedence. The currently selected item always gets the
     * primary colour, even in edit state. Otherwise a fixed item is dimmed to the level-3 colour,
     * but only while the view is in edit state. Every other case, including a null item, uses the
     * level-1 colour.
     */
    public void setItemTextColor(@NonNull EditItemTextView textView, @Nullable ChannelItem item) {
        int color;
        if (item != null && item.isCurrentSelect()) {
            color = ResHelper.getColor(ColorRes2.common_primary1_color);
        } else if (textView.inEditState()) {
            if (item != null && item.is_fixed) {
                color = ResHelper.getColor(ColorRes2.common_level3_color);
            } else {
                color = ResHelper.getColor(ColorRes2.common_level1_color);
            }
        } else {
            color = ResHelper.getColor(ColorRes2.common_level1_color);
        }
        textView.setTextColor(color);
    }

    @Override
    public void configChannelEditItem(@NonNull EditItemTextView textView, @Nullable ChannelItem item) {
        setItemTextColor(textView, item);
        // The view's paint gets the background colour after the text colour has been set, and
        // invalidate asks for a redraw so both are drawn.
        textView.getPaint().setColor(getItemBackgroundColor(item));
        textView.invalidate();
    }

    @Override
    public void configEditBtn(TextView view, boolean finished) {
        configEditBtnText(view, finished);
        configEditBtnTextColor(view, finished);
        configEditBtnBackground(view, finished);
    }

    @Override
    public void configEditBtnBackground(TextView view, boolean finished) {
        // When finished is true the button gets a solid red drawable and, from the methods below,
        // white done text. When false it gets a 1dp red outline at the same 28dp size with red
        // editing text, so fill and text colour always change together.
        if (finished) {
            view.setBackgroundDrawable(
                DrawableUtils.createCircleDrawable(
                    ResHelper.dpToPxInt(28.0F),
                    ResHelper.getColor(ColorRes2.feeds_default_red_color))
            );
        } else {
            view.setBackgroundDrawable(
                DrawableUtils.createCircleStrokeDrawable(
                    ResHelper.dpToPxInt(28.0F),
                    ResHelper.dpToPxInt(1.0F),
                    ResHelper.getColor(ColorRes2.feeds_default_red_color)
                )
            );
        }
    }

    @Override
    public void configEditBtnText(TextView view, boolean finished) {
        if (finished) {
            view.setText(ResHelper.getString(StringResourceIds.feeds_edit_channel_done));
        } else {
            view.setText(ResHelper.getString(StringResourceIds.feeds_edit_channel_editing));
        }
    }

    @Override
    public void configEditBtnTextColor(TextView view, boolean finished) {
        if (finished) {
            view.setTextColor(ResHelper.getColor(ColorRes2.feeds_default_white_color));
        } else {
            view.setTextColor(ResHelper.getColor(ColorRes2.feeds_default_red_color));
        }
    }

    @Override
    public void configMoreChannel(TextView moreChannelTextView, TextView moreChannelDescTextView) {
        moreChannelTextView.setText(ResHelper.getString(StringResourceIds.feeds_edit_channel_more_channel));
        moreChannelDescTextView.setText(ResHelper.getString(StringResourceIds.feeds_edit_channel_more_channel_desc));
    }

    @Override
    public void configMyChannel(TextView myChannelTextView, TextView myChannelDescTextView, boolean showDeleteTips) {
        myChannelTextView.setText(ResHelper.getString(StringResourceIds.feeds_edit_channel_my_channel));
        // showDeleteTips switches only the description line to its editing variant; the title text
        // stays the same.
        if (showDeleteTips) {
            myChannelDescTextView.setText(ResHelper.getString(StringResourceIds.feeds_edit_channel_my_channel_editing_desc));
        } else {
            myChannelDescTextView.setText(ResHelper.getString(StringResourceIds.feeds_edit_channel_my_channel_desc));
        }
    }

    @Override
    public ChannelEditItemView createChannelEditItemView(Context context) {
        // A new view is built on every call, and the factory keeps no reference to it.
        return new ChannelEditItemView(context);
    }

    @Override
    public int getChannelEditItemViewHeight() {
        // Reads a dimension resource as whole pixels; the result does not depend on any item.
        return ResHelper.getDimenAsInt(DimenIds.iflow_channeledit_grid_item_text_height);
    }
}
