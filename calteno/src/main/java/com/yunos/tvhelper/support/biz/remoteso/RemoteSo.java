/*
 * Waits until a named native library can be loaded, then tells a one-shot listener. start records
 * the name and listener, checks once right away and posts checkTask to the app handler. If that
 * check failed, checkTask starts the stopwatch and registers installReceiver, which checks again
 * on each matching install broadcast. notifyListener and stop clear the shared state soName,
 * installListener and the pending task, so a listener fires at most once per start.
 */
package com.yunos.tvhelper.support.biz.remoteso;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.yunos.tvhelper.support.api.RemoteSoPublic;

import java.io.File;

import unnamed.CommonUtils2;
import unnamed.DebugAsserts;
import unnamed.LegoAppHolder;
import unnamed.StopWatch;
import unnamed.TraceLog2;

public class RemoteSo implements RemoteSoPublic.IRemoteSo {

	public String soName;
	public RemoteSoPublic.IOnRemoteSoInstalledListener installListener;
	/**
	 * Null until start runs, so isSoReady reports false before then.
	 */
	public CheckSoResult soResult;
	public StopWatch downloader = new StopWatch();

	public Runnable checkTask = new Runnable() {
		@Override
		public void run() {
			if(CheckSoResult.SUCC == soResult) {
				TraceLog2.info(buildLogTag(), "so already existed");
				notifyListener();
			} else {
				TraceLog2.info(buildLogTag(), "waiting so download");

				// The receiver stays registered until stop, which notifyListener also calls.
				downloader.start();
				LocalBroadcastManager.getInstance(LegoAppHolder.getApplication()).registerReceiver(installReceiver,
						new IntentFilter("com.taobao.lego.nativelib.ON_INSTALLED_BROADCAST"));
			}
		}
	};

	public BroadcastReceiver installReceiver =new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent i) {
			if(i.getAction().equalsIgnoreCase("com.taobao.lego.nativelib.ON_INSTALLED_BROADCAST")) {
				String libName = i.getStringExtra("lib_name");
				// A substring test: with soName "foo", a lib_name of "libfoo.so" matches.
				if(CommonUtils2.isNotEmpty(libName) && libName.contains(soName)) {
					soResult = checkSo();
					if(soResult == CheckSoResult.SUCC) {
						notifyListener();
					} else {
						TraceLog2.error(buildLogTag(), "so still not available");
					}
				} else {
					TraceLog2.warn(buildLogTag(), "not expected lib_name: " + libName);
				}
			}
		}
	};

	public enum CheckSoResult {
		SUCC, NOT_EXISTED, LOAD_FAILED
	}

	/**
	 * Looks for the library under files/nativeLib-<app version>/ and loads it by name; for soName
	 * "foo" on Android the file checked is libfoo.so.
	 */
	public final CheckSoResult checkSo() {
		CheckSoResult result;
		final String soPath = LegoAppHolder.getApplication().getFilesDir() + "/nativeLib-" + LegoAppHolder.getAppVersion() +
				"/" + System.mapLibraryName(soName);
		File soFile = new File(soPath);

		// The do/while(false) block lets each failure break out early, so one log line reports
		// every outcome.
		do {
			if(!soFile.exists()) {
				result = CheckSoResult.NOT_EXISTED;
				break;
			}

			try {
				System.loadLibrary(soName);
			} catch (Throwable e) {
				TraceLog2.error(buildLogTag(), soName + ", load so failed: " + e.toString());
				result = CheckSoResult.LOAD_FAILED;
				break;
			}

			result = CheckSoResult.SUCC;

		} while(false);

		TraceLog2.info(buildLogTag(), "check so result: " + result);
		return result;
	}

	@Override
	public boolean isSoReady() {
		return CheckSoResult.SUCC == soResult;
	}

	public final void notifyListener() {
		if(installListener != null) {
			// The listener and name are copied and cleared before stop, so the callback runs with
			// clean state and a repeat call does nothing.
			RemoteSoPublic.IOnRemoteSoInstalledListener tmpListener = installListener;
			installListener = null;

			DebugAsserts.assertTrue(CommonUtils2.isNotEmpty(soName));
			String tmpSoName = soName;
			soName = null;
			stop();

			tmpListener.onRemoteSoInstalled(tmpSoName);
		}
	}

	public final String buildLogTag() {
		return TraceLog2.identityHex(this);
	}

	@Override
	public void start(String soName, RemoteSoPublic.IOnRemoteSoInstalledListener listener) {
		DebugAsserts.assertTrue(CommonUtils2.isNotEmpty(soName));
		DebugAsserts.assertTrue(listener != null);

		TraceLog2.info(buildLogTag(), "hit, name: " + soName + ", listener: " + listener);

		// Fails if an earlier start is still waiting with a listener.
		DebugAsserts.assertWithMessage("duplicated called", null == installListener);
		this.soName = soName;
		installListener = listener;
		soResult = checkSo();

		// Posting defers the callback, so the listener is never called from inside start.
		LegoAppHolder.getHandler().post(checkTask);

	}

	@Override
	public void stop() {
		TraceLog2.info(buildLogTag(), "hit");

		// Also safe to reach from notifyListener: it clears the pending task, the stopwatch and
		// the receiver together.
		soName = null;
		installListener = null;

		LegoAppHolder.getHandler().removeCallbacks(checkTask);

		downloader.stop();
		LocalBroadcastManager.getInstance(LegoAppHolder.getApplication()).unregisterReceiver(installReceiver);
	}
}
