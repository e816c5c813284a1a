package cn.ixtato.player.cache;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallafen.R;

/**
 * Binds the view fields and the two onViewClicked clicks of CacheProgressActivity for ButterKnife.
 */
public class CacheProgressActivity_ViewBinding extends BaseCacheActivity_ViewBinding {
  private CacheProgressActivity target;

  private View viewTvTotalPause;

  private View viewTvSelectAll;

  private View viewTvDelete;

  @UiThread
  public CacheProgressActivity_ViewBinding(CacheProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheProgressActivity_ViewBinding(final CacheProgressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_total_Pause, "field 'tvTotalPause' and method 'onViewClicked'");
    target.tvTotalPause = Utils.castView(view, R.id.tv_total_Pause, "field 'tvTotalPause'", TextView.class);
    viewTvTotalPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    viewTvSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CacheProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalPause = null;
    target.recyclerView = null;
    target.tvSelectAll = null;
    target.tvDelete = null;
    target.llMenu = null;
    target.progressBar = null;

    viewTvTotalPause.setOnClickListener(null);
    viewTvTotalPause = null;
    viewTvSelectAll.setOnClickListener(null);
    viewTvSelectAll = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;

    super.unbind();
  }
}
