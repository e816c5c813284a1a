/*
 * Bridges a Flutter method channel to a segmented camera recorder: Dart calls arrive in
 * onMethodCall, which stores each Result by method name and either replies at once or starts
 * recorder work whose callbacks later reply under the same name. Setup runs through initRecord,
 * which may first register the video SDK asynchronously and then builds the recorder and attaches
 * the callback set. Recording state (accumulated duration, finished flag, pending combine, save
 * flag) is shared between the call handler and the recorder callbacks. Finished videos and photos
 * go through processOutput, optionally post-processed on an IO thread, before the stored Result is
 * completed.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.aliyun.svideosdk.AlivcSdkCore;
import com.aliyun.svideosdk.common.AlivcSdkConfig;
import com.aliyun.svideosdk.license.ILicenseNativeInitCallback;
import com.calteno.ocean_record.bean.RecordInfo;
import com.calteno.ocean_record.callback.RecordCallback;
import com.calteno.ocean_record.util.ScreenRotateHelper;

import io.flutter.Log;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry.Registrar;
import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * One instance is created per registration and handles every call on the "app/record" channel.
 */
public class RecordPlugin implements MethodCallHandler {

    /**
     * Static, so the channel, context and surface holder set in registerWith are shared by every
     * instance and by the callbacks.
     */
    public static MethodChannel channel;
    public static Context context;

    /**
     * Assigned only in setupRecorder, so every case that uses it without a null check needs
     * initRecord to have succeeded first.
     */
    public VideoRecorderWrapper recorder;
    // 旋转角度辅助类
    public ScreenRotateHelper rotateHelper;
    /**
     * Holds the Result of each incoming call keyed by method name, so asynchronous callbacks can
     * complete it later by passing the same name.
     */
    public PendingResultStore resultSender = new PendingResultStore();
    public static SurfaceViewHolder surfaceProducer;
    /**
     * Null is read as false in processOutput; startRecord and takePicture replace a missing
     * argument with true.
     */
    @Nullable
    public Boolean saveMedia;
    /**
     * Only the left and right models make isLandscape true, so when this is null the video size is
     * reported unswapped.
     */
    public ScreenRotateHelper.RotateModel rotateModel;
    public ScreenRotateHelper.ScreenRotateListener rotateListener;
    /**
     * Set when completeRecord arrives while a segment is still running, so that onRecordFinish
     * combines the parts once that segment ends.
     */
    public boolean stopRequested;
    /**
     * Milliseconds from segments already finished; onRecordProgress adds the running segment's
     * time to it.
     */
    public long recordedDuration;
    /**
     * True between onRecordFinish and the next onRecordStart, meaning no segment is running and
     * combine may start at once.
     */
    public boolean recordFinished;
    /**
     * elapsedRealtime of the last disk-space check, used by checkStorage to throttle checks to one
     * per 3000 ms.
     */
    public long lastStorageCheckTime;

