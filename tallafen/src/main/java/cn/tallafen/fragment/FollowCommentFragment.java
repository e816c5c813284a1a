/*
 * Shows the paged comment list for one item, lets the user post a top-level comment or a reply,
 * and drives the soft keyboard around a shared edit box. requestData builds a page URL and hands
 * it to the base class loader. initDataOnSucess parses the result into mComments and
 * mCommentReplyMap, which the adapter reads directly. Pull-to-refresh resets to page 1, and the
 * scroll listener raises pagenum until mTotal groups are loaded. Submissions go through doSubmit
 * and are posted with finalHttp. While a post is in flight, submitEnd blocks a second submit, and
 * setReplyTargetTid decides whether the next text is a reply.
 */
package cn.tallafen.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.activity.LoginActivity;
import cn.tallafen.adapter.FollowCommentListAdapter;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.entity.CommentEntity;
import cn.tallafen.entity.CommentReplyEntity;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.LoginUserInfo;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.StringTools;
import cn.tallafen.util.UserUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.view.EditBox;
import cn.tallafen.work.RefreshStrategy;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.neusoft.sdk.NeuService;
import com.test.onRefersh.OnRersh;
import com.test.view.MyExpandableListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment registers itself with the edit box as its edit event listener, so submit and cancel
 * on the box arrive in onSubmit and onCancel.
 */
@NBSInstrumented
public class FollowCommentFragment extends BaseFragment implements EditBox.OnEditEventListener {
	private Item item;
	private MyExpandableListView mExListView;
	private FollowCommentListAdapter mCommentAdapter;
	private boolean isRefreshing;
	private OnRersh mOnRefreshListener;
	private AbsListView.OnScrollListener mOnScrollListener;// ListView滚动监听器
	/**
	 * The adapter is given this exact list instance in findViews, so it must be cleared and
	 * refilled in place, never reassigned.
	 */
	private List<CommentEntity> mComments = new ArrayList<CommentEntity>();
	/**
	 * Maps a comment's pid to the list of replies parsed for it. The adapter shares the same map
	 * instance.
	 */
	private HashMap<String, List> mCommentReplyMap = new HashMap<String, List>();
	private View.OnClickListener mOnClickListener;
	private int themeFlag;
	/**
	 * Set to false in a post's onStart and back to true in onSuccess or onFailure. onSubmit
	 * returns early while it is false.
	 */
	protected boolean submitEnd = true;
	private View mCommentEnterView;
	/**
	 * A non-empty mReplyId makes doSubmit send a reply to that id. mReplyName only changes the
	 * input hint.
	 */
	private String mReplyId;
	private String mReplyName;
	//至第几条评论回复
	private int mReplyPosition;

	/**
	 * Only the item goes into the arguments bundle, which initVariable reads back. The edit box
	 * and the enter mode are set as plain fields on the new instance.
	 */
	public static FollowCommentFragment newInstance(Item item, EditBox editBox, int commentEnterMode) {
		FollowCommentFragment frag = new FollowCommentFragment();
		frag.setInputMode(commentEnterMode);
		Bundle args = new Bundle();
		args.putSerializable(Item.class.getName(), item);
		frag.setArguments(args);
		frag.setEditBox(editBox);
		return frag;
	}

	private void setInputMode(int mode) {
		mEnterMode = mode;
	}

	/**
	 * Defaults to enter mode 0, the text entry view.
	 */
	public static FollowCommentFragment newInstance(Item item, EditBox editBox) {
		return newInstance(item, editBox, 0);
	}

