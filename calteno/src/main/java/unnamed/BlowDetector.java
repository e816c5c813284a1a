/*
 * Samples the microphone on a timer and posts Handler messages when a read is loud enough or when
 * detection fails. start() begins recording and schedules detectBlow() every 100 ms on a Timer
 * thread. stop() releases the recorder and cancels that timer.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 吹气检测
 */
public class BlowDetector {
    public AudioRecord recorder;
    /**
     * Overwritten with AudioRecord's minimum size in the constructor and reset to 100 by stop();
     * start() sizes buffer from it.
     */
    public int bufferSize = 100;
    public int sampleRate = 8000;
    public byte[] buffer;
    /**
     * sampleCount and elapsedMs count ticks and summed read time since start or the last
     * detection; both restart at 1.
     */
    public int sampleCount = 1;
    public long elapsedMs = 1;
    public int threshold = 3000;
    public Handler handler;
    public Timer blowTimer;

    public BlowDetector(Handler handler) {
        this.handler = handler;
        bufferSize = AudioRecord.getMinBufferSize(
                sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        recorder = new AudioRecord(
                MediaRecorder.AudioSource.MIC, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                bufferSize);
    }

    public final void detectBlow() {
        try {
            sampleCount += 1;
            Thread.sleep(8);
            long startTimeMs = System.currentTimeMillis();

            int bufferReadResult = recorder.read(buffer, 0, bufferSize);

            int sumLevel = 0;
            for (int i = 0; i < buffer.length; i++) {
                sumLevel += buffer[i] * buffer[i];
            }

            // Each byte is squared and summed. For example, a sum of 2,000,000 with 639 bytes read
            // gives 2,000,000 / 640 = 3125, which is above the 3000 threshold. The +1 keeps a
            // zero-length read from dividing by zero.
            int averageAmplitude = sumLevel / (bufferReadResult + 1);

            long endTimeMs = System.currentTimeMillis();
            elapsedMs += endTimeMs - startTimeMs;

            // A result is skipped only while both conditions hold, so the first four ticks (counts
            // 2 to 5) are ignored unless read time has already reached 500 ms.
            if (elapsedMs < 500) {
                if (sampleCount <= 5) {
                    return;
                }
            }

            if (averageAmplitude > threshold) {
                // 检测到吹气
                handler.sendEmptyMessage(4101);
                sampleCount = 1;
                elapsedMs = 1;
                return;
            }
        } catch (Exception e) {
            // 检测失败
            handler.sendEmptyMessage(4102);
            stop();
        }
    }

    public void start() {
        try {
            recorder.startRecording();
            buffer = new byte[bufferSize];
            blowTimer = new Timer("WVBlowTimer");
            blowTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    BlowDetector.this.detectBlow();
                }
            }, 0, 100);
        } catch (Exception e) {
            stop();
        }
    }

    public void stop() {
        try {
            // Exceptions from stop or release are swallowed, so the timer below is still
            // cancelled.
            if (recorder != null) {
                recorder.stop();
                recorder.release();
                bufferSize = 100;
            }
        } catch (Exception e) {
        }

        if (blowTimer != null) {
            blowTimer.cancel();
        }
    }
}
