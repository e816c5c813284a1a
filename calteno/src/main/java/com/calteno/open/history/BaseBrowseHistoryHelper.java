/*
 * Holds one lazily created helper for logged-in browse history and one for logged-out history, and
 * hands them out through the interfaces each one supports. getCommonHelper picks between them by
 * asking the account service, at call time, whether a user is logged in. With no account service
 * it falls back to the logged-out helper. Each helper is created on first request and reused
 * afterwards, and the upload helper is the same logged-in instance.
 */
package com.calteno.open.history;

import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;

public abstract class BaseBrowseHistoryHelper implements ILoggedBrowseHistoryHelper, IUnLoggedBrowseHistoryHelper, ICommonBrowseHistoryHelper, IUploadLocalBrowseHistoryHelper {

    public LoggedBrowseHistoryHelperImpl loggedHelper;
    public UnLoggedBrowseHistoryHelperImpl unLoggedHelper;

    public ICommonBrowseHistoryHelper getCommonHelper() {
        IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
        // Login state is read again on every call, so the chosen helper follows the current
        // account state.
        if (null != accountService && accountService.isLogined()) {
            return getLoggedCommonHelper();
        } else {
            return getUnLoggedCommonHelper();
        }
    }

    public ILoggedBrowseHistoryHelper getLoggedHelper() {
        initLoggedHelper();
        return loggedHelper;
    }

    public ICommonBrowseHistoryHelper getLoggedCommonHelper() {
        initLoggedHelper();
        return loggedHelper;
    }

    public IUnLoggedBrowseHistoryHelper getUnLoggedHelper() {
        initUnLoggedHelper();
        return unLoggedHelper;
    }

    public ICommonBrowseHistoryHelper getUnLoggedCommonHelper() {
        initUnLoggedHelper();
        return unLoggedHelper;
    }

    public IUploadLocalBrowseHistoryHelper getUploadLocalHelper() {
        initLoggedHelper();
        return loggedHelper;
    }

    public final void initLoggedHelper() {
        if (null == loggedHelper) {
            loggedHelper = new LoggedBrowseHistoryHelperImpl();
        }
    }

    public final void initUnLoggedHelper() {
        if (null == unLoggedHelper) {
            unLoggedHelper = new UnLoggedBrowseHistoryHelperImpl();
        }
    }
}
