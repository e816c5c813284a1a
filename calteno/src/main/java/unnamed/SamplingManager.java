package unnamed;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Decides once a process, for each log type, whether its logs are uploaded: the reporter's config gives the type's
 * sample rate in percent under "sample_rate_" + type (100 when absent).
 */
public final class SamplingManager {
    private static final SamplingManager INSTANCE = new SamplingManager();

    public final Map<String, Boolean> decisions = new ConcurrentHashMap<>();
    public Random random = new Random();

    public static SamplingManager getInstance() {
        return INSTANCE;
    }

    public boolean shouldUpload(String logType) {
        Boolean decision = decisions.get(logType);
        if (decision == null) {
            int rate;
            try {
                rate = Integer.parseInt(ConfigManager.getInstance().getString("sample_rate_" + logType, "100").trim());
            } catch (NumberFormatException e) {
                rate = 100;
            }
            decision = rate >= 100 || (rate > 0 && random.nextInt(100) < rate);
            decisions.put(logType, decision);
        }
        return decision;
    }
}
