/*
 * Implements IVideoRecorder with empty bodies: each method only offers its call to the $ipChange
 * dispatcher under its own key, and when the dispatcher does not take it the call returns with no
 * effect. The two methods that return values, deleteLastPart and getRecordDuration, give 0 in that
 * case. No camera, preview or file work is done, and no state is kept between calls.
 */
package unnamed;

import android.view.SurfaceView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.ocean_record.bean.Filter;
import com.calteno.ocean_record.bean.Paster;
import com.calteno.ocean_record.bean.RecordFocusMode;
import com.calteno.ocean_record.bean.RecordInfo;
import com.calteno.ocean_record.callback.RecordCallback;
import com.calteno.ocean_record.core.implement.IVideoRecorder;

/**
 * 空实现的录制器，各方法不做任何处理
 */
public class VideoRecorderImpl implements IVideoRecorder {
    /**
     * Nothing in this class assigns the dispatcher; while it is null or declines a key, each
     * method below ends without doing anything.
     */
    private static transient IpChange $ipChange;

    @Override
    public void applyBeauty(int beauty) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13411")) {
            // The primitive beauty value is boxed as an Integer because the dispatcher takes an
            // Object array.
            ipChange.ipc$dispatch("13411", new Object[]{this, new Integer(beauty)});
        }
    }

    @Override
    public void applyFilter(Filter filter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13416")) {
            // The filter is only handed to the dispatcher and is never stored or checked, so null
            // is accepted as well.
            ipChange.ipc$dispatch("13416", new Object[]{this, filter});
        }
    }

    @Override
    public void applyPaster(Paster paster) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13419")) {
            ipChange.ipc$dispatch("13419", new Object[]{this, paster});
        }
    }

    @Override
    public void combine() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13425")) {
            // No output is produced and no callback fires, since no callback is ever kept.
            ipChange.ipc$dispatch("13425", new Object[]{this});
        }
    }

    @Override
    public void deleteAllPart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13480")) {
            ipChange.ipc$dispatch("13480", new Object[]{this});
        }
    }

    @Override
    public int deleteLastPart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13482")) {
            return ((Integer) ipChange.ipc$dispatch("13482", new Object[]{this})).intValue();
        }
        // Reports 0 as the result, since no parts are ever recorded here.
        return 0;
    }

    @Override
    public void destroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13534")) {
            ipChange.ipc$dispatch("13534", new Object[]{this});
        }
    }

    @Override
    public long getRecordDuration() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13591")) {
            return ((Long) ipChange.ipc$dispatch("13591", new Object[]{this})).longValue();
        }
        // Without a dispatcher the duration stays 0, as start never begins a recording.
        return 0;
    }

    @Override
    public void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13694")) {
            // No setup takes place, so calling other methods before init, or without it, changes
            // nothing.
            ipChange.ipc$dispatch("13694", new Object[]{this});
        }
    }

    @Override
    public void resizePreviewSize(int width, int height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13699")) {
            // Width and height are boxed in that order as two Integers; no preview exists to
            // resize.
            ipChange.ipc$dispatch("13699", new Object[]{this, new Integer(width), new Integer(height)});
        }
    }

    @Override
    public void setDisplayView(SurfaceView display) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13708")) {
            // The SurfaceView is not kept, so nothing is ever drawn to it.
            ipChange.ipc$dispatch("13708", new Object[]{this, display});
        }
    }

    @Override
    public void setFocusMode(RecordFocusMode mode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13732")) {
            ipChange.ipc$dispatch("13732", new Object[]{this, mode});
        }
    }

    @Override
    public void setFocusPoint(float x, float y) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13735")) {
            // Focus coordinates are boxed as Floats for the dispatcher; no focus point is applied.
            ipChange.ipc$dispatch("13735", new Object[]{this, new Float(x), new Float(y)});
        }
    }

    @Override
    public void setRecordCallback(RecordCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13742")) {
            // The callback is dropped rather than stored, so no recording events will ever reach
            // it.
            ipChange.ipc$dispatch("13742", new Object[]{this, callback});
        }
    }

    @Override
    public void setRecordInfo(RecordInfo recordInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13790")) {
            // The record settings are ignored; later calls such as start do not see them.
            ipChange.ipc$dispatch("13790", new Object[]{this, recordInfo});
        }
    }

    @Override
    public void setRecordRotation(int rotation) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13811")) {
            ipChange.ipc$dispatch("13811", new Object[]{this, new Integer(rotation)});
        }
    }

    @Override
    public void start() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13898")) {
            // Since no state is kept, start and stop may be called in any order, or repeated, with
            // the same lack of effect.
            ipChange.ipc$dispatch("13898", new Object[]{this});
        }
    }

    @Override
    public void startPreview() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13912")) {
            ipChange.ipc$dispatch("13912", new Object[]{this});
        }
    }

    @Override
    public void stop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13916")) {
            ipChange.ipc$dispatch("13916", new Object[]{this});
        }
    }

    @Override
    public void stopPreview() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13943")) {
            ipChange.ipc$dispatch("13943", new Object[]{this});
        }
    }

    @Override
    public void switchCamera() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13974")) {
            // No camera is switched and no flag is flipped, so repeated calls leave nothing to
            // undo.
            ipChange.ipc$dispatch("13974", new Object[]{this});
        }
    }

    @Override
    public void switchLight(int flash) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13980")) {
            ipChange.ipc$dispatch("13980", new Object[]{this, new Integer(flash)});
        }
    }

    @Override
    public void takePicture(String path, float quality) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13990")) {
            // No file is written at path and quality is ignored; the float is boxed only so it can
            // be passed to the dispatcher.
            ipChange.ipc$dispatch("13990", new Object[]{this, path, new Float(quality)});
        }
    }
}