	/**
	 * With a null edit box, setEditBox ignores it and findViews falls back to the layout's own
	 * edit box.
	 */
	public static FollowCommentFragment newInstance(Item item) {
		return newInstance(item, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		doSetCommentEnterMode();
		setLoadingViewVisibility(View.GONE);
		// Auto-pulls only when the list URL is configured and RefreshStrategy reports it stale.
		if (RefreshStrategy.isTimeout(commentListUrl) &&!TextUtils.isEmpty(commentListUrl)) {
			mExListView.doPullOnce();
		} 
	}
	private TextView tvCommentEnter;
	private ImageView ivCommentEnter;

	@Override
	protected String getLevel() {
		return "second_photolive";
	}

	@Override
	protected int setContentLayout() {
		return R.layout.fragment_follow_comment;
	}

	@Override
	protected void findViews(View rootView) {
		super.findViews(rootView);
		mExListView = (MyExpandableListView) rootView.findViewById(R.id.lv_photo_live_comments);
		mExListView.setGroupIndicator(null);
		mExListView.setHeaderDividersEnabled(true);
		// Kept in a field so the scroll listener can remove this footer once every comment is
		// shown.
		footRootView = View.inflate(mContext, R.layout.secondpage_list_foot, null);
		tvCommentEnter = (TextView) rootView.findViewById(R.id.tv_input_bottom);
		centerView.bringToFront();
		ivCommentEnter = (ImageView) rootView.findViewById(R.id.iv_input_right);
		setTextIsLoading();

		// The list and the map passed here are the same objects fillData mutates, so
		// notifyDataSetChanged is enough to show new data.
		mCommentAdapter = new FollowCommentListAdapter(mContext, mComments, mCommentReplyMap, this);
		mExListView.setAdapter(mCommentAdapter);
		// If no edit box was injected through newInstance, the one in this fragment's own layout
		// is used.
		if (mEditBox == null) {
			EditBox editBox = (EditBox) rootView.findViewById(R.id.edit_box);
			setEditBox(editBox);
		}
	}

	/**
	 * Turns the loading area into a static, non-clickable "no comments" message. The images,
	 * compound drawables, background and click handling are all removed.
	 */
	public void setTextNoComment() {
		setLoadingViewVisibility(View.VISIBLE);
		ivLoadingEarth.setVisibility(ImageView.GONE);
		ivLoadingText.setVisibility(ImageView.GONE);
		loading_text.setCompoundDrawables(null, null, null, null);
		loading_text.setText(R.string.no_comment_now);
		loading_text.setClickable(false);
		loadingLayout.setBackground(null);
		loadingLayout.setClickable(false);
	}

	private String commentListUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once here. Later used by requestData and by the staleness check in
		// onActivityCreated.
		commentListUrl = MainConfig.getConfigData("commentListUrl");
	}
	public String getCommentListUrl() {
		return commentListUrl;
	}
	private int mEnterMode = 0;

	/**
	 * Mode 0 uses the bottom text view and mode 1 the right image view. Any other value leaves
	 * mCommentEnterView null, which hideSoftKeyboard and showSoftKeyboard dereference.
	 */
	private void doSetCommentEnterMode() {
		if (mEnterMode == 0) {
			tvCommentEnter.setVisibility(View.VISIBLE);
			ivCommentEnter.setVisibility(View.GONE);
			mCommentEnterView = tvCommentEnter;
		}
		else if (1 == mEnterMode) {
			ivCommentEnter.setVisibility(View.VISIBLE);
			tvCommentEnter.setVisibility(View.GONE);
			mCommentEnterView = ivCommentEnter;
		}
	}

	@Override
	protected void initVariable() {
		super.initVariable();
		// This is the item stored by newInstance. requestData needs its item ID.
		item = (Item) getArguments().getSerializable(Item.class.getName());
	}
	public Item getItem() {
		return item;
	}

