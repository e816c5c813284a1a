/*
 * Shows a channel's program schedule in a side panel: setContent supplies the list, the inner
 * adapter renders each row with start time, title and a state icon, and onRightShow scrolls near
 * the current program. The list view is built in onCreateView only when a list was set before, and
 * the adapter reads mPrograms on every call, so a later setContent shows through
 * notifyDataSetChanged.
 */
package cn.tallafen.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixtato.player.fragment.MediaRightFragment;
import cn.tallafen.R;
import cn.tallafen.entity.ChannelsProgram;
import cn.tallafen.util.DateUtil;

import java.util.List;

/**
 * 
 * 电视 + 程序单
 */
public class TvPlusLiveProgramFragment extends MediaRightFragment {

	private List<ChannelsProgram> mPrograms;
	private Context mContext;
	private MediaProgramAdapter mAdapter;
	private ListView mListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_live_program, null);
		// 程序列表
		if (mPrograms != null) {
			mListView = (ListView) v.findViewById(R.id.lv_programs_list);
			mAdapter = new MediaProgramAdapter();
			mListView.setAdapter(mAdapter);
			onRightShow();

			/**
			 * 主要功能：滚动时停止自动隐藏，停止滚动后重新开始自动隐藏
			 */
			mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					// "stophide" is sent on any non-idle scroll state and "starthide" on idle, so
					// hiding resumes after scrolling ends.
					if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
						Intent intent = new Intent();
						intent.setAction("starthide");
						mContext.sendBroadcast(intent);
					} else {
						Intent intent = new Intent();
						intent.setAction("stophide");
						mContext.sendBroadcast(intent);
					}
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
				}
			});
		}

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	/**
	 * 设置新的节目列表
	 * @param programs 节目列表
	 */
	public void setContent(List<ChannelsProgram> programs) {
		// Null is ignored and the previous list kept.
		if (programs == null) {
			return;
		}

		mPrograms = programs;
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRightShow() {
		// 定位移动到当前正在播放的节目
		for (int i = 0; i < mPrograms.size(); i++) {
			// Times are in seconds, like getSt. The loop stops at the first program starting after
			// now and selects three rows above it; if program 6 starts next, row 3 goes to the
			// top.
			long nowMills = System.currentTimeMillis() / 1000;
			if (nowMills < mPrograms.get(i).getSt() && mListView != null) {
				mListView.setSelection(i - 3);
				break;
			}
		}
	}

	@Override
	public void onRightHide() {

	}

	class MediaProgramAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mPrograms.size();
		}

		@Override
		public Object getItem(int position) {
			return mPrograms.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows get every field reset, including the icon, so no earlier row's state
			// remains.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_live_program, null);
			}

			TextView tTime = (TextView) convertView.findViewById(R.id.tv_time);
			TextView tProgram = (TextView) convertView
					.findViewById(R.id.tv_program);
			ImageView iState = (ImageView) convertView
					.findViewById(R.id.iv_state);

			ChannelsProgram program = mPrograms.get(position);

			String programTime = DateUtil.getTimeStr(program.getSt(), "HH:mm");
			tTime.setText(programTime);
			tProgram.setText(program.getT());
			long nowMills = System.currentTimeMillis() / 1000;
			// With st 1000 and et 2000: now 1500 gives the white clock, now 1000 or less no icon,
			// now 2500 the dark clock.
			if (nowMills > program.getSt() && nowMills <= program.getEt()) {
				iState.setImageResource(R.drawable.icon_clock_white);
			} else if (nowMills <= program.getSt()) {
				iState.setImageDrawable(null);
			} else {
				iState.setImageResource(R.drawable.icon_clock_dark);
			}

			return convertView;
		}

	}

}
