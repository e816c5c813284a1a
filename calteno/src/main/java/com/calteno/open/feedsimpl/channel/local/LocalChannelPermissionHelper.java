/*
 * Asks for location permission through RxPermissions and, on a fresh grant, forces the location
 * module to locate again. When a request is refused and the denial was already permanent before
 * the request, it can show a guide to the system settings page. The settings guide checks the
 * permission again after the user comes back. SystemPermDlgDetector watches the host's lifecycle
 * to tell whether a system prompt actually covered the screen, and the request flow uses that to
 * decide whether to offer the guide. A separate dialog offers to switch the local channel to the
 * located district and records the choice.
 */
package com.calteno.open.feedsimpl.channel.local;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.feedsimpl.channel.local.bean.CityInfo;
import com.calteno.open.feedsimpl.channel.local.model.LocalChannelModel;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.lifecycle.ContextLifecycleObserver;
import com.calteno.open.framework.lifecycle.LifecycleOwnerUtils;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.permission.NavigationUtils;
import com.calteno.open.permission.RxPermissions;
import com.calteno.open.permission.reminder.RequestPermissionUtils;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.location.ILocationModuleService;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.Arrays;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.AppContextHolder;
import unnamed.ColorResources;
import unnamed.TrackerLogger2;
import unnamed.FontLoader;
import unnamed.LayoutResources;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.ResHelper;
import io.reactivex.rxjava3.core.Observable;
import unnamed.STLocation;
import unnamed.StringResources;
import unnamed.ThreadManager;
import unnamed.ViewIds;

/**
 * @Description 同城频道定位权限请求Helper
 */
public class LocalChannelPermissionHelper {
    /**
     * Both fine and coarse location are listed, so hasLocationPermission is true only when every
     * entry is granted.
     */
    @NonNull
    public static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Returns the shared static array itself, so callers see the same instance that the helper
     * uses internally.
     */
    public static String[] getLocationPermissions() {
        return locationPermissions;
    }

    /**
     * Called after a grant from both the request flow and the settings flow, so both end in the
     * same forced relocation.
     */
    public static void relocateAfterGrant(Activity activity) {
        LocalChannelPermissionHelper.forceRelocate(activity);
    }

    /**
     * Accepts null so click handlers can call it without their own check.
     */
    public static void dismissDialog(CommonDialogFragment dlg) {
        if (dlg != null) {
            dlg.dismiss();
        }
    }

    /**
     * 暴露强制定位接口
     *
     * @param activity Activity context
     */
    public static void forceRelocate(Activity activity) {
        // The location service may not be registered; then nothing happens, and no relocation or
        // log is done.
        ILocationModuleService locationService =
                ServiceManager.INSTANCE.getService(ILocationModuleService.class);
        if (locationService != null) {
            TrackerLogger2.debug("feeds", "local").message("\u6388\u6743\u540eforceReLocate").log();
            locationService.forceReLocation(activity);
        }
    }

    /**
     * 判断是否已授予定位权限
     *
     * @return 已授予返回true，否则返回false
     */
    public static boolean hasLocationPermission() {
        // Uses the application context, so it can be checked without an activity.
        return EasyPermissions.hasPermissions(AppContextHolder.getContext(), locationPermissions);
    }

