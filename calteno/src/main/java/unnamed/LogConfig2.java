/*
 * Carries the tag, level, enabled flag and writers for a logger, with applyDefaults filling in
 * whatever is unset.
 */
package unnamed;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogExDef;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogExDef;

import java.util.LinkedList;
import java.util.List;

public class LogConfig2 {
    public String tag;
    public LogExDef.LogLvl level;
    public boolean enabled;

    public List<LogExDef.ILogWriter> writers;

    public LogConfig2() {
        this.writers = new LinkedList<>();
    }

    /**
     * Only unset values change: a tag rejected by CommonUtils2.isNotEmpty becomes "LogEx", a null
     * level becomes VERBOSE, and an empty writer list gets one AndroidLogWriter, while enabled is
     * left alone.
     */
    public void applyDefaults() {
        if (!CommonUtils2.isNotEmpty(this.tag)) {
            this.tag = "LogEx";
        }

        if (this.level == null) {
            this.level = LogExDef.LogLvl.VERBOSE;
        }

        if (this.writers.isEmpty()) {
            this.writers.add(new AndroidLogWriter());
        }

    }

}
