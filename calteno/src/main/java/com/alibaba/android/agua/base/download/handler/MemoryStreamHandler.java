/*
 * Reads an input stream fully into a byte array held in memory. getData returns that array and
 * getDataLength the number of bytes read, and handleInputStream sets both.
 */
package com.alibaba.android.agua.base.download.handler;

import com.alibaba.android.agua.export.base.adapter.NetworkRequest;
import com.alibaba.android.agua.util.AssertUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 写内存的stream handler
 *
 */
@Deprecated
public class MemoryStreamHandler implements IInputStreamHandler {

    private NetworkRequest mNetworkRequest;
    private int mDataLength = 0;
    private byte[] mData;

    public MemoryStreamHandler(NetworkRequest request) {
        mNetworkRequest = request;
    }

    @Override
    public int getDataLength() {
        return mDataLength;
    }

    @Override
    public void handleInputStream(InputStream inputStream) throws IOException {

        AssertUtil.mustNotNull(mNetworkRequest);

        // Without a request the stream is left unread and mData keeps its earlier value.
        if (null == mNetworkRequest) {
            return;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] temp = new byte[1024];

        mDataLength = 0;

        while (true) {
            int len = inputStream.read(temp);
            if (len != -1) {
                mDataLength += len;
                outputStream.write(temp, 0, len);
            }
            if (len == -1) {
                break;
            }
        }

        // Assigned only once read reports end of stream. An IOException from read leaves mData
        // unchanged while mDataLength may already count part of the stream.
        mData = outputStream.toByteArray();
    }

    @Override
    public byte[] getData() {
        return mData;
    }
}
