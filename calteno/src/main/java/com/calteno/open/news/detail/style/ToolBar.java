/*
 * Bottom bar for a detail page with add-comment, read-comment, favorite and share items. Each item
 * click becomes a command id, which is packed with the clicked view into a RecyclableBundle and
 * dispatched to the observer set through setObserver. Incoming commands arrive through
 * processCommand and update item visibility, the favorite icon and the comment count. Visibility
 * is gated in order: setBizParamConfig, through updateTitleItem, first tags which items the config
 * supports, and only tagged items react to later interaction-switch, favorite and comment updates.
 * The bar itself becomes visible only on SHOW_TOOLBAR, once both the channel check and the
 * interaction switch allow it.
 */
package com.calteno.open.news.detail.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.news.detail.pojo.InteractionSwitch;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils;
import unnamed.ColorResources;
import unnamed.CommandIds;
import unnamed.CommandKeys;
import unnamed.ConfigSwitches;
import unnamed.CountFormatter;
import unnamed.DrawableIds;
import unnamed.EventData;
import unnamed.FeedsChannelUtil;
import unnamed.FlagState;
import unnamed.LayoutIds;
import unnamed.Logger;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.StateHolder2;
import unnamed.TextInfo;
import unnamed.ViewIds;

public class ToolBar extends LinearLayout implements IProcessor {
    public static final String TAG = ToolBar.class.getSimpleName();

    /**
     * Maps each ToolBarItem key to its view so updateTitleItem can match config entries by string.
     * The comment count text and icon are not in this map, so the config never hides or tags them
     * directly.
     */
    private Map<String, View> mChildView = new HashMap<>(6);


    private View mAddCommentView;
    private View mReadCommentView;
    private ImageView mIvFav;
    private ImageView mIvShare;
    private TextView mTvCommentNum;
    private ImageView mIvCommentIcon;

    /**
     * Set by setInteractionViewVisibility: true when any of comment, favorite or share is enabled.
     * Both this flag and the next must be true for SHOW_TOOLBAR to show the bar.
     */
    private boolean mDataSupportToolbar;        //数据源是否要求支持 toolbar
    /**
     * Set by setBizParamConfig from the default-channel check. The interaction switch never resets
     * it.
     */
    private boolean mWebStyleSupportToolBar;    //内容面是否要求支持 toolbar

    /**
     * Receiver for every click command. The listeners read it at click time, so setting it later
     * still affects listeners that are already installed.
     */
    private IObserver observer;

    public ToolBar(Context context) {
        this(context, null);
    }

    public ToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the bar's layout into this view with attachToRoot true, so the findViewById
        // calls below search the inflated children.
        LayoutInflater.from(context).inflate(LayoutIds.webview_tool_bar, this, true);

        mAddCommentView = findViewById(ViewIds.layout_add_comment);
        mReadCommentView = findViewById(ViewIds.layout_read_comment);
        mIvFav = findViewById(ViewIds.iv_fav);
        mIvShare = findViewById(ViewIds.iv_share);
        mTvCommentNum = findViewById(ViewIds.tv_comment_num);
        mIvCommentIcon = findViewById(ViewIds.iv_read_comment);

        // Only these four views take part in config-driven visibility. The keys are the
        // ToolBarItem strings that updateTitleItem looks up.
        mChildView.put(ToolBarItem.add_comment_item, mAddCommentView);
        mChildView.put(ToolBarItem.read_comment_item, mReadCommentView);
        mChildView.put(ToolBarItem.fav_item, mIvFav);
        mChildView.put(ToolBarItem.share_item, mIvShare);

        //撰写评论
        mAddCommentView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Each click listener repeats these steps with its own command id: log it, put the
                // clicked view under KEY_VIEW, dispatch to the observer read at click time, then
                // recycle the bundle.
                int command = CommandIds.CLICK_ADD_COMMENT;

