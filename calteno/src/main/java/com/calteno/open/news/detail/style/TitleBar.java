/*
 * A ConstraintLayout title bar for a detail web page, with back, title, more, close and audio
 * items. setBizParamConfig uses the channel config to mark which items are supported through a
 * view tag, and later commands routed through processCommand change the title text and animate
 * visibility only for supported items. Clicks on back, more, close and voice are sent as events to
 * the observer given to setObserver. The item configs and the interaction switch are shared state:
 * setBizParamConfig and UPDATE_INTERACTION_SWITCH must come before UPDATE_ITEM_VISIBILITY for that
 * command to use them.
 */
package com.calteno.open.news.detail.style;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.foundation.utils.system.SystemUtil;
import com.calteno.open.js.pojo.HeaderUi;
import com.calteno.open.news.detail.pojo.InteractionSwitch;
import com.calteno.open.themelottie.ThemeLottieView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChannelConfig;
import unnamed.ChannelUrlUtils;
import unnamed.ColorResources;
import unnamed.CollectionUtils;
import unnamed.CommandIds;
import unnamed.CommandKeys;
import unnamed.DrawableIds;
import unnamed.FeedsChannelUtil;
import unnamed.LayoutIds;
import unnamed.Logger;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.StateHolder2;
import unnamed.StringUtils;
import unnamed.TextInfo;
import unnamed.ViewIds;

public class TitleBar extends ConstraintLayout implements IProcessor {

    public static final String TAG = TitleBar.class.getSimpleName();
    private static final long CHANGE_VISIBILITY_DURATION = 120;
    private IObserver observer;
    /**
     * Maps the TitleBarItem keys to child views; the keys match TextInfo.getValue() from the
     * channel config, and config values with no entry here are ignored.
     */
    private Map<String, View> mChildView = new HashMap<>(4);
    private View mTitleBarView;
    private ImageView mIvBack, mIvClose, mIvMore;
    private TextView mTvTitle;
    private ThemeLottieView mIvVoice;
    /**
     * Null until setBizParamConfig runs, and also null when the channel has no config.
     */
    @Nullable
    private List<TextInfo> mBarItemConfigs;
    /**
     * Created on the first animated visibility change and reused after that.
     */
    private Transition mChangeVisibilityTransition;
    /**
     * Read only for the more item; while it is null, the more item falls back to its config flag
     * like the other items.
     */
    private InteractionSwitch mInteractionSwitch;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with attachToRoot set to true, so the findViewById calls below resolve to the
        // inflated children.
        LayoutInflater.from(context).inflate(LayoutIds.webview_title_bar, this, true);
        mTitleBarView = findViewById(ViewIds.layout_title);
        mIvBack = findViewById(ViewIds.iv_back);
        mTvTitle = findViewById(ViewIds.tv_title);
        mIvMore = findViewById(ViewIds.iv_more);
        mIvClose = findViewById(ViewIds.iv_close);
        mIvVoice = findViewById(ViewIds.iv_voice);

        // The support-state reset and the visibility updates both iterate this map, so a view
        // missing from it is never hidden or shown by config.
        mChildView.put(TitleBarItem.ITEM_BACK, mIvBack);
        mChildView.put(TitleBarItem.ITEM_TITLE, mTvTitle);
        mChildView.put(TitleBarItem.ITEM_MORE, mIvMore);
        mChildView.put(TitleBarItem.ITEM_CLOSE, mIvClose);
        mChildView.put(TitleBarItem.ITEM_AUDIO, mIvVoice);


