/*
 * Produces one progress-bar thumbnail for a video through the Aliyun ThumbnailHelper. The
 * constructor wires two callbacks: once prepareThumbnails succeeds, the SDK's private thumbnail
 * table is read by reflection into ThumbnailSegment objects, and one bitmap request is sent for
 * each distinct path. pendingPositions holds the start positions still outstanding. Each
 * completion removes its position, and the result listener hears of success only when the list
 * empties, with the bitmap of that last completion. pendingCount limits failure handling to one
 * re-request per round; a further failure, or a failure with nothing pending, reports
 * onThumbnailGetFail.
 */
package com.calteno.open.torch.video.adapter.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.aliyun.thumbnail.ThumbnailBitmapInfo;
import com.aliyun.thumbnail.ThumbnailHelper;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ThreadManager;

public class ProgressThumbnailHelper {
    /**
     * Each method hands its call to ipc$dispatch whenever AndroidInstantRuntime.support accepts
     * that method's key, and then skips its own body.
     */
    private static transient IpChange $ipChange;

    public final ThumbnailHelper thumbnailHelper;

    /**
     * Start positions of requests still waiting for a result, filled by requestUniqueSegments and
     * emptied by the callbacks. A value appears twice only when two distinct paths share a start.
     */
    public final List<Long> pendingPositions = new ArrayList<>();

    /**
     * Counts re-requests made after a failure in the current round. requestUniqueSegments resets
     * it to 0, and a failure is retried only while it is 0.
     */
    public int pendingCount = 0;

