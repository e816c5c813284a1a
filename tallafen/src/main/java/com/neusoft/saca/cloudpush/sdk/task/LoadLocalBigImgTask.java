package com.neusoft.saca.cloudpush.sdk.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.neusoft.saca.cloudpush.sdk.activity.ShowPhotoViewPagerActivity;
import com.neusoft.saca.cloudpush.sdk.util.ImageCache;
import com.neusoft.saca.cloudpush.sdk.util.ImageUtils;

/**
 * 在后台解码本地大图，放入缓存后交给图片页显示
 */
public class LoadLocalBigImgTask extends AsyncTask<Void, Void, Bitmap> {
	private final Activity activity;
	private final String path;
	private final ShowPhotoViewPagerActivity.PhotoPagerAdapter adapter;
	private final ProgressBar progressBar;
	private final int width;
	private final int height;

	public LoadLocalBigImgTask(Activity activity, String path, ShowPhotoViewPagerActivity.PhotoPagerAdapter adapter,
			ProgressBar progressBar, int width, int height) {
		this.activity = activity;
		this.path = path;
		this.adapter = adapter;
		this.progressBar = progressBar;
		this.width = width;
		this.height = height;
	}

	@Override
	protected void onPreExecute() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return ImageUtils.decodeScaleImage(path, width, height);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		progressBar.setVisibility(View.GONE);
		if (bitmap != null && !activity.isFinishing()) {
			ImageCache.getInstance().put(path, bitmap);
			adapter.addBitmap(bitmap);
		}
	}
}
