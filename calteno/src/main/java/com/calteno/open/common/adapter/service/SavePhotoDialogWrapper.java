/*
 * Drives the long-press image dialog. A click handler records why the dialog closes, starts either
 * the gallery save or the scan-result handling, and then dismisses. show() reads the config
 * switch; when it is on, it finds a local file for the image (Glide cache, local path or a fresh
 * Glide download) and runs QR detection on it. A hit is stored in mResult and reveals the QR
 * option, which handleClickIdentifyQrCode later hands to the scan service. dismiss() reads the
 * recorded close reason to decide what to dispose and what to log.
 */
package com.calteno.open.common.adapter.service;

import android.Manifest;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calteno.open.common.adapter.R;
import com.calteno.open.common.adapter.model.PhotoSaveModel;
import com.calteno.open.common.adapter.model.callback.PhotoSaveCallBack;
import com.calteno.open.common.adapter.util.ImageUrlUtil;
import com.calteno.open.common.adapter.view.framework.widget.SavePhotoDialog;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.permission.RxPermissions;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.photobrowser.ISavePhotoService;
import com.calteno.open.service.module.services.scanner.IScanService;
import com.calteno.open.service.module.services.scanner.OnHandleScanResultCallback;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;

import unnamed.AguaManagerImpl;
import unnamed.CollectionUtils3;
import unnamed.TrackerLogger2;
import unnamed.AutoDisposeBinder;
import unnamed.DeviceInfo;
import unnamed.Logger4;
import unnamed.GlideCacheHelper;
import unnamed.NetworkStatus;
import unnamed.StoragePermissionRequester;
import unnamed.ResHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.SafeClickListener;

/**
 * Long-press dialog for one image. It offers saving to the gallery and, when the config switch is
 * on, QR code identification once a local file for the image is available. Each step is logged,
 * and pending subscriptions are disposed when the dialog closes, except a save that closed it.
 */
public class SavePhotoDialogWrapper extends SavePhotoDialog {

    /**
     * These are the close reasons stored in mDismissType. dismiss() maps each to a log label, and
     * skips disposing the save for DISMISS_SAVE_2_GALLERY.
     */
    private static final int DISMISS_SAVE_2_GALLERY = 0;

    private static final int DISMISS_IDENTITY_QR_CODE = 1;

    private static final int DISMISS_CANCEL = 2;

    private static final int DISMISS_OTHERS = 3;

    /**
     * The click handler sets this just before dismiss(), and dismiss() resets it to DISMISS_OTHERS
     * afterwards. A close not caused by a button is therefore logged with the default label.
     */
    private int mDismissType = DISMISS_OTHERS;

    @NonNull
    private FragmentActivity mHostActivity;

    @NonNull
    private String mUrl;

    @NonNull
    private final PhotoSaveModel mPhotoSaveModel;

