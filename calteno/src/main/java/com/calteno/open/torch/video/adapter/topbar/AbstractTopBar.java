/*
 * Builds and drives the top bar of a video player: a vertical LinearLayout whose upper row holds a
 * back button, with a lower row that subclasses fill through attachLayouts. Whether the bar shows
 * comes from a state table in setupStateData, keyed on display, hover, extend, player-model and
 * floating-model status. Each selected row reaches applyState, which calls updateVisibility.
 * Source options set by applySource (run on attach and when play status becomes Idle) further gate
 * what shows. Padding is recomputed on display changes and after every visibility update. Back,
 * video-list and multi-screen clicks go to the observer as event codes, and any other id goes to
 * onViewClicked.
 */
package com.calteno.open.torch.video.adapter.topbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calteno.open.cauthshareimpl.ShareMenuContext;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

import unnamed.ColorResources;
import unnamed.BaseVideoFunction;
import unnamed.DimenResources;
import unnamed.PlayerStateUtil2;
import unnamed.IconResources;
import unnamed.RecyclableBundle;
import unnamed.ResourceIntegers;
import unnamed.ResourceUtils;
import unnamed.SafeClickListener;
import unnamed.VideoEnvHelper;
import unnamed.VideoFullScreenHelper;

public abstract class AbstractTopBar extends BaseVideoFunction<AbstractTopBar.TopBarState> {

    /**
     * Root view returned by getView and built in initViews; updateVisibility toggles it between
     * VISIBLE and GONE.
     */
    public LinearLayout container;
    public ImageView backButton;
    /**
     * Added to both the top and bottom padding in updatePadding; the cast truncates a fractional
     * dimension, so 7.5 becomes 7.
     */
    public int topBottomPadding;
    /**
     * Set from the source options or by showBar; outside fullscreen, a show request makes the bar
     * visible only when this is true.
     */
    public boolean topBarShown;
    /**
     * Passed unchanged as the third argument of every setControlsVisible call.
     */
    public boolean panelShown;
    public boolean autoShow = true;
    public boolean autoHide = true;
    /**
     * Top-to-bottom gradient from a semi-transparent default black to transparent colour 0, built
     * in initViews.
     */
    public GradientDrawable background;
    /**
     * Added to the fullscreen offset to form the left padding.
     */
    public final int backLeftMargin;


    public AbstractTopBar(Context context, IObserver observer, IVideoEnv videoEnv) {
        super(context, observer, videoEnv);
        topBottomPadding = (int) ResourceUtils.getDimen(DimenResources.st_feeds_videoplayer_top_bar_padding_top_bottom);
        backLeftMargin = ResourceUtils.getDimenAsInt(DimenResources.st_feeds_videoplayer_top_bar_back_img_left_margin);
        topBarShown = false;
        panelShown = false;
        // Runs after the two dimensions above are read, because initViews calls updatePadding. It
        // also runs before any subclass constructor body or field initializer, so attachLayouts
        // and onThemeChanged must not rely on subclass fields. The clickListener field is already
        // set here, since this class's field initializers run before this body.
        initViews(context);
    }

    /**
     * Rows are ignored when their state is null, and only the VIDEO_TOP_BAR key drives visibility;
     * with auto show (hide) off a row that would show (hide) the bar is ignored.
     */
    private void applyState(int code, TopBarState state) {
        if (state == null) {
            return;
        }

        if (code == PlayerViewId.VIDEO_TOP_BAR && (state.visible ? autoShow : autoHide)) {
            updateVisibility(state.visible);
        }
    }

    @Override
    public void collectStateClasses(List<Class<? extends IState>> stateClasses) {
        stateClasses.add(PlayerExtendStateData.DisplayStatus.class);
        stateClasses.add(PlayerExtendStateData.HoverStatus.class);
        stateClasses.add(PlayerExtendStateData.ExtendStatus.class);
        stateClasses.add(PlayerExtendStateData.PlayerModelStatus.class);
        stateClasses.add(PlayerExtendStateData.FloatingModelStatus.class);
    }

