/*
 * Keeps one long-lived push channel to a server and reports its traffic to a ConnectionListener,
 * and also sends one-shot login and unregister POSTs. start picks one of two readers.
 * connectServer streams a GET through an Apache HttpClient and rebuilds messages from chunks.
 * connectSocketServer writes an HTTP/1.1 GET to a raw socket, checks the status line and the
 * connect reply, then reads messages line by line and acks heartbeats and messages. The volatile
 * stoped flag, heartbeatTime and the anSocket, mOutput and streamRequest handles are shared by the
 * reader threads, heartbeat() polling and the thread that stop() launches. initHttpClient must run
 * before connectServer or loginServer, since both use httpClient.
 */
package com.neusoft.saca.cloudpush.sdk.http;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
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
import com.neusoft.saca.cloudpush.sdk.message.CloudPushMessage;
import com.neusoft.saca.cloudpush.sdk.service.aidl.RegInfo;
import com.neusoft.saca.cloudpush.sdk.util.JsonUtil;
import com.neusoft.saca.cloudpush.sdk.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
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
import java.security.SecureRandom;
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
import org.apache.http.HttpStatus;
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
 * Keeps one long-lived push connection open. It uses either a streaming HttpClient GET or a raw
 * socket, optionally TLS, that speaks HTTP/1.1 by hand. Listener callbacks run on the background
 * threads started here. stoped is false from start until the read loop ends.
 */
@SuppressWarnings("deprecation")
@NBSInstrumented
public final class CopyOfHTTPPersistentConnection {

	/**
	 * Sent both as the HttpClient User-Agent parameter and in the hand-written socket request
	 * head.
	 */
	private static final String userAgent = "SacaCloudPushSDK/1.0";
	private static final String TAG = "HTTPPersistentConnection";

	/**
	 * Connect timeout in milliseconds (30 s), used by HttpClient and by Socket.connect.
	 */
	private static final int CONNECTION_TIME_OUT = 30000;
	private static final int SOCKET_TIME_OUT = 180000;
	/**
	 * 20480 bytes, used for the HttpClient socket buffer and for the raw socket's send and receive
	 * buffers.
	 */
	private static final int SOCKET_BUFFER_SIZE = 20480;

	/**
	 * 512000 bytes: the capacity of the stream reassembly buffer and the most a login reply can
	 * fill.
	 */
	private static final int MESSAGE_BUFFER_SIZE = 512000;
	/**
	 * Besides heartbeats, the socket loop forwards and acks only the lines that contain this JSON
	 * prefix.
	 */
	private static final String MSG_HEADER = "{\"MsgId\":";
	/**
	 * In streaming mode a chunk equal to this, or a payload chunk ending with it, completes the
	 * buffered message.
	 */
	private static final String END_MSG = "\r\n";
	private static final String END_MSG_SO = "2\r\n\r\n\r\n";
	/**
	 * A streaming chunk equal to this is a heartbeat. The socket loop also passes this exact
	 * value, line break included, to onMessage for each heartbeat line.
	 */
	public static final String HEATBEAT_MSG = "{ok:1}\r\n";
	/**
	 * Socket form without the line break, because readLine strips line terminators.
	 */
	private static final String HEATBEAT_MSG_SO = "{ok:1}";
	private static final String HB_MSG = "HB";
	/**
	 * Whole-chunk connect reply in streaming mode. CONNECT_MSG_SO is its line form, and
	 * CONNECT_MSG_FLG is the prefix used to spot that line among the header lines.
	 */
	private static final String CONNECT_MSG = "{\"COD\":2000}\r\n";
	private static final String CONNECT_MSG_SO = "{\"COD\":2000}";
	private static final String CONNECT_MSG_FLG = "{\"COD\":";
	/**
	 * The first line read from the socket must equal this exactly, or the connection fails.
	 */
	private static final String CONNECTION_OK_FLG = "HTTP/1.1 200 OK";
	/**
	 * Written and flushed after each heartbeat or message line in socket mode.
	 */
	private static final String ACK_MSG = "O";
	private static final String CHARSET_NAME = "utf8";

	/**
	 * One instance shared by every initHttpClient call. Each call sets the same values on it again
	 * and builds a new client from it.
	 */
	private HttpParams httpParams = new BasicHttpParams();

	/**
	 * Replaced on each initHttpClient call, and both start in HTTP mode and register make that
	 * call.
	 */
	private HttpClient httpClient;

	private String url;
	private String deviceToken;
	private String verifyCode;
	private ConnectionListener onConnectionListener;
	/**
	 * Current raw socket, or null when there is none. It is closed from the logout thread, so this
	 * field is touched from more than one thread.
	 */
	private Socket anSocket = null;
	/**
	 * Writer over anSocket's output. It is set once the request head is sent, is used for acks,
	 * and is cleared in connectSocketServer's finally block.
	 */
	private BufferedWriter mOutput = null;

