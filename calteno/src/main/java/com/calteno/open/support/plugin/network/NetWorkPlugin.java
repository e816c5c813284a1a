/*
 * Answers network queries from the service hub under /internal/network. Client IP and online state
 * come from the INetWorkService looked up through ServiceManager2. Carrier and proxy host come
 * from NetworkStatus, and VPN use comes from scanning the device's network interfaces. Every
 * method replies through callback.onSuccess with a value wrapped by ObjectHolder.of. Only ping
 * does its work on the thread pool, so its reply arrives on a pool thread rather than the
 * caller's.
 */
package com.calteno.open.support.plugin.network;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.base.service.INetWorkService;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.annotation.Method;
import com.calteno.open.service.hub.protocol.IService;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import unnamed.NetworkStatus;
import unnamed.ObjectHolder;
import unnamed.PingUtil;
import unnamed.ServiceManager2;
import unnamed.ThreadManager;

/**
 * 网络模块
 */
@Route(group = "plugin", path = "/internal/network")
public class NetWorkPlugin implements IService {
    @Override
    public void init(Context context) {
    }

    @Method(name = "networkInfo")
    public void networkInfo(Map<String, String> requestParams, ServiceCallback callback) {
        Map<String, String> payload = new HashMap<>();
        payload.put("client_ip", ServiceManager2.getService(INetWorkService.class).getClientIp());
        callback.onSuccess(ObjectHolder.of(payload));
    }

    @Method(name = "carrier")
    public void carrier(Map<String, String> requestParams, ServiceCallback callback) {
        callback.onSuccess(ObjectHolder.of(NetworkStatus.getCarrierName()));
    }

    @Method(name = "proxyInfo")
    public void proxyInfo(Map<String, String> requestParams, ServiceCallback callback) {
        Map<String, Object> payload = new HashMap<>();
        // has_proxy is true only when the proxy host is non-empty; TextUtils.isEmpty counts null
        // as empty, so an unset proxy gives false.
        payload.put("has_proxy", !TextUtils.isEmpty(NetworkStatus.getProxyHost()));
        payload.put("use_vpn", isVpnUsed());
        callback.onSuccess(ObjectHolder.of(payload));
    }

    @Method(name = "isOnline")
    public void isOnline(Map<String, String> requestParams, ServiceCallback callback) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("is_online", ServiceManager2.getService(INetWorkService.class).isConnected());

        callback.onSuccess(ObjectHolder.of(payload));
    }

    @Method(name = "ping")
    public void ping(Map<String, Object> requestParams, ServiceCallback callback) {
        // times and timeoutInMilliseconds must be present as Integer values, because they are cast
        // and unboxed to int before the host is checked.
        final String domain = (String) requestParams.get("host");
        final int times = (Integer) requestParams.get("times");
        final int timeout = (Integer) requestParams.get("timeoutInMilliseconds");

        // A missing or empty host skips the ping and replies at once with an empty string.
        if (!TextUtils.isEmpty(domain)) {
            ThreadManager.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    final String pingResult = PingUtil.ping(domain, times, timeout);
                    String msg = "ping " + "host:" + domain + " result:" + pingResult;
                    callback.onSuccess(ObjectHolder.of(pingResult));
                }
            });
        } else {
            callback.onSuccess(ObjectHolder.of(""));
        }
    }

    /**
     * Reports VPN use when any interface named tun0 or ppp0 is up and has at least one address.
     * Interfaces that are down or have no addresses are skipped. Any Throwable during the scan
     * ends it and the method returns false.
     */
    private static boolean isVpnUsed() {
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when the device has no interfaces, which is
            // treated as no VPN.
            if (niList != null) {
                for (NetworkInterface intf : Collections.list(niList)) {
                    if (!intf.isUp() || intf.getInterfaceAddresses().size() == 0) {
                        continue;
                    }
                    if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            // ignored
        }
        return false;
    }
}
