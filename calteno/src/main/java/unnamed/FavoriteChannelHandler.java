/*
 * Serves the "app/favorites" Flutter method channel with two calls: removing favorites and
 * fetching the favorite list. Each call looks up the favorites service through ServiceManager,
 * runs the request on a new thread and handles the outcome on the Android main thread. Failures
 * are answered through result.success with an error map rather than result.error, so Dart callers
 * must inspect the map's code.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.interaction.IInteraction;
import com.calteno.open.service.module.services.interaction.IInteractionFav;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Map;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class FavoriteChannelHandler extends BaseFlutterPlugin {
    public static final String TAG = "uv1";


    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        final String method = call.method;
        Logger4.log(TAG, "onMethodCall=" + method);
        // Any method name other than the two handled is answered with notImplemented.
        switch (method) {
            case "cancelFavorites":
                cancelFavorites(call, result);
                break;
            case "getFavoriteList":
                getFavoriteList(call, result);
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    @Override
    @NonNull
    public String getChannelName() {
        return "app/favorites";
    }


    /**
     * @param call carries the "itemIds" list to remove
     */
    public final void cancelFavorites(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        final IInteractionFav<?> service = ServiceManager.instance.getService(IInteractionFav.class);
        if (service != null) {
            final List<String> itemIds = call.argument("itemIds");
            // itemIds comes straight from the channel and is null if Dart omitted it; the 2 is
            // passed unchanged. The request runs on a new thread, while both callbacks run on the
            // main thread, where the Result is answered and any toast is shown.
            service.delete(itemIds, 2)
                    .subscribeOn(RxSchedulers.getNewThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            aBoolean -> onCancelSuccess(result, aBoolean),
                            throwable -> onCancelError(result, throwable)
                    );
        } else {
            // Reports the missing service, then answers with error code 3, the same code
            // getFavoriteList uses in this case.
            AssertUtil.failWith("Didn't find favorite interface.");
            result.success(createErrorMap(3, "Didn't find favorite interfaces."));
        }
    }

    private void onCancelSuccess(MethodChannel.Result result, Boolean data) throws Throwable {
        Logger4.log(TAG, data.toString());
        sendSuccess(result);
    }

    private void onCancelError(MethodChannel.Result result, Throwable throwable) throws Throwable {
        Logger4.log(TAG, "取消收藏失败");
        showCancelError(throwable);
        // The failure is answered with code 2 and an empty message after the toast, so the Dart
        // side learns only that removal failed, not why.
        result.success(createErrorMap(2, ""));
    }
    /**
     * Shows a toast for a failed RPC when cancelling favorites.
     */
    public final void showCancelError(Throwable throwable) {
        // Only RPC failures show a toast; any other throwable shows nothing here, though
        // onCancelError still answers the call.
        if (throwable instanceof RpcFailedException) {
            final RpcFailedException exception = (RpcFailedException) throwable;
            String text;
            // For failed code 113 the server's own message is shown; every other RPC code shows
            // the generic localized text.
            if (exception.getFailedCode() == 113) {
                text = exception.getMessage();
            } else {
                //get the del_favo_fail(刪除收藏失敗) text
                text = ResourceUtils.getString(StringResources6.del_favo_fail);
            }
            ToastManager.getInstance().showText(text, 0);
        }
    }

    public final void getFavoriteList(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // lastId and size are read as passed; either is null when Dart omits it, and both go to
        // getList unchanged.
        final String after = call.argument("lastId");
        final Integer pageSize = call.argument("size");
        // The service is looked up by the IInteractionFav key but held as IInteraction, which is
        // all getList needs.
        final IInteraction<?> service = ServiceManager.instance.getService(IInteractionFav.class);
        if (service != null) {
            service.getList(after, pageSize).subscribeOn(RxSchedulers.getNewThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(items -> onFavoriteListSuccess(result, items), throwable -> onFavoriteListError(result, throwable));

        } else {
            AssertUtil.failWith("Didn't find favorite interface.");
            result.success(createErrorMap(3, "Didn't find favorite interfaces."));
        }
    }

    private void onFavoriteListSuccess(MethodChannel.Result result, String data) throws Throwable {
        Logger4.log(TAG, data);
        // The list arrives as one String and is sent to Dart under "data", next to the fields that
        // createSuccessMap(2) provides.
        Map<String, Object> map = createSuccessMap(2);
        map.put("data", data);
        result.success(map);
    }

    private void onFavoriteListError(MethodChannel.Result result, Throwable throwable) throws Throwable {
        Logger4.log(TAG, "请求列表失败");
        Map<String, Object> map = createErrorMap(3, throwable.getMessage());
        // The message from the throwable may be null; for RPC failures the numeric failed code is
        // put under "code" so Dart can tell the cases apart.
        if (throwable instanceof RpcFailedException) {
            map.put("code", ((RpcFailedException) throwable).getFailedCode());
        }
        result.success(map);
    }
}
