package cn.tallafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.tallafen.R;
import cn.tallafen.entity.SearchHistory;

/**
 * 栏目搜索的历史词列表
 */
public class ColumnSearchHistoryAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<SearchHistory> mHistorys;

	public ColumnSearchHistoryAdapter(Context context, List<SearchHistory> historys) {
		mContext = context;
		mHistorys = historys;
	}

	@Override
	public int getCount() {
		return mHistorys == null ? 0 : mHistorys.size();
	}

	@Override
	public Object getItem(int position) {
		return mHistorys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.column_search_history_item, null);
		}
		((TextView) convertView.findViewById(R.id.tv_history_name)).setText(mHistorys.get(position).getSearchName());
		return convertView;
	}
}
