/*
 * Loads the system partition's build.prop into one shared Properties object on first use and
 * answers key lookups from it, falling back to the caller's default.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class BuildPropLoader {
    public static BuildPropLoader instance;
    public final Properties properties = new Properties();

    private BuildPropLoader() throws IOException {
        final InputStream is = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        properties.load(is);
        is.close();
    }

    public static BuildPropLoader getInstance() throws IOException {
        if (instance == null) {
            // The instance is only assigned after loading succeeds, so if loading throws, instance
            // stays null and the next call tries again.
            instance = new BuildPropLoader();
        }
        return instance;
    }

    public String getProperty(String name, String defValue) {
        return properties.getProperty(name, defValue);
    }
}