                Logger.info(TAG, "add_comment = " + command);
                RecyclableBundle.obtain().put(CommandIds.KEY_VIEW, v)
                        .dispatchEvent(command, observer)
                        .recycle();
            }
        });
        //查看评论
        mReadCommentView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                int command = CommandIds.CLICK_READ_COMMENT;

                Logger.info(TAG, "read_comment = " + command);
                RecyclableBundle.obtain().put(CommandIds.KEY_VIEW, v)
                        .dispatchEvent(command, observer)
                        .recycle();
            }
        });
        //收藏
        mIvFav.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                int command = CommandIds.CLICK_FAVORITE;

                Logger.info(TAG, "fav_item = " + command);
                RecyclableBundle.obtain().put(CommandIds.KEY_VIEW, v)
                        .dispatchEvent(command, observer)
                        .recycle();
            }
        });
        //分享
        mIvShare.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                int command = CommandIds.CLICK_SHARE;

                Logger.info(TAG, "share_item = " + command);
                RecyclableBundle.obtain().put(CommandIds.KEY_VIEW, v)
                        .dispatchEvent(command, observer)
                        .recycle();
            }
        });
    }

    /**
     * Reads the tag written by setItemViewSupport. A view that was never tagged gives null here
     * and counts as unsupported, as does any value other than Boolean.TRUE.
     */
    private static boolean isItemViewSupport(@NonNull View view) {
        Object value = view.getTag(ViewIds.support_title_item_tag);

        return Boolean.TRUE.equals(value);
    }

    //设置点击事件的接收者
    public void setObserver(IObserver observer) {
        this.observer = observer;
    }

    /**
     * 设置当前 view 状态
     */
    public void setBizParamConfig(StateHolder2 holder) {
        // Builds the title-item config from the holder's event data. A missing EventData yields a
        // null list, which updateTitleItem treats as empty, leaving all four items INVISIBLE and
        // unsupported.
        EventData eventData = holder.getCallback().getEventData();
        List<TextInfo> items = eventData == null ? null : eventData.getItems();
        updateTitleItem(items);

        // Default channels keep the bar INVISIBLE, so it holds its layout space until
        // SHOW_TOOLBAR. Other channels make it GONE, and because SHOW_TOOLBAR then sees this flag
        // as false, the bar stays hidden.
        mWebStyleSupportToolBar = FeedsChannelUtil.isDefaultChannel(holder);
        if (mWebStyleSupportToolBar) {
            setVisibility(View.INVISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Applies an InteractionSwitch only to items the config supports; unsupported items keep the
     * visibility updateTitleItem gave them. Both comment items follow cmtEnabled together.
     * Example: with all four items supported and favEnable true, shareEnable false, cmtEnabled
     * false, only favorite shows and mDataSupportToolbar is set, though the bar itself still waits
     * for SHOW_TOOLBAR.
     */
    private void setInteractionViewVisibility(@Nullable RecyclableBundle bundle) {
        if (bundle == null) {
            return;
        }
        InteractionSwitch interactionSwitch = bundle.getValue(CommandKeys.KEY_INTERACTION_SWITCH);
        Logger.info(TAG, "favEnable = " + interactionSwitch.favEnable + ",shareEnable = " + interactionSwitch.shareEnable);
        if (isItemViewSupport(mIvFav)) {
            mIvFav.setVisibility(interactionSwitch.favEnable ? View.VISIBLE : View.GONE);
        }
        if (isItemViewSupport(mIvShare)) {
            mIvShare.setVisibility(interactionSwitch.shareEnable ? View.VISIBLE : View.GONE);
        }
        if (isItemViewSupport(mAddCommentView)) {
            mAddCommentView.setVisibility(interactionSwitch.cmtEnabled ? View.VISIBLE : View.GONE);
        }
        if (isItemViewSupport(mReadCommentView)) {
            mReadCommentView.setVisibility(interactionSwitch.cmtEnabled ? View.VISIBLE : View.GONE);
        }

        // Any enabled interaction marks the data as able to show the toolbar. With none enabled
        // the flag is cleared and the whole bar is hidden.
        if (interactionSwitch.cmtEnabled
                || interactionSwitch.favEnable
                || interactionSwitch.shareEnable) {
            mDataSupportToolbar = true;
        } else {
            mDataSupportToolbar = false;
            // The flag alone does not undo this GONE. A later switch with something enabled sets
            // the flag again, but only a SHOW_TOOLBAR command makes the bar visible.
            setVisibility(View.GONE);
        }

    }

    /**
     * 标记 view 是否受标题配置支持
     */
    private static void setItemViewSupport(@NonNull View view, boolean isSupport) {
        // Stored as a view tag under support_title_item_tag, so the flag travels with the view and
        // isItemViewSupport needs no separate set.
        view.setTag(ViewIds.support_title_item_tag, isSupport);
    }

    @Override
    public boolean processCommand(int command, @NonNull RecyclableBundle bundle, RecyclableBundle extra) {
        // Only ON_COMMENT_STATE with a non-null state returns true. Every other command returns
        // false, including the ones handled here.
        if (CommandIds.UPDATE_INTERACTION_SWITCH == command) {
            setInteractionViewVisibility(bundle);
        } else if (CommandIds.ON_FAVORITE_STATE_CHANGED == command) {
            // A missing favorite state reads as false, so the outline icon is shown.
            boolean isFav = bundle.getValueOrDefault(CommandKeys.KEY_FAVORITE_STATE, false);

            Logger.info(TAG, "ON_FAVORITE_STATE_CHANGED = " + isFav);
            updateFavUI(isFav);
        } else if (CommandIds.ON_COMMENT_STATE == command) {
            FlagState flagState = bundle.getValue(CommandKeys.KEY_COMMENT_STATE);

            Logger.info(TAG, "ON_COMMENT_STATE = " + flagState);
            // Without a comment state nothing is updated and the command is reported as not
            // consumed.
            if(flagState == null){
                return false;
            }

            updateCommentNum(flagState);
            updateCommentIcon(flagState);
            return true;
        } else if (CommandIds.SHOW_TOOLBAR == command) {
            // The two flags are set independently by the interaction switch and setBizParamConfig,
            // so their order does not matter. Both must be set before SHOW_TOOLBAR arrives,
            // though, because this check is not retried.
            if(mDataSupportToolbar && mWebStyleSupportToolBar) {
                setVisibility(View.VISIBLE);
            }
        }
        return false;
    }

    /**
     * 单条标题开关
     */
    public void updateTitleItem(@Nullable List<TextInfo> title) {
        // Resets every mapped item to INVISIBLE and unsupported first. Items missing from the new
        // config therefore keep their space but ignore later interaction updates.
        for (View view : mChildView.values()) {
            view.setVisibility(INVISIBLE);
            setItemViewSupport(view, false);
        }
        if (CollectionUtils.isCollectionEmpty(title)) {
            return;
        }

        // Example: an entry with value fav_item and flag false makes favorite VISIBLE and
        // supported. With flag true it is GONE but still supported, so a later interaction switch
        // can show it again. Values not in mChildView are ignored.
        for (TextInfo data : title) {
            View tag = mChildView.get(data.getValue());
            if (tag != null) {
                tag.setVisibility(data.isFlag() ? GONE : VISIBLE);
                setItemViewSupport(tag, true);
            }
        }
    }

    /**
     * 更新评论图标
     */
    private void updateCommentIcon(FlagState flagSate) {
        if (!isItemViewSupport(mReadCommentView)) {
            return;
        }
        //评论数大于0
        if (flagSate.timestamp > 0 && ConfigSwitches.isInteractionCountShown()) {
            mIvCommentIcon.setImageResource(DrawableIds.icon_c_comment_2);
        } else {
            mIvCommentIcon.setImageResource(DrawableIds.icon_c_comment);
        }
    }

    /**
     * 更新评论数量
     */
    private void updateCommentNum(FlagState flagSate) {
        if (!isItemViewSupport(mReadCommentView)) {
            return;
        }
        //评论数大于0
        if (flagSate.timestamp > 0 && ConfigSwitches.isInteractionCountShown()) {
            mTvCommentNum.setText(CountFormatter.format(flagSate.timestamp));
            mTvCommentNum.setVisibility(VISIBLE);
        } else {
            mTvCommentNum.setVisibility(GONE);
        }
    }

    /**
     * 更新收藏状态
     */
    private void updateFavUI(boolean isFav) {
        // An unsupported favorite item keeps its current icon and tint.
        if (!isItemViewSupport(mIvFav)) {
            return;
        }
        // Icon and tint change together: the filled icon with the yellow tint when favorited, the
        // outline icon with the level-2 tint otherwise.
        if (isFav) {
            mIvFav.setImageResource(DrawableIds.icon_c_favorite_fill);
            ImageViewCompat.setImageTintList(mIvFav, ColorStateList.valueOf(ResHelper.getColor(ColorResources.common_yellow1_color)));
        } else {
            mIvFav.setImageResource(DrawableIds.icon_c_favorite);
            ImageViewCompat.setImageTintList(mIvFav, ColorStateList.valueOf(ResHelper.getColor(ColorResources.common_level2_color)));
        }
    }

    /**
     * Source-only annotation used as a holder of the string keys for mChildView. The values must
     * match what TextInfo.getValue returns in the title config.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToolBarItem {

        /**
         * 撰写评论
         */
        String add_comment_item = "add_comment_item";

        /**
         * 查看评论
         */
        String read_comment_item = "read_comment_item";

        /**
         * 收藏
         */
        String fav_item = "fav_item";

        /**
         * 分享
         */
        String share_item = "share_item";
    }
}
