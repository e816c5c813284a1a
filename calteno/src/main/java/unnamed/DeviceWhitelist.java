package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chipsets and models listed as not decoding HEVC in hardware, looked up before DeviceCapabilities' lists.
 * The first commit names no entries, so both lists start empty; matching is exact, as in DeviceCapabilities.
 */
public final class DeviceWhitelist {
    public static final DeviceWhitelist INSTANCE = new DeviceWhitelist();
    public static final CopyOnWriteArrayList<String> chipsets = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<String> models = new CopyOnWriteArrayList<>();

    private DeviceWhitelist() {
    }

    public boolean isChipsetListed(String chipset) {
        return chipsets.contains(chipset);
    }

    public boolean isModelListed(String model) {
        return models.contains(model);
    }
}
