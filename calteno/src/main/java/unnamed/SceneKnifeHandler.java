/*
 * Connects push messages about scene tasks to the local signal engine and reports signal progress
 * to a remote callback API. onMessageReceived parses a push payload into a SceneMessage. It either
 * dispatches the task at once or first fetches the full task over RPC, and dispatchTask converts
 * the result into a Task for SignalCore. The IRequestService callbacks receiveSignal and
 * finishSignal post an acknowledgement and an outcome as JSON requests built on newBaseRequest.
 * Every RPC subscribes on a new thread and delivers on the Android main thread, where results are
 * only logged.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ta.utdid2.device.UTDevice;
import com.calteno.open.SignalCore;
import com.calteno.open.bean.Signal;
import com.calteno.open.bean.Task;
import com.calteno.open.extension.IRequestService;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.homeimpl.scene_knife.SceneMessage;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.messenger.IMessageListener;
import com.calteno.open.service.module.services.messenger.IMessengerService;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class SceneKnifeHandler implements IRequestService, IMessageListener {

    /**
     * These are the two values finishSignal sends as "status", chosen by
     * ExecuteResponse.isSuccess().
     */
    public static final String EXECUTE_OK = "execute_ok";
    public static final String EXECUTE_FAIL = "execute_fail";


    /**
     * Registration only happens if the messenger service resolves at construction time. Otherwise
     * this handler never receives pushes, though its RPC methods still work.
     */
    public SceneKnifeHandler() {
        IMessengerService messageService = ServiceManager.instance.getService(IMessengerService.class);
        if (messageService != null) {
            messageService.registerMessageReceivedListenerNoCache(14, this);
        }
    }

    /**
     * Maps the wire task onto a Task. Only the exact string "SILENCE" makes the task silent, and
     * only "1" enables local persistence; any other value, including null, gives false. A null
     * task is ignored.
     */
    public void dispatchTask(SceneMessage.SceneKnifeTask sceneTask) {
        if (sceneTask == null) {
            return ;
        }
        Task task = new Task();
        task.setDid(sceneTask.did);
        task.setExpireTime(sceneTask.expireTime);
        task.setSceneType(sceneTask.sceneType);
        task.setInSilence("SILENCE".equals(sceneTask.silence));
        task.setEnableLocalPersistable("1".equals(sceneTask.persistence));
        task.setTaskId(sceneTask.taskId);
        // Each signal is added in list order, pairing its code with its data.
        for (SceneMessage.SignalInfo signal: sceneTask.signalInfos) {
            task.addSignal(signal.signalCode, signal.data);
        }
        // SignalCore's shared instance takes over from here; this class does not track the task
        // afterwards.
        SignalCore.Companion.getInstance().receiveTask(task);
    }

    @NonNull
    public final String getSignalType(@NonNull Signal signal) {
        return StringUtils5.isEmpty(signal.getSceneType()) ? "type_signal" : signal.getSceneType();
    }

    /**
     * Fetches the full task for an id with a URL-encoded GET. A response code of 0 counts as
     * success; its data is parsed as JSON and dispatched. If parsing gives null, dispatchTask
     * simply returns. Non-zero codes and errors are only logged, and nothing is retried.
     */
    public void requestSignalInfo(String taskId) {
        Map<String, String> params = new HashMap<>();
        params.put("taskId", taskId);

        RpcRequest request = RpcRequest.newBuilder()
                .setMethod(Method.GET)
                .setVersion("1.0.0")
                .addHttpQueryParameter(params)
                .setContentType(ContentType.URL_ENCODE)
                .setApiName("emas.themis.pu.getSignInfo")
                .build();

        new RpcObservable(request)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonCallback.Response>() {
                    @Override
                    public void accept(CommonCallback.Response response) throws Throwable {
                        if (response.getCode() == 0) {
                            RemoteLogger.debug("scene_knife", "requestSignalInfo", "taskId:" + taskId + " success:" + response.getData());
                            SceneMessage.SceneKnifeTask task = JsonUtils.fromJson(response.getData(), SceneMessage.SceneKnifeTask.class);
                            dispatchTask(task);
                        } else {
                            RemoteLogger.debug("scene_knife", "requestSignalInfo", "taskId:" + taskId + " failed:" + response.getCode() + " " + response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        RemoteLogger.error("scene_knife", "requestSignalInfo", "taskId:" + taskId + "fail:" + throwable.toString());
                    }
                });
    }

    /**
     * Gives a POST builder with the JSON content type. A body is set only when params is non-null
     * and non-empty. The caller still has to set the API name and call build().
     */
    public final RpcRequest.Builder buildPostRequest(Map<String, Object> params) {
        RpcRequest.Builder builder = newBaseRequest()
                .setMethod(Method.POST);
        if (params != null && !params.isEmpty()) {
            builder.setData(JsonUtils.toJson(params));
        }
        return builder;
    }

    /**
     * Shared base for the POST requests, fixing the version and the JSON content type; the method
     * and API name are left to the caller.
     */
    public final RpcRequest.Builder newBaseRequest() {
        return RpcRequest.newBuilder()
                .setVersion("1.0.0")
                .setContentType(ContentType.JSON);
    }

    @Override
    public void finishSignal(@NonNull ExecuteResponse sResponse) {
        Signal signal = sResponse.getSignal();
        if (signal == null) {
            RemoteLogger.debug("scene_knife", "finishSignal", "signal is null");
            AssertUtil.failWith("signal is null");
            return ;
        }
        RemoteLogger.debug("scene_knife", "finishSignal", "start request taskId:" + signal.getTaskId() + " code:" + signal.getCode());
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", signal.getTaskId());
        params.put("type", getSignalType(signal));
        params.put("did", UTDevice.getUtdid(AppContextHolder3.getContext()));
        // "uid" is sent only when an account service is available; otherwise the key is absent.
        IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
        if (accountService != null) {
            params.put("uid", String.valueOf(accountService.getUserId()));
        }
        // Uses server time rather than device time, sent as a string.
        params.put("time", String.valueOf(TimeUtils2.getCurrentServerTime()));
        params.put("status", sResponse.isSuccess() ? EXECUTE_OK : EXECUTE_FAIL);

        // The nested map is serialized as a JSON object under "paramMap".
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("signal_status", String.valueOf(sResponse.getCode()));
        paramMap.put("signal_code", signal.getCode());
        paramMap.put("biz_code", sResponse.getBizCode());
        // The signal's ext info entries are copied in last. A key named signal_status, signal_code
        // or biz_code in that map would overwrite the value set just above.
        if (!CollectionUtils3.isMapEmpty(signal.getExtInfo())) {
            for (Map.Entry<String, String> signalExtInfo: signal.getExtInfo().entrySet()) {
                paramMap.put(signalExtInfo.getKey(), signalExtInfo.getValue());
            }
        }
        params.put("paramMap", paramMap);

        RpcRequest request = buildPostRequest(params)
                .setApiName("emas.themis.callback")
                .build();

        // Only the outcome is logged. The signal is reported once whether the server accepts it or
        // not.
        new RpcObservable(request)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonCallback.Response>() {
                    @Override
                    public void accept(CommonCallback.Response response) throws Throwable {
                        if (response.getCode() == 0) {
                            RemoteLogger.debug("scene_knife", "finishSignal", "taskId:" + signal.getTaskId() + " code:" + signal.getCode() + " success:" + response.getData());
                        } else {
                            RemoteLogger.debug("scene_knife", "finishSignal", "taskId:" + signal.getTaskId() + " code:" + signal.getCode() + " failed:" + response.getCode() + " " + response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        RemoteLogger.debug("scene_knife", "finishSignal", "taskId:" + signal.getTaskId() + " code:" + signal.getCode() +  "fail:" + throwable.toString());
                    }
                });
    }

    @Override
    public void onMessageReceived(@Nullable PushMessage msg) {
        if (msg == null) {
            return ;
        }
        RemoteLogger.debug("scene_knife", "onMessageReceived", msg.bizPayload);
        SceneMessage message = JsonUtils.fromJson(msg.bizPayload, SceneMessage.class);
        if (message == null) {
            RemoteLogger.debug("scene_knife", "onMessageReceived", "data is null");
            return ;
        }
        // A simple message carries only the task id, so the full task is fetched over RPC first.
        // Any other message is expected to hold the full task and is dispatched directly;
        // dispatchTask tolerates a null taskInfo.
        if (message.isSimple()) {
            SceneMessage.SceneKnifeTask task = message.taskInfo;
            if (task != null) {
                requestSignalInfo(task.taskId);
            }
        } else {
            dispatchTask(message.taskInfo);
        }
    }

    /**
     * No setup or teardown is needed here. Push registration happens only in the constructor, and
     * unbind does not remove it.
     */
    @Override
    public void bind() {
    }

    @Override
    public void unbind() {
    }

    @Override
    public void receiveSignal(@NonNull Signal signal) {
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", signal.getTaskId());
        params.put("type", getSignalType(signal));
        params.put("did", UTDevice.getUtdid(AppContextHolder3.getContext()));
        IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
        if (accountService != null) {
            params.put("uid", String.valueOf(accountService.getUserId()));
        }
        params.put("time", String.valueOf(TimeUtils2.getCurrentServerTime()));
        params.put("status", "receive_ack");

        RpcRequest request = buildPostRequest(params)
        .setApiName("emas.themis.callback")
        .build();

        new RpcObservable(request)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonCallback.Response>() {
                    @Override
                    public void accept(CommonCallback.Response response) throws Throwable {
                        if (response.getCode() == 0) {
                            RemoteLogger.debug("scene_knife", "receiveSignal", "taskId:" + signal.getTaskId() + " code:" + signal.getCode() + " success:" + response.getData());
                        } else {
                            RemoteLogger.debug("scene_knife", "receiveSignal", "taskId:" + signal.getTaskId() + " code:" + signal.getCode() + " failed:" + response.getCode() + " " + response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        RemoteLogger.debug("scene_knife", "receiveSignal", "taskId:" + signal.getTaskId() + " code:" + signal.getCode() +  "fail:" + throwable.toString());
                    }
                });

        // This line is logged only after subscribing, so the request may already be running or
        // finished when it appears.
        RemoteLogger.debug("scene_knife", "receiveSignal", "start request taskId:" + signal.getTaskId() + " code:" + signal.getCode());
    }
}
