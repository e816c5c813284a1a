/*
 * Binds the search middle page, where each GroupItem's depth picks both its layout (through
 * getMiddleSupport) and its branch in convert: history tags, plain tag rows, hot words, a
 * horizontal hot-subject list, topic rows and a bold header. User actions are not handled here;
 * they become KeyedValue events posted to the SearchViewModel event LiveData, and tag clicks are
 * also reported through SearchReporter. The FragmentActivity constructor fetches activity-scoped
 * MiddlePageViewModel and SearchViewModel and gives both the same search options. The history fold
 * state, the delete dialog and the horizontal list adapter are fields shared by every bind.
 */
package com.calteno.open.search.widget.recycle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.search.arch.SearchViewModel;
import com.calteno.open.search.arch.middlePage.MiddlePageViewModel;
import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.listener.TagClickListener;
import com.calteno.open.search.widget.GallerySnapHelper;
import com.calteno.open.search.widget.GradientRoundView;
import com.calteno.open.search.widget.MiddlePageTagWidget;
import com.calteno.open.search.widget.recycle.BaseViewHolder;
import com.calteno.open.search.widget.recycle.CommonAdapter;
import com.calteno.open.search.widget.recycle.multy.MultiItemTypeSupport;

import java.util.List;

import unnamed.ColorResources19;
import unnamed.ConfirmDialog;
import unnamed.DimenResIds4;
import unnamed.GroupItem;
import unnamed.HotSubjectItem;
import unnamed.KeyedValue;
import unnamed.LayoutRes13;
import unnamed.BoundedValue;
import unnamed.ResHelper;
import unnamed.SearchParams;
import unnamed.SearchReporter;
import unnamed.ShadowDrawable;
import unnamed.StringRes5;
import unnamed.TagInfo2;
import unnamed.TrackingParams;
import unnamed.ViewIds24;

/**
 * @description: 中间页Adapter
 */
public class MiddlePageAdapter extends AbstractExposureCommonAdapter<GroupItem> {

    /**
     * Built once in the constructor and reused as the background of every hot-subject card and
     * shadow view.
     */
    private ShadowDrawable mShadowDrawable;
    private MiddlePageViewModel mMiddlePageViewModel;
    private SearchViewModel mSearchViewModel;
    /**
     * May be null; it is passed unchanged to both view models, the click reporter and the exposure
     * helper.
     */
    @Nullable
    private ConvertInterface.ISearchOptions mSearchOptions;

    /**
     * True keeps the history row at one line, false allows five; shared by all history rows, so it
     * survives rebinds.
     */
    private boolean mHistoryFlod = true;
    /**
     * Created on the first delete request and reused for later ones.
     */
    private ConfirmDialog mDeleteDialog;
    /**
     * Replaced each time a depth-3 item is bound; the posted runnable attaches whichever instance
     * is current when it runs.
     */
    private CommonAdapter<SearchParams> mAdapter;
    /**
     * Right-side allowance of 8dp taken off the list width before it is split into cards.
     */
    private int mRight = ResHelper.dpToPxInt(8.0F);
    /**
     * Cards per list width: with a 728px list and mRight of 16px (8dp at density 2), each card is
     * (728 - 16) / 2 = 356px wide.
     */
    private static final int PAGE_NUM = 2;

    /**
     * Assigned in the posted runnable once the list has a width; the adapter is attached only
     * after that, so the first card bind already sees computed params.
     */
    private LinearLayout.LayoutParams mParams;

    public MiddlePageAdapter(FragmentActivity activity, List<GroupItem> dataList, @Nullable ConvertInterface.ISearchOptions options){
        // Chains to the plain constructor with the depth-based type support; the view models come
        // from the activity, so every adapter on one activity shares them.
        this(activity, dataList, getMiddleSupport());
        mMiddlePageViewModel = ViewModelProviders.of(activity).get(MiddlePageViewModel.class);
        mMiddlePageViewModel.setSearchOptions(options);
        mSearchViewModel = ViewModelProviders.of(activity).get(SearchViewModel.class);
        mSearchViewModel.setSearchOptions(options);
        // Shadow with a 10dp corner radius, 5dp blur, no horizontal offset and a 4dp downward
        // offset, in black tinted by alpha_3.
        mShadowDrawable = getShadowDrawable(
                ResHelper.dpToPxInt(10.0F),
                ResHelper.getColorWithAlpha(DimenResIds4.alpha_3, ColorResources19.common_default_black_color),
                ResHelper.dpToPxInt(5.0F),
                0,ResHelper.dpToPxInt(4.0F));
        mSearchOptions = options;
    }

