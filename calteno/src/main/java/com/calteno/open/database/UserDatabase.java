/*
 * Room database holding the per-user article favorite, article like and like comment tables, kept
 * as one static instance. init requires a logged-in account and drops the current instance if the
 * user has changed. It then builds a new instance, optionally encrypted with a SQLCipher
 * SupportFactory keyed by the passphrase service, and records which user it belongs to. close
 * clears the static reference, so getInstance returns null afterwards.
 */
package com.calteno.open.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.calteno.open.database.dao.ArticleFavoriteDao;
import com.calteno.open.database.dao.ArticleLikeDao;
import com.calteno.open.database.dao.LikeCommentDao;
import com.calteno.open.database.table.ArticleFavoriteTable;
import com.calteno.open.database.table.ArticleLikeTable;
import com.calteno.open.database.table.LikeCommentTable;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;

import net.sqlcipher.database.SupportFactory;

import unnamed.Logger;
import unnamed.ServiceLocator;

/**
 * Schema version 1; the three entity classes listed here define the tables this database owns.
 */
@Database(entities = {ArticleFavoriteTable.class, ArticleLikeTable.class, LikeCommentTable.class}, version = 1, exportSchema = false)
public abstract class UserDatabase extends RoomDatabase {

    private static final String TAG = "UserDatabase";

    private static UserDatabase sInstance;

    // User id the current instance was opened for, taken from getUserId. The file name instead
    // comes from the account id through DatabaseUtils.getUserDbName.
    private static long mCurrentId;

    // Closes the open database when no account service exists or the user has changed.
    private static void closeIfNecessary() {
        if (sInstance == null) {
            return;
        }
        boolean needClose = false;
        // The do-while(false) lets break skip the id comparison when there is no account service,
        // which on its own forces a close.
        do {
            IAccountService service = ServiceManager.instance.getService(IAccountService.class);
            if (service == null) {
                needClose = true;
                break;
            }
            needClose = mCurrentId != service.getUserId();
        } while (false);

        if (needClose) {
            try {
                // close is overridden to null sInstance as well; the finally block still clears it
                // when close throws, and the exception is dropped.
                sInstance.close();
            } catch (Exception e) {

            } finally {
                sInstance = null;
            }
        }
    }

    @Nullable
    public static UserDatabase getInstance() {
        return sInstance;
    }

    public abstract ArticleFavoriteDao getArticleFavoriteDao();

    public abstract ArticleLikeDao getArticleLikeDao();

    public abstract LikeCommentDao getLikeCommentDao();

    private static boolean init(@NonNull Context context) {
        return init(context, false);
    }

    @Override
    public void close() {
        super.close();
        sInstance = null;
    }

    public static boolean init(@NonNull Context context, boolean encrypt) {
        IAccountService service = ServiceManager.instance.getService(IAccountService.class);
        if (service == null || !service.isLogined()) {
            Logger.error(TAG, "User is not logged in");
            throw new IllegalStateException("User is not logged in");
        }
        closeIfNecessary();
        RoomDatabase.Builder builder = Room.databaseBuilder(
                context, UserDatabase.class, DatabaseUtils.getUserDbName());
        // If encryption is requested but no passphrase service is registered, the builder keeps
        // its default helper and the database opens unencrypted.
        if (encrypt) {
            IDatabaseEncryptionPassphrase passphraseInterface = ServiceLocator
                    .getService(IDatabaseEncryptionPassphrase.class);
            if (passphraseInterface != null) {
                SupportFactory supportFactory = new SupportFactory(
                        DatabaseUtils.toBytes(passphraseInterface.getPassphrase()));
                builder.openHelperFactory(supportFactory);
            }
        }
        try {
            // The new instance is built before the old one is closed. If build throws, sInstance
            // stays as closeIfNecessary left it and init returns false.
            UserDatabase database = (UserDatabase) builder.build();
            if (sInstance != null) {
                sInstance.close();
            }
            sInstance = database;
            // Recording the id here is what lets closeIfNecessary detect a user switch on the next
            // init.
            mCurrentId = service.getUserId();
            return true;
        } catch (Exception e) {

        }
        return false;
    }
}
