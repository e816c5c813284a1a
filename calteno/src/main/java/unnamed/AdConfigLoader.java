/*
 * Loads an ad configuration from files under a directory on the scheduler from
 * RxSchedulers.getNewThread(). It reads selector.json into SkinConfig2, copies its config into an
 * SdkConfigHolder and picks the first skin whose time range covers the server time. For that skin
 * it reads resource.json and points the image path into the skin folder. readFileContent serves
 * both reads and returns an empty string on every failure.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.text.TextUtils;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.Nullable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.List;

public class AdConfigLoader {

  /**
   * Reads the skin config under {@code dir} and picks the first skin whose time range covers the
   * current time.
   */
  public Observable<SdkConfigHolder> loadAdConfig(@NonNull String dir) {
    return Observable.create(new ObservableOnSubscribe<SkinConfig2>() {
          @Override
          public void subscribe(@NonNull ObservableEmitter<SkinConfig2> emitter) throws Throwable {
            // A missing or unreadable file gives an empty string here, so the null check after
            // parsing is what reports the failure.
            String json = readFileContent(dir + "/selector.json");
            SkinConfig2 skinConfig = JsonUtils.fromJson(json, SkinConfig2.class);
            if (skinConfig != null) {
              emitter.onNext(skinConfig);
            } else {
              emitter.onError(new IllegalStateException("AdConfigBean is null"));
            }
          }
        })
        .map(new Function<SkinConfig2, SdkConfigHolder>() {
          @Nullable
          @Override
          public SdkConfigHolder apply(SkinConfig2 skinConfig) throws Throwable {
            if (skinConfig == null) {
              return null;
            }

            SdkConfigHolder adBean = new SdkConfigHolder();
            adBean.sdkConfig = skinConfig.config;

            String adDataPath = "";
            List<SkinConfig2.SkinItem> skinList = skinConfig.skin;
            if (skinList != null) {
              for (SkinConfig2.SkinItem skinItem : skinList) {
                // 判断封面是否符合时间段，取第一个符合条件的封面
                long currentTime = TimeUtils2.getServerTimeMillis();
                // The range is half-open, start inclusive and end exclusive: with startTime 1000
                // and endTime 2000, time 1000 matches but 2000 does not.
                if (skinItem.startTime <= currentTime && skinItem.endTime > currentTime) {
                  adBean.prefetchItems = skinItem.channel;
                  // The trailing separator lets resource.json and the image name be appended
                  // directly; if no skin matches, this stays empty, the resource read is skipped
                  // and cacheConfig is left unset.
                  adDataPath = dir + File.separatorChar + skinItem.name + File.separatorChar;
                  break;
                }
              }

              Logger4.i("AdModel", "adDataPath=" + adDataPath);
              if (!TextUtils.isEmpty(adDataPath)) {
                String dataJson = readFileContent(adDataPath + "resource.json");
                AdDataBean adData = JsonUtils.fromJson(dataJson, AdDataBean.class);
                if (adData != null && adData.image != null) {
                  Logger4.i("AdModel", "adItem.imageUrl=" + adData.image.file);
                  // Places the image under the skin folder, e.g. dir /a, skin s and file c.png
                  // give /a/s/c.png.
                  adData.image.file = adDataPath + adData.image.file;
                  adBean.cacheConfig = adData;
                }
              }
            }

            return adBean;
          }
        })
        .subscribeOn(RxSchedulers.getNewThread());
  }

  public final String readFileContent(String path) {
    Logger4.i("AdModel", "path=" + path);

    try {
      if (!FileUtils6.exists(path)) {
        Logger4.i("AdModel", "File isn't exists");
        return "";
      }
      byte[] bytes = FileUtils6.readBytes(path);
      if (bytes == null) {
        Logger4.i("AdModel", "bytes is nul");
        return "";
      }
      // Bytes are decoded with the platform default charset.
      String json = new String(bytes);
      Logger4.i("AdModel", "json=" + json);
      return json;
    } catch (Exception e) {
      return "";
    }
  }
}
