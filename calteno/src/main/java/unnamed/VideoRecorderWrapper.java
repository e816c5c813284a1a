/*
 * Wraps one IVideoRecorder and exposes its preview, recording, part-editing, camera and capture
 * operations under this class's own method names. Every method except getRecordInfo forwards to
 * the recorder only when it is non-null. With no recorder, each such call becomes a no-op or
 * returns 0. The only state of its own is the last RecordInfo passed to setRecordInfo, kept so
 * callers can read the recording parameters back without asking the recorder. The wrapper enforces
 * no call order of its own.
 */
package unnamed;

import android.view.SurfaceView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.ocean_record.bean.RecordInfo;
import com.calteno.ocean_record.callback.RecordCallback;
import com.calteno.ocean_record.core.implement.IVideoRecorder;

/**
 * 用来持有视频录制实例
 */
public class VideoRecorderWrapper {
    /**
     * Hook checked at the top of each method; primitive arguments are boxed into the Object[] it
     * receives.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Public and possibly null. The null checks below are the only guard, so replacing or clearing
     * it at runtime changes where, or whether, later calls go.
     */
    public IVideoRecorder recorder;
    public RecordInfo recordInfo; //记录录制的参数

    public VideoRecorderWrapper(IVideoRecorder recorder) {
        this.recorder = recorder;
    }

    public void applyBeauty(int level) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3334")) {
            ipChange.ipc$dispatch("3334", new Object[]{this, Integer.valueOf(level)});
            return;
        }
        if (recorder != null) {
            recorder.applyBeauty(level);
        }
    }

    public void combine() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3616")) {
            ipChange.ipc$dispatch("3616", new Object[]{this});
            return;
        }
        if (recorder != null) {
            recorder.combine();
        }
    }

    /**
     * Maps to the recorder's deleteAllPart, with the singular name.
     */
    public void deleteAllParts() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3684")) {
            ipChange.ipc$dispatch("3684", new Object[]{this});
            return;
        }
        if (recorder != null) {
            recorder.deleteAllPart();
        }
    }

    public int deleteLastPart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3689")) {
            return ((Integer)ipChange.ipc$dispatch("3689", new Object[]{this})).intValue();
        }
        // Returns whatever int the recorder reports; with no recorder it returns 0 without
        // touching any state.
        if (recorder != null) {
            return recorder.deleteLastPart();
        }
        return 0;
    }

    public void destroyRecorder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3702")) {
            ipChange.ipc$dispatch("3702", new Object[]{this});
            return;
        }
        // The recorder reference is not cleared here, so calls made after destroyRecorder still
        // reach the same recorder object.
        if (recorder != null) {
            recorder.destroy();
        }
    }

    public long getRecordDuration() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3711")) {
            return ((Long)ipChange.ipc$dispatch("3711", new Object[]{this})).longValue();
        }
        // The duration is read from the recorder on each call; it is 0 when none is held.
        if (recorder != null) {
            return recorder.getRecordDuration();
        }
        return 0;
    }

    public RecordInfo getRecordInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3747")) {
            return (RecordInfo)ipChange.ipc$dispatch("3747", new Object[]{this});
        }
        // Returns the value last stored by setRecordInfo, or null if none was stored. It does not
        // query the recorder and needs no null check.
        return recordInfo;
    }

    public void initRecorder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3981")) {
            ipChange.ipc$dispatch("3981", new Object[]{this});
            return;
        }
        if (recorder != null) {
            recorder.init();
        }
    }

    public void setDisplayView(SurfaceView v) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4166")) {
            ipChange.ipc$dispatch("4166", new Object[]{this, v});
            return;
        }
        if (recorder != null) {
            recorder.setDisplayView(v);
        }
    }

    /**
     * Coordinates pass straight through with no range check or conversion.
     */
    public void setFocusPoint(float x, float y) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4337")) {
            ipChange.ipc$dispatch("4337", new Object[]{this, Float.valueOf(x), Float.valueOf(y)});
            return;
        }
        if (recorder != null) {
            recorder.setFocusPoint(x, y);
        }
    }

    public void setRecordCallback(RecordCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4490")) {
            ipChange.ipc$dispatch("4490", new Object[]{this, callback});
            return;
        }
        if (recorder != null) {
            recorder.setRecordCallback(callback);
        }
    }

    public void setRecordInfo(RecordInfo recordInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4514")) {
            ipChange.ipc$dispatch("4514", new Object[]{this, recordInfo});
            return;
        }
        // The stored copy is updated only when a recorder exists. With a null recorder the call is
        // dropped entirely, and getRecordInfo keeps returning the earlier value.
        if (recorder != null) {
            // Stored before forwarding, so getRecordInfo already returns the new value even if the
            // recorder's setRecordInfo throws.
            this.recordInfo = recordInfo;
            recorder.setRecordInfo(recordInfo);
        }
    }

    public void startRecording() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4604")) {
            ipChange.ipc$dispatch("4604", new Object[]{this});
            return;
        }
        // Maps to the recorder's start; preview is started separately through startPreview.
        if (recorder != null) {
            recorder.start();
        }
    }

    public void startPreview() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4755")) {
            ipChange.ipc$dispatch("4755", new Object[]{this});
            return;
        }
        if (recorder != null) {
            recorder.startPreview();
        }
    }

    public void stopRecording() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4790")) {
            ipChange.ipc$dispatch("4790", new Object[]{this});
            return;
        }
        if (recorder != null) {
            recorder.stop();
        }
    }

    public void stopPreview() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4827")) {
            ipChange.ipc$dispatch("4827", new Object[]{this});
            return;
        }
        if (recorder != null) {
            recorder.stopPreview();
        }
    }

    public void switchCamera() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4880")) {
            ipChange.ipc$dispatch("4880", new Object[]{this});
            return;
        }
        if (recorder != null) {
            recorder.switchCamera();
        }
    }

    /**
     * flashMode is passed through unchanged; its meaning is defined by the recorder.
     */
    public void switchLight(int flashMode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4979")) {
            ipChange.ipc$dispatch("4979", new Object[]{this, Integer.valueOf(flashMode)});
            return;
        }
        if (recorder != null) {
            recorder.switchLight(flashMode);
        }
    }

    /**
     * Both arguments go to the recorder untouched; no path or ratio validation happens here.
     */
    public void takePicture(String picturePath, float ratio) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5029")) {
            ipChange.ipc$dispatch("5029", new Object[]{this, picturePath, Float.valueOf(ratio)});
            return;
        }
        if (recorder != null) {
            recorder.takePicture(picturePath, ratio);
        }
    }
}
