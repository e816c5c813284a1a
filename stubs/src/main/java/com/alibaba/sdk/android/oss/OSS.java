// Stand-in for the object-store SDK's client interface: the members the app calls (upload with progress, object URLs).
package com.alibaba.sdk.android.oss;

public interface OSS {
    /** Receives the bytes sent so far and the file's size while an upload runs. */
    interface ProgressListener {
        void onProgress(long currentSize, long totalSize);
    }

    /**
     * Uploads the local file as bucketName/objectKey and returns the store's answer body. A callback URL and body, when
     * given, go with the request for the store to call. Runs on the calling thread; an interrupt stops it.
     */
    String uploadFile(String bucketName, String objectKey, String localFile, String callbackUrl, String callbackBody,
                      ProgressListener listener) throws ClientException, ServiceException;

    String presignConstrainedObjectURL(String bucketName, String objectKey, long expiredTimeInSeconds) throws ClientException;

    String presignPublicObjectURL(String bucketName, String objectKey);
}
