package cn.tallafen.util;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表条目里的子视图缓存：按布局 key 存在条目视图的 tag 上，同一条目只查找一次
 */
public class ViewHolder {

	public static View get(View convertView, int id, int key) {
		@SuppressWarnings("unchecked")
		SparseArray<View> holder = (SparseArray<View>) convertView.getTag(key);
		if (holder == null) {
			holder = new SparseArray<View>();
			convertView.setTag(key, holder);
		}
		View child = holder.get(id);
		if (child == null) {
			child = convertView.findViewById(id);
			holder.put(id, child);
		}
		return child;
	}
}
