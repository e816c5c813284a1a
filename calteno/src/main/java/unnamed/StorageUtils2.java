/*
 * Reports true only when the external storage state equals MEDIA_MOUNTED; any exception while
 * reading the state is swallowed and yields false.
 */
package unnamed;

import android.os.Environment;

public class StorageUtils2 {
    public static boolean isExternalStorageMounted() {
        boolean isExternalSDCardAvailable = false;
        try {
            String sdState = Environment.getExternalStorageState();
            if (sdState != null && sdState.equals(Environment.MEDIA_MOUNTED)) {
                isExternalSDCardAvailable = true;
            }
        } catch (Exception ignored) {
        }

        return isExternalSDCardAvailable;
    }
}
