/*
 * Watches one path for deletion only, and on a DELETE event calls stopPush(false) on the App
 * reached through the given context's application context.
 */
package cn.tallafen.util;

import android.content.Context;
import android.os.FileObserver;

import cn.tallafen.base.App;

public class BootFileObserver extends FileObserver {

	private Context mContext;

	public BootFileObserver(Context context, String path) {
		super(path, FileObserver.DELETE);
		mContext = context;
	}

	@Override
	public void onEvent(int event, String path) {

		switch (event) {
		case FileObserver.DELETE:
			((App) mContext.getApplicationContext()).stopPush(false);
			break;
		default:
			break;
		}
	}
}