    public SavePhotoDialogWrapper(@NonNull final FragmentActivity activity, @NonNull final String url) {
        super(activity);

        this.mHostActivity = activity;
        this.mUrl = url;
        // One model per dialog; it receives the save request once permission is granted.
        this.mPhotoSaveModel = new PhotoSaveModel();

        this.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                final int viewId = v.getId();
                // The save starts first, and subscribe assigns mSave2GalleryDisposable
                // synchronously. The type must then be set before dismiss() so that subscription
                // survives the close. The null callback means results are reported by toast.
                if (viewId == SAVE_CONFIRM) {
                    save2Gallery(activity, url, null);
                    mDismissType = DISMISS_SAVE_2_GALLERY;
                } else if (viewId == IDENTIFY_QR_CODE) {
                    handleClickIdentifyQrCode();
                    mDismissType = DISMISS_IDENTITY_QR_CODE;
                } else {
                    mDismissType = DISMISS_CANCEL;
                }
                // Guarded so a click arriving after the dialog has already closed does not repeat
                // the dismiss() cleanup and logging.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    private void save2Gallery(@NonNull FragmentActivity activity,
                              final @NonNull String url,
                              @Nullable ISavePhotoService.Callback callback) {
        // Read only for the log line; the request below runs whether or not the permission is
        // already held.
        boolean hasPermissions = RxPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TrackerLogger2.info("photo", "dialog")
                .verbose("photo_long_press")
                .upload("开始保存到相册，" + (hasPermissions ? "有" : "无") + "相册权限")
                .commit();
        // The subscription ends when the activity is destroyed. It is also disposed in dismiss(),
        // unless the dialog is closing because of this save.
        mSave2GalleryDisposable = StoragePermissionRequester.requestStoragePermission(activity)
                .to(AutoDisposeBinder.bindUntilDestroy(activity))
                .subscribe(granted -> {
                    // A refusal becomes a failure with a created exception, so the log line and
                    // any callback carry a message.
                    if (!granted) {
                        saveFailure(callback, new Exception("Permission denied"));
                        return;
                    }
                    // The URL is converted to its real image path before saving. A model failure
                    // carries no throwable, so saveFailure logs the error message of null.
                    mPhotoSaveModel.save2Gallery(ImageUrlUtil.getRealImagePath(url), new PhotoSaveCallBack() {
                        @Override
                        public void savePhotoFailure() {
                            saveFailure(callback, null);
                        }

                        @Override
                        public void savePhotoSuccess(String savedPath, boolean isSuccess) {
                            saveSuccess(callback, savedPath);
                        }
                    });
                }, throwable -> saveFailure(callback, throwable));
    }

