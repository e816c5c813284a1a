/*
 * Ties the user database's lifetime to account events and exposes its DAOs through ServiceLocator.
 * A single shared instance opens the database through UserDatabase.init, records the outcome in
 * initialized and, on success, registers factories that fetch each DAO from the current
 * UserDatabase instance; close reverses this by closing the database, clearing the flag and
 * removing those registrations. After registerEventReceiver, EventBus routes a login success to
 * openDatabase, and a logout, refresh token expiry, kick or forced offline to close. An optional
 * listener is told after every registration and removal of the DAO services.
 */
package com.calteno.open.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.dao.ArticleFavoriteDao;
import com.calteno.open.database.dao.ArticleLikeDao;
import com.calteno.open.database.dao.LikeCommentDao;
import com.calteno.open.foundation.utils.service.IServiceFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AccountForceOfflineEvent;
import unnamed.AppContextHolder3;
import unnamed.LoginSuccessEvent;
import unnamed.LogoutEvent;
import unnamed.RefreshTokenExpiredEvent;
import unnamed.ServiceLocator;
import unnamed.UserKickedEvent;

public class UserDbManager {
    private static transient IpChange $ipChange;

    /**
     * Notified by registerDaoServices and unregisterDaoServices; being public, it can also be
     * assigned directly instead of through the setter.
     */
    @Nullable
    public ArticleDataBaseStatusChangeListener changeListener;

    /**
     * Private, so the only instance is the one held by InstanceHolder.
     */
    private UserDbManager() {
    }

