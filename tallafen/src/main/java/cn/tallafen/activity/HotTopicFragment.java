/*
 * Shows one topic's list of hot items: the first two parsed items fill a header view, and the rest
 * go to HotTopicAdapter in groups of five, keyed in a SparseArray. BaseFragment's initData
 * callbacks pass the cached result and then the network result to fillData, which replaces the
 * list. Scrolling to the last row makes refreshData fetch the next page and append it.
 * Pull-to-refresh resets paging to page 1 and bumps loadGeneration, so page responses that arrive
 * late are dropped. isRefresh stops page loads from overlapping, and isRefreshDone stops them once
 * every item counted by total is loaded.
 */
package cn.tallafen.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.adapter.HotTopicAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.base.entity.Item;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 
 * 功能描述：广电 / 热点  /  
 *
 */
public class HotTopicFragment extends BaseFragment {
	
	private MyListView topicListView ;
	
	private View footRootView;//脚布局
	
	private View topicHeadView ;
	
	/**
	 * Item count reported by the server's "total" field; it is compared with hotTopics.size() to
	 * decide whether more pages exist, and with 12 to decide on the footer.
	 */
	private int total;
	
	private int page = 1;
	
	private int pagesize =5;
	
	private HotTopicAdapter topicAdapter;

	/**
	 * Rows for the adapter. Key k holds up to five items taken from hotTopics from index 2 onward;
	 * indices 0 and 1 belong to the header.
	 */
	private SparseArray<List<Item>> adapterItems;
	
	private List<Item> hotTopics;
	
	private LinearLayout headLayoutFirst;
	
	private LinearLayout headLayoutSecond;
	
	private TextView titleFirst;
	
	private TextView briefFirst;
	
	private TextView titleSecond;
	
	private TextView briefSecond;
	
	private boolean isRefresh;
	
	private boolean isRefreshDone;
	
	/**
	 * Incremented on each pull-to-refresh; refreshData callbacks compare it with the value they
	 * captured so they can ignore stale pages.
	 */
	private int loadGeneration;
	
	private Item hotTopicItem;
	
	private String detailUrl;
	
	private View.OnClickListener mOnClickListener;
	
	private OnRersh onRefreshListener;
	
	private AbsListView.OnScrollListener onScrollListener;
	
	@Override
	protected int setContentLayout() {
		return R.layout.fragment_hot_topic;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Pushes the current rows to the adapter again on resume; this is skipped until the first
		// load has built both the adapter and adapterItems.
		if (null != topicAdapter && null != adapterItems) {
			topicAdapter.setHotlistItems((SparseArray) adapterItems);
			topicAdapter.notifyDataSetChanged();
		}
		
		// Theme preference 0 gives the header the day background; any other value gives black.
		final int theme = Utils.getSharedPreferencesInt(
				"THEME_NIGHTORDAY", context, 0);
		if (theme == 0) {
			topicHeadView.setBackgroundResource(R.color.whole_bg);
		} else {
			topicHeadView.setBackgroundResource(R.color.black);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void initVariable() {
		super.initVariable();
		// The topic arrives as a Serializable Item in the arguments, keyed by Item's class name;
		// its detailUrl is the base URL for every page request.
		hotTopicItem = (Item) getArguments().getSerializable(Item.class.getName());
		if (null != hotTopicItem) {
			detailUrl = hotTopicItem.getDetailUrl();
		}
	}

	@Override
	protected void activityCreated(Bundle savedInstanceState) {
		super.activityCreated(savedInstanceState);
		if (null != hotTopicItem) {
			initData(detailUrl);
		}
	}

	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		// Cached data is drawn first through the same fillData path, so the screen has content
		// before the network result arrives.
		fillData(cacheResult);
	}

	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		fillData(result);
		topicListView.endRefresh();
	}

	@Override
	protected void initDataOnFailure() {
		topicListView.endRefresh();
	}
	
