/*
 * Connects a ColumnInfoViewHodler to the views of its row through ButterKnife's Unbinder contract.
 * The constructor looks up each of the four ids in the row view and casts it to the field's type;
 * the quoted field name is used in the error raised when an id is missing or has the wrong type.
 * unbind clears all four fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package cn.ixtato.player.cache.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallafen.R;

public class ColumnInfoViewHodler_ViewBinding implements Unbinder {
  private ColumnInfoViewHodler target;

  @UiThread
  public ColumnInfoViewHodler_ViewBinding(ColumnInfoViewHodler target, View source) {
    this.target = target;

    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.row_title = Utils.findRequiredViewAsType(source, R.id.row_title, "field 'row_title'", TextView.class);
    target.row_img = Utils.findRequiredViewAsType(source, R.id.row_img, "field 'row_img'", ImageView.class);
    target.row_download = Utils.findRequiredViewAsType(source, R.id.row_download, "field 'row_download'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnInfoViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content = null;
    target.row_title = null;
    target.row_img = null;
    target.row_download = null;
  }
}
