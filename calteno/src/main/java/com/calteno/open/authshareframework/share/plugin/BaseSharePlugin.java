/*
 * Carries one share request from an Activity through validation, permission checks and
 * content-type routing to the platform-specific methods a subclass implements. share() stores the
 * listener, reports the start, validates, requests any missing permissions through the framework's
 * permission processor, and then dispatchShare() sends text, image or webpage data down its own
 * path. Images are brought to a form the subclass accepts (bitmap, local file or remote URL):
 * bitmaps may be saved to files, remote images downloaded, and files passed through the
 * share-limit processor first. Webpages may have their URL shortened and their thumbnail fetched,
 * decoded or replaced before title, description and thumbnail limits are applied, and each outcome
 * reaches the stored listener through the notify methods.
 */
package com.calteno.open.authshareframework.share.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.authshareframework.exception.AppNotInstallException;
import com.calteno.open.authshareframework.exception.DownloadImageException;
import com.calteno.open.authshareframework.exception.NotSupportShareInfoException;
import com.calteno.open.authshareframework.exception.ParameterValuesAllEmptyException;
import com.calteno.open.authshareframework.exception.PermissionDeniedException;
import com.calteno.open.authshareframework.exception.RegisterAppException;
import com.calteno.open.authshareframework.processor.IRequestPermissionsProcessor;
import com.calteno.open.authshareframework.share.IGetShortenUrlProcessor;
import com.calteno.open.authshareframework.share.ShareFrameworkService;
import com.calteno.open.authshareframework.share.data.BaseShareInfo;
import com.calteno.open.authshareframework.share.data.ImageShareInfo;
import com.calteno.open.authshareframework.share.data.TextShareInfo;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.downloader.IDownloadListener;
import com.calteno.open.authshareframework.share.downloader.IDownloader;
import com.calteno.open.authshareframework.share.processor.IShareLimitProcessor;
import com.calteno.open.authshareframework.share.util.BitmapUtil;
import com.calteno.open.authshareframework.share.util.FileUtil;
import com.calteno.open.authshareframework.share.util.ImageScaleUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.Logger;
import unnamed.ShareLimitProcessorImpl;
import unnamed.StringUtils;
import unnamed.ThreadManager;

/**
 * 分享功能插件基类 <br>
 */
public abstract class BaseSharePlugin implements ISharePlugin {

    /**
     * Log tag used by the download callbacks in this class.
     */
    public static final String TAG = "BaseSharePlugin";

    /**
     * Must be assigned before share() is called with a listener: each notify method reads the key
     * through getPluginKey(), which throws when this field is null.
     */
    public PluginInfo mPluginInfo;

    // 进行分享流程的临时存放地址
    public static final String INNER_SHARE_PROCESS_DIR = "inner_share_process";
    // 将Bitmap转成File时临时存放的地址
    public static final String INNER_SHARE_BITMAP_DIR = "inner_share_bitmap";

    // 压缩图片限制处理处理器
    public IShareLimitProcessor mShareLimitProcessor;

    // 分享状态回调
    public IShareListener mShareCallback;

    /**
     * The limit processor is fixed here, once per plugin instance, from getShareLimitProcessor().
     * Because this runs inside the base constructor, an override of that method runs before the
     * subclass's own field initializers, so it should not read subclass fields. A null result is
     * allowed: each limited share path then shares the data unprocessed.
     */
    public BaseSharePlugin() {
        mShareLimitProcessor = getShareLimitProcessor();
    }

