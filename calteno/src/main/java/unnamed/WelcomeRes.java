/*
 * Describes the intro video for one screen aspect ratio: width and height parts, a video path
 * inside PresidentVideoUtils.getVideoDirectory, a first-frame drawable, an optional image path and
 * a time window. Three shared instances cover 3:4, 9:16 and 9:19. getCurrent maps the device scale
 * through fromRatio and ofIndex to one of them, and isValid checks that its files exist on disk.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.president.util.PresidentVideoUtils;

import java.io.File;

/**
 * Description: 宣传片素材描述
 */
public class WelcomeRes {
    private static transient IpChange $ipChange;
    /**
     * These are built during class initialization, so the first use of WelcomeRes already calls
     * PresidentVideoUtils.getVideoDirectory three times.
     */
    public static final WelcomeRes RATIO_3_4 = new WelcomeRes(0);
    public static final WelcomeRes RATIO_9_16 = new WelcomeRes(1);
    public static final WelcomeRes RATIO_9_19 = new WelcomeRes(2);
    @DrawableRes
    public int firstFrameRes;

    public int h;
    public String imagePath;
    public String label;
    public long startTime;
    public long expireTime;
    public String videoPath;

    public int w;

    /**
     * Leaves w and h at 0, so getRatioKey gives "0_0", and videoPath stays null until it is
     * assigned.
     */
    public WelcomeRes() {
    }

    @Nullable
    public static WelcomeRes getCurrent() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "33938") ? (WelcomeRes) ipChange.ipc$dispatch("33938", new Object[0]) : fromRatio(PresidentVideoUtils.getSafeScale());
    }

    @Nullable
    public static WelcomeRes fromRatio(double d) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33945")) {
            return (WelcomeRes) ipChange.ipc$dispatch("33945", new Object[]{Double.valueOf(d)});
        }
        int ratioIndex = PresidentVideoUtils.getRatioIndex(d);
        // A ratio index of -1 yields null rather than a default, so callers of getCurrent must
        // handle null.
        if (ratioIndex != -1) {
            return ofIndex(ratioIndex);
        }
        return null;
    }

    public static WelcomeRes ofIndex(int i) {
        IpChange ipChange = $ipChange;
        // Index 0 gives 3:4 and 1 gives 9:16; every other value, such as 5 or -1, falls back to
        // 9:19.
        return AndroidInstantRuntime.support(ipChange, "33954") ? (WelcomeRes) ipChange.ipc$dispatch("33954", new Object[]{Integer.valueOf(i)}) : i != 0 ? i != 1 ? RATIO_9_19 : RATIO_9_16 : RATIO_3_4;
    }

    public boolean isValid() {
        IpChange ipChange = $ipChange;
        // Requires both paths to be non-empty and both files to exist. The index constructor sets
        // only videoPath, so the shared instances stay invalid until imagePath is assigned and
        // both files are present.
        return AndroidInstantRuntime.support(ipChange, "33963") ? ((Boolean) ipChange.ipc$dispatch("33963", new Object[]{this})).booleanValue() : !TextUtils.isEmpty(this.videoPath) && new File(this.videoPath).exists() && !TextUtils.isEmpty(this.imagePath) && new File(this.imagePath).exists();
    }

    public String getRatioKey() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "33972") ? (String) ipChange.ipc$dispatch("33972", new Object[]{this}) : this.w + "_" + this.h;
    }

    @NonNull
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33978")) {
            return (String) ipChange.ipc$dispatch("33978", new Object[]{this});
        }
        StringBuilder sb = new StringBuilder();
        sb.append("WelcomeRes{");
        sb.append(getRatioKey());
        sb.append(",");
        // With no image path, only the ratio and the "harcode_res" marker are printed, for example
        // WelcomeRes{3_4,harcode_res}.
        if (TextUtils.isEmpty(this.imagePath)) {
            sb.append("harcode_res");
        } else {
            sb.append("img:");
            sb.append(this.imagePath);
            sb.append(",");
            sb.append("video:");
            sb.append(this.videoPath);
            sb.append(",");
            sb.append("expired:");
            sb.append(this.expireTime);
        }
        sb.append("}");
        return sb.toString();
    }

    public WelcomeRes(int i) {
        File videoDirectory = PresidentVideoUtils.getVideoDirectory();
        File file;
        // The branches mirror ofIndex: 0 is 3:4, 1 is 9:16, and any other value becomes 9:19, each
        // with its matching file name and first-frame drawable.
        if (i != 0) {
            if (i != 1) {
                this.w = 9;
                this.h = 19;
                file = new File(videoDirectory, "president_video_9_19.mp4");
                this.firstFrameRes = DrawableIds2.president_first_frame_9_19;
            } else {
                this.w = 9;
                this.h = 16;
                file = new File(videoDirectory, "president_video_9_16.mp4");
                this.firstFrameRes = DrawableIds2.president_first_frame_9_16;
            }
        } else {
            this.w = 3;
            this.h = 4;
            file = new File(videoDirectory, "president_video_3_4.mp4");
            this.firstFrameRes = DrawableIds2.president_first_frame_3_4;
        }
        // Stores the absolute path even when the file does not exist yet; existence is checked
        // only by isValid.
        this.videoPath = file.getAbsolutePath();
    }
}
