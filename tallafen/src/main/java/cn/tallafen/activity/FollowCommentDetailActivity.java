/*
 * Shows the comment thread for one item passed in the Intent, lets the user post a new comment or
 * a reply, and loads more comments as the list is scrolled. getRefreshUrl turns the item and a
 * page number into a request URL. The first load (through the base class's initData callbacks) and
 * pull-to-refresh both request page 1 and feed fillDataFromServer, which rebuilds comments1 and
 * the adapter. refreshList appends later pages to the same comments1 list, guarded by isRefresh
 * and isRefreshDone, while pagenum tracks the last page taken. doShare builds the post parameters
 * and doSubmitComment sends them, inserting the new comment at the top on success, while touch and
 * keyboard listeners hide the soft keyboard and toggle swipe-back.
 */
package cn.tallafen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.adapter.FollowCommentAdapter;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.entity.CommentInfo;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.LoginUserInfo;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.UserUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.view.FollowCommentShareMessageView;
import cn.tallafen.view.FollowCommentShareMessageView.FollowCommentShareMessageListener;
import cn.tallafen.view.KeyboardLinearLayout;
import cn.tallafen.view.KeyboardLinearLayout.OnKybdsChangeListener;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.neusoft.sdk.NeuService;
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

/**
 * Serves as its own share-message listener (doShare, onClose) and as the touch listener installed
 * on the comment list.
 */
