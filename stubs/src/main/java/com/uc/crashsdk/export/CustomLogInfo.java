// Stand-in for the UC crash SDK: one custom log (its type, text and whether to send it at once).
package com.uc.crashsdk.export;

public class CustomLogInfo {
    public final String logType;
    public final String content;
    public final boolean uploadNow;

    public CustomLogInfo(String logType, String content, boolean uploadNow) {
        this.logType = logType;
        this.content = content;
        this.uploadNow = uploadNow;
    }
}
