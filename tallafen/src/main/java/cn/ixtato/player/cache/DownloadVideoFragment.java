/*
 * Fragment that lists one column's videos for offline caching, using either a player layout
 * (VIEW_TYPE_PALY) or a cache layout. onCreate resolves the column from its arguments and builds
 * the paged request url; activityCreated then sets up the list, the cache-count badge and the
 * quality picker, and requests page one. Cached and network responses both pass through fillData
 * into datas, which backs the list adapter, and pull-to-refresh and load-more move pageIndex. A
 * chosen Bite travels over EventBus from the picker back to this fragment, which updates both
 * adapters and stores its title under video_rate.
 */
package cn.ixtato.player.cache;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.player.cache.adapter.BiteAdapter;
import cn.ixtato.player.cache.adapter.ColumnInfoAdapter;
import cn.ixtato.player.cache.db.DbColumn;
import cn.ixtato.player.cache.db.DbVideoDao;
import cn.ixtato.player.cache.entity.Bite;
import cn.ixtato.player.cache.entity.CacheColumn;
import cn.ixtato.player.cache.entity.CacheVideo;
import cn.ixtato.player.cache.evenbus.HideDownEvent;
import cn.ixtato.player.cache.evenbus.MessageEvent;
import cn.ixtato.player.cache.listeners.OnBiteItemListener;
import cn.ixtato.player.cache.utils.FileSizeUtil;
import cn.ixtato.player.cache.utils.StorageUtil;
import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.entity.ColumnInfo;
import cn.tallafen.entity.CoulmnListItem;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.SharedPrefUtils;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

