/*
 * Shows a paged list of votes under a large header picture, loading the first page through the
 * base fragment's initData and later pages on its own. activityCreated starts the first load, and
 * both the cached result and the network result pass through fillData, which rebuilds the header,
 * the list and the adapter. Scrolling to the end calls refreshList to append the next page,
 * guarded by the isRefresh and isRefreshDone flags, and pull-to-refresh resets paging to page 1.
 * Tapping a row or the header picture opens a vote detail screen. A vote is marked read when a
 * stored Item with the same vote_flag_ ID exists.
 */
package cn.tallafen.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.adapter.VotesAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.base.entity.Item;
import cn.tallafen.base.entity.ThirdPageVoteDataer;
import cn.tallafen.entity.Votes;
import cn.tallafen.util.ParseUtil;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.tdtzc.utillibary.adpater.DataAdapter;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *	投票列表
 */
public class VoteFragment extends BaseFragment{
	private MyListView listView;//列表控件
	
	private JSONObject m_header;//列表头
	private View headRootView,footRootView;//头部虚拟view
	private TextView headerTitle;//标题
	private ImageView headerImg;//大图
	private Item voteItem;
    private JSONArray m_data;//数据
	protected String headerWebUrl;
	/**
	 * True while a next-page request is in flight, so onScroll does not start a second one.
	 */
	private boolean isRefresh=false;//刷新
	/**
	 * Holds the rows shared by the adapter and thirdPageVoteDataer: fillData replaces it and
	 * refreshList appends to it.
	 */
	private List<Votes> moreListData;//列表数据
	/**
	 * Page size sent to the server, and also the test for more pages: a list shorter than 20 rows
	 * is treated as the last page.
	 */
	private int pagesize=20;//一次读取20条
	/**
	 * Number of the last page requested; refreshList raises it before the request and lowers it
	 * again on failure.
	 */
	private int pagenum=1;//加载的页数，默认为1
	private int totalpage;//总页数
	private int currentpage;
	private VotesAdapter vad;
	/**
	 * Set once no further page exists, which stops onScroll; pull-to-refresh clears it.
	 */
	private boolean isRefreshDone;
	private OnRersh onRefreshListener;
	private AbsListView.OnScrollListener onScrollListener;
	private AdapterView.OnItemClickListener m_onItemClickListener;
	private DataAdapter adapter;
	private ThirdPageVoteDataer thirdPageVoteDataer;//投票集合
	private String detailUrl;//首请url
	private List<Votes> allData;//所有数据
	private Object object;
	private String voteDetailUrl;//投票详细页面


	@Override
	protected int setContentLayout() {
		return R.layout.fragment_vote;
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
		// Without a main config, a fixed detail URL is used for thirdPageVoteDataer.
		if(app.getMainConfigEntity()==null){
			voteDetailUrl="http://static.example/nettv/newsm/vote/vote.html";
		}else{
			voteDetailUrl=app.getMainConfigEntity().getVoteDetailUrl();
		}
		thirdPageVoteDataer=new ThirdPageVoteDataer(voteDetailUrl);
		// Expects the arguments bundle to carry an Item under the Item class name; getArguments()
		// must be non-null here.
		voteItem=(Item) getArguments().getSerializable(Item.class.getName());
		if(voteItem!=null){
			detailUrl=voteItem.getDetailUrl();
		}
		
	}
	@Override
	protected void activityCreated(Bundle savedInstanceState) {
		super.activityCreated(savedInstanceState);
		// detailUrl is null when no Item was passed in.
		initData(detailUrl);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Redraws rows after returning from a detail screen, so a read flag set in the click
		// handler shows.
		if(vad!=null&&moreListData!=null){
			vad.notifyDataSetChanged();
		}	
	}
	
	@Override
	protected void findViews(View rootView) {
		super.findViews(rootView);		
		listView=(MyListView) rootView.findViewById(R.id.listview);
		if(voteItem!=null){
			// Set here, as BaseFragment runs initVariable before findViews. The refresh key combines
			// class name, item order and title so each vote tab keeps its own key.
			listView.setRefreshKey(getClass().getSimpleName()+voteItem.getItemOrder()+voteItem.getItemTitle());
		}
		// The header and footer are inflated once; fillData later adds the footer only when it
		// first creates the adapter.
		headRootView=View.inflate(context, R.layout.vote_header, null);
		footRootView=View.inflate(context, R.layout.secondpage_list_foot, null);
		listView.addHeaderView(headRootView);
		headerTitle=(TextView) headRootView.findViewById(R.id.header_title);
		headerImg=(ImageView) headRootView.findViewById(R.id.header_img);
		// Must run after headerImg is found, because it resizes that view's existing layout
		// params.
		setHeadPhotoHeight(headerImg);
	}

	@Override
	protected void initDataOnStart(String url,String cacheResult) {
		super.initDataOnStart(url,cacheResult);
		// Fills the list from cache first; initDataOnSucess then overwrites it with the network
		// result.
		fillData(cacheResult);
	}

