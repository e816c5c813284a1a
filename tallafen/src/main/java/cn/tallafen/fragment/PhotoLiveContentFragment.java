/*
 * Shows the photo live message feed for one item as a list that grows at both ends. The first page
 * comes through the base class's initData into fillData, which prepends messages newer than the
 * current head. Reaching the list bottom pages older messages through refreshData, which appends
 * them. While the feed is live, a scheduled task reloads the first page at intervals; scrolling,
 * hiding, pausing or destroying the view stops it, and idle scroll, unhide or resume starts it
 * again. The merges share the msgId bounds, the page counters and the load-more flags.
 */
package cn.tallafen.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.common.utils.LogUtil;
import cn.tallafen.R;
import cn.tallafen.adapter.PhotoLiveDetailAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.PhotoLiveItem;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.work.RefreshStrategy;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

@NBSInstrumented
public class PhotoLiveContentFragment extends BaseFragment
{
	private Item item;//从一级列表项目item

	private PhotoLiveDetailAdapter liveAdapter;

	private ScheduledThreadPoolExecutor stpExecutor;
	private ScheduledFuture<?> scheduledFuture;
	/**
	 * Guards autoRefresh against scheduling a second task while one is active.
	 */
	private boolean isAutoRefreshTaskStart;//是否开启了自动刷新任务
	/**
	 * Set only by stopAutoRefresh, so onResume restarts only a task that was stopped, not one that
	 * never started.
	 */
	private boolean isAutoRefreshTaskCancel;//自动刷新任务是否已取消过
	/**
	 * Only grows: fillData keeps the larger of the server's "refresh" value and this one, so 5
	 * keeps 10 and 30 makes it 30.
	 */
	private int intervalRefreshTime = 10;//刷新间隔时间默认10秒
	private int liveState = 1;//直播状态，1为直播中，默认直播中

	private List<PhotoLiveItem> liveMsgItems = new ArrayList<PhotoLiveItem>();

	private int page = 1;
	private int pageSize = 20;
	/**
	 * Item count of the latest response, first page or load-more; onScroll treats a full page as a
	 * sign that more pages exist.
	 */
	private int pageDataSize;//当前页数据集大小
	private boolean isHasOldData;
	private boolean isHasNewData;
	private boolean isRefresh;//是否正在进行加载更多
	private boolean isRefreshDone;//是否加载更多结束
	/**
	 * Both bounds are re-read from the list's first and last entries after every merge, and are
	 * the cut-offs for accepting new and old messages.
	 */
	private long currentMaxMsgId;//在直播状态中获取最新的msgId
	private long currentMinMsgId;//在直播状态中获取最旧的msgId
	/**
	 * Forces the next successful first-page parse to redraw the list even when it brings no newer
	 * messages.
	 */
	private boolean isDataException;//数据是否异常

	private MyListView lvPhotoLive;
	private View footRootView;

	private TextView tvFloatDate;//显示浮动的日期时间
	private View vFloatDateLine;//顶部分割线

	private String detailUrl;
	private String loadMoreUrl;

	private boolean isAdAllowed = true;//true:允许广告, false:不允许有广告
	private int themeFlag;
	
	private OnRersh mOnLiveRefreshListener;//刷新监听器
	private OnScrollListener mOnScrollListener;

	/**
	 * 功能描述：获取PhotoLiveContentFragment的实例
	 */
	public static PhotoLiveContentFragment newInstance(Item item)
	{
		PhotoLiveContentFragment plFrag = new PhotoLiveContentFragment();
		Bundle args = new Bundle();
		// Stored under the class name as the key, which is the key initVariable reads it back
		// with.
		args.putSerializable(Item.class.getName(), item);
		plFrag.setArguments(args);
		return plFrag;
	}
	
	@Override 
	protected String getLevel() {
		return "second_photolive";
	}

	@Override
	protected int setContentLayout()
	{
		return R.layout.fragment_photolive_content;
	}