	@Override
	protected void findViews(View rootView) {
		super.findViews(rootView);
		
		
		topicListView = (MyListView) rootView.findViewById(R.id.hot_topic_listview);
		if (null != hotTopicItem) {
			// Set here, as BaseFragment runs initVariable before findViews. The refresh key combines
			// class name, item order and title, so each topic gets its own key.
			topicListView.setRefreshKey(this.getClass().getSimpleName()+hotTopicItem.getItemOrder()+hotTopicItem.getItemTitle());
		}
		
		// The footer is inflated here but added only in fillData, and only when total exceeds 12.
		topicHeadView = View.inflate(context, R.layout.hot_topic_head_view, null);
		footRootView = View.inflate(context, R.layout.secondpage_list_foot, null);
		
		topicListView.addHeaderView(topicHeadView);
		
		headLayoutFirst = (LinearLayout) topicHeadView.findViewById(R.id.layout_first);
		headLayoutSecond = (LinearLayout) topicHeadView.findViewById(R.id.layout_second);
		titleFirst = (TextView) topicHeadView.findViewById(R.id.text_title_first);
		briefFirst = (TextView) topicHeadView.findViewById(R.id.text_brief_first);
		titleSecond = (TextView) topicHeadView.findViewById(R.id.text_title_second);
		briefSecond = (TextView) topicHeadView.findViewById(R.id.text_brief_second);
	}
	