@NBSInstrumented
public class DownloadVideoFragment extends BaseFragment
    implements ObserverManager.OnDownloadUpdateListener {

  /**
   * 播放界面
   */
  public static final int VIEW_TYPE_PALY = 1;
  /**
   * 正常离线缓存
   */
  public static final int VIEW_TYPE_NORAMAL = 2;
  XRecyclerView recyclerview;
  private DbColumn dbColumn;
  private ColumnInfoAdapter adapter;
  /**
   * Page buffer shared with adapter, which is built with this list; fillData and onRefresh change
   * it in place and then notify adapter.
   */
  private List<ColumnInfo.VideoInfo> datas = new ArrayList<ColumnInfo.VideoInfo>();
  /**
   * Base request url from parseUrl, without a page number; each request appends "&p=" and the
   * page.
   */
  private String url = "";
  /**
   * Page of the latest request; load-more raises it before requesting, and a failed load-more
   * lowers it again.
   */
  private int pageIndex = 1;
  RelativeLayout llTop;
  public RelativeLayout rlBite;
  RecyclerView recyclerViewBite;
  RelativeLayout rlDownloadContent;
  TextView tvCacheMore;
  TextView tvSelectAll;
  TextView tvDelete;
  View divider;
  LinearLayout llMenu;
  TextView tvCachedSize;
  LinearLayout llBottom;
  TextView tvCurrentBite;
  LinearLayout llQuery;

  TextView tvCacheQuery;
  TextView tvCacheCount;
  RelativeLayout rlCacheCount;

  ImageButton btnBack;

  private BiteAdapter biteAdapter;
  /**
   * Stays 0 until onCreate reads the arguments. 0 matches neither constant, so firstLoadData
   * changes no badge visibility and the layout and level fall to their non-player choices.
   */
  private int viewType = 0;
  private DbVideoDao dbVideoDao;
  private List<CacheVideo> videos;
  /**
   * Passed to both adapters; initRVBite replaces it using the stored video_rate title.
   */
  private int selectedBite = 850;

  private Context mContext;
  private App app;

  public static DownloadVideoFragment newInstance(int viewType, CoulmnListItem item,
      CacheColumn cacheColumn) {
    mHasExecuteMethodNames.clear();
    DownloadVideoFragment fragment = new DownloadVideoFragment();
    Bundle args = new Bundle();
    // Either the item or the cached column may be null; onCreate uses the item first when both are
    // present.
    args.putInt("viewType", viewType);
    if (cacheColumn != null) {
      args.putSerializable(CacheColumn.class.getName(), cacheColumn);
    }
    if (item != null) {
      args.putSerializable(CoulmnListItem.class.getName(), item);
    }
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = getActivity();
    app = (App) mContext.getApplicationContext();
    dbVideoDao = new DbVideoDao();
    Bundle arguments = getArguments();
    // With no arguments, viewType stays 0, dbColumn and url stay unset, and the fragment never
    // registers on EventBus.
    if (arguments == null) return;
    viewType = arguments.getInt("viewType", VIEW_TYPE_NORAMAL);
    if (arguments.getSerializable(CoulmnListItem.class.getName()) != null) {
      CoulmnListItem coulmnListItem =
          (CoulmnListItem) arguments.getSerializable(CoulmnListItem.class.getName());
      // If a columnVideoList address is configured, it replaces the item's video url before the
      // column is saved and the url is built.
      if (!TextUtils.isEmpty(MainConfig.getConfigData("columnVideoList"))) {
        coulmnListItem.setColumnVideoUrl(MainConfig.getConfigData("columnVideoList"));
      }
      dbColumn = DbColumn.saveDbColumn(coulmnListItem);
      url = parseUrl(coulmnListItem.getColumnVideoUrl(), coulmnListItem.getColumnID());
    } else if (arguments.getSerializable(CacheColumn.class.getName()) != null) {
      CacheColumn cacheColumn =
          (CacheColumn) arguments.getSerializable(CacheColumn.class.getName());
      // Loads the stored column row by the CacheColumn id and builds the url from that row.
      dbColumn = DataSupport.find(DbColumn.class, cacheColumn.getId());
      url = parseUrl(dbColumn.getColumnVideoUrl(), dbColumn.getColumnID());
    }
    // Paired with unregister in onDestroy, so Bite and MessageEvent posts reach this fragment even
    // while it is paused.
    EventBus.getDefault().register(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(MessageEvent event) {
    updateCount();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(Bite b) {
    // Applies a quality posted by the picker: the label's text and tag, the list adapter and the
    // picker selection all switch to it. The title is stored so initRVBite can restore it on the
    // next start.
    tvCurrentBite.setText(b.getTitle());
    tvCurrentBite.setTag(b.getCode());
    adapter.setCurrentBite(b.getCode());
    biteAdapter.setSelectedBite(b.getCode());
    biteAdapter.notifyDataSetChanged();
    SharedPrefUtils.getInstance(mContext).putString("video_rate", b.getTitle());
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override protected String getLevel() {
    // Any view type other than VIEW_TYPE_PALY, including 0, gives the column-select level name.
    if (viewType == VIEW_TYPE_PALY) {
      return "VIEW_TYPE_PALY";
    } else {
      return "VIEW_TYPE_column_select_list";
    }
  }

  @Override protected void activityCreated(Bundle savedInstanceState) {
    super.activityCreated(savedInstanceState);
    firstLoadData();
  }

  //初次加载数据
  private void firstLoadData() {
    setLoadingViewVisibility(View.GONE);
    switch (viewType) {
      case VIEW_TYPE_PALY:
        rlCacheCount.setVisibility(View.GONE);
        break;
      case VIEW_TYPE_NORAMAL:
        rlCacheCount.setVisibility(View.VISIBLE);
        // This tracking call reads dbColumn, so the normal view type needs a column resolved in
        // onCreate.
        MobileAppTracker.trackEvent("离线缓存", "", "电视+_王牌栏目_" + dbColumn.getColumnName(), 15,
            dbColumn.getColumnID(), "离线缓存", mContext);
        break;
    }
    // With the parseUrl example below, this becomes "list?c=5&n=20&id=42&p=1".
    String tempUrl = url + "&p=1";
    // Order matters: initRecyclerView creates adapter, initRVBite then sets its quality, and
    // fillData needs adapter once initData's response arrives.
    initRecyclerView();
    loadCacheVideo();
    initRVBite();
    initData(tempUrl);
  }

  /**
   * 统计横屏点击
   */
  public void statDownload() {
    // Skipped when onCreate resolved no column.
    if (dbColumn != null) {
      MobileAppTracker.trackEvent("离线缓存", "横屏", "电视+_王牌栏目_" + dbColumn.getColumnName(), 15,
              dbColumn.getColumnID(), "离线缓存", mContext);
    }
  }

  @Override protected void findViews(View parent) {
    super.findViews(parent);
    btnBack = (ImageButton) parent.findViewById(R.id.base_header_back);
    recyclerViewBite = (RecyclerView) parent.findViewById(R.id.rv_bite);
    rlDownloadContent = (RelativeLayout) parent.findViewById(R.id.rl_download_content);
    tvCacheMore = (TextView) parent.findViewById(R.id.tv_cache_more);
    tvCurrentBite = (TextView) parent.findViewById(R.id.tv_current_bite);
    llTop = (RelativeLayout) parent.findViewById(R.id.ll_top);
    divider = parent.findViewById(R.id.divider);

    recyclerview = (XRecyclerView) parent.findViewById(R.id.recyclerview);
    tvSelectAll = (TextView) parent.findViewById(R.id.tv_select_all);
    tvDelete = (TextView) parent.findViewById(R.id.tv_delete);
    llMenu = (LinearLayout) parent.findViewById(R.id.ll_menu);
    tvCachedSize = (TextView) parent.findViewById(R.id.tv_cached_size);
    llBottom = (LinearLayout) parent.findViewById(R.id.ll_bottom);
    llQuery = (LinearLayout) parent.findViewById(R.id.ll_query);
    rlBite = (RelativeLayout) parent.findViewById(R.id.rl_bite);
    tvCacheQuery = (TextView) parent.findViewById(R.id.tv_cache_query);
    tvCacheCount = (TextView) parent.findViewById(R.id.tv_cache_count);
    rlCacheCount = (RelativeLayout) parent.findViewById(R.id.rl_cache_count);
    //取消回到顶部的设置
    if (toTopView != null) {
      toTopView.setVisibility(View.GONE);
    }
  }

  @Override protected void setListensers() {
    super.setListensers();
    View.OnClickListener clickListener = new View.OnClickListener() {
      @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
          case R.id.base_header_back:
            if (getActivity() != null) {
              getActivity().finish();
            }
            break;
          case R.id.tv_current_bite: {
            // Toggles the quality panel. In the player layout, opening it also dims the content
            // behind with color_B2000000, and hideVideoBite clears that.
            if (rlBite.isShown()) {
              hideVideoBite();
            } else {
              biteAdapter.notifyDataSetChanged();
              rlBite.setVisibility(View.VISIBLE);
              if (viewType == VIEW_TYPE_PALY) {
                rlDownloadContent.setBackgroundColor(
                    getResources().getColor(R.color.color_B2000000));
              }
            }
          }
          break;
          case R.id.rl_download_content:
            // Only the player view type posts HideDownEvent on a tap in the content area; other
            // types do nothing.
            if (viewType == VIEW_TYPE_PALY) {
              EventBus.getDefault().post(new HideDownEvent());
            }
            break;
          case R.id.tv_cache_query: {
            // Records a tracking event, then opens CacheColumnActivity with the push_right_in and
            // fade_out animations.
            MobileAppTracker.trackEvent("查看我的缓存", "离线缓存",
                    "电视+_王牌栏目_" + dbColumn.getColumnName(), 15, "", "离线缓存", mContext);
            Intent cacheIntent = new Intent(mContext, CacheColumnActivity.class);
            startActivity(cacheIntent);
            getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
          }
          break;
          case R.id.rl_bite:
            hideVideoBite();
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
      }
    };

    tvCacheMore.setOnClickListener(clickListener);
    tvCacheQuery.setOnClickListener(clickListener);
    tvCurrentBite.setOnClickListener(clickListener);
    rlBite.setOnClickListener(clickListener);
    btnBack.setOnClickListener(clickListener);
    rlDownloadContent.setOnClickListener(clickListener);
  }

  /**
   * The cached response is shown first, and the network result later goes through the same
   * fillData, which replaces datas for page one and appends for later pages.
   */
  @Override protected void initDataOnStart(String url, String tempCache) {
    super.initDataOnStart(url, tempCache);
    // A cached response has no url, so fillData appends it and shows no toast if it fails to
    // parse.
    fillData(null, tempCache);
  }

  @Override protected void initDataOnSucess(String url, String result) {
    super.initDataOnSucess(url, result);
    fillData(url, result);
  }

  @Override protected void initDataOnFailure(String url, int errorNo, String strMsg) {
    super.initDataOnFailure(url, errorNo, strMsg);
    MyToast.showToast(mContext, R.string.network_exception, Toast.LENGTH_SHORT);
    // Undoes only a failed load-more of the current page. With pageIndex 3 and a url ending
    // "&p=3", pageIndex becomes 2, so the next load-more asks for page 3 again; failures on page
    // one leave it at 1.
    if (pageIndex > 1 && url != null && url.endsWith("&p=" + pageIndex)) {
      pageIndex--;
    }
    // Both spinners stop, whichever request failed.
    recyclerview.loadMoreComplete();
    recyclerview.refreshComplete();
  }

  private boolean isPause = false;

  /**
   * 初始化码率
   */
  private void initRVBite() {
    String rate = SharedPrefUtils.getInstance(mContext).getString("video_rate", "");
    // The four known titles map to 200, 450, 850 and 1200, in that order. An empty or unknown
    // stored value falls back to 850, and the label is reset to the 850 title.
    if (rate.equals("流畅")) {
      selectedBite = 200;
    } else if (rate.equals("标清")) {
      selectedBite = 450;
    } else if (rate.equals("高清")) {
      selectedBite = 850;
    } else if (rate.equals("超清")) {
      selectedBite = 1200;
    } else {
      selectedBite = 850;
      rate = "高清";
    }

    if (adapter != null) {
      adapter.setCurrentBite(selectedBite);
    }
    tvCurrentBite.setText(rate);
    // A picked item closes the panel and posts the Bite on EventBus; this fragment's own Bite
    // subscriber then updates the views and saves the choice.
    biteAdapter = new BiteAdapter(mContext, viewType, new OnBiteItemListener() {
      @Override public void onItemClick(Bite b) {
        hideVideoBite();
        EventBus.getDefault().post(b);
        MobileAppTracker.trackEvent(b.getTitle(),"离线缓存", "电视+_王牌栏目_" + dbColumn.getColumnName(),
            15, "", "离线缓存",mContext);
      }
    });
    biteAdapter.setSelectedBite(selectedBite);
    LinearLayoutManager manager = new LinearLayoutManager(mContext,
        LinearLayoutManager.VERTICAL, false);
    recyclerViewBite.setLayoutManager(manager);
    recyclerViewBite.setAdapter(biteAdapter);
  }

  /**
   * 设置底部SD卡存储文件大小
   */
  private void loadStorageSize() {
    // Same storage text as in the cache activity: total and available bytes formatted into
    // cache_size.
    long romTotalSize = StorageUtil.getInstance().getRomTotalSize(mContext);
    long romAvailableSize = StorageUtil.getInstance().getRomAvailableSize(mContext);
    String strTotalSize = FileSizeUtil.getInstance().FormetFileSize(romTotalSize);
    String strAvailable = FileSizeUtil.getInstance().FormetFileSize(romAvailableSize);
    String text = getResources().getString(R.string.cache_size, strTotalSize, strAvailable);
    tvCachedSize.setText(text);
  }

  //计算缓存视频的数量
  private void loadCacheVideo() {
    // The badge shows how many videos getNoCacheVideos returns and is hidden when there are none;
    // updateCount repeats this on every MessageEvent.
    videos = dbVideoDao.getNoCacheVideos();
    if (videos == null || videos.size() == 0) {
      tvCacheCount.setVisibility(View.GONE);
    } else {
      tvCacheCount.setText("" + videos.size());
      tvCacheCount.setVisibility(View.VISIBLE);
    }
  }

  private void initRecyclerView() {
    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerview.setLayoutManager(linearLayoutManager);

    recyclerview.setRefreshProgressStyle(23);
    recyclerview.setLoadingMoreProgressStyle(7);

    recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {

      @Override public void onRefresh() {
        // Each loader waits one second on the calling thread's looper. A refresh resets to page
        // one and empties the list before requesting, so the page-one response fills an empty
        // list.
        new Handler().postDelayed(new Runnable() {
          public void run() {
            pageIndex = 1;
            datas.clear();
            adapter.notifyDataSetChanged();
            String tempUrl = url + "&p=" + pageIndex;
            initData(tempUrl);
          }
        }, 1000L);
      }

      @Override public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
          public void run() {
            // Raised before the request; initDataOnFailure lowers it again if this page fails.
            pageIndex++;
            final String tempUrl = url + "&p=" + pageIndex;
            Log.e("DownloadVideo", "onLoadMore url= " + tempUrl);
            initData(tempUrl);
          }
        }, 1000L);
      }
    });
    // Created after the loading listener is set, with datas as its list and the resolved column.
    adapter = new ColumnInfoAdapter(mContext, viewType, dbColumn, datas);
    recyclerview.setAdapter(adapter);
  }

  /**
   * 修改栏目视频的地址，去掉&p=1，增加&n=20&id=栏目id的参数，用以统一请求20个数据
   *
   * @param columnVideoUrl 栏目视频url地址，不完整，需补全参数
   * @return 补全参数后的url
   */
  private String parseUrl(String columnVideoUrl, String columnID) {
    // Removes "&p=1" and adds the page size and id. For example, columnVideoUrl "list?c=5&p=1"
    // with columnID "42" gives "list?c=5&n=20&id=42".
    String url = columnVideoUrl;
    if (url.contains("&p=1")) {
      url = url.replace("&p=1", "");
    }
    url += ("&n=20&id=" + columnID);
    return url;
  }

  /**
   * 处理返回的json数据
   */
  private void fillData(String url, String result) {
    try {
      // Any parse failure, including a missing videoList array, goes to the catch block below.
      JSONObject jsonObject = new JSONObject(result);
      List<ColumnInfo.VideoInfo> tempData =
          ParseUtil.parseDataToCollection(jsonObject.getJSONArray("videoList"),
              ColumnInfo.VideoInfo.class);
      // A network result for page one replaces the list; other results are appended.
      if (url != null && url.endsWith("&p=1")) {
        datas.clear();
      }
      datas.addAll(tempData);
      adapter.notifyDataSetChanged();
      // Both refresh and load-more indicators stop, whichever kind of request produced the data.
      recyclerview.refreshComplete();
      recyclerview.loadMoreComplete();
    } catch (Exception e) {
      e.printStackTrace();
      if (url != null) {
        // The toast appears only for network results; a cached response that fails to parse fails
        // silently.
        MyToast.showToast(mContext, R.string.network_exception, Toast.LENGTH_SHORT);
      }
      recyclerview.loadMoreComplete();
      recyclerview.refreshComplete();
    }
  }

  public void hideVideoBite() {
    // Hides the quality panel and, in the player layout, makes the content background transparent
    // again.
    rlBite.setVisibility(View.GONE);
    if (viewType == VIEW_TYPE_PALY) {
      rlDownloadContent.setBackgroundColor(getResources().getColor(R.color.transparent));
    }
  }

  public void updateCount() {
    // Same count as loadCacheVideo, run again whenever a MessageEvent arrives.
    List<CacheVideo> tempData = dbVideoDao.getNoCacheVideos();
    if (tempData == null || tempData.size() == 0) {
      tvCacheCount.setVisibility(View.GONE);
    } else {
      tvCacheCount.setText("" + tempData.size());
      tvCacheCount.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onResume() {
    super.onResume();
    ObserverManager.getInstance().addDownloadUpdate(this);
    loadStorageSize();
    // isPause skips the redraw on the first resume; rows are redrawn only when returning from a
    // pause.
    if (adapter != null && isPause) {
      isPause = false;
      adapter.notifyDataSetChanged();
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Set before unregistering so that the next onResume redraws the list.
    isPause = true;
    ObserverManager.getInstance().removeDownloadUpdate(this);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @Override protected int setContentLayout() {
    // Picks the layout by viewType; any value other than VIEW_TYPE_PALY uses the cache layout.
    if (viewType == VIEW_TYPE_PALY) {
      return R.layout.player_column_select_list;
    } else {
      return R.layout.cache_column_select_list;
    }
  }

  @Override public void onDownloadUpdate(CacheVideo video) {
    // Only progress updates are used here, to refresh the storage label; no-space, finish and
    // failure events are ignored.
    loadStorageSize();
  }

  @Override public void onDownloadNoSpace(CacheVideo video) {

  }

  @Override public void onDownloadFinish(CacheVideo video) {
  }

  @Override public void onDownloadFailure(CacheVideo video) {

  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Hides toTopView again after a configuration change; does nothing if the base fragment has
    // none.
    if (this.toTopView == null) return;
    this.toTopView.setVisibility(View.GONE);
  }
}