	@Override
	protected void findViews(View rootView)
	{
		super.findViews(rootView);
		lvPhotoLive = (MyListView)rootView.findViewById(R.id.lv_photo_live);

		tvFloatDate = (TextView)rootView.findViewById(R.id.tv_float_date);
		vFloatDateLine = rootView.findViewById(R.id.view_float_date_line);
		
		// The adapter gets the same list instance that the merge methods change in place.
		liveAdapter = new PhotoLiveDetailAdapter(baseActivity, lvPhotoLive, liveMsgItems, item, finalHttp);
		liveAdapter.setIsAdAllowed(isAdAllowed);
		lvPhotoLive.setAdapter(liveAdapter);

		// Inflated once; fillData adds it when the list holds a full page and loadMoreComplete
		// removes it.
		footRootView = View.inflate(mContext, R.layout.secondpage_list_foot, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		//有详情地址时自动下拉刷新一次
		if(!TextUtils.isEmpty(detailUrl)){
			// Starts the list's pull refresh once, so the first page loads when the view is ready.
			lvPhotoLive.doPullOnce();
		}
	}

	@Override
	protected void initVariable()
	{
		super.initVariable();

		item = (Item)getArguments().getSerializable(Item.class.getName());

		isAdAllowed = getArguments().getBoolean("isAdAllowed");
		
		//二级页面某项目具体内容的链接地址
		detailUrl = getPageUrl(1);
	}

	private String getPageUrl(int page)
	{
		// Adds "?" or "&" as needed before the paging query, so "list" becomes
		// "list?page=2&pageSize=20" and "list?a=1" becomes "list?a=1&page=2&pageSize=20".
		String url = item.getDetailUrl();
		if(!url.contains("?"))
			url = url + "?";
		else if(!url.endsWith("?") && !url.endsWith("&"))
			url = url + "&";
		return url + "page=" + page + "&pageSize=" + pageSize;
	}

	@Override
	protected void setListensers()
	{
		super.setListensers();

		mOnScrollListener = new OnScrollListener()
		{
			String date;
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Idle restarts auto refresh after a full interval; touch scrolling and flinging
				// stop it while the user moves the list.
				switch (scrollState) {
				case OnScrollListener.SCROLL_STATE_IDLE: {
					autoRefresh(false);
					break;
				}
				case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				case OnScrollListener.SCROLL_STATE_FLING:
				{
					stopAutoRefresh();
					break;
				}
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				//加载更多，当列表滚到底部的时候
				if(totalItemCount!=0 && (firstVisibleItem + visibleItemCount == totalItemCount))
				{
					if(liveMsgItems.size()>0 && !isRefreshDone && !isRefresh)//只要有旧数据就加载更多
					{
						// A full previous page (20 of 20) may mean more remain; isRefresh blocks
						// the many onScroll calls that come before the response.
						if(pageDataSize == pageSize)
						{
							isRefresh = true;
							page++;
							loadMoreUrl = getPageUrl(page);
							refreshData(loadMoreUrl);
						}else{
							loadMoreComplete();
						}
					}
				}
				// At the top the floating date is hidden; otherwise it shows the date tag that the
				// adapter set on the first visible row.
				if (firstVisibleItem == 0){
					tvFloatDate.setVisibility(View.GONE);
					vFloatDateLine.setVisibility(View.GONE);
				} else {
					tvFloatDate.setVisibility(View.VISIBLE);
					vFloatDateLine.setVisibility(View.VISIBLE);
					if (view.getChildAt(0) != null)
					{
						tvFloatDate.setText((String) view.getChildAt(0).getTag(
								PhotoLiveDetailAdapter.KEY_FLOAT_DATE));
					}
				}
			}
		};
		mOnLiveRefreshListener = new OnRersh() {
			@Override
			public void OnRershListen() 
			{
				// A pull refresh clears both load-more flags so paging at the bottom can work
				// again.
				isRefreshDone = false;
				isRefresh = false;
				initData(detailUrl, false);
			}
		}; 
		lvPhotoLive.setOnScrollListener(mOnScrollListener);
		lvPhotoLive.setOnRersh(mOnLiveRefreshListener);
	}

	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		// Cached content is marked as such, so it neither sets the success flag nor starts auto
		// refresh.
		fillData(url, cacheResult, true);
	}
	
	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		fillData(url, result, false);
	}

	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		super.initDataOnFailure(url, errorNo, strMsg);
		// A failure only ends the pull indicator; auto refresh is not started here.
		lvPhotoLive.endRefresh();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		setThemeMode();
		//回调后重新开启自动刷新任务
		if(isAutoRefreshTaskCancel)
			autoRefresh(true);
	}

	@Override
	protected void listviewNotifyDataSetChanged(boolean isNight)
	{
		super.listviewNotifyDataSetChanged(isNight);
		setThemeMode();
	}

	//设置日间还是夜间模式
    private void setThemeMode()
    {
        themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
        // 0 and 2 select the day background, 1 and 3 the night one; other values leave the header
        // unchanged.
        switch (themeFlag)
        {
            case 0:
            case 2:
                lvPhotoLive.getHeaderView().setBackgroundResource(R.color.whole_bg);
                break;
            case 1:
            case 3:
            	lvPhotoLive.getHeaderView().setBackgroundResource(R.color.whole_bg_night);
                break;
        }
    }
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(hidden)
			stopAutoRefresh();
		else 
			autoRefresh(false);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Stops the timer before releasing the adapter's player.
		stopAutoRefresh();
		
		//释放当前的媒体播放器
		if(liveAdapter != null)
			liveAdapter.releaseMediaPlayer();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		stopAutoRefresh();
		if (stpExecutor != null) {
			// Interrupts running tasks; nulling the field lets autoRefresh build a fresh executor
			// later.
			stpExecutor.shutdownNow();
			stpExecutor = null;
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if(liveMsgItems != null)
		{
			liveMsgItems.clear();
			liveMsgItems = null;
		}

		liveAdapter = null;
	}

	private void loadMoreComplete()
	{
		isRefresh = false;
		// Stays true until a pull refresh, so reaching the bottom again sends no request.
		isRefreshDone = true;
		if (lvPhotoLive.getFooterViewsCount() > 0) 
			lvPhotoLive.removeFooterView(footRootView);
		MyToast.showToast(mContext, R.string.loaded_already,Toast.LENGTH_SHORT);
	}

	private void fillData(String url, String result, boolean isFromCahce)
	{
		// Only first-page responses are merged; responses for any other URL are ignored here.
		if(url.equals(detailUrl)){
			try
			{
				JSONObject rootJson = NBSJSONObjectInstrumentation.init(result);
				JSONObject dataObj = rootJson.optJSONObject("data");
				// Missing keys give 0 from optInt, and a liveState of 0 keeps autoRefresh from
				// starting.
				int refresh = dataObj.optInt("refresh");
				liveState = dataObj.optInt("liveState");
				intervalRefreshTime = (refresh > intervalRefreshTime) ? refresh : intervalRefreshTime;
				List<PhotoLiveItem> newItems = ParseUtil.parseDataToCollection(
						rootJson.optJSONArray("msgList"), PhotoLiveItem.class);
				//如果newItems为null，则可能是因为服务端传值错误或者解析异常导致
				if(newItems == null)
					newItems = new ArrayList<PhotoLiveItem>();

				pageDataSize = newItems.size();
				LogUtil.i("zl","PhotoLiveContentFragment fillData newItems.size() = "+pageDataSize);
				// Returns before any merge, so an empty response neither marks success nor starts
				// auto refresh.
				if(pageDataSize == 0)
				{
					MyToast.showToast(mContext, "暂无数据", Toast.LENGTH_SHORT);
					lvPhotoLive.endRefresh();
					return;
				}
				addNewToList(newItems);
				// The adapter is refreshed only when something changed or a previous parse failed.
				if(isHasNewData || isDataException)//有新数据或之前数据异常时刷新列表
				{
					isHasNewData = false;
					isDataException = false;
					liveAdapter.setData(liveMsgItems);
					liveAdapter.notifyDataSetChanged();

					if(liveMsgItems.size()>=pageSize && lvPhotoLive.getFooterViewsCount() == 0)
						lvPhotoLive.addFooterView(footRootView);
				}
				// autoRefresh refuses to start while the strategy for this URL exists but has no
				// success mark.
				if(!isDataException && !isFromCahce)
					RefreshStrategy.get(url).setShowSuccess(true);
				lvPhotoLive.endRefresh();
				if(!isFromCahce)//缓存取数据不执行自动刷新
					autoRefresh(false);

			} catch (Exception e) {
				e.printStackTrace();
				setTextFailedOnException(url);
				// Set after the failure text so the next good response redraws the list.
				isDataException = true;
				lvPhotoLive.endRefresh();
			}
		}
	}

	private void refreshData(String paramUrl)
	{
		// Loads one older page; any exception, including from parsing, ends load-more, and the
		// finally block always clears isRefresh.
		finalHttp.get(paramUrl, new AjaxCallBack<String>()
		{
			@Override
			public void onSuccess(String result)
			{
				super.onSuccess(result);

				try
				{
					JSONObject rootJson = NBSJSONObjectInstrumentation.init(result);

					List<PhotoLiveItem> oldItems = ParseUtil.parseDataToCollection(
							rootJson.optJSONArray("msgList"), PhotoLiveItem.class);

					pageDataSize = oldItems.size();
					LogUtil.i("zl","PhotoLiveContentFragment fillData oldItems.size() = "+pageDataSize);
					// A short page steps the page number back, so page 3 returning 7 items leaves
					// page at 2.
					if(pageDataSize < pageSize)
					{
						page--;
					}
					if(pageDataSize!=0)
					{
						addOldToList(oldItems);
						// When every returned item was already shown, load-more ends even though
						// the response had data.
						if(isHasOldData)
						{
							isHasOldData = false;
							liveAdapter.setData(liveMsgItems);
							liveAdapter.notifyDataSetChanged();
						}else{
							loadMoreComplete();
						}
						lvPhotoLive.endRefresh();
					}else{
						loadMoreComplete();
					}
				} catch (Exception e) {
					e.printStackTrace();
					loadMoreComplete();
				}finally{
					isRefresh = false;
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg)
			{
				super.onFailure(t, errorNo, strMsg);
				// The page number is restored so the next scroll to the bottom asks for the same
				// page again.
				page--;
				isRefresh = false;
				Toast.makeText(mContext, R.string.network_exception,Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Counts the leading items whose msgId beats the current maximum, stopping at the first that
	 * does not, and prepends that prefix. With a maximum of 100 and ids 105, 103, 100, 98, it
	 * prepends 105 and 103; on the first load the maximum is 0.
	 */
	private void addNewToList(List<PhotoLiveItem> newItems)
	{
		if(liveMsgItems == null)
			liveMsgItems = new ArrayList<PhotoLiveItem>();

		int n = 0;
		//只把比现有最新msgId大的数据刷新显示出来
		for (PhotoLiveItem item : newItems) {
			if(Utils.strToLong(item.getMsgId()) > currentMaxMsgId)
				n++;
			else
				break;
		}
		if(n > 0)
		{
			isHasNewData = true;
			
			List<PhotoLiveItem> subList =newItems.subList(0, n);
			liveMsgItems.addAll(0, subList);
		}
		currentMaxMsgId = (liveMsgItems.size() > 0) ? Utils.strToLong(liveMsgItems.get(0).getMsgId()) : currentMaxMsgId;
		currentMinMsgId = (liveMsgItems.size() > 0) ? Utils.strToLong(liveMsgItems.get(liveMsgItems.size()-1).getMsgId()) : currentMinMsgId;
	}

	private void addOldToList(List<PhotoLiveItem> oldItems)
	{
		if(liveMsgItems == null)
			liveMsgItems = new ArrayList<PhotoLiveItem>();

		// Sorts the incoming page in descending msgId order so the skip loop below can stop early.
		Collections.sort(oldItems,new Comparator<PhotoLiveItem>()
		{
			@Override
			public int compare(PhotoLiveItem lhs, PhotoLiveItem rhs)
			{
				if(Utils.strToLong(lhs.getMsgId()) < Utils.strToLong(rhs.getMsgId()))
					return 1;
				else if(Utils.strToLong(lhs.getMsgId()) > Utils.strToLong(rhs.getMsgId()))
					return -1;
				else
					return 0;
			}
		});
		int n = 0;
		//跳过不比现有最旧msgId小的数据，只追加更旧的数据
		for (PhotoLiveItem item : oldItems) {
			if(Utils.strToLong(item.getMsgId()) >= currentMinMsgId)
				n++;
			else
				break;
		}
		if(n == 0)
		{
			isHasOldData = true;
			liveMsgItems.addAll(oldItems);
		}else if(n > 0 && n < oldItems.size()){
			isHasOldData = true;
			List<PhotoLiveItem> subList =oldItems.subList(n, oldItems.size());
			liveMsgItems.addAll(subList);
		}else{
			isHasOldData = false;
		}
		currentMaxMsgId = (liveMsgItems.size() > 0) ? Utils.strToLong(liveMsgItems.get(0).getMsgId()) : currentMaxMsgId;
		currentMinMsgId = (liveMsgItems.size() > 0) ? Utils.strToLong(liveMsgItems.get(liveMsgItems.size()-1).getMsgId()) : currentMinMsgId;
	}

	/**
	 * The pool is created once and reused. scheduleWithFixedDelay waits the interval after each
	 * run ends; with 10 seconds and isNowRefresh false, the first reload comes after 10 seconds.
	 * Each run happens on an executor thread and skips the reload while a network load for this
	 * URL is in progress.
	 */
	private void autoRefresh(boolean isNowRefresh) {
		if(baseActivity == null)
			return;
		//只在直播状态时自动刷新
		if (liveState != 1)
			return;
		// No task starts while a strategy for this URL exists but has no success mark.
		if(RefreshStrategy.get(detailUrl) != null && !RefreshStrategy.get(detailUrl).isShowSuccess())
			return;
		if (isAutoRefreshTaskStart)
			return;
		if (stpExecutor == null) {
			stpExecutor = new ScheduledThreadPoolExecutor(4);
		}
		scheduledFuture = stpExecutor.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				if(baseActivity == null)
					return;
				if (RefreshStrategy.containsKey(detailUrl) && !RefreshStrategy.get(detailUrl).isNetLoading()) {
					initData(detailUrl, false);
				}
			}
		}, isNowRefresh ? 0 : intervalRefreshTime, intervalRefreshTime,
				TimeUnit.SECONDS);
		isAutoRefreshTaskStart = true;
		isAutoRefreshTaskCancel = false;
	}

	private void stopAutoRefresh() {
		if (!isAutoRefreshTaskStart)
			return;
		if (scheduledFuture != null)
			scheduledFuture.cancel(true);
		isAutoRefreshTaskStart = false;
		isAutoRefreshTaskCancel = true;
	}
}
