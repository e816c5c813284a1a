/*
 * Shows a Weibo status list inside a fragment, with pull-to-refresh, load-more on scroll, a
 * back-to-top button and a detail screen for a tapped item. initVariable creates the
 * AuthorizeForSina instance and the main-thread handler, and activityCreated calls
 * getCctvnewsWeiboList, which requests the current page. requestListenerCctv turns each reply into
 * a message. What 100 (page 1) goes to fillData, what 101 (later pages) goes to fillDataMore, and
 * 1000 to 1002 mark failures that show a toast. page, isRefresh and isRefreshDone are shared by
 * the scroll listener, the request callbacks and the fill methods, and together they decide
 * whether another page is fetched.
 */
package cn.tallafen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.adapter.SinaCctvnewsWeiboAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.share.AbsAuthorizeForX;
import cn.tallafen.share.AuthorizeForSina;
import cn.tallafen.util.ParseUtil;

import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;
import com.weibo.sdk.android.sso.SsoHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import weibo4android.Status;

/**
 * 新闻客户端的独立微博列表页面
 */
public class TallafenWeiboListFragment extends BaseFragment {
	private MyListView listView;// 微博列表
	private ImageView iv_toTop;// 置顶

	private int count = 20;// 每页加载条数
	/**
	 * Cap on load-more: once weibolist holds total items or more, reaching the end stops fetching.
	 * With count 20 that is 100 pages.
	 */
	private int total = 2000;
	private int page = 1;// 页码
	/**
	 * isRefresh blocks a second load-more while one is in flight. isRefreshDone stays true after
	 * the cap is reached, so the end-of-list toast shows once, until fillData resets it on the
	 * next page-1 load.
	 */
	private boolean isRefresh = false;// 是否正在刷新
	private boolean isRefreshDone = false; // 是否刷新完成

	private List<Status> weibolist;// 微博列表

	private SinaCctvnewsWeiboAdapter adapter;
	private AdapterView.OnItemClickListener onItemClickMonoalListener;// item的点击事件
	private OnRersh onRefreshListener;// 下拉刷新
	private AbsListView.OnScrollListener onScrollListener;// 监听listview滑动

	Status status;

	private Weibo mWeibo;// 新浪微博 类
	private AbsAuthorizeForX share;
	private SsoHandler mSsoHandler;
	private Handler handler;// 消息

	@Override
	protected int setContentLayout() {
		return R.layout.activity_tallafen_weibo_list;
	}

	@Override
	protected void activityCreated(Bundle savedInstanceState) {
		super.activityCreated(savedInstanceState);

		getCctvnewsWeiboList();
	}

	/**
	 * Footer below the list while more pages can load. It is added on the first fill, before the
	 * first adapter is set, and removed when the cap is reached.
	 */
	private View footRootView;// 加载更多的view

