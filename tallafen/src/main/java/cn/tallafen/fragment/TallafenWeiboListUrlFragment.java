/*
 * Shows a paged list of weibo Status items loaded from the URL of the ChannelItem passed in the
 * fragment arguments. initVariable reads that ChannelItem, and activityCreated hands its URL to
 * initData. Cached text arriving in initDataOnStart and fetched text arriving in initDataOnSucess
 * both go through fillData, which parses the "statuses" array, refills weibolist and creates or
 * refreshes the adapter. Scrolling to the last row requests the next page through refreshList,
 * which appends to the same list; isRefresh, isRefreshDone and page together keep one page request
 * in flight at a time.
 */
package cn.tallafen.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.adapter.SinaCctvnewsWeiboAdapter;
import cn.tallafen.entity.ChannelItem;
import cn.tallafen.entity.Item;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.work.RefreshStrategy;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

import weibo4android.Status;

/**
 * 二级页面:央视新闻微博（url请求）
 */
@NBSInstrumented
public class TallafenWeiboListUrlFragment extends MainChannelFragment {

	private MyListView listView;
	
	private View footRootView;

	private TextView tvListViewFoot;

	private  Item item;

	private int themeFlag;

	// 当前页数
	private int page = 1;
	// 是否处于加载状态中
	private boolean isRefresh = false;

	private SinaCctvnewsWeiboAdapter adapter;

	private AbsListView.OnScrollListener onScrollListener;

	private OnRersh onRefreshListener;
	// 列表是否已经全部加载完
	private boolean isRefreshDone = false;
	// 列表条目上限
	private int total = 2000;
	Status status;
	private List<Status> weibolist;

	@Override
	protected int setContentLayout() {
		return 0;
	}

	@Override
	protected View setContentView(LayoutInflater inflater, ViewGroup container) {
		// Because attachToRoot is true, inflate returns container itself with the layout added,
		// not the layout's own root view.
		return inflater.inflate(R.layout.activity_tallafen_weibo_list, container, true);
	}

	@Override
	protected void listviewNotifyDataSetChanged(boolean isNight) {
		// Night mode uses the night background, white footer text and black dividers; day mode
		// uses the normal background, black text and listview_divider dividers.
		if (isNight) {
			super.listviewNotifyDataSetChanged(isNight);
			listView.getHeaderView().setBackgroundResource(R.color.whole_bg_night);
			tvListViewFoot.setTextColor(mContext.getResources().getColor(
					R.color.white));
			footRootView.setBackgroundResource(R.color.whole_bg_night);
			loadingLayout.setBackgroundResource(R.color.whole_bg_night);
			setViewResource(R.color.black);
		} else {
			listView.getHeaderView().setBackgroundResource(R.color.whole_bg);
			footRootView.setBackgroundResource(R.color.whole_bg);
			tvListViewFoot.setTextColor(mContext.getResources().getColor(
					R.color.black));
			loadingLayout.setBackgroundResource(R.color.whole_bg);
			setViewResource(R.color.listview_divider);
		}
		// The same list is rebound so existing rows redraw in the new colors.
		if (null != weibolist && null !=adapter) {
			adapter.setListItems(weibolist);
			adapter.notifyDataSetChanged();
		}

	}

	private void setViewResource(int divider_color) {
		// A value of -1 leaves the divider untouched; any other color resource becomes a 1-pixel
		// divider.
		if (-1 != divider_color) {
			listView.setDivider(new ColorDrawable(mContext.getResources()
					.getColor(divider_color)));
			listView.setDividerHeight(1);
		}

	}

