/*
 * Shows one column's page: a list whose header holds a banner pager that scrolls by itself, with
 * dots marking the current banner. The column Item comes in the fragment arguments, and the base
 * class fetches its detail URL. refreshData parses the reply into the banner list imageViews and
 * the row list listViews, resets paging and rebinds both adapters. Reaching the list end loads
 * more rows through refreshList. handlerScroll and the page-change and touch listeners share
 * headCurrentIndex, and taps open detail screens with thirdPageSecondDataer, which holds the
 * banners followed by every loaded row.
 */
package cn.tallafen.activity;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.adapter.SearchAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.base.entity.Item;
import cn.tallafen.base.entity.SecondPage;
import cn.tallafen.entity.SecondPageItem;
import cn.tallafen.base.entity.ThirdPageSecondDataer;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.ParseUtil;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class SecondPageFragment extends BaseFragment{
	private ViewPager.OnPageChangeListener onPageChangeListener;
	private AdapterView.OnItemClickListener onItemClickListener;
	private OnRersh onRefreshListener;
	private AbsListView.OnScrollListener OnScrollListener;
	
	// 小红点 view id 的起始值
	private final int anchor = 2130911789;
	/**
	 * Delay in milliseconds (5000) before each automatic banner advance, counted again after every
	 * page change or touch.
	 */
	private final int runnableInterval = 5 * 1000;
	/**
	 * Positions of the last down event and the latest move or up event; isMoveLeft compares them
	 * to decide whether the list or the pager gets the drag.
	 */
	private int xDownSpan;
	private int yDownSpan;
	private int xMoveSpan;
	private int yMoveSpan;
	private View footRootView;
	private View headRootView;
	private MyListView listView;
	/**
	 * Last list page loaded: refreshData sets it to 1, refreshList raises it before each request
	 * and lowers it again when the request fails.
	 */
	private int listCurrentPage;
	/**
	 * Index of the banner on screen, set by onPageSelected and read by the auto-scroll handler and
	 * by banner taps.
	 */
	private int headCurrentIndex;
	private int fromXDelta;// 记录小红点的起始x轴的移动
	private ViewPager headlines_head;
	private LinearLayout llPoints;
	private int total;// 记录该栏目下总条数
	/**
	 * List URL from the last full load; refreshList appends paging parameters to it.
	 */
	private String RefreshURL;
	private List<Item> listViews;// 传入列表页面的数据源
	private List<SecondPageItem> imageViews;// 用于头部banner的图片
	private Item secondPageItem;
	/**
	 * isRefresh blocks a second page request while one is running; isRefreshDone is set once all
	 * rows are loaded and is cleared by refreshData.
	 */
	private boolean isRefresh,isRefreshDone;
	private ThirdPageSecondDataer thirdPageSecondDataer;// 用来保存当前页面所有数据，为了列表数据分页，传递到第三页
	
	private List<Item> mergedAllDatas;// 绑定到thirdPageSecondDataer的数据源

	private SecondPage page;
	private SearchAdapter listDataAdapter;
	private MyPagerAdapter viewPagerDataAdapter;
	private int pageViewWidth; 
	/** 头部 view 自动滚动 */
	public Handler handlerScroll = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Works on a copy of the shared index and wraps after the last banner; with 3 banners,
			// index 2 goes back to 0.
			int currentIndex = headCurrentIndex;
			switch (msg.what) {
			case 0:

				if (currentIndex + 1 < imageViews.size()) {
					currentIndex++;
				} else {
					currentIndex = 0;
				}
				headlines_head.setCurrentItem(currentIndex,true);
				// Drops any queued advance before scheduling the next, so the loop does not stack
				// up messages.
				handlerScroll.removeMessages(0);
				handlerScroll.sendEmptyMessageDelayed(0, runnableInterval);

				break;
			default:
				break;
			}
		};
	};

	@Override
	protected int setContentLayout() {
		return R.layout.secondpage_activity;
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
	protected void initVariable() {
		super.initVariable();
		Bundle data = getArguments();
		// Precondition: the arguments hold the column Item under the Item class name as key.
		secondPageItem = (Item) data.getSerializable(Item.class.getName());
		imageViews = new ArrayList<SecondPageItem>();
		mergedAllDatas = new ArrayList<Item>();
		if (thirdPageSecondDataer == null) {
			thirdPageSecondDataer = new ThirdPageSecondDataer();
		}
	}

	@Override
	protected void activityCreated(Bundle savedInstanceState) {
		super.activityCreated(savedInstanceState);
		// With no Item, nothing is fetched.
		if(secondPageItem != null){
			initData(secondPageItem.getDetailUrl());
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		restartAutoScroll();
		if (listDataAdapter != null) {
			if (listViews != null) {
				// Checks the read flags against the database again, so rows stored in the Item
				// table since the last draw show as read.
				setItemRead(listViews);
				listDataAdapter.setData((List) listViews);
				listDataAdapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void onPause() {
		// Stopping the queued advance here keeps the handler from moving the pager while the
		// fragment is paused.
		handlerScroll.removeMessages(0);
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		handlerScroll.removeMessages(0);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (listDataAdapter != null) {
			listDataAdapter.removeListener();
		}
	}

	@Override
	protected void initDataOnStart(String flag, String result) {
		// The start and success callbacks both go through refreshData, so the list is rebuilt from
		// whatever result the base class passes at each stage.
		super.initDataOnStart(flag, result);
		refreshData(result);
	}
	@Override
	protected void initDataOnSucess(String flag, String result) {
		super.initDataOnSucess(flag, result);
		refreshData(result);
        listView.endRefresh();

	}

	@Override
	protected void initDataOnFailure() {
		// On failure the refresh state is ended and the old data stays on screen.
		listView.endRefresh();
	}
	
	@Override
	protected void findViews(View rootView) {
		super.findViews(rootView);
		listView = (MyListView) rootView.findViewById(R.id.headlines_list);
		// Set here, as BaseFragment runs initVariable before findViews. The key combines the class
		// name, item order and title, so each column keeps its own refresh key.
		listView.setRefreshKey(new StringBuilder().append(getClass().getSimpleName()).append(secondPageItem.getItemOrder()).append(secondPageItem.getItemTitle()).toString());
		// The header holds the banner pager and dots, and the footer shows while more rows can
		// load; both are added here, before refreshData sets the list adapter.
		footRootView = View.inflate(context, R.layout.secondpage_list_foot,
				null);
		headRootView = View.inflate(context, R.layout.secondpage_list_head,
				null);

		listView.addHeaderView(headRootView);
		listView.addFooterView(footRootView);

		llPoints = (LinearLayout) headRootView.findViewById(R.id.ll_points);
		headlines_head = (ViewPager) headRootView.findViewById(R.id.headlines_head_viewPager);
	}
	
	@Override
	protected void setListensers() {
		super.setListensers();
		onRefreshListener = new OnRersh() {
			
			@Override
			public void OnRershListen() {
				 initData(secondPageItem.getDetailUrl(), false);
			}
		};
		
		OnScrollListener = new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The back-to-top view shows only after the first visible position moves past 0.
				if (listView.getFirstVisiblePosition() ==0) {
					toTopView.setVisibility(View.GONE);
				}else {
					toTopView.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Runs when the last item, footer included, comes into view, and only when no page
				// request is running and not every row is loaded.
				if (totalItemCount != 0
						&& firstVisibleItem + visibleItemCount == totalItemCount
						&& !isRefresh && !isRefreshDone) {
					// total stays 0 until the first paged reply, so more than 5 rows triggers a
					// first try; for example, 20 rows with total 0 asks for page 2, and 40 rows
					// with total 45 later asks for page 3.
					if (listViews.size() > 5 && total == 0) {
						isRefresh = true;
						refreshList();
					} else if (total > listViews.size()) {
						isRefresh = true;
						refreshList();
					} else {
						// Nothing is left to load: the footer goes, a toast tells the user, and
						// isRefreshDone stops further checks until the next full load.
						isRefresh = false;
						isRefreshDone = true;
						listView.removeFooterView(footRootView);
						MyToast.showToast(context, R.string.loaded_already,MyToast.LENGTH_SHORT);
					}
				}
			}
		};
		
		onPageChangeListener =  new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int postion) {
                // Keeps the shared index in step with swipes and auto-scroll alike, then restarts
                // the 5 second wait from this page.
                headCurrentIndex = postion;
                /*************************************** 当page选择某一个时，更新小红点 */
                setCurrentPoint(headCurrentIndex);
                handlerScroll.removeMessages(0);
                handlerScroll.sendEmptyMessageDelayed(0, runnableInterval);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int postion) {

            }
        };
        
        headTouchListener = new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					xDownSpan = (int) event.getX();
					yDownSpan = (int) event.getY();
					handlerScroll.removeMessages(0);// 触摸暂停广播
					break;
				case MotionEvent.ACTION_MOVE:
					xMoveSpan = (int) event.getX();
					yMoveSpan = (int) event.getY();
					break;
				case MotionEvent.ACTION_UP:
					xMoveSpan = (int) event.getX();
					yMoveSpan = (int) event.getY();

					// 水平移动很小时视为点击大图推荐
					if (Math.abs(xMoveSpan - xDownSpan) < 10) {
						System.out.println(Math.abs(xMoveSpan - xDownSpan)
								+ "   headCurrentIndex=" + headCurrentIndex);
						// A tap builds a detail Item from the banner at headCurrentIndex and uses
						// the column title as its header bar title.
						Item item = new Item();
						SecondPageItem spi = imageViews.get(headCurrentIndex);
						item.setHeaderBarTitle(secondPageItem.getItemTitle());
						item.setItemTitle(spi.getItemTitle());
						item.setItemType(spi.getItemType());
						item.setDetailUrl(spi.getDetailUrl());
						item.setItemID(spi.getItemID());

						if (thirdPageSecondDataer != null) {
							// Hands the banner index and the current list page to the shared
							// holder before the next screen opens.
							thirdPageSecondDataer.setN(headCurrentIndex);
							thirdPageSecondDataer.setP(listCurrentPage);
						}

						baseActivity.turnToActivity(spi.getItemType(), item,
								thirdPageSecondDataer);
						MobileAppTracker.trackEvent(new StringBuilder().append(spi.getItemType()).append("_").append(spi.getItemTitle()).toString(), "大图推荐", secondPageItem.getItemTitle(), 15, context);
					}
					// Rotation resumes after the finger lifts, whether the gesture was a tap or a
					// swipe.
					restartAutoScroll();
					break;
				case MotionEvent.ACTION_CANCEL:
					restartAutoScroll();
					break;

				default:
					break;
				}
				// 拒绝父类处理touch事件
				return isMoveLeft(xDownSpan,yDownSpan,xMoveSpan,yMoveSpan);
			}
		};
		
		onItemClickListener = new AdapterView.OnItemClickListener() { 

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Two list positions come before the data rows, so position 2 maps to listViews
				// index 0; header and footer positions fall outside the range and are ignored.
				int finalposition = position - 2;
				if (finalposition < 0 || finalposition >= listViews.size())
					return;

				if (thirdPageSecondDataer != null) {
					int personMark = 0;
					if (imageViews != null) {
						personMark = imageViews.size();
					}
					// mergeData puts the banners first, so the offset is the banner count plus the
					// row index; with 3 banners, row 1 becomes entry 4 of the merged list.
					thirdPageSecondDataer.setN(personMark + finalposition);
					thirdPageSecondDataer.setP(listCurrentPage);
				}

				Item dataItem = listViews.get(finalposition);
				// Marks the row read in memory at once, so the list shows it as read on return.
				dataItem.setRead(true);
				dataItem.setHeaderBarTitle(secondPageItem.getItemTitle());
				baseActivity.turnToActivity(dataItem.getItemType(),dataItem, thirdPageSecondDataer, SecondPageFragment.this);
				MobileAppTracker.trackEvent(new StringBuilder().append(dataItem.getItemType()).append("_").append(dataItem.getItemTitle()).toString(), "列表", secondPageItem.getItemTitle(), 15, context);
			}
		};
		
		//设置各监听器
		listView.setOnItemClickListener(onItemClickListener);
		listView.setOnRersh(onRefreshListener);
		listView.setOnScrollListener(OnScrollListener);
		headlines_head.setOnPageChangeListener(onPageChangeListener);
		headlines_head.setOnTouchListener(headTouchListener);
	}
	
	private boolean isMoveLeft(int xDownSpan,int yDownSpan,int xMoveSpan,int yMoveSpan){
		// A true result makes the touch listener consume the event before the pager handles it. A
		// mostly horizontal drag between banners returns false: the pager scrolls and the list may
		// not intercept. A vertical drag, or a drag past the first or last banner, returns true
		// and leaves the gesture to the list.
		boolean result = true;
		if (Math.abs(xMoveSpan - xDownSpan) > Math.abs(yMoveSpan - yDownSpan)) {// 水平方向滑动大于竖直方向滑动
			// 拒绝listView与viewPager竞争事件
			if ((xMoveSpan - xDownSpan > 0 && headCurrentIndex == 0)
					|| (xMoveSpan - xDownSpan < 0 && imageViews != null && headCurrentIndex == (imageViews
							.size() - 1))) {
				listView.requestDisallowInterceptTouchEvent(false);

			} else {
				listView.requestDisallowInterceptTouchEvent(true);
				result = false;
			}
		} else {// 水平方向滑动不大于竖直方向滑动
			listView.requestDisallowInterceptTouchEvent(false);

		}
		return result;
	}
	
	private void restartAutoScroll() {
		// With one banner or none there is nothing to rotate, so no message is queued.
		if (imageViews != null && imageViews.size() > 1) {
			handlerScroll.removeMessages(0);
			handlerScroll.sendEmptyMessageDelayed(0, runnableInterval);
		}
	}
	
	private View.OnTouchListener headTouchListener;
	
	private void setItemRead(List<Item> itemList){
		if (itemList == null || itemList.size() == 0)
			return;
		for (Item item : itemList) {
			// A row counts as read when a stored Item has its id; the id is escaped with
			// sqlEscapeString before it goes into the where clause.
			boolean is = app.isExistWhere(Item.class, "itemID=" + DatabaseUtils.sqlEscapeString(String.valueOf(item.getItemID())));
			if (is) {
				item.setRead(true);
			}
		}
	}
	
	private void refreshData(String result){
		// A full load starts the column over: paging, banner index, total and the done flag are
		// all reset.
		isRefreshDone = false;
		fromXDelta = 0;
		listCurrentPage = 1;
		headCurrentIndex = 0;
		total = 0;
		if (result != null) {
			try {
				if (result.length() > 0) {
					JSONObject jsonbject = new JSONObject(result);
					// The payload is read from the data key of the reply.
					page = ParseUtil.parseDataToEntity(jsonbject, "data", SecondPage.class);
					if (page != null) {
						RefreshURL = page.getListUrl();
						// 设置图片广播
						imageViews = page.getBigImg();
						if (listViews != null) {
							listViews.clear();
						}
						// 设置列表
						listViews = page.getItemList();
						//判断是否已读
						setItemRead(listViews);
						// The adapter is created and bound on the first load only; later loads
						// swap the data in.
						if (listDataAdapter == null) {
							listDataAdapter = new SearchAdapter(context, (List) listViews, false, true);
							listView.setAdapter(listDataAdapter);
						} else {
							listDataAdapter.setData((List) listViews);
							listDataAdapter.notifyDataSetChanged();
						}

						// 刷新ViewPager
						if (imageViews != null && imageViews.size() > 1) {
							addPoints();
							// 启动广播
							handlerScroll.sendEmptyMessageDelayed(0,runnableInterval);
							headlines_head.setCurrentItem(0);
						}
						
						if (viewPagerDataAdapter == null) {
							viewPagerDataAdapter = new MyPagerAdapter(imageViews);
							headlines_head.setAdapter(viewPagerDataAdapter);
						} else {
							viewPagerDataAdapter.setDate(imageViews);
							viewPagerDataAdapter.notifyDataSetChanged();
						}
						
						// The shared holder gets the list URL, the column title and the merged
						// list of banners plus rows, so the next screen can page on its own.
						if (thirdPageSecondDataer != null) {
							mergeData();
							thirdPageSecondDataer.setUrl(RefreshURL);
							thirdPageSecondDataer.setItemTitle(secondPageItem.getItemTitle());
							thirdPageSecondDataer.setDataList(mergedAllDatas);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Parse errors are only logged; isRefresh is cleared either way.
				isRefresh = false;
			}
		} else {
			isRefresh = false;
		}
	}
	
	private void addPoints() {
		if (imageViews.size() > 1) {
			// The old dots are removed first, so a reload does not add a second row of them.
			llPoints.removeAllViews();
			int marginright = getResources().getDimensionPixelOffset(
					R.dimen.point_marginright);

			for (int i = 0; i < imageViews.size(); i++) {
				ImageView pointView = new ImageView(context);

				// Each dot's id is the anchor plus its index, which lets setCurrentPoint find it
				// again; dot 0 starts as selected.
				pointView
						.setId(i + anchor);
				pointView
						.setBackgroundResource(i == 0 ? R.drawable.second_head_point_select
								: R.drawable.second_head_point);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.rightMargin = marginright;
				pointView.setLayoutParams(layoutParams);
				llPoints.addView(pointView);
			}
		}
	}
	
	private void setCurrentPoint(int currentPosition) {
		if (imageViews.size() > 1) {
			for (int i = 0; i < imageViews.size(); i++) {
				// Finds each dot by the same anchor-plus-index id and skips any dot that is not
				// found.
				View pointView = llPoints
						.findViewById(i + anchor);
				if (pointView == null)
					continue;
				if (i == currentPosition) {
					pointView.setBackgroundResource(R.drawable.second_head_point_select);
				} else {
					pointView.setBackgroundResource(R.drawable.second_head_point);
				}
			}
		}
	}
	
	private void refreshList() {
		// The page number goes up before the request, so the failure paths have to undo it; with p
		// at 1, this asks for page 2 with 20 rows.
		listCurrentPage += 1;
		String new_RefreshURL = new StringBuilder().append(RefreshURL)
				.append("&p=").append(listCurrentPage).append("&n=20")
				.toString();

		System.out.println("分页取数据---------------");
		System.out.println("new_RefreshURL = " + new_RefreshURL);
		finalHttp.get(new_RefreshURL, new AjaxCallBack<String>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(String result) {
						try {
							if (result != null) {
								if (result.length() > 0) {
									JSONObject jsonbject = new JSONObject(
											result);
									// Paged replies are parsed from the top-level object, not from
									// the data key that refreshData reads.
									page = ParseUtil.parseDataToEntity(
											jsonbject, SecondPage.class);
									// A missing or non-numeric total throws here. The catch
									// lowers the page number again, and the finally block still
									// clears isRefresh, so the page can be retried.
									total = Integer.parseInt(page.getTotal());
									if (page.getItemList().size() > 0) {
										List<Item> moreItemList = page
												.getItemList();
										setItemRead(moreItemList);
										// New rows go into both listViews and the merged list, so
										// merged indices stay offset from list indices by the
										// banner count.
										listViews.addAll(moreItemList);
										mergedAllDatas.addAll(moreItemList);
										listDataAdapter.setData((List) listViews);
										listDataAdapter.notifyDataSetChanged();
										if (thirdPageSecondDataer != null) {
											thirdPageSecondDataer
													.setDataList(mergedAllDatas);
										}
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							listCurrentPage -= 1;
						} finally {
							isRefresh = false;
						}
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						// Rolls the page back and clears isRefresh, so the next scroll to the end
						// asks for the same page again.
						listCurrentPage -= 1;
						isRefresh = false;
						MyToast.showToast(context, R.string.network_exception,MyToast.LENGTH_SHORT);
					}
				});
	}
	
	private void mergeData(){
		// Rebuilds the list from scratch: each banner becomes an Item with its id, type, title and
		// detail URL, and all current rows follow.
		if (mergedAllDatas != null) {
			mergedAllDatas.clear();
			if (imageViews != null) {
				for (SecondPageItem spItem : imageViews) {
					Item item = new Item();
					item.setItemID(spItem.getItemID());
					item.setItemType(spItem.getItemType());
					item.setItemTitle(spItem.getItemTitle());
					item.setDetailUrl(spItem.getDetailUrl());
					mergedAllDatas.add(item);
				}
			}
			if (listViews != null) {
				mergedAllDatas.addAll(listViews);
			}
		}
	}
	
	/**
	 * Builds banner pages: each page inflates an image and a title, and is removed again when the
	 * pager drops it.
	 */
	private class MyPagerAdapter extends PagerAdapter {
		private List<SecondPageItem> date;
		public MyPagerAdapter(List<SecondPageItem> date){
			this.date = date;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			// The count follows the fragment's imageViews; refreshData passes that same list to
			// setDate.
			return imageViews == null ? 0 : imageViews.size();
		}
		
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so a
			// reload shows the new banners.
			return POSITION_NONE;
		}
		
		public void setDate(List<SecondPageItem> date){
			this.date = date;
		}

		@Override
		public Object instantiateItem(View container, final int position) {
			View viewPagerItemView = View.inflate(context, R.layout.second_viewpager_item, null);
			ImageView iv_header_image = (ImageView) viewPagerItemView.findViewById(R.id.iv_header_image);
			TextView tv_header_title = (TextView) viewPagerItemView.findViewById(R.id.tv_header_title);
			LinearLayout ll_points_area = (LinearLayout) viewPagerItemView.findViewById(R.id.ll_points_area);
			finalBitmap.display(iv_header_image, date.get(position).getItemImage());
			tv_header_title.setText(date.get(position).getItemTitle());
			
			// The dots area inside each page is hidden when there is at most one banner.
			if (imageViews != null && imageViews.size() <= 1) {
				ll_points_area.setVisibility(View.GONE);
			} else {
				ll_points_area.setVisibility(View.VISIBLE);
			}
			
			((ViewPager) container).addView(viewPagerItemView);
			return viewPagerItemView;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}
}
