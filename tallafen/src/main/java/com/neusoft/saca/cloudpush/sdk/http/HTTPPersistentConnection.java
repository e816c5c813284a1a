/*
 * Keeps a push client's long-lived link to its server open and also sends one-shot JSON requests
 * to it. start launches a worker thread that either streams an HTTP GET through a thread-safe
 * Apache HttpClient or writes an HTTP request over a raw, optionally TLS, socket. That thread
 * splits incoming data into messages, acknowledges them on the socket path and passes each to the
 * ConnectionListener. login, password and unregister POST a RegInfo on their own thread and report
 * through the same listener; alias and offlines POST on the caller's thread and return a boolean.
 * Threads coordinate through the volatile stoped flag, heartbeatTime and anSocket, and callbacks
 * are skipped while no listener is set.
 */
package com.neusoft.saca.cloudpush.sdk.http;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.neusoft.saca.cloudpush.sdk.Exception.BaseException;
import com.neusoft.saca.cloudpush.sdk.Exception.ConnectionException;
import com.neusoft.saca.cloudpush.sdk.Exception.InitHttpException;
import com.neusoft.saca.cloudpush.sdk.Exception.LoginException;
import com.neusoft.saca.cloudpush.sdk.Exception.LogoutException;
import com.neusoft.saca.cloudpush.sdk.Exception.UnRegisterException;
import com.neusoft.saca.cloudpush.sdk.code.ConnectionType;
import com.neusoft.saca.cloudpush.sdk.log.CPLog;
import com.neusoft.saca.cloudpush.sdk.message.AckMessage;
import com.neusoft.saca.cloudpush.sdk.message.AliasMessage;
import com.neusoft.saca.cloudpush.sdk.message.CloudPushMessage;
import com.neusoft.saca.cloudpush.sdk.message.OfflineMessageResp;
import com.neusoft.saca.cloudpush.sdk.service.aidl.RegInfo;
import com.neusoft.saca.cloudpush.sdk.util.JsonUtil;
import com.neusoft.saca.cloudpush.sdk.util.StringUtil;
import com.neusoft.saca.cloudpush.sdk.util.ZipUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * 该类用于处理应用程序与服务器的长连接连接
 *
 */
@NBSInstrumented
public final class HTTPPersistentConnection {

	/**
	 * Connect timeout in milliseconds (30 s), used by the HttpClient parameters and by
	 * Socket.connect.
	 */
	private static final int CONNECTION_TIME_OUT = 30000;
	/**
	 * Capacity of the byte buffer that gathers one streamed HTTP message across several reads; the
	 * bytes of a single message must fit within it.
	 */
	private static final int MESSAGE_BUFFER_SIZE = 5120000;
	private static final int SOCKET_BUFFER_SIZE = 20480;
	/**
	 * Read timeout for the raw socket, 180000 ms or 3 minutes; a readLine that waits longer throws
	 * an IOException and ends connectSocketServer.
	 */
	private static final int SOCKET_TIME_OUT = 180000;

	private static final String userAgent = "SacaCloudPushSDK/1.0";
	// 与http server的连接
	private HttpClient httpClient;
	/**
	 * Shared by every initHttpClient call, which sets the same values again each time before
	 * building a new client.
	 */
	private HttpParams httpParams = new BasicHttpParams();

	private String verifyCode; // 验证码
	/**
	 * deviceToken and verifyCode become the last two path segments of the push URL (see
	 * getPushServerURL), so connecting needs the constructor that sets both.
	 */
	private String deviceToken;

	// 与服务器的连接是否关闭
	private volatile boolean stoped = true;

	// 最后收到服务器数据的时间
	private volatile Calendar heartbeatTime = Calendar.getInstance();

	// 服务器url
	private String url;
	private static final String TAG = "HTTPPersistentConnection";

	// 异步消息监听
	private ConnectionListener onConnectionListener;

	public HTTPPersistentConnection(String url) {
		this.url = url;
	}

	public HTTPPersistentConnection(String url, String deviceToken) {
		this.url = url;
		this.deviceToken = deviceToken;
	}

	/**
	 * Only this constructor sets every value the persistent connection reads; the others leave
	 * verifyCode, or both it and deviceToken, unset.
	 */
	public HTTPPersistentConnection(String url, String deviceToken, String verifyCode) {
		this.url = url;
		this.deviceToken = deviceToken;
		this.verifyCode = verifyCode;
	}

