/*
 * Shows a video inside a black frame and plays an optional background-music track in step with it.
 * The video file becomes a composition with one video and one audio segment, which is handed to
 * the inner view. The music gets its own audio-only player and composition, built when the video
 * reports it is prepared or on restart. Start, pause, seek, restart and stop act on both players,
 * and each video loop rewinds the music. A range on the video offsets the reported progress, and a
 * lookup filter can be put on the video track once a path has been set.
 */
package com.renvino.media.feature;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.renvino.media.LLVOInstructionSettingConst;
import com.renvino.media.edit.LLVOComposition;
import com.renvino.media.edit.LLVOMediaPlayer;
import com.renvino.media.edit.LLVOVideoView;

import java.io.File;
import java.io.IOException;

public class LLVORangeVideoView extends FrameLayout {

    /**
     * -1 until setRange is called; getRangeDuration subtracts the start from this value.
     */
    private long mRangeEndMs = -1;
    /**
     * -1 for both music bounds means the whole audio file is used, as set by setBgMusic.
     */
    private long mMusicRangeStartMs = -1;
    private long mMusicRangeEndMs = -1;
    /**
     * Id returned by addTrackSetting for the current lookup filter, or -1 when none is applied; it
     * decides whether setLookup adds, modifies or removes a setting.
     */
    private int mFilterSettingId = -1;
    //range参数
    private long mRangeStartMs = -1;
    private float mMusicVolume = 1.0f;
    private float mVideoVolume = 1.0f;
    //給视频应用滤镜的轨道id
    private int mVideoTrackId = -1;
    /**
     * Chooses which LLVOComposition constructor setVideoPath uses, and is passed to the inner
     * video view.
     */
    private boolean mRunInMediaService = true;
    private String mMusicPath;
    /**
     * While true, progress callbacks are dropped so a drag in progress is not overwritten by
     * playback position.
     */
    public boolean mTouchSeeking;
    private LLVOMediaPlayer mMusicMediaPlayer;
    private LLVOComposition mComposition;
    private LLVOComposition mMusicComposition;

    private LLVOVideoView mVideoView;

    public LLVORangeVideoView(Context context) {
        // Defaults runInMediaService to true.
        this(context, true);
    }

