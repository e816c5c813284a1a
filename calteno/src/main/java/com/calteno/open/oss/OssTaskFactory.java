package com.calteno.open.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;

import io.reactivex.rxjava3.disposables.Disposable;
import unnamed.RxSchedulers;

/**
 * Makes the internal task that runs one request on the client's OSS: it uploads the request's file to its bucket and
 * object key off the caller's thread, keeps the progress and state in the request's file info and the client's
 * persistence, and tells the callback and listener how it ended before freeing its dispatcher slot.
 */
public class OssTaskFactory {

    public InternalTask create(OssClient client, EventListener listener, OssRequest request,
                               RealTask.AsyncTask asyncTask, Callback callback) {
        return new UploadTask(client, listener, request, asyncTask, callback);
    }

    public static class UploadTask implements InternalTask {
        public final OssClient client;
        public final EventListener listener;
        public final OssRequest request;
        public final RealTask.AsyncTask asyncTask;
        public final Callback callback;
        public volatile boolean canceled;
        public Disposable disposable;
        /** The last whole percent stored, so the record is written once a percent, not once a block. */
        public int storedPercent = -1;

        public UploadTask(OssClient client, EventListener listener, OssRequest request,
                          RealTask.AsyncTask asyncTask, Callback callback) {
            this.client = client;
            this.listener = listener;
            this.request = request;
            this.asyncTask = asyncTask;
            this.callback = callback;
        }

        @Override
        public void execute() {
            disposable = client.ossObservable().take(1).observeOn(RxSchedulers.io).subscribe(this::upload, this::fail);
        }

        @Override
        public void cancel() {
            canceled = true;
            if (disposable != null) {
                disposable.dispose();
            }
        }

        public final void upload(OSS oss) {
            Task task = asyncTask.getRealTask();
            OssRequestFileInfo info = request.ossRequestFileInfo();
            callback.onStartRunning(task);
            if (info != null) {
                info.uploadStatus = OssRequestFileInfo.UPLOAD_STATE_RUNNING;
                client.persistence().update(request);
            }
            String returnBody;
            try {
                returnBody = oss.uploadFile(request.bucketName(), request.objectKey(), request.url(),
                        request.callBackUrl(), request.callBackBody(), (currentSize, totalSize) -> {
                            float progress = totalSize > 0 ? (float) currentSize / totalSize : 1f;
                            int percent = (int) (progress * 100);
                            if (canceled || percent == storedPercent) {
                                return;
                            }
                            storedPercent = percent;
                            if (info != null) {
                                info.uploadProgress = progress;
                                info.uploadSize = currentSize;
                                info.lastProgressTS = android.os.SystemClock.elapsedRealtime();
                                client.persistence().update(request);
                            }
                            callback.onProgress(task, progress);
                        });
            } catch (ClientException e) {
                fail(OssException.newOSSException(e, null));
                return;
            } catch (ServiceException e) {
                fail(OssException.newOSSException(null, e));
                return;
            }
            if (canceled) {
                return;
            }
            OssResponse response = new OssResponse();
            response.ossRequest = request;
            response.filePath = request.url();
            response.returnBody = returnBody;
            if (info != null) {
                info.uploadStatus = OssRequestFileInfo.UPLOAD_STATE_SUCCESS;
                info.uploadProgress = 1;
                info.fileUrl = client.presignPublicObjectURL(request);
                info.businessReturnBody = returnBody;
                client.persistence().update(request);
            }
            client.dispatcher().finish(asyncTask);
            listener.taskEnd(task);
            callback.onSuccess(task, response);
        }

        public final void fail(Throwable error) {
            if (canceled) {
                return;
            }
            OssRequestFileInfo info = request.ossRequestFileInfo();
            if (info != null) {
                info.uploadStatus = OssRequestFileInfo.UPLOAD_STATE_FAIL;
                client.persistence().update(request);
            }
            client.dispatcher().finish(asyncTask);
            listener.taskFailed(asyncTask.getRealTask(), error);
            callback.onFailure(asyncTask.getRealTask(), error);
        }
    }
}
