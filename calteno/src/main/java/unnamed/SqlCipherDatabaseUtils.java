/*
 * Moves values, rows and errors between Java and SQLCipher: bindObject binds a value to a
 * statement parameter according to its runtime type, fillWindow copies cursor rows into a
 * CursorWindow, and the Parcel methods carry exceptions as an integer code plus a message.
 * writeExceptionToParcel and throwExceptionFromParcel share one code table, where 0 means no error
 * and 2 to 9 map to the same exception types in both directions, so changing a code on one side
 * needs the same change on the other.
 */
package unnamed;

import android.content.OperationApplicationException;
import android.database.CursorWindow;
import android.os.Parcel;
import android.util.Log;

import java.io.FileNotFoundException;
import java.text.Collator;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteAbortException;
import net.sqlcipher.database.SQLiteConstraintException;
import net.sqlcipher.database.SQLiteDatabaseCorruptException;
import net.sqlcipher.database.SQLiteDiskIOException;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteFullException;
import net.sqlcipher.database.SQLiteProgram;

public class SqlCipherDatabaseUtils {
    public static final char[] HEX_DIGITS;
    public static final String[] COUNT_ALL_PROJECTION;
    public static Collator collator = null;

    /**
     * Double and Float are tested first so they keep their fraction; any other Number goes through
     * longValue and is truncated, so a BigDecimal 2.7 binds as 2 while a Float 2.7 binds as a
     * double. Booleans bind as 1 or 0, byte arrays as blobs, and anything else as its toString
     * text.
     */
    public static void bindObject(SQLiteProgram sqlite, int index, Object object) {
        if (object == null) {
            sqlite.bindNull(index);
        } else if (!(object instanceof Double) && !(object instanceof Float)) {
            if (object instanceof Number) {
                sqlite.bindLong(index, ((Number)object).longValue());
            } else if (object instanceof Boolean) {
                Boolean b = (Boolean)object;
                if (b) {
                    sqlite.bindLong(index, 1L);
                } else {
                    sqlite.bindLong(index, 0L);
                }
            } else if (object instanceof byte[]) {
                sqlite.bindBlob(index, (byte[])((byte[])object));
            } else {
                sqlite.bindString(index, object.toString());
            }
        } else {
            sqlite.bindDouble(index, ((Number)object).doubleValue());
        }

    }

    /**
     * Does nothing when position is outside 0 to count-1. Otherwise it refills the window with
     * rows from position onward until the cursor ends or the window is full, then puts the cursor
     * back where it was.
     */
    public static void fillWindow(Cursor cursor, int position, CursorWindow window) {
        if (position >= 0 && position < cursor.getCount()) {
            int oldPos = cursor.getPosition();
            int numColumns = cursor.getColumnCount();
            window.clear();
            window.setStartPosition(position);
            window.setNumColumns(numColumns);
            if (cursor.moveToPosition(position)) {
                rows:
                while(true) {
                    if (window.allocRow()) {
                        for(int i = 0; i < numColumns; ++i) {
                            // The type codes follow Cursor's FIELD_TYPE values: 0 null, 1 integer,
                            // 2 float, 3 string and 4 blob; any other code is read as a string.
                            int type = cursor.getType(i);
                            boolean success;
                            switch(type) {
                                case 0:
                                    success = window.putNull(position, i);
                                    break;
                                case 1:
                                    success = window.putLong(cursor.getLong(i), position, i);
                                    break;
                                case 2:
                                    success = window.putDouble(cursor.getDouble(i), position, i);
                                    break;
                                case 3:
                                default:
                                    String value = cursor.getString(i);
                                    if (value != null) {
                                        success = window.putString(value, position, i);
                                    } else {
                                        success = window.putNull(position, i);
                                    }
                                    break;
                                case 4:
                                    byte[] value_ = cursor.getBlob(i);
                                    if (value_ != null) {
                                        success = window.putBlob(value_, position, i);
                                    } else {
                                        success = window.putNull(position, i);
                                    }
                            }

                            // A failed put means the row did not fit, so the partly written row is
                            // freed and copying stops, leaving only complete rows in the window.
                            if (!success) {
                                window.freeLastRow();
                                break rows;
                            }
                        }

                        // Rows are addressed by absolute cursor position, so this counter has to
                        // keep pace with the cursor; starting at 5, the second copied row is
                        // written as row 6.
                        ++position;
                        if (cursor.moveToNext()) {
                            continue;
                        }
                    }

                    // Reached when allocRow fails or the cursor has no further row.
                    break;
                }
            }
            cursor.moveToPosition(oldPos);
        }

    }

    static {
        HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        COUNT_ALL_PROJECTION = new String[]{"count(*)"};
    }

    public static final void readException(Parcel p) {
        int code = p.readInt();
        // A leading 0 means no exception was written; any other code is followed by the message
        // string.
        if (code != 0) {
            String msg = p.readString();
            throwExceptionFromParcel(p, msg, code);
        }

    }

    public static final void throwExceptionFromParcel(Parcel p, String msg, int code) {
        switch(code) {
            case 2:
                throw new IllegalArgumentException(msg);
            case 3:
                throw new UnsupportedOperationException(msg);
            case 4:
                throw new SQLiteAbortException(msg);
            case 5:
                throw new SQLiteConstraintException(msg);
            case 6:
                throw new SQLiteDatabaseCorruptException(msg);
            case 7:
                throw new SQLiteFullException(msg);
            case 8:
                throw new SQLiteDiskIOException(msg);
            case 9:
                throw new SQLiteException(msg);
            // Codes outside 2 to 9, including 1 and 10 from writeExceptionToParcel, are passed to
            // Parcel's readException together with the message.
            default:
                p.readException(code, msg);
        }
    }

    public static final void writeExceptionToParcel(Parcel p, Exception e) {
        int code = 0;
        boolean logException = true;
        // The first matching type decides the code, so any of the specific types that is also a
        // SQLiteException gets its own code 4 to 8 rather than 9. FileNotFoundException gets code
        // 1 and is the only coded type left unlogged.
        if (e instanceof FileNotFoundException) {
            code = 1;
            logException = false;
        } else if (e instanceof IllegalArgumentException) {
            code = 2;
        } else if (e instanceof UnsupportedOperationException) {
            code = 3;
        } else if (e instanceof SQLiteAbortException) {
            code = 4;
        } else if (e instanceof SQLiteConstraintException) {
            code = 5;
        } else if (e instanceof SQLiteDatabaseCorruptException) {
            code = 6;
        } else if (e instanceof SQLiteFullException) {
            code = 7;
        } else if (e instanceof SQLiteDiskIOException) {
            code = 8;
        } else if (e instanceof SQLiteException) {
            code = 9;
        } else if (e instanceof OperationApplicationException) {
            code = 10;
        } else {
            // Types without a code are written in Parcel's own exception format, and the method
            // returns before the code and message below are written.
            p.writeException(e);
            Log.e("DatabaseUtils", "Writing exception to parcel", e);
            return;
        }

        // The code goes first and the message second, the order in which readException reads them
        // back.
        p.writeInt(code);
        p.writeString(e.getMessage());
        if (logException) {
            Log.e("DatabaseUtils", "Writing exception to parcel", e);
        }

    }
}
