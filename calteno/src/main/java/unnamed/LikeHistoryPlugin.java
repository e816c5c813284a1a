/*
 * Flutter method-channel plugin on "app/like_history" that serves like-history calls from Dart.
 * onMethodCall sends "delete", "getLikeList" and "deleteAll" to handlers and answers any other
 * name with notImplemented. Each handler looks up the like interaction service, runs the request
 * on a new-thread scheduler and receives the outcome on the Android main thread through a private
 * success or error callback. Failures are reported through result.success with a map from
 * createErrorMap, never through result.error, so the Dart side reads success or failure from the
 * map itself. A missing service gives an immediate error map with code 2.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.interaction.IInteraction;
import com.calteno.open.service.module.services.interaction.IInteractionLike;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Map;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class LikeHistoryPlugin extends BaseFlutterPlugin {
    private static transient IpChange $ipChange;
    public static final String TAG = "gw1";

    private void onDeleteSuccess(MethodChannel.Result result, String str) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17086")) {
            ipChange.ipc$dispatch("17086", new Object[]{this, result, str});
            return;
        }
        // The string returned by the service is only logged; the reply to Dart is the base class's
        // plain success.
        Logger4.log(TAG, str);
        sendSuccess(result);
    }

    private void onDeleteError(MethodChannel.Result result, Throwable th) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17134")) {
            ipChange.ipc$dispatch("17134", new Object[]{this, result, th});
            return;
        }
        Logger4.log(TAG, "清除点赞记录失败");
        // A failed delete uses code 2, the same code as the missing-service case, and carries the
        // exception message.
        result.success(createErrorMap(2, th.getMessage()));
    }

    public final void deleteLike(@NonNull MethodCall methodCall, @NonNull final MethodChannel.Result result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16929")) {
            ipChange.ipc$dispatch("16929", new Object[]{this, methodCall, result});
            return;
        }
        // The service lookup can give null, and that case falls through to the error reply below.
        IInteractionLike<?> iInteractionLike = (IInteractionLike<?>) ServiceManager.instance.getService(IInteractionLike.class);
        if (iInteractionLike != null) {
            // The itemIds argument is cast to List<String> without a check. Callbacks are moved to
            // the main thread because Flutter requires MethodChannel.Result to be answered on the
            // platform thread.
            iInteractionLike.delete((List<String>) methodCall.argument("itemIds")).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(str -> onDeleteSuccess(result, str), th -> onDeleteError(result, th));
            return;
        }
        // The reply is sent before the assertion, so Dart still gets an answer even if failWith
        // throws.
        result.success(createErrorMap(2, "发生未知错误"));
        AssertUtil.failWith("Didn't find like interface.");
    }

    public final void getLikeList(@NonNull MethodCall methodCall, @NonNull final MethodChannel.Result result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17041")) {
            ipChange.ipc$dispatch("17041", new Object[]{this, methodCall, result});
            return;
        }
        // This looks up the same like service as the other handlers but keeps it as the wider
        // IInteraction type, which is enough for getList.
        IInteraction<?> iInteraction = (IInteractionLike<?>) ServiceManager.instance.getService(IInteractionLike.class);
        if (iInteraction != null) {
            // lastId and size are passed to the service unchanged, read from the call arguments as
            // a String and an Integer.
            iInteraction.getList((String) methodCall.argument("lastId"), (Integer) methodCall.argument("size")).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(str -> onGetListSuccess(result, str), th -> onGetListError(result, th));
            return;
        }
        result.success(createErrorMap(2, "发生未知错误"));
        AssertUtil.failWith("Didn't find like interface.");
    }

    private void onDeleteAllSuccess(MethodChannel.Result result, String str) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17154")) {
            ipChange.ipc$dispatch("17154", new Object[]{this, result, str});
            return;
        }
        Logger4.log(TAG, str);
        sendSuccess(result);
    }

    private void onDeleteAllError(MethodChannel.Result result, Throwable th) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17179")) {
            ipChange.ipc$dispatch("17179", new Object[]{this, result, th});
            return;
        }
        Logger4.log(TAG, "清除所有点赞记录失败");
        result.success(createErrorMap(2, th.getMessage()));
    }

    public final void deleteAllLikes(@NonNull final MethodChannel.Result result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16955")) {
            ipChange.ipc$dispatch("16955", new Object[]{this, result});
            return;
        }
        IInteractionLike<?> iInteractionLike = (IInteractionLike<?>) ServiceManager.instance.getService(IInteractionLike.class);
        if (iInteractionLike != null) {
            iInteractionLike.deleteAll().subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(str -> onDeleteAllSuccess(result, str), th -> onDeleteAllError(result, th));
            return;
        }
        result.success(createErrorMap(2, "发生未知错误"));
        AssertUtil.failWith("Didn't find like interface.");
    }

    private void onGetListSuccess(MethodChannel.Result result, String str) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17225")) {
            ipChange.ipc$dispatch("17225", new Object[]{this, result, str});
            return;
        }
        Logger4.log(TAG, str);
        // A successful list puts the service's raw string under "data" in the map from
        // createSuccessMap(2).
        Map<String, Object> createSuccessMap = createSuccessMap(2);
        createSuccessMap.put("data", str);
        result.success(createSuccessMap);
    }

    private void onGetListError(MethodChannel.Result result, Throwable th) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17262")) {
            ipChange.ipc$dispatch("17262", new Object[]{this, result, th});
            return;
        }
        Logger4.log(TAG, "请求列表失败");
        // List failures use code 3, which sets them apart from the code 2 used by the delete
        // paths.
        Map<String, Object> createErrorMap = createErrorMap(3, th.getMessage());
        // For an RPC failure the server's failed code is added under "code", so Dart can tell a
        // server rejection from other errors.
        if (th instanceof RpcFailedException) {
            createErrorMap.put("code", ((RpcFailedException) th).getFailedCode());
        }
        result.success(createErrorMap);
    }

    @Override
    @NonNull
    public String getChannelName() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "17022") ? (String) ipChange.ipc$dispatch("17022", new Object[]{this}) : "app/like_history";
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17274")) {
            ipChange.ipc$dispatch("17274", new Object[]{this, methodCall, result});
            return;
        }
        String str = methodCall.method;
        Logger4.log(TAG, "onMethodCall=" + str);
        switch (str) {
            case "delete":
                deleteLike(methodCall, result);
                break;
            case "getLikeList":
                getLikeList(methodCall, result);
                break;
            case "deleteAll":
                deleteAllLikes(result);
                break;
            default:
                result.notImplemented();
                break;
        }
    }
}
