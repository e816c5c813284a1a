/*
 * Holds the statistics of one HTTP call as public fields: outcome, total and per-phase costs,
 * sizes, protocol and proxy, status code and message, error details, headers, URL and IP. @Keep
 * keeps the class and its fields through code shrinking.
 */
package com.calteno.open.uninet.adapter.okhttp;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import okhttp3.Headers;

@Keep
public class CallStat {
    public boolean mSuccess;

    public long mTotal;

    public long mDnsCost;

    public long mConnectCost;

    public long mSecureConnectCost;

    public long mRequestHeaderCost;

    public long mRequestBodyCost;

    public long mResponseHeaderCost;

    public long mResponseBodyCost;

    public long mRequestBodySize;

    public long mResponseSize;

    public String mProxy;

    @Nullable
    public String mProtocol;

    public int mCode;

    public String mMessage;

    @Nullable
    public String mCallErrorMsg;

    @Nullable
    public String mCallExceptionClass;

    @Nullable
    public String mConnectErrorMsg;

    public int mRequestFrom;

    public int mTimeoutOccurs;

    @Nullable
    public Headers mRequestHeaders;

    @Nullable
    public Headers mResponseHeaders;

    public String mUrl;

    public String mIP;

    /**
     * Stays -1 unless something assigns it.
     */
    public int mSocketNoDelay = -1;
}