	/**
	 * Volatile because the reader threads, the logout thread and heartbeat() all read or write it.
	 * True means no connection is running.
	 */
	private volatile boolean stoped = true;
	/**
	 * The last streaming GET. logout aborts it so the blocked read in connectServer returns.
	 */
	private volatile HttpGet streamRequest;
	/**
	 * Refreshed on every received chunk or line, and on a socket connect reply. doHeartbeat
	 * measures the time since this value.
	 */
	private Calendar heartbeatTime = Calendar.getInstance();

	/**
	 * Only the server URL is stored. deviceToken and verifyCode stay null unless a longer
	 * constructor sets them, and getPushServerURL appends both to the push path.
	 */
	public CopyOfHTTPPersistentConnection(String url) {
		super();
		this.url = url;
	}

	public CopyOfHTTPPersistentConnection(String url, String deviceToken) {
		super();
		this.url = url;
		this.deviceToken = deviceToken;
	}

	/**
	 * @param verifyCode
	 *            验证码
	 */
	public CopyOfHTTPPersistentConnection(String url, String deviceToken,
			String verifyCode) {
		super();
		this.url = url;
		this.deviceToken = deviceToken;
		this.verifyCode = verifyCode;
	}

	/**
	 * 如果持久连接已经建立，不会重复建立
	 */
	public synchronized void start(boolean isSocket) {
		// The flag is cleared here, before the thread starts, so a second call is refused
		// until the connection ends.
		if (!this.stoped) {
			CPLog.v(TAG,
					"persistent connection is started, no need create again.");
			return;
		}
		this.stoped = false;
		this.heartbeatTime = Calendar.getInstance();
		final boolean socket = isSocket;
		// All connection work, and every listener callback it makes, runs on this new thread, so
		// start returns at once.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (socket) {
						connectSocketServer();
					} else {
						initHttpClient();
						connectServer();
					}
				} catch (InitHttpException initE) {
					// In socket mode, connectSocketServer's finally block already resets the flag.
					// In HTTP mode, an init failure happens before connectServer runs, so the flag
					// is reset here and start can run again.
					if (!socket) {
						stoped = true;
					}
					onError(onConnectionListener, initE,
							"http client init error, url=" + url);
				} catch (ConnectionException connE) {
					onError(onConnectionListener, connE,
							"http connection error, url=" + url);
				}
			}
		}).start();
	}

	/**
	 * Both parts are optional: it logs only when a message is given and forwards only when a
	 * listener is set.
	 */
	private void onError(ConnectionListener listener,
			BaseException exception, String errorMsg) {
		if (errorMsg != null) {
			CPLog.e(TAG, errorMsg, exception);
		}
		if (listener != null) {
			listener.onError(exception);
		}
	}

	private void onSuccessful(ConnectionListener listener, ConnectionType type,
			String msg) {
		if (listener != null) {
			listener.onSuccessful(type, msg);
		}
	}

	/**
	 * Same as the three-argument form, with an empty message.
	 */
	private void onSuccessful(ConnectionListener listener, ConnectionType type) {
		if (listener != null) {
			listener.onSuccessful(type, "");
		}
	}

	/**
	 * The read timeout is Integer.MAX_VALUE ms, about 24.8 days, so a quiet stream is not cut off
	 * by the client. doHeartbeat is what measures silence.
	 */
	private void initHttpClient() throws InitHttpException {

		HttpConnectionParams.setConnectionTimeout(this.httpParams,
				CONNECTION_TIME_OUT);
		HttpConnectionParams.setSoTimeout(this.httpParams, Integer.MAX_VALUE);
		HttpConnectionParams.setSocketBufferSize(this.httpParams,
				SOCKET_BUFFER_SIZE);
		HttpClientParams.setRedirecting(this.httpParams, true);

		HttpProtocolParams.setUserAgent(this.httpParams, userAgent);

		try {
			// Registers http on port 80 and https on port 443. The thread-safe connection manager
			// lets requests from different threads share one client.
			SchemeRegistry schReg = new SchemeRegistry();
			schReg.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schReg.register(new Scheme("https",
					org.apache.http.conn.ssl.SSLSocketFactory.getSocketFactory(),
					443));
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
					httpParams, schReg);

			this.httpClient = new DefaultHttpClient(conMgr, httpParams);

		} catch (Exception e) {
			CPLog.e(TAG, "set http client param error: ", e);
			// Any setup failure becomes InitHttpException, and only the original message is kept.
			throw new InitHttpException(e.getMessage());
		}
	}

	private void connectServer() throws ConnectionException {

		// Set again because this method runs on the thread start created, after start has already
		// cleared it.
		this.stoped = false;

		CPLog.v(TAG, "start connect server " + this.url);
		Map<String, String> params = new HashMap<String, String>();
		params.put("username", this.deviceToken);
		String tmpURL = this.getPushServerURL(this.url);
		HttpGet httpRequest = new HttpGet(tmpURL);
		this.streamRequest = httpRequest;
		httpRequest.setHeader("Connection", "Keep-Alive");

		try {

			// Returns once the response head arrives. The body is then read bit by bit as the
			// server pushes it.
			HttpResponse httpResponse = NBSInstrumentation.execute(
					this.httpClient, httpRequest);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				// Stays true until the first complete message. That message must parse with code
				// 2000, or the listener gets an error and the loop ends.
				boolean isFirst = true;
				String msg;

				// CONNECTION success is reported as soon as the status is 200, before the first
				// message has been checked.
				onSuccessful(this.onConnectionListener, ConnectionType.CONNECTION);

				HttpEntity httpEntity = httpResponse.getEntity();

				InputStream is = httpEntity.getContent();
				// Up to 204800 bytes per read. tmpBuffer has the same size, and buffer (512000
				// bytes) gathers a message across reads.
				byte[] buf = new byte[204800];

				int rlen = 0;
				ByteBuffer buffer = ByteBuffer.allocate(MESSAGE_BUFFER_SIZE);
				ByteBuffer tmpBuffer = ByteBuffer.allocate(buf.length);

				int len;

				try {
					// The bytes of each read are treated as one chunk and compared whole with the
					// control strings. A control string is only recognised when it arrives alone
					// in a read.
					while ((len = is.read(buf)) != -1) {

						// The flag is checked only after a read returns, so a stop takes effect on
						// the next chunk or when the read fails.
						if (this.stoped) {
							CPLog.v(TAG, "persistent connection stoped");
							break;
						}

						// 更新心跳的时间
						this.heartbeatTime = Calendar.getInstance();

						tmpBuffer.clear();
						tmpBuffer.put(buf, 0, len);
						// Decoded with the platform default charset.
						String tmpMsg = new String(tmpBuffer.array(), 0, len);

						CPLog.d(TAG,
								"current msg: " + tmpMsg);

						// Only payload chunks can set endMsg. The connect reply and the heartbeat
						// also end with "\r\n" but are left out here.
						boolean endMsg = false;

						if (tmpMsg != null && !CONNECT_MSG.equals(tmpMsg)
								&& !HEATBEAT_MSG.equals(tmpMsg)) {
							endMsg = tmpMsg.endsWith(END_MSG);
						}

						msg = null;

						// Payload chunks are appended to buffer, and rlen counts the bytes held.
						// buffer holds 512000 bytes. A larger message throws
						// BufferOverflowException, and nothing here catches it.
						if (!END_MSG.equals(tmpMsg)
								&& !CONNECT_MSG.equals(tmpMsg)
								&& !HEATBEAT_MSG.equals(tmpMsg) && !endMsg) {
							buffer.put(buf, 0, len);
							rlen += len;
							buffer.position(rlen);
						} else {
							// A chunk equal to "\r\n", or a payload chunk ending with it, completes
							// the accumulated message. The connect reply or a heartbeat is taken as
							// a whole message instead, and the count is reset.
							if (END_MSG.equals(tmpMsg) || endMsg) {
								// Only the part before the terminator is appended. For example,
								// chunks {"a" (4 bytes) then :1}\r\n (5 bytes) give rlen 4, then
								// 4+3=7, and msg becomes {"a":1}.
								if (!END_MSG.equals(tmpMsg)) {
									buffer.put(buf, 0, len - END_MSG.length());
									rlen += len - END_MSG.length();
								}
								// A lone "\r\n" with nothing buffered yields no message.
								msg = rlen > 0 ? new String(buffer.array(), 0, rlen) : null;
							} else {
								rlen = 0;
								msg = tmpMsg;
							}
						}

						// Skips chunks that complete no message and every heartbeat chunk. A
						// heartbeat or empty chunk is reported as "EXTRA_HEART_BEAT"; a chunk that
						// is still building up is skipped silently.
						if (StringUtil.isEmpty(tmpMsg) && msg == null
								|| HEATBEAT_MSG.equals(tmpMsg) || (msg == null)) {
							if ((this.onConnectionListener != null)
									&& (HEATBEAT_MSG.equals(tmpMsg) || StringUtil
											.isEmpty(tmpMsg))) {
								this.onConnectionListener
										.onMessage("EXTRA_HEART_BEAT");
							}
							continue;
						}

						// The buffered bytes now belong to msg, so the buffer is emptied for the
						// next message.
						rlen = 0;
						buffer.clear();

						// A "logout" message ends the loop and leads to the normal close path
						// below.
						if ("logout".equals(msg)) {
							break;
						}

						// Messages are parsed only when a listener is set, so the first-message
						// check applies only then.
						if (onConnectionListener != null) {

							CloudPushMessage recvMsg = JsonUtil.fromJson(msg,
									CloudPushMessage.class);

							// The connect reply reaches here as the whole chunk, line break
							// included. If it parses with code 2000 it is also passed to
							// onMessage.
							if (isFirst) {
								if (recvMsg == null
										|| recvMsg.getCode() != 2000) {
									this.onConnectionListener
											.onError(new ConnectionException(
													msg));
									break;
								} else {
									isFirst = false;
									this.onConnectionListener.onMessage(msg);
								}
							} else {
								this.onConnectionListener.onMessage(msg);
							}

						}

						CPLog.d(TAG, msg);

					}

					// A clean end of the loop falls through to the close block at the end of the
					// method.
					is.close();

				} catch (IOException e) {
					CPLog.e(TAG, "Exception", e);
					httpRequest.abort();
					this.stoped = true;
					if (this.onConnectionListener != null) {
						this.onConnectionListener.onConnectionClosed();
					}
					throw new ConnectionException(e.getMessage());
				}

			} else {
				// For a status other than 200, the body is read as error text and sent to onError.
				// errorResponse then calls stop(), and the code falls through to the closing
				// callback below.
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());

				if (this.onConnectionListener != null) {
					onConnectionListener.onError(new ConnectionException(
							strResult));
				}

				this.errorResponse(strResult);
			}

		} catch (IOException e) {
			CPLog.e(TAG, "Exception", e);
			this.stoped = true;
			throw new ConnectionException(e.getMessage());
		}

		// Reached after a stop flag, a "logout" message, a rejected first message, end of stream
		// or a non-200 response.
		this.stoped = true;
		if (this.onConnectionListener != null) {
			this.onConnectionListener.onConnectionClosed();
		}
		CPLog.v(TAG, "persistent connection closed.");
	}

	/**
	 * 当unRegister为false时为登陆，为true时为取消注册
	 * @param regInfo
	 * @param unRegister
	 */
	public void register(final RegInfo regInfo, final boolean unRegister) {
        // Runs on its own thread and builds a new httpClient each time. Results come back only
        // through the listener, as onSuccessful or onError.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    initHttpClient();
                    loginServer(regInfo, unRegister);
                } catch (InitHttpException initE) {
                    onError(onConnectionListener, initE, "http client init error, url=" + url);
                } catch (LoginException loginE) {
                    onError(onConnectionListener, loginE, "device login error, url=" + url);
                } catch (UnRegisterException unregisterE) {
                    onError(onConnectionListener, unregisterE, "device login error, url=" + url);
                } catch (BaseException baseE) {
                    onError(onConnectionListener, baseE, "device login error, url=" + url);
                }
            }
        }).start();
	}
	
	/**
	 * Login is register with unRegister false, and unregister below passes true.
	 */
	public void login(RegInfo regInfo) {
		register(regInfo, false);
	}
	
	public void unregister(RegInfo regInfo) {
		register(regInfo, true);
	}

	/**
	 * POSTs regInfo as JSON with "Connection: close". The reply is read to its end, up to
	 * 512000 bytes, and then parsed.
	 */
	private void loginServer(RegInfo regInfo, boolean unReg)
			throws BaseException {
		CPLog.d(TAG, "start login server." + this.url);
		Map<String, String> params = new HashMap<String, String>();
		params.put("username", this.deviceToken);

		// Posts to the configured URL as it is, without the token path that getPushServerURL adds.
		HttpPost httpRequest = new HttpPost(this.url);
		httpRequest.setHeader("Accept",
				"application/json");
		httpRequest.setHeader("Content-type",
				"application/json");
		httpRequest.setHeader("Connection", "close");

		Gson gson = new Gson();

		try {
			// regInfo is sent as a Gson-serialized JSON body encoded in UTF-8.
			StringEntity entity = new StringEntity(gson
					.toJson(regInfo), "UTF-8");
			httpRequest.setEntity(entity);
		} catch (UnsupportedEncodingException e1) {
			// unReg chooses the exception type here and in every failure below, so register's
			// catch blocks get a distinct type for each operation.
			if (unReg) {
				throw new UnRegisterException(e1.getMessage());
			} else {
				throw new LoginException(e1.getMessage());
			}
		}

		try {
			HttpResponse httpResponse = NBSInstrumentation.execute(
					this.httpClient, httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				HttpEntity httpEntity = httpResponse.getEntity();
				InputStream is = httpEntity.getContent();
				byte[] buf = new byte[MESSAGE_BUFFER_SIZE];
				ByteBuffer buffer = ByteBuffer.allocate(MESSAGE_BUFFER_SIZE);
				String msg;
				int len = 0;
				int n;
				// Fills buf from offset len until the stream ends. When len reaches 512000 the
				// requested length is 0, read returns 0 and the loop stops, so longer replies are
				// cut at that size.
				while ((n = is.read(buf, len, buf.length - len)) > 0) {
					len += n;
				}
				// An empty body produces no listener callback and no exception.
				if (len > 0) {
					buffer.clear();
					buffer.put(buf, 0, len);
					msg = new String(buffer.array(), 0, len);
					ConnectionType connType = ConnectionType.LOGIN;
					AckMessage recvMsg = JsonUtil.fromJson(msg,
							AckMessage.class);
					// An unregister succeeds only with code 2000, and any offline messages are not
					// delivered in that case.
					if (unReg) {
						connType = ConnectionType.UNREGISTER;
						if (recvMsg != null
								&& recvMsg.getCode() == 2000) {
							onSuccessful(this.onConnectionListener, connType,
									msg);
						} else {
							throw new UnRegisterException(msg);
						}
					} else {
						if (recvMsg == null
								|| recvMsg.getCode() != 2000) {
							throw new LoginException(msg);
						} else {
							// On login, each offline message is re-serialized to JSON and
							// delivered through onMessage before onSuccessful(LOGIN, msg).
							List<CloudPushMessage> msgs = recvMsg
									.getOfflineMsgs();
							if (msgs != null && this.onConnectionListener != null) {
								int size = msgs.size();
								for (int i = 0; i < size; i++) {
									this.onConnectionListener.onMessage(JsonUtil
											.toJson(msgs.get(i)));
								}
							}
							onSuccessful(this.onConnectionListener, connType,
									msg);
						}
					}
					CPLog.d(TAG, "receiver msg : " + msg);
				}
				is.close();
			} else {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				if (unReg) {
					throw new UnRegisterException(strResult);
				} else {
					throw new LoginException(strResult);
				}
			}
		} catch (Exception e) {
			CPLog.e(TAG, "Exception", e);
			httpRequest.abort();
			if (unReg) {
				throw new UnRegisterException(e.getMessage());
			} else {
				throw new LoginException(e.getMessage());
			}
		}
		CPLog.v(TAG, "login successed.");
	}

	/**
	 * Logs the server's error text and starts the asynchronous stop.
	 */
	private void errorResponse(String msg) {
		CPLog.e(TAG, msg);
		this.stop();
	}

	/**
	 * Kept in a plain field that each background thread reads whenever it reports.
	 */
	public void setOnConnectionListener(ConnectionListener onNotificationListener) {
		this.onConnectionListener = onNotificationListener;
	}

	public int sendAck() {
		return 0;
	}

	/**
	 * 心跳超过二分钟没更新时返回false
	 */
	public boolean heartbeat() {
		if (!this.stoped) {
			return doHeartbeat();
		}
		return false;
	}

	/**
	 * Whole minutes come from integer division, so false needs at least 3 minutes of silence: 179
	 * s gives 2 and returns true, 180 s gives 3. Setting the flag lets start() run again, and the
	 * old read loop exits when its next read returns and sees it.
	 */
	private boolean doHeartbeat() {
		Calendar current = Calendar.getInstance();
		long minInt = (current.getTimeInMillis() - this.heartbeatTime
				.getTimeInMillis()) / (60 * 1000L);
		if (minInt > 2) {
			this.stoped = true;
			return false;
		}
		return true;
	}

	/**
	 * Works through logout's thread, so this returns before anything is aborted or closed.
	 */
	public void stop() {
		this.logout();
	}

	public boolean isStoped()
	{
		return this.stoped;
	}
	
	/**
	 * Aborts the streaming request, if one was made, and closes the socket when one exists.
	 * Closing the socket makes the blocked readLine in connectSocketServer throw, and that
	 * method's finally block then reports the close.
	 */
	private void logout() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				CPLog.i(TAG, String.format("device %s logout", deviceToken));
				
				if (streamRequest != null) {
					streamRequest.abort();
				}
				if (anSocket != null) {
					// Set only when a socket exists. In HTTP mode the reader thread sets the flag
					// itself after the abort.
					stoped = true;
					try {
						anSocket.close();
						// Nulling the field makes the (anSocket == null) test in
						// connectSocketServer's finally block pass, so that thread still reports
						// the close.
						anSocket = null;
						CPLog.v(TAG, "logout success.");
					} catch (IOException e) {
						onError(onConnectionListener, new LogoutException(
								e.getMessage()), "logout error.");
					}
				}
				
			}
		}).start();

	}
	
	private void logout_old() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				CPLog.i(TAG, String.format("device %s logout", deviceToken));

				Map<String, String> params = new HashMap<String, String>();
				params.put("username", deviceToken);
				params.put("action", "logout");

				try {
					HttpGet httpRequest = new HttpGet(changeToGetUrl(url,
							params));
					NBSInstrumentation.execute(httpClient, httpRequest);

					httpClient.getConnectionManager().shutdown();

					if (onConnectionListener != null) {
						onConnectionListener.onConnectionClosed();
					}

					stoped = true;
					CPLog.v(TAG, "logout success.");
				} catch (Exception e) {
					onError(onConnectionListener, new LogoutException(
							e.getMessage()), "logout error.");
				}

			}
		}).start();

	}

	/**
	 * 返回server地址添加上帐号信息的url
	 * 
	 * @param url
	 * @return
	 */
	private String getPushServerURL(String url) {
		int i = url.lastIndexOf("/");
		if (i < url.length() - 1) {
			url += "/";
		}
		return url + deviceToken + "/" + verifyCode;
	}

	/**
	 * 在URL上添加参数，并在URL最后加上当前 时间毫秒数
	 */
	private String changeToGetUrl(String url, Map<String, String> params) {
		if (StringUtil.isEmpty(url)) {
			return url;
		}

		if (params == null || params.size() <= 0) {
			params = new HashMap<String, String>();
		}

		params.put("_current_time_", new Date().getTime() + "");

		int index = url.indexOf("?");
		StringBuilder sb = new StringBuilder(100);
		String val;
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (StringUtil.isEmpty(entry.getKey())) {
				continue;
			}
			val = entry.getValue();
			val = StringUtil.isEmpty(val) ? "" : val;
			try {
				sb.append(entry.getKey());
				sb.append("=");
				sb.append(URLEncoder.encode(val, "UTF-8"));
				sb.append("&");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		sb.deleteCharAt(sb.length() - 1);

		return index == -1 ? (url + "?" + sb.toString()) : (url + "&" + sb
				.toString());
	}
	
	/**
	 * Returns an unconnected socket, an SSLSocket from the default factory for https URLs and a
	 * plain one otherwise. A malformed URL or a failing option becomes InitHttpException.
	 */
	private Socket createSocket() throws InitHttpException {
		try {
			URL oUrl = new URL(url);
			String protocol = oUrl.getProtocol();
			Socket socket;
			// 支持https方式
			if ("https".equals(protocol)) {
				socket = ((SSLSocket) SSLSocketFactory.getDefault().createSocket());
			} else {
				socket = SocketFactory.getDefault().createSocket();
			}
			socket.setKeepAlive(true);
			socket.setReceiveBufferSize(SOCKET_BUFFER_SIZE);
			socket.setSendBufferSize(SOCKET_BUFFER_SIZE);
			// 读超时为2*90=180秒
			socket.setSoTimeout(90 * 2 * 1000);
			return socket;
		} catch (Exception e) {
			CPLog.e(TAG, "set http client param error: ", e);
			throw new InitHttpException(e.getMessage());
		}
	}

	/**
	 * Without an explicit port in the URL, the default port of its scheme is used. The finally
	 * block runs before the exception reaches start(),
	 * so the listener gets onConnectionClosed before onError.
	 */
	private void connectSocketServer() throws ConnectionException, InitHttpException {
		this.stoped = false;

		CPLog.d(TAG, "start socket connect server " + this.url);
		Socket socket = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("username", this.deviceToken);

		try {

			String msg;
			// Closes any earlier socket before a new one replaces it.
			if (anSocket != null) {
				anSocket.close();
				anSocket = null;
			}
			socket = createSocket();
			anSocket = socket;

			String url = this.url;
			URL oUrl = new URL(url);
			String ip = oUrl.getHost();
			int port = oUrl.getPort() != -1 ? oUrl.getPort() : oUrl.getDefaultPort();
			String path = oUrl.getPath();

			anSocket.connect(new InetSocketAddress(ip, port),
					CONNECTION_TIME_OUT);

			if (!anSocket.isConnected()) {

				String strResult = "socket connect to server: " + ip
						+ ", port:" + port + " error.";
				CPLog.e(TAG, strResult);
				this.stoped = false;

				anSocket.close();

				if (this.onConnectionListener != null) {
					this.onConnectionListener.onError(new ConnectionException(
							strResult));
				}
			} else {

				// For TLS, the handshake and host name check finish before any request bytes are
				// written.
				verifyHost(this.anSocket, ip);
				// The request path is the URL path with the token and code appended, for example
				// "/push" becomes "/push/tok/c".
				mOutput = writeSocket(this.anSocket, ip, getPushServerURL(path));

				InputStream in = this.anSocket.getInputStream();
				InputStreamReader isr = new InputStreamReader(in);
				// Decoded with the platform default charset. readLine returns lines without their
				// terminators.
				BufferedReader reader = new BufferedReader(isr);

				final int HTTP_HEAD_LINES = 20;
				// 最多读取Http首部20行，直到收到连接结果
				for (int i = 0; i < HTTP_HEAD_LINES; i++) {
					msg = reader.readLine();
					if (msg != null) {

						CPLog.d(TAG, "current receiver msg is : " + msg);

						if (i > 0) {
							if (msg.contains(CONNECT_MSG_FLG)) {
								if (CONNECT_MSG_SO.equals(msg)) {

									this.heartbeatTime = Calendar.getInstance();
									onSuccessful(this.onConnectionListener,
											ConnectionType.CONNECTION);
									CPLog.v(TAG,
											"socket persistent connection ok");

									if (this.onConnectionListener != null) {
										this.onConnectionListener
												.onMessage(CONNECT_MSG);
									}
									break;
								} else {
									CPLog.v(TAG,
											"socket persistent connection error");
									throw new ConnectionException(msg);
								}
							} else if (i == (HTTP_HEAD_LINES - 1)) {
								CPLog.v(TAG,
										"socket persistent connection error");
								throw new ConnectionException(msg);
							}
						} else {
							if (CONNECTION_OK_FLG.equals(msg)) {
								continue;
							} else {
								CPLog.v(TAG,
										"socket persistent connection error");
								throw new ConnectionException(msg);
							}
						}
					}
				}

				// 获取现在的消息
				while ((msg = reader.readLine()) != null) {

					if (this.stoped) {
						CPLog.v(TAG, "socket persistent connection stoped");
						break;
					}

					CPLog.d(TAG, "current receiver msg is : " + msg);

					// 更新心跳的时间
					this.heartbeatTime = Calendar.getInstance();

					if (HEATBEAT_MSG_SO.equals(msg)) {
						writeAck(reader, mOutput);
						CPLog.d(TAG, "socket persistent heartbeat ok");
						if (this.onConnectionListener != null) {
							this.onConnectionListener.onMessage(HEATBEAT_MSG);
						}
					} else if (msg.contains(MSG_HEADER)) {
						writeAck(reader, mOutput);
						if (this.onConnectionListener != null) {
							this.onConnectionListener.onMessage(msg);
						}
					}

				}

				// Normal end: the streams and socket are closed here, and anSocket is nulled so
				// the finally block still sends onConnectionClosed.
				reader.close();
				this.stoped = true;
				in.close();
				mOutput.close();
				if (anSocket != null) {
					anSocket.close();
					anSocket = null;
				}
			}
		} catch (MalformedURLException e) {
			// URL and I/O failures become ConnectionException, and the finally block runs before
			// it reaches start.
			throw new ConnectionException(e.getMessage());
		} catch (IOException e) {
			throw new ConnectionException(e.getMessage());
		} finally {
			// Runs on every exit path. While this thread's socket is still the current one, the
			// writer and socket are released and onConnectionClosed is sent once; a newer
			// connection is left alone.
			if (anSocket == null || anSocket == socket) {
				mOutput = null;

				this.stoped = true;
				if (anSocket != null) {
					try {
						anSocket.close();
					} catch (IOException e) {
						CPLog.e(TAG, "finnaly: socket close error.", e);
					}
					anSocket = null;
				}
				if (this.onConnectionListener != null) {
					this.onConnectionListener.onConnectionClosed();
				}
				CPLog.v(TAG, "persistent connection closed.");
			}
		}
	}

	/**
	 * Plain sockets pass through unchanged. An SSLSocket is handshaken at once, and its session is
	 * checked against the host with HttpsURLConnection's default HostnameVerifier. A mismatch
	 * throws SSLPeerUnverifiedException, an IOException that the caller turns into
	 * ConnectionException.
	 */
	private void verifyHost(Socket socket, String host) throws IOException {
		if (socket instanceof SSLSocket) {
			SSLSocket sslSocket = (SSLSocket) socket;
			sslSocket.startHandshake();
			if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host,
					sslSocket.getSession())) {
				throw new SSLPeerUnverifiedException("host name mismatch: "
						+ host);
			}
		}
	}

	// 向服务器发送确认消息
	private void writeAck(BufferedReader reader, BufferedWriter output)
			throws IOException {
		// Flushed at once so the one-character ack goes out now and is not held in the writer's
		// buffer.
		output.write(ACK_MSG);
		output.flush();
	}

	private boolean writeHeartBeat() {
		if (mOutput == null) {
			return true;
		}
		try {
			mOutput.write(HB_MSG);
			mOutput.flush();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Writes the request head in one flush: request line, Host set to the URL host with no port,
	 * JSON content headers, Keep-Alive and User-Agent, then a blank line. The writer stays open
	 * and becomes mOutput for later acks.
	 */
	private BufferedWriter writeSocket(Socket s, String ip, String path)
			throws IOException {
		BufferedWriter output = new BufferedWriter(new OutputStreamWriter(
				s.getOutputStream()));
		String s1 = "GET " + path + " HTTP/1.1\r\n";
		String s2 = "Host:" + ip + "\r\n";
		output.write(s1
				+ s2
				+ "Content-Type: application/json;charset=utf-8\r\nAccept: application/json\r\nConnection:Keep-Alive\r\nUser-Agent:"
				+ userAgent + "\r\n\r\n");
		output.flush();
		return output;
	}

	private OutputStream writeSocket2(Socket s, String ip, String path)
			throws IOException {
		OutputStream output = s.getOutputStream();
		String s1 = "GET " + path + " HTTP/1.1\r\n";
		String s2 = "Host:" + ip + "\r\n";
		String sendMsg = s1
				+ s2
				+ "Content-Type: application/json;charset=utf-8\r\nAccept: application/json\r\nConnection:Keep-Alive\r\nUser-Agent:"
				+ userAgent + "\r\n\r\n";
		output.write(sendMsg.getBytes(CHARSET_NAME));
		output.flush();
		return output;
	}

	// 向服务器发送确认消息
	private void writeAck2(OutputStream output) throws IOException {
		output.write(ACK_MSG.getBytes(CHARSET_NAME));
		output.flush();
	}

	private void connectSocketServer_old() throws ConnectionException, InitHttpException {
		this.stoped = false;

		CPLog.v(TAG, "start socket connect server " + this.url);
		Map<String, String> params = new HashMap<String, String>();
		params.put("username", this.deviceToken);

		try {

			String msg;
			anSocket = SSLSocketFactory.getDefault().createSocket();
			anSocket.setKeepAlive(true);
			anSocket.setReceiveBufferSize(SOCKET_BUFFER_SIZE);
			anSocket.setSendBufferSize(SOCKET_BUFFER_SIZE);
			anSocket.setSoTimeout(SOCKET_TIME_OUT);

			URL oUrl = new URL(url);
			String ip = oUrl.getHost();
			int port = oUrl.getPort();
			String path = oUrl.getPath();

			anSocket.connect(new InetSocketAddress(ip, port),
					CONNECTION_TIME_OUT);

			if (!anSocket.isConnected()) {

				String strResult = "socket connect to server: " + ip
						+ ", port:" + port + " error.";
				CPLog.e(TAG, strResult);
				stoped = false;
				anSocket.close();

				if (onConnectionListener != null) {
					onConnectionListener.onError(new ConnectionException(
							strResult));
				}
			} else {

				verifyHost(anSocket, ip);
				OutputStream output = writeSocket2(anSocket, ip, path);

				InputStream in = anSocket.getInputStream();
				BufferedInputStream bisIn = new BufferedInputStream(in);
				CPLog.d(TAG, String.valueOf(bisIn.available()));

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(bisIn, "utf-8"));
				int n = 0;
				while (!reader.ready()) {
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
					CharBuffer tmpBuffer = CharBuffer
							.allocate(SOCKET_BUFFER_SIZE);
					int len;
					String tmpMsg;
					while ((len = reader.read(buf)) != -1) {

						if (stoped) {
							CPLog.v(TAG, "socket persistent connection stoped");
							break;
						}
						tmpBuffer.clear();

						tmpBuffer.put(buf, 0, len);
						tmpMsg = new String(tmpBuffer.array(), 0, len);

						CPLog.v(TAG, "current receiver msg is : " + tmpMsg);
						if (tmpMsg != null && !HEATBEAT_MSG_SO.equals(tmpMsg)) {
							boolean endMsg = false;
							if (tmpMsg.indexOf(CONNECTION_OK_FLG) >= 0
									&& tmpMsg.indexOf(CONNECT_MSG) > 0) {
								isConnectedOk = true;
								onSuccessful(onConnectionListener,
										ConnectionType.CONNECTION);
								CPLog.v(TAG, "socket persistent connection ok");
								writeAck2(output);
								if (onConnectionListener != null) {
									onConnectionListener.onMessage(CONNECT_MSG);
								}
								continue;
							} else if (!isConnectedOk) {
								if (onConnectionListener != null) {
									onConnectionListener
											.onError(new ConnectionException(
													tmpMsg));
								}
								CPLog.v(TAG,
										"socket persistent connection error");
								break;
							} else {
								endMsg = END_MSG_SO.equals(tmpMsg);
							}

							if (endMsg) {
								endMsg = false;
								msg = new String(buffer.array(),
										endMsg ? 1 : 0, rlen);
								int pos = msg.indexOf(END_MSG);
								msg = msg.substring(pos
										+ END_MSG.length());
							} else {
								buffer.put(buf, 0, len);
								rlen += len;
								buffer.position(rlen);
								msg = null;
							}

							if (msg == null)
								continue;

							if (!StringUtil.isEmpty(tmpMsg) || msg != null) {
								if (HEATBEAT_MSG.equals(tmpMsg) || (msg == null)) {
									if (onConnectionListener != null) {
										onConnectionListener.onMessage("EXTRA_HEART_BEAT");
									}

									continue;
								}
							}

							rlen = 0;
							buffer.clear();

							if ("logout".equals(msg)) {
								break;
							}

							CPLog.v(TAG, "now msg:" + msg);
							CloudPushMessage recvMsg = JsonUtil.fromJson(msg,
									CloudPushMessage.class);
							if (recvMsg != null)
								writeAck2(output);

							if (onConnectionListener != null) {
								onConnectionListener.onMessage(msg);
							}

							CPLog.v(TAG, msg);

						} else {
							CPLog.v(TAG, "socket persistent heartbeat ok");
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
			}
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

}
