package com.calteno.open.base.service;

public interface ITimeService extends BaseService {
    long currentServerTimeMillis();
}
