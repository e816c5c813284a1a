/*
 * Runs a private looper thread that owns a media player, EGL state, a texture encoder, an audio
 * recorder and an image capturer, and moves frames between them. Bytes from putImage go into the
 * player's custom source, or in fake mode the player reads the file at videoPath instead. Decoded
 * video goes to a SurfaceSpirit, whose textures come back to performTextureUpdate on the pipeline
 * thread. That method serves one pending capture, feeds the encoder while recording and draws the
 * frame onto the output surface. Public methods post their work to mHandler, and results reach
 * Callbacks through invokeCallback.
 */
package com.melsatra.arcompose;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import com.melsatra.arplayer.ARPlayer;

import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLSurface;

public class ImagePipeline {

	private static final String TAG = "ImagePipeline";

	/**
	 * Guards mPlayer and mPlayerSource, because putImage runs on the caller's thread while
	 * reInitPlayer and deInit run on the pipeline thread.
	 */
	private final Object mPlayerSyncObj = new Object();
	private Thread mThread;
	private Handler mHandler;
	/**
	 * Set only after the pipeline thread has been joined, so finalize skips a second release.
	 */
	private boolean mReleased;
	private Context mContext;
	private ARPlayer mPlayer;
	private ARPlayer.CustomSource mPlayerSource;
	private PlayerState mPlayerState = PlayerState.Idle;
	private RecordState mRecordState = RecordState.NotStart;
	private SurfaceSpirit mSurfaceSpirit;
	private EglCore mEglCore;
	private EGLSurface mEglSurface = EGL10.EGL_NO_SURFACE;
	private Surface mOutSurface;
	private int mOutSurfaceWidth;
	private int mOutSurfaceHeight;
	private Renderer mRenderer;
	private String mPanoOffset;
	private int mVideoWidth;
	private int mVideoHeight;
	private String mVideoPath;
	private boolean mFakeMode;
	/**
	 * Together with mFakeStarted, decides in fake mode whether a prepared player starts; whichever
	 * of performPlayerPrepared and fakeStartPlayer runs second calls start.
	 */
	private volatile boolean mFakePrepared;
	private volatile boolean mFakeStarted;
	private TextureEncoder mTextureEncoder;
	private boolean mEnableRecordAudio;
	private AudioStreamingRecorder mAudioRecoder;
	private ImageCapture mImageCapture;
	/**
	 * Concurrent queue, because captureImage adds from any thread and performTextureUpdate removes
	 * on the pipeline thread.
	 */
	private ConcurrentLinkedQueue<ImageCaptureParam> mImageCaptureRequests = new ConcurrentLinkedQueue<>();
	/**
	 * The context that mEglCore was built to share with; a texture carrying a different context
	 * forces mEglCore to be rebuilt.
	 */
	private EGLContext mSharedEglContext = EGL10.EGL_NO_CONTEXT;
	private long mRenderTime;
	private Callbacks mCallbacks;
	private Handler mCallbackHandler;

	public ImagePipeline(Context context, String panoOffset, Callbacks callbacks, Handler callbackHandler) {
		this(context, panoOffset, callbacks, callbackHandler, null);
	}

	/**
	 * A non-null videoPath turns on fake mode. The constructor returns only after the pipeline
	 * thread has finished init.
	 */
	public ImagePipeline(Context context, String panoOffset, Callbacks callbacks, Handler callbackHandler, String videoPath) {
		mContext = context;
		mPanoOffset = panoOffset;
		mCallbacks = callbacks;
		mCallbackHandler = callbackHandler;
		mVideoPath = videoPath;
		if (mVideoPath != null) {
			mFakeMode = true;
		}
		initLooper();
	}

