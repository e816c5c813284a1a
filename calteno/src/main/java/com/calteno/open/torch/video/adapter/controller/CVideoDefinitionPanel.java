/*
 * Builds the definition (quality) picker layer for the player and keeps its visibility and
 * contents in step with player state. createPanel wraps a new instance in a PlayerLayerBean that
 * starts hidden. setupStateData maps display and extend status to a DefinitionPanelState, and its
 * listener shows or hides the picker. The list is rebuilt by refreshDefinitions, from the video
 * source, or by handleEvent 10069, from an item's sub-items. showDefinitions drops HDR entries the
 * device cannot play and installs a click listener that reports a new choice to the observer as
 * event 10066; handleEvent hides the picker when that same event comes back.
 */
package com.calteno.open.torch.video.adapter.controller;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.common.adapter.BasePanelPickerAdapter;
import com.calteno.open.torch.video.adapter.widget.panelpicker.DefinitionPickerWidget;
import com.calteno.open.torch.video.adapter.widget.panelpicker.PanelStyle;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.util.DefinitionUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseVideoFunction;
import unnamed.CollectionUtils;
import unnamed.ItemInfo4;
import unnamed.VideoFullScreenHelper;
import unnamed.EventKeys;
import unnamed.Definition;
import unnamed.PlayerSettings;
import unnamed.PlayerStateUtil2;
import unnamed.RecyclableBundle;
import unnamed.HdrUtils;
import unnamed.ResHelper;
import unnamed.StringResourceIds;
import unnamed.VideoEnvHelper;

/**
 * 【提供】清晰度面板视图。
 */
public class CVideoDefinitionPanel extends BaseVideoFunction<CVideoDefinitionPanel.DefinitionPanelState> {
    /**
     * When AndroidInstantRuntime reports support for a method's id, each method hands the call to
     * this dispatcher and skips its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * 清晰度面板选择器
     */
    @NonNull
    public DefinitionPickerWidget definitionPicker;

    /**
     * Gives a full-size layer whose view is GONE, so the panel stays invisible until state data
     * makes it visible. getView is non-null here because the constructor has already run
     * initPicker.
     */
    public static PlayerLayerBean createPanel(@NonNull Context context, @NonNull IObserver observer, @NonNull IVideoEnv env) {
        if (AndroidInstantRuntime.support($ipChange, "21208")) {
            return (PlayerLayerBean) $ipChange.ipc$dispatch("21208", new Object[]{context, observer, env});
        }
        PlayerLayerBean bean = new PlayerLayerBean();
        bean.layerView = new CVideoDefinitionPanel(context, observer, env);
        FrameLayout.LayoutParams panelLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        bean.layerView.getView().setVisibility(View.GONE);
        bean.layoutParams = panelLayoutParams;
        return bean;
    }

    /**
     * initPicker must run in the constructor, since getView, createPanel and every handler read
     * definitionPicker.
     */
    public CVideoDefinitionPanel(@NonNull Context context, @NonNull IObserver observer, @NonNull IVideoEnv env) {
        super(context, observer, env);
        initPicker();
    }

    /**
     * Subscribes to the two state dimensions that setupStateData uses as conditions; if either
     * were missing, those conditions could not be matched.
     */
    @Override
    public void collectStateClasses(@NonNull List<Class<? extends IState>> list) {
        if (AndroidInstantRuntime.support($ipChange, "21327")) {
            $ipChange.ipc$dispatch("21327", new Object[]{this, list});
            return;
        }
        list.add(PlayerExtendStateData.DisplayStatus.class);
        list.add(PlayerExtendStateData.ExtendStatus.class);
    }


