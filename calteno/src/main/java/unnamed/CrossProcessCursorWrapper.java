/*
 * Exposes a SQLCipher cursor as an Android CrossProcessCursor that has no window of its own, so
 * callers fill a supplied CursorWindow through SqlCipherDatabaseUtils.
 */
package unnamed;

import android.database.CrossProcessCursor;
import android.database.CursorWindow;

import net.sqlcipher.Cursor;

public class CrossProcessCursorWrapper extends WrappedCursor implements CrossProcessCursor {

    public CrossProcessCursorWrapper(Cursor cursor) {
        super(cursor);
    }

    @Override
    public CursorWindow getWindow() {
        return null;
    }

    @Override
    public void fillWindow(int position, CursorWindow window) {
        SqlCipherDatabaseUtils.fillWindow(this, position, window);
    }

    @Override
    public boolean onMove(int oldPosition, int newPosition) {
        // Returning true lets every position change go ahead.
        return true;
    }
}