	@Override
	protected void initDataOnSucess(String url,String result) {
		super.initDataOnSucess(url,result);
		fillData(result);
		listView.endRefresh();
	}
	@Override
	protected void initDataOnFailure() {
		listView.endRefresh();
	}
	
	
	@Override
	protected void setListensers() {
		super.setListensers();
		onRefreshListener=new OnRersh() {		
			@Override
			public void OnRershListen() {
				// A pull refresh clears both paging flags and restarts at page 1, so end-of-list
				// loading works again.
				isRefreshDone=false;
				isRefresh=false;
				pagenum=1;
				initData(detailUrl,false);
			}
		};
		m_onItemClickListener=new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					try {
						/**如果数据不合法 return掉*/
	                    if(app.getMainConfigEntity()==null||app.getMainConfigEntity().getVoteDetailUrl()==null) return;
	                    // List positions are shifted by 2 to reach rows, so position 2 maps to
	                    // moreListData index 0.
	                    Votes votes = moreListData.get(position-2);
	                    if(votes==null){
	                    	return;
	                    }else{
	                    	
	                    	// Marks the row read in memory; onResume's notifyDataSetChanged shows
	                    	// the change.
	                    	votes.setRead(true);
	                    }
	                    	
	                    
	                    Item item2 = new Item();
	                    // Uses the same vote_flag_ ID pattern that setItemRead looks up, which
	                    // ties the read state to this ID.
	                    item2.setItemID("vote_flag_"+votes.getVoteid());
	                    item2.setItemTitle(votes.getVotetitle());
	                    item2.setHeaderBarTitle(voteItem.getItemTitle());
	                    item2.setItemType("vote_flag");
	                    item2.setIsUpDown(1);
	                    // The vote ID is added as a query parameter, e.g. voteid 42 gives the
	                    // config's detail URL plus ?voteid=42.
	                    item2.setDetailUrl(app.getMainConfigEntity().getVoteDetailUrl()+"?voteid="+votes.getVoteid());
	                    baseActivity.turnToActivity("vote_flag", item2);
	                    /**设置统计*/
	                    MobileAppTracker.trackEvent(item2.getItemTitle(), "列表", "话题投票", 15,context);
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
			}
		};
		headerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	/**如果数据不合法 return掉*/
                if (app.getMainConfigEntity()==null||app.getMainConfigEntity().getVoteDetailUrl()==null) return;
                // The picture opens nothing until a header with a non-empty voteid has been
                // parsed.
                if(m_header==null||"".equals(m_header.optString("voteid"))){
                	return;
                }else{
                	Item item = new Item();
                	try {
                		item.setItemID("vote_flag_"+m_header.optString("voteid"));
                		item.setItemTitle(m_header.optString("votetitle"));
                		item.setHeaderBarTitle(voteItem.getItemTitle());
                		item.setItemType("vote_flag");
                		item.setIsUpDown(1);
                		item.setDetailUrl(app.getMainConfigEntity().getVoteDetailUrl()+"?voteid="+m_header.optString("voteid"));
                		baseActivity.turnToActivity("vote_flag", item);
                		/**设置统计*/
                		MobileAppTracker.trackEvent(item.getItemTitle(), "大图推荐", "话题投票", 15,context);
                	} catch (Exception e) {
                	}
                	
                }
            }
        });
		onScrollListener=new AbsListView.OnScrollListener() {		
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				/**置顶和取消*/
                if(listView.getFirstVisiblePosition()!=0){
                    // toTopView is shown once the first visible position is past 0 and hidden at
                    // the top.
                    toTopView.setVisibility(View.VISIBLE);
                }else{
                    toTopView.setVisibility(View.GONE);
                }
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				 if (totalItemCount == 0)return;
                 // Acts only when the last row is visible and no request is running or finished.
                 if ((firstVisibleItem + visibleItemCount == totalItemCount) &&!isRefreshDone &&!isRefresh)
      {
                     // Example: 20 rows, totalpage 3, pagenum 1 fetches page 2; with 12 rows or
                     // totalpage 1 it stops, shows a toast and drops the footer.
                     if(moreListData.size()>=pagesize &&totalpage>pagenum)
      {
                         isRefresh=true;
                         refreshList();
                     }else{
                         isRefresh=false;
                         isRefreshDone=true;
                         Toast.makeText(context, R.string.loaded_already, Toast.LENGTH_SHORT).show();
                         if(listView.getAdapter()!=null&&listView.getFooterViewsCount()>0){
                               listView.removeFooterView(footRootView);
                           }
                     }
                 }
			}
		};
		listView.setOnRersh(onRefreshListener);
		listView.setOnItemClickListener(m_onItemClickListener);
		listView.setOnScrollListener(onScrollListener);
	}



	private void fillData(String result) {
		try {
			// Expects a top-level "data" object; if it is missing, the next line throws and the
			// catch keeps the previous list.
			JSONObject jsonbject= new JSONObject(result).optJSONObject("data");
			m_header=jsonbject.optJSONObject("header");
			if(allData!=null)allData.clear();
			/**解析header*/
			if(m_header!=null){
				headerTitle.setText(m_header.optString("votetitle"));
				finalBitmap.display(headerImg, m_header.optString("headerpic"));
			}
			/**解析*/
			totalpage=jsonbject.optInt("totalpage");
			currentpage=jsonbject.optInt("currentpage");
			/** 获取 */
			m_data = jsonbject.optJSONArray("list");
			/**数据*/
			moreListData=ParseUtil.parseDataToCollection(m_data, Votes.class);
			setItemRead(moreListData);
			// The first fill creates the adapter and adds the footer once; later fills reuse the
			// adapter.
			if(vad==null){
				vad=new VotesAdapter(moreListData,getActivity());
				listView.setAdapter(vad);
				listView.addFooterView(footRootView);
			}else{
				vad.setList(moreListData);
				vad.notifyDataSetChanged();
			}		
			/**设置投票集合的数据*/
			if(thirdPageVoteDataer!=null){
				String detailUrl = voteItem.getDetailUrl();
				// Removes pagenum and pagesize from the item URL before handing it to
				// thirdPageVoteDataer.
				detailUrl=getNextPageUrl(detailUrl, 0, true);
				thirdPageVoteDataer.setUrl(detailUrl);
				thirdPageVoteDataer.setDataList(moreListData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**查询数据库设置已读或者未读*/
	private void setItemRead(List<Votes> votesList) {
		for (Votes votes : votesList) {
			// Doubles quotes in the ID before it goes into the WHERE clause; each row needs one
			// query.
			if(app.isExistWhere(Item.class, "itemID='"+quoteSqlLiteral("vote_flag_"+votes.getVoteid())+"'")){
				votes.setRead(true);
			}	
		}
	}

	/**SQL字符串字面量中的单引号转义*/
	private static String quoteSqlLiteral(String value) {
		// Example: a'b becomes a''b.
		return value.replace("'", "''");
	}

	/**更多刷新*/
	private void refreshList(){
		String detailUrl = voteItem.getDetailUrl();
		// Pre-increments pagenum, so the page after the last one loaded is requested.
		detailUrl=getNextPageUrl(detailUrl, ++pagenum, false);		
		finalHttp.get(detailUrl, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonbject= new JSONObject(result).optJSONObject("data");
					/** 获取 */
					m_data = jsonbject.optJSONArray("list");
					List<Votes> votes=ParseUtil.parseDataToCollection(m_data, Votes.class);
					setItemRead(votes);
					// New rows are appended and the same list is handed back to
					// thirdPageVoteDataer and the adapter.
					moreListData.addAll(votes);
					thirdPageVoteDataer.setDataList(moreListData);
					if(vad==null){
						vad=new VotesAdapter(moreListData,getActivity());
						listView.setAdapter(vad);
					}else{
						vad.setList(moreListData);
						vad.notifyDataSetChanged();
					}	
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					// Clears the in-flight flag even when parsing fails, so scrolling can try
					// again.
					isRefresh=false;
				}
			}
			@Override
			public void onFailure(Throwable t, String strMsg) {
				// Undoes the pre-increment, so the next scroll asks for the same page again.
				pagenum=pagenum-1;
				isRefresh=false;
			}
		});
	}
	
	protected JSONObject getJSONData(View view){
		DataAdapter.ViewHolder viewHolder = (DataAdapter.ViewHolder) view.getTag();
		// Returns null when the view has no ViewHolder tag.
		return viewHolder != null ? viewHolder.curritem : null;
    }
	
	/**设置大图高度*/
    public  void setHeadPhotoHeight(ImageView iv) {
        ViewGroup.LayoutParams layoutParams = null;
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;// 屏幕宽度（像素）
        // Keeps a 16:9 picture: a width of 1080 px gives 1080*9/16 = 607 px, since integer
        // division drops the fraction.
        int height = screenWidth * 9 / 16;// 图片高度
        layoutParams = iv.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        iv.setLayoutParams(layoutParams);
    }
	private String getNextPageUrl(String originalUrl,int pagenum, boolean isRemoveP_N) {
		String nextPageUrl = originalUrl;
		// The part up to and including "?" is kept, and the parameters after it are rebuilt one by
		// one.
		int indexOf = originalUrl.indexOf("?");
		String baseUrl = originalUrl.substring(0, indexOf+1);
		String remnant = originalUrl.substring(indexOf+1);
		String[] split = remnant.split("&");
		for (String string : split) {
			// Example: a?x=1&pagenum=1&pagesize=20 becomes a?x=1&.
			if (isRemoveP_N) {//此处不需要pagenum和pagesize
				if (!string.startsWith("pagenum") && !string.startsWith("pagesize")) 
					baseUrl += string+"&";
			}else {
				// Only the value of pagenum is replaced: pagenum 3 turns
				// a?x=1&pagenum=1&pagesize=20 into a?x=1&pagenum=3&pagesize=20&.
				if (string.startsWith("pagenum")) {
					String[] split2 = string.split("=");
					baseUrl += split2[0]+"="+pagenum+"&";
				}else {
					baseUrl += string+"&";
				}
			}
		}
		// Removes the trailing separator: a?x=1& becomes a?x=1, and if no parameters remain, a?
		// becomes a.
		nextPageUrl = baseUrl.substring(0,baseUrl.length()-1);
		return nextPageUrl;
	}
}
