/*
 * Runs one transcode of a video file on a dedicated HandlerThread, driven by messages that start
 * and cancel post. On MSG_START it builds a media config and output size from TranscoderParams,
 * probes the input with MediaExtractor and the platform codec list to pick the decoder type, adds
 * filters to an LLVOTranscoderProxy and starts it. The proxy's callbacks go to the caller's
 * listener on the main thread and are also posted back to the transcoder thread as stat messages,
 * where completion and errors lead to release. release quits the worker looper after a delay and
 * sets mHasRelease, after which start and cancel do nothing, so each instance serves a single run.
 */
package com.renvino.media.feature;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Range;

import com.renvino.media.LLVOFilter;
import com.renvino.media.LLVOInstructionSettingConst;
import com.renvino.media.LLVOInternal;
import com.renvino.media.codec.LLVOTranscoderBuilder;
import com.renvino.media.codec.LLVOTranscoderProxy;
import com.renvino.media.codec.TranscoderListener;
import com.renvino.media.codec.configure.LLVOMediaConfig;
import com.renvino.media.codec.configure.LLVOMediaDesc;
import com.renvino.media.metadata.LLVOMediaMetadata;
import com.renvino.media.stat.KaleidoStatHelper;
import com.renvino.media.utils.CodecSupportUtils;
import unnamed.ReflectionHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Simple video transcoder based on {@link LLVOTranscoderProxy}
 * @hide
 */
public class LLVOSimpleTranscoder {
    /**
     * Message codes handled by mHandlerCallback; MSG_START and MSG_STOP come from start and
     * cancel, the other three are posted by mTranscoderListener with a Bundle in obj.
     */
    public static final int MSG_START = 1000;
    public static final int MSG_STOP = MSG_START + 1;
    public static final int MSG_ON_ERROR = MSG_START + 2;
    public static final int MSG_COMPLETED = MSG_START + 3;
    public static final int MSG_STAT_KALEIDO_TRANSCODER_TRACE_PROGRESS = MSG_START + 4;

    /**
     * Holds the builder and the levels that checkAndStart reads once; when null, MSG_START builds
     * no transcoder.
     */
    private final TranscoderParams mTranscodeParams;
    /**
     * Set in checkAndStart before the input is probed, so the cost reported on completion includes
     * probing and setup time.
     */
    private long mStartTime;
    /**
     * Created on the transcoder thread by checkAndStart and null until the first MSG_START is
     * handled.
     */
    private LLVOTranscoderProxy mTranscoder;
    /**
     * The caller's listener; every callback on it is delivered on the main thread through
     * runInUIThread.
     */
    private TranscoderListener mOnTranscodeListener;

    /**
     * Runs mHandlerCallback on the SimpleTranscoderThread looper, so setup, stop, stats and
     * release all happen one at a time on that thread.
     */
    private final Handler mTransHandler;
    private final Handler mMainHandler;
    /**
     * Becomes true once the first MSG_START is handled, which turns later MSG_START messages into
     * no-ops and lets MSG_STOP act; volatile because the release thread resets it.
     */
    private volatile boolean mRunning = false;
    /**
     * Set by the release thread after the looper quits; start and cancel then return without
     * posting.
     */
    private volatile boolean mHasRelease = false;

