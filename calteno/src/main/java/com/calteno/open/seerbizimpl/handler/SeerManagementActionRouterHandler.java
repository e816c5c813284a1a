/*
 * Handles the seer management deep link. For a URL that starts with the seer_management address,
 * it posts device details to the address given in the link's url query. The upload happens only
 * when that target's authority equals the RPC domain or API domain, and only while the link's
 * endTime, in milliseconds, is still in the future. The request runs asynchronously on the common
 * OkHttp client and its outcome is shown as a toast. On success, the link's distribution and end
 * time go to SeerDistributionManager.updateVerificationInfo.
 */
package com.calteno.open.seerbizimpl.handler;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;
import com.calteno.open.seer.util.ToastUtil;
import com.calteno.open.seerbizimpl.SeerDistributionManager;
import com.calteno.open.service.module.services.router.IActionRouterHandler;
import com.calteno.open.uninet.api.Uninet;
import com.calteno.open.uninet.api.http.HttpClientHelper;
import com.calteno.open.uninet.api.rpc.RpcConfig;
import com.ut.device.UTDevice;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RouterUris;
import unnamed.AppVersionUtil;
import unnamed.AppContextHolder3;
import unnamed.StringUtils5;

@AutoService(IActionRouterHandler.class)
public class SeerManagementActionRouterHandler implements IActionRouterHandler {
    private static transient IpChange $ipChange;
    public static final String seerManagementUrl = RouterUris.getScheme() + "://appclient/page/seer_management";

    @NonNull
    @Override
    public String name() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"8767")){
            return (String) ipChange.ipc$dispatch("8767",new Object[]{this});
        }else {
            // The same string is also the prefix that handle matches against.
            return seerManagementUrl;
        }

    }

    @Override
    public boolean handle(@NonNull String url) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"8658")){
            return (boolean) ipChange.ipc$dispatch("8658",new Object[]{this,url});
        }else {
            // This is a prefix match, so query parameters after the path still match. true means
            // the link was taken, even if it is later ignored or the upload fails.
            if(!StringUtils5.isEmpty(url) && url.startsWith(seerManagementUrl)) {
                uploadDeviceInfo(AppContextHolder3.getContext(),url);
                return true;
            }
            return false;
        }
    }

    public final void uploadDeviceInfo(@NonNull  final Context context, @NonNull final String url) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"8778")){
            ipChange.ipc$dispatch("8778",new Object[]{this,context,url});
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            // If task_id is absent, JSONObject.put with null leaves that key out of the body.
            String taskId = uri.getQueryParameter("task_id");
            String requestUrl = uri.getQueryParameter("url");
            // With no target address, the method returns quietly and shows no toast.
            if(TextUtils.isEmpty(requestUrl)) {
                return;
            }
            // Only the app's own gateway takes the device details, not any address a link names.
            RpcConfig rpcConfig = Uninet.getRpcConfig();
            // The authority keeps any port or user info, so it must equal the configured domain
            // string exactly.
            String authority = Uri.parse(requestUrl).getAuthority();
            if(authority == null || !(authority.equals(rpcConfig.getDomain()) || authority.equals(rpcConfig.getApiDomain()))) {
                return;
            }

            // Without endTime the value stays 0, which is always in the past, so the link is
            // ignored. A non-numeric value throws NumberFormatException, and the outer catch shows
            // it as a failed upload.
            long endTime = 0;
            String endTimeText = uri.getQueryParameter("endTime");
            if(!StringUtils5.isEmpty(endTimeText)) {
                endTime = Long.parseLong(endTimeText);
            }
            // For example, endTime=1000 with the clock already past it returns without sending
            // anything.
            if(endTime <= System.currentTimeMillis()) {
                return;
            }

            // May be null, and it is used only after a successful response.
            final String distribution = uri.getQueryParameter("distribution");

            JSONObject json = new JSONObject();
            // A JSONException here is swallowed, and any fields already put remain in the body.
            try {
                json.put("os", "Android");
                // The uid sent is a device identifier, not the user id that ShowLogParamsUtil
                // reports.
                json.put("uid", UTDevice.getUtdid(context));
                json.put("task_id", taskId);
                json.put("os_version", Build.VERSION.RELEASE);
                json.put("app_version", AppVersionUtil.getAppVersion());
            } catch (JSONException ignore) {
            }
            OkHttpClient okHttpClient = HttpClientHelper.getCommonClient();
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(mediaType, json.toString());
            // endTime is reassigned above, so the callback needs a final copy to capture it.
            final long finalEndTime = endTime;
            // enqueue returns at once, and the callbacks below run later on OkHttp's own threads.
            okHttpClient.newCall(new Request.Builder().url(requestUrl).post(body).build()).enqueue(new Callback() {
                private static transient IpChange $ipChange;

                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    IpChange ipChange = $ipChange;
                    if(AndroidInstantRuntime.support(ipChange,"8557")){
                        ipChange.ipc$dispatch("8557",new Object[]{this,call,e});
                    }else {
                        // Network and I/O errors during the call land here rather than in the
                        // outer catch.
                        ToastUtil.show("设备信息上报失败：" + e.getLocalizedMessage());
                    }
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    IpChange ipChange = $ipChange;
                    if(AndroidInstantRuntime.support(ipChange,"8631")){
                        ipChange.ipc$dispatch("8631",new Object[]{this,call,response});
                    }else {
                        // The body is closed first. The status code comes from the already-read
                        // status line, so it is still available afterwards.
                        response.close();
                        if (response.isSuccessful()) {
                            ToastUtil.show("设备信息上报成功。");
                            // Verification info is recorded only for a 2xx response.
                            SeerDistributionManager.updateVerificationInfo(distribution,finalEndTime);
                        } else {
                            ToastUtil.show("设备信息上报失败：code="+response.code());
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Catches errors raised before the request is queued, such as a bad endTime or a
            // target URL that Request.Builder rejects.
            ToastUtil.show("设备信息上报失败：" + e.getLocalizedMessage());
        }
    }
}
