/*
 * Abstract base activity for a full-screen photo browser. onCreate builds a PhotoBrowser and
 * attaches tap, gesture, scroll and load listeners to it, then prepares a SavePhotoDialog that
 * opens on long press and offers save, cancel and QR-code identification. Subclasses supply
 * getCurrentShownImageUrl, bind data and overlay views, and may override the tap and load hooks.
 * QR identification sends the shown image's file to the scan service and records per-URL results
 * in two maps, so later long presses reuse them and the dialog's identify button hands the stored
 * result back to the service. When a scroll first fades the page below alpha 240, a screenshot of
 * the previous unfinished activity becomes the window background.
 */
package com.calteno.open.common.adapter.view.present;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.common.adapter.R;
import com.calteno.open.common.adapter.model.PhotoSaveModel;
import com.calteno.open.common.adapter.model.callback.PhotoSaveCallBack;
import com.calteno.open.common.adapter.util.ConfigUtil;
import com.calteno.open.common.adapter.util.ImageUrlUtil;
import com.calteno.open.common.adapter.view.framework.widget.SavePhotoDialog;
import com.calteno.open.common.photoview.api.PhotoBrowser;
import com.calteno.open.common.photoview.api.bean.BrowserArticleItem;
import com.calteno.open.common.photoview.api.bean.PhotoBrowserConfig;
import com.calteno.open.common.photoview.api.interfaces.IBrowserItem;
import com.calteno.open.common.photoview.api.listener.OnGestureListener;
import com.calteno.open.common.photoview.api.listener.OnPhotoLoadListener;
import com.calteno.open.common.photoview.api.listener.OnPhotoTapListener;
import com.calteno.open.common.photoview.api.listener.OnViewTapListener;
import com.calteno.open.common.photoview.api.listener.UICallback;
import com.calteno.open.common.photoview.api.view.IPhotoBrowserOverlay;
import com.calteno.open.common.photoview.model.listener.OnScrollListener;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.permission.RxPermissions;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.scanner.IScanService;
import com.calteno.open.service.module.services.scanner.OnHandleScanResultCallback;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AguaManagerImpl;
import unnamed.CollectionUtils;
import unnamed.TrackerLogger;
import unnamed.StatusBarUtils;
import unnamed.DeviceInfo;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.GlideCacheHelper;
import unnamed.ScreenshotUtil;
import unnamed.StoragePermissionRequester;
import unnamed.ResHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

@ParallaxBack
public abstract class PhotoBrowserBaseActivity extends BaseActivity implements OnPhotoLoadListener {

    private static final String TAG = PhotoBrowserBaseActivity.class.getSimpleName();

    /**
     * Assigned in initView during onCreate, so every delegating method here (reloadPhoto,
     * bindData, setCallback and the show...Screen methods) must run after onCreate.
     */
    public PhotoBrowser mPhotoBrowser;

    private SavePhotoDialog mSavePhotoDialog;

    /**
     * Created in initData and used only by savePicture.
     */
    private PhotoSaveModel mPhotoSaveModel;

    /**
     * Set once, before initBackgroundImage runs, so the screenshot background is attempted at most
     * once per activity instance, even if that attempt fails.
     */
    private boolean mIsInitBackgroundImage;

    /** 二维码说的信息(映射图片地址到是否含有识别的二维码信息) */
    private Map<String, Boolean> mQrCodeInfoMap = new HashMap<>(4);

    /** 二维码识别结果(映射图片地址到识别结果) */
    private Map<String, Object> mQrCodeResultMap = new HashMap<>(4);

    /** 当前识别二维码的url */
    private String mCurrentIdentifyQrCodeUrl;

    /** 二维码识别订阅 */
    private Disposable mIdentifyQrCodeDisposable;

    /**
     * Used only to log whether storage access was already granted; the request itself goes through
     * StoragePermissionRequester.
     */
    public static final String PERMISSION_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Threshold on the 0..255 scroll alpha. The first callback with alpha below it, for example
     * 239, triggers the background screenshot.
     */
    public static final int ALPHA_DRAW_BACKGROUND = 240;

