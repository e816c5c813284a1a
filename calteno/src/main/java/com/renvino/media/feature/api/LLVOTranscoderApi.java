/*
 * Builds a transcoder from a JSON string and relays its completion, progress and error events by
 * reflection to a listener object of any type. The static converter runs inside the super call and
 * maps JSON keys onto a TranscoderParams chain. The constructor then attaches one internal
 * TranscoderListener. On each event, that listener checks the stored object and invokes
 * onCompleted(boolean), onProgress(int) or onError(int) on it.
 */
package com.renvino.media.feature.api;

import android.content.Context;
import android.text.TextUtils;

import com.renvino.media.codec.TranscoderListener;
import com.renvino.media.feature.LLVOSimpleTranscoder;
import unnamed.ReflectionHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LLVOTranscoderApi extends LLVOSimpleTranscoder {
	private Object mListenerObj;

	public LLVOTranscoderApi(Context context, String params) {
		// The converter must be static because it runs as the super argument, before any instance
		// field is initialised.
		super(covertTranscoderParams(context, params));
		// mTranscoderListener is set by a field initializer, which runs after super returns and
		// before this line, so it is non-null here.
		setTranscoderListener(mTranscoderListener);
	}

	private static TranscoderParams covertTranscoderParams(Context context, String params) {
		TranscoderParams transcoderParams = TranscoderParams.obtain(context);
		// With a null or empty string, the params come back exactly as obtain made them, with no
		// setter applied.
		if (!TextUtils.isEmpty(params)) {
			try {
				// The opt getters never throw for a missing key; they return an empty string or
				// zero. The two codec types are the exception and default to 1. For
				// {"input_path":"a.mp4"}, start and end time are both 0 and both codec types are
				// 1.
				JSONObject jo = new JSONObject(params);
				String inputPath = jo.optString("input_path");
				String outputPath = jo.optString("output_path");
				String musicPath = jo.optString("music_path");
				//开始时间
				long startTime = jo.optLong("start_time");
				//结束时间
				long endTime = jo.optLong("end_time");
				//音频的音量调整
				String audioVolume = jo.optString("audio_volume");
				//音乐的音量调整
				String musicVolume = jo.optString("music_volume");
				String textProtocol = jo.optString("text_protocol");
				//输出文件的清晰度, 默认为0
				int qualityLevel = jo.optInt("quality_level");
				//输出文件的最大分辨率, 默认为0
				int outputSizeLevel = jo.optInt("output_size_level");
				//输出文件的最大帧率
				int outputMaxFrameRate = jo.optInt("output_max_frame_rate");
				//业务相关字段
				int businessType = jo.optInt("business_type");
				//视频的decoder类型, 默认为1
				int videoDecoderType = jo.optInt("video_decoder_type", 1);
				//视频的encoder类型, 默认为1
				int videoEncoderType = jo.optInt("video_encoder_type", 1);

				transcoderParams
						.setInputPath(inputPath)
						.setOutputPath(outputPath)
						.setMusicPath(musicPath)
						.setStartTime(startTime)
						.setEndTime(endTime)
						.setAudioVolume(audioVolume)
						.setMusicVolume(musicVolume)
						.setTextProtocol(textProtocol)
						.setQualityLevel(qualityLevel)
						.setOutputSizeLevel(outputSizeLevel)
						.setOutputMaxFrameRate(outputMaxFrameRate)
						.setBusinessType(businessType)
						.setVideoDecoderType(videoDecoderType)
						.setVideoEncoderType(videoEncoderType);

			} catch (JSONException e) {
			}
		}
		// Only the JSONObject constructor can throw here, so text that is not valid JSON also
		// leaves the params as obtained.
		return transcoderParams;

	}

	private final TranscoderListener mTranscoderListener = new TranscoderListener() {
		@Override
		public void onCompleted(boolean success) {
			if (mListenerObj != null) {
				Class<?>[] paramTypes = new Class[]{boolean.class};
				Object[] params = new Object[]{success};
				ReflectionHelper.invokeObjectMethod(mListenerObj, "onCompleted", paramTypes, params);
			}
		}

		@Override
		public void onProgress(int progress) {
			if (mListenerObj != null) {
				Class<?>[] paramTypes = new Class[]{int.class};
				Object[] params = new Object[]{progress};
				ReflectionHelper.invokeObjectMethod(mListenerObj, "onProgress", paramTypes, params);
			}
		}

		@Override
		public void onError(int result) {
			// Errors go through onErrorCallback, which forwards the int result code the same way
			// the other two events are forwarded.
			onErrorCallback(result);
		}
	};

	private void onErrorCallback(int result) {
		if (mListenerObj != null) {
			Class<?>[] paramTypes = new Class[]{int.class};
			Object[] params = new Object[]{result};
			ReflectionHelper.invokeObjectMethod(mListenerObj, "onError", paramTypes, params);
		}
	}

	public void setListener(Object listener) {
		this.mListenerObj = listener;
	}
}
