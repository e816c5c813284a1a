/*
 * Runs the search screen: the user types a keyword, picks a history row or a related word, or taps
 * a hot word, and each of these sends a news request and a video request built from URL templates
 * that initSearchUrls must fill first. Replies come back through initDataOnSucess into fillData,
 * which pairs them with the numberSum counter and shows up to three news and six video hits, or a
 * related-word list when the reply is a JSON array. Search history lives in the SQLite table
 * dbhistory and is capped at eight rows by the submit handlers. The static tag records which "see
 * all" page was opened, so that onActivityResult can rerun that search with the chosen sort.
 */
package cn.tallafen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.common.utils.ToastUtil;
import cn.ixtato.common.utils.UrlUtil;
import cn.ixtato.player.entity.VideoInfo;
import cn.tallafen.R;
import cn.tallafen.adapter.SearchHistoryAdapter;
import cn.tallafen.adapter.SearchNewsAdapter;
import cn.tallafen.adapter.SearchVideoAdapter;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.VOInfo;
import cn.tallafen.util.HistoryHelper;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.StringTools;
import cn.tallafen.view.FloatingActionButton;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.test.view.MyListView;
import cn.tallafen.view.UnScrollableGridView;
import cn.ixtato.player.p2p.engine.Const;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * <strong>搜索界面</strong>
 */
public class SousuoActivity extends BaseSwipeBackActivity {
	private EditText search_edit;
	private MyListView listView;
	/**
	 * Filtered keyword (after filterKeyword) that replaces REPLACE_KEY in the search URLs.
	 */
	private String word;
	private ArrayAdapter<String> adapter;
	private ImageView ivCancel;
	private TextView tvTitleNews, tvTitleVideo;
	private HistoryHelper dbHelper;
	private SearchHistoryAdapter historyAdapter;
	private List<String> relateWordList = new ArrayList<String>();
	/**
	 * Gate for related-word replies: fillData lists a JSON-array reply only while this is true.
	 * Typing three or more characters, cancel and delete set it true; list and hot-word searches
	 * set it false, so a related-word reply that arrives afterwards is ignored.
	 */
	private boolean isfindAll = true;
	/**
	 * In-memory copy of the history rows that the list shows; when caseType is history, a clicked
	 * list position indexes this list.
	 */
	private List arrayHistory = new ArrayList();
	/**
	 * Value of "total" from the latest news reply; a nonzero value enables the "see all news"
	 * link.
	 */
	private int urlTotal = 0;
	/**
	 * Value of "total" from the latest video reply; a nonzero value enables the "see all videos"
	 * link.
	 */
	private int urlTotalVideo = 0;
	/**
	 * Counts search replies since the last reset. Every submit path sets it to 0, and fillData
	 * lays out both panels when it reaches 2, then resets it.
	 */
	private int numberSum = 0;
	/**
	 * Number of video replies received; only incremented, in fillData, where it is at least 1
	 * before a lone video reply may refresh the grid.
	 */
	private int numberVideo = 0;
	private int numberNews = 0;
	/**
	 * Set false by the search methods and true by the delete button; fillData's single-reply
	 * refresh runs only while the matching flag is false.
	 */
	private boolean isSearchVideo = true;
	private boolean isSearchNews = true;
	/**
	 * Last news URL requested; the "see all news" click passes it to SearchResultActivity.
	 */
	private String currentNewsUrl;
	private String currentViedeoUrl;
	/**
	 * Holds TYPE_HISTORY_SEARCH_INT or TYPE_KEYWORD_REMIND_INT, depending on which list
	 * lvSerarchListItem shows last; item clicks choose their source list by it.
	 */
	private int caseType;
	private final int TYPE_KEYWORD_REMIND_INT = 1;
	private final int TYPE_HISTORY_SEARCH_INT = 0;
	/**
	 * Trimmed raw text of the edit box, set on every text change; history rows and tracking events
	 * use this, not the filtered word.
	 */
	private String resultWord;
	private String urlRelateWord = null;
	private LinearLayout llayout;
	private GridView gridView;
	private TextView tvDelete;
	private TextView text_tishi;
	private TextView huan_keyword;
	private ProgressBar pBar;
	private LinearLayout tvSearchHot;
	public TextView searchClear;
	/**
	 * News items from the latest news reply, cut to the first three when shown; listView positions
	 * minus one index it.
	 */
	private List<Item> searchUrl;
	/**
	 * Video items from the latest video reply, cut to the first six when shown; grid positions
	 * index it directly.
	 */
	private List<Item> searchUrlVideo;
	private SearchNewsAdapter searchAdapter;
	private SearchVideoAdapter searchVideoAdapter;
	private int total;
	private LinearLayout llBackView;
	private LinearLayout llNewTitle;
	private GridView listVideoView;
	private RelativeLayout reSearchNew;
	private LinearLayout reVideoTitle;
	private ListView lvSerarchListItem;
	private TextView newTitle;// 新闻标题
	private TextView videoTitle;// 视频标题
	private TextView tvSearchTitle;// 搜索标题
	private TextView findAllVideo, findAllNews, tvVideoSortByRelevance,
			tvVideoSortByDate;
	private TextView tvNewsSortByRelevance, tvNewsSortByDate;
	private View viewSearchNew;
	private View viewSearchVideo;
	private View viewSearcVideoFour;
	private View viewHistroy;
	private View viewNewsTitleDivision;// 新闻栏下边分割线
	private RelativeLayout rlSearchDefault;
	private TextView tvSearchDefault;
	private ImageView ivSearchDefault;
	private LinearLayout llSearchResult;
	private View viewSearchDivision;
	private FloatingActionButton toTopView;
	/**
	 * Base related-word URL from MainConfig; the watcher appends "&q=" and the encoded text.
	 */
	private String relate_word_url;
	/**
	 * Templates that still contain REPLACE_KEY; each search method copies one and substitutes
	 * word.
	 */
	private String urlNewsByRelevance;
	private String urlNewsByDate;
	private String urlVideoByDate;
	private String urlVideoByRelevance;
	private MyOnNetChangedListener myOnNetChangedListener1;
	/**
	 * Connection state, set on the next line of onCreate and afterwards by MyOnNetChangedListener.
	 */
	private boolean isNet = true;
	/**
	 * Matches any opening or closing tag, such as "<em>" or "</em>", so that "<em>abc</em>"
	 * becomes "abc" when titles are stripped.
	 */
	private final String PATTERN_TAG = "</?[a-zA-Z]+[^><]*>";
	private final int colorGray = Color.parseColor("#666666");
	private final int colorHighlight = Color.parseColor("#285fb1");
	/**
	 * Placeholder written into the URL templates; replace swaps it for the keyword on each search.
	 */
	private final String REPLACE_KEY = "<TITLE>";
	public static int sRequestCode = 55;
	/**
	 * 0 before any "see all" click; the clicks set 1 for news and 2 for video, setTag turns these
	 * into 11/12 or 21/22, and onActivityResult maps those to a re-search.
	 */
	public static int tag = 0;// 标识搜索请求数据类型
	private static final String TAG = "SousuoActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showBackHeadBar();
		getmHeaderTitleBtn().setText(R.string.search);
		// The list is laid out inside the result page, so pull-to-refresh and sliding are switched
		// off and it measures its full height.
		listView.enableRefresh(false);
		listView.enableSlide(false);
		listView.enableOnMeasure(true);
		dbHelper = new HistoryHelper(this);
		// Builds the URL templates; when MainConfig is disabled, the method returns before the
		// observer is registered or the default panel is set up.
		boolean _initStatus = initSearchUrls();
		// 如果初始化搜索地址失败，则不再执行下面的逻辑
		if (!_initStatus) {
			return;
		}
		ivCancel.setVisibility(View.GONE);
		showSearchDefault();
		hideNewView();
		hideVideoView();
		myOnNetChangedListener1 = new MyOnNetChangedListener();
		ObserverManager.getInstance().addNetObserver(myOnNetChangedListener1);
		// Runs the default panel's click listener. isNet still holds its initial true here, so the
		// panel is hidden and the edit box is focused before the connection is read on the next
		// line.
		rlSearchDefault.performClick();
		isNet = NetUtil.isNetConnect(this);

