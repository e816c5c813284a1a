/*
 * Lists program columns, each with a title and a rounded image. In normal mode the first row of
 * each initial-letter group shows that letter as a header, and a group's section number is the
 * char code of the upper-cased first character of the catalog. In search mode headers are hidden
 * and a separator line is shown on every row but the first. The filter matches column names
 * against the list as it was when filtering first ran, and the published result becomes the
 * displayed list.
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

public class SuperProgramAdapter extends BaseAdapter implements SectionIndexer, Filterable {

    private static final String FINAL_CHAR = "#";
    private List<CoulmnListItem> list = null;
    private Context mContext;
    private boolean isSearch = false;
    /**
     * This snapshot is taken on the first filter call; filtering searches it, not lists later
     * passed to updateListView.
     */
    private List<CoulmnListItem> mOriginalValues = null;
    /**
     * Guards the creation of the snapshot and the copy made from it for an empty query.
     */
    private final Object mLock = new Object();
    private NameFilter nameFilter;

    public SuperProgramAdapter(Context mContext, List<CoulmnListItem> list, boolean isSearch) {
        this.mContext = mContext;
        this.list = list;
        this.isSearch = isSearch;
    }

    public void updateListView(List<CoulmnListItem> list) {
        this.list = list;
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

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        final CoulmnListItem mContent = list.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with the parent but not attaching gives the row the parent's layout
            // parameters.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tv_plus_column_top_new_item, parent, false);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
            viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.tv_line = convertView.findViewById(R.id.tv_line);
            convertView.setTag(viewHolder);
            // Sizes are scaled only when the view is first inflated; recycled views keep their
            // scaled sizes.
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // In search mode letter headers are always hidden, and only the top row drops its
        // separator line.
        if (isSearch) {
            viewHolder.tvLetter.setVisibility(View.GONE);
            if (position == 0)
                viewHolder.tv_line.setVisibility(View.GONE);
            else
                viewHolder.tv_line.setVisibility(View.VISIBLE);
        } else {
            int section = getSectionForPosition(position);

            // A row shows a header only when it is the first of its section. For example, catalogs
            // A, A, B put headers at positions 0 and 2.
            if (position == getPositionForSection(section)) {
                // The "0" catalog gets no visible letter and no line, unlike every other group's
                // first row.
                if ((mContent.getCatalog().equals(0)) || (mContent.getCatalog().equals("0"))) {

                    viewHolder.tvLetter.setText("0");
                    viewHolder.tvLetter.setVisibility(View.GONE);
                    viewHolder.tv_line.setVisibility(View.GONE);
                } else if (!mContent.getCatalog().equals("#") && !mContent.getCatalog().equals("#")) {
                    viewHolder.tvLetter.setVisibility(View.VISIBLE);
                    viewHolder.tv_line.setVisibility(View.GONE);
                    viewHolder.tvLetter.setText(mContent.getCatalog());
                } else {
                    viewHolder.tvLetter.setText("#");
                    viewHolder.tvLetter.setVisibility(View.VISIBLE);
                    viewHolder.tv_line.setVisibility(View.GONE);
                }

            }
            else {
                // Rows inside a group show the separator line in place of a letter.
                viewHolder.tvLetter.setVisibility(View.GONE);
                viewHolder.tv_line.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.tvTitle.setText(list.get(position).getColumnName());
        ImageUtils.getInstance().loadRoundImage(mContext, list.get(position).getColumnImage(), viewHolder.iv_image);
        return convertView;

    }

    /**
     * The section is the char code of the catalog's upper-cased first character, for example "B"
     * or "b" gives 66.
     * Returns 0 for an out-of-range position or an empty catalog.
     */
    public int getSectionForPosition(int position) {

        if (list.size() > 0 && position >= 0 && list.size() > position && list.get(position).getCatalog().length() > 0)
            return list.get(position).getCatalog().toUpperCase().charAt(0);
        return 0;
    }

    /**
     * Scans from the top and returns the first index whose catalog's upper-cased first character
     * equals section, or -1 if none matches. getView calls it for every row, so each bind costs a
     * pass over the list.
     */
    public int getPositionForSection(int section) {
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

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        ImageView iv_image;
        View tv_line;
    }

    /**
     * Returning null means no section labels are offered for fast scrolling.
     */
    public Object[] getSections() {
        return null;

    }

    @Override
    public Filter getFilter() {
        // Created on first request, after which the same filter instance is returned.
        if (nameFilter == null) {
            nameFilter = new NameFilter();
        }
        return nameFilter;
    }

    class NameFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults filterResults = new FilterResults();
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<CoulmnListItem>(list);
                }
            }

            if (constraint == null || constraint.length() == 0) {
                synchronized (mLock) {
                    // The snapshot is copied, so the published list is separate from
                    // mOriginalValues.
                    ArrayList<CoulmnListItem> list = new ArrayList<CoulmnListItem>(mOriginalValues);
                    filterResults.values = list;
                    filterResults.count = list.size();
                }
            } else {
                List<CoulmnListItem> filters = new ArrayList<CoulmnListItem>();

                for (CoulmnListItem columnItem : mOriginalValues) {
                    // The match is a case-sensitive substring test on the column name.
                    if (columnItem.getColumnName().contains(constraint)) {
                        filters.add(columnItem);
                    }
                }
                filterResults.values = filters;
                filterResults.count = filters.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Zero matches still replaces the list, but the adapter then reports itself
            // invalidated rather than changed.
            if (results != null) {
                list = (List<CoulmnListItem>) results.values;
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }

    }
}