    /**
     * 点击反馈上报
     */
    private void clickFlowReport(String word,String preType,String sort,String type,String modulePos){
        // The page name is fixed; callers pass the tag position as sort and the item depth, as
        // text, as modulePos.
        TrackingParams params = new TrackingParams();
        params.setKeyWords(word);
        params.setPage("search_mid_page");
        params.setModule(preType);
        params.setElementPos(sort);
        params.setTermType(type);
        params.setModulePos(modulePos);
        SearchReporter.getInstance().reportClick(params, mSearchOptions);
    }

    public static MultiItemTypeSupport<GroupItem> getMiddleSupport(){
        // The item's depth is its view type; depths 0, 1 and 30 share the tag flow layout, 3 uses
        // the scroller, 20 the header, and 2, 4 and any other value fall back to item_topic.
        return new MultiItemTypeSupport<GroupItem>() {

            @Override
            public int getItemViewType(int postion, GroupItem item) {
                return item.getDepth();
            }

            @Override
            public int getLayoutId(int itemType) {
                switch (itemType){
                    case 0:
                    case 1:
                    case 30:
                        return LayoutRes13.item_tagflow;
                    case 2:
                        return LayoutRes13.item_topic;
                    case 3:
                        return LayoutRes13.item_scroller_topic;
                    case 4:
                        return LayoutRes13.item_topic;
                    case 20:
                        return LayoutRes13.item_topic_head;
                    default:
                        return LayoutRes13.item_topic;
                }
            }
        };
    }

