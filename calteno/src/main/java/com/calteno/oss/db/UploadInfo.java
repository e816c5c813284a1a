/*
 * Holds the mutable state of one file upload, and its nested UploadInfoCallback writes each upload
 * event into that one instance. onStart and onProgress mark it uploading, onSuccess stores the URL
 * and business return body and marks success, and onFailed stores the error and marks failure.
 * RxUpload calls the callback first and then emits the same instance, so observers read fields
 * already updated for that event. State lists the three string values the state field takes.
 */
package com.calteno.oss.db;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.oss.OssRequestFileInfo;
import com.calteno.oss.upload.RxUpload;

/**
 * 上传信息
 *
 */
@Keep
public class UploadInfo {
    /**
     * When the runtime reports support for toString's key, the call goes to this object and its
     * result is returned instead of the built string.
     */
    private static transient IpChange $ipChange;

    /**
     * 任务 id
     */
    public String uploadId;
    /**
     * 文件路径
     */
    public String mediaPath;
    /**
     * 已经上传的字节数
     */
    public long uploadSize;
    /**
     * 总字节数
     */
    public long totalSize;
    /**
     * 上传成功的 url
     */
    public String url;
    /**
     * 上传失败原因
     */
    public String errorMsg;
    /**
     * @see State
     */
    @State
    public String state;
    /**
     * 业务方需要的信息
     */
    public String returnBody;

    /**
     * Binds the generic RxUploadCallback to UploadInfo; data is the UploadInfo passed in, and
     * every handler except onTranscodeComplete mutates it in place rather than creating a new one.
     */
    @SuppressWarnings("unchecked")
    public static class UploadInfoCallback extends RxUpload.RxUploadCallback<UploadInfo> {
        private static transient IpChange $ipChange;

        public UploadInfoCallback(@NonNull UploadInfo data) {
            super(data);
        }

        @Override
        public void onStart(String uploadId) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "4742")) {
                change.ipc$dispatch("4742", new Object[]{this, uploadId});
                return;
            }
            data.uploadId = uploadId;
            data.state = State.uploading;
        }

        @Override
        public void onProgress(String uploadId, float percent, double uploadSize,
                               double totalSize) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "4594")) {
                change.ipc$dispatch("4594", new Object[]{this, uploadId, percent, uploadSize, totalSize});
                return;
            }
            data.uploadId = uploadId;
            // The double sizes are truncated toward zero, so 1023.9 bytes becomes 1023; percent is
            // not stored at all.
            data.uploadSize = (long) uploadSize;
            data.totalSize = (long) totalSize;
            data.state = State.uploading;
        }

        @Override
        public void onSuccess(OssRequestFileInfo ossFileInfo) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "4820")) {
                change.ipc$dispatch("4820", new Object[]{this, ossFileInfo});
                return;
            }
            // The id comes from the success result rather than an earlier onStart, so it
            // overwrites whatever id was set before.
            data.uploadId = ossFileInfo.uploadId;
            data.url = ossFileInfo.fileUrl;
            data.state = State.success;
            data.returnBody = ossFileInfo.businessReturnBody;
        }

        @Override
        public void onFailed(String uploadId, String errorMsg) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "4493")) {
                change.ipc$dispatch("4493", new Object[]{this, uploadId, errorMsg});
                return;
            }
            data.uploadId = uploadId;
            data.errorMsg = errorMsg;
            data.state = State.failure;
        }

        /**
         * Transcode completion changes no field, so state stays at whatever the last start,
         * progress, success or failure event set.
         */
        @Override
        public void onTranscodeComplete(String uploadId) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "4826")) {
                change.ipc$dispatch("4826", new Object[]{this, uploadId});
            }
        }
    }
    
    /**
     * Used as the type annotation on state; its members are plain string constants, so the
     * annotation itself does not stop other strings from being assigned.
     */
    public @interface State {
        /**
         * 上传中
         */
        String uploading = "uploading";
        /**
         * 已成功
         */
        String success = "success";
        /**
         * 失败
         */
        String failure = "failure";
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4891")) {
            return (String) change.ipc$dispatch("4891", new Object[]{this});
        }
        // String fields are wrapped in quotes, so a null field prints as 'null' inside them.
        return "UploadInfo{" +
                "uploadId='" + uploadId + '\'' +
                ", mediaPath='" + mediaPath + '\'' +
                ", uploadSize=" + uploadSize +
                ", totalSize=" + totalSize +
                ", url='" + url + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", state='" + state + '\'' +
                ", returnBody='" + returnBody + '\'' +
                '}';
    }
}
