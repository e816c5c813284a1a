/*
 * Provides one process-wide Room database for browse history, video positions, messenger records,
 * pop-layer records and app assets, with optional SQLCipher encryption. init builds the database
 * and stores it in a static field, and getInstance returns that field, so init must succeed before
 * any DAO can be reached through it. Calling close on the instance clears the field, and
 * getInstance then returns null until init runs again. Four chained migrations bring older files
 * up to version 5, and any gap in that chain or any downgrade wipes the tables instead.
 */
package com.calteno.open.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calteno.open.database.dao.AppAssetDao;
import com.calteno.open.database.dao.BrowseHistoryDao;
import com.calteno.open.database.dao.MessengerRecordDao;
import com.calteno.open.database.dao.PopLayerRecordDao;
import com.calteno.open.database.dao.VideoHistoryDao;
import com.calteno.open.database.table.AssetEntity;
import com.calteno.open.database.table.BrowseHistory;
import com.calteno.open.database.table.MessengerRecordTable;
import com.calteno.open.database.table.PopLayerRecordTable;
import com.calteno.open.database.table.VideoPositionRecordTable;

import net.sqlcipher.database.SupportFactory;

import unnamed.ServiceLocator;

/**
 * The version must equal the highest migration target, which is 5; raising it without a matching
 * Migration makes Room take the destructive fallback and drop the stored data.
 */
@Database(
        entities = {
                BrowseHistory.class,
                VideoPositionRecordTable.class,
                MessengerRecordTable.class,
                PopLayerRecordTable.class,
                AssetEntity.class
        },
        exportSchema = false,
        version = 5
)
public abstract class CommonDatabase extends RoomDatabase {
    private static final String TAG = "CommonDatabase";
    // Null before init succeeds, after build throws, and after close.
    @Nullable
    private static CommonDatabase sInstance;

    public static @Nullable
    CommonDatabase getInstance() {
        return sInstance;
    }

    private static boolean init(@NonNull Context context) {
        return init(context, false);
    }

    @Override
    public void close() {
        super.close();
        // Clearing the field after the superclass closes keeps getInstance from returning a closed
        // database.
        sInstance = null;
    }

    // Returns false only when build throws; Room opens the file lazily, so migration or passphrase
    // errors surface on first DAO use rather than here.
    public static boolean init(@NonNull Context context, boolean supportEncrypt) {
        Builder<CommonDatabase> builder = Room.databaseBuilder(context, CommonDatabase.class,
                DatabaseUtils.getCommonDbName());
        // Room picks these by their start and end versions, so a version-2 file runs 2→3, 3→4 and
        // then 4→5; a missing step or a downgrade drops and recreates every table.
        builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                .fallbackToDestructiveMigration()
                .fallbackToDestructiveMigrationOnDowngrade();
        // When the locator returns no passphrase service, the builder keeps its default helper and
        // the file is opened without encryption.
        if (supportEncrypt) {
            IDatabaseEncryptionPassphrase passphrase =
                    ServiceLocator.getService(IDatabaseEncryptionPassphrase.class);
            if (passphrase != null) {
                // SQLCipher's factory encrypts the whole file with these bytes, so every later
                // open must supply the same passphrase.
                builder.openHelperFactory(new SupportFactory(DatabaseUtils.toBytes(
                        passphrase.getPassphrase())));
            }
        }
        try {
            CommonDatabase.sInstance = builder.build();
            return true;
        } catch (Exception e) {

            return false;
        }

    }


    public abstract BrowseHistoryDao getBrowseHistoryDao();

    public abstract VideoHistoryDao getVideoHistoryDao();

    public abstract MessengerRecordDao getMessengerRecordDao();

    public abstract PopLayerRecordDao getPopLayerRecordDao();

    public abstract AppAssetDao getAppAssetDao();

    /**
     * version 1 -> 2
     * 增加 messenger_record_list 表
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // After migrating, Room checks each table against its entity, so this column list and
            // its NOT NULL flags must match MessengerRecordTable or opening throws.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `messenger_record_list` ("
                            + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                            + "`version` INTEGER NOT NULL, "
                            + "`received_ts` INTEGER NOT NULL, "
                            + "`msg_source` INTEGER NOT NULL, "
                            + "`biz_id` TEXT, "
                            + "`biz_type` INTEGER NOT NULL, "
                            + "`biz_payload` TEXT, "
                            + "`random_interval` INTEGER NOT NULL)"
            );
        }
    };

    /**
     * version 2 -> 3
     * 增加 poplayer_record_list 表
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `poplayer_record_list` ("
                            + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                            + "`create_ts` INTEGER NOT NULL, "
                            + "`biz_id` TEXT, "
                            + "`style_type` INTEGER NOT NULL, "
                            + "`biz_type` TEXT, "
                            + "`biz_payload` TEXT, "
                            + "`display_ts` INTEGER NOT NULL, "
                            + "`source` INTEGER NOT NULL)"
            );
        }
    };

    /**
     * version 3 -> 4
     * messenger_record_list 增加字段 user_ids
     */
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing rows get NULL in user_ids, which this nullable TEXT column allows without a
            // default.
            database.execSQL(
                    "ALTER TABLE `messenger_record_list` ADD COLUMN `user_ids` TEXT"
            );
        }
    };

    /**
     * version 4 -> 5
     * 新增 app_asset_list 表
     */
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The composite key lets one id keep several versions per type: rows (1,"a",1) and
            // (1,"a",2) coexist, but a second (1,"a",1) conflicts.
            database.execSQL("CREATE TABLE IF NOT EXISTS `app_asset_list` ("
                    + "`type` INTEGER NOT NULL, "
                    + "`id` TEXT NOT NULL, "
                    + "`url` TEXT, "
                    + "`file_name` TEXT, "
                    + "`local_path` TEXT, "
                    + "`sign` TEXT, "
                    + "`size` INTEGER NOT NULL, "
                    + "`version` INTEGER NOT NULL, "
                    + "`ext_info` TEXT, "
                    + "`last_modified_time` INTEGER NOT NULL, "
                    + "`status` INTEGER NOT NULL, "
                    + "`download_task_id` TEXT, "
                    + "`last_access_time` INTEGER NOT NULL, "
                    + "PRIMARY KEY(`type`, `id`, `version`))");
        }
    };
}
