/*
 * Classifies activities and intents against three activity class names stored statically by
 * setActivityNames. The activity checks compare the runtime class name with the stored name, and
 * isLaunchRelated combines a launcher-intent test with isLaunchIntent, which matches an explicit
 * component aimed at the launch activity.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LauncherActivityChecker {

  @Nullable
  public static String launchActivityName;
  @Nullable
  public static String mainActivityName;
  @Nullable
  public static String homeActivityName;

  /**
   * Call this before the checks; they read these static fields and compare them with fully
   * qualified class names, which is what getClass().getName() returns.
   */
  public static void setActivityNames(@NonNull String launchActivityName,
      @NonNull String mainActivityName, @NonNull String homeActivityName) {
    LauncherActivityChecker.launchActivityName = launchActivityName;
    LauncherActivityChecker.mainActivityName = mainActivityName;
    LauncherActivityChecker.homeActivityName = homeActivityName;
  }

  /**
   * 是否为app主页面.
   *
   * @param activity activity
   * @return true，表示是app主页面
   */
  public static boolean isHomeActivity(@NonNull Activity activity) {
    return StringUtils5.isNotEmpty(homeActivityName) && homeActivityName
        .equals(activity.getClass().getName());
  }

  /**
   * 是否为启动intent.
   *
   * @param intent intent
   * @return true，表示是启动intent
   */
  public static boolean isLaunchIntent(@NonNull Intent intent) {
    if (StringUtils5.isEmpty(launchActivityName)) {
      return false;
    }
    ComponentName cn = intent.getComponent();
    // An intent aimed at the launch activity counts only when it has no data scheme, so one
    // carrying a URI is not treated as a launch.
    if (cn != null && launchActivityName.equals(cn.getClassName())) {
      return intent.getScheme() == null;
    }

    return false;
  }

  /**
   * 是否是activity启动相关的intent.
   *
   * @param intent intent
   * @return true，相关
   */
  public static boolean isLaunchRelated(@Nullable Intent intent) {
    if (intent == null) {
      return false;
    }

    // A MAIN intent with the LAUNCHER category is launch-related without consulting the configured
    // names; any other intent falls back to isLaunchIntent.
    if (!Intent.ACTION_MAIN.equals(intent.getAction())) {
      return isLaunchIntent(intent);
    }
    boolean isLauncherIntent = intent.hasCategory(Intent.CATEGORY_LAUNCHER);
    if (!isLauncherIntent) {
      return isLaunchIntent(intent);
    }

    return isLauncherIntent;
  }

  /**
   * 是否为app主入口activity.
   *
   * @param activity activity
   * @return true，表示是app主入口activity
   */
  public static boolean isMainActivity(@NonNull Activity activity) {
    return StringUtils5.isNotEmpty(mainActivityName) && mainActivityName
        .equals(activity.getClass().getName());
  }
}