    private void downloadAndIdentifyImage(@NonNull final String url) {
        // Glide.with below needs the decor view to scope the download. Without a window, nothing
        // is downloaded or scanned.
        if (getWindow() == null || getWindow().getDecorView() == null) {
            TrackerLogger2.warn("photo", "dialog")
                    .verbose("photo_long_press")
                    .upload("无法触发下载, window或decorView为空")
                    .commit();
            return;
        }
        File file;
        // Remote URLs are looked up in the Glide cache by URL, and other values are resolved to a
        // file path. Either way, a null or missing file falls through to the branches below.
        boolean isRemoteUrl = ImageUrlUtil.isRemoteUrl(url);
        if (isRemoteUrl) {
            file = GlideCacheHelper.getCachedFile(url);
        } else {
            String realFilePath = ImageUrlUtil.getRealImagePath(url);
            file = new File(realFilePath);
        }

        if (file != null && file.exists()) {
            identifyQrCode(file.getPath());
        } else if (isRemoteUrl) {
            TrackerLogger2.info("photo", "dialog")
                    .verbose("photo_long_press")
                    .upload("图片开始下载")
                    .url(url)
                    .commit();
            // downloadOnly fetches the file itself rather than a decoded image, and submit()
            // starts the request without a view target. The listener carries the follow-up scan.
            Glide.with(getWindow().getDecorView())
                    .downloadOnly()
                    .load(url)
                    .priority(Priority.IMMEDIATE)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                                    Object model,
                                                    Target<File> target,
                                                    boolean isFirstResource) {
                            TrackerLogger2.error("photo", "dialog")
                                    .verbose("photo_long_press")
                                    .code("-1")
                                    .upload("图片下载失败：" + Logger4.getErrorMessage(e))
                                    .url(url)
                                    .commit();
                            // Returning false leaves Glide's normal completion handling of the
                            // submitted request in place.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource,
                                                       Object model,
                                                       Target<File> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            TrackerLogger2.info("photo", "dialog")
                                    .verbose("photo_long_press")
                                    .code("0")
                                    .upload("图片下载成功")
                                    .url(url)
                                    .commit();
                            // The downloaded file on disk is scanned the same way as a cached one.
                            identifyQrCode(resource.getPath());
                            return false;
                        }
                    }).submit();
        } else {
            TrackerLogger2.warn("photo", "dialog")
                    .verbose("photo_long_press")
                    .upload("非远程图片且图片不存在")
                    .url(url)
                    .commit();
        }
    }

    private void handleClickIdentifyQrCode() {
        TrackerLogger2.info("photo", "dialog")
                .verbose("photo_long_press")
                .upload("点击识别二维码")
                .commit();
        IScanService scanService = ServiceManager.instance.getService(IScanService.class);
        // Both guards only log. Without the scan service or a stored detection result the click
        // does nothing more, though the dialog still closes.
        if (scanService == null) {
            TrackerLogger2.info("photo", "dialog")
                    .verbose("photo_long_press")
                    .upload("点击识别二维码，scanService为空")
                    .commit();
            return;
        }
        // identifyQrCode sets mResult only when a valid code was found, so a click before that
        // scan completes ends here.
        if (mResult == null) {
            TrackerLogger2.info("photo", "dialog")
                    .verbose("photo_long_press")
                    .upload("点击识别二维码，mResult为空")
                    .commit();
            return;
        }
        OnHandleScanResultCallback callback = new OnHandleScanResultCallback() {
            @Override
            public void onScanResultHandle(int eventCode, @NonNull String reportMsg) {
                TrackerLogger2.info("photo", "dialog")
                        .verbose("photo_long_press")
                        .upload("点击识别二维码处理结果: " + eventCode)
                        .commit();
            }
        };
        // The host activity is passed, not the dialog context. The callback only logs the returned
        // event code.
        scanService.handleMaScanResult(mHostActivity, mResult, callback);
    }

    private void identifyQrCode(@NonNull String filePath) {
        TrackerLogger2.info("photo", "dialog")
                .verbose("photo_long_press")
                .upload("开始识别图片")
                .commit();
        final IScanService scanService = ServiceManager.instance.getService(IScanService.class);
        if (scanService == null) {
            TrackerLogger2.warn("photo", "dialog")
                    .verbose("photo_long_press")
                    .upload("识别图片失败：scanService为空")
                    .commit();
            return;
        }
        // Results are delivered on the main thread because the success path changes the dialog's
        // views. The subscription is bound to getContext() until destroy, and is also disposed in
        // dismiss().
        mIdentifyQrCodeDisposable = scanService.identifyImageFileHasQrCode(filePath)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDisposeBinder.bindUntilDestroy(getContext()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Throwable {
                        // A non-empty list of valid results counts as a hit, and only then is the
                        // raw result kept for handleClickIdentifyQrCode.
                        if (!CollectionUtils3.isCollectionEmpty(scanService.findValidResultList(result))) {
                            TrackerLogger2.info("photo", "dialog")
                                    .verbose("photo_long_press")
                                    .code("0")
                                    .upload("识别图片成功，有二维码，二维码地址:" + scanService.getFirstValidResultContent(result))
                                    .commit();
                            mResult = result;
                            // The scan may finish after the dialog has closed. The QR option is
                            // revealed only while the dialog is still showing, but mResult is kept
                            // either way.
                            if (SavePhotoDialogWrapper.this.isShowing()) {
                                showIdentifyQrCode(true, true);
                            }
                        } else {
                            TrackerLogger2.info("photo", "dialog")
                                    .verbose("photo_long_press")
                                    .code("0")
                                    .upload("识别图片成功，无二维码")
                                    .commit();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        TrackerLogger2.error("photo", "dialog")
                                .verbose("photo_long_press")
                                .code("-1")
                                .upload("识别图片失败: " + Logger4.getErrorMessage(throwable))
                                .commit();
                    }
                });
    }

    private boolean isIdentityQrCodeEnable() {
        // Defaults to true, so identification runs unless the config turns it off.
        return AguaManagerImpl.getInstance().getDictValue("photo_browser_config", "long_click_identity_qr_code_enable", true);
    }

    /**
     * True only when the Glide cache lookup returns a file that exists; the result is used only in
     * the show() log.
     */
    private boolean isImageCached(@NonNull final String filePath) {
        File file;
        file = GlideCacheHelper.getCachedFile(filePath);
        if (file == null || !file.exists()) {
            return false;
        }
        return true;
    }

    private void saveFailure(@Nullable ISavePhotoService.Callback callback, @Nullable Throwable t) {
        TrackerLogger2.error("photo", "dialog")
                .verbose("photo_long_press")
                .upload("保存失败: " + Logger4.getErrorMessage(t))
                .addExtra("storage", DeviceInfo.getStorageUsage())
                .commit();
        // A caller's callback takes over reporting. Without one, the toast text depends on
        // connectivity: the network message is shown when offline.
        if (callback != null) {
            callback.onFailure(t);
        } else if (NetworkStatus.isNetworkConnected()) {
            ToastManager.getInstance()
                    .showText(ResHelper.getString(R.string.browser_savePicFailed), 0);
        } else {
            ToastManager.getInstance()
                    .showText(ResHelper.getString(R.string.browser_savePicFailed_network), 0);
        }
    }

    private void saveSuccess(@Nullable ISavePhotoService.Callback callback, @NonNull final String filePath) {
        TrackerLogger2.info("photo", "dialog")
                .verbose("photo_long_press")
                .upload("保存成功")
                .commit();
        // The callback receives the saved path; without one, only a success toast is shown.
        if (callback != null) {
            callback.onSuccess(filePath);
        } else {
            ToastManager.getInstance()
                    .showText(ResHelper.getString(R.string.browser_savePicSucceed), 0);
        }
    }

    /**
     * Held so dismiss() can stop a scan that is still running.
     */
    @Nullable
    private Disposable mIdentifyQrCodeDisposable;

    /**
     * Held so dismiss() can cancel a pending permission request or save, unless the save itself
     * closed the dialog.
     */
    @Nullable
    private Disposable mSave2GalleryDisposable;

    /**
     * Raw scan output from identifyQrCode, passed unchanged to the scan service when the QR option
     * is clicked.
     */
    @Nullable
    private Object mResult;

    @Override
    public void dismiss() {
        // The dialog closes first, then both subscriptions are disposed, except a save that closed
        // the dialog. Nulling the fields makes a repeated dismiss skip this cleanup.
        super.dismiss();
        if (mIdentifyQrCodeDisposable != null) {
            if (!mIdentifyQrCodeDisposable.isDisposed()) {
                mIdentifyQrCodeDisposable.dispose();
            }
            mIdentifyQrCodeDisposable = null;
        }

        if (mSave2GalleryDisposable != null) {
            if (mDismissType != DISMISS_SAVE_2_GALLERY && !mSave2GalleryDisposable.isDisposed()) {
                mSave2GalleryDisposable.dispose();
            }
            mSave2GalleryDisposable = null;
        }

        // Turns the close reason into a log label; DISMISS_OTHERS is logged as a tap on the empty
        // area.
        String dismissType = mDismissType == DISMISS_SAVE_2_GALLERY ? "保存到相册"
                : (mDismissType == DISMISS_IDENTITY_QR_CODE ? "识别二维码"
                : (mDismissType == DISMISS_CANCEL ? "取消" : "点击空白区域"));
        TrackerLogger2.info("photo", "dialog")
                .upload("关闭弹窗：" + dismissType)
                .commit();
        // Reset so the next close is not attributed to this click.
        mDismissType = DISMISS_OTHERS;
    }

    @Override
    public void show() {
        // The dialog is visible before any scan starts, so the QR option can only appear later
        // through showIdentifyQrCode.
        super.show();

        boolean isIdentityQrCodeEnable = isIdentityQrCodeEnable();
        TrackerLogger2.info("photo", "dialog")
                .verbose("photo_long_press")
                .upload("展示图片长按弹窗，图片是否已下载成功: " + isImageCached(mUrl)
                        + ", 图片地址:" + mUrl + " ,识别二维码开关是否开启: " + isIdentityQrCodeEnable)
                .commit();

        // Each show() restarts detection. With the switch off, mResult stays null and the QR click
        // path stops at its null check.
        if (isIdentityQrCodeEnable) {
            downloadAndIdentifyImage(mUrl);
        }
    }
}