@NBSInstrumented
public class FollowCommentDetailActivity extends BaseSwipeBackActivity implements
		FollowCommentShareMessageListener, OnTouchListener {

	static final String Tag = "FollowCommentDetailActivity";
	Item item;
	View viewNoComment;
	TextView tvNoComment;
	MyListView lvCommentList;
	private LinearLayout llListLoadingView;
	FollowCommentAdapter commentAdapter;
	FollowCommentShareMessageView chatWatchingPop;
	private View footRootView;
	/**
	 * True while a next-page request from refreshList is in flight, so further scroll events at
	 * the bottom do not start a second one.
	 */
	private boolean isRefresh = false;
	/**
	 * Set once comments1 holds total entries; after that, reaching the bottom does nothing until a
	 * pull-to-refresh clears it.
	 */
	private boolean isRefreshDone = false;
	/**
	 * Toggled by the keyboard-state listener and by closeInputWithFlag; while false, a touch on
	 * the activity hides the keyboard.
	 */
	boolean flagInput = false;
	int pagesize = 20;
	/**
	 * One-based page last loaded; refreshList increments it before requesting and decrements it
	 * again when the page cannot be used.
	 */
	int pagenum = 1;
	String commentListUrl;
	String commentUrl;
	String itemid;
	String itemtype;
	/**
	 * Total comment count reported by the server with page 1, compared against comments1.size() to
	 * decide whether more pages exist.
	 */
	int total;
    private EditText share_content;
    long starttime;
    long endtime;
    /**
     * Scratch list holding the parsed "info" array of the current entry only.
     */
    List<CommentInfo> comments; 
    private ImageView ivLoadingEarth;
	private ImageView ivLoadingText;
	private TextView tvMsgError;
	private Button share_submit;
	/**
	 * Cleared while a post request is pending; the submit button ignores taps until a success or
	 * failure callback sets it again.
	 */
	protected boolean submitEnd = true;
	protected boolean submitSuccess = true;
	/**
	 * Comment built locally before posting, so it can be shown at the top of the list once the
	 * server confirms.
	 */
	CommentInfo publishComment = null;
	private OnClickListener mOnClickListener;
	OnRersh onRefreshListener;
	private OnScrollListener OnScrollListener;
	private OnItemClickListener onItemClickListener;
	private OnKybdsChangeListener onKybdsChangeListener;
	/**
	 * The list actually shown; it is handed to the adapter, so changes to it need
	 * notifyDataSetChanged afterwards.
	 */
	List<CommentInfo> comments1;
    int currentpage;
	KeyboardLinearLayout rootView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showBackHeadBar();
		getmHeaderTitleBtn().setText(R.string.chat_watch_title);
		item = (Item) getIntent().getSerializableExtra(
				Item.class.getName());
		// A saved URL base is restored here, but getRefreshUrl replaces it whenever the main
		// config is available, so it is only used when that config is null.
		if (savedInstanceState != null) {
			commentListUrl = savedInstanceState.getString("commentListUrl");
		}
		commentUrl = getRefreshUrl(pagesize, pagenum);
		
		// Loads page 1 through the base class; results come back through initDataOnStart and
		// initDataOnSucess.
		initData(commentUrl, true, false);
			
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	
	}
	@Override
	protected void onClickBackButton() {
		// Hides the keyboard before the base class leaves the screen.
		closeInput();
		super.onClickBackButton();
	}
    private void showInput(View et){
		if(et!=null){
			et.requestFocus();
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			
			// SHOW_FORCED leaves the keyboard up until it is hidden explicitly, as closeInput and
			// the submit handler do.
			imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
		}
	}
    void closeInput(){
    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    	// Each check guards against a window not yet attached or an input view not yet found; the
    	// keyboard is hidden through the input field's own window token.
    	if(imm != null      
    		  &&getCurrentFocus()!=null && getCurrentFocus().getWindowToken() != null && share_content!=null
    		  && share_content.getWindowToken() != null) {    
    		    imm.hideSoftInputFromWindow(share_content.getWindowToken(), 0);    
    		}  
    }
	@Override
	protected void doRefreshData() {
		super.doRefreshData();
		// Requests again using the URL already held in commentUrl.
		initData(commentUrl, true, false);
	}
	
	@Override
	protected int setContentView() {
		return R.layout.follow_comment_detail;
	}

	@Override
	protected void findViews() {
		super.findViews();
		rootView = (KeyboardLinearLayout)findViewById(R.id.ll_comment_detail_root);
		// The footer is inflated once and added by fillDataFromServer only when page 1 is full,
		// signalling that more pages may follow.
		footRootView = View.inflate(this, R.layout.secondpage_list_foot, null);
		lvCommentList = (MyListView) findViewById(R.id.lv_comment_list);
	
		llListLoadingView = (LinearLayout) findViewById(R.id.ll_comment_loading);
		tvMsgError = (TextView) llListLoadingView
				.findViewById(R.id.tv_msg_error);
		ivLoadingText = (ImageView) llListLoadingView
				.findViewById(R.id.iv_loading_text);
		ivLoadingEarth = (ImageView) llListLoadingView
				.findViewById(R.id.iv_loading_earth);
		setTextIsLoading(llListLoadingView, ivLoadingText,
				tvMsgError);
		// Until the adapter has rows the list shows the loading view in its place, which later
		// doubles as the error and no-comment message.
		lvCommentList.setEmptyView(llListLoadingView);
		
		share_submit = (Button)findViewById(R.id.share_submit);
		share_content = (EditText)findViewById(R.id.share_content);
		share_content.requestFocus();
	}

	/**
	 * Turns the loading view into a static no-comment notice: icons hidden, text replaced, and
	 * clicks disabled so tapping no longer retries. Does nothing unless the loading view is
	 * currently shown.
	 */
	public void setTextNoComment()
	{
		if(llListLoadingView.isShown())
		{
			ivLoadingEarth.setVisibility(View.GONE);
			ivLoadingText.setVisibility(View.GONE);
			tvMsgError.setCompoundDrawables(null, null, null, null);
			tvMsgError.setText(R.string.no_comment_now);
			tvMsgError.setClickable(false);
			llListLoadingView.setClickable(false);

		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the comment list base URL across recreation; see onCreate.
		outState.putString("commentListUrl", commentListUrl);
	}

	/**
	 * Builds the request URL for a page. Item type flags map to numeric codes, with any unknown
	 * flag sent as "0" like an article. For an album item with pagesize 20 and pagenum 2 the
	 * result ends in "&itemtype=1&prepage=20&page=2". It also stores itemtype and commentUrl in
	 * fields, and doShare reuses itemtype.
	 */
	private String getRefreshUrl(int pagesize, int pagenum) {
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
		// The base URL comes from the main config when present; otherwise the previous value of
		// commentListUrl is kept.
		Map<String, String> mainConfig = app.getMainConfig();
		if (mainConfig != null) {
			commentListUrl = app.getMainConfig().get(
					"commentListUrl");
		}
		commentUrl = commentListUrl + "?app=news&itemid="
				+ item.getItemID()
				+ "&itemtype=" + itemtype + "&prepage=" + pagesize + "&page=" + pagenum;
		return commentUrl;
	}


	
	@Override
	protected void setListensers() {
		super.setListensers();
		mOnClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Any tap on the loading area retries the first load after switching the view back
				// to its loading look.
				switch (v.getId()) {
				case R.id.ll_comment_loading:
				case R.id.iv_loading_earth:
				case R.id.iv_loading_text:
				case R.id.tv_msg_error:
					setTextIsLoading(llListLoadingView,
							ivLoadingText, tvMsgError);
					// Reuses whatever URL getRefreshUrl last stored in commentUrl.
					initData(commentUrl, true,
							false);
					break;
				default:
					break;
				}
			}
		};
		llListLoadingView.setOnClickListener(mOnClickListener);
		tvMsgError.setOnClickListener(mOnClickListener);
		ivLoadingEarth.setOnClickListener(mOnClickListener);
		ivLoadingText.setOnClickListener(mOnClickListener);
		
		share_content.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
						
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				String mText = share_content.getText().toString();
				// Any non-empty edit marks the text as not yet posted; doSubmitComment sets
				// submitSuccess back to true after a successful post.
				if(mText != null && mText.length() > 0){
					submitSuccess = false;
				}
			}
			
		});
		share_submit.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                // submitEnd blocks a second post while one is still pending.
                if(submitEnd){
                    doShare(
                            share_content.getText().toString().replaceAll("'", "\u2018"));
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);  
                    if (getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
                    }
                }
            }
        
		    
		});
		onRefreshListener = new OnRersh() {

			@Override
			public void OnRershListen() {
				// Pull-to-refresh always asks for page 1 and, on success, resets paging and the
				// end-of-list flags so scrolling can load later pages again.
				commentUrl = getRefreshUrl(pagesize, 1);
				finalHttp.get(commentUrl, new AjaxCallBack<String>() {
					@Override
					 public void onSuccess(String result) {
							isRefreshDone = false;
							isRefresh = false;
							pagenum = 1;
							// fillDataFromServer replaces the whole list rather than merging.
							fillDataFromServer(result);
							
							lvCommentList.endRefresh();
					 }

					@Override
					public void onStart() {

					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						MyToast.showToast(FollowCommentDetailActivity.this,
								"网络异常，请检查网络连接状况", MyToast.LENGTH_SHORT);
						// On failure paging state is left as it was; only the refresh indicator is
						// stopped.
						lvCommentList.endRefresh();

					}
				});

			}
		};
		OnScrollListener = new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (totalItemCount == 0) {
					return;
				}

				// Only a scroll that shows the last row can trigger a load.
				if (view.getLastVisiblePosition() == totalItemCount - 1) {

					if (!isRefreshDone) {
						if (!isRefresh) {
						
							// With total 45 and 40 comments shown another page is requested; with
							// 45 shown the end is reached, a toast says so and the footer is
							// removed. By the time rows exist, comments1 has been set by
							// fillDataFromServer or doSubmitComment.
							if (comments1.size() < total) {
								isRefresh = true;
								refreshList();
							} else {
								isRefresh = false;
								isRefreshDone = true;
								MyToast.showToast(FollowCommentDetailActivity.this,
										R.string.loaded_already, MyToast.LENGTH_SHORT);
								if (lvCommentList.getAdapter() != null
										&& lvCommentList.getFooterViewsCount() > 0) {
									lvCommentList.removeFooterView(footRootView);
								}
							}
						}
					}
				}
			}
		};
		onItemClickListener = new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				
			}
		};
		
		onKybdsChangeListener = new OnKybdsChangeListener() {

			@Override
			public void onKeyBoardStateChange(int state) {

				// This listener is attached in fillDataFromServer only when page 1 has no rows;
				// state values other than -3 and -2 leave both flags untouched.
				switch (state) {
				case -3:
					flagInput  =false;
					setSwipeBackEnable(false);
					break;
				case -2:
					setSwipeBackEnable(true);
					flagInput  =true;
					break;
				default:
					break;
				}
				
			}
		};
		
		lvCommentList.setOnRersh(onRefreshListener);
		lvCommentList.setOnScrollListener(OnScrollListener);
		lvCommentList.setOnItemClickListener(onItemClickListener);
		// The activity itself is the touch listener; see onTouch.
		lvCommentList.setOnTouchListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {   
		// Releasing or cancelling a touch on the activity hides the keyboard through
		// closeInputWithFlag.
		if(event.getAction() == MotionEvent.ACTION_UP ||event.getAction() == MotionEvent.ACTION_CANCEL )
    	{
    		closeInputWithFlag();
    		
    	}
    	return super.onTouchEvent(event);    
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP ||event.getAction() == MotionEvent.ACTION_CANCEL )
    	{
    		closeInput();
    		setSwipeBackEnable(true);
    		
    	}
		// Returning false lets the list still handle scrolling and pull-to-refresh for the same
		// event.
		return false;
	}
	
	/**
	 * Hides the keyboard only when flagInput is false, then sets it so repeated touches do not
	 * call closeInput again until the keyboard listener clears it.
	 */
	void closeInputWithFlag(){
		if(!flagInput){
			closeInput();
			flagInput = true;
		}
	}
	
    /**
     * Appends the next page to comments1. pagenum is incremented before the request so the URL
     * names the new page; an empty body, a parse error or a network failure all decrement it, so
     * the next scroll to the bottom asks for the same page again. isRefresh is cleared on every
     * outcome.
     */
    private void refreshList(){
        commentUrl = getRefreshUrl(pagesize, ++pagenum);
        finalHttp.get(commentUrl, new AjaxCallBack<String>(){

            @Override
            public void onStart() {
                
            }

            @Override
            public void onSuccess(String result) {
                try {
                    if(result != null && result.length() > 0){
                        JSONObject obj = NBSJSONObjectInstrumentation.init(result);
                        JSONObject data = obj.getJSONObject("data");
                        
                        JSONArray array = data.getJSONArray("content");
                        // The page's entries join the list only once all of them parse, so a
                        // failed page that is asked for again adds nothing twice.
                        List<CommentInfo> pageComments = new ArrayList<CommentInfo>();
                        for(int i=0;i<array.length();i++){
                            JSONObject jo = (JSONObject) array.get(i);
                            String count = jo.getString("count");
                            comments = ParseUtil.parseDataToCollection(jo, "info",
                                    CommentInfo.class);
                            if (comments != null) {
                            // count is one-based: a count of "3" takes the third entry (index 2)
                            // of this entry's info list.
                            pageComments.add(comments.get(Integer.parseInt(count)-1));
                            System.out.println("count===="+count+"comments=="+comments.get(0).getLocale()+"comments1="+comments1.size());  
                                                    }
                        }
                        comments1.addAll(pageComments);
                        

                        // Creates the adapter when none exists; otherwise the same list is
                        // re-bound and redrawn.
                        if (commentAdapter == null) {
                            commentAdapter = new FollowCommentAdapter(FollowCommentDetailActivity.this,
                                    comments1, item,share_content);
                            lvCommentList.setAdapter(commentAdapter);
                        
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
                    isRefresh = false;
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                pagenum--;
                isRefresh = false;
                MyToast.showToast(FollowCommentDetailActivity.this,
                        R.string.network_exception, MyToast.LENGTH_SHORT);
                
            }
            
        });
    }
	
	/**
	 * The result string handed over at start is rendered through the same path as a fresh one.
	 */
	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		fillDataFromServer(cacheResult);
	}

	@Override
	protected void initDataOnSucess(String url, String result) {
		// After the list is filled the keyboard is opened on the input field.
		fillDataFromServer(result);
		showInput(share_content);

	}
	/**
	 * Rebuilds the list from a page-1 response: total is read from data.total, and each element of
	 * data.content contributes the entry picked by its count. A non-empty result shows the list;
	 * an empty page, an empty body or any parse error shows the no-comment notice instead.
	 */
	private void fillDataFromServer(String result) 
	{

		if (result != null && result.length() > 0) {
			try {
				// Clearing the old list first empties the adapter's view of it even if parsing
				// below fails.
				if(comments1 != null){
					comments1.clear();
					if (commentAdapter != null) {
						commentAdapter.notifyDataSetChanged();
					}
				}
				comments1 = new ArrayList<CommentInfo>();
				
				JSONObject obj = NBSJSONObjectInstrumentation.init(result);
		        JSONObject data = obj.getJSONObject("data");
		        
		        JSONArray array = data.getJSONArray("content");
		        total = Integer.parseInt(data.getString("total"));
		        for(int i=0;i<array.length();i++){
		        	JSONObject jo = (JSONObject) array.get(i);
		        	String count = jo.getString("count");
		        	 comments = ParseUtil.parseDataToCollection(jo, "info",
							CommentInfo.class);
                    if (comments != null) {
                    comments1.add(comments.get(Integer.parseInt(count)-1));
                    System.out.println("count===="+count+"comments=="+comments.get(0).getLocale());  
                                            }
		        }
				
				if (comments1 != null&&comments1.size()>0) {
					// The keyboard-state listener only runs while the list is empty; with rows
					// present it is detached.
					rootView.setOnkbdStateListener(null);
					lvCommentList.setVisibility(View.VISIBLE);
					if (commentAdapter == null) {
						commentAdapter = new FollowCommentAdapter(this,
								comments1, item,share_content);
						lvCommentList.setAdapter(commentAdapter);
						// Exactly pagesize rows (20 of 20) suggests another page; fewer means
						// everything fit on page 1. The footer is added only when the adapter is
						// first created.
						if (comments1.size() == pagesize  ) {
							lvCommentList.addFooterView(footRootView);
						}
					} else {
						commentAdapter.setComments(comments1);
						commentAdapter.notifyDataSetChanged();
					}

				} else {
					rootView.setOnkbdStateListener(onKybdsChangeListener);
					setTextNoComment();
				}

			}catch (Exception e) {
				e.printStackTrace();
				setTextNoComment();
			} finally {
				// Also clears the in-flight flag when this is called from pull-to-refresh.
				isRefresh = false;
			}
		} else {
			Log.i("zl", "服务器返回数据为空");
			setTextNoComment();
		}
	}
	
	
	@Override
	protected void initDataOnFailure(String url, int errorNo,
			String strMsg) {
		MyToast.showToast(this, R.string.network_exception, MyToast.LENGTH_SHORT);
		// The failure look keeps the earth image visible so the area can be tapped to retry.
		ivLoadingEarth.setVisibility(View.VISIBLE);
		setTextLoadingFailed(llListLoadingView, ivLoadingText, tvMsgError);
	}
	/**
	 * Builds a request token: the text "uid=<uid>&time=<current millis>" as UTF-8 bytes,
	 * Base64-encoded with the DEFAULT flag (which adds line breaks), then URL-encoded so padding
	 * and newline survive as a form value.
	 */
	public static String getBase64Data(String uid) {
		String data;
		String encoded = null;
		String urlData;
		byte[] b = null;
		data = "uid=" + uid + "&time=" + System.currentTimeMillis();
		try {
			b = data.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		if (b != null) {
			encoded = Base64.encodeToString(b, Base64.DEFAULT);
		}
		urlData = URLEncoder.encode(encoded);
		return urlData;
	}
	
	@Override
	public void doShare(String comment) {
		if (!TextUtils.isEmpty(comment.trim())) {

			String submitCommentUrl = app.getMainConfig()
					.get("commentNewPostUrl");
			String submitCommentReplyUrl = app.getMainConfig()
					.get("commentReplyUrl");
			LoginUserInfo userInfo = UserUtil.getLoginUserInfo();
			if (userInfo == null) {
				if (!"1".equals(app.getMainConfig().get("anonymous_comment_enable"))) {
					Intent loginIntent = new Intent(this, LoginActivity.class);
					startActivity(loginIntent);
					return;
				}
				userInfo = new LoginUserInfo();
				String s;
				if (TextUtils.isEmpty(Utils.getImei())) {
					s = "11111111";
				} else {
					s = Utils.getImei();
				}
				userInfo.setUserid(s);
				userInfo.setNickname("央视网友" + s.substring(s.length() - 8, s.length()));
			}
				AjaxParams params = new AjaxParams();
				params.put("authorid", userInfo.getUserid());
				params.put("author", userInfo.getNickname());
				params.put("app", "news");
				params.put("itemid", item.getItemID());
				params.put("itemtype", itemtype);
				params.put("message", comment);
				params.put(
						"data",
						getBase64Data(userInfo.getUserid()));

				// Built before the request so the success callback can insert it without
				// re-reading the input.
				publishComment = getComment(userInfo, comment);

				// A non-empty commentid on the item turns the post into a reply to that comment,
				// sent to the reply URL with the extra commentid parameter.
				if (item.getCommentid() != null
						&& !"".equals(item.getCommentid())) {
					params.put("commentid", item.getCommentid());
					doSubmitComment(submitCommentReplyUrl, params);
				} else {
					doSubmitComment(submitCommentUrl, params);
				}

		} else {
			MyToast.showToast(this, "写点评论吧...", MyToast.LENGTH_SHORT);
		}
	}
	
	/**
	 * Fills only the fields the list needs from local data; pid starts empty and agree at "0", and
	 * the date is the current time in milliseconds as text. With a null user the author fields
	 * stay unset.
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

	@Override
	public void onClose() {
	}
	private void doSubmitComment(String submitCommentUrl, AjaxParams params) {

		// Set here as well as in onStart so the button is blocked from the moment the request is
		// queued.
		submitEnd = false;
		finalHttp.post(submitCommentUrl,params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				submitEnd = true;
				if (result != null) {
					try {
						JSONObject obj = NBSJSONObjectInstrumentation.init(result);
						int code = obj.getInt("code");
						// A code of 0 means success; any other code shows the server's msg text.
						if (code == 0) {
							submitSuccess = true;
							share_content.setText("");
							share_content.requestFocus();
							MyToast.showToast(FollowCommentDetailActivity.this,
									R.string.submit_comment_success, MyToast.LENGTH_SHORT);
							String label ="";
							if("时间链".equals(item.getHeaderBarTitle())){
								label ="时间链";
							}else{
								label = item.getHeaderBarTitle();
							}
							// Tracking distinguishes a new comment from a reply by whether the
							// item still has a commentid at this point.
							if(TextUtils.isEmpty(item.getCommentid()))
							MobileAppTracker.trackEvent(item.getItemTitle(),"评论",label, 15, item.getItemID(), "评论", FollowCommentDetailActivity.this);
							else
							MobileAppTracker.trackEvent(item.getItemTitle(),"回复",label, 15, item.getItemID(), "评论", FollowCommentDetailActivity.this);
							
							String labelNeu = String.format("realsight={'itemId':'%s'}", item.getItemID());
							NeuService.onEvent(mContext, "_R_COMMENT", labelNeu);
							// Clearing commentid makes the next post from this screen a new
							// comment rather than another reply.
							item.setCommentid("");
							if(publishComment!=null){
								JSONObject data = obj.getJSONObject("data");
								String pid = data.getString("pid");
								String tid = data.getString("pid");

								publishComment.setPid(pid);
								publishComment.setTid(tid);
								
								if(comments1 == null){
									comments1 = new ArrayList<CommentInfo>();
                                }
								// The new comment goes to the top of the shown list; the adapter
								// is created here if the list had no rows before.
								comments1.add(0, publishComment);
									
								if (commentAdapter == null) {
									commentAdapter = new FollowCommentAdapter(
												FollowCommentDetailActivity.this, comments1,
												item,share_content);
										lvCommentList.setAdapter(commentAdapter);
								}
								commentAdapter.notifyDataSetChanged();
								
									
							}

						} else {
							String errMsg = obj.getString("msg");
							MyToast.showToast(FollowCommentDetailActivity.this, errMsg, MyToast.LENGTH_SHORT);
						}

					} catch (JSONException e) {
						// A malformed response gives a server-data toast; other exceptions are
						// only logged.
						e.printStackTrace();
						MyToast.showToast(FollowCommentDetailActivity.this,
								R.string.server_data_exception, MyToast.LENGTH_SHORT);
					}catch(Exception e){
                        e.printStackTrace();
                    }
				} else {
					MyToast.showToast(FollowCommentDetailActivity.this,
							R.string.server_exception, MyToast.LENGTH_SHORT);
				}

			}

			@Override
			public void onStart() {
				submitEnd = false;
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Re-enables the submit button so the user can retry.
				submitEnd = true;
				MyToast.showToast(FollowCommentDetailActivity.this,
						R.string.network_exception, MyToast.LENGTH_SHORT);

			}
		});
	}
	


	
	
}
