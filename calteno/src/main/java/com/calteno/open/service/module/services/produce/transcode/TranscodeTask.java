/*
 * Public data holder for one transcode job, with id, scene, state, paths and bit rate. @Keep keeps
 * the class during code shrinking.
 */
package com.calteno.open.service.module.services.produce.transcode;

import androidx.annotation.Keep;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 转码信息
 */
@Keep
public class TranscodeTask {
    private static transient IpChange $ipChange;

    /**
     * 转码任务ID
     */
    public String taskId;

    /**
     * Not included in toString output.
     */
    public String scene;

    /**
     * 转码任务状态
     */
    public TranscodeState taskState;

    /**
     * 转码输入路径
     */
    public String inputPath;

    /**
     * 转码输出路径
     */
    public String outputPath;

    /**
     * 码率
     */
    public int bitRate;

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11339")) {
            return (String) change.ipc$dispatch("11339", new Object[]{this});
        }
        // Builds, for example, TranscodeTask{taskId=t1, taskState=Running, inputPath='/a.mp4',
        // outputPath='/b.mp4', bitRate=0}. Only the two paths are quoted, and an unset bitRate
        // prints as 0.
        final StringBuilder sb = new StringBuilder("TranscodeTask{");
        sb.append("taskId=").append(taskId);
        sb.append(", taskState=").append(taskState);
        sb.append(", inputPath='").append(inputPath).append('\'');
        sb.append(", outputPath='").append(outputPath).append('\'');
        sb.append(", bitRate=").append(bitRate);
        sb.append('}');
        return sb.toString();
    }
}
