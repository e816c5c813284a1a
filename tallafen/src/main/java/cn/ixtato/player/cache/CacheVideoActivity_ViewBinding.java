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
 * Binds the view fields and the onViewClicked clicks of CacheVideoActivity for ButterKnife.
 */
public class CacheVideoActivity_ViewBinding extends BaseCacheActivity_ViewBinding {
  private CacheVideoActivity target;

  private View viewTvCacheMore;

  private View viewTvSelectAll;

  private View viewTvDelete;

  @UiThread
  public CacheVideoActivity_ViewBinding(CacheVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheVideoActivity_ViewBinding(final CacheVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cache_more, "field 'tv_cache_more' and method 'onViewClicked'");
    target.tv_cache_more = Utils.castView(view, R.id.tv_cache_more, "field 'tv_cache_more'", TextView.class);
    viewTvCacheMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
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
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CacheVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cache_more = null;
    target.llMenu = null;
    target.tvSelectAll = null;
    target.tvDelete = null;
    target.progressBar = null;
    target.recyclerView = null;

    viewTvCacheMore.setOnClickListener(null);
    viewTvCacheMore = null;
    viewTvSelectAll.setOnClickListener(null);
    viewTvSelectAll = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;

    super.unbind();
  }
}
