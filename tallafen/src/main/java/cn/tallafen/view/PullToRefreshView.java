package cn.tallafen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tallafen.R;

/**
 * 上拉加载更多：包着一个列表或网格，滑到底时回调 OnFooterRefreshListener 取下一页，底部显示加载状态
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private OnFooterRefreshListener mListener;
	private TextView mFooterView;
	private boolean mRefreshing;
	/** 还有下一页 */
	private boolean mEnableData = true;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mFooterView = new TextView(getContext());
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setPadding(0, 24, 0, 24);
		mFooterView.setVisibility(GONE);
		mFooterView.setText(R.string.loading_more);
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AbsListView) {
				((AbsListView) getChildAt(i)).setOnScrollListener(new AbsListView.OnScrollListener() {
					public void onScrollStateChanged(AbsListView view, int scrollState) {
					}

					public void onScroll(AbsListView view, int first, int visible, int total) {
						if (total > 0 && first + visible >= total) {
							startFooterRefresh();
						}
					}
				});
			}
		}
	}

	private void startFooterRefresh() {
		if (mListener == null || mRefreshing || !mEnableData) {
			return;
		}
		mRefreshing = true;
		mFooterView.setVisibility(VISIBLE);
		mListener.onFooterRefresh(this);
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mListener = listener;
	}

	public void onFooterRefreshComplete() {
		mRefreshing = false;
		mFooterView.setVisibility(GONE);
	}

	public void hideFooterView() {
		mFooterView.setVisibility(GONE);
	}

	public void setEnableDataStatus(boolean enable) {
		mEnableData = enable;
	}
}
