/*
 * Abstract base for log protocols that keeps the log type given at construction and returns it
 * from getLogType; the source defaults to "none" and the level to 1.
 */
package unnamed;

import com.efs.sdk.base.protocol.ILogProtocol;

public abstract class BaseLogProtocol implements ILogProtocol {

    public String logType;

    public String logSource = "none";
    public byte logLevel = 1;

    public BaseLogProtocol(String logType) {
        this.logType = logType;
    }

    @Override
    public String getLogType() {
        return logType;
    }

}
