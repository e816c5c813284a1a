/*
 * Collects player performance data into a MediaMonitor record and hands it to the Seer monitor
 * tracker. It also sends a debug report to the DD service when the video first-frame time can't be
 * used. reportPerformance drives the flow: it reads every field from the PlayerPerformanceBean and
 * converts string cost values through parseDoubleSafe. For video it takes the first-frame time
 * from parseAndReportFrameTime, which may call reportToDD, and reportToDD formats its text with
 * buildDebugInfo.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.stat.performance.PlayerPerformanceBean;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.reportdd.IReport2DDService;
import com.calteno.open.uninet.adapter.httpdns.HttpDnsAdapter;

public class PlayerPerformanceReporter {

    /**
     * 构造上报用的调试信息
     *
     * @param startTime       开始播放时间
     * @param firstFrameTime  首帧时间
     * @param errorValue      错误值
     * @param doubleValue     解析出的数值
     * @param playerPerfModel 播放器bean
     */
    public final String buildDebugInfo(long startTime, long firstFrameTime, String errorValue, double doubleValue, @NonNull PlayerPerformanceBean playerPerfModel) {
        // Produces newline-separated "key = value" lines. The current system time is read when the
        // text is built, not when playback started, and the video info bean must be non-null.
        String buildDebugInfo = "startTime = " + startTime + "\nfirstFrameTime = " + firstFrameTime + "\nurl = " + playerPerfModel.playerPerformanceVideoInfoBean.videoUrl + "\nerrorValue = " + errorValue + "\n" + "2DoubleValue = " + doubleValue + "\n" + "curSystemTime = " + System.currentTimeMillis();
        return buildDebugInfo;
    }

    /**
     * 解析并处理首帧相关信息，并且上报DD
     */
    public double parseAndReportFrameTime(String firstFramAllTime, long startTime, PlayerPerformanceBean playerPerfModel) {
        // A null model or an empty string skips parsing and reporting and yields 0.
        if (playerPerfModel != null && !TextUtils.isEmpty(firstFramAllTime)) {
            double d = 0.0;
            try {
                // Examples: "350.5" returns 350.5 with no report. "abc" fails to parse and "0"
                // parses to 0.0; each of those triggers a DD report only when the first frame was
                // shown.
                d = Double.parseDouble(firstFramAllTime);
            } catch (Throwable e) {
                // On parse failure the raw string goes into the report as the error value, with
                // 0.0 as the parsed value.
                if (playerPerfModel.firstFrameShowed) {
                    reportToDD(firstFramAllTime, startTime, 0.0, playerPerfModel);
                }
                return d;
            }
            // A parsed zero is handled like a parse failure when the first frame was shown: it is
            // reported and 0.0 is returned.
            if (d == 0.0 && playerPerfModel.firstFrameShowed) {
                reportToDD(firstFramAllTime, startTime, d, playerPerfModel);
            }
            return d;
        }
        return 0;
    }

    /**
     * Parses a numeric string and returns 0.0 when StringUtil.isEmpty accepts the data or
     * Double.parseDouble throws; for example "12.5" gives 12.5 and "n/a" gives 0.0.
     */
    public double parseDoubleSafe(String data) {
        double d = 0.0;
        if (!StringUtil.isEmpty(data)) {
            try {
                d = Double.parseDouble(data);
            } catch (Throwable e) {
            }
        }
        return d;
    }

    /**
     * 将调试信息上报DD
     */
    public final void reportToDD(String errorValue, long startTime, double doubleValue, @NonNull PlayerPerformanceBean playerPerfModel) {
        // When no IReport2DDService is registered, the report is dropped silently.
        IReport2DDService service = ServiceManager.instance.getService(IReport2DDService.class);
        if (service != null) {
            // The first-frame time in the text is the model's own firstFrameTime field, not the
            // parsed value passed as doubleValue.
            String buildDebugInfo = buildDebugInfo(startTime, playerPerfModel.firstFrameTime, errorValue, doubleValue, playerPerfModel);
            service.report2DD(buildDebugInfo, "");
        }
    }

    /**
     * 播放器指标上报
     *
     * @param isAudio        是否音频单独上报
     * @param url            播放地址
     * @param urlHost        播放地址host
     * @param buffTimes      卡顿次数
     * @param buffTotalTime  卡顿总时长
     * @param audioFirstTime 音频上报时使用的首帧时长
     * @param playTime       播放总时长
     * @param isFirstPlay    是否冷启动
     * @param mDegrade       是否走到降级逻辑
     * @param media_id       媒体id
     * @param media_type     上报点位
     * @param audio_stream_type 音频流类型
     */
    public void reportPerformance(boolean isAudio, String url, String urlHost, String business, String sdkVer, String sdkName, int errorCode, long duration, int buffTimes, long buffTotalTime, long audioFirstTime, long playTime, boolean isFirstPlay, boolean isAutoRecover, int isPreload, PlayerPerformanceBean model, long startTime, int mDegrade, String media_id, String media_type, String trigger, boolean isParKeyDetailGrey, int playFps, int player_count, int selectedDef, @Nullable String audio_stream_type) {
        // Builds the record in one chain. The model and its cost and video info beans are
        // dereferenced throughout, so they must be non-null. For audio the first-frame time is
        // audioFirstTime and no DD report can be sent; for video it comes from
        // parseAndReportFrameTime on playerFirstTotalCost. Booleans become "1" or "0" strings, and
        // string cost fields pass through parseDoubleSafe, so unparsable costs are recorded as
        // 0.0.
        MediaMonitor.MediaMonitorBuilder builder = MediaMonitor.MediaMonitorBuilder
                .create()
                .withMediaType(isAudio ? "audio" : "video")
                .withMediaUrl(url)// 播放地址
                .withMediaUrlIp(urlHost)// 播放地址host
                .withBusiness(business)// 业务名
                .withSdkVer(sdkVer)// sdk版本
                .withSdkName(sdkName)// sdk名称
                .withErrorCode(String.valueOf(errorCode))// 错误码
                .withDuration(duration)// 视频总时长
                .withBufTimes(buffTimes)// 卡顿次数
                .withBufTotalTime(buffTotalTime)// 卡顿总时长
                .withFirstFrameTime(isAudio ? audioFirstTime : parseAndReportFrameTime(model.playerPerformanceCostBean.playerFirstTotalCost, startTime, model)) // 播放首帧总时长
                .withPlayTime(playTime)// 播放时长
                .withFirstPlayedStatus((isFirstPlay ? "1" : "0")) // 是否冷启动
                .withIsAutoRetry((isAutoRecover ? "1" : "0"))// 是否自动恢复
                .withIsPreload(String.valueOf(isPreload))// 是否预加载
                .withDeviceLevel(DeviceLevelHelper.getDeviceLevel())// 机器等级
                .withHttpdns(HttpDnsAdapter.getStoredConfig())// httpdns
        // 常规数据
        .withFirstFrameShowed(model.firstFrameShowed ? "1" : "0")// 首帧开关
        .withStartTime(model.startTime)// 开始时间
        .withChangeUrlStartTime(model.changeUrlStartTime)// 开始获取地址时间
        .withChangeUrlEndTime(model.changeUrlEndTime)// 获取播放地址结束时间
        .withChangeKeyStartTime(model.changeKeyStartTime)// 开始换key时间
        .withChangeKeyEndTime(model.changeKeyEndTime)// 换key结束时间
        .withGetDataStartTime(model.getDataStartTime)// 开始获取数据时间
        .withGetDataEndTime(model.getDataEndTime)// 获取数据结束时间
        .withPrepareStart(model.prepareStart)// prepare开始时间
        .withPreparedEnd(model.preparedEnd)// prepare结束时间
        .withErrorRetryCountBeforeFirstFrame(model.errorRetryCountBeforeFirstFrame)// 起播时错误重试次数
        .withAliPlayerStartTime(model.aliPlayerStartTime) // ali播放器开始时间
        .withChangeUrlCost(model.playerPerformanceCostBean.changeUrlCost)// 获取地址耗时
        .withGetDataCost(parseDoubleSafe(model.playerPerformanceCostBean.getDataCost))// 获取数据耗时
        .withNetCostStr(model.playerPerformanceCostBean.netCostStr)// 获取网络耗时详细数据
        .withPrepareCost(parseDoubleSafe(model.playerPerformanceCostBean.prepareCost))// prepare耗时
        .withProbeTime(parseDoubleSafe(model.playerPerformanceCostBean.probeTime))// ali探测耗时
        .withProbeCost(parseDoubleSafe(model.playerPerformanceCostBean.probeCost))// ali探测网络耗时
        .withProbeType(model.playerPerformanceCostBean.probeType)// ali探测类型
        .withDnsCost(parseDoubleSafe(model.playerPerformanceCostBean.dnsCost))// dns解析耗时
        .withConnectCost(parseDoubleSafe(model.playerPerformanceCostBean.connectCost))// 连接耗时
        .withOpenCost(parseDoubleSafe(model.playerPerformanceCostBean.openCost))// open耗时
        .withRedirectCount(parseDoubleSafe(model.playerPerformanceCostBean.redirectCount))// 重定向次数
        .withRetryCount(parseDoubleSafe(model.playerPerformanceCostBean.retryCount))// 重试次数
        .withNetCostLongestType(model.playerPerformanceCostBean.netCostLongestType)// 网络耗时最长类型
        .withEnoughDataCost(parseDoubleSafe(model.playerPerformanceCostBean.enoughDataCost))// 数据量达到最小启播量耗时
        .withAliPlayerStart2FirstFrameCost(parseDoubleSafe(model.playerPerformanceCostBean.aliPlayerStart2FirstFrameCost))// 播放器启动到首帧耗时
        .withAliPlayerPrepare2FirstFrameCost(parseDoubleSafe(model.playerPerformanceCostBean.aliPlayerPrepare2FirstFrameCost))// 播放器解析到首帧耗时
        .withPlayerStart2AliPrepareCost(model.playerPerformanceCostBean.playerStart2AliPrepareCost)// 播放器启动到ali prepare耗时
        .withVideoDur(parseDoubleSafe(model.playerPerformanceVideoInfoBean.videoDur))// 播放视频时长
        .withVideoUrl(model.playerPerformanceVideoInfoBean.videoUrl)// 播放地址
        .withVideoType(model.playerPerformanceVideoInfoBean.videoType)// 播放地址格式
        .withMediaInfoStr(model.playerPerformanceVideoInfoBean.mediaInfoStr)// 播放地址详细
        .withProbeInfoStr(model.playerPerformanceCostBean.probeInfoCostStr)// 播放探测耗时
        .withIsDowngrade(String.valueOf(mDegrade))// 是否降级
        .withPlayId(media_id)// 媒体id
        .withTrigger(trigger)
        .withPlayerFps(playFps)// fps
        .withVideoDefinition(String.valueOf(selectedDef))
        .withPlayerCount(String.valueOf(player_count))
        .withAudioStreamType(audio_stream_type); // 音频流类型

        // With the grey flag on, the net cost, media info and probe info strings are assigned once
        // more from the same model fields used in the chain above.
        if (isParKeyDetailGrey) {
            // 网络耗时详细数据
            builder.withNetCostStr(model.playerPerformanceCostBean.netCostStr);
            // 播放器地址详细数据
            builder.withMediaInfoStr(model.playerPerformanceVideoInfoBean.mediaInfoStr);
            // 探测耗时详细数据
            builder.withProbeInfoStr(model.playerPerformanceCostBean.probeInfoCostStr);// 播放探测耗时
        }

        MediaMonitor mediaMonitor =
                builder.build();
        // The report point comes from media_type and is set on the built record rather than
        // through the builder.
        mediaMonitor.setPoint(media_type);
        // Hands the finished record to Seer's monitor tracker; nothing is returned to the caller.
        Seer.getMonitorTracker().monitor(mediaMonitor);
    }
}
