/*
 * Wraps one file upload as an RxJava PublishSubject. The caller sets an RxUploadCallback holding a
 * data object and calls startUpload, and this instance passes itself as the listener to
 * UploadService.upload. Each start, progress, success or failure event is first given to the
 * callback, which updates its data, and then sent to the subject as onNext of that same object.
 * Success also completes the stream, and failure ends it with an UploadException carrying the
 * data. Because the subject does not replay, only subscribers attached when an event is emitted
 * receive it.
 */
package com.calteno.oss.upload;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.oss.OssRequestFileInfo;

import io.reactivex.rxjava3.subjects.PublishSubject;

import unnamed.Logger;

/**
 * rxjava 单个文件上传
 *
 */
@SuppressWarnings("unchecked")
public class RxUpload<T> implements UploadService.UploadCallBack {
    /**
     * When the runtime supports a method's key, that method forwards its arguments to this object
     * and skips its own body.
     */
    private static transient IpChange $ipChange;

    public static final String TAG = "RxUpload";

    public String businessTypeName;
    public String bizId;
    public String mediaPath;
    public int uploadType;
    /**
     * Created anew by each startUpload; the event handlers call it whenever callback is non-null,
     * so they rely on startUpload having run first.
     */
    public PublishSubject<T> subject;
    public RxUploadCallback<T> callback;

    public RxUpload(String businessTypeName, String bizId, String mediaPath, int uploadType) {
        this.businessTypeName = businessTypeName;
        this.bizId = bizId;
        this.mediaPath = mediaPath;
        this.uploadType = uploadType;
    }

    public PublishSubject<T> startUpload() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6430")) {
            return (PublishSubject) change.ipc$dispatch("6430", new Object[]{this});
        }
        // Without a callback no handler would emit to the subject, so the stream would never
        // produce a value or end; the check runs before any upload is submitted.
        AssertUtil.assertNotNull(callback);//须在设置回调的情况下使用
        
        // Created before submit so it is already set if an event handler runs during the submit
        // call.
        subject = PublishSubject.create();
        submit(businessTypeName, bizId, mediaPath, uploadType);
        return subject;
    }

    /**
     * 设置回调
     *
     * @param callback 回调
     * @return this
     */
    public RxUpload<T> setCallback(@NonNull RxUploadCallback<T> callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6462")) {
            return (RxUpload) change.ipc$dispatch("6462", new Object[]{this, callback});
        }
        this.callback = callback;
        return this;
    }

    /**
     * Builds the request from the type and path only; UploadService.upload fills in
     * businessTypeName and bizId, and the upload id it returns is not kept here.
     */
    public final void submit(String businessTypeName, String bizId, String mediaPath, int type) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6503")) {
            change.ipc$dispatch("6503", new Object[]{this, businessTypeName, bizId, mediaPath, type});
            return;
        }
        OssRequestFileInfo ossFileInfo = new OssRequestFileInfo();
        ossFileInfo.uploadType = type;
        ossFileInfo.mediaPath = mediaPath;
        
        UploadService.getInstance().upload(businessTypeName, bizId, ossFileInfo, this);
    }

    @Override
    public void onSuccess(OssRequestFileInfo ossFileInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6378")) {
            change.ipc$dispatch("6378", new Object[]{this, ossFileInfo});
            return;
        }
        Logger.log(TAG, "onSuccess..." + ossFileInfo);
        
        // The callback updates data before data is emitted, and onComplete then ends the stream
        // after that final value.
        if (callback != null) {
            callback.onSuccess(ossFileInfo);
            // 上传成功
            subject.onNext(callback.data);
            subject.onComplete();
        }
    }

    @Override
    public void onFailed(String uploadId, String errorMsg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5849")) {
            change.ipc$dispatch("5849", new Object[]{this, uploadId, errorMsg});
            return;
        }
        Logger.log(TAG, "onFailed..uploadId = ." + uploadId + ",errorMsg = " + errorMsg);
        
        if (callback != null) {
            callback.onFailed(uploadId, errorMsg);
            // The error carries the same data object, so a subscriber can read the failure state
            // through UploadException.getData.
            subject.onError(new UploadException(callback.data, errorMsg));
        }
    }

    @Override
    public void onProgress(String uploadId, float percent, double uploadSize, double totalSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6004")) {
            change.ipc$dispatch("6004", new Object[]{this, uploadId, percent, uploadSize, totalSize});
            return;
        }
        Logger.log(TAG, "onProgress...uploadId = " + uploadId + ",uploadSize = " + uploadSize + ",totalSize = " + totalSize);
        
        if (callback != null) {
            callback.onProgress(uploadId, percent, uploadSize, totalSize);
            subject.onNext(callback.data);
        }
    }

    @Override
    public void onStart(String uploadId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6300")) {
            change.ipc$dispatch("6300", new Object[]{this, uploadId});
            return;
        }
        Logger.log(TAG, "onStart...uploadId = " + uploadId);
        
        if (callback != null) {
            callback.onStart(uploadId);
            subject.onNext(callback.data);
        }
    }

    /**
     * Transcode completion is forwarded to neither the callback nor the subject.
     */
    @Override
    public void onTranscodeComplete(String uploadId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6391")) {
            change.ipc$dispatch("6391", new Object[]{this, uploadId});
        }
    }

    /**
     * Base for adapters that turn service events into changes on data; RxUpload emits data after
     * each call, so subclasses update it in place.
     */
    public static abstract class RxUploadCallback<T> implements UploadService.UploadCallBack {
        private static transient IpChange $ipChange;

        @NonNull
        public T data;

        public RxUploadCallback(@NonNull T data) {
            this.data = data;
        }
    }

    /**
     * 抛出的异常
     */
    public static class UploadException extends Exception {
        private static transient IpChange $ipChange;
        /**
         * Holds the callback's data object as it stood when the failure was reported, stored
         * untyped.
         */
        private Object mData;

        public UploadException(Object data, String error) {
            super(error);
            mData = data;
        }

        /**
         * @return 任务对象，例如 UploadInfo
         */
        @SuppressWarnings("unchecked")
        public <T> T getData() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "5809")) {
                return (T) change.ipc$dispatch("5809", new Object[]{this});
            }
            return (T) mData;
        }
    }
}
