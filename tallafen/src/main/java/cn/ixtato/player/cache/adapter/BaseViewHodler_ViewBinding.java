package cn.ixtato.player.cache.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallafen.R;

/**
 * ButterKnife binding for BaseViewHodler, which the row holders' bindings extend.
 */
public class BaseViewHodler_ViewBinding implements Unbinder {
  private BaseViewHodler target;

  @UiThread
  public BaseViewHodler_ViewBinding(BaseViewHodler target, View source) {
    this.target = target;

    target.rlContent = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ckSelect = Utils.findRequiredViewAsType(source, R.id.ck_select, "field 'ckSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.tvTitle = null;
    target.ckSelect = null;
  }
}
