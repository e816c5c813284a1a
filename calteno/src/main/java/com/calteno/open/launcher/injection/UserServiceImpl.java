/*
 * Answers user identity and device id for ARouter clients under /common/user. The identity comes
 * from the IAccountService that ServiceManager returns on each call, while the device id and the
 * init work are passed to helpers.
 */
package com.calteno.open.launcher.injection;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.base.service.IUserService;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;

import unnamed.DeviceIdHelper;
import unnamed.ServiceInitializer;

@Route(path = Constant$STCommonService.SERVICE_USER)
public class UserServiceImpl implements IUserService {
    private static transient IpChange $ipChange;

    @Override
    public String getUserIdentity() {
        if (AndroidInstantRuntime.support($ipChange, "14081")) {
            return (String) $ipChange.ipc$dispatch("14081", new Object[]{this});
        }

        IAccountService mAccountService = ServiceManager.instance.getService(IAccountService.class);
        // A missing service and an account id of 0 both mean no identity and return an empty
        // string; for example, id 12345 returns "12345".
        if (mAccountService != null && mAccountService.getAccountId() != 0) {
            return String.valueOf(mAccountService.getAccountId());
        }
        return "";
    }

    @Override
    public String getDeviceId() {
        return DeviceIdHelper.resolve(this);
    }

    @Override
    public void init(Context context) {
        ServiceInitializer.initialize(this, context);
    }
}
