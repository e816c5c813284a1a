/*
 * Shows a channel's news as a vertical RecyclerView list. A first request to the channel URL fills
 * it with big-image items followed by list items, and scrolling to the bottom appends further
 * pages fetched from a list URL that the first response supplies. Cached and network responses
 * both arrive through the initData callbacks and are routed by comparing their URL with the
 * channel URL or the list-URL prefix. The fields p, mIsRefreshing and mIsDataEnd are shared by the
 * scroll listener, the request method and the callbacks to gate page requests and to stop paging
 * once a page adds nothing.
 */
package cn.tallafen.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.ixtato.common.utils.ToastUtil;
import cn.ixtato.common.utils.UrlUtil;
import cn.tallafen.R;
import cn.tallafen.adapter.PresidentAdapter;
import cn.tallafen.entity.ChannelItem;
import cn.tallafen.entity.PItem;
import cn.tallafen.entity.SecondPage;
import cn.tallafen.entity.SecondPageItem;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.work.RefreshStrategy;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@NBSInstrumented
public class PresidentFragment extends MainChannelFragment{
    RecyclerView mRecyclerView;
    PresidentAdapter mPresidentAdapter;

    String mUrl;
    String mListUrl;
    /**
     * Mixed rows for the adapter: SecondPageItem entries from the big-image list come first, then
     * PItem entries. The list is cleared and refilled in place on a first-page result and appended
     * to on each further page.
     */
    List<Object> mAllData=new ArrayList<>();
    /**
     * Page number of the last page requested. It is 1 for the first response, is pre-incremented
     * before each further request, and is decremented when that request fails so the next scroll
     * retries the same page.
     */
    int p = 1;
    /**
     * Set once a page adds no items; it stops scroll-triggered loading until a channel-URL load
     * clears it.
     */
    boolean mIsDataEnd;
    /**
     * True while a request started here is pending; fillData, fillListData or a page failure clear
     * it.
     */
    boolean mIsRefreshing;
    /**
     * When true, the next onVisible skips its reload check.
     */
    public boolean isFromDeeper;
    /**
     * Refresh interval taken from the first-page response. It keeps its previous value, initially
     * 0, when the response gives none above zero.
     */
    private long mInterval;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_president;
    }

    @Override
    protected void initVariable(){
        super.initVariable();
        mChannelItem = (ChannelItem) getArguments().getSerializable(ChannelItem.class.getName());
        mUrl = mChannelItem.getUrl();
    }

    @Override
    protected void findViews(View rootView){
        super.findViews(rootView);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        // The adapter is built over mAllData, which the callbacks below change in place before
        // calling notifyDataSetChanged.
        mRecyclerView.setAdapter(mPresidentAdapter=new PresidentAdapter(mContext,mAllData,this));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://静止状态
                        if(!mIsDataEnd){
                            int lastVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                            // Loads the next page once the last row is visible: with 20 rows and
                            // last visible position 19, 19 + 1 >= 20 holds. Because of the
                            // pre-increment, the first scroll load asks for p=2.
                            if(!mIsRefreshing && lastVisibleItem +1 >= mPresidentAdapter.getItemCount()){
                                startRequestData(UrlUtil.formatUrlString(mListUrl,"p="+ ++p));
                            }
                        }
                        // 判断是否已经到了最顶端
                        int firstVisiblePosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        if (firstVisiblePosition != 0) {
                            toTopView.show();
                        } else {
                            toTopView.hide();
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected String getLevel(){
        return "second_news";
    }

    @Override
    protected void onToTopViewClick(){
        super.onToTopViewClick();
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    protected void activityCreated(Bundle savedInstanceState){
        super.activityCreated(savedInstanceState);
        startRequestData(mUrl);
    }

    /**
     * Starts a request unless one is pending. The channel URL counts as a fresh load, so paging
     * state is reset; any other URL is a further page and keeps p as the scroll listener set it.
     */
    void startRequestData(String url){
        if(mIsRefreshing){
            return;
        }
        if(url.equals(mUrl)){
            mIsDataEnd=false;
            p=1;
            mIsRefreshing=true;
            initData(url,true);
        }else{
            mIsRefreshing=true;
            initData(url,false);
        }

    }


    @Override
    public boolean isLoadedDataFailed(String url){
        return false;
    }

    @Override
    protected void initDataOnStart(String url,String cacheResult){
        super.initDataOnStart(url, cacheResult);
        // Empty cache is ignored. A channel-URL cache replaces the list, and a list-URL cache
        // appends a page.
        if(TextUtils.isEmpty(cacheResult))return;
        if(url.equals(mUrl)){
            if (mAllData != null)
                mAllData.clear();
            fillData(url, cacheResult, true);
        }else if(url.startsWith(mListUrl)){
            fillListData(url,cacheResult);
        }

    }

    @Override
    protected void initDataOnSucess(String url, String result) {
        super.initDataOnSucess(url, result);
        if(TextUtils.isEmpty(result))return;
        // Routing is by URL: an exact match with the channel URL replaces everything, a URL
        // beginning with mListUrl appends a page, and anything else is ignored.
        if(url.equals(mUrl)){
            if (mAllData != null)
                mAllData.clear();
            fillData(url, result, false);
        }else if(url.startsWith(mListUrl)){
            fillListData(url,result);
        }
    }

    @Override
    protected void initDataOnFailure(String url, int errorNo, String strMsg){
        super.initDataOnFailure(url, errorNo, strMsg);
        // A first-page failure shows the loading layout in its failed state. A page failure rolls
        // p back and clears mIsRefreshing so scrolling can try again.
        if (mUrl.equals(url)){
            loadingLayout.setVisibility(View.VISIBLE);
            setTextLoadingFailed();
        }
        else{
            p--;
            mIsRefreshing = false;
            MyToast.showToast(mContext, R.string.network_exception, MyToast.LENGTH_SHORT);
        }
    }


    /**
     * Parses the first-page JSON; the list URL and refresh interval it carries are later used by
     * paging and by onVisible.
     */
    private void fillData(String url, String result, boolean isFromCache){
        try {
            JSONObject jsonbject = new JSONObject(result);
            SecondPage data = ParseUtil.parseDataToEntity(jsonbject, "data", SecondPage.class);
            if (data != null) {
                this.mListUrl=data.getListUrl();

                if(data.getRefresh()>0){
                    mInterval=data.getRefresh();
                }

                List<SecondPageItem> list1=data.getBigImg();
                // Item rows are parsed from data.itemList of the same JSON, separately from the
                // SecondPage entity.
                List<PItem> list2= ParseUtil.parseDataToCollection(jsonbject.getJSONObject("data").getJSONArray("itemList"), PItem.class);
                if(list1!=null&&list1.size()>0){
                    for (SecondPageItem item:list1) {
                        mAllData.add(item);
                    }
                }
                if(list2!=null&&list2.size()>0){
                    for (PItem item:list2) {
                        mAllData.add(item);
                    }
                }

                mPresidentAdapter.notifyDataSetChanged();
                mIsRefreshing = false;
                // Only network results mark this URL's refresh strategy entry as successful;
                // cached ones do not.
                if (!isFromCache) {
                    RefreshStrategy.get(url).setShowSuccess(true);
                }
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
                setTextLoadingFailed();
            }
        } catch (Exception e) {
            setTextLoadingFailed();
            e.printStackTrace();
        } finally {
            mIsRefreshing = false;
            mPresidentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Appends one page parsed from the response's top-level itemList.
     */
    private void fillListData(String url, String result){
        try {
            List<PItem> list2= ParseUtil.parseDataToCollection(NBSJSONObjectInstrumentation.init(result).getJSONArray("itemList"), PItem.class);
            int oldSize=mAllData.size();
            if(list2!=null&&list2.size()>0){
                for (PItem item:list2) {
                    mAllData.add(item);
                }
            }
            int curSize=mAllData.size();
            // A page that adds no rows marks the end of data and shows a toast instead of
            // redrawing.
            if(oldSize<curSize){
                mPresidentAdapter.notifyDataSetChanged();
            }else{
                mIsDataEnd=true;
                ToastUtil.showToast(mContext,"加载完毕");
            }
            mIsRefreshing=false;
        } catch (Exception e) {
            setTextLoadingFailed();
            e.printStackTrace();
        } finally {
            mIsRefreshing = false;
        }
    }

    @Override
    void onVisible(){
        super.onVisible();
        // Reloads the channel only when not returning from a deeper screen and either nothing is
        // loaded yet or the channel URL has a refresh strategy entry that has timed out against
        // mInterval.
        if(!isFromDeeper&&(mAllData == null||mAllData.size()==0||
                (RefreshStrategy.containsKey(mChannelItem.getUrl())&&RefreshStrategy.isTimeout(mChannelItem.getUrl(),mInterval)))){
            // This calls initData directly, so it does not pass through the mIsRefreshing check;
            // p and mIsDataEnd are reset here instead.
            mIsDataEnd=false;
            p=1;
            initData(mUrl,false);
        }
        // Cleared on every visit, so the skip applies to a single onVisible call.
        isFromDeeper=false;
    }


}