    /**
     * No-op by default; a subclass overrides it when it needs the result of an Activity it
     * started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 默认不处理，子类可重写该方法
    }

    @Override
    public void share(@NonNull Activity activity, @NonNull BaseShareInfo shareInfo, @Nullable IShareListener listener) {
        // The listener is replaced on every call, so a second share on the same plugin redirects
        // later notifications, including posted ones from the first share that have not run yet,
        // to the new listener. It is stored before notifyShareStart() so the start event reaches
        // it.
        mShareCallback = listener;
        notifyShareStart();

        // The application context, not the Activity, is carried through the rest of the flow,
        // including the asynchronous download and save callbacks; the Activity itself is used only
        // for validation and the permission request.
        final Context context = activity.getApplicationContext();

        // 分享校验
        try {
            // 基础分享校验
            validateShare(activity, shareInfo);
        } catch (Exception e) {
            // Any validation exception, checked or not, is handed to the listener unchanged and
            // the share stops before permissions are looked at.
            notifyShareFailure(e);
            return;
        }

        // 权限检测
        String[] permissions = getDeniedPermissions(context);
        // getDeniedPermissions returns null when no permissions are required and an empty array
        // when all are already granted; both cases skip the request and dispatch at once.
        if (permissions != null && permissions.length != 0) {
            // 由主应用决定是否请求权限
            IRequestPermissionsProcessor permissionsProcessor = ShareFrameworkService.getInstance().ensureRequestPermissionsProcessor(activity);
            // A request needs both a FragmentActivity and a processor from ShareFrameworkService;
            // if either is missing the share fails immediately with PermissionDeniedException
            // instead of going ahead without permissions.
            if (activity instanceof FragmentActivity && permissionsProcessor != null) {
                IRequestPermissionsProcessor.IRequestPermissionsListener listener2 = new IRequestPermissionsProcessor.IRequestPermissionsListener() {
                    @Override
                    public void onRequestPermissionFinish() {
                        // Re-checks the whole denied set once the request finishes, so granting
                        // only some of them still ends in failure. Example: INTERNET granted and
                        // WRITE_EXTERNAL_STORAGE refused makes hasPermissions false and reports
                        // PermissionDeniedException.
                        if (EasyPermissions.hasPermissions(context, permissions)) {
                            // 授予成功
                            dispatchShare(context, shareInfo);
                        } else {
                            // 权限授予失败
                            notifyShareFailure(new PermissionDeniedException());
                        }
                    }
                };
                // The share continues only from the listener's callback; until the processor calls
                // onRequestPermissionFinish, nothing past the start event is reported.
                permissionsProcessor.requestPermissions(listener2, permissions);
            } else {
                // 权限授予失败
                notifyShareFailure(new PermissionDeniedException());
            }
        } else {
            dispatchShare(context, shareInfo);
        }
    }

    @Override
    public void clean() {
        // Only the listener is dropped; a notification already posted to run later re-checks the
        // field and is discarded, so nothing reaches the old listener after this call.
        mShareCallback = null;
    }

    /**
     * 分享
     * @param context 上下文
     * @param shareInfo 分享数据
     */
    public final void dispatchShare(Context context, BaseShareInfo shareInfo) {
        // Each branch passes on the result of the type's copy method, and every later step in that
        // path, such as replacing url, localPath or bitmap, writes to that returned object.
        if (shareInfo instanceof TextShareInfo) {
            TextShareInfo info = TextShareInfo.copy((TextShareInfo) shareInfo);
            shareText(context, info);

        } else if (shareInfo instanceof ImageShareInfo) {
            ImageShareInfo info = ImageShareInfo.copy((ImageShareInfo) shareInfo);
            shareImage(context, info);

        } else if (shareInfo instanceof WebpageShareInfo) {
            WebpageShareInfo oldInfo = (WebpageShareInfo) shareInfo;
            WebpageShareInfo info = WebpageShareInfo.copy(oldInfo);
            // The URL is shortened only when the request asks for it and a shortening processor is
            // registered; otherwise the request goes straight to thumbnail handling.
            // shouldShortenUrl is read from the object passed in, not from the copy.
            if (oldInfo.shouldShortenUrl && ShareFrameworkService.getInstance().getGetShortenUrlProcessor() != null) {
                shortenWebpageUrl(context, info);
            } else {
                shareWebpageThumbnail(context, info);
            }

        } else {
            // Any other BaseShareInfo subclass, one that extends none of the three handled types,
            // ends here with NotSupportShareInfoException.
            notifyShareFailure(new NotSupportShareInfoException());
        }
    }


    /**
     * 验证分享操作
     * @param activity activity
     * @param shareInfo 分享实体数据
     * @throws Exception
     */
    public final void validateShare(Activity activity, BaseShareInfo shareInfo) throws Exception {
        // Checks run in a fixed order and stop at the first failure: null arguments, then
        // installation, then API registration, then the subclass hook. So
        // checkCustomCriteriaBeforeShare only runs once the platform app is installed and
        // registered.
        if (shareInfo == null) {
            throw new IllegalArgumentException("ShareInfo is null");
        }
        if (activity == null) {
            throw new IllegalArgumentException("Activity is null");
        }
        // 检查是否安装应用
        if (!isAppInstalled(activity)) {
            throw new AppNotInstallException();
        }
        // 注册app
        if (!initializeApi(activity)) {
            throw new RegisterAppException();
        }
        // 子类自定义校验
        checkCustomCriteriaBeforeShare();
    }