    /**
     * Wraps the ShadowBuilder chain so the constructor can pass dp-converted sizes in one call.
     */
    private ShadowDrawable getShadowDrawable(int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY){
        return new ShadowDrawable.ShadowBuilder()
                .setCornerRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY).build();
    }

    /**
     * 设置横向热榜
     * @param holder viewHolder
     * @param hotSubject hotData
     */
    private void initHotListView(BaseViewHolder holder, final HotSubjectItem hotSubject){
        // Sets up the horizontal hot-subject list for one bind; it can run many times on the same
        // recycled RecyclerView.
        RecyclerView recyclerView = holder.getView(ViewIds24.horizontal_view);
        // Posting defers work until the list has been laid out, so getWidth returns the real width
        // and the card size can be derived from it.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int width = (recyclerView.getWidth() - mRight) / PAGE_NUM;
                mParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                recyclerView.setAdapter(mAdapter);
            }
        });
        // The cast requires the adapter's context to be a FragmentActivity.
        mAdapter = new CommonAdapter<SearchParams>((FragmentActivity) getCommContext(), LayoutRes13.item_search_subject, hotSubject.getItems()) {
            @Override
            public void convert(BaseViewHolder holder, final int position) {
                // Every card gets the same width from mParams, so exactly PAGE_NUM cards fit
                // across the list.
                holder.getView(ViewIds24.item_scroller_layout).setLayoutParams(mParams);
                // Reads data through the mAdapter field, that is, the adapter instance current at
                // bind time.
                SearchParams keyword = mAdapter.getCurrentDatas().get(position);
                holder.setText(ViewIds24.item_tv,keyword.getKeyWord());
                setShadow(holder.getView(ViewIds24.item_card),mShadowDrawable);
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getCommContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Snapping stays off because openSnap is given false.
        openSnap(false, recyclerView);
        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Event key 5 carries the clicked position and the whole hot subject to the search
                // view model.
                KeyedValue value = new KeyedValue(5, Integer.valueOf(position), hotSubject);
                mSearchViewModel.getEventLiveData().setValue(value);
            }
        });
        // The previous scroll and layout listeners are stored as a view tag; removing them before
        // adding new ones keeps a rebound holder from scheduling exposure several times per event.
        // Index 0 is the scroll listener and index 1 the layout listener, matching the array
        // stored below.
        Object[] oldListeners = (Object[]) recyclerView.getTag(ViewIds24.horizontal_view);
        if (oldListeners != null) {
            recyclerView.removeOnScrollListener((RecyclerView.OnScrollListener) oldListeners[0]);
            recyclerView.removeOnLayoutChangeListener((View.OnLayoutChangeListener) oldListeners[1]);
        }
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is scheduled only once scrolling settles, not on every scrolled frame.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    if(mHotSubjectExposure != null){
                        mHotSubjectExposure.scheduleMiddlePageExposure(recyclerView,hotSubject,hotSubject.getItems(),mSearchOptions);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Skips layouts that happen before the posted runnable has attached the adapter,
                // or before an exposure helper is set.
                if(recyclerView.getAdapter() == null || mHotSubjectExposure == null) return;
                mHotSubjectExposure.scheduleMiddlePageExposure(recyclerView,hotSubject,hotSubject.getItems(),mSearchOptions);
            }
        };
        // The pair is saved under the list's own id so the next bind of this view can find and
        // remove it.
        recyclerView.setTag(ViewIds24.horizontal_view, new Object[]{scrollListener, layoutListener});
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addOnLayoutChangeListener(layoutListener);
    }

    /**
     * Attaches a GallerySnapHelper only when open is true; otherwise the list scrolls freely.
     */
    private void openSnap(boolean open,RecyclerView hVList){
        if(open){
            GallerySnapHelper snapHelper = new GallerySnapHelper();
            snapHelper.attachToRecyclerView(hVList);
        }
    }

    private void setShadow(View view,ShadowDrawable shadowDrawable){
        ShadowDrawable.setShadowBackground(view,shadowDrawable);
    }

    @Override
    public void convert(BaseViewHolder holder, final int position) {
        // Depth selects the branch; depths without a case bind nothing.
        GroupItem item = mDatas.get(position);
        int type = item.getDepth();
        switch (type){
            case 1:{
                MiddlePageTagWidget tagFlowLayout = holder.getView(ViewIds24.tagLayout);
                View divider = holder.getView(ViewIds24.divider);
                // Empty history hides the header and divider and clears the widget, then returns
                // before any listener is set.
                if(item.getItems().size() == 0){
                    tagFlowLayout.showHeadView(false);
                    divider.setVisibility(View.GONE);
                    tagFlowLayout.setMaxLines(0);
                    tagFlowLayout.setList(null);
                    return;
                }
                tagFlowLayout.setLimite(5);
                tagFlowLayout.initHeadView(true,
                        ResHelper.getString(StringRes5.st_personal_center_historical_records_title),
                        true,true);
                divider.setVisibility(View.VISIBLE);

                // The shared fold flag decides whether history shows one line or five.
                if(mHistoryFlod) {
                    tagFlowLayout.setMaxLines(1);
                } else {
                    tagFlowLayout.setMaxLines(5);
                }
                tagFlowLayout.setList(item.getItems());
                tagFlowLayout.setOnClickTagListener(new TagClickListener<SearchParams>() {
                    @Override
                    public void onTagClick(SearchParams tag, int position) {
                        // Reports the keyword, the depth's search type name as module, the tag
                        // position and the item label.
                        clickFlowReport(tag.getKeyWord(),SearchReporter.getInstance().getSearchTypeName(item.getDepth()),""+position,item.getLabel(),""+item.getDepth());
                        // Each tag branch posts event key 0 with the keyword and a TagInfo2 built
                        // from "search_mid"; only the number pair differs ("4"/4 here, "0"/0 for
                        // depth 0, "3"/3 for depth 30).
                        TagInfo2 info2 = new TagInfo2("4", 4, "search_mid");
                        KeyedValue value = new KeyedValue(0, tag.getKeyWord(), info2);
                        getSearchViewMode().getEventLiveData().setValue(value);
                    }
                });
                tagFlowLayout.setUnfoldListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new line limit comes from the current mHistoryFlod; the field is
                        // then set from the widget's fold state read before the refresh. Event key
                        // 3 is posted after the widget redraws.
                        boolean flod = tagFlowLayout.isLimiteFlod();
                        if (mHistoryFlod) {
                            tagFlowLayout.setMaxLines(5);
                        } else {
                            tagFlowLayout.setMaxLines(1);
                        }
                        mHistoryFlod = !flod;
                        tagFlowLayout.refreshTagWidget();
                        mSearchViewModel.getEventLiveData().setValue(new KeyedValue(3));
                    }
                });

                tagFlowLayout.setDeleteListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The history is cleared only if the user confirms in the dialog.
                        showDialog();
                    }
                });
                break;
            }
            // Plain tag row with no header, kept to one line; the divider shows only when there
            // are tags.
            case 0:{
                MiddlePageTagWidget tagFlowLayout = holder.getView(ViewIds24.tagLayout);
                View divider = holder.getView(ViewIds24.divider);
                tagFlowLayout.setMaxLines(1);
                tagFlowLayout.setList(item.getItems());
                tagFlowLayout.setOnClickTagListener(new TagClickListener<SearchParams>() {
                    @Override
                    public void onTagClick(SearchParams tag, int position) {
                        clickFlowReport(tag.getKeyWord(),SearchReporter.getInstance().getSearchTypeName(item.getDepth()),""+position,item.getLabel(),""+item.getDepth());
                        TagInfo2 info2 = new TagInfo2("0", 0, "search_mid");
                        getSearchViewMode().getEventLiveData().setValue(new KeyedValue(0, tag.getKeyWord(), info2));
                    }
                });
                tagFlowLayout.initHeadView(false,"",false,false);
                if(item.getItems().size() == 0){
                    divider.setVisibility(View.GONE);
                }else {
                    divider.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Hot words may wrap to ten lines; the header and divider show only when the list is
            // not empty.
            case 30:{
                View divider = holder.getView(ViewIds24.divider);
                int size = item.getItems().size();
                MiddlePageTagWidget tagFlowLayout = holder.getView(ViewIds24.tagLayout);
                tagFlowLayout.setMaxLines(10);
                tagFlowLayout.setList(item.getItems());
                tagFlowLayout.setOnClickTagListener(new TagClickListener<SearchParams>() {
                    @Override
                    public void onTagClick(SearchParams tag, int position) {
                        clickFlowReport(tag.getKeyWord(),SearchReporter.getInstance().getSearchTypeName(item.getDepth()),""+position,item.getLabel(),""+item.getDepth());
                        TagInfo2 info2 = new TagInfo2("3", 3, "search_mid");
                        KeyedValue value = new KeyedValue(0, tag.getKeyWord(), info2);
                        getSearchViewMode().getEventLiveData().setValue(value);
                    }
                });
                tagFlowLayout.initHeadView(true, ResHelper.getString(StringRes5.st_search_hot_word), false, false);
                if(size != 0){
                    tagFlowLayout.showHeadView(true);
                    divider.setVisibility(View.VISIBLE);
                }else {
                    tagFlowLayout.showHeadView(false);
                    divider.setVisibility(View.GONE);
                }
                break;
            }
            case 3:{
                // The cast requires every depth-3 item to be a HotSubjectItem.
                HotSubjectItem hotSubject = (HotSubjectItem) item;
                holder.setSysTypefaceText(ViewIds24.tv_sub,ResHelper.getString(StringRes5.st_feeds_special));
                GradientRoundView gradientGradingView = holder.getView(ViewIds24.image_gradient);
                // Gradient from search_hot_start to search_hot_end with a 3dp corner radius.
                gradientGradingView.setColor(ResHelper.getColor(ColorResources19.search_hot_start),ResHelper.getColor(ColorResources19.search_hot_end),ResHelper.dpToPxInt(3.0F));
                setShadow(holder.getView(ViewIds24.shadow),mShadowDrawable);
                initHotListView(holder,hotSubject);
                break;
            }
            case 2:{
                // Depths 2 and 4 differ only in the dot colour: the hot end colour here, gray for
                // depth 4.
                BoundedValue topic = (BoundedValue) item;
                holder.setText(ViewIds24.tv_topic_name,topic.getItemName());
                GradientRoundView grading = holder.getView(ViewIds24.point_view);
                grading.setColor(ResHelper.getColor(ColorResources19.search_hot_end),1);
                break;
            }
            case 4:{
                BoundedValue topic = (BoundedValue) item;
                holder.setText(ViewIds24.tv_topic_name,topic.getItemName());
                GradientRoundView grading = holder.getView(ViewIds24.point_view);
                grading.setColor(ResHelper.getColor(ColorResources19.common_default_gray25_color),1);
                break;
            }
            case 20:{
                // The header uses the system typeface and fake bold, since the paint flag thickens
                // the glyphs without a bold font.
                holder.setSysTypefaceText(ViewIds24.tv_topic_name,item.getItemName());
                ((TextView)holder.getView(ViewIds24.tv_topic_name)).getPaint().setFakeBoldText(true);
                break;
            }
        }
    }

    private void showDialog() {
        // The dialog and its listener are created once; the title is reset on every show.
        if (mDeleteDialog == null) {
            mDeleteDialog = new ConfirmDialog(getCommContext());
            mDeleteDialog.setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any button dismisses the dialog; only the confirm button clears the history
                    // cache.
                    if (mDeleteDialog != null) {
                        mDeleteDialog.dismiss();
                    }
                    int viewId = v.getId();
                    if (viewId == ConfirmDialog.confirmButtonId) {
                        getSearchViewMode().clearHistoryCache();
                    }
                }
            });
        }
        mDeleteDialog.setTitle(ResHelper.getString(StringRes5.st_search_history_delete_all));
        mDeleteDialog.show();
    }

    /**
     * Null on instances made through the plain Context constructor.
     */
    public SearchViewModel getSearchViewMode(){
        return mSearchViewModel;
    }

    public MiddlePageViewModel getViewMode(){
        return mMiddlePageViewModel;
    }

    /**
     * Leaves the view models, search options and shadow drawable unset; only the FragmentActivity
     * constructor fills them.
     */
    public MiddlePageAdapter(Context context, List<GroupItem> dataList, MultiItemTypeSupport<GroupItem> support) {
        super(context, dataList, support);
    }

}
