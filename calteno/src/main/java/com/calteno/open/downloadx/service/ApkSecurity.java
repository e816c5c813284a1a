/*
 * Decides whether a downloaded apk passes a size check and reports the answer through a
 * DetectCallback. verifyLocalApk maps a file path to its task through findTaskByPath, which tries
 * an id parsed from the path and then a scan of all tasks, and hands the task to verifyApk.
 * verifyApk passes anything it cannot or need not check, and fails only a size mismatch of one
 * percent or more. notifyResult delivers the result and, on failure, reports a stat using the
 * static checkErrorCode and checkMode last set by verifyApk.
 */
package com.calteno.open.downloadx.service;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.downloadx.info.DTaskInfo;
import com.calteno.open.downloadx.interfaces.IFinderMatch;

import java.io.File;
import java.util.List;

import unnamed.DownloadConfig2;
import unnamed.DownloadServiceManager;
import unnamed.PathUtils;

public class ApkSecurity {
	private static transient /* synthetic */ IpChange $ipChange;

    /**
	 * -1: no error, 3: size check failed
	 */
	public static int checkErrorCode = -1;
	/**
	 * Mode passed to the last size check; it is 1 when the check came through verifyLocalApk.
	 */
	public static int checkMode = -1;
	
	/**
	 * Checks that the local apk file size of a completed apk task matches the expected size.
	 *
	 * @param task the task to check
	 * @param checkSecurity check mode, reported when the check fails
	 */
	public static void verifyApk(final DTaskInfo task, final DetectCallback callback, final int checkSecurity) {

		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "30511")) {
			ipChange.ipc$dispatch("30511", new Object[]{task, callback, Integer.valueOf(checkSecurity)});
			return;
		}
		// Unfinished tasks, tasks the customizer treats as default security, tasks with no local
		// path and non-apk tasks all pass without a size check.
		if (!task.getDlState().completed()) {
			notifyResult(callback, true, task);
			return;
		}
		if (DownloadConfig2.getInstance().apkSecurityCustomizer().isDefaultApkSecurity(task)) {
			notifyResult(callback, true, task);
			return;
		}
		
		final String localApkPath = DownloadConfig2.getInstance().apkSecurityCustomizer().realLocalApkPath(task);
		if (TextUtils.isEmpty(localApkPath)) {
			notifyResult(callback, true, task);
			return;
		}
		task.getCheckMd5();
		long size = task.getCheckSize();
		
		if (DownloadConfig2.getInstance().apkSecurityCustomizer().checkIsApkTask(task)) {
			// Reset before each check so that a failure reported later carries this check's code
			// and mode, not a previous one.
			checkErrorCode = -1;
			checkMode = checkSecurity;
			// a missing file or a failed size read counts as secure
			boolean isApk = true;
			File apkFile = new File(localApkPath);
			if (apkFile.exists()) {
				int waMode = 0;
				DownloadConfig2.getInstance().statMonitorCustomizer().waSecurityMD5Time(waMode, task);
				try {
					// If reading the size throws, isApk stays true and the task passes.
					long localSize = PathUtils.getFileSize(apkFile);
					long diffSize = 0;
					float diffScale = 0;
					
					// A non-positive expected size leaves diffScale at 0, which also avoids
					// dividing by zero.
					if (size > 0) {
						diffSize = Math.abs(size - localSize);
						diffScale = (float) diffSize / size;
					}
					
					// Example: expected 1000 and local 995 gives diffScale 0.005, which passes;
					// local 980 gives 0.02, which fails and sets checkErrorCode to 3.
					if (localSize == size || localSize <= 0 || size <= 0 
							|| diffScale < 0.01f) {
						// 允许有百分之一内的误差
						isApk = true;
					} else {
						isApk = false;
					}
					
					if (false == isApk) {
						// size mismatch
						try {
							checkErrorCode = 3;
						} catch (Exception e) {
						}
					}
				} catch (Exception e) {
				}
			}
			
			notifyResult(callback, isApk, task);
		} else {
			notifyResult(callback, true, task);
		}
	}
	
	public static void verifyLocalApk(final DownloadServiceManager mgr, 
			final DetectCallback callback, String localPath) {

		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "30555")) {
			ipChange.ipc$dispatch("30555", new Object[]{mgr, callback, localPath});
			return;
		}
		// An empty path, a missing file or a file no task maps to all pass with a null task.
		if (TextUtils.isEmpty(localPath)) {
			notifyResult(callback, true, null);
			return;
		}
		
		final File apkFile = new File(localPath);
		if (!apkFile.exists()) {
			notifyResult(callback, true, null);
			return;
		}
		
		DTaskInfo normalTask = findTaskByPath(mgr, localPath);
		if (null == normalTask) {
			notifyResult(callback, true, null);
			return;
		}
		
		// Mode 1 marks checks started from a local path.
		verifyApk(normalTask, callback, 1);
	}
	
	/**
	 * find task info by local path
	 */
	public static DTaskInfo findTaskByPath(DownloadServiceManager mgr, 
			final String localPath) {

		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "30591")) {
			return (DTaskInfo) ipChange.ipc$dispatch("30591", new Object[]{mgr, localPath});
		}
		String taskId = parseTaskUniqueId(localPath);
		
		DTaskInfo normalTask = null;
		
		if (!TextUtils.isEmpty(taskId)) {
			normalTask = mgr.getTask(taskId);
		}
		
		List<DTaskInfo> cachedTask = null;
		// If the id lookup found a task whose real path differs from localPath, the result is null
		// without this scan; only a missing id or a failed lookup reaches it, and the first match
		// wins.
		if (null == normalTask) {
			cachedTask = mgr.findTasks(new IFinderMatch<DTaskInfo>() {
				
				@Override
				public boolean match(DTaskInfo item) {
					return TextUtils.equals(localPath, DownloadConfig2.getInstance().apkSecurityCustomizer().realLocalApkPath(item));
				}
			});
			if (!cachedTask.isEmpty()) {
				normalTask = cachedTask.get(0);
			}
		} else {
			// need check again, if taskId is not reliable
			if (!TextUtils.equals(localPath, DownloadConfig2.getInstance().apkSecurityCustomizer().realLocalApkPath(normalTask))) {
				normalTask = null;
			}
		}
		
		return normalTask;
	}
	
	public static String parseTaskUniqueId(final String localPath) {

		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "30606")) {
			return (String) ipChange.ipc$dispatch("30606", new Object[]{localPath});
		}
		return DownloadConfig2.getInstance().apkSecurityCustomizer().parseTaskUniqueIdFromPath(localPath);
	}
	
	/**
	 * notify users about the security checking result
	 */
	public interface DetectCallback {
		
		/**
		 * @param security whether the check passed
		 * @param task   the task
		 */
		void onCallback(boolean security, DTaskInfo task);
	}
	
	public static void notifyResult(final DetectCallback callback, final boolean security
			, DTaskInfo task) {

		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "30622")) {
			ipChange.ipc$dispatch("30622", new Object[]{callback, Boolean.valueOf(security), task});
			return;
		}
		// callback must be non-null; a failure stat follows only when the check failed and the
		// task is known.
		callback.onCallback(security, task);
		
		if (!security && null != task) {
			DownloadConfig2.getInstance().statMonitorCustomizer().waSecurityCheckFail(checkErrorCode, checkMode, task);
		}
	}
	
}