    static {
        // Runs once when the class is loaded, before any instance exists. It pushes the configured
        // long-bitmap compress threshold into the global PhotoBrowserConfig.
        PhotoBrowserConfig.setLongBitmapFileSizeCompressThreshold(ConfigUtil.getLongBitmapFileSizeCompressThreshold());
    }

    private View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            Logger.debug(TAG, "onLongClick");
            // Skips the dialog when it was never created or when the activity is finishing or
            // destroyed, so no dialog is shown for a window that is going away.
            if (mSavePhotoDialog != null && !isFinishing() && !isDestroyed()) {
                // 默认设置为没有二维码
                mSavePhotoDialog.showIdentifyQrCode(false, false);

                // Runs before show() so that a cached QR answer can set the dialog's options
                // first. An uncached image starts an asynchronous scan that may reveal the option
                // while the dialog is already visible.
                doBeforeSavePhotoDialogShown();

                mSavePhotoDialog.show();
            }
            // Returning false leaves the long press unconsumed.
            return false;
        }
    };

    private View.OnClickListener mOnSaveDialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // The confirm button only logs and requests permission. What follows a grant is
            // onPermissionRequestSucceed, which here just dismisses the dialog and which
            // subclasses can override.
            if (viewId == SavePhotoDialog.SAVE_CONFIRM) {
                boolean isAlreadyAuthorized = RxPermissions.hasPermissions(PhotoBrowserBaseActivity.this
                        , PERMISSION_STORAGE);
                TrackerLogger.info("photo_browser", "dialog")
                        .verbose("photo_long_press")
                        .message("开始保存到相册，" + (isAlreadyAuthorized ? "有" : "无") + "相册权限")
                        .send();
                requestStoragePermission();
            } else if (viewId == SavePhotoDialog.SAVE_CANCEL) {
                TrackerLogger.info("photo_browser", "dialog")
                        .verbose("photo_long_press")
                        .message("点击了取消")
                        .send();
                dismissSavePhotoDialog();
            } else if (viewId == SavePhotoDialog.IDENTIFY_QR_CODE) {
                TrackerLogger.info("photo_browser", "dialog")
                        .verbose("photo_long_press")
                        .message("点击识别二维码")
                        .send();
                // Runs before the dismiss. handleIdentifyQrCode reads the current URL and the
                // result map, not the dialog, so the order does not affect the lookup.
                handleIdentifyQrCode();
                dismissSavePhotoDialog();
            }
        }
    };

    /**
     * Given to PhotoSaveModel.save2Gallery by savePicture. It only logs the outcome and shows a
     * toast; failures also log storage usage.
     */
    private PhotoSaveCallBack mPhotoSaveCallBack = new PhotoSaveCallBack() {
        @Override
        public void savePhotoSuccess(String bitmap, boolean isShowDialog) {
            TrackerLogger.info("photo_browser", "dialog")
                    .verbose("photo_long_press")
                    .message("保存成功")
                    .send();
            ToastManager.getInstance().showText(ResHelper.getString(R.string.browser_savePicSucceed), Toast.LENGTH_SHORT);
        }

        @Override
        public void savePhotoFailure() {
            TrackerLogger.error("photo_browser", "dialog")
                    .verbose("photo_long_press")
                    .message("保存失败")
                    .param("storage", DeviceInfo.getStorageUsage())
                    .send();
            ToastManager.getInstance().showText(ResHelper.getString(R.string.browser_savePicFailed), Toast.LENGTH_SHORT);
        }
    };
    /**
     * Forwards to the overridable onPhotoTap hook, which is empty here.
     */
    private OnPhotoTapListener mOnPhotoTapListener = new OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            Logger.info(TAG, "onPhotoTap");
            PhotoBrowserBaseActivity.this.onPhotoTap(view, x, y);
        }
    };

    private OnViewTapListener mOnViewTapListener = new OnViewTapListener() {
        @Override
        public void onViewTap(View view, float x, float y) {
            Logger.info(TAG, "onViewTap");
            PhotoBrowserBaseActivity.this.onViewTap(view, x, y);
        }
    };

    /**
     * Only onExit acts. It fires when the drag gesture exits the page, and the other gesture
     * callbacks are left empty.
     */
    private OnGestureListener mOnGestureListener = new OnGestureListener() {
        @Override
        public void onExit() {
            Logger.info(TAG, "onExit");
            // 下拉退出页面
            finish();
            // Must follow finish() to replace the default close transition: there is no enter
            // animation and the exit uses anim_none.
            overridePendingTransition(0, R.anim.anim_none);
        }

        @Override
        public void onDrag(float dx, float dy, float y0) {

        }

        @Override
        public void onBackgroundAlphaChangingByGesture(int alpha) {

        }

        @Override
        public void onDragRelease(boolean isExit, float x, float y) {

        }

        @Override
        public void onFling(float startX, float startY, float velocityX, float velocityY) {

        }

        @Override
        public void onScale(float scaleFactor, float focusX, float focusY) {

        }
    };

    private OnScrollListener onScrollListener = new OnScrollListener() {
        @Override
        public void onBackgroundAlphaChangingByScroll(int alpha) {
            // alpha <= 0 时，页面背景透明
            mPhotoBrowser.setBrowserAlpha(alpha / 255.f);
            // setBrowserAlpha takes 0..1, so the 0..255 alpha is divided by 255; for example 204
            // becomes 0.8. The flag is checked first so that only the first drop below 240
            // captures the background.
            if (!mIsInitBackgroundImage && alpha < ALPHA_DRAW_BACKGROUND) {
                mIsInitBackgroundImage = true;
                // 初始化背景图
                initBackgroundImage();
            }
        }

        @Override
        public void onScrollExit() {
            Logger.debug(TAG, "onScrollExit");
        }

        @Override
        public void onFlingDown(float velocityX, float velocityY) {

        }

        @Override
        public void onFlingUp(float velocityX, float velocityY) {

        }
    };

    @SuppressLint("SourceLockedOrientationActivity")
    private void adaptTranslucentTheme() {
        StatusBarUtils.setTranslucent(getWindow());
        StatusBarUtils.setLightMode(this, true);
    }

    /**
     * 重新加载图片
     */
    public void reloadPhoto() {
        mPhotoBrowser.reloadPhoto();
    }

    /**
     * 获取照片浏览器
     */
    public PhotoBrowser getPhotoBrowser() {
        return mPhotoBrowser;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: the navigation bar color is set, then initData applies the theme and
        // creates the save model, and only then initView creates the browser and the dialog.
        super.onCreate(savedInstanceState);

        // Window.setNavigationBarColor exists only from API 21 (Lollipop), hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 设置底部导航栏颜色
            window.setNavigationBarColor(ResHelper.getColor(R.color.common_black_color));
        }

        initData();

        initView();
    }

    private void initData() {
        adaptTranslucentTheme();

        mPhotoSaveModel = new PhotoSaveModel();
    }

    private void initView() {
        mPhotoBrowser = new PhotoBrowser(this);

        // The listener fields are initialized when the instance is constructed, so all of them are
        // non-null by the time they are attached here.
        mPhotoBrowser.setLongClickListener(mOnLongClickListener);
        mPhotoBrowser.setPhotoTapListener(mOnPhotoTapListener);
        mPhotoBrowser.setViewTapListener(mOnViewTapListener);
        mPhotoBrowser.setGestureListener(mOnGestureListener);
        mPhotoBrowser.setScrollListener(onScrollListener);
        // The activity itself receives load events; its onPhotoLoading, onPhotoLoadFailed and
        // onPhotoLoadSucceed are empty hooks for subclasses.
        mPhotoBrowser.setPhotoLoadListener(this);
        mPhotoBrowser.setDragExitEnable(enableDrag(getIntent()));

        // Created after the browser. Until this runs, the long-click listener's null check keeps
        // the dialog from showing.
        mSavePhotoDialog = new SavePhotoDialog(this);
        mSavePhotoDialog.setOnClickListener(mOnSaveDialogClickListener);
    }

    /**
     * 判断是否允许拖拽滑动
     */
    private boolean enableDrag(Intent intent) {
        // The extra may be a String or a boolean. A String such as "false" is parsed with true as
        // the default. A boolean extra makes getStringExtra return null, so the boolean is read
        // directly. A missing extra allows drag-exit.
        if (intent.hasExtra("enable_drag_slide")) {
            String enable = intent.getStringExtra("enable_drag_slide");
            if (enable == null) {
                return intent.getBooleanExtra("enable_drag_slide", true);
            }
            return StringUtils.getBooleanOrDefault(enable, true);
        }
        return true;
    }

    /**
     * Called only when the storage permission is granted. Here it just closes the dialog;
     * subclasses can override it to act on the grant.
     */
    public void onPermissionRequestSucceed() {
        dismissSavePhotoDialog();
    }

    public void requestPermissions() {
        // The request is routed through the base activity's bindUntilDestroy before subscribing. A
        // grant goes to onPermissionRequestSucceed; a denial is logged and closes the dialog.
        StoragePermissionRequester.requestStoragePermission(this)
                .to(bindUntilDestroy())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Throwable {
                        if (granted) {
                            onPermissionRequestSucceed();
                        } else {
                            TrackerLogger.error("photo_browser", "dialog")
                                    .verbose("photo_long_press")
                                    .message("保存失败: 申请权限被拒绝")
                                    .param("storage", DeviceInfo.getStorageUsage())
                                    .send();
                            dismissSavePhotoDialog();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // The error path only logs, and it leaves the save dialog open.
                        TrackerLogger.error("photo_browser", "dialog")
                                .verbose("photo_long_press")
                                .message("保存失败: " + Logger.getThrowableMessage(throwable))
                                .param("storage", DeviceInfo.getStorageUsage())
                                .send();
                    }
                });
    }

    /**
     * Wraps the caller's callback, which may be null. The wrapper always runs its own dialog
     * handling and forwards each event only when a callback exists. It must be called after
     * onCreate.
     */
    public void setCallback(final UICallback callback) {
        mPhotoBrowser.setCallback(new UICallback() {
            @Override
            public void onPhotoLoadSucceed(int i, @Nullable Drawable drawable) {
                if (callback != null) {
                    callback.onPhotoLoadSucceed(i, drawable);
                }
            }

            @Override
            public void onPageChanged(int currentIndex, int total) {
                // Any page change closes the save dialog, because its options and any pending QR
                // result belong to the previous image.
                dismissSavePhotoDialog();
                if (callback != null) {
                    callback.onPageChanged(currentIndex, total);
                }
                Logger.debug(TAG, "onPageChanged, getCurrentShownImageUrl: " + getCurrentShownImageUrl());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (callback != null) {
                    callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                // Closes the dialog once a swipe passes 15% of a page. For example, an offset of
                // 0.2 dismisses it and an offset of 0.1 does not.
                if (positionOffset > 0.15) {
                    dismissSavePhotoDialog();
                }
            }
        });

    }

    public void requestStoragePermission() {
        requestPermissions();
    }

    public void bindView(IPhotoBrowserOverlay view) {
        mPhotoBrowser.bindView(view);
    }

    public void bindData(@Nullable BrowserArticleItem browserArticleItem) {
        // A null item or an empty image list leaves the browser untouched. Otherwise the list is
        // copied into a new ArrayList before it is handed over.
        if (browserArticleItem == null || CollectionUtils.isCollectionEmpty(browserArticleItem.browserImages)) {
            return;
        }
        mPhotoBrowser.bindData(new ArrayList<>(browserArticleItem.browserImages), browserArticleItem.imageIndex);
    }

    public void bindData(@NonNull List<IBrowserItem> list, int index) {
        // Unlike the article overload, this passes the caller's list as is, with no empty check.
        mPhotoBrowser.bindData(list, index);
    }

    public void savePicture(@NonNull String imageUrl) {
        // The URL is first resolved to a real image path by ImageUrlUtil, then saved to the
        // gallery; the outcome is reported through mPhotoSaveCallBack.
        mPhotoSaveModel.save2Gallery(ImageUrlUtil.getRealImagePath(imageUrl), mPhotoSaveCallBack);
    }

    @Override
    public void onPhotoLoading(int currentIndex, int total) {
    }

    @Override
    public void onPhotoLoadFailed(int errorCode) {
    }

    public void showLoadingScreen(int errorCode) {
        mPhotoBrowser.showLoadingView(errorCode);
    }

    public void showLoadFailedScreen(int errorCode) {
        mPhotoBrowser.showLoadFailedView(errorCode);
    }

    public void showOfflineScreen(int errorCode) {
        mPhotoBrowser.showOfflinePage(errorCode);
    }

    public void showNetworkErrorScreen(int errorCode) {
        mPhotoBrowser.showNetworkErrorPage(errorCode);
    }

    @Override
    public void onPhotoLoadSucceed(int i) {
    }

    public void onPhotoTap(View view, float x, float y) {
    }

    public void onViewTap(View view, float x, float y) {
    }

    private void dismissSavePhotoDialog() {
        // Dismisses only a dialog that exists and is showing, so it can be called freely from page
        // changes, swipes and button handlers.
        if (mSavePhotoDialog != null && mSavePhotoDialog.isShowing()) {
            mSavePhotoDialog.dismiss();
        }
    }

    /**
     * 展示{@link SavePhotoDialog}之前，需要预先处理一些逻辑（如获取当前展示的图片url，检查识别二维码、弹出二维码操作者等）
     */
    public void doBeforeSavePhotoDialogShown() {
        // The log line records whether the image is already in Glide's cache (the file or null),
        // the shown URL and the feature switch. When the switch is off or the URL is empty, the
        // method returns and the identify option stays hidden, as the long-click listener set it.
        boolean isQrCodeEnable = isIdentityQrCodeEnable();
        String currentShownImageUrl = getCurrentShownImageUrl();
        TrackerLogger.info("photo_browser", "dialog")
                .verbose("photo_long_press")
                .message("展示图片长按弹窗，图片是否已下载成功: " + GlideCacheHelper.getCachedFile(currentShownImageUrl)
                        + ", 当前展示的图片地址:" + currentShownImageUrl + " ,识别二维码开关是否开启: " + isQrCodeEnable)
                .send();
        if (!isQrCodeEnable) {
            Logger.debug(TAG, "doBeforeSavePhotoDialogShown, isIdentityQrCodeEnable: false, return");
            return;
        }
        if (StringUtils.isEmpty(currentShownImageUrl)) {
            return;
        }

        // A null entry means this URL has never been scanned, so a scan starts. A cached true or
        // false sets the option immediately, passing false as the second argument, whereas the
        // asynchronous success path passes true.
        Boolean hasQrCode = mQrCodeInfoMap.get(currentShownImageUrl);
        if (hasQrCode == null) {
            identifyQrCode();
        } else {
            TrackerLogger.info("photo_browser", "dialog")
                    .verbose("photo_long_press")
                    .message("展示图片长按弹窗，已经识别过，命中缓存直接展示选项,hasQrCode: " + hasQrCode)
                    .send();
            mSavePhotoDialog.showIdentifyQrCode(hasQrCode, false);
        }
    }

    private boolean isIdentityQrCodeEnable() {
        // A remote dictionary switch for long-press QR identification, defaulting to enabled when
        // no value is configured.
        Boolean isEnable = AguaManagerImpl.getInstance().getDictValue("photo_browser_config",
                "long_click_identity_qr_code_enable", Boolean.TRUE);
        return isEnable;
    }

    /**
     * 获取当前展示的图片url
     */
    @Nullable
    public abstract String getCurrentShownImageUrl();

    /**
     * 识别二维码
     */
    private void identifyQrCode() {
        TrackerLogger.info("photo_browser", "dialog")
                .verbose("photo_long_press")
                .message("开始识别图片")
                .send();
        // When the service or the URL is missing, the method logs and returns without caching
        // anything, so the next long press tries again.
        final IScanService scanService = ServiceManager.Companion.getService(IScanService.class);
        if (scanService == null) {
            TrackerLogger.warn("photo_browser", "dialog")
                    .verbose("photo_long_press")
                    .message("识别图片失败：scanService为空")
                    .send();
            return;
        }
        final String currentShownUrl = getCurrentShownImageUrl();
        if (StringUtils.isEmpty(currentShownUrl)) {
            TrackerLogger.error("photo_browser", "dialog")
                    .verbose("photo_long_press")
                    .message("图片url为空")
                    .send();
            return;
        }

        // 图片正在识别中
        if (TextUtils.equals(currentShownUrl, mCurrentIdentifyQrCodeUrl)) {
            // mCurrentIdentifyQrCodeUrl holds the last URL a scan was started for and is not
            // cleared when the scan completes. A repeat long press on that image therefore returns
            // here, and the maps answer it through doBeforeSavePhotoDialogShown.
            Logger.debug(TAG, "identifyQrCode, currentShownUrl is empty or is processing");
            return;
        }

        // 获取图片源数据
        File file;

        // 远程url且缓存图片
        if (ImageUrlUtil.isRemoteUrl(currentShownUrl)) {
            // For a remote URL, the scan uses the file in Glide's disk cache, which is null while
            // the image is not yet downloaded.
            file = GlideCacheHelper.getCachedFile(currentShownUrl);
        } else {
            // 本地文件路径形式
            String realImagePath = ImageUrlUtil.getRealImagePath(currentShownUrl);
            // For a local image, the scan uses the resolved real path.
            file = new File(realImagePath);
        }

        // With no file, nothing is cached and the scan URL is not updated, so a long press after
        // the download can scan again.
        if (file == null || !file.exists()) {
            TrackerLogger.warn("photo_browser", "dialog")
                    .verbose("photo_long_press")
                    .message("非远程图片且图片不存在")
                    .extra(currentShownUrl)
                    .send();
            return;
        }

        // Cancels the previous scan so only one subscription is active. That earlier image gets no
        // cached answer, and because the current scan URL moves on to this image, the earlier one
        // can be scanned again later.
        if (mIdentifyQrCodeDisposable != null && !mIdentifyQrCodeDisposable.isDisposed()) {
            // 取消之前的二维码识别流程
            mIdentifyQrCodeDisposable.dispose();
        }

        // 查一下缓存数据，防止重复识别
        final Boolean cacheHasQrCode = mQrCodeInfoMap.get(currentShownUrl);
        // Checks the cache again here because this method can be entered without the check in
        // doBeforeSavePhotoDialogShown. A cached answer only updates the dialog.
        if (cacheHasQrCode == null) {
            // 开始识别二维码
            mCurrentIdentifyQrCodeUrl = currentShownUrl;
            final long startTime = System.currentTimeMillis();
            // Results are observed on the main thread, so both HashMaps and the dialog are only
            // touched there.
            mIdentifyQrCodeDisposable = scanService.identifyImageFileHasQrCode(file.getPath())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(bindUntilDestroy())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object value) throws Throwable {
                            try {
                                // The image counts as containing a QR code only if the scan
                                // service finds a non-empty list of valid results in the raw
                                // value.
                                if (!CollectionUtils.isCollectionEmpty(scanService.findValidResultList(value))) {
                                    //加上二维码地址
                                    TrackerLogger.info("photo_browser", "dialog")
                                            .verbose("photo_long_press")
                                            .status("0")
                                            .message("识别图片成功，有二维码，二维码地址:" + scanService.getFirstValidResultContent(value))
                                            .send();
                                    // The true flag and the raw scan value are stored together;
                                    // handleIdentifyQrCode later looks the value up by the same
                                    // URL.
                                    mQrCodeInfoMap.put(currentShownUrl, true);
                                    mQrCodeResultMap.put(currentShownUrl, value); // 资源保留给弹出框返回消费
                                    // 弹窗还在展示并且当前展示的图片依然跟刚刚识别二维码的图片相同，就直接展示二维码识别弹窗处理选项
                                    if (mSavePhotoDialog != null && mSavePhotoDialog.isShowing()
                                            && TextUtils.equals(currentShownUrl, getCurrentShownImageUrl())) {
                                        mSavePhotoDialog.showIdentifyQrCode(true, true);
                                    }
                                } else {
                                    TrackerLogger.info("photo_browser", "dialog")
                                            .verbose("photo_long_press")
                                            .status("0")
                                            .message("识别图片成功，无二维码")
                                            .send();
                                    // Only the flag is recorded, so the result map has no entry
                                    // for this URL and the identify button does nothing for it.
                                    mQrCodeInfoMap.put(currentShownUrl, false);
                                }
                            } finally {
                                // In the finally block, so duration and outcome are logged even if
                                // the handling above throws. Here hasQrCode is derived from the
                                // presence of a stored result.
                                Logger.debug(TAG, "identifyQrCode, process duration:  "
                                        + (System.currentTimeMillis() - startTime) + "  "
                                        + ",hasQrCode: " + (mQrCodeResultMap.get(currentShownUrl) != null) + " ,"
                                        + " currentShownUrl: " + currentShownUrl);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            TrackerLogger.error("photo_browser", "dialog")
                                    .verbose("photo_long_press")
                                    .status("-1")
                                    .message("识别图片失败: " + Logger.getThrowableMessage(throwable))
                                    .send();
                            // A failed scan is cached as false, so this URL is not scanned again
                            // while the activity lives.
                            mQrCodeInfoMap.put(currentShownUrl, false);
                        }
                    });
        } else {
            mSavePhotoDialog.showIdentifyQrCode(cacheHasQrCode, false);
        }
    }

    /** 处理二维码 */
    private void handleIdentifyQrCode() {
        final IScanService scanService = ServiceManager.Companion.getService(IScanService.class);
        if (scanService == null) {
            TrackerLogger.warn("photo_browser", "dialog")
                    .verbose("photo_long_press")
                    .message("识别图片失败：scanService为空")
                    .send();
            return;
        }
        final String currentShownUrl = getCurrentShownImageUrl();
        if (StringUtils.isEmpty(currentShownUrl)) {
            TrackerLogger.error("photo_browser", "dialog")
                    .verbose("photo_long_press")
                    .message("图片url为空")
                    .send();
            return;
        }

        // A result exists only after a scan that found valid codes on this same URL; otherwise the
        // method just logs.
        Object resultObject = mQrCodeResultMap.get(currentShownUrl);
        if (resultObject != null) {
            // The activity is passed as the context for acting on the stored result, and the
            // callback only logs the returned handling type.
            scanService.handleMaScanResult(PhotoBrowserBaseActivity.this, resultObject, new OnHandleScanResultCallback() {
                @Override
                public void onScanResultHandle(int handleResultType, @Nullable String handleMsg) {
                    Logger.debug(TAG, "handleIdentifyQrCode, result: " + handleResultType);
                }
            });
        } else {
            Logger.debug(TAG, "handleIdentifyQrCode, not found MultiMaScanResult");
        }
    }

    /** 初始化背景图 */
    private void initBackgroundImage() {
        // Any Throwable is passed to AssertUtil.reportFatal instead of propagating out of the
        // scroll callback that triggered this.
        try {
            Logger.debug(TAG, "initBackgroundImage");
            View rootView = getWindow().getDecorView();
            // The screenshot comes from the unfinished activity that ParallaxHelper finds for this
            // one, so the scrolled-away page reveals it.
            Activity previousActivity = ParallaxHelper.getInstance().findUnfinishedActivity(this);
            Bitmap bitmap = ScreenshotUtil.getActivityBitmap(previousActivity);

            if (rootView != null && bitmap != null) {
                // copy bitmap as a mutable RGB_565 bitmap
                rootView.setBackground(new BitmapDrawable(getResources(), bitmap.copy(Bitmap.Config.RGB_565,
                        true)));
                // The RGB_565 copy, which drops alpha and uses 2 bytes per pixel, is a separate
                // bitmap now owned by the drawable, so the original screenshot can be recycled.
                bitmap.recycle();
            }
        } catch (Throwable t) {
            AssertUtil.reportFatal(t);
        }
    }
}