    /**
     * 基础校验结束后，如果子类有需要继续校验则实现
     * @throws Exception
     */
    public void checkCustomCriteriaBeforeShare() throws Exception {  }

    /**
     * 通知分享开始
     */
    public void notifyShareStart() {
        // On the main thread the listener is called synchronously; from any other thread the call
        // is posted through ThreadManager and the field is read again when it runs, because
        // clean() or a new share() may have changed it in between. Every notify method below
        // follows the same pattern.
        if (mShareCallback != null) {
            if (ThreadManager.isMainThread()) {
                mShareCallback.onShareStart(getPluginKey());
            } else {
                ThreadManager.postTo(2, new Runnable() {
                    @Override
                    public void run() {
                        if (mShareCallback != null) {
                            mShareCallback.onShareStart(getPluginKey());
                        }
                    }
                });
            }
        }
    }

    /**
     * 通知分享取消
     */
    public void notifyShareCancel() {
        if (mShareCallback != null) {
            if (ThreadManager.isMainThread()) {
                mShareCallback.onShareCancel(getPluginKey());
            } else {
                ThreadManager.postTo(2, new Runnable() {
                    @Override
                    public void run() {
                        if (mShareCallback != null) {
                            mShareCallback.onShareCancel(getPluginKey());
                        }
                    }
                });
            }
        }
    }

    /**
     * 通知分享失败
     */
    public void notifyShareFailure(final Exception e) {
        // Failures from callbacks that can run off the main thread, such as the thread-pool bitmap
        // save, take the posted branch; the exception object is passed through unchanged.
        if (mShareCallback != null) {
            if (ThreadManager.isMainThread()) {
                mShareCallback.onShareFailure(getPluginKey(), e);
            } else {
                ThreadManager.postTo(2, new Runnable() {
                    @Override
                    public void run() {
                        if (mShareCallback != null) {
                            mShareCallback.onShareFailure(getPluginKey(), e);
                        }
                    }
                });
            }
        }
    }

    /**
     * 通知分享成功
     */
    public void notifyShareSuccess() {
        // This class never calls this method or notifyShareCancel; only subclasses can report
        // these two outcomes.
        if (mShareCallback != null) {
            if (ThreadManager.isMainThread()) {
                mShareCallback.onShareSuccess(getPluginKey());
            } else {
                ThreadManager.postTo(2, new Runnable() {
                    @Override
                    public void run() {
                        if (mShareCallback != null) {
                            mShareCallback.onShareSuccess(getPluginKey());
                        }
                    }
                });
            }
        }
    }

    /**
     * 通知进度
     * @param current current
     * @param total total
     */
    public void notifyShareImageDownloadProgress(final long current, final long total) {
        // Only remote image downloads in shareRemoteImageUrl forward progress here; webpage
        // thumbnail downloads only log theirs. current and total are passed on exactly as the
        // downloader reports them.
        if (mShareCallback != null) {
            if (ThreadManager.isMainThread()) {
                mShareCallback.onImageDownloadProgress(current, total);
            } else {
                ThreadManager.postTo(2, new Runnable() {
                    @Override
                    public void run() {
                        if (mShareCallback != null) {
                            mShareCallback.onImageDownloadProgress(current, total);
                        }
                    }
                });
            }
        }
    }

    /**
     * 获取插件动态分发的插件key
     * @return PluginKey
     */
    public final String getPluginKey() {
        // Throws NullPointerException with this message when mPluginInfo is unset; since each
        // notify method calls it whenever a listener is present, an unset plugin info breaks even
        // the start notification.
        Objects.requireNonNull(mPluginInfo, "PluginKey can not be null!");
        return mPluginInfo.pluginKey;
    }

    /**
     * 获得需要的权限，此处是默认权限，子类可重写方法自行定义
     * @return 权限信息
     */
    public List<String> getRequiredPermissions() {
        // Default list is INTERNET and WRITE_EXTERNAL_STORAGE. An override returning null or an
        // empty list skips the permission step entirely, because getDeniedPermissions then returns
        // null.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.INTERNET);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissions;
    }

