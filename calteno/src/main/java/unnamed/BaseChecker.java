package unnamed;

import android.text.TextUtils;

import com.calteno.open.launcher.safety.simulator.checker.ISimulatorChecker;

/**
 * Base of the simulator checkers: holds the checker's name and reads system properties, an unset property being null.
 */
public abstract class BaseChecker implements ISimulatorChecker {
    private final String checkerName;

    public BaseChecker(String checkerName) {
        this.checkerName = checkerName;
    }

    @Override
    public String getCheckerName() {
        return checkerName;
    }

    public String getSystemProperty(String key) throws Exception {
        String value = SystemPropertyReader.getInstance().getSystemProperty(key);
        return TextUtils.isEmpty(value) ? null : value;
    }
}