	@Override
	public void onResume() {
		super.onResume();
		setThemeMode();
		if (mCommentAdapter != null) {
			mCommentAdapter.setLikeState();
		}
		// Reopens the keyboard 200 ms later if the edit box was visible and focused when the
		// fragment resumed.
		if (mEditBox.getVisibility() == View.VISIBLE && mEditBox.getEditText().isFocused()) {
			((BaseActivity) mContext).baseHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					showSoftKeyboard();
				}
			}, 200);
		}
	}

	@Override
	protected void listviewNotifyDataSetChanged(boolean isNight) {
		super.listviewNotifyDataSetChanged(isNight);
		setThemeMode();
	}

	private void setThemeMode() {
		// Flag values 0 and 2 pick the day background and 1 and 3 the night one. Any other value
		// leaves the header background unchanged.
		themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
		switch (themeFlag) {
		case 0:
		case 2:
			mExListView.getHeaderView().setBackgroundResource(R.color.whole_bg);
			break;
		case 1:
		case 3:
			mExListView.getHeaderView().setBackgroundResource(R.color.whole_bg_night);
			break;
		default:
			break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// After a 500 ms delay, collapses the edit box back to the entry view and hides the
		// keyboard.
		if (hidden) {
			((BaseActivity) getActivity()).baseHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mEditBox.getEditText().clearFocus();
					mCommentEnterView.setVisibility(View.VISIBLE);
					mEditBox.setVisibility(View.GONE);
					hideSoftKeyboard();
				}
			}, 500);
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	protected void activityCreated(Bundle savedInstanceState) {
		// Skips the pull when a page request is already in flight, so a running load is not
		// restarted.
		if (!isRefreshing) {
			setTextIsLoading();
			mExListView.doPullOnce();
		}
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		mOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int id = view.getId();
				if (id == R.id.iv_input_right) {
					showSoftKeyboard();
				} else if (id == R.id.tv_input_bottom) {
					showSoftKeyboard();
				}
			}
		};
		mOnRefreshListener = new OnRersh() {
			@Override
			public void OnRershListen() {
				// A pull always reloads from page 1. fillData then clears the old list before
				// adding the new data.
				pagenum = 1;
				requestData();
			}
		};
		mOnScrollListener = new AbsListView.OnScrollListener() {
			int lastVisiblePosition = -1;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// With mTotal 45 and every group loaded and shown, the position check passes
					// as soon as the last shown index reaches 44. The user then gets the "loaded"
					// toast and the footer is removed.
					if (mTotal > 0 && mCommentAdapter.getGroupCount() >= mTotal && mCommentAdapter.getLastShowPosition() >= mTotal - 1) {
						Toast.makeText(mContext, R.string.loaded_already, Toast.LENGTH_SHORT).show();
						if (mExListView.getAdapter() != null && mExListView.getFooterViewsCount() > 0) {
							mExListView.removeFooterView(footRootView);
						}
					}
					break;
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				lastVisiblePosition = firstVisibleItem + visibleItemCount;
				// Loads the next page once the last group is shown, no request is running and
				// fewer than mTotal groups exist. With pagesize 20 and mTotal 45, pages 2 and 3
				// are fetched, and then 45 is no longer less than 45.
				if (visibleItemCount > 0 && mCommentAdapter.getLastShowPosition() >= mCommentAdapter.getGroupCount() - 1 && !isRefreshing && mCommentAdapter.getGroupCount() < mTotal) {
					pagenum++;
					requestData();
				}
			}
		};

		ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;// 必须返回true，不能响应ExpandableListView默认的GroupItemClickListener
			}
		};
		tvCommentEnter.setOnClickListener(mOnClickListener);
		ivCommentEnter.setOnClickListener(mOnClickListener);
		mExListView.setOnRersh(mOnRefreshListener);
		mExListView.setOnScrollListener(mOnScrollListener);
		mExListView.setOnGroupClickListener(onGroupClickListener);
	}
	private int mTotal;
	private View footRootView;
	private int pagesize = 20;
	private int pagenum = 1;

	/**
	 * An empty item ID returns before isRefreshing is set, so nothing is requested.
	 */
	private void requestData() {
		if(TextUtils.isEmpty(item.getItemID())){
			return;
		}
		isRefreshing = true;
		String url = null;
		// For page 2 the query is app=news, itemid, prepage=20, page=2, nature=1. The base loader
		// reports back through initDataOnSucess or initDataOnFailure.
		url = commentListUrl + "?app=news&itemid=" + item.getItemID() + "&prepage=" + pagesize + "&page=" + pagenum + "&nature=1";
		initData(url, false);
	}

	@Override
	public void initData(String url) {
		pagenum = 1;
		requestData();
	}

	@Override
	public void refreshData(Item item) {
		pagenum = 1;
		requestData();
	}

	@Override
	public void loadData() {
		// Passes null because refreshData does not read its item argument.
		refreshData(null);
	}
	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
	}
	@Override
	protected void initDataOnSucess(final String url, final String result) {
		super.initDataOnSucess(url, result);
		fillData(url, result);
		// Cleared only after fillData finishes, so the scroll listener cannot start another page
		// request while this one is still being applied.
		isRefreshing = false;
	}

	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		super.initDataOnFailure(url, errorNo, strMsg);
		setLoadingViewVisibility(View.VISIBLE);
		if (mExListView != null)
			mExListView.endRefresh();
		// Undoes the increment made by the scroll listener, so the next scroll retries the same
		// page.
		if (pagenum > 1)
			pagenum--;
		isRefreshing = false;
	}

	/**
	 * Expects the response to hold data.total, a data.content array of comments, and a data.reply
	 * object keyed by each comment's pid.
	 */
	private void fillData(String url, String result) {
		try {

			JSONObject obj = NBSJSONObjectInstrumentation.init(result);
			obj = obj.getJSONObject("data");
			mTotal = obj.getInt("total");
			ArrayList<CommentEntity> commentDataArray = (ArrayList<CommentEntity>) ParseUtil.parseDataToCollection(obj,"content",
					CommentEntity.class);
			if (commentDataArray == null) {
				commentDataArray = new ArrayList<CommentEntity>();
			}

			//获取回复数据
			JSONObject commentReplyObject = obj.getJSONObject("reply");

			// Page 1 replaces the whole list and reply map. Later pages append to them.
			if (pagenum == 1) {
				mComments.clear();
				mCommentReplyMap.clear();
			}


			mComments.addAll(commentDataArray);

			//将一级回复添加到mCommentReplyMap
			for(int i=0;i<commentDataArray.size();i++) {
				// Replies are looked up only for the comments on this page. A pid already in the
				// map has its list overwritten.
				String pid = commentDataArray.get(i).getPid();
				ArrayList<CommentReplyEntity> commentReplyDataArray = (ArrayList<CommentReplyEntity>) ParseUtil.parseDataToCollection(commentReplyObject, pid,
						CommentReplyEntity.class);
				mCommentReplyMap.put(pid,commentReplyDataArray);
			}

			if (mComments.size() == 0) {
				setTextNoComment();
			} else {
				setLoadingViewVisibility(View.GONE);
			}
			mCommentAdapter.notifyDataSetChanged();

			// Every group is expanded after each load, because group clicks are consumed and
			// cannot expand a group by hand.
			for(int i=0;i<mComments.size();i++){
				mExListView.expandGroup(i);//展开列表
			}

			mExListView.endRefresh();
		} catch (Exception e) {
			e.printStackTrace();
			setTextNoComment();
			mExListView.endRefresh();
			if (pagenum > 1)
				pagenum--;
		}
	}
	/**
	 * A null argument keeps the current box. Otherwise this fragment becomes the new box's
	 * listener.
	 */
	public void setEditBox(EditBox editBox) {
		if (editBox == null)
			return;
		mEditBox = editBox;
		editBox.setOnEditEventListener(this);
	}
	private EditBox mEditBox;

	public EditBox getEditBox() {
		return mEditBox;
	}

	public void releaseEditBox() {
		mEditBox = null;
	}

	/**
	 * Does nothing before the fragment has an activity. Otherwise it always swaps the edit box
	 * back to the entry view, even if no view had focus.
	 */
	public void hideSoftKeyboard() {
		if (baseActivity == null)
			return;
		InputMethodManager mInputMethodMgr = (InputMethodManager) baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (baseActivity.getCurrentFocus() != null) {
			mInputMethodMgr.hideSoftInputFromWindow(baseActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		{
			mCommentEnterView.setVisibility(View.VISIBLE);
			mEditBox.clearFocus();
			mEditBox.setVisibility(View.GONE);
		}
	}

	public void showSoftKeyboard() {
		// The hint names the reply target when one is set, and otherwise shows the general prompt.
		if (!TextUtils.isEmpty(mReplyName)) {
			this.mEditBox.getEditText().setHint("回复 " + mReplyName + "：");
		} else {
			this.mEditBox.getEditText().setHint("说点什么吧！");
		}
		
		{
			mCommentEnterView.setVisibility(View.GONE);
			mEditBox.setVisibility(View.VISIBLE);
			mEditBox.requestFocus();
			// The keyboard request is posted so it runs after the edit box has become visible and
			// taken focus.
			mEditBox.getEditText().post(new Runnable() {
				@Override
				public void run() {
					InputMethodManager imm = (InputMethodManager) mEditBox.getEditText().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					imm.showSoftInput(mEditBox, 0);
				}
			});
		}
	}

	public void doSubmit(String commentSting) {
		// An empty text only shows a toast. Otherwise the user is resolved first: the logged-in
		// user, then an anonymous user if the config allows it, else the login screen and no post.
		if (!TextUtils.isEmpty(commentSting)) {
			String submitCommentUrl = MainConfig.getConfigData("commentNewPostUrl");
			if (UserUtil.isLogin()) {
				userInfo = UserUtil.getLoginUserInfo();
			} else {
				if("1".equals(MainConfig.getConfigData("anonymous_comment_enable"))){
					userInfo = new LoginUserInfo();
					String imei="";
					// The anonymous user ID is the device IMEI, or a fixed eight-character string
					// when none is available.
					if(TextUtils.isEmpty(Utils.getImei())){
						 imei = "11111111";
					}else {
						imei=Utils.getImei();
					}
					userInfo.setUserid(imei);
					// The nickname uses the last eight characters of the ID. For a 15-digit IMEI
					// that is substring(7, 15). The ID needs at least eight characters for this
					// substring.
					userInfo.setNickname("央视网友" + imei.substring(imei.length() - 8, imei.length()));
				}else{
					openLoginPage();
					return;
				}
			}
			// A set reply target posts a reply. Both tid and replyid carry that same target id.
			if (!TextUtils.isEmpty(mReplyId)) {

				AjaxParams params = new AjaxParams();
				params.put("authorid", userInfo.getUserid());
				params.put("author", userInfo.getNickname());
				params.put("app", "news");
				params.put("itemid", item.getItemID());
				params.put("itemtype", "0");
				params.put("message", commentSting);
				// Anonymous posts also carry a Base64 string of the user ID and the current time
				// in milliseconds.
				if (!UserUtil.isLogin()) {
					params.put("data",
							StringTools.getBase64Data("uid=" + userInfo.getUserid() + "&time="
									+ System.currentTimeMillis()));
				}
				params.put("tid", mReplyId);
				params.put("replyid", mReplyId);


				CommentReplyEntity resultEntity = initResultCommentReplyEntity(userInfo, commentSting,mReplyId);

				doSubmitReply(submitCommentUrl, params, resultEntity);
			} else {


				AjaxParams params = new AjaxParams();

				params.put("authorid", userInfo.getUserid());
				params.put("author", userInfo.getNickname());
				params.put("app", "news");
				params.put("itemid", item.getItemID());
				params.put("itemtype","0");
				params.put("message", commentSting);
				if (!UserUtil.isLogin()) {
					params.put("data",
							StringTools.getBase64Data("uid=" + userInfo.getUserid() + "&time="
									+ System.currentTimeMillis()));
				}

				CommentEntity resultEntity = initResultCommentEntity(userInfo, commentSting);

				doSubmitComment(submitCommentUrl, params, resultEntity);
			}
		} else {
			MyToast.showToast(mContext, "写点评论吧...", Toast.LENGTH_SHORT);
		}
	}
	private void openLoginPage() {
		Intent loginIntent = new Intent(mContext, LoginActivity.class);
		mContext.startActivity(loginIntent);
}


	LoginUserInfo userInfo = null;

	/**
	 * Builds a local comment from the user, the text and the current time in milliseconds. The pid
	 * is empty and the agree count is zero. Without a user, only the text, time, pid and agree
	 * fields are set.
	 */
	public static CommentEntity initResultCommentEntity(LoginUserInfo userInfo, String comment) {
		CommentEntity publishComment = new CommentEntity();
		if (userInfo != null) {
			publishComment.setAuthor(userInfo.getNickname());
			publishComment.setAuthorid(userInfo.getUserid());
			ArrayList<String> pic = new ArrayList<>();
			pic.add(userInfo.getUserface());
			publishComment.setPics(pic);
		}
		publishComment.setMessage(comment);
		publishComment.setDateline("" + new Date().getTime());
		publishComment.setPid("");
		publishComment.setAgree(0);
		return publishComment;
	}
	/**
	 * The same as initResultCommentEntity, but it also records tid as the replied-to comment and
	 * uses an empty pics string.
	 */
	private CommentReplyEntity initResultCommentReplyEntity(LoginUserInfo userInfo, String comment, String tid) {
		CommentReplyEntity replyComment = new CommentReplyEntity();
		if (userInfo != null) {
			replyComment.setAuthor(userInfo.getNickname());
			replyComment.setAuthorid(userInfo.getUserid());
			replyComment.setPics("");
		}
		replyComment.setMessage(comment);
		replyComment.setDateline("" + new Date().getTime());
		replyComment.setPid("");
		replyComment.setTid(tid);
		replyComment.setAgree(0);
		return replyComment;
	}

	private void doSubmitComment(String submitCommentUrl, AjaxParams params, final CommentEntity resultEntity) {



		// Sends the stored verify code and the current user ID as a cookie header on the shared
		// HTTP client, ahead of the post.
		SharedPreferences cookie_config = mContext.getSharedPreferences("cookie", Context.MODE_PRIVATE);
		String cookie = "verifycode="+cookie_config.getString("verifycode","")+";userSeqId="+userInfo.getUserid();
		finalHttp.addHeader("cookie", cookie);



		finalHttp.post(submitCommentUrl, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String result) {
				submitEnd = true;
				if (result != null) {
					try {
						JSONObject obj = NBSJSONObjectInstrumentation.init(result);
						int code = obj.getInt("code");
						Log.e("FollowComment","submitCommentUrl: "+code);
		 				// A code of 0 clears the input and records analytics events. 20000 opens
		 				// the login page. Any other code shows the server's msg text.
		 				if (code == 0) {
							mEditBox.getEditText().setText("");
							mEditBox.getEditText().requestFocus();
							Toast.makeText(mContext, R.string.submit_comment_success, Toast.LENGTH_SHORT).show();
							setCommentMobileAppTracker();
							String labelNeu = String.format("realsight={'itemId':'%s'}", item.getItemID());
							NeuService.onEvent(mContext, "_R_COMMENT", labelNeu);
						} else if (code == 20000) {
							openLoginPage();
						} else {
							String errMsg=obj.getString("msg");
							MyToast.showToast(mContext, errMsg, Toast.LENGTH_SHORT);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						MyToast.showToast(mContext, R.string.server_data_exception, Toast.LENGTH_SHORT);
					}
				} else {
					MyToast.showToast(mContext, R.string.server_exception, Toast.LENGTH_SHORT);
				}
				// The reply target is cleared after every response, so the next submit is a
				// top-level comment unless a new target is set.
				setReplyTargetTid(-1, null, null);
			}

			@Override
			public void onStart() {
				submitEnd = false;
			}

			@Override
			public void onFailure(Throwable t, int errNo, String strMsg) {
				submitEnd = true;
				MyToast.showToast(mContext, R.string.network_exception, Toast.LENGTH_SHORT);
				setReplyTargetTid(-1, null, null);
			}
		});
	}

	/**
	 * Reports the comment to the analytics tracker. Normally the item title is the action and the
	 * header bar title is the label, or a fixed label when there is no header title. A header
	 * title containing the marked substring switches to fixed label and category values and
	 * empties the action and extra.
	 */
	private void setCommentMobileAppTracker() {
		String action, label, extra;
		String category = "评论";
		action = item.getItemTitle();
		extra = item.getItemID();
		if (item.getHeaderBarTitle() != null) {
			label = item.getHeaderBarTitle();
			if (item.getHeaderBarTitle().contains("电视+")) {
				label = "电视+看电视";
				category = "对话主播";
				action = "";
				extra = "";
			}
		} else {
			label = "直播";
		}
		MobileAppTracker.trackEvent(action, category, label, 15, extra, "评论", mContext);
	}
	/**
	 * Mirrors doSubmitComment. The difference is that a success shows the reply toast and sends no
	 * separate event, and code 20000 is not special-cased.
	 */
	private void doSubmitReply(String submitCommentUrl, AjaxParams params, final CommentReplyEntity resultEntity) {

		SharedPreferences cookie_config = mContext.getSharedPreferences("cookie", Context.MODE_PRIVATE);
		String cookie = "verifycode="+cookie_config.getString("verifycode","")+";userSeqId="+userInfo.getUserid();
		finalHttp.addHeader("cookie", cookie);



		finalHttp.post(submitCommentUrl, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				submitEnd = true;
				if (result != null) {
					try {
						JSONObject obj = NBSJSONObjectInstrumentation.init(result);
						int code = obj.getInt("code");
						if (code == 0) {
							mEditBox.getEditText().setText("");
							mEditBox.getEditText().requestFocus();
							Toast.makeText(mContext, R.string.submit_reply_success, Toast.LENGTH_SHORT).show();
							setCommentMobileAppTracker();
						}  else {
							String errMsg=obj.getString("msg");
							MyToast.showToast(mContext, errMsg, Toast.LENGTH_SHORT);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						MyToast.showToast(mContext, R.string.server_data_exception, Toast.LENGTH_SHORT);
					}
				} else {
					MyToast.showToast(mContext, R.string.server_exception, Toast.LENGTH_SHORT);
				}
				setReplyTargetTid(-1, null, null);
			}

			@Override
			public void onStart() {
				submitEnd = false;
			}

			@Override
			public void onFailure(Throwable t, int errNo, String strMsg) {
				submitEnd = true;
				MyToast.showToast(mContext, R.string.network_exception, Toast.LENGTH_SHORT);
				setReplyTargetTid(-1, null, null);
			}
		});
	}

	@Override
	public void onSubmit(EditBox editbox, String commentSting) {
		// The network toast does not stop the submit. The post still goes out and its failure
		// callback reports the error.
		if (!NetUtil.isNetConnect(mContext)) {
			MyToast.showToast(mContext, R.string.network_exception, Toast.LENGTH_SHORT);
		}
		if (!submitEnd)
			return;
		// The keyboard is hidden right after the post is queued, without waiting for its result.
		doSubmit(commentSting);
		hideSoftKeyboard();
	}

	@Override
	public void onCancel(EditBox editbox) {
		hideSoftKeyboard();
		// Cancelling drops any reply target, so the next entry starts as a new comment.
		setReplyTargetTid(-1,null,null);
	}
	/**
	 * The position, tid and author name are stored together. Passing -1 and nulls, as the submit
	 * callbacks do, clears the reply target.
	 */
	public void setReplyTargetTid(int position, String tid, String AuthorName) {
		mReplyPosition = position;
		mReplyId = tid;
		mReplyName = AuthorName;
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Any configuration change, such as a rotation, collapses the edit box and hides the
		// keyboard.
		hideSoftKeyboard();
	}
}
