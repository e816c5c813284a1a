/*
 * Shows a picture-reading channel as a pull-to-refresh list with a footer. The list is filled from
 * the channel URL through the initData callbacks and extended page by page by its own HTTP
 * requests when scrolled to its last row. Each first-page result, cached or network, rebuilds
 * listItems and resets paging. Page results are appended, with duplicates dropped and items
 * already stored in the database marked as read. The fields total, pagenum, isRefresh and
 * isRefreshDone are shared by the scroll listener and the page callbacks to decide when to request
 * another page and when to stop. Tapping a row hands the list, its position and the paging state
 * to the next screen.
 */
package cn.tallafen.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.adapter.ReadPictureAdapter;
import cn.tallafen.entity.ChannelItem;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.ThirdPageReadPicDataer;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.work.RefreshStrategy;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

@NBSInstrumented
public class ReadPictureFragment extends MainChannelFragment {
    private MyListView listView;
    private List<Item> listItems;
    private ReadPictureAdapter adapter;
    private View footRootView;
    private TextView tvListViewFoot;
    /**
     * Item count reported by the last response. optInt makes it 0 when the field is absent, which
     * the scroll listener treats as no more pages.
     */
    private int total;
    /**
     * True while a page request is pending, so scroll events do not start a second one.
     */
    private boolean isRefresh = false;
    /**
     * Set when total is reached; it blocks further page requests until the next fillData.
     */
    private boolean isRefreshDone = false;
    /**
     * Page of the last page request; it is rolled back when that request fails.
     */
    private int pagenum = 1;

    /**
     * One holder reused for every row tap; its fields are overwritten before each hand-off to the
     * next screen.
     */
    private ThirdPageReadPicDataer thirdPageDataerFragment;
    @Override
    protected int setContentLayout() {
        return 0;
    }

