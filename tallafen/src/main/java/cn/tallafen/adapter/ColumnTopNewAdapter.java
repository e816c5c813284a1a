/*
 * Shows CoulmnListItem entries grouped by the first character of each catalog, with a letter
 * header on the first row of each group, and filters them by column name. In grouped mode,
 * getSectionForPosition and getPositionForSection together decide whether a row starts a group. In
 * search mode (isSearch), headers are hidden and each row after the first gets a divider.
 * NameFilter snapshots the first list it sees into mOriginalValues and matches against that copy.
 * publishResults then swaps the result into list, which getCount and getView read.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.entity.CoulmnListItem;
import cn.tallafen.util.ImageUtils;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ColumnTopNewAdapter extends BaseAdapter implements SectionIndexer,
		Filterable {

	private static final String FINAL_CHAR = "#";
	private boolean isSearch = false;
	/**
	 * Matches column names by case-sensitive substring. Filter runs performFiltering on a worker
	 * thread, so the snapshot is taken and copied under mLock.
	 */
	class NameFilter extends Filter {

		@SuppressWarnings("unchecked")
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults filterResults = new FilterResults(); // 用于储存过滤后的数据
			// 如果原来的数据集合为空
			if (null == mOriginalValues) {
				synchronized (mLock) {
					// The snapshot is taken only on the first filter call, and later filters match
					// against it rather than against the current list.
					mOriginalValues = new ArrayList<CoulmnListItem>(list);
				}
			}
			// A null or empty constraint restores a fresh copy of the whole snapshot.
			if (null == constraint || constraint.length() == 0) {
				synchronized (mLock) {
					ArrayList<CoulmnListItem> strings = new ArrayList<CoulmnListItem>(
							mOriginalValues);
					filterResults.values = strings;
					filterResults.count = strings.size();
				}
			} else {
				List<CoulmnListItem> filters = new ArrayList<CoulmnListItem>();
				for (CoulmnListItem CoulmnListItem : mOriginalValues) {
					if (CoulmnListItem.getColumnName().contains(constraint))
						filters.add(CoulmnListItem);
				}

				filterResults.values = filters;
				filterResults.count = filters.size();
			}

			return filterResults;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			if (results != null) {
				// Runs on the UI thread. An empty result still replaces the list, and
				// notifyDataSetInvalidated is then sent instead of notifyDataSetChanged.
				list = (List<CoulmnListItem>) results.values; // 把过滤后的数据赋值给数据集合
				if (results.count > 0) {
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}
		}

	}

	private List<CoulmnListItem> list = null;
	private Context mContext;
	private NameFilter nameFilter;
	private List<CoulmnListItem> mOriginalValues = null; // 保存原始数据
	private final Object mLock = new Object();

	public ColumnTopNewAdapter(Context mContext, List<CoulmnListItem> list,
			boolean isSearch) {
		this.mContext = mContext;
		this.list = list;
		this.isSearch = isSearch;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * 
	 * @param newList
	 */
	public void updateListView(List<CoulmnListItem> newList) {
		// Replaces only the shown list; mOriginalValues keeps its earlier snapshot.
		this.list = newList;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		final CoulmnListItem mContent = list.get(position);
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.tv_plus_column_top_new_item, arg2, false);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.tv_letter);
			viewHolder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
			viewHolder.tv_line = view.findViewById(R.id.tv_line);
			view.setTag(viewHolder);
			// Scaling is applied once per inflated row; recycled rows keep the sizes it set.
			AutoUtils.autoSize(view);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		if (isSearch) {
			viewHolder.tvLetter.setVisibility(View.GONE);
			// In search mode the first row has no divider above it and every later row has one.
			if (position == 0) {
				viewHolder.tv_line.setVisibility(View.GONE);
			} else {
				viewHolder.tv_line.setVisibility(View.VISIBLE);
			}
		} else {
			// 根据position获取分类的首字母的Char ascii值
			int section = getSectionForPosition(position);

			// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
			if (position == getPositionForSection(section)) {
				// A row starts its group when no earlier row shares its first character. With
				// catalogs A, A, B, position 1 maps to section 'A', whose first position is 0, so
				// row 1 shows a divider rather than a header. A catalog of "0" hides both the
				// header and the divider.
				if (mContent.getCatalog().equals(0)
						|| mContent.getCatalog().equals("0")) {
					viewHolder.tvLetter.setText("0");
					viewHolder.tvLetter.setVisibility(View.GONE);
					viewHolder.tv_line.setVisibility(View.GONE);
				} else if (mContent.getCatalog().equals("#")
						|| mContent.getCatalog().equals("#")) {
					viewHolder.tvLetter.setText("#");
					viewHolder.tvLetter.setVisibility(View.VISIBLE);
					viewHolder.tv_line.setVisibility(View.GONE);
				} else {
					viewHolder.tvLetter.setVisibility(View.VISIBLE);
					viewHolder.tv_line.setVisibility(View.GONE);
					viewHolder.tvLetter.setText(mContent.getCatalog());
				}
			} else {
				// Rows after the first in a group show a divider instead of a header.
				viewHolder.tvLetter.setVisibility(View.GONE);
				viewHolder.tv_line.setVisibility(View.VISIBLE);
			}

		}
		viewHolder.tvTitle.setText(this.list.get(position).getColumnName());
		ImageUtils.getInstance().loadRoundImage(mContext,
				this.list.get(position).getColumnImage(), viewHolder.iv_image);
		return view;

	}

	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
		ImageView iv_image;
		View tv_line;
	}

	/**
	 * The section is the character code of the catalog's upper-cased first character. Out-of-range positions
	 * and empty catalogs give 0.
	 */
	@Override
	public int getSectionForPosition(int position) {
		if (list.size() > 0 && position >= 0 && list.size() > position
				&& list.get(position).getCatalog().length() > 0) {
			return list.get(position).getCatalog().toUpperCase().charAt(0);
		} else {
			return 0;
		}
	}

	@Override
	public int getPositionForSection(int section) {
		// Scans from the top and returns the first row whose upper-cased catalog starts with
		// section, skipping empty catalogs, or -1 when none matches. getView calls this for every
		// row, so each bind costs a pass over the list.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getCatalog();
			if (sortStr.length() == 0) {
				continue;
			}
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public Object[] getSections() {
		// With null sections, no labels are offered to a section indexer.
		return null;
	}

	@Override
	public Filter getFilter() {
		// Created lazily and kept, so every getFilter call returns the same filter and shares its
		// single mOriginalValues snapshot.
		if (nameFilter == null) {
			nameFilter = new NameFilter();
		}
		return nameFilter;
	}

}
