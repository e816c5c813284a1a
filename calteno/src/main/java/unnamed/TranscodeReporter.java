/*
 * Times one video transcode and sends its result to the Seer monitor tracker. onTranscodeStarted
 * stamps a start time, and onTranscodeFinished turns it into a duration. loadAndReport then reads
 * the input video's metadata on a new-thread scheduler and switches to the main thread. There,
 * reportResult gathers scene, bit rates, input and output sizes and the outcome into string
 * dimensions plus a totalTimeMs measure. The single instance comes from InstanceHolder, and its
 * one startTimeMs field pairs each finish with the most recent start. Most methods first hand the
 * call to $ipChange.ipc$dispatch when AndroidInstantRuntime.support accepts their string id.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.media.bean.MediaInfo;
import com.calteno.open.media.media.MediaLoadTask;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.service.module.services.produce.transcode.TranscodeTask;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 转码结果上报
 */

public class TranscodeReporter {

    //================================================= 业务API =============================================
    // 开始转码
    public void onTranscodeStarted() {
        if(AndroidInstantRuntime.support($ipChange, "17173")){
            $ipChange.ipc$dispatch("17173", new Object[]{this});
            return;
        }

        // elapsedRealtime is a monotonic clock, so wall-clock changes during the transcode do not
        // skew the duration.
        startTimeMs = SystemClock.elapsedRealtime();
    }

    // 转码结束
    public void onTranscodeFinished(@NonNull final TranscodeTask task, final boolean isSuccess, final int errorCode) {
        if(AndroidInstantRuntime.support($ipChange, "17127")){
            $ipChange.ipc$dispatch("17127", new Object[]{this,task,new Boolean(isSuccess),new Integer(errorCode)});
            return;
        }

        // For example, a start at 10000 and a finish at 13500 give 3500 ms; without a prior start,
        // startTimeMs is 0 and the value is the whole time since boot.
        final long totalTimeMs = SystemClock.elapsedRealtime() - startTimeMs;
        // Reset so the next transcode cannot reuse this start time.
        startTimeMs = 0L;
        loadAndReport(task, totalTimeMs, isSuccess, errorCode);
    }

    //================================================= 内部实现 =============================================
    public long startTimeMs = 0L;

    //=============================================== 内部API ===============================================
    public static class InstanceHolder {
        /**
         * The holder class is initialized on first use, so the instance is created once, on the
         * first getInstance call.
         */
        public final static TranscodeReporter INSTANCE = new TranscodeReporter();

        public static TranscodeReporter getInstance() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }

    private TranscodeReporter() {
    }

    static public TranscodeReporter getInstance() {
        if(AndroidInstantRuntime.support($ipChange, "16790")){
            return (TranscodeReporter) $ipChange.ipc$dispatch("16790", new Object[0]);
        }

        return InstanceHolder.getInstance();
    }

    // 转码结果上报
    private void reportResult(final TranscodeTask task, final boolean isSuccess, final int errorCode, final long elapsedMs, final MediaInfo inputInfo) {
        if(AndroidInstantRuntime.support($ipChange, "16974")){
            $ipChange.ipc$dispatch("16974", new Object[]{this,task,new Boolean(isSuccess),new Integer(errorCode),new Long(elapsedMs),inputInfo});
            return;
        }

        final Map<String, String> dimensions = buildReportParams(task, inputInfo, isSuccess, errorCode);
        final Map<String, Double> measures = new HashMap<>(3);
        // The duration is the only measure; everything else goes in as string dimensions.
        measures.put("totalTimeMs", (double) elapsedMs);

        reportMonitor("mobileProduce", "videoTranscode", dimensions, measures);
    }

