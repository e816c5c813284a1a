/*
 * Answers per log file: a file whose name does not parse as a LogFile is deleted and answered with
 * true. Otherwise the answer is false while EnvironmentFlags.isSecondFlagEnabled() holds.
 */
package unnamed;

import java.io.File;

public final class LogFileFilter implements com.efs.sdk.base.core.c.f {

    @Override // com.efs.sdk.base.core.c.f
    public final boolean a(File file) {
        LogFile h = LogFileParser.parse(file.getName());
        if (h == null) {
            SdkRuntime.SingletonHolder.getInstance();
            SdkRuntime.deleteFile(file);
            return true;
        } else if (EnvironmentFlags.isSecondFlagEnabled()) {
            return false;
        } else {
            LogStrategy logStrategy = h.strategy;
            // A log type of wa always yields false; any other type yields the negation of the
            // check on its type and file length.
            return !"wa".equals(logStrategy.logType) && !com.efs.sdk.base.core.e.b_2.b().f(logStrategy.logType, file.length());
        }
    }
}
