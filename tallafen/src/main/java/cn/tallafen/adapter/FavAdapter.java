package cn.tallafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.tallafen.R;
import cn.tallafen.entity.Fav;
import cn.tallafen.entity.History;
import cn.tallafen.entity.Item;

/**
 * 收藏和浏览历史的列表：标题和时间；删除模式下每行有选择框，勾选状态取自条目
 */
public class FavAdapter extends BaseAdapter {

	private final Context mContext;
	private List mListItems;
	private boolean mShowDeleteCheckBox;

	public FavAdapter(Context context, List listItems) {
		mContext = context;
		mListItems = listItems;
	}

	public void setListItems(List listItems) {
		mListItems = listItems;
	}

	public void showDeleteCheckBox() {
		mShowDeleteCheckBox = true;
		notifyDataSetChanged();
	}

	public void hideDeleteCheckBox() {
		mShowDeleteCheckBox = false;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mListItems == null ? 0 : mListItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mListItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.fav_item, null);
		}
		Item item = (Item) mListItems.get(position);
		((TextView) convertView.findViewById(R.id.tv_fav_title)).setText(item.getItemTitle());
		long time = item instanceof Fav ? ((Fav) item).getTimestamp() : item instanceof History ? ((History) item).getTimestamp() : 0;
		((TextView) convertView.findViewById(R.id.tv_fav_time)).setText(
				time > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time)) : "");
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_fav_delete);
		checkBox.setVisibility(mShowDeleteCheckBox ? View.VISIBLE : View.GONE);
		checkBox.setChecked(item.isChecked());
		return convertView;
	}
}
