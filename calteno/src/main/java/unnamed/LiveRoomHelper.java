/*
 * Static helpers for a live-streaming room screen. They map a feeds detail into a LiveRoom and
 * LiveStatusInfo, filter and merge room menus, and open rooms, author pages and links by router
 * path. They also show the effects panel, H5 panels and a notification-permission dialog as
 * fragments, resolve like-animation resources, and build styled countdown text. Every method
 * except checkLoginRequired first asks AndroidInstantRuntime.support whether $ipChange handles its
 * key; if so, it returns what ipc$dispatch yields for the packed arguments instead of running its
 * own body. The fragment-showing methods follow one order: show the container, remove any fragment
 * under the same tag through removeFragmentByTag, check the FragmentManager state again, then add
 * with commitNowAllowingStateLoss.
 */
package unnamed;

import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.annotation.AnimRes;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.cauthshareimpl.CWebPageShareInfo;
import com.calteno.open.cauthshareimpl.PageShareInfoWrapper;
import com.calteno.open.commonui.like.download.util.ResourceDownloadUtil;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.foundation.utils.collection.Predicate;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.widget.tablayout.SlidingTabLayout;
import com.calteno.open.framework.ui.widget.textview.CTypefaceSpan;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.bean.EffectInfoBean;
import com.calteno.open.live.dolike.LikeResourceDownloadManager;
import com.calteno.open.live.effects.LiveEffectsPanelFragment;
import com.calteno.open.live.fragment.LiveHuoDongH5Fragment;
import com.calteno.open.live.widget.InputCommentView;
import com.calteno.open.permission.NotificationUtils;
import com.calteno.open.permission.interfaces.IDialogCallback;
import com.calteno.open.permission.view.PermissionGuideFragmentDialog;
import com.calteno.open.video.controller.function.VideoAudioFocusController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 直播间页面功能辅助类。
 */
public final class LiveRoomHelper {

    /**
     * Shared hook read at the top of nearly every method, including those of the anonymous
     * listeners, predicates and runnables below. When AndroidInstantRuntime.support accepts it for
     * a method's key, that method's arguments go to ipc$dispatch packed into an Object array, and
     * its own body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Log tag passed to the Logger4 and RemoteLogger calls in this class.
     */
    public static final String TAG = "r93";

