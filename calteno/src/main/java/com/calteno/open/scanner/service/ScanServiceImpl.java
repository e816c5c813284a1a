/*
 * Implements IScanService on top of a multi-code scan engine and is registered for ServiceLoader
 * lookup through AutoService. The scan-result parameters are typed Object, and each method first
 * checks that its argument is a MultiMaScanResult, returning null or doing nothing otherwise.
 * findValidResultList and getFirstValidResultContent both filter the result through
 * ScanResultHandler.getValidScanResults. handleMaScanResult passes the result to ScanResultHandler
 * and reports each handled outcome before forwarding it to the caller's callback.
 * identifyImageFileHasQrCode decodes an image file on a separate thread and returns an Observable.
 * Each method, including those of the anonymous inner classes, can be taken over by its $ipChange
 * when AndroidInstantRuntime reports support for its key.
 */
package com.calteno.open.scanner.service;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alipay.mobile.mascanengine.MaPictureEngineService;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.alipay.mobile.mascanengine.impl.MaPictureEngineServiceImpl;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.scanner.IScanService;
import com.calteno.open.service.module.services.scanner.OnHandleScanResultCallback;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapThumbnails;
import unnamed.CollectionUtils3;
import io.reactivex.rxjava3.core.Observable;
import unnamed.QrCodeScanReporter;
import unnamed.RxSchedulers;
import unnamed.ScanResultHandler;
import unnamed.StringUtils5;

@AutoService(IScanService.class)
public class ScanServiceImpl implements IScanService {
	private static transient IpChange $ipChange;

	@Override
	@Nullable
	public List<Object> findValidResultList(Object multiMaScanResult) {
		if (AndroidInstantRuntime.support($ipChange, "11516")) {
			return (List<Object>) $ipChange.ipc$dispatch("11516", new Object[]{this, multiMaScanResult});
		}
		if (!(multiMaScanResult instanceof MultiMaScanResult)) {
			return null;
		}
		List<MaScanResult> scanResultList = ScanResultHandler.getValidScanResults(
				(MultiMaScanResult) multiMaScanResult);
		if (CollectionUtils3.isCollectionEmpty(scanResultList)) {
			return null;
		}
		return new ArrayList<>(scanResultList);
	}

	@Override
	@Nullable
	public String getFirstValidResultContent(Object multiMaScanResult) {
		if (AndroidInstantRuntime.support($ipChange, "11546")) {
			return (String) $ipChange.ipc$dispatch("11546", new Object[]{this, multiMaScanResult});
		}
		if (!(multiMaScanResult instanceof MultiMaScanResult)) {
			return null;
		}
		List<MaScanResult> scanResultList = ScanResultHandler.getValidScanResults(
				(MultiMaScanResult) multiMaScanResult);
		if (CollectionUtils3.isCollectionEmpty(scanResultList)) {
			return null;
		}
		// Returns the text of the first entry, in the order getValidScanResults produces.
		return scanResultList.get(0).text;
	}

	/**
	 * When the input is not a MultiMaScanResult, nothing runs and the callback is never called.
	 * Otherwise each handled outcome is reported with state 1 first; this reporting still happens
	 * when the caller passes a null callback.
	 */
	@Override
	public void handleMaScanResult(@Nullable FragmentActivity activity, @Nullable Object multiMaScanResult,
								   @Nullable final OnHandleScanResultCallback callback) {
		if (AndroidInstantRuntime.support($ipChange, "11552")) {
			$ipChange.ipc$dispatch("11552", new Object[]{this, activity, multiMaScanResult, callback});
			return;
		}
		if (!(multiMaScanResult instanceof MultiMaScanResult)) {
			return;
		}
		ScanResultHandler.handleScanResult(activity, (MultiMaScanResult) multiMaScanResult,
				new OnHandleScanResultCallback() {
					private static transient IpChange $ipChange;

					@Override
					public void onScanResultHandle(int type, @Nullable String resultStr) {
						if (AndroidInstantRuntime.support($ipChange, "11431")) {
							$ipChange.ipc$dispatch("11431", new Object[]{this, type, resultStr});
							return;
						}
						QrCodeScanReporter.reportScanQrCodeState(1, resultStr);
						if (callback != null) {
							callback.onScanResultHandle(type, resultStr);
						}
					}
				});
	}

	/**
	 * On success the Observable emits one MultiMaScanResult and then completes; on failure it
	 * emits an error. An empty path produces an error Observable without touching the file.
	 * Because the work lives in subscribe, every subscription decodes the file again, on the
	 * thread that RxSchedulers.getNewThread supplies.
	 */
	@Override
	public Observable<Object> identifyImageFileHasQrCode(@Nullable String imageFilePath) {
		if (AndroidInstantRuntime.support($ipChange, "11623")) {
			return (Observable<Object>) $ipChange.ipc$dispatch("11623", new Object[]{this, imageFilePath});
		}
		if (StringUtils5.isEmpty(imageFilePath)) {
			return Observable.error(new Throwable("imageFilePath is empty"));
		}
		return Observable.create(new ObservableOnSubscribe<Object>() {
			private static transient IpChange $ipChange;

			@Override
			public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Throwable {
				if (AndroidInstantRuntime.support($ipChange, "11388")) {
					$ipChange.ipc$dispatch("11388", new Object[]{this, emitter});
					return;
				}
				File file = new File(imageFilePath);
				// The engine is given a thumbnail built from the file, not the full image. If no
				// bitmap can be made, the stream ends with an error that names the path.
				Bitmap bitmap = BitmapThumbnails.createThumbnail(file);
				if (bitmap == null) {
					emitter.onError(new Throwable("bitmap is null, cacheFile path: " + file.getPath()));
					return;
				}
				MaPictureEngineService service = new MaPictureEngineServiceImpl();
				try {
					MultiMaScanResult multiMaScanResult = service.processMultiMa(bitmap, 1,
							false);
					// A null engine result is replaced by an empty MultiMaScanResult, so a
					// successful run always emits a non-null value.
					emitter.onNext(multiMaScanResult == null ? new MultiMaScanResult() : multiMaScanResult);
					emitter.onComplete();
				} finally {
					if (!bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
		}).subscribeOn(RxSchedulers.getNewThread());
	}
}
