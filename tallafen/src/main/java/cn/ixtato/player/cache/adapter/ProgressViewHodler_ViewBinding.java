/*
 * Looks up the five views of a ProgressViewHodler in its row view and clears them on unbind; the
 * parent binding is set up before these fields and released after them.
 */
package cn.ixtato.player.cache.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.tallafen.R;

public class ProgressViewHodler_ViewBinding extends BaseViewHodler_ViewBinding {
  private ProgressViewHodler target;

  @UiThread
  public ProgressViewHodler_ViewBinding(ProgressViewHodler target, View source) {
    super(target, source);

    this.target = target;

    // A missing id, or a view of the wrong class, stops binding with an exception that names the
    // field.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.row_img = Utils.findRequiredViewAsType(source, R.id.row_img, "field 'row_img'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgressViewHodler target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.row_img = null;
    target.progressBar = null;
    target.tv_speed = null;
    target.tv_size = null;

    super.unbind();
  }
}
