/*
 * Shows the comment list for the Item passed in the fragment arguments and posts new comments or
 * replies to it. initVariable reads the Item and its detail URL, and activityCreated starts the
 * base-class initData load. Its cache and success callbacks feed fillData, which rebuilds
 * comments1 and the FollowCommentAdapter from page 1. Pull-to-refresh reloads page 1, and
 * scrolling to the last row calls refreshList to append the next page; isRefresh and isRefreshDone
 * stop overlapping or extra loads. The submit button goes through doShare and then
 * doSubmitComment, with submitEnd blocking a second post while one is pending. The input box and
 * its two buttons are looked up in the host activity's layout, not in this fragment's view.
 */
package cn.tallafen.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.activity.LoginActivity;
import cn.tallafen.adapter.FollowCommentAdapter;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.entity.CommentInfo;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.LoginUserInfo;
import cn.tallafen.util.FileUtils;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoLiveCommentFragment extends BaseFragment {

	private MyListView lvPhotoLiveComment;

	private EditText etComment;

	/**
	 * True when no comment post is in flight. doSubmitComment clears it, and both HTTP callbacks
	 * set it again; the submit click is ignored while it is false.
	 */
	protected boolean submitEnd = true;

	protected boolean submitSuccess = true;

	private ImageView ivCancel;

	private ImageView ivSubmit;

	private TextView tvCommentEnter;

	private LinearLayout llLoading;

	private TextView tvMsgLoading;

	private ImageView ivLoadingText;

	private ImageView ivLoadingEarth;

	/**
	 * Scratch list from parsing one "content" element; it is overwritten on every loop pass, and
	 * only one of its entries is kept in comments1.
	 */
	private List<CommentInfo> comments;

	private View.OnClickListener mOnClickListener;
	private OnRersh mOnRefreshListener;
	private AbsListView.OnScrollListener mOnScrollListener;

	private FollowCommentAdapter commentAdapter;

	private Item item;
	private String commentListUrl;
	private String commentUrl;
	/**
	 * isRefresh is true while a refreshList request is pending. isRefreshDone is set once a short
	 * page shows there is nothing more to load. fillData resets both.
	 */
	private boolean isRefresh = false;
	private boolean isRefreshDone = false;
	private String itemtype;
	private int pagesize = 20;
	/**
	 * Last page loaded, starting at 1. refreshList raises it before requesting and lowers it again
	 * when that page yields nothing or fails.
	 */
	private int pagenum = 1;
	private int totalpage;
	/**
	 * Footer shown under the list only when the first page came back with exactly pagesize
	 * entries.
	 */
	private View footRootView;

	/**
	 * Local copy of the comment being posted; it is inserted at the top of the list once the
	 * server accepts it.
	 */
	private CommentInfo publishComment = null; // 当前评论的信息

	private int themeFlag;

	/**
	 * List the adapter displays, with one entry per element of the server's "content" array.
	 */
	private ArrayList<CommentInfo> comments1;

	/**
	 * Android re-creates fragments through a public no-argument constructor, so the Item travels
	 * in the arguments Bundle instead of a constructor parameter.
	 */
	public PhotoLiveCommentFragment() {
	}

	/**
	 * 创建PhotoLiveCommentFragment实例
	 */
	public static PhotoLiveCommentFragment newInstance(Item item) {
		PhotoLiveCommentFragment plFrag = new PhotoLiveCommentFragment();
		Bundle args = new Bundle();
		// Keyed by the Item class name; initVariable reads the same key back.
		args.putSerializable(Item.class.getName(), item);
		plFrag.setArguments(args);
		return plFrag;
	}

	@Override
	protected String getLevel() {
		return "second_photolive";
	}

	@Override
	protected int setContentLayout() {
		return R.layout.fragment_photolive_comment;
	}

	@Override
	protected void findViews(View rootView) {
		super.findViews(rootView);
		lvPhotoLiveComment = (MyListView) rootView
				.findViewById(R.id.lv_photo_live_comments);

		footRootView = View.inflate(mContext,
				R.layout.secondpage_list_foot, null);

		// These three views come from the activity, so they are null if the host layout lacks
		// these ids.
		etComment = (EditText) getActivity().findViewById(R.id.et_comment);

		ivSubmit = (ImageView) getActivity().findViewById(R.id.iv_submit);

		ivCancel = (ImageView) getActivity().findViewById(R.id.iv_cancel);

		tvCommentEnter = (TextView) rootView
				.findViewById(R.id.tv_comment_enter);

		llLoading = (LinearLayout) rootView
				.findViewById(R.id.ll_photo_live_comment_loading);

		tvMsgLoading = (TextView) llLoading.findViewById(R.id.tv_msg_error);
		ivLoadingText = (ImageView) llLoading
				.findViewById(R.id.iv_loading_text);
		ivLoadingEarth = (ImageView) llLoading
				.findViewById(R.id.iv_loading_earth);
		// Starts in the loading state; because llLoading is the list's empty view, it shows until
		// rows arrive.
		setTextIsLoading(llLoading, ivLoadingText, tvMsgLoading);

		lvPhotoLiveComment.setEmptyView(llLoading);
	}

	/**
	 * Only acts while the loading panel is visible. It turns the panel into a static "no comments"
	 * message and disables tap-to-retry.
	 */
	public void setTextNoComment() {
		if (llLoading.isShown()) {
			ivLoadingEarth.setVisibility(View.GONE);
			ivLoadingText.setVisibility(View.GONE);
			tvMsgLoading.setCompoundDrawables(null, null, null, null);
			tvMsgLoading.setText(R.string.no_comment_now);
			tvMsgLoading.setClickable(false);
			llLoading.setClickable(false);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void activityCreated(Bundle savedInstanceState) {
		super.activityCreated(savedInstanceState);
		// No request is made when the Item has no detail URL.
		if (!TextUtils.isEmpty(commentListUrl)) {
			initData(commentListUrl);
		}
	}

	@Override
	protected void initVariable() {
		super.initVariable();
		item = (Item) getArguments().getSerializable(
				Item.class.getName());
		commentListUrl = item.getDetailUrl();
	}

	@Override
	public void onResume() {
		super.onResume();
		setThemeMode();

		// Lets the adapter update its like display, for example after another screen changed it.
		if (commentAdapter != null) {
			commentAdapter.setLikeState();
		}

	}

	@Override
	protected void listviewNotifyDataSetChanged(boolean isNight) {
		super.listviewNotifyDataSetChanged(isNight);
		setThemeMode();
	}

	/**
	 * 设置主题
	 */
	private void setThemeMode() {
		// Theme flag from preferences, defaulting to 0. Values 0 and 2 give the day background and
		// 1 and 3 the night one; any other value leaves the header as it is.
		themeFlag = Utils.getSharedPreferencesInt(
				"THEME_NIGHTORDAY", mContext, 0);
		switch (themeFlag) {
		case 0:
		case 2:
			lvPhotoLiveComment.getHeaderView().setBackgroundResource(
					R.color.whole_bg);
			break;
		case 1:
		case 3:
			lvPhotoLiveComment.getHeaderView().setBackgroundResource(
					R.color.whole_bg_night);
			break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {

		// When the fragment is hidden, it waits 500 ms on the activity handler, then drops focus
		// from the shared input, shows the prompt again and closes the keyboard.
		if (hidden) {
			((BaseActivity) getActivity()).baseHandler.postDelayed(
					new Runnable() {
						public void run() {
							etComment.clearFocus();
							tvCommentEnter.setVisibility(View.VISIBLE);
							hideSoftKeyboard();
						}
					}, 500);
		}

		super.onHiddenChanged(hidden);
	}

	@Override
	protected void setListensers() {
		super.setListensers();

		mOnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// 取消评论
				case R.id.iv_cancel:
					hideSoftKeyboard();
					tvCommentEnter.setVisibility(View.VISIBLE);
					break;
				// 提交评论
				case R.id.iv_submit:
					// Straight apostrophes are replaced before sending, so "it's" is posted as
					// "it‘s".
					if (submitEnd) {
						doShare(etComment.getText().toString()
								.replaceAll("'", "‘"));
						hideSoftKeyboard();
						tvCommentEnter.setVisibility(View.VISIBLE);
					}
					break;
				case R.id.ll_photo_live_comment_loading:
				case R.id.iv_loading_earth:
				case R.id.iv_loading_text:
				case R.id.tv_msg_error:
					// Any tap on the failed-loading panel resets it to loading and reloads from
					// the detail URL.
					setTextIsLoading(llLoading, ivLoadingText, tvMsgLoading);
					initData(commentListUrl);
					break;
				case R.id.tv_comment_enter:
					tvCommentEnter.setVisibility(View.GONE);
					showSoftKeyboard();
					break;
				}
			}

		};

		mOnRefreshListener = new OnRersh() {
			@Override
			public void OnRershListen() {
				// Pull-to-refresh always asks for page 1, using the second initData overload of
				// the base class.
				commentUrl = getRefreshUrl(pagesize, 1);
				initData(commentUrl, false);
			}
		};

		mOnScrollListener = new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Loading more starts only when the last row is visible and no load is pending or
				// finished. With pagesize 20 and pagenum 1, 20 entries satisfy 20 >= 20 and page 2
				// is fetched. If only 35 entries exist after page 2, then 35 < 40, so loading is
				// marked done and the footer is removed.
				if (totalItemCount != 0) {
					if (view.getLastVisiblePosition() == totalItemCount - 1) {
						if (isRefreshDone == false && isRefresh == false) {
							if (comments1.size() >= (pagesize * pagenum)) {
								isRefresh = true;
								refreshList();
							} else {
								isRefresh = false;
								isRefreshDone = true;
								Toast.makeText(mContext,
										R.string.loaded_already,
										Toast.LENGTH_SHORT).show();
								// 已经没有后续页了，移除底部加载视图
								if (lvPhotoLiveComment.getAdapter() != null) {
									if (lvPhotoLiveComment
											.getFooterViewsCount() > 0) {
										lvPhotoLiveComment
												.removeFooterView(footRootView);
									}
								}
							}
						}
					}

				}

			}
		};

		tvCommentEnter.setOnClickListener(mOnClickListener);

		lvPhotoLiveComment.setOnRersh(mOnRefreshListener);
		lvPhotoLiveComment.setOnScrollListener(mOnScrollListener);

		ivSubmit.setOnClickListener(mOnClickListener);

		ivCancel.setOnClickListener(mOnClickListener);

		llLoading.setOnClickListener(mOnClickListener);
		tvMsgLoading.setOnClickListener(mOnClickListener);
		ivLoadingEarth.setOnClickListener(mOnClickListener);
		ivLoadingText.setOnClickListener(mOnClickListener);
	}

	private String getRefreshUrl(int pagesize, int pagenum) {

		// Maps the item type to a numeric code and stores it in the itemtype field; unknown types
		// use "0".
		if (item.getItemType().equals("article_flag")) {
			itemtype = "0";
		} else if (item.getItemType().equals("album_flag")) {
			itemtype = "1";
		} else if (item.getItemType().equals("video_flag")) {
			itemtype = "2";
		} else if (item.getItemType().equals("it_flag")) {
			itemtype = "4";
		} else if (item.getItemType().equals("ad_url_flag")) {
			itemtype = "5";
		} else if (item.getItemType().equals("vote_flag")) {
			itemtype = "6";
		} else {
			itemtype = "0";
		}

		// The detail URL is used only when there is no main config; otherwise the config's
		// "commentListUrl" is the base. For a "video_flag" item with id X at page 2 the result is
		// base?app=news&itemid=X&itemtype=2&prepage=20&page=2.
		String baseUrl = commentListUrl;
		Map<String, String> mainConfig = app.getMainConfig();
		if (mainConfig != null) {
			baseUrl = app.getMainConfig().get(
					"commentListUrl");
		}
		return baseUrl + "?app=news" + "&itemid="
				+ item.getItemID() + "&itemtype=" + itemtype + "&prepage="
				+ pagesize + "&page=" + pagenum;
	}

	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		// Shows cached data at once. A null url keeps fillData from marking a success entry in
		// dataMap.
		fillData(null, cacheResult);
	}

	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		fillData(url, result);
	}

	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		super.initDataOnFailure(url, errorNo, strMsg);

		// Stops the pull-to-refresh indicator. The failure text appears only when no cache file
		// exists for the URL, since cached rows are already on screen otherwise.
		lvPhotoLiveComment.endRefresh();

		boolean cacheExist = FileUtils.checkCacheExist(fileCachePath, url);
		if (!cacheExist) {
			setLoadingViewVisibility(View.GONE);
			setTextLoadingFailed(llLoading, ivLoadingText, tvMsgLoading);
		}
	}

	private void fillData(String url, String result) {

		// Every fill starts paging over from page 1, so later scroll loads continue from page 2.
		isRefreshDone = false;
		isRefresh = false;
		pagenum = 1;

		try {
			if (comments1 != null) {
				comments1.clear();
			}
			comments1 = new ArrayList<CommentInfo>();

			// Expects data.content to be an array of objects, each with "count" and an "info"
			// list. The entry at index count-1 is kept, so a count of "3" takes the third parsed
			// comment. A count that is not a number or is out of range throws and ends in the
			// catch.
			JSONObject obj = new JSONObject(result);
			JSONObject aboutObj = obj.getJSONObject("data");
			JSONArray banners = aboutObj.getJSONArray("content");
			for (int i = 0; i < banners.length(); i++) {
				JSONObject user = (JSONObject) banners.get(i);
				String count = user.getString("count");
				comments = ParseUtil.parseDataToCollection(user, "info",
						CommentInfo.class);
				if (comments!=null) {
					comments1.add(comments.get(Integer.parseInt(count)-1));
					System.out.println("count====" + count +"comments==" +	comments.get(0).getLocale());
				}
			}

			if (comments1 == null || comments1.size() == 0) {

				// With no entries the empty view stays and shows the no-comment message.
				setTextNoComment();
			} else {
				// The adapter and footer are created only on the first non-empty fill; later fills
				// hand the new list to the same adapter.
				if (commentAdapter == null) {
					commentAdapter = new FollowCommentAdapter(mContext,
							comments1, item, etComment);
					lvPhotoLiveComment.setAdapter(commentAdapter);

					if (comments1.size() == pagesize) {
						lvPhotoLiveComment.addFooterView(footRootView);
					}
				} else {
					commentAdapter.setComments(comments1);
					commentAdapter.notifyDataSetChanged();
				}

				if (!TextUtils.isEmpty(url)) {
					// The url is non-null only on a network success, which is when the request's
					// dataMap entry is marked as shown.
					baseActivity.dataMap.get(url).setShowSuccess(true);
				}
				lvPhotoLiveComment.endRefresh();

			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any parse or indexing error leaves the list as it was and shows the no-comment
			// message.
			setTextNoComment();
		}
	}

	private void refreshList() {
		// Pre-increments the page. Empty results, exceptions and failures decrement it again, so
		// the next scroll retries the same page.
		commentUrl = getRefreshUrl(pagesize, ++pagenum);
		finalHttp.get(commentUrl, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String result) {
				try {

					if (result != null && result.length() > 0) {
						JSONObject obj = new JSONObject(result);
						JSONObject aboutObj = obj.getJSONObject("data");
						JSONArray banners = aboutObj.getJSONArray("content");

						for (int i = 0; i < banners.length(); i++) {
							JSONObject user = (JSONObject) banners.get(i);
							String count = user.getString("count");
							comments = ParseUtil.parseDataToCollection(user,
									"info", CommentInfo.class);
							if (comments!=null) {
								// Appends to the existing list using the same count-1 selection as
								// fillData.
								comments1.add(comments.get(Integer.parseInt(count)-1));
								System.out.println("count====" + count +"comments==" +	comments.get(0).getLocale());
							}
						}

						if (commentAdapter == null) {
							commentAdapter = new FollowCommentAdapter(mContext,
									comments1, item, etComment);
							lvPhotoLiveComment.setAdapter(commentAdapter);
						} else {
							commentAdapter.setComments(comments1);
							commentAdapter.notifyDataSetChanged();
						}

					} else {
						pagenum--;
					}
				} catch (Exception e) {
					e.printStackTrace();
					pagenum--;
				} finally {
					// Runs on every success path, so scrolling can trigger the next load again.
					isRefresh = false;
				}

			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Network failure rolls the page back and clears the pending flag.
				pagenum = --pagenum;
				isRefresh = false;
				Toast.makeText(mContext, R.string.network_exception,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void hideSoftKeyboard() {
		if (baseActivity != null) {
			InputMethodManager mInputMethodMgr = (InputMethodManager) baseActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			// Nothing is hidden when the activity has no focused view, because the window token
			// comes from that view.
			if (baseActivity.getCurrentFocus() != null) {
				mInputMethodMgr.hideSoftInputFromWindow(baseActivity
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}

		}
	}

	private void showSoftKeyboard() {
		// Posted so focus and the keyboard toggle run on the UI queue after the current click has
		// been handled.
		etComment.post(new Runnable() {
			@Override
			public void run() {
				etComment.requestFocus();
				InputMethodManager imm = (InputMethodManager) etComment
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
	}
	
	/**
	 * Builds "uid=<uid>&time=<current millis>", encodes it to UTF-8 bytes, then Base64 DEFAULT,
	 * then URL-encodes the result. DEFAULT output ends with a line break, and that break is
	 * percent-escaped along with '+', '/' and '='.
	 */
	public static String getBase64Data(String uid) {

		byte[] b = null;
		String s = null;
		String userStr = "uid=" + uid + "&time="
				+ System.currentTimeMillis();
		try {
			b = userStr.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (b != null) {
			s = Base64.encodeToString(b, Base64.DEFAULT);
		}
		return URLEncoder.encode(s);
	}

	public void doShare(String comment) {

		// A blank or whitespace-only comment only shows a prompt toast.
		if ((comment.trim() == null) || ("".equals(comment.trim()))) {
			MyToast.showToast(mContext, "写点评论吧...", MyToast.LENGTH_SHORT);
		} else {
			String submitCommentUrl = app.getMainConfig().get(
					"commentNewPostUrl");

			String submitCommentReplyUrl = app.getMainConfig().get(
					"commentReplyUrl");

			// The first stored login record is the author. Without one, the config flag
			// "anonymous_comment_enable" must be "1", or the login screen opens and nothing is
			// sent.
			List<LoginUserInfo> res = finalDb.findAll(LoginUserInfo.class);
			LoginUserInfo userInfo;
			if ((res != null) && (res.size() > 0)) {
				userInfo = res.get(0);
			} else {
				// 匿名提交评论
				if (!"1".equals(app.getMainConfig().get(
						"anonymous_comment_enable"))) {
					Intent loginIntent = new Intent(mContext,
							LoginActivity.class);
					mContext.startActivity(loginIntent);
					return;
				} else {
					userInfo = new LoginUserInfo();
					String tempId;
					// The anonymous id is the device IMEI, or a fixed eight-character fallback
					// when it is empty. The nickname is a fixed prefix plus the id's last eight
					// characters.
					if (TextUtils.isEmpty(Utils.getImei()))
						tempId = "11111111";
					else
						tempId = Utils.getImei();
					userInfo.setUserid(tempId);
					userInfo.setNickname("央视网友"
							+ tempId.substring(tempId.length() - 8,
									tempId.length()));
				}
			}

			AjaxParams params = new AjaxParams();

			params.put("authorid", userInfo.getUserid());
			params.put("author", userInfo.getNickname());
			params.put("app", "news");
			params.put("itemid", item.getItemID());
			// Posts always send itemtype "0", whatever code getRefreshUrl would choose for the
			// list.
			params.put("itemtype", "0");
			params.put("message", comment);

			params.put("data", getBase64Data(userInfo.getUserid()));

			// Stored in the field so the success callback can insert it without re-reading the
			// form.
			publishComment = getComment(userInfo, comment);

			// An empty commentid posts a new comment. Otherwise the reply URL is used and
			// commentid is added to the parameters.
			if ((item.getCommentid() == null)
					|| ("".equals(item.getCommentid()))) {
				doSubmitComment(submitCommentUrl, params);
			} else {
				params.put("commentid", item.getCommentid());
				doSubmitComment(submitCommentReplyUrl, params);
			}
		}
	}

	/**
	 * Builds the local entry: the author comes from the user record, the dateline is the current
	 * time in millis as a string, agree starts at "0" and pid stays empty until the server reply.
	 */
	private CommentInfo getComment(LoginUserInfo userInfo, String comment) {
		CommentInfo publishComment = new CommentInfo();
		if (userInfo != null) {
			publishComment.setAuthor(userInfo.getNickname());
			publishComment.setAuthorid(userInfo.getUserid());
			publishComment.setPic(userInfo.getUserface());
		}
		publishComment.setMessage(comment);

		publishComment.setDateline(new Date().getTime() + "");
		publishComment.setPid("");
		publishComment.setAgree("0");
		return publishComment;
	}

	private void doSubmitComment(String submitCommentUrl, AjaxParams params) {
		// Cleared before the request and again in onStart, so the submit button is ignored until a
		// callback finishes.
		submitEnd = false;
		finalHttp.post(submitCommentUrl, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String result) {
				submitEnd = true;
				if (result != null) {
					try {

						JSONObject obj = new JSONObject(result);
						int code = obj.getInt("code");

						// Code 0 means accepted. The input is cleared, a tracking event labelled
						// as comment or reply is recorded, and the item's commentid is reset so
						// the next submit is a new post.
						if (code == 0) {
							etComment.setText("");
							etComment.requestFocus();
							Toast.makeText(mContext,
									R.string.submit_comment_success,
									Toast.LENGTH_SHORT).show();
							if (TextUtils.isEmpty(item.getCommentid())) {
								MobileAppTracker.trackEvent(item
										.getItemTitle(),
										"评论",
										"新闻_"
												+ item.getHeaderBarTitle(), 15,
										item.getItemID(),
										"评论",
										mContext);
							} else {
								MobileAppTracker.trackEvent(item
										.getItemTitle(),
										"评论",
										"新闻_"
												+ item.getHeaderBarTitle(), 15,
										item.getItemID(),
										"回复",
										mContext);
							}
							item.setCommentid("");

							if (publishComment != null) {

								// The response's "pid" value is applied as both pid and tid.
								JSONObject data = obj.getJSONObject("data");
								String pid = data.getString("pid");
								String tid = data.getString("pid");
								publishComment.setPid(pid);
								publishComment.setTid(tid);

								if (comments1 == null) {
									comments1 = new ArrayList<CommentInfo>();
								}
								// Inserting at index 0 shows the new comment at the top without
								// reloading the list.
								comments1.add(0, publishComment);

								if (commentAdapter == null) {
									commentAdapter = new FollowCommentAdapter(
											mContext, comments1,
											item, etComment);
									lvPhotoLiveComment
											.setAdapter(commentAdapter);
								}
								commentAdapter.notifyDataSetChanged();

							}
						} else {
							// A nonzero code shows the server's "msg" text.
							String errMsg = obj.getString("msg");
							MyToast.showToast(mContext, errMsg, MyToast.LENGTH_SHORT);
						}

					} catch (JSONException e) {
						e.printStackTrace();
						MyToast.showToast(mContext,
								R.string.server_data_exception, MyToast.LENGTH_SHORT);
					}
				} else {
					MyToast.showToast(mContext, R.string.server_exception, MyToast.LENGTH_SHORT);
				}

			}

			@Override
			public void onStart() {
				submitEnd = false;
			}

			@Override
			public void onFailure(Throwable t, int errNo, String strMsg) {
				submitEnd = true;
				MyToast.showToast(mContext, R.string.network_exception, MyToast.LENGTH_SHORT);
			}
		});
	}

	@Override
	public void onAttach(Activity activity) {
		// These lifecycle overrides only log and then defer to the base class.
		Log.e("HJJ", "ArrayListFragment **** onAttach...");
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.e("HJJ", "ArrayListFragment **** onCreate...");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.e("HJJ", "ArrayListFragment **** onCreateView...");

		return super.onCreateView(inflater, container, savedInstanceState);
	}

}
