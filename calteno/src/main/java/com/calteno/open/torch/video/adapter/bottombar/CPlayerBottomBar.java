/*
 * Builds the bottom control bar of a video player. Its first row holds the elapsed time, a seek
 * bar scaled to 0–1000 and the total time, and its second row holds play, speed and definition
 * buttons. Player callbacks for position, buffer, play state and display state drive
 * updateProgress and the seek bar, while drags and clicks go out as numbered events to the shared
 * observer. When playback reaches Prepare, the media source's marks are copied into marks and
 * turned into seek bar decorates, which are drawn only in full screen. Clicking a decorate selects
 * it, reports its screen rect and can seek to it. onBarCreated creates presenter, which
 * refreshStates and unregisterStateListeners both dereference.
 */
package com.calteno.open.torch.video.adapter.bottombar;

import android.content.Context;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.seekbar.IDecorate;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.widget.MarkerSeekBar;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ColorResources21;
import unnamed.BizExceptionTracker;
import unnamed.CollectionUtils3;
import unnamed.DimenResources4;
import unnamed.DisplayRegionInfo;
import unnamed.DrawableIds13;
import unnamed.EventKeys2;
import unnamed.FontLoader;
import unnamed.JsonUtils;
import unnamed.LayoutIds;
import unnamed.PlayButtonController;
import unnamed.PlayerStateUtil2;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.SeekBarMarker;
import unnamed.StringResourceIds;
import unnamed.TimeUtils2;
import unnamed.TrackerLogger2;
import unnamed.VideoConfig;
import unnamed.VideoFullScreenHelper;
import unnamed.VideoPlayUtils;
import unnamed.VideoViewImpl2;

