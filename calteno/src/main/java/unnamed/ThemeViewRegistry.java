package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/** The themed attributes of single views, grouped by the hash of their context. */
public final class ThemeViewRegistry {

    public static final ThemeViewRegistry instance = new ThemeViewRegistry();

    private final HashMap<Integer, ArrayList<ThemeViewAttribute>> viewAttributes = new HashMap<>();

    private ThemeViewRegistry() {
    }

    public HashMap<Integer, ArrayList<ThemeViewAttribute>> getViewAttributes() {
        return viewAttributes;
    }
}
