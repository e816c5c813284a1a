/*
 * Builds the action plugins for a portrait live room's menu and carries out what each one does
 * when clicked. getPlugins is the entry point. When the room's dynamic config enables favorites,
 * it first asks the favorite service whether the room is already favorited, adds a favorite
 * plugin, and only then calls collectPlugins; otherwise it calls collectPlugins at once.
 * collectPlugins appends floating-panel, quality, speed and multi-screen plugins, each only when
 * its check passes, then hands the list to the callback. Clicks come back here to toggle the
 * favorite, open the speed picker or quality panel, or send a multi-screen event through the
 * shared LiveViewModel.
 */
package com.calteno.open.live.action;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import autodispose2.ObservableSubscribeProxy;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.live.BaseLiveActivity;
import com.calteno.open.live.LivePortraitScreenActivity;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.widget.LivePortraitVideoQualityPanel;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.interaction.IInteractionFav;
import com.calteno.open.torch.video.adapter.speed.SpeedPickerDialog;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.multiscreen.util.MultiScreenUtil;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppointStateUtil;
import unnamed.AutoDisposeBinder;
import unnamed.FloatSmallScreenEntry;
import unnamed.LiveStatusInfo;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.MultiScreenAction;
import unnamed.Logger4;
import unnamed.PlaybackSpeedHelper;
import unnamed.PlayerQualityAction;
import unnamed.ResHelper;
import unnamed.StringResourceIds8;
import unnamed.TrackerLogger2;
import unnamed.VideoEnvHelper;
import unnamed.VideoPlayUtils;
import unnamed.VideoProviderWrapper;

public class LivePortraitMenuActions {
    private static transient IpChange $ipChange;
    public static final String TAG = "LivePortraitMenuActions";
    @NonNull
    public FragmentActivity activity;
    @NonNull
    public LiveViewModel viewModel;

    public LivePortraitMenuActions(@NonNull FragmentActivity activity, @NonNull LiveViewModel liveViewModel) {
        this.activity = activity;
        this.viewModel = liveViewModel;
    }