public class CPlayerBottomBar extends AbstractBottomBar implements PlayerCallBack.PositionListener,
        PlayerCallBack.AvailableListener,
        PlayerCallBack.BufferChangedListener,
        PlayerCallBack.PlayStateChangedListener,
        PlayerCallBack.MultiScreenPlayStateChangedListener,
        PlayerCallBack.DisplayStateChangedListener {

    /**
     * JSON body for the warning sent when loaded video marks fall outside the video duration; the
     * SerializedName keys fix the field names in the output. The constructor is private, so only
     * loadVideoMarks in this class fills one.
     */
    public static class MarkReport {
        @SerializedName("room_id")
        public String roomId;
        @SerializedName("video_url")
        public String videoUrl;
        @SerializedName("video_dur")
        public long videoDur;

        /**
         * Holds the same list object as the bar's marks field, so the report serializes every
         * mark, the valid ones included.
         */
        @SerializedName("video_marks")
        public List<DisplayRegionInfo> VideoMarks;

        private MarkReport() {}
    }

    public CPlayerBottomBar(Context context, IObserver observer, IVideoEnv videoEnv) {
        super(context, observer, videoEnv);
    }

    /**
     * Wraps a new bar in a layer bean that spans the full width, takes only the height it needs,
     * and sits at the bottom of its FrameLayout parent.
     */
    public static PlayerLayerBean createLayerBean(Context context, IObserver observer, IVideoEnv env) {
        final PlayerLayerBean bean = new PlayerLayerBean();
        bean.layerView = new CPlayerBottomBar(context, observer, env);
        final FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        bean.layoutParams = layoutParams;
        return bean;
    }

    /**
     * The view fields stay null until addExtraControls or onBarCreated creates them, which is why
     * several methods check them for null first.
     */
    public TextView startTimeView;
    public MarkerSeekBar seekBar;
    public TextView endTimeView;
    public LinearLayout secondRow;
    public ImageView playButton2;
    public TextView definitionButton;
    public TextView speedButton;
    /**
     * Created only when the environment allows floating and has no special source, so it can stay
     * null for the bar's whole life.
     */
    public ImageView floatingButton;
    public PlayButtonController presenter;

    /**
     * Built by initSeekListener and attached to seekBar in addExtraControls.
     */
    public SeekBar.OnSeekBarChangeListener seekListener;

    /**
     * Marks copied from the media source for the current video. toggleMark uses a decorate's index
     * in decorates as its index into this list, so both lists rely on being filled in the same
     * order.
     */
    @NonNull
    public final List<DisplayRegionInfo> marks = new ArrayList<>();

    /**
     * One seek bar marker for each mark whose start time lies inside the duration, created by
     * loadVideoMarks and handed to the seek bar by refreshDecorates.
     */
    @NonNull
    public final List<IDecorate> decorates = new ArrayList<>();

    @Override
    public void notifyPositionChanged(boolean valid, boolean pressed, int duration, int position, boolean isLive) {

        // An invalid position resets the bar to zero progress and two zero-time labels, then stops
        // before the duration is read.
        if (!valid) {
            seekBar.setProgress(0);
            seekBar.setPressed(false);
            startTimeView.setText(TimeUtils2.formatDurationWithHours(0, false));
            endTimeView.setText(TimeUtils2.formatDurationWithHours(0, false));
            return;
        }

        // A zero or negative duration cannot scale a position, so the bar keeps its last values
        // instead of dividing by it.
        if (duration <= 0) {
            return;
        }

        if (pressed) {
            seekBar.setPressed(true);
        } else {
            seekBar.setPressed(false);
        }

        updateProgress(duration, position);
    }

    /**
     * Seeking is allowed only when the player reports support for it. This overrides the initial
     * enabled state chosen in addExtraControls.
     */
    @Override
    public void notifyAvailableChanged(boolean emptyUrl, boolean supportSeek) {
        seekBar.setEnabled(supportSeek);
    }

    @Override
    public void notifyBufferChanged(boolean emptyUrl, boolean supportSeek, int percent) {
        // Buffer percent is scaled to the seek bar's 0–1000 range; for example 45 percent gives
        // 450. The bar is only updated when that value changes.
        int secondaryProgress = (int) (((float) percent) / 100f * 1000);
        if (secondaryProgress != seekBar.getSecondaryProgress()) {
            seekBar.setSecondaryProgress(secondaryProgress);
        }
    }

    @Override
    public void notifyPlayStateChanged(PlayerStateData.PlayStatus from, PlayerStateData.PlayStatus to) {

        // The seekBar null check matters because this callback can arrive before addExtraControls
        // has created the bar.
        if (to == PlayerStateData.PlayStatus.Stopped && seekBar != null) {
            // 强制中断seekBar拖动
            MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            // Sending ACTION_CANCEL through onTouchEvent ends any drag still in progress. The
            // event comes from the MotionEvent pool, so it is recycled right after use.
            seekBar.onTouchEvent(event);
            event.recycle();
        } else if (to == PlayerStateData.PlayStatus.Prepare) {
            // Duration and marks are read only from a VideoViewImpl2 environment; any other
            // environment leaves the end label and the marks as they are.
            if (videoEnv instanceof VideoViewImpl2) {
                long duration = ((VideoViewImpl2) videoEnv).getDuration();
                // Durations above 3600000 ms, which is one hour, are formatted with an hours
                // field.
                endTimeView.setText(TimeUtils2.formatDurationWithHours(duration, duration > 3600000));
                // Without a source or mark info, markers left over from the previous video are
                // removed and nothing new is loaded.
                if (videoEnv.getMediaSource() == null || videoEnv.getMediaSource().getMarkInfo() == null) {
                    clearDecorates();
                    return;
                }
                // The mark list is raw, and only its first element is type-checked before the
                // whole list is passed on as DisplayRegionInfo.
                List list = videoEnv.getMediaSource().getMarkInfo().getMarks();
                if (CollectionUtils3.isCollectionEmpty(list) ||
                        !(list.get(0) instanceof DisplayRegionInfo)) {
                    clearDecorates();
                    return;
                }
                // loadVideoMarks appends with addAll, so old marks are cleared first to stop them
                // piling up from one video to the next.
                clearDecorates();
                loadVideoMarks(list, duration);
                // Pushes the new decorates to the seek bar, or clears it when the player is not in
                // full screen.
                refreshDecorates();
            }
        }
    }

    @Override
    public void notifyMultiScreenPlayStateChanged(PlayerExtendStateData.MultiScreenPlayStatus from, PlayerExtendStateData.MultiScreenPlayStatus to) {
        // On multi-screen completion, the bar is driven to position equal to duration. That fills
        // it to 1000 and shows the full time in both labels.
        if (to == PlayerExtendStateData.MultiScreenPlayStatus.Completed && videoEnv instanceof VideoViewImpl2) {
            int dimDur = videoEnv.getPlayerData().getDuration();
            updateProgress(dimDur, dimDur);
        }
    }

    @Override
    public void notifyDisplayStateChanged(PlayerExtendStateData.DisplayStatus from, PlayerExtendStateData.DisplayStatus to) {
        // Any display change re-runs refreshDecorates, so markers appear on entering full screen
        // and disappear on leaving it.
        refreshDecorates();
    }

    /**
     * Does nothing when marks is already empty. Otherwise it empties both lists and the seek bar's
     * own copy of the decorates.
     */
    public final void clearDecorates() {
        if (marks.size() > 0) {
            marks.clear();
            decorates.clear();
            if (seekBar != null) {
                seekBar.clearDecoratesAndInvalidate();
            }
        }
    }

    /**
     * Turns a decorate's bounds, which are relative to the seek bar, into screen coordinates by
     * adding the bar's on-screen origin. For example, origin (100, 900) and a decorate spanning
     * 40..44 by 0..8 gives the rect (140, 900, 144, 908).
     */
    @Nullable
    public final RectF computeDecorateRect(IDecorate decorate) {
        if (decorate != null && seekBar != null) {
            int[] originInfo = new int[2];
            seekBar.getLocationOnScreen(originInfo);
            int originX = originInfo[0];
            int originY = originInfo[1];
            // A bar located exactly at screen origin (0, 0) is treated as not yet placed, so the
            // method returns null.
            if (originX != 0 || originY != 0) {
                return new RectF(originX + decorate.getLeft(), originY + decorate.getTop(),
                        originX + decorate.getRight(), originY + decorate.getBottom());
            }
        }
        return null;
    }

    public final void initSeekListener() {
        // The listener keeps its own drag start progress between callbacks, so one instance serves
        // one seek bar.
        seekListener = new SeekBar.OnSeekBarChangeListener() {
            private int mStartDragProgress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set in code, for example by updateProgress, must not send seek events
                // back to the observer.
                if (!fromUser) {
                    return;
                }
                // Direction relative to the progress where the drag started
                int seekDir = progress < mStartDragProgress ? -1 : 1;
                // Converts the 0–1000 progress to a fraction; for example 250 becomes 0.25.
                float seekPercent = progress / 1000f;

                RecyclableBundle bundle = RecyclableBundle.obtain()
                        .put(EventKeys2.SEEK_FORWARD, seekDir > 0)
                        .put(EventKeys2.SEEK_PERCENT, seekPercent);
                // Event 10003 carries direction and fraction. It is sent for every user progress
                // change during a drag, between event 10004 on start and event 10005 on stop.
                observer.handleEvent(10003, bundle, null);
                bundle.recycle();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Records where the drag began so onProgressChanged can tell forward from
                // backward.
                mStartDragProgress = seekBar.getProgress();
                getSeekObserver(CPlayerBottomBar.this).handleEvent(10004, null, null);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                boolean isLive = VideoConfig.isEnableAccurate();
                // Sends event 10005 with the accurate-seek flag from VideoConfig, which ends the
                // start, move, stop sequence for one drag.
                RecyclableBundle.obtain().put(EventKeys2.ACCURATE_SEEK, isLive).dispatchEvent(10005, getSeekStopObserver(CPlayerBottomBar.this)).recycle();
            }
        };
    }

    /**
     * The definition button may show only when the source's definition info is both available and
     * switchable. A null environment or source gives false.
     */
    public boolean isMediaReady() {
        return videoEnv != null && videoEnv.getMediaSource() != null &&
                (videoEnv.getMediaSource().getDefinitionInfo().isAvailable() &&
                        videoEnv.getMediaSource().getDefinitionInfo().isSwitchable());
    }

    @Override
    public void setSpeedText(float speed) {
        if (speedButton != null) {
            // Normal speed shows the localized label. Other speeds use Java float text, so 1.5
            // shows "1.5X" and 2 shows "2.0X".
            String txt = speed == 1f ? ResHelper.getString3(StringResourceIds.st_player_speed) : speed + "X";
            speedButton.setText(txt);
        }
    }

    @Override
    public void setDefinitionText(String def) {
        if (definitionButton != null) {
            definitionButton.setText(def);
        }
    }

    /**
     * Hook for subclasses. setupStateData reads it once to fill the full-screen visibility of the
     * speed button.
     */
    public boolean isSpeedEnabled() {
        return true;
    }

    /**
     * Empty hook for subclasses, called after the end time label and before the floating button in
     * the first row.
     */
    public void addLeftExtras(LinearLayout parent) {

    }

    /**
     * Empty hook for subclasses, called in the second row between the spacer and the speed button,
     * so anything added here is pushed toward the right.
     */
    public void addRightExtras(LinearLayout parent) {

    }

    /**
     * Hook for subclasses. onStateApplied ANDs it with the state's visible flag, so returning
     * false keeps the second row hidden in every state.
     */
    public boolean canShowSecondRow() {
        return true;
    }

    /**
     * Callers must pass a positive duration, since it is the divisor here. Example: position 30000
     * of duration 120000 gives progress 250 and times 00:30 and 02:00 in the format chosen by
     * TimeUtils2.
     */
    public final void updateProgress(int duration, int position) {
        int progress = (int) ((float) position / duration * 1000);
        if (progress != seekBar.getProgress()) {
            seekBar.setProgress(progress);
        }

        // Both labels share one hours decision based on the total duration, so the start and end
        // times keep the same format.
        boolean isHour = duration > 3600000;
        if (startTimeView != null) {
            VideoFullScreenHelper.setTextIfChanged(startTimeView, TimeUtils2.formatDurationWithHours((long) position, isHour));
        }

        if (endTimeView != null) {
            VideoFullScreenHelper.setTextIfChanged(endTimeView, TimeUtils2.formatDurationWithHours((long) duration, isHour));
        }
    }

    /**
     * Appends the list to marks and adds a decorate for each mark whose start lies in 0..duration.
     * Any problem is reported rather than thrown, because the whole body sits inside the try.
     */
    public final void loadVideoMarks(List<DisplayRegionInfo> list, long duration) {
        try {
            if (duration <= 0 || CollectionUtils3.isCollectionEmpty(list)) {
                return;
            }
            boolean abnormal = false;
            marks.addAll(list);
            for (DisplayRegionInfo mark : marks) {
                // Each accepted mark's endTime is overwritten with the video duration, so
                // toggleMark's startTime / endTime is the mark's fraction of the whole video.
                if (mark != null && mark.startTime >= 0 && mark.startTime <= duration) {
                    mark.endTime = duration;
                    // Maps the start time onto the seek bar scale. For example, a start of 30000
                    // in a duration of 120000 with max 1000 gives 250.
                    int progress = (int) ((float) mark.startTime / (float) duration * seekBar.getMax());
                    decorates.add(new SeekBarMarker(ResHelper.dpToPxInt(2), progress));
                } else {
                    // An out-of-range or null mark gets no decorate but stays in marks, and causes
                    // one report after the loop.
                    abnormal = true;
                }
            }

            if (abnormal) {
                // The room id comes from the source's content_id extra when present, and otherwise
                // stays empty.
                String roomId = "";
                Map<String, Object> extra = videoEnv != null && videoEnv.getMediaSource() != null ? videoEnv.getMediaSource().getExtras() : null;
                if (extra != null && extra.containsKey("content_id")) {
                    roomId = String.valueOf(extra.get("content_id"));
                }
                MarkReport report = new MarkReport();
                report.roomId = roomId;
                report.videoUrl = videoEnv.getMediaSource().getUrl();
                report.videoDur = duration;
                report.VideoMarks = marks;
                String content = JsonUtils.toJson(report);
                // The same JSON is sent both as a tracker warning and as a business exception
                // report.
                TrackerLogger2.warn("live", "live_video").setAction("video_mark").setContent(content).send();
                BizExceptionTracker.report("live", "live_video", "video_mark", null, content);
            }
        } catch (Exception e) {
            // On any exception the two sinks receive the exception text instead of a report.
            TrackerLogger2.warn("live", "live_video").setAction("video_mark").setContent(e.toString()).send();
            BizExceptionTracker.report("live", "live_video", "video_mark", null, e.toString());
        }
    }

    public final void refreshDecorates() {
        if (seekBar == null) {
            return;
        }
        // Markers are drawn only in full screen and only when at least one exists; every other
        // case removes them from the bar.
        if (PlayerStateUtil2.isDisplayStatus(videoEnv, PlayerExtendStateData.DisplayStatus.FullScreen) && decorates.size() > 0) {
            seekBar.setDecorates(decorates);
        } else {
            seekBar.clearDecoratesAndInvalidate();
        }
    }


    /**
     * Runs when the seek bar reports a tap on a decorate. It sets the hover state first, then
     * changes which mark is selected.
     */
    private void onDecorateClick(final IDecorate decorate) {
        setHoverOn();
        toggleMark(decorate);
    }

    /**
     * Selects at most one mark. Every other mark is hidden; the clicked one is hidden and sought
     * to if it was showing, and shown if it was not.
     */
    public final void toggleMark(IDecorate decorate) {
        int index = decorates.indexOf(decorate);
        // A decorate missing from decorates, or one whose index is past the end of marks, is
        // ignored.
        if (index >= 0 && index < marks.size()) {
            for (int i = 0; i < marks.size(); i++) {
                final DisplayRegionInfo element = marks.get(i);
                if (i != index) {
                    // 不是当前点击图标设置为不可见
                    element.visible = false;
                    continue;
                }
                // 当前点击图标切换可见状态
                if (element.visible) {
                    element.visible = false;
                    // With endTime set to the duration by loadVideoMarks, a start of 30000 in
                    // 120000 seeks to 0.25.
                    seekToMark((float) element.startTime / (float) element.endTime);
                } else {
                    element.visible = true;
                }
                // 用于设置可见性位置
                element.bounds = computeDecorateRect(decorate);
                // Only the clicked mark is sent with event 10119, carrying its new visibility and
                // screen bounds; marks hidden in the loop send no event.
                RecyclableBundle bundle = RecyclableBundle.obtain().put(EventKeys2.VIDEO_MARK, element);
                observer.handleEvent(10119, bundle, null);
                bundle.recycle();
            }
        }
    }

    public final void setHoverOn() {
        PlayerStateUtil2.setState(videoEnv, PlayerExtendStateData.HoverStatus.HoverOn);
    }

    /**
     * Repeats the drag event sequence 10004, 10003, 10005 in one call, always as forward, with the
     * accurate-seek flag taken from the mark-specific VideoConfig setting.
     */
    public final void seekToMark(float percent) {
        observer.handleEvent(10004, null, null);
        RecyclableBundle bundle = RecyclableBundle.obtain().put(EventKeys2.SEEK_FORWARD, Boolean.TRUE).put(EventKeys2.SEEK_PERCENT, percent);
        observer.handleEvent(10003, bundle, null);
        bundle.recycle();

        boolean enableAccurate = VideoConfig.isEnableVideoPlaybackMarkAccurateSeek();
        bundle = RecyclableBundle.obtain().put(EventKeys2.ACCURATE_SEEK, enableAccurate);
        observer.handleEvent(10005, bundle, null);
        bundle.recycle();
    }

    public void onFloatingBtnClick() {
        // Event 10109 is sent to the observer before the player callback, if any, is notified of
        // the floating entrance click.
        observer.handleEvent(10109, null, null);
        if (videoEnv != null && videoEnv.getPlayerCallBack() != null) {
            videoEnv.getPlayerCallBack().dispatchFloatEntranceClick();
        }
    }

    /**
     * Runs when the whole bottom bar's state becomes hidden. It deselects every mark and sends
     * event 10119 only for marks that were showing, so listeners are not told about marks that did
     * not change.
     */
    public final void clearSelectedMarks(VisibilityState state) {
        if (state != null && !state.visible) {
            for (DisplayRegionInfo element : marks) {
                if (element == null) {
                    continue;
                }
                boolean visible = element.visible;
                element.visible = false;
                if (visible) {
                    RecyclableBundle bundle = RecyclableBundle.obtain().put(EventKeys2.VIDEO_MARK, element);
                    observer.handleEvent(10119, bundle, null);
                    bundle.recycle();
                }
            }

        }
    }

    // region StateRender


    @Override
    public void setupStateData(PlayerStateData<VisibilityState> stateData) {

        super.setupStateData(stateData);

        // Builds a visibility table keyed by view id. Each setPrimaryKeys call switches the id
        // that the following condition and value pairs apply to.
        final PlayerStateData<VisibilityState> states = stateData.setPrimaryKeys(PlayerViewId.VIDEO_BOTTOM_BAR_SECOND_PARENT);

        // The second row is hidden in the mini screen and shown in full screen, whatever the
        // hover, extend, model or floating status.
        states.setDimensionConditions(
                PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                PlayerExtendStateData.HoverStatus.ALL,
                PlayerExtendStateData.ExtendStatus.ALL,
                PlayerExtendStateData.PlayerModelStatus.ALL,
                PlayerExtendStateData.FloatingModelStatus.ALL
        ).fillValues(new VisibilityState(false, null))
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        PlayerExtendStateData.ExtendStatus.ALL,
                        PlayerExtendStateData.PlayerModelStatus.ALL,
                        PlayerExtendStateData.FloatingModelStatus.ALL
                ).fillValues(new VisibilityState(true, null))
                .setPrimaryKeys(PlayerViewId.VIDEO_DEFINITION_BTN)
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        PlayerExtendStateData.ExtendStatus.ALL,
                        PlayerExtendStateData.PlayerModelStatus.ALL,
                        PlayerExtendStateData.FloatingModelStatus.ALL
                ).fillValues(new VisibilityState(false, null))
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        PlayerExtendStateData.ExtendStatus.ALL,
                        PlayerExtendStateData.PlayerModelStatus.CommonModel.value(),
                        PlayerExtendStateData.FloatingModelStatus.ALL
                ).fillValues(new VisibilityState(true, null))
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        PlayerExtendStateData.ExtendStatus.ALL,
                        PlayerExtendStateData.PlayerModelStatus.MultiScreenModel.value(),
                        PlayerExtendStateData.FloatingModelStatus.ALL
                ).fillValues(new VisibilityState(false, null))
                .setPrimaryKeys(PlayerViewId.VIDEO_SPEED_BTN)
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        PlayerExtendStateData.ExtendStatus.ALL,
                        PlayerExtendStateData.PlayerModelStatus.ALL,
                        PlayerExtendStateData.FloatingModelStatus.ALL
                ).fillValues(new VisibilityState(false, null))
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        PlayerExtendStateData.ExtendStatus.ALL,
                        PlayerExtendStateData.PlayerModelStatus.CommonModel.value(),
                        PlayerExtendStateData.FloatingModelStatus.ALL
                ).fillValues(new VisibilityState(isSpeedEnabled(), null))
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        PlayerExtendStateData.ExtendStatus.ALL,
                        PlayerExtendStateData.PlayerModelStatus.MultiScreenModel.value(),
                        PlayerExtendStateData.FloatingModelStatus.ALL
                ).fillValues(new VisibilityState(false, null))
                .setPrimaryKeys(PlayerViewId.VIDEO_BOTTOM_BAR_FLOATING_SCREEN_BTN)
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        PlayerExtendStateData.ExtendStatus.ALL,
                        ~PlayerExtendStateData.PlayerModelStatus.MultiScreenModel.value(),
                        PlayerExtendStateData.FloatingModelStatus.CommonModel.value()
                ).fillValues(new VisibilityState(true, 0))
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        PlayerExtendStateData.ExtendStatus.ALL,
                        PlayerExtendStateData.PlayerModelStatus.MultiScreenModel.value(),
                        PlayerExtendStateData.FloatingModelStatus.CommonModel.value()
                ).fillValues(new VisibilityState(false, 0))
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        PlayerExtendStateData.ExtendStatus.ALL,
                        PlayerExtendStateData.PlayerModelStatus.ALL,
                        PlayerExtendStateData.FloatingModelStatus.ALL
                ).fillValues(new VisibilityState(false, 0));
    }

    @Override
    public void refreshStates() {
        super.refreshStates();
        unregisterStateListener();
        presenter.refreshStates();
    }

    public final void unregisterStateListener() {
        PlayerStateUtil2.unregisterListener(videoEnv, this);
    }

    @Override
    public void unregisterStateListeners() {
        super.unregisterStateListeners();
        registerStateListener();
        presenter.unregisterStateListeners();
    }

    public final void registerStateListener() {
        PlayerStateUtil2.registerListener(videoEnv, this);
    }

    // endregion

    //region View Callback ###########################################################
    @Override
    public void addExtraControls(LinearLayout parent) {

        // Left Time Text
        startTimeView = new TextView(context);
        float timeDimen = ResHelper.getDimen(DimenResources4.st_feeds_videoplayer_bottom_bar_time_size);
        startTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeDimen);
        startTimeView.setTextColor(ResHelper.getColor(ColorResources21.common_white_color));
        startTimeView.setGravity(Gravity.CENTER);
        startTimeView.setText(TimeUtils2.formatDurationWithHours(0, false));

        LinearLayout.LayoutParams startLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        startLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        parent.addView(startTimeView, startLayoutParams);

        // The listener must exist before setOnSeekBarChangeListener below, otherwise a null
        // listener would be attached and drags would send no events.
        initSeekListener();

        // middle seek bar
        seekBar = (MarkerSeekBar) LayoutInflater.from(context).inflate(LayoutIds.c_st_video_player_time_seekbar, null, false);
        // 1000 is the scale assumed by updateProgress, notifyBufferChanged and the drag fraction
        // in onProgressChanged.
        seekBar.setMax(1000);
        seekBar.setProgress(0);
        seekBar.setId(PlayerViewId.BOOTOM_PROGRESS_BAR);
        // The bar starts disabled unless the environment is a VideoViewImpl2 that is not
        // preparing; notifyAvailableChanged updates it later.
        seekBar.setEnabled(videoEnv instanceof VideoViewImpl2 && !((VideoViewImpl2) videoEnv).isPreparing());
        seekBar.setFocusable(true);
        seekBar.setClickable(true);
        seekBar.setThumbOffset(ResHelper.dpToPxInt(10));
        seekBar.setOnSeekBarChangeListener(seekListener);
        seekBar.setOnDecorateClickListener(decorate -> onDecorateClick(decorate));
        final int seekMargin = ResHelper.getDimenAsInt(DimenResources4.st_feeds_videoplayer_bottom_seek_bar_margin_x);
        // Zero width with weight 1 lets the seek bar take all the width the two time labels leave.
        final LinearLayout.LayoutParams seekBarLayoutParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT);
        seekBarLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        seekBarLayoutParams.rightMargin = seekMargin;
        seekBarLayoutParams.leftMargin = seekMargin;
        seekBarLayoutParams.weight = 1.0f;
        parent.addView(seekBar, seekBarLayoutParams);

        // right time textview
        endTimeView = new TextView(context);
        endTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeDimen);
        endTimeView.setTextColor(ResHelper.getColor(ColorResources21.common_white_color));
        endTimeView.setGravity(Gravity.CENTER);
        endTimeView.setText(TimeUtils2.formatDurationWithHours(0, false));
        LinearLayout.LayoutParams endTimeViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        endTimeViewParams.gravity = Gravity.CENTER_VERTICAL;
        parent.addView(endTimeView, endTimeViewParams);
        // Turning off child clipping lets children, such as the seek bar's thumb or markers, draw
        // outside their own bounds.
        parent.setClipChildren(false);
        addLeftExtras(parent);

        // The floating button is added only with an environment that has no special source and
        // whose dependent context allows floating; otherwise floatingButton stays null.
        if (videoEnv != null && !VideoPlayUtils.hasSpecialSource(videoEnv)
                && videoEnv.getDependentContext() != null && videoEnv.getDependentContext().allowFloating()) {
            final int margin1 = ResHelper.getDimenAsInt(DimenResources4.st_feeds_videoplayer_bottom_bar_margin_x);
            final int margin2 = ResHelper.getDimenAsInt(DimenResources4.infoflow_common_dimen_4);
            final int size = ResHelper.getDimenAsInt(DimenResources4.st_feeds_videoplayer_bottom_bar_btn_size);

            floatingButton = new ImageView(context);
            floatingButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            floatingButton.setId(PlayerViewId.VIDEO_BOTTOM_BAR_FLOATING_SCREEN_BTN);
            floatingButton.setImageResource(DrawableIds13.icon_c_small_screen);
            // Clicks go through the bar's own click handling, which ends in onViewClicked with
            // this view's id.
            floatingButton.setOnClickListener(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.leftMargin = margin1;
            layoutParams.rightMargin = margin2;
            parent.addView(floatingButton, layoutParams);
        }
    }

    @Override
    public void onBarCreated(LinearLayout container) {

        super.onBarCreated(container);

        // second row layout
        LinearLayout.LayoutParams secondRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The second row is added below the first row in the container that the superclass set up.
        secondRow = new LinearLayout(context);
        secondRow.setPadding(0, ResHelper.dpToPxInt(6), 0, 0);
        secondRow.setGravity(Gravity.CENTER_VERTICAL);
        secondRow.setId(PlayerViewId.VIDEO_BOTTOM_BAR_SECOND_PARENT);
        secondRow.setClickable(true);
        container.addView(secondRow, secondRowParams);

        // play button full
        playButton2 = new ImageView(context);
        playButton2.setId(PlayerViewId.VIDEO_BOTTOM_BAR_FULL_PLAY_BTN);
        playButton2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        playButton2.setImageResource(DrawableIds13.icon_c_play);
        playButton2.setOnClickListener(this);
        int btnsize = (int) ResHelper.getDimen(DimenResources4.st_feeds_videoplayer_bottom_bar_btn_size);
        LinearLayout.LayoutParams playParams = new LinearLayout.LayoutParams(btnsize, btnsize);
        playParams.gravity = Gravity.CENTER_VERTICAL;
        playParams.rightMargin = playParams.leftMargin = ResHelper.getDimenAsInt(DimenResources4.st_feeds_videoplayer_bottom_bar_second_margin_x);
        secondRow.addView(playButton2, playParams);

        int fullTextSize = ResHelper.getDimenAsInt(DimenResources4.st_feeds_videoplayer_bottom_bar_full_text_size);

        // A one-pixel-high spacer with weight 1 takes the free width, pushing the extras, speed
        // and definition buttons to the right end.
        View fillView = new View(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0,
                1);
        layoutParams.weight = 1.0f;
        secondRow.addView(fillView, layoutParams);

        addRightExtras(secondRow);

        // speed text
        if (!VideoPlayUtils.hasSpecialSource(videoEnv) && !VideoConfig.isPlayerSpeedDisabled()) {
            speedButton = new TextView(context);
            speedButton.setId(PlayerViewId.VIDEO_SPEED_BTN);
            speedButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fullTextSize);
            speedButton.setTypeface(FontLoader.getBoldTypeface());
            speedButton.setTextColor(ResHelper.getColor(ColorResources21.common_white_color));
            speedButton.setText(StringResourceIds.st_player_speed);
            speedButton.setGravity(Gravity.CENTER);
            speedButton.setOnClickListener(this);
            LinearLayout.LayoutParams speedlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            speedlp.gravity = Gravity.CENTER_VERTICAL;
            speedlp.rightMargin = ResHelper.dpToPxInt(20);
            secondRow.addView(speedButton, speedlp);
        }

        // definition text
        definitionButton = new TextView(context);
        definitionButton.setId(PlayerViewId.VIDEO_DEFINITION_BTN);
        definitionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fullTextSize);
        definitionButton.setTypeface(FontLoader.getBoldTypeface());
        definitionButton.setTextColor(ResHelper.getColor(ColorResources21.common_white_color));
        definitionButton.setText(StringResourceIds.st_player_quality);
        definitionButton.setGravity(Gravity.CENTER);
        definitionButton.setOnClickListener(this);
        LinearLayout.LayoutParams qualityParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        qualityParams.gravity = Gravity.CENTER_VERTICAL;
        qualityParams.leftMargin = ResHelper.dpToPxInt(4);
        qualityParams.rightMargin = ResHelper.dpToPxInt(20);
        secondRow.addView(definitionButton, qualityParams);

        // The row starts hidden until a state for VIDEO_BOTTOM_BAR_SECOND_PARENT is applied in
        // onStateApplied.
        secondRow.setVisibility(View.GONE);

        // The controller created here takes over playButton2; refreshStates and
        // unregisterStateListeners call it, so they depend on this method having run.
        presenter = new PlayButtonController(context, observer, videoEnv);
        presenter.bindPlayButton(playButton2);
    }


    @Override
    public void onViewClicked(int viewId) {
        super.onViewClicked(viewId);

        // Each button id maps to its own observer event. Ids without a branch are handled only by
        // the superclass call above.
        if (viewId == PlayerViewId.VIDEO_BOTTOM_BAR_FULL_PLAY_BTN) {
            observer.handleEvent(10001, null, null);
        } else if (viewId == PlayerViewId.VIDEO_BOTTOM_BAR_FULLSCREEN_BTN) {
            observer.handleEvent(10002, null, null);
        } else if (viewId == PlayerViewId.VIDEO_DEFINITION_BTN) {
            observer.handleEvent(10065, null, null);
        } else if (viewId == PlayerViewId.VIDEO_SPEED_BTN) {
            observer.handleEvent(10089, null, null);
        } else if (viewId == PlayerViewId.VIDEO_BOTTOM_BAR_FLOATING_SCREEN_BTN) {
            onFloatingBtnClick();
        }
    }


    @Override
    public void onStateApplied(int viewId, VisibilityState data) {
        super.onStateApplied(viewId, data);
        // The second row's state also switches the first row's layout: wide margins and extra
        // padding when the row shows, and compact margins with the superclass playButton visible
        // when it does not.
        if (viewId == PlayerViewId.VIDEO_BOTTOM_BAR_SECOND_PARENT) {
            LinearLayout.LayoutParams startLayoutParams = (LinearLayout.LayoutParams) startTimeView.getLayoutParams();
            LinearLayout.LayoutParams seekBarLayoutParams = (LinearLayout.LayoutParams) seekBar.getLayoutParams();
            LinearLayout.LayoutParams endTimeLayoutParams = (LinearLayout.LayoutParams) endTimeView.getLayoutParams();

            final int fullScreenValue = VideoFullScreenHelper.getFullScreenValue(videoEnv);

            if (data.visible) {
                startLayoutParams.leftMargin = ResHelper.dpToPxInt(20);
                startTimeView.setLayoutParams(startLayoutParams);
                seekBarLayoutParams.leftMargin = ResHelper.dpToPxInt(6);
                seekBarLayoutParams.rightMargin = ResHelper.dpToPxInt(6);
                seekBar.setLayoutParams(seekBarLayoutParams);
                endTimeLayoutParams.rightMargin = ResHelper.dpToPxInt(20);
                endTimeView.setLayoutParams(endTimeLayoutParams);
                playButton.setVisibility(View.GONE);
                secondRow.setPadding(0, ResHelper.dpToPxInt(6), 0, ResHelper.dpToPxInt(20));
                // When shown, side padding comes from the full-screen helper's value and the bar
                // gets 45dp of top padding and no bottom padding.
                setBarPadding(fullScreenValue, ResHelper.dpToPxInt(45), fullScreenValue, 0);
            } else {
                startLayoutParams.leftMargin = 0;
                startTimeView.setLayoutParams(startLayoutParams);
                seekBarLayoutParams.leftMargin = ResHelper.dpToPxInt(12);
                seekBarLayoutParams.rightMargin = ResHelper.dpToPxInt(12);
                seekBar.setLayoutParams(seekBarLayoutParams);
                endTimeLayoutParams.rightMargin = 0;
                endTimeView.setLayoutParams(endTimeLayoutParams);
                playButton.setVisibility(View.VISIBLE);
                secondRow.setPadding(0, ResHelper.dpToPxInt(6), 0, 0);
                setBarPadding(fullScreenValue, ResHelper.dpToPxInt(12), fullScreenValue, ResHelper.dpToPxInt(10));
            }
            secondRow.setVisibility(data.visible && canShowSecondRow() ? View.VISIBLE : View.GONE);
        } else if (viewId == PlayerViewId.VIDEO_BOTTOM_BAR_FULL_PLAY_BTN) {
            // For this id, the state's extra field is used as the drawable resource for the play
            // icon.
            playButton2.setImageResource(data.extra);
        } else if (viewId == PlayerViewId.VIDEO_DEFINITION_BTN) {
            boolean mediaReady = isMediaReady();
            // The definition button needs both the state's visible flag and a ready media source
            // with switchable definitions.
            definitionButton.setVisibility(mediaReady && data.visible ? View.VISIBLE : View.GONE);
        } else if (viewId == PlayerViewId.VIDEO_SPEED_BTN) {
            if (data.visible) {
                // The label is refreshed from the player's current speed before the button is
                // shown.
                setSpeedText(((VideoViewImpl2) videoEnv).getSpeed());
            }
            if (speedButton != null) {
                speedButton.setVisibility(data.visible ? View.VISIBLE :
                        View.GONE);
            }
        } else if (viewId == PlayerViewId.VIDEO_BOTTOM_BAR_FLOATING_SCREEN_BTN) {
            if (floatingButton != null) {
                floatingButton.setVisibility(data.visible ? View.VISIBLE : View.GONE);
            }
        } else if (viewId == PlayerViewId.VIDEO_BOTTOM_BAR) {
            // The bar's own visibility state is forwarded so hiding it also deselects marks.
            clearSelectedMarks(data);
        }
    }

    // endregion

    // region SeekBar Utilities
    public static IObserver getObserver(CPlayerBottomBar mBottomBar) {
        return mBottomBar.observer;
    }

    /**
     * Both this helper and the next return the bar's one observer. The seek listener reaches it
     * through them from inside the anonymous class.
     */
    public static IObserver getSeekObserver(CPlayerBottomBar mBottomBar) {
        return mBottomBar.observer;
    }

    public static IObserver getSeekStopObserver(CPlayerBottomBar mBottomBar) {
        return mBottomBar.observer;
    }


}
