// Stand-in for the EFS SDK: told of the reporter's own log lines and exceptions.
package com.efs.sdk.base.listener;

public interface IWPKExceptionListener {
    void onLogInfo(String tag, String log);

    void onLogWarning(String tag, String log);

    void onLogError(String tag, String log);

    void onException(Throwable throwable);
}