    //获取输出宽高
    public final void fillOutputSize(@NonNull final Map<String,String> dimensions,
                                String path){
        if(AndroidInstantRuntime.support($ipChange, "16547")){
            $ipChange.ipc$dispatch("16547", new Object[]{this,dimensions,path});
            return;
        }

        final MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        final int[] size = new int[2];
        try {
            metadataRetriever.setDataSource(path);
            // extractMetadata returns null for a missing key and parseInt then throws, and
            // setDataSource throws for an unreadable path. In either case the catch below leaves
            // out the outVideoWidth and outVideoHeight keys.
            final int outVideoWidth = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            final int outVideoHeight = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            final int rotate = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            computeOutputSize(size, rotate, outVideoWidth, outVideoHeight);
            dimensions.put("outVideoWidth", String.valueOf(size[0]));
            dimensions.put("outVideoHeight", String.valueOf(size[1]));
        } catch (Exception e) {
            // 读取失败时不上报输出宽高
        } finally {
            try {
                // release runs whether reading succeeded or not, and its IOException is ignored.
                metadataRetriever.release();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    public final void computeOutputSize(@NonNull @Size(2) int[] size, int rotate, int width, int height) {
        if(AndroidInstantRuntime.support($ipChange, "16595")){
            $ipChange.ipc$dispatch("16595", new Object[]{this,size,new Integer(rotate),new Integer(width),new Integer(height)});
            return;
        }

        // A 90 or 270 degree rotation swaps the sides, so 1920x1080 at 90 is reported as
        // 1080x1920; 0, 180 or any other value keeps width then height.
        if(rotate == 90 || rotate == 270){
            size[0] = height;
            size[1] = width;
        } else {
            size[0] = width;
            size[1] = height;
        }
    }

    public Map<String,String> buildReportParams(@NonNull TranscodeTask task, @NonNull MediaInfo inputInfo, final boolean isSuccess, final int errorCode) {
        if(AndroidInstantRuntime.support($ipChange, "16661")){
            return (Map<String,String>) $ipChange.ipc$dispatch("16661", new Object[]{this,task,inputInfo,new Boolean(isSuccess),new Integer(errorCode)});
        }

        final Map<String, String> dimensions = new HashMap<>(10);

        //业务参数
        dimensions.put("businessType", task.scene);//业务场景
        dimensions.put("outBitRate", String.valueOf(task.bitRate));//期望输出视频码率

        //输入参数，指的是转码前的参数
        dimensions.put("videoDurMs", String.valueOf(inputInfo.duration));//转码前的视频时长
        dimensions.put("inputVideoWidth", String.valueOf(inputInfo.width));//转码前的视频原始宽
        dimensions.put("inputVideoHeight", String.valueOf(inputInfo.height));//转码前的视频原始高
        dimensions.put("videoBitRate", String.valueOf(inputInfo.bitRate));//转码前的视频码率
        // Both file sizes are read from FileUtils6 at report time, so they reflect whatever files
        // are at the task paths then.
        dimensions.put("inputTotalSizeBytes", String.valueOf(FileUtils6.getFileSize(task.inputPath)));//转码前的视频大小

        //实际输出参数
        dimensions.put("outputTotalSizeBytes", String.valueOf(FileUtils6.getFileSize(task.outputPath)));//实际输出视频大小
        if (! isSuccess) {
            dimensions.put("errorCode", String.valueOf(errorCode));
        }

        // Reached through reportResult, this metadata read runs on the main thread where
        // loadAndReport delivers its result.
        fillOutputSize(dimensions, task.outputPath);
        dimensions.put("transcoderResult", isSuccess ? "1" : "0");//为1表示转码成功
        return dimensions;
    }

    //load files info and report
    public final void loadAndReport(@NonNull final TranscodeTask task, final long elapsedMs,
                               final boolean isSuccess, final int errorCode) {
        if(AndroidInstantRuntime.support($ipChange, "16707")){
            $ipChange.ipc$dispatch("16707", new Object[]{this,task,new Long(elapsedMs),new Boolean(isSuccess),new Integer(errorCode)});
            return;
        }

        // Only the input metadata load runs on the new-thread scheduler; the subscriber, and so
        // all of reportResult, runs on the main thread. subscribe gets no error consumer, so an
        // exception or a null from the map ends the chain with an error, and no report is sent.
        Observable.just(task).observeOn(RxSchedulers.getNewThread()).map(item -> {
            // This dispatch id covers the lambda itself and receives the captured task plus the
            // emitted item.
            if(AndroidInstantRuntime.support($ipChange, "16861")){
                return (MediaInfo) $ipChange.ipc$dispatch("16861", new Object[]{task,item});
            }

            return MediaLoadTask.getVideoMetadata(task.inputPath);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(inputInfo -> reportResult(task, isSuccess, errorCode, elapsedMs, inputInfo));
    }

    public final void reportMonitor(String moduleName, String pointName, Map<String, String> dimensions, Map<String, Double> measures){
        if(AndroidInstantRuntime.support($ipChange, "17096")){
            $ipChange.ipc$dispatch("17096", new Object[]{this,moduleName,pointName,dimensions,measures});
            return;
        }

        MonitorTargetFactory.Builder builder = MonitorTargetFactory
                .create(moduleName, pointName)
                .addMeasures(measures)
                .addDimensions(dimensions);
        Seer.getMonitorTracker().monitor(builder.build());
    }

    private static transient IpChange $ipChange;
}