    public LLVORangeVideoView(Context context, boolean runInMediaService) {
        super(context);
        mRunInMediaService = runInMediaService;
        mVideoView = new LLVOVideoView(context, mRunInMediaService);
        addView(mVideoView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        initListeners();
        // 设置背景色为黑色
        setBackgroundColor(0xff000000);
    }

    private void initListeners() {
        // Each video loop restarts the music from 0, so the two tracks line up again even when the
        // music length differs from the video length.
        mVideoView.setOnLoopListener(new LLVOMediaPlayer.IOnLoopListener() {
            @Override
            public void onLoop(LLVOMediaPlayer llvoMediaPlayer) {
                //每次进行循环时，音频重头播放，而不是继续播放。
                if (mMusicMediaPlayer != null) {
                    mMusicMediaPlayer.seekTo(0);
                    mMusicMediaPlayer.start();
                }
            }
        });
    }

    /**
     * Builds the music player from the current mMusicPath, range and volume, first tearing down
     * any existing player so repeated calls do not leave two players running. With an empty path
     * no player exists afterwards, and every music branch elsewhere is skipped.
     */
    private void prepareMusicPlayer() {
        if (mMusicMediaPlayer != null) {
            mMusicMediaPlayer.stop();
            mMusicMediaPlayer.release();
            if (mMusicComposition != null) {
                mMusicComposition.release();
            }
            mMusicMediaPlayer = null;
        }
        if (!TextUtils.isEmpty(mMusicPath)) {
            mMusicMediaPlayer = new LLVOMediaPlayer();
            mMusicMediaPlayer.setOption("play_audio_only", "1");
            mMusicMediaPlayer.setOption("stat", "0");
            mMusicMediaPlayer.setLooping(true);
            // Values of -1 here come from setBgMusic when end was not greater than start.
            mMusicMediaPlayer.setRange(mMusicRangeStartMs, mMusicRangeEndMs);
            mMusicMediaPlayer.setVolume(mMusicVolume, mMusicVolume);

            MediaMetadata mediaMetadata = new MediaMetadata(mMusicPath);
            // A missing or unreadable file gives a duration of 0, so the segment is added with
            // length 0.
            long duration = mediaMetadata.getDuration();
            mMusicComposition = new LLVOComposition();
            int audioTrack = mMusicComposition.addTrack(LLVOComposition.LVMediaAudio);
            // The metadata duration is in milliseconds and is scaled by 1000 for the segment
            // length.
            mMusicComposition.addSegment(LLVOComposition.LVMediaAudio, audioTrack, mMusicPath, 0, duration * 1000, 0);
            mMusicComposition.submitSegmentModify();
            mMusicMediaPlayer.setDataSource(mMusicComposition);
            // The player is prepared here but not started; start, restart or resume start it.
            mMusicMediaPlayer.prepare();
        }
    }

    private void releaseMusicPlayer() {
        if (mMusicMediaPlayer != null) {
            mMusicMediaPlayer.stop();
            mMusicMediaPlayer.release();
            if (mMusicComposition != null) {
                mMusicComposition.release();
            }
            mMusicMediaPlayer = null;
        }
    }

    private void releaseVideoView() {
        mVideoView.stopPlayback();

        if (mComposition != null) {
            mComposition.release();
            mComposition = null;
        }
    }

    public int getDisplayHeight() {
        return mVideoView.getVideoDisplayHeight();
    }

    public int getDisplayWidth() {
        return mVideoView.getVideoDisplayWidth();
    }

    public long getRangeDuration() {
        // Returns 0 before setRange is called, since both bounds are -1.
        return mRangeEndMs - mRangeStartMs;
    }

    public int getVideoHeight() {
        return mVideoView.getVideoHeight();
    }

    public int getVideoWidth() {
        return mVideoView.getVideoWidth();
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    /**
     * 暂停播放。
     */
    public void pause() {
        mVideoView.pause();
        if (mMusicMediaPlayer != null) {
            mMusicMediaPlayer.pause();
        }
    }

    public void restart() {
        mVideoView.seekTo(0, true);
        mVideoView.start();
        // The music player is rebuilt on every restart, so a path, range or volume set since the
        // last prepare takes effect here.
        prepareMusicPlayer();
        if (mMusicMediaPlayer != null) {
            mMusicMediaPlayer.seekTo(0, true);
            mMusicMediaPlayer.start();
        }
    }

    public void resume() {
        start();
    }

    public void seekTo(long position, boolean seekAll) {
        mVideoView.seekTo(position, seekAll);
        if (mMusicMediaPlayer != null) {
            // Wraps the video position into the music range so the music follows where it would be
            // after looping. Example: range 5000 to 15000 gives 10000, and a video position of
            // 25000 seeks the music to 5000.
            long mMusicDuration = mMusicRangeEndMs - mMusicRangeStartMs;
            if (mMusicDuration <= 0) {
                // Music with no range (bounds -1, difference 0) falls back to the player's own
                // duration.
                mMusicDuration = mMusicMediaPlayer.getDuration();
            }
            if (mMusicDuration > 0) {
                long musicPosition = position % mMusicDuration;
                mMusicMediaPlayer.seekTo(musicPosition, true);
            } else {
                // 时长未知时兜底, seek to 0位置
                mMusicMediaPlayer.seekTo(0, true);
            }
        }
    }

    /**
     * 延迟加载音频
     *
     * @param path  音频路径
     * @param start 音频起始位置
     * @param end   音频结束位置
     */
    public void setBgMusic(String path, long start, long end) {
        // Only stores the values; the player is built later by prepareMusicPlayer, when the video
        // prepared callback installed by setOnPreparedListener fires or when restart is called.
        mMusicPath = path;
        // end 不大于 start 时，播放完整音频
        if (end <= start) {
            mMusicRangeStartMs = -1;
            mMusicRangeEndMs = -1;
        } else {
            mMusicRangeStartMs = start;
            mMusicRangeEndMs = end;
        }
    }

    public void setFalconFilterPath(String mFilterPath) {
    }

    public void setLookup(String asset) {
        // A lookup needs the track id and composition from setVideoPath; before that, or after
        // stop has released the composition, the call does nothing.
        if (mVideoTrackId < 0 || mComposition == null) {
            return;
        }
        // An empty asset removes the current lookup setting, if any, and clears the id.
        if (TextUtils.isEmpty(asset)) {
            if (mFilterSettingId >= 0) {
                mComposition.removeTrackSetting(LLVOComposition.LVMediaVideo, mVideoTrackId,
                        LLVOInstructionSettingConst.LVTSettingVideoLookupType, mFilterSettingId);
            }
            mFilterSettingId = -1;
            return;
        }
        // An existing setting is modified in place, so there is never more than one lookup setting
        // on the track.
        if (mFilterSettingId >= 0) {
            mComposition.modifyTrackSetting(LLVOComposition.LVMediaVideo, mVideoTrackId, LLVOInstructionSettingConst.LVTSettingVideoLookupType, mFilterSettingId, "lookup=" + asset, -1, -1);
        } else {
            mFilterSettingId = mComposition.addTrackSetting(LLVOComposition.LVMediaVideo, mVideoTrackId, LLVOInstructionSettingConst.LVTSettingVideoLookupType, "lookup=" + asset, -1, -1);
        }
    }

    public void setLooping(boolean looping) {
        mVideoView.setLooping(looping);
    }

    public void setMusicVolume(float musicVolume) {
        // Kept so a music player built later by prepareMusicPlayer starts at this volume.
        mMusicVolume = musicVolume;
        if (mMusicMediaPlayer != null) {
            mMusicMediaPlayer.setVolume(musicVolume, musicVolume);
        }
    }

    public void setOnCompletionListener(final IOnCompletionListener listener) {
        // The wrapper passes this view instead of the inner player to the caller's listener; a
        // null listener is allowed.
        mVideoView.setOnCompletionListener(new LLVOMediaPlayer.IOnCompletionListener() {
            @Override
            public void onCompletion(LLVOMediaPlayer llvoMediaPlayer) {
                if (listener != null) {
                    listener.onCompletion(LLVORangeVideoView.this);
                }
            }
        });
    }

    public void setOnPreparedListener(final IVideoViewOnPreparedListener listener) {
        mVideoView.setOnPreparedListener(new LLVOMediaPlayer.IOnPreparedListener() {
            @Override
            public void onPrepared(LLVOMediaPlayer llvoMediaPlayer) {
                //视频decode完成后，在准备音频
                prepareMusicPlayer();
                if (listener != null) {
                    listener.onPrepared(LLVORangeVideoView.this);
                }
            }
        });
    }

    public void setOnProgressListener(final IVideoViewOnProgressListener listener) {
        mVideoView.setOnProgressListener(new LLVOMediaPlayer.IOnProgressListener() {
            @Override
            public void onProgress(LLVOMediaPlayer llvoMediaPlayer, long progress) {
                if (mTouchSeeking) {
                    return;
                }
                // Reported progress is made relative to the range start and clamped at 0. Example:
                // start 2000 and progress 3500 report 1500, and progress 1800 reports 0.
                if (mRangeStartMs > 0) {
                    progress = Math.max(progress - mRangeStartMs, 0);
                }
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        });
    }

    public void setOption(String key, String value) {
        mVideoView.setOption(key, value);
    }

    public void setRange(long start, long end) {
        // Stored so progress callbacks and getRangeDuration can use the bounds.
        mRangeStartMs = start;
        mRangeEndMs = end;
        mVideoView.setRange(start, end);
    }

    public void setRotate(int angle) {
        // The angle is passed to the video view as the "rotate" option string.
        mVideoView.setOption("rotate", String.valueOf(angle));
    }

    public void setTouchSeeking(boolean seeking) {
        mTouchSeeking = seeking;
    }

    public void setVideoPath(String videoPath) {
        // The duration read here sets the length of both segments; a missing file gives length 0.
        MediaMetadata mediaMetadata = new MediaMetadata(videoPath);
        LLVOComposition oldComposition = mComposition;
        long duration = mediaMetadata.getDuration();
        // The composition type follows the runInMediaService flag given to the constructor.
        if (mRunInMediaService) {
            mComposition = new LLVOComposition();
        } else {
            mComposition = new LLVOComposition(true);
        }
        int videoTrackId = mComposition.addTrack(LLVOComposition.LVMediaVideo);
        int audioTrackId = mComposition.addTrack(LLVOComposition.LVMediaAudio);
        mComposition.addSegment(LLVOComposition.LVMediaVideo, videoTrackId, videoPath, 0, duration * 1000, 0);
        mComposition.addSegment(LLVOComposition.LVMediaAudio, audioTrackId, videoPath, 0, duration * 1000, 0);
        mComposition.submitSegmentModify();
        // The old composition is released only after the view has the new one.
        mVideoView.setComposition(mComposition);
        if (oldComposition != null) {
            oldComposition.release();
        }
        mVideoTrackId = videoTrackId;
        // The new composition has no lookup setting, so the stored id is reset and the next
        // setLookup adds a new one.
        mFilterSettingId = -1;
    }

    public void setVolume(final float volume) {
        mVideoVolume = volume;
        mVideoView.setVolume(volume, volume);
    }

    /**
     * 启动播放。
     */
    public void start() {
        // The music player is started only if it has already been built by prepareMusicPlayer.
        mVideoView.start();
        if (mMusicMediaPlayer != null) {
            mMusicMediaPlayer.start();
        }
    }

    /**
     * 停止播放。
     */
    public void stop() {
        // Releases the video composition and the music player; setVideoPath must be called again
        // before playback or setLookup.
        releaseVideoView();
        releaseMusicPlayer();
    }

    public interface IOnCompletionListener {
        void onCompletion(LLVORangeVideoView llvoRangeVideoPlayer);
    }

    public interface IVideoViewOnPreparedListener {
        void onPrepared(LLVORangeVideoView llvoRangeVideoPlayer);
    }

    public interface IVideoViewOnProgressListener {
        void onProgress(long progress);
    }

    /**
     * Reads width, height, duration, bitrate and rotation once, in the constructor, from
     * MediaMetadataRetriever. An empty path or a missing file returns early, so every value stays
     * 0. A parse failure in the width, height, duration or rotation fields jumps to the outer
     * catch, so the fields read after it stay at 0. A bitrate that cannot be parsed is skipped and
     * the rotation is still read.
     */
    public static class MediaMetadata {
        /**
         * 旋转角度
         */
        private int degree;
        /**
         * 帧数
         */
        private int frameCount;
        /**
         * 持续时间
         */
        private int duration;
        /**
         * 码率
         */
        private int bitrate;
        /**
         * 文件宽度
         */
        private int width;
        /**
         * 文件高度
         */
        private int height;

        private MediaMetadataRetriever mMetadataRetriever;

        public MediaMetadata(String path) {
            if (TextUtils.isEmpty(path)) {
                return;
            }

            File file = new File(path);
            if (!file.exists()) {
                return;
            }

            mMetadataRetriever = new MediaMetadataRetriever();
            try {
            // The duration key gives milliseconds, which is the unit callers scale by 1000.
            mMetadataRetriever.setDataSource(file.getAbsolutePath());

            String tmp = mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            if (!TextUtils.isEmpty(tmp)) {
                width = Integer.valueOf(tmp);
            }

            tmp = mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (!TextUtils.isEmpty(tmp)) {
                height = Integer.valueOf(tmp);
            }

            tmp = mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(tmp)) {
                duration = Integer.valueOf(tmp);
            }

            tmp = mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            if (!TextUtils.isEmpty(tmp)) {
                try {
                    bitrate = Integer.valueOf(tmp);
                } catch (NumberFormatException e) {

                }
            }

            tmp = mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (!TextUtils.isEmpty(tmp)) {
                degree = Integer.valueOf(tmp);
            }

            } catch (RuntimeException e) {
                // A file that cannot be read leaves the remaining fields at 0.
            } finally {
                // The retriever is only needed during construction, so it is released here; the
                // platform's release declares IOException since API 29.
                try {
                    mMetadataRetriever.release();
                } catch (IOException e) {
                }
            }
        }

        public int getBitrate() {
            return bitrate;
        }

        public int getDegree() {
            return degree;
        }

        /**
         * Milliseconds as reported by the retriever, or 0 when it could not be read.
         */
        public int getDuration() {
            return duration;
        }

        public int getFrameCount() {
            return frameCount;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

}
