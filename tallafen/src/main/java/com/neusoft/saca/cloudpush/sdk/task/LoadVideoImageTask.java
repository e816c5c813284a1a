package com.neusoft.saca.cloudpush.sdk.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;

import com.neusoft.saca.cloudpush.sdk.log.CPLog;

import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * Saves a thumbnail of a pushed video's first frame, of the given size, to a file, then sends the
 * message's broadcast.
 */
public class LoadVideoImageTask extends AsyncTask<Void, Void, Void> {
	private static final String TAG = "LoadVideoImageTask";
	private final Context context;
	private final Intent intent;
	private final String videoUrl;
	private final String thumbnailFile;
	private final int width;
	private final int height;

	public LoadVideoImageTask(Context context, Intent intent, String videoUrl, String thumbnailFile, int width,
			int height) {
		this.context = context;
		this.intent = intent;
		this.videoUrl = videoUrl;
		this.thumbnailFile = thumbnailFile;
		this.width = width;
		this.height = height;
	}

	@Override
	protected Void doInBackground(Void... params) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(videoUrl, new HashMap<String, String>());
			Bitmap frame = retriever.getFrameAtTime();
			if (frame != null) {
				FileOutputStream out = new FileOutputStream(thumbnailFile);
				try {
					ThumbnailUtils.extractThumbnail(frame, width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
				} finally {
					out.close();
				}
			}
		} catch (Exception e) {
			CPLog.e(TAG, "video thumbnail error", e);
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
				CPLog.e(TAG, "release error", e);
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		context.sendBroadcast(intent);
	}
}
