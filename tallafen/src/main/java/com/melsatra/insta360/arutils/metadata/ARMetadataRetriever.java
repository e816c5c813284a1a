/*
 * Reads metadata for images and video through native libraries and keeps one process-wide cache of
 * good results. getInstance builds the single instance lazily. getARMetadata turns the URL into a
 * cache key and calls request up to three times until a result has error 0. It stores only that
 * success and returns whatever the last attempt gave. getComment and getOffset read one field from
 * getARMetadata's result and give null when that result is null.
 */
package com.melsatra.insta360.arutils.metadata;

import android.util.Log;

import com.melsatra.insta360.arutils.source.SOURCE_TYPE;
import com.melsatra.insta360.arutils.utils.ARURLConverter;
import com.melsatra.insta360.arutils.utils.Insta360Log;
import com.melsatra.insta360.arutils.utils.Md5FileNameGenerator;

import java.util.HashMap;

public class ARMetadataRetriever {

    private static final String TAG = "ARMetadataRetriever";
    private static ARMetadataRetriever sInstance;
    /**
     * Keyed by the generated name of the URL, not the URL itself, and holds only results whose
     * error is 0.
     */
    private HashMap<String, ARMetadata> mMetadataHashMap;
    private Md5FileNameGenerator mMd5FileNameGenerator;
    private Object lockObject;

    private ARMetadataRetriever() {

        mMd5FileNameGenerator = new Md5FileNameGenerator();
        mMetadataHashMap = new HashMap<>();
        lockObject = new Object();
    }

    public static ARMetadataRetriever getInstance() {

        if (sInstance == null) {
            synchronized (ARMetadataRetriever.class) {
                if (sInstance == null) {
                    sInstance = new ARMetadataRetriever();
                }
            }
        }

        return sInstance;
    }

    private native ARMetadata nativeGetImageARMetadata(String url);

    private native ARMetadata nativeGetVideoARMetadata(String url);

    private ARMetadata request(String url, SOURCE_TYPE type) {
        ARMetadata arMetadata = null;
        switch (type) {
            case IMAGE:
                if (url.toLowerCase().startsWith("http://")) {
                    arMetadata = nativeGetImageARMetadata(ARURLConverter.getURLEncoderString(url));
                } else {
                    arMetadata = nativeGetImageARMetadata(url);
                }
                break;
            case VIDEO:
            case LIVE_STREAM:
                arMetadata = nativeGetVideoARMetadata(url);
                break;
        }

        return arMetadata;
    }

    /**
     * 获取视频或图片的ARMetadata信息(如果获取到了失败的ARMetadata，
     * 则会尝试3次获取ARMetadata，然后把成功的ARMetadata缓存)
     *
     * @param url  图片或视频的URL
     * @param type 是图片还是视频
     * @return ARMetadata信息数据
     */
    public synchronized ARMetadata getARMetadata(String url, SOURCE_TYPE type) {

        // Both the lookup and the store use this key, so a URL is found again only if generate
        // returns the same key for it.
        String key = mMd5FileNameGenerator.generate(url);

        if (!mMetadataHashMap.containsKey(key)) {
            synchronized (lockObject) {
                if (!mMetadataHashMap.containsKey(key)) {

                    ARMetadata arMetadata = null;

                    int retryNum = 3; // 重试3次

                    // Example: if attempts 0 and 1 return error 5 and attempt 2 returns error 0,
                    // the loop breaks with the good result. If all three fail, the last failure is
                    // returned uncached, and the next call for the URL tries again.
                    for (int i = 0; i < retryNum; i++) {

                        arMetadata = request(url, type);

                        if (arMetadata == null || arMetadata.getError() != 0) {
                            Log.i(TAG, "retry time:" + i + " url:" + url);
                        } else {
                            break;
                        }
                    }

                    if (arMetadata != null && arMetadata.getError() == 0) {
                        Log.i(TAG, "arMetadata:" + arMetadata);
                        mMetadataHashMap.put(key, arMetadata);
                    }

                    // Returning from inside the block skips the map read below. A failed result is
                    // returned as is, so a caller may get a non-null ARMetadata whose getError is
                    // not 0.
                    return arMetadata;
                }
            }
        }

        return mMetadataHashMap.get(key);
    }

    /**
     * 获取视频或图片的Comment信息
     *
     * @param url  图片或视频的URL
     * @param type 是图片还是视频
     * @return Comment
     */
    public String getComment(String url, SOURCE_TYPE type) {

        String comment = null;

        ARMetadata arMetadata = getARMetadata(url, type);

        if (arMetadata != null) {
            comment = arMetadata.getComment();
        }

        return comment;
    }

    /**
     * 获取视频或图片的Offset信息
     *
     * @param url  图片或视频的URL
     * @param type 是图片还是视频
     * @return Offset字符串
     */
    public String getOffset(String url, SOURCE_TYPE type) {

        String offset = null;

        ARMetadata arMetadata = getARMetadata(url, type);

        if (arMetadata != null) {
            offset = arMetadata.getOffset();
        }

        return offset;
    }

    static {
        // The native libraries load once, when the class is initialised and before any native
        // method can run; c++_shared is loaded ahead of arffmpeg and armetadataretriever.
        System.loadLibrary("c++_shared");
        Insta360Log.i("JNI", "load c++_shared");
        System.loadLibrary("arffmpeg");
        Insta360Log.i("JNI", "load arffmpeg");
        System.loadLibrary("armetadataretriever");
        Insta360Log.i("JNI", "load armetadataretriever");
    }
}
