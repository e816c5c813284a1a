/*
 * Implements the photo-save service: gallery permission handling and the long-press save dialog.
 * requestGalleryPermission returns true at once on Android 10 and later. Below that it asks for
 * write storage permission, and on refusal hands off to onPermissionRequestFailed. That method
 * uses a stored preference flag to decide whether to show a guide dialog, whose confirm button
 * passes the permission to JumpManager. showSaveDialog opens a SavePhotoDialogWrapper only for a
 * live FragmentActivity.
 */
package com.calteno.open.common.adapter.service;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.auto.service.AutoService;
import com.calteno.open.common.adapter.R;
import com.calteno.open.permission.JumpManager;
import com.calteno.open.permission.RxPermissions;
import com.calteno.open.permission.view.PermissionGuideDialog;
import com.calteno.open.service.module.services.photobrowser.ISavePhotoService;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import pub.devrel.easypermissions.EasyPermissions;

import io.reactivex.rxjava3.core.Observable;
import unnamed.SharedPrefsProvider;
import unnamed.Logger4;
import unnamed.ActivityParams;
import unnamed.ResHelper;

/**
 * 图片保存的服务
 *
 */
@AutoService(ISavePhotoService.class)
public class PhotoSaveServiceImpl implements ISavePhotoService {
    private static final String TAG = PhotoSaveServiceImpl.class.getSimpleName();

    /**
     * Counts refusals handled by this instance. Because it starts at 1, the first increment
     * already brings it above 1.
     */
    private AtomicInteger mApplyPermissionTimes = new AtomicInteger(1);

    /**
     * Flag in the Browser preferences. Once it is true, later refusals show the guide dialog
     * instead of only counting.
     */
    private static final String PREFERENCE_KEY_SHOW = "shouldShow";

    private static final String PREFERENCE_NAME = "Browser";

    /**
     * 权限申请失败后的处理
     * @param activity
     */
    private void onPermissionRequestFailed(@NonNull Activity activity) {
        // The rest of this method runs only when the system would show no rationale for the
        // storage permission; otherwise nothing happens.
        if (!EasyPermissions.somePermissionDenied(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            boolean shouldShowDialog = SharedPrefsProvider.getPreferencesByName(PREFERENCE_NAME)
                    .getBoolean(PREFERENCE_KEY_SHOW, false);
            if (shouldShowDialog) {
                final PermissionGuideDialog guideDialog = new PermissionGuideDialog(activity);
                guideDialog.setTitle(ResHelper.getString(R.string.browser_permission_title));
                guideDialog.setContent(ResHelper.getString(R.string.browser_permission_content));
                guideDialog.setConfirmButtonClickListener(view -> {
                    guideDialog.dismiss();
                    // The guide dialog is dismissed before the permission list is handed to
                    // JumpManager.
                    new JumpManager(activity).invoke(Collections.singletonList(Manifest.permission.WRITE_EXTERNAL_STORAGE));
                });
                guideDialog.setCancelButtonClickListener(view -> guideDialog.dismiss());
                guideDialog.show();
            } else {
                // With the flag off, the first refusal moves the counter from 1 to 2, so the flag
                // is stored right away and the dialog appears from the next refusal on.
                mApplyPermissionTimes.getAndIncrement();
                if (mApplyPermissionTimes.get() > 1) {
                    SharedPrefsProvider.getPreferencesByName(PREFERENCE_NAME)
                            .putBoolean(PREFERENCE_KEY_SHOW, true);
                }
            }
        }
    }

    /**
     * 检查图库权限（读写）
     *
     * @param activity 上下文
     */
    @Override
    public Observable<Boolean> requestGalleryPermission(@NonNull final Activity activity) {
        // Android 10 及以上无需申请读写权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Observable.just(true);
        }
        return RxPermissions.newInstance(activity)
                .ensure(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .map(aBoolean -> {
                    // The value passes through unchanged; a refusal only triggers the follow-up
                    // handling as a side effect of the map.
                    if (Boolean.FALSE.equals(aBoolean)) {
                        onPermissionRequestFailed(activity);
                    }
                    return aBoolean;
                });
    }

    /**
     * @param context 上下文
     * @param url 待保存图片路径 (包括本地路径和远程Url)
     */
    @Override
    public void showSaveDialog(@NonNull final Context context, @NonNull final String url) {
        // A context that is not a FragmentActivity, or a destroyed activity, means no dialog is
        // shown and nothing is reported.
        boolean hostIsActive = context instanceof FragmentActivity
                && !ActivityParams.isActivityDestroyed((FragmentActivity) context);
        if (!hostIsActive) {
            return;
        }

        SavePhotoDialogWrapper dialog = new SavePhotoDialogWrapper((FragmentActivity) context, url);
        // Any exception from showing the dialog is logged and swallowed, so the caller never sees
        // it.
        try {
            dialog.show();
        } catch (Exception ignore) {
            Logger4.e(TAG, ignore);
        }
    }
}
