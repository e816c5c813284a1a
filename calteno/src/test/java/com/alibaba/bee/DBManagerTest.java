package com.alibaba.bee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import com.calteno.open.seer.store.repository.db.entry.LogTableEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.InitBeeDbTask;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {
    private final DBManager db = DBManager.getInstance();

    @Before
    public void startBeeDbTask() {
        InitBeeDbTask task = new InitBeeDbTask();
        task.setApplication(RuntimeEnvironment.getApplication());
        task.execute();
        // The bee layer keeps its open databases for the process: the log rows another class's seer wrote
        // (SeerTrackTest) stay in seer_db, so the test starts from no log table, as a fresh process does.
        db.execRaw("seer_db", "DROP TABLE IF EXISTS tb_seer_log");
    }

    @Test
    public void aTableIsCreatedForItsEntryClassAndItsRowsAreWrittenAndReadBack() {
        assertTrue(db.isCryptEnabled());
        final LogTableEntry entry = new LogTableEntry();
        entry.eventId = "click";
        entry.log = "hello";
        entry.time = 42L;
        entry.staticParamsHash = 7;

        assertTrue(db.execInTransaction("seer_db", () -> {
            SQLiteStatement statement = db.compileStatement("seer_db", LogTableEntry.class,
                    DatabaseUtils.getInsertStatement(LogTableEntry.class, "tb_seer_log"));
            entry.bindArgs(statement);
            statement.execute();
            statement.close();
        }, null));

        Cursor cursor = db.queryRaw("seer_db", LogTableEntry.class, "select * from tb_seer_log", null);
        assertTrue(cursor.moveToFirst());
        LogTableEntry read = new LogTableEntry();
        read.fillWithCursor(cursor);
        cursor.close();
        assertEquals(1L, read._id);
        assertEquals("click", read.eventId);
        assertEquals("hello", read.log);
        assertEquals(42L, read.time);
        assertEquals(7, read.staticParamsHash);
        assertEquals(1, db.delete("seer_db", LogTableEntry.class, "tb_seer_log", "_id in (1)", null));
    }

    @Test
    public void anExistingTableGetsTheColumnsItsEntryClassAddedAndTheListenersHearOfIt() {
        final List<String> altered = new ArrayList<>();
        db.registerTableListener(new DBTableListener() {
            @Override
            public void onCreate(String dbName, String tableName) {
            }

            @Override
            public void onAlter(String dbName, String tableName) {
                altered.add(dbName + "/" + tableName);
            }

            @Override
            public void onDrop(String dbName, String tableName) {
            }
        });
        db.execRaw("old_seer_db", "CREATE TABLE tb_seer_log (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT)");
        ContentValues values = new ContentValues();
        values.put("date", "2026-12-15");
        values.put("log", "after the upgrade");

        assertEquals(1L, db.insert("old_seer_db", LogTableEntry.class, "tb_seer_log", values));

        Cursor cursor = db.query("old_seer_db", LogTableEntry.class, "tb_seer_log", new String[]{"log"}, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("after the upgrade", cursor.getString(0));
        cursor.close();
        assertEquals("[old_seer_db/tb_seer_log]", altered.toString());
    }
}
