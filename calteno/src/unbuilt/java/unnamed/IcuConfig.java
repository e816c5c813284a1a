/*
 * Loads a properties resource once, when the class initializes, and answers lookups that prefer a
 * JVM system property over that resource. A missing resource leaves the table empty, and a load
 * failure is swallowed, so lookups then depend on system properties and defaults.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.AccessControlException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.MissingResourceException;
import java.util.Properties;

public class IcuConfig {
    public static final Properties properties = new Properties();

    static {

        try {
            InputStream input = ResourceLoader.getStream("/com/ibm/icu/ICUConfig.properties");

            if (input != null)
            {
                try {
                    properties.load(input);
                } finally {
                    // Runs even if load throws, so the stream is not left open.
                    input.close();
                }
            }
        } catch (MissingResourceException ignored) {

        } catch (IOException ignored) {

        }
    }

    // A system property takes precedence over the bundled configuration file.
    public static String getProperty(final String key, String defaultVal) {
        String val = null;

        // Under a security manager the read runs privileged; if access is still denied, val stays
        // null and the lookup falls through to the file.
        if (System.getSecurityManager() != null) {
            try {
                val = AccessController.doPrivileged(new PrivilegedAction<String>()
                {
                    @Override
                    public String run()
                    {
                        return System.getProperty(key);
                    }
                });
            }
            catch (AccessControlException e) {

            }
        } else {
            val = System.getProperty(key);
        }

        // Only a null lookup falls back; with the key set nowhere, defaultVal is returned.
        if (val == null)
        {
            val = properties.getProperty(key, defaultVal);
        }

        return val;
    }
}
