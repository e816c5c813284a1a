/*
 * Sends like and unlike requests to the server and turns each reply into an RxJava stream of the
 * reply's data string. addLikeFromTable and addLike both call the emas.user.like.add API. The
 * first sends all eight fields of a stored ArticleLikeTable row and the second only the item id
 * and type, while cancelLike calls emas.user.like.cancel. Each method builds a parameter map,
 * encodes it into a URL-encoded GET request, wraps that in an RpcObservable subscribed on the
 * scheduler from RxSchedulers.getNewThread, and maps the response to its data. Failures pass
 * through doOnError to handleError, which shows a toast before the error continues to the
 * subscriber.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.table.ArticleLikeTable;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.util.ReflectUtil;

public class ArticleLikeApi {
    /**
     * Checked at the top of every method and callback here. When AndroidInstantRuntime.support
     * reports the given id, the call goes to ipc$dispatch with the arguments packed in an Object
     * array, and the body below is not run.
     */
    private static transient IpChange $ipChange;

    public static void handleError(Throwable error, boolean isAdd) {
        // Called from the doOnError hooks below; it only forwards, so both names give the same
        // toast.
        showLikeError(error, isAdd);
    }

    /**
     * Shows a toast for a failed like add / cancel request.
     *
     * @param throwable 错误信息
     * @param isAdd     true for an add request, false for a cancel request
     */
    public static void showLikeError(Throwable throwable, boolean isAdd) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3834")) {
            change.ipc$dispatch("3834", new Object[]{throwable, isAdd});
            return;
        }
        // Only RpcFailedException errors produce a toast; any other throwable returns without
        // showing anything.
        if (throwable instanceof RpcFailedException) {
            String errMsg = throwable.getMessage();
            RpcFailedException failedException = (RpcFailedException) throwable;
            // code 113: show the server's own message
            if (failedException.getFailedCode() == 113) {
                // With code 113 and a message the helper judges empty, nothing is shown rather
                // than a blank toast.
                if (!StringUtils5.isNotEmpty(errMsg)) {
                    return;
                }
                ToastManager.getInstance().showText(errMsg, Toast.LENGTH_SHORT);
            } else {
                // Any other failure code shows a fixed string instead of the server message: the
                // add-failure text when isAdd is true, the cancel-failure text when false.
                ToastManager.getInstance().showText(ResHelper.getString3(isAdd ? StringIds.like_add_fail : StringIds.like_cancel_fail), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Adds a like built from a stored like record.
     *
     * @param likeInfoTable 点赞信息表
     * @return the response data
     */
    public static Observable<String> addLikeFromTable(@NonNull ArticleLikeTable likeInfoTable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3980")) {
            return (Observable<String>) change.ipc$dispatch("3980", new Object[]{likeInfoTable});
        }
        // Capacity 11 rounds up to a 16-slot table, whose 0.75 load threshold of 12 holds the
        // eight entries below without resizing.
        Map<String, String> params = new HashMap<>(11);
        // Numeric columns are sent as decimal strings, so an itemType of 3 becomes "3"; string
        // columns are put in directly.
        params.put("itemId", likeInfoTable.itemId);
        params.put("itemType", String.valueOf(likeInfoTable.itemType));
        params.put("title", likeInfoTable.title);
        params.put("url", likeInfoTable.url);
        params.put("source", likeInfoTable.source);
        params.put("thumbnail", likeInfoTable.thumbnail);
        params.put("publishTime", String.valueOf(likeInfoTable.publishTime));
        params.put("contentSource", String.valueOf(likeInfoTable.contentSource));

        // addLike uses the same version, API name, content type and method; only the data string
        // differs.
        RpcRequest.Builder rpcBuilder = RpcRequest.newBuilder()
                .setVersion("1.0").setApiName("emas.user.like.add").setContentType(ContentType.URL_ENCODE)
                .setMethod(Method.GET).setData(ReflectUtil.convertMapToDataStr(params));

        // doOnError only runs handleError as a side effect, so the subscriber still receives the
        // error after the toast is shown.
        return new RpcObservable(rpcBuilder.build())
                .subscribeOn(RxSchedulers.getNewThread())
                .map(new Function<CommonCallback.Response, String>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public String apply(CommonCallback.Response response) throws Throwable {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "3321")) {
                            return (String) change.ipc$dispatch("3321", new Object[]{this, response});
                        }
                        // Only the response's data string is passed on; the rest of the response
                        // is dropped at this step.
                        return response.getData();
                    }
                }).doOnError(new Consumer<Throwable>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "3301")) {
                            change.ipc$dispatch("3301", new Object[]{this, throwable});
                            return;
                        }
                        // true selects the add-failure text in showLikeError.
                        handleError(throwable, true);
                    }
                });
    }

    /**
     * Adds a like for the given item.
     *
     * @param itemId   liked item id
     * @param itemType liked item type
     * @return the response data
     */
    public static Observable<String> addLike(@NonNull String itemId, long itemType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4068")) {
            return (Observable<String>) change.ipc$dispatch("4068", new Object[]{itemId, itemType});
        }
        // Capacity 3 rounds to a 4-slot table with a threshold of 3, enough for the two entries
        // without resizing.
        Map<String, String> params = new HashMap<>(3);
        params.put("itemId", itemId);
        // itemType is a long here and is sent in decimal, so 42L becomes "42".
        params.put("itemType", String.valueOf(itemType));

        RpcRequest.Builder rpcBuilder = RpcRequest.newBuilder()
                .setVersion("1.0").setApiName("emas.user.like.add").setContentType(ContentType.URL_ENCODE)
                .setMethod(Method.GET).setData(ReflectUtil.convertMapToDataStr(params));

        // Same pipeline as addLikeFromTable: subscribed on the new-thread scheduler, mapped to the
        // data string, with add-failure toasts on error.
        return new RpcObservable(rpcBuilder.build())
                .subscribeOn(RxSchedulers.getNewThread())
                .map(new Function<CommonCallback.Response, String>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public String apply(CommonCallback.Response response) throws Throwable {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "3473")) {
                            return (String) change.ipc$dispatch("3473", new Object[]{this, response});
                        }
                        return response.getData();
                    }
                }).doOnError(new Consumer<Throwable>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "3387")) {
                            change.ipc$dispatch("3387", new Object[]{this, throwable});
                            return;
                        }
                        handleError(throwable, true);
                    }
                });
    }

    /**
     * Cancels a like for the given item.
     *
     * @param itemId   liked item id
     * @param itemType liked item type
     * @return the response data
     */
    public static Observable<String> cancelLike(@Nullable String itemId, int itemType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4331")) {
            return (Observable<String>) change.ipc$dispatch("4331", new Object[]{itemId, itemType});
        }
        Map<String, String> params = new HashMap<>(3);
        // itemId may be null here; HashMap accepts a null value, so the entry is stored and left
        // to the encoder.
        params.put("itemId", itemId);
        params.put("itemType", String.valueOf(itemType));

        // Unlike the add methods, this calls emas.user.like.cancel; everything else about the
        // request matches addLike.
        RpcRequest.Builder rpcBuilder = RpcRequest.newBuilder()
                .setVersion("1.0").setApiName("emas.user.like.cancel").setContentType(ContentType.URL_ENCODE)
                .setMethod(Method.GET).setData(ReflectUtil.convertMapToDataStr(params));

        return new RpcObservable(rpcBuilder.build())
                .subscribeOn(RxSchedulers.getNewThread())
                .map(new Function<CommonCallback.Response, String>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public String apply(CommonCallback.Response response) throws Throwable {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "3653")) {
                            return (String) change.ipc$dispatch("3653", new Object[]{this, response});
                        }
                        return response.getData();
                    }
                }).doOnError(new Consumer<Throwable>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "3576")) {
                            change.ipc$dispatch("3576", new Object[]{this, throwable});
                            return;
                        }
                        // false selects the cancel-failure text, so a failed unlike is reported
                        // differently from a failed like.
                        handleError(throwable, false);
                    }
                });
    }
}