	@Override
	protected void setListensers() {
		super.setListensers();
		// Header block one opens hotTopics[0] and block two opens hotTopics[1]; the size checks
		// keep a click before data loads, or with too few items, from doing anything.
		mOnClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.layout_first:
					if (null != hotTopics && hotTopics.size() > 0) {
						toTopicListActivity(hotTopics.get(0));
					}
					break;
				case R.id.layout_second:
					if (null != hotTopics && hotTopics.size() > 1) {
						toTopicListActivity(hotTopics.get(1));
					}
					break;
				default:
					break;
				}
				
			}
		};
		onRefreshListener = new OnRersh() {
			@Override
			public void OnRershListen() {
				// Paging is re-enabled only when total is high enough for the list to have a
				// footer, that is, more than 12 items.
				if (total > 12) {
					isRefreshDone = false;
				}
			    isRefresh=false;
				// Bumping the generation before reloading page 1 makes any page request still in
				// flight discard its result.
				loadGeneration++;
				page =1 ;
				initData(detailUrl,false);
			}
		};
		onScrollListener =new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The back-to-top view shows whenever the first visible row is not the top row,
				// header included.
				if(topicListView.getFirstVisiblePosition()!=0){
					toTopView.setVisibility(View.VISIBLE);
				}else{
					toTopView.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
				// True when the last visible row is the last row, for example firstVisibleItem 3
				// plus visibleItemCount 4 equals totalItemCount 7, and no page is loading and
				// paging is not finished.
				if(totalItemCount!=0&&(firstVisibleItem+ visibleItemCount)==totalItemCount&&!isRefreshDone&&!isRefresh)
				{
					
                   if(total>hotTopics.size())
                   {
                   	    isRefresh = true;
                   	    page++;
		                // With page 1 already loaded, this requests detailUrl + "&p=2".
		                String paramUrl = detailUrl+"&p="+page;
		                refreshData(paramUrl);
                   }
                   else
                   {
                   	   isRefresh = false;
                   	   isRefreshDone = true;
                   	   // When the loaded count reaches total, the footer is removed and the flag
                   	   // stays set, so later scrolls load nothing until pull-to-refresh.
                   	   topicListView.removeFooterView(footRootView);
                   	   Toast.makeText(context, R.string.loaded_already,Toast.LENGTH_SHORT).show();
                   }
				}
			}
		};
        headLayoutFirst.setOnClickListener(mOnClickListener);
        headLayoutSecond.setOnClickListener(mOnClickListener);
        topicListView.setOnRersh(onRefreshListener);
        topicListView.setOnScrollListener(onScrollListener);
	}
	private void refreshData(String paramUrl)
	{
		// Captured so the callbacks can tell whether a pull-to-refresh happened after this request
		// started.
		final int generation = loadGeneration;
		finalHttp.get(paramUrl, new AjaxCallBack<String>() {
			
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				if (generation != loadGeneration) {
					return;
				}
				try {
					if (null != result) {
						JSONObject jsonObject = new JSONObject(result);
						total = jsonObject.getInt("total");
						List<Item> loadHotTopics = ParseUtil.parseDataToCollection(jsonObject, "itemList", Item.class);
						hotTopics.addAll(loadHotTopics);
						if (null != hotTopics) {
							adapterItems = getAdapterItems2(hotTopics);
							if (null == topicAdapter) {
								topicAdapter = new HotTopicAdapter(getActivity(), (SparseArray) adapterItems);
								topicListView.setAdapter(topicAdapter);
							} else {
								topicAdapter.setHotlistItems((SparseArray) adapterItems);
								topicAdapter.notifyDataSetChanged();
							}
							isRefresh =false;
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
					// As in onFailure, the next scroll to the bottom asks for the same page again.
					page--;
				} finally {
					isRefresh = false;
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				if (generation != loadGeneration) {
					return;
				}
				// Undoing the increment makes the next scroll to the bottom ask for this same page
				// again.
				page--;
				isRefresh =  false;
				Toast.makeText(context, R.string.network_exception,Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	private void toTopicListActivity(Item originalItem) {
		// An item with no detail URL is ignored; otherwise the screen chosen by its item type
		// opens, and a tracking event is sent with its title.
		if (null != originalItem && null != originalItem.getDetailUrl()) {
			baseActivity.turnToActivity(originalItem.getItemType(), originalItem);
			MobileAppTracker.trackEvent(originalItem.getItemTitle(), "", "热点专题",
					15, context);
		}
	}
	
	private void fillData(String result) {
		
		// Reads the arguments again when initVariable left hotTopicItem unset, so detailUrl is
		// ready for later page requests.
		if (null == hotTopicItem) {
			hotTopicItem = (Item) getArguments().getSerializable(Item.class.getName());
			detailUrl = hotTopicItem.getDetailUrl();
		}
		try {
			if(null != result ) {
				JSONObject jsonObject = new JSONObject(result);
				total = jsonObject.getInt("total");
				// Unlike refreshData, this replaces the whole list, so a page-1 result drops any
				// pages loaded before it.
				hotTopics = ParseUtil.parseDataToCollection(jsonObject, "itemList", Item.class);

				if (null != hotTopics) {

					titleFirst.setText(hotTopics.get(0).getItemTitle());
					briefFirst.setText(hotTopics.get(0).getBrief());

					titleSecond.setText(hotTopics.get(1).getItemTitle());
					briefSecond.setText(hotTopics.get(1).getBrief());

					adapterItems = getAdapterItems2(hotTopics);
					if (null != adapterItems) {
						if (null == topicAdapter) {
							topicAdapter = new HotTopicAdapter(getActivity(), (SparseArray) adapterItems);
							topicListView.setAdapter(topicAdapter);
							// The loading footer is attached only once, when the adapter is first
							// created.
							if (total > 12) {
								topicListView.addFooterView(footRootView);
							}
						} else {
							topicAdapter.setHotlistItems((SparseArray) adapterItems);
							topicAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			isRefresh = false;
		}
		
	}
	
	/**
	 * Builds only full groups of five and needs at least 7 items. For 13 items, (13-2)/5 = 2
	 * groups, at indices 2-6 and 7-11, and index 12 is left out.
	 */
	private SparseArray<List<Item>> getAdapterItems(List<Item> hotTopics) {
		SparseArray<List<Item>> adapterItems = new SparseArray<List<Item>>();
		int adapterItemSize = (hotTopics.size()-2)/5;
		int size = hotTopics.size();
		if (size >= 7) {
			for (int i = 2; i < adapterItemSize*5; i+=5) {
				List<Item> items = new ArrayList<Item>();
				for (int j = 0; j < 5; j++) {
					items.add(hotTopics.get(i + j));
				}
				adapterItems.put(i/5, items);
			}

		}
		return adapterItems;
	}
	private SparseArray<List<Item>> getAdapterItems2(List<Item> hotTopics) {
		SparseArray<List<Item>> adapterItems = new SparseArray<List<Item>>();
		// Rounds the group count up. For 13 items, 11 % 5 = 1, so 11/5 + 1 = 3 groups.
		int adapterItemSize = ((hotTopics.size()-2)%5==0)?(hotTopics.size()-2)/5:(hotTopics.size()-2)/5+1;
		int size = hotTopics.size();
			for (int i = 2; i < adapterItemSize*5; i+=5) {
				List<Item> items = new ArrayList<Item>();
				// Stops at the end of the list, so the last group can be short. For 13 items, the
				// group at i = 12 holds only index 12.
				for (int j = 0; j < 5&&i+j!=size; j++) {
					items.add(hotTopics.get(i + j));
				}
				// i/5 maps the starts 2, 7 and 12 to keys 0, 1 and 2.
				adapterItems.put(i/5, items);
			}

		
		return adapterItems;
	}
}