    @NonNull
    public static UserDbManager getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5181")) {
            return (UserDbManager) change.ipc$dispatch("5181", new Object[0]);
        } else {
            return UserDbManager.InstanceHolder.get();
        }
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, on the first get(),
     * and JVM class initialization runs that creation once even for concurrent callers.
     */
    public static class InstanceHolder {
        public static final UserDbManager INSTANCE = new UserDbManager();

        private InstanceHolder() {
        }

        public static UserDbManager get() {
            return InstanceHolder.INSTANCE;
        }
    }

    /**
     * True between a successful openDatabase and the next close; close uses it to skip work when
     * nothing was opened.
     */
    public boolean initialized = false;

    /**
     * Opens without the fallback option and returns whether the open succeeded, the same value
     * stored in initialized.
     */
    public boolean init(@NonNull Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5258")) {
            return (Boolean) change.ipc$dispatch("5258", new Object[]{this, context});
        } else {
            return openDatabase(context, false);
        }
    }

    /**
     * Each attempt overwrites the flag with its own result, so a failed reopen also marks the
     * manager uninitialized; the factories are registered only on success, and the flag is not
     * checked before opening again.
     */
    public final boolean openDatabase(@NonNull Context context, boolean allowFallback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5270")) {
            return (Boolean) change.ipc$dispatch("5270", new Object[]{this, context, allowFallback});
        } else {
            initialized = UserDatabase.init(context, allowFallback);
            if (initialized) {
                registerDaoServices();
            }
            return initialized;
        }
    }

    public final void registerDaoServices() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5937")) {
            change.ipc$dispatch("5937", new Object[]{this});
        } else {
            // Each factory calls UserDatabase.getInstance() on every createService call instead of
            // capturing it, so it returns the DAO of whatever database is current then, or null
            // when there is none; serviceClass is ignored, and the class the factory is registered
            // under decides which DAO it returns.
            ServiceLocator.registerFactory(ArticleFavoriteDao.class, new IServiceFactory() {
                private static transient IpChange $ipChange;

                @Override
                public <T> T createService(Class<T> serviceClass) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "4869")) {
                        return (T) change.ipc$dispatch("4869", new Object[]{this, serviceClass});
                    } else {
                        UserDatabase db = UserDatabase.getInstance();
                        return db != null ? (T) db.getArticleFavoriteDao() : null;
                    }
                }
            });

            ServiceLocator.registerFactory(ArticleLikeDao.class, new IServiceFactory() {
                private static transient IpChange $ipChange;

                @Override
                public <T> T createService(Class<T> serviceClass) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "4975")) {
                        return (T) change.ipc$dispatch("4975", new Object[]{this, serviceClass});
                    } else {
                        UserDatabase db = UserDatabase.getInstance();
                        return db != null ? (T) db.getArticleLikeDao() : null;
                    }
                }
            });

            ServiceLocator.registerFactory(LikeCommentDao.class, new IServiceFactory() {
                private static transient IpChange $ipChange;

                @Override
                public <T> T createService(Class<T> serviceClass) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "5071")) {
                        return (T) change.ipc$dispatch("5071", new Object[]{this, serviceClass});
                    } else {
                        UserDatabase db = UserDatabase.getInstance();
                        return db != null ? (T) db.getLikeCommentDao() : null;
                    }
                }
            });

            // Fires after all three registrations, so the listener can already look the DAOs up.
            if (changeListener != null) {
                changeListener.onDataBaseChanged();
            }
        }
    }

    public final void unregisterDaoServices() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5965")) {
            change.ipc$dispatch("5965", new Object[]{this});
        } else {
            // Removes the same three keys registered above, then notifies the listener just as
            // registration does.
            ServiceLocator.removeService(ArticleFavoriteDao.class);
            ServiceLocator.removeService(ArticleLikeDao.class);
            ServiceLocator.removeService(LikeCommentDao.class);

            if (changeListener != null) {
                changeListener.onDataBaseChanged();
            }
        }
    }

    public void close() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5110")) {
            change.ipc$dispatch("5110", new Object[]{this});
        } else {
            // Repeated calls are ignored once the flag is false. The database is closed before the
            // services are removed and the flag is cleared in between, so a listener notified by
            // unregisterDaoServices already sees initialized as false.
            if (!initialized) {
                return;
            }
            final UserDatabase database = UserDatabase.getInstance();
            if (database != null) {
                database.close();
            }
            initialized = false;
            unregisterDaoServices();
        }
    }

    public void registerEventReceiver() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5871")) {
            change.ipc$dispatch("5871", new Object[]{this});
        } else {
            // The isRegistered check makes repeated calls harmless; EventBus throws when the same
            // subscriber is registered twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Nullable
    public ArticleLikeDao getArticleLikeDao() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5143")) {
            return (ArticleLikeDao) change.ipc$dispatch("5143", new Object[]{this});
        } else {
            // May return null, as the annotation says; for example, the registered factory yields
            // null when UserDatabase.getInstance() has no database.
            return ServiceLocator.getService(ArticleLikeDao.class);
        }
    }

    public interface ArticleDataBaseStatusChangeListener {
        void onDataBaseChanged();
    }

    public void setArticleLikeDataBaseChangedListener(@Nullable ArticleDataBaseStatusChangeListener databaseChangedListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5953")) {
            change.ipc$dispatch("5953", new Object[]{this, databaseChangedListener});
        } else {
            // Replaces any earlier listener; passing null stops notifications.
            this.changeListener = databaseChangedListener;
        }
    }

    // receiver

    @Subscribe(priority = 999)
    public void onLoginSuccess(LoginSuccessEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5417")) {
            change.ipc$dispatch("5417", new Object[]{this, event});
        } else {
            // Priority 999 delivers this handler before lower-priority subscribers to the same
            // event in the same thread mode, so the database is opened before they react to the
            // login.
            openDatabase(AppContextHolder3.getContext(), false);
        }
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5427")) {
            change.ipc$dispatch("5427", new Object[]{this, event});
        } else {
            // Logout and the three session-ending events below all go through close, which does
            // nothing once the database is already closed.
            close();
        }
    }

    @Subscribe
    public void onRefreshTokenExpired(RefreshTokenExpiredEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5522")) {
            change.ipc$dispatch("5522", new Object[]{this, event});
        } else {
            close();
        }
    }

    @Subscribe
    public void onUserKicked(UserKickedEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5593")) {
            change.ipc$dispatch("5593", new Object[]{this, event});
        } else {
            close();
        }
    }

    @Subscribe
    public void onAccountForceOffline(AccountForceOfflineEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5342")) {
            change.ipc$dispatch("5342", new Object[]{this, event});
        } else {
            close();
        }
    }
}
