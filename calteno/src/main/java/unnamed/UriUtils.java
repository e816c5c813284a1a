/*
 * Reads the path stored in the media DATA column for a content Uri, giving an empty string when
 * there is no cursor or any step throws.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtils {

    public static String getFilePath(Uri uri) {
        Cursor cursor = null;

        try {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            cursor = AppContextHolder.getContext().getContentResolver().query(uri, filePathColumn, null, null, null);

            if (null == cursor) {
                return "";
            }

            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // With no rows getString throws, and the catch then returns an empty string.
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } catch (Exception ex) {
            return "";
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }
}
