/*
 * Shows a paged list of comments for one fixed item and lets the user post new ones from a bottom
 * popup. The first page loads through the base class's initData, whose cache and network callbacks
 * both go through fillData to rebuild the list, the adapter and the total. Scrolling to the last
 * row calls refreshList to append further pages, while pagenum, isRefresh and isRefreshDone keep
 * fetches from overlapping or going past the total. Posting runs doSend, getUserInfo,
 * getCommentParams and doSubmitComment, and on success the locally built comment goes to the top
 * of the list without a reload.
 */
package cn.tallafen.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.activity.LoginActivity;
import cn.tallafen.adapter.TvPlusCommentAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.entity.CommentInfo;
import cn.tallafen.entity.LoginUserInfo;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.UserUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.work.RefreshStrategy;

import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class TvPlusChatFragment extends BaseFragment {
	private TvPlusCommentAdapter adapter;
	private ImageView iv_show_publish;
	/**
	 * Page size passed when building URLs; the query itself asks for 20 per page.
	 */
	private int pagesize = 20;
	/**
	 * One-based number of the last page appended; refreshList increments it before fetching and
	 * decrements it again if that page could not be used.
	 */
	private int pagenum = 1;
	/**
	 * Total comment count reported by the server in fillData; the scroll listener compares
	 * comments.size() against it to decide whether another page exists.
	 */
	private int total = 0;
	private String commentListUrl = "";
	private MyListView lv_comment_list = null;
	private List<CommentInfo> comments = new ArrayList<CommentInfo>();
	/**
	 * Set while a next-page fetch is in flight so further scroll callbacks do not start a second
	 * one; cleared on every completion path of refreshList and in fillData.
	 */
	private boolean isRefresh = false;// 是否正在刷新
	/**
	 * Once true, the scroll listener stops loading until a pull-to-refresh resets it.
	 */
	private boolean isRefreshDone = false;// 是否已全部加载
	private PopupWindow popupWindow = null;
	private TextView tv_cancel = null;
	private TextView tv_send = null;
	private EditText et_input = null;
	/**
	 * False from the start of a post until its callback finishes, so repeated taps on send are
	 * ignored meanwhile.
	 */
	private boolean submitEnd = true;
	/**
	 * Last comment sent, kept so it can be put at the top of the list when the server accepts it.
	 */
	CommentInfo publishComment = null;

	@Override
	protected String getLevel() {
		return "tvplus_chat";
	}

	@Override
	protected int setContentLayout() {
		return R.layout.fragment_tv_plus_chat;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void activityCreated(Bundle savedInstanceState) {
		super.activityCreated(savedInstanceState);

		// Loads page 1 as soon as the host activity exists.
		isRefresh = false;
		pagenum = 1;
		String commentUrl = getRefreshUrl(pagesize, pagenum);
		initData(commentUrl);
	}

	@Override
	protected void findViews(View rootView) {
		super.findViews(rootView);
		lv_comment_list = (MyListView) rootView
				.findViewById(R.id.lv_comment_list);
		iv_show_publish = (ImageView) rootView
				.findViewById(R.id.iv_show_publish);
	}

	@Override
	protected void setListensers() {
		super.setListensers();

		iv_show_publish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showWindow(v);
			}
		});

		// 监听滚动到列表底部，自动加载下一页
		lv_comment_list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// onScroll also fires while the list is empty, so nothing happens until there are
				// rows.
				if (totalItemCount != 0) {
					if ((view.getLastVisiblePosition() == totalItemCount - 1)
							&& !isRefreshDone && !isRefresh) {

						// For example, with total 45 the pages bring 20, then 40, then 45 rows; at
						// 45 this check fails, so loading stops and the already-loaded toast
						// appears.
						if (comments.size() < total) {
							isRefresh = true;
							refreshList();
						} else {
							isRefresh = false;
							isRefreshDone = true;
							if (comments.size() > 0) {
								Toast.makeText(mContext, R.string.loaded_already,
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			}

		});

		// Pull-to-refresh puts paging back to the first page, so scroll loading works again after
		// the reload.
		lv_comment_list.setOnRersh(new OnRersh() {

			@Override
			public void OnRershListen() {
				String commentUrl = getRefreshUrl(pagesize, 1);
				pagenum = 1;
				isRefresh = false;
				isRefreshDone = false;
				initData(commentUrl, false);
			}
		});
	}

	/****************************************************
	 * @method 方法功能描述:加载中时显示暂无评论
	 */
	public void setTextNoComment() {
		// Changes the text only while the loading layout is visible, so a list already on screen
		// is left alone.
		if (loadingLayout.isShown()) {
			loading_text.setText(R.string.no_comment_now);
		}
	}

	/****************************************************
	 * @method 方法功能描述:加载下一页评论
	 */
	private void refreshList() {
		// 先获取当前第几页
		String commentUrl = getRefreshUrl(pagesize, ++pagenum);
		finalHttp.get(commentUrl, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				try {

					if (result != null && result.length() > 0) {
						JSONArray jsonArray = new JSONObject(result)
								.getJSONObject("data").getJSONArray("content");
						// Each content element carries its own info array of comments, and these
						// are appended in order.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject user = (JSONObject) jsonArray.get(i);
							@SuppressWarnings("unused")
							String count = user.getString("count");
							List<CommentInfo> tempDatas = ParseUtil
									.parseDataToCollection(user, "info",
											CommentInfo.class);

							if (tempDatas != null) {
								comments.addAll(tempDatas);
								adapter.notifyDataSetChanged();
							}
						}
					} else {
						// An empty body means this page produced nothing, so the page number is
						// put back.
						pagenum--;
					}
				} catch (Exception e) {
					pagenum--;
					e.printStackTrace();
				}

				finally {
					// Cleared whether or not parsing worked, so the next scroll can try again.
					isRefresh = false;
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				pagenum--;
				isRefresh = false;
				Toast.makeText(mContext,R.string.network_exception, Toast.LENGTH_SHORT)
						.show();
			}

			@Override
			public void onStart() {

			}
		});

	}

	/****************************************************
	 * @method 方法功能描述:显示弹出框
	 * @param view
	 */
	private void showWindow(View view) {
		Activity activity = (Activity) mContext;

		// The popup and its views are built only once and reused; later calls only bind the
		// listeners again and show it.
		if (popupWindow == null) {
			// 这里都是用于创建一个popupwindow
			View contentView = View.inflate(mContext, R.layout.window_show_comment,null);

			tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
			tv_send = (TextView) contentView.findViewById(R.id.tv_send);

			et_input = (EditText) contentView.findViewById(R.id.et_input);

			// Uses the full display width so the input bar spans the screen.
			int width = activity.getWindowManager().getDefaultDisplay().getWidth();

			popupWindow = new PopupWindow(contentView, width,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			// Focusable so the EditText inside can receive typed text.
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(false);
			popupWindow.setAnimationStyle(R.style.popupWindowAnimation);

			// 软键盘弹出时调整布局
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}

		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupWindow != null) {
					popupWindow.dismiss();
					// Dismissing clears the draft so the next open starts empty.
					et_input.setText("");
				}
			}
		});

		tv_send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doSend();
			}
		});

		if (activity != null) {
			View main = activity.findViewById(android.R.id.content);
			popupWindow.showAtLocation(main, Gravity.BOTTOM, 0, 0);
			
			// Opens the keyboard along with the popup; the call toggles, so each use flips the
			// current keyboard state.
			showSoftInput();
		}
	}

	/****************************************************
	 * @method 方法功能描述:显示键盘
	 */
	private void showSoftInput() {
		InputMethodManager inm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/****************************************************
	 * @method 方法功能描述:提交评论
	 */
	private void doSend() {
		// Empty input is rejected before the in-flight check, so the user always gets the hint.
		if (et_input.getText().toString().length() == 0) {
			MyToast.showToast(mContext, "写点评论吧...",
					Toast.LENGTH_SHORT);
			return;
		}
		// A post is still running, so this tap is ignored.
		if (!submitEnd)
			return;

		// 提交评论时将内容中的英文单引号替换为中文单引号
		doSend(et_input.getText().toString().replaceAll("'", "‘"));
		
		// Called again after sending, which toggles the keyboard opened in showWindow.
		showSoftInput();
	}

	/****************************************************
	 * @method 方法功能描述:提交评论
	 * @param comment
	 */
	public void doSend(String comment) {
		// Text made only of whitespace counts as empty here.
		if (comment.trim() == null || "".equals(comment.trim())) {
			MyToast.showToast(mContext, "写点评论吧...",
					Toast.LENGTH_SHORT);
			return;
		}

		String submitCommentUrl = MainConfig.getConfigData("commentNewPostUrl");
		LoginUserInfo loginUserInfo = getUserInfo();
		// The user is neither logged in nor allowed to post anonymously, so the login screen opens
		// and the comment is dropped.
		if (loginUserInfo == null) {
			Intent loginIntent = new Intent(mContext, LoginActivity.class);
			mContext.startActivity(loginIntent);
			return;
		}
		
		AjaxParams params = getCommentParams(loginUserInfo, comment);

		// Built before the request so the success callback can show it without fetching the list
		// again.
		publishComment = getCommentInfo(loginUserInfo, comment);

		doSubmitComment(submitCommentUrl, params);
	}

	/****************************************************
	 * @Method 功能：获取用户信息
	 * 
	 * @return
	 *****************************************************/
	private LoginUserInfo getUserInfo() {
		LoginUserInfo userInfo = UserUtil.getLoginUserInfo();
		// For a logged-out user, anonymous posting needs the anonymous_comment_enable config value
		// to be "1"; otherwise the caller gets null.
		if (!UserUtil.isLogin()) {
			if ("1".equals(MainConfig.getConfigData("anonymous_comment_enable"))) {
				userInfo = new LoginUserInfo();
				String imei = "11111111";
				// Uses the device IMEI as user id when there is one, else the fixed fallback id.
				if (TextUtils.isEmpty(Utils.getImei())) {

				} else {
					imei = Utils.getImei();
				}
				userInfo.setUserid(imei);
				// The nickname is the fixed prefix plus the last eight characters of the id.
				userInfo.setNickname("央视网友"
						+ imei.substring(imei.length() - 8, imei.length()));
			} else {
				return null;
			}
		}
		return userInfo;
	}

	/****************************************************
	 * @method 方法功能描述:获取评论内容对象
	 * */
	private CommentInfo getCommentInfo(LoginUserInfo loginUserInfo,
			String comment) {
		CommentInfo tempObject = new CommentInfo();
		if (loginUserInfo != null) {
			tempObject.setAuthor(loginUserInfo.getNickname());
			tempObject.setAuthorid(loginUserInfo.getUserid());
		}
		// The dateline is the current time in epoch milliseconds, as a string.
		tempObject.setDateline(new Date().getTime() + "");
		tempObject.setMessage(comment);

		return tempObject;
	}

	/****************************************************
	 * @method 方法功能描述:获取提交评论所需的参数
	 * @param loginUserInfo
	 * @param comment
	 * @return
	 */
	private AjaxParams getCommentParams(LoginUserInfo loginUserInfo,
			String comment) {
		AjaxParams params = new AjaxParams();
		params.put("authorid", loginUserInfo.getUserid());
		params.put("author", loginUserInfo.getNickname());
		// These fixed app, itemid and itemtype values match those in getRefreshUrl's query, so a
		// posted comment belongs to the list shown here.
		params.put("app", "news");
		params.put("itemid", "cctvnews_tv_plus");
		params.put("itemtype", "3");
		params.put("message", comment);
		
		String data = "";
		if (loginUserInfo != null) {
			data = getBase64Data(loginUserInfo.getUserid());
		}
		params.put("data", data);
		
		return params;
	}

	/****************************************************
	 * @method 方法功能描述:提交数据
	 * @param url
	 * @param params
	 */
	private void doSubmitComment(String url, AjaxParams params) {
		// Set before the call as well as in onStart, so a second tap in between is already
		// blocked.
		submitEnd = false;
		finalHttp.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onStart() {
				submitEnd = false;
			}

			@Override
			public void onSuccess(String result) {
				// The popup closes on any server reply, before the reply is checked.
				if (popupWindow != null)
					popupWindow.dismiss();

				submitEnd = true;
				if (result != null) {
					try {
						JSONObject obj = new JSONObject(result);
						int code = obj.getInt("code");
						// Code 0 means the comment was accepted; any other code shows the server's
						// msg text.
						if (code == 0) {
							et_input.setText("");
							et_input.requestFocus();
							if (publishComment != null) {
								comments.add(0, publishComment);
								// If no list was loaded yet there is no adapter, so one is created
								// around the list holding just this comment.
								if (adapter == null) {
									adapter = new TvPlusCommentAdapter(mContext, comments);
									lv_comment_list.setAdapter(adapter);
								}
								adapter.notifyDataSetChanged();
							}
							Toast.makeText(mContext,
									R.string.submit_comment_success,
									Toast.LENGTH_SHORT).show();
						} else {
							String errMsg = obj.getString("msg");
							MyToast.showToast(mContext, errMsg, Toast.LENGTH_SHORT);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						MyToast.showToast(mContext, R.string.server_data_exception,
								Toast.LENGTH_SHORT);
					}
				} else {
					MyToast.showToast(mContext, R.string.server_exception,
							Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				submitEnd = true;
				MyToast.showToast(mContext, R.string.network_exception,
						Toast.LENGTH_SHORT);
			}
		});// end submit comment
	}

	/**
	 * 编码
	 * 
	 * @param uid
	 * @return String
	 */
	public static String getBase64Data(String uid) {
		// Builds "uid=<uid>&time=<millis>", e.g. uid "42" gives "uid=42&time=" plus the current
		// milliseconds, then Base64-encodes its UTF-8 bytes. Android's DEFAULT flag adds line
		// breaks, so URL-encoding escapes those as well as '+', '/' and '='.
		byte[] b = null;
		String s = null;
		String s1 = "uid=" + uid + "&time=" + System.currentTimeMillis();
		try {
			b = s1.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		if (b != null) {
			s = Base64.encodeToString(b, Base64.DEFAULT);
		}

		return URLEncoder.encode(s);
	}
	
	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);

		// Cached data is drawn first, and the network result later replaces it through
		// initDataOnSucess.
		fillData(url, cacheResult);
	}

	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);

		fillData(url, result);
	}

	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		super.initDataOnFailure(url, errorNo, strMsg);

		Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
		// Stops the pull-to-refresh indicator even though nothing was loaded.
		lv_comment_list.endRefresh();
	}

	@SuppressWarnings("unchecked")
	private void fillData(String url, String result) {

		// An empty result leaves the current list and the refresh indicator untouched.
		if (result != null && result.length() > 0) {
			try {
				if (comments != null) {
					comments.clear();
				}

				// A new list replaces the old one and a new adapter is built around it below, so
				// rows from earlier pages are dropped.
				comments = new ArrayList<CommentInfo>();

				JSONObject obj = new JSONObject(result).getJSONObject("data");
				JSONArray jsonArray = obj.getJSONArray("content");
				// total arrives as a string and is parsed; a non-numeric value throws and is
				// caught below.
				total = Integer.parseInt(obj.getString("total"));
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jObj = (JSONObject) jsonArray.get(i);
					@SuppressWarnings("unused")
					String count = jObj.getString("count");
					List<CommentInfo> tempDatas = ParseUtil.parseDataToCollection(jObj, "info", CommentInfo.class);
					if (tempDatas != null) {
						comments.addAll(tempDatas);
					}
				}

				adapter = new TvPlusCommentAdapter(mContext, comments);
				lv_comment_list.setAdapter(adapter);
				
				RefreshStrategy.get(url).setShowSuccess(true);
				
			} catch (Exception e) {
				e.printStackTrace();
			}

			finally {
				// Once a non-empty result has been handled, refresh state and the pull indicator
				// always end here.
				isRefresh = false;
				lv_comment_list.endRefresh();
			}

		}
	}

	/****************************************************
	 * @method 方法功能描述:获取评论列表的链接地址
	 */
	public String getRefreshUrl(int pagesize, int pagenum) {
		// When the config is not enabled, the previous commentListUrl is reused; it starts out
		// empty.
		if (MainConfig.isEnable()) {
			commentListUrl = MainConfig.getConfigData("commentListUrl");
		}
		return commentListUrl + "?app=news&itemid=cctvnews_tv_plus&itemtype=3&prepage=20"
				+ "&page=" + pagenum + "&nature=1";
	}
}
