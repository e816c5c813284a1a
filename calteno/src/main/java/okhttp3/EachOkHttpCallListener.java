/*
 * Records per-call OkHttp timing and metadata as an EventListener: each callback stores an
 * elapsedRealtime millisecond reading and, where given, data such as the peer IP, proxy, headers,
 * status, protocol, byte counts and the exceptions raised. A listener instance therefore holds the
 * state of one call; a repeated phase overwrites its timestamps and bumps a counter that
 * hasAttemptToRetry reads. callEnd and callFailed close the call and write one summary line
 * through printLog, and generate can afterwards turn the same fields into a CallStat. Phase costs
 * are reported only when both ends were recorded and the end is later than the start.
 */
package okhttp3;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.uninet.adapter.okhttp.CallStat;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.List;

import okhttp3.internal.connection.RealConnection;

import unnamed.Logger;

public class EachOkHttpCallListener extends EventListener {
    private static final String TAG = "HttpCall";

    /**
     * Each timestamp is SystemClock.elapsedRealtime in milliseconds, and 0 means the phase was
     * never reached; a later callback of the same kind overwrites the earlier value, so a repeated
     * phase reports only its last attempt.
     */
    private long mCallStartTs;
    private long mDnsStartTs;
    private long mDnsEndTs;
    private long mConnectStartTs;
    private long mConnectEndTs;
    private long mSecureConnectStartTs;
    private long mSecureConnectEndTs;

    private long mRequestHeaderStartTs;
    private long mRequestHeaderEndTs;
    private long mRequestBodyStartTs;
    private long mRequestBodyEndTs;
    private long mResponseHeaderStartTs;
    private long mResponseHeaderEndTs;
    private long mResponseBodyStartTs;
    private long mResponseBodyEndTs;
    private long mCallEndTs;

    /**
     * Counters of how often each phase began within this call; a value above 1 means that phase
     * ran again, which hasAttemptToRetry reports.
     */
    private int mConnectStartCallTimes;
    private int mRequestHeadersStartCallTimes;
    private int mRequestBodyStartCallTimes;
    private int mResponseBodyStartCallTimes;
    private int mResponseHeaderStartCallTimes;

    public String mMessage;
    public int mCode;

    public long mResponseSize;
    private String mIP;
    private Proxy mProxy;
    private long mRequestBodySize;
    /**
     * Hash code of the acquired connection as text, used to tag log lines; it stays null if no
     * connection was acquired, and then prints as "null".
     */
    private String mConnectionHashCode;
    /**
     * TCP_NODELAY of the raw socket, read by reflection; null when it could not be read, in which
     * case it is left out of both the log and the CallStat.
     */
    private Boolean mThisSocketNoDelay;

    /**
     * Milliseconds between a Long tag on the request and callStart, added to the total printed by
     * printLog.
     */
    private long mTimeToCost;

    @Nullable
    private Throwable mCallException;

    @Nullable
    private Throwable mConnectException;

    @Nullable
    private Protocol mProtocol;

    @Nullable
    public Headers mRequestHeaders;

    @Nullable
    public Headers mResponseHeaders;

    private static final long K = 1024;
    private static final long MEGA = 1024 * 1024;
    private static final long GIGA = 1024 * 1024 * 1024;
    /**
     * RealConnection's private rawSocket field, looked up once; if the lookup fails it stays null,
     * the read in requestHeadersEnd then throws and is swallowed, and mThisSocketNoDelay stays
     * null.
     */
    private static Field rawSocketFieldOfConnection;

