/*
 * Plays PCM audio from the TTS engine through a streaming 16 kHz, mono, 16-bit AudioTrack. enqueue
 * adds chunks to an unbounded queue, and a PlayThread created on the first play takes them and
 * writes them to the track while its state is playing; in any other state it parks on a condition.
 * play, pause, resume and stop change both the thread state and the track. onSynthesisCompleted
 * marks the end of synthesis so that play-over is reported once the queue is empty.
 */
package com.open.torch.tts;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.Logger4;
import unnamed.ThreadManager;

@SuppressWarnings("deprecation")
public class TTSPlayer {

    public enum PlayState {
        idle,//空闲状态
        playing,//正常播放状态
        pause,//暂停状态
    }

    /**
     * state, queue and the flags are shared with the calling thread; the lock and condition only
     * serve to wake the thread when the state becomes playing.
     */
    public class PlayThread extends Thread {

        public PlayState state;
        public LinkedBlockingQueue<byte[]> queue;
        public AudioTrack track;
        public boolean interrupted = false;
        public boolean synthesisCompleted = false;

        // 用于线程同步
        public final Lock lock = new ReentrantLock();
        public final Condition stateChanged = lock.newCondition();

        public volatile boolean running = true;

        public PlayThread(AudioTrack track, LinkedBlockingQueue<byte[]> queue) {
            this.queue = queue;
            this.track = track;
        }

        /**
         * interrupt set to true suppresses the play-over report, and terminate set to true ends
         * the run loop. Example: onSynthesisCompleted with an empty queue calls this with
         * interrupt false, so a thread blocked in take wakes, finds synthesisCompleted set and the
         * queue empty, and still dispatches play over.
         */
        public void stopPlayback(boolean interrupt, boolean terminate) {
            this.interrupted = interrupt;
            if (terminate) {
                running = false; // 设置标志以退出线程
            }
            setState(PlayState.idle);
            // 中断线程
            interrupt();
        }

        public void setState(@NonNull PlayState state) {
            lock.lock();
            try {
                this.state = state;
                // Only playing is signalled because it is the only state that wakes a parked
                // thread; other states take effect the next time the loop checks them.
                if (state == PlayState.playing) {
                    stateChanged.signalAll();
                }
            } finally {
                lock.unlock();
            }
        }

        public synchronized void markSynthesisCompleted() {
            this.synthesisCompleted = true;
        }

        @Override
        public void run() {
            while (running) {
                if (state == PlayState.playing) {
                    if (queue != null && track != null) {
                        try {
                            // Blocks until a chunk arrives or the thread is interrupted; a thread
                            // blocked here when pause is called writes one more chunk before it
                            // sees the new state.
                            byte[] data = queue.take();
                            Logger4.verbose("TTSPlayer", "mAudioTrack write: " + data.length);
                            track.write(data, 0, data.length);
                        } catch (InterruptedException e) {
                            Logger4.verbose("TTSPlayer", "mAudioTrack InterruptedException");
                        } catch (Exception e) {
                            AssertUtil.e(e);
                        }
                        // The flag is cleared after one report, so onPlayOver fires once per
                        // synthesis; stop sets interrupted, so nothing is reported then.
                        if (synthesisCompleted && queue.isEmpty()) {
                            synthesisCompleted = false;
                            if (!interrupted) {
                                dispatchPlayOver();
                            }
                        }
                    }
                } else {
                    lock.lock();
                    try {
                        // The state is checked again under the lock, so a setState(playing) that
                        // ran just before does not leave the thread waiting.
                        if (state != PlayState.playing) stateChanged.await(); // 等待下一个状态通知
                    } catch (InterruptedException ignored) {
                    } finally {
                        lock.unlock();
                    }
                }
            }
        }
    }

    public final int sampleRate = 16000;
    @NonNull
    public LinkedBlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<>();
    @NonNull
    public AudioTrack audioTrack;
    @Nullable
    public PlayThread playThread = null;
    public int bufferSize;
    public TTSPlayerCallback callback;

    public TTSPlayer(TTSPlayerCallback callback) {
        bufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The buffer is twice the minimum for this format, and streaming mode lets chunks be
        // written as they arrive.
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2, AudioTrack.MODE_STREAM);
        Logger4.info("TTSPlayer", "com.open.torch.tts.TTSPlayer init!");
        this.callback = callback;
    }

    public final void dispatchPlayOver() {
        ThreadManager.postTo(2, new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPlayOver();
                }
            }
        });
    }

    public void onSynthesisCompleted(boolean isReadingFinished) {
        if (playThread != null) {
            playThread.markSynthesisCompleted();
        }
        // If chunks are still queued, the thread reports play over itself after writing the last
        // one and isReadingFinished goes unused. Only a queue that is already empty makes this
        // call stop the thread: it is terminated when isReadingFinished is true and otherwise left
        // parked in the idle state.
        if (audioQueue.isEmpty() && playThread != null && playThread.isAlive()) {
            Logger4.verbose("TTSPlayer", "onSynthesisCompleted interrupt");
            playThread.stopPlayback(false, isReadingFinished);
        }
    }

    public void reportError(int retCode, @Nullable String errorMsg) {
        if(callback!=null){
            callback.onTTSError(retCode,errorMsg);
        }
    }

    public void pause() {
        if (playThread != null) {
            playThread.setState(PlayState.pause);
        }
        if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.pause();
        }
    }

    public void play() {
        Logger4.info("TTSPlayer", "com.open.torch.tts.TTSPlayer play!");
        if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.play();
        }
        // The thread is created lazily and set to playing before start, so its first loop
        // iteration writes right away.
        if (playThread == null) {
            playThread = new PlayThread(audioTrack, audioQueue);
            // 开启状态管理线程
            playThread.setState(PlayState.playing);
            playThread.start();
        } else {

            playThread.setState(PlayState.playing);
        }
        // onPlayStart is called on every play, including the one triggered by the engine's RESUME
        // event.
        if (callback != null) {
            callback.onPlayStart();
        }
    }

    public void resume() {
        if (playThread != null) {
            playThread.setState(PlayState.playing);
        }
        if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.play();
        }
    }

    public void enqueue(@NonNull byte[] data) {
        audioQueue.offer(data);
    }

    public void stop() {
        audioQueue.clear();
        if (playThread != null) {
            Logger4.verbose("TTSPlayer", "stop interrupt");
            // Marking completion and passing interrupt as true makes the thread exit without
            // reporting play over. Dropping the reference makes the next play start a new thread,
            // and pausing and flushing the track discards its buffered audio before stop.
            playThread.markSynthesisCompleted();
            playThread.stopPlayback(true, true);
        }
        playThread = null;
        if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.pause();
            audioTrack.flush();
            audioTrack.stop();
        }
    }

    public interface TTSPlayerCallback {
        void onPlayStart();

        void onPlayOver();

        void onTTSError(int retCode, @Nullable String errorMsg);
    }

}
