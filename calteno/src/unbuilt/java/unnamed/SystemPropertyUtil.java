/*
 * Reads an Android system property by calling SystemProperties.get through reflection, and returns
 * null when the reflective call yields no value.
 */
package unnamed;

public class SystemPropertyUtil {

    public static String getSystemProperty(String propName) {
        ValueHolder2 result = Reflector.ofClassName("android.os.SystemProperties").getMethod("get", String.class).call(propName);
        if (result.hasValue) {
            return (String) result.value;
        }
        return null;
    }
}
