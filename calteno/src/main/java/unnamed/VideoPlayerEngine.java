/*
 * Bundles the MediaPlayer listener callbacks that drive a VideoView, which it reaches through the
 * owner field inherited from AudioComponent and casts on each use. Errors, completion, buffering,
 * first-frame and size-change events are turned into VideoView state changes or calls. release()
 * resumes playback by calling mediaPlayer.start() and reports an IllegalStateException as a play
 * error. The mediaPlayer field is read by the listeners but never assigned here, so it has to be
 * set before buffering or preparation events arrive.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import com.dalvofen.comm.player.player.VideoView;

import player.audio.AudioComponent;
import app.ad.video.AspectRatioView;

public class VideoPlayerEngine extends AudioComponent {
    // 播放异常监听接口
    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            ((VideoView) owner).onPlayError();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        }
    };

    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            VideoView v = (VideoView) owner;
            v.playerContainer.setKeepScreenOn(false);
            // Resetting the position to 0 means the next onPrepared skips the seek, so a replay
            // starts from the beginning.
            v.currentPosition = 0;
            v.setPlayState(5);
        }
    };

    // 播放信息监听接口
    public MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    // 缓冲开始，暂停播放
                    try {
                        mediaPlayer.pause();
                    } catch (IllegalStateException e) {
                        ((VideoView) owner).onPlayError();
                    }
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // 缓冲结束，继续播放
                    release();
                    break;
            }
            // 首帧渲染事件只在等待首帧时转发一次
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                // This class only clears the flag and it starts false, so the first frame is
                // forwarded only after the flag has been set to true from outside.
                if (waitingForFirstFrame) {
                    ((VideoView) owner).onInfo(what, extra);
                    waitingForFirstFrame = false;
                }
            } else {
                ((VideoView) owner).onInfo(what, extra);
            }
            return true;
        }
    };

    // 缓冲百分比接口监听
    public MediaPlayer.OnBufferingUpdateListener bufferingListener
            = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Only stored; each update overwrites the previous percent.
            bufferPercent = percent;
        }
    };

    public boolean waitingForFirstFrame;
    public Context context;
    public MediaPlayer mediaPlayer;
    public int bufferPercent;

    public VideoPlayerEngine(Context context) {
        this.context = context;
    }

    public MediaPlayer.OnPreparedListener preparedListener
            = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            VideoView v = (VideoView) owner;
            v.setPlayState(2);
            long seekToPosition = v.currentPosition; //目标位置
            // A saved position above 0, such as 12000 after an earlier stop, is restored before
            // playback starts; 0 or less starts from the beginning.
            if (seekToPosition > 0) {
                v.seekTo(seekToPosition);
            }
            // Playback starts through release() only after the state change and any seek.
            release();
        }
    };

    public MediaPlayer.OnVideoSizeChangedListener videoSizeListener
            = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            int videoWidth = mp.getVideoWidth();
            int videoHeight = mp.getVideoHeight();
            // A 0 in either dimension means the size is not yet known, so nothing is updated.
            if (videoWidth != 0 && videoHeight != 0) {
                VideoView v = (VideoView) owner;
                int[] mVideoSize = v.videoSize;
                mVideoSize[0] = videoWidth;
                mVideoSize[1] = videoHeight;

                // 重新调一次设置比例
                if (v.renderView != null) {
                    v.renderView.setScaleType(v.screenScaleType);
                    // The cast requires renderView to be an AspectRatioView; any other type throws
                    // ClassCastException.
                    AspectRatioView ar_v = ((AspectRatioView) v.renderView);
                    if (videoWidth > 0 && videoHeight > 0) {
                        ar_v.measureHelper.videoWidth = videoWidth;
                        ar_v.measureHelper.videoHeight = videoHeight;
                        // The layout pass makes the view measure again with the new video size.
                        ar_v.requestLayout();
                    }
                }
            }
        }
    };

    @Override
    public void release() {
        try {
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            ((VideoView) owner).onPlayError();
        }
    }
}
