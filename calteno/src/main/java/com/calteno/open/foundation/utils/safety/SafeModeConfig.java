package com.calteno.open.foundation.utils.safety;

/**
 * Safe-mode settings, kept as JSON by SafeModeManager.saveConfig. A crash counts as a launch crash
 * when it comes within reset_safe_mode_section milliseconds of the start.
 */
public class SafeModeConfig {
    public static final SafeModeConfig DEFAULT = new SafeModeConfig();

    public boolean enable = true;
    public boolean enable_monitor = true;
    public boolean enable_native_record = true;
    public int medium_level_count = 2;
    public int serious_level_count = 3;
    public long reset_safe_mode_section = 10_000L;
}