	/**
	 * The latch ensures mHandler and all init objects exist before any public method can post to
	 * them. deInit runs on the same thread once Looper.loop returns after release quits the
	 * looper.
	 */
	private void initLooper() {
		CountDownLatch latch = new CountDownLatch(1);
		mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "GL thread start");
				Thread.currentThread().setName("ImagePipeline");
				Looper.prepare();
				mHandler = new Handler(Looper.myLooper());
				init();
				latch.countDown();
				Looper.loop();
				deInit();
				Log.i(TAG, "GL thread end");
			}
		});
		mThread.start();
		try {
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs at startup and after every player error. An existing player is reset rather than
	 * recreated, so listeners compare mp with mPlayer to drop events from a player that has since
	 * been replaced. The state becomes Prepare only after prepareAsync is issued.
	 */
	private void reInitPlayer() {
		synchronized (mPlayerSyncObj) {
			if (mPlayer != null) {
				mPlayer.reset();
			} else {
				mPlayer = new ARPlayer(mContext, null);
			}
			mPlayer.setOption("disable_hardware_codec", false);
			mPlayer.setOption("enable_convert_to_yv12", false);
			mPlayer.setOption("pause_playback_when_no_surface", true);
			if (mVideoPath == null) {
				mPlayerSource = new ARPlayer.CustomSource();
				mPlayer.setCustomSource(mPlayerSource);
			} else {
				mPlayer.setDataSource(mVideoPath);
			}
			mPlayer.setOnPreparedListener(new ARPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(ARPlayer mp) {
					if (mPlayerState != PlayerState.Prepare || mPlayer != mp) {
						return;
					}
					performPlayerPrepared();
				}
			});
			mPlayer.setOnErrorListener(new ARPlayer.OnErrorListener() {
				@Override
				public void onError(ARPlayer mp, int what, int extra) {
					if ((mPlayerState != PlayerState.Prepare && mPlayerState != PlayerState.Start) || mPlayer != mp) {
						return;
					}
					performPlayerError(what);
				}
			});
			mPlayer.setOnCompletionListener(new ARPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(ARPlayer mp) {
					if ((mPlayerState != PlayerState.Prepare && mPlayerState != PlayerState.Start) || mPlayer != mp) {
						return;
					}
					// Rewinds to the start at end of stream, so a file source in fake mode plays
					// in a loop.
					mPlayer.seekTo(0);
				}
			});
			mPlayer.prepareAsync();
			mPlayerState = PlayerState.Prepare;
		}
	}

	/**
	 * Runs on the pipeline thread before the constructor's latch is released. Every callback is
	 * bound to mHandler, so encoder, capture and audio events arrive on this thread, and each
	 * audio packet goes straight to the encoder.
	 */
	private void init() {
		mTextureEncoder = new TextureEncoder(new TextureEncoder.Callbacks() {
			@Override
			public void onError(int err) {
				performEncoderError(err);
			}

			@Override
			public void onComplete() {
				performEncoderComplete();
			}
		}, mHandler);
		mImageCapture = new ImageCapture(new ImageCapture.Callbacks() {
			@Override
			public void onImageCaptured(int width, int height, int quality, String path) {
				performImageCaptured(width, height, quality, path);
			}
		}, mHandler);
		reInitPlayer();
		mAudioRecoder = new AudioStreamingRecorder();
		mAudioRecoder.setCallbacks(new AudioStreamingRecorder.Callbacks() {
			@Override
			public void onDataUpdate(AudioData audioData) {
				mTextureEncoder.postAudioPacket(audioData.data, audioData.dataOffset, audioData.dataSize, audioData.ptsUs);
			}

			@Override
			public void onError() {
				performAudioRecordingError();
			}
		}, mHandler);
	}

	/**
	 * An empty put signals end of stream to the custom source before the player is stopped. The
	 * EGL surface is destroyed before the EglCore that created it is released.
	 */
	private void deInit() {
		synchronized (mPlayerSyncObj) {
			if (mPlayerSource != null) {
				Log.i(TAG, "put one empty buffer to notify custom source end");
				mPlayerSource.put(null, 0, 0);
			}
			if (mPlayer != null) {
				mPlayer.stop();
				mPlayer.release();
				mPlayer = null;
			}
			mPlayerSource = null;
		}
		// Stopped only when the state is Recording; in Stopping, stopRecordVideo has already
		// stopped it.
		if (mAudioRecoder != null && mRecordState == RecordState.Recording) {
			mAudioRecoder.stop();
		}
		if (mImageCapture != null) {
			mImageCapture.release();
			mImageCapture = null;
		}
		if (mTextureEncoder != null) {
			mTextureEncoder.release();
			mTextureEncoder = null;
		}
		if (mRenderer != null) {
			mRenderer.deInit();
			mRenderer = null;
		}
		if (mEglSurface != EGL10.EGL_NO_SURFACE) {
			mEglCore.destroyEglSurface(mEglSurface);
			mEglSurface = EGL10.EGL_NO_SURFACE;
		}
		if (mEglCore != null) {
			mEglCore.release();
			mEglCore = null;
		}
		if (mSurfaceSpirit != null) {
			mSurfaceSpirit.release();
			mSurfaceSpirit = null;
		}
	}

	/**
	 * Blocks until the pipeline thread has run deInit and exited. Calling it from the pipeline
	 * thread would block forever, because the join would wait on the thread that has to run the
	 * posted quit.
	 */
	public void release() {
		Log.i(TAG, "release");
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Looper looper = Looper.myLooper();
				if (looper != null) {
					looper.quit();
				}
			}
		});
		try {
			mThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		mReleased = true;
	}

	@Override
	protected void finalize() throws Throwable {
		if (!mReleased) {
			release();
		}
		super.finalize();
	}

	public void updatePanoOffset(final String offset) {
		// Null-safe equality check on the caller's thread, so an unchanged offset posts nothing.
		// For example, null to null returns, while null to "a" posts.
		if (offset == null ? mPanoOffset == null : (mPanoOffset != null && offset.equals(mPanoOffset))) {
			return;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mPanoOffset = offset;
				if (mSurfaceSpirit != null) {
					mSurfaceSpirit.updatePanoOffset(mPanoOffset);
				}
			}
		});
	}

	/**
	 * Each prepare builds a new SurfaceSpirit sized to the video. Its callback checks identity, so
	 * late textures from a spirit that has been replaced are ignored. In fake mode the player
	 * stays paused here until fakeStartPlayer has set mFakeStarted.
	 */
	private void performPlayerPrepared() {
		mVideoWidth = mPlayer.getVideoWidth();
		mVideoHeight = mPlayer.getVideoHeight();
		Log.i(TAG, "video resolution: " + mVideoWidth + "x" + mVideoHeight);
		if (mSurfaceSpirit != null) {
			mSurfaceSpirit.release();
		}
		mSurfaceSpirit = new SurfaceSpirit(mVideoWidth, mVideoHeight, mPanoOffset, new SurfaceSpirit.Callbacks() {
			@Override
			public void onTextureUpdate(SurfaceSpirit spirit, ARTexture texture) {
				if (spirit != mSurfaceSpirit) {
					return;
				}
				performTextureUpdate(texture);
			}
		}, mHandler);
		mPlayer.setSurface(mSurfaceSpirit.getInputSurface());
		mFakePrepared = true;
		if (mFakeMode && !mFakeStarted) {
			return;
		}
		mPlayer.start();
		mPlayerState = PlayerState.Start;
	}

	/**
	 * If the player is not prepared yet, this only sets mFakeStarted, and performPlayerPrepared
	 * starts playback later.
	 */
	public void fakeStartPlayer() {
		if (!mFakeMode) {
			return;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mFakeStarted = true;
				if (mFakePrepared) {
					mPlayer.start();
					mPlayerState = PlayerState.Start;
				}
			}
		});
	}

	public void fakePausePlayer() {
		if (!mFakeMode) {
			return;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mFakeStarted = false;
				// Pausing is skipped before the player reaches Start, because clearing
				// mFakeStarted already keeps performPlayerPrepared from starting it.
				if (mPlayerState == PlayerState.Start) {
					mPlayer.pause();
				}
			}
		});
	}

	/**
	 * With no callback handler, the callback runs synchronously on the pipeline thread.
	 */
	private void invokeCallback(Runnable runnable) {
		if (mCallbackHandler != null) {
			mCallbackHandler.post(runnable);
		} else {
			runnable.run();
		}
	}

	private void performPlayerError(int err) {
		Log.e(TAG, "player met error, re-init it");
		reInitPlayer();
	}

	/**
	 * Called once per decoded frame, and serves at most one queued capture request per frame.
	 */
	private void performTextureUpdate(ARTexture texture) {
		final long startTime = System.currentTimeMillis();
		try {
			ImageCaptureParam req = mImageCaptureRequests.remove();
			mImageCapture.capture(texture, req.width, req.height, req.quality, req.path);
		} catch (NoSuchElementException e) {
		}
		if (mRecordState == RecordState.Recording) {
			mTextureEncoder.postFrame(texture);
		}
		// The output EglCore shares with the texture's context; if that context changes, the old
		// surface and core are torn down and rebuilt below.
		if (mEglCore != null && mSharedEglContext != texture.eglContext) {
			if (mEglSurface != EGL10.EGL_NO_SURFACE) {
				mEglCore.destroyEglSurface(mEglSurface);
				mEglSurface = EGL10.EGL_NO_SURFACE;
			}
			mEglCore.release();
			mEglCore = null;
		}
		if (mEglCore == null) {
			mSharedEglContext = texture.eglContext;
			mEglCore = new EglCore(mSharedEglContext, false);
		}
		// The window surface is built lazily on the first frame after setSurface. The output
		// buffer is sized to the spirit's output size, not the surface's own size, and the
		// renderer is recreated to match.
		if (mOutSurface != null && mEglSurface == EGL10.EGL_NO_SURFACE) {
			mOutSurfaceWidth = mSurfaceSpirit.getOutputWidth();
			mOutSurfaceHeight = mSurfaceSpirit.getOutputHeight();
			Log.i(TAG, "set out surface buffer size to " + mOutSurfaceWidth + "x" + mOutSurfaceHeight);
			JniUtils.setSurfaceBufferSize(mOutSurface, mOutSurfaceWidth, mOutSurfaceHeight);
			mEglSurface = mEglCore.createWindowSurface(mOutSurface);
			mEglCore.makeCurrent(mEglSurface, mEglSurface);
			if (mRenderer != null) {
				mRenderer.deInit();
			}
			mRenderer = new DefaultTexRenderer(TextureType.GL2_2D, mOutSurfaceWidth, mOutSurfaceHeight, false);
			mRenderer.init();
		}
		// Nothing is drawn while no output surface is set, but capture and recording above still
		// receive the frame.
		if (mEglSurface != EGL10.EGL_NO_SURFACE) {
			mEglCore.makeCurrent(mEglSurface, mEglSurface);
			mRenderer.render(texture.textureId, texture.matrix);
			mEglCore.swapBuffers(mEglSurface);
		}
		final long curTime = System.currentTimeMillis();
		long elapsedTime = curTime - startTime;
		// Interval since the previous frame, and mRenderTime is updated for the next frame.
		long intervalTime = curTime - mRenderTime;
		mRenderTime = curTime;
	}

	private void performImageCaptured(final int width, final int height, final int quality, final String path) {
		invokeCallback(new Runnable() {
			@Override
			public void run() {
				mCallbacks.onImageCaptured(ImagePipeline.this, width, height, quality, path);
			}
		});
	}

	private void performEncoderComplete() {
		// Ignored when no recording is active, such as after performEncoderError has already reset
		// the state and reported.
		if (mRecordState == RecordState.NotStart) {
			return;
		}
		mRecordState = RecordState.NotStart;
		invokeCallback(new Runnable() {
			@Override
			public void run() {
				mCallbacks.onRecordComplete(ImagePipeline.this, 0);
			}
		});
	}

	private void performEncoderError(final int err) {
		mRecordState = RecordState.NotStart;
		invokeCallback(new Runnable() {
			@Override
			public void run() {
				mCallbacks.onRecordComplete(ImagePipeline.this, err);
			}
		});
	}

	private void performAudioRecordingError() {
		invokeCallback(new Runnable() {
			@Override
			public void run() {
				// An audio recorder failure is reported to the caller as error -2.
				mCallbacks.onError(ImagePipeline.this, -2, 0, null);
			}
		});
	}

	/**
	 * Passing the current surface again does nothing. A new or null surface drops the EGL surface
	 * so the next frame rebuilds it, or in the null case stops drawing.
	 */
	private void performSetSurface(Surface surface) {
		if (mOutSurface == surface) {
			return;
		}
		mOutSurface = surface;
		mOutSurfaceWidth = 0;
		mOutSurfaceHeight = 0;
		if (mEglSurface != EGL10.EGL_NO_SURFACE) {
			mEglCore.destroyEglSurface(mEglSurface);
			mEglSurface = EGL10.EGL_NO_SURFACE;
		}
	}

	/**
	 * Runs on the caller's thread. In fake mode mPlayerSource is never set, so images are always
	 * dropped there.
	 */
	public void putImage(byte[] data, int offset, int size) {
		synchronized (mPlayerSyncObj) {
			if (mPlayerSource == null) {
				Log.i(TAG, "drop images before surface init.");
				return;
			}
			mPlayerSource.put(data, offset, size);
		}
	}

	/**
	 * Blocks the caller until the pipeline thread has applied the surface.
	 */
	public void setSurface(final Surface surface) {
		final CountDownLatch latch = new CountDownLatch(1);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				performSetSurface(surface);
				latch.countDown();
			}
		});
		try {
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Read only when startRecordVideo runs, so a change applies to the next recording.
	 */
	public void enableRecordAudio(boolean enable) {
		mEnableRecordAudio = enable;
	}

	/**
	 * Runs on the pipeline thread, so the state exception is thrown there and not to the caller.
	 * If the audio recorder fails to start, recording continues with video only. If encoder
	 * prepare fails, audio is stopped and the error is reported as a completed recording.
	 */
	public void startRecordVideo(final RecordParam recordParam, final String rawVideoPath) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mRecordState != RecordState.NotStart) {
					throw new IllegalStateException("Record state: " + mRecordState);
				}
				if (mEnableRecordAudio) {
					Log.i(TAG, "audio enabled");
					boolean audioOK = true;
					try {
						mAudioRecoder.start();
					} catch (IOException e) {
						Log.e(TAG, "audio recorder start failed, won't add audio track");
						audioOK = false;
					}
					if (audioOK) {
						Log.i(TAG, "get audio info...");
						AudioInfo audioInfo = mAudioRecoder.getAudioInfo();
						Log.i(TAG, "get audio info complete");
						mTextureEncoder.setAudioInfo(audioInfo.channelCount, audioInfo.sampleRate,
								audioInfo.csd0, 0, audioInfo.csd0.length);
					}
				}
                mTextureEncoder.setOutput(recordParam.fps, recordParam.width, recordParam.height,
                        recordParam.bitrate, true, rawVideoPath);

                int retv = mTextureEncoder.prepare();
				if (retv != 0) {
					Log.e(TAG, "prepare texture encoder failed: " + retv);
					if (mEnableRecordAudio) {
						mAudioRecoder.stop();
					}
					performEncoderError(retv);
					return;
				}
				mTextureEncoder.start();
				mRecordState = RecordState.Recording;
			}
		});
	}

	/**
	 * Moves to Stopping, and the state returns to NotStart when the encoder reports onComplete or
	 * an error.
	 */
	public void stopRecordVideo() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mRecordState != RecordState.Recording) {
					return;
				}
				mAudioRecoder.stop();
				mTextureEncoder.stop();
				mRecordState = RecordState.Stopping;
			}
		});
	}

	/**
	 * Safe to call from any thread; the request is served by the next decoded frame.
	 */
	public void captureImage(int width, int height, int quality, String path) {
		mImageCaptureRequests.add(new ImageCaptureParam(width, height, quality, path));
	}

	public static class ImageCaptureParam {
		public int width;
		public int height;
		public int quality;
		public String path;
		public ImageCaptureParam(int w, int h, int q, String p) {
			width = w;
			height = h;
			quality = q;
			path = p;
		}
	}

	public static class RecordParam {

		public RecordParam(int width, int height, int fps, int bitrate) {
			this.width = width;
			this.height = height;
			this.fps = fps;
			this.bitrate = bitrate;
		}

		public int width;
		public int height;
		public int fps;
		public int bitrate;
	}

	public interface Callbacks {
		void onImageCaptured(ImagePipeline imagePipeline, int width, int height, int quality, String path);

		void onRecordComplete(ImagePipeline imagePipeline, int err);

		void onError(ImagePipeline mPipeline, int err, int what, String message);
	}

	private enum PlayerState {Idle, Prepare, Start}
	private enum RecordState {NotStart, Recording, Stopping}
}
