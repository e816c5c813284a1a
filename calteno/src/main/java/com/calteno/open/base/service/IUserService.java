package com.calteno.open.base.service;

public interface IUserService extends BaseService {
    String getUserIdentity();

    String getDeviceId();
}
