/*
 * Exposes the producer role list to Flutter through service methods routed at
 * /internal/matrixList. getMatrixList answers from the list ProducerRoleManager already holds.
 * requestMatrixList reloads that list and answers from the reload callback. matrixAccountSelect
 * passes the selection on to IProduceService. In the other direction, init subscribes to the
 * manager's role list subject and broadcasts each change as an onMatrixListChanged event. Replies
 * are maps with a JSON string under "data" and/or a boolean under "result".
 */
package com.calteno.produce.flutter.channel.produce;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.annotation.Method;
import com.calteno.open.service.hub.protocol.IService;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.produce.IProduceService;
import com.calteno.produce.flutter.channel.produce.entry.ProducerRole;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.ObjectHolder;
import unnamed.ProducerRoleManager;
import unnamed.ServiceManager2;
import unnamed.StyleConfig2;

/**
 * The route path and method names match values in MobileProduceConstants but are written here as
 * literals.
 */
@Route(path = "/internal/matrixList")
public class MatrixListServiceImpl implements IService {

    @Method(name = "getMatrixList")
    public static void getMatrixList(Map<String, Object> params, ServiceCallback callback) {
        // params is ignored; the reply is built from the roles already held, without a reload.
        Map<String, Object> returnData = new HashMap<>();
        List<ProducerRole> producerRoles = ProducerRoleManager.getInstance().getRoleList();
        // "data" holds the roles serialized to a JSON string, not a list; "result" is true here in
        // every case.
        returnData.put("data", JsonUtils.toJson(producerRoles));
        returnData.put("result", true);
        callback.onSuccess(ObjectHolder.of(returnData));
    }

    /**
     * flutter调用此方法通知用户选择账号，flutter-》native
     *
     * @param params   flutter传递过来的数据
     * @param callback 回调
     */
    @Method(name = "matrixAccountSelect")
    public static void matrixAccountSelect(Map<String, Object> params, ServiceCallback callback) {
        IProduceService produceService = ServiceManager.INSTANCE.getService(IProduceService.class);
        // With no IProduceService registered the selection is dropped, yet the reply still reports
        // result true.
        if (produceService != null) {
            produceService.notifySelectedAccountChange(params);
        }
        Map<String, Object> returnParams = new HashMap<>();
        returnParams.put("result", true);
        callback.onSuccess(ObjectHolder.of(returnParams));
    }

    /**
     * flutter调用此方法，重新请求矩阵号列表并返回给flutter
     *
     * @param params   flutter传递过来的参数
     * @param callback 回调
     */
    @Method(name = "requestMatrixList")
    public static void requestMatrixList(Map<String, Object> params, ServiceCallback callback) {
        Map<String, Object> returnData = new HashMap<>();
        // The reply is sent from inside the reload callback, so Flutter gets it only when
        // reloadRoleList delivers; a failed reload still replies through onSuccess, with result
        // false.
        ProducerRoleManager.getInstance().reloadRoleList((success, roles) -> {
            returnData.put("data", JsonUtils.toJson(roles));
            returnData.put("result", success);
            callback.onSuccess(ObjectHolder.of(returnData));
        }, true);
    }

    @Override
    public void init(Context context) {
        // Each list the subject emits is pushed to Flutter through onRoleChange; errors end in the
        // empty handler.
        ProducerRoleManager.getInstance().getRoleListSubject().subscribe(this::onRoleChange, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                // 忽略错误
            }
        });
    }

    /**
     * native主动更新了矩阵号，需要通知flutter
     *
     * @param roles 矩阵号
     */
    private void onRoleChange(List<ProducerRole> roles) {
        Map<String, Object> returnData = new HashMap<>();
        returnData.put("data", JsonUtils.toJson(roles));
        // The broadcast payload carries only "data", without a "result" entry, under the event
        // type onMatrixListChanged.
        Logger4.info("MatrixListServiceImpl", "通知flutter改变矩阵号账号列表");
        //通知flutter矩阵号列表改变
        ServiceManager2.getNotifyService().notifyEvent(new StyleConfig2.StyleConfigBuilder()
                .setName("internal.broadcast")
                .setType(MobileProduceConstants.METHOD_NOTIFY_MATRIX_LIST_UPDATE)
                .setPayload(returnData)
                .build());
    }

}
