/*
 * Room database holding news list items, read status entities and channel records, at schema
 * version 2. Callers get an instance through getDb, which turns the given name into a per-user
 * file name by appending the MD5 of the current uid. It then returns the pooled instance for that
 * name or builds one with the 1-to-2 migration. Nothing in this class removes an instance from the
 * pool.
 */
package com.calteno.open.feedsimpl.channel.model.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppContextHolder3;
import unnamed.ChannelListDao;
import unnamed.ChannelRecord;
import unnamed.FeedsModelEntryImpl;
import unnamed.Md5Util;
import unnamed.NewsListItem;
import unnamed.NewsListRoomDao;
import unnamed.ReadStatusDao;
import unnamed.ReadStatusEntity2;

@Database(entities = {NewsListItem.class, ReadStatusEntity2.class, ChannelRecord.class}, exportSchema = false, version = 2)
public abstract class FeedsDb extends RoomDatabase {
    private static transient /* synthetic */ IpChange $ipChange;
    // Keyed by the user-specific name from getUserDbName, not by the name the caller passes.
    private static final Map<String, FeedsDb> dbPool = new ConcurrentHashMap<>();
    // Adds refresh_vc; the NOT NULL DEFAULT 0 gives every existing channel row the value 0.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        private static transient /* synthetic */ IpChange $ipChange;

        @Override // androidx.room.migration.Migration
        public void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "38149")) {
                ipChange.ipc$dispatch("38149", new Object[]{this, supportSQLiteDatabase});
                return;
            }
            supportSQLiteDatabase.execSQL("ALTER TABLE `channel_list` ADD COLUMN `refresh_vc` INTEGER NOT NULL DEFAULT 0");
        }
    };
    private String mDbName;

    public abstract ChannelListDao getChannelListDao();

    public abstract NewsListRoomDao getNewsDao();

    public abstract ReadStatusDao getReadStatusDao();

    // Returns null instead of throwing when the Room builder fails; the name is recorded only on
    // success.
    private static FeedsDb createDb(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38175")) {
            return (FeedsDb) ipChange.ipc$dispatch("38175", new Object[]{str});
        }
        RoomDatabase.Builder<FeedsDb> builder = Room.databaseBuilder(AppContextHolder3.getContext(), FeedsDb.class, str).addMigrations(MIGRATION_1_2);
        try {
            FeedsDb feedsDb = builder.build();
            feedsDb.setDbName(str);
            return feedsDb;
        } catch (Exception unused) {
            return null;
        }
    }

    // Synchronized so two threads asking for the same name cannot both build a database. A failed
    // build is not cached, so the next call tries again. For example, getDb("feeds") for uid u
    // uses the key feeds_ followed by the MD5 of u.
    public static synchronized FeedsDb getDb(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38183")) {
            return (FeedsDb) ipChange.ipc$dispatch("38183", new Object[]{str});
        }
        String userDbName = getUserDbName(str);
        Map<String, FeedsDb> map = dbPool;
        FeedsDb feedsDb = map.get(userDbName);
        if (feedsDb == null) {
            feedsDb = createDb(userDbName);
            if (feedsDb != null) {
                map.put(userDbName, feedsDb);
            }
        }
        return feedsDb;
    }

    // The uid is read on each call, so after it changes, the same argument maps to a different
    // file and a different pool entry.
    private static String getUserDbName(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38188")) {
            return (String) ipChange.ipc$dispatch("38188", new Object[]{str});
        }
        return str + "_" + Md5Util.md5String(FeedsModelEntryImpl.peekInstance().getNetworkConfig().getModelCallback().getUid());
    }

    private void setDbName(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38193")) {
            ipChange.ipc$dispatch("38193", new Object[]{this, str});
            return;
        }
        this.mDbName = str;
    }
}
