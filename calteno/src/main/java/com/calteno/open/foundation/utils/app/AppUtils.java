/*
 * Reads a string from the application's manifest meta-data, and lets an optional Interceptor
 * supply the value first. getMetaData calls interceptValue, and a non-null answer wins; otherwise
 * the value comes from the package manager's ApplicationInfo. The interceptor is held in a shared
 * static field, which setInterceptor can replace at any time.
 */
package com.calteno.open.foundation.utils.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.Logger4;

/**
 * <p>AppUtils 工具类
 *
 */
public class AppUtils {

  public static final String logTag = "AppUtils";
  @Nullable
  public static Interceptor interceptor = null;

  private AppUtils() {
  }

  @Nullable
  public static String getMetaData(@NonNull Context context, @NonNull String key) {
    String res;
    try {
      // A null from the interceptor means no override, so the lookup falls through to the
      // manifest.
      res = interceptValue(context, key);
      if (res != null) {
        return res;
      }

      ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
          context.getPackageName(),
          PackageManager.GET_META_DATA);
      return appInfo.metaData.getString(key);

    } catch (Exception e) {
      // Any failure, such as a package that is not found or a null metaData bundle, is logged and
      // turns into a null result.
      Logger4.e(logTag, Log.getStackTraceString(e));
    }

    return null;
  }

  @Nullable
  public static String interceptValue(@NonNull Context context, @NonNull String key) {
    try {
      // The field is copied to a local so that a concurrent setInterceptor call cannot null it
      // between the check and the call.
      Interceptor tmp = interceptor;
      if (tmp != null) {
        return tmp.intercept(context, key);
      }
    } catch (Throwable ignore) {
    }
    return null;
  }

  /**
   * 注册拦截器
   *
   * @param _Interceptor 拦截器
   */
  public static void setInterceptor(@Nullable Interceptor _Interceptor) {
    interceptor = _Interceptor;
  }

  /**
   * <p>拦截器
   *
   */
  public interface Interceptor {

    /**
     * 可以在这里拦截取值
     *
     * @param context 传入的 Context
     * @param key     原本请求数据的 key
     * @return 如果不拦截, 则需要返回 null
     */
    @Nullable
    String intercept(@NonNull Context context, @NonNull String key);
  }
}
