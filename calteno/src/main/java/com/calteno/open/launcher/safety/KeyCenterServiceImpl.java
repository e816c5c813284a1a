/*
 * Resolves secret values for the app. decodeCipher and getKey wrap SecurityKeys calls, reporting
 * any thrown error and turning an empty result or a failure into an empty string. getWsgAuthCode
 * and getWsgKey read encoded values from the app's meta-data and pass them through decodeCipher.
 * The cached auth code and the AppUtils interceptor exist only after init has run, because init
 * fills AuthCodeProvider.authCodeCache and installs an interceptor that answers a fixed set of key
 * names through getKey.
 */
package com.calteno.open.launcher.safety;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.services.safe.IKeyCenterService;

import unnamed.AppContextHolder;
import unnamed.AuthCodeProvider;
import unnamed.SecurityKeys;

@AutoService(IKeyCenterService.class)
public final class KeyCenterServiceImpl implements IKeyCenterService {

  /**
   * @param cipher cipher text
   * @return decoded String
   */
  @Override
  @NonNull
  public String decodeCipher(@NonNull String cipher) {
    // Catching Throwable means even errors from the decrypt step are reported and not rethrown, so
    // the caller still gets a non-null string.
    try {
      String content = SecurityKeys.decryptCipher(cipher);
      if (!TextUtils.isEmpty(content)) {
        return content;
      }
    } catch (Throwable t) {
      AssertUtil.reportFatal(t);
    }
    // Reached both on an empty result and after a caught failure, so callers cannot tell the two
    // apart.
    return "";
  }

  /**
   * @param key mapKey
   * @return decrypt key
   */
  @NonNull
  @Override
  public String getKey(@NonNull String key) {
    try {
      String stringKey = SecurityKeys.getKey(key);
      if (!TextUtils.isEmpty(stringKey)) {
        return stringKey;
      }
    } catch (Throwable t) {
      AssertUtil.reportFatal(t);
    }
    return "";
  }

  @NonNull
  @Override
  public String getWsgAuthCode() {
    String encodeWsg = AppUtils.getMetaData(AppContextHolder.getContext(), "com.calteno.open.wsg.authcode");
    return decodeCipher(encodeWsg);
  }

  @NonNull
  @Override
  public String getWsgKey() {
    String encodeWsg = AppUtils.getMetaData(AppContextHolder.getContext(), "com.calteno.open.wsg.key");
    return decodeCipher(encodeWsg);
  }

  @Override
  public void init() {
    // The cache holds whatever decodeCipher returned, which is an empty string when decoding
    // failed.
    AuthCodeProvider.authCodeCache = getWsgAuthCode();
    AppUtils.setInterceptor(new AppUtils.Interceptor() {
      @Nullable
      @Override
      public String intercept(@NonNull Context context, @NonNull String key) {
        // Only the listed key names are resolved through getKey, so a failed lookup yields an
        // empty string. Any other key makes the interceptor return null.
        switch (key) {
          case "emas_ha_rsaPubKey":
          case "crashsdk_appSecret":
          case "emas_ha_secret":
          case "emas_ha_key":
          case "cmg_app_key":
          case "cmg_app_secret":
          case "mqtt_key_secret":
          case "mqtt_access_key_id":
          case "emas_network_appSecret":
          case "emas_network_appKey":
          case "crashsdk_h5Bid":
          case "wpk_secret_key_flutter":
          case "flutterModule_iTraceAppBid":
          case "flutterModule_iTraceAppSecret":
          case "flutterModule_iTraceAppId":
          case "crashsdk_appId":
          case "aliyun_meizu_appkey":
          case "aliyun_oppo_appkey":
          case "aliyun_oppo_appsecret":
          case "aliyun_xiaomi_appid":
          case "aliyun_xiaomi_appkey":
          case "aliyun_meizu_appid":
          case "aliyun_push_app_appsecret":
          case "aliyun_push_app_appkey":
          case "account_wechat_appid":
          case "account_qq_appId":
          case "account_weibo_appKey":
          case "account_aliauth_secretAuth":
          case "amap_api":
          case "ucwebview_appkey":
            return getKey(key);
          default:
            break;
        }
        return null;
      }
    });

  }
}
