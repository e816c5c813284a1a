/*
 * Expandable list that pins a copy of the top group's header in a LinearLayout added to the list's
 * parent, so the group title stays visible while its children scroll. Each constructor registers
 * the list as its own scroll listener, and setOnScrollListener stores the caller's listener, which
 * receives every scroll callback after the header work is done. On each scroll the header is
 * rebuilt from the adapter only when the top group changes. Its top margin goes negative as the
 * next group's row reaches it, which pushes the header up. The header background follows a saved
 * theme value read once at construction.
 */
package cn.tallafen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import cn.tallafen.R;
import cn.tallafen.util.Utils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.test.view.MyExpandableListView;

@NBSInstrumented
public class MExpandedListView extends MyExpandableListView implements
		View.OnClickListener, AbsListView.OnScrollListener {

	/**
	 * Created on the first scroll that has a ViewGroup parent and added to that parent with
	 * MarginLayoutParams, whose top margin later slides it.
	 */
	private LinearLayout indicatorGroup;
	private ExpandableListAdapter mAdapter;

	private Context mContext;

	private ViewGroup parentLayout = null;

	private boolean isFixGroup = true;
	private View FixGroupView = null;
	private OnScrollListener mOnScrollListener = null;

	/**
	 * Group whose header is shown in indicatorGroup, or -1 for none.
	 */
	private int indicatorGroupId = -1;
	/**
	 * Height in px of a group row measured at the top of the list; stays 0 until such a row has
	 * been seen.
	 */
	private int indicatorGroupHeight = 0;
	private int themeFlag;

	public MExpandedListView(Context context) {
		super(context);
		mContext = context;
		isFixGroup = true;

		// Registers through super because this class overrides setOnScrollListener to store the
		// outside listener instead.
		super.setOnScrollListener(this);
		// The header background is black when this saved value is neither 0 nor 2, and whole_bg
		// otherwise; it is read once, so a theme change needs a new view.
		themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY",mContext, 0);
	}

	public MExpandedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		isFixGroup = true;

		super.setOnScrollListener(this);
		themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY",mContext, 0);
	}

	public MExpandedListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		isFixGroup = true;

		super.setOnScrollListener(this);
		themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY",mContext, 0);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		if (isFixGroup) {

			boolean hasParent = getParent() instanceof ViewGroup;
			mAdapter = getExpandableListAdapter();
			if (hasParent) {
				parentLayout = (ViewGroup) getParent();
				// The cast relies on the scrolling view being this list, which holds because the
				// listener is registered only on itself.
				final MExpandedListView listView = (MExpandedListView) view;
				//初始化indicatorGroup
				if (indicatorGroup == null) {
					indicatorGroup = new LinearLayout(mContext);
					if (themeFlag != 0 && themeFlag != 2) {
						indicatorGroup.setBackgroundColor(mContext.getResources().getColor(
								R.color.black));
					} else {
						indicatorGroup.setBackgroundColor(mContext.getResources().getColor(
								R.color.whole_bg));
					}
					parentLayout.addView(indicatorGroup,
							new MarginLayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.WRAP_CONTENT));

				}

				// Adapter position of the row under the top-left corner, i.e. the row at the top.
				int npos = view.pointToPosition(0, 0);
				if (npos != AdapterView.INVALID_POSITION) {
					long pos = listView.getExpandableListPosition(npos);
					int childPos = ExpandableListView.getPackedPositionChild(pos);
					int groupPos = ExpandableListView.getPackedPositionGroup(pos);
					// Height is measured only while a group row sits at the top. Until then it
					// stays 0, and the return below skips the header update.
					if (childPos == ExpandableListView.INVALID_POSITION) {//parent view
						View groupView = listView.getChildAt(npos
								- listView.getFirstVisiblePosition());
						indicatorGroupHeight = groupView.getHeight();
					}

					if (indicatorGroupHeight == 0) {
						if (mOnScrollListener != null) {
							mOnScrollListener.onScroll(view, firstVisibleItem,
									visibleItemCount, totalItemCount);
						}
						return;
					}

					// Rows outside any group, such as list headers, give a negative group and
					// clear the pinned header.
					if (groupPos < 0) {
						indicatorGroupId = -1;
					}

					if (groupPos != indicatorGroupId && groupPos >= 0) {
						if (mAdapter != null) {
							// Builds a fresh collapsed group view with indicatorGroup as its
							// parent, only when the top group has changed.
							FixGroupView = mAdapter.getGroupView(groupPos,
									false, null, indicatorGroup);
							indicatorGroupId = groupPos;
						}
					}
				}

				if (indicatorGroupId == -1) {
					indicatorGroup.removeAllViews();
					if (mOnScrollListener != null) {
						mOnScrollListener.onScroll(view, firstVisibleItem,
								visibleItemCount, totalItemCount);
					}
					return;
				}

				int showHeight = indicatorGroupHeight;
				// Example: with a 60 px header, if the row at y=60 belongs to the next group and
				// its top is at 40, showHeight becomes 40 and the top margin -(60-40) = -20, which
				// slides the header up by 20 px.
				int nEndPos = listView.pointToPosition(0, indicatorGroupHeight);
				if (nEndPos !=  AdapterView.INVALID_POSITION) {
					long pos = listView.getExpandableListPosition(nEndPos);
					int groupPos = ExpandableListView.getPackedPositionGroup(pos);
					if (groupPos != indicatorGroupId) {
						View viewNext = listView.getChildAt(nEndPos - listView.getFirstVisiblePosition());
						showHeight = viewNext.getTop();
					}
				}

				// Attaches the new header view only while it has no parent yet, so it is added
				// once per rebuild.
				if(FixGroupView.getParent() == null) {
					indicatorGroup.removeAllViews();
					indicatorGroup.addView(FixGroupView, new MarginLayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				}


				ViewGroup.LayoutParams vlparams = indicatorGroup.getLayoutParams();
				if (vlparams != null && vlparams instanceof ViewGroup.MarginLayoutParams) {
					MarginLayoutParams layoutParams = (MarginLayoutParams) vlparams;
					layoutParams.topMargin = -(indicatorGroupHeight - showHeight);
					indicatorGroup.setLayoutParams(layoutParams);
				}
			}
		}

		// Forwarded last, so the outside listener is called after the header has moved.
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void setOnScrollListener(OnScrollListener paramOnScrollListener) {
		mOnScrollListener = paramOnScrollListener;
	}

	@Override
	public void setAdapter(ExpandableListAdapter paramExpandableListAdapter) {
		// Passes through unchanged; onScroll fetches the current adapter on every call.
		super.setAdapter(paramExpandableListAdapter);
	}
}
