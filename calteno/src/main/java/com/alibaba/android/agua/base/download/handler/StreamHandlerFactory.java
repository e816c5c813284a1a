/*
 * Picks the stream handler for a request by its callback data type: Memory buffers the response in
 * memory, and File writes it to disk.
 */
package com.alibaba.android.agua.base.download.handler;

import com.alibaba.android.agua.export.base.adapter.DownloadRequest;
import com.alibaba.android.agua.export.base.adapter.NetworkRequest;
import com.alibaba.android.agua.util.AssertUtil;

@Deprecated
public class StreamHandlerFactory {

    public static IInputStreamHandler generateStreamHandler(NetworkRequest request) {

        if (null != request && null != request.getCallbackDataType()) {
            switch (request.getCallbackDataType()) {
                case Memory:
                    return new MemoryStreamHandler(request);
                case File:
                    // Requests of type File must be DownloadRequest instances, or this cast throws
                    // ClassCastException.
                    return new DownloadStreamHandler((DownloadRequest) request);
                default:
                    AssertUtil.fail("Unknown CallabackDataType: " + request.getCallbackDataType());
                    break;
            }
        }

        // Reached for a null request or a null callback data type.
        return null;

    }

}
