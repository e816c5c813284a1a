package unnamed;

import com.youku.multiscreen.Client;

import java.util.Properties;

/**
 * Stand-in for the statistics service's device properties: the device's address and where it was
 * found.
 */
public class UtPropReporter {
    private static final UtPropReporter instance = new UtPropReporter();

    public static UtPropReporter getInstance() {
        return instance;
    }

    public void addDevInfo(Client dev, Properties utProp) {
        PropertiesUtils.putPairs(utProp, "dev_ip", dev.getIp(), "dev_from", dev.getDevFrom());
    }
}