    /**
     * The same listener object is passed both to requestAudioFocus and to abandonAudioFocus, which
     * lets the platform match the abandon to the earlier request.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger4.info("RecordPlugin", "onAudioFocusChange:" + focusChange);
            // Only transient and permanent loss notify Dart with onRecordInterrupted; gains and
            // other focus changes are just logged.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                    || focusChange == AudioManager.AUDIOFOCUS_LOSS
                    ) {
                Map<String, Object> result = new HashMap<>();
                result.put("interrupt", true);
                getChannel().invokeMethod("onRecordInterrupted", result);
            }
        }
    };

    /**
     * Plugin registration.
     */
    public static void registerWith(Registrar registrar) {
        // Sets the static fields before any call can arrive, so the handler and the platform view
        // factory share one channel, context and surface holder.
        channel = new MethodChannel(registrar.messenger(), "app/record");
        channel.setMethodCallHandler(new RecordPlugin());
        context = registrar.context();
        if (context instanceof Application) {
            // The application context is handed to AppContextHolder only when the registrar
            // supplies an Application instance.
            AppContextHolder.init((Application) context);
        }
        surfaceProducer = new SurfaceViewHolder();

        // The Flutter view built by this factory supplies the SurfaceView that setupRecorder later
        // gives to the recorder for preview.
        registrar.platformViewRegistry().registerViewFactory(
                "plugins.flutter.view/produceSurface", new FlutterViewFactory(surfaceProducer));
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
        String method = call.method;
        Log.d("RecordPlugin", method);
        // Stored before dispatch so that cases replying later from a recorder callback can find
        // this Result under the method name.
        resultSender.addPendingResult(method, result);
        switch (method) {
            case "loadVideoThumbnail": {
                String videoPath = call.argument("videoPath");
                Map<String, Object> mResult = new HashMap<>();
                // An empty or missing path replies {result:false} at once instead of starting
                // background work.
                if (TextUtils.isEmpty(videoPath)) {
                    mResult.put("result", false);
                    result.success(mResult);
                    return;
                }
                loadVideoThumbnail(videoPath, result);
                break;
            }
            case "initRecord": {
                // Starting a new session resets the accumulated duration before the recorder is
                // rebuilt.
                recordedDuration = 0;
                // When shouldInitActivity is true, the SDK license is registered first and
                // startRecord runs from its success callback; otherwise setup starts directly.
                if (shouldInitActivity()) {
                    registerSdkAndRecord(method, call);
                } else {
                    startRecord(method, call);
                }
                break;
            }
            case "startRecord": {
                // With too little free space the call fails at once with errorCode 10001, and no
                // segment is started.
                if (!StorageUtils4.isStorageOver100Mb()) {
                    Map<String, Object> errorMap = new HashMap<>();
                    errorMap.put("errorCode", 10001);
                    resultSender.completeResult(method, false, errorMap);
                    return;
                }
                saveMedia = (Boolean) call.argument("RecordSaveMedia");
                if (saveMedia == null){
                    saveMedia = true;
                }
                // The reply comes later from onRecordStart, which completes "startRecord".
                recorder.startRecording();
                break;
            }
            case "stopRecord": {
                // The reply comes from onRecordFinish, which completes "stopRecord".
                recorder.stopRecording();
                break;
            }
            case "completeRecord": {
                // If the last segment has already ended, parts are combined now; otherwise the
                // running segment is stopped first and onRecordFinish starts the combine because
                // stopRequested is set.
                if (recordFinished) {
                    recorder.combine();
                } else {
                    stopRequested = true;
                    recorder.stopRecording();
                }
                break;
            }
            case "deleteLastRecord": {
                // The removed part's duration is taken off the running total, for example 9000 -
                // 3000 leaves 6000; a return of 0 is reported as result false.
                int subDuration = recorder.deleteLastPart();
                recordedDuration -= subDuration;
                Map<String, Object> mResult = new HashMap<>();
                mResult.put("result", subDuration == 0 ? false : true);
                result.success(mResult);
                break;
            }
            case "deleteAllRecordParts": {
                // The record directory is emptied on an IO thread, and then finishDeleteAll resets
                // state and replies on the main thread.
                Single.just("").observeOn(Schedulers.io()).map(aBoolean -> {
                    String recordDir = StorageDirs.getRecordDir(context);
                    FileUtils6.ensureDir(recordDir);
                    FileUtils6.cleanDirectory(recordDir);
                    return recordDir;
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(recordDir -> {
                    finishDeleteAll(result, recordDir);
                });
                break;
            }
            case "takePicture": {
                if (!StorageUtils4.isStorageOver50Mb()) {
                    Map<String, Object> errorMap = new HashMap<>();
                    errorMap.put("errorCode", 10001);
                    resultSender.completeResult(method, false, errorMap);
                    return;
                }
                String recordDir = StorageDirs.getRecordDir(context);
                // The timestamp and ".jpg" are appended to the directory string with no separator
                // added, the same way setupRecorder builds its .mp4 path.
                recordDir += (System.currentTimeMillis() + ".jpg");
                saveMedia = (Boolean) call.argument("RecordSaveMedia");
                if (saveMedia == null){
                    saveMedia = true;
                }
                // The photo result is sent later from onPictureBack through processOutput, which
                // completes "takePicture".
                recorder.takePicture(recordDir, 0.75f);
                break;
            }
            case "switchCamera": {
                recorder.switchCamera();
                resultSender.completeResult(method, true, null);
                break;
            }
            case "switchLight": {
                Integer type = call.argument("lightStatus");
                recorder.switchLight(type);
                resultSender.completeResult(method, true, null);
                break;
            }
            case "switchRecordMode": {
                // Only the presence of recordMode is checked, and a reply is sent only when it is
                // present.
                Integer type = call.argument("recordMode");
                if (type != null) {
                    resultSender.completeResult(method, true, null);
                }
                break;
            }
            case "startPreview": {
                recorder.startPreview();
                break;
            }
            case "stopPreview": {
                recorder.stopPreview();
                break;
            }
            case "releaseRecord": {
                // Pending results are cleared inside releaseRecord, and only then is this call's
                // own reply completed.
                releaseRecord();
                resultSender.completeResult(method, true, null);
                break;
            }
            case "setBeauty": {
                // A missing value fails with errorCode 1003 and a localized message; otherwise the
                // value goes straight to applyBeauty.
                Integer beautyValue = (Integer) call.argument("beauty");
                if (beautyValue != null) {
                    recorder.applyBeauty(beautyValue);
                    resultSender.completeResult(method, true, null);
                } else {
                    Map<String, Object> errorMap = new HashMap<>();
                    errorMap.put("errorCode", 1003);
                    errorMap.put("errorMsg", ResourceUtils.getString3(StringResources7.record_msg_beauty_error));
                    resultSender.completeResult(method, false, errorMap);
                }
                break;
            }
            case "setRecordMaxTime": {
                Integer maxTime = (Integer) call.argument("maxTime");
                if (maxTime != null) {
                    // The value is converted by TimeUtil2.minutesToMillis before it is compared
                    // with minDuration.
                    maxTime = TimeUtil2.minutesToMillis(maxTime);
                }
                Map<String, Object> mResult = new HashMap<>();
                RecordInfo recordInfo = recorder.getRecordInfo();
                // The new maximum is accepted only if it is strictly greater than the current
                // minimum duration; a missing or smaller value leaves recordInfo unchanged and
                // replies false.
                if (maxTime != null && maxTime > recordInfo.minDuration) {
                    // 修改最大录制时间
                    recordInfo.maxDuration = maxTime;
                    recorder.setRecordInfo(recordInfo);
                    mResult.put("result", true);
                } else {
                    mResult.put("result", false);
                }
                result.success(mResult);
                break;
            }
            case "getPlatformVersionInt": {
                Map<String, Object> mResult = new HashMap<>();
                mResult.put("result", Build.VERSION.SDK_INT);
                result.success(mResult);
                break;
            }
            case "setFocusPoint": {
                Double setPointX = (Double) call.argument("setPointX");
                Double setPointY = (Double) call.argument("setPointY");
                Map<String, Object> mResult = new HashMap<>();
                // This case also checks that the recorder exists, so calling it before initRecord
                // replies false instead of throwing.
                if (setPointX != null && setPointY != null && recorder != null) {
                    FocusPoint focusPoint = toFocusPoint(setPointX, setPointY);
                    recorder.setFocusPoint(focusPoint.widthRatio, focusPoint.heightRatio);
                    mResult.put("result", true);
                } else {
                    mResult.put("result", false);
                }
                result.success(mResult);
                break;
            }
            case "requestMediaFocus": {
                Map<String, Object> mResult = new HashMap<>();
                // Focus is requested for STREAM_MUSIC with AUDIOFOCUS_GAIN, and the reply is true
                // even if the request is refused.
                setAudioFocus(true);
                mResult.put("result", true);
                result.success(mResult);
                break;
            }
            case "releaseMediaFocus": {
                setAudioFocus(false);
                Map<String, Object> mResult = new HashMap<>();
                mResult.put("result", true);
                result.success(mResult);
                break;
            }
            case "saveLocalData": {
                String filename = "mobile_produce";
                String key = (String) call.argument("localDataKey");
                String value = (String) call.argument("localDataValue");
                // Both local-data cases use the preferences file "mobile_produce"; getLocalData
                // returns "" for a key that was never saved.
                SharedPrefsProvider.SafeSharedPreferences preferences = SharedPrefsProvider.getPreferencesByName(filename);
                preferences.putString(key, value);
                Map<String, Object> mResult = ResultMapFactory.createResultMap(1);
                result.success(mResult);
                break;
            }
            case "getLocalData": {
                String filename = "mobile_produce";
                String key = (String) call.argument("localDataKey");
                SharedPrefsProvider.SafeSharedPreferences preferences = SharedPrefsProvider.getPreferencesByName(filename);
                String localData = preferences.getString(key, "");
                Map<String, Object> mResult = ResultMapFactory.createResultMap(1);
                mResult.put("localData", localData);
                result.success(mResult);
                break;
            }
            default:
                // Unknown methods reply notImplemented and also complete the stored entry under
                // that name.
                result.notImplemented();
                resultSender.completeResult(method, true, null);
        }
    }

    public final void sendVideoResult(String path) {
        RecordInfo recordInfo = recorder.getRecordInfo();
        int width = recordInfo.videoWidth;
        int height = recordInfo.videoHeight;
        Map<String, Object> videoObj = new HashMap<>();
        videoObj.put("outputPath", path);
        // In landscape the stored width and height are swapped, so a 720x1280 recording is
        // reported as 1280 wide and 720 high.
        videoObj.put("videoWidth", isLandscape(rotateModel) ? height : width);
        videoObj.put("videoHeight", isLandscape(rotateModel) ? width : height);
        videoObj.put("mediaSize", FileUtils6.getFileSize(path));
        // Completes the Result saved by completeRecord, whether the combine came directly or after
        // stopRequested.
        resultSender.completeResult("completeRecord", true, videoObj);
    }

    public final void sendPictureResult(String path, int width, int height) {
        Map<String, Object> videoObj = new HashMap<>();
        videoObj.put("outputPath", path);
        videoObj.put("videoWidth", width);
        videoObj.put("videoHeight", height);
        videoObj.put("mediaSize", FileUtils6.getFileSize(path));
        // The photo's own width and height from onPictureBack are reported without any rotation
        // swap.
        resultSender.completeResult("takePicture", true, videoObj);
    }

    public final void registerRecordCallback() {
        // A new callback object is installed each time startRecord runs, and it reads and writes
        // this instance's recording state.
        recorder.setRecordCallback(new RecordCallback() {

            @Override
            public void onCombineStart() {
                Log.d("RecordPlugin", "onCombineStart");
            }

            @Override
            public void onCombineProgress(int progress) {

            }

            @Override
            public void onCombineFinish(String path) {
                Log.d("RecordPlugin", "onCombineFinish");
                // File type 1 marks a video for processOutput; 2 marks a picture.
                processOutput(path, 1, 0, 0);
            }

            @Override
            public void onCombineError(int errorCode) {
                Log.d("RecordPlugin", "onCombineFinish");
                Map<String, Object> result = new HashMap<>();
                result.put("errorCode", errorCode);
                result.put("errorMsg", ResourceUtils.getString3(StringResources7.record_msg_combine_error));
                // A combine failure replies to completeRecord with the recorder's code and a
                // localized message.
                resultSender.completeResult("completeRecord", false, result);
            }

            @Override
            public void onPictureBack(String path, int width, int height) {
                Log.d("RecordPlugin", "onPictureBack");
                processOutput(path, 2, width, height);
            }

            @Override
            public void onRecordStart() {
                Log.d("RecordPlugin", "onRecordStart");
                // Clearing the flag while a segment runs makes a later completeRecord stop the
                // segment before combining.
                recordFinished = false;
                resultSender.completeResult("startRecord", true, null);
            }

            @Override
            public void onRecordProgress(long time) {
                // The running segment's time is added to the finished total, for example 4000 +
                // 1500 reports recordTime 5500.
                long totalDuration = recordedDuration + time;
                Log.d("RecordPlugin", "onRecordProgress - cur -- " + recordedDuration + " +  " + time + " -- total = " + totalDuration);
                Map<String, Object> map = new HashMap<>();
                map.put("recordTime", totalDuration);
                getChannel().invokeMethod("onRecordProgress", map);
                // Free space is rechecked on progress ticks, at most once every 3000 ms.
                checkStorage();
            }

            @Override
            public void onRecordError(int errorCode) {
                Log.d("RecordPlugin", "onRecordError");
                Map<String, Object> result = new HashMap<>();
                result.put("errorCode", errorCode);
                result.put("errorMsg", ResourceUtils.getString3(StringResources7.record_msg_record_error));
                // Recorder errors are pushed to Dart as an onRecordError channel call, because
                // they may arrive with no pending call to complete.
                getChannel().invokeMethod("onRecordError", result);
            }

            @Override
            public void onRecordFinish() {
                Log.d("RecordPlugin", "onRecordFinish");
                // The total is taken back from the recorder rather than summed here, so
                // onRecordProgress continues from the recorder's own count of finished segments.
                recordedDuration = recorder.getRecordDuration();
                recordFinished = true;
                // Completes "stopRecord" even when the stop came from completeRecord or from
                // checkStorage, where that name may have no stored entry.
                resultSender.completeResult("stopRecord", true, null);
                if (stopRequested) {
                    // The flag is cleared after the combine is started, so the combine runs only
                    // for the one pending completeRecord.
                    recorder.combine();
                    stopRequested = false;
                }
            }

            @Override
            public void onReachMax() {
                Log.d("RecordPlugin", "onReachMax");
                // Reaching the maximum is sent to Dart as onRecordFinish; Dart is expected to ask
                // for stop or completion itself.
                getChannel().invokeMethod("onRecordFinish", null);
            }

            @Override
            public void onReachMin() {
                Log.d("RecordPlugin", "onReachMin");
                getChannel().invokeMethod("onReachMin", null);
            }
        });
    }

    public final void startRecord(String method, MethodCall call) {
        // The record directory is created if missing and emptied, so parts from any earlier
        // session are deleted before new segments are written.
        String recordDir = StorageDirs.getRecordDir(context);
        FileUtils6.ensureDir(recordDir);
        FileUtils6.cleanDirectory(recordDir);
        // rotateListener is passed as it stands when startRecord runs.
        rotateHelper = new ScreenRotateHelper(context, rotateListener);
        rotateHelper.enable2(ScreenRotateHelper.RotateModel.ROTATE_TOP);
        // setupRecorder must run before registerRecordCallback, because it assigns the recorder
        // that the callback is attached to.
        setupRecorder(context, recordDir, call);
        registerRecordCallback();
        resultSender.completeResult(method, true, null);
    }

    public final void setupRecorder(Context context, String recordDir, MethodCall call) {
        // All five arguments must be present as integers; unboxing a missing one throws before the
        // recorder is touched.
        int newWidth = (int) call.argument("videoWidth");
        int newHeight = (int) call.argument("videoHeight");
        int bitRate = (int) call.argument("videoBitrate");
        int minTime = (int) call.argument("minDuration");
        int maxTime = (int) call.argument("maxDuration");
        recorder = VideoRecorderManager.getInstance().getRecorder(context);
        recorder.initRecorder();
        recorder.setDisplayView(surfaceProducer.getSurfaceView());

        RecordInfo recordInfo = new RecordInfo();
        recordInfo.videoWidth = newWidth;
        recordInfo.videoHeight = newHeight;
        // The bitrate is divided by 1000 and the durations multiplied by 1000, so 2000000 becomes
        // 2000 and a minDuration of 3 becomes 3000.
        recordInfo.videoBitrate = bitRate / 1000;
        recordInfo.minDuration = minTime * 1000;
        recordInfo.maxDuration = maxTime * 1000;
        // Each setup gets a new timestamped output path inside the freshly emptied directory.
        recordInfo.outPath = recordDir + System.currentTimeMillis() + ".mp4";
        recorder.setRecordInfo(recordInfo);
        AlivcSdkCore.setLogLevel(AlivcSdkCore.AlivcLogLevel.AlivcLogDebug);
    }

    public final void registerSdkAndRecord(String method, MethodCall call) {
        // Registration is asynchronous; the initRecord Result stays pending until onSuccess runs
        // startRecord or onError replies false with no payload.
        AlivcSdkCore.registerAsync(context, new AlivcSdkConfig(), new ILicenseNativeInitCallback() {
            @Override
            public void onSuccess(String privateKey, long time, long duration, long timeInterval) {
                startRecord(method, call);
            }

            @Override
            public void onError(int code, String errorMsg) {
                resultSender.completeResult(method, false, null);
            }
        });
    }

    public MethodChannel getChannel() {
        return channel;
    }

    public final FocusPoint toFocusPoint(double pointX, double pointY) {
        FocusPoint point = new FocusPoint();
        // Dart sends the point in dp; each axis is converted to pixels and divided by the screen
        // size, so 360 px on a 1080 px wide screen gives a width ratio of about 0.333.
        point.widthRatio = (float) DisplayUtils2.dpToPx(context, (float) pointX) / DisplayUtils2.getScreenSize(context).x;
        point.heightRatio = (float) DisplayUtils2.dpToPx(context, (float) pointY) / DisplayUtils2.getScreenSize(context).y;
        return point;
    }

    /**
     * Teardown order: destroy the recorder, drop stored results, stop rotation tracking, clear the
     * preview surface, then zero the counters.
     */
    public final void releaseRecord() {
        if (recorder != null) {
            recorder.destroyRecorder();
        }
        if (resultSender != null) {
            resultSender.clearResults();
        }
        if (rotateHelper != null) {
            rotateHelper.disable();
            rotateListener = null;
        }
        surfaceProducer.clearSurfaceView();
        resetState();
    }

    public void setAudioFocus(boolean requestOrAbandon) {
        Context appContext = context;
        // Without a context or an AudioManager this does nothing and reports nothing.
        if (appContext == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        if (requestOrAbandon) {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } else {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * stopRequested and saveMedia are not touched here; the counters and rotation model are.
     */
    public final void resetState() {
        recordFinished = false;
        rotateModel = null;
        recordedDuration = 0;
        lastStorageCheckTime = 0;
    }

    public final void loadVideoThumbnail(String path, @NonNull Result result) {
        // 通过视频路径，查询视频缩略图，并返回图片地址
        Map<String, Object> resultMap = new HashMap<>();
        if (TextUtils.isEmpty(path)) {
            resultMap.put("result", false);
            result.success(resultMap);
            return;
        }

        Single.just(path).observeOn(Schedulers.io()).flatMap(videoPath -> {
            // The thumbnail is written in the video's own folder under a timestamp followed by
            // "thumbnail", with no extension.
            String bitmapPath = new File(videoPath).getParent() + File.separator + System.currentTimeMillis() + "thumbnail";
            ThumbnailUtil.createThumbnail(videoPath, bitmapPath, ThumbnailUtil.TYPE_VIDEO);
            return Single.just(bitmapPath);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(temPath -> {
            resultMap.put("result", true);
            resultMap.put("loadThumbnail", temPath);
            result.success(resultMap);
        }, error -> {
            resultMap.put("result", false);
            result.success(resultMap);
        });
    }

    public final void checkStorage() {
        long now = SystemClock.elapsedRealtime();
        // With lastStorageCheckTime at 0 after a reset, the first progress tick checks at once;
        // later ticks within 3000 ms are skipped.
        if (now - lastStorageCheckTime > 3000) {
            lastStorageCheckTime = now;
            if (!StorageUtils4.isStorageOver100Mb()) {
                // Low space stops the current segment, and Dart gets onRecordError with errorCode
                // 10001.
                recorder.stopRecording();
                Map<String, Object> errorMap = new HashMap<>();
                errorMap.put("errorCode", 10001);
                errorMap.put("errorMsg", ResourceUtils.getString3(StringResources7.record_msg_storage_not_enough));
                getChannel().invokeMethod("onRecordError", errorMap);
            }
        }
    }

    public final boolean shouldInitActivity() {
        // Without the "ali_record_agua_config" flag, SDK registration always runs first; with it,
        // the remote "v_record" entry decides, defaulting to true.
        if (!SharedPrefsProvider.getDefault().getBoolean("ali_record_agua_config", false)) {
            return true;
        }
        return AguaEntry.getInstance().getDictValue("v_record", "init_activity", true);
    }

    public final boolean isLandscape(ScreenRotateHelper.RotateModel model) {
        return model == ScreenRotateHelper.RotateModel.ROTATE_RIGHT || model == ScreenRotateHelper.RotateModel.ROTATE_LEFT;
    }

    /**
     * Type 2 is a picture, and any other value is treated as a video.
     */
    private void dispatchResult(int fileType, int width, int height, String path) {
        if (fileType == 2) {
            sendPictureResult(path, width, height);
        } else {
            sendVideoResult(path);
        }
    }

    private void notifyError(int fileType, Throwable error) {
        Map<String, Object> result = new HashMap<>();
        // Every processing failure is reported with errorCode 10001, whatever the thrown error
        // was.
        result.put("errorCode", 10001);
        resultSender.completeResult(fileType == 2 ? "takePicture" : "completeRecord", false, result);
    }

    public final void processOutput(String path, int fileType, int width, int height) {
        // When saving is on, the file goes through RecordUploadFileUtil on an IO thread, and the
        // reply is sent on the main thread with the processed path, or "" if no result came back.
        if (saveMedia != null && saveMedia) {
            Single.just(path).subscribeOn(Schedulers.io()).map(filePath -> {
                RecordUploadFileUtil.ProcessResult result = RecordUploadFileUtil.processRecordFile(filePath, "", String.valueOf(fileType), true);
                return result != null ? result.mediaPath : "";
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(mediaPath -> dispatchResult(fileType, width, height, mediaPath), error -> notifyError(fileType, error));
        } else {
            if (fileType == 2) {
                sendPictureResult(path, width, height);
            } else {
                sendVideoResult(path);
            }
        }
        // Cleared right away, so the next output counts as saved only if startRecord or
        // takePicture sets the flag again.
        saveMedia = false;
    }

    /**
     * Focus coordinates as fractions of the screen width and height, built by toFocusPoint.
     */
    public static class FocusPoint {
        public float widthRatio;
        public float heightRatio;
    }

    private void finishDeleteAll(Result result, String recordDir) {
        // Runs on the main thread after the directory is emptied, and zeroes the counters before
        // the recorder drops its part list.
        resetState();
        recorder.deleteAllParts();
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("result", true);
        result.success(resultMap);
    }
}
