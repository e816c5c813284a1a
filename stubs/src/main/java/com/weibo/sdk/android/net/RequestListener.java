/*
 * Stand-in for the older Weibo SDK's open-API callback (com.weibo.sdk.android, not served by any registry here): the
 * answer of a request as text or bytes, or its failure.
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public interface RequestListener {
    void onComplete(String response);

    void onComplete4binary(ByteArrayOutputStream response);

    void onIOException(IOException e);

    void onError(WeiboException e);
}
