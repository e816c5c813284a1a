/*
 * Fetches the emotion configuration through an RPC GET call and hands it out either as an
 * Observable or through a callback. The request runs on a new-thread scheduler, the response data
 * is parsed as JSON into EmotionSettings, and results are observed on the Android main thread.
 * loadEmotionSettings subscribes to that stream and forwards success or failure to an optional
 * callback.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.annotation.SuppressLint;

import com.calteno.open.emotionkeyboard.listener.EmotionSettingCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class EmotionSettingModel {


  public Observable<EmotionSettings> fetchEmotionConfig() {
    //emas.feed.config.server.getEmotions
    Map<String, String> queryMap = new HashMap<>(4);
    queryMap.put("configType","1");
    RpcRequest request = RpcRequest.newBuilder()
            .setMethod(Method.GET)
            .setApiName("emas.feed.config.server.getEmotions")
            .setVersion("1.0.0")
            .setContentType(ContentType.JSON)
            .addHttpQueryParameter(queryMap)
            .build();
    return new RpcObservable(request).subscribeOn(RxSchedulers.getNewThread())
            .map(response -> (EmotionSettings) JsonUtils.parseObject(response.getData(), EmotionSettings.class))
            .observeOn(AndroidSchedulers.mainThread());
  }

  @SuppressLint("AutoDispose")
  public void loadEmotionSettings(EmotionSettingCallback callback) {
    fetchEmotionConfig().subscribe(emotionSettings -> {
      Logger4.log("EmotionSettingModel",emotionSettings.toString());
      if (callback != null) {
        callback.onSuccess(emotionSettings);
      }
    }, throwable -> {
      if (null != callback) {
        // Every failure is reported with the same code 101010 and the throwable's string form;
        // with a null callback the error is only logged.
        callback.onException(101010,throwable.toString());
      }
      Logger4.log("EmotionSettingModel",throwable.getLocalizedMessage());
    });
  }

}
