/*
 * Exposes one package name as a public static field, which is not final, so any code can reassign
 * it.
 */
package unnamed;

public final class AppConfig2 {
    public static String packageName = "cn.tallafen";
}