    @Override
    public void setupStateData(@NonNull PlayerStateData<DefinitionPanelState> data) {
        if (AndroidInstantRuntime.support($ipChange, "21385")) {
            $ipChange.ipc$dispatch("21385", new Object[]{this, data});
            return;
        }
        // Fills a state table for this view id: mini screen with any extend status hides the
        // panel; full screen with the Definition extend status shows it; full screen with the
        // bitwise complement of that value hides it.
        data.setPrimaryKeys(PlayerViewId.VIDEO_DEFINITION_PANEL)
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.ExtendStatus.ALL)
                .fillValues(new DefinitionPanelState(false))

                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.ExtendStatus.Definition.value())
                .fillValues(new DefinitionPanelState(true))

                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        ~PlayerExtendStateData.ExtendStatus.Definition.value())
                .fillValues(new DefinitionPanelState(false));
        // Each time the table resolves a new state, it is routed to onVisibilityChanged together
        // with the view id.
        data.setListener((viewId, extendStatus) -> onVisibilityChanged(viewId, extendStatus));
    }

    /**
     * The picker widget is itself the layer view, so the visibility changes made on it show or
     * hide the whole panel.
     */
    @Override
    public View getView() {
        if (AndroidInstantRuntime.support($ipChange, "21263")) {
            return (View) $ipChange.ipc$dispatch("21263", new Object[]{this});
        }
        return definitionPicker;
    }

    /**
     * 处理事件
     *
     * @param eventId    事件ID
     * @param eventValue 事件值
     * @param info       扩展信息
     */
    @Override
    public boolean handleEvent(int eventId, RecyclableBundle eventValue, RecyclableBundle info) {
        if (AndroidInstantRuntime.support($ipChange, "21272")) {
            return (boolean) $ipChange.ipc$dispatch("21272", new Object[]{this, eventId, eventValue, info});
        }
        switch (eventId) {
            case 10066:
                // 选择清晰度后隐藏面板
                definitionPicker.setVisibilityWithAnim(View.GONE);
                break;

            case 10069:
                // 根据事件携带的信息刷新清晰度列表
                ItemInfo4 itemInfo = (ItemInfo4) eventValue.getValue(EventKeys.KEY_ITEM_INFO);
                // Reads the list from the event's item info rather than from the video source.
                List<Definition> definitions = DefinitionUtil.filterDefinitions(itemInfo.getSubItems());
                int index = DefinitionUtil.findDefinitionIndex(definitions, videoEnv);
                // A result of -1 means the current definition is not in the filtered list; the
                // picker then keeps its old list and selection.
                if (index != -1) {
                    showDefinitions(definitions, index);
                }
                break;

            default:
                break;
        }
        // Returns false in every case, including the two events it acts on.
        return false;
    }

    /**
     * 处理外部指令。
     *
     * @param commandId  指令ID
     * @param commandArg 指令值
     * @param commandExt 扩展信息
     */
    @Override
    public boolean processCommand(int commandId, RecyclableBundle commandArg, RecyclableBundle commandExt) {
        if (AndroidInstantRuntime.support($ipChange, "21538")) {
            return (boolean) $ipChange.ipc$dispatch("21538", new Object[]{this, commandId, commandArg, commandExt});
        }
        switch (commandId) {
            // 这些指令到来时刷新清晰度列表
            case 118:
            case 119:
            case 121:
            case 125:
                // All four command ids take the same path, rebuilding the list from the current
                // video source.
                refreshDefinitions();
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * Chooses the layout from the source config's landscape flag: landscape gives RIGHT_LIST,
     * otherwise BOTTOM_BIG_LIST.
     */
    public void updatePanelStyle() {
        if (AndroidInstantRuntime.support($ipChange, "21170")) {
            $ipChange.ipc$dispatch("21170", new Object[]{this});
            return;
        }
        PlayerSettings playerSettings = VideoEnvHelper.getSourceConfig(videoEnv);
        // Without a source config the previous panel style is kept.
        if (playerSettings == null) {
            return;
        }
        boolean isFullScreen = playerSettings.isLandscape();
        if (isFullScreen) {
            definitionPicker.setPanelStyle(PanelStyle.RIGHT_LIST);
        } else {
            definitionPicker.setPanelStyle(PanelStyle.BOTTOM_BIG_LIST);
        }
    }

    /**
     * Ignores a null state and any view id other than this panel's own.
     */
    private void onVisibilityChanged(int viewId, DefinitionPanelState state) {
        if (AndroidInstantRuntime.support($ipChange, "21439")) {
            $ipChange.ipc$dispatch("21439", new Object[]{this, viewId, state});
            return;
        }
        if (state == null || definitionPicker == null) {
            return;
        }

        if (viewId == PlayerViewId.VIDEO_DEFINITION_PANEL) {
            if (state.shouldShow) { // 如果需要显示该view，则修改UI展示样式
                updatePanelStyle();
            }
            // The style is updated before the panel animates in, so it never appears in the wrong
            // orientation's layout; hiding skips the style update.
            definitionPicker.setVisibilityWithAnim(state.shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets the extend status to None; in full screen that matches the complement condition, so the
     * state table hides the panel.
     */
    private void onPanelClicked(View view) {
        if (AndroidInstantRuntime.support($ipChange, "21494")) {
            $ipChange.ipc$dispatch("21494", new Object[]{this, view});
            return;
        }
        PlayerStateUtil2.setExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.None);
    }

    /**
     * The anonymous subclass refreshes the list each time the picker is attached to a window, as
     * long as the source is ready.
     */
    public final void initPicker() {
        if (AndroidInstantRuntime.support($ipChange, "21432")) {
            $ipChange.ipc$dispatch("21432", new Object[]{this});
            return;
        }
        definitionPicker = new DefinitionPickerWidget(context) {
            private static transient IpChange $ipChange;

            @Override
            public void onAttachedToWindow() {
                if (AndroidInstantRuntime.support($ipChange, "20970")) {
                    $ipChange.ipc$dispatch("20970", new Object[]{this});
                    return;
                }
                super.onAttachedToWindow();
                // Without a ready source, refreshDefinitions would find nothing to list, so the
                // refresh is skipped and a later command or event fills it.
                if (VideoFullScreenHelper.isSourceReady(videoEnv)) {
                    CVideoDefinitionPanel.this.refreshDefinitions();
                }
            }
        };
        definitionPicker.setId(PlayerViewId.VIDEO_DEFINITION_PANEL);
        definitionPicker.setTitleText(ResHelper.getResString(StringResourceIds.st_player_quality));
        // A click on the panel itself closes it; clicks on list items are handled by the item
        // listener set in showDefinitions.
        definitionPicker.setOnClickListener(view -> onPanelClicked(view));
    }

    /**
     * Returns without change if there is no video source or the current definition cannot be found
     * in the filtered list.
     */
    public void refreshDefinitions() {
        if (AndroidInstantRuntime.support($ipChange, "21583")) {
            $ipChange.ipc$dispatch("21583", new Object[]{this});
            return;
        }
        VideoSource mediaSource = videoEnv.getVideoSource();
        if (mediaSource == null) {
            return;
        }
        List<Definition> definitions = DefinitionUtil.filterDefinitions(mediaSource.getDefinitions());
        int index = DefinitionUtil.findDefinitionIndex(definitions, videoEnv);
        if (index != -1) {
            showDefinitions(definitions, index);
        }
    }

    /**
     * 显示清晰度列表
     *
     * @param definitions 清晰度列表
     * @param index       当前清晰度下标
     */
    public void showDefinitions(@NonNull List<Definition> definitions, int index) {
        if (AndroidInstantRuntime.support($ipChange, "21617")) {
            $ipChange.ipc$dispatch("21617", new Object[]{this, definitions, index});
            return;
        }
        // An empty or null-like list leaves the current picker contents and listener untouched.
        if (CollectionUtils.isCollectionEmpty(definitions)) {
            return;
        }
        // Drops HDR entries that HdrUtils says are not supported and remaps the selected index
        // into the shorter list. For [A, B (HDR, unsupported), C] with index 2, filtered is [A, C]
        // and filteredIndex is 1. If index points at a dropped entry, filteredIndex stays -1.
        List<Definition> filtered = new ArrayList<>();
        int filteredIndex = -1;
        for (int i = 0; i < definitions.size(); i++) {
            Definition definition = definitions.get(i);
            if (HdrUtils.isHdrVideo(definition) && !HdrUtils.isHdrSupported(definition)) {
                continue;
            }
            // Taken before the add, so filtered.size() is the position this entry is about to
            // take.
            if (i == index) {
                filteredIndex = filtered.size();
            }
            filtered.add(definition);
        }
        // Selection and data both come from the same filtered list, so positions in the adapter
        // match positions in filtered.
        definitionPicker.setSelectedIndex(filteredIndex);
        definitionPicker.setDataList(filtered);
        // Each call replaces the listener, which captures this call's filtered list so that a
        // click position indexes the list on screen.
        definitionPicker.setOnItemClickListener(new BasePanelPickerAdapter.OnItemClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onItemClick(@NonNull View view, int position) {
                if (AndroidInstantRuntime.support($ipChange, "21023")) {
                    $ipChange.ipc$dispatch("21023", new Object[]{this, view, position});
                    return;
                }
                if (observer == null) {
                    return;
                }
                // Clicking the definition already selected sends no event and only closes the
                // panel through the extend status.
                if (definitionPicker.getSelectedIndex() == position) {
                    PlayerStateUtil2.setExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.None);
                    return;
                }
                Definition item = filtered.get(position);
                // The new definition goes to the observer as event 10066 under KEY_DEFINITION. The
                // bundle is recycled as soon as handleEvent returns, so a handler must not keep a
                // reference to it.
                RecyclableBundle extra = RecyclableBundle.obtain();
                extra.put(EventKeys.KEY_DEFINITION, item);
                observer.handleEvent(10066, extra, null);
                extra.recycle();
            }
        });
    }

    /**
     * Holds the value the state table resolves for this panel; shouldShow alone decides whether
     * the picker is made visible.
     */
    public static class DefinitionPanelState {
        private static transient IpChange $ipChange;
        public boolean shouldShow;

        public DefinitionPanelState(boolean shouldShow) {
            this.shouldShow = shouldShow;
        }

        /**
         * Plain accessor for shouldShow, which onVisibilityChanged reads directly instead.
         */
        public boolean getShouldShow() {
            if (AndroidInstantRuntime.support($ipChange, "21054")) {
                return (boolean) $ipChange.ipc$dispatch("21054", new Object[]{this});
            }
            return shouldShow;
        }

        @NonNull
        @Override
        public String toString() {
            if (AndroidInstantRuntime.support($ipChange, "21094")) {
                return (String) $ipChange.ipc$dispatch("21094", new Object[]{this});
            }
            return "mShouldShow=" + shouldShow;
        }
    }
}
