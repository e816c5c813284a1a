/*
 * Request callback handler that never treats an error code and message as a request-limit error.
 */
package com.alibaba.android.agua.base;

import com.alibaba.android.agua.export.base.adapter.IRequestCallbackHandler;

public class DefaultRequestCallbackHandler implements IRequestCallbackHandler {
    @Override
    public boolean isRequestLimitError(String errorCode, String errorMessage) {
        return false;
    }
}
