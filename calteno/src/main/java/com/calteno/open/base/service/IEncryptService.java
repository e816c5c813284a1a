package com.calteno.open.base.service;

/** The keys service at /common/encrypt: the key stored under a key word, "" when there is none. */
public interface IEncryptService extends BaseService {
    String getEncryptInfo(String keyWord);
}
