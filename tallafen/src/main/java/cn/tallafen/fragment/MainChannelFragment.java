/*
 * Base for channel pages that reports page start and end to NeuService as "新闻-" plus the channel
 * title, and passes the channel's identify to NewsFragment when the page is shown. Hidden-state
 * and user-visible-hint changes both lead to onVisible/onHide, and nothing happens while
 * mChannelItem is null.
 */
package cn.tallafen.fragment;

import cn.tallafen.base.BaseFragment;
import cn.tallafen.entity.ChannelItem;

import com.neusoft.sdk.NeuService;

public abstract class MainChannelFragment extends BaseFragment {
	
	/**
	 * Package-private so subclasses such as HotTopicFragment set it from their arguments.
	 */
	ChannelItem mChannelItem ;
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (mChannelItem == null)  return ; //如果mChannelItem为空
		if (hidden) {
			onHide();
		}else {
			onVisible();
		}
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (mChannelItem == null)  return ;
		if (isVisibleToUser) {
			onVisible();
		}else {
			onHide();
		}
	}
	
	void onVisible() {
		if (mChannelItem == null) return ;
		NewsFragment.setIdentify(mChannelItem.getIdentify());
		NeuService.onPageStart(mContext, "新闻" + "-" + mChannelItem.getTitle());
	}
	
	void onHide() {
		if (mChannelItem == null) return ; 
		NeuService.onPageEnd(mContext, "新闻" + "-" + mChannelItem.getTitle());
	}
}
