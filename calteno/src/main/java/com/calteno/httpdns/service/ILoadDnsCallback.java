package com.calteno.httpdns.service;

import com.calteno.httpdns.model.IDnsBean;

import java.util.List;

/**
 * Told the answers of a DNS load, or why it failed.
 */
public interface ILoadDnsCallback {
    void onSuccess(List<IDnsBean> dnsList);

    void onFail(int code, String error);
}