    /**
     * mHandlerCallback is a field initializer, so it is already assigned when the constructor body
     * passes it to mTransHandler.
     */
    public LLVOSimpleTranscoder(TranscoderParams transcoderParams) {
        this.mTranscodeParams = transcoderParams;

        HandlerThread thread = new HandlerThread("SimpleTranscoderThread");
        thread.start();
        mTransHandler = new Handler(thread.getLooper(), mHandlerCallback);

        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs on the transcoder thread for the first MSG_START only. It copies builder settings into
     * a new proxy, probes the input to choose a decoder type, patches the audio fields of the
     * media config, then inits the proxy with mTranscoderListener, adds filters and starts it, in
     * that order.
     */
    private void checkAndStart() {
        LLVOTranscoderBuilder builder = configTranscodeBuilder();

        boolean isDecodeSupported = false;
        boolean isSizeSupported = false;

        mTranscoder = new LLVOTranscoderProxy();
        mTranscoder.setOutputWidth(builder.getOutputWidth());
        mTranscoder.setOutputHeight(builder.getOutputHeight());
        // Cut times apply only when an end time is set: a start of 2,000,000 with an end of 0
        // transcodes the whole file, because the start alone is dropped.
        if (builder.getEndCutTimeUs() > 0) {
            mTranscoder.setStartTime(builder.getStartCutTimeUs());
            mTranscoder.setEndTime(builder.getEndCutTimeUs());
        }
        mTranscoder.setInputPath(builder.getInputPath());
        mTranscoder.setOutputPath(builder.getOutputPath());
        // The music volume is passed only together with a non-empty music path; a volume given
        // without a path is ignored.
        if(!TextUtils.isEmpty(builder.getMusicPath())) {
            mTranscoder.setMusicPath(builder.getMusicPath());
            mTranscoder.setMusicVolume(builder.getMusicVolume());
        }
        if(!TextUtils.isEmpty(builder.getAudioVolume())) {
            mTranscoder.setAudioVolume(builder.getAudioVolume());
        }
        mTranscoder.setVideoOutputBitrate(builder.getOutputBitrate());

        mStartTime = System.currentTimeMillis();

        Bundle bundle = new Bundle();
        // The probe writes its verdict into the bundle and a missing key reads as false, so an
        // unreadable file, or one with no AVC or HEVC track, counts as unsupported.
        checkVideoCodecFormat(builder.getInputPath(), bundle);
        isSizeSupported = bundle.getBoolean("is_support_size", false);
        isDecodeSupported = bundle.getBoolean("is_support_codec", false);

        LLVOMediaConfig mediaConfig = builder.getMediaConfig();
        // Reports trace code 1 with progress 0 before the proxy is initialised.
        KaleidoStatHelper.statKaleidoTranscoderTrace(1, mediaConfig.businessType, 0, true);
        // The input is read again here, so the sample rate set below replaces the one
        // configTranscodeBuilder copied; a rate of 0 or less, as from unreadable metadata, becomes
        // 44100.
        LLVOMediaDesc mediaDesc = new LLVOMediaMetadata(builder.getInputPath()).getMediaDesc();
        int sampleRate = mediaDesc.audioSampleRate;
        if(sampleRate <= 0) {
            sampleRate = 44100;
        }
        // make same with input
        mediaConfig.mediaDesc.audioSampleRate = sampleRate;
        mediaConfig.mediaDesc.audioChannelLayout = 1;
        mediaConfig.mediaDesc.audioFormat = 1;

        // fall back to decoder type 2 when the input codec or size is not supported
        if(!isDecodeSupported || !isSizeSupported){
            mediaConfig.videoDecoderType = 2;
        }

        mTranscoder.init(mediaConfig, mTranscoderListener);
        // A non-empty text protocol adds a filter from the generator, has the protocol set on it
        // by reflection and puts it first in the list; if the generator returns null, nothing is
        // added.
        String arSticker = builder.getTextProtocol();
        List<LLVOFilter> filterList = builder.getFilterList();
        // A null list is replaced by an empty one so the text filter can still be inserted.
        if (filterList == null) {
            filterList = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(arSticker)) {
            LLVOFilter filter = LLVOInternal.getFilterGenerator().create(LLVOInstructionSettingConst.LVTSettingVideoText);
            if (filter != null) {
                ReflectionHelper.invokeObjectMethod(filter, "setTextProtocol", new Class[]{String.class}, new Object[]{arSticker});
                filterList.add(0, filter);
            }
        }

        // Null entries are skipped, and a filter that appears twice goes to the proxy only once,
        // at its first position, as judged by the set's equality.
        Set<LLVOFilter> set = new HashSet<>();
        for (LLVOFilter filter : filterList) {
            if (filter == null) {
                continue;
            }
            if (!set.contains(filter)) {
                mTranscoder.addFilter(filter.nativeHandle());
                set.add(filter);
            }
        }
        mTranscoder.start();
    }

    /**
     * Fills bundle with is_support_codec, written on every path, and is_support_size, written only
     * when an AVC or HEVC track is found, then reports the mimes and size to stats. Reading the
     * dimensions and opening the extractor share one try; any failure there releases what was
     * opened, reports what had been read and returns with is_support_codec false.
     */
    private void checkVideoCodecFormat(String file, Bundle bundle) {
        boolean isDecodeSupported = false;

        String audioCodec = "";
        String videoCodec = "";

        String width = "";
        String height = "";
        MediaExtractor mediaExtractor = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(file);
            width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            mediaMetadataRetriever.release();
            mediaMetadataRetriever = null;
            mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource(file);
        } catch (Throwable e) {
            try {
                if (mediaMetadataRetriever != null) {
                    mediaMetadataRetriever.release();
                }
            } catch (Throwable ignored) {
            }
            if (mediaExtractor != null) {
                mediaExtractor.release();
            }
            KaleidoStatHelper.statKaleidoTranscoderCodecInfo(getBusinessType(), videoCodec, audioCodec, width, height, true);
            bundle.putBoolean("is_support_codec", isDecodeSupported);
            return;
        }

        try {
            // Every track is checked; with several video tracks a later AVC or HEVC track
            // overwrites is_support_size, while isDecodeSupported stays true once any track sets
            // it.
            for (int i = 0; i < mediaExtractor.getTrackCount(); ++i) {
                MediaFormat format = mediaExtractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (format.containsKey(MediaFormat.KEY_PROFILE)) {
                    format.getInteger(MediaFormat.KEY_PROFILE);
                }

                if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(mime) || MediaFormat.MIMETYPE_VIDEO_HEVC.equals(mime)) {
                    // Decode counts as supported when at least one decoder is listed for the mime
                    // and the track format passes the compat check.
                    boolean isFormatSupported = CodecSupportUtils.isSupportFormatCompat(mime, format, false);

                    List<MediaCodecInfo> mediaCodecInfos = CodecSupportUtils.selectCodecs(mime, false);
                    boolean isSizeSupported = false;
                    if (mediaCodecInfos.size() > 0) {
                        if (isFormatSupported) {
                            isDecodeSupported = true;
                        }
                        // Stops at the first decoder whose largest size covers the input by pixel
                        // area. It takes the largest width, then the largest height at that width:
                        // a decoder up to 1920 wide with heights up to 1088 gives 2,088,960, which
                        // covers 1920x1080 at 2,073,600.
                        for (int j = 0; j < mediaCodecInfos.size() && !isSizeSupported; j++) {
                            MediaCodecInfo.CodecCapabilities codecCapabilities = mediaCodecInfos.get(j).getCapabilitiesForType(mime);
                            MediaCodecInfo.VideoCapabilities videoCapabilities = codecCapabilities.getVideoCapabilities();
                            int videoWidth = 0;
                            int videoHeight = 0;
                            Range<Integer> widthRange = videoCapabilities.getSupportedWidths();
                            if (widthRange != null) {
                                videoWidth = widthRange.getUpper();
                            }
                            if (videoCapabilities.getSupportedHeights() != null) {
                                Range<Integer> heightRange = videoCapabilities.getSupportedHeightsFor(videoWidth);
                                if (heightRange != null) {
                                    videoHeight = heightRange.getUpper();
                                }
                            }
                            // width and height are the retriever's strings; if either is null or
                            // not numeric, valueOf throws, the loop ends in the catch below, and
                            // is_support_size for this track is not written.
                            if (videoWidth * videoHeight >= Integer.valueOf(width) * Integer.valueOf(height)) {
                                isSizeSupported = true;
                            }
                        }
                    }
                    bundle.putBoolean("is_support_size", isSizeSupported);
                }
                // Mimes are matched by substring, so the last audio track and the last video track
                // seen are the ones reported.
                if (!TextUtils.isEmpty(mime) && mime.contains("audio")) {
                    audioCodec = mime;
                }
                if (!TextUtils.isEmpty(mime) && mime.contains("video")) {
                    videoCodec = mime;
                }
            }
        } catch (Throwable e) {
            // report whatever was collected before the failure
        } finally {
            // Runs after both a full and an interrupted scan, so the extractor is released and the
            // stat and is_support_codec are written on either path.
            mediaExtractor.release();
            KaleidoStatHelper.statKaleidoTranscoderCodecInfo(getBusinessType(), videoCodec, audioCodec, width, height, true);
            bundle.putBoolean("is_support_codec", isDecodeSupported);
        }
    }

    /**
     * Builds the media config from TranscoderParams, stores it on the shared builder and returns
     * that same builder. The longer side of the input is scaled to 960 for size level 0, 1920 for
     * level 3 and 1280 for any other level, which covers the default 1 and level 2;
     * setOutputSizeLevel rejects 0, so level 0 arrives only by writing the public field.
     */
    private LLVOTranscoderBuilder configTranscodeBuilder() {
        LLVOTranscoderBuilder builder = mTranscodeParams.mBuilder;
        LLVOMediaConfig mediaConfig = new LLVOMediaConfig();
        mediaConfig.isAutoClip = false;
        mediaConfig.bgMusicLoop = false;

        LLVOMediaDesc mediaDesc = new LLVOMediaMetadata(builder.getInputPath()).getMediaDesc();
        mediaConfig.mediaDesc.audioSampleRate = mediaDesc.audioSampleRate;
        mediaConfig.mediaDesc.audioChannelLayout = 1;
        mediaConfig.mediaDesc.audioFormat = 1;

        // qualityLevel is passed straight through as the preset.
        mediaConfig.preset = mTranscodeParams.qualityLevel;
        int size;
        switch (mTranscodeParams.outputSizeLevel) {
            case 0:
                size = 960;
                break;
            case 3:
                size = 1920;
                break;
            default:
                size = 1280;
                break;
        }

        MediaMetadata metadata = new MediaMetadata(builder.getInputPath());

        // use long side to calc size
        int w, h;
        // Example: a 1080x1920 portrait input at size 1280 gives h 1280 and w (1280/1920)*1080 =
        // 720, and a 1920x1080 landscape input gives w 1280 and h 720; the int cast truncates any
        // fraction. If both dimensions read as 0, the else branch gives w = size and h = 0, since
        // 0 times infinity is NaN and NaN casts to 0.
        if (metadata.getHeight() > metadata.getWidth()) {
            h = size;
            w = (int) ((size / (float) metadata.getHeight()) * metadata.getWidth());
        } else {
            w = size;
            h = (int) ((size / (float) metadata.getWidth()) * metadata.getHeight());
        }

        mediaConfig.mediaDesc.videoWidth = w;
        mediaConfig.mediaDesc.videoHeight = h;

        mediaConfig.videoEncoderType = mTranscodeParams.videoEncoderType;
        mediaConfig.videoDecoderType = mTranscodeParams.videoDecoderType;
        // outputMaxFrameRate defaults to 0 and is written as the frame rate unchanged.
        mediaConfig.mediaDesc.videoFrameRate = mTranscodeParams.outputMaxFrameRate;
        mediaConfig.businessType = mTranscodeParams.businessType;
        builder.setMediaConfig(mediaConfig);
        return builder;
    }

    /**
     * Returns 0 when there are no params, so stat calls still get a business type.
     */
    private int getBusinessType() {
        if (mTranscodeParams != null) {
            return mTranscodeParams.businessType;
        } else {
            return 0;
        }
    }

    /**
     * Relays proxy callbacks, from whatever thread the proxy calls on, to the caller on the main
     * thread. It also posts stat messages to mTransHandler, so stats and release run on the
     * transcoder thread.
     */
    private final TranscoderListener mTranscoderListener = new TranscoderListener() {

        // -1000 marks that no progress has been seen yet. Only the first reported value replaces
        // it, so completion and error stats carry the first progress, or -1000 if none came.
        private int mProgress = -1000;

        @Override
        public void onCompleted(final boolean success) {
            runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (mOnTranscodeListener != null) {
                        mOnTranscodeListener.onCompleted(success);
                    }
                }
            });
            // Measured from mStartTime, which checkAndStart sets.
            long cost = System.currentTimeMillis() - mStartTime;

            Bundle bundle = new Bundle();
            bundle.putBoolean("result", success);
            bundle.putLong("cost", cost);
            bundle.putInt("progress", mProgress);
            Message message = Message.obtain();
            message.what = MSG_COMPLETED;
            message.obj = bundle;
            mTransHandler.sendMessage(message);
        }

        @Override
        public void onError(final int code) {
            // The caller hears of the error first; the posted MSG_ON_ERROR then reports it and
            // tears down the run.
            runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (mOnTranscodeListener != null) {
                        mOnTranscodeListener.onError(code);
                    }
                }
            });

            Bundle bundle = new Bundle();
            bundle.putInt("errorCode", code);
            bundle.putInt("progress", mProgress);
            Message message = Message.obtain();
            message.what = MSG_ON_ERROR;
            message.obj = bundle;
            mTransHandler.sendMessage(message);
        }

        @Override
        public void onProgress(final int progress) {
            runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (mOnTranscodeListener != null) {
                        mOnTranscodeListener.onProgress(progress);
                    }
                }
            });

            // Only the first progress callback is reported, with trace code 2; later ones reach
            // only the caller.
            if (mProgress == -1000) {
                Bundle bundle = new Bundle();
                bundle.putInt("code", 2);
                bundle.putInt("progress", progress);
                Message message = Message.obtain();
                message.what = MSG_STAT_KALEIDO_TRANSCODER_TRACE_PROGRESS;
                message.obj = bundle;
                mTransHandler.sendMessage(message);

                mProgress = progress;
            }
        }
    };

    /**
     * Releases the proxy at once, then waits 500 ms on a separate thread before quitting the
     * transcoder looper and setting the flags. The looper keeps running during the wait, so
     * messages already queued still run, and quit discards any left after it. Called on the
     * transcoder thread after a stop, on completion and for error 0x37.
     */
    private void release() {
        if (mTranscoder != null) {
            mTranscoder.release();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) { }
                mTransHandler.removeCallbacks(null);
                mTransHandler.getLooper().quit();

                mRunning = false;
                mHasRelease = true;
            }
        }).start();
    }

    /**
     * Runs the runnable inline when already on the main thread and posts it to the main handler
     * otherwise; a null runnable is ignored.
     */
    private void runInUIThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    /**
     * Posts MSG_STOP, which acts only after the transcode has started; once released, the call
     * does nothing.
     */
    public void cancel() {
        if (mHasRelease) {
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_STOP;
        mTransHandler.sendMessage(message);
    }

    /**
     * Each relayed callback reads this field when it runs on the main thread, so a new listener
     * receives callbacks not yet delivered.
     */
    public void setTranscoderListener(TranscoderListener listener) {
        this.mOnTranscodeListener = listener;
    }

    /**
     * Posts MSG_START, so setup runs on the transcoder thread rather than the caller's. Only the
     * first start builds a transcoder, and after release the call does nothing.
     */
    public void start() {
        if (mHasRelease) {
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_START;
        mTransHandler.sendMessage(message);
    }

    /**
     * Handles every message on the transcoder thread and returns true for all of them, so the
     * Handler never falls back to its own handleMessage.
     */
    public Handler.Callback mHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START: {
                    if (!mRunning && mTranscodeParams != null) {
                        checkAndStart();
                    }
                    mRunning = true;
                }
                break;

                case MSG_STOP: {
                    if (mRunning) {
                        mTranscoder.stop();
                        release();
                    }
                }
                break;

                case MSG_ON_ERROR: {
                    if (!(msg.obj instanceof Bundle)) {
                        break;
                    }
                    Bundle bundle = (Bundle) msg.obj;
                    int errorCode = bundle.getInt("errorCode");
                    int progress = bundle.getInt("progress");
                    // Reports trace code 5 with the first recorded progress. Error code 0x37 goes
                    // straight to release; any other code goes through cancel, which posts
                    // MSG_STOP to stop the proxy and then release.
                    KaleidoStatHelper.statKaleidoTranscoderTrace(5, getBusinessType(), progress, true);
                    if (errorCode == 0x37) {
                        release();
                    } else {
                        cancel();
                    }
                }
                break;

                case MSG_COMPLETED: {
                    if (!(msg.obj instanceof Bundle)) {
                        break;
                    }
                    Bundle bundle = (Bundle) msg.obj;
                    // Reports the cost, then trace code 3 with progress 100 on success or code 4
                    // with the first recorded progress on failure, and releases.
                    boolean success = bundle.getBoolean("result", false);
                    long cost = bundle.getLong("cost");
                    int progress = bundle.getInt("progress");
                    int businessType = getBusinessType();
                    KaleidoStatHelper.statKaleidoTranscoderCost(cost, businessType, true);
                    if (success){
                        KaleidoStatHelper.statKaleidoTranscoderTrace(3, businessType, 100, true);
                    } else {
                        KaleidoStatHelper.statKaleidoTranscoderTrace(4, businessType, progress, true);
                    }
                    release();
                }
                break;

                case MSG_STAT_KALEIDO_TRANSCODER_TRACE_PROGRESS: {
                    if (!(msg.obj instanceof Bundle)) {
                        break;
                    }
                    Bundle bundle = (Bundle) msg.obj;
                    // Reports the first progress with the code carried in the bundle, which
                    // onProgress sets to 2.
                    int progress = bundle.getInt("progress");
                    int code = bundle.getInt("code");
                    KaleidoStatHelper.statKaleidoTranscoderTrace(code, getBusinessType(), progress, true);
                }
                break;

                default:

                    break;
            }
            return true;
        }
    };

    /**
     * Public fields with chained setters. The builder is created from the application context, and
     * setters for paths, volumes, times and text write through to it. Levels, coder types, frame
     * rate and business type stay here until configTranscodeBuilder reads them.
     */
    public static class TranscoderParams {
        /**
         * 输入输出配置
         */
        public LLVOTranscoderBuilder mBuilder;

        /**
         * 转码质量等级，取值1-3，默认2
         */
        public int qualityLevel = 2;

        /**
         * 输出大小等级，取值1-3，默认1
         */
        public int outputSizeLevel = 1;

        /**
         * 输出视频的最大帧率，默认0
         */
        public int outputMaxFrameRate = 0;

        /**
         * 视频编码器类型，默认1
         */
        public int videoEncoderType = 1;

        /**
         * 视频解码器类型，默认1
         */
        public int videoDecoderType = 1;

        /**
         * 业务类型
         */
        public int businessType;

        /**
         * 创建TranscoderParams实例
         */
        public static TranscoderParams obtain(Context context) {
            return new TranscoderParams(context);
        }

        public TranscoderParams(Context context) {
            mBuilder = new LLVOTranscoderBuilder(context.getApplicationContext());
        }

        /**
         * 设置输入文件的路径
         */
        public TranscoderParams setInputPath(String inputFilePath) {
            mBuilder.setInputPath(inputFilePath);
            return this;
        }

        /**
         * 设置输出文件路径
         */
        public TranscoderParams setOutputPath(String outputFilePath) {
            mBuilder.setOutputPath(outputFilePath);
            return this;
        }

        /**
         * 设置音频音量
         */
        public TranscoderParams setAudioVolume(String audioVolume) {
            mBuilder.setAudioVolume(audioVolume);
            return this;
        }

        /**
         * 设置音乐音量
         */
        public TranscoderParams setMusicVolume(String musicVolume) {
            mBuilder.setMusicVolume(musicVolume);
            return this;
        }

        /**
         * 设置视频截取起始时间
         */
        public TranscoderParams setStartTime(long startCutTimeUs) {
            // The start time takes effect only when an end time above 0 is also set.
            mBuilder.setStartCutTimeUs(startCutTimeUs);
            return this;
        }

        /**
         * 设置音频路径
         */
        public TranscoderParams setMusicPath(String musicPath) {
            mBuilder.setMusicPath(musicPath);
            return this;
        }

        /**
         * 设置视频截取结束时间
         */
        public TranscoderParams setEndTime(long endCutTimeUs) {
            mBuilder.setEndCutTimeUs(endCutTimeUs);
            return this;
        }

        /**
         * 设置转码质量等级
         * @param level 取值1-3，超出范围时忽略
         */
        public TranscoderParams setQualityLevel(int level) {
            if (level > 3 || level < 1) {
                // do nothing
            } else {
                this.qualityLevel = level;
            }
            return this;
        }

        /**
         * 设置输出视频大小等级
         * @param level 取值1-3，超出范围时忽略
         */
        public TranscoderParams setOutputSizeLevel(int level) {
            // In configTranscodeBuilder levels 1 and 2 both give a 1280 long side and level 3
            // gives 1920.
            if (level > 3 || level < 1) {
                // do nothing
            } else {
                this.outputSizeLevel = level;
            }
            return this;
        }

        /**
         * 设置输出视频的最大帧率
         */
        public TranscoderParams setOutputMaxFrameRate(int maxFrameRate) {
            // Stored as given, with no range check.
            this.outputMaxFrameRate = maxFrameRate;
            return this;
        }

        /**
         * 设置视频编码器类型
         */
        public TranscoderParams setVideoEncoderType(int encoderType) {
            this.videoEncoderType = encoderType;
            return this;
        }

        /**
         * 设置视频解码器类型
         */
        public TranscoderParams setVideoDecoderType(int decoderType) {
            // Passed to the media config unchanged, but replaced by 2 when the probe finds the
            // input codec or size unsupported.
            this.videoDecoderType = decoderType;
            return this;
        }

        /**
         * 设置文字协议，为空时忽略
         */
        public TranscoderParams setTextProtocol(String textProtocol) {
            if (!TextUtils.isEmpty(textProtocol)) {
                mBuilder.setTextProtocol(textProtocol);
            }
            return this;
        }

        /**
         * 设置业务类型
         */
        public TranscoderParams setBusinessType(int businessType) {
            // Also tags every stat report the transcoder makes.
            this.businessType = businessType;
            return this;
        }

    }

}
