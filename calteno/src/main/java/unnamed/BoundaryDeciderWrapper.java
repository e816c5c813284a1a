/*
 * Answers whether a scrolled view may still refresh or load more, for a pull-refresh layout. Each
 * check goes to ipChange when the runtime supports its key, and otherwise to customDecider when
 * one is set. Failing both, it falls back to SmartUtil with the current touchPoint. touchPoint and
 * loadMoreEnabled are public state that callers keep up to date before the checks run.
 */
package unnamed;

import com.scwang.smart.refresh.layout.util.SmartUtil;

import android.graphics.PointF;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

/**
 * 边界判断代理
 * <p> 设置了自定义判断时交给它处理，否则根据当前的触摸坐标判断
 *
 */
public class BoundaryDeciderWrapper implements ScrollBoundaryDecider {
    private static transient IpChange $ipChange;
    /**
     * 内嵌手动判断边界类
     */
    public ScrollBoundaryDecider customDecider;
    /**
     * 触摸点
     */
    public PointF touchPoint;
    /**
     * 加载更多边界判断的参数
     */
    public boolean loadMoreEnabled = true;

    @Override
    public boolean canLoadMore(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18580")) {
            return (Boolean) ipChange.ipc$dispatch("18580", new Object[]{this, view});
        }
        // A non-null customDecider takes over completely, and touchPoint and loadMoreEnabled are
        // then ignored.
        if (customDecider != null) {
            return customDecider.canLoadMore(view);
        }
        // loadMoreEnabled is passed only here; the refresh check has no matching flag and uses
        // only the view and touchPoint.
        return SmartUtil.canLoadMore(view, touchPoint, loadMoreEnabled);
    }

    @Override
    public boolean canRefresh(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18613")) {
            return (Boolean) ipChange.ipc$dispatch("18613", new Object[]{this, view});
        }
        if (customDecider != null) {
            return customDecider.canRefresh(view);
        }
        return SmartUtil.canRefresh(view, touchPoint);
    }
}
