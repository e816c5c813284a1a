/*
 * Saves a shared poster image and uploads it, then reports share parameters. uploadPosterByUri
 * copies the content behind a URI into a timestamped cache file and passes the path to
 * uploadPoster. uploadPoster checks the feature switch, the state, the path and the network,
 * logging a reason to PosterTracker at each early exit. A successful upload's response is merged
 * with the poster state by buildShareParams and sent to PosterMonitor as an
 * "interaction"/"share_poster" event.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.poster.util.PosterPhotoHelper;
import com.calteno.oss.db.UploadInfo;
import com.calteno.oss.upload.RxUpload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PosterUploadHelper {

    /**
     * 是否 开启功能
     */
    public static boolean isSharePosterEnabled() {
        // Reads the share_config / enable_upload_share_poster dictionary switch, passing
        // Boolean.TRUE as the default value.
        return AguaManagerImpl.getInstance().getDictValue("share_config", "enable_upload_share_poster", Boolean.TRUE);
    }

    @NonNull
    public static Map<String, String> buildShareParams(@Nullable PosterViewState state, @Nullable UploadInfo uploadInfo) {
        // Always returns a non-null map, even when both arguments are null. Extras go in first, so
        // a "qrcode_url" or "poster_url" key in the extras is overwritten by the values set below.
        Map<String, String> map = new HashMap<>();
        if (state != null) {
            if (state.extras != null) {
                map.putAll(state.extras);
            }
            if (state.helper != null) {
                map.put("qrcode_url", state.helper.posterDesc);
            }
        }

        if (uploadInfo != null) {
            try {
                JSONObject obj = new JSONObject(uploadInfo.returnBody);
                // If "data" is missing or not an object, data is null and the next line throws.
                // The catch reports it, and the map is returned without poster_url.
                JSONObject data = obj.optJSONObject("data");
                map.put("poster_url", data.optString("preview_url"));
            } catch (Exception e) {
                AssertUtil.reportFatal(e);
            }
        }
        return map;
    }

    @Nullable
    public static String savePosterImage(@Nullable Uri uri) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        File dirFile = null;
        Exception ex = null;
        try {
            inputStream = AppContextHolder3.getContext().getContentResolver().openInputStream(uri);
            String savePath = PosterPhotoHelper.getPosterCacheDir();
            String dirPath = savePath;
            FileUtils6.mkdirs(dirPath);
            String fileExt = ImageFormat.getFileExtension(UriUtils.getFilePath(uri));
            // An empty extension falls back to ".jpg". Otherwise a dot is prefixed, so "png" gives
            // a file named like share_poster_<millis>.png in the poster cache dir.
            boolean isJpg = TextUtils.isEmpty(fileExt);
            String dotFileExt = isJpg ? ".jpg" : "." + fileExt;
            String imageName = "share_poster_" + System.currentTimeMillis() + dotFileExt;
            dirFile = new File(dirPath, imageName);
            outputStream = new FileOutputStream(dirFile);
            FileUtils6.copy(inputStream, outputStream);
        } catch (Exception e) {
            ex = e;
            AssertUtil.reportFatal(ex);
            TrackerLogger2.error("poster", "PosterUploadHelper").message("[getImageCachePath failed]" + Log.getStackTraceString(ex)).commit();
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
        }
        // If copying failed the partial file is removed and null is returned
        if (ex != null && dirFile != null) {
            dirFile.delete();
        }
        // A path is returned only when the file was created and the copy finished without an
        // exception.
        return dirFile != null && ex == null ? dirFile.getAbsolutePath() : null;
    }


    /** 上传 Uri 指向的海报 */
    public static void uploadPosterByUri(@Nullable PosterViewState state, @Nullable Uri uri) {
        if (!isSharePosterEnabled()) {
            PosterTracker.logPosterEvent("PosterUploadHelper[功能不可用,原因:Agua未开启]");
            return;
        }
        // A failed save yields null, which uploadPoster rejects as an empty image path after
        // repeating the feature check.
        String imagePath = savePosterImage(uri);
        uploadPoster(state, imagePath);
    }

    /** 上传本地路径的海报 */
    public static void uploadPoster(@Nullable PosterViewState state, @Nullable String imagePath) {
        if (!isSharePosterEnabled()) {
            PosterTracker.logPosterEvent("PosterUploadHelper[功能不可用,原因:Agua未开启]");
            return;
        }
        if (state == null) {
            PosterTracker.logPosterClick("-1", "PosterUploadHelper[海报分享数据为空]");
            return;
        }
        if (TextUtils.isEmpty(imagePath)) {
            PosterTracker.logPosterClick("-1", "PosterUploadHelper[图片地址为空]");
            return;
        }

        if (!NetworkStatus.isNetworkConnected()) {
            PosterTracker.logPosterClick("-1", "PosterUploadHelper[无网络连接]");
            return;
        }
        // Only "success" and "failure" states are handled. Any other state value passes through
        // silently, and stream errors are logged with their stack trace.
        new RxUpload<UploadInfo>("share_poster", "1023", imagePath, 2).setCallback(new UploadInfo.UploadInfoCallback(new UploadInfo())).
                startUpload().
                subscribe(uploadInfo -> {
                    if ("success".equals(uploadInfo.state)) {
                        PosterTracker.logPosterEvent("PosterUploadHelper[上传成功]");
                        Map<String, String> map = buildShareParams(state, uploadInfo);
                        PosterMonitor.monitorEvent("interaction", "share_poster", map);
                    } else if ("failure".equals(uploadInfo.state)) {
                        PosterTracker.logPosterClick("-1", "PosterUploadHelper[上传失败]" + uploadInfo.errorMsg);
                    }
                }, ex -> {
                    PosterTracker.logPosterClick("-1", "PosterUploadHelper[上传失败]" + Log.getStackTraceString(ex));
                });

    }

}
