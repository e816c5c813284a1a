/*
 * Adapts a SQLCipher cursor to Android's CursorWrapper so it can be passed as either cursor type,
 * with getType and getWrappedCursor served by the SQLCipher cursor itself.
 */
package unnamed;

import android.database.CursorWrapper;

import net.sqlcipher.Cursor;

public class WrappedCursor extends CursorWrapper implements net.sqlcipher.Cursor {
  public final net.sqlcipher.Cursor cursor;

  public WrappedCursor(net.sqlcipher.Cursor cursor) {
    super(cursor);
    this.cursor = cursor;
  }

  @Override
  public int getType(int i) {
    return cursor.getType(i);
  }

  @Override
  public net.sqlcipher.Cursor getWrappedCursor() {
    return cursor;
  }
}
