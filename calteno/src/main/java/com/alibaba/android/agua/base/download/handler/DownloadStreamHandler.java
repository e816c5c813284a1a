/*
 * Copies an input stream into a file named by a DownloadRequest's directory and file name,
 * counting the bytes written. Afterwards getData gives the file's absolute path and getDataLength
 * the byte count, so handleInputStream must run before either getter is useful.
 */
package com.alibaba.android.agua.base.download.handler;

import com.alibaba.android.agua.export.base.adapter.DownloadRequest;
import com.alibaba.android.agua.util.AssertUtil;
import com.alibaba.android.agua.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 写文件的stream handler
 *
 */
@Deprecated
public class DownloadStreamHandler implements IInputStreamHandler {

    private DownloadRequest mDownloadRequest;
    private String mFilePath;
    private int mDataLength = 0;

    public DownloadStreamHandler(DownloadRequest request) {
        mDownloadRequest = request;
    }

    @Override
    public int getDataLength() {
        return mDataLength;
    }

    @Override
    public void handleInputStream(InputStream inputStream) throws IOException {

        AssertUtil.mustNotNull(mDownloadRequest);

        // With no request nothing is written, and mFilePath keeps its earlier value, which is null
        // if no stream was handled.
        if (null == mDownloadRequest) {
            return;
        }

        String path = new File(mDownloadRequest.getDownloadFilePath(), mDownloadRequest.getDownloadFileName()).getAbsolutePath();
        File file = FileUtils.createNewFile(path, false);
        byte[] temp = new byte[1024];

        mDataLength = 0;

        while (true) {
            int len = inputStream.read(temp);
            if (len != -1) {
                mDataLength += len;
                // Each chunk is appended to the file, so reads of 1024, 1024 and 452 bytes give
                // mDataLength 2500. A failed write throws before mFilePath is assigned, so the
                // path of a partial file is not recorded.
                if (!FileUtils.writeBytes(file, temp, 0, len, true)) {
                    throw new IOException("Write File Exception");
                }
            }
            if (len == -1) {
                break;
            }
        }

        mFilePath = file.getAbsolutePath();

    }

    @Override
    public String getData() {
        return mFilePath;
    }
}
