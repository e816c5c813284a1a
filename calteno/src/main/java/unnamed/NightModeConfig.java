package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Night mode's switches: whether the feature is offered, and the activities (full class names)
 * that never get the night mask. No remote setting changes them here, so night mode is offered
 * on every page.
 */
public class NightModeConfig {

    private static final NightModeConfig INSTANCE = new NightModeConfig();

    public boolean enable = true;
    public final List<String> blackList = new ArrayList<>();

    public static NightModeConfig getInstance() {
        return INSTANCE;
    }
}