    /**
     * 获得未被授予的权限
     * @param context 上下文
     * @return 未授予的权限
     */
    public final String[] getDeniedPermissions(Context context) {
        // Each permission is checked on its own so only the missing ones are requested. Example:
        // with INTERNET granted and WRITE_EXTERNAL_STORAGE not, the result is a one-element array
        // holding WRITE_EXTERNAL_STORAGE.
        List<String> requiredPermissions = getRequiredPermissions();
        if (requiredPermissions != null && requiredPermissions.size() != 0) {
            List<String> requestPermissions = new ArrayList<>();
            for (String permission : requiredPermissions) {
                if (!EasyPermissions.hasPermissions(context, permission)) {
                    requestPermissions.add(permission);
                }
            }
            return requestPermissions.toArray(new String[0]);
        }
        return null;
    }

    /**
     * 获得处理限制条件处理器，可进行限制处理
     * @return IShareLimitProcessor
     */
    public IShareLimitProcessor getShareLimitProcessor() {
        // Called once from the constructor; an override can return a different processor, or null
        // to turn off image, title, description and thumbnail limiting for this plugin.
        return new ShareLimitProcessorImpl();
    }

    //-----------------------------------------------------------------------------------------
    // region ======================== 分享图文文件相关 ========================
    //-----------------------------------------------------------------------------------------

    /**
     * 分享图像
     * @param context 上下文
     * @param shareInfo 图像分享数据
     */
    public final void shareImage(Context context, ImageShareInfo shareInfo) {
        // 通过Bitmap分享
        if (BitmapUtil.isBitmapValid(shareInfo.bitmap)) {
            // 支持Bitmap分享，则直接进行分享
            if (isSupportShareBitmap()) {
                // Source priority is a valid bitmap, then localPath, then url; a valid bitmap wins
                // even when the other fields are set. A plugin that accepts bitmaps has the bitmap
                // limited in memory here.
                shareBitmapLimited(context, shareInfo);
            } else {
                // Other plugins get the bitmap saved to a new file; the success callback runs on
                // the thread pool, so the rest of the file path, including the limit processor,
                // starts off the main thread.
                saveBitmapToFile(context, shareInfo.bitmap, new ISaveBitmapToFileListener() {
                    @Override
                    public void onSuccess(File file) {
                        // The saved path replaces localPath before the file is limited and shared,
                        // so the subclass's shareLocalImage sees the temporary file, not a path
                        // set by the caller.
                        shareInfo.localPath = file.getPath();
                        shareLocalImageOf(BaseSharePlugin.this, context, shareInfo);
                    }
                    @Override
                    public void onFailure(Exception e) {
                        notifyShareFailure(e);
                    }
                });
            }
            // Returning here keeps a bitmap request from also going down the file or URL branches.
            return;
        }

        // 通过本地文件分享
        if (!TextUtils.isEmpty(shareInfo.localPath)) {
            shareLocalImageFile(context, shareInfo);
            return;
        }

        // 通过远程Url分享
        if (!TextUtils.isEmpty(shareInfo.url)) {
            // Reached only with no valid bitmap and an empty localPath; when url is empty too, the
            // request falls through to ParameterValuesAllEmptyException.
            shareRemoteImageUrl(context, shareInfo);
            return;
        }

        // 参数为空
        notifyShareFailure(new ParameterValuesAllEmptyException());
    }

