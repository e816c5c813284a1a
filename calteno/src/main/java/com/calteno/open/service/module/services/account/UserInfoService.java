/*
 * Routed implementation of IUserService that supplies a device id and a user identity string. init
 * must run first: it looks up IAccountService through ServiceManager and stores it, and until then
 * getUserIdentity returns an empty string.
 */
package com.calteno.open.service.module.services.account;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.ta.utdid2.device.UTDevice;
import com.calteno.open.base.service.IUserService;
import com.calteno.open.service.module.manager.ServiceManager;

import unnamed.AppContextHolder3;

@Route(path = "/service_hub/userInfo")
public class UserInfoService implements IUserService {
    private transient static IpChange $ipChange;

    @Nullable
    private IAccountService mAccountService;

    @Override
    public String getDeviceId() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3762")) {
            return (String) ipChange.ipc$dispatch("3762", new Object[]{this});
        }
        // The device id comes from UTDevice for the application context and does not depend on
        // login state.
        return UTDevice.getUtdid(AppContextHolder3.getContext());
    }

    @Override
    public String getUserIdentity() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3796")) {
            return (String) ipChange.ipc$dispatch("3796", new Object[]{this});
        }
        // Empty when no account service is set or the account id is INVALID_USER_ID (0); otherwise
        // the id as decimal text, so id 12345 gives "12345".
        return mAccountService == null || mAccountService.getAccountId() == IAccountService.INVALID_USER_ID ? "" : String.valueOf(mAccountService.getAccountId());
    }

    @Override
    public void init(Context context) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3939")) {
            ipChange.ipc$dispatch("3939", new Object[]{this, context});
            return;
        }
        mAccountService = ServiceManager.instance.getService(IAccountService.class);
    }
}