    public ProgressThumbnailHelper(String videoUrl, ProgressThumbnailResultListener resultListener) {
        thumbnailHelper = new ThumbnailHelper(videoUrl);
        // Segments exist only after preparation succeeds. Success triggers reading the table and
        // sending requests, while failure goes straight to the listener if one was given.
        thumbnailHelper.setOnPrepareListener(new ThumbnailHelper.OnPrepareListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onPrepareSuccess() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "44287")) {
                    change.ipc$dispatch("44287", new Object[]{this});
                } else {
                    ThumbnailSegment[] segments = readThumbnailSegments(thumbnailHelper);
                    requestUniqueSegments(segments);
                }
            }

            @Override
            public void onPrepareFail() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "44284")) {
                    change.ipc$dispatch("44284", new Object[]{this});
                } else {
                    if (resultListener != null) {
                        resultListener.onThumbnailGetFail();
                    }
                }
            }
        });
        thumbnailHelper.setOnThumbnailGetListener(new ThumbnailHelper.OnThumbnailGetListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onThumbnailGetSuccess(long position, ThumbnailBitmapInfo bitmapInfo) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "44316")) {
                    change.ipc$dispatch("44316", new Object[]{this, position, bitmapInfo});
                } else {
                    // Result handling is passed to ThreadManager.runOnMainThread, the same route
                    // the failure callback uses, so both callbacks change pendingPositions from
                    // there.
                    ThreadManager.runOnMainThread(new Runnable() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void run() {
                            IpChange runChange = $ipChange;
                            if (AndroidInstantRuntime.support(runChange, "44290")) {
                                runChange.ipc$dispatch("44290", new Object[]{this});
                            } else {
                                // position is a long, so this call boxes it and uses
                                // List.remove(Object), removing the first equal value rather than
                                // an index. A position not in the list, such as one sent through
                                // requestThumbnailAtPosition, leaves the list unchanged.
                                pendingPositions.remove(position);
                                // Example: with pending [0, 20000], a success at 0 leaves [20000]
                                // and reports nothing, and a success at 20000 empties it so the
                                // listener gets that bitmap. A result whose bitmapInfo or bitmap
                                // is null is dropped even if it emptied the list.
                                if (pendingPositions.isEmpty()) {
                                    if (bitmapInfo != null && bitmapInfo.getThumbnailBitmap() != null) {
                                        Bitmap cloneBitmap = bitmapInfo.getThumbnailBitmap();

                                        if (resultListener != null) {
                                            resultListener.onThumbnailGetSuccess(cloneBitmap);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onThumbnailGetFail(long position, String reason) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "44313")) {
                    change.ipc$dispatch("44313", new Object[]{this, position, reason});
                } else {
                    ThreadManager.runOnMainThread(new Runnable() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void run() {
                            IpChange runChange = $ipChange;
                            if (AndroidInstantRuntime.support(runChange, "44302")) {
                                runChange.ipc$dispatch("44302", new Object[]{this});
                            } else {
                                // Example: with pending [0, 20000] and pendingCount 0, a failure
                                // at 20000 sets pendingCount to 1, leaves pending [0] and requests
                                // 20000 again. The bitmap is delivered by whichever success
                                // empties the list. A second failure in the round goes to the else
                                // branch.
                                if (!pendingPositions.isEmpty() && pendingCount == 0) {
                                    pendingCount++;
                                    pendingPositions.remove(position);
                                    thumbnailHelper.requestBitmapAtPosition(position);
                                } else {
                                    if (resultListener != null) {
                                        resultListener.onThumbnailGetFail();
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 从 SDK 接入层，外部读取 片段信息
     *
     * @param thumbnailHelper 实例对象
     * @return 具体的片段信息列表
     */
    public ThumbnailSegment[] readThumbnailSegments(ThumbnailHelper thumbnailHelper) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44327")) {
            return (ThumbnailSegment[]) change.ipc$dispatch("44327", new Object[]{this, thumbnailHelper});
        } else {
            // Starts as an empty array, so a missing field or a non-array value gives zero
            // segments and requestUniqueSegments sends nothing.
            ThumbnailSegment[] segments = new ThumbnailSegment[0];
            try {
                Class<ThumbnailHelper> thumbnailHelperClass = ThumbnailHelper.class;
                // Reads the SDK's private mThumbnailInfoArray and, for each element, its mStart
                // and mPath fields. If these names do not match the SDK class, the lookup throws
                // and is caught below.
                Field mThumbnailInfoArrayField = thumbnailHelperClass.getDeclaredField("mThumbnailInfoArray");
                mThumbnailInfoArrayField.setAccessible(true);

                Object mThumbnailInfoArray = mThumbnailInfoArrayField.get(thumbnailHelper);
                if (mThumbnailInfoArray != null && mThumbnailInfoArray.getClass().isArray()) {
                    int length = Array.getLength(mThumbnailInfoArray);
                    segments = new ThumbnailSegment[length];
                    for (int i = 0; i < length; i++) {
                        segments[i] = new ThumbnailSegment();
                        Object thumbnailInfoItem = Array.get(mThumbnailInfoArray, i);
                        Field mStartField = thumbnailInfoItem.getClass().getDeclaredField("mStart");
                        mStartField.setAccessible(true);
                        Object startViewValue = mStartField.get(thumbnailInfoItem);
                        // The cast unboxes into a long, so a null mStart throws and ends the loop
                        // through the catch. Later entries then stay null, and
                        // requestUniqueSegments skips null entries.
                        segments[i].start = (Long) startViewValue;

                        Field mPathField = thumbnailInfoItem.getClass().getDeclaredField("mPath");
                        mPathField.setAccessible(true);
                        Object pathViewValue = mPathField.get(thumbnailInfoItem);
                        segments[i].path = (String) pathViewValue;
                    }
                }
            } catch (Exception e) {

            }
            return segments;
        }
    }

    /**
     * 请求指定的区域
     *
     * @param segments 区域信息
     */
    public final void requestUniqueSegments(@NonNull ThumbnailSegment[] segments) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44333")) {
            change.ipc$dispatch("44333", new Object[]{this, segments});
        } else {
            // Each call starts a new round: the pending list and the retry count are reset before
            // the new positions are added.
            pendingPositions.clear();
            pendingCount = 0;
            Map<String, ThumbnailSegment> segmentsMap = new HashMap<>();

            // 同一路径只请求一次
            for (ThumbnailSegment tmpSegment : segments) {
                if (tmpSegment != null) {
                    // Example: (0, a.jpg), (10000, a.jpg) and (20000, b.jpg) give a map of a.jpg
                    // to 0 and b.jpg to 20000, pending [0, 20000], and two requests. A null path
                    // is a valid HashMap key, so all null-path segments count as one.
                    if (!segmentsMap.containsKey(tmpSegment.path)) {
                        segmentsMap.put(tmpSegment.path, tmpSegment);
                        pendingPositions.add(tmpSegment.start);
                    }
                }
            }
            // Requests go out in HashMap iteration order, which can differ from the order of
            // pendingPositions. Completion handling only removes values and checks for an empty
            // list, so it does not rely on that order.
            for (Map.Entry<String, ThumbnailSegment> tmpEntry : segmentsMap.entrySet()) {
                if (thumbnailHelper != null && tmpEntry != null && tmpEntry.getValue() != null) {
                    thumbnailHelper.requestBitmapAtPosition(tmpEntry.getValue().start);
                }
            }
        }
    }

    /**
     * 数据准备
     */
    public void prepareThumbnails() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44338")) {
            change.ipc$dispatch("44338", new Object[]{this});
        } else {
            if (thumbnailHelper != null) {
                // Call this after construction to start the flow; nothing is requested until the
                // prepare-success callback runs.
                thumbnailHelper.prepare();
            }
        }
    }

    /**
     * @param position 位置信息
     */
    public void requestThumbnailAtPosition(int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44341")) {
            change.ipc$dispatch("44341", new Object[]{this, Integer.valueOf(position)});
        } else {
            if (thumbnailHelper != null) {
                // Sends one request outside the round bookkeeping. The position is not added to
                // pendingPositions, so its success reaches the listener only if that list is
                // already empty.
                thumbnailHelper.requestBitmapAtPosition(position);
            }
        }
    }


    /**
     * SDK 内部类，由于无法调用，所以外部写一份
     */
    public class ThumbnailSegment {
        public long start;
        public String path;
    }

    /**
     * 进度缩略图结果监听
     */
    public interface ProgressThumbnailResultListener {
        /**
         * Receives the bitmap of the request that emptied pendingPositions.
         */
        void onThumbnailGetSuccess(Bitmap resultBitmap);

        /**
         * Called on prepare failure, on a second failure in a round, or on a failure while nothing
         * is pending.
         */
        void onThumbnailGetFail();
    }
}
