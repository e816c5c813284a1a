package cn.tallafen.user;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 账号接口（注册、修改资料）的表单 POST：在后台线程发送，结果经 HttpHandler 回到主线程。
 * 2xx 的响应体交给 onSuccess，其余状态码与异常交给 onFailure。
 */
public class HttpsUtil {

	private final Context context;

	public HttpsUtil(Context context) {
		this.context = context;
	}

	/**
	 * @param cookies 额外附在 Cookie 头里的键值，可为 null
	 */
	public void post(final String url, final Map<String, String> params, final Map<String, String> headers,
			final Map<String, String> cookies, HttpHandler.HttpCallBack callBack) {
		final HttpHandler handler = new HttpHandler(callBack);
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					if (headers != null) {
						for (Map.Entry<String, String> header : headers.entrySet()) {
							if (header.getValue() != null) {
								conn.addRequestProperty(header.getKey(), header.getValue());
							}
						}
					}
					if (cookies != null && !cookies.isEmpty()) {
						StringBuilder cookie = new StringBuilder();
						for (Map.Entry<String, String> entry : cookies.entrySet()) {
							cookie.append(cookie.length() > 0 ? "; " : "").append(entry.getKey()).append('=').append(entry.getValue());
						}
						conn.addRequestProperty("Cookie", cookie.toString());
					}
					OutputStream out = conn.getOutputStream();
					try {
						out.write(encode(params).getBytes("UTF-8"));
					} finally {
						out.close();
					}
					int code = conn.getResponseCode();
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					String body;
					try {
						body = read(in);
					} finally {
						if (in != null) {
							in.close();
						}
					}
					if (code >= 200 && code < 300) {
						handler.sendSuccess(body);
					} else {
						handler.sendFailure(null, code, body);
					}
				} catch (Exception e) {
					handler.sendFailure(e, 0, String.valueOf(e.getMessage()));
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}

	private static String encode(Map<String, String> params) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	private static String read(InputStream in) throws Exception {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
