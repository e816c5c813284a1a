/*
 * Plain holder of view layout settings with static presets. createLarge, createTypedSpaced and
 * createCompactGrid each start from createDefault, createTyped or createCompact and change one or
 * two fields, so a change to a base preset carries into the preset built on it.
 */
package unnamed;

import java.util.Map;

public class ViewConfig {
    public int type;
    public int width, height;
    public int thickness;
    public int offset;
    public int spacing, padding;
    public float textSize;
    public int maxCount;
    public Map<String, Object> extras;
    /**
     * Defaults to true; among the factories, only createTyped sets it again, to the same value.
     */
    public boolean visible = true;

    public static ViewConfig createDefault(Map<String, Object> extras) {
        // Fields not set here keep Java defaults: type, thickness, offset and maxCount stay 0.
        ViewConfig config = new ViewConfig();
        config.width = 200;
        config.height = 200;
        config.spacing = 0;
        config.padding = 52;
        config.textSize = 67;
        config.extras = extras;
        return config;
    }

    public static ViewConfig createTyped(int type, Map<String, Object> extras) {
        // textSize is not set, so typed presets keep 0 for it.
        ViewConfig config = new ViewConfig();
        config.width = 36;
        config.height = 36;
        config.thickness = 8;
        config.spacing = 16;
        config.padding = 16;
        config.type = type;
        config.extras = extras;
        config.visible = true;
        return config;
    }

    public static ViewConfig createCompact() {
        // extras stays null in compact presets, and textSize stays 0.
        ViewConfig config = new ViewConfig();
        config.width = 36;
        config.height = 36;
        config.thickness = 6;
        config.offset = 0;
        config.spacing = 12;
        config.padding = 6;
        return config;
    }

    public static ViewConfig createLarge(Map<String, Object> extras) {
        ViewConfig config = createDefault(extras);
        // The only difference from createDefault is a textSize of 71 instead of 67.
        config.textSize = 71.0f;
        return config;
    }

    public static ViewConfig createTypedSpaced(int type, Map<String, Object> extras) {
        ViewConfig config = createTyped(type, extras);
        config.spacing = 12;
        return config;
    }

    public static ViewConfig createCompactGrid() {
        ViewConfig config = createCompact();
        // Starts from createCompact; offset goes from 0 to 8 and spacing from 12 to 0.
        config.offset = 8;
        config.spacing = 0;
        return config;
    }
}
