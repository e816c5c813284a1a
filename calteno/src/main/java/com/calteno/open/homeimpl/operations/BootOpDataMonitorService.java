/*
 * Checks, on test packages only, that no RPC request is sent before the boot operation config
 * request, so the splash ad can still show. checkRequestTimingOnTestPkg first hands this service
 * to BootOpDataHelper, then registers it as an RPC interceptor. Each intercepted request's API
 * name is matched against the allow list. Any request that matches none of the names raises an
 * assertion on the main thread. Once the poplayer config request passes, the interceptor removes
 * itself, so later requests are not checked.
 */
package com.calteno.open.homeimpl.operations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.services.boot.IBootOpDataService;
import com.calteno.open.uninet.api.Uninet;
import com.calteno.open.uninet.api.rpc.IRpcRequestInterceptor;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.ActivityUtil;
import unnamed.AppLogger;
import unnamed.BootOpDataHelper;
import unnamed.CollectionSearch;
import unnamed.ThreadManager;

/**
 * 开机运营数据监控，检查请求时机是否过早，避免闪屏广告无法正常展示
 */

@AutoService(IBootOpDataService.class)
public class BootOpDataMonitorService implements IBootOpDataService, IRpcRequestInterceptor {

    public static final String TAG = "BootOpDataMonitorService";

    // 允许在开机运营配置请求之前发出的接口
    public final List<String> apiNames = Arrays.asList(
        "emas.feed.iflow.server.queryLocalCities",
        "emas.usercenter.user.id.getUserId",
        "emas.usercenter.queryUserConfig",
        "emas.msgbox.biz.version",
        "emas.feed.article.server.poplayer");

    @Override
    public void checkRequestTimingOnTestPkg() {

        // Runs for every package, before the test-package check returns early.
        BootOpDataHelper.initBootOpData(this);

        if (!ActivityUtil.isTestPackage()) {
            return;
        }

        // Registration happens only here, so on non-test packages intercept is never reached
        // through this path.
        Uninet.addRpcRequestInterceptor(this);
    }

    @NonNull
    @Override
    public RpcRequest intercept(RpcRequest request) {
        AppLogger.debug(TAG, String.format("ApiName = %s", request.getApiName()));

        // Suffix match: a name like "x.emas.msgbox.biz.version" matches "emas.msgbox.biz.version".
        // A null result means the name ends with no allowed entry.
        String find = CollectionSearch.findOrDefault(
                apiNames,
                s -> request.getApiName().endsWith(s),
                null);

        if (find == null) {
            // The assertion is posted to the main thread, and the request itself still goes on
            // unchanged.
            ThreadManager.runOnMainThread(() -> {
                AssertUtil.failWith(String.format("%s 请求时机过早，可能导致闪屏广告无法正常展示", request.getApiName()));
            });
        }

        // This suffix check is separate from the allow-list check above. Once the config request
        // is seen, this interceptor is removed from Uninet's interceptor list.
        if (request.getApiName().endsWith("emas.feed.article.server.poplayer")) {
            Uninet.getRpcRequestInterceptors().remove(this);
        }

        return request;
    }

    @Override
    public void onRequestFailure(@Nullable Throwable throwable) {

    }

    @Override
    public void onRequestStart(long timestamp) {

    }

    @Override
    public void onRequestSuccess(@Nullable JSONObject jsonResult) {

    }

}
