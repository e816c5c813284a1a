/*
 * Full-screen panel that lists the playback lines of the current media source in a horizontal
 * RecyclerView and lets the user pick one. Lines and the selected index are loaded from the media
 * source when the root view attaches to a window, and again on certain commands, each time
 * building a new VideoLineAdapter. The adapter and VideoLineClickListener read currentIndex and
 * the panel's context, env and observer through the static accessors. A pick updates currentIndex
 * and reports event 10069 to the observer. Visibility follows a player state table keyed on
 * display, hover and extend status, and tapping the panel background hides it and resets the
 * extend status.
 */
package com.calteno.open.live.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

import unnamed.BaseVideoFunction;
import unnamed.DimenResources;
import unnamed.LayoutIds;
import unnamed.PlayerStateUtil2;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.ItemInfo4;
import unnamed.ViewIds;

/**
 * 线路控制面板
 */
public class CVideoLinePanel extends BaseVideoFunction<CVideoLinePanel.VisibilityState> {

    /**
     * Horizontal list of lines; its adapter is replaced on every call to setVideoLines that has
     * lines.
     */
    public RecyclerView recyclerView;
    /**
     * Inflated root, also returned by getView and found by its own id in updateItemVisibility.
     */
    public RelativeLayout rootLayout;

    //当前的播放线路index
    public int currentIndex;

    /**
     * Wraps a new panel as a player layer that fills its parent with MATCH_PARENT in both
     * directions and starts GONE until something makes it visible.
     */
    public static PlayerLayerBean createPlayerLayerBean(Context context, IObserver observer, IVideoEnv videoEnv) {
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new CVideoLinePanel(context, observer, videoEnv);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerLayerBean.layerView.getView().setVisibility(View.GONE);
        playerLayerBean.layoutParams = layoutParams;
        return playerLayerBean;
    }

    /**
     * Views are built during construction, so getView returns the inflated root as soon as the
     * constructor finishes.
     */
    public CVideoLinePanel(Context context, IObserver observer, IVideoEnv videoEnv) {
        super(context, observer, videoEnv);
        initViews();
    }

    // Accessors for the adapter and click listener, which live outside this class
    public static Context getPanelContext(CVideoLinePanel panel) {
        return panel.context;
    }

    /**
     * These three env accessors return the same field; the click listener uses one for its null
     * check, one to read the callback and one to dispatch.
     */
    public static IVideoEnv getEnvForNullCheck(CVideoLinePanel panel) {
        return panel.videoEnv;
    }

    public static IVideoEnv getEnvForCallback(CVideoLinePanel panel) {
        return panel.videoEnv;
    }

    public static IVideoEnv getEnvForNotify(CVideoLinePanel panel) {
        return panel.videoEnv;
    }

    public static IObserver getObserver(CVideoLinePanel panel) {
        return panel.observer;
    }

    /**
     * Inflated with a null parent, so the layout root's own XML layout params are not applied.
     */
    public final void initViews() {
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(LayoutIds.video_line_panel, null);
        rootLayout.setId(PlayerViewId.VIDEO_LINE_PANEL);
        rootLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View view) {
                // Every attach to a window reloads the lines, with the same lookup that
                // syncSelectedLine performs.
                VideoSource videoSource = videoEnv.getMediaSource();
                if (videoSource.getOptions().isVideoLineEnabled()) {
                    String value = (String) videoSource.getExtraParams().get("video_line_extra_string");
                    List<ItemInfo4> videoLines = videoSource.getLines();
                    // The selected line is found by ItemInfo4 equality against a probe built from
                    // the stored extra string; with no match, indexOf gives -1 and no item binds
                    // as selected.
                    int index = videoLines.indexOf(new ItemInfo4(value));
                    setVideoLines(videoLines, index);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        recyclerView = rootLayout.findViewById(ViewIds.video_line_container);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Item spacing comes from the line-item margin dimension, read as whole pixels.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ResHelper.getDimenAsInt(DimenResources.video_line_item_margin_left), ResHelper.getDimenAsInt(DimenResources.video_line_item_margin_left)));

