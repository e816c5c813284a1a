/*
 * Copies the four views of a ColumnViewHodler out of its row view and clears them on unbind; the
 * parent binding is set up before these fields and released after them.
 */
package cn.ixtato.player.cache.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.tallafen.R;

public class ColumnViewHodler_ViewBinding extends BaseViewHodler_ViewBinding {
  private ColumnViewHodler target;

  @UiThread
  public ColumnViewHodler_ViewBinding(ColumnViewHodler target, View source) {
    super(target, source);

    this.target = target;

    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.row_img = Utils.findRequiredViewAsType(source, R.id.row_img, "field 'row_img'", ImageView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
  }

  @Override
  public void unbind() {
    ColumnViewHodler target = this.target;
    // Throws on a second unbind because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.row_img = null;
    target.tv_count = null;
    target.tv_size = null;

    super.unbind();
  }
}
