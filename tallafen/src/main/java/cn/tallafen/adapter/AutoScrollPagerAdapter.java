package cn.tallafen.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 循环轮播的适配器：多于一条数据时首尾各多一页（最后一条、第一条），
 * 三条数据共五页，页 1 为第一条。子类用 initPageView 生成每页视图。
 */
public abstract class AutoScrollPagerAdapter<T> extends PagerAdapter {

	protected List<T> content;

	public AutoScrollPagerAdapter(List<T> content) {
		this.content = content;
	}

	public List<T> getData() {
		return content;
	}

	public int getDataCount() {
		return content == null ? 0 : content.size();
	}

	public abstract View initPageView(int position, T item);

	@Override
	public int getCount() {
		int n = getDataCount();
		return n > 1 ? n + 2 : n;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int n = getDataCount();
		int index = n > 1 ? (position - 1 + n) % n : position;
		View view = initPageView(index, content.get(index));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
