/*
 * Builds a full-size player layer, hidden at first, that holds a device list with refresh, close
 * and guide controls. Its visibility comes from a state table set in setupStateData, whose
 * listener calls updatePanelVisibility; that method also requires a landscape source config. The
 * constructor registers the panel through PlayerStateUtil2 for device, search, connection, network
 * and display callbacks. These callbacks update the adapter or the extend status, while clicks and
 * the close event go to the shared observer as numeric events. Most methods first check the static
 * $ipChange hook; when it supports the method's key, they hand the call to ipc$dispatch and skip
 * their own body.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.multiscreen.CMultiScreenDeviceItemDecoration;
import com.calteno.open.torch.video.adapter.multiscreen.CMultiScreenWindowAdapter;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.DeviceItem;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ExtendStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenConnectStatus;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.ILogUpload;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.multiscreen.track.MultiScreenTrack;

import java.util.List;

/**
 * PanelState is the value type this function's state table yields for each combination of player
 * state dimensions.
 */
public class MultiScreenPanel extends BaseVideoFunction<MultiScreenPanel.PanelState>
        implements View.OnClickListener, PlayerCallBack.MultiScreenDevicesListener, PlayerCallBack.MultiScreenDeviceConnectListener, PlayerCallBack.MultiScreenDeviceSearchListener, PlayerCallBack.MultiScreenNetWorkChangedListener, PlayerCallBack.DisplayStateChangedListener {

    /**
     * This is the static hook checked at the top of most methods. When
     * AndroidInstantRuntime.support accepts it for a method's key, the result comes from
     * ipc$dispatch, which is given this and the arguments.
     */
    private transient static IpChange $ipChange;
    /**
     * This stays null when the inflated layout has no recycler_view, so every device callback
     * checks it before use.
     */
    public CMultiScreenWindowAdapter deviceAdapter;
    /**
     * This is the root view returned by getView. It is assigned in initPanelViews, so it is set
     * once the constructor returns unless the hook replaced that method.
     */
    public ConstraintLayout panelLayout;

    /**
     * Order matters here: super stores context, observer and videoEnv, which initPanelViews reads.
     * Views are built before registering, so callbacks arriving after registration find
     * panelLayout and deviceAdapter already set.
     */
    public MultiScreenPanel(Context context, IObserver observer, IVideoEnv videoEnv) {
        super(context, observer, videoEnv);
        initPanelViews();
        registerWithStateManager();
    }

    /**
     * The layer starts GONE and fills its parent. The layout itself is inflated with no parent, so
     * these MATCH_PARENT params are the only ones it gets.
     */
    public static PlayerLayerBean createLayerBean(Context context, IObserver observer, IVideoEnv videoEnv) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41654")) {
            return (PlayerLayerBean) ipChange.ipc$dispatch("41654", new Object[]{context, observer, videoEnv});
        }
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new MultiScreenPanel(context, observer, videoEnv);
        playerLayerBean.layerView.getView().setVisibility(View.GONE);
        playerLayerBean.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        return playerLayerBean;
    }

    /**
     * The panel is shown only when the state says visible and the source config reports landscape.
     * A null config hides it. Keys other than MULTI_SCREEN_PANEL and null states change nothing.
     */
    private void updatePanelVisibility(int key, PanelState state) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41674")) {
            ipChange.ipc$dispatch("41674", new Object[]{this, key, state});
            return;
        }

        if (state == null) {
            return;
        }

        if (key == PlayerViewId.MULTI_SCREEN_PANEL) {
            if (panelLayout == null) {
                return;
            }
            PlayerSettings playerSettings = VideoEnvHelper.getSourceConfig(videoEnv);
            boolean isLandscape = playerSettings != null && playerSettings.isLandscape();
            panelLayout.setVisibility(state.visible && isLandscape ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * These are the four dimensions the state table is keyed on, listed in the same order as the
     * four conditions passed to each setDimensionConditions call in setupStateData.
     */
    @Override
    public void collectStateClasses(List<Class<? extends IState>> collection) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41666")) {
            ipChange.ipc$dispatch("41666", new Object[]{this, collection});
            return;
        }
        collection.add(PlayerExtendStateData.DisplayStatus.class);
        collection.add(PlayerExtendStateData.HoverStatus.class);
        collection.add(PlayerExtendStateData.ExtendStatus.class);
        collection.add(PlayerStateData.PlayStatus.class);

    }

    @Override
    public void setupStateData(PlayerStateData<PanelState> stateData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41667")) {
            ipChange.ipc$dispatch("41667", new Object[]{this, stateData});
            return;
        }
        // There are three rows: MiniScreen with any hover, extend and play status gives hidden.
        // FullScreen with the bitwise complement of MultiScreen's extend value gives hidden.
        // FullScreen with the MultiScreen extend value gives visible. For example, entering full
        // screen with extend status MultiScreen yields PanelState(true), and the listener below
        // then shows the panel if the source is landscape.
        stateData
                .setPrimaryKeys(PlayerViewId.MULTI_SCREEN_PANEL)
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerStateData.PlayStatus.ALL)
                .fillValues(new PanelState(false))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL, ~PlayerExtendStateData.ExtendStatus.MultiScreen.value(), PlayerStateData.PlayStatus.ALL)
                .fillValues(new PanelState(false))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.MultiScreen.value(), PlayerStateData.PlayStatus.ALL)
                .fillValues(new PanelState(true));

        // Each value the table produces for a key is routed to updatePanelVisibility, which
        // ignores keys other than the panel's.
        stateData.setListener((key, value) -> updatePanelVisibility(key, value));


    }

    @Override
    public View getView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41659")) {
            return (View) ipChange.ipc$dispatch("41659", new Object[]{this});
        }
        return panelLayout;
    }

    /**
     * The close button sends 10078 to the observer, and the event comes back here. The panel is
     * hidden directly, not through the state table. The click is tracked only when a log uploader
     * exists, and 10106 is then emitted. False is returned in every case, whether or not the event
     * was handled.
     */
    @Override
    public boolean handleEvent(int type, RecyclableBundle when, RecyclableBundle extra) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41662")) {
            return (boolean) ipChange.ipc$dispatch("41662", new Object[]{this, type, when, extra});
        }
        // close-panel event
        if (type == 10078) {
            panelLayout.setVisibility(View.GONE);
            ILogUpload upload = videoEnv.getDependentContext().getLogUpload();
            if (null != upload) {
                upload.trackClick(MultiScreenTrack.TrackInfo.SHADOW_CLOSE_SIDEBAR_BTN.getElement(), videoEnv.getMediaSource_2());
            }
            observer.handleEvent(10106, null, null);
        }

        return false;
    }


    /**
     * The views' resource ids are replaced with PlayerViewId constants, because onClick matches on
     * those ids. Setting a listener on the root makes the background clickable, so taps on empty
     * panel area are consumed. Their id, MULTI_SCREEN_PANEL, matches no onClick branch, so they do
     * nothing.
     */
    public final void initPanelViews() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41670")) {
            ipChange.ipc$dispatch("41670", new Object[]{this});
            return;
        }

        panelLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(LayoutIds.c_multi_screen_search_device_panel, null);
        panelLayout.setId(PlayerViewId.MULTI_SCREEN_PANEL);
        panelLayout.setOnClickListener(this);
        panelLayout.setPadding(VideoFullScreenHelper.getDefaultValue(), 0, VideoFullScreenHelper.getDefaultValue(), 0);

        // The list is optional. Without it no adapter is created, and the device callbacks become
        // no-ops.
        RecyclerView recyclerView = panelLayout.findViewById(ViewIds26.recycler_view);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            deviceAdapter = new CMultiScreenWindowAdapter(context, observer, true);
            recyclerView.addItemDecoration(new CMultiScreenDeviceItemDecoration());
            recyclerView.setAdapter(deviceAdapter);
            recyclerView.setNestedScrollingEnabled(false);
        }


        ImageView mIvRefresh = panelLayout.findViewById(ViewIds26.refresh_iv);
        mIvRefresh.setId(PlayerViewId.MULTI_SCREEN_PANEL_REFRESH_BTN);
        mIvRefresh.setOnClickListener(this);

        ImageView mIvClose = panelLayout.findViewById(ViewIds26.close_iv);
        mIvClose.setId(PlayerViewId.MULTI_SCREEN_PANEL_CLOSE_BTN);
        mIvClose.setOnClickListener(this);

        TextView mTvNetHelp = (com.calteno.open.framework.ui.widget.textview.TextView) panelLayout.findViewById(ViewIds26.guide_tv);
        mTvNetHelp.setId(PlayerViewId.MULTI_SCREEN_PANEL_GUIDE_TEXT);
        mTvNetHelp.setOnClickListener(this);

        ImageView mIvNetHelp = panelLayout.findViewById(ViewIds26.guide_iv);
        mIvNetHelp.setId(PlayerViewId.MULTI_SCREEN_PANEL_GUIDE_BTN);
        mIvNetHelp.setOnClickListener(this);
    }

    /**
     * Leaving full screen for the mini screen resets extend status MultiScreen to None. On the
     * next return to full screen, the state table then selects a hidden row instead of reopening
     * the panel.
     */
    @Override
    public void notifyDisplayStateChanged(PlayerExtendStateData.DisplayStatus lastState, PlayerExtendStateData.DisplayStatus currState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41681")) {
            ipChange.ipc$dispatch("41681", new Object[]{this, lastState, currState});
            return;
        }
        if (lastState == PlayerExtendStateData.DisplayStatus.FullScreen && currState == PlayerExtendStateData.DisplayStatus.MiniScreen) {
            if (PlayerStateUtil2.isExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.MultiScreen)) {
                PlayerStateUtil2.setExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.None);
            }
        }

    }

    /**
     * The reported device is matched by the client's device UUID, and only its connected flag is
     * copied onto the listed item. That single row is refreshed. Every list entry with the same
     * UUID is updated, not just the first. A device or client that is null changes nothing.
     */
    @Override
    public void notifyMultiScreenDeviceConnectChanged(PlayerExtendStateData.MultiScreenConnectStatus last, PlayerExtendStateData.MultiScreenConnectStatus current, DeviceItem device) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41684")) {
            ipChange.ipc$dispatch("41684", new Object[]{this, last, current, device});
            return;
        }
        if (device == null) {
            return;
        }
        if (deviceAdapter != null && device.client != null) {
            List<DeviceItem> list = deviceAdapter.getDeviceList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null && list.get(i).client != null
                            && list.get(i).client.getDeviceUuid().equals(device.client.getDeviceUuid())) {
                        list.get(i).connected = device.connected;
                        deviceAdapter.setData(list);
                        deviceAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * The searching flag belongs to the adapter as a whole, so the full list is redrawn rather
     * than a single row.
     */
    @Override
    public void notifyMultiScreenDeviceSearchChanged(boolean searching) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41690")) {
            ipChange.ipc$dispatch("41690", new Object[]{this, searching});
            return;
        }
        if (deviceAdapter != null) {
            deviceAdapter.setSearchState(searching);
            deviceAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The new list replaces the adapter's data outright, followed by a full redraw.
     */
    @Override
    public void notifyMultiScreenDevicesChanged(List<DeviceItem> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41695")) {
            ipChange.ipc$dispatch("41695", new Object[]{this, list});
            return;
        }
        if (deviceAdapter != null) {
            deviceAdapter.setData(list);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The panel only reacts while it is visible. It then emits 10082, the same event the refresh
     * button sends, so the observer handles it exactly like a refresh tap.
     */
    @Override
    public void notifyMultiScreenNetWorkChanged(boolean hasNetwork, String uuid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41699")) {
            ipChange.ipc$dispatch("41699", new Object[]{this, hasNetwork, uuid});
            return;
        }
        if (panelLayout != null && panelLayout.getVisibility() == View.VISIBLE && observer != null) {
            observer.handleEvent(10082, null, null);
        }

    }

    /**
     * Each control maps to one observer event: close sends 10078, which handleEvent then acts on;
     * refresh sends 10082; the guide text and the guide icon both send 10091. Any other id, such
     * as the panel root, sends nothing.
     */
    @Override
    public void onClick(View v) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41706")) {
            ipChange.ipc$dispatch("41706", new Object[]{this, v});
            return;
        }
        int id = v.getId();
        if (id == PlayerViewId.MULTI_SCREEN_PANEL_CLOSE_BTN) {
            observer.handleEvent(10078, null, null);
        } else if (id == PlayerViewId.MULTI_SCREEN_PANEL_REFRESH_BTN) {
            observer.handleEvent(10082, null, null);
        } else if (id == PlayerViewId.MULTI_SCREEN_PANEL_GUIDE_TEXT || id == PlayerViewId.MULTI_SCREEN_PANEL_GUIDE_BTN) {
            observer.handleEvent(10091, null, null);
        }
    }

    /**
     * Registration goes through PlayerStateUtil2 with this videoEnv, so the callbacks above arrive
     * for this player only.
     */
    public final void registerWithStateManager() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41716")) {
            ipChange.ipc$dispatch("41716", new Object[]{this});
            return;
        }
        PlayerStateUtil2.registerListener(videoEnv, this);
    }

    /**
     * Without the hook, this returns false for every command.
     */
    @Override
    public boolean processCommand(int command, RecyclableBundle command2, RecyclableBundle state) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41711")) {
            return (boolean) ipChange.ipc$dispatch("41711", new Object[]{this, command, command2, state});
        }
        return false;
    }


    /**
     * This holds one flag for the whole panel; the state table fills one instance per row.
     */
    public static class PanelState {
        public boolean visible;

        public PanelState(boolean visible) {
            this.visible = visible;
        }
    }
}
