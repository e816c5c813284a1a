package cn.tallafen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import cn.tallafen.entity.ChannelItem;

/**
 * 频道页的 Fragment 适配器；页标题取自各频道的 title
 */
public class TabFragmentPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

	private List<T> mFragments;
	private List<ChannelItem> mItems;

	public TabFragmentPagerAdapter(FragmentManager fm, List<T> fragments) {
		this(fm, fragments, new ArrayList<ChannelItem>());
	}

	public TabFragmentPagerAdapter(FragmentManager fm, List<T> fragments, List<ChannelItem> items) {
		super(fm);
		mFragments = fragments;
		mItems = items;
	}

	public void setFragments(List<T> fragments) {
		mFragments = fragments;
		notifyDataSetChanged();
	}

	public void setItems(List<ChannelItem> items) {
		mItems = items;
	}

	@Override
	public T getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments == null ? 0 : mFragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mItems != null && position < mItems.size() ? mItems.get(position).getTitle() : "";
	}

	/** 标题为 title 的页码，没有时为 -1 */
	public int getPositionByTitle(String title) {
		for (int i = 0; mItems != null && i < mItems.size(); i++) {
			if (mItems.get(i).getTitle().equals(title)) {
				return i;
			}
		}
		return -1;
	}
}
