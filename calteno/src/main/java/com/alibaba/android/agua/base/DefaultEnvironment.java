/*
 * Environment getter whose four queries each forward to the matching EnvironmentUtil method,
 * passing this instance along. It keeps no state, so every answer comes from that utility.
 */
package com.alibaba.android.agua.base;

import com.alibaba.android.agua.export.base.adapter.IEnvironmentGetter;

import unnamed.EnvironmentUtil;

public class DefaultEnvironment implements IEnvironmentGetter {

    @Override
    public long getCurrentTimeStamp() {
        return EnvironmentUtil.getCurrentTimeStamp(this);
    }

    @Override
    public String getOsVersion() {
        return EnvironmentUtil.getOsVersion(this);
    }

    @Override
    public String getSystem() {
        return EnvironmentUtil.getSystem(this);
    }

    @Override
    public String getVersion() {
        return EnvironmentUtil.getVersion(this);
    }
}
