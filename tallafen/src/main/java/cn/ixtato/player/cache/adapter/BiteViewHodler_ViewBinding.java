/*
 * Fills BiteViewHodler's fields by looking up the bound ids in the source view, and clears them
 * again on unbind. Each lookup fails if the view lacks that id.
 */
package cn.ixtato.player.cache.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallafen.R;

public class BiteViewHodler_ViewBinding implements Unbinder {
  private BiteViewHodler target;

  @UiThread
  public BiteViewHodler_ViewBinding(BiteViewHodler target, View source) {
    this.target = target;

    target.rl_bite_content = Utils.findRequiredView(source, R.id.rl_bite_content, "field 'rl_bite_content'");
    target.tv_bite_name = Utils.findRequiredViewAsType(source, R.id.tv_bite_name, "field 'tv_bite_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiteViewHodler target = this.target;
    // unbind works once; the target is cleared before the fields, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_bite_content = null;
    target.tv_bite_name = null;
  }
}
