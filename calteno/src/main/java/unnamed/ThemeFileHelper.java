package unnamed;

import java.io.File;

/** File checks of the theme loaders. */
public final class ThemeFileHelper {

    public static final ThemeFileHelper INSTANCE = new ThemeFileHelper();

    private ThemeFileHelper() {
    }

    /** True for an existing regular file. */
    public boolean exist(String path) {
        return path != null && new File(path).isFile();
    }
}
