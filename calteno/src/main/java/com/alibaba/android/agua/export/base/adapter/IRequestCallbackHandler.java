package com.alibaba.android.agua.export.base.adapter;

public interface IRequestCallbackHandler {
    boolean isRequestLimitError(String errorCode, String errorMessage);
}
