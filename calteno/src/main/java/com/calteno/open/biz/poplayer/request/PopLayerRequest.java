/*
 * Fetches poplayer configuration over RPC. fetchTvTip wraps one config type in a JSON body and
 * sends a GET to the poplayer API. Failed fetches go through RetryWithDelay. The result is
 * delivered to a ValueCallback on the main thread, either as the parsed tv_tip entry or as an
 * error code and message.
 */
package com.calteno.open.biz.poplayer.request;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.calteno.open.biz.poplayer.agua.PopLayerAguaConfig;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ConfigItem2;
import unnamed.JsonUtils;
import unnamed.JsonUtils2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RetryWithDelay;
import unnamed.RpcObservable;
import unnamed.RxSchedulers;

public class PopLayerRequest {

  /**
   * Annotation type used only to hold a string constant.
   */
  public @interface OperationType {
    String POPLAYER = "boot_poplayer";
  }

  /**
   * The configType parameter below carries this annotation, but nothing checks the value; the int
   * is sent exactly as given.
   */
  public @interface ConfigType {

    int BOOTPOPUP = 1;
    int TVTIPS = 2;
  }

  /**
   * TV强提示弹窗回调
   */
  public static void fetchTvTip(@NonNull Boolean canUseAguaConfig, @ConfigType int configType,
                                @NonNull ValueCallback<Pair<ConfigItem2, Object>> callback) {

    // request
    final Map<String, Object> params = Collections.singletonMap("configTypes", Collections.singletonList(configType));

    // For configType 2, params is {"configTypes":[2]}, and JsonUtils.toJson turns it into the
    // request body.
    final RpcRequest request = RpcRequest.newBuilder()
                                         .setMethod(Method.GET)
                                         .setApiName("emas.feed.article.server.poplayer")
                                         .setVersion("1.0.0")
                                         .setContentType(ContentType.JSON)
                                         .setData(JsonUtils.toJson(params))
                                         .build();

    // The fetch runs on io and the retries and callbacks run on the main thread. A failed fetch is
    // retried as often as agua's poplayer_request_config says, at its interval; when
    // canUseAguaConfig is false it is not retried. If the stream errors, the error code is the
    // exception's simple class name.
    new RpcObservable(request)
      .subscribeOn(RxSchedulers.getIo())
      .observeOn(AndroidSchedulers.mainThread())
        .retryWhen(new RetryWithDelay(canUseAguaConfig
                ? PopLayerAguaConfig.getInstance()
                        .getPopLayerRequestRetryMaxCount()
                : 0,
                    PopLayerAguaConfig.getInstance()
                                      .getPopLayerRequestRetryIntervalSeconds() * 1000L))
        .observeOn(AndroidSchedulers.mainThread())
      .subscribe(response -> {
        // Success needs both code 0 and data that parses to a JSON object. A code-0 response whose
        // data does not parse falls through to onFailed with errorCode "0".
        if (response.getCode() == 0) { // 返回并成功
          JSONObject json = JsonUtils2.parseJsonObject(response.getData());
          if (json != null) {
            // The second element of the pair is always null here; only the tv_tip string,
            // converted to a ConfigItem2, is delivered.
            callback.onSuccess(new Pair<>(
                    JsonUtils.fromJson(json.optString("tv_tip")
                            , ConfigItem2.class), null));
            return;
          }
        }
        callback.onFailed(String.valueOf(response.getCode()), response.getMessage());
      }, throwable -> callback.onFailed(throwable.getClass()
                                                .getSimpleName(), throwable.getMessage()));
  }

  /**
   * fetchTvTip calls this on the main thread. The errorCode is either the response code as text or
   * the simple class name of the exception.
   */
  public interface ValueCallback<T> {

    void onSuccess(T t);

    void onFailed(String errorCode, String msg);
  }

}
