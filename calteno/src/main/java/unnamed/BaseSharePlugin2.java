/*
 * Base for share plugins that keeps the host activity and listener between a share call and its
 * callbacks. share stores both and calls the subclass's onClick, which runs the share and reports
 * progress through the notify methods. Those methods forward to the listener, tagged with the
 * plugin key from getPluginInfo. Install checks and API setup always report true here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calteno.open.authshareframework.share.data.BaseShareInfo;
import com.calteno.open.authshareframework.share.plugin.IShareListener;
import com.calteno.open.authshareframework.share.plugin.ISharePlugin;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseSharePlugin2 implements ISharePlugin {

  private Activity mHostActivity;

  private IShareListener mShareListener;

  @Override
  public final void share(@NotNull Activity activity, @NotNull BaseShareInfo shareInfo,
      @Nullable IShareListener shareListener) {
    this.mHostActivity = activity;
    // Each share call replaces the listener, so callbacks go only to the latest caller.
    mShareListener = shareListener;
    onClick();
  }

  /**
   * 实现具体的分享逻辑，主要就是初始化对应的平台api和发起分享
   */
  public abstract void onClick();

  /**
   * 清楚引用
   */
  @Override
  public void clean() {
  }

  @Override
  public final boolean initializeApi(@Nullable Activity activity) {
    return true;
  }

  @Override
  public final boolean isAppInstalled(@Nullable Context context) {
    return true;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
  }

  @Nullable
  public final Activity getHostActivity() {
    // Null until share or setHostActivity has run.
    AssertUtil.assertNotNull(mHostActivity);
    return mHostActivity;
  }

  public final void setHostActivity(@NotNull Activity activity) {
    this.mHostActivity = activity;
  }

  public final void notifyShareStart() {
    // Without a listener the notify methods do nothing.
    if (mShareListener != null) {
      mShareListener.onShareStart(getPluginInfo().pluginKey);
    }
  }

  public final void notifyShareSuccess() {
    if (mShareListener != null) {
      mShareListener.onShareSuccess(getPluginInfo().pluginKey);
    }
  }

  public final void notifyShareFailure(@NotNull Exception exception) {
    if (mShareListener != null) {
      mShareListener.onShareFailure(getPluginInfo().pluginKey, exception);
    }
  }
}
