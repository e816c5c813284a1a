/*
 * Room database that stores upload task records in the upload_info table and gives the whole
 * process one shared instance. getInstance returns the instance held by InstanceHolder, which is
 * built on first access from the application context with four migrations registered. Those
 * migrations upgrade an existing file step by step from schema version 1, 2, 3 or 4 to version 5.
 * Each migration only adds columns, and together they must produce the table that UploadDB_Impl
 * creates and validates.
 */
package com.calteno.oss.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.AppContextHolder;
import unnamed.UploadInfoDao;
import unnamed.UploadInfo2;

/**
 * 存储上传任务的信息，包括上传进度、上传状态、回调地址和回调的请求体等。
 */
@Database(
        entities = {UploadInfo2.class},
        version = 5,
        exportSchema = false
)
public abstract class UploadDB extends RoomDatabase {
    // Hook checked first in each method below: when AndroidInstantRuntime.support accepts it for
    // the method's key, the call goes to ipc$dispatch and the normal body is skipped.
    private static transient IpChange $ipChange;

    @NonNull
    public abstract UploadInfoDao getUploadDao();

    // The first call triggers InstanceHolder's class initialization, which the JVM runs only once
    // even when several threads call at the same time.
    public static UploadDB getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1746")) {
            return (UploadDB) change.ipc$dispatch("1746", new Object[0]);
        }
        return InstanceHolder.instance;
    }

    private static final String DB_NAME = "UploadInfo.db";

    // Holder class, so the database is built on first use rather than when UploadDB is loaded;
    // AppContextHolder must already return the application context by then.
    public static class InstanceHolder {
        /**
         * Room looks for a chain of migrations from the file's stored version up to 5; no
         * destructive fallback is set, so a version with no path fails on open instead of losing
         * data.
         */
        public static final UploadDB instance =
                Room.databaseBuilder(AppContextHolder.getContext(), UploadDB.class, DB_NAME)
                        .addMigrations(MIGRATION_1_2)
                        .addMigrations(MIGRATION_2_3)
                        .addMigrations(MIGRATION_3_4)
                        .addMigrations(MIGRATION_4_5)
                        .build();

        private InstanceHolder() {}
    }

    // Version 1 to 2. SQLite only lets ADD COLUMN add a NOT NULL column that has a non-null
    // DEFAULT, so rows already present read business_upload_state as 0.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        private static transient IpChange $ipChange;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1295")) {
                change.ipc$dispatch("1295", new Object[]{this, database});
                return;
            }
            //file_url, business_type_name, business_return_body, business_upload_state
            database.execSQL("ALTER TABLE upload_info " +
                    " ADD COLUMN file_url TEXT");
            database.execSQL("ALTER TABLE upload_info " +
                    " ADD COLUMN business_type_name TEXT");
            database.execSQL("ALTER TABLE upload_info " +
                    " ADD COLUMN business_return_body TEXT");
            database.execSQL("ALTER TABLE upload_info " +
                    " ADD COLUMN business_upload_state INTEGER NOT NULL DEFAULT 0");
        }
    };

    // Version 2 to 3; rows already in the table receive the literal '2002' as biz_id.
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        private static transient IpChange $ipChange;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1353")) {
                change.ipc$dispatch("1353", new Object[]{this, database});
                return;
            }
            database.execSQL("ALTER TABLE upload_info " +
                    " ADD COLUMN biz_id TEXT DEFAULT '2002'");
        }
    };

    // Version 3 to 4; an upgraded row ends up with upload_path null, transcode_status 0 and
    // bit_rate 4.
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        private static transient IpChange $ipChange;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1447")) {
                change.ipc$dispatch("1447", new Object[]{this, database});
                return;
            }
            database.execSQL("ALTER TABLE upload_info " +
                    " ADD COLUMN upload_path TEXT");
            database.execSQL("ALTER TABLE upload_info " +
                    " ADD COLUMN transcode_status INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE upload_info " +
                    " ADD COLUMN bit_rate INTEGER NOT NULL DEFAULT 4");
        }
    };

    // Version 4 to 5. Combined with the earlier steps, these statements must yield exactly the 31
    // columns that validateMigration in UploadDB_Impl expects, or opening an upgraded file throws.
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        private static transient IpChange $ipChange;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1612")) {
                change.ipc$dispatch("1612", new Object[]{this, database});
                return;
            }
            database.execSQL("ALTER TABLE upload_info" +
                    " ADD COLUMN uid TEXT");
            database.execSQL("ALTER TABLE upload_info" +
                    " ADD COLUMN user_name TEXT");
            database.execSQL("ALTER TABLE upload_info" +
                    " ADD COLUMN user_org_id TEXT");
            database.execSQL("ALTER TABLE upload_info " +
                    " ADD COLUMN cost_time INTEGER NOT NULL DEFAULT 0");
        }
    };

}