	/**
	 * Connects on a new thread: over a raw socket when _socket_ is true, otherwise with a
	 * streaming HTTP GET. Errors reach the listener through onError, never the caller. The
	 * already-started check relies on stoped, which is set false here before the worker
	 * starts.
	 */
	public synchronized void start(final boolean _socket_) {

		// 如果已经开启则忽略开始命令
		if (!stoped) {
			CPLog.v(TAG, "persistent connection is started, no need create again.");
			return;
		}
		// Cleared before the worker exists so that a second start call, arriving while the thread
		// is still spinning up, already sees the connection as running.
		stoped = false;
		heartbeatTime = Calendar.getInstance();

		// Copied into a final local so the anonymous Runnable can capture it.
		final boolean socket = _socket_;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The socket branch builds its own Socket; only the HTTP branch needs
					// initHttpClient to have created httpClient first.
					if (socket) {
						heartbeatTime = Calendar.getInstance();
						connectSocketServer();
					} else {
						initHttpClient();
						connectServer();
					}
				} catch (InitHttpException e) {
					// Reset here because connectServer never ran; in the ConnectionException case
					// below both connect methods have already set stoped themselves.
					stoped = true;
					onError(onConnectionListener, e, "http client init error, url=" + url);
				} catch (ConnectionException e) {
					onError(onConnectionListener, e, "http connection error, url=" + url);
				}
			}
		}).start();
	}

	/**
	 * Logs only when a message is given, then forwards the exception to the listener if one is
	 * set.
	 */
	private void onError(ConnectionListener l, BaseException exception, String errorMsg) {
		if (errorMsg != null) {
			CPLog.e(TAG, errorMsg, exception);
		}
		// 异常通知
		if (l != null) {
			l.onError(exception);
		}
	}

	private void onSuccessful(ConnectionListener l, ConnectionType type, String msg) {
		if (l != null) {
			l.onSuccessful(type, msg);
		}
	}

	private void onMessage(ConnectionListener l, String msg) {
		if (l != null) {
			l.onMessage(msg);
		}
	}

	private void onOfflineMsg(ConnectionListener l, String msg) {
		if (l != null) {
			l.onOfflineMsg(msg);
		}
	}

	/**
	 * Same as the three-argument form, with an empty message text.
	 */
	private void onSuccessful(ConnectionListener l, ConnectionType type) {
		if (l != null) {
			l.onSuccessful(type, "");
		}
	}

	/**
	 * Builds a new DefaultHttpClient each call and replaces the field, so every public request
	 * path starts from a fresh connection manager.
	 */
	private void initHttpClient() throws InitHttpException {
		HttpConnectionParams.setConnectionTimeout(httpParams, CONNECTION_TIME_OUT);
		// The streaming GET may sit idle for a long time, so reads never time out here; liveness
		// is judged from heartbeatTime by heartbeat().
		HttpConnectionParams.setSoTimeout(httpParams, Integer.MAX_VALUE);
		HttpConnectionParams.setSocketBufferSize(httpParams, SOCKET_BUFFER_SIZE);
		HttpClientParams.setRedirecting(httpParams, true);
		HttpProtocolParams.setUserAgent(httpParams, userAgent);

		try {

			SchemeRegistry schReg = new SchemeRegistry();
			// Plain port 80 and default TLS port 443 are registered so both URL schemes resolve to
			// a socket factory.
			schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schReg.register(new Scheme("https", org.apache.http.conn.ssl.SSLSocketFactory.getSocketFactory(), 443));

			// A thread-safe manager lets this client be used from the worker thread while other
			// calls may also use the field.
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(httpParams, schReg);
			httpClient = new DefaultHttpClient(conMgr, httpParams);
		} catch (Exception e) {
			CPLog.e(TAG, "set http client param error: ", e);
			throw new InitHttpException(e.getMessage());
		}
	}

	/**
	 * Blocks the calling worker thread for the whole life of the stream, returning only when the
	 * server ends it, a stop is seen, or an error occurs.
	 */
	private void connectServer() throws ConnectionException {

		stoped = false;
		CPLog.v(TAG, "start connect server " + url);

		Map<String, String> params = new HashMap<String, String>();
		params.put("username", deviceToken);

		HttpGet httpRequest = new HttpGet(getPushServerURL(url));
		httpRequest.setHeader("Connection", "Keep-Alive");

		try {
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			// Any status other than 200 goes to the else branch, which reports the body as an
			// error and calls stop().
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				boolean isFirst = true;
				onSuccessful(onConnectionListener, ConnectionType.CONNECTION);
				HttpEntity httpEntity = httpResponse.getEntity();
				InputStream is = httpEntity.getContent();
				// The connect and heartbeat checks below match only when a single read returns
				// exactly the marker text; the end marker may also close a data chunk.
				byte[] buf = new byte[204800];
				// rlen counts the bytes gathered so far for the current message and is the length
				// used when that message is turned into a String.
				int rlen = 0;
				ByteBuffer buffer = ByteBuffer.allocate(MESSAGE_BUFFER_SIZE);
				ByteBuffer tmpBuffer = ByteBuffer.allocate(buf.length);
				int len = -1;
				while ((len = is.read(buf)) != -1) {

					// Checked only after a read returns, so a stop takes effect on the next data
					// or heartbeat the server sends.
					if (stoped) {
						CPLog.v(TAG, "persistent connection stoped");
						break;
					}

					// Any bytes at all, heartbeat or data, count as proof of life for doHeartbeat.
					heartbeatTime = Calendar.getInstance();

					tmpBuffer.clear();
					tmpBuffer.put(buf, 0, len);
					// Decoded with the platform default charset.
					String tmpMsg = new String(tmpBuffer.array(), 0, len);

					CPLog.d(TAG, "current msg: " + tmpMsg);

					boolean endMsg = false;
					// endMsg is left false for the connect and heartbeat markers so that they,
					// although they end in CRLF, are not treated as message ends.
					if (tmpMsg != null && !CONNECT_MSG.equals(tmpMsg) && !HEATBEAT_MSG.equals(tmpMsg)) {
						endMsg = tmpMsg.endsWith(END_MSG);
					}

					String msg = null;
					// Plain data is appended to buffer. A chunk ending in the end marker adds the
					// bytes before the marker and turns the buffered bytes into one message.
					// Connect and heartbeat chunks are used as they are.
					if (!END_MSG.equals(tmpMsg) && !CONNECT_MSG.equals(tmpMsg) && !HEATBEAT_MSG.equals(tmpMsg)
							&& !endMsg) {
						// Example: a message sent in two reads, 1000 bytes then 500 bytes ending
						// in CRLF, stores 1000 bytes here with rlen 1000, then the next pass adds
						// 498 bytes and builds a 1498-byte string.
						buffer.put(buf, 0, len);
						rlen += len;
						buffer.position(rlen);
					} else if (END_MSG.equals(tmpMsg) || endMsg) {
						// END_MSG is two characters, so len minus 2 bytes are kept; a chunk that
						// is only CRLF adds nothing and flushes the bytes already buffered.
						buffer.put(buf, 0, len - END_MSG.length());
						rlen += len - END_MSG.length();
						msg = new String(buffer.array(), 0, rlen);
					} else {
						// A connect or heartbeat chunk becomes msg directly; a heartbeat is then
						// filtered out just below.
						msg = tmpMsg;
						rlen = 0;
					}

					// Skips heartbeats and chunks that only added to the buffer; the listener sees
					// EXTRA_HEART_BEAT only for a heartbeat or an empty chunk, not for partial
					// data.
					if ((StringUtil.isEmpty(tmpMsg) && msg == null) || HEATBEAT_MSG.equals(tmpMsg) || msg == null) {
						if (onConnectionListener != null) {
							if (HEATBEAT_MSG.equals(tmpMsg) || StringUtil.isEmpty(tmpMsg)) {
								onConnectionListener.onMessage("EXTRA_HEART_BEAT");
							}
						}
						continue;
					}

					// Reached only with a complete message, so the accumulator is reset for the
					// next one.
					rlen = 0;
					buffer.clear();

					// A message whose whole text is logout ends the loop and closes the stream
					// normally.
					if ("logout".equals(msg)) {
						break;
					}

					if (onConnectionListener != null) {
						// The first complete message must parse with code 2000, or the stream is
						// reported as failed and abandoned; later messages are passed on without
						// parsing being checked.
						CloudPushMessage recvMsg = JsonUtil.fromJson(msg, CloudPushMessage.class);
						if (isFirst) {
							if (recvMsg != null && recvMsg.getCode() == 2000) {
								isFirst = false;
								onConnectionListener.onMessage(msg);
							} else {
								onConnectionListener.onError(new ConnectionException(msg));
								break;
							}
						} else {
							onConnectionListener.onMessage(msg);
						}
					}
					CPLog.d(TAG, msg);
				}
				// Closing the entity stream releases the connection back to the manager.
				is.close();
			} else {
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				if (onConnectionListener != null) {
					onConnectionListener.onError(new ConnectionException(strResult));
				}
				// stop() here goes through logout(), which acts only when a raw socket is open.
				errorResponse(strResult);
			}
		} catch (IOException e) {
			CPLog.e(TAG, "Exception", e);
			// Marked stopped before rethrowing, so heartbeat() reports false and start can be
			// called again.
			stoped = true;
			throw new ConnectionException(e.getMessage());
		}
		// Reached after a normal end of stream, a break, or a non-200 reply; each of these reports
		// onConnectionClosed.
		stoped = true;
		if (onConnectionListener != null) {
			onConnectionListener.onConnectionClosed();
		}
		CPLog.v(TAG, "persistent connection closed.");
	}

	/**
	 * Runs off the caller's thread and reports only through the listener. initHttpClient must run
	 * first because loginServer uses httpClient. unRegister takes precedence over password in the
	 * reported ConnectionType.
	 */
	private void register(final RegInfo regInfo, final boolean unRegister, final boolean password) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					initHttpClient();
					loginServer(regInfo, unRegister, password);
				} catch (InitHttpException e) {
					onError(onConnectionListener, e, "http client init error, url=" + url);
				} catch (LoginException e) {
					onError(onConnectionListener, e, "device login error, url=" + url);
				} catch (UnRegisterException e) {
					onError(onConnectionListener, e, "device login error, url=" + url);
				} catch (BaseException e) {
					onError(onConnectionListener, e, "device login error, url=" + url);
				}
			}
		}).start();
	}

	/**
	 * 登录
	 * 
	 * @param regInfo
	 */
	public void login(RegInfo regInfo) {
		// Reported as ConnectionType.LOGIN on success, with any offline messages delivered first.
		register(regInfo, false, false);
	}


	/**
	 * 别名推送
	 * 
	 * @param alias
	 * @return
	 */
	public boolean alias(AliasMessage alias) {
		// Runs the POST on the caller's thread; any failure, including a non-200 reply or an
		// unparsable body, yields false.
		boolean _ok;
		try {
			initHttpClient();
			_ok = setAlias(alias);
			return _ok;
		} catch (InitHttpException e) {
			return false;
		} catch (BaseException e) {
			return false;
		}
	}

	/**
	 * 离线消息
	 * 
	 * @param olm
	 * @return
	 */
	public boolean offlines(OfflineMessageResp olm) {
		// Synchronous like alias; true only when the server answers 200 with code 2000.
		boolean _ok;
		try {
			initHttpClient();
			_ok = offlineMsgOK(olm);
			return _ok;
		} catch (InitHttpException e) {
			return false;
		} catch (BaseException e) {
			return false;
		}
	}

	/**
	 * 修改密码，使用新密码登录
	 * 
	 * @param regInfo
	 */
	public void password(RegInfo regInfo) {
		// Same request as login; only the ConnectionType reported on success becomes PASSWORD.
		register(regInfo, false, true);
	}

	/**
	 * Success is reported as ConnectionType.UNREGISTER, and offline messages in the reply are not
	 * delivered.
	 */
	public void unregister(RegInfo regInfo) {
		register(regInfo, true, false);
	}

	/**
	 * Reads until end of stream and decodes the whole body with the platform default charset.
	 */
	private String InputStreamTOString(InputStream in) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] data = new byte[4096];
		int count = -1;
		while ((count = in.read(data, 0, 4096)) != -1) {
			outStream.write(data, 0, count);
		}
		return new String(outStream.toByteArray());
	}

	/**
	 * Every failure leaves as UnRegisterException when unRegister is set and as LoginException
	 * otherwise, including exceptions thrown inside the try below, which the final catch rewraps
	 * with their message.
	 */
	private void loginServer(RegInfo regInfo, boolean unRegister, boolean password) throws BaseException {

		CPLog.d(TAG, "start login server." + url);

		Map<String, String> params = new HashMap<String, String>();
		params.put("username", deviceToken);

		// Posts to url itself, not to the per-device push path.
		HttpPost httpRequest = new HttpPost(url);
		httpRequest.setHeader("Accept", "application/json");
		httpRequest.setHeader("Content-type", "application/json");
		httpRequest.setHeader("Connection", "close");

		Gson gson = new Gson();
		try {
			// The RegInfo is serialised to JSON with Gson and sent as UTF-8.
			StringEntity entity = new StringEntity(NBSGsonInstrumentation.toJson(gson, regInfo), "UTF-8");
			httpRequest.setEntity(entity);
		} catch (UnsupportedEncodingException e) {
			if (unRegister) {
				throw new UnRegisterException(e.getMessage());
			} else {
				throw new LoginException(e.getMessage());
			}
		}

		try {
			// Sent with Connection: close, so each request uses its own connection.
			HttpResponse httpResponse = httpClient.execute(httpRequest);

			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				HttpEntity httpEntity = httpResponse.getEntity();
				InputStream is = httpEntity.getContent();
				String msg = InputStreamTOString(is);
				is.close();
				AckMessage recvMsg = null;

				// Starts as LOGIN and becomes PASSWORD or, below, UNREGISTER.
				ConnectionType connType = ConnectionType.LOGIN;
				if (password) {
					connType = ConnectionType.PASSWORD;
				}

				// A null result, from an unparsable body, fails the code check below and becomes
				// the error.
				recvMsg = JsonUtil.fromJson(msg, AckMessage.class);
	
				CPLog.d(TAG, "receiver msg : " + msg);

				// The success JSON is the parsed ack with the caller's appKey added.
				if (unRegister) {
					connType = ConnectionType.UNREGISTER;
					if (recvMsg != null && recvMsg.getCode() == 2000) {
						recvMsg.setAppKey(regInfo.getAppKey());
						onSuccessful(onConnectionListener, connType, JsonUtil.toJson(recvMsg));
					} else {
						throw new UnRegisterException(msg);
					}
				} else {
					if (recvMsg != null && recvMsg.getCode() == 2000) {

						// When the list is present, each offline message is first given to the
						// listener as its own JSON, and their ids are collected into one
						// OfflineMessageResp.
						List<CloudPushMessage> msgs = recvMsg.getOfflineMsgs();

						if (msgs != null) {

							int size = msgs.size();

							OfflineMessageResp ofl = new OfflineMessageResp();
							// 下发离线消息
							for (int i = 0; i < size; i++) {
								// Each id is turned into a Long; a value that is not numeric
								// throws, and that is reported as a login failure.
								onMessage(onConnectionListener, JsonUtil.toJson(msgs.get(i)));
								// 确认
								ofl.addMessageId(Long.valueOf(msgs.get(i).getMessageId()));
							}
							// The listener receives the collected ids as JSON, presumably so it
							// can confirm them through offlines().
							onOfflineMsg(onConnectionListener, JsonUtil.toJson(ofl));
							// Removed before the ack is serialised so the success callback does
							// not repeat messages already delivered.
							recvMsg.setOfflineMsgs(null);
						}

						recvMsg.setAppKey(regInfo.getAppKey());
						onSuccessful(onConnectionListener, connType, JsonUtil.toJson(recvMsg));
					} else {
						throw new LoginException(msg);
					}
				}

			} else {
				// The non-200 body becomes the exception message, and the catch below rewraps it
				// with the same text.
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				if (unRegister) {
					throw new UnRegisterException(strResult);
				} else {
					throw new LoginException(strResult);
				}
			}
		} catch (Exception e) {
			CPLog.e(TAG, "Exception", e);
			if (unRegister) {
				throw new UnRegisterException(e.getMessage());
			} else {
				throw new LoginException(e.getMessage());
			}
		}
		CPLog.v(TAG, "login successed.");
	}

	/**
	 * Logs the server's error body and then closes the link through stop().
	 */
	private void errorResponse(String msg) {
		CPLog.e(TAG, msg);
		// 关闭长连接连接
		stop();
	}

	/**
	 * Replaced in place; callbacks read the field at the moment they fire, so a change affects any
	 * thread already running.
	 */
	public void setOnConnectionListener(ConnectionListener onNotificationListener) {
		this.onConnectionListener = onNotificationListener;
	}

	/**
	 * 发送确认信息
	 * 
	 * @return
	 */
	public int sendAck() {
		return 0;
	}

	/**
	 * 检查心跳是否超时
	 * 
	 */
	public boolean heartbeat() {
		// A stopped connection reports false without checking the time.
		if (!stoped) {
			return doHeartbeat();
		}
		return false;
	}

	/**
	 * Besides reporting, this marks the connection stopped when it finds it stale, which also
	 * makes a running reader loop exit at its next read.
	 */
	private boolean doHeartbeat() {
		// 检查是否可能掉线，如果超过4分钟没有收到服务器数据则表示连接已经关闭
		long lastTimes = (Calendar.getInstance().getTimeInMillis() - heartbeatTime.getTimeInMillis()) / 60000L;

		// Integer division truncates to whole minutes: 299999 ms gives 4 and counts as alive,
		// 300000 ms gives 5 and stops the connection.
		if (lastTimes > 4L) {
			stoped = true;
			return false;
		}
		return true;
	}

	/**
	 * 退出长连接连接
	 */
	public void stop() {
		// Returns at once; the close happens on another thread.
		logout();
	}

	public boolean isStoped() {
		return stoped;
	}

	/**
	 * It only acts when a raw socket is open. Closing the socket makes the blocked readLine in
	 * connectSocketServer fail, and that method's finally block then notifies the listener.
	 */
	private void logout() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				CPLog.i(TAG, "device " + deviceToken + " logout");
				// Read once into a local, since the worker thread may set anSocket to null at the
				// same time.
				Socket s = anSocket;
				if (s != null) {
					// Set before closing so the reader loop, if it wakes with data, breaks instead
					// of handling it.
					stoped = true;
					try {
						s.close();
						anSocket = null;
						CPLog.v(TAG, "logout success.");
					} catch (IOException e) {
						onError(onConnectionListener, new LogoutException(e.getMessage()), "logout error.");
					}
				}
			}
		}).start();
	}

	/**
	 * Sends a logout GET with the device token, shuts down the connection manager, then reports
	 * the close and marks the connection stopped, all on a new thread.
	 */
	private void logout_old() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				CPLog.i(TAG, "device " + deviceToken + " logout");

				Map<String, String> params = new HashMap<String, String>();
				params.put("username", deviceToken);
				params.put("action", "logout");

				try {
					HttpGet httpRequest = new HttpGet(changeToGetUrl(url, params));
					httpClient.execute(httpRequest);
					httpClient.getConnectionManager().shutdown();
					if (onConnectionListener != null) {
						onConnectionListener.onConnectionClosed();
					}
					stoped = true;
					CPLog.v(TAG, "logout success.");
				} catch (Exception e) {
					onError(onConnectionListener, new LogoutException(e.getMessage()), "logout error.");
				}
			}
		}).start();
	}

	/**
	 * Ensures exactly one slash between the base and the device segments. Example: "/push" becomes
	 * "/push/<deviceToken>/<verifyCode>", while "/push/" only gets the two segments added.
	 */
	private String getPushServerURL(String url) {

		int i = url.lastIndexOf("/");

		// lastIndexOf is below length-1 unless the last character is already a slash.
		if (i < url.length() - 1) {
			url = url + "/";

		}
		return url + deviceToken + "/" + verifyCode;
	}

	/**
	 * Returns an empty or null url unchanged. Writes the timestamp parameter into the given map,
	 * and values are URL-encoded as UTF-8 while keys are not.
	 */
	private String changeToGetUrl(String url, Map<String, String> params) {
		if (StringUtil.isEmpty(url)) {
			return url;
		}

		if (params == null || params.size() <= 0) {
			params = new HashMap<String, String>();
		}

		// The time in milliseconds varies each call, so repeated requests get distinct URLs.
		params.put("_current_time_", new Date().getTime() + "");

		int index = url.indexOf("?");
		StringBuilder sb = new StringBuilder(100);
		String val = null;
		for (Map.Entry<String, String> entry : params.entrySet()) {

			// Entries with an empty key are dropped, and an empty value is sent as key=.
			if (StringUtil.isEmpty(entry.getKey())) {
				continue;
			}

			val = entry.getValue();

			if (StringUtil.isEmpty(val)) {
				val = "";
			}

			try {
				sb.append(entry.getKey());
				sb.append("=");
				sb.append(URLEncoder.encode(val, "UTF-8"));
				sb.append("&");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		// The timestamp entry is always present, so at least one trailing ampersand exists to
		// remove.
		sb.deleteCharAt(sb.length() - 1);
		if (index == -1) {
			url = url + "?" + sb.toString();
		} else {
			url = url + "&" + sb.toString();
		}
		return url;
	}

	/**
	 * Volatile because connectSocketServer sets it on the worker thread while logout reads and
	 * closes it from another thread.
	 */
	private volatile Socket anSocket = null;
	/**
	 * The _SO markers have no line ending because they are compared with readLine results, which
	 * strip the terminator; the markers below keep CRLF because they are matched against raw HTTP
	 * chunks.
	 */
	private static final String CONNECT_MSG_SO = "{\"COD\":2000}";
	private static final String HEATBEAT_MSG_SO = "{ok:1}";
	private static final String END_MSG_SO = "2\r\n\r\n\r\n";

	/**
	 * Also sent to the listener as the connect event on the socket path, so both paths deliver the
	 * same text.
	 */
	private static final String CONNECT_MSG = "{\"COD\":2000}\r\n";
	public static final String HEATBEAT_MSG = "{ok:1}\r\n";
	private static final String HB_ACK_MSG = "{\"hb\":1}\r\n";
	/**
	 * The line ending that closes each message in the streamed HTTP body.
	 */
	private static final String END_MSG = "\r\n";
	
	private static final String MSG_HEADER_2 = "{\\\"MsgId";
	private static final String MSG_HEADER = "{\"MsgId\":"; // 消息头
	private static final String MSG_HEADER_ZIP = "ZIP:"; // 消息含头压缩标记
	/**
	 * Acknowledgement for a received message, filled with its id and the current time in
	 * milliseconds.
	 */
	private static final String MSG_ACK_MSG = "{\"pr\":{\"id\":\"%s\", \"ts\":%d}}\r\n";
	
	/**
	 * The first handshake line must equal this text exactly.
	 */
	private static final String CONNECTION_OK_FLG = "HTTP/1.1 200 OK";
	private static final String CONNECT_MSG_FLG = "{\"COD\":";

	private static final String CHARSET_NAME = "utf8";
	/**
	 * Returns an unconnected socket, TLS for an https url and plain otherwise, with keep-alive,
	 * buffer sizes and the 3-minute read timeout already set.
	 */
	private Socket createSocket() throws InitHttpException {

		try {
			URL oUrl = new URL(url);
			Socket socket;
			String protocol = oUrl.getProtocol();
			if ("https".equals(protocol)) {
				socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket();
			} else {
				socket = SocketFactory.getDefault().createSocket();
			}
			socket.setKeepAlive(true);
			socket.setReceiveBufferSize(SOCKET_BUFFER_SIZE);
			socket.setSendBufferSize(SOCKET_BUFFER_SIZE);
			// Set before connect, so the timeout applies to every read, including the handshake.
			socket.setSoTimeout(SOCKET_TIME_OUT);
			return socket;
		} catch (Exception e) {
			CPLog.e(TAG, "set http client param error: ", e);
			throw new InitHttpException(e.getMessage());
		}
	}

	/**
	 * Runs on the worker thread until the socket closes, a stop is seen, or an error occurs, and
	 * its finally block always reports onConnectionClosed.
	 */
	private void connectSocketServer() throws ConnectionException, InitHttpException {

		stoped = false;
		CPLog.d(TAG, "start socket connect server " + url);

		Map<String, String> params = new HashMap<String, String>();
		params.put("username", deviceToken);
		
	
		try {
			// Any socket left from an earlier run is closed before a new one is made.
			if (anSocket != null) {
				anSocket.close();
				anSocket = null;
			}

			anSocket = createSocket();

			URL oUrl = new URL(url);
			String ip = oUrl.getHost();
			int port = oUrl.getPort() != -1 ? oUrl.getPort() : oUrl.getDefaultPort();
			String path = oUrl.getPath();

			// URL.getPort() returns -1 when url names no port, so the scheme's default port is
			// used instead.
			anSocket.connect(new InetSocketAddress(ip, port), CONNECTION_TIME_OUT);

			// connect throws on failure, so this branch only handles a socket that returned
			// without connecting.
			if (!anSocket.isConnected()) {
				String strResult = "socket connect to server: " + ip + ", port:" + port + " error.";
				CPLog.e(TAG, strResult);
				stoped = false;
				anSocket.close();

				if (onConnectionListener != null) {
					onConnectionListener.onError(new ConnectionException(strResult));
				}
				return;
			}

			// For a TLS socket this must precede any write so the request is sent only after the
			// host name is checked.
			verifyServerHost(anSocket, ip);

			// The writer is kept because heartbeat and message acknowledgements are written to the
			// same connection.
			BufferedWriter output = writeSocket(anSocket, ip, getPushServerURL(path));

			InputStream in = anSocket.getInputStream();

			InputStreamReader isr = new InputStreamReader(in);
			BufferedReader reader = new BufferedReader(isr);
			// 验证握手信息
			int i = 0;
			int line = 20;
			String msg = null;
			while (i < line && (msg = reader.readLine()) != null) {

				if (i > 0) {
					// 握手出现异常没有OK消息并且后面紧跟着的是连接操作，则为登录异常
					if (msg.contains(CONNECT_MSG_FLG)) {
						// Only a line equal to the marker with code 2000 is accepted; a COD line
						// with any other content is a login error.
						if (CONNECT_MSG_SO.equals(msg)) {
							heartbeatTime = Calendar.getInstance();
							onSuccessful(onConnectionListener, ConnectionType.CONNECTION);
							CPLog.v(TAG, "socket persistent connection ok");
							if (onConnectionListener != null) {
								onConnectionListener.onMessage(CONNECT_MSG);
							}
							break;
						} else {
							CPLog.v(TAG, "socket persistent connection error");
							throw new ConnectionException(msg);
						}
						
					} else if (i == line -1) {// 链接超时或出错 服务端未返回状态码 ｛“COD” : 2000,….｝
						CPLog.v(TAG, "socket persistent connection error");
						throw new ConnectionException(msg);
					}
				} else if (!CONNECTION_OK_FLG.equals(msg)) {
					CPLog.v(TAG, "socket persistent connection error");
					throw new ConnectionException(msg);
				}
				++i;
			}

			// Holds the text of the current message, after decompression when the line carries the
			// ZIP marker.
			String recvStr = null;

			// Each line is handled on its own: heartbeats are answered, lines with a message
			// header are acknowledged and passed on, and all other lines are ignored.
			while ((msg = reader.readLine()) != null) {

				// Checked after each line, so a stop takes effect on the next line from the
				// server.
				if (stoped) {
					CPLog.v(TAG, "socket persistent connection stoped");
					break;
				}

				heartbeatTime = Calendar.getInstance();

				// The server's heartbeat is answered with a hb acknowledgement, and the listener
				// gets the same heartbeat text as on the HTTP path.
				if (HEATBEAT_MSG_SO.equals(msg)) {
					writeAck(reader, output, HB_ACK_MSG);
					CPLog.d(TAG, "socket persistent heartbeat ok");
					if (onConnectionListener != null) {
						onConnectionListener.onMessage(HEATBEAT_MSG);
					}
				} else {

					int pos = msg.indexOf(MSG_HEADER);
					int pos2 = msg.indexOf(MSG_HEADER_ZIP);
					// A line carrying either marker is treated as one complete message.
					if (pos >= 0 || pos2 >= 0) {

						// 处理完整一条消息
						recvStr = msg;
						
						// The id is taken from the text just after the message header prefix.
						String temp = msg.substring(MSG_HEADER.length());
						CPLog.d(TAG, "收到的信息=" + recvStr + ", size=" + msg.length());
						// For a compressed line, the listener and the id lookup both use the
						// ZipUtil.decompress result instead of the raw line.
						if (pos2 >= 0) {
							msg.substring(1, msg.length() - 1);

							//解压id 头消息
							recvStr = ZipUtil.decompress(msg);
							temp = recvStr.substring(MSG_HEADER.length());
							CPLog.d(TAG, "解压后的信息大小：" + recvStr.length() + ", 内容 : " + recvStr);
							
						}

						// Example: {"MsgId":123,"body":"x"} leaves 123,"body":"x" after the
						// prefix, so the id is 123 and the acknowledgement sent is
						// {"pr":{"id":"123", "ts":<millis>}}.
						String msgId = temp.substring(0, temp.indexOf(","));
						writeAck(reader, output, String.format(MSG_ACK_MSG, msgId, Calendar.getInstance().getTimeInMillis()));

						if (onConnectionListener != null) {
							onConnectionListener.onMessage(recvStr);
						}
					}
				}
			}

			// Reached on a clean end of stream or a stop; the finally block below runs on this
			// path too.
			reader.close();
			stoped = true;
			in.close();
			output.close();

			if (anSocket != null) {

				anSocket.close();
				anSocket = null;
			}
		} catch (MalformedURLException e) {
			throw new ConnectionException(e.getMessage());
		} catch (IOException e) {
			throw new ConnectionException(e.getMessage());
		} finally {
			// Runs on both normal and exceptional exits, so the connection is always marked
			// stopped and the socket released.
			stoped = true;

			if (anSocket != null) {
				try {
					anSocket.close();
				} catch (IOException e) {
					CPLog.e(TAG, "finnaly: socket close error.", e);
				}
				anSocket = null;
			}

			// Called before any ConnectionException propagates, so start's onError follows this
			// callback.
			if (onConnectionListener != null) {
				onConnectionListener.onConnectionClosed();
			}
			CPLog.v(TAG, "persistent connection closed.");
		}
	}

	/**
	 * Flushes each acknowledgement at once so the server gets it without waiting for more output.
	 */
	private void writeAck(BufferedReader reader, BufferedWriter output, String ackMsg) throws IOException {
		output.write(ackMsg);
		output.flush();
	}

	/**
	 * Plain sockets pass unchanged. A TLS socket is handshaken explicitly and its certificate is
	 * checked against the host with the platform's default HostnameVerifier.
	 */
	private void verifyServerHost(Socket socket, String host) throws IOException {
		if (socket instanceof SSLSocket) {
			SSLSocket sslSocket = (SSLSocket) socket;
			sslSocket.startHandshake();
			// A mismatch throws an IOException, which connectSocketServer turns into a
			// ConnectionException.
			if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSocket.getSession())) {
				throw new SSLPeerUnverifiedException("host name mismatch: " + host);
			}
		}
	}

	/**
	 * Writes a minimal HTTP/1.1 GET for path with Host set to the url's host, flushes it, and
	 * returns the writer for later acknowledgements.
	 */
	private BufferedWriter writeSocket(Socket socket, String ip, String path) throws IOException {

		BufferedWriter output = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
		
		StringBuilder sb = new StringBuilder();

		String str = "GET " + path + " HTTP/1.1\r\n";
		sb.append(str);
		str = "Host:" + ip + "\r\n";
		sb.append(str);
		sb.append("Content-Type: application/json;charset=utf-8\r\n");
		sb.append("Accept: application/json\r\n");
		sb.append("Connection:Keep-Alive\r\n");
		sb.append("User-Agent:");
		sb.append(userAgent);
		// The empty line after the last header ends the request headers.
		sb.append("\r\n\r\n");

		output.write(sb.toString());
		output.flush();
		return output;

	}

	/**
	 * Writes the same GET request as writeSocket, encoded as UTF-8 bytes directly on the socket
	 * stream.
	 */
	private OutputStream writeSocket2(Socket socket, String ip, String path) throws IOException {

		OutputStream output = socket.getOutputStream();
		StringBuilder sb = new StringBuilder();

		String str = "GET " + path + " HTTP/1.1\r\n";
		sb.append(str);
		str = "Host:" + ip + "\r\n";
		sb.append(str);
		sb.append("Content-Type: application/json;charset=utf-8\r\n");
		sb.append("Accept: application/json\r\n");
		sb.append("Connection:Keep-Alive\r\n");
		sb.append("User-Agent:");
		sb.append(userAgent);
		sb.append("\r\n\r\n");

		output.write(sb.toString().getBytes(CHARSET_NAME));
		output.flush();
		return output;

	}

	/**
	 * Acknowledges with a single UTF-8 byte, the letter O.
	 */
	private void writeAck2(OutputStream output) throws IOException {

		String ack = "O";
		output.write(ack.getBytes(CHARSET_NAME));
		output.flush();
	}

	/**
	 * A chunk-based socket variant: the handshake chunk must hold both the status line and the
	 * connect marker, and later chunks are gathered until a chunk equals END_MSG_SO.
	 */
	private void connectSocketServer_old() throws ConnectionException, InitHttpException {

		stoped = false;
		CPLog.v(TAG, "start socket connect server " + url);

		Map<String, String> params = new HashMap<String, String>();
		params.put("username", deviceToken);

		try {
			anSocket = SSLSocketFactory.getDefault().createSocket();
			anSocket.setKeepAlive(true);
			anSocket.setReceiveBufferSize(SOCKET_BUFFER_SIZE);
			anSocket.setSendBufferSize(SOCKET_BUFFER_SIZE);
			anSocket.setSoTimeout(SOCKET_TIME_OUT);

			URL oUrl = new URL(url);
			String url = oUrl.getHost();
			// Uses the url's port as given, without falling back to the scheme default.
			int port = oUrl.getPort();
			String path = oUrl.getPath();

			anSocket.connect(new InetSocketAddress(url, port), CONNECTION_TIME_OUT);

			if (!anSocket.isConnected()) {
				String strResult = "socket connect to server: " + url + ", port:" + port + " error.";
				CPLog.e(TAG, strResult);
				stoped = false;
				anSocket.close();

				if (onConnectionListener != null) {
					onConnectionListener.onError(new ConnectionException(strResult));
				}
				return;
			}

			verifyServerHost(anSocket, url);

			OutputStream output = writeSocket2(anSocket, url, path);

			InputStream in = anSocket.getInputStream();
			BufferedInputStream bisIn = new BufferedInputStream(in);
			CPLog.d(TAG, bisIn.available() + "");

			BufferedReader reader = new BufferedReader(new InputStreamReader(bisIn, "utf-8"));
			// 验证握手信息
			int n = 0;
			// Polls readiness every 500 ms, up to ten times.
			while (!(reader.ready())) {
				try {
					Thread.sleep(500);
					System.out.println("waiting... " + ++n);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (n >= 10) {
					break;
				}
			}

			if (!reader.ready()) {

				boolean isConnectedOk = false;
				char[] buf = new char[MESSAGE_BUFFER_SIZE];
				int rlen = 0;
				CharBuffer buffer = CharBuffer.allocate(MESSAGE_BUFFER_SIZE);
				CharBuffer tmpBuffer = CharBuffer.allocate(SOCKET_BUFFER_SIZE);
				int len = -1;
				while ((len = reader.read(buf)) != -1) {

					if (stoped) {
						CPLog.v(TAG, "socket persistent connection stoped");
						break;
					}

					tmpBuffer.clear();
					tmpBuffer.put(buf, 0, len);
					String tmpMsg = new String(tmpBuffer.array(), 0, len);
					CPLog.v(TAG, "current receiver msg is : " + tmpMsg);

					// Any chunk other than the bare heartbeat marker is first tested as the
					// handshake.
					if (tmpMsg != null && !HEATBEAT_MSG_SO.equals(tmpMsg)) {
						// 握手处理
						if (tmpMsg.indexOf(CONNECTION_OK_FLG) >= 0 && tmpMsg.indexOf(CONNECT_MSG) > 0) {
							isConnectedOk = true;
							onSuccessful(onConnectionListener, ConnectionType.CONNECTION);
							CPLog.v(TAG, "socket persistent connection ok");
							writeAck2(output);
							if (onConnectionListener != null) {
								onConnectionListener.onMessage(CONNECT_MSG);
							}

						} else {
							if (!isConnectedOk) {
								if (onConnectionListener != null) {
									onConnectionListener.onError(new ConnectionException(tmpMsg));
								}
								CPLog.v(TAG, "socket persistent connection error");
								break;
							}

							// 判断消息结束符标记
							boolean endMsg = END_MSG_SO.equals(tmpMsg);
							String msg = null;
							// The gathered text is cut after its first CRLF, and only the rest is
							// kept as the message.
							if (endMsg) {
								endMsg = false;
								msg = new String(buffer.array(), endMsg ? 1 : 0, rlen);
								// 去掉第一个换行符及其之前的内容
								int pos = msg.indexOf(END_MSG);
								msg = msg.substring(pos + END_MSG.length());
							} else {
								buffer.put(buf, 0, len);
								rlen += len;
								buffer.position(rlen);
							}

							if (msg != null) { // 有完整消息

								// 心跳包或无效心跳包
								if ((StringUtil.isEmpty(tmpMsg) && msg == null) || HEATBEAT_MSG.equals(tmpMsg)
										|| msg == null) {
									if (onConnectionListener != null) {
										onConnectionListener.onMessage("EXTRA_HEART_BEAT");
									}
									continue;
								}

								rlen = 0;
								buffer.clear();

								if ("logout".equals(msg)) {
									break;
								}

								CPLog.v(TAG, "now msg:" + msg);

								// Only a reply that parses as a CloudPushMessage gets the one-byte
								// acknowledgement; the listener receives the text either way.
								CloudPushMessage recvMsg = JsonUtil.fromJson(msg, CloudPushMessage.class);

								if (recvMsg != null) {
									writeAck2(output);
								}

								if (onConnectionListener != null) {
									onConnectionListener.onMessage(msg);
								}

								CPLog.v(TAG, msg);
							}
						}
					} else {
						// 心跳处理
						CPLog.v(TAG, "socket persistent heartbeat ok");
						// Heartbeats are acknowledged with the same single byte used for messages.
						writeAck2(output);
						if (onConnectionListener != null) {
							onConnectionListener.onMessage(HEATBEAT_MSG);
						}
					}
				}
				reader.close();
			}
			stoped = true;
			in.close();
			output.close();

		} catch (MalformedURLException e) {
			throw new ConnectionException(e.getMessage());
		} catch (IOException e) {
			throw new ConnectionException(e.getMessage());
		} finally {
			stoped = true;

			if (onConnectionListener != null) {
				onConnectionListener.onConnectionClosed();
			}
			CPLog.v(TAG, "persistent connection closed.");
		}
	}

	/**
	 * Posts the alias as JSON to url; true only when a 200 reply parses as an AliasMessage and its
	 * ok() is true.
	 */
	private boolean setAlias(AliasMessage alias) throws BaseException {

		CPLog.d(TAG, "start alias set server." + url);

		Map<String, String> params = new HashMap<String, String>();
		params.put("username", deviceToken);

		HttpPost httpRequest = new HttpPost(url);
		httpRequest.setHeader("Accept", "application/json");
		httpRequest.setHeader("Content-type", "application/json");
		httpRequest.setHeader("Connection", "close");

		boolean result = false;

		Gson gson = new Gson();
		try {
			// A serialisation or encoding failure returns false without sending anything.
			StringEntity entity = new StringEntity(NBSGsonInstrumentation.toJson(gson, alias), "UTF-8");
			httpRequest.setEntity(entity);
		} catch (UnsupportedEncodingException e) {
			return result;
		}

		try {
			HttpResponse httpResponse = httpClient.execute(httpRequest);

			// A non-200 reply leaves result false; the body is not read.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				HttpEntity httpEntity = httpResponse.getEntity();
				InputStream is = httpEntity.getContent();
				String msg = InputStreamTOString(is);
				is.close();
				AliasMessage recvMsg = null;

				recvMsg = JsonUtil.fromJson(msg, AliasMessage.class);
				if (recvMsg != null) {
					CPLog.d(TAG, "receiver msg : " + msg);
					// The server's verdict comes from the parsed reply, not from the HTTP status
					// alone.
					result = recvMsg.ok();
				}
			}
		} catch (Exception e) {
			CPLog.e(TAG, "Exception", e);
		}
		return result;
	}

	/**
	 * 回复离线消息已收到
	 * 
	 * @param ofm
	 * @return
	 * @throws BaseException
	 */
	private boolean offlineMsgOK(OfflineMessageResp ofm) throws BaseException {

		CPLog.d(TAG, "start offlineMsgOK set server." + url);
		// Reports the ids collected after a login back to url as JSON.
		HttpPost httpRequest = new HttpPost(url);
		httpRequest.setHeader("Accept", "application/json");
		httpRequest.setHeader("Content-type", "application/json");
		httpRequest.setHeader("Connection", "close");

		boolean result = false;

		Gson gson = new Gson();
		try {
			StringEntity entity = new StringEntity(NBSGsonInstrumentation.toJson(gson, ofm), "UTF-8");
			httpRequest.setEntity(entity);
		} catch (UnsupportedEncodingException e) {
			return result;
		}

		try {
			HttpResponse httpResponse = httpClient.execute(httpRequest);

			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				HttpEntity httpEntity = httpResponse.getEntity();
				InputStream is = httpEntity.getContent();
				String msg = InputStreamTOString(is);

				AckMessage ack = JsonUtil.fromJson(msg, AckMessage.class);
				// A body that does not parse and a code other than 2000 are both treated as
				// failure.
				if (ack == null || ack.getCode() != 2000) {
					CPLog.d(TAG, "set offline Error.");
				} else {
					result = true;
					CPLog.d(TAG, "set offline OK.");
				}
			}
		} catch (Exception e) {
			CPLog.e(TAG, "Exception", e);
		}
		// Exceptions from the request are logged and yield false, so callers never see them.
		return result;
	}
}
