package unnamed;

import android.content.Context;

import java.io.File;

/** Where the skin files are kept: the folder "themes" of the app's files, made on first use. */
public final class ThemeFileStore {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public File getThemeDir(Context context) {
            File dir = new File(context.getFilesDir(), "themes");
            dir.mkdirs();
            return dir;
        }
    }
}
