// Stand-in for the EFS SDK's log protocol: one log to send, its type, body (generateString, or the file at getFilePath
// when getBodyType is 1) and extra info sections.
package com.efs.sdk.base.protocol;

public interface ILogProtocol {
    String getLogType();

    String getFilePath();

    int getBodyType();

    byte getLogProtocol();

    void insertInfo(String section, String key, Object value);

    String generateString();
}
