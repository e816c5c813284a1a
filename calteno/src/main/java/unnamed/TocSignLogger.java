/*
 * Logging entry that checks TocSignerConfig.devMode before building a "TocSign>>>"-prefixed tag.
 */
package unnamed;

public class TocSignLogger {

    public static void log(String tag, String msg) {
        if (TocSignerConfig.devMode) {
            String prefixedTag = "TocSign>>>" + tag;
        }
    }


}