    /**
     * Tracks the click with the target state, asks the view model to act on the current state, and
     * flips the plugin only on success. Example: with favorite false, the click is tracked as
     * true, doFavoriteAction(false) runs, and on success updatePluginInfo(true) is called and the
     * live_toast_fav text is shown.
     */
    private void toggleFavorite(final FavoriteActionPlugin plugin) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37099")) {
            ipChange.ipc$dispatch("37099", new Object[]{this, plugin});
            return;
        }
        AppointStateUtil.trackFavoriteClick(this.viewModel.getStatInfo(), !plugin.getFavorite(), "toolbar_bottom");
        // Results arrive on the main thread because the handlers touch the plugin and show a
        // toast. The subscription is disposed when the activity is destroyed, so a result that
        // arrives later is dropped.
        this.viewModel.doFavoriteAction(plugin.getFavorite()).observeOn(AndroidSchedulers.mainThread()).to(AutoDisposeBinder.bindUntilDestroy(this.activity)).subscribe(result -> {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "37113")) {
                ipChange2.ipc$dispatch("37113", new Object[]{plugin, result});
                return;
            }
            // getFavorite still returns the pre-click value here, because nothing changes the
            // plugin between the request and this handler.
            plugin.updatePluginInfo(!plugin.getFavorite());
            ToastManager.getInstance().showText(plugin.getFavorite() ? ResHelper.getString3(StringResourceIds8.live_toast_fav) : ResHelper.getString3(StringResourceIds8.live_toast_cancel_fav), 0);
        }, throwable -> {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "37119")) {
                ipChange2.ipc$dispatch("37119", new Object[]{throwable});
                return;
            }
            // On failure, the plugin keeps its old state and no toast is shown; only a log line is
            // written.
            Logger4.log(LivePortraitMenuActions.TAG, "favorite failure.");
        });
    }

    /**
     * Uses a speed of 1.0 when the wrapper has no video view. When speed switching is not
     * supported, no picker is shown.
     */
    private void refreshSpeedPicker(VideoProviderWrapper mediaProviderWrapper) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37108")) {
            ipChange.ipc$dispatch("37108", new Object[]{this, mediaProviderWrapper});
            return;
        }
        if (isSpeedSwitchSupported()) {
            showSpeedPicker(mediaProviderWrapper.getVideoView() != null ? mediaProviderWrapper.getVideoView().getSpeed() : 1.0f);
        }
    }

    private void onSpeedItemClick(List list, SpeedPickerDialog speedPickerDialog, View view, int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37123")) {
            ipChange.ipc$dispatch("37123", new Object[]{this, list, speedPickerDialog, view, position});
            return;
        }
        // Rejects positions outside the loaded options. An out-of-range click sends the list
        // length and the position to the tracker and leaves the dialog open.
        if (position < 0 || position >= list.size()) {
            TrackerLogger2.error("live", "live_speed").message(String.format("数组越界,len:%d, pos:%d", Integer.valueOf(list.size()), Integer.valueOf(position))).commit();
            return;
        }
        // The list holds Float speeds in the same order the dialog shows them, so position indexes
        // straight into it.
        this.viewModel.switchVideoSpeed(((Float) list.get(position)).floatValue());
        speedPickerDialog.dismissAllowingStateLoss();
    }

    @SuppressLint({"DefaultLocale"})
    public final void showSpeedPicker(float speed) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37137")) {
            ipChange.ipc$dispatch("37137", new Object[]{this, speed});
            return;
        }
        // The same list goes to the dialog and to the click handler, so the positions the dialog
        // reports match the entries read in onSpeedItemClick.
        final List speeds = PlaybackSpeedHelper.loadSpeedOptions();
        final SpeedPickerDialog speedPickerDialog = new SpeedPickerDialog(speeds, speed);
        speedPickerDialog.setOnItemClickListener((view, position) -> onSpeedItemClick(speeds, speedPickerDialog, view, position));
        speedPickerDialog.dismissOnNewIntent(true);
        speedPickerDialog.show(this.activity.getSupportFragmentManager(), SpeedPickerDialog.class.getName());
    }

    /**
     * Only LivePortraitScreenActivity supplies a floating-panel entry. Any other activity, a null
     * entry, or an entry that should not show settings gives false.
     */
    public final boolean isFloatingPanelEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37145")) {
            return ((Boolean) ipChange.ipc$dispatch("37145", new Object[]{this})).booleanValue();
        }
        FragmentActivity fragmentActivity = this.activity;
        if (fragmentActivity instanceof LivePortraitScreenActivity) {
            FloatSmallScreenEntry floatSmallScreenEntry = ((LivePortraitScreenActivity) fragmentActivity).getPanelFloatingActionPlugin();
            if (floatSmallScreenEntry == null || !floatSmallScreenEntry.shouldShowSettings()) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * True only when all of these hold: a BaseLiveActivity with a media provider and video env, a
     * castable media source, no special source, a loaded room detail, liveStatus 2 or 4, and the
     * appoint flag set. Any missing piece gives false.
     */
    public final boolean isMultiScreenLive() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37150")) {
            return ((Boolean) ipChange.ipc$dispatch("37150", new Object[]{this})).booleanValue();
        }
        IVideoEnv iVideoEnv = null;
        FragmentActivity fragmentActivity = this.activity;
        if (fragmentActivity instanceof BaseLiveActivity) {
            VideoProviderWrapper mediaProvider = ((BaseLiveActivity) fragmentActivity).getMediaProvider();
            if (mediaProvider != null) {
                iVideoEnv = mediaProvider.getVideoEnv();
            }
        }
        LiveRoom roomDetail = this.viewModel.getRoomDetail();
        boolean castable = iVideoEnv != null && MultiScreenUtil.canCastSource(VideoEnvHelper.getMediaSource(iVideoEnv)) && !VideoPlayUtils.hasSpecialSource(iVideoEnv) && roomDetail != null;
        if (castable) {
            int liveStatus = roomDetail.liveStatus;
            return (liveStatus == 2 || liveStatus == 4) && roomDetail.isAppointFlag();
        }
        return false;
    }

    public final boolean isDefinitionSwitchSupported() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37156")) {
            return ((Boolean) ipChange.ipc$dispatch("37156", new Object[]{this})).booleanValue();
        }
        // The LiveData value may not be set yet; an unset value counts as not supported.
        if (this.viewModel.getSupportSwitchDefinition().getValue() != null) {
            return this.viewModel.getSupportSwitchDefinition().getValue().booleanValue();
        }
        return false;
    }

    public final boolean isSpeedSwitchSupported() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37161")) {
            return ((Boolean) ipChange.ipc$dispatch("37161", new Object[]{this})).booleanValue();
        }
        return this.viewModel.isSupportSwitchSpeed();
    }

    /**
     * Appends after whatever list already holds, such as the favorite plugin from getPlugins, in
     * this fixed order: floating panel, quality, speed, multi-screen. Each create method runs
     * before its check, so a plugin may be built and then discarded.
     */
    public final void collectPlugins(@NonNull List<BaseActionPlugin> list, IGetPluginCallback iGetPluginCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37025")) {
            ipChange.ipc$dispatch("37025", new Object[]{this, list, iGetPluginCallback});
            return;
        }
        FragmentActivity fragmentActivity = this.activity;
        if (fragmentActivity instanceof LivePortraitScreenActivity) {
            FloatSmallScreenEntry panelFloatingActionPlugin = ((LivePortraitScreenActivity) fragmentActivity).getPanelFloatingActionPlugin();
            if (panelFloatingActionPlugin != null && panelFloatingActionPlugin.shouldShowSettings()) {
                // Adds the entry's own action plugin, not the entry itself.
                list.add(panelFloatingActionPlugin.getActionPlugin());
            }
        }
        BaseActionPlugin createQualityPlugin = createQualityPlugin();
        if (isDefinitionSwitchSupported() && createQualityPlugin != null) {
            list.add(createQualityPlugin);
        }
        BaseActionPlugin createSpeedPlugin = createSpeedPlugin();
        // createSpeedPlugin returns null outside a BaseLiveActivity or without a media provider,
        // so the speed item is left out then even if switching is supported.
        if (isSpeedSwitchSupported() && createSpeedPlugin != null) {
            list.add(createSpeedPlugin);
        }
        BaseActionPlugin createMultiScreenPlugin = createMultiScreenPlugin();
        if (isMultiScreenLive() && createMultiScreenPlugin != null) {
            list.add(createMultiScreenPlugin);
        }
        // The list is filled even when no callback is given.
        if (iGetPluginCallback != null) {
            iGetPluginCallback.onPluginCallback(list);
        }
    }

    public final boolean isRoomDynamicEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37040")) {
            return ((Boolean) ipChange.ipc$dispatch("37040", new Object[]{this})).booleanValue();
        }
        LiveStatusInfo value = this.viewModel.getRoomDynamicConfigData().getValue();
        // A config that is not loaded yet, or showFavorite being false, hides the favorite item.
        return value != null && value.showFavorite;
    }

    public boolean hasAvailableActions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37047")) {
            return ((Boolean) ipChange.ipc$dispatch("37047", new Object[]{this})).booleanValue();
        }
        // True when any menu item could appear. It does not query the favorite service or check
        // whether the create methods return plugins, so getPlugins may still yield fewer items.
        return isSpeedSwitchSupported() || isDefinitionSwitchSupported() || isRoomDynamicEnabled() || isFloatingPanelEnabled() || isMultiScreenLive();
    }

    /**
     * A new list is built on each call. When favorites are enabled, the callback only fires after
     * the asynchronous favorite query completes, on the main thread.
     */
    public void getPlugins(final IGetPluginCallback iGetPluginCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37055")) {
            ipChange.ipc$dispatch("37055", new Object[]{this, iGetPluginCallback});
            return;
        }
        final ArrayList arrayList = new ArrayList();
        if (isRoomDynamicEnabled()) {
            checkFavorite(new IFavoritePluginCallback() {
                private static transient IpChange $ipChange;

                @Override
                public void hadFavorite(boolean serviceAvailable, boolean isFavorite) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "36936")) {
                        ipChange2.ipc$dispatch("36936", new Object[]{this, Boolean.valueOf(serviceAvailable), Boolean.valueOf(isFavorite)});
                    } else if (serviceAvailable) {
                        FavoriteActionPlugin buildFavoritePlugin = LivePortraitMenuActions.this.buildFavoritePlugin(isFavorite);
                        arrayList.add(buildFavoritePlugin);
                        LivePortraitMenuActions.this.collectPlugins(arrayList, iGetPluginCallback);
                    }
                }
            });
        } else {
            collectPlugins(arrayList, iGetPluginCallback);
        }
    }

    public final FavoriteActionPlugin buildFavoritePlugin(boolean favorite) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37063")) {
            return (FavoriteActionPlugin) ipChange.ipc$dispatch("37063", new Object[]{this, Boolean.valueOf(favorite)});
        }
        // Type 1 goes to the superclass; the quality, speed and multi-screen plugins use the same
        // value.
        final FavoriteActionPlugin favoriteActionPlugin = new FavoriteActionPlugin(favorite, 1);
        // The listener captures this very plugin, so toggleFavorite reads and flips the same
        // instance the menu shows.
        favoriteActionPlugin.setClickListener(() -> toggleFavorite(favoriteActionPlugin));
        return favoriteActionPlugin;
    }

    public final void checkFavorite(final IFavoritePluginCallback iFavoritePluginCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37060")) {
            ipChange.ipc$dispatch("37060", new Object[]{this, iFavoritePluginCallback});
            return;
        }
        IInteractionFav iInteractionFav = (IInteractionFav) ServiceManager.instance.getService(IInteractionFav.class);
        // Asks whether the current room id is favorited. The id is read from the room detail
        // LiveData, so that value must be set before this runs.
        if (iInteractionFav != null) {
            ((ObservableSubscribeProxy) iInteractionFav.isAdd(this.viewModel.getRoomDetailData().getValue().getRoomId()).observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDisposeBinder.bindUntilDestroy(this.activity))).subscribe((Consumer<Boolean>) isFavorite -> {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "37087")) {
                    ipChange2.ipc$dispatch("37087", new Object[]{iFavoritePluginCallback, isFavorite});
                    return;
                }
                if (iFavoritePluginCallback != null) {
                    iFavoritePluginCallback.hadFavorite(true, isFavorite.booleanValue());
                }
            }, (Consumer<Throwable>) throwable -> {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "37094")) {
                    ipChange2.ipc$dispatch("37094", new Object[]{iFavoritePluginCallback, throwable});
                    return;
                }
                // A failed query still reports the service as available, with not-favorited, so
                // the menu still gets a favorite plugin in the unfavorited state.
                if (iFavoritePluginCallback != null) {
                    iFavoritePluginCallback.hadFavorite(true, false);
                }
            });
            return;
        }
        // When the service lookup gives null, the callback receives false for both flags, and
        // AssertUtil.failWith is called afterwards.
        if (iFavoritePluginCallback != null) {
            iFavoritePluginCallback.hadFavorite(false, false);
        }
        AssertUtil.failWith("Didn't find favorite interface.");
    }

    @NonNull
    public final BaseActionPlugin createMultiScreenPlugin() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "37071") ? (BaseActionPlugin) ipChange.ipc$dispatch("37071", new Object[]{this}) : new MultiScreenAction(1) {
            private static transient IpChange $ipChange;

            @Override
            public void onClick() {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "36995")) {
                    ipChange2.ipc$dispatch("36995", new Object[]{this});
                } else if (LivePortraitMenuActions.this.isMultiScreenLive()) {
                    LivePortraitMenuActions.this.viewModel.handleMultiScreenEvent(10077);
                }
            }
        };
    }

    public final BaseActionPlugin createQualityPlugin() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "37077") ? (BaseActionPlugin) ipChange.ipc$dispatch("37077", new Object[]{this}) : new PlayerQualityAction(1) {
            private static transient IpChange $ipChange;

            @Override
            public void onClick() {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "36975")) {
                    ipChange2.ipc$dispatch("36975", new Object[]{this});
                } else if (LivePortraitMenuActions.this.isDefinitionSwitchSupported()) {
                    LivePortraitMenuActions.this.showVideoQualityPanel(2);
                }
            }
        };
    }

    @Nullable
    public final BaseActionPlugin createSpeedPlugin() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37082")) {
            return (BaseActionPlugin) ipChange.ipc$dispatch("37082", new Object[]{this});
        }
        FragmentActivity fragmentActivity = this.activity;
        if (!(fragmentActivity instanceof BaseLiveActivity)) {
            return null;
        }
        final VideoProviderWrapper mediaProvider = ((BaseLiveActivity) fragmentActivity).getMediaProvider();
        if (mediaProvider == null) {
            return null;
        }
        // A click on the speed plugin calls refreshSpeedPicker with the provider captured when the
        // plugin was created.
        return PlaybackSpeedHelper.createSpeedPluginWithListener(1, mediaProvider.getVideoEnv(), mediaProvider.getVideoView(), () -> refreshSpeedPicker(mediaProvider));
    }

    public final void showVideoQualityPanel(int type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37132")) {
            ipChange.ipc$dispatch("37132", new Object[]{this, type});
            return;
        }
        // The panel is shown through the activity's fragment manager, tagged with its class name;
        // dismissOnNewIntent(true) is set as for the speed picker.
        LivePortraitVideoQualityPanel newInstance = LivePortraitVideoQualityPanel.newInstance(type);
        newInstance.dismissOnNewIntent(true);
        newInstance.show(this.activity.getSupportFragmentManager(), LivePortraitVideoQualityPanel.class.getName());
    }

    /**
     * serviceAvailable false means no favorite service was found; isFavorite is meaningful only
     * when serviceAvailable is true.
     */
    public interface IFavoritePluginCallback {
        void hadFavorite(boolean serviceAvailable, boolean isFavorite);
    }

    /**
     * Receives the same list instance passed to collectPlugins, after every plugin has been
     * appended.
     */
    public interface IGetPluginCallback {
        void onPluginCallback(List<BaseActionPlugin> list);
    }
}
