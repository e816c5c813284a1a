package com.calteno.oss.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.UploadInfo2;
import unnamed.UploadInfoDao;

@RunWith(RobolectricTestRunner.class)
public class UploadDBTest {

    @Test
    public void anUploadKeepsItsProgressAndOlderStoresMigrateToVersionFive() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // The store an earlier version left behind: schema version 1, one upload half done.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("UploadInfo.db"), null);
        old.execSQL("CREATE TABLE upload_info (`file_path` TEXT, `request_type` INTEGER NOT NULL, `uuid` TEXT NOT NULL,"
                + " `priority` INTEGER NOT NULL, `progress` REAL NOT NULL, `object_key` TEXT, `bucket_name` TEXT,"
                + " `upload_state` INTEGER NOT NULL, `callback_url` TEXT, `callback_body` TEXT, `upload_type` INTEGER NOT NULL,"
                + " `video_time_length` INTEGER NOT NULL, `thumbnail` TEXT, `title` TEXT, `total_size` REAL NOT NULL,"
                + " `file_MD5` TEXT, `file_name` TEXT, `user_id` TEXT, `create_time` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        old.execSQL("INSERT INTO upload_info (uuid, request_type, priority, progress, upload_state, upload_type,"
                + " video_time_length, total_size, create_time, user_id) VALUES (?, 0, 0, 0.5, 1, 0, 0, 2048, 1, ?)",
                new Object[]{"old-1", "u7"});
        old.setVersion(1);
        old.close();

        // Room refuses queries on the main thread; the program reaches the store from workers.
        offMainThread(() -> {
            UploadInfoDao dao = UploadDB.getInstance().getUploadDao();
            UploadInfo2 migrated = dao.queryByUuid("old-1");
            assertEquals(0.5f, migrated.progress, 0f);
            assertEquals("2002", migrated.bizId);
            assertEquals(4, migrated.bitRate);

            UploadInfo2 upload = new UploadInfo2();
            upload.uuid = "new-1";
            upload.userId = "u7";
            upload.businessTypeName = "manuscript";
            upload.filePath = "/sdcard/clip.mp4";
            upload.progress = 0.25f;
            dao.saveOrUpdate(upload);
            upload.progress = 1f;
            upload.uploadState = 3;
            dao.saveOrUpdate(upload);

            List<UploadInfo2> rows = dao.queryByUserAndBusinessType("u7", "manuscript", "org-1");
            assertEquals(1, rows.size());
            assertEquals(1f, rows.get(0).progress, 0f);
            assertEquals(3, rows.get(0).uploadState);
            dao.deleteByUuid("new-1");
            assertNull(dao.queryByUuid("new-1"));
        });
    }

    private static void offMainThread(Runnable body) {
        Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                body.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }
}
