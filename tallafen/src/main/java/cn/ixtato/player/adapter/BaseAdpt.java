package cn.ixtato.player.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over mData that inflates layoutResource once per row. A subclass names the views
 * it reads in addViewId (in mViewIds or straight into viewHolder) and fills them in
 * updateItemViews, where viewHolder is the row being shown.
 */
public abstract class BaseAdpt<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mData;
	protected List<Integer> mViewIds = new ArrayList<Integer>();
	protected ViewHolder viewHolder;
	private final int layoutResource;

	public BaseAdpt(Context mContext, List<T> mData, int layoutResource) {
		this.mContext = mContext;
		this.mData = mData;
		this.layoutResource = layoutResource;
	}

	public void setData(List<T> mData) {
		this.mData = mData;
	}

	protected abstract void addViewId();

	protected abstract void updateItemViews(int position);

	protected String getString(int resId) {
		return mContext.getString(resId);
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(layoutResource, parent, false);
			viewHolder = new ViewHolder(convertView);
			mViewIds.clear();
			addViewId();
			for (int id : mViewIds) {
				viewHolder.addView(id);
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		updateItemViews(position);
		return convertView;
	}

	public static class ViewHolder {
		private final View convertView;
		private final SparseArray<View> views = new SparseArray<View>();

		ViewHolder(View convertView) {
			this.convertView = convertView;
		}

		public void addView(int id) {
			views.put(id, convertView.findViewById(id));
		}

		public View getView(int id) {
			return views.get(id);
		}

		public View getConvertView() {
			return convertView;
		}
	}
}
