package unnamed;

import com.uc.crashsdk.export.CustomLogInfo;

/**
 * Builds a custom log for the crash SDK: a type, then header lines (summary, signature, key, utdid), the
 * put entries as "key: value" lines, appended text and the content; the upload flag says to send it at once.
 */
public class CustomLogBuilder {
    private final String logType;
    private final StringBuilder headers = new StringBuilder();
    private final StringBuilder body = new StringBuilder();
    private String content = "";
    private boolean upload;

    public CustomLogBuilder(String logType) {
        this.logType = logType;
    }

    private CustomLogBuilder header(String name, String value) {
        headers.append(name).append(": ").append(value).append('\n');
        return this;
    }

    public CustomLogBuilder summary(String summary) {
        return header("summary", summary);
    }

    public CustomLogBuilder signature(String signature) {
        return header("signature", signature);
    }

    public CustomLogBuilder setKey(String key) {
        return header("key", key);
    }

    public CustomLogBuilder setUtdid(String utdid) {
        return header("utdid", utdid);
    }

    public CustomLogBuilder put(String key, String value) {
        body.append(key).append(": ").append(value).append('\n');
        return this;
    }

    public CustomLogBuilder append(String text) {
        body.append(text).append('\n');
        return this;
    }

    public CustomLogBuilder content(String content) {
        this.content = content == null ? "" : content;
        return this;
    }

    public CustomLogBuilder setContent(String content) {
        return content(content);
    }

    public CustomLogBuilder uploadNow(boolean upload) {
        this.upload = upload;
        return this;
    }

    public CustomLogBuilder setNeedUpload(boolean upload) {
        return uploadNow(upload);
    }

    public CustomLogBuilder setReport(boolean upload) {
        return uploadNow(upload);
    }

    public CustomLogBuilder setForceUpload(boolean upload) {
        return uploadNow(upload);
    }

    public CustomLogInfo build() {
        return new CustomLogInfo(logType, headers.toString() + body + content, upload);
    }
}