        // Taps that reach the root rather than an item close the panel.
        rootLayout.setOnClickListener(this::onRootClick);
    }

    /**
     * Hides the panel directly, then sets extend status None; in the full-screen, hover-on table
     * row, None also maps to hidden, so the two agree.
     */
    private void onRootClick(View view) {
        rootLayout.setVisibility(View.GONE);
        //恢复状态
        PlayerStateUtil2.setExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.None);
    }

    /**
     * State-table listener that applies the visible flag to the view with the given id.
     * findViewById on the root also matches the root itself, so the VIDEO_LINE_PANEL key resolves
     * to rootLayout. A null state or an unknown id does nothing.
     */
    private void updateItemVisibility(int viewId, VisibilityState bo) {
        if (bo == null) {
            return;
        }
        View itemView = rootLayout.findViewById(viewId);
        if (itemView == null) {
            return;
        }
        itemView.setVisibility(bo.visible ? View.VISIBLE : View.GONE);
    }

    public void setVideoLines(List<ItemInfo4> videoLines, int currentIndex) {
        if (videoLines == null || videoLines.isEmpty()) {
            return;
        }
        // A null or empty list keeps the previous adapter and index. Otherwise a new adapter is
        // built each time and redraws selection from this index; for example, lines A, B, C with
        // index 1 bind B as selected and scroll to it.
        this.currentIndex = currentIndex;
        VideoLineAdapter adapter = new VideoLineAdapter(this, videoLines);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(this.currentIndex);
    }

    @Override
    public View getView() {
        return rootLayout;
    }

    @Override
    public boolean handleEvent(int eventCode, RecyclableBundle bundle, RecyclableBundle bundle2) {
        // 10069 is also the code the click listener reports after a line is picked, so receiving
        // it hides the panel; the event is never reported as consumed.
        if (eventCode == 10069) {
            rootLayout.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean processCommand(int tag, RecyclableBundle bundle, RecyclableBundle bundle2) {
        // These three command tags re-sync lines and selection from the media source; no command
        // is reported as handled.
        if (tag == 118
                || tag == 121
                || tag == 125) {
            syncSelectedLine();
        }
        return false;
    }


    public final void syncSelectedLine() {
        VideoSource videoSource = videoEnv.getMediaSource();
        if (videoSource.getOptions().isVideoLineEnabled()) {
            String value = (String) videoSource.getExtraParams().get("video_line_extra_string");
            List<ItemInfo4> videoLines = videoSource.getLines();
            int index = videoLines.indexOf(new ItemInfo4(value));
            setVideoLines(videoLines, index);
        }
    }

    @Override
    public void collectStateClasses(List<Class<? extends IState>> stateClasses) {
        stateClasses.add(PlayerExtendStateData.DisplayStatus.class);
        stateClasses.add(PlayerExtendStateData.HoverStatus.class);
        stateClasses.add(PlayerExtendStateData.ExtendStatus.class);
    }

    /**
     * Rows: mini screen with any hover or extend status hides the panel; full screen with hover on
     * shows it only when extend status is Line, and hides it when extend status is None.
     */
    @Override
    public void setupStateData(PlayerStateData<VisibilityState> playerStateData) {

        // 线路
        playerStateData.setPrimaryKeys(PlayerViewId.VIDEO_LINE_PANEL)
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        PlayerExtendStateData.ExtendStatus.ALL
                ).fillValues(new VisibilityState(false))
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.HoverStatus.HoverOn.value(),
                        PlayerExtendStateData.ExtendStatus.Line.value()
                ).fillValues(new VisibilityState(true))
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.HoverStatus.HoverOn.value(),
                        PlayerExtendStateData.ExtendStatus.None.value()
                ).fillValues(new VisibilityState(false));
        // State changes for the VIDEO_LINE_PANEL key are delivered to updateItemVisibility.
        playerStateData.setListener(this::updateItemVisibility);
    }

    /**
     * Value stored in the state table for each condition row.
     */
    public static class VisibilityState {
        public boolean visible;

        public VisibilityState(boolean visible) {
            this.visible = visible;
        }
    }
}
