/*
 * Fills the seven view fields of a ColumnProgressViewHodler from its row view and clears them
 * again on unbind. The parent binding runs first in the constructor and last in unbind, so the
 * base class's views are ready before these are set and released after these are cleared.
 */
package cn.ixtato.player.cache.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.tallafen.R;

public class ColumnProgressViewHodler_ViewBinding extends BaseViewHodler_ViewBinding {
  private ColumnProgressViewHodler target;

  @UiThread
  public ColumnProgressViewHodler_ViewBinding(ColumnProgressViewHodler target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from the row
    // layout, or, for the typed lookups, when the view is of another class.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.row_img = Utils.findRequiredViewAsType(source, R.id.row_img, "field 'row_img'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.tv_video_name = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tv_video_name'", TextView.class);
    target.tv_cache_count = Utils.findRequiredViewAsType(source, R.id.tv_cache_count, "field 'tv_cache_count'", TextView.class);
  }

  @Override
  public void unbind() {
    ColumnProgressViewHodler target = this.target;
    // The first unbind nulls target, so a second call throws and each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.row_img = null;
    target.progressBar = null;
    target.tv_speed = null;
    target.tv_size = null;
    target.tv_video_name = null;
    target.tv_cache_count = null;

    super.unbind();
  }
}
