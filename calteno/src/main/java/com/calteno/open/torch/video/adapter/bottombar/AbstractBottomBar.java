/*
 * Base for a video player bottom bar: the constructor builds a vertical LinearLayout whose control
 * row holds a play button, the subclass controls from addExtraControls, and a full-screen button,
 * drawn over a black-to-transparent gradient. Visibility comes from a state table built in
 * setupStateData, keyed by view id and by display, hover, extend, player-model and floating-model
 * conditions; applyViewState shows or hides the matching view whenever a value is applied. Player
 * events and commands refresh the definition and speed labels through hooks that subclasses
 * override. Side padding follows the full-screen value on each DisplayStatus change, through
 * stateListener, which refreshStates registers and unregisterStateListeners removes.
 */
package com.calteno.open.torch.video.adapter.bottombar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.util.DefinitionUtil;

import java.util.List;

import unnamed.VideoFullScreenHelper;
import unnamed.BaseVideoFunction;
import unnamed.PlayButtonController;
import unnamed.Definition;
import unnamed.ResHelper;
import unnamed.ColorResources21;
import unnamed.RecyclableBundle;
import unnamed.DimenResources4;
import unnamed.DrawableIds13;
import unnamed.SafeClickListener;
import unnamed.ResourceIntegers;
import unnamed.EventKeys2;

public abstract class AbstractBottomBar extends BaseVideoFunction<AbstractBottomBar.VisibilityState> implements View.OnClickListener {

    public LinearLayout barLayout;
    public LinearLayout controlRow;
    public ImageView playButton;
    public ImageView fullScreenButton;
    public PlayButtonController playController;
    /**
     * Recomputes the padding on every DisplayStatus change: left and right take the current
     * full-screen value, top is fixed at 12dp and bottom at 10dp, the same numbers buildViews
     * uses, so the initial and later paddings agree.
     */
    public StateChangedListener stateListener = new StateChangedListener() {
        @Override
        public void notifyStateChanged(Class<? extends IState> aClass, IState previousState, IState currentState) {
            int fullScreenValue = VideoFullScreenHelper.getFullScreenValue(getVideoEnv(AbstractBottomBar.this));
            setBarPadding(fullScreenValue, ResHelper.dpToPxInt(12.0F), fullScreenValue, ResHelper.dpToPxInt(10.0F));
        }
    };

    /**
     * Instantiates a new bottom bar.
     *
     * @param context  the context
     * @param observer the observer
     * @param videoEnv the video env
     */
    public AbstractBottomBar(Context context, IObserver observer, IVideoEnv videoEnv) {
        super(context, observer, videoEnv);
        // Runs inside the superclass constructor chain, so addExtraControls and onBarCreated
        // overrides execute before a subclass's own field initializers and constructor body;
        // subclass fields are still default values there.
        buildViews();
    }

    /**
     * Returns the same videoEnv as getPlayerEnv.
     */
    public static IVideoEnv getVideoEnv(AbstractBottomBar bar) {
        return bar.videoEnv;
    }

    public static IVideoEnv getPlayerEnv(AbstractBottomBar bar) {
        return bar.videoEnv;
    }

