/*
 * Helpers that compare the display's width/height ratio with the entries in aspectRatios, using
 * getSafeScale from remote config as the tolerance. isNearStandardRatio reports whether any entry
 * is within tolerance, and getRatioIndex names the closest one. copyVideoFile maps a RatioType to
 * an asset video and its expected md5. It copies the video into getVideoDirectory when the file is
 * missing or its md5 differs, logs every outcome through TrackerLogger2, and sends copy attempts
 * and failed deletes to reportCopyResult.
 */
package com.calteno.open.president.util;

import androidx.annotation.NonNull;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.util.DiskUtil;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import unnamed.AguaManagerImpl;
import unnamed.Md5Util;
import unnamed.TrackerLogger2;
import unnamed.DisplayUtils3;
import unnamed.AppContextHolder3;
import unnamed.StringUtils5;
import unnamed.MonitorTargetFactory;
import unnamed.FileUtils6;

@SuppressWarnings("WeakerAccess")
public class PresidentVideoUtils {
    public static boolean isNearStandardRatio() {
        double safeScale = getSafeScale();
        int height = DisplayUtils3.getResourcesHeight();
        int width = DisplayUtils3.getResourcesWidth();
        // A zero dimension leaves the ratio undefined, so the method returns false before
        // dividing.
        if (height == 0 || width == 0) {
            return false;
        }
        float current = (float) width / (float) height;
        float delta = Float.MAX_VALUE;
        // Starts at Float.MAX_VALUE so the first entry always replaces it. For example, 1080x1920
        // gives 0.5625, a minDelta of 0, and true.
        float minDelta = delta;

        for (Float ratio : aspectRatios) {
            float subRatio = Math.abs(ratio - current);
            if (subRatio < minDelta) {
                minDelta = subRatio;
            }
        }
        // True when the closest distance is at most safeScale, equality included.
        return !(minDelta > safeScale);
    }

    public static void copyVideoFile(@RatioType int ratioType) {
        String filename;
        String targetMd5;
        // Any type other than RATIO_3_4 and RATIO_9_16, including RATIO_INVALID, falls through to
        // the 9_19 file.
        if (ratioType == RatioType.RATIO_3_4) {
            filename = "president_video_3_4.mp4";
            targetMd5 = "fe30c0f7632e42965abd179d7984b027";
        } else if (RatioType.RATIO_9_16 == ratioType) {
            filename = "president_video_9_16.mp4";
            targetMd5 = "b8761928016810c1da589a13795275ef";
        } else {
            filename = "president_video_9_19.mp4";
            targetMd5 = "0785b4c820b128571a72b339029f07cb";
        }
        String assetPath = "president/videos/" + filename;
        File videoFile = new File(getVideoDirectory(), filename);
        String logMsg;
        if (FileUtils6.exists(videoFile.getPath())) {
            // An existing file is only kept when its md5 matches the bundled video
            final String md5 = Md5Util.md5File(videoFile);
            // A mismatched file must be deleted before copying. If the delete fails, no copy is
            // tried and a failure is reported.
            if (!StringUtils5.isEqual(md5, targetMd5)) {
                if (FileUtils6.delete(videoFile)) {
                    boolean result = FileUtils6.copyAssetFile(assetPath, videoFile.getPath());
                    logMsg =
                            "target video file is exist bug md5 is not equals, delete file success, do copy, " + "result" + result;
                    if (!result) {
                        logMsg += " , isDiskFull: " + DiskUtil.isDiskFull();
                    }
                    logMsg += " ,target video file path: " + videoFile.getPath();
                    reportCopyResult(result, logMsg);
                } else {
                    logMsg =
                            "target video file is exist bug md5 is not equals, delete file failure, video file " +
                                    "path: " + videoFile.getPath();
                    reportCopyResult(false, logMsg);
                }
            } else {
                // A matching file is only logged; reportCopyResult is not called on this path.
                logMsg = "target video file is exist, do not copy, video file path: " + videoFile.getPath();
            }
        } else {
            boolean result = FileUtils6.copyAssetFile(assetPath, videoFile.getPath());
            logMsg = "target video file not exist, do copy, result: " + result;
            if (!result) {
                logMsg += " , isDiskFull: " + DiskUtil.isDiskFull();
            }
            logMsg += " ,target video file path: " + videoFile.getPath();
            reportCopyResult(result, logMsg);
        }
        // Every branch sets logMsg, so each call writes exactly one tracker entry.
        TrackerLogger2.info("president", "welcome")
                .action("copy_video_file")
                .message(logMsg)
                .commit();
    }

    @RatioType
    public static int getRatioIndex(double safeScale) {
        float subRatio;
        float minRatio = 0.47368422f;
        float minSubRatio = Float.MAX_VALUE;
        int h = DisplayUtils3.getResourcesHeight();
        int w = DisplayUtils3.getResourcesWidth();
        // With a non-positive dimension the loop is skipped, minSubRatio stays Float.MAX_VALUE,
        // and RATIO_INVALID is returned below.
        if (h > 0 && w > 0) {
            float f1 = (float) w / (float) h;
            for (Float ratio : aspectRatios) {
                subRatio = Math.abs(ratio - f1);
                // Strict less-than keeps the earlier list entry on ties.
                if (subRatio < minSubRatio) {
                    minSubRatio = subRatio;
                    minRatio = ratio;
                }
            }
        }
        if (minSubRatio > safeScale) {
            return RatioType.RATIO_INVALID;
        }
        // Exact comparison holds because minRatio is always a value from the list. For example,
        // 1080x1440 gives 0.75 and RATIO_3_4, while 0.47368422f ends at RATIO_9_19.
        if (Float.compare(minRatio, 0.75f) == 0) {
            return RatioType.RATIO_3_4;
        }
        if (Float.compare(minRatio, 0.5625f) == 0) {
            return RatioType.RATIO_9_16;
        }
        return RatioType.RATIO_9_19;
    }

    @NonNull
    public static File getVideoDirectory() {
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        File directory = AppContextHolder3.getAppContext().getExternalFilesDir("");
        if (directory == null) {
            directory = AppContextHolder3.getAppContext().getFilesDir();
        }
        return new File(directory, "president_videos");
    }

    /*
     * Supported video aspect ratios (width / height)
     */
    public static final List<Float> aspectRatios = new ArrayList<Float>() {
        {
            add(0.47368422f);
            add(0.5625f);
            add(0.75f);
        }
    };

    /**
     * Kept only in source; it marks which int constants a value may hold, with no runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RatioType {
        int RATIO_INVALID = -1;
        int RATIO_3_4 = 0;
        int RATIO_9_16 = 1;
        int RATIO_9_19 = 2;
    }

    public static double getSafeScale() {
        double safeScale = AguaManagerImpl.getInstance().getDictValue(
                "cxl_config_v2",
                "video_safe_scale_minus",
                0.44999998807907104
        ).doubleValue();
        // Values below 0.01 are raised to 0.01, so a zero or negative config still leaves a small
        // tolerance.
        return safeScale < 0.01d ? 0.01d : safeScale;
    }

    public static void reportCopyResult(boolean result, String msg) {
        // Uses the same president/welcome scope and copy_video_file type as the tracker log in
        // copyVideoFile.
        MonitorTarget target = MonitorTargetFactory.create("president", "welcome")
                .put("biz_type", "copy_video_file")
                .put("result", String.valueOf(result))
                .put("msg", msg)
                .build();
        Seer.getMonitorTracker().monitor(target);
    }
}