	// 填充数据
	private void fillData(String result) {
		// A page-1 result resets the paging state, so after a pull-to-refresh load-more can start
		// again even if the cap was hit earlier.
		isRefreshDone = false;
		isRefresh = false;
		page = 1;

		try {
			if (result != null && result.length() > 0) {

				JSONObject jsonbject = new JSONObject(result);
				List<Status> tempData = ParseUtil.parseDataToCollection(
						jsonbject, "statuses", Status.class);

				if (weibolist == null) {
					weibolist = new ArrayList<Status>();
				}
				if (weibolist != null) {
					weibolist.clear();
				}
				weibolist.addAll(tempData);
				if (adapter == null) {
					listView.addFooterView(footRootView);
				}

				if (adapter == null) {
					adapter = new SinaCctvnewsWeiboAdapter(context, weibolist);
					listView.setAdapter(adapter);
				} else {
					adapter.setListItems(weibolist);
					adapter.notifyDataSetChanged();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			isRefresh = false;
		}
	}

	// 填充数据
	private void fillDataMore(String result) {
		// Appends the parsed page to weibolist. An empty result or a parse error steps page back
		// by one, so the next scroll to the end asks for the same page again. For example, if page
		// 3 fails, page becomes 2 and the scroll listener raises it back to 3.
		try {
			if (result != null && result.length() > 0) {

				JSONObject jsonbject = new JSONObject(result);

				List<Status> tempData = ParseUtil.parseDataToCollection(
						jsonbject, "statuses", Status.class);

				if (weibolist != null) {
					weibolist.addAll(tempData);
				}
				if (adapter == null) {
					adapter = new SinaCctvnewsWeiboAdapter(context, weibolist);
					listView.setAdapter(adapter);
				} else {
					System.out.print("央视微博：adapter.notifyDataSetChanged();之前");
					adapter.setListItems(weibolist);
					adapter.notifyDataSetChanged();
					System.out.print("央视微博：adapter.notifyDataSetChanged();之后");
				}

				// Only reached for a non-empty, parseable result. The other paths below clear it
				// and step page back.
				isRefresh = false;

			} else {
				page--;
				isRefresh = false;
			}
		} catch (Exception e) {
			System.out.print("央视微博加载更多：" + e.toString());
			e.printStackTrace();
			page--;
			isRefresh = false;
		}
	}

	@Override
	protected void findViews(View rootView) {
		super.findViews(rootView);
		listView = (MyListView) rootView.findViewById(R.id.listview);
		iv_toTop = (ImageView) rootView.findViewById(R.id.iv_toTop);

		// 初始化加载view
		footRootView = View.inflate(context,
				R.layout.secondpage_list_foot, null);
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		iv_toTop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listView.setSelection(0);
			}
		});
		/**
		 * 下拉刷新
		 */
		onRefreshListener = new OnRersh() {

			@Override
			public void OnRershListen() {

				// Pull-to-refresh always asks for page 1, so the reply comes with what 100 and
				// fillData replaces the list.
				page = 1;
				getWeiboData();

			}

		};

