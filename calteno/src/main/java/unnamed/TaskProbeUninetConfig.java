package unnamed;

import java.util.List;

/**
 * The task probe's settings, read from the remote config under task_probe_config: which APIs'
 * answers are probed for task messages (white and black lists, each with its switch) and how a
 * triggered task request is retried.
 */
public class TaskProbeUninetConfig {
    public boolean whitelistEnabled;
    public List<String> whitelist;
    public boolean blacklistEnabled;
    public List<String> blacklist;
    public ProbeConfig probeConfig;

    public boolean isWhitelistEnabled() {
        return whitelistEnabled;
    }

    public List<String> getWhitelist() {
        return whitelist;
    }

    public boolean isBlacklistEnabled() {
        return blacklistEnabled;
    }

    public List<String> getBlacklist() {
        return blacklist;
    }

    public ProbeConfig getProbeConfig() {
        return probeConfig;
    }

    public static class ProbeConfig {
        public boolean enabled;
        public int retryCount;
        public long timeout;

        public boolean isEnabled() {
            return enabled;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public long getTimeout() {
            return timeout;
        }
    }
}