	@Override
	protected void activityCreated(Bundle savedInstanceState) {
		super.activityCreated(savedInstanceState);
		if (null != mChannelItem) {
			initData(mChannelItem.getUrl());
		}

	}

	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		// 回填数据
		fillData(null, cacheResult);
	}

	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		// 回填数据
		fillData(url, result);
		listView.endRefresh();
	}

	@Override
	public void initViewData() {
		super.initViewData();
		// The adapter and footer are created only the first time data exists, so the footer is
		// added once; later calls just refresh.
		if (null == weibolist ||weibolist.isEmpty())
			return;
		if (null == adapter) {
			adapter = new SinaCctvnewsWeiboAdapter(mContext, weibolist);
			listView.setAdapter(adapter);
			listView.addFooterView(footRootView);
		} else {
			adapter.setListItems(weibolist);
			adapter.notifyDataSetChanged();
		}
	}

	@SuppressWarnings("unused")
	private void fillData(String url, String result) {
		// Paging state is reset even when result is null or empty, so after a reload the next
		// bottom scroll asks for page 2.
		isRefreshDone = false;
		isRefresh = false;
		page = 1;
		if (null != result) {
			try {
				if (result.length() > 0) {
					JSONObject jsonbject = NBSJSONObjectInstrumentation.init(result);
					List<Status> tempData = ParseUtil.parseDataToCollection(
							jsonbject, "statuses", Status.class);
					// The list is cleared and refilled in place rather than replaced, so the
					// object already handed to the adapter stays the one in use.
					if (null == weibolist)
						weibolist = new ArrayList<Status>();
					if (weibolist != null) {
						weibolist.clear();
					}
					weibolist.addAll(tempData);
					// 刷新UI
					initViewData();
					// 标记数据拉取成功
					if (!TextUtils.isEmpty(url)){
						RefreshStrategy.get(url)
								.setShowSuccess(true);
					}
				}
			} catch (Exception e) {
				// 刷新UI
				setTextFailedOnException(url);
				e.printStackTrace();
			} finally {
				isRefresh = false;
			}
		}
		isRefresh = false;

	}

	@Override
	protected void findViews(View rootView) {
		super.findViews(rootView);
		listView = (MyListView) rootView.findViewById(R.id.listview);
		footRootView = View.inflate(mContext,
				R.layout.secondpage_list_foot, null);
		// 底部文本信息
		tvListViewFoot = (TextView) footRootView
				.findViewById(R.id.tvListViewFoot);
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		onRefreshListener = new OnRersh() {

			@Override
			public void OnRershListen() {
				initData(mChannelItem.getUrl(),
						false);
			}
		};
		onScrollListener = new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// 如果滑动到最顶端,则tototop按钮隐藏
					if (listView.getFirstVisiblePosition() == 0) {
						toTopView.hide();
					} else {
						toTopView.show();
					}
					break;

				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (totalItemCount == 0) {
					return;
				}
				// 滑到底部后自动加载，判断listview加载最后一项的标志
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					if (isRefreshDone || isRefresh) {
						return;
					} else {
						// total caps the list at 2000 items. From page 1, page becomes 2 and the
						// request is the channel URL plus "&page=2", so the channel URL must
						// already contain a query string.
						if (total > weibolist.size()) {
							isRefresh = true;
							page++;
							String detailUrl = mChannelItem
									.getUrl();
							detailUrl += "&page=" + page;
							refreshList(detailUrl);
						} else {
							// isRefreshDone stays true, blocking further page loads, until
							// fillData resets it.
							isRefresh = false;
							isRefreshDone = true;
							listView.removeFooterView(footRootView);
							Toast.makeText(mContext, R.string.loaded_already,
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}

		};
		listView.setOnRersh(onRefreshListener);
		listView.setOnScrollListener(onScrollListener);
	}

	private void setItemObj(Status status){
		 // The Item is stored in the item field, with an empty detail URL and type "weibo_flag".
		 item = new Item();
		item.setItemID(String.valueOf(status.getId()));
		item.setItemTitle(status.getText());
		item.setDetailUrl("");
		item.setItemType("weibo_flag");
	}

	@SuppressWarnings("unused")
	private void toActivity(Class<?> _activity, Bundle b) {
		Intent intent = new Intent(mContext, _activity);
		intent.putExtras(b);
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	/**
	 * 刷新列表数据
	 **/
	private void refreshList(String paramUrl) {
		// Page results are appended to weibolist, not swapped in, so earlier pages stay visible.
		finalHttp.get(paramUrl, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				// isRefresh is cleared before parsing so the next bottom scroll can try again
				// whatever happens below.
				isRefresh = false;
				if (result != null && result.length() > 0) {
					try {
						JSONObject jsonbject = NBSJSONObjectInstrumentation.init(result);
						List<Status> tempData = ParseUtil
								.parseDataToCollection(jsonbject, "statuses",
										Status.class);
						weibolist.addAll(tempData);
						if (null == adapter) {
							adapter = new SinaCctvnewsWeiboAdapter(mContext, weibolist);
							listView.setAdapter(adapter);
						} else {
							adapter.setListItems(weibolist);
							adapter.notifyDataSetChanged();
						}
						isRefresh = false;
					} catch (Exception e) {
						// Rolling page back on a parse error, an empty body or a network failure
						// makes the next scroll request the same page again.
						page--;
						e.printStackTrace();
					}
				} else {
					page--;
				}

			}

			@Override
			public void onFailure(Throwable t, int errNo, String strMsg) {
				super.onFailure(t, errNo, strMsg);
				page--;
				isRefresh = false;
				Toast.makeText(mContext, R.string.network_exception,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// 设置主题模式
		setThemeMode();
		// The divider is reapplied from the stored theme and rows redraw, so a theme changed
		// elsewhere shows on return.
		if (adapter !=null && null != weibolist) {
			adapter.setListItems(weibolist);
			adapter.notifyDataSetChanged();
		}
	}

	private void setThemeMode() {
		themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext,
				0);
		// Flags 0 and 2 use the normal divider, 1 and 3 use black; any other value leaves the
		// divider unchanged.
		switch (themeFlag) {
		case 0:
			setViewResource(R.color.listview_divider);
			break;
		case 1:
			setViewResource(R.color.black);
			break;
		case 2:

			setViewResource(R.color.listview_divider);
			break;
		case 3:

			setViewResource(R.color.black);
			break;

		default:
			break;
		}

	}

	@Override
	protected void initVariable() {
		super.initVariable();
		// The ChannelItem must be in the arguments under its class name; mChannelItem stays null
		// if it is missing.
		mChannelItem = (ChannelItem) getArguments().getSerializable(
				ChannelItem.class.getName());
	}

	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		super.initDataOnFailure(url, errorNo, strMsg);
		Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT)
				.show();
		// The pull-refresh indicator is closed on failure too, as on success.
		listView.endRefresh();
	}

	@Override
	protected String getLevel() {
		return "second_news";
	}


}