        mIvBack.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Each click passes the clicked view under KEY_CLICK_VIEW to whichever observer is
                // current when the click happens.
                RecyclableBundle.obtain().put(CommandIds.KEY_CLICK_VIEW, v).dispatchEvent(CommandIds.CLICK_BACK, observer).recycle();
            }
        });
        mIvMore.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                RecyclableBundle.obtain().put(CommandIds.KEY_CLICK_VIEW, v).dispatchEvent(CommandIds.CLICK_MORE, observer).recycle();
            }
        });
        mIvClose.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                RecyclableBundle.obtain().put(CommandIds.KEY_CLICK_VIEW, v).dispatchEvent(CommandIds.CLICK_CLOSE, observer).recycle();
            }
        });

        mIvVoice.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The voice event carries no view.
                RecyclableBundle.obtain().dispatchEvent(CommandIds.CLICK_VOICE, observer).recycle();
            }
        });
    }

    private static boolean isItemViewSupport(@NonNull View view) {
        // Only an explicit Boolean.TRUE counts, so a view that was never tagged (null tag) is
        // unsupported.
        Object tagValue = view.getTag(ViewIds.support_title_item_tag);
        return Boolean.TRUE.equals(tagValue);
    }

    private static void setItemViewSupport(@NonNull View view, boolean hasFlag) {
        view.setTag(ViewIds.support_title_item_tag, hasFlag ? Boolean.TRUE : Boolean.FALSE);
    }

    /**
     * 播放语音动画
     */
    private void playLottieView() {
        // The animation loops until updateVoiceUI(false) cancels it.
        mIvVoice.setAnimation("live_status.json");
        mIvVoice.setRepeatCount(ValueAnimator.INFINITE);
        mIvVoice.setTintColorResId(ColorResources.common_primary1_color);
        mIvVoice.startAnimation();
        mIvVoice.setImageResource(0);
    }

    /**
     * 标题栏适配
     */
    public void addStatusBarPadding() {
        // 顶部添加一个高度适配沉浸式状态栏
        int statusBarHeight = SystemUtil.getStatusBarHeight(getContext());
        // Only the top padding is replaced, and only when it differs, so repeated calls neither
        // stack padding nor trigger another layout pass.
        if (mTitleBarView.getPaddingTop() != statusBarHeight) {
            mTitleBarView.setPadding(mTitleBarView.getPaddingLeft(), statusBarHeight,
                    mTitleBarView.getPaddingRight(), mTitleBarView.getPaddingBottom());
        }
    }

    /**
     * 只更新标题
     */
    private void setTitle(@NonNull String text) {
        // Title text is ignored unless the channel config listed the title item.
        if (!isItemViewSupport(mTvTitle)) {
            return;
        }
        mTvTitle.setText(text);
    }

    /**
     * 设置组件的显示隐藏
     *
     * @param visibility
     */
    private void setVisibility(View view, int visibility) {
        if (!isItemViewSupport(view)) {
            return;
        }
        // An unchanged visibility returns before any transition is started.
        if (view.getVisibility() == visibility) {
            return;
        }
        if (mChangeVisibilityTransition == null) {
            mChangeVisibilityTransition = new AutoTransition();
            mChangeVisibilityTransition.setDuration(CHANGE_VISIBILITY_DURATION);
        }
        // Ending any running transition first makes the new change start from the settled state of
        // the previous one.
        TransitionManager.endTransitions(this);
        TransitionManager.beginDelayedTransition(this, mChangeVisibilityTransition);
        view.setVisibility(visibility);
    }


    /**
     * Every view is first made INVISIBLE and unsupported, then only the listed items are marked
     * supported; a null or empty list leaves all items hidden, and setTitle and setVisibility then
     * do nothing.
     */
    private void updateItemViewSupportState(@Nullable List<TextInfo> items) {
        for (View view : mChildView.values()) {
            view.setVisibility(View.INVISIBLE);
            setItemViewSupport(view, false);
        }
        if (CollectionUtils.isCollectionEmpty(items)) {
            return;
        }

        for (TextInfo item : items) {
            View itemView = mChildView.get(item.getValue());
            if (itemView != null) {
                setItemViewSupport(itemView, true);
            }
        }
    }

    private void updateItemViewVisibility(@Nullable List<TextInfo> items, @Nullable InteractionSwitch interactionSwitch) {
        if (CollectionUtils.isCollectionEmpty(items)) {
            return;
        }
        for (TextInfo item : items) {
            View itemView = mChildView.get(item.getValue());
            if (itemView == null) {
                continue;
            }
            // For items other than more, or when there is no switch, an item is visible exactly
            // when its flag is false; for more with a switch, moreEnable decides. Example: more
            // with flag false and moreEnable false gives GONE. Items not in the list keep their
            // current visibility.
            boolean enabled = interactionSwitch == null || !TitleBarItem.ITEM_MORE.equals(item.getValue()) ? !item.isFlag() : interactionSwitch.moreEnable;
            itemView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 音频功能处理
     */
    private void updateVoiceUI(boolean playing) {
        if (mIvVoice == null) {
            return;
        }
        if (playing) {
            playLottieView();
        } else {
            // When not playing, the static podcast icon is shown with the level1 tint and the
            // animation is stopped.
            mIvVoice.setImageResource(DrawableIds.icon_c_podcast_fill);
            ImageViewCompat.setImageTintList(mIvVoice, ColorStateList.valueOf(ResHelper.getColor(ColorResources.common_level1_color)));
            mIvVoice.cancelAnimation();
        }
    }

    @Override
    public boolean processCommand(int command, RecyclableBundle what, RecyclableBundle input) {
        Logger.log(TAG, "processCommand id = " + command);
        // Only UPDATE_TITLE returns true; every other command, including the ones acted on,
        // returns false.
        boolean handled = false;
        if (command == CommandIds.UPDATE_TITLE) {
            String text = what.getValue(CommandKeys.TITLE);
            // An empty or missing title is skipped, yet the command is still reported as handled.
            if (StringUtils.isNotEmpty(text)) {
                setTitle(text);
            }
            return true;
        }

        if (command == CommandIds.UPDATE_INTERACTION_SWITCH) {
            // The switch is only stored here; nothing changes on screen until
            // UPDATE_ITEM_VISIBILITY.
            mInteractionSwitch = what.getValue(CommandKeys.INTERACTION_SWITCH);
        } else if (command == CommandIds.SHOW_CLOSE) {
            // A missing key counts as false and hides the close item; an unsupported close item is
            // left unchanged.
            boolean supportClose = what.getValueOrDefault(CommandKeys.SUPPORT_CLOSE, Boolean.FALSE);
            setVisibility(mIvClose, supportClose ? View.VISIBLE : View.GONE);
        } else if (CommandIds.UPDATE_HEADER_UI == command) {
            HeaderUi headerUi = what.getValue(CommandKeys.HEADER_UI);
            if (headerUi == null) {
                return false;
            }
            Logger.log(TAG, "headerUi =" + headerUi);
            // Each color is applied only when stringToColor returns non-null, so one unusable
            // color does not block the others.
            Integer backgroundColor = HeaderUi.stringToColor(headerUi.backgroundColor);
            if (backgroundColor != null) {
                findViewById(ViewIds.layout_title).setBackgroundColor(backgroundColor);
            }
            HeaderUi.Back back = headerUi.back;
            if (back != null) {
                Integer tint = HeaderUi.stringToColor(back.tint);
                if (tint != null) {
                    ImageViewCompat.setImageTintList(mIvBack, ColorStateList.valueOf(tint));
                }
            }
            HeaderUi.More more = headerUi.more;
            if (more != null) {
                Integer tint = HeaderUi.stringToColor(more.tint);
                if (tint != null) {
                    ImageViewCompat.setImageTintList(mIvMore, ColorStateList.valueOf(tint));
                }
            }
            HeaderUi.Title title = headerUi.title;
            if (title != null) {
                // Unlike UPDATE_TITLE, this sets the text whether or not the title item is
                // supported.
                if (title.content != null) {
                    mTvTitle.setText(headerUi.title.content);
                }
                Integer tvTitle = HeaderUi.stringToColor(headerUi.title.textColor);
                if (tvTitle != null) {
                    mTvTitle.setTextColor(tvTitle);
                }
            }
        } else if (command == CommandIds.UPDATE_VOICE_STATE) {
            boolean playing = what.getValue(CommandKeys.VOICE_PLAYING);
            updateVoiceUI(playing);
        } else if (command == CommandIds.UPDATE_ITEM_VISIBILITY) {
            // Applies the stored channel configs together with the most recently stored
            // interaction switch.
            updateItemViewVisibility(mBarItemConfigs, mInteractionSwitch);
        } else if (command == CommandIds.ADD_STATUS_BAR_PADDING) {
            addStatusBarPadding();
        }
        return handled;
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // Colors the inner title layout rather than this container, so header background colors
        // and this call affect the same view.
        mTitleBarView.setBackgroundColor(color);
    }

    public void setObserver(IObserver observer) {
        this.observer = observer;
    }

    public void setBizParamConfig(StateHolder2 stateHolder) {
        // Channels matching "biz_transparent" get a transparent bar background.
        if (ChannelUrlUtils.isChannelMatch(stateHolder, "biz_transparent")) {
            mTitleBarView.setBackgroundColor(Color.TRANSPARENT);
            Logger.log(TAG, "titleBar = " + mTitleBarView + ",this = " + this);
        }
        ChannelConfig channelConfig = stateHolder.getCallback().getChannelConfig(); // config
        mBarItemConfigs = channelConfig == null ? null : channelConfig.getItems();
        // Each call resets support and hides every item before the new configs are applied.
        updateItemViewSupportState(mBarItemConfigs);

        // Feeds pages with close show items according to config, without the interaction switch;
        // all other pages hide every item and show only back, even if back is unsupported.
        if (FeedsChannelUtil.isFeedsWithClose(stateHolder)) {
            updateItemViewVisibility(mBarItemConfigs, null);
        } else {
            // 关闭
            for (View view : mChildView.values()) {
                view.setVisibility(View.INVISIBLE);
            }
            // 显示返回
            mIvBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With SOURCE retention this only groups the string keys used for mChildView and matched
     * against TextInfo values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TitleBarItem {
        String ITEM_BACK = "back_item";
        String ITEM_MORE = "more_item";
        String ITEM_TITLE = "title_item";
        String ITEM_CLOSE = "close_item";

        String ITEM_AUDIO = "audio_item";
    }
}
