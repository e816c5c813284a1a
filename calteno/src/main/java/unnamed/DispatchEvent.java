package unnamed;

import com.efs.sdk.base.protocol.ILogProtocol;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * One log on its way through the dispatch chain: its type and protocol, and its body either as bytes (dataType 0) or
 * as a cached file (dataType 1).
 */
public final class DispatchEvent {
    public LogConfig logConfig;
    public String logType;
    public byte[] logBytes;
    public File file;
    public String encoding = "none";
    public int deVal;
    public int dataType;
    public boolean fromFile;
    public boolean immediate;

    public static DispatchEvent from(ILogProtocol log) {
        DispatchEvent event = new DispatchEvent();
        event.logType = log.getLogType();
        event.logConfig = new LogConfig(log.getLogType(), log.getLogProtocol());
        event.logConfig.mode = log.getBodyType();
        if (log.getBodyType() == 1) {
            event.file = new File(log.getFilePath());
            event.dataType = 1;
        } else {
            String body = log.generateString();
            event.logBytes = body == null ? null : body.getBytes(StandardCharsets.UTF_8);
        }
        return event;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    public void setLogBytes(byte[] logBytes) {
        this.logBytes = logBytes;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDeVal(int deVal) {
        this.deVal = deVal;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setFromFile(boolean fromFile) {
        this.fromFile = fromFile;
    }
}
