/*
 * Describes one upload job built with the nested Builder: bucket, object key, a local path stored
 * in url, a RequestType, a priority, callback fields and shared file details. The Builder starts
 * with priority 0, type UPLOAD and a random UUID. The upload helpers set the type, reset priority
 * to 0 and store the path. smartUpload asks an UploadStrategy for the type, and the default
 * strategy picks by file size. Equality and hashing use only uuid, so a copy made through
 * newBuilder still equals its source.
 */
package com.calteno.open.oss;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public class OssRequest {

    public String bucketName;
    public String objectKey;
    public int priority;
    public RequestType requestType;
    public String url;
    public String uuid;
    public String callBackUrl;
    public String callBackBody;
    public OssRequestFileInfo ossRequestFileInfo;

    /**
     * Copies each builder field as-is; build() is the path that first rejects a null requestType.
     */
    public OssRequest(Builder builder) {
        this.bucketName = builder.bucketName;
        this.objectKey = builder.objectKey;
        this.priority = builder.priority;
        this.requestType = builder.requestType;
        this.url = builder.url;
        this.uuid = builder.uuid;
        this.callBackUrl = builder.callBackUrl;
        this.callBackBody = builder.callBackBody;
        this.ossRequestFileInfo = builder.ossRequestFileInfo;
    }

    public String bucketName() {
        return bucketName;
    }

    public String callBackBody() {
        return callBackBody;
    }

    public String callBackUrl() {
        return callBackUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OssRequest that = (OssRequest) o;
        // Identity is the uuid alone, so two requests for different files are equal when their
        // uuids match.
        return uuid.equals(that.uuid);
    }

    @Override
    public int hashCode() {
        // Hashes a one-element array of uuid, which stays consistent with equals and gives a fixed
        // value for a null uuid instead of throwing.
        return Arrays.hashCode(new String[]{uuid});
    }

    /**
     * The copy keeps uuid, so build() on it gives a request equal to this one unless uuid() is
     * changed.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    public String objectKey() {
        return objectKey;
    }

    public OssRequestFileInfo ossRequestFileInfo() {
        return ossRequestFileInfo;
    }

    public int priority() {
        return priority;
    }

    public RequestType requestType() {
        return requestType;
    }

    @Override
    public String toString() {
        // Callback fields and file info are left out of this text.
        return "OssRequest{" +
                "bucketName='" + bucketName + '\'' +
                ", objectKey='" + objectKey + '\'' +
                ", priority=" + priority +
                ", requestType=" + requestType +
                ", url='" + url + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }

    public String url() {
        return url;
    }

    public String uuid() {
        return uuid;
    }

    /**
     * 上传策略
     */
    public interface UploadStrategy {
        /**
         * Called once per smartUpload call to choose the type stored in the builder.
         */
        RequestType createRequestType();
    }

    public static class DefaultUploadStrategy implements UploadStrategy {

        /**
         * 上传文件的路径
         */
        public final String filePath;

        public DefaultUploadStrategy(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public RequestType createRequestType() {
            // 100 MiB is 104857600 bytes and fits in an int; a 150 MiB file (157286400) becomes
            // RESUMABLE_UPLOAD, while a file of exactly 104857600 bytes stays UPLOAD.
            if (fileSize(filePath) > 100 * 1024 * 1024) {
                return RequestType.RESUMABLE_UPLOAD;
            } else {
                return RequestType.UPLOAD;
            }
        }

        /**
         * 文件大小
         *
         * @return long 字节数
         */
        public final long fileSize(String filePath) {
            File file = new File(filePath);
            // A missing path yields 0 instead of an error, so a nonexistent file is classified as
            // UPLOAD.
            return file.exists() ? file.length() : 0;
        }
    }


    public static class Builder {

        public String bucketName;
        public String objectKey;
        public int priority;
        public RequestType requestType;
        public String url;
        public String uuid;
        public String callBackUrl;
        public String callBackBody;
        public OssRequestFileInfo ossRequestFileInfo;

        /**
         * A fresh random UUID gives each new builder its own identity for equals and hashCode.
         */
        public Builder() {
            this.priority = 0;
            this.requestType = RequestType.UPLOAD;
            this.uuid = UUID.randomUUID().toString();
        }

        /**
         * The uuid is carried over, and ossRequestFileInfo is the same object, not a copy, so
         * changes through either request are seen by both.
         */
        public Builder(OssRequest request) {
            this.bucketName = request.bucketName;
            this.objectKey = request.objectKey;
            this.priority = request.priority;
            this.requestType = request.requestType;
            this.url = request.url;
            this.uuid = request.uuid;
            this.callBackUrl = request.callBackUrl;
            this.callBackBody = request.callBackBody;

            this.ossRequestFileInfo = request.ossRequestFileInfo;
        }

        public Builder bucketName(@NonNull String bucketName) {
            this.bucketName = bucketName;
            return this;
        }

        public OssRequest build() {
            // requestType is the only field checked; bucket, key and url may still be null.
            if (this.requestType == null) {
                throw new IllegalStateException("requestType == null");
            }
            return new OssRequest(this);
        }

        public Builder callBackBody(String callBackBody) {
            this.callBackBody = callBackBody;
            return this;
        }

        public Builder callBackUrl(String callBackUrl) {
            this.callBackUrl = callBackUrl;
            return this;
        }

        /**
         * 分片上传
         *
         * @param localFile 本地文件路径
         * @return Builder
         */
        public Builder multipartUpload(@NonNull String localFile) {
            Objects.requireNonNull(localFile, "localFile is NULL");
            // Priority is reset to 0, so any priority() set earlier is lost; call priority() after
            // this helper.
            return requestType(RequestType.MULTIPART_UPLOAD)
                    .priority(0)
                    .url(localFile);
        }

        public Builder objectKey(@NonNull String objectKey) {
            this.objectKey = objectKey;
            return this;
        }


        public Builder ossRequestFileInfo(@NonNull OssRequestFileInfo ossRequestFileInfo) {
            this.ossRequestFileInfo = ossRequestFileInfo;
            return this;
        }


        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder requestType(@NonNull RequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        /**
         * 断点续传
         *
         * @param localFile 本地地址
         * @return Builder
         */
        public Builder resumableUpload(@NonNull String localFile) {
            Objects.requireNonNull(localFile, "localFile is NULL");
            return requestType(RequestType.RESUMABLE_UPLOAD)
                    .priority(0)
                    .url(localFile);
        }

        /**
         * 智能上传
         *
         * @param localFile 本地地址
         * @return Builder
         */
        public Builder smartUpload(@NonNull String localFile) {
            // A null localFile reaches the explicit null check in the two-argument overload before
            // the strategy reads the file.
            return smartUpload(localFile, new DefaultUploadStrategy(localFile));
        }

        /**
         * 上传
         *
         * @param localFile 本地地址
         * @return Builder
         */
        public Builder upload(String localFile) {
            Objects.requireNonNull(localFile, "localFile is NULL");
            return requestType(RequestType.UPLOAD)
                    .priority(0)
                    .url(localFile);
        }

        public Builder url(String url) {
            // Rejects null, so upload, multipartUpload, resumableUpload and smartUpload all fail
            // fast on a null path.
            Objects.requireNonNull(url, "url is NULL");
            this.url = url;
            return this;
        }

        public Builder uuid(@NonNull String uuid) {
            this.uuid = uuid;
            return this;
        }


        /**
         * 智能上传
         *
         * @param localFile      本地地址
         * @param uploadStrategy 上传策略
         * @return Builder
         */
        public Builder smartUpload(@NonNull String localFile, @NonNull UploadStrategy uploadStrategy) {
            // @NonNull is not enforced at run time, so nulls are checked here by hand.
            if (localFile == null || uploadStrategy == null) {
                throw new NullPointerException("localFile or uploadStrategy is NULL");
            }

            // The strategy runs now, so the default one measures the file at this call; later size
            // changes do not alter the chosen type.
            return requestType(uploadStrategy.createRequestType())
                    .priority(0)
                    .url(localFile);
        }
    }


}
