/*
 * Captures 16-bit PCM from the default microphone with AudioRecord and encodes it to AAC with
 * MediaCodec on two threads, and posts each encoded frame through Callbacks on the caller's
 * Handler. The codec thread moves free encoder input indices into a blocking queue and drains
 * encoded output. The record thread takes an index, fills that buffer from the microphone and
 * queues it back with a running presentation time. stop() clears mStarted, which makes the record
 * thread queue end of stream; the codec thread exits on output end, and only then are the encoder
 * and recorder released. getAudioInfo() waits for the csd-0 bytes that the codec thread takes from
 * the output format.
 */
package com.melsatra.arcompose;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioStreamingRecorder {

    private static final String TAG = "AudioRecorder";

    public interface Callbacks {
        void onDataUpdate(AudioData data);
        void onError();
    }

    // Thread `RecordThread` dequeue one input buffer, then do recording, finally thread `AudioCodecThread` enqueue one encoded buffer
    private Thread mRecordThread;
    private Thread mCodecThread;

    private MediaCodec mEncoder;
    private ByteBuffer[] mInputBuffers;
    private ByteBuffer[] mOutputBuffers;
    private byte[] mAudioBufRead;
    private AudioRecord mRecorder;
    private int mSampleRate = 44100;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private int mChannelConfig = AudioFormat.CHANNEL_IN_STEREO;
    // ms
    private int mBufferTimeMs = 10;

    /**
     * Cleared by stop() on the caller's thread and polled by the record thread and getAudioInfo(),
     * hence volatile.
     */
    private volatile boolean mStarted;
    /**
     * Set only when the record thread throws; codecEntry then leaves its loop even though no end
     * of stream reached the encoder.
     */
    private volatile boolean mRecordingEnd;
    /**
     * Read and written only by the codec thread while it runs; stop() resets it after joining that
     * thread.
     */
    private boolean mCodecOutputEnd;
    /**
     * True if the encoder failed to start or the codec thread has finished; getAudioInfo() stops
     * waiting for csd-0 once it is set.
     */
    private volatile boolean mCodecEnd;

    private Callbacks mCallbacks;
    private Handler mCallbackHandler;

    private boolean mReleased;

    /**
     * Free encoder input indices, added by the codec thread and taken by the record thread;
     * mInputEosMarker is added when the codec thread exits, so a record thread blocked in take()
     * wakes up.
     */
    private LinkedBlockingQueue<Integer> mAvailableInputs = new LinkedBlockingQueue();
    /**
     * recordingEntry compares this with ==, so only this same boxed object counts as the marker.
     */
    private Integer mInputEosMarker = 1234567890;

    /**
     * Written by the codec thread on INFO_OUTPUT_FORMAT_CHANGED and read by getAudioInfo(), both
     * under mCsd0SyncObj, which also carries the wait/notify.
     */
    private byte[] mCsd0;
    private final Object mCsd0SyncObj = new Object();

    /**
     * Before Lollipop the index addresses the array cached in start(); from Lollipop on the codec
     * is asked for the buffer by index.
     */
    private ByteBuffer encoderGetInputBuffer(int bufIdx) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return mInputBuffers[bufIdx];
        } else {
            return mEncoder.getInputBuffer(bufIdx);
        }
    }

    /**
     * The cached pre-Lollipop array is refreshed in dequeOutputBuffers on
     * INFO_OUTPUT_BUFFERS_CHANGED.
     */
    private ByteBuffer encoderGetOutputBuffer(int bufIdx) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return mOutputBuffers[bufIdx];
        } else {
            return mEncoder.getOutputBuffer(bufIdx);
        }
    }

    private int getAudioBufSize() {
        int minBufferSize = AudioRecord.getMinBufferSize(mSampleRate,
                mChannelConfig,
                AUDIO_FORMAT);
        // Bytes for mBufferTimeMs of 16-bit PCM, e.g. 44100 * 2 bytes * 2 channels * 10 / 1000 =
        // 1764; the platform minimum is used when it is larger.
        int bufSizeDesired = mSampleRate * 2 * getChannelCount() * mBufferTimeMs / 1000;
        return Math.max(bufSizeDesired, minBufferSize);
    }

    private int getChannelCount() {
        // Any configuration other than CHANNEL_IN_STEREO is counted as one channel.
        return (mChannelConfig == AudioFormat.CHANNEL_IN_STEREO) ? 2 : 1;
    }

    /**
     * invokeOnDataUpdate and invokeOnError use both without a null check, so set them before
     * start().
     */
    public void setCallbacks(Callbacks cbk, Handler handler) {
        mCallbacks = cbk;
        mCallbackHandler = handler;
    }

    /**
     * A second call while started only logs and returns. A startRecording failure becomes an
     * IOException; an encoder create, configure or start failure posts onError and returns with
     * mStarted still true, so stop() is what releases the recorder afterwards.
     */
    public void start() throws IOException {
        if (mStarted) {
            Log.w(TAG, "audio recorder has started");
            return;
        }
        Log.i(TAG, "start recording");
        // Set before the threads start, because the record thread reads mStarted on every pass.
        mStarted = true;

        mRecorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT,
                mSampleRate,
                mChannelConfig,
                AUDIO_FORMAT,
                getAudioBufSize());
        try {
            mRecorder.startRecording();
        } catch (IllegalStateException e) {
            Log.e(TAG, "failed start recording: " + e);
            throw new IOException("failed start audio recording. permission not granted?");
        }
        try {
            mEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            MediaFormat format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
            format.setInteger(MediaFormat.KEY_SAMPLE_RATE, mSampleRate);
            format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, getChannelCount());
            // 65536 bits per second.
            format.setInteger(MediaFormat.KEY_BIT_RATE, 32768*2);
            mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mEncoder.start();
        } catch (IOException e) {
            Log.e(TAG, "create audio encoder failed: " + e);
            mCodecEnd = true;
            invokeOnError();
            return;
        } catch (IllegalStateException e) {
            Log.e(TAG, "configure or start audio encoder failed: " + e);
            mCodecEnd = true;
            invokeOnError();
            return;
        }

        // Cached before the threads start, since the buffer helpers index these arrays on older
        // releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mInputBuffers = mEncoder.getInputBuffers();
            mOutputBuffers = mEncoder.getOutputBuffers();
        }

        mCodecThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("AudioCodecThread");
                try {
                    codecEntry();
                } catch (Exception e) {
                    Log.e(TAG, "AudioCodecThread exception: " + e);
                } finally {
                    // Runs whether codecEntry returned or threw, so the record thread is never
                    // left blocked in take(), and getAudioInfo() stops waiting.
                    mAvailableInputs.add(mInputEosMarker);
                    mCodecEnd = true;
                }
            }
        });
        mCodecThread.start();

        mRecordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("RecordThread");
                try {
                    recordingEntry();
                } catch (Exception e) {
                    Log.e(TAG, "RecordThread exception: " + e);
                    // Without this flag the codec loop would keep waiting for an end of stream
                    // that is never queued.
                    mRecordingEnd = true;
                }
            }
        });
        mRecordThread.start();

    }

    /**
     * The order matters: clearing mStarted makes the record thread stop the recorder and queue end
     * of stream; joining it, then the codec thread, ensures no thread still uses the encoder when
     * it is stopped and released. Flags and cached buffers are reset so start() can run again.
     */
    public void stop() {
        if (!mStarted) {
            return;
        }
        Log.i(TAG, "stop recording");
        mStarted = false;

        if (mRecordThread != null) {
            try {
                mRecordThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mRecordThread = null;
        }

        if (mCodecThread != null) {
            try {
                mCodecThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mCodecThread = null;
        }

        if (mEncoder != null) {
            try {
                mEncoder.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mEncoder.release();
            mEncoder = null;
        }

        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }

        mRecordingEnd = false;
        mCodecOutputEnd = false;
        mCodecEnd = false;
        mInputBuffers = null;
        mOutputBuffers = null;
        mCsd0 = null;
    }

    /**
     * Blocks, polling every 10 ms, until csd-0 arrives, the codec thread ends or stop() clears
     * mStarted; in the last two cases csd0 may be null. The clone gives the caller its own array.
     */
    public AudioInfo getAudioInfo() {
        AudioInfo ret = new AudioInfo();
        ret.sampleRate = mSampleRate;
        ret.channelCount = getChannelCount();
        synchronized (mCsd0SyncObj) {
            while (mCsd0 == null && !mCodecEnd && mStarted) {
               try {
                   mCsd0SyncObj.wait(10);
               } catch (InterruptedException e) {
                   e.printStackTrace();
               }
            }
            if (mCodecEnd && mCsd0 == null) {
                Log.w(TAG, "csd-0 not got as audio encoder end");
            }
            ret.csd0 = (mCsd0 != null) ? mCsd0.clone() : null;
        }
        return ret;
    }

    /**
     * Each encoded frame has its own array, so the posted runnable can run later without the data
     * changing underneath it.
     */
    private void invokeOnDataUpdate(byte[] data, int dataOffset, int dataSize, long ptsUs) {
        final AudioData audioData = new AudioData();
        audioData.data = data;
        audioData.dataOffset = dataOffset;
        audioData.dataSize = dataSize;
        audioData.ptsUs = ptsUs;
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallbacks.onDataUpdate(audioData);
            }
        });
    }

    private void invokeOnError() {
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallbacks.onError();
            }
        });
    }

    /**
     * Only grows; a smaller request reuses the existing array.
     */
    private void allocateAudioBufRead(int requiredSize) {
        if (mAudioBufRead == null || mAudioBufRead.length < requiredSize) {
            mAudioBufRead = new byte[requiredSize];
        }
    }

    /**
     * Collects every input index that frees up before the deadline; the first negative return ends
     * the loop.
     */
    private void dequeInputBuffers(long deadline) throws IllegalStateException {
        int retv;
        while ((retv = encoderDequeInputBuffer(deadline)) >= 0) {
            mAvailableInputs.add(retv);
        }
    }

    /**
     * Converts the remaining milliseconds to the microseconds MediaCodec expects, e.g. 4 ms left
     * gives 4000; a passed deadline gives 0, a non-blocking poll.
     */
    private int encoderDequeInputBuffer(long deadline) {
        long timeoutMs = deadline - System.currentTimeMillis();
        if (timeoutMs < 0) timeoutMs = 0;
        return mEncoder.dequeueInputBuffer(timeoutMs*1000);
    }

    /**
     * Loops until INFO_TRY_AGAIN_LATER, handing out every finished frame and format change that
     * arrives before the deadline.
     */
    private void dequeOutputBuffers(long deadline) {
        int retv;
        while (true) {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            retv = encoderDequeOutputBuffer(deadline, info);

            if (retv >= 0) {
                ByteBuffer outBuffer = encoderGetOutputBuffer(retv);
                if (info.size > 0) {
                    // Codec-config buffers are not sent as frames; csd-0 is taken from the output
                    // format instead.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        byte[] outData = new byte[info.size];
                        // Setting limit before position selects exactly the bytes that info
                        // describes.
                        outBuffer.limit(info.offset + info.size);
                        outBuffer.position(info.offset);
                        outBuffer.get(outData);
                        invokeOnDataUpdate(outData, 0, outData.length, info.presentationTimeUs);
                    } else {
                        Log.i(TAG, "drop codec specific data, size: " + info.size);
                    }
                }
                mEncoder.releaseOutputBuffer(retv, false);
                // Checked even for an empty buffer, since the end-of-stream input from
                // recordingEntry has size 0.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    mCodecOutputEnd = true;
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP &&
                    retv == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                Log.i(TAG, "output buffers changed");
                mOutputBuffers = mEncoder.getOutputBuffers();
            } else if (retv == MediaCodec.INFO_TRY_AGAIN_LATER) {
                break;
            } else if (retv == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                Log.i(TAG, "output format changed");
                MediaFormat format = mEncoder.getOutputFormat();
                if (format.containsKey("csd-0")) {
                    Log.i(TAG, "have csd-0");
                    ByteBuffer buf = format.getByteBuffer("csd-0");
                    synchronized (mCsd0SyncObj) {
                        mCsd0 = new byte[buf.remaining()];
                        buf.get(mCsd0);
                        mCsd0SyncObj.notifyAll();
                    }
                }
            } else {
                // Any other negative code is logged and draining continues.
                Log.e(TAG, "unknown dequeue output value: " + retv);
            }
        }
    }

    private int encoderDequeOutputBuffer(long deadline, MediaCodec.BufferInfo info) {
        long timeoutMs = deadline - System.currentTimeMillis();
        if (timeoutMs < 0) timeoutMs = 0;
        return mEncoder.dequeueOutputBuffer(info, timeoutMs*1000);
    }

    /**
     * Input and output dequeues share one deadline, so each pass waits about mBufferTimeMs in
     * total. The loop ends on output end of stream or once the record thread has failed.
     */
    private void codecEntry() {
        while (!mCodecOutputEnd && !mRecordingEnd) {
            long deadline = System.currentTimeMillis() + mBufferTimeMs;
            dequeInputBuffers(deadline);
            dequeOutputBuffers(deadline);
        }
    }

    /**
     * Each pass takes a free input index, blocking if none is ready, fills that buffer from the
     * microphone and queues it with the running timestamp. When mStarted is false it stops the
     * recorder and uses the index it just took for an empty end-of-stream buffer. If the codec
     * thread's marker arrives instead, it returns without queueing end of stream.
     */
    private void recordingEntry() {
        long presentationTimeUs = 0;
        long playtimeUs = 0;
        int bufferIndex;
        do {
            Integer ret = null;
            try {
                ret = mAvailableInputs.take();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (ret == mInputEosMarker) {
                Log.i(TAG, "stop recording as encoder has exited");
                return;
            }
            bufferIndex = ret;
            ByteBuffer buffer = encoderGetInputBuffer(bufferIndex);
            // Resets position to 0 and limit to capacity so the whole buffer can be filled.
            buffer.clear();
            int sampleReadSucc;
            if (mStarted) {
                // AudioRecord writes straight into a direct buffer; a heap buffer is filled
                // through mAudioBufRead. Setting position to the byte count lets flip() later
                // expose exactly those bytes.
                if (buffer.isDirect()) {
                    Log.i(TAG, "record to read one buffer, size: " + buffer.limit());
                    sampleReadSucc = mRecorder.read(buffer, buffer.limit());
                    Log.i(TAG, "record read one buffer return: " + sampleReadSucc);
                    if (sampleReadSucc > 0) {
                        buffer.position(sampleReadSucc);
                    }
                } else {
                    allocateAudioBufRead(buffer.limit());
                    sampleReadSucc = mRecorder.read(mAudioBufRead, 0, buffer.limit());
                    if (sampleReadSucc > 0) {
                        buffer.put(mAudioBufRead, 0, sampleReadSucc);

                    }
                }
                // A negative read code ends the thread through this exception, and run() then sets
                // mRecordingEnd.
                if (sampleReadSucc < 0) {
                    Log.e(TAG, "record read error: " + sampleReadSucc);
                    throw new IllegalStateException("record error");
                }
                if (sampleReadSucc > 0) {
                    // Bytes to microseconds, multiplied first in long: 1764 bytes / 2 channels / 2
                    // bytes = 441 frames, and 441 * 1000000 / 44100 = 10000 us.
                    playtimeUs = (long) 1000000 * sampleReadSucc /
                            getChannelCount() / 2 /
                            mSampleRate;
                    buffer.flip();
                    mEncoder.queueInputBuffer(bufferIndex, 0,
                            buffer.remaining(), presentationTimeUs, 0);
                    // Timestamps start at 0 and advance by the length of audio read, not by
                    // wall-clock time.
                    presentationTimeUs += playtimeUs;
                }
            } else {
                Log.i(TAG, "stop recorder");
                mRecorder.stop();
                break;
            }
        } while (true);

        Log.i(TAG, "prepare to end the encoder");
        mEncoder.queueInputBuffer(bufferIndex, 0,
                0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }

    /**
     * Safe to call more than once, as stop() returns at once when not started.
     */
    public void release() {
        stop();
        mReleased = true;
    }

    @Override
    protected void finalize() throws Throwable {
        if (!mReleased) {
            release();
        }
        super.finalize();
    }
}
