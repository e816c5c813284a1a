/*
 * Binds the four views of a VideoViewHodler from its row view and clears them on unbind, with the
 * parent binding done first and released last.
 */
package cn.ixtato.player.cache.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.tallafen.R;

public class VideoViewHodler_ViewBinding extends BaseViewHodler_ViewBinding {
  private VideoViewHodler target;

  @UiThread
  public VideoViewHodler_ViewBinding(VideoViewHodler target, View source) {
    super(target, source);

    this.target = target;

    target.row_img = Utils.findRequiredViewAsType(source, R.id.row_img, "field 'row_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoViewHodler target = this.target;
    // target is nulled on the first unbind, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.row_img = null;
    target.tv_title = null;
    target.tv_state = null;
    target.tv_size = null;

    super.unbind();
  }
}
