/*
 * Reports the outcome of a file upload to the monitoring tracker. reportUploadResult starts an Rx
 * chain that builds a string dimension map on a new thread, then sends it on the main thread. That
 * map holds business type, upload type, file size and a result flag, plus the error code on
 * failure. Videos add width, height, bitrate and duration, and images add width and height. Width
 * and height are swapped for quarter-turn rotations. The single instance lives in a holder class
 * that the JVM initialises on first use.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.oss.OssRequestFileInfo;
import com.calteno.open.seer.adapter.Seer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class UploadReporter {
    private static transient IpChange $ipChange;

    @NonNull
    public static UploadReporter getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11641")) {
            return (UploadReporter) ipChange.ipc$dispatch("11641", new Object[0]);
        }
        // Holder's static field is set when Holder is first loaded, so the instance is created
        // lazily and only once.
        return Holder.getInstance();
    }

    public static class Holder {
        public static final UploadReporter INSTANCE = new UploadReporter();

        private Holder() {
        }

        public static UploadReporter getInstance() {
            return INSTANCE;
        }
    }

    private UploadReporter() {
    }

    /**
     * Returns an empty map when the upload path is empty, so no file is touched. Otherwise
     * uploadType 1 adds video metadata, 2 adds image size, and any other type only the common
     * keys. errorCode is added only when success is false, and uploadResult is "1" or "0".
     */
    private Map buildReportParams(OssRequestFileInfo fileInfo, boolean success, String errorCode, OssRequestFileInfo result) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11647")) {
            return (Map) ipChange.ipc$dispatch("11647", new Object[]{this, fileInfo, Boolean.valueOf(success), errorCode, result});
        } else if (StringUtils5.isEmpty(fileInfo.uploadPath)) {
            return new HashMap(1);
        } else {
            Map<String, String> maps = new HashMap<>(10);
            maps.put("businessType", fileInfo.businessTypeName);
            maps.put("uploadType", String.valueOf(fileInfo.uploadType));
            maps.put("totalSizeByte", String.valueOf(FileUtils6.getFileSize(fileInfo.uploadPath)));
            if (fileInfo.uploadType == 1) {
                fillVideoInfo(maps, fileInfo.uploadPath);
            } else if (fileInfo.uploadType == 2) {
                fillImageSize(maps, fileInfo.uploadPath);
            }
            if (!success) {
                maps.put("errorCode", errorCode);
            }
            maps.put("uploadResult", success ? "1" : "0");
            return maps;
        }
    }

    /**
     * The upload's costTime, converted to double, is the only measure; it goes out under biz id
     * mobileProduce and alarm type upload, with params as the dimensions.
     */
    private void reportCost(OssRequestFileInfo fileInfo, Map params) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11783")) {
            ipChange.ipc$dispatch("11783", new Object[]{this, fileInfo, params});
            return;
        }
        Map<String, Double> costParams = new HashMap<>(3);
        costParams.put("totalTimeMs", Double.valueOf((double) fileInfo.costTime));
        sendMonitor("mobileProduce", "upload", params, costParams);
    }

    /**
     * Decodes only the image bounds, because inJustDecodeBounds reads no pixels, then corrects
     * them by the EXIF orientation. An empty path adds no keys.
     */
    public void fillImageSize(@NonNull Map<String, String> params, String path) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11438")) {
            ipChange.ipc$dispatch("11438", new Object[]{this, params, path});
        } else if (!StringUtils5.isEmpty(path)) {
            int[] sizes = new int[2];
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int width = options.outWidth;
            int height = options.outHeight;
            // Stays 0 when EXIF reading throws or the orientation is not a quarter turn, so the
            // decoded bounds are stored unchanged.
            int degree = 0;
            try {
                int orientation = new ExifInterface(path).getAttributeInt("Orientation", 1);
                // EXIF orientation codes, not degrees; only quarter turns swap width and height
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_TRANSPOSE) {
                    degree = 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270 || orientation == ExifInterface.ORIENTATION_TRANSVERSE) {
                    degree = 270;
                }
            } catch (IOException e) {
            }
            // For example, a 4000x3000 image with a quarter-turn orientation is stored as width
            // 3000 and height 4000.
            computeSize(sizes, degree, width, height);
            params.put("mediaWidth", String.valueOf(sizes[0]));
            params.put("mediaHeight", String.valueOf(sizes[1]));
        }
    }

    /**
     * Every metadata value is parsed before any key is written. If any value is missing or not
     * numeric, parseInt throws, the catch swallows it, and none of the four keys is added.
     */
    public final void fillVideoInfo(@NonNull Map<String, String> params, String path) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11476")) {
            ipChange.ipc$dispatch("11476", new Object[]{this, params, path});
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int[] size = new int[2];
        try {
            retriever.setDataSource(path);
            int width = Integer.parseInt(retriever.extractMetadata(18));
            int height = Integer.parseInt(retriever.extractMetadata(19));
            int duration = Integer.parseInt(retriever.extractMetadata(9));
            int degree = Integer.parseInt(retriever.extractMetadata(24));
            // Parsed as an int and then widened, so a bitrate above the int range throws and skips
            // all video keys.
            long bitRate = (long) Integer.parseInt(retriever.extractMetadata(20));
            // computeSize swaps the dimensions only when the rotation is exactly 90 or 270.
            computeSize(size, degree, width, height);
            params.put("videoBitRate", String.valueOf(bitRate));
            params.put("mediaWidth", String.valueOf(size[0]));
            params.put("mediaHeight", String.valueOf(size[1]));
            params.put("videoDurMs", String.valueOf(duration));
        } catch (Exception e) {
        } finally {
            // Runs whether or not reading succeeded, so the retriever is released on every path;
            // an IOException from release is ignored.
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Writes the displayed width to sizes[0] and the displayed height to sizes[1], so sizes needs
     * at least two slots. For example, degree 90, width 1920 and height 1080 give [1080, 1920].
     * 180 or any other value keeps the order.
     */
    public final void computeSize(@NonNull @Size(2) int[] sizes, int degree, int width, int height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11493")) {
            ipChange.ipc$dispatch("11493", new Object[]{this, sizes, Integer.valueOf(degree), Integer.valueOf(width), Integer.valueOf(height)});
        } else if (degree == 90 || degree == 270) {
            sizes[0] = height;
            sizes[1] = width;
        } else {
            sizes[0] = width;
            sizes[1] = height;
        }
    }

    /**
     * Returns at once. Building the map runs on a new thread because it reads the file, and
     * reporting then runs on the Android main thread. just emits fileInfo itself, so info and
     * fileInfo are the same object. subscribe gets no error consumer, so an exception in either
     * step goes to RxJava's global error handler.
     */
    public final void reportUpload(@NonNull final OssRequestFileInfo fileInfo, final boolean success, final String errorCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11509")) {
            ipChange.ipc$dispatch("11509", new Object[]{this, fileInfo, Boolean.valueOf(success), errorCode});
            return;
        }
        Observable.just(fileInfo).observeOn(RxSchedulers.getNewThread())
                .map(info -> buildReportParams(fileInfo, success, errorCode, info))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(params -> reportCost(fileInfo, params));
    }

    public final void sendMonitor(String bizId, String alarmType, Map<String, String> params, Map<String, Double> points) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11787")) {
            ipChange.ipc$dispatch("11787", new Object[]{this, bizId, alarmType, params, points});
            return;
        }
        // Points become numeric measures and params become string dimensions on one target, built
        // from the biz id and alarm type.
        Seer.getMonitorTracker().monitor(MonitorTargetFactory.create(bizId, alarmType).addMeasures(points).addDimensions(params).build());
    }

    public void reportUploadResult(@NonNull OssRequestFileInfo fileInfo, boolean success, String errorCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11850")) {
            ipChange.ipc$dispatch("11850", new Object[]{this, fileInfo, Boolean.valueOf(success), errorCode});
            return;
        }
        // Delegates directly, so this call is asynchronous as well.
        reportUpload(fileInfo, success, errorCode);
    }
}