		// Posted 200 ms later, so the focus and soft-keyboard request run after the current
		// message rather than inside onCreate.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				setOnClickTitle();
			}
		}, 200);
		setSwipeBackEnable(false);
	}

	/**
	 * Returns false when the configuration is disabled. onCreate then stops before the network
	 * observer is created.
	 */
	private boolean initSearchUrls() {
		if(!MainConfig.isEnable()){
			return false;
		}
		// REPLACE_KEY is a placeholder that every search replaces with the keyword through
		// replace.
		urlNewsByDate = MainConfig.getConfigData("searchUrl") + "&wd="
				+ REPLACE_KEY;
		urlNewsByDate = UrlUtil.formatUrlString(urlNewsByDate, "highlight=1",
				"sort=date");
		// Every "date" in the URL becomes "relevance", so "...&sort=date" turns into
		// "...&sort=relevance".
		urlNewsByRelevance = urlNewsByDate.replace("date", "relevance");
		String _urlVideo = MainConfig.getConfigData("videoSearchUrl")
				+ "?qtext=" + REPLACE_KEY + "&highlight=1";
		// The video templates are set only when the configured video URL has no "&sort"; otherwise
		// both stay null.
		if (!_urlVideo.contains("&sort")) {
			urlVideoByDate = UrlUtil.formatUrlString(_urlVideo, "sort=date");
			urlVideoByRelevance = UrlUtil.formatUrlString(_urlVideo,
					"sort=relevance");
		}
		relate_word_url = "";
		relate_word_url = MainConfig.getConfigData("relateWordUrl");// 相似词
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the observer added in onCreate; after an early return from onCreate the listener
		// field is still null.
		ObserverManager.getInstance().removeNetObserver(
				myOnNetChangedListener1);
	}

	/**
	 * 
	 * Description: 添加一条历史记录
	 * 
	 */
	public void addHistory(String name) {
		// Inserts one row and appends the same name to arrayHistory; showHistoryResult later
		// reloads that list from the table.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "insert into dbhistory(name) values(?)";
		db.execSQL(sql, new Object[] { name });
		if (db != null)
			db.close();
		arrayHistory.add(name);
	}

	/**
	 * 
	 * Description:删除第一条数据
	 * 
	 */
	public void deleteHistoryLastItem() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Removes the row with the lowest id, which findHistoryAll lists last because it orders by
		// id descending.
		String sql = "delete from dbhistory where id = (select min(id) from dbhistory)";
		db.execSQL(sql);
		if (db != null)
			db.close();

	}

	/**
	 * 
	 * Description:查询历史记录的所有条数
	 */
	public List findHistoryAll() {

		List<String> list = new ArrayList<String>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "select * from dbhistory order by id desc";
		// On an empty table, moveToFirst leaves the cursor after the last row, so the loop adds
		// nothing and an empty list is returned.
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String name = cursor.getString(cursor.getColumnIndex("name"));
			list.add(name);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return list;

	}

	/**
	 * 
	 * Description:删除某一条数据
	 * 
	 */
	public void deleteHistoryItem(String name, Context context) {
		// Opens its own helper on the given context and removes every row whose name matches,
		// duplicates included.
		HistoryHelper dbHelperDelete = new HistoryHelper(context);
		SQLiteDatabase db = dbHelperDelete.getReadableDatabase();
		String sql = "delete from dbhistory where name=?";
		db.execSQL(sql, new Object[] { name });
		db.close();
	}

	/**
	 * 
	 * Description:删除所有数据
	 * 
	 */
	public void deleteHistoryAll() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		db.execSQL("delete from dbhistory");
		db.close();
	}

	/**
	 * 
	 * Description:查询历史记录的条数
	 */
	public int selectHistorySum(Context context) {
		// Opens a separate helper for the count and closes it afterwards; the submit handlers
		// compare the result with 8.
		HistoryHelper dbHelper = new HistoryHelper(context);

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "select count(*) from dbhistory";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		Integer count = cursor.getInt(0);
		cursor.close();
		db.close();
		dbHelper.close();

		return count;
	}
	
	/**
	 * 
	 * Description:查询某一关键词在历史记录中的条数
	 */
	public int selectHistoryNameSum(String name) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "select count(*) from dbhistory where name = ?";
		// Counts matching names; a nonzero count makes the submit handlers remove the row and
		// re-add it, which moves the word to the newest position.
		Cursor cursor = db.rawQuery(sql,new String[]{name});
		cursor.moveToFirst();
		Integer count = cursor.getInt(0);
		cursor.close();
		db.close();

		return count;
	}
	/**
	 * 
	 * 说明: 改变背景颜色
	 */
	private void setHeadBg(boolean isNight) {
		if (isNight) {
			base_header_layout.setBackgroundResource(R.color.whole_bg_night);
			mHeaderTitleBtn.setTextColor(getResources().getColor(R.color.white));
			llayout.setBackgroundResource(R.color.whole_bg_night);
			search_edit.setBackgroundResource(R.drawable.sou_suo_kuang_night);
			tvDelete.setTextColor(getResources().getColor(R.color.white));
			ivCancel.setBackgroundResource(R.drawable.icon_cancel);
			search_edit.setTextColor(getResources().getColor(R.color.white));
			loadingLayout.setBackgroundResource(R.color.whole_bg_night);
		} else {
			base_header_layout.setBackgroundResource(R.color.white);
			mHeaderTitleBtn.setTextColor(getResources().getColor(R.color.black));
			llayout.setBackgroundResource(R.color.whole_bg);
			search_edit.setBackgroundResource(R.drawable.sou_suo_kuang);
			tvDelete.setTextColor(getResources().getColor(
					R.color.secondpage_title_text_color));
			ivCancel.setBackgroundResource(R.drawable.icon_cancel);
			search_edit.setTextColor(getResources().getColor(
					R.color.secondpage_title_text_color));
			loadingLayout.setBackgroundResource(R.color.whole_bg);
		}
		// Padding is set again after the backgrounds change, because setting a background drawable
		// can replace the view's padding with the drawable's own.
		search_edit.setPadding(getResources().getDimensionPixelSize(R.dimen.search_text_padding_left), 0, 
				getResources().getDimensionPixelSize(R.dimen.search_text_padding_left), 0);
	}

	@Override
	protected int setContentView() {

		return R.layout.activity_searchlist_item;
	}

	@Override
	protected void findViews() {
		super.findViews();
		tvSearchHot = (LinearLayout) findViewById(R.id.tv_search_hot);
		reSearchNew = (RelativeLayout) findViewById(R.id.re_searchNew);
		reVideoTitle = (LinearLayout) findViewById(R.id.ll_video_title);
		text_tishi = (TextView) findViewById(R.id.tishi);
		huan_keyword = (TextView) findViewById(R.id.huan_keyword);
		listView = (MyListView) findViewById(R.id.search_list);
		newTitle = (TextView) findViewById(R.id.tv_search_title_new);
		videoTitle = (TextView) findViewById(R.id.tv_search_title_video);
		tvVideoSortByDate = (TextView) findViewById(R.id.tv_search_findall_date);
		tvVideoSortByRelevance = (TextView) findViewById(R.id.tv_search_findall_relevance);
		listVideoView = (UnScrollableGridView) findViewById(R.id.search_video_list);
		gridView = (GridView) findViewById(R.id.grid_id);
		ivCancel = (ImageView) findViewById(R.id.cancle_id);
		tvDelete = (TextView) findViewById(R.id.shanchu_id);
		viewSearchNew = findViewById(R.id.view_search_new);
		viewSearchVideo = findViewById(R.id.view_search_video);
		viewHistroy = findViewById(R.id.view_history);
		viewSearcVideoFour = findViewById(R.id.view_search_video_four);
		lvSerarchListItem = (ListView) findViewById(R.id.lv_serarchilist_item);
		toTopView = (FloatingActionButton) findViewById(R.id.iv_toTop);
		llayout = (LinearLayout) findViewById(R.id.llayout);
		search_edit = (EditText) findViewById(R.id.search_edit);
		search_edit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Brings back the cursor that a history-item click hides; returning false lets the
				// EditText handle the touch as usual.
				search_edit.setCursorVisible(true);
				return false;
			}
		});
		findAllVideo = (TextView) findViewById(R.id.tv_search_findall_video);
		findAllNews = (TextView) findViewById(R.id.tv_search_findall_news);
		searchClear = (TextView) findViewById(R.id.tv_search_clear);
		tvSearchDefault = (TextView) findViewById(R.id.tv_search_default);
		ivSearchDefault = (ImageView) findViewById(R.id.iv_search_default);
		rlSearchDefault = (RelativeLayout) findViewById(R.id.rl_search_default);
		llSearchResult = (LinearLayout) findViewById(R.id.ll_search_result);
		llBackView = (LinearLayout) findViewById(R.id.ll_back_view);
		llNewTitle = (LinearLayout) findViewById(R.id.ll_new_title);
		tvNewsSortByRelevance = (TextView) findViewById(R.id.tv_news_relevance);
		tvNewsSortByDate = (TextView) findViewById(R.id.tv_news_date);
		viewSearchDivision = findViewById(R.id.view_search_division);
		viewNewsTitleDivision = findViewById(R.id.view_news_title_division);
		pBar = (ProgressBar) findViewById(R.id.progressBar);
		// The result lists are created here, so the adapters and fillData always find non-null
		// lists.
		searchUrl = new ArrayList<Item>();
		searchUrlVideo = new ArrayList<Item>();
		tvSearchTitle = (TextView) findViewById(R.id.tv_search_title);
		tvTitleNews = (TextView) findViewById(R.id.tv_title_news);
		tvTitleVideo = (TextView) findViewById(R.id.tv_title_video);
	}

	private void hideSearchTitle() {
		tvSearchTitle.setVisibility(View.GONE);
		tvTitleNews.setVisibility(View.GONE);
		tvTitleVideo.setVisibility(View.GONE);
	}

	private void showSearchTitle() {
		tvSearchTitle.setVisibility(View.VISIBLE);
		tvTitleNews.setVisibility(View.VISIBLE);
		tvTitleVideo.setVisibility(View.VISIBLE);
	}

	/**
	 * 过滤字符串中的空白和特殊字符
	 * 
	 * @param str
	 *            原始字符串
	 * @return 符合关键字查询的字符串
	 * @throws PatternSyntaxException
	 */
	public static String filterKeyword(String str) throws PatternSyntaxException {
		// After StringTools.removeAllBlank, the regex deletes the listed ASCII and full-width
		// punctuation, for example "你好！world?" becomes "你好world", and the result is trimmed again.
		str = StringTools.removeAllBlank(str.trim());
		// 清除掉所有特殊字符
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern p = Pattern.compile(regEx);
		return p.matcher(str).replaceAll("").trim();
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		tvNewsSortByDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchNewsByDate();
			}
		});
		tvNewsSortByRelevance.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchNewsByRelevance();
			}
		});
		tvVideoSortByDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchVideoByDate();
			}
		});
		tvVideoSortByRelevance.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchVideoByRelevance();
			}
		});
		rlSearchDefault.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaves the default panel only when connected; otherwise it shows a no-network
				// toast and keeps the panel.
				if (isNet) {
					hideSearchDefault();
					setOnClickTitle();
				} else {
					// 弹出提示框
					MyToast.showToast(mContext, R.string.net_null_use,
							Toast.LENGTH_SHORT);
				}
			}
		});
		search_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the table on every click: with any history rows the history list is shown,
				// otherwise the section titles.
				if (findHistoryAll().size() > 0) {
					showHistoryResult();
				} else {
					showSearchTitle();
				}
			}
		});
		search_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus, including the requestFocus in setOnClickTitle, shows the same
				// history list or titles as a click.
				if (hasFocus) {
					if (findHistoryAll().size() > 0) {
						showHistoryResult();
					} else {
						showSearchTitle();
					}
				}
			}
		});
		// 点击关键词列表条目开始监听
		lvSerarchListItem
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// 判断网络
						if (!NetUtil.isNetConnect(mContext)) {
							ToastUtil.showToast(mContext, "网络异常，请稍后再试");
						} else {

							// The clicked position indexes arrayHistory or relateWordList, chosen
							// by the caseType set when the list was last filled.
							switch (caseType) {
							case TYPE_HISTORY_SEARCH_INT:

								word = filterKeyword((String) arrayHistory
										.get(position));
								// setText fires the TextWatcher, which sets resultWord to this
								// word and, for three or more characters, requests related words;
								// isfindAll is set false further down so that reply is ignored.
								search_edit.setText(word);
								search_edit.setSelection(word.length());// 将光标定位到EditText的结尾
								search_edit.setCursorVisible(false);
								MobileAppTracker.trackEvent(
										(String) arrayHistory.get(position),
										"输入搜索", "搜索", 15, "", "", SousuoActivity.this);
								break;
							case TYPE_KEYWORD_REMIND_INT:

								word = filterKeyword(relateWordList
										.get(position));
								search_edit.setText(word);
								search_edit.setSelection(word.length());// 将光标定位到EditText的结尾
								MobileAppTracker.trackEvent(
										relateWordList.get(position), "联想词搜索",
										"搜索", 15, "", "", SousuoActivity.this);
								break;
							}
							searchNewsByDate();
							searchVideoByDate();
							// Reset after both requests are sent, so the next two search replies
							// are counted as one pair.
							numberSum = 0;
							int sum = selectHistorySum(SousuoActivity.this);
							int nameSum = selectHistoryNameSum(resultWord);
							// History capped at 8: with 8 rows and a new word the oldest row is
							// removed; an existing word is removed and re-added instead, so the
							// count stays the same.
							if (sum == 8 && nameSum==0) {
								deleteHistoryLastItem();
							}
							if (nameSum != 0) {
								deleteHistoryItem(resultWord,
										SousuoActivity.this);
							}
							addHistory(resultWord);

							isfindAll = false;
							hideSearchDefault();
							hideSearchTitle();
							hideSoftInputFromWindow();
						}

					}
				});
		searchClear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteHistoryAll();
				showSearchTitle();
				llSearchResult.setVisibility(View.GONE);

			}
		});
		// 回到顶部
		toTopView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listView.setSelection(0);
				toTopView.hide();
			}
		});

		search_edit.addTextChangedListener(textWatcher);

		search_edit.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// Handles only the key-down of Enter with non-blank text; returning true consumes
				// the key, and other keys fall through with false.
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN
						&& search_edit.getText().toString() != null
						&& !"".equals(search_edit.getText().toString().trim())) {
					if (!isNet) {
						Toast.makeText(SousuoActivity.this,
								R.string.error_net_exception,
								Toast.LENGTH_SHORT).show();
						return true;
					}
					word = search_edit.getText().toString();
					if (word.equals("")) {
						Toast.makeText(SousuoActivity.this,
								R.string.search_need_edit, Toast.LENGTH_SHORT)
								.show();
						return true;
					}
					word = filterKeyword(word);
					if (isNet) {

						searchNewsByDate();
						searchVideoByDate();
					}

					// Same history update as the list click: for example 8 rows plus new word
					// "abc" removes the oldest row, then adds "abc".
					int sum = selectHistorySum(SousuoActivity.this);
					int nameSum = selectHistoryNameSum(resultWord);

					// On this path the oldest row is dropped when 8 rows exist and the word is not
					// already stored.
					if (sum == 8 && nameSum == 0) {
						deleteHistoryLastItem();
					}
					if (nameSum != 0) {
						deleteHistoryItem(resultWord, SousuoActivity.this);
					}
					addHistory(resultWord);
					numberSum = 0;
					hideSearchDefault();
					hideSoftInputFromWindow();
					MobileAppTracker.trackEvent(resultWord, "输入搜索", "搜索", 15,
							"", "", SousuoActivity.this.mContext);
					return true;
				}
				return false;
			}
		});

		huan_keyword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

		tvDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				toTopView.hide();
				llSearchResult.setVisibility(View.GONE);
				showSearchDefault();
				if (!isNet) {
					huan_keyword.setVisibility(View.GONE);
					tvSearchHot.setVisibility(View.GONE);
				}
				// Clearing the text fires afterTextChanged with length 0, which hides the result
				// panels and shows the hot words.
				search_edit.setText(null);
				if (searchAdapter != null) {
					// Dropping the adapters makes the next setSearchAdatper or
					// setSearchVideoAdapter build a new adapter and attach it again.
					searchAdapter = null;
				}
				if (searchVideoAdapter != null) {
					searchVideoAdapter = null;
				}
				numberSum = 0;
				isSearchVideo = true;
				isSearchNews = true;
				isfindAll = true;
				hideSoftInputFromWindow();
				showSearchTitle();
				setVideoSortColor(false);
				setNewsSortColor(false);

			}
		});

		ivCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Writes one space: onTextChanged trims it to empty, which hides this icon and
				// clears resultWord, while afterTextChanged sees length 1 and skips the reset
				// branch.
				search_edit.setText(" ");
				isfindAll = true;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long id) {
				// The hot word is read from the clicked cell's TextView and copied into the edit
				// box, which also updates resultWord through the watcher.
				TextView row_flag = (TextView) view
						.findViewById(R.id.search_grid_hotword);
				search_edit.setText(row_flag.getText());
				search_edit.clearFocus();
				word = search_edit.getText().toString();
				word = filterKeyword(word);
				if (isNet) {

					searchNewsByDate();
					searchVideoByDate();
					numberSum = 0;
				} else {
					// 弹出提示框
					MyToast.showToast(mContext, R.string.net_null_use,
							Toast.LENGTH_SHORT);
				}
				// Unlike the Enter path, the history update here also runs when offline, because
				// only the search is inside the isNet check.
				int sum = selectHistorySum(SousuoActivity.this);
				int nameSum = selectHistoryNameSum(resultWord);
				// As with Enter, the oldest row is dropped at 8 rows only for a word not yet stored.
				if (sum == 8 && nameSum == 0) {
					deleteHistoryLastItem();
				}
				if (nameSum != 0) {
					deleteHistoryItem(resultWord, SousuoActivity.this);
				}
				gridView.setVisibility(View.GONE);
				huan_keyword.setVisibility(View.GONE);
				tvSearchHot.setVisibility(View.GONE);
				isfindAll = false;
				addHistory(resultWord);
				hideSearchDefault();
				hideSoftInputFromWindow();
				MobileAppTracker.trackEvent(resultWord, "热门搜索", "搜索", 15, "",
						"", SousuoActivity.this);
			}

		});
		// 点击搜索结果
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// List positions are one ahead of searchUrl indices, so position 0 and any
				// position past the list are ignored.
				int finalposition = position - 1;
				if (finalposition < 0 || finalposition >= searchUrl.size()) {
					return;
				}
				Item item1 = searchUrl.get(finalposition);
				item1.setVideoPlayID(item1.getGuid());
				item1.setIsUpDown(1);
				item1.setHeaderBarTitle("搜索结果页");
				item1.setItemTitle(item1.getItemTitle()
						.replaceAll(PATTERN_TAG, ""));
				turnToActivity(item1.getItemType(), item1, null, null, false);
				MobileAppTracker.trackEvent(
						item1.getItemTitle().replaceAll(PATTERN_TAG, ""),
						resultWord, "搜索结果页", 15, item1.getItemID(), "图文浏览",
						SousuoActivity.this);
			}
		});
		listVideoView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Grid positions map straight to searchUrlVideo; out-of-range positions are
				// ignored.
				if (position < 0 || position >= searchUrlVideo.size()) {
					return;
				}
				Item item = searchUrlVideo.get(position);
				doVideoPlay(item);
			}
		});
	}

	/**
	 * 
	 * 说明: 根据发布时间搜索新闻
	 */
	private void searchNewsByDate() {
		// Clearing the flag lets fillData redraw the news panel from a lone reply, as after a sort
		// tap.
		isSearchNews = false;
		String url = urlNewsByDate.replace(REPLACE_KEY, word);
		initData(url, false, false);
		setNewsSortColor(true);
		currentNewsUrl = url;
	}

	/**
	 * 
	 * 说明: 根据相关度搜索新闻
	 */
	private void searchNewsByRelevance() {
		isSearchNews = false;
		String url = urlNewsByRelevance.replace(REPLACE_KEY, word);
		initData(url, false, false);
		setNewsSortColor(false);
		currentNewsUrl = url;
	}

	/**
	 * 
	 * 说明: 根据发布时间搜索视频
	 */
	private void searchVideoByDate() {
		isSearchVideo = false;
		showNewView();
		// Starts from the date template, so after a sort change in a new search the video sort
		// falls back to date.
		String url = urlVideoByDate.replace(REPLACE_KEY, word);
		initData(url, false, false);
		setVideoSortColor(true);
		currentViedeoUrl = url;
	}

	/**
	 * 
	 * 说明: 根据相关度搜索视频
	 */
	private void searchVideoByRelevance() {
		isSearchVideo = false;
		setVideoSortColor(false);
		showNewView();
		String url = urlVideoByRelevance.replace(REPLACE_KEY, word);
		initData(url, false, false);
		setVideoSortColor(false);
		currentViedeoUrl = url;
	}

	/**
	 * 跳转到视频播放界面
	 * */
	private void doVideoPlay(Item item) {
		item.setVideoPlayID(item.getGuid());
		item.setIsUpDown(1);
		item.setHeaderBarTitle("搜索结果页");
		// Titles carry highlight tags, which are removed before they are shown in the player and
		// tracked.
		item.setItemTitle(item.getItemTitle().replaceAll(PATTERN_TAG, ""));// 去掉标签

		VideoInfo videoInfo = new VideoInfo();
		videoInfo.setTitle(item.getItemTitle());
		videoInfo.setFlag(Const.VOD);
		videoInfo.setRate(850);
		videoInfo.setVid(item.getGuid());
		videoInfo.setDetailUrl(item.getDetailUrl());
		// The share link is the detail URL with "&isfromapp=1" removed.
		String shareUrl = item.getDetailUrl().replaceAll("&isfromapp=1", "");
		videoInfo.setBaseInfo(new VOInfo(shareUrl, item.getHeaderBarTitle()));

		MediaPlayActivity.ClassBundle bd = new MediaPlayActivity.ClassBundle();
		bd.isAllowedSaveToHistory = true;
		bd.isAllowedAd = false;
		MediaPlayActivity.skip(this, videoInfo, bd);

		MobileAppTracker.trackEvent(
				item.getItemTitle().replaceAll(PATTERN_TAG, ""), resultWord,
				"搜索结果页", 15, item.getItemID(), "图文浏览", this);
	}

	/**
	 * 
	 * 说明:点击搜索过后自动调用键盘
	 */
	private void setOnClickTitle() {
		// Requesting focus first is needed for showSoftInput to target this view; it also fires
		// the focus listener.
		search_edit.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) search_edit
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(search_edit, 0);
	}

	/**
	 * 
	 * 说明: 设置新闻排序按钮的高亮颜色
	 */
	private void setNewsSortColor(boolean isDateFirst) {
		if (isDateFirst) {
			tvNewsSortByDate.setTextColor(colorHighlight);
			tvNewsSortByRelevance.setTextColor(colorGray);
		} else {
			tvNewsSortByDate.setTextColor(colorGray);
			tvNewsSortByRelevance.setTextColor(colorHighlight);
		}
	}

	/**
	 * 
	 * 说明: 设置视频排序按钮的高亮颜色
	 */
	private void setVideoSortColor(boolean isDateFirst) {
		if (isDateFirst) {
			tvVideoSortByDate.setTextColor(colorHighlight);
			tvVideoSortByRelevance.setTextColor(colorGray);
		} else {
			tvVideoSortByDate.setTextColor(colorGray);
			tvVideoSortByRelevance.setTextColor(colorHighlight);
		}
	}

	/**
	 * 隐藏软键盘
	 */
	private void hideSoftInputFromWindow() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Nothing is hidden when no view has focus, since the window token comes from the focused
		// view.
		if (getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
			if (s.toString().trim().length() == 0) {
				ivCancel.setVisibility(View.GONE);
			} else {
				ivCancel.setVisibility(View.VISIBLE);
			}
			// Runs before afterTextChanged, so the related-word URL there already uses the new
			// text.
			resultWord = s.toString().trim();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// An empty box returns the screen to the hot-word state and hides every result and
			// history panel.
			if (s.length() == 0) {
				toTopView.hide();
				tvSearchHot.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.VISIBLE);
				huan_keyword.setVisibility(View.VISIBLE);
				text_tishi.setVisibility(View.GONE);
				hideNews(View.GONE);
				hideHistorry();
				hideNewView();
				hideNewItem();
				hideVideoView();
				hideVideoItem();
			}
			// Counts untrimmed characters: "ab" sends no request, "abc" or " ab" does, provided
			// isNet is true.
			if (s.length() >= 3) {
				// 输入的关键词直接有空格，去除空格
				urlRelateWord = relate_word_url + "&q="
						+ Uri.encode(StringTools.removeAllBlank(resultWord));
				isfindAll = true;
				// 判断网络
				if (isNet) {
					initData(urlRelateWord, false, false);
				}
			}

		}

	};

	/**
	 * 显示联想的关键词
	 */
	private void showRelateWord() {
		caseType = TYPE_KEYWORD_REMIND_INT;
		// A new adapter is built for each related-word reply; the clear button is hidden because
		// these rows are not history.
		historyAdapter = new SearchHistoryAdapter(this,
				relateWordList, caseType, llSearchResult,
				lvSerarchListItem);
		historyAdapter.setView(llSearchResult);
		lvSerarchListItem.setAdapter(historyAdapter);
		llSearchResult.setVisibility(View.VISIBLE);
		lvSerarchListItem.setVisibility(View.VISIBLE);
		searchClear.setVisibility(View.GONE);// 清除按钮
		viewHistroy.setVisibility(View.GONE);
		text_tishi.setVisibility(View.GONE);
		gridView.setVisibility(View.GONE);
		huan_keyword.setVisibility(View.GONE);
		hideVideoItem();
		hideNewItem();
		hideNews(View.GONE);
		tvSearchHot.setVisibility(View.GONE);

	}

	/*
	 * 显示搜索历史和清除按钮
	 */
	private void showHistoryResult() {
		// Reloads the rows from the table, so arrayHistory matches the shown order, newest id
		// first.
		arrayHistory.clear();
		arrayHistory.addAll(findHistoryAll());
		caseType = TYPE_HISTORY_SEARCH_INT;
		historyAdapter = new SearchHistoryAdapter(this,
				(List<String>) arrayHistory, caseType, llSearchResult,
				lvSerarchListItem);
		historyAdapter.setView(llSearchResult);
		lvSerarchListItem.setAdapter(historyAdapter);
		llSearchResult.setVisibility(View.VISIBLE);
		lvSerarchListItem.setVisibility(View.VISIBLE);
		searchClear.setVisibility(View.VISIBLE);// 清除按钮
		viewHistroy.setVisibility(View.VISIBLE);
		text_tishi.setVisibility(View.GONE);
		gridView.setVisibility(View.GONE);
		huan_keyword.setVisibility(View.GONE);
		hideSearchTitle();
		hideVideoItem();
		hideNewItem();
		hideNews(View.GONE);
		tvSearchHot.setVisibility(View.GONE);

	}

	@Override
	protected void initDataOnStart(String urlReq, String cacheResult) {
		// Shown for each request; initDataOnSucess and initDataOnFailure hide it again.
		pBar.setVisibility(View.VISIBLE);
		hideVideoView();
		hideNewView();
	}

	@Override
	protected void initDataOnSucess(String urlReq, String result) {
		try {
			// An empty body or URL returns after the progress bar is hidden.
			pBar.setVisibility(View.GONE);
			if (TextUtils.isEmpty(result) || TextUtils.isEmpty(urlReq)) {
				return;
			}
			hideVideoView();
			hideNewView();
			llSearchResult.setVisibility(View.GONE);
			// The base class handles the reply before fillData lays it out.
			super.initDataOnSucess(urlReq, result);
			fillData(result);
		} finally {

		}
	}

	/**
	 * Tells replies apart by their text. A body that is a JSON array is a related-word list; any
	 * other body is a search result. Among results, a body with "pageSize" is news and one without
	 * it is video. News and video requests are sent as a pair, so the panels are laid out only
	 * once both replies have arrived.
	 */
	private void fillData(String result) {
		try {

			// A search result is a JSON object, so only an array reply is handled as a
			// related-word reply.
			if (!result.trim().startsWith("[")) {

				hideNews(View.VISIBLE);
				JSONObject searchJson = new JSONObject(result);
				total = searchJson.optInt("total");
				List<Item> tempData = new ArrayList<Item>();
				tempData = ParseUtil.parseDataToCollection(
						searchJson, "items", Item.class);

				// The news reply carries "pageSize" and the video reply does not; any substring
				// match counts.
				if (!result.contains("pageSize")) {
					if (searchUrlVideo != null)
						searchUrlVideo.clear();
					if (tempData != null)
						searchUrlVideo.addAll(tempData);

					numberVideo++;
					urlTotalVideo = total;

				} else if (result.contains("pageSize")) {
					if (searchUrl != null)
						searchUrl.clear();
					if (tempData != null)
						searchUrl.addAll(tempData);

					numberNews++;
					urlTotal = total;
				}
				numberSum++;
				// With both replies in: both lists non-empty show both panels and the divider;
				// only one non-empty shows that panel; both empty show the no-result hint. Then
				// the counter is reset.
				if (numberSum == 2) {
					if (searchUrlVideo != null && searchUrlVideo.size() > 0
							&& searchUrl != null && searchUrl.size() > 0) {
						viewSearchDivision.setVisibility(View.VISIBLE);
						setSearchAdatper();
						setSearchVideoAdapter();
					} else if (searchUrlVideo != null
							&& searchUrlVideo.size() > 0 && searchUrl.size() == 0) {
						viewSearchDivision.setVisibility(View.GONE);
						setSearchVideoAdapter();

					} else if (searchUrl != null && searchUrl.size() > 0
							&& searchUrlVideo.size() == 0) {
						setSearchAdatper();
					} else if (searchUrlVideo.size() == 0
							&& searchUrl.size() == 0) {
						text_tishi.setVisibility(View.VISIBLE);
						tvSearchTitle.setVisibility(View.GONE);
						llBackView.setVisibility(View.GONE);
						gridView.setVisibility(View.GONE);
						huan_keyword.setVisibility(View.GONE);
						hideNewItem();
						hideNewView();
						hideVideoItem();
						hideVideoView();
						hideHistorry();
						hideNews(View.GONE);
						tvSearchHot.setVisibility(View.GONE);
					}
					numberSum = 0;
				}
				// A lone reply, such as after a sort tap or the first reply of a pair, redraws its
				// own panel at once when its list is non-empty.
				if (numberVideo >= 1 && numberSum == 1 && !isSearchVideo
						&& searchUrlVideo != null && searchUrlVideo.size() > 0) {
					setSearchVideoAdapter();
				}
				if (numberNews >= 1 && numberSum == 1 && !isSearchNews
						&& searchUrl != null && searchUrl.size() > 0) {
					setSearchAdatper();
					if (searchUrlVideo != null && searchUrlVideo.size() > 0) {
						showVideoView();
					}
				}
			} else if (isfindAll) {
				relateWordList.clear();

				JSONArray searchJson = new JSONArray(result);

				// Each element must be an object with "name"; any other element throws, and the
				// catch shows the no-result hint.
				for (int i = 0; i < searchJson.length(); i++) {
					JSONObject c = (JSONObject) searchJson.get(i);
					String id = c.getString("name");
					relateWordList.add(i, id);
				}

				showRelateWord();

			}
		} catch (Exception e) {
			// Any parse failure of either reply type hides all panels and shows the no-result
			// hint.
			Log.i(TAG, " :报错570 ");
			text_tishi.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
			tvSearchTitle.setVisibility(View.GONE);
			llBackView.setVisibility(View.GONE);
			huan_keyword.setVisibility(View.GONE);
			hideNewItem();
			hideNewView();
			hideVideoView();
			hideVideoItem();
			hideHistorry();
			hideNews(View.GONE);
			tvSearchHot.setVisibility(View.GONE);
			e.printStackTrace();
		} finally {
		}
	}

	/**
	 * 显示视频搜索结果，最多6条
	 */
	private void setSearchVideoAdapter() {
		text_tishi.setVisibility(View.GONE);
		if (searchVideoAdapter == null) {

			if (searchUrlVideo.size() > 6) {
				// Keeps the first six items; the field then holds a subList view of the previous
				// list.
				searchUrlVideo = searchUrlVideo.subList(0, 6);
			}
			searchVideoAdapter = new SearchVideoAdapter(this, searchUrlVideo,
					true, true);
			listVideoView.setAdapter(searchVideoAdapter);
			// The "see all" link is set up only when the reply reported a nonzero total.
			if (urlTotalVideo != 0) {
				startVideoSearchResultActivity();
			}
			showVideoView();
			showVideoItem();
		} else {
			if (urlTotalVideo != 0) {
				startVideoSearchResultActivity();
			}
			if (searchUrlVideo.size() > 6) {
				searchUrlVideo = searchUrlVideo.subList(0, 6);
			}
			searchVideoAdapter.setData(searchUrlVideo);
			searchVideoAdapter.notifyDataSetChanged();
			showVideoView();
			showVideoItem();
		}
	}

	public static void setTag(boolean isDate) {
		// Adds the sort choice to the page type: for example tag 1 with isDate true becomes 11,
		// tag 2 with isDate false becomes 22; any other value is left unchanged.
		if (tag == 1) {
			if (isDate) {
				tag = 11;
			} else {
				tag = 12;
			}
		} else if (tag == 2) {
			if (isDate) {
				tag = 21;
			} else {
				tag = 22;
			}
		}
	}

	/**
	 * 设置"查看全部视频"的文字和点击跳转
	 */
	private void startVideoSearchResultActivity() {
		// Formats the video total into the string resource for the link text.
		String name = getResources().getString(R.string.search_all_videos,
				urlTotalVideo);
		findAllVideo.setText(name);
		findAllVideo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Extras are added only when a search URL exists. Type 2 marks video and 1
				// marks news for SearchResultActivity.
				Intent itent = new Intent(SousuoActivity.this,
						SearchResultActivity.class);
				if (currentViedeoUrl != null) {
					itent.putExtra("url", currentViedeoUrl);
					itent.putExtra("word", resultWord);
					itent.putExtra("type", 2);
				}
				startActivityForResult(itent, sRequestCode);
				tag = 2;
			}
		});
	}

	private void setSearchAdatper() {
		text_tishi.setVisibility(View.GONE);
		if (searchAdapter == null) {
			// Keeps the first three news items for the summary list; the full list is on the "see
			// all" page.
			if (searchUrl.size() > 3) {
				searchUrl = searchUrl.subList(0, 3);
			}
			searchAdapter = new SearchNewsAdapter(this, searchUrl, true, false);
			listView.setAdapter(searchAdapter);
			if (urlTotal != 0) {
				startNewsSearchResultActivity();
			}
			showNewView();
			showNewItem();
			gridView.setVisibility(View.GONE);
			huan_keyword.setVisibility(View.GONE);
		} else {
			if (searchUrl.size() > 3) {
				searchUrl = searchUrl.subList(0, 3);
			}
			if (urlTotal != 0) {
				startNewsSearchResultActivity();
			}
			if (searchUrl.size() > 3) {
				searchUrl = searchUrl.subList(0, 3);
			}
			searchAdapter.setData(searchUrl);
			searchAdapter.notifyDataSetChanged();
			showNewView();
			showNewItem();
			gridView.setVisibility(View.GONE);
			huan_keyword.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置"查看全部新闻"的文字和点击跳转
	 */
	private void startNewsSearchResultActivity() {
		String name = getResources().getString(R.string.search_all_news,
				urlTotal);
		findAllNews.setText(name);
		findAllNews.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same as the video link, with type 1 and tag 1.
				Intent itent = new Intent(SousuoActivity.this,
						SearchResultActivity.class);
				if (currentNewsUrl != null) {
					itent.putExtra("url", currentNewsUrl);
					itent.putExtra("word", resultWord);
					itent.putExtra("type", 1);
				}
				startActivityForResult(itent, sRequestCode);
				tag = 1;
			}
		});
	}

	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {

		// A failed request hides every panel, including the video date sort label, and shows only
		// the no-result hint.
		pBar.setVisibility(View.GONE);
		text_tishi.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.GONE);
		huan_keyword.setVisibility(View.GONE);
		llBackView.setVisibility(View.GONE);
		tvSearchTitle.setVisibility(View.GONE);
		tvVideoSortByDate.setVisibility(View.GONE);
		hideNewItem();
		hideNewView();
		hideVideoView();
		hideVideoItem();
		hideHistorry();
		hideNews(View.GONE);
		tvSearchHot.setVisibility(View.GONE);
	}

	/**
	 * Despite its name it applies whatever visibility it is given; fillData passes View.VISIBLE to
	 * show the news header.
	 */
	private void hideNews(int isDismiss) {
		reSearchNew.setVisibility(isDismiss);
		llNewTitle.setVisibility(isDismiss);
	}

	/**
	 * Swaps the default panel for the edit box and delete button; showSearchDefault does the
	 * reverse.
	 */
	private void hideSearchDefault() {
		tvSearchDefault.setVisibility(View.GONE);
		ivSearchDefault.setVisibility(View.GONE);
		rlSearchDefault.setVisibility(View.GONE);
		tvDelete.setVisibility(View.VISIBLE);
		search_edit.setVisibility(View.VISIBLE);
	}

	public void hideVideoView() {
		viewSearcVideoFour.setVisibility(View.GONE);
		viewSearchVideo.setVisibility(View.GONE);
	}

	public void hideNewView() {
		viewSearchNew.setVisibility(View.GONE);

	}

	public void hideHistorry() {
		hideNews(View.GONE);
		lvSerarchListItem.setVisibility(View.GONE);
		searchClear.setVisibility(View.GONE);
		viewHistroy.setVisibility(View.GONE);
	}

	public void hideVideoItem() {
		reVideoTitle.setVisibility(View.GONE);
		videoTitle.setVisibility(View.GONE);
		tvVideoSortByDate.setVisibility(View.GONE);
		tvVideoSortByRelevance.setVisibility(View.GONE);
		listVideoView.setVisibility(View.GONE);
		findAllVideo.setVisibility(View.GONE);
	}

	public void hideNewItem() {
		newTitle.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		findAllNews.setVisibility(View.GONE);
		viewNewsTitleDivision.setVisibility(View.GONE);
		tvNewsSortByRelevance.setVisibility(View.GONE);
		tvNewsSortByDate.setVisibility(View.GONE);
	}

	public void showVideoItem() {
		reVideoTitle.setVisibility(View.VISIBLE);
		videoTitle.setVisibility(View.VISIBLE);
		tvVideoSortByDate.setVisibility(View.VISIBLE);
		tvVideoSortByRelevance.setVisibility(View.VISIBLE);
		listVideoView.setVisibility(View.VISIBLE);
		findAllVideo.setVisibility(View.VISIBLE);
	}

	public void showNewItem() {
		newTitle.setVisibility(View.VISIBLE);
		listView.setVisibility(View.VISIBLE);
		findAllNews.setVisibility(View.VISIBLE);
		viewNewsTitleDivision.setVisibility(View.VISIBLE);
		tvNewsSortByRelevance.setVisibility(View.VISIBLE);
		tvNewsSortByDate.setVisibility(View.VISIBLE);
	}

	public void showVideoView() {
		viewSearcVideoFour.setVisibility(View.VISIBLE);
		viewSearchVideo.setVisibility(View.VISIBLE);
	}

	public void showNewView() {
		viewSearchNew.setVisibility(View.VISIBLE);
	}

	private void showSearchDefault() {
		tvSearchDefault.setVisibility(View.VISIBLE);
		ivSearchDefault.setVisibility(View.VISIBLE);
		rlSearchDefault.setVisibility(View.VISIBLE);
		tvDelete.setVisibility(View.GONE);
		search_edit.setVisibility(View.GONE);
	}

	/**
	 * The context must be an Activity for the slide-in transition cast; finish plays the matching
	 * slide-out.
	 */
	public static void skip(final Context context) {
		Intent intentSearch = new Intent(context, SousuoActivity.class);
		context.startActivity(intentSearch);
		((Activity) context).overridePendingTransition(
				R.anim.base_push_left_in, 0);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.base_push_left_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return from the request started by a "see all" link reruns a search,
		// chosen by the tag.
		if (Activity.RESULT_OK == resultCode && requestCode == sRequestCode) {

			switch (tag) {
			case 11:
				searchNewsByDate();
				break;
			case 12:
				searchNewsByRelevance();
				break;
			case 21:
				searchVideoByDate();
				break;
			case 22:
				searchVideoByRelevance();
				break;
			default:
				break;
			}
		}

	}

	private class MyOnNetChangedListener implements ObserverManager.OnNetChangedListener {

		@Override
		public void onNetChanged(boolean isNet, int netType) {
			// Stores the new state before the base class reacts, so later clicks and text changes
			// see it.
			SousuoActivity.this.isNet = isNet;
			onNetConnectChanged(isNet, netType);
		}

	}
}
