/*
 * Sends favourite add and remove requests and reports their failures as toasts. Each builder puts
 * its parameters in a map, encodes the map with ReflectUtil, and wraps the RpcRequest in an
 * RpcObservable that is subscribed on a new-thread scheduler. The Observable maps each response to
 * its data string. On error it calls handleFavoriteError, which picks a message from the failure
 * code, the isAdd flag and the type, and shows it through ToastManager. Every method, including
 * the anonymous callbacks, first offers its arguments to ipc$dispatch when AndroidInstantRuntime
 * supports the key.
 */
package unnamed;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.table.ArticleFavoriteTable;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.util.ReflectUtil;

/**
 * 收藏相关api
 */
public class FavoriteApi
{

    /**
     * Each method reads this field first. When AndroidInstantRuntime.support accepts it for the
     * method's key, ipc$dispatch runs in place of the body.
     */
    private static transient IpChange $ipChange;

    /**
     * 收藏失败的处理
     */
    public static void handleFavoriteError(Throwable error, boolean isAdd, int type)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3381"))
        {
            ipChange.ipc$dispatch("3381", new Object[]{error, isAdd, type});
            return;
        }
        // Only RpcFailedException is reported; any other error, including null, returns without a
        // toast.
        if (!(error instanceof RpcFailedException))
        {
            return;
        }
        RpcFailedException errCode = (RpcFailedException) error;
        String showMessage = errCode.getMessage();
        // Failed code 113 shows the exception's own message, or nothing when that message is
        // empty, instead of the generic text below.
        if (errCode.getFailedCode() == 113)
        {
            if (StringUtils.isNotEmpty(showMessage))
            {
                ToastManager.getInstance().showText(showMessage, Toast.LENGTH_SHORT);
            }
            return;
        }
        // Otherwise the text comes from resources. Additions always use favo_add_fail. Removals
        // use del_favo_fail when type is 2 and favo_cancel_fail for any other type.
        if (type == 2)
        {
            showMessage = isAdd ? ResHelper.getString(StringResourceIds.favo_add_fail) : ResHelper.getString(StringResourceIds.del_favo_fail);
        }
        else
        {
            showMessage = isAdd ? ResHelper.getString(StringResourceIds.favo_add_fail) : ResHelper.getString(StringResourceIds.favo_cancel_fail);
        }
        ToastManager.getInstance().showText(showMessage, Toast.LENGTH_SHORT);
    }


    /**
     * 本地收藏文章，需要保存在接口上
     */
    public static Observable<String> addArticleFavorite(@NonNull ArticleFavoriteTable item)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3599"))
        {
            return (Observable) ipChange.ipc$dispatch("3599", new Object[]{item});
        }

        // Eight fields are put. Numeric fields are sent as their String.valueOf text, so itemType
        // 3 becomes "3".
        Map<String, String> paramMap = new HashMap<>(11);
        paramMap.put("itemId", item.itemId);
        paramMap.put("itemType", String.valueOf(item.itemType));
        paramMap.put("title", item.title);
        paramMap.put("url", item.url);
        paramMap.put("source", item.source);
        paramMap.put("thumbnail", item.thumbnail);
        paramMap.put("publishTime", String.valueOf(item.publishTime));
        paramMap.put("contentSource", String.valueOf(item.contentSource));
        // The request is a GET with URL-encoded data, version 1.0 of the add API. addFavoriteItem
        // uses the same API but sends only itemId and itemType.
        RpcRequest.Builder builder = RpcRequest.newBuilder().setVersion("1.0").setApiName("emas.user.favorite.add").setContentType(ContentType.URL_ENCODE).setMethod(Method.GET).setData(ReflectUtil.convertMapToDataStr(paramMap));
        RpcRequest request = builder.build();
        // The response is reduced to its data string. Any error is passed to handleFavoriteError
        // as a failed addition of type 1, and doOnError still lets the error continue downstream.
        return new RpcObservable(request)
                .subscribeOn(RxSchedulers.getNewThread())
                .map(new Function<CommonCallback.Response, String>()
                {
                    private static transient IpChange $ipChange;

                    @Override
                    public String apply(CommonCallback.Response response) throws Throwable
                    {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "3077"))
                        {
                            return (String) change.ipc$dispatch("3077", new Object[]{this, response});
                        }
                        return response.getData();
                    }

                })
                .doOnError(new Consumer<Throwable>()
                {
                    private static transient IpChange $ipChange;

                    @Override
                    public void accept(Throwable error) throws Throwable
                    {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "2998"))
                        {
                            change.ipc$dispatch("2998", new Object[]{this, error});
                            return;
                        }
                        handleFavoriteError(error, true, 1);
                    }
                });
    }


    /**
     * 服务器收藏文章
     */
    public static Observable<String> addFavoriteItem(@NonNull String itemId, long itemType)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3497"))
        {
            return (Observable) ipChange.ipc$dispatch("3497", new Object[]{itemId, itemType});
        }

        // Only the item's id and type are sent here, against the same add API used for article
        // favourites.
        Map<String, String> paramMap = new HashMap<>(3);
        paramMap.put("itemId", itemId);
        paramMap.put("itemType", String.valueOf(itemType));
        RpcRequest.Builder builder = RpcRequest.newBuilder().setVersion("1.0").setApiName("emas.user.favorite.add").setContentType(ContentType.URL_ENCODE).setMethod(Method.GET).setData(ReflectUtil.convertMapToDataStr(paramMap));
        RpcRequest request = builder.build();
        return new RpcObservable(request)
                .subscribeOn(RxSchedulers.getNewThread())
                .map(new Function<CommonCallback.Response, String>()
                {
                    private static transient IpChange $ipChange;

                    @Override
                    public String apply(CommonCallback.Response response) throws Throwable
                    {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "2902"))
                        {
                            return (String) change.ipc$dispatch("2902", new Object[]{this, response});
                        }
                        // Callers receive only the response's data string, not the whole response.
                        return response.getData();
                    }
                })
                .doOnError(new Consumer<Throwable>()
                {
                    private static transient IpChange $ipChange;

                    @Override
                    public void accept(Throwable error) throws Throwable
                    {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "2863"))
                        {
                            change.ipc$dispatch("2863", new Object[]{this, error});
                            return;
                        }
                        handleFavoriteError(error, true, 1);
                    }
                });
    }

    /**
     * 根据itemId批量删除收藏
     */
    public static Observable<String> removeFavorites(@Nullable List<String> itemIds, int type)
    {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3671"))
        {
            return (Observable) ipChange.ipc$dispatch("3671", new Object[]{itemIds, type});
        }

        Map<String, String> paramMap = new HashMap<>(2);
        // Ids are joined with commas, so ["a", "b"] becomes "a,b". They are sent as one itemIds
        // parameter to the batch delete API.
        paramMap.put("itemIds", StringUtils.join(itemIds, ","));
        RpcRequest.Builder builder = RpcRequest.newBuilder().setVersion("1.0").setApiName("emas.user.favorite.batchDeleteByItemId").setContentType(ContentType.URL_ENCODE).setMethod(Method.GET).setData(ReflectUtil.convertMapToDataStr(paramMap));
        RpcRequest request = builder.build();
        return new RpcObservable(request)
                .subscribeOn(RxSchedulers.getNewThread())
                .map(new Function<CommonCallback.Response, String>()
                {
                    private static transient IpChange $ipChange;

                    @Override
                    public String apply(CommonCallback.Response response) throws Throwable
                    {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "3252"))
                        {
                            return (String) change.ipc$dispatch("3252", new Object[]{this, response});
                        }
                        return response.getData();
                    }
                })
                .doOnError(new Consumer<Throwable>()
                {
                    private static transient IpChange $ipChange;

                    @Override
                    public void accept(Throwable error) throws Throwable
                    {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "3171"))
                        {
                            change.ipc$dispatch("3171", new Object[]{this, error});
                            return;
                        }
                        // Errors are reported as a failed removal with the caller's type, which
                        // selects the toast text in handleFavoriteError.
                        handleFavoriteError(error, false, type);
                    }
                });
    }
}