    /**
     * 分享Bitmap图片数据
     * @param context 上下文
     * @param shareInfo shareInfo
     */
    public final void shareBitmapLimited(final Context context, final ImageShareInfo shareInfo) {
        if (mShareLimitProcessor != null) {
            // The bitmap is resized or compressed against this plugin's max width, height and byte
            // size; the processor's output replaces shareInfo.bitmap before shareBitmap runs, and
            // a processing failure ends the share instead of sending the original.
            mShareLimitProcessor.handleImage(shareInfo.bitmap, getImageMaxWidth(), getImageMaxHeight(), getImageMaxSize(),
                    true, new IShareLimitProcessor.IShareLimitProcessListener<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap outputObj) {
                            shareInfo.bitmap = outputObj;
                            shareBitmap(context, shareInfo);
                        }
                        @Override
                        public void onFailure(Exception e) {
                            notifyShareFailure(e);
                        }
                    });
        } else {
            shareBitmap(context, shareInfo);
        }
    }

    /**
     * 对本地图片进行分享
     * 此处处理了本地文件过大等条件限制，减少分享出错的可能性
     * @param context 上下文
     * @param info ImageShareInfo
     */
    public final void shareLocalImageFile(final Context context, final ImageShareInfo info) {
        // 检测图片文件是否存在
        File file = new File(info.localPath);
        // A missing file fails the share with a RuntimeException before any processing or subclass
        // call.
        if (!file.exists()) {
            notifyShareFailure(new RuntimeException("Image file is not exist"));
            return;
        }

        if (mShareLimitProcessor != null) {
            // 获取暂存处理后图片的文件
            File processFile = getProcessImageFile(context, file);
            // When no processing file can be provided, the image is shared without limiting rather
            // than failing.
            if (processFile == null) {
                shareLocalImage(context, info);
                return;
            }

            // The processor reads the original file and writes to processFile's path; the path it
            // returns replaces localPath, so the subclass shares the processed output.
            mShareLimitProcessor.handleImage(file.getPath(), getImageMaxWidth(), getImageMaxHeight(), getImageMaxSize(),
                    processFile.getPath(), new IShareLimitProcessor.IShareLimitProcessListener<String>() {
                        @Override
                        public void onSuccess(String outputObj) {
                            info.localPath = outputObj;
                            shareLocalImage(context, info);
                        }
                        @Override
                        public void onFailure(Exception e) {
                            notifyShareFailure(e);
                        }
                    });
        } else {
            shareLocalImage(context, info);
        }
    }

    /**
     * 分享远程图片
     * @param context 上下文
     * @param info ImageShareInfo
     */
    public final void shareRemoteImageUrl(final Context context, final ImageShareInfo info) {

        // Plugins that take remote URLs get the url directly and skip both the download and the
        // limit processor.
        if (isSupportShareRemoteImageUrl()) {
            shareRemoteImage(context, info);
            return;
        }

        // Otherwise the image is downloaded through the framework downloader; without one the
        // share fails with DownloadImageException.
        IDownloader downloader = ShareFrameworkService.getInstance().getDownloader();
        if (downloader != null) {
            downloader.startDownload(context, info.url, new IDownloadListener() {
                @Override
                public void onDownloadStart() {
                    Logger.debug(TAG, "onDownloadStart");
                }
                @Override
                public void onDownloadProgress(long currentLength, long totalLength) {
                    Logger.debug(TAG, "onDownloadProgress, currentLength: " + currentLength + " , totalLength: " + totalLength);
                    notifyShareImageDownloadProgress(currentLength, totalLength);
                }
                @Override
                public void onDownloadSuccess(File file) {
                    Logger.debug(TAG, "onDownloadSuccess");
                    // The downloaded file becomes localPath and then goes through
                    // shareLocalImageFile, so it is checked for existence and limited like any
                    // local image.
                    info.localPath = file.getPath();
                    shareLocalImageOf(BaseSharePlugin.this, context, info);
                }
                @Override
                public void onDownloadFailure(int code, Exception e) {
                    notifyShareFailure(e);
                }
            });
        } else {
            notifyShareFailure(new DownloadImageException("Downloader is null"));
        }
    }

    /**
     * 获取指定的进行分享处理的图片文件。 <br>
     * 每次返回的文件都是同一路径的图片文件
     * @param context 上下文
     * @param originalImageFile 图片文件
     * @return 图片文件
     */
    @SuppressWarnings("SameParameterValue")
    public File getProcessImageFile(Context context, File originalImageFile) {
        // Returns null for a missing original, which makes shareLocalImageFile share without
        // processing.
        if (originalImageFile == null || !originalImageFile.exists()) {
            return null;
        }
        // The name is taken from the original file, so every image with that name gets the same
        // processing path. Example: /a/pic.jpg and /b/pic.jpg both map to a file named pic.jpg in
        // the INNER_SHARE_PROCESS_DIR directory, and both shares write their output to that one
        // path.
        return FileUtil.createFileWithDir(context, INNER_SHARE_PROCESS_DIR, originalImageFile.getName());
    }

    /**
     * 将图片Bitmap保存到文件
     * @param context 上下文
     * @param bitmap 图片Bitmap
     * @param listener 保存文件监听
     */
    public void saveBitmapToFile(final Context context, final Bitmap bitmap, final ISaveBitmapToFileListener listener) {
        // An invalid bitmap is reported synchronously on the caller's thread; a valid one is saved
        // on the thread pool and its listener is called from there.
        if (!BitmapUtil.isBitmapValid(bitmap)) {
            notifySaveFailure(listener, new IllegalArgumentException("Bitmap is invalid"));
            return;
        }

        ThreadManager.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // A random UUID name gives each save its own file, unlike the fixed-name
                // processing file; the name carries no extension.
                File newFile = FileUtil.createFileWithDir(context, INNER_SHARE_BITMAP_DIR, UUID.randomUUID().toString());
                if (BitmapUtil.bitmapToFile(bitmap, newFile)) {
                    if (listener != null) {
                        listener.onSuccess(newFile);
                    }
                } else {
                    notifySaveFailure(listener, new RuntimeException("Save bitmap to file error"));
                }
            }
        });
    }

    /**
     * 通知保存文件失败
     * @param listener 保存文件监听
     * @param e 异常
     */
    public final void notifySaveFailure(ISaveBitmapToFileListener listener, Exception e) {
        // A null listener makes failures silent, just as saveBitmapToFile skips success when the
        // listener is null.
        if (listener != null) {
            listener.onFailure(e);
        }
    }

    /**
     * 是否支持分享Bitmap，不支持的话会变成File进行分享 。
     * @return true: 支持，false: 不支持
     */
    public abstract boolean isSupportShareBitmap();

    /**
     * 是否支持分享远程图片Url，不支持的话会先下载成本地文件再分享。
     * @return true: 支持，false: 不支持
     */
    public abstract boolean isSupportShareRemoteImageUrl();

    /**
     * 获得图片分享最大宽
     * @return 最大宽
     */
    public int getImageMaxWidth() {
        // This getter and the next two feed handleImage for bitmaps and local files; subclasses
        // override them with their platform's limits, and the 0 returned here is passed to the
        // processor as is.
        return 0;
    }

    /**
     * 获得图片分享最大高
     * @return 最大高
     */
    public int getImageMaxHeight() {
        return 0;
    }

    /**
     * 获得图片分享最大占用空间大小
     * @return 最大占用空间大小(单位：字节)
     */
    public int getImageMaxSize() {
        return 0;
    }

    /**
     * 分享文本信息
     * @param context 上下文
     * @param info TextShareInfo
     */
    public void shareText(Context context, TextShareInfo info) { }

    /**
     * 分享本地图片文件
     * @param context 上下文
     * @param info ImageShareInfo
     */
    public abstract void shareLocalImage(Context context, ImageShareInfo info);

    /**
     * 分享远程图片文件。 <br>
     * 仅在支持分享远程图片Url时调用
     * @param context 上下文
     * @param info ImageShareInfo
     */
    public abstract void shareRemoteImage(Context context, ImageShareInfo info);

    /**
     * 分享Bitmap
     * @param context 上下文
     * @param shareInfo shareInfo
     */
    public abstract void shareBitmap(Context context, ImageShareInfo shareInfo);

    //-----------------------------------------------------------------------------------------
    // endregion ======================== 分享图文文件相关 ========================
    //-----------------------------------------------------------------------------------------

    //-----------------------------------------------------------------------------------------
    // region ======================== 分享网页相关 ========================
    //-----------------------------------------------------------------------------------------

    /**
     * 缩短网页链接后进行分享
     * @param context 上下文
     * @param shareInfo shareInfo
     */
    public final void shortenWebpageUrl(final Context context, final WebpageShareInfo shareInfo) {
        // Re-checks its inputs although dispatchShare already checked for a processor, since as a
        // public method it can be called directly; an empty url fails the share rather than
        // sharing without shortening.
        if (shareInfo == null || TextUtils.isEmpty(shareInfo.url)) {
            notifyShareFailure(new RuntimeException("WebpageShareInfo is null or url is empty"));
            return;
        }

        IGetShortenUrlProcessor processor = ShareFrameworkService.getInstance().getGetShortenUrlProcessor();
        if (processor == null) {
            notifyShareFailure(new RuntimeException("GetShortenUrlProcessor is null"));
            return;
        }

        // The shortened URL replaces shareInfo.url, then the normal thumbnail step continues; an
        // empty result or a processor failure ends the share, so the long URL is never shared as a
        // fallback.
        processor.getShortenUrl(shareInfo.url, new IGetShortenUrlProcessor.IGetShortenUrlListener() {
            @Override
            public void onSuccess(String shortenUrl) {
                if (TextUtils.isEmpty(shortenUrl)) {
                    notifyShareFailure(new RuntimeException("ShortenUrl is empty"));
                    return;
                }

                shareInfo.url = shortenUrl;

                shareWebpageThumbnailOf(BaseSharePlugin.this, context, shareInfo);
            }

            @Override
            public void onFailure(Exception exception) {
                notifyShareFailure(exception);
            }
        });
    }

    /**
     * 处理网页缩略图后分享网页
     * @param shareInfo WebpageShareInfo
     */
    public final void shareWebpageThumbnail(final Context context, final WebpageShareInfo shareInfo) {
        // Thumbnail sources in order: an existing thumbBitmap, then thumbUrl, then the thumbResId
        // resource, then none. Every branch ends in shareWebpageLimited, so a thumbnail that
        // cannot be obtained never fails the share; thumbBitmap is just left null.
        if (shareInfo.thumbBitmap != null) {
            shareWebpageLimited(context, shareInfo);

        } else if (!StringUtils.isEmpty(shareInfo.thumbUrl)) {
            // A plugin that accepts thumbnail URLs gets thumbUrl passed along without a download,
            // leaving thumbBitmap null and so skipping thumbnail limiting.
            if (isSupportShareWebpageThumbUrl()) {
                shareWebpageLimited(context, shareInfo);

            } else {
                IDownloader downloader = ShareFrameworkService.getInstance().getDownloader();
                if (downloader != null) {
                    downloader.startDownload(context, shareInfo.thumbUrl, new IDownloadListener() {
                        @Override
                        public void onDownloadStart() {
                            Logger.debug(TAG, "onDownloadStart");
                        }

                        @Override
                        public void onDownloadProgress(long currentLength, long totalLength) {
                            // Thumbnail progress is only logged and never forwarded to the
                            // listener.
                            Logger.debug(TAG, "onDownloadProgress, currentLength: " + currentLength + " , totalLength: " + totalLength);
                        }

                        @Override
                        public void onDownloadSuccess(File file) {
                            Logger.debug(TAG, "onDownloadSuccess");
                            try {
                                // Decodes within a 400 by 400 bound, the same value
                                // getWebpageThumbMaxWh returns by default, before the limit
                                // processor sees it. Any decode exception falls back to the
                                // resource thumbnail when thumbResId is positive.
                                Bitmap bitmap = ImageScaleUtil.decodeFile(file.getPath(),
                                        400, 400,
                                        ImageScaleUtil.ScalingLogic.FIT);
                                shareInfo.thumbBitmap = bitmap;
                            } catch (Exception ignore) {
                                if (shareInfo.thumbResId > 0) {
                                    try {
                                        shareInfo.thumbBitmap = BitmapFactory.decodeResource(context.getResources(), shareInfo.thumbResId);
                                    } catch (Exception ignore2) { }
                                }
                            }

                            // Reached whether the decode or its fallback worked; with a null
                            // thumbBitmap, shareWebpageLimited skips thumbnail processing.
                            shareWebpageLimitedOf(BaseSharePlugin.this, context, shareInfo);
                        }

                        @Override
                        public void onDownloadFailure(int code, Exception e) {
                            // A failed download is not reported to the listener; the resource
                            // thumbnail is tried and the webpage is still shared.
                            if (shareInfo.thumbResId > 0) {
                                try {
                                    shareInfo.thumbBitmap = BitmapFactory.decodeResource(context.getResources(), shareInfo.thumbResId);
                                } catch (Exception ignore) { }
                            }

                            shareWebpageLimitedOf(BaseSharePlugin.this, context, shareInfo);
                        }
                    });
                } else {
                    // As after a failed download: the resource thumbnail is tried and the webpage
                    // is shared either way.
                    if (shareInfo.thumbResId > 0) {
                        try {
                            shareInfo.thumbBitmap = BitmapFactory.decodeResource(context.getResources(), shareInfo.thumbResId);
                        } catch (Exception ignore) { }
                    }
                    shareWebpageLimited(context, shareInfo);
                }
            }

        } else if (shareInfo.thumbResId > 0) {
            try {
                // Every branch treats a resource id of 0 or below as unset; a decode error leaves
                // thumbBitmap null.
                shareInfo.thumbBitmap = BitmapFactory.decodeResource(context.getResources(), shareInfo.thumbResId);
            } catch (Exception ignore) {
            }

            shareWebpageLimited(context, shareInfo);
        } else {
            shareWebpageLimited(context, shareInfo);
        }
    }

    /**
     * 分享网页
     * @param context 上下文
     * @param shareInfo shareInfo
     */
    public final void shareWebpageLimited(final Context context, final WebpageShareInfo shareInfo) {
        // Without a processor, title, description and thumbnail are all shared as given.
        if (mShareLimitProcessor == null) {
            shareWebpage(context, shareInfo);
            return;
        }

        // 限制标题
        mShareLimitProcessor.handleWebpageTitle(shareInfo, getWebpageTitleMaxLength(), getWebpageTitleMaxSize());
        // 限制描述
        mShareLimitProcessor.handleWebpageDesc(shareInfo, getWebpageDescMaxLength(), getWebpageDescMaxSize());

        // 压缩缩略图
        Bitmap thumbBmp = shareInfo.thumbBitmap;
        // Title and description are limited by direct calls before this point, so they are already
        // final when the asynchronous thumbnail step runs; its output replaces thumbBitmap, and a
        // thumbnail failure fails the whole share instead of dropping the thumbnail.
        if (thumbBmp != null) {
            mShareLimitProcessor.handleWebpageThumb(thumbBmp, getWebpageThumbMaxWh(), getWebpageThumbMaxSize(),
                    true, new IShareLimitProcessor.IShareLimitProcessListener<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap outputObj) {
                            shareInfo.thumbBitmap = outputObj;
                            shareWebpage(context, shareInfo);
                        }

                        @Override
                        public void onFailure(Exception e) {
                            notifyShareFailure(e);
                        }
                    });
        } else {
            shareWebpage(context, shareInfo);
        }
    }

    /**
     * 是否支持网页缩略图Url参数
     * @return true：支持，false：不支持
     */
    public boolean isSupportShareWebpageThumbUrl() { return false; }

    /**
     * 获取网页分享描述最大长度
     * @return 最大长度
     */
    public int getWebpageDescMaxLength() { return 0; }

    /**
     * 获取网页分享描述最大占用空间
     * @return 最大占用空间大小(单位：字节)
     */
    public int getWebpageDescMaxSize() { return 0; }

    /**
     * 获取网页分享标题最大长度
     * @return 最大长度
     */
    public int getWebpageTitleMaxLength() { return 0; }

    /**
     * 获取网页分享标题最大占用空间
     * @return 最大占用空间大小(单位：字节)
     */
    public int getWebpageTitleMaxSize() { return 0; }

    /**
     * 获取网页分享缩略图最大宽高
     * @return 最大宽高值
     */
    public int getWebpageThumbMaxWh() { return 400; }

    /**
     * 获取网页分享缩略图占用空间最大大小
     * @return 最大占用空间大小(单位：字节)
     */
    public int getWebpageThumbMaxSize() { return 0; }

    /**
     * 分享网页
     * @param context 上下文
     * @param shareInfo WebpageShareInfo
     */
    public abstract void shareWebpage(Context context, WebpageShareInfo shareInfo);

    //-----------------------------------------------------------------------------------------
    // endregion ======================== 分享网页相关 ========================
    //-----------------------------------------------------------------------------------------

    //-----------------------------------------------------------------------------------------
    // region ======================== 静态内部类 ========================
    //-----------------------------------------------------------------------------------------

    /**
     * 保存Bitmap到文件监听
     */
    public interface ISaveBitmapToFileListener {
        /**
         * Called once per save: onSuccess with the written file, or onFailure with the cause.
         */
        void onSuccess(File file);
        void onFailure(Exception e);
    }

    // 供回调中调用的静态访问方法
    public static String pluginKeyOf(BaseSharePlugin object) {
        // These static helpers forward to the instance methods; the anonymous callbacks above
        // reach shareLocalImageFile, shareWebpageLimited and shareWebpageThumbnail through them
        // with BaseSharePlugin.this.
        return object.getPluginKey();
    }
    public static void dispatchShareOf(BaseSharePlugin object, Context context, BaseShareInfo shareInfo) {
        object.dispatchShare(context, shareInfo);
    }
    public static void shareLocalImageOf(BaseSharePlugin object, Context context, ImageShareInfo shareInfo) {
        object.shareLocalImageFile(context, shareInfo);
    }
    public static void shareWebpageLimitedOf(BaseSharePlugin object, Context context, WebpageShareInfo shareInfo) {
        object.shareWebpageLimited(context, shareInfo);
    }
    public static void shareWebpageThumbnailOf(BaseSharePlugin object, Context context, WebpageShareInfo shareInfo) {
        object.shareWebpageThumbnail(context, shareInfo);
    }
    public static void notifySaveFailureOf(BaseSharePlugin object, ISaveBitmapToFileListener listener, Exception e) {
        object.notifySaveFailure(listener, e);
    }

    // endregion ======================== 静态内部类 ========================
    //-----------------------------------------------------------------------------------------

}
