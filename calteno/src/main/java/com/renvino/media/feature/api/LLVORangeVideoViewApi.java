/*
 * Forwards this video view's prepared, progress and completion events by reflection to a listener
 * object of any type. The constructors register one internal callback for each event. Each
 * callback calls a method of the same name on whatever object setListener last stored:
 * onPrepared(), onProgress(long) or onCompletion(). Events that arrive while no listener is stored
 * are dropped.
 */
package com.renvino.media.feature.api;

import android.content.Context;

import com.renvino.media.feature.LLVORangeVideoView;
import unnamed.ReflectionHelper;

public class LLVORangeVideoViewApi extends LLVORangeVideoView {

	private Object mListenerObj;

	public LLVORangeVideoViewApi(Context context) {
		this(context, false);
	}

	public LLVORangeVideoViewApi(Context context, boolean topMost) {
		super(context, topMost);
		// Registering here means the internal callbacks exist before any caller can set a
		// listener, so setListener only changes where events go.
		setupListeners();
	}

	private void setupListeners() {
		setOnPreparedListener(new IVideoViewOnPreparedListener() {
			@Override
			public void onPrepared(LLVORangeVideoView videoView) {
				if (mListenerObj != null) {
					Class<?>[] paramTypes = new Class[]{};
					Object[] params = new Object[]{};
					// The view argument is not passed on; the listener's onPrepared is looked up
					// with an empty parameter list.
					ReflectionHelper.invokeObjectMethod(mListenerObj, "onPrepared", paramTypes, params);
				}
			}
		});
		setOnProgressListener(new IVideoViewOnProgressListener() {
			@Override
			public void onProgress(long progress) {
				if (mListenerObj != null) {
					Class<?>[] paramTypes = new Class[]{long.class};
					Object[] params = new Object[]{progress};
					ReflectionHelper.invokeObjectMethod(mListenerObj, "onProgress", paramTypes, params);
				}
			}
		});
		setOnCompletionListener(new IOnCompletionListener() {
			@Override
			public void onCompletion(LLVORangeVideoView videoView) {
				if (mListenerObj != null) {
					Class<?>[] paramTypes = new Class[]{};
					Object[] params = new Object[]{};
					ReflectionHelper.invokeObjectMethod(mListenerObj, "onCompletion", paramTypes, params);
				}
			}
		});
	}

	/**
	 * The object needs no shared interface; it only needs public-enough methods with the names and
	 * parameter types used above.
	 */
	public void setListener(Object listener) {
		this.mListenerObj = listener;
	}
}
