/*
 * Shows one page of Weibo statuses in a list and opens a detail screen for a tapped item. In
 * onCreate, getCctvnewsWeiboList starts authorization through AuthorizeForSina. Once the login
 * listener fires, getWeiboList requests count statuses for page, and requestListenerCctv posts the
 * raw JSON to handler with what 100. handleMessage then calls fillData, which parses the statuses
 * array and replaces the list contents. onActivityResult passes results to mSsoHandler so that the
 * SSO step can complete.
 */
package cn.tallafen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import cn.tallafen.R;
import cn.tallafen.adapter.SinaCctvnewsWeiboAdapter;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.share.AbsAuthorizeForX;
import cn.tallafen.share.AuthorizeForSina;
import cn.tallafen.util.ParseUtil;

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
public class TallafenWeiboListActivity extends BaseActivity {
	private MyListView listView;// 微博列表

	/**
	 * count and page go with every request. Nothing here advances page, so fillData always shows
	 * page 1.
	 */
	private int count = 20;// 每页加载条数
	private int page = 1;// 页码

	private List<Status> weibolist;// 微博列表

	private SinaCctvnewsWeiboAdapter adapter;
	private AdapterView.OnItemClickListener onItemClickMonoalListener;// item的点击事件

	Status status;

	private Weibo mWeibo;// 新浪微博 类
	private AbsAuthorizeForX share;
	private SsoHandler mSsoHandler;
	private Handler handler;// 消息

	@Override
	protected int setContentView() {
		return R.layout.activity_tallafen_weibo_list;
	}

	@Override
	protected void initDataOnSucess(String result) {
	}

	@Override
	protected void initDataOnFailure() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getCctvnewsWeiboList();
		// Created in onCreate with the default constructor, so it runs on the main thread. The
		// reply reaches the list through this handler, which acts only on what 100 with a non-null
		// obj.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 100) {
					if (msg.obj != null)
						fillData(msg.obj.toString());
				}
			}

		};

	}

	@Override
	protected void setListensers() {
		super.setListensers();
		onItemClickMonoalListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long arg3) {
				/**
				 * listView前面有一个headview，在手机的手指上面有一个headview，那么我们点击数据项的时候，
				 * 就要先减去一个headview
				 */
				int finalposition = position - 1;

				// Position 0 is the header and gives -1, which is skipped. Tapping position 3
				// opens weibolist.get(2).
				if (finalposition >= 0) {
					// to detail page
					toActivity(weibolist.get(finalposition));
				}
			}
		};
		listView.setOnItemClickListener(onItemClickMonoalListener);
	}

	private void toActivity(Status _status) {

		Intent intent = new Intent(this, TallafenWeiboDetail.class);

		Bundle b = new Bundle();
		// The status travels as a Serializable under its class name. TallafenWeiboDetail has to
		// read it with the same key.
		b.putSerializable(Status.class.getName(), _status);
		intent.putExtras(b);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

	}

	// 重写Activity的onActivityResult()方法
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(arg0, arg1, arg2);
		}
	}

	/**
	 * 获取央视微博
	 */
	private void getCctvnewsWeiboList() {
		mWeibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY",
				"http://app.example",
				"email,direct_messages_read,direct_messages_write,"
						+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog");
		mSsoHandler = new SsoHandler(this, mWeibo);
		share = new AuthorizeForSina(this, null, null, mSsoHandler);
		share.setLoginListener(new AbsAuthorizeForX.LoginListeners() {

			@Override
			public void callback() {
				share.getWeiboList("YOUR_WEIBO_APP_KEY",
						TallafenWeiboListActivity.this
								.getString(R.string.app_name), count, page,
						requestListenerCctv);
			}
		});
		share.doAuth();
	}

	/**
	 * Only onComplete reacts. I/O errors, Weibo errors and binary replies are dropped, so a failed
	 * request leaves the list unchanged. onComplete passes the string through handler and does not
	 * update views itself.
	 */
	RequestListener requestListenerCctv = new RequestListener() {

		public void onIOException(IOException arg0) {

		}

		public void onError(WeiboException arg0) {

		}

		public void onComplete4binary(ByteArrayOutputStream arg0) {

		}

		public void onComplete(String result) {

			Message msg = new Message();
			msg.what = 100;
			msg.obj = result;
			handler.sendMessage(msg);
		}
	};

	@Override
	protected void findViews() {
		super.findViews();
		listView = (MyListView) findViewById(R.id.listview);
	}

	private void fillData(String result) {

		page = 1;
		try {
			if (result != null && result.length() > 0) {

				JSONObject jsonbject = new JSONObject(result);
				List<Status> tempData = ParseUtil.parseDataToCollection(
						jsonbject, "statuses", Status.class);

				// The list object is created once and afterwards only cleared and refilled, so the
				// adapter keeps referring to the same list. The second null check is always true
				// at that point.
				if (weibolist == null) {
					weibolist = new ArrayList<Status>();
				}
				if (weibolist != null) {
					weibolist.clear();
				}
				weibolist.addAll(tempData);
				// The first successful result creates and attaches the adapter. Later results hand
				// the adapter the list again and notify it to redraw.
				if (adapter == null) {
					adapter = new SinaCctvnewsWeiboAdapter(this, weibolist);
					listView.setAdapter(adapter);
				} else {
					adapter.setListItems(weibolist);
					adapter.notifyDataSetChanged();
				}

			}
		} catch (Exception e) {
			// Parsing happens before clear, so a JSON parse error is only printed and the previous
			// items stay on screen.
			e.printStackTrace();
		}
	}

}
