/*
 * Links BaseCacheActivity to its layout: it finds tv_cached_size in the activity's decor view, or
 * in a given root view, and stores it in tvCachedSize. unbind clears that field again.
 */
package cn.ixtato.player.cache;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallafen.R;

public class BaseCacheActivity_ViewBinding implements Unbinder {
  private BaseCacheActivity target;

  @UiThread
  public BaseCacheActivity_ViewBinding(BaseCacheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCacheActivity_ViewBinding(BaseCacheActivity target, View source) {
    this.target = target;

    target.tvCachedSize = Utils.findRequiredViewAsType(source, R.id.tv_cached_size, "field 'tvCachedSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCacheActivity target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCachedSize = null;
  }
}
