/*
 * Process-wide holder that creates video recorders through a VideoRecorderFactory set up once with
 * one fixed implementation plan. getRecorder returns the stored recorder when one is set, and
 * otherwise wraps a newly created one.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.ocean_record.core.schedule.ImplementPlan;

public class VideoRecorderManager {
    private static transient IpChange $ipChange;
    /**
     * Created eagerly when the class is initialised, so getInstance always returns this same
     * object.
     */
    public static final VideoRecorderManager INSTANCE = new VideoRecorderManager();
    public VideoRecorderWrapper recorder;
    public VideoRecorderFactory scheduler;

    private VideoRecorderManager() {
        VideoRecorderFactory videoRecorderFactory = new VideoRecorderFactory();
        this.scheduler = videoRecorderFactory;
        // The plan is set in the constructor, before any recorder is created, so every recorder
        // from this manager uses ImplementPlan.ALIYUN_SDK.
        videoRecorderFactory.setImplementPlan(ImplementPlan.ALIYUN_SDK);
    }

    public static VideoRecorderManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2206")) {
            return (VideoRecorderManager) ipChange.ipc$dispatch("2206", new Object[0]);
        }
        return INSTANCE;
    }

    public VideoRecorderWrapper getRecorder(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2072")) {
            return (VideoRecorderWrapper) ipChange.ipc$dispatch("2072", new Object[]{this, context});
        }
        // getRecorder does not assign this field, so while it is null, each call builds and
        // returns a separate new wrapper.
        VideoRecorderWrapper videoRecorderWrapper = this.recorder;
        if (videoRecorderWrapper != null) {
            return videoRecorderWrapper;
        }
        // The context is used only on this path, where the factory creates the recorder.
        return new VideoRecorderWrapper(this.scheduler.createRecorder(context));
    }
}