		/**
		 * 监听listview滑动
		 */
		onScrollListener = new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				if (totalItemCount == 0) {
					return;
				}
				// Load-more fires when the last row is visible and no load is running or finished.
				// With a header, 20 statuses and the footer, totalItemCount is 22. When rows 14 to
				// 21 are visible, 14 + 8 equals 22 and page 2 is requested.
				if ((firstVisibleItem + visibleItemCount) == totalItemCount
						&& !isRefreshDone && !isRefresh) {

					if (total > weibolist.size()) {
						// 加载更多按钮显示
						isRefresh = true;
						page++;
						getWeiboData();
					} else {
						isRefresh = false;
						isRefreshDone = true;
						listView.removeFooterView(footRootView);
						Toast.makeText(context, R.string.loaded_already, Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		};

		/**
		 * 数据项点击事件
		 */
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// listView前面有一个headview，点击数据项的时候要先减去一个headview
				int finalposition = position - 1;
				// The footer's position lies past the end of weibolist. The upper bound stops a
				// tap on the footer from indexing out of range.
				if (finalposition >= 0 && finalposition < weibolist.size()) {
					// to detail page
					toActivity(weibolist.get(finalposition));
				}
			}
		});
		listView.setOnRersh(onRefreshListener);
		listView.setOnScrollListener(onScrollListener);
	}

	private void toActivity(Status _status) {

		Intent intent = new Intent(context, TallafenWeiboDetail.class);

		Bundle b = new Bundle();
		b.putSerializable(Status.class.getName(), _status);
		intent.putExtras(b);
		startActivity(intent);
		baseActivity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	// 重写Activity的onActivityResult()方法
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 99 is the one activityAuth uses to start TallafenWeiboAuthActivity. On
		// return, the current page is requested again with the existing share.
		if (requestCode == 99) {
			share.getWeiboList("YOUR_WEIBO_APP_KEY", context
					.getString(R.string.app_name), count, page,
					requestListenerCctv);
		}
	}

	/**
	 * 获取央视微博
	 */
	private void getCctvnewsWeiboList2() {
		mWeibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://app.example",
				"email,direct_messages_read,direct_messages_write,"
						+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog");
		mSsoHandler = new SsoHandler((Activity) context, mWeibo);
		share = new AuthorizeForSina((Activity) context, null, null, mSsoHandler);
		share.setLoginListener(new AbsAuthorizeForX.LoginListeners() {

			@Override
			public void callback() {
				share.getWeiboList("YOUR_WEIBO_APP_KEY", context
						.getString(R.string.app_name), count, page,
						requestListenerCctv);
			}
		});
		share.doAuth();
	}

	/**
	 * 未登录跳转到微博授权页面
	 */
	private void activityAuth() {
		Intent i = new Intent();
		i.setClass(context, TallafenWeiboAuthActivity.class);
		startActivityForResult(i, 99);
	}

	@Override
	protected void initVariable() {
		super.initVariable();
		// No SsoHandler is passed here and doAuth is not called. getWeiboData uses this instance
		// as it is.
		share = new AuthorizeForSina((Activity) context, null, null);
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 100) {
					// Both the first load and pull-to-refresh end here with endRefresh. The
					// loading layout is hidden only when a result string arrived.
					listView.endRefresh();
					if (msg.obj != null) {
						loadingLayout.setVisibility(View.GONE);
						fillData(msg.obj.toString());
					}
				} else if (msg.what == 101) {
					if (msg.obj != null) {
						fillDataMore(msg.obj.toString());
					}
				} else if (msg.what == 1000) {
					// The three failure codes are handled the same way: clear isRefresh so
					// scrolling can retry, stop the refresh animation, and toast the error text
					// built in requestListenerCctv.
					isRefresh = false;
					listView.endRefresh();
					Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				} else if (msg.what == 1001) {
					isRefresh = false;
					listView.endRefresh();
					Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				} else if (msg.what == 1002) {
					isRefresh = false;
					listView.endRefresh();
					Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				}
			}

		};

	}

	@Override
	public void getCctvnewsWeiboList() {
		super.getCctvnewsWeiboList();
		getWeiboData();
	}

	/**
	 * 获取当前页的微博列表
	 */
	private void getWeiboData() {

		share.getWeiboList("YOUR_WEIBO_APP_KEY", context
				.getString(R.string.app_name), count, page,
				requestListenerCctv);
	}

	RequestListener requestListenerCctv = new RequestListener() {

		// Each failure callback steps page back before posting, which undoes the scroll listener's
		// page++. A failed page-3 request leaves page at 2.
		public void onIOException(IOException arg0) {
			Message msg = new Message();
			page--;
			msg.what = 1000;
			msg.obj = arg0.toString();
			handler.sendMessage(msg);
			System.out.print("央视微博：IOException" + arg0.toString());
		}

		public void onError(WeiboException arg0) {
			Message msg = new Message();
			page--;
			msg.what = 1001;
			msg.obj = arg0.toString();
			handler.sendMessage(msg);
			System.out.print("央视微博：WeiboException" + arg0.toString());
		}

		public void onComplete4binary(ByteArrayOutputStream arg0) {
			Message msg = new Message();
			page--;
			msg.what = 1002;
			msg.obj = arg0.toString();
			handler.sendMessage(msg);
			System.out.print("央视微博：ByteArrayOutputStream" + arg0.toString());
		}

		public void onComplete(String result) {
			Message msg = new Message();
			// 加载更多时msg.what=101,否则msg.what=100
			if (page > 1) {
				msg.what = 101;
			} else {
				msg.what = 100;
			}
			msg.obj = result;
			handler.sendMessage(msg);

			System.out.print("央视微博：查询完成开始回调result：" + result);
		}
	};

	/**
	 * 网络访问失败 showError
	 */
	@Override
	protected void initDataOnFailure() {
		// A failure reported through the base fragment only shows a toast. The list and the paging
		// state are left as they were.
		Toast.makeText(context, R.string.network_exception, Toast.LENGTH_SHORT).show();
	}
}