    @Override
    protected View setContentView(LayoutInflater inflater,ViewGroup container){
        // With a container and attachToRoot true, LayoutInflater adds the layout to the container
        // and returns the container itself rather than the inflated layout.
        return inflater.inflate(R.layout.fragment_readpic, container, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    protected void initVariable() {
        super.initVariable();
        mChannelItem = (ChannelItem) getArguments().getSerializable(ChannelItem.class.getName());
        //用于存储点击传递第三级所需要的数据
        thirdPageDataerFragment = new ThirdPageReadPicDataer();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void activityCreated(Bundle savedInstanceState) {
        super.activityCreated(savedInstanceState);
        if (mChannelItem != null) {
            // Starts the channel load only when channel arguments were found.
            initData(mChannelItem.getUrl());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on each resume, including ad data, so changes made while another screen was
        // shown, such as read marks set on tap, appear.
        if (adapter != null && listItems!= null) {
            adapter.notifyAdDataChanged();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
        listView = (MyListView) rootView.findViewById(R.id.listview);
        listItems = new ArrayList<Item>();
        footRootView = View.inflate(mContext, R.layout.secondpage_list_foot, null);
        tvListViewFoot = (TextView) footRootView.findViewById(R.id.tvListViewFoot);
        // The refresh key joins class name, channel order and title (for example
        // ReadPictureFragment, 3 and a title), giving each channel its own key.
        listView.setRefreshKey(this.getClass().getSimpleName() + mChannelItem.getOrder() + mChannelItem.getTitle());
    }

    @Override
    protected void setListensers() {
        super.setListensers();
        listView.setOnItemClickListener(new MyOnItemClickListener());
        listView.setOnRersh(new MyOnRersh());
        listView.setOnScrollListener(new MyOnScrollListener());

    }


    @Override
    protected void initDataOnStart(String url, String cacheResult) {
        super.initDataOnStart(url, cacheResult);
        // Cache results pass a null URL, so fillData does not mark the refresh strategy entry as
        // successful.
        fillData(null, cacheResult);
    }

    @Override
    protected void initDataOnSucess(String url, String result) {
        super.initDataOnSucess(url, result);
        fillData(url, result);
        // Ends the pull-to-refresh state after the result is shown; the failure path ends it too.
        listView.endRefresh();
    }

    @Override
    protected void initDataOnFailure(String url, int errorNo, String strMsg) {
        super.initDataOnFailure(url, errorNo, strMsg);
        listView.endRefresh();
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Nothing is bound until there is at least one item. The adapter and footer are created on
        // the first non-empty list, and later calls only refresh the adapter.
        if (listItems == null || listItems.isEmpty())
            return;
        if (adapter == null) {
            adapter = new ReadPictureAdapter(mContext, listItems, mChannelItem);
            listView.setAdapter(adapter);
            listView.addFooterView(footRootView);
        } else {
            adapter.setListItems(listItems);
            adapter.notifyDataSetChanged();
        }
    }

    private void fillData(String url, String result) {
        // Paging state is reset on every result, before the empty check, so scrolling starts again
        // from page 1 and isRefreshDone is cleared.
        isRefreshDone = false;
        isRefresh = false;
        pagenum = 1;
        if (result == null || (result != null && result.length() <= 0))
            return;

        try {
                JSONObject jsonbject = new JSONObject(result);
                total = jsonbject.optInt("total");
                List<Item> tempData = ParseUtil.parseDataToCollection(jsonbject, "itemList", Item.class);

                // The list is rebuilt from this response alone, so rows appended from later pages
                // are dropped.
                if (listItems != null)
                    listItems.clear();
                handleNewList(tempData);
                initViewData();
                if (!TextUtils.isEmpty(url)) {
                    // Only results with a URL, which are the network ones, mark the strategy entry
                    // as successful.
                    RefreshStrategy.get(url).setShowSuccess(true);
                }
        } catch (Exception e) {
            setTextFailedOnException(url);
            e.printStackTrace();
        } finally {
            isRefresh = false;
        }
    }
    /**
     * @return 通过列表标记判断当前列表是否属于日历列表
     */
    private boolean isCalendarFlag() {
        return mChannelItem != null && "rili_flag".equals(mChannelItem.getItemType());
    }
    /**
     * Appends new items to listItems, skipping ones already present as decided by Item.equals;
     * null or empty input changes nothing.
     */
    private void handleNewList(List<Item> itemList) {
        if (itemList == null || itemList.size() == 0)
            return;
        if (listItems == null)
            listItems = new ArrayList<>();
        for (Item item : itemList) {
            /**
             * 标记已读过的item（除了rili_flag类型）
             */
            DBOperateUtils db = DBOperateUtils.getInstance(mContext);
            String itemID = item.getItemID();
            // An item counts as read when a stored Item row has the same itemID. Single quotes are
            // doubled for the SQL literal, so a'b becomes itemID='a''b'. Calendar lists never mark
            // items read.
            if (db.isExistWhere(Item.class, "itemID='" + (itemID == null ? null : itemID.replace("'", "''")) + "'") && !isCalendarFlag()) {
                item.setRead(true);
            }
            if (!listItems.contains(item)) {
                listItems.add(item);
            }
        }
    }

    @Override
    protected void listviewNotifyDataSetChanged(boolean isNight) {
        super.listviewNotifyDataSetChanged(isNight);
        // Night and day modes swap the backgrounds of header, footer and loading layout and the
        // footer text colour, then redraw the rows.
        if (isNight) {
            listView.getHeaderView().setBackgroundResource(R.color.whole_bg_night);
            tvListViewFoot.setTextColor(mContext.getResources().getColor(R.color.white));
            footRootView.setBackgroundResource(R.color.whole_bg_night);
            loadingLayout.setBackgroundResource(R.color.whole_bg_night);
        } else {
            listView.getHeaderView().setBackgroundResource(R.color.whole_bg);
            footRootView.setBackgroundResource(R.color.whole_bg);
            tvListViewFoot.setTextColor(mContext.getResources().getColor(R.color.black));
            loadingLayout.setBackgroundResource(R.color.whole_bg);

        }
        if (listItems != null && adapter != null) {
            adapter.setListItems(listItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches one further page directly with finalHttp, outside the initData callbacks, and
     * appends it to listItems.
     */
    private void refreshList(String paramUrl) {
        finalHttp.get(paramUrl, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonbject = new JSONObject(result);
                        total = jsonbject.optInt("total");
                        List<Item> tempData = ParseUtil.parseDataToCollection(jsonbject, "itemList", Item.class);
                        handleNewList(tempData);
                        if (adapter == null) {
                            adapter = new ReadPictureAdapter(mContext, listItems, mChannelItem);
                            listView.setAdapter(adapter);
                        } else {
                            adapter.setListItems(listItems);
                            adapter.notifyDataSetChanged();
                        }
                        isRefresh = false;
                        // Returning here keeps pagenum. An empty body or a parse error falls
                        // through and rolls it back, so the next scroll asks for the same page
                        // again.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                pagenum--;
                isRefresh = false;
            }
            @Override
            public void onFailure(Throwable t, int errorNo,
                                  String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // A network failure also rolls back the page and clears isRefresh before showing a
                // toast.
                pagenum--;
                isRefresh = false;
                Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Rebuilds the query string: every parameter whose name begins with p gets pagenum as its
     * value, and every other parameter is kept in order. Example: a.php?id=7&n=20&p=1 with page 2
     * gives a.php?id=7&n=20&p=2, with the trailing & cut at the end. Both callers pass true.
     */
    private String getNextPageUrl(String originalUrl, int pagenum, boolean isRemoveP_N){
        int indexOf = originalUrl.indexOf("?");
        String uri = originalUrl.substring(0,indexOf+1);
        String[] params = originalUrl.substring(indexOf+1).split("&");

        for(String param:params){
            if(isRemoveP_N){
                if(param.startsWith("p")||param.startsWith("n")){
                    if(param.startsWith("p")){
                        String[] pn = param.split("=");
                        uri+=pn[0]+"="+pagenum+"&";
                    }else{
                        uri+=param+"&";
                    }
                }else{
                    uri+=param+"&";
                }
            }
        }
        uri = uri.substring(0,uri.length()-1);
        return uri;
    }


    @Override
    protected String getLevel(){
        return "second_news";
    }
    // *********************************************************************************************************//

    private class MyOnScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 滑动停止
                    // 判断是否已经到了最顶端
                    if (listView.getFirstVisiblePosition() != 0) {
                        toTopView.show();
                    } else {
                        toTopView.hide();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            //第一个可见的item的下标+可见item的个数==item的总个数时，为到看到了listview的最后一条。
            if (totalItemCount != 0 && ((firstVisibleItem + visibleItemCount) == totalItemCount)
                    && !isRefreshDone
                    && !isRefresh) {
                // totalItemCount includes header and footer rows. More pages remain while total
                // exceeds the loaded count: with total 45 and 20 items loaded, the next page is
                // requested.
                if (total > listItems.size()) {
                    isRefresh = true;
                    pagenum++;
                    String detailUrl = mChannelItem.getUrl();
                    // A p parameter is appended so getNextPageUrl always has one to rewrite with
                    // the new page number.
                    detailUrl += "&p=1";
                    detailUrl=getNextPageUrl(detailUrl,pagenum,true);
                    refreshList(detailUrl);
                }
                // 没有更多内容的处理
                else {
                    // 显示没有更多内容
                    isRefresh = false;
                    // Once total is reached, paging stops, the footer is removed and a toast
                    // reports that everything is loaded.
                    isRefreshDone = true;
                    listView.removeFooterView(footRootView);
                    Toast.makeText(mContext, R.string.loaded_already, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private class MyOnRersh implements OnRersh {
        @Override
        public void OnRershListen() {
            // Pull-to-refresh reloads the channel URL; its result goes through fillData, which
            // resets paging.
            initData(mChannelItem.getUrl(), false);
        }
    }

    // *********************************************************************************************************//

    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

            int finalposition = i - 1;// 去掉headview
            // Positions outside the item list, such as the header or footer, are ignored.
            if (finalposition >= 0 && finalposition < listItems.size()) {
                Item item1 = listItems.get(finalposition);
                item1.setRead(true);
                item1.setHeaderBarTitle(mChannelItem.getTitle());
                // 设置传递参数
                if (thirdPageDataerFragment != null) {

                    String RefreshURL=mChannelItem.getUrl();

                    // Any p parameter of the channel URL is set to 0 for the next screen, which
                    // also receives the whole list, the tapped index and the current page.
                    RefreshURL=getNextPageUrl(RefreshURL,0,true);

                    thirdPageDataerFragment.setUrl(RefreshURL);

                    thirdPageDataerFragment.setItemTitle(item1.getItemTitle());
                    thirdPageDataerFragment.setDataList(listItems);

                    thirdPageDataerFragment.setN(finalposition);
                    thirdPageDataerFragment.setP(pagenum);
                }
                baseActivity.turnToActivity(item1.getItemType(), item1, thirdPageDataerFragment);
                MobileAppTracker.trackEvent(item1.getItemTitle(), "列表", "图解新闻", 15, item1.getItemID(), "图文浏览", mContext);
            }

        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



}