    @Override
    public void setupStateData(PlayerStateData<TopBarState> stateMap) {
        // Hovering in mini screen uses canShowMiniItems() in common mode and hides the bar in
        // floating mode. Hovering in fullscreen with no extend panel uses
        // canShowDefinitionItems(). Any display with hover off hides it. Both hooks are read once,
        // when this table is built, so later changes in what they return do not update it.
        stateMap.setPrimaryKeys(PlayerViewId.VIDEO_TOP_BAR)
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.HoverOn.value(),
                        PlayerExtendStateData.ExtendStatus.ALL,
                        PlayerExtendStateData.PlayerModelStatus.ALL,
                        PlayerExtendStateData.FloatingModelStatus.CommonModel.value())
                .fillValues(new TopBarState(canShowMiniItems()))
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.HoverOn.value(),
                        PlayerExtendStateData.ExtendStatus.ALL,
                        PlayerExtendStateData.PlayerModelStatus.ALL,
                        PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value())
                .fillValues(new TopBarState(false))
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.HoverStatus.HoverOn.value(),
                        PlayerExtendStateData.ExtendStatus.None.value(),
                        PlayerExtendStateData.PlayerModelStatus.ALL,
                        PlayerExtendStateData.FloatingModelStatus.ALL)
                .fillValues(new TopBarState(canShowDefinitionItems()))

                // hidden in fullscreen while an extend panel is open
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.HoverStatus.HoverOn.value(),
                        PlayerExtendStateData.ExtendStatus.Definition.value(),
                        PlayerExtendStateData.PlayerModelStatus.ALL,
                        PlayerExtendStateData.FloatingModelStatus.ALL)
                .fillValues(new TopBarState(false))
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.HoverStatus.HoverOn.value(),
                        PlayerExtendStateData.ExtendStatus.Speed.value(),
                        PlayerExtendStateData.PlayerModelStatus.ALL,
                        PlayerExtendStateData.FloatingModelStatus.ALL)
                .fillValues(new TopBarState(false))
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.HoverStatus.HoverOn.value(),
                        PlayerExtendStateData.ExtendStatus.Share.value(),
                        PlayerExtendStateData.PlayerModelStatus.ALL,
                        PlayerExtendStateData.FloatingModelStatus.ALL)
                .fillValues(new TopBarState(false))
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.HoverStatus.HoverOn.value(),
                        PlayerExtendStateData.ExtendStatus.Line.value(),
                        PlayerExtendStateData.PlayerModelStatus.ALL,
                        PlayerExtendStateData.FloatingModelStatus.ALL)
                .fillValues(new TopBarState(false))
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.ALL,
                        PlayerExtendStateData.HoverStatus.HoverOff.value(),
                        PlayerExtendStateData.ExtendStatus.ALL,
                        PlayerExtendStateData.PlayerModelStatus.ALL,
                        PlayerExtendStateData.FloatingModelStatus.ALL)
                .fillValues(new TopBarState(false));

        // Each time the table selects a row, applyState receives the primary key and that row's
        // TopBarState.
        stateMap.setListener(this::applyState);
    }


    @Override
    public View getView() {
        return container;
    }

    /**
     * Subclass hook for the mini-screen, common-mode row; it is only evaluated inside
     * setupStateData.
     */
    public boolean canShowMiniItems() {
        return true;
    }

    public boolean canShowDefinitionItems() {
        return true;
    }

    /**
     * Left and right padding depend on the fullscreen helper, so any DisplayStatus transition
     * recomputes padding whatever the old and new states are.
     */
    public final StateChangedListener displayListener = new StateChangedListener() {
        @Override
        public void notifyStateChanged(Class<? extends IState> clazz, IState fromState, IState toState) {
            updatePadding();
        }
    };

    public final StateChangedListener playStatusListener = new StateChangedListener() {
        @Override
        public void notifyStateChanged(Class<? extends IState> clazz, IState fromState, IState toState) {
            // Returning to Idle re-applies whatever source the environment now holds, refreshing
            // title, option flags and visibility.
            if (toState == PlayerStateData.PlayStatus.Idle) {
                if (videoEnv != null) {
                    applySource(videoEnv.getVideoSource());
                }
            }
        }
    };

    /**
     * Adds the display and play-status listeners on top of the base class's refresh;
     * unregisterStateListeners removes exactly these two.
     */
    @Override
    public void refreshStates() {
        super.refreshStates();
        videoEnv.getStateManager().registerListener(PlayerExtendStateData.DisplayStatus.class, displayListener);
        videoEnv.getStateManager().registerListener(PlayerStateData.PlayStatus.class, playStatusListener);
    }

    @Override
    public void unregisterStateListeners() {
        super.unregisterStateListeners();
        videoEnv.getStateManager().unRegisterListener(PlayerExtendStateData.DisplayStatus.class, displayListener);
        videoEnv.getStateManager().unRegisterListener(PlayerStateData.PlayStatus.class, playStatusListener);
    }

    /**
     * Returns false when there is no source or no options, not only when the menu is
     * disabled.
     */
    public final boolean hasValidSource() {
        return (videoEnv.getVideoSource() != null) && (videoEnv.getVideoSource().getOptions() != null)
                && videoEnv.getVideoSource().getOptions().isMenuEnabled();
    }

    @Override
    public void onThemeChanged() {
        // Also called at the end of initViews, which gives the back button its first icon.
        backButton.setImageResource(IconResources.icon_c_back);
    }

    /**
     * The three ids handled here go to the observer with null bundles. Every other id, including
     * ids of views that subclasses attach, goes to onViewClicked.
     */
    public View.OnClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            int id = v.getId();
            if (id == PlayerViewId.VIDEO_TOP_BAR_BACK_BTN) {
                observer.handleEvent(10023, null, null);
            } else if (id == PlayerViewId.FULL_TOP_VIDEOLIST) {
                observer.handleEvent(10020, null, null);
            } else if (id == PlayerViewId.MULTI_SCREEN_PANEL_SHOW_BTN) {
                observer.handleEvent(10077, null, null);
            } else {
                onViewClicked(id);
            }
        }
    };

    public abstract void onViewClicked(int id);

    /**
     * Called once from initViews during construction: the first argument is the upper row already
     * holding the back button, the second the empty lower row.
     */
    public abstract void attachLayouts(LinearLayout leftSection, LinearLayout rightSection);

    public abstract void onLayoutChanged();

    public abstract void setTitle(CharSequence title);

    /**
     * updateVisibility passes true as the first argument in fullscreen and when hiding outside
     * fullscreen, and false when showing outside fullscreen.
     */
    public abstract void setControlsVisible(boolean isFullscreen, boolean hasMenu, boolean shouldShowPanel);

    public final void updatePadding() {
        // With fullscreen value 40, back margin 12, lock value 20 and padding 8, a locked source
        // gives padding (52, 28, 40, 8), and an unlocked one gives (52, 8, 40, 8).
        int left = VideoFullScreenHelper.getFullScreenValue(videoEnv) + backLeftMargin;
        int leftOffset = 0;
        if (VideoFullScreenHelper.isSourceLocked(videoEnv)) {
            leftOffset = VideoFullScreenHelper.getDefaultValue();
        }
        // The lock offset is added only to the top, never the left.
        int top = topBottomPadding + leftOffset;
        int right = VideoFullScreenHelper.getFullScreenValue(videoEnv);
        int bottom = topBottomPadding;
        container.setPadding(left, top, right, bottom);
    }

    public void updateVisibility(boolean show) {
        // In fullscreen, visibility follows show directly and ignores topBarShown, and the menu
        // flag passed on is always true rather than hasValidSource().
        if (PlayerStateUtil2.isInState(videoEnv, PlayerExtendStateData.DisplayStatus.FullScreen)) {
            setControlsVisible(true, true, panelShown);
            boolean isVisible = show;
            container.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        } else {
            // Outside fullscreen, showing needs both show and topBarShown, while hiding always
            // sets GONE whatever topBarShown holds.
            boolean hasMenu = hasValidSource();
            if (show) {
                container.setVisibility(topBarShown ? View.VISIBLE : View.GONE);
                setControlsVisible(false, hasMenu, panelShown);
            } else {
                container.setVisibility(View.GONE);
                setControlsVisible(true, hasMenu, panelShown);
            }
        }

        // Runs after every visibility change, so padding tracks the current fullscreen and lock
        // state.
        updatePadding();
    }

    public void resetPanel() {
        // Takes effect only at the next updateVisibility call, which passes panelShown to
        // setControlsVisible.
        panelShown = false;
    }

    public final void applySource(VideoSource source) {
        // A null source changes nothing, not even visibility.
        if (source == null) {
            return;
        }

        setTitle(source.getPlayKey());
        // With null options, topBarShown and panelShown keep their previous values.
        if (source.getOptions() != null) {
            setTopBarState(source.getOptions().isTopBarVisible(), source.getOptions().isPanelEnabled());
        }
        if (videoEnv != null && videoEnv.getStateManager() != null) {
            // shown only while hovering and not in floating-screen mode
            boolean canshow = false;
            // Hover on in common mode gives true; hover on in floating mode, or hover off, gives
            // false.
            if (PlayerStateUtil2.isInState(videoEnv, PlayerExtendStateData.HoverStatus.HoverOn)
                    && !PlayerStateUtil2.isInState(videoEnv, PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel)) {
                canshow = true;
            }
            updateVisibility(canshow);
        }
    }

    /**
     * panelShown becomes true if panelEnabled is true or any share plugin is enabled.
     */
    public void setTopBarState(boolean topBarVisible, boolean panelEnabled) {
        // Overwrites both flags on every call, so a source whose options hide the bar undoes an
        // earlier showBar.
        topBarShown = topBarVisible;
        panelShown = (panelEnabled || isShareMenuEnabled());
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void showBar() {
        // Only sets the flag; the bar changes only at the next updateVisibility.
        topBarShown = true;
    }

    public final boolean isShareMenuEnabled() {
        // Reads the share-menu context stored on the current source under this key; a missing
        // context or one with no enabled plugin gives false.
        ShareMenuContext menuContext = (ShareMenuContext) VideoEnvHelper.getSourceValue(videoEnv,
                "EXPAND_PARAM_SHARE_MENU_CONTEXT");
        return menuContext != null && menuContext.isAnyPluginEnable();
    }

    public final void initViews(Context context) {
        int backSize = (int) ResourceUtils.getDimen(DimenResources.st_feeds_videoplayer_top_bar_back_img_size);
        int backRightMargin = (int) ResourceUtils.getDimen(DimenResources.st_feeds_videoplayer_top_bar_back_img_right_margin);

        // Each attach to a window re-applies the environment's current source and calls
        // onLayoutChanged.
        container = new LinearLayout(context) {
            @Override
            public void onAttachedToWindow() {
                super.onAttachedToWindow();
                applySource(videoEnv.getVideoSource());
                onLayoutChanged();
            }

            @Override
            public void onVisibilityChanged(View changedView, int visibility) {
                super.onVisibilityChanged(changedView, visibility);
                // onVisibilityChanged also fires for ancestors, so the check limits
                // onLayoutChanged to the container's own changes to VISIBLE.
                if (changedView == container && visibility == View.VISIBLE) {
                    onLayoutChanged();
                }
            }
        };
        container.setOrientation(LinearLayout.VERTICAL);
        container.setId(PlayerViewId.VIDEO_TOP_BAR);

        LinearLayout topSection = new LinearLayout(context);
        topSection.setOrientation(LinearLayout.HORIZONTAL);

        backButton = new ImageView(context);
        backButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        backButton.setId(PlayerViewId.VIDEO_TOP_BAR_BACK_BTN);
        backButton.setOnClickListener(clickListener);
        // Square back button of backSize on each side, with a right margin separating it from
        // whatever attachLayouts adds to the same row.
        LinearLayout.LayoutParams backLp = new LinearLayout.LayoutParams(backSize, backSize);
        backLp.setMargins(0, 0, backRightMargin, 0);
        topSection.addView(backButton, backLp);

        LinearLayout leftContainer = new LinearLayout(context);
        leftContainer.setOrientation(LinearLayout.HORIZONTAL);
        attachLayouts(topSection, leftContainer);

        container.addView(topSection);
        container.addView(leftContainer);

        // Sets padding from the current state before any state row or source has been applied.
        updatePadding();

        // A later call to initViews reuses the gradient already built instead of creating a new
        // one.
        if (background == null) {
            background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                    ResourceUtils.getColorWithAlpha(ResourceIntegers.alpha_50, ColorResources.common_default_black_color),
                    0});
        }
        container.setBackground(background);
        onThemeChanged();
    }

    @Override
    public boolean handleEvent(int code, RecyclableBundle event1, RecyclableBundle event2) {
        // Returns false because the top bar consumes no observer events.
        return false;
    }

    @Override
    public boolean processCommand(int code, RecyclableBundle event1, RecyclableBundle event2) {
        // Returns false because the top bar handles no commands.
        return false;
    }

    /**
     * One table row value: whether the bar should show for that combination of states.
     */
    public static class TopBarState {
        public boolean visible;

        public TopBarState(boolean visible) {
            this.visible = visible;
        }
    }
}
