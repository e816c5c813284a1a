/*
 * Shows search results for a query URL passed in the launching Intent, either as a news list
 * (mListView) or as a video grid (mGridView) shown together with mPullToRefreshView. onCreate
 * normalizes the URL and calls the inherited initData, whose cached and fresh responses both end
 * up in fillData, which resets paging and replaces the contents of the shared searchUrl list.
 * Scrolling the list to its end, or pulling the grid footer, advances page and calls refreshList,
 * which appends the next page to that same list. The flags isRefresh, isRefreshDone and isError,
 * together with page and total, are shared by these paths to stop overlapping loads and to retry a
 * page that failed to parse.
 */
package cn.tallafen.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.player.entity.VideoInfo;
import cn.tallafen.R;
import cn.tallafen.adapter.SearchNewsAdapter;
import cn.tallafen.adapter.SearchVideoAdapter;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.VOInfo;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.view.FloatingActionButton;
import cn.tallafen.view.PullToRefreshView;
import cn.ixtato.player.p2p.engine.Const;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class SearchResultActivity extends BaseSwipeBackActivity implements PullToRefreshView.OnFooterRefreshListener {
	private static final String TAG = "SearchResultActivity";
	private TextView resultTitle;
	private TextView resultDate;
	private String url;
	private String word;
	private MyListView mListView;
	private GridView mGridView;
	private View footRootView;
	private AbsListView.OnScrollListener onScrollListener;
	private SearchNewsAdapter searchAdapter;
	private List<Item> searchUrl;
	private TextView resultDafult;
	private PullToRefreshView mPullToRefreshView;
	private FloatingActionButton toTopView;
	/**
	 * Total hit count from the last parsed response; more pages are requested only while it
	 * exceeds the number of loaded items.
	 */
	private int total;
	/**
	 * Set once the loaded items reach total; blocks further page loads until fillData clears it.
	 */
	private boolean isRefreshDone;
	/**
	 * Matches an opening or closing HTML tag with optional attributes, so cleaning "<em>news</em>
	 * today" gives "news today".
	 */
	private final String PATTERN_TAG = "</?[a-zA-Z]+[^><]*>";
	private View viewVideo;
	private SearchVideoAdapter searchVideoAdapter;
	/**
	 * True while a page request is in flight, so repeated scroll or footer events do not start a
	 * second one.
	 */
	private boolean isRefresh = false;
	private int pagesize = 20;/* 默认20条 */
	private String paramUrl;
	/**
	 * One-based number of the last requested page; fillData sets it back to 1.
	 */
	private int page = 1;
	/**
	 * Set when a page response fails to parse, so the next load asks for the same page instead of
	 * advancing.
	 */
	protected boolean isError = false;
	private int type;/* 1=新闻 2=视频 */
	/**
	 * Video search URL prefix from MainConfig; grid footer paging only runs when url starts with
	 * it, and stays off while it is null.
	 */
	private String urlVideo = null;
	private String videoParamUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// mListView, resultTitle and the sort tabs are used below, so findViews must already have
		// bound them by the time super.onCreate returns.
		super.onCreate(savedInstanceState);
		showBackHeadBar();
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		word = intent.getStringExtra("word");
		// Defaults to news (1) when the extra is missing; any value other than 1 or 2 skips both
		// type blocks below.
		type = intent.getIntExtra("type", 1);
		String name = getString(R.string.search_title_item, word);
		if (MainConfig.isEnable()) {
			urlVideo = MainConfig.getConfigData("videoSearchUrl");
		}
		if (word != null) {
			getmHeaderTitleBtn().setText(name);
		} else {
			getmHeaderTitleBtn().setText("搜索结果");
		}
		if (1 == type) {
			mListView.enableRefresh(false);
			mListView.enableSlide(true);
			mListView.enableOnMeasure(false);
			if (resultTitle != null) {
				resultTitle.setText("新闻");
				// Raises the result count parameter from 3 to 20, but only when the title view
				// exists; a URL without "&n=3" is left as it is.
				url = url.replace("&n=3", "&n=20");
			}
		}
		if (2 == type) {
			if (resultTitle != null) {
				resultTitle.setText("视频");
			}
			// Video searches always request 20 results per page.
			url = url + "&pagesize=20";
		}
		// An existing sort parameter only recolors the tabs, blue for the active one and grey for
		// the other; without one, relevance is appended as the default and the tab colors are left
		// unchanged.
		if (url.contains("&sort")) {
			if (url.contains("&sort=date")) {
				resultDate.setTextColor(Color.parseColor("#285fb1"));
				resultDafult.setTextColor(Color.parseColor("#666666"));
			}
			if (url.contains("&sort=relevance")) {
				resultDate.setTextColor(Color.parseColor("#666666"));
				resultDafult.setTextColor(Color.parseColor("#285fb1"));
			}
		} else {
			url = url + "&sort=relevance";
		}
		initData(url);
	}

	@Override
	protected void initDataOnStart(String urlReq, String cacheResult) {
		// Passes the url field rather than urlReq; the cached body is drawn at once and is
		// replaced by fillData again if initDataOnSucess delivers a fresh response.
		super.initDataOnStart(url, cacheResult);
		fillData(cacheResult);
	}

	@Override
	protected void initDataOnSucess(String urlReq, String result) {
		super.initDataOnSucess(url, result);
		fillData(result);

	}

	@Override
	protected void setListensers() {
		super.setListensers();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions run one ahead of searchUrl, so position 0 maps to no item and
				// position 1 to the first result; anything out of range is ignored.
				int finalposition = position - 1;
				if (finalposition >= 0 && finalposition < searchUrl.size()) {
					Item item = searchUrl.get(finalposition);
					item.setVideoPlayID(item.getGuid());
					item.setIsUpDown(1);
					item.setHeaderBarTitle("搜索结果页");
					// Strips markup from the title before the item is opened and tracked.
					item.setItemTitle(item.getItemTitle().replaceAll(PATTERN_TAG, ""));
					turnToActivity(item.getItemType(), item, false, new Object[] { false });
				MobileAppTracker.trackEvent(item.getItemTitle().replaceAll(PATTERN_TAG, ""), "", "搜索结果页", 15, item.getItemID(), "图文浏览", SearchResultActivity.this);

				}
			}
		});
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Grid positions map directly onto searchUrl, with no offset.
				if (position >= 0 && position < searchUrl.size()) {
					final Item item = searchUrl.get(position);
					// On a mobile connection with the network alert setting on, playback waits for
					// the user to confirm in the dialog; otherwise it starts at once.
					if (NetUtil.isMobileNet(mContext) && Utils.isNetAlertOpen(mContext)) {
						DialogUtil dialogUtil = new DialogUtil();
						dialogUtil.showDialog(mContext, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								doVideoPlay(item);
							}
						});
					} else {
						doVideoPlay(item);
					}

				}
			}

		});
		resultDafult.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rewrites the sort parameter in place and reloads through initData;
				// SousuoActivity.setTag gets false for relevance and true for date.
				if (url.contains("&sort=date")) {
					url = url.replace("&sort=date", "&sort=relevance");
				}
				resultDate.setTextColor(Color.parseColor("#666666"));
				resultDafult.setTextColor(Color.parseColor("#285fb1"));
				initData(url);
				SousuoActivity.setTag(false);
			}
		});
		resultDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mirror of the relevance tab: swaps the parameter to date, recolors and reloads.
				if (url.contains("&sort=relevance")) {
					url = url.replace("&sort=relevance", "&sort=date");
				}
				resultDate.setTextColor(Color.parseColor("#285fb1"));
				resultDafult.setTextColor(Color.parseColor("#666666"));
				initData(url);
				SousuoActivity.setTag(true);
			}
		});

		onScrollListener = new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (totalItemCount == 0) {
				} else {
					// True when the last row is visible, for example first 12 plus 8 visible
					// equals 20 rows in total.
					if (firstVisibleItem + visibleItemCount == totalItemCount) {
						if (isRefreshDone || isRefresh) {
							return;
						}

						// With total 45 and 40 items loaded after page 2, page becomes 3 and url +
						// "&p=3" is requested; after a parse error page stays put so the same page
						// is retried.
						if (total > searchUrl.size()) {
							isRefresh = true;
							if (isError) {
								page = page;
							} else {
								page++;
							}

							paramUrl = url + "&p=" + page;
							refreshList(paramUrl);
						} else {
							/* 已全部加载完成 */
							isRefresh = false;
							// Everything is loaded: stop paging and drop the footer row that
							// fillData added, if it is attached.
							isRefreshDone = true;
							if (mListView.getAdapter() != null && mListView.getFooterViewsCount() > 0) {
								mListView.removeFooterView(footRootView);
							}
							Toast.makeText(SearchResultActivity.this, R.string.loaded_already, Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		};
		mListView.setOnScrollListener(onScrollListener);

	}

	/**
	 * Prepares the item as a list click does, then opens it in MediaPlayActivity as on-demand
	 * video with rate 850, the guid as video id, history saving on and ads off.
	 */
	private void doVideoPlay(final Item item) {
		item.setVideoPlayID(item.getGuid());
		item.setIsUpDown(1);
		item.setHeaderBarTitle("搜索结果页");
		item.setItemTitle(item.getItemTitle().replaceAll(PATTERN_TAG, ""));

		VideoInfo vi = new VideoInfo();
		vi.setTitle(item.getItemTitle());
		vi.setFlag(Const.VOD);
		vi.setRate(850);
		vi.setVid(item.getGuid());
		vi.setDetailUrl(item.getDetailUrl());
		// The share link is the detail URL with the "&isfromapp=1" marker removed.
		String shareUrl= item.getDetailUrl().replaceAll("&isfromapp=1", "");
		VOInfo info = new VOInfo(shareUrl, item.getHeaderBarTitle());
		vi.setBaseInfo(info);
		MediaPlayActivity.ClassBundle bd = new MediaPlayActivity.ClassBundle();
		bd.isAllowedSaveToHistory = true;
		bd.isAllowedAd = false;
		MediaPlayActivity.skip(SearchResultActivity.this, vi, bd);
		MobileAppTracker.trackEvent(item.getItemTitle().replaceAll(PATTERN_TAG, ""), "", "搜索结果页", 15, item.getItemID(), "图文浏览", SearchResultActivity.this);

	}

	/**
	 * Clears isError first, so only a parse failure of this response can mark the page for retry.
	 */
	private void refreshList(String paramUrl) {
		isError = false;
		finalHttp.get(paramUrl, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				isRefresh = false;
				// An empty body leaves the items and page unchanged; isRefresh was already cleared
				// above.
				if (result != null && result.length() > 0) {
					try {
						JSONObject searchJson = new JSONObject(result);
						List<Item> tempData = ParseUtil.parseDataToCollection(searchJson, "items", Item.class);
						total = searchJson.optInt("total");

						// A body without the text "pageSize" is treated as a video result for the
						// grid, otherwise as news for the list; either way items are appended to
						// searchUrl, whereas fillData replaces them.
						if (!result.contains("pageSize")) {
							searchUrl.addAll(tempData);
							if (searchUrl != null && searchUrl.size() > 0) {
								if (searchVideoAdapter == null) {
									searchVideoAdapter = new SearchVideoAdapter(SearchResultActivity.this, searchUrl, true, true);
									mGridView.setAdapter(searchVideoAdapter);
									showGridView();
									mListView.setVisibility(View.GONE);
								} else {
									searchVideoAdapter.setData(searchUrl);
									searchVideoAdapter.notifyDataSetChanged();
									showGridView();
									mListView.setVisibility(View.GONE);
								}
								mPullToRefreshView.onFooterRefreshComplete();
							}
						} else {
							searchUrl.addAll(tempData);
							if (searchUrl != null && searchUrl.size() > 0) {
								if (searchAdapter == null) {
									searchAdapter = new SearchNewsAdapter(SearchResultActivity.this, searchUrl, true, false);
									mListView.setAdapter(searchAdapter);
									hideGridView();
									mListView.setVisibility(View.VISIBLE);
								} else {
									hideGridView();
									searchAdapter.setData(searchUrl);
									searchAdapter.notifyDataSetChanged();
								}
							}
						}
					} catch (Exception e) {
						Log.e(TAG, "报错480");
						// Drops the footer row and flags the error, so the next scroll re-requests
						// this same page.
						if (mListView.getAdapter() != null && mListView.getFooterViewsCount() > 0) {
							mListView.removeFooterView(footRootView);
						}
						isError = true;
						e.printStackTrace();
					} finally {
						isRefresh = false;
					}
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// No error flag is set here, so the next load advances page again and asks for the
				// page that failed.
				page--;
				isRefresh = false;
				Toast.makeText(SearchResultActivity.this, R.string.network_exception, Toast.LENGTH_SHORT).show();
				if (mPullToRefreshView != null) {
					mPullToRefreshView.onFooterRefreshComplete();
				}

			}
		});
	}

	/**
	 * Handles a first-page body from cache or network: resets paging to page 1, clears earlier
	 * results and refills searchUrl, choosing grid or list by the same "pageSize" test as
	 * refreshList. A body that is not valid JSON is logged and ignored before anything is cleared,
	 * so the earlier results stay.
	 */
	private void fillData(String result) {
		isRefreshDone = false;
		isRefresh = false;
		page = 1;
		pagesize = 20;
		try {
			JSONObject searchJson = new JSONObject(result);
			total = searchJson.optInt("total");
			List<Item> tempData = ParseUtil.parseDataToCollection(searchJson, "items", Item.class);
			if (!result.contains("pageSize")) {
				if (searchUrl != null) {
					searchUrl.clear();
				}
				searchUrl.addAll(tempData);
				if (searchUrl != null && searchUrl.size() > 0) {
					if (searchVideoAdapter == null) {
						searchVideoAdapter = new SearchVideoAdapter(SearchResultActivity.this, searchUrl, true, true);
						mGridView.setAdapter(searchVideoAdapter);
						showGridView();
						// The footer listener is registered only when the grid adapter is first
						// created; 6 or fewer videos on the first page hide the footer.
						mPullToRefreshView.setOnFooterRefreshListener(this);
						if (searchUrl.size() <= 6) {
							mPullToRefreshView.hideFooterView();
						}
						mListView.setVisibility(View.GONE);

					} else {
						searchVideoAdapter.setData(searchUrl);
						searchVideoAdapter.notifyDataSetChanged();
						showGridView();
						mListView.setVisibility(View.GONE);
					}
					mPullToRefreshView.onFooterRefreshComplete();
				}
			} else {
				if (searchUrl != null) {
					searchUrl.clear();
				}
				searchUrl.addAll(tempData);
				if (searchUrl != null && searchUrl.size() > 0) {
					if (searchAdapter == null) {
						searchAdapter = new SearchNewsAdapter(SearchResultActivity.this, searchUrl, true, false);
						mListView.setAdapter(searchAdapter);
						mListView.setVisibility(View.VISIBLE);
						hideGridView();
						// The footer row is added only when the first page is full, 20 or more
						// items; a shorter page gets no footer.
						if (searchUrl.size() >= pagesize) {
							mListView.addFooterView(footRootView);
						}
					} else {
						searchAdapter.setData(searchUrl);
						searchAdapter.notifyDataSetChanged();
						hideGridView();
					}
				}
			}
		} catch (Exception e) {
			Log.i(TAG, "报错570");
		}

	}

	/**
	 * Hides the grid together with mPullToRefreshView; showGridView reverses both.
	 */
	private void hideGridView() {
		mGridView.setVisibility(View.GONE);
		mPullToRefreshView.setVisibility(View.GONE);
	}

	private void showGridView() {
		mGridView.setVisibility(View.VISIBLE);
		mPullToRefreshView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initDataOnFailure(String urlReq, int errorNo, String strMsg) {
		// Only forwards the failure with the url field; the shown results and paging state are
		// left as they are.
		super.initDataOnFailure(url, errorNo, strMsg);
	}

	@Override
	protected void findViews() {
		super.findViews();
		mListView = (MyListView) findViewById(R.id.lv_searchresult);
		mGridView = (GridView) findViewById(R.id.gv_searchresult);
		resultDafult = (TextView) findViewById(R.id.tv_searchresult_default);
		resultTitle = (TextView) findViewById(R.id.tv_search_result_title);
		resultDate = (TextView) findViewById(R.id.tv_searchresult_date);
		// Inflated detached; fillData attaches it only when a full news page arrives.
		footRootView = View.inflate(this, R.layout.secondpage_list_foot, null);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		viewVideo = findViewById(R.id.view_search_resulut_video);
		// Created once here; both adapters get this same list, and fillData and refreshList change
		// it in place.
		searchUrl = new ArrayList<>();
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_search_result;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The checks run later on mPullToRefreshView's message queue, with the same guards as the
		// list's scroll listener.
		mPullToRefreshView.post(new Runnable() {
			@Override
			public void run() {
				if ((!isRefreshDone && !isRefresh)) {
					if (total > searchUrl.size()) {
						isRefresh = true;
						if (isError) {
							page = page;
						} else {
							page++;
						}
						// Grid paging uses the "&page=" parameter and only for URLs under
						// urlVideo; otherwise the page advance is undone and the footer refresh
						// ends without a request.
						if (urlVideo != null && url.startsWith(urlVideo)) {
							videoParamUrl = url + "&page=" + page;
							refreshList(videoParamUrl);
						} else {
							if (!isError) {
								page--;
							}
							isRefresh = false;
							mPullToRefreshView.onFooterRefreshComplete();
						}

					} else {
						// All results loaded: end the refresh, turn off further footer loading
						// with setEnableDataStatus(false) and tell the user.
						isRefresh = false;
						isRefreshDone = true;
						mPullToRefreshView.onFooterRefreshComplete();
						mPullToRefreshView.setEnableDataStatus(false);
						Toast.makeText(SearchResultActivity.this, R.string.loaded_already, Toast.LENGTH_SHORT).show();
					}
				}

			}
		});

	}

	@Override
	public void finish() {
		// Always reports RESULT_OK to the caller, however the screen is closed.
		setResult(RESULT_OK);
		super.finish();
	}
}