    /**
     * Linear scan that returns true on the first non-null item whose menuType field equals
     * menuType. A null list, an empty list or a list of only nulls all give false. Example: types
     * [1, null, 9] searched for 9 give true; searched for 4 they give false.
     */
    public static boolean hasMenuType(@Nullable List<LiveRoom.MenuItem> menuItemList, int menuType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49001")) {
            return ((Boolean) ipChange.ipc$dispatch("49001", new Object[]{menuItemList, Integer.valueOf(menuType)})).booleanValue();
        } else if (CollectionUtils3.isCollectionEmpty(menuItemList)) {
            return false;
        } else {
            for (LiveRoom.MenuItem menuItem : menuItemList) {
                if (menuItem != null && menuItem.menuType == menuType) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 判断是否忽略直播间基础信息消息。
     *
     * @return 是否忽略liveRoomInfo类型的消息。
     */
    public static boolean shouldIgnoreBasicInfoMessage(LiveRoomInfo target, LiveRoom liveRoom, LiveStatusInfo liveRoomInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49006")) {
            return ((Boolean) ipChange.ipc$dispatch("49006", new Object[]{target, liveRoom, liveRoomInfo})).booleanValue();
        }
        // The message is ignored only when all of these hold: real-time update is off in
        // ConfigManager2, liveRoomInfo is present, and either its pageIndex or target.onOff is 0.
        // With real-time update on, nothing is ignored. target is read only when pageIndex is
        // non-zero, and in that case it must be non-null. Example: update off, pageIndex 2, onOff
        // 0 gives true; pageIndex 2, onOff 1 gives false.
        boolean ignore =
                !ConfigManager2.getInstance().isRealTimeUpdateEnabled() && liveRoomInfo != null && (liveRoomInfo.pageIndex == 0 || target.onOff == 0);
        Logger4.debug(TAG, "ignoreLiveRoomBasicInfoMessage: ignored=" + ignore);
        return ignore;
    }

    /**
     * Adds a new LiveEffectsPanelFragment into the activity's live_effects_panel_container_id view
     * under the tag live_effects_panel_tag, replacing any panel already there. When the container
     * is missing, or the manager is destroyed or has saved its state, it only logs through
     * TrackerLogger2 and returns. openEffectsPanelDialog reaches it once a non-empty sid arrives.
     */
    public static void showEffectsPanel(@NonNull FragmentActivity activity, boolean comboEnable, boolean hasPlayerRedPacket,
            @NonNull List<EffectInfoBean> effects) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49009")) {
            ipChange.ipc$dispatch("49009", new Object[]{activity, Boolean.valueOf(comboEnable), Boolean.valueOf(hasPlayerRedPacket), effects});
            return;
        }
        int containerId = R.id.live_effects_panel_container_id;
        View container = activity.findViewById(containerId);
        // Without the container view there is nowhere to add the fragment, so the call is logged
        // and abandoned before any transaction starts.
        if (container == null) {
            TrackerLogger2.error("live", "effect_panel").message("innerOpenEffectsPanelDialog: container view is null.").commit();
            return;
        }
        // The container is made visible before the new fragment goes in, since it may have been
        // hidden earlier.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        // Removing first keeps at most one panel under this tag. removeFragmentByTag silently does
        // nothing when the manager is destroyed or state-saved, so that state is checked again
        // right after it.
        removeFragmentByTag(fm, "live_effects_panel_tag");
        if (fm.isDestroyed() || fm.isStateSaved()) {
            TrackerLogger2.error("live", "effect_panel").message("innerOpenEffectsPanelDialog: fm is destroyed or state saved.").commit();
            return;
        }
        LiveEffectsPanelFragment panelFragment = LiveEffectsPanelFragment.newInstance(comboEnable, hasPlayerRedPacket, effects);
        // commitNow runs the add synchronously, so the panel is attached when this method returns;
        // the AllowingStateLoss form does not throw if state gets saved between the check and the
        // commit.
        fm.beginTransaction().add(containerId, panelFragment, "live_effects_panel_tag").commitNowAllowingStateLoss();
        TrackerLogger2.info("live", "effect_panel").message("innerOpenEffectsPanelDialog: commitNowAllowingStateLoss.").commit();
    }

    /**
     * Reads enable_notice from the live_feature dictionary of AguaManagerImpl, with defaultValue
     * passed as the fallback.
     */
    public static boolean isNoticeEnabled(boolean defaultValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49011")) {
            return ((Boolean) ipChange.ipc$dispatch("49011", new Object[]{Boolean.valueOf(defaultValue)})).booleanValue();
        } else {
            return AguaManagerImpl.getInstance().getDictValue("live_feature", "enable_notice", defaultValue).booleanValue();
        }
    }

    /**
     * True only when all of these hold: the portrait multi-camera layout switch is on,
     * isLiveFeatureEnabled holds, the room exists with cameraLayoutType 1, its liveStatus is 2 or
     * 4, and liveCameraList is non-null (it may still be empty). Any failing check gives false.
     * Example: liveStatus 3 with a camera list gives false.
     */
    public static boolean isCameraLiveRoom(@Nullable LiveRoom liveRoom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49013")) {
            return ((Boolean) ipChange.ipc$dispatch("49013", new Object[]{liveRoom})).booleanValue();
        } else if (!LiveFeatureSwitches.isPortraitMultiCameraLayoutEnabled() || !isLiveFeatureEnabled() || liveRoom == null || liveRoom.cameraLayoutType != 1) {
            return false;
        } else {
            int liveStatus = liveRoom.liveStatus;
            if ((liveStatus == 2 || liveStatus == 4) && liveRoom.liveCameraList != null) {
                return true;
            }
            return false;
        }
    }

    /**
     * Computed once and kept in liveFeatureCache. It is true when the multi-layout evaluation
     * switch is off; otherwise it is whatever the device evaluation reports for multi-player
     * support. Later changes to the switch or the evaluation are not seen until liveFeatureCache
     * is set back to null.
     */
    public static boolean isLiveFeatureEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49015")) {
            return ((Boolean) ipChange.ipc$dispatch("49015", new Object[0])).booleanValue();
        } else {
            if (liveFeatureCache == null) {
                liveFeatureCache = Boolean.valueOf(!LiveFeatureSwitches.isPortraitMultiLayoutEvaluateEnabled() || DeviceEvaluationCore.instance.get().getEvaluationInfo().isSupportMultiPlayer());
            }
            return liveFeatureCache.booleanValue();
        }
    }

    /**
     * Null until isLiveFeatureEnabled first runs, then holds its answer. It is public, so other
     * code can clear it to force a fresh evaluation.
     */
    @Nullable
    public static Boolean liveFeatureCache;

    /**
     * Types 0, 1 and 3 are never counted here. Every other type counts only while live floating is
     * enabled. Example: liveType 2 gives true with floating on and false with it off.
     */
    public static boolean isOtherLiveType(int liveType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49016")) {
            return ((Boolean) ipChange.ipc$dispatch("49016", new Object[]{Integer.valueOf(liveType)})).booleanValue();
        } else if (liveType == 0 || liveType == 1 || liveType == 3 || !LiveFloatingUtils.isLiveFloatingEnabled()) {
            return false;
        } else {
            return true;
        }
    }

    // Helper to merge menu states
    public static void mergeMenuStates(@Nullable List<LiveRoom.MenuItem> newMenuList, @Nullable List<LiveRoom.MenuItem> existingMenuList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49022")) {
            ipChange.ipc$dispatch("49022", new Object[]{newMenuList, existingMenuList});
        } else if (!CollectionUtils3.isCollectionEmpty(newMenuList)) {
            for (LiveRoom.MenuItem newMenuItem : newMenuList) {
                LiveRoom.MenuBadge newMenuState = newMenuItem != null ? newMenuItem.getMenuState() : null;
                // Only new items whose badge exists and is unchecked are touched. An item not
                // found in existingMenuList by indexOf, which compares with equals, gets a fresh
                // checked badge with count 0. A found item whose old badge is checked takes
                // checked=true and the old badgeCount. Otherwise the new badge stays unchecked.
                // Example: an unchecked new badge and a checked old one with count 3 end checked
                // with count 3. A null existingMenuList makes every item count as new.
                if (newMenuState != null && !newMenuState.checked) {
                    int existingMenuPos = existingMenuList != null ? existingMenuList.indexOf(newMenuItem) : -1;
                    if (existingMenuPos < 0) {
                        newMenuItem.setMenuState(new LiveRoom.MenuBadge(true, 0));
                    } else {
                        LiveRoom.MenuItem existingMenuItem = existingMenuList.get(existingMenuPos);
                        LiveRoom.MenuBadge existingMenuState = existingMenuItem.getMenuState();
                        if (existingMenuState != null && existingMenuState.checked) {
                            newMenuState.checked = true;
                            newMenuState.badgeCount = existingMenuState.badgeCount;
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes url unchanged to CRouter.postcardForPath and navigates at once; there is no check
     * here for a null or empty url.
     */
    public static void openUrlByRouter(@Nullable String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49024")) {
            ipChange.ipc$dispatch("49024", new Object[]{url});
        } else {
            CRouter.postcardForPath(url).navigation();
        }
    }

    /**
     * Finishes actExit and opens the room page chosen by liveType: 112 goes to
     * /live/live_picture_text, 117 to /live/live_portrait, and any other value to
     * /live/live_video. The same id is sent as both itemId and roomId, a null or empty channelId
     * becomes an empty string, and stat goes along as the parcelable key_stat. Nothing happens
     * when id is empty or actExit is null.
     */
    public static void openLiveRoom(@Nullable Activity actExit, int liveType, @Nullable String id, @Nullable String channelId, String cover,
            @NonNull FeedsDetailStat stat) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49026")) {
            ipChange.ipc$dispatch("49026", new Object[]{actExit, Integer.valueOf(liveType), id, channelId, cover, stat});
        } else if (!TextUtils.isEmpty(id) && actExit != null) {
            String router = liveType != 112 ? liveType != 117 ? "/live/live_video" : "/live/live_portrait" : "/live/live_picture_text";
            // The current activity is finished before navigation starts; the isFinishing test
            // avoids a second finish call on an activity already closing.
            if (!actExit.isFinishing()) {
                actExit.finish();
            }
            ARouter.getInstance().build(router).withString("itemId", id).withString("roomId", id)
                    .withString("channelId", TextUtils.isEmpty(channelId) ? "" : channelId).withString("roomCover", cover).withParcelable("key_stat", stat)
                    .navigation();
        }
    }

    /**
     * Navigates to /wemedia/home with the given id and type, the fixed toc_source_id live_room and
     * the enable_drag_slide flag; null ids are passed on as they are.
     */
    public static void openWemediaHome(@Nullable String wemediaId, @Nullable String wemediaType, boolean enableDragSlide) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49029")) {
            ipChange.ipc$dispatch("49029", new Object[]{wemediaId, wemediaType, Boolean.valueOf(enableDragSlide)});
        } else {
            ARouter.getInstance().build("/wemedia/home").withString("wemedia_id", wemediaId).withString("wemedia_type", wemediaType)
                    .withString("toc_source_id", "live_room").withBoolean("enable_drag_slide", enableDragSlide).navigation();
        }
    }

    /**
     * The line state is the level of the provider's current video item, or the room's liveStatus
     * when no item is current. Switching definition is allowed only when liveStatus is 2 or 4 and
     * the provider's video flag is set. Example: liveStatus 4 with the flag clear gives false.
     */
    public static void updateVideoLineState(@NonNull VideoProviderWrapper videoProvider, @NonNull LiveViewModel liveViewModel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49031")) {
            ipChange.ipc$dispatch("49031", new Object[]{videoProvider, liveViewModel});
            return;
        }
        int liveStatus = liveViewModel.getLiveStatus();
        ItemInfo4 currentLineItem = videoProvider.getCurrentVideoItem();
        liveViewModel.setCurrentVideoLineState(currentLineItem != null ? currentLineItem.getLevel() : liveStatus);
        boolean supportSwitchDefinition = liveStatus == 2 || liveStatus == 4 ? true : false;
        boolean isMainPlayer = videoProvider.isVideoFlagSet();
        liveViewModel.setSupportSwitchDefinition(supportSwitchDefinition && isMainPlayer);
    }

    /**
     * A null activity is only logged. Otherwise showing the panel waits on the login stream
     * described below, so the panel appears later, or never, rather than during this call.
     */
    public static void openEffectsPanelDialog(@Nullable FragmentActivity act, boolean comboEnable, boolean hasPlayerRedPacket,
            @NonNull List<EffectInfoBean> effects) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49033")) {
            ipChange.ipc$dispatch("49033", new Object[]{act, Boolean.valueOf(comboEnable), Boolean.valueOf(hasPlayerRedPacket), effects});
        } else if (act == null) {
            TrackerLogger2.error("live", "effect_panel").message("openEffectsPanelDialog: act is null.").commit();
        } else {
            // The panel is shown only after the room view model's account login emits a non-empty sid. The
            // subscription is bound to act with bindUntilDestroy. Errors from the stream are
            // logged, and no panel is shown.
            new ViewModelProvider(act).get(LiveViewModel.class).accountLogin().to(AutoDisposeBinder.<String>bindUntilDestroy(act)).subscribe(sid -> {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "49018")) {
                    ipChange1.ipc$dispatch("49018", new Object[]{act, Boolean.valueOf(comboEnable), Boolean.valueOf(hasPlayerRedPacket), effects, sid});
                } else if (StringUtils5.isNotEmpty(sid)) {
                    showEffectsPanel(act, comboEnable, hasPlayerRedPacket, effects);
                } else {
                    TrackerLogger2.error("live", "effect_panel").message("openEffectsPanelDialog: sid is empty.").commit();
                }
            }, throwable -> {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "49020")) {
                    ipChange1.ipc$dispatch("49020", new Object[]{throwable});
                } else {
                    TrackerLogger2.error("live", "effect_panel").message("openEffectsPanelDialog: exception. " + Logger4.getStackTraceString(throwable)).commit();
                }
            });
        }
    }

    /**
     * Shows a LiveHuoDongH5Fragment sized dialogWidth by dialogHeight inside containerID. The
     * enter and exit animations are set on the transaction and also passed to the fragment. Any
     * fragment already under tag is removed first, so repeated calls replace the panel rather than
     * stack it. Every exception along the way is caught and sent to RemoteLogger, so callers never
     * see a failure.
     */
    public static void showH5Dialog(int dialogWidth, int dialogHeight, @AnimRes int enterAnim, @AnimRes int exitAnim, int containerID, @NonNull FragmentActivity parentActivity, @NonNull String tag, @Nullable String url) {
        LiveHuoDongH5Fragment huoDongH5Fragment;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49036")) {
            ipChange.ipc$dispatch("49036", new Object[]{Integer.valueOf(dialogWidth), Integer.valueOf(dialogHeight), Integer.valueOf(enterAnim), Integer.valueOf(exitAnim), Integer.valueOf(containerID), parentActivity, tag, url});
            return;
        }
        try {
            String report = "openHuoDongH5Dialog:  dialogWidth=" + dialogWidth + " dialogHeight=" + dialogHeight;
            RemoteLogger.info(TAG, "openHuoDongH5Dialog", report);
            View container = parentActivity.findViewById(containerID);
            // A missing container is tolerated at this point; only an existing but hidden
            // container is made visible.
            if (container != null && container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            FragmentManager fmActivity = parentActivity.getSupportFragmentManager();
            removeFragmentByTag(fmActivity, tag);
            // No fragment is added while the manager is destroyed or has saved its state;
            // removeFragmentByTag skips the same states, so in that case nothing changes at all.
            if (!fmActivity.isDestroyed() && !fmActivity.isStateSaved()) {
                huoDongH5Fragment = LiveHuoDongH5Fragment.newInstance(dialogWidth, dialogHeight, enterAnim, exitAnim, url);
                fmActivity.beginTransaction().setCustomAnimations(enterAnim, exitAnim).add(containerID, huoDongH5Fragment, tag).commitNowAllowingStateLoss();
            }
        } catch (Exception e) {
            RemoteLogger.errorWithThrowable(TAG, "openHuoDongH5Dialog", "exception", e);
        }
    }

    /**
     * Delegates to showH5Dialog with the right-side enter and exit animations; a null
     * parentActivity does nothing.
     */
    public static void showRightWebViewDialog(int dialogWidth, int dialogHeight, int containerID, @Nullable FragmentActivity parentActivity, @NonNull String tag, @Nullable String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49040")) {
            ipChange.ipc$dispatch("49040", new Object[]{Integer.valueOf(dialogWidth), Integer.valueOf(dialogHeight), Integer.valueOf(containerID), parentActivity, tag, url});
        } else if (parentActivity != null) {
            int enterAnim = R.anim.biz_web_view_dialog_right_enter_animation;
            int exitAnim = R.anim.biz_web_view_dialog_right_exit_animation;
            showH5Dialog(dialogWidth, dialogHeight, enterAnim, exitAnim, containerID, parentActivity, tag, url);
        }
    }

    /** Starts sign-in when no user is signed in; true when it did, and the tap that asked is taken. */
    public static boolean checkLoginRequired(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
        // A missing account service and an already signed-in user both give false, so the caller
        // goes on. Otherwise sign-in is started and true is returned at once without waiting for
        // it. The success callback does nothing, and errors go to AssertUtil.reportFatal.
        IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
        if (accountService == null || accountService.isLogined()) {
            return false;
        }
        accountService.login(context).subscribe(authUser -> {}, AssertUtil::reportFatal);
        return true;
    }

    /**
     * Same as the three-argument form without a dialog callback.
     */
    public static boolean showNotificationGuideIfNeeded(@NonNull final Context context, @NonNull final FragmentManager fragmentManager) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49043")) {
            return ((Boolean) ipChange.ipc$dispatch("49043", new Object[]{context, fragmentManager})).booleanValue();
        } else {
            return showNotificationGuideIfNeeded(context, fragmentManager, (IDialogCallback) null);
        }
    }

    /**
     * Returns true after showing a PermissionGuideFragmentDialog tagged notification on
     * fragmentManager, which happens when notifications for the channel_normal_push channel are
     * off. Returns false without showing anything when they are on. The check uses the application
     * context from AppContextHolder3. Each button first tells dialogCallback, if one was given,
     * and then acts.
     */
    public static boolean showNotificationGuideIfNeeded(@NonNull final Context context, @NonNull final FragmentManager fragmentManager, @Nullable final IDialogCallback dialogCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49044")) {
            return ((Boolean) ipChange.ipc$dispatch("49044", new Object[]{context, fragmentManager, dialogCallback})).booleanValue();
        }
        boolean notificationOpen = NotificationUtils.isNotificationEnabled(AppContextHolder3.getContext(), "channel_normal_push");
        if (!notificationOpen) {
            final PermissionGuideFragmentDialog guideDialog = new PermissionGuideFragmentDialog();
            guideDialog.setTitle(ResHelper.getString3(R.string.open_notification_permission_title));
            guideDialog.setContent(ResHelper.getString3(R.string.live_appoint_notification_content));
            guideDialog.setCancelButtonClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "48931")) {
                        ipChange.ipc$dispatch("48931", new Object[]{this, v});
                        return;
                    }
                    // Cancel only reports to the callback and dismisses; notification settings are
                    // left untouched.
                    if (dialogCallback != null) {
                        dialogCallback.onCancel();
                    }
                    guideDialog.dismiss();
                }
            });
            guideDialog.setConfirmButtonClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "48933")) {
                        ipChange.ipc$dispatch("48933", new Object[]{this, v});
                        return;
                    }
                    // Confirm reports to the callback first, then opens the system notification
                    // settings, and only then dismisses the dialog.
                    if (dialogCallback != null) {
                        dialogCallback.onConfirm();
                    }
                    NotificationUtils.gotoNotificationSettings(AppContextHolder3.getContext());
                    guideDialog.dismiss();
                }
            });
            guideDialog.show(fragmentManager, "notification");
            return true;
        }
        return false;
    }

    /**
     * Same as showRightWebViewDialog but with the bottom enter and exit animations.
     */
    public static void showBottomWebViewDialog(int dialogWidth, int dialogHeight, int containerID, @Nullable FragmentActivity parentActivity, @NonNull String tag, @Nullable String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49045")) {
            ipChange.ipc$dispatch("49045", new Object[]{Integer.valueOf(dialogWidth), Integer.valueOf(dialogHeight), Integer.valueOf(containerID), parentActivity, tag, url});
        } else if (parentActivity != null) {
            int enterAnim = R.anim.biz_web_view_dialog_bottom_enter_animation;
            int exitAnim = R.anim.biz_web_view_dialog_bottom_exit_animation;
            showH5Dialog(dialogWidth, dialogHeight, enterAnim, exitAnim, containerID, parentActivity, tag, url);
        }
    }

    /**
     * Removes each attached fragment whose runtime class is exactly targetClass, each with its own
     * immediate commit. Subclasses are kept, since the test is == on getClass. Nothing is done
     * when the manager is destroyed or has saved its state, and any exception is swallowed without
     * a log.
     */
    public static void removeFragmentsOfClass(@NonNull FragmentManager fm, Class<?> targetClass) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49046")) {
            ipChange.ipc$dispatch("49046", new Object[]{fm, targetClass});
            return;
        }
        try {
            if (!fm.isDestroyed() && !fm.isStateSaved()) {
                for (Fragment fragment : fm.getFragments()) {
                    if (fragment != null && targetClass == fragment.getClass()) {
                        fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes the fragment found under fragmentTag with an immediate commit, so a following add
     * under the same tag starts clean. A missing fragment, a destroyed or state-saved manager, and
     * any exception all end silently with nothing removed.
     */
    public static void removeFragmentByTag(@NonNull FragmentManager fm, @NonNull String fragmentTag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49047")) {
            ipChange.ipc$dispatch("49047", new Object[]{fm, fragmentTag});
            return;
        }
        try {
            if (!fm.isDestroyed() && !fm.isStateSaved()) {
                Fragment fragment = fm.findFragmentByTag(fragmentTag);
                if (fragment != null) {
                    fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                }
            }
        } catch (Exception e) {
        }
    }

    // Helper to reset positions
    public static void resetCommentPosIfNeeded(boolean isSystemBar, InputCommentView inputCommentView) {
        // The comment input's position manager is reset only when isSystemBar is true and the view
        // exists; otherwise nothing happens.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49048")) {
            ipChange.ipc$dispatch("49048", new Object[]{Boolean.valueOf(isSystemBar), inputCommentView});
        } else if (inputCommentView != null && isSystemBar) {
            inputCommentView.resetPosManager();
        }
    }

    // Text format helpers
    public static void applyCountdownTitleStyle(@NonNull SpannableString builder, int start, int end, @ColorRes int color) {
        // Styles the range [start, end) with the resolved color, a 22dp absolute size and the bold
        // typeface. The countdown builders use it for the numeric parts. Bounds outside the text
        // make setSpan throw, and those builders catch that.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49049")) {
            ipChange.ipc$dispatch("49049", new Object[]{builder, Integer.valueOf(start), Integer.valueOf(end), Integer.valueOf(color)});
            return;
        }
        builder.setSpan(new ForegroundColorSpan(ResHelper.getColor(color)), start, end, 17);
        builder.setSpan(new AbsoluteSizeSpan(ResHelper.dpToPxInt(22.0F)), start, end, 17);
        builder.setSpan(new CTypefaceSpan(FontLoader.getBoldTypeface()), start, end, 17);
    }

    /**
     * Small countdown style with zero margins on both sides; see applyCountdownStyleWithMargin.
     */
    public static void applyCountdownStyle(@NonNull SpannableString builder, int start, int end, @ColorRes int color) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49050")) {
            ipChange.ipc$dispatch("49050", new Object[]{builder, Integer.valueOf(start), Integer.valueOf(end), Integer.valueOf(color)});
        } else {
            applyCountdownStyleWithMargin(builder, start, end, color, 0, 0);
        }
    }

    /**
     * Applies, over [start, end), the color, a 13dp size, the regular typeface and a
     * CustomSpanBuilder span. That span is built with the same pixel size and marginLeft and
     * marginRight. Example: in buildCountdownOverDay the month sign gets 2dp on each side.
     */
    public static void applyCountdownStyleWithMargin(@NonNull SpannableString builder, int start, int end, @ColorRes int color,
            @IntRange(from = 0) int marginLeft, @IntRange(from = 0) int marginRight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49051")) {
            ipChange.ipc$dispatch("49051", new Object[]{builder, Integer.valueOf(start), Integer.valueOf(end), Integer.valueOf(color), Integer.valueOf(marginLeft),
                    Integer.valueOf(marginRight)});
            return;
        }
        int size = ResHelper.dpToPxInt(13.0F);
        builder.setSpan(new ForegroundColorSpan(ResHelper.getColor(color)), start, end, 17);
        builder.setSpan(new AbsoluteSizeSpan(size), start, end, 17);
        builder.setSpan(new CTypefaceSpan(FontLoader.getTypeface()), start, end, 17);
        builder.setSpan(new CustomSpanBuilder(size).setMarginStart(marginLeft).setMarginEnd(marginRight), start, end, 17);
    }

    // Like
    @Nullable
    public static LikeResourceInfo resolveLikeResource(@Nullable String roomId, @Nullable CardExtension ext, @NonNull DoLikeResourceController controller) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48954")) {
            return (LikeResourceInfo) ipChange.ipc$dispatch("48954", new Object[]{roomId, ext, controller});
        }
        // Takes one of three paths. If the controller needs the old protocol, a resource for
        // roomId is created, applied and returned. If the extension's resource data is invalid,
        // the details are reported and null is returned. Otherwise a LikeResourceInfo is built
        // from ext and returned, possibly before its files are ready, since a download may still
        // be running.
        LikeResourceInfo likeResInfo;
        if (controller.needsOldProtocolFallback(ext)) {
            controller.reportInfo("do_like_resource_apply", "命中兼容逻辑，roomId=" + roomId);
            likeResInfo = controller.createAndApplyResource(roomId);
            return likeResInfo;
        } else if (controller.isDoLikeResourceInvalid(ext)) {
            // The report lists the id, url and sign from ext when ext exists; otherwise it lists
            // just roomId.
            controller.reportError("do_like_resource_apply", "直播间点赞资源下发不完整，roomId=" + roomId + (ext != null ? ",likeResourceId=" + ext.doLikeResourceId
                    + ",doLikeResourceUrl=" + ext.doLikeResourceUrl + ",likeResourceSign=" + ext.doLikeResourceSign : ""), "-1");
            return null;
        } else {
            // ext is dereferenced from here on, so this branch relies on ext being non-null.
            likeResInfo = new LikeResourceInfo();
            likeResInfo.roomId = roomId;
            likeResInfo.likeResourceId = ext.doLikeResourceId;
            likeResInfo.likeResourceUrl = ext.doLikeResourceUrl;
            likeResInfo.likeResourceSign = ext.doLikeResourceSign;
            // A default resource needs no files and is applied at once.
            if (controller.isDefaultResource(likeResInfo)) {
                controller.applyResource(likeResInfo);
            } else if (!controller.isDoLikeResourceInvalid(ext)) {
                // Cached files sit in a directory keyed by likeResourceId. An info.json there
                // marks the files as complete, and they are applied without fetching again.
                String likeResDir = CacheUtils.getCacheFilePath(AppContextHolder3.getContext().getApplicationContext(), likeResInfo.likeResourceId);
                if (ResourceDownloadUtil.hasInfoJson(likeResDir)) {
                    controller.applyExistDoLikeResource2(likeResDir, likeResInfo);
                } else {
                    // A directory without info.json is deleted, unless a download for this
                    // resource is running, so its files are not removed under it. A download is
                    // then requested in either case.
                    if (!LikeResourceDownloadManager.getInstance().isDownloading(likeResInfo)) {
                        FileUtils6.deleteFile(likeResDir);
                    }
                    controller.downloadResource(AppContextHolder3.getContext().getApplicationContext(), likeResInfo);
                }
            }
            return likeResInfo;
        }
    }

    /**
     * Shows a toast after a comment is published, unless userInfo turns it off. A non-empty
     * message from userInfo wins; a null or empty one falls back to the
     * live_publish_comment_success string.
     */
    public static void showCommentToast(@NonNull UserResponse.UserInfo userInfo) {
        String toast;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49053")) {
            ipChange.ipc$dispatch("49053", new Object[]{userInfo});
            return;
        }
        boolean show = userInfo.isShowToast();
        if (!show) {
            RemoteLogger.debug("live", TAG,
                    "showToastIfNeed, useAguaConfig: true, enable_publish_comment_success_toast is true, but showToast is false, return");
            return;
        }
        String toastMessage = userInfo.getToastMessage();
        if (StringUtils5.isEmpty(toastMessage)) {
            toast = ResHelper.getString3(R.string.live_publish_comment_success);
        } else {
            toast = toastMessage;
        }
        ToastManager.getInstance().showText(toast, 0);
    }

    /**
     * Copies the room's display, status and permission fields into a new LiveStatusInfo. The
     * pageIndex copied here is what shouldIgnoreBasicInfoMessage compares with 0.
     */
    public static LiveStatusInfo buildRoomInfo(@NonNull LiveRoom liveRoom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48955")) {
            return (LiveStatusInfo) ipChange.ipc$dispatch("48955", new Object[]{liveRoom});
        }
        LiveStatusInfo liveRoomInfo = new LiveStatusInfo();
        liveRoomInfo.roomId = liveRoom.getRoomId();
        liveRoomInfo.defaultShareTitle = liveRoom.getDefaultShareTitle();
        liveRoomInfo.liveUrl = liveRoom.getLiveUrl();
        liveRoomInfo.pageIndex = liveRoom.getPageIndex();
        liveRoomInfo.liveStatus = liveRoom.getLiveStatus();
        liveRoomInfo.updateTime = liveRoom.getUpdateTime();
        liveRoomInfo.watchCountSwitch = liveRoom.watchCountSwitch;
        liveRoomInfo.enableWriteComment = liveRoom.isEnableWriteComment();
        liveRoomInfo.enableReadComment = liveRoom.isEnableReadComment();
        liveRoomInfo.shareFlag = liveRoom.isShareFlag();
        liveRoomInfo.recordFlag = liveRoom.isRecordFlag();
        liveRoomInfo.favFlag = liveRoom.isFavFlag();
        liveRoomInfo.appointFlag = liveRoom.isAppointFlag();
        // Keeps a copy of enableReadComment as it was at build time; later writes to one field
        // leave the other unchanged.
        liveRoomInfo.initialEnableReadComment = liveRoomInfo.enableReadComment;
        liveRoomInfo.liveType = liveRoom.getLiveType();
        liveRoomInfo.builtFromLiveRoom = true;
        liveRoomInfo.playbackFlag = liveRoom.isPlaybackFlag();
        liveRoomInfo.liveFlag = liveRoom.isLiveFlag();
        liveRoomInfo.startTime = liveRoom.getStartTime();
        liveRoomInfo.startTimeStr = liveRoom.startTimeStr;
        liveRoomInfo.visible = liveRoom.isVisible();
        liveRoomInfo.adEnabled = liveRoom.isAdEnabled();
        liveRoomInfo.allowInteractiveEffects = liveRoom.allowInteractiveEffects;
        return liveRoomInfo;
    }

    @NonNull
    public static ArticleItem2 fillLiveRoomFromBundle(@NonNull ArticleItem2 articleItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49054")) {
            return (ArticleItem2) ipChange.ipc$dispatch("49054", new Object[]{articleItem});
        } else if (articleItem.liveRoom != null) {
            articleItem.liveRoom.setLiveFlag(articleItem.isAppointed);
            articleItem.liveRoom.setDefaultShareTitle(articleItem.title);
            articleItem.liveRoom.setItemType(articleItem.item_type);
            articleItem.liveRoom.setCommentLimit(articleItem.content_source);
            int layoutType = mapItemTypeToLayout(articleItem.item_type);
            if (layoutType != 0) {
                articleItem.liveRoom.setSortOrder(layoutType);
            }
        }
        return articleItem;
    }

    /**
     * Maps item type to layout: 111 gives 1, 112 gives 2, 117 gives 3, and any other value gives
     * 0, which callers treat as no mapping.
     */
    public static int mapItemTypeToLayout(int itemType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48957")) {
            return ((Integer) ipChange.ipc$dispatch("48957", new Object[]{Integer.valueOf(itemType)})).intValue();
        } else if (itemType == 111) {
            return 1;
        } else if (itemType != 112) {
            return itemType != 117 ? 0 : 3;
        } else {
            return 2;
        }
    }

    /**
     * When both the provider and its audio-focus controller exist, the controller is told to hold
     * audio focus; a missing provider or controller is ignored.
     */
    public static void enableAudioFocus(@Nullable VideoProviderWrapper videoProvider) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48956")) {
            ipChange.ipc$dispatch("48956", new Object[]{videoProvider});
        } else if (videoProvider != null) {
            VideoAudioFocusController audioFocusController = videoProvider.findFunctionController(VideoAudioFocusController.class);
            if (audioFocusController != null) {
                audioFocusController.setNeedHolderAudioFocus(true);
            }
        }
    }

    @NonNull
    public static String[] getMenuNames(@NonNull List<LiveRoom.MenuItem> menuItems) {
        // Returns names in list order in an array of the same length. The list must hold no null
        // items, since each one is dereferenced. Example: items named A and B give [A, B].
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49055")) {
            return (String[]) ipChange.ipc$dispatch("49055", new Object[]{menuItems});
        } else {
            String[] functionStringArrays = new String[menuItems.size()];
            for (int i = 0; i < menuItems.size(); i++) {
                functionStringArrays[i] = menuItems.get(i).getMenuName();
            }
            return functionStringArrays;
        }
    }

    @NonNull
    public static AssetDescriptor toEffectResource(@NonNull EffectInfoBean imgInfo) {
        // Builds an asset descriptor of type 1 from one effect. id, url, size and version are
        // copied, and md5 fills the path slot.
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "48958") ? (AssetDescriptor) ipChange.ipc$dispatch("48958", new Object[]{imgInfo})
                : new AssetDescriptor.AssetDescriptorBuilder().setType(1).setId(imgInfo.id).setPath(imgInfo.md5).setUrl(imgInfo.resourceUrl)
                        .setSize(imgInfo.size).setVersion(imgInfo.version).build();
    }

    @NonNull
    public static List<AssetDescriptor> toEffectResources(@NonNull List<EffectInfoBean> imgInfos) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48959")) {
            return (List) ipChange.ipc$dispatch("48959", new Object[]{imgInfos});
        }
        // Keeps input order; an empty input gives a new, empty ArrayList.
        List<AssetDescriptor> resources = new ArrayList<>();
        for (EffectInfoBean img : imgInfos) {
            resources.add(toEffectResource(img));
        }
        return resources;
    }

    @Nullable
    public static PageShareInfoWrapper buildShareWrapper(@Nullable LiveRoom liveRoom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48961")) {
            return (PageShareInfoWrapper) ipChange.ipc$dispatch("48961", new Object[]{liveRoom});
        }
        // A null room gives a null share info, which is still passed to PageShareInfoWrapper.copy
        // together with poster parameters built from the same room.
        CWebPageShareInfo shareInfo = buildWebShareInfo(liveRoom);
        PageShareInfoWrapper pageShareWrapper = PageShareInfoWrapper.copy(shareInfo, PosterHelper.createPosterParamsFromLiveRoom(liveRoom));
        return pageShareWrapper;
    }

    @Nullable
    public static CWebPageShareInfo buildWebShareInfo(@Nullable LiveRoom liveRoom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48963")) {
            return (CWebPageShareInfo) ipChange.ipc$dispatch("48963", new Object[]{liveRoom});
        } else if (liveRoom == null) {
            return null;
        } else {
            CWebPageShareInfo shareInfo = new CWebPageShareInfo();
            shareInfo.title = liveRoom.getShareTitle();
            shareInfo.url = liveRoom.getShareUrl();
            shareInfo.description = liveRoom.getShareDesc();
            shareInfo.thumbUrl = liveRoom.getShareThumbUrl();
            shareInfo.itemType = liveRoom.getItemType();
            shareInfo.itemId = liveRoom.roomId;
            return shareInfo;
        }
    }

    @NonNull
    public static LiveRoom fromFeedsDetail(@NonNull FeedsDetail detail) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48964")) {
            return (LiveRoom) ipChange.ipc$dispatch("48964", new Object[]{detail});
        }
        // Builds a new LiveRoom from a feeds detail in stages. First come the id, layout and
        // cover, then the fields from detail.liveRoom, including the filtered camera and menu
        // lists. After those come the share, flag and comment settings, then the related author,
        // and finally FeedsRoomMapper.fillRoom. fillRoom runs last, so it may change any field set
        // before it.
        LiveRoom liveRoom = new LiveRoom();
        liveRoom.setRoomId(detail.id);
        int layoutType = mapItemTypeToLayout(detail.itemType);
        if (layoutType != 0) {
            liveRoom.setSortOrder(layoutType);
        }
        // The first thumbnail URL becomes liveUrl. It has to be set before the camera loop below,
        // which uses it as the fallback cover.
        if (!CollectionUtils3.isCollectionEmpty(detail.thumbnails)) {
            liveRoom.setLiveUrl(detail.thumbnails.get(0).getUrl());
        }
        if (detail.extension != null) {
            liveRoom.setShareConfig(detail.extension);
        }
        liveRoom.setDefaultShareTitle(detail.title);
        if (detail.liveRoom != null) {
            liveRoom.setLiveTitle(detail.liveRoom.summaryUrl);
            liveRoom.setLiveStatus(detail.liveRoom.liveStatus);
            liveRoom.setActivityList(detail.liveRoom.activityList);
            liveRoom.setBannerList(detail.liveRoom.bannerList);
            liveRoom.setStartTime(detail.liveRoom.startTime);
            liveRoom.startTimeStr = detail.liveRoom.startTimeStr;
            liveRoom.setSummaryUrl(detail.liveRoom.summaryUrl);
            liveRoom.setCommentStyle(detail.liveRoom.commentStyle);
            liveRoom.liveOptions = detail.liveRoom.liveOptions;
            liveRoom.setLiveAdConfigs(detail.liveRoom.getLiveAdConfigs());
            liveRoom.setAdsContent(detail.liveRoom.getAdsContent());
            // Cameras are copied only when the list is non-empty and liveStatus is 2, 3 or 4. The
            // new list holds the same camera objects, so filling a missing cover also changes the
            // cameras in detail.liveRoom. Example: a camera with an empty cover ends up with the
            // first thumbnail URL as its cover.
            if (!CollectionUtils3.isCollectionEmpty(detail.liveRoom.liveCameraList) && detail.liveRoom.liveStatus > 1 && detail.liveRoom.liveStatus <= 4) {
                List<LiveRoom.LiveCamera> cameraList = new ArrayList<>(detail.liveRoom.liveCameraList);
                if (!CollectionUtils3.isCollectionEmpty(cameraList)) {
                    for (LiveRoom.LiveCamera item : cameraList) {
                        if (item != null && TextUtils.isEmpty(item.getCoverImage())) {
                            item.setCoverImage(liveRoom.getLiveUrl());
                        }
                    }
                }
                liveRoom.setLiveCameraList(cameraList);
            }
            liveRoom.cameraLayoutType = detail.liveRoom.cameraLayoutType;
            if (!CollectionUtils3.isCollectionEmpty(detail.liveRoom.liveMenuList)) {
                // Each menu item gets a fresh checked badge with count 0 before the type
                // filtering.
                List<LiveRoom.MenuItem> menuList = new ArrayList<>(detail.liveRoom.liveMenuList);
                if (!CollectionUtils3.isCollectionEmpty(menuList)) {
                    Iterator<LiveRoom.MenuItem> it = menuList.iterator();
                    while (it.hasNext()) {
                        LiveRoom.MenuItem menuItem = it.next();
                        menuItem.setMenuState(new LiveRoom.MenuBadge(true, 0));
                        int menuType = menuItem.getMenuType();
                        // 类型9保留，其余只保留已支持的菜单类型
                        if (menuType != 9) {
                            // Types 1, 2, 4, 5 and 6 pass unchanged, type 3 also gets the room's
                            // summaryUrl as its content, and any other type is removed. Removing
                            // through the iterator lets an item be dropped mid-loop without a
                            // ConcurrentModificationException.
                            switch (menuType) {
                                case 1:
                                case 2:
                                case 4:
                                case 5:
                                case 6:
                                    break;
                                case 3:
                                    menuItem.setMenuContent(detail.liveRoom.summaryUrl);
                                    break;
                                default:
                                    it.remove();
                                    break;
                            }
                        }
                    }
                }
                // filterMenuList then removes duplicates and, when its remote switch is off, type
                // 9 items too, so a type 9 item kept above can still be dropped here.
                filterMenuList(menuList);
                liveRoom.setLiveMenuList(menuList);
            }
        }
        liveRoom.setShareInfo(detail.shareInfo);
        liveRoom.setPageIndex(detail.onOff);
        liveRoom.setUpdateTime(detail.totalWatchCount);
        liveRoom.watchCountSwitch = detail.watchCountSwitch;
        liveRoom.allowInteractiveEffects = detail.allowInteractiveEffects;
        liveRoom.setDefaultShareUrl(detail.url);
        // Boolean detail flags become 1 or 0 for the room's int-valued setters, here and for the
        // share, fav, record and appoint flags below.
        liveRoom.setPlaybackFlag(detail.isThumb ? 1 : 0);
        liveRoom.setLiveType(detail.likeCount);
        liveRoom.setLiveFlag(detail.isAppointed);
        liveRoom.setCommentLimit(detail.contentSource);
        liveRoom.enableWriteComment(detail.isEnableWriteComment());
        liveRoom.enableReadComment(detail.isEnableReadComment());
        liveRoom.setShareFlag(detail.shareEnable ? 1 : 0);
        liveRoom.setFavFlag(detail.favEnable ? 1 : 0);
        liveRoom.setRecordFlag(detail.likeEnable ? 1 : 0);
        liveRoom.setAppointFlag(detail.castScreenEnable ? 1 : 0);
        liveRoom.setInteractive(detail.close_live_multi_screen_switch);
        liveRoom.setAdEnabled(detail.enableLocation);
        liveRoom.setVisible(detail.enableEmotion);
        if (detail.emotionConfig != null) {
            liveRoom.setSubscribed(detail.emotionConfig.isUserConfig);
            liveRoom.setReminderTimes(detail.emotionConfig.emotionPackages);
        }
        if (detail.siteLogo != null) {
            liveRoom.setPageUrl(detail.siteLogo.desc);
        }
        if (detail.relatedWmAuthor != null) {
            // Author data is copied field by field into a DefaultVideoLayer that becomes the
            // room's replay info; nothing is set when relatedWmAuthor is null.
            DefaultVideoLayer replayInfo = new DefaultVideoLayer();
            replayInfo.name = detail.relatedWmAuthor.name;
            replayInfo.wmId = detail.relatedWmAuthor.wmId;
            if (detail.relatedWmAuthor.authorIcon != null) {
                Thumbnail replayThumb = new Thumbnail();
                replayThumb.width = detail.relatedWmAuthor.authorIcon.width;
                replayThumb.height = detail.relatedWmAuthor.authorIcon.height;
                replayThumb.setUrl(detail.relatedWmAuthor.authorIcon.getUrl());
                replayThumb.type = detail.relatedWmAuthor.authorIcon.type;
                replayInfo.authorIcon = replayThumb;
            }
            if (detail.relatedWmAuthor.authorIcon != null) {
                replayInfo.authorIcon = detail.relatedWmAuthor.authorIcon;
            }
            replayInfo.desc = detail.relatedWmAuthor.desc;
            replayInfo.isFollowed = detail.relatedWmAuthor.isFollowed;
            replayInfo.wmType = detail.relatedWmAuthor.wmType;
            replayInfo.urlDomain = detail.relatedWmAuthor.urlDomain;
            replayInfo.followTimeStamp = detail.relatedWmAuthor.followTimeStamp;
            liveRoom.setReplayInfo(replayInfo);
        }
        if (detail.liveRoom != null) {
            liveRoom.setNoticeScript(detail.liveRoom.getNoticeScript());
            liveRoom.setAnnounce(detail.liveRoom.getAnnounce());
        }
        liveRoom.setItemType(detail.itemType);
        if (detail.liveRoom != null) {
            // The preview video is kept only when VideoConfig enables live preview video;
            // otherwise it is set to null.
            liveRoom.setPreviewVideo(VideoConfig.isLivePreviewVideoEnable() ? detail.liveRoom.getPreviewVideo() : null);
            liveRoom.setScrollingScene(detail.liveRoom.getScrollingScene());
            liveRoom.setPopupWindow(detail.liveRoom.getPopupWindow());
        }
        FeedsRoomMapper.fillRoom(detail, liveRoom);
        return liveRoom;
    }

    public static void filterMenuList(@NonNull List<LiveRoom.MenuItem> menuList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48967")) {
            ipChange.ipc$dispatch("48967", new Object[]{menuList});
            return;
        }
        // Filters in place in three passes. First ListUtils2.removeDuplicates runs. Then any type
        // other than 1 to 6 and 9 is removed. Last, type 9 is removed, but only when the
        // live_feature dictionary turns enable_program_list_in_live_room off; it defaults to on.
        // Example: types [1, 7, 9] become [1, 9] with the switch on and [1] with it off.
        ListUtils2.removeDuplicates(menuList);
        CollectionUtils3.removeAllMatching(menuList, new Predicate<LiveRoom.MenuItem>() {
            private static transient IpChange $ipChange;

            @Override
            public boolean evaluate(LiveRoom.MenuItem menuItem) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "48941")) {
                    return ((Boolean) ipChange.ipc$dispatch("48941", new Object[]{this, menuItem})).booleanValue();
                }
                // 移除不支持的菜单类型
                int menuType = menuItem.getMenuType();
                // true means remove, so the negation keeps exactly the seven listed types.
                return !(menuType == 1 || menuType == 2 || menuType == 3 || menuType == 4 || menuType == 5 || menuType == 6 || menuType == 9);
            }
        });
        if (!AguaEntry.getInstance().getDictValue("live_feature", "enable_program_list_in_live_room", Boolean.TRUE).booleanValue()) {
            CollectionUtils3.removeAllMatching(menuList, new Predicate<LiveRoom.MenuItem>() {
                private static transient IpChange $ipChange;

                public boolean evaluate(LiveRoom.MenuItem menuItem) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "48945")) {
                        return ((Boolean) ipChange.ipc$dispatch("48945", new Object[]{this, menuItem})).booleanValue();
                    } else if (menuItem == null || menuItem.getMenuType() != 9) {
                        return false;
                    } else {
                        return true;
                    }
                }
            });
        }
    }

    /**
     * Posts the work to the tab layout, so it runs later on the view's thread. It then selects a
     * neighbouring tab and then the original one, both without animation, so the current tab is
     * set again. A null layout or a layout with no tabs is left alone.
     */
    public static void refreshTabs(@Nullable final SlidingTabLayout tabLayout) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48969")) {
            ipChange.ipc$dispatch("48969", new Object[]{tabLayout});
        } else if (tabLayout != null) {
            tabLayout.post(new Runnable() {
                private static transient IpChange $ipChange;

                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "48936")) {
                        ipChange.ipc$dispatch("48936", new Object[]{this});
                        return;
                    }
                    if (tabLayout.getTabCount() > 0) {
                        int currentTab = Math.max(tabLayout.getCurrentTab(), 0);
                        // The neighbour is the previous tab when the current index is above 0, and
                        // the next tab otherwise. Example: current 3 gives 2 then 3, and current 0
                        // gives 1 then 0. With one tab, position 1 is out of range, so only tab 0
                        // is set.
                        int firstPosition = currentTab > 0 ? Math.max(currentTab - 1, 0) : Math.max(currentTab + 1, 0);
                        if (firstPosition < tabLayout.getTabCount()) {
                            tabLayout.setCurrentTab(firstPosition, false);
                        }
                        if (currentTab < tabLayout.getTabCount()) {
                            tabLayout.setCurrentTab(currentTab, false);
                        }
                    }
                }
            });
        }
    }

    /**
     * The prefix string followed by startTime formatted with hours by
     * TimeUtils2.formatDurationWithHours; the value is passed in unchanged.
     */
    public static CharSequence formatCountdownLessThanDay(long startTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48970")) {
            return (CharSequence) ipChange.ipc$dispatch("48970", new Object[]{Long.valueOf(startTime)});
        } else {
            return String.format("%s%s", ResHelper.getString3(R.string.live_countdown_time_less_than_day), TimeUtils2.formatDurationWithHours(startTime, true));
        }
    }

    public static CharSequence formatCountdownInDays(long startTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48972")) {
            return (CharSequence) ipChange.ipc$dispatch("48972", new Object[]{Long.valueOf(startTime)});
        } else {
            String prefix = ResHelper.getString3(R.string.live_countdown_time_less_than_day);
            // Counts calendar days between server time now and startTime in the default time zone.
            // Both instants get the zone offset of now, are divided by 86400000 ms and are floored
            // to day numbers. The difference is shown before a 天 suffix. Example: now at 23:00
            // local and a start at 01:00 the next local day give 1, although they are only two
            // hours apart.
            TimeZone tz = TimeZone.getDefault();
            long now = TimeUtils2.getCurrentServerTime();
            long offset = tz.getOffset(now);
            double startDays = Math.floor((now + offset) / 86400000.0d);
            double endDays = Math.floor((startTime + offset) / 86400000.0d);
            return String.format("%s%s天", prefix, Integer.valueOf((int) (endDays - startDays)));
        }
    }

    public static SpannableString buildCountdownLessThanDay(long startTime, @ColorRes int color) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48974")) {
            return (SpannableString) ipChange.ipc$dispatch("48974", new Object[]{Long.valueOf(startTime), Integer.valueOf(color)});
        } else {
            // The prefix gets the small 13dp style and the formatted duration gets the 22dp bold
            // title style. Any exception while styling is swallowed, and the text is returned
            // styled as far as it got.
            String prefix = ResHelper.getString3(R.string.live_countdown_time_less_than_day);
            SpannableString builder = new SpannableString(prefix + TimeUtils2.formatDurationWithHours(startTime, true));
            try {
                applyCountdownStyle(builder, 0, prefix.length(), color);
                applyCountdownTitleStyle(builder, prefix.length(), builder.length(), color);
            } catch (Exception e) {
            }
            return builder;
        }
    }

    public static SpannableString buildCountdownOverDay(long startTime, @ColorRes int color) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48977")) {
            return (SpannableString) ipChange.ipc$dispatch("48977", new Object[]{Long.valueOf(startTime), Integer.valueOf(color)});
        } else {
            String prefix = ResHelper.getString3(R.string.live_countdown_time_greater_than_day);
            SpannableString builder = new SpannableString(prefix + DateFormatCache.getDateFormat("MM月dd日 HH:mm").format(Long.valueOf(startTime)));
            try {
                applyCountdownStyle(builder, 0, prefix.length(), color);
                // The text is the prefix plus startTime in the pattern MM月dd日 HH:mm. With p as the
                // prefix length, the month digits [p, p+2) and the day digits [p+3, p+5) get the
                // title style. 月 at [p+2, p+3) gets the small style with 2dp on both sides, and 日
                // plus the space at [p+5, p+7) get it with a 2dp left margin. HH:mm at [p+7, p+12)
                // gets the title style. These fixed offsets depend on that exact pattern.
                int start = prefix.length();
                int length = start + 2;
                applyCountdownTitleStyle(builder, start, length, color);
                int marginSmall = ResHelper.dpToPxInt(2.0F);
                int start2 = length + 1;
                applyCountdownStyleWithMargin(builder, length, start2, color, marginSmall, marginSmall);
                int start3 = start2 + 2;
                applyCountdownTitleStyle(builder, start2, start3, color);
                int start4 = start3 + 2;
                applyCountdownStyleWithMargin(builder, start3, start4, color, marginSmall, 0);
                applyCountdownTitleStyle(builder, start4, start4 + 5, color);
            } catch (Exception e) {
            }
            return builder;
        }
    }

    @NonNull
    public static String joinActivityIds(@Nullable LiveRoom liveRoom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48980")) {
            return (String) ipChange.ipc$dispatch("48980", new Object[]{liveRoom});
        } else {
            // Joins non-null activity ids with commas, then drops the trailing comma by cutting
            // the last character. Example: ids a and b build a,b, and return a,b. A null room, an
            // empty list or a list of only nulls returns an empty string.
            List<LiveRoom.Activity2> activities = liveRoom == null ? null : liveRoom.activityList;
            StringBuilder ids = new StringBuilder();
            if (!CollectionUtils3.isCollectionEmpty(activities)) {
                for (LiveRoom.Activity2 activity2 : activities) {
                    if (activity2 != null) {
                        ids.append(activity2.activityId);
                        ids.append(",");
                    }
                }
            }
            if (ids.length() == 0) {
                return "";
            }
            return ids.subSequence(0, ids.length() - 1).toString();
        }
    }

    @Nullable
    public static LiveRoom.LiveCamera getCameraAt(LiveRoom liveRoom, int index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48982")) {
            return (LiveRoom.LiveCamera) ipChange.ipc$dispatch("48982", new Object[]{liveRoom, Integer.valueOf(index)});
        } else if (liveRoom.getLiveCameraList() == null || liveRoom.getLiveCameraList().size() <= index) {
            return null;
        } else {
            return (LiveRoom.LiveCamera) liveRoom.getLiveCameraList().get(index);
        }
    }

    public static int parseCommentSwitch(@Nullable String commentSwitch) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48984")) {
            return ((Integer) ipChange.ipc$dispatch("48984", new Object[]{commentSwitch})).intValue();
        }
        // Only the exact string read_comment gives 1; null and every other value give 0.
        return "read_comment".equals(commentSwitch) ? 1 : 0;
    }

    public static int computeViewHeightGap(@NonNull Activity act, @IdRes int layoutViewResId, @IdRes int topMaskViewResId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48986")) {
            return ((Integer) ipChange.ipc$dispatch("48986", new Object[]{act, Integer.valueOf(layoutViewResId), Integer.valueOf(topMaskViewResId)})).intValue();
        }
        View layoutView = act.findViewById(layoutViewResId);
        View topMaskView = act.findViewById(topMaskViewResId);
        if (layoutView != null) {
            if (topMaskView != null) {
                int[] tempOffsetView = new int[2];
                layoutView.getLocationInWindow(tempOffsetView);
                int[] tempOffsetVideo = new int[2];
                topMaskView.getLocationInWindow(tempOffsetVideo);
                // topMask height minus how far below the mask's top the layout view starts, both
                // in window coordinates. Example: mask top at 100 with height 300 and layout top
                // at 250 give 300 - 150 = 150. -1 is returned when either view is missing.
                return topMaskView.getHeight() - (tempOffsetView[1] - tempOffsetVideo[1]);
            }
        }
        return -1;
    }

    @Nullable
    public static LiveRoom.MenuItem findMenuByTypeInRoom(@Nullable LiveRoom room, int menuType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48989")) {
            return (LiveRoom.MenuItem) ipChange.ipc$dispatch("48989", new Object[]{room, Integer.valueOf(menuType)});
        } else if (room == null) {
            return null;
        } else {
            return findMenuByType(room.getLiveMenuList(), menuType);
        }
    }

    @Nullable
    public static LiveRoom.MenuItem findMenuByType(@Nullable List<LiveRoom.MenuItem> menuItems, int menuType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48991")) {
            return (LiveRoom.MenuItem) ipChange.ipc$dispatch("48991", new Object[]{menuItems, Integer.valueOf(menuType)});
        } else if (CollectionUtils3.isCollectionEmpty(menuItems)) {
            return null;
        } else {
            for (LiveRoom.MenuItem menuItem : menuItems) {
                if (menuItem != null && menuItem.getMenuType() == menuType) {
                    return menuItem;
                }
            }
            return null;
        }
    }

    @Nullable
    public static FloatSmallScreenEntry createPlayerInfo(@Nullable VideoProviderWrapper provider, int pageIndex) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48993")) {
            return (FloatSmallScreenEntry) ipChange.ipc$dispatch("48993", new Object[]{provider, Integer.valueOf(pageIndex)});
        } else if (provider == null || provider.getVideoEnv() == null || provider.getVideoSource() == null || provider.getVideoSource().isFullScreenOnly()) {
            return null;
        } else {
            return new FloatSmallScreenEntry(pageIndex, provider.getVideoEnv());
        }
    }

    public static int getRoomStatusCode(@Nullable LiveRoom liveRoom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48995")) {
            return ((Integer) ipChange.ipc$dispatch("48995", new Object[]{liveRoom})).intValue();
        } else if (isCameraLiveRoom(liveRoom) || LiveRoomStatusHelper.isRoomClosed(liveRoom)) {
            return -2;
        } else {
            return -1;
        }
    }

    @NonNull
    public static Map<String, String> buildReportParams(@NonNull FeedsDetail feedsDetail) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48996")) {
            return (Map) ipChange.ipc$dispatch("48996", new Object[]{feedsDetail});
        }
        // Numeric fields are turned into strings with String.valueOf. id, title and recoid go in
        // as they are and may be null, which HashMap accepts.
        HashMap<String, String> params = new HashMap<>();
        params.put("content_id", feedsDetail.id);
        params.put("content_source", String.valueOf(feedsDetail.contentSource));
        params.put("content_type", String.valueOf(feedsDetail.getItemType()));
        params.put("content_title", feedsDetail.title);
        params.put("reco_id", feedsDetail.recoid);
        params.put("live_status", String.valueOf(feedsDetail.getLiveStatus()));
        params.put("style_type", String.valueOf(feedsDetail.styleType));
        return params;
    }

    public static boolean hasMenuTypeInRoom(@Nullable LiveRoom room, int menuType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48998")) {
            return ((Boolean) ipChange.ipc$dispatch("48998", new Object[]{room, Integer.valueOf(menuType)})).booleanValue();
        } else if (room == null) {
            return false;
        } else {
            // After the null check, delegates to hasMenuType on the room's menu list.
            return hasMenuType(room.getLiveMenuList(), menuType);
        }
    }

    public static boolean hasMenuTypeInWrapper(@Nullable RoomMenuAdResponse response, int menuType) {
        boolean z = false;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49003")) {
            return ((Boolean) ipChange.ipc$dispatch("49003", new Object[]{response, Integer.valueOf(menuType)})).booleanValue();
        } else if (response == null) {
            return false;
        } else {
            // The same first-match scan as hasMenuType, but over the response's roomMenus; a null
            // response or empty list gives false.
            if (CollectionUtils3.isCollectionEmpty(response.roomMenus)) {
                return false;
            }
            for (MenuInfo menuInfo : response.roomMenus) {
                if (menuInfo != null && menuInfo.getMenuType() == menuType) {
                    return true;
                }
            }
            return z;
        }
    }
}
