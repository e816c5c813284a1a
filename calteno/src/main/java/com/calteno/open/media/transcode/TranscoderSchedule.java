/*
 * Exposes the transcode queue as the ITranscoderSchedule service, registered through AutoService
 * so a service loader can find it; each method forwards to the shared TranscodeTaskManager
 * instance.
 */
package com.calteno.open.media.transcode;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.produce.transcode.ITranscoderSchedule;
import com.calteno.open.service.module.services.produce.transcode.TranscodeListener;
import com.calteno.open.service.module.services.produce.transcode.TranscodeState;
import com.calteno.open.service.module.services.produce.transcode.TranscodeTask;

@AutoService({ITranscoderSchedule.class})
public class TranscoderSchedule implements ITranscoderSchedule {
    private static transient IpChange $ipChange;

    // Submission is asynchronous: the task is neither current nor pending until the background
    // need check answers, so a state query right after adding returns Invalid.
    @Override // com.calteno.open.service.module.services.produce.transcode.ITranscoderSchedule
    public void addTranscodeTask(TranscodeTask transcodeTask) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17265")) {
            ipChange.ipc$dispatch("17265", new Object[]{this, transcodeTask});
        } else {
            TranscodeTaskManager.getInstance().submitTask(transcodeTask);
        }
    }

    @Override // com.calteno.open.service.module.services.produce.transcode.ITranscoderSchedule
    public TranscodeState getTranscodeTaskStateById(String taskId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17336")) {
            return (TranscodeState) ipChange.ipc$dispatch("17336", new Object[]{this, taskId});
        }
        return TranscodeTaskManager.getInstance().getTaskState(taskId);
    }

    // Stops the running task if the id is current, or else drops it from the queue.
    @Override // com.calteno.open.service.module.services.produce.transcode.ITranscoderSchedule
    public void stopTranscodeTask(String taskId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17408")) {
            ipChange.ipc$dispatch("17408", new Object[]{this, taskId});
        } else {
            TranscodeTaskManager.getInstance().stopTask(taskId);
        }
    }

    // Events go to the listener registered for a task's scene at the time each event fires, so
    // register before adding tasks to receive onWait and rejection errors.
    @Override // com.calteno.open.service.module.services.produce.transcode.ITranscoderSchedule
    public void addTranscodeListener(String scene, TranscodeListener transcodeListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17204")) {
            ipChange.ipc$dispatch("17204", new Object[]{this, scene, transcodeListener});
        } else {
            TranscodeTaskManager.getInstance().registerListener(scene, transcodeListener);
        }
    }
}
