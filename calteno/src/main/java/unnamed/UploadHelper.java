/*
 * Uploads local media files. A request is validated, video that needs it is transcoded through a
 * transcoder service, a record is stored, and an RPC is asked for upload parameters. The reply
 * then drives a resumable OSS upload whose events reach per-upload callbacks on the main thread.
 * submitUpload leads to dispatchUpload, which takes one of two paths. uploadWithTranscode queues a
 * transcode, and transcodeListener's onComplete later calls requestUploadInit. uploadNewFile
 * hashes and measures the file on a worker thread, inserts a record, then calls requestUploadInit.
 * The init reply feeds startOssUpload. Three maps and lists are shared: callbacks (by uploadId),
 * pendingIds (ids awaiting the init reply) and uploadInfos (infos in transcoding); the first two
 * also feed the live status checks used by queryUploadList and queryUploadsByStatus. Work moves
 * between RxJava's new-thread scheduler and the Android main thread, and the post methods route
 * every callback through mainHandler.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.oss.Callback;
import com.calteno.open.oss.OssClient;
import com.calteno.open.oss.OssRequest;
import com.calteno.open.oss.OssRequestFileInfo;
import com.calteno.open.oss.OssResponse;
import com.calteno.open.oss.Persistence;
import com.calteno.open.oss.RequestType;
import com.calteno.open.oss.Task;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.produce.transcode.ITranscoderSchedule;
import com.calteno.open.service.module.services.produce.transcode.TranscodeListener;
import com.calteno.open.service.module.services.produce.transcode.TranscodeState;
import com.calteno.open.service.module.services.produce.transcode.TranscodeTask;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.oss.db.UploadDB;
import com.calteno.oss.upload.UploadInitInfo;
import com.calteno.oss.upload.UploadService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class UploadHelper {

    /**
     * Hook read at the start of each method: when AndroidInstantRuntime.support reports a
     * replacement for the method's id string, the call goes to ipc$dispatch with the receiver and
     * arguments, and the method's own body is skipped. Being static and transient, it is shared by
     * all instances and left out of Java serialization.
     */
    private static transient IpChange $ipChange;

    /**
     * Looked up once in initTranscodeSchedule and null when ServiceManager has no
     * ITranscoderSchedule; stopUpload checks for that case before asking it for a task state.
     */
    public ITranscoderSchedule transcoderSchedule;

    /**
     * Bound to the main looper, so callbacks delivered through the post methods run on the main
     * thread whatever thread raised the event.
     */
    public final Handler mainHandler;

    public OssManager ossManager;

    /**
     * Key under which transcodeListener is registered with the transcoder schedule.
     */
    public final String listenerKey;

    /**
     * Holds the callback for each upload id, filled by persistAndUpload, uploadWithTranscode and
     * handleLoadedRequest; each dispatch method looks its id up here and does nothing when no
     * callback is registered.
     */
    public final Map<String, UploadService.UploadCallBack> callbacks = new HashMap<>();

    /**
     * Receives transcoder events for tasks queued by enqueueTranscode. Only onComplete and onError
     * act, and each first takes the file info out of uploadInfos by task id, so a second event for
     * the same task finds nothing and is ignored.
     */
    public TranscodeListener transcodeListener = new TranscodeListener() {

        private static transient IpChange $ipChange;

        @Override
        public void onProgressUpdate(TranscodeTask transcodeTask, int i) {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "6905")) {
                ipChange2.ipc$dispatch("6905", new Object[]{this, transcodeTask, Integer.valueOf(i)});
            }
        }

        @Override
        public void onStop(TranscodeTask transcodeTask) {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "7116")) {
                ipChange2.ipc$dispatch("7116", new Object[]{this, transcodeTask});
            }
        }

        @Override
        public void onError(TranscodeTask task, int code) {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "6839")) {
                ipChange2.ipc$dispatch("6839", new Object[]{this, task, Integer.valueOf(code)});
                return;
            }
            Logger4.i("UploadHelperV2", " -- onComplete = " + task.taskId + " -- code = " + code);
            // Removing rather than reading the entry ends tracking of this task; an unknown or
            // already handled task id yields null and nothing is reported.
            OssRequestFileInfo info = uploadInfos.remove(task.taskId);
            if (info != null) {
                // Reports result 0 with the transcoder's code, where onComplete reports result 1
                // with code 0; the failure message carries the same code.
                UploadReporter2.reportTranscodeComplete(info, 0, code);
                postFailed(info.uploadId, "transcode error -- code = " + code);
            }
        }

        // Runs on a worker thread after a successful transcode. Setting transcodeStatus to 2 makes
        // isTranscodeRequired false for this info from then on, so a later resumeUpload goes
        // straight to requestUploadInit instead of transcoding again. Outside the live scene
        // uploadPath is reset to the source mediaPath, so the source file, not the transcoder
        // output, is hashed, measured and uploaded.
        private OssRequestFileInfo prepareTranscodedFile(boolean tvLiveScene, OssRequestFileInfo info) throws Throwable {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "6647")) {
                return (OssRequestFileInfo) change.ipc$dispatch("6647", new Object[]{this, tvLiveScene, info});
            }
            info.transcodeStatus = 2;
            if (!tvLiveScene) {
                info.uploadPath = info.mediaPath;
            }
            File file = new File(info.uploadPath);
            String md5 = Md5Util.md5File(file);
            // The duration is read only for uploadType 1 when none is known yet; getVideoDuration
            // gives 0 on any failure.
            if (info.uploadType == 1 && info.videoTimeLength == 0) {
                info.videoTimeLength = getVideoDuration(info.uploadPath);
            }
            // Unlike prepareFile, uploadProgress and uploadSize are left unchanged here.
            info.uploadStatus = 3;
            info.totalSize = file.length();
            info.fileName = file.getName();
            info.fileMD5 = md5;
            return info;
        }

        // Runs on the main thread. It persists the refreshed info, tells the callback transcoding
        // finished, then asks for upload parameters with an empty objectKey, so startOssUpload
        // uses the object key from the server reply.
        private void uploadTranscoded(OssRequestFileInfo info) throws Throwable {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "6725")) {
                change.ipc$dispatch("6725", new Object[]{this, info});
                return;
            }
            updateRecord(buildRequest(info));
            postTranscodeComplete(info.uploadId);
            requestUploadInit(AppContextHolder3.getContext(), info, "");
        }

        // Error handler of the worker step in onComplete; the full stack trace becomes the failure
        // message.
        private void onTranscodeFailed(OssRequestFileInfo info, Throwable error) throws Throwable {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "6761")) {
                change.ipc$dispatch("6761", new Object[]{this, info, error});
                return;
            }
            postFailed(info.uploadId, Log.getStackTraceString(error));
        }

        @Override
        public void onStart(TranscodeTask task) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "7049")) {
                change.ipc$dispatch("7049", new Object[]{this, task});
            }
        }

        @Override
        public void onWait(TranscodeTask transcodeTask) {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "7129")) {
                ipChange2.ipc$dispatch("7129", new Object[]{this, transcodeTask});
            }
        }

        @Override
        public void onComplete(TranscodeTask task, boolean tvLiveScene) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "6807")) {
                change.ipc$dispatch("6807", new Object[]{this, task, Boolean.valueOf(tvLiveScene)});
                return;
            }
            Logger4.i("UploadHelperV2", " -- onComplete = " + task.taskId);
            // The info is captured before the asynchronous chain because the error handler has no
            // access to the mapped value and still needs the upload id.
            final OssRequestFileInfo info = uploadInfos.remove(task.taskId);
            if (info != null) {
                UploadReporter2.reportTranscodeComplete(info, 1, 0);
                // Hashing and file stat run on a new thread; persisting, notifying and the init
                // request follow on the main thread.
                Observable.just(info).observeOn(RxSchedulers.getNewThread()).map(r3 -> {
                    return prepareTranscodedFile(tvLiveScene, r3);
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(r5 -> {
                    uploadTranscoded(r5);
                }, error -> {
                    onTranscodeFailed(info, error);
                });
            }
        }
    };

    /**
     * Upload ids from the moment requestUploadInit starts until the init reply or failure. Ids are
     * added on the main thread, removed on the RPC worker thread and iterated from refreshStatuses
     * on another worker thread. Copy-on-write iteration works on a snapshot and cannot throw
     * ConcurrentModificationException.
     */
    public final List<String> pendingIds = new CopyOnWriteArrayList<>();

    /**
     * File infos of uploads handed to the transcoder, keyed by uploadId, which enqueueTranscode
     * also uses as the task id.
     */
    @NonNull
    public final Map<String, OssRequestFileInfo> uploadInfos;

    /**
     * Field initializers, including transcodeListener, run before this body. The listener
     * therefore exists when initTranscodeSchedule registers it, and uploadInfos is assigned before
     * registration.
     */
    public UploadHelper(String key) {
        mainHandler = new Handler(Looper.getMainLooper());
        uploadInfos = new HashMap<>();
        listenerKey = key;
        ossManager = new OssManager();
        initTranscodeSchedule();
    }

    /**
     * Runs on the main thread via postStart; an id without a registered callback is ignored.
     */
    private void dispatchStart(String uploadId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8757")) {
            change.ipc$dispatch("8757", new Object[]{this, uploadId});
            return;
        }
        UploadService.UploadCallBack callBack = callbacks.get(uploadId);
        if (callBack != null) {
            callBack.onStart(uploadId);
        }
    }

    /**
     * Finds the callback through the response's request file info, so the uploadId carried by the
     * request built in startOssUpload decides who is told.
     */
    private void dispatchSuccess(OssResponse response) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8800")) {
            change.ipc$dispatch("8800", new Object[]{this, response});
            return;
        }
        UploadService.UploadCallBack callBack = callbacks.get(response.ossRequest().ossRequestFileInfo().uploadId);
        if (callBack != null) {
            callBack.onSuccess(response.ossRequest().ossRequestFileInfo());
        }
    }

    private void dispatchTranscodeComplete(String uploadId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8881")) {
            change.ipc$dispatch("8881", new Object[]{this, uploadId});
            return;
        }
        UploadService.UploadCallBack callBack = callbacks.get(uploadId);
        if (callBack != null) {
            callBack.onTranscodeComplete(uploadId);
        }
    }

    /**
     * Runs on a worker thread for queryUploadList. Stored statuses 1, 3 and 6 are checked against
     * live state and become 2 when the upload is no longer running, queued or transcoding; other
     * statuses pass through. Infos are changed in place and returned in input order. Example:
     * stored 3 for an id neither in pendingIds nor in the dispatcher's queue becomes 2, and stored
     * 6 stays 6 while the transcoder reports any state but Invalid.
     */
    private List refreshStatuses(List requests, List source) throws Throwable {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8951")) {
            return (List) change.ipc$dispatch("8951", new Object[]{this, requests, source});
        }
        List statuses = new ArrayList();
        for (Object obj : requests) {
            OssRequest request = (OssRequest) obj;
            if (request.ossRequestFileInfo().uploadStatus == 1) {
                request.ossRequestFileInfo().uploadStatus = isRunning(request.ossRequestFileInfo().uploadId) ? 1 : 2;
            }
            if (request.ossRequestFileInfo().uploadStatus == 3) {
                request.ossRequestFileInfo().uploadStatus = isQueued(request.ossRequestFileInfo().uploadId) ? 3 : 2;
            }
            if (request.ossRequestFileInfo().uploadStatus == 6) {
                request.ossRequestFileInfo().uploadStatus = !isTranscoding(request.ossRequestFileInfo().uploadId) ? 2 : 6;
            }
            statuses.add(request.ossRequestFileInfo());
        }
        return statuses;
    }

    /**
     * Runs on the RPC worker thread. The id leaves pendingIds as soon as a reply arrives, before
     * parsing. If fromJson throws, the error reaches onInitFailure, which removes the id again,
     * and removing an absent id leaves the list unchanged.
     */
    private UploadInitInfo parseUploadInit(OssRequestFileInfo info, CommonCallback.Response response) throws Throwable {
        IpChange ipc = $ipChange;
        if (AndroidInstantRuntime.support(ipc, "9099")) {
            return (UploadInitInfo) ipc.ipc$dispatch("9099", new Object[]{this, info, response});
        }
        pendingIds.remove(info.uploadId);
        return JsonUtils.fromJson(response.getData(), UploadInitInfo.class);
    }

    /**
     * Runs on the main thread. It adds the time since requestUploadInit to costTime, so the field
     * accumulates over the init request and any earlier phases.
     */
    private void onInitSuccess(OssRequestFileInfo info, long startTime, Context context, String objectKey, UploadInitInfo initInfo) throws Throwable {
        IpChange ipc = $ipChange;
        if (AndroidInstantRuntime.support(ipc, "9172")) {
            ipc.ipc$dispatch("9172", new Object[]{this, info, Long.valueOf(startTime), context, objectKey, initInfo});
            return;
        }
        UploadReporter2.reportRequestUploadInfoResult(info, 1, 0, "");
        info.costTime += SystemClock.elapsedRealtime() - startTime;
        startOssUpload(context, initInfo, info, objectKey);
    }

    /**
     * Sets status 4 and persists it before reporting. The message is the stack trace unless the
     * error is an RpcFailedException, which gives a small JSON text. For example, failed code 500
     * with message timeout gives {"code":500,"msg":"timeout"}. Both reporters receive the code
     * -1000.
     */
    private void onInitFailure(OssRequestFileInfo info, long startTime, Throwable error) throws Throwable {
        IpChange ipc = $ipChange;
        if (AndroidInstantRuntime.support(ipc, "9221")) {
            ipc.ipc$dispatch("9221", new Object[]{this, info, Long.valueOf(startTime), error});
            return;
        }
        info.costTime += SystemClock.elapsedRealtime() - startTime;
        pendingIds.remove(info.uploadId);
        info.uploadStatus = 4;
        updateRecord(buildRequest(info));
        String message = Log.getStackTraceString(error);
        if (error instanceof RpcFailedException) {
            RpcFailedException e = (RpcFailedException) error;
            message = String.format("{\"code\":%s,\"msg\":\"%s\"}", Integer.valueOf(e.getFailedCode()), e.getMessage());
        }
        UploadReporter.getInstance().reportUploadResult(info, false, "-1000");
        UploadReporter2.reportRequestUploadInfoResult(info, 0, NumberUtils.parseInt("-1000"), message == null ? "" : message);
        postFailed(info.uploadId, message);
    }

    /**
     * Runs on the main thread after resumeUpload loads a record; a null request does nothing.
     * Status 5 is answered at once without registering the callback: businessStatus 1 gives
     * onFailed, any other value gives onSuccess with the stored info. Any other status registers
     * the callback and fires onStart directly, since this already runs on the main thread. It then
     * either restarts transcoding and persists status 6, or requests upload parameters with the
     * stored object key.
     */
    private void handleLoadedRequest(UploadService.UploadCallBack callBack, Context context, OssRequest req) throws Throwable {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9352")) {
            change.ipc$dispatch("9352", new Object[]{this, callBack, context, req});
            return;
        }
        if (req != null) {
            if (req.ossRequestFileInfo().uploadStatus == 5) {
                if (req.ossRequestFileInfo().businessStatus == 1) {
                    callBack.onFailed(req.ossRequestFileInfo().uploadId, "重试失败");
                } else {
                    callBack.onSuccess(req.ossRequestFileInfo());
                }
            } else {
                callbacks.put(req.ossRequestFileInfo().uploadId, callBack);
                callBack.onStart(req.ossRequestFileInfo().uploadId);
                if (isTranscodeRequired(req.ossRequestFileInfo())) {
                    enqueueTranscode(req.ossRequestFileInfo());
                    req.ossRequestFileInfo().uploadStatus = 6;
                    updateRecord(buildRequest(req.ossRequestFileInfo()));
                } else {
                    requestUploadInit(context, req.ossRequestFileInfo(), req.objectKey());
                }
            }
        }
    }

    /**
     * Runs on the main thread after prepareFile. ready is the instance prepareFile returned, which
     * is the same info it modified. The callback is registered before the insert so later upload
     * events can find it. Start is signalled and parameters requested only once the record is
     * stored; if the insert fails, no upload is attempted.
     */
    private void persistAndUpload(OssRequestFileInfo originalInfo, UploadService.UploadCallBack callBack, Context context, String objectKey, OssRequestFileInfo ready) throws Throwable {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9425")) {
            change.ipc$dispatch("9425", new Object[]{this, originalInfo, callBack, context, objectKey, ready});
            return;
        }
        UploadReporter2.reportStartUpload(originalInfo, false);
        callbacks.put(ready.uploadId, callBack);
        insertRecord(ready, new Persistence.CallBack() {
            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(@NonNull OssRequest request) {
                IpChange change2 = $ipChange;
                if (AndroidInstantRuntime.support(change2, "7209")) {
                    change2.ipc$dispatch("7209", new Object[]{this, request});
                    return;
                }
                postStart(ready.uploadId);
                requestUploadInit(context, ready, objectKey);
            }

            @Override
            public void onFailure(@NonNull OssRequest request, @NonNull Throwable t) {
                IpChange change2 = $ipChange;
                if (AndroidInstantRuntime.support(change2, "7197")) {
                    change2.ipc$dispatch("7197", new Object[]{this, request, t});
                    return;
                }
                postFailed(originalInfo.uploadId, Log.getStackTraceString(t));
            }
        });
    }

    /**
     * Error handler of uploadNewFile's worker step; the stack trace becomes the failure message.
     */
    private void onPrepareFailure(OssRequestFileInfo info, Throwable error) throws Throwable {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9430")) {
            change.ipc$dispatch("9430", new Object[]{this, info, error});
            return;
        }
        postFailed(info.uploadId, Log.getStackTraceString(error));
    }

    /**
     * Used by stopUpload while a transcode runs. It reports a pause of type 1, where the OSS task
     * path of stopUpload reports 0, then sets status 2 and persists it.
     */
    private void markUploadCancelled(OssRequest request) throws Throwable {
        IpChange ipc = $ipChange;
        if (AndroidInstantRuntime.support(ipc, "9560")) {
            ipc.ipc$dispatch("9560", new Object[]{this, request});
            return;
        }
        UploadReporter2.reportTaskPause(request.ossRequestFileInfo(), 1);
        request.ossRequestFileInfo().uploadStatus = 2;
        updateRecord(buildRequest(request.ossRequestFileInfo()));
    }

    /**
     * Maps an upload failure to a report code by looking only at its cause, not at the throwable
     * itself. A ClientException cause gives -2000, and a ServiceException cause gives that
     * exception's own error code. A null throwable, or any other cause including none, gives
     * -3000.
     */
    public static String errorCode(Throwable throwable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7941")) {
            return (String) change.ipc$dispatch("7941", new Object[]{throwable});
        }
        if (throwable == null) {
            return "-3000";
        }
        Throwable cause = throwable.getCause();
        if (cause instanceof ClientException) {
            return "-2000";
        }
        if (cause instanceof ServiceException) {
            return ((ServiceException) cause).getErrorCode();
        }
        return "-3000";
    }

    /**
     * Runs on the main thread via postFailed; ids without a callback are ignored.
     */
    private void dispatchFailed(String uploadId, String message) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8666")) {
            change.ipc$dispatch("8666", new Object[]{this, uploadId, message});
            return;
        }
        UploadService.UploadCallBack callBack = callbacks.get(uploadId);
        if (callBack != null) {
            callBack.onFailed(uploadId, message);
        }
    }

    /**
     * Runs on the main thread via postProgress, passing the values through unchanged.
     */
    private void dispatchProgress(String uploadId, float progress, double upload, double total) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "8685")) {
            ipChange2.ipc$dispatch("8685", new Object[]{this, uploadId, Float.valueOf(progress), Double.valueOf(upload), Double.valueOf(total)});
            return;
        }
        UploadService.UploadCallBack callBack = callbacks.get(uploadId);
        if (callBack != null) {
            callBack.onProgress(uploadId, progress, upload, total);
        }
    }

    /**
     * Only uploadType 1 can need transcoding, and only when transcodeStatus is neither 0 nor 2 and
     * bitRate is non-zero. Examples: type 1, transcodeStatus 1, bitRate 2000000 gives true. The
     * same info with transcodeStatus 2, as set after a finished transcode, gives false. Any other
     * uploadType gives false.
     */
    public final boolean isTranscodeRequired(@NonNull OssRequestFileInfo req) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9841")) {
            return ((Boolean) change.ipc$dispatch("9841", new Object[]{this, req})).booleanValue();
        }
        if (req.uploadType != 1 || req.transcodeStatus == 0) {
            return false;
        }
        return req.transcodeStatus != 2 && req.bitRate != 0;
    }

    /**
     * Safe to call from any thread in the sense that the lookup and callback are deferred to the
     * main looper; the caller returns before the callback runs.
     */
    public final void postFailed(String uploadId, String message) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9853")) {
            change.ipc$dispatch("9853", new Object[]{this, uploadId, message});
        } else {
            mainHandler.post(() -> dispatchFailed(uploadId, message));
        }
    }

    public final void postProgress(String uploadId, float progress, double upload, double total) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9949")) {
            change.ipc$dispatch("9949", new Object[]{this, uploadId, Float.valueOf(progress), Double.valueOf(upload), Double.valueOf(total)});
        } else {
            mainHandler.post(() -> dispatchProgress(uploadId, progress, upload, total));
        }
    }

    public final void postStart(String uploadId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9963")) {
            change.ipc$dispatch("9963", new Object[]{this, uploadId});
        } else {
            mainHandler.post(() -> dispatchStart(uploadId));
        }
    }

    public final void postSuccess(@NonNull OssResponse response) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10029")) {
            change.ipc$dispatch("10029", new Object[]{this, response});
        } else {
            mainHandler.post(() -> dispatchSuccess(response));
        }
    }

    public final void postTranscodeComplete(String uploadId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10039")) {
            change.ipc$dispatch("10039", new Object[]{this, uploadId});
        } else {
            mainHandler.post(() -> dispatchTranscodeComplete(uploadId));
        }
    }

    /**
     * Refreshes statuses off the main thread and hands the list of file infos to onSuccess on the
     * main thread. Any error ends in onFailed without details. The mapper ignores its source
     * argument and uses the captured requests, which is the same list.
     */
    public final void queryUploadList(final List<OssRequest> requests, final UploadService.QueryUploadListCallBack query) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10103")) {
            change.ipc$dispatch("10103", new Object[]{this, requests, query});
            return;
        }
        Observable.just(requests).observeOn(RxSchedulers.getNewThread()).map(source -> {
            return refreshStatuses(requests, source);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(query::onSuccess, error -> {
            // The error handler has its own hook, dispatched with the query callback and the
            // error.
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "9030")) {
                ipChange2.ipc$dispatch("9030", new Object[]{query, error});
                return;
            }
            query.onFailed();
        });
    }

    /**
     * Loads stored uploads matching status and userId asynchronously. A failed query posts
     * onFailed to the main thread; a successful one goes through queryUploadList, so callers see
     * statuses corrected against live state.
     */
    public void queryUploadsByStatus(String status, String userId, UploadService.QueryUploadListCallBack callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10170")) {
            change.ipc$dispatch("10170", new Object[]{this, status, userId, callback});
        } else {
            ossManager.getPersistence().queryAllAsync(status, userId, new Persistence.QueryAllCallBack() {
                private static transient IpChange $ipChange;

                @Override
                public void queryFail() {
                    IpChange change2 = $ipChange;
                    if (AndroidInstantRuntime.support(change2, "7619")) {
                        change2.ipc$dispatch("7619", new Object[]{this});
                        return;
                    }
                    mainHandler.post(callback::onFailed);
                }

                @Override
                public void querySuccess(List<OssRequest> loaded) {
                    IpChange change2 = $ipChange;
                    if (AndroidInstantRuntime.support(change2, "7629")) {
                        change2.ipc$dispatch("7629", new Object[]{this, loaded});
                    } else {
                        queryUploadList(loaded, callback);
                    }
                }
            });
        }
    }

    /**
     * The id is marked pending before the RPC, so isRunning and isQueued keep its stored status
     * during the wait. startTime uses elapsedRealtime, which wall-clock changes do not affect. The
     * size parameter is Math.round of totalSize, for example 1048576.0 gives 1048576.
     */
    public final void requestUploadInit(Context context, OssRequestFileInfo info, String objectKey) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10256")) {
            change.ipc$dispatch("10256", new Object[]{this, context, info, objectKey});
            return;
        }
        long startTime = SystemClock.elapsedRealtime();
        pendingIds.add(info.uploadId);
        Map<String, String> map = new HashMap<>();
        map.put("uploadAction", "200");
        map.put("file_type", UploadTypeMapper.toFileType(info.uploadType));
        map.put("file_name", info.fileName);
        map.put("size", String.valueOf(Math.round(info.totalSize)));
        map.put("md5", info.fileMD5);
        map.put("biz_id", info.bizId);
        map.put("uid", info.uid);
        map.put("user_name", info.userName);
        map.put("user_org_id", info.userOrgId);
        UploadReporter2.reportRequestUploadInfo(info, (long) info.totalSize);
        // The parameters travel URL-encoded in the query string of a GET. subscribeOn moves the
        // call and parsing onto a new thread, and both result handlers run on the main thread.
        RpcRequest build = RpcRequest.newBuilder().setMethod(Method.GET).setApiName("emas.zlrmt.c.matrix.facade.ymsProxy").setVersion("1.0").setContentType(ContentType.URL_ENCODE).addHttpQueryParameter(map).build();
        new RpcObservable(build).subscribeOn(RxSchedulers.getNewThread()).map(r3 -> {
            return parseUploadInit(info, r3);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(r8 -> {
            onInitSuccess(info, startTime, context, objectKey, r8);
        }, error -> {
            onInitFailure(info, startTime, error);
        });
    }

    /**
     * Runs on a worker thread. It hashes the file at uploadPath, fills the duration for uploadType
     * 1 when missing, resets the progress counters and sets status 3. It changes and returns the
     * same instance. java.io.File reports length 0 for a missing file.
     */
    public final OssRequestFileInfo prepareFile(OssRequestFileInfo info) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7795")) {
            return (OssRequestFileInfo) change.ipc$dispatch("7795", new Object[]{this, info});
        }
        File file = new File(info.uploadPath);
        String md5 = Md5Util.md5File(file);
        if (info.uploadType == 1 && info.videoTimeLength == 0) {
            info.videoTimeLength = getVideoDuration(info.uploadPath);
        }
        info.uploadStatus = 3;
        info.uploadProgress = 0.0d;
        info.uploadSize = 0.0d;
        info.totalSize = file.length();
        info.fileName = file.getName();
        info.fileMD5 = md5;
        return info;
    }

    /**
     * Reads the stored record by uploadId on a new thread and converts it; handling happens on the
     * main thread. Any error, including a null from the mapper, which RxJava 3 turns into an
     * error, only logs, so callBack is never told.
     */
    public void resumeUpload(Context context, final String uploadId, final UploadService.UploadCallBack callBack) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10329")) {
            change.ipc$dispatch("10329", new Object[]{this, context, uploadId, callBack});
        } else {
            Observable.just(uploadId).observeOn(RxSchedulers.getNewThread()).map(r5 -> {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "9284")) {
                    return (OssRequest) ipChange2.ipc$dispatch("9284", new Object[]{uploadId, r5});
                }
                return UploadDbPersistence.toOssRequest(UploadDB.getInstance().getUploadDao().queryByUuid(uploadId));
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(request -> {
                handleLoadedRequest(callBack, context, request);
            }, error -> {
                Logger4.i("UploadHelperV2", " -- resumeUpload no record = " + uploadId);
            });
        }
    }

    /**
     * Null or empty ids are ignored. The delete request carries only the uploadId, so persistence
     * has only that field to match on.
     */
    public void deleteUpload(String uploadId) {
        IpChange ipc = $ipChange;
        if (AndroidInstantRuntime.support(ipc, "7849")) {
            ipc.ipc$dispatch("7849", new Object[]{this, uploadId});
            return;
        }
        if (TextUtils.isEmpty(uploadId)) {
            return;
        }
        OssRequestFileInfo info = new OssRequestFileInfo();
        info.uploadId = uploadId;
        ossManager.getPersistence().delete(new OssRequest.Builder().ossRequestFileInfo(info).build());
    }

    /**
     * Counts only OSS tasks the dispatcher is running; uploads waiting on the init reply or on the
     * transcoder are not included.
     */
    public int getRunningCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10336")) {
            return ((Integer) change.ipc$dispatch("10336", new Object[]{this})).intValue();
        }
        return ossManager.getDispatcher().runningTasksCount();
    }

    /**
     * The task id is the uploadId, which links transcoder events back through uploadInfos. The
     * info's uploadPath is pointed at a fresh output path, and the task writes there.
     */
    public final void enqueueTranscode(OssRequestFileInfo info) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10412")) {
            change.ipc$dispatch("10412", new Object[]{this, info});
            return;
        }
        TranscodeTask transcodeTask = new TranscodeTask();
        transcodeTask.bitRate = info.bitRate;
        transcodeTask.taskId = info.uploadId;
        transcodeTask.inputPath = info.mediaPath;
        transcodeTask.scene = info.businessTypeName;
        info.uploadPath = buildTranscodePath(transcodeTask.inputPath);
        transcodeTask.outputPath = info.uploadPath;
        transcoderSchedule.addTranscodeTask(transcodeTask);
        uploadInfos.put(transcodeTask.taskId, info);
        UploadReporter2.reportTranscodeStart(info);
    }

    /**
     * Reads the duration key (METADATA_KEY_DURATION, milliseconds as text). A bad path, a missing
     * key giving null to parseInt, or non-numeric text all yield 0. release runs in finally on
     * every path, and its own errors are swallowed so they cannot replace the result.
     */
    public int getVideoDuration(String mediaPath) {
        IpChange ipc = $ipChange;
        if (AndroidInstantRuntime.support(ipc, "7947")) {
            return ((Integer) ipc.ipc$dispatch("7947", new Object[]{this, mediaPath})).intValue();
        }
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(mediaPath);
                return Integer.parseInt(retriever.extractMetadata(9));
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignoredRelease) {
                }
            }
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * Validates before anything starts. It returns the new uploadId when every check passes, or an
     * empty string otherwise. A null request gives code 7 and is reported with a blank info
     * object.
     */
    public String submitUpload(Context context, OssRequestFileInfo req, @NonNull UploadService.UploadCallBack callBack) {
        int code;
        IpChange ipc = $ipChange;
        if (AndroidInstantRuntime.support(ipc, "10539")) {
            return (String) ipc.ipc$dispatch("10539", new Object[]{this, context, req, callBack});
        }
        if (req == null) {
            code = 7;
            callBack.onFailed("", "数据空!!");
        } else {
            // every failed check reports; the last failed one decides the code
            code = 1;
            // Example: mediaPath set and the file present, but uploadType 0 and bizId empty, gives
            // onFailed twice, code 5, and no upload.
            if (TextUtils.isEmpty(req.mediaPath)) {
                code = 6;
                callBack.onFailed("", "数据路径空!!");
            }
            if (!FileUtils6.exists(req.mediaPath)) {
                code = 2;
                callBack.onFailed("", "文件不存在!!");
            }
            if (req.uploadType == 0) {
                code = 3;
                callBack.onFailed("", "上传type空!!");
            }
            if (TextUtils.isEmpty(req.businessTypeName)) {
                code = 4;
                callBack.onFailed("", "业务类型type空!!");
            }
            if (TextUtils.isEmpty(req.bizId)) {
                code = 5;
                callBack.onFailed("", "上传bizId空!!");
            }
        }
        if (req == null) {
            UploadReporter2.reportUploadPrepare(new OssRequestFileInfo(), code);
        } else {
            UploadReporter2.reportUploadPrepare(req, code);
        }
        if (code == 1) {
            return dispatchUpload(context, req, callBack, "");
        }
        return "";
    }

    /**
     * Builds the request used for persistence, keyed by uploadId as uuid with resumable type and
     * the source mediaPath; bucket and object key are only added in startOssUpload.
     */
    public final OssRequest buildRequest(OssRequestFileInfo info) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8020")) {
            return (OssRequest) change.ipc$dispatch("8020", new Object[]{this, info});
        }
        return new OssRequest.Builder().upload(info.mediaPath).ossRequestFileInfo(info).uuid(info.uploadId).requestType(RequestType.RESUMABLE_UPLOAD).build();
    }

    /**
     * The id is the MD5 of uploadPath followed by the creation millis, so hash h at millis 123
     * gives h123. The id is returned at once, while preparation runs later on a worker thread and
     * its results arrive on the main thread.
     */
    public final String uploadNewFile(Context context, OssRequestFileInfo info, UploadService.UploadCallBack callBack, String objectKey) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10736")) {
            return (String) change.ipc$dispatch("10736", new Object[]{this, context, info, callBack, objectKey});
        }
        long createTime = System.currentTimeMillis();
        info.uploadId = Md5Util.md5String(info.uploadPath) + createTime;
        info.uploadCreateTime = createTime;
        Observable.just(info).observeOn(RxSchedulers.getNewThread()).map(this::prepareFile).observeOn(AndroidSchedulers.mainThread()).subscribe(ready -> {
            persistAndUpload(info, callBack, context, objectKey, ready);
        }, error -> {
            onPrepareFailure(info, error);
        });
        return info.uploadId;
    }

    /**
     * The output name is the MD5 of the source path, an underscore and the current millis, inside
     * the app's transcode directory. For example, hash abc at millis 42 gives dir/abc_42. The
     * timestamp keeps repeated transcodes of one source apart, and no extension is added.
     */
    public final String buildTranscodePath(String mediaPath) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8120")) {
            return (String) change.ipc$dispatch("8120", new Object[]{this, mediaPath});
        }
        return FileUtils4.getDiskFilesDir("transcode").getPath() + java.io.File.separator + Md5Util.md5String(mediaPath) + "_" + System.currentTimeMillis();
    }

    /**
     * The id is built from mediaPath because uploadPath is only set later by enqueueTranscode.
     * Status 6 is set, counters are reset and the callback is registered. The transcode is queued
     * before the record insert, so it runs even if the insert fails. A successful insert only
     * signals start; upload parameters are requested later from the listener's onComplete path.
     */
    public final String uploadWithTranscode(OssRequestFileInfo info, UploadService.UploadCallBack callBack) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10870")) {
            return (String) change.ipc$dispatch("10870", new Object[]{this, info, callBack});
        }
        long createTime = System.currentTimeMillis();
        info.uploadId = Md5Util.md5String(info.mediaPath) + createTime;
        info.uploadStatus = 6;
        info.uploadProgress = 0.0d;
        info.uploadSize = 0.0d;
        info.uploadCreateTime = createTime;
        callbacks.put(info.uploadId, callBack);
        enqueueTranscode(info);
        insertRecord(info, new Persistence.CallBack() {
            private static transient IpChange $ipChange;

            @Override
            public void onFailure(@NonNull OssRequest request, @NonNull Throwable t) {
                IpChange change2 = $ipChange;
                if (AndroidInstantRuntime.support(change2, "7273")) {
                    change2.ipc$dispatch("7273", new Object[]{this, request, t});
                    return;
                }
                postFailed(info.uploadId, Log.getStackTraceString(t));
            }

            @Override
            public void onSuccess(@NonNull OssRequest request) {
                IpChange change2 = $ipChange;
                if (AndroidInstantRuntime.support(change2, "7280")) {
                    change2.ipc$dispatch("7280", new Object[]{this, request});
                } else {
                    postStart(info.uploadId);
                }
            }
        });
        UploadReporter2.reportStartUpload(info, true);
        return info.uploadId;
    }

    /**
     * When the service exists, transcodeListener is registered under listenerKey; otherwise
     * transcoderSchedule stays null.
     */
    public final void initTranscodeSchedule() {
        IpChange ipc = $ipChange;
        if (AndroidInstantRuntime.support(ipc, "8187")) {
            ipc.ipc$dispatch("8187", new Object[]{this});
            return;
        }
        transcoderSchedule = ServiceManager.instance.getService(ITranscoderSchedule.class);
        if (transcoderSchedule != null) {
            transcoderSchedule.addTranscodeListener(listenerKey, transcodeListener);
        }
    }

    /**
     * Chooses by transcoder state. Only a Running transcode takes the first path: the record is
     * read on a worker thread and marked on the main thread, while stopTranscodeTask is called at
     * once without waiting for that read. Any other state, or a null schedule, searches the
     * dispatcher for a task whose object key equals the uploadId; a found task is reported paused
     * with type 0 and cancelled.
     */
    public void stopUpload(String uploadId) {
        IpChange ipc = $ipChange;
        if (AndroidInstantRuntime.support(ipc, "10954")) {
            ipc.ipc$dispatch("10954", new Object[]{this, uploadId});
            return;
        }
        Logger4.i("UploadHelperV2", " -- stopUpload = " + uploadId);
        TranscodeState transcodeState = transcoderSchedule == null ? null : transcoderSchedule.getTranscodeTaskStateById(uploadId);
        if (transcodeState == TranscodeState.Running) {
            Observable.just(uploadId).subscribeOn(RxSchedulers.getNewThread()).map(r6 -> {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "9638")) {
                    return (OssRequest) ipChange2.ipc$dispatch("9638", new Object[]{uploadId, r6});
                }
                return UploadDbPersistence.toOssRequest(UploadDB.getInstance().getUploadDao().queryByUuid(uploadId));
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(r3 -> {
                markUploadCancelled(r3);
            }, error -> {
                Logger4.i("UploadHelperV2", " -- stopUpload no record = " + uploadId);
            });
            transcoderSchedule.stopTranscodeTask(uploadId);
            return;
        }
        Task activeTask = ossManager.getDispatcher().getTaskByObjectKey(uploadId);
        if (activeTask != null) {
            UploadReporter2.reportTaskPause(activeTask.ossRequest().ossRequestFileInfo(), 0);
            activeTask.cancel();
        }
    }

    /**
     * A null info is ignored and the callback is never invoked.
     */
    public final void insertRecord(OssRequestFileInfo info, @Nullable Persistence.CallBack callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8281")) {
            change.ipc$dispatch("8281", new Object[]{this, info, callback});
        } else if (info == null) {
        } else {
            ossManager.getPersistence().insert(buildRequest(info), callback);
        }
    }

    /**
     * Routes the upload. Transcoding needed leads to uploadWithTranscode, which takes neither
     * context nor objectKey. Otherwise uploadPath is set to mediaPath first, because uploadNewFile
     * and prepareFile read uploadPath.
     */
    public final String dispatchUpload(Context context, @NonNull OssRequestFileInfo info, UploadService.UploadCallBack callBack, String objectKey) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11014")) {
            return (String) change.ipc$dispatch("11014", new Object[]{this, context, info, callBack, objectKey});
        }
        if (isTranscodeRequired(info)) {
            return uploadWithTranscode(info, callBack);
        }
        info.uploadPath = info.mediaPath;
        return uploadNewFile(context, info, callBack, objectKey);
    }

    /**
     * True when the id awaits the init reply or a queued dispatcher task has that uuid. Pending
     * ids count as queued here and as running in isRunning, so during the init RPC a stored status
     * 1 or 3 is kept.
     */
    public final boolean isQueued(String uploadId) {
        IpChange ipc = $ipChange;
        if (AndroidInstantRuntime.support(ipc, "8344")) {
            return ((Boolean) ipc.ipc$dispatch("8344", new Object[]{this, uploadId})).booleanValue();
        }
        boolean matched = false;
        for (String pendingId : pendingIds) {
            if (pendingId.equals(uploadId)) {
                matched = true;
                break;
            }
        }
        if (!matched) {
            Iterator<Task> it = ossManager.getDispatcher().queuedTasks().iterator();
            while (it.hasNext()) {
                if (it.next().ossRequest().uuid().equals(uploadId)) {
                    matched = true;
                    break;
                }
            }
        }
        return matched;
    }

    /**
     * A null request is ignored.
     */
    public final void updateRecord(OssRequest request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11135")) {
            change.ipc$dispatch("11135", new Object[]{this, request});
        } else if (request == null) {
        } else {
            ossManager.getPersistence().update(request);
        }
    }

    /**
     * Same test as isQueued, but against the dispatcher's running tasks.
     */
    public final boolean isRunning(String uploadId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8482")) {
            return ((Boolean) change.ipc$dispatch("8482", new Object[]{this, uploadId})).booleanValue();
        }
        boolean matched = false;
        for (String pendingId : pendingIds) {
            if (pendingId.equals(uploadId)) {
                matched = true;
                break;
            }
        }
        if (!matched) {
            Iterator<Task> it = ossManager.getDispatcher().runningTasks().iterator();
            while (it.hasNext()) {
                if (it.next().ossRequest().uuid().equals(uploadId)) {
                    matched = true;
                    break;
                }
            }
        }
        return matched;
    }

    /**
     * Sets businessUploadState when businessStatus is true, otherwise uploadState. With no
     * observeOn, the read and the write both run on the new thread. A missing record only logs.
     */
    public void updateRecordStatus(String uploadId, final int status, final boolean businessStatus) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11152")) {
            change.ipc$dispatch("11152", new Object[]{this, uploadId, Integer.valueOf(status), Boolean.valueOf(businessStatus)});
        } else {
            Observable.just(uploadId).observeOn(RxSchedulers.getNewThread()).map(r5 -> {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "9646")) {
                    return (UploadInfo2) ipChange2.ipc$dispatch("9646", new Object[]{uploadId, r5});
                }
                return UploadDB.getInstance().getUploadDao().queryByUuid(uploadId);
            }).subscribe(record -> {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "9756")) {
                    ipChange2.ipc$dispatch("9756", new Object[]{Boolean.valueOf(businessStatus), Integer.valueOf(status), record});
                    return;
                }
                if (record != null) {
                    if (businessStatus) {
                        record.businessUploadState = status;
                    } else {
                        record.uploadState = status;
                    }
                    UploadDB.getInstance().getUploadDao().updateItem(record);
                }
            }, error -> {
                Logger4.i("UploadHelperV2", " -- updateRecordStatus no record = " + uploadId);
            });
        }
    }

    /**
     * Any state other than Invalid counts as transcoding, so waiting tasks count too; the state is
     * queried once for the log and again for the result.
     */
    public final boolean isTranscoding(String uploadId) {
        IpChange ipc = $ipChange;
        if (AndroidInstantRuntime.support(ipc, "8600")) {
            return ((Boolean) ipc.ipc$dispatch("8600", new Object[]{this, uploadId})).booleanValue();
        }
        Logger4.i("UploadHelperV2", uploadId + " -- isTrueTranscode = " + transcoderSchedule.getTranscodeTaskStateById(uploadId));
        return transcoderSchedule.getTranscodeTaskStateById(uploadId) != TranscodeState.Invalid;
    }

    /**
     * Runs on the main thread after the init reply. A non-empty objectKey from the caller wins; an
     * empty or null one falls back to the reply's objectKey. Bucket, callback URL and body come
     * from the reply, and the client is obtained from ossManager with the reply and file info.
     */
    public final void startOssUpload(Context context, UploadInitInfo replyPtl, OssRequestFileInfo requestFileInfo, String objectKey) {
        IpChange ipc = $ipChange;
        if (AndroidInstantRuntime.support(ipc, "11254")) {
            ipc.ipc$dispatch("11254", new Object[]{this, context, replyPtl, requestFileInfo, objectKey});
            return;
        }
        OssClient ossClient = ossManager.getClient(context, replyPtl, requestFileInfo);
        String formatKey = TextUtils.isEmpty(objectKey) ? replyPtl.objectKey : objectKey;
        final OssRequest request = new OssRequest.Builder().upload(requestFileInfo.uploadPath).ossRequestFileInfo(requestFileInfo).bucketName(replyPtl.bucket).objectKey(formatKey).callBackUrl(replyPtl.callbackUrl).callBackBody(replyPtl.callbackBody).uuid(requestFileInfo.uploadId).requestType(RequestType.RESUMABLE_UPLOAD).build();
        ossClient.newTask(request).enqueue(new Callback() {

            private static transient IpChange $ipChange;

            @Override
            public void onStartRunning(@NonNull Task task) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "7454")) {
                    change.ipc$dispatch("7454", new Object[]{this, task});
                    return;
                }
                // Taken as the starting point for progress timing when the task begins running.
                requestFileInfo.lastProgressTS = SystemClock.elapsedRealtime();
                UploadReporter2.reportTaskRun(task.ossRequest().ossRequestFileInfo());
            }

            @Override
            public void onFailure(@NonNull Task task, @NonNull Throwable t) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "7305")) {
                    change.ipc$dispatch("7305", new Object[]{this, task, t});
                    return;
                }
                // The callback receives the stack trace, and errorCode reduces the failure to a
                // report code.
                postFailed(task.ossRequest().ossRequestFileInfo().uploadId, Log.getStackTraceString(t));
                UploadReporter2.reportTaskError(request.ossRequestFileInfo(), t);
                UploadReporter.getInstance().reportUploadResult(requestFileInfo, false, errorCode(t));
            }

            @Override
            public void onProgress(@NonNull Task task, float progress) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "7370")) {
                    change.ipc$dispatch("7370", new Object[]{this, task, Float.valueOf(progress)});
                } else {
                    // The uploaded byte figure is progress times totalSize; progress 0.25 with
                    // totalSize 4000000 gives 1000000.
                    postProgress(task.ossRequest().uuid(), progress, progress * task.ossRequest().ossRequestFileInfo().totalSize, task.ossRequest().ossRequestFileInfo().totalSize);
                }
            }

            @Override
            public void onSuccess(@NonNull Task task, @NonNull OssResponse response) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "7537")) {
                    change.ipc$dispatch("7537", new Object[]{this, task, response});
                    return;
                }
                // Reports and the success callback are issued in order: task success, then the
                // callback post, then the upload result.
                UploadReporter2.reportTaskSuccess(request.ossRequestFileInfo());
                postSuccess(response);
                UploadReporter.getInstance().reportUploadResult(requestFileInfo, true, "");
            }
        });
        // The dispatcher counts are read right after enqueue.
        UploadReporter2.reportInsertUploadTask(requestFileInfo, ossManager.getDispatcher().runningTasksCount(), ossManager.getDispatcher().readyTasksCount());
    }
}