    /**
     * 请求系统定位权限
     *
     * @param context Context
     * @return Observable
     */
    @Nullable
    public static Observable<Boolean> requestLocationPermission(Context context) {
        // Any context that is not a FragmentActivity gets a single false and sees no prompt.
        if (!(context instanceof FragmentActivity)) {
            return Observable.just(false);
        }
        // Snapshot taken when the method is called, not when the Observable is subscribed; the
        // grant callback compares against it so an already granted call does not force a
        // relocation.
        boolean hasPermission = hasLocationPermission();
        final FragmentActivity activity = (FragmentActivity) context;
        // Permanent-denial state before prompting, compared later with the state after the result
        // to detect a denial that was already final on entry.
        final boolean isPermanentlyDenied =
                RxPermissions.somePermissionPermanentlyDenied(activity, Arrays.asList(locationPermissions));
        // Created only when permission is missing and bound to the context's lifecycle right away,
        // so it watches pauses from this call on; it stays null when permission was already held.
        SystemPermDlgDetector systemDlgDetector = hasPermission ? null : new SystemPermDlgDetector(context);
        return Observable.create(
                new ObservableOnSubscribe<Boolean>() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<Boolean> emitter) throws Throwable {
                        // Each result from ensure is forwarded to the outer emitter, and errors
                        // are passed on as errors; the emitter is never completed.
                        RxPermissions.newInstance(activity)
                                .ensure(LocalChannelPermissionHelper.getLocationPermissions())
                                .subscribe(
                                        granted -> {
                                            // Relocation happens only on a transition from not
                                            // granted at call time to granted now.
                                            if (granted == Boolean.TRUE && !hasPermission) {
                                                TrackerLogger2.info("feeds", "local").message("\u5730\u7406\u4f4d\u7f6e\u6388\u6743\u6210\u529f,\u53d1\u8d77\u5b9a\u4f4d").log();
                                                relocateAfterGrant(activity);
                                            }
                                            emitter.onNext(granted);
                                        },
                                        throwable -> {
                                            emitter.onError(throwable);
                                        });
                    }
                }
        )
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> {
                    TrackerLogger2.warn("feeds", "local").message("dispose\u5730\u7406\u4f4d\u7f6e\u6388\u6743").log();
                }).
                flatMap(granted -> {
                    // Only a refusal is examined; a grant passes straight through.
                    if (granted == Boolean.FALSE) {
                        boolean isDeniedForeverNow =
                                RxPermissions.somePermissionPermanentlyDenied(
                                        activity, Arrays.asList(locationPermissions));
                        // Example: entry permanently denied, the system suppresses its prompt, and
                        // the activity never pauses, so isDlgShown is false and the settings guide
                        // is offered. If the denial became permanent only during this request, the
                        // else branch runs and no guide is shown.
                        if (isDeniedForeverNow && isPermanentlyDenied) { // 当前和进入时都是永久拒绝
                            // 探测系统权限弹窗是否弹出过
                            if (systemDlgDetector != null && !systemDlgDetector.isDlgShown()) {
                                // The flag is marked before showing, so once it is set, later
                                // refusals skip the guide and just emit false.
                                if (!LocalChannelModel.getInstance().hasShownGotoSetting()) {
                                    TrackerLogger2.info("feeds", "local")
                                            .message("\u7528\u6237\u4e0a\u6b21\u62d2\u7edd\u6388\u6743\u4e14\u4e0d\u518d\u8be2\u95ee,\u5f39\u51fa\u5f15\u5bfc\u5f00\u542f\u5b9a\u4f4d\u63d0\u793a\u6846")
                                            .log();
                                    LocalChannelModel.getInstance().markGotoSettingShown();
                                    // Replaces this false with whatever the settings dialog emits,
                                    // which can be several values over later resumes.
                                    return showLocationSettingsDialog(activity);
                                } else {
                                    TrackerLogger2.info("feeds", "local").message("\u7528\u6237\u4e0a\u6b21\u62d2\u7edd\u6388\u6743\u4e14\u4e0d\u518d\u8be2\u95ee,\u4e14\u5df2\u5f39\u51fa\u8fc7\u5f15\u5bfc").log();
                                }
                            }
                        } else {
                            // Logs a refusal where the denial was not permanent both before and
                            // after the request, with an extra suffix when it is permanent now.
                            TrackerLogger2.warn("feeds", "local")
                                    .message("\u7528\u6237\u62d2\u7edd\u6388\u6743" + (isDeniedForeverNow ? "\u4e14\u4e0d\u518d\u8be2\u95ee" : ""))
                                    .log();
                        }
                    }
                    // Reached for grants, for refusals without the guide, and when the detector
                    // saw a pause.
                    return Observable.just(granted);
                });
    }

    /**
     * 系统设置页弹窗入口
     *
     * @param activity Activity context
     * @return Observable
     */
    public static Observable<Boolean> showLocationSettingsDialog(@NonNull FragmentActivity activity) {
        // Never completes; each confirm-and-return or cancel produces one emitted Boolean.
        return Observable.create(emitter -> {
            RequestPermissionUtils.DialogCallback dialogCallback =
                    new RequestPermissionUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            TrackerLogger2.debug("feeds", "local").message("\u8df3\u8f6c\u5230\u5b9a\u4f4d\u6743\u9650\u7cfb\u7edf\u8bbe\u7f6e\u9875").log();
                            // Registered before navigating, so the resume that follows the return
                            // from settings runs the check.
                            LifecycleOwnerUtils.runOnEachResume(
                                    activity,
                                    () -> {
                                        // Once the subscriber has disposed, later resumes emit
                                        // nothing.
                                        if (emitter.isDisposed()) {
                                            return;
                                        }
                                        if (!LocalChannelPermissionHelper.hasLocationPermission()) {
                                            TrackerLogger2.debug("feeds", "local").message("\u4ece\u5b9a\u4f4d\u6743\u9650\u7cfb\u7edf\u8bbe\u7f6e\u9875\u8fd4\u56de\uff0c\u6ca1\u6709\u6388\u6743").log();
                                            emitter.onNext(false);
                                        } else {
                                            TrackerLogger2.debug("feeds", "local").message("\u4ece\u5b9a\u4f4d\u6743\u9650\u7cfb\u7edf\u8bbe\u7f6e\u9875\u8fd4\u56de").log();
                                            // Relocates before emitting true, so subscribers react
                                            // after the new location has been requested.
                                            relocateAfterGrant(activity);
                                            emitter.onNext(true);
                                        }
                                    });
                            // Leaves for the settings page only after the resume check is in
                            // place.
                            NavigationUtils.gotoLocationSettings(activity);
                        }

                        @Override
                        public void onCancel() {
                            TrackerLogger2.debug("feeds", "local").message("\u653e\u5f03\u8df3\u8f6c\u5230\u5b9a\u4f4d\u6743\u9650\u7cfb\u7edf\u8bbe\u7f6e\u9875").log();
                            // Cancelling emits false without leaving the app.
                            emitter.onNext(false);
                        }
                    };
            // The same callback object fills both callback parameters.
            RequestPermissionUtils.showDialog(activity, 2, dialogCallback, dialogCallback);
        });
    }

    /**
     * 展示切换地区提示框
     *
     * @param context    Context
     * @param apkLoc     STLocation
     * @param bizArgs    Map<String, String>
     * @param onDismissListener OnDismissListener
     */
    @Nullable
    public static CommonDialogFragment showLocalChannelSwitchDialog(@Nullable Context context,
                                                                    @NonNull STLocation apkLoc,
                                                                    @NonNull Map<String, String> bizArgs,
                                                                    @Nullable DialogInterface.OnDismissListener onDismissListener) {
        // Checked before anything else, because the adcode is saved and looked up next.
        AssertUtil.assertNotNull(apkLoc.adCode); // 非空已知的地区ID
        // Any context that is not a FragmentActivity returns null and records nothing.
        if (context instanceof FragmentActivity) {
            // 记录该次提示触发
            LocalChannelModel.getInstance().saveLastLocationAdcode(apkLoc.adCode);
            final FragmentActivity activity = (FragmentActivity) context;
            final CityInfo cityInfo =
                    LocalChannelModel.getInstance().findDistrictByAdcode(apkLoc.adCode);
            // If the adcode matches no district, null is returned and no dialog is shown.
            if (cityInfo == null) {
                TrackerLogger2.debug("feeds", "local")
                        .message(String.format("\u76ee\u6807\u4f4d\u7f6e%s\u4e0d\u5728\u5730\u533a\u5217\u8868", apkLoc.toKey()))
                        .log();
                return null;
            }
            // Holds the fragment returned by show(), which the caller can dismiss later.
            CommonDialogFragment commonDialogFragment = new CommonDialogFragment.Builder(activity.getSupportFragmentManager(),
                    "LocalChannelSwitchDialog")
                    .setLayoutRes(LayoutResources.layout_title_content_two_button_dialog)
                    .setDimAmount(0.4f)
                    .setCancelableOutside(false)
                    .setDimAmountWithContext(activity, 0.75f)
                    .setDismissOnWindowResize()
                    .setOnBindViewListener(
                            holder -> {
                                holder.setTextRes(ViewIds.tv_title, StringResources.st_feeds_local_channel_tip);
                                holder.setText2(ViewIds.tv_content, String.format(ResHelper.getString(StringResources.st_local_channel_switch), cityInfo.getName()));
                                holder.setTextRes(ViewIds.btn_left, StringResources.st_feeds_local_channel_cancel);
                                holder.setTextRes(ViewIds.btn_right, StringResources.st_feeds_local_channel_alert_switch);
                                holder.setTextColor2(ViewIds.btn_right, ResHelper.getColor(ColorResources.common_primary1_color));
                                holder.setTypeface(ViewIds.tv_title, FontLoader.getBoldTypeface());
                                holder.setTypeface(ViewIds.btn_right, FontLoader.getBoldTypeface());
                            })
                    .setOnViewClickListener(
                            (baseViewHolder, view, commonDialogFragment1) -> {
                                // The right button confirms. It writes c_name into the caller's
                                // bizArgs map, reports the click and switches the city. Any other
                                // registered button, here only the left one, just logs.
                                if (view.getId() == ViewIds.btn_right) {
                                    bizArgs.put(
                                            "c_name", cityInfo.getName());
                                    trackRegionConfirm(bizArgs);
                                    TrackerLogger2.debug("feeds", "local")
                                            .message("\u786e\u8ba4\u5207\u5230\u5f53\u524d\u5b9a\u4f4d\u6240\u5728\u5730\u533a " + cityInfo.getName())
                                            .log();
                                    LocalChannelModel.getInstance().switchCity(cityInfo);
                                } else {
                                    TrackerLogger2.debug("feeds", "local")
                                            .message("\u653e\u5f03\u5207\u5230\u5f53\u524d\u5b9a\u4f4d\u6240\u5728\u5730\u533a " + cityInfo.getName())
                                            .log();
                                }
                                // Both buttons close the dialog after handling; the outside tap is
                                // disabled above, so the buttons and any external dismiss are the
                                // ways out.
                                dismissDialog(commonDialogFragment1);
                            },
                            ViewIds.btn_left,
                            ViewIds.btn_right)
                    .setOnDismissListener(onDismissListener)
                    .build()
                    .show();
            TrackerLogger2.debug("feeds", "local")
                    .message("\u5c55\u793a\u5207\u6362\u5730\u533a\u63d0\u793a\u6846 " + cityInfo.getName())
                    .log();
            return commonDialogFragment;
        }
        return null;
    }

    /**
     * Sends a click event with the given args as its business arguments.
     */
    public static void trackRegionConfirm(@NonNull Map<String, String> r) {
        ClickEvent state = new ClickEvent();
        state.setModule("region_switch_dlg").setElement("region_confirm_btn").setBizArgs(r);
        Seer.getTracker().click(state);
    }

    /**
     * Treats a pause of the bound lifecycle that lasts at least 200 ms without a resume as proof
     * that a system dialog was shown. A shorter pause is cancelled by onResume and leaves the flag
     * unchanged.
     */
    public static class SystemPermDlgDetector extends ContextLifecycleObserver {
        @Nullable
        private Runnable mRunnable;
        /**
         * Never reset; once true it stays true for this detector.
         */
        private boolean mDlgShown = false;

        public SystemPermDlgDetector(@NonNull Context context) {
            setCallback(
                    new DefaultLifecycleObserver() {
                        // Cancels the pending task held in mRunnable and clears it.
                        private void removeRunnable() {
                            if (mRunnable != null) {
                                ThreadManager.cancelTask(mRunnable);
                                mRunnable = null;
                            }
                        }

                        @Override
                        public void onDestroy(@NonNull LifecycleOwner owner) {
                            // Cancels the pending task so the flag is not set after the owner is
                            // destroyed.
                            removeRunnable();
                        }

                        @Override
                        public void onPause(@NonNull LifecycleOwner owner) {
                            // The posted lambda is stored in mRunnable so onResume or onDestroy
                            // can cancel it within the 200 ms window.
                            ThreadManager.postToDelayed(
                                    2,
                                    mRunnable =
                                            () -> {
                                                mDlgShown = true;
                                            },
                                    200L);
                        }

                        @Override
                        public void onResume(@NonNull LifecycleOwner owner) {
                            removeRunnable();
                        }
                    })
                    .bindToLifecycle(context);
        }

        /**
         * True only after some pause outlasted the 200 ms delay since the detector was created.
         */
        public boolean isDlgShown() {
            return mDlgShown;
        }
    }
}
