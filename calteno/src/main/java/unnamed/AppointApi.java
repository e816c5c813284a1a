/*
 * Builds and sends the appointment-action RPC. sendAppointAction puts the target id, an optional
 * sub id and the action into query parameters and builds a GET request for the
 * emas.appoint.appoint API, version 1.0. It returns an Observable of the response that subscribes
 * on the RxSchedulers new-thread scheduler. getInstance returns a new AppointApi on each call, and
 * the class has no instance fields.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 预约接口实现类
 */
public class AppointApi {
    private static transient IpChange $ipChange;

    public static AppointApi getInstance() {
        IpChange change = $ipChange;
        // When AndroidInstantRuntime reports support for this id, the call is dispatched through
        // $ipChange and that result is returned instead of running the body below.
        if (AndroidInstantRuntime.support(change, "48110")) {
            return (AppointApi) change.ipc$dispatch("48110", new Object[0]);
        }
        return new AppointApi();
    }

    /**
     * 发送预约操作
     *
     * @param action   预约操作
     * @param itemCode 预约对象id
     * @param subId    可选的子id，只取第一个
     */
    public Observable<CommonCallback.Response> sendAppointAction(@NonNull String action, @NonNull String itemCode, String... subId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48108")) {
            return (Observable) change.ipc$dispatch("48108", new Object[]{this, action, itemCode, subId});
        }
        Map<String, String> params = new HashMap<>(4);
        params.put("itemId", itemCode);
        // Only the first sub id is sent and any extra varargs are ignored. With none passed, the
        // subId key is left out of the query.
        if (subId.length > 0) {
            params.put("subId", subId[0]);
        }
        params.put("action", action);

        RpcRequest request = RpcRequest.newBuilder()
                .setMethod(Method.GET)
                .setApiName("emas.appoint.appoint")
                .setVersion("1.0")
                .setContentType(ContentType.URL_ENCODE)
                .addHttpQueryParameter(params)
                .build();
        // subscribeOn makes subscription happen on the scheduler from RxSchedulers.getNewThread()
        // instead of the caller's thread.
        return new RpcObservable(request)
                .subscribeOn(RxSchedulers.getNewThread());
    }

}
