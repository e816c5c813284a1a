/*
 * Keeps one task in currentTask and queues the rest in pendingTasks, reporting each step to the
 * listener registered for the task's scene. A submitted task is first checked on a new thread to
 * see whether its input needs transcoding. The answer comes back on the main thread, where the
 * task either completes at once or goes to enqueueTask. enqueueTask starts the task if nothing is
 * running, or else appends it to the queue. Each transcoder completion or error reports to the
 * scene listener and then calls startNextTask, which starts the oldest queued task.
 */
package com.calteno.open.media.transcode;

import android.text.TextUtils;

import androidx.annotation.MainThread;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.renvino.media.constant.LLVOBusinessType;
import com.renvino.media.transcode.LLVOMediaTranscoder;
import com.renvino.media.transcode.LLVOTranscoderListener;
import com.renvino.media.transcode.LLVOTranscoderSetting;
import com.calteno.open.media.media.MediaLoadTask;
import com.calteno.open.service.module.services.produce.transcode.TranscodeListener;
import com.calteno.open.service.module.services.produce.transcode.TranscodeState;
import com.calteno.open.service.module.services.produce.transcode.TranscodeTask;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import unnamed.TranscodeReporter;
import unnamed.AppContextHolder;
import unnamed.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class TranscodeTaskManager {
    /**
     * Checked at the start of each method below except the constructor: when the runtime reports
     * support for a method's string id, the call is forwarded through ipc$dispatch and the
     * method's own body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile TranscodeTaskManager instance;

    /**
     * Transcoder of the task started most recently; startTranscode replaces it for each task and
     * stopTask stops it.
     */
    public LLVOMediaTranscoder transcoder;
    /**
     * Starts as a freshly constructed task, so the null checks on it pass; enqueueTask starts a
     * new task at once unless this one is Running.
     */
    public TranscodeTask currentTask = new TranscodeTask();
    /**
     * Tasks waiting behind currentTask: enqueueTask adds at the tail and startNextTask takes from
     * the head, so they run in the order enqueued.
     */
    public final List<TranscodeTask> pendingTasks = new ArrayList<>();
    /**
     * One listener per scene; registering again for a scene replaces the earlier one, and tasks
     * whose scene has no listener run without callbacks.
     */
    public Map<String, TranscodeListener> listeners = new HashMap<>();

    /**
     * Receives the result of checkNeedTranscode, delivered on the main thread.
     */
    public interface NeedTranscodeCallback {
        void needTranscode(boolean need);
    }

    private TranscodeTaskManager() {
    }

    /**
     * Lazily creates the single shared manager; the second null check inside the lock stops two
     * racing threads from each creating one.
     */
    public static TranscodeTaskManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16177")) {
            return (TranscodeTaskManager) ipChange.ipc$dispatch("16177", new Object[0]);
        }
        if (instance == null) {
            synchronized (TranscodeTaskManager.class) {
                if (instance == null) {
                    instance = new TranscodeTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * A task that needs no transcoding is marked Completed and reported with onComplete(task,
     * false) without touching the queue or the transcoder; otherwise it goes to enqueueTask to be
     * started or queued.
     */
    private void onNeedTranscodeResult(TranscodeTask transcodeTask, boolean need) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16283")) {
            ipChange.ipc$dispatch("16283", new Object[]{this, transcodeTask, need});
        } else if (!need) {
            transcodeTask.taskState = TranscodeState.Completed;
            if (!TextUtils.isEmpty(transcodeTask.scene) && this.listeners.containsKey(transcodeTask.scene) && this.listeners.get(transcodeTask.scene) != null) {
                this.listeners.get(transcodeTask.scene).onComplete(transcodeTask, false);
            }
        } else {
            enqueueTask(transcodeTask);
        }
    }

    /**
     * Called from the transcoder callbacks once a task finishes or fails; makes the oldest pending
     * task current and starts it. With an empty queue, currentTask keeps the finished task and its
     * final state, which getTaskState still reports.
     */
    public final void startNextTask() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16138")) {
            ipChange.ipc$dispatch("16138", new Object[]{this});
        } else if (!this.pendingTasks.isEmpty()) {
            TranscodeTask next = this.pendingTasks.remove(0);
            this.currentTask = next;
            next.taskState = TranscodeState.Running;
            startTranscode(next);
        }
    }

    /**
     * Ignores an empty scene or a null listener, so neither can be stored.
     */
    @MainThread
    public void registerListener(String scene, TranscodeListener transcodeListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16047")) {
            ipChange.ipc$dispatch("16047", new Object[]{this, scene, transcodeListener});
        } else if (!TextUtils.isEmpty(scene) && transcodeListener != null) {
            this.listeners.put(scene, transcodeListener);
        }
    }

    /**
     * A null task is ignored. A task missing either path is rejected through the scene listener's
     * onError with a null task and code -10000. Otherwise the quality level from its bit rate
     * drives the asynchronous need check, and the task is not queued until that check answers.
     */
    @MainThread
    public void submitTask(TranscodeTask transcodeTask) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16124")) {
            ipChange.ipc$dispatch("16124", new Object[]{this, transcodeTask});
        } else if (transcodeTask != null) {
            if (TextUtils.isEmpty(transcodeTask.inputPath) || TextUtils.isEmpty(transcodeTask.outputPath)) {
                if (!TextUtils.isEmpty(transcodeTask.scene) && this.listeners.containsKey(transcodeTask.scene) && this.listeners.get(transcodeTask.scene) != null) {
                    this.listeners.get(transcodeTask.scene).onError(null, -10000);
                }
            } else {
                checkNeedTranscode(transcodeTask.inputPath, qualityLevelForBitRate(transcodeTask.bitRate), need -> onNeedTranscodeResult(transcodeTask, need));
            }
        }
    }

    /**
     * Removes only the first pending task with this id and leaves the current task alone; the id
     * of each pending task is dereferenced, so pending tasks need a non-null taskId.
     */
    public final void removePendingTask(String taskId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16352")) {
            ipChange.ipc$dispatch("16352", new Object[]{this, taskId});
            return;
        }
        Iterator<TranscodeTask> it = this.pendingTasks.iterator();
        while (it.hasNext()) {
            if (it.next().taskId.equals(taskId)) {
                it.remove();
                return;
            }
        }
    }

    /**
     * When the id matches the current task and it is Running, the task is marked Stop before the
     * transcoder is stopped, so the transcoder's completion or error callback reports onStop
     * instead of an error. A current task in any other state is left as it is. An id that does not
     * match the current task is looked up in the queue and removed instead.
     */
    @MainThread
    public void stopTask(String taskId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16371")) {
            ipChange.ipc$dispatch("16371", new Object[]{this, taskId});
            return;
        }
        TranscodeTask transcodeTask = this.currentTask;
        if (transcodeTask != null && !TextUtils.isEmpty(transcodeTask.taskId) && this.currentTask.taskId.equals(taskId)) {
            TranscodeTask current = this.currentTask;
            if (current.taskState == TranscodeState.Running) {
                current.taskState = TranscodeState.Stop;
                LLVOMediaTranscoder transcoder = this.transcoder;
                if (transcoder != null) {
                    transcoder.stop();
                }
            }
        } else {
            removePendingTask(taskId);
        }
    }

    // Maps a bit rate to the transcoder quality level.
    public final LLVOTranscoderSetting.QualityLevel qualityLevelForBitRate(int bitRate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16413")) {
            return (LLVOTranscoderSetting.QualityLevel) ipChange.ipc$dispatch("16413", new Object[]{this, bitRate});
        }
        // Bands: 2048 to 4096 is standard, above that up to 6144 is high, anything above 6144 is
        // super, and values below 2048, zero or negative included, fall through to standard; for
        // example 5000 gives VIDEO_HIGH and 9000 gives VIDEO_SUPER.
        if (bitRate >= 2048 && bitRate <= 4096) {
            return LLVOTranscoderSetting.QualityLevel.VIDEO_STANDARD;
        }
        if (bitRate > 4096 && bitRate <= 6144) {
            return LLVOTranscoderSetting.QualityLevel.VIDEO_HIGH;
        }
        if (bitRate > 6144 && bitRate <= 8192) {
            return LLVOTranscoderSetting.QualityLevel.VIDEO_SUPER;
        }
        if (bitRate > 8192) {
            return LLVOTranscoderSetting.QualityLevel.VIDEO_SUPER;
        }
        return LLVOTranscoderSetting.QualityLevel.VIDEO_STANDARD;
    }

    /**
     * Builds a new transcoder for each task from its paths and bit rate and stores it in the
     * field, so stopTask acts on the latest one. The listener closes over this task, so its
     * callbacks update and report this task even after currentTask has changed.
     */
    public final void startTranscode(TranscodeTask transcodeTask) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16144")) {
            ipChange.ipc$dispatch("16144", new Object[]{this, transcodeTask});
            return;
        }
        TranscodeReporter.getInstance().onTranscodeStarted();
        LLVOTranscoderSetting.QualityLevel qualityLevel = qualityLevelForBitRate(transcodeTask.bitRate);
        this.transcoder = new LLVOMediaTranscoder(AppContextHolder.getContext());
        this.transcoder.setInputPath(transcodeTask.inputPath);
        this.transcoder.setOutputPath(transcodeTask.outputPath);
        this.transcoder.setQualityLevel(qualityLevel);
        this.transcoder.setBusinessType(LLVOBusinessType.CCTV_NEWS);
        this.transcoder.setLLVOTranscoderListener(new LLVOTranscoderListener() {
            private static transient IpChange $ipChange;

            @Override // com.renvino.media.transcode.LLVOTranscoderListener
            public void onCompleted(boolean success) {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "15916")) {
                    ipChange1.ipc$dispatch("15916", new Object[]{this, success});
                    return;
                }
                // Only a Running task takes the outcome here, so a Stop set by stopTask is still
                // there for the check below.
                if (transcodeTask.taskState == TranscodeState.Running) {
                    transcodeTask.taskState = success ? TranscodeState.Completed : TranscodeState.Error;
                }
                if (!TextUtils.isEmpty(transcodeTask.scene) && TranscodeTaskManager.this.listeners.containsKey(transcodeTask.scene) && TranscodeTaskManager.this.listeners.get(transcodeTask.scene) != null) {
                    TranscodeListener listener = (TranscodeListener) TranscodeTaskManager.this.listeners.get(transcodeTask.scene);
                    if (success) {
                        transcodeTask.taskState = TranscodeState.Completed;
                        listener.onComplete(transcodeTask, true);
                        TranscodeReporter.getInstance().onTranscodeFinished(transcodeTask, true, 0);
                    } else if (TranscodeTaskManager.this.currentTask != null && TranscodeTaskManager.this.currentTask.taskState == TranscodeState.Stop) {
                        listener.onStop(transcodeTask);
                    } else {
                        transcodeTask.taskState = TranscodeState.Error;
                        listener.onError(transcodeTask, -10001);
                    }
                }
                // Runs whether or not a listener exists, so the queue keeps draining after every
                // finish.
                TranscodeTaskManager.this.startNextTask();
            }

            @Override // com.renvino.media.transcode.LLVOTranscoderListener
            public void onError(int errorCode) {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "15932")) {
                    ipChange1.ipc$dispatch("15932", new Object[]{this, errorCode});
                    return;
                }
                // Unlike onCompleted, the reporter hears about every error, even when no listener
                // is registered for the scene.
                TranscodeReporter.getInstance().onTranscodeFinished(transcodeTask, false, errorCode);
                if (transcodeTask.taskState == TranscodeState.Running) {
                    transcodeTask.taskState = TranscodeState.Error;
                }
                if (!TextUtils.isEmpty(transcodeTask.scene) && TranscodeTaskManager.this.listeners.containsKey(transcodeTask.scene) && TranscodeTaskManager.this.listeners.get(transcodeTask.scene) != null) {
                    TranscodeListener listener = (TranscodeListener) TranscodeTaskManager.this.listeners.get(transcodeTask.scene);
                    // A stop requested through stopTask usually ends here or in onCompleted, and
                    // is reported as onStop instead of onError.
                    if (TranscodeTaskManager.this.currentTask != null && TranscodeTaskManager.this.currentTask.taskState == TranscodeState.Stop) {
                        if (listener != null) {
                            listener.onStop(transcodeTask);
                        }
                    } else {
                        transcodeTask.taskState = TranscodeState.Error;
                        if (listener != null) {
                            listener.onError(transcodeTask, errorCode);
                        }
                    }
                }
                // As in onCompleted, the next queued task starts only after this one's outcome has
                // been reported.
                TranscodeTaskManager.this.startNextTask();
            }

            @Override // com.renvino.media.transcode.LLVOTranscoderListener
            public void onProgress(int progress) {
                // Forwards progress to the scene listener only; it changes no task state.
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "15977")) {
                    ipChange1.ipc$dispatch("15977", new Object[]{this, progress});
                } else if (!TextUtils.isEmpty(transcodeTask.scene) && TranscodeTaskManager.this.listeners.containsKey(transcodeTask.scene) && TranscodeTaskManager.this.listeners.get(transcodeTask.scene) != null) {
                    ((TranscodeListener) TranscodeTaskManager.this.listeners.get(transcodeTask.scene)).onProgressUpdate(transcodeTask, progress);
                }
            }
        });
        this.transcoder.start();
    }

    /**
     * The current task reports its own state, including Completed, Error or Stop once finished.
     * Any match in the queue reports Waiting. An unknown, empty or null id gives Invalid, and so
     * does a task still waiting for its need check.
     */
    @MainThread
    public TranscodeState getTaskState(String taskId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16207")) {
            return (TranscodeState) ipChange.ipc$dispatch("16207", new Object[]{this, taskId});
        }
        TranscodeTask transcodeTask = this.currentTask;
        if (transcodeTask != null && !TextUtils.isEmpty(transcodeTask.taskId) && this.currentTask.taskId.equals(taskId)) {
            return this.currentTask.taskState;
        }
        for (TranscodeTask pending : this.pendingTasks) {
            if (!TextUtils.isEmpty(taskId) && taskId.equals(pending.taskId)) {
                return TranscodeState.Waiting;
            }
        }
        return TranscodeState.Invalid;
    }

    /**
     * Always sets Waiting and sends onWait first, even when the task then starts at once. It
     * starts immediately when the current task is not Running, for example after the previous one
     * completed or was stopped; otherwise it is appended to pendingTasks.
     */
    public final void enqueueTask(TranscodeTask transcodeTask) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16243")) {
            ipChange.ipc$dispatch("16243", new Object[]{this, transcodeTask});
            return;
        }
        transcodeTask.taskState = TranscodeState.Waiting;
        if (!TextUtils.isEmpty(transcodeTask.scene) && this.listeners.containsKey(transcodeTask.scene) && this.listeners.get(transcodeTask.scene) != null) {
            this.listeners.get(transcodeTask.scene).onWait(transcodeTask);
        }
        TranscodeTask current = this.currentTask;
        if (current == null || current.taskState != TranscodeState.Running) {
            this.currentTask = transcodeTask;
            transcodeTask.taskState = TranscodeState.Running;
            startTranscode(transcodeTask);
            return;
        }
        this.pendingTasks.add(transcodeTask);
    }

    // Checks in the background whether the input is an AVC video that needs transcoding.
    public final void checkNeedTranscode(String path, LLVOTranscoderSetting.QualityLevel qualityLevel, NeedTranscodeCallback needTranscodeCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16330")) {
            ipChange.ipc$dispatch("16330", new Object[]{this, path, qualityLevel, needTranscodeCallback});
        } else {
            // subscribeOn runs this check on a new thread and observeOn delivers the answer on the
            // main thread, so the callback and everything it starts or queues run there. Only
            // inputs whose MIME type is video/avc reach the transcoder's own need check; any other
            // type yields false, and the task is completed without transcoding.
            Observable.create((ObservableEmitter<Boolean> observableEmitter) -> {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "16324")) {
                    ipChange1.ipc$dispatch("16324", new Object[]{path, qualityLevel, observableEmitter});
                    return;
                }
                boolean equals = "video/avc".equals(MediaLoadTask.getMimeType(path));
                observableEmitter.onNext(equals && LLVOMediaTranscoder.needTranscode(qualityLevel, path));
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(RxSchedulers.getNewThread()).subscribe(needTranscodeCallback::needTranscode);
        }
    }
}