    static {
        try {
            rawSocketFieldOfConnection = RealConnection.class.getDeclaredField("rawSocket");
            rawSocketFieldOfConnection.setAccessible(true);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds "SimpleClassName|message" for the log, or an empty string for null.
     */
    private String exceptionLog(Throwable mCallException) {
        if (mCallException == null) {
            return "";
        } else {
            return mCallException.getClass().getSimpleName() + "|" + mCallException.getMessage();
        }
    }

    /**
     * Formats a byte count with two truncated decimals in 1024-based units; the thresholds are
     * strict, so exactly 1024 prints as "1024B". Example: 1536 exceeds K, giving 1536/1024 = 1 and
     * 512*100/1024 = 50, so "1.50K".
     */
    @SuppressLint("DefaultLocale")
    private static String formatSize(long size) {
        if (size > GIGA) {
            return String.format("%d.%02dG", size / GIGA, size % GIGA * 100 / GIGA);

        } else if (size > MEGA) {
            return String.format("%d.%02dM", size / MEGA, size % MEGA * 100 / MEGA);

        } else if (size > K) {
            return String.format("%d.%02dK", size / K, size % K * 100 / K);

        } else {
            return size + "B";
        }
    }

    /**
     * Copies the listener's fields into a new CallStat once the call has finished. Total, DNS and
     * connect costs are filled for any outcome, while TLS, protocol, header and body data are
     * copied only when succeed is true; a cost that is not set keeps CallStat's default.
     * mTimeoutOccurs becomes 1 if either the call or the connect exception is a
     * SocketTimeoutException. Unlike printLog, mTotal leaves out mTimeToCost.
     */
    public static CallStat generate(@NonNull EachOkHttpCallListener l, Call call, boolean succeed) {
        CallStat stat = new CallStat();

        stat.mSuccess = succeed;

        if (l.mCallStartTs > 0 && l.mCallEndTs > l.mCallStartTs) {
            stat.mTotal = l.mCallEndTs - l.mCallStartTs;
        }

        if (l.mDnsStartTs > 0 && l.mDnsEndTs > l.mDnsStartTs) {
            stat.mDnsCost = l.mDnsEndTs - l.mDnsStartTs;
        }

        if (l.mConnectStartTs > 0 && l.mConnectEndTs > l.mConnectStartTs) {
            stat.mConnectCost = l.mConnectEndTs - l.mConnectStartTs;
        }

        if (succeed) {

            if (l.mSecureConnectStartTs > 0 && l.mSecureConnectEndTs > l.mSecureConnectStartTs) {
                stat.mSecureConnectCost = l.mSecureConnectEndTs - l.mSecureConnectStartTs;
            }

            if (l.mProtocol != null) {
                stat.mProtocol = l.mProtocol.toString();
            }

            if (l.mRequestHeaderStartTs > 0 && l.mRequestHeaderEndTs > l.mRequestHeaderStartTs) {
                stat.mRequestHeaderCost = l.mRequestHeaderEndTs - l.mRequestHeaderStartTs;
            }

            if (l.mRequestHeaders != null) {
                stat.mRequestHeaders = l.mRequestHeaders;
            }

            if (l.mRequestBodyStartTs > 0 && l.mRequestBodyEndTs > l.mRequestBodyStartTs) {
                stat.mRequestBodyCost = l.mRequestBodyEndTs - l.mRequestBodyStartTs;
            }

            if (l.mResponseHeaderEndTs > 0 && l.mResponseHeaderEndTs > l.mResponseHeaderStartTs) {
                stat.mResponseHeaderCost = l.mResponseHeaderEndTs - l.mResponseHeaderStartTs;
            }

            if (l.mResponseHeaders != null) {
                stat.mResponseHeaders = l.mResponseHeaders;
            }

            if (l.mResponseBodyStartTs > 0 && l.mResponseBodyEndTs > l.mResponseBodyStartTs) {
                stat.mResponseBodyCost = l.mResponseBodyEndTs - l.mResponseBodyStartTs;
            }
        }

        stat.mIP = l.mIP;
        // Only the proxy type is kept, and an empty string when no connect callback recorded a
        // proxy.
        stat.mProxy = l.mProxy != null ? l.mProxy.type().toString() : "";

        stat.mResponseSize = l.mResponseSize;
        stat.mCode = l.mCode;
        stat.mMessage = l.mMessage;

        stat.mRequestBodySize = l.mRequestBodySize;

        if (l.mThisSocketNoDelay != null) {
            stat.mSocketNoDelay = l.mThisSocketNoDelay ? 1 : 0;
        }

        if (l.mCallException != null) {
            stat.mCallErrorMsg = l.mCallException.getMessage();
            if (l.mCallException instanceof SocketTimeoutException) {
                stat.mTimeoutOccurs = 1;
            }
        }

        if (l.mConnectException != null) {
            stat.mConnectErrorMsg = l.mConnectException.getMessage();
            if (l.mConnectException instanceof SocketTimeoutException) {
                stat.mTimeoutOccurs = 1;
            }
        }

        stat.mCallExceptionClass = getExceptionClassName(l);

        if (call != null && call.request() != null) {
            stat.mUrl = call.request().url().toString();
        }

        return stat;
    }

    /**
     * elapsedRealtime is monotonic, so differences between readings are not affected by wall-clock
     * changes.
     */
    private long getCurrentMillion() {
       return SystemClock.elapsedRealtime();
    }

    /**
     * Prefers the call exception's class name and falls back to the connect exception's when the
     * first yields an empty string.
     */
    private static String getExceptionClassName(@NonNull EachOkHttpCallListener l) {
        String callException = preferRootCauseExceptionClassName(l.mCallException);
        if (TextUtils.isEmpty(callException)) {
            return preferRootCauseExceptionClassName(l.mConnectException);
        } else {
            return callException;
        }
    }

    /**
     * Returns the simple class name of the throwable's direct cause if it has one, otherwise of
     * the throwable itself; only one level of getCause is followed. Null gives an empty string.
     */
    private static String preferRootCauseExceptionClassName(@Nullable Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        Throwable theParentOfRootCause = throwable.getCause();
        if (theParentOfRootCause == null) {
            return throwable.getClass().getSimpleName();
        } else {
            return theParentOfRootCause.getClass().getSimpleName();
        }
    }

    /**
     * Builds one summary line: connection hash, outcome, optional TCP_NODELAY, then the recorded
     * phase durations and finally the URL. Failed calls print only total, DNS and connect figures.
     * For example, a success with call start 1000, end 1300 and task delay 50 reports total 350ms.
     */
    private void printLog(Call call, boolean succeed) {

        StringBuilder builder = new StringBuilder(mConnectionHashCode + ", call ");

        if (succeed) {
            builder.append("succ");

        } else {
            // When both exceptions are the same object, or both are null, the outcome reads
            // "failed"; otherwise the call exception's class and message are shown.
            if (mCallException == mConnectException) {
                builder.append("failed");
            } else {
                builder.append(mCallException != null ? exceptionLog(mCallException) : "unknown");
            }
        }

        if (mThisSocketNoDelay != null) {
            builder.append(",tcpNodelay:").append(mThisSocketNoDelay).append(" ");
        }

        // Computed even when the timestamps are not set, because the log-level choice at the end
        // relies on it.
        long total = mCallEndTs - mCallStartTs + mTimeToCost;

        if (mCallStartTs > 0 && mCallEndTs > mCallStartTs) {
            builder.append(",").append("total ").append(total).append("ms");
            builder.append(", task delay ").append(mTimeToCost).append("ms");
            builder.append(" [");
        }
        if (mDnsStartTs > 0 && mDnsEndTs > mDnsStartTs) {
            builder.append("dns ").append(mDnsEndTs - mDnsStartTs).append("ms");
            builder.append("; ");
        }

        if (mConnectStartTs > 0 && mConnectEndTs > mConnectStartTs) {
            // A failed connect attempt still has both timestamps, so its exception is printed
            // ahead of the duration.
            if (mConnectException != null) {
                builder.append("connect ").append(exceptionLog(mConnectException));
                builder.append(", ");
            }
            builder.append("connect ").append(mConnectEndTs - mConnectStartTs).append("ms");
            builder.append(", ");
        }

        if (succeed) {

            // 安全建连用时
            if (mSecureConnectStartTs > 0 && mSecureConnectEndTs > mSecureConnectStartTs) {
                builder.append(" [secureConnect ").append(mSecureConnectEndTs - mSecureConnectStartTs).append("ms").append(";] ");
            } else {
                builder.append("; ");
            }

            if (mProtocol != null) {
                builder.append(" protocol ").append(mProtocol).append("; ");
            }

            builder.append("requestHeader ").append(mRequestHeaderEndTs - mRequestHeaderStartTs).append("ms");
            builder.append("; ");

            if (mRequestBodySize > 0) {
                builder.append("requestBody size ").append(formatSize(mRequestBodySize)).append("; ");
            }

            if (mResponseHeaderEndTs > 0 && mResponseHeaderStartTs > 0 && mResponseHeaderEndTs > mResponseHeaderStartTs) {
                builder.append("responseHeader(首包) ").append(mResponseHeaderEndTs - mResponseHeaderStartTs).append("ms");
                builder.append("; ");
            }

            // The body section is printed when a size was recorded, even if its timing was not.
            if (mResponseSize > 0 || (mResponseBodyEndTs > 0 && mResponseBodyStartTs > 0 && mResponseBodyEndTs > mResponseBodyStartTs)) {
                builder.append("responseBody ").append(mResponseBodyEndTs - mResponseBodyStartTs).append("ms");
                builder.append(" size ").append(formatSize(mResponseSize)).append("; ");
            }
            builder.append("]");
        }

        if (call != null && call.request() != null) {
            builder.append(call.request().url().toString());
        }
        builder.append("; ");

        // Successful calls under 500 ms in total go to Logger.i; failures and slower calls go to
        // Logger.r.
        if (succeed && total < 500) {
            Logger.i(TAG, builder.toString());
        } else {
            Logger.r(TAG, builder.toString());
        }
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // Stamps the end and logs at once, so the log can show only the phase fields that earlier
        // callbacks have already set.
        mCallEndTs = getCurrentMillion();
        printLog(call, true);
    }

    @Override
    public void callFailed(Call call, IOException e) {
        super.callFailed(call, e);
        mCallEndTs = getCurrentMillion();
        // Kept so that printLog and generate can report the failure and its root cause.
        mCallException = e;
        printLog(call, false);
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);

        mCallStartTs = getCurrentMillion();

        // A Long tag set on the request is subtracted from an elapsedRealtime reading, so the tag
        // must come from the same clock for mTimeToCost to be meaningful.
        Request request = call.request();
        if (request != null) {
            Long beginTs = request.tag(Long.class);
            if (beginTs != null) {
                mTimeToCost = mCallStartTs - beginTs;
            }
        }

        Logger.p(TAG, "callStart:" + call.request().url().toString());
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        mConnectEndTs = getCurrentMillion();
        // The proxy from the latest connect outcome wins; generate stores only its type.
        mProxy = proxy;
    }

    @Override
    public void connectFailed(Call call, //
                              InetSocketAddress inetSocketAddress, Proxy proxy, //
                              @Nullable Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        mConnectEndTs = getCurrentMillion();
        // Only the latest connect failure is kept; printLog compares this reference with
        // mCallException.
        mConnectException = ioe;
        mProxy = proxy;
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);

        mConnectStartTs = getCurrentMillion();
        // Every connect attempt increments this, and more than one counts as a retry.
        mConnectStartCallTimes++;

        // getAddress returns null for an unresolved address; the resulting exception is swallowed
        // and mIP keeps its previous value.
        try {
            mIP = inetSocketAddress.getAddress().getHostAddress();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        mConnectionHashCode = String.valueOf(connection.hashCode());
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        mDnsEndTs = getCurrentMillion();
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        mDnsStartTs = getCurrentMillion();
    }

    /**
     * True when any tracked phase started more than once within this call; DNS and TLS phases are
     * not counted.
     */
    public boolean hasAttemptToRetry() {
        return mConnectStartCallTimes > 1 ||
                mRequestHeadersStartCallTimes > 1 ||
                mRequestBodyStartCallTimes > 1 ||
                mResponseBodyStartCallTimes > 1 ||
                mResponseHeaderStartCallTimes > 1;
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        mRequestBodyEndTs = getCurrentMillion();
        // Byte count reported by OkHttp; printLog shows it only when it is above 0.
        mRequestBodySize = byteCount;

    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        mRequestBodyStartTs = getCurrentMillion();
        mRequestBodyStartCallTimes++;

    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        mRequestHeaderEndTs = getCurrentMillion();
        if (request != null) {
            mRequestHeaders = request.headers();
        }
        // Reads TCP_NODELAY from the connection's raw socket through the reflected field; any
        // failure, such as a missing field or connection, leaves mThisSocketNoDelay unchanged.
        if (call instanceof RealCall) {
            try {
                RealConnection connection = ((RealCall) call).streamAllocation().connection();
                mThisSocketNoDelay = ((Socket) rawSocketFieldOfConnection.get(connection)).getTcpNoDelay();
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        mRequestHeaderStartTs = getCurrentMillion();
        mRequestHeadersStartCallTimes++;
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        mResponseBodyEndTs = getCurrentMillion();
        // Overwritten by each body end, so a repeated body read leaves the latest count.
        mResponseSize = byteCount;
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        mResponseBodyStartTs = getCurrentMillion();
        mResponseBodyStartCallTimes++;
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        // Status, message, headers and protocol come from the response; the end timestamp is taken
        // after they are copied.
        if (response != null) {
            mCode = response.code();
            mMessage = response.message();
            mResponseHeaders = response.headers();
            mProtocol = response.protocol();
        }
        mResponseHeaderEndTs = getCurrentMillion();
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        mResponseHeaderStartTs = getCurrentMillion();
        mResponseHeaderStartCallTimes++;
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        mSecureConnectEndTs = getCurrentMillion();
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        mSecureConnectStartTs = getCurrentMillion();
    }
}
