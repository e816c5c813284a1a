package com.calteno.open.seer.port.config;

/**
 * The upload class of a log; level is what the log table stores and what JS and Flutter callers pass as log_category.
 */
public enum LogCategory {
    RealTime(1),
    Normal(2),
    Assemble(3),
    AssemblingLog(4),
    AssembleOfflineLog(5);

    public final int level;

    LogCategory(int level) {
        this.level = level;
    }

    /**
     * An unknown level gives Normal.
     */
    public static LogCategory getCategory(int level) {
        for (LogCategory category : values()) {
            if (category.level == level) {
                return category;
            }
        }
        return Normal;
    }
}