    /**
     * Listener for the state table. It does nothing when there is no value, the bar is not built,
     * or the id is not found under barLayout; findViewById also matches barLayout itself, so
     * VIDEO_BOTTOM_BAR resolves to the bar. onStateApplied runs for every found id, but only the
     * bar and the full-screen button change visibility here, and extra is never read.
     */
    private void applyViewState(final int id, VisibilityState newValue) {
        if (newValue == null || barLayout == null) {
            return;
        }
        View child = barLayout.findViewById(id);
        if (child == null) {
            return;
        }
        onStateApplied(id, newValue);
        if (id == PlayerViewId.VIDEO_BOTTOM_BAR_FULLSCREEN_BTN) {
            fullScreenButton.setVisibility(!newValue.visible ? View.GONE : View.VISIBLE);
        } else if (id == PlayerViewId.VIDEO_BOTTOM_BAR) {
            // The bar shows only when the state says visible and isBarVisibleAllowed() agrees;
            // visible true with allowed false still gives GONE.
            child.setVisibility(!newValue.visible || !isBarVisibleAllowed() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Is bar visible allowed.
     *
     * @return the boolean
     */
    public boolean isBarVisibleAllowed() {
        return true;
    }

    /**
     * Also called each time barLayout attaches to a window, so the definition label is refreshed
     * on every attach.
     */
    public void onMediaSourceChanged(VideoSource newSource) {
        updateDefinition();
    }

    /**
     * Set bar padding.
     *
     * @param left   the left
     * @param top    the top
     * @param right  the right
     * @param bottom the bottom
     */
    public void setBarPadding(int left, int top, int right, int bottom) {
        if (barLayout == null) {
            return;
        }
        barLayout.setPadding(left, top, right, bottom);
    }

    /**
     * Is full screen visible boolean.
     *
     * @return the boolean
     */
    public boolean isFullScreenVisible() {
        // Read only while setupStateData builds the table, so a later change in the return value
        // does not affect rows already filled.
        return true;
    }

    /**
     * Is mini Screen visible boolean.
     *
     * @return the boolean
     */
    public boolean isMiniScreenVisible() {
        return true;
    }

    /**
     * Added in the same order as the five conditions passed to each setDimensionConditions call
     * below.
     */
    @Override
    public void collectStateClasses(List<Class<? extends IState>> classes) {
        classes.add(PlayerExtendStateData.DisplayStatus.class);
        classes.add(PlayerExtendStateData.HoverStatus.class);
        classes.add(PlayerExtendStateData.ExtendStatus.class);
        classes.add(PlayerExtendStateData.PlayerModelStatus.class);
        classes.add(PlayerExtendStateData.FloatingModelStatus.class);
    }

    @Override
    public void setupStateData(PlayerStateData<VisibilityState> stateData) {
        // Bar rows: mini screen with hover on shows per isMiniScreenVisible() in the common model
        // but hides in the floating-screen model. Hover off hides it in any display. Full screen
        // with hover on shows per isFullScreenVisible() only while the extend state is None, and
        // hides while Definition, Speed, Share or Line is extended. Full-screen button rows:
        // visible in mini screen and hidden in full screen whatever the other conditions are, both
        // with extra 0.
        stateData.setPrimaryKeys(PlayerViewId.VIDEO_BOTTOM_BAR)
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.HoverOn.value(),
                        PlayerExtendStateData.ExtendStatus.ALL,
                        PlayerExtendStateData.PlayerModelStatus.ALL,
                        PlayerExtendStateData.FloatingModelStatus.CommonModel.value()
                ).fillValues(
                new VisibilityState(isMiniScreenVisible(), null)
        ).setDimensionConditions(
                PlayerExtendStateData.DisplayStatus.ALL,
                PlayerExtendStateData.HoverStatus.HoverOff.value(),
                PlayerExtendStateData.ExtendStatus.ALL,
                PlayerExtendStateData.PlayerModelStatus.ALL,
                PlayerExtendStateData.FloatingModelStatus.ALL
        ).fillValues(
                new VisibilityState(false, null)
        ).setDimensionConditions(
                PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                PlayerExtendStateData.HoverStatus.HoverOn.value(),
                PlayerExtendStateData.ExtendStatus.ALL,
                PlayerExtendStateData.PlayerModelStatus.ALL,
                PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value()
        ).fillValues(
                new VisibilityState(false, null)
        ).setDimensionConditions(
                PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                PlayerExtendStateData.HoverStatus.HoverOn.value(),
                PlayerExtendStateData.ExtendStatus.None.value(),
                PlayerExtendStateData.PlayerModelStatus.ALL,
                PlayerExtendStateData.FloatingModelStatus.ALL
        ).fillValues(
                new VisibilityState(isFullScreenVisible(), null)
        ).setDimensionConditions(
                PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                PlayerExtendStateData.HoverStatus.HoverOn.value(),
                PlayerExtendStateData.ExtendStatus.Definition.value(),
                PlayerExtendStateData.PlayerModelStatus.ALL,
                PlayerExtendStateData.FloatingModelStatus.ALL
        ).fillValues(
                new VisibilityState(false, null)
        ).setDimensionConditions(
                PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                PlayerExtendStateData.HoverStatus.HoverOn.value(),
                PlayerExtendStateData.ExtendStatus.Speed.value(),
                PlayerExtendStateData.PlayerModelStatus.ALL,
                PlayerExtendStateData.FloatingModelStatus.ALL
        ).fillValues(
                new VisibilityState(false, null)
        ).setDimensionConditions(
                PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                PlayerExtendStateData.HoverStatus.HoverOn.value(),
                PlayerExtendStateData.ExtendStatus.Share.value(),
                PlayerExtendStateData.PlayerModelStatus.ALL,
                PlayerExtendStateData.FloatingModelStatus.ALL
        ).fillValues(
                new VisibilityState(false, null)
        ).setDimensionConditions(
                PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                PlayerExtendStateData.HoverStatus.HoverOn.value(),
                PlayerExtendStateData.ExtendStatus.Line.value(),
                PlayerExtendStateData.PlayerModelStatus.ALL,
                PlayerExtendStateData.FloatingModelStatus.ALL
        ).fillValues(
                new VisibilityState(false, null)
        ).setPrimaryKeys(PlayerViewId.VIDEO_BOTTOM_BAR_FULLSCREEN_BTN
        ).setDimensionConditions(
                PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                PlayerExtendStateData.HoverStatus.ALL,
                PlayerExtendStateData.ExtendStatus.ALL,
                PlayerExtendStateData.PlayerModelStatus.ALL,
                PlayerExtendStateData.FloatingModelStatus.ALL
        ).fillValues(
                new VisibilityState(true, 0)
        ).setDimensionConditions(
                PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                PlayerExtendStateData.HoverStatus.ALL,
                PlayerExtendStateData.ExtendStatus.ALL,
                PlayerExtendStateData.PlayerModelStatus.ALL,
                PlayerExtendStateData.FloatingModelStatus.ALL
        ).fillValues(
                new VisibilityState(false, 0)
        );
        // Subclasses get the filled table before the listener is attached, so rows they add are in
        // place before any value is applied.
        onStatesBuilt(stateData);
        stateData.setListener(this::applyViewState);
    }

    /**
     * On states built.
     *
     * @param stateData the state data
     */
    public void onStatesBuilt(PlayerStateData<VisibilityState> stateData) {

    }

    /**
     * On state applied.
     *
     * @param id       the id
     * @param newValue the new value
     */
    public void onStateApplied(final int id, VisibilityState newValue) {

    }

    @Override
    public View getView() {
        return barLayout;
    }

    /**
     * On view clicked.
     *
     * @param id the id
     */
    public void onViewClicked(final int id) {

    }

    @Override
    public boolean handleEvent(int eventId, RecyclableBundle bundle, RecyclableBundle extraBundle) {
        // Events 10066, 10114 and 10113 carry a Definition under KEY_DEFINITION and update the
        // label; 10088 carries a rate, read as 0f when the key is absent. Every event, handled or
        // not, returns false.
        switch (eventId) {
            // definition updates
            case 10066:
            case 10114:
            case 10113:
                Definition mediaItem = (Definition) bundle.getValue(EventKeys2.KEY_DEFINITION);
                setDefinitionText(DefinitionUtil.getDefinitionName(mediaItem));
                break;
            // speed update
            case 10088:
                float rate = bundle.getValueOrDefault(EventKeys2.KEY_SPEED, 0f);
                setSpeedText(rate);
                break;
        }
        return false;
    }

    /**
     * Set definition text.
     *
     * @param text the text
     */
    public void setDefinitionText(String text) {

    }

    /**
     * Set speed text.
     *
     * @param rate the rate
     */
    public void setSpeedText(float rate) {

    }

    @Override
    public boolean processCommand(int command, RecyclableBundle bundle, RecyclableBundle extraBundle) {
        // These three commands read the definition again from the env's current source instead of
        // taking it from the bundle.
        if (command == 118
                || command == 121
                || command == 125) {
            updateDefinition();
        }
        return false;
    }

    /**
     * Looks up the selected definition index for the env's current source; with no source, or an
     * index of -1, nothing is set and the previous label stays.
     */
    public final void updateDefinition() {
        VideoSource source = videoEnv.getMediaSource();
        if (source == null) {
            return;
        }
        List<Definition> definitions = source.getDefinitions();
        int index = DefinitionUtil.findDefinitionIndex(definitions, videoEnv);
        if (index != -1) {
            setDefinitionText(DefinitionUtil.getDefinitionName(definitions.get(index)));
        }
    }

    @Override
    public void refreshStates() {
        // The base states are refreshed first, then the play controller, then the DisplayStatus
        // listener is registered; unregisterStateListeners undoes the same three steps in the same
        // order.
        super.refreshStates();
        playController.refreshStates();
        videoEnv.getStateManager().registerListener(PlayerExtendStateData.DisplayStatus.class, stateListener);
    }

    @Override
    public void unregisterStateListeners() {
        super.unregisterStateListeners();
        playController.unregisterStateListeners();
        videoEnv.getStateManager().unRegisterListener(PlayerExtendStateData.DisplayStatus.class, stateListener);
    }

    public final void buildViews() {
        // The attach hook keeps the definition label current whenever the bar is re-attached to a
        // window.
        barLayout = new LinearLayout(context) {
            @Override
            public void onAttachedToWindow() {
                super.onAttachedToWindow();
                onMediaSourceChanged(getPlayerEnv(AbstractBottomBar.this).getMediaSource());
            }
        };
        barLayout.setOrientation(LinearLayout.VERTICAL);
        barLayout.setId(PlayerViewId.VIDEO_BOTTOM_BAR);
        // Hidden until the state table applies a visible value.
        barLayout.setVisibility(View.GONE);
        // The full-screen value is used as both left and right padding, as in stateListener.
        final int fullScreenValue = VideoFullScreenHelper.getFullScreenValue(videoEnv);
        setBarPadding(fullScreenValue, ResHelper.dpToPxInt(12.0F), fullScreenValue, ResHelper.dpToPxInt(10.0F));

        // play button
        final int btnMargin = ResHelper.getDimenAsInt(DimenResources4.st_feeds_videoplayer_bottom_bar_margin_x);
        LinearLayout.LayoutParams controlRowLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        controlRow = new LinearLayout(context);
        controlRow.setGravity(Gravity.CENTER_VERTICAL);
        // A clickable row takes touches that land between the buttons instead of passing them to
        // views underneath.
        controlRow.setClickable(true);
        barLayout.addView(controlRow, controlRowLayoutParams);

        playButton = new ImageView(context);
        playButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        playButton.setId(PlayerViewId.VIDEO_BOTTOM_BAR_PLAY_BTN);
        playButton.setImageResource(DrawableIds13.icon_c_play);
        playButton.setOnClickListener(this);
        // The full-screen button reuses this size and btnMargin, so both buttons are the same
        // square with equal margins on each side.
        final int playButtonSize = (int) ResHelper.getDimen(DimenResources4.st_feeds_videoplayer_bottom_bar_btn_size);
        LinearLayout.LayoutParams playButtonParam = new LinearLayout.LayoutParams(playButtonSize, playButtonSize);
        playButtonParam.gravity = Gravity.CENTER_VERTICAL;
        playButtonParam.rightMargin = btnMargin;
        playButtonParam.leftMargin = btnMargin;
        controlRow.addView(playButton, playButtonParam);

        // others view
        addExtraControls(controlRow);

        // full screen button
        fullScreenButton = new ImageView(context);
        fullScreenButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        fullScreenButton.setId(PlayerViewId.VIDEO_BOTTOM_BAR_FULLSCREEN_BTN);
        fullScreenButton.setImageResource(DrawableIds13.icon_c_full_screen);
        // Both buttons end in onClick; the full-screen button gets there through onSafeClick.
        fullScreenButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                AbstractBottomBar.this.onClick(v);
            }
        });
        LinearLayout.LayoutParams fullScreenParams = new LinearLayout.LayoutParams(playButtonSize, playButtonSize);
        fullScreenParams.gravity = Gravity.CENTER_VERTICAL;
        fullScreenParams.rightMargin = btnMargin;
        fullScreenParams.leftMargin = btnMargin;
        controlRow.addView(fullScreenButton, fullScreenParams);
        // The gradient runs from the alpha_50 black colour at the bottom to fully transparent (0)
        // at the top.
        barLayout.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{
                ResHelper.getColorWithAlpha(ResourceIntegers.alpha_50, ColorResources21.common_default_black_color),
                0
        }));
        // Called after every child has been added, so overrides see the complete view tree.
        onBarCreated(barLayout);
        // Created last; refreshStates and unregisterStateListeners call it directly, so they
        // depend on buildViews having run, which the constructor guarantees.
        playController = new PlayButtonController(context, observer, videoEnv);
        playController.bindPlayButton(playButton);
    }

    @Override
    public void onClick(View view) {
        // onViewClicked sees every click first; only the play button also sends event 10001 to the
        // observer, and the full-screen click is left to onViewClicked.
        final int id = view.getId();
        onViewClicked(id);
        if (id == PlayerViewId.VIDEO_BOTTOM_BAR_PLAY_BTN) {
            observer.handleEvent(10001, null, null);
        }
    }

    /**
     * On bar created.
     *
     * @param barLayout the bar layout
     */
    public void onBarCreated(LinearLayout barLayout) {

    }

    /**
     * Add extra controls.
     *
     * @param controlRow the control row
     */
    public abstract void addExtraControls(LinearLayout controlRow);

    /**
     * The type Visibility state.
     */
    public static class VisibilityState {
        /**
         * Only the full-screen button rows set it, to 0; applyViewState never reads it, and only
         * onStateApplied overrides can see it.
         */
        @Nullable
        public Integer extra;
        public boolean visible;

        /**
         * Instantiates a new Visibility state.
         *
         * @param visible the visible
         * @param extra   the extra
         */
        public VisibilityState(boolean visible, @Nullable Integer extra) {
            this.extra = extra;
            this.visible = visible;
        }
    }
}
