/*
 * Fetches a JSON document over HTTP and hands its data object to the caller. request posts a task
 * through ThreadManager; the task resolves the URL with dispatchUrl and calls downloadUrl through
 * requestUrl, wrapping the caller's callbacks. downloadUrl reads the whole body through readStream
 * into the payload field. The wrapper then parses that body and calls either the caller's data
 * callback or its error callback.
 */
package unnamed;

import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.android.agua.export.base.IErrorCallback;
import com.alibaba.android.agua.export.base.RequestParams;
import com.alibaba.android.agua.export.base.adapter.IRemoteIndexRequester;
import com.alibaba.android.agua.util.IOUtil;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.framework.agua.AguaRemoteError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 远程http请求
 */
public class RemoteHttpRequester implements IRemoteIndexRequester {

	private static transient IpChange $ipChange;

	/**
	 * Holds the body bytes and their count from this instance's latest readStream call;
	 * downloadUrl reads payload right after readStream, so the two steps must stay paired.
	 */
	public byte[] payload;
	public int bytesRead;

	/**
	 * Reads until read returns -1; a 2,500-byte body might arrive as 1,024 + 1,024 + 452, leaving
	 * bytesRead at 2,500. If the stream throws partway, payload stays null, because it is reset
	 * first.
	 */
	public void readStream(InputStream stream) throws IOException {
		IpChange change = $ipChange;
		// When AndroidInstantRuntime reports support for this method, the call goes to the
		// installed IpChange and the body below is skipped; the same guard opens the other methods
		// here.
		if (AndroidInstantRuntime.support(change, "9457")) {
			change.ipc$dispatch("9457", new Object[]{this, stream});
			return;
		}
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int size;
		bytesRead = 0;
		payload = null;
		//阅读完整的流
		do {
			size = stream.read(buffer);
			if (size != -1) {
				bytesRead += size;
				output.write(buffer, 0, size);
			}
		} while (size != -1);
		//把溪流变成有效负载
		payload = output.toByteArray();
	}

	public final void downloadUrl(String str_url, IDataCallback<String> dataCallback, IErrorCallback<String> errorCallback) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "9732")) {
			change.ipc$dispatch("9732", new Object[]{this, str_url, dataCallback, errorCallback});
			return;
		}
		// If any argument is null, the method returns without calling either callback, so the
		// caller receives no signal.
		if (dataCallback == null || errorCallback == null || str_url == null) {
			return;
		}
		InputStream stream = null;
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(str_url);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.connect();
			final int responseCode = urlConnection.getResponseCode();
			// Any other code, such as 204 or 404, goes to the error callback with the code itself
			// as the error code.
			if (isSuccessCode(responseCode)) {
				urlConnection.getHeaderField("Content-Length");
				stream = urlConnection.getInputStream();
				readStream(stream);
				dataCallback.onDataReceived(new String(payload));
			} else {
				errorCallback.onExceptionReceived(responseCode, "Http Reponse: " + responseCode);
			}
		} catch (IOException e) {
			// Connection and read failures are reported with the IO_ERROR code and message instead
			// of the exception.
			errorCallback.onExceptionReceived(AguaRemoteError.IO_ERROR.errorCode, AguaRemoteError.IO_ERROR.errorMessage);
		} finally {
			// This runs on success and failure alike; stream is still null when the failure came
			// before getInputStream.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			IOUtil.safeClose(stream);
		}
	}

	@Override
	public void request(RequestParams requestParams, final IDataCallback<String> dataCallback, final IErrorCallback<String> errorCallback) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "9591")) {
			change.ipc$dispatch("9591", new Object[]{this, requestParams, dataCallback, errorCallback});
			return;
		}
		// The download runs inside the posted task, so request returns at once and the callbacks
		// fire later from that task.
		ThreadManager.postTo(1, new Runnable() {
			private static transient IpChange $ipChange;

			@Override
			public void run() {
				IpChange runChange = $ipChange;
				if (AndroidInstantRuntime.support(runChange, "9363")) {
					runChange.ipc$dispatch("9363", new Object[]{this});
					return;
				}
				final String url = dispatchUrl("https://mocks.example/mock/MOCK_ID/dispatch");
				final RemoteHttpRequester iRemoteIndexRequester = RemoteHttpRequester.this;
				requestUrl(iRemoteIndexRequester, url, new IDataCallback<String>() {
					private static transient IpChange $ipChange;

					@Override
					public void onDataReceived(String responseString) {
						IpChange dataChange = $ipChange;
						if (AndroidInstantRuntime.support(dataChange, "9242")) {
							dataChange.ipc$dispatch("9242", new Object[]{this, responseString});
							return;
						}
						AguaManagerImpl.log("AguaRemoteHttpApi#onDataReceived: " + responseString);
						boolean okRequest = false;
						int status = 0;
						String message = "";
						try {
							JSONObject response = new JSONObject(responseString);
							// Success needs both the status and data keys, a status of 200, and
							// data that is a JSON object; only then is data's JSON text passed on.
							if (response.has("status") && response.has("data")) {
								status = response.optInt("status");
								message = response.optString("message");
								JSONObject params = response.optJSONObject("data");
								if (status == 200 && null != params) {
									String data = params.toString();
									if (dataCallback != null) {
										AguaManagerImpl.log("AguaRemoteHttpApi#onDataReceived callback: " + responseString);
										dataCallback.onDataReceived(data);
									}
									okRequest = true;
								}
							}
						} catch (Exception ignored) {
						}
						// Any other outcome, including malformed JSON, reaches the error callback
						// with the parsed status and message, or with 0 and an empty string if
						// parsing failed first.
						if (!okRequest && errorCallback != null) {
							errorCallback.onExceptionReceived(status, message);
						}
					}
				}, new IErrorCallback<String>() {
					private static transient IpChange $ipChange;

					@Override
					public void onExceptionReceived(int errorCode, String errorMessage) {
						IpChange errorChange = $ipChange;
						if (AndroidInstantRuntime.support(errorChange, "9354")) {
							errorChange.ipc$dispatch("9354", new Object[]{this, errorCode, errorMessage});
							return;
						}
						AguaManagerImpl.log("AguaRemoteHttpApi#onDataReceived: " + errorCode + ", " + errorMessage);
						errorCallback.onExceptionReceived(errorCode, errorMessage);
					}
				});
			}
		});
	}

	/**
	 * The manifest setting AGUA_DISPATCH_URL, when given, names the server the dispatch is fetched from.
	 */
	public static String dispatchUrl(String defaultUrl) {
		String url = AppUtils.getMetaData(AppContextHolder3.getContext(), "AGUA_DISPATCH_URL");
		// A missing or empty meta-data value falls back to defaultUrl.
		return url == null || url.isEmpty() ? defaultUrl : url;
	}

	public static void requestUrl(RemoteHttpRequester iRemoteIndexRequester, String url, IDataCallback<String> iDataCallback, IErrorCallback<String> iErrorCallback) {
		iRemoteIndexRequester.downloadUrl(url, iDataCallback, iErrorCallback);
	}

	public final boolean isSuccessCode(int responseCode) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "10069")) return (Boolean) change.ipc$dispatch("10069", new Object[]{this, responseCode});
		// Only exactly 200 counts as success; codes such as 201 are treated as failures.
		return responseCode == HttpURLConnection.HTTP_OK;
	}
}
