package com.alibaba.android.agua.base.download.handler;

import java.io.IOException;
import java.io.InputStream;

public interface IInputStreamHandler {
    void handleInputStream(InputStream inputStream) throws IOException;

    int getDataLength();

    Object getData();
}
