/*
 * Implements every callback of the refresh layout's multi-listener interface with an empty body,
 * so by itself it reacts to nothing; since the class is public and not final, a subclass can
 * override only the header, footer, refresh, load-more or state callbacks it needs.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;

/**
 * @detail 刷新事件监听器
 */
public class RefreshEventListener implements OnMultiListener {
    /**
     * Footer callbacks report drag progress, release and finish; all are ignored here.
     */
    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {
    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int offset, int footerHeight) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int offset, int footerHeight) {
    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int offset, int headerHeight) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int offset, int headerHeight) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Receives the old and new RefreshState on each transition; ignored here.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }
}
