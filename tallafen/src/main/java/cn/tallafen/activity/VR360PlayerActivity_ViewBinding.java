/*
 * Connects a VR360PlayerActivity to its layout views with Butter Knife: the constructor looks up
 * each view by resource id under a root view and assigns it to the activity's matching field, and
 * unbind sets those same fields back to null. An instance binds once and can be unbound only once.
 */
package cn.tallafen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallafen.R;

import com.melsatra.insta360.sdk.render.view.PanoramaView;

public class VR360PlayerActivity_ViewBinding implements Unbinder {
  private VR360PlayerActivity target;

  @UiThread
  public VR360PlayerActivity_ViewBinding(VR360PlayerActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VR360PlayerActivity_ViewBinding(VR360PlayerActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so the layout must contain all thirteen ids.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.ibtn_play_pause, "field 'btnPlay'", ToggleButton.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.sbPlayerSeekbar = Utils.findRequiredViewAsType(source, R.id.sb_player_seekbar, "field 'sbPlayerSeekbar'", SeekBar.class);
    target.llSeekbar = Utils.findRequiredViewAsType(source, R.id.ll_seekbar, "field 'llSeekbar'", RelativeLayout.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.btnGyro = Utils.findRequiredViewAsType(source, R.id.video_toolbar_btn_gyro, "field 'btnGyro'", ToggleButton.class);
    target.btnEye = Utils.findRequiredViewAsType(source, R.id.video_toolbar_btn_screen, "field 'btnEye'", ToggleButton.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'mSurfaceView'", PanoramaView.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.tv_video_name = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tv_video_name'", TextView.class);
    target.btn_exit = Utils.findRequiredViewAsType(source, R.id.ibtn_exit, "field 'btn_exit'", ImageButton.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VR360PlayerActivity target = this.target;
    // Clearing target first makes a second call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.btnPlay = null;
    target.tvCurrentTime = null;
    target.sbPlayerSeekbar = null;
    target.llSeekbar = null;
    target.tvTotalTime = null;
    target.btnGyro = null;
    target.btnEye = null;
    target.mSurfaceView = null;
    target.iv_loading = null;
    target.tv_video_name = null;
    target.btn_exit = null;
    target.rlRoot = null;
  }
}
