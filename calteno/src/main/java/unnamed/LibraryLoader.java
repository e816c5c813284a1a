package unnamed;

import android.content.Context;

import com.calteno.open.foundation.utils.loader.IRemoteTrace;

import java.io.File;
import java.util.Arrays;

/**
 * Loads a native library that the APK does not carry from the file it was installed to. Nothing
 * here downloads it: with no file in place the load is traced as failed.
 */
public class LibraryLoader {

    public static boolean loadRemote(Context context, String[] abiList, String soName, File target, IRemoteTrace trace) {
        if (!target.isFile()) {
            trace.traceContent(soName + " not installed at " + target + " for " + Arrays.toString(abiList));
            return false;
        }
        try {
            System.load(target.getAbsolutePath());
            return true;
        } catch (Throwable error) {
            trace.traceContent(soName + " load failed: " + error);
            return false;
        }
    }
}
