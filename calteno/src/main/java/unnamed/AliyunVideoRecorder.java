/*
 * Adapts the Aliyun short-video recorder to the IVideoRecorder interface. init must run first: it
 * creates the main-thread handler, the SDK recorder and its clip manager, and registers the SDK
 * callback, and every other method dereferences recorder or clipManager. SDK recording events
 * reach the app's RecordCallback by posting to the main looper. reachedMinDuration is shared by
 * the progress callback and the delete methods so that onReachMin fires once per crossing of the
 * minimum. takePicture stores a target path and ratio that the picture callback later reads to
 * crop, save and report the image.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import androidx.annotation.Nullable;

import com.aliyun.common.utils.Size;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.effect.EffectFilter;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;
import com.aliyun.svideosdk.recorder.AliyunIClipManager;
import com.aliyun.svideosdk.recorder.AliyunIRecorder;
import com.aliyun.svideosdk.recorder.impl.AliyunRecorderCreator;
import com.calteno.ocean_record.bean.Filter;
import com.calteno.ocean_record.bean.Paster;
import com.calteno.ocean_record.bean.RecordFocusMode;
import com.calteno.ocean_record.bean.RecordInfo;
import com.calteno.ocean_record.callback.RecordCallback;
import com.calteno.ocean_record.core.implement.IVideoRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;

public class AliyunVideoRecorder implements IVideoRecorder {
    public Context context;
    /**
     * Both stay null until init runs, so any other call made before init throws
     * NullPointerException.
     */
    public AliyunIRecorder recorder;
    public AliyunIClipManager clipManager;
    public RecordCallback recordCallback;
    /**
     * Created in init; every listener notification except onRecordStart is posted through it.
     */
    public Handler mainHandler;

    /**
     * Copied from RecordInfo in setRecordInfo and used only by deleteLastPart to decide whether
     * the minimum is no longer met.
     */
    public int minDuration;

    /**
     * Latch set by onProgress when the total length passes the minimum and cleared by the delete
     * methods, so onReachMin is posted once per crossing rather than on every progress tick.
     */
    public boolean reachedMinDuration;

    /**
     * picturePath and pictureRatio are written by takePicture and read later in onPictureBack; a
     * second takePicture before the first picture returns overwrites them.
     */
    public String picturePath;

    public float pictureRatio;

    public AliyunVideoRecorder(Context context) {
        this.context = context;
    }

    @Override
    public void applyBeauty(int value) {// 0代表美颜关闭（无美颜）
        if (value == 0) {
            recorder.setBeautyStatus(false);
        } else {
            // Any nonzero value turns beauty on and is passed as the level unchanged; no range is
            // checked here.
            recorder.setBeautyStatus(true);
            recorder.setBeautyLevel(value);
        }
    }

    @Override
    public void applyFilter(Filter filter) {
        // A null filter still produces an EffectFilter, built with a null path, rather than
        // skipping the call.
        EffectFilter effectFilter = new EffectFilter(filter == null ? null : filter.path);
        recorder.applyFilter(effectFilter);
    }

    @Override
    public void combine() {
        // The merged output path comes back asynchronously through onFinish, which posts
        // onCombineFinish.
        recorder.finishRecording();
    }

    @Override
    public void deleteAllPart() {
        // The flag is cleared so that the next recording past the minimum fires onReachMin again.
        reachedMinDuration = false;
        clipManager.deleteAllPart();
    }

    @Override
    public int deleteLastPart() {
        // The removed length is the difference of the totals before and after deletion; for
        // example, 9000 before and 6000 after returns 3000, and if 6000 is below minDuration the
        // latch is cleared.
        int prev = clipManager.getDuration();
        clipManager.deletePart();
        int now = clipManager.getDuration();

        if (now < minDuration) {
            reachedMinDuration = false;
        }

        return prev - now;
    }

    @Override
    public void destroy() {
        // Preview is stopped before the recorder is destroyed.
        recorder.stopPreview();
        recorder.destroy();
    }

    @Override
    public long getRecordDuration() {
        // This covers completed clips only; onProgress adds the running clip's length to it.
        return clipManager.getDuration();
    }

    /**
     * @return 宽度最接近屏幕宽度的拍照分辨率
     */
    @Nullable
    public final Size pickPictureSize() {
        int screenWidth = DisplayUtils3.getResourcesWidth();
        SortedSet<Size> pictureSizes = recorder.getSupportedPictureSizes();
        if (CollectionUtils3.isCollectionEmpty(pictureSizes)) {
            return null;
        }

        // The sorted set is copied into a list so that sizes can be indexed. The loop keeps the
        // first size with the smallest width difference, so ties go to the earlier entry. For
        // example, with a screen width of 1080 and widths 720, 1080 and 1440, the differences are
        // 360, 0 and 360, and 1080 is returned.
        List<Size> pictureList = new ArrayList<>(pictureSizes);
        if (pictureList.isEmpty()) {
            return null;
        }
        if (pictureList.size() == 1) {
            return pictureList.get(0);
        }

        int offset = Math.abs(pictureList.get(0).getWidth() - screenWidth);
        int index = 0;
        for (int i = 1; i < pictureList.size(); ++i) {
            int temp = Math.abs(pictureList.get(i).getWidth() - screenWidth);
            if (temp < offset) {
                index = i;
                offset = temp;
            }
        }

        return pictureList.get(index);
    }

    public final void setupRecordCallback() {
        // Each SDK event is turned into a post to the main handler, so app listeners run on the
        // main thread.
        recorder.setOnRecordCallback(new com.aliyun.svideosdk.recorder.RecordCallback() {
            @Override
            public void onInitReady() {
            }

            @Override
            public void onError(int errorCode) {
                // recordCallback is checked at event time; events arriving while it is null are
                // dropped.
                if (recordCallback != null) {
                    mainHandler.post(() -> notifyError(errorCode));
                }
            }

            private void notifyError(int errorCode) {
                recordCallback.onRecordError(errorCode);
            }

            @Override
            public void onFinish(String s) {
                if (recordCallback != null) {
                    mainHandler.post(() -> notifyCombineFinish(s));
                }
            }

            private void notifyCombineFinish(String path) {
                recordCallback.onCombineFinish(path);
            }

            @Override
            @SuppressLint("NewApi")
            public void onPictureBack(Bitmap bitmap) {
                // The bitmap is cropped to pictureRatio and saved to picturePath even when no
                // listener is set. The width and height are read before recycle so that the posted
                // notification never touches the bitmap.
                Bitmap cropBitmap = BitmapTransforms.centerCropScaled(bitmap, pictureRatio);
                int cropWidth = cropBitmap.getWidth();
                int cropHeight = cropBitmap.getHeight();
                FileUtils3.saveBitmap(cropBitmap, picturePath);
                cropBitmap.recycle();

                if (recordCallback != null) {
                    mainHandler.post(() -> notifyPictureBack(cropWidth, cropHeight));
                }
            }

            private void notifyPictureBack(int width, int height) {
                recordCallback.onPictureBack(picturePath, width, height);
            }

            @Override
            public void onPictureDataBack(byte[] bytes) {

            }

            @Override
            public void onProgress(long duration) {
                if (recordCallback != null) {
                    // duration is the running clip's length, added to the completed total and
                    // compared with the clip manager's minimum. For example, 2000 completed plus
                    // 1500 running against a minimum of 3000 gives 3500, which sets the latch and
                    // posts onReachMin once; later ticks skip it. The check runs only while a
                    // listener is set.
                    mainHandler.post(() -> notifyProgress(duration));

                    if (getRecordDuration() + duration >= clipManager.getMinDuration() &&
                            !reachedMinDuration) {
                        reachedMinDuration = true;
                        mainHandler.post(recordCallback::onReachMin);
                    }
                }
            }

            @Override
            public void onMaxDuration() {
                if (recordCallback != null) {
                    mainHandler.post(recordCallback::onReachMax);
                }
            }

            @Override
            public void onClipComplete(boolean validClip, long currentDuration) {
                // Invalid clips, and clips with zero or negative duration, produce no
                // onRecordFinish.
                if (!validClip) {
                    return;
                }
                if (currentDuration <= 0) return;


                if (recordCallback != null) {
                    mainHandler.post(recordCallback::onRecordFinish);
                }
            }

            private void notifyProgress(long duration) {
                recordCallback.onRecordProgress(duration);
            }
        });
    }

    @Override
    public void init() {
        // The handler is created before the callback is registered, because every callback posts
        // through it.
        mainHandler = new Handler(Looper.getMainLooper());

        recorder = AliyunRecorderCreator.getRecorderInstance(context);
        clipManager = recorder.getClipManager();
        // Registration comes last, since it dereferences recorder.
        setupRecordCallback();
    }

    @Override
    public void resizePreviewSize(int surfaceWidth, int surfaceHeight) {
        recorder.resizePreviewSize(surfaceWidth, surfaceHeight);
    }

    @Override
    public void setDisplayView(SurfaceView surfaceView) {
        recorder.setDisplayView(surfaceView);
    }

    @Override
    public void setFocusMode(RecordFocusMode mode) {
        // Only these two modes are mapped; any other mode leaves the focus setting unchanged.
        if (mode == RecordFocusMode.FOCUS_MODE_AUTO) {
            recorder.setFocusMode(1);
        } else if (mode == RecordFocusMode.FOCUS_MODE_CONTINUE) {
            recorder.setFocusMode(0);
        }
    }

    @Override
    public void setFocusPoint(float x, float y) {
        recorder.setFocus(x, y);
    }

    @Override
    public void setRecordCallback(RecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    @Override
    public void setRecordInfo(RecordInfo recordInfo) {
        // Codec, quality, focus mode and camera are fixed here regardless of recordInfo; only fps,
        // size, bitrate, path and duration limits come from it.
        MediaInfo info = new MediaInfo();
        info.setFps(recordInfo.fps);
        info.setEncoderFps(recordInfo.encoderFps);
        info.setVideoCodec(VideoCodecs.H264_HARDWARE);

        info.setVideoWidth(recordInfo.videoWidth);
        info.setVideoHeight(recordInfo.videoHeight);
        recorder.setMediaInfo(info);

        recorder.setOutputPath(recordInfo.outPath);
        recorder.setVideoQuality(VideoQuality.HD);
        // 0 is the same value setFocusMode sends for FOCUS_MODE_CONTINUE.
        recorder.setFocusMode(0);
        recorder.setVideoBitrate(recordInfo.videoBitrate);
        // Every call to setRecordInfo selects the back camera again, undoing any earlier
        // switchCamera.
        recorder.setCamera(CameraType.BACK);

        clipManager.setMinDuration(recordInfo.minDuration);
        clipManager.setMaxDuration(recordInfo.maxDuration);
        // The minimum is also cached locally for deleteLastPart.
        minDuration = recordInfo.minDuration;
    }

    @Override
    public void setRecordRotation(int rotation) {
        recorder.setRecordRotation(rotation);
    }

    @Override
    public void start() {
        recorder.startRecording();
        if (recordCallback != null) {
            // Unlike the other notifications, this is called synchronously on the caller's thread
            // rather than posted.
            recordCallback.onRecordStart();
        }
    }

    @Override
    public void startPreview() {
        recorder.startPreview();

        // The picture size is chosen after preview starts; when no size is found, setPictureSize
        // is not called.
        Size size = pickPictureSize();
        if (size != null) {
            recorder.setPictureSize(size);
        }
    }

    @Override
    public void stop() {
        recorder.stopRecording();
    }

    @Override
    public void stopPreview() {
        recorder.stopPreview();
    }

    @Override
    public void switchCamera() {
        recorder.switchCamera();
    }

    @Override
    public void switchLight(int lightMode) {
        // Values other than 0, 1 and 2 leave the flash unchanged.
        if (lightMode == 0) {
            recorder.setLight(FlashType.OFF);
        } else if (lightMode == 2) {
            recorder.setLight(FlashType.TORCH);
        } else if (lightMode == 1) {
            recorder.setLight(FlashType.ON);
        }
    }

    @Override
    public void takePicture(String picturePath, float ratio) {
        // The fields are stored before the capture request so that onPictureBack can read them.
        this.picturePath = picturePath;
        this.pictureRatio = ratio;
        recorder.takePicture(true);
    }

    @Override
    public void applyPaster(Paster paster) {

    }
}
