/*
 * Adapter for the search middle page: it binds a list of GroupItem rows whose depth picks both the
 * layout and the binding, with a history block at depth 1 and numbered hot topics at depth 2. The
 * constructor gets the activity-scoped SearchViewModel and MiddlePageViewModel and hands the
 * search options to both, so other components scoped to the same activity see the same instances.
 * History tag clicks, fold toggles and confirmed deletions are reported or pushed through the
 * SearchViewModel. replaceDatas recomputes the first hot-topic index, which convert uses to number
 * topics starting from 1.
 */
package com.calteno.open.searchimpl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.dialog.BaseDialogFragment;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.framework.ui.dialog.listener.OnBindViewListener;
import com.calteno.open.framework.ui.dialog.listener.OnViewClickListener;
import com.calteno.open.search.arch.SearchViewModel;
import com.calteno.open.search.arch.middlePage.MiddlePageViewModel;
import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.listener.TagClickListener;
import com.calteno.open.search.widget.GallerySnapHelper;
import com.calteno.open.search.widget.recycle.BaseViewHolder;
import com.calteno.open.search.widget.recycle.multy.AbstractMultiItemCommonAdapter;
import com.calteno.open.search.widget.recycle.multy.MultiItemTypeSupport;

import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.DialogViewHolder;
import unnamed.FontLoader;
import unnamed.GroupItem;
import unnamed.KeyedValue;
import unnamed.BoundedValue;
import unnamed.SearchReporter;
import unnamed.SearchLayoutIds;
import unnamed.ColorResourceIds2;
import unnamed.ResHelper;
import unnamed.SearchParams;
import unnamed.StringRes5;
import unnamed.StringResources15;
import unnamed.StringUtils5;
import unnamed.TagInfo2;
import unnamed.TrackerLogger2;
import unnamed.TrackingParams;
import unnamed.ViewIds21;

/**
 * 搜索中间页适配器
 *
 */
public class CSearchMiddlePageAdapter extends AbstractMultiItemCommonAdapter<GroupItem> {

    /**
     * 历史默认行数
     */
    private static final int HISTORY_DEFAULT_LINE = 2;

    /**
     * 历史最大行数
     */
    private static final int HISTORY_MAX_LINE = 5;

    /**
     * Threshold on a hot topic's rank relative to the first hot topic: ranks 0, 1 and 2 get the
     * red number colour, and later ones get the level5 colour.
     */
    private static final int POSITION_3 = 3;

    /**
     * Serves as the scope for both ViewModelProviders lookups and supplies the fragment manager
     * for the delete dialog.
     */
    private FragmentActivity mActivity;
    private SearchViewModel mSearchViewModel;
    private MiddlePageViewModel mMiddlePageViewModel;
    @Nullable
    private ConvertInterface.ISearchOptions mSearchOptions;
    /***
     * 历史是否折叠，true，折叠；false，不折叠
     */
    private boolean mHistoryFold = true;

    /**
     * 第一个热门话题的位置
     */
    private int mFirstHotTopicPosition = 0;


    /**
     * Holds the last delete dialog so that opening a new one first dismisses the previous one
     * instead of stacking them.
     */
    private BaseDialogFragment mDeleteDialog;

    /**
     * The view models come from ViewModelProviders.of(activity), so they are shared with anything
     * else bound to the same activity. The search options are pushed into both before the adapter
     * keeps its own copy.
     */
    public CSearchMiddlePageAdapter(FragmentActivity activity,
                                    List<GroupItem> datas, @Nullable ConvertInterface.ISearchOptions searchOptions) {
        super(activity, datas, getMiddleSupport());
        this.mActivity = activity;
        this.mMiddlePageViewModel = ViewModelProviders.of(mActivity).get(MiddlePageViewModel.class);
        this.mMiddlePageViewModel.setSearchOptions(searchOptions);
        this.mSearchViewModel = ViewModelProviders.of(mActivity).get(SearchViewModel.class);
        this.mSearchViewModel.setSearchOptions(searchOptions);
        this.mSearchOptions = searchOptions;
    }

    /**
     * Builds a click tracking record for the fixed page "search_mid_page" and sends it together
     * with the current search options, which may be null.
     */
    private void clickFlowReport(String keyword, String modName, String modPos,
                                 String label, String depth) {
        TrackingParams params = new TrackingParams();
        params.setKeyWords(keyword);
        params.setPage("search_mid_page");
        params.setModule(modName);
        params.setElementPos(modPos);
        params.setTermType(label);
        params.setModulePos(depth);
        SearchReporter.getInstance().reportClick(params, mSearchOptions);
    }

    /**
     * 计算第一个热门话题的位置
     */
    private void culFirstHotTopicPosition() {
        // Scans for the first item with depth 2. An empty or null list resets the index to 0. If
        // the list has no depth-2 item, the previous index is left unchanged. This only runs from
        // replaceDatas, so data passed to the constructor keeps the initial 0.
        if (CollectionUtils3.isCollectionEmpty(mDatas)) {
            mFirstHotTopicPosition = 0;
        } else {
            int size = mDatas.size();
            for (int i = 0; i < size; i++) {
                if (mDatas.get(i).getDepth() == 2) {
                    mFirstHotTopicPosition = i;
                    break;
                }
            }
        }
    }

    /**
     * item的适配支持
     */
    public static MultiItemTypeSupport<GroupItem> getMiddleSupport() {
        // The view type is the item's depth, so getLayoutId receives a depth value and maps it to
        // a layout.
        return new MultiItemTypeSupport<GroupItem>() {
            @Override
            public int getItemViewType(int position, GroupItem topic) {
                return topic.getDepth();
            }

            @Override
            public int getLayoutId(int itemViewType) {
                // Any depth other than 1, 20 or 2 falls back to the empty item layout. convert has
                // no binding for depth 20, so a topic header only shows its static layout.
                int layout = SearchLayoutIds.search_item_empty_view;
                switch (itemViewType) {
                    case 1:
                        layout = SearchLayoutIds.search_history_layout;
                        break;
                    case 20:
                        // 话题标题布局
                        layout = SearchLayoutIds.search_item_topic_head;
                        break;
                    case 2:
                        // 话题内容布局
                        layout = SearchLayoutIds.search_item_topic;
                    default:
                        break;
                }
                return layout;
            }
        };
    }

    /**
     * 打开snap
     */
    private void openSnap(boolean isHot, RecyclerView recyclerView) {
        // Attaches a new GallerySnapHelper only when isHot is true; otherwise the RecyclerView is
        // left as it is.
        if (isHot) {
            new GallerySnapHelper().attachToRecyclerView(recyclerView);
        }
    }

    private void showDialog() {
        // Dismisses the old dialog before the field is overwritten, so at most one delete
        // confirmation stays on screen.
        if (mDeleteDialog != null) {
            mDeleteDialog.dismiss();
        }
        mDeleteDialog = new CommonDialogFragment.Builder(mActivity.getSupportFragmentManager())
                .setLayoutRes(SearchLayoutIds.layout_title_content_two_button_dialog)
                .setDimAmountWithContext(mActivity, 0.75F)
                .setDimAmount(0.4f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(DialogViewHolder viewHolder) {
                        int tv_title = ViewIds21.tv_title;
                        viewHolder.setTextRes(tv_title, StringRes5.st_search_history_delete_all);
                        viewHolder.findView(ViewIds21.tv_content).setVisibility(View.GONE);
                        viewHolder.setTextRes(ViewIds21.btn_left, StringRes5.st_feeds_history_delete_cancel);
                        int btn_right = ViewIds21.btn_right;
                        viewHolder.setTextRes(btn_right, StringResources15.search_delete);
                        viewHolder.setTextColor2(btn_right,
                                ResHelper.getColor(ColorResourceIds2.common_primary1_color));
                        viewHolder.setTypeface(tv_title, FontLoader.getBoldTypeface());
                        viewHolder.setTypeface(btn_right, FontLoader.getBoldTypeface());
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {

                    @Override
                    public void onViewClick(DialogViewHolder viewHolder, View view, CommonDialogFragment dialogFragment) {
                        // The left button only closes the dialog. The right button clears the
                        // cached history, saves so the empty state is stored, shows a success
                        // toast, and then closes the dialog.
                        int id = view.getId();
                        if (id == ViewIds21.btn_left) {
                            dialogFragment.dismiss();
                        } else if (id == ViewIds21.btn_right) {
                            getSearchViewMode().clearHistoryCache();
                            getSearchViewMode().saveHistory();
                            ToastManager.getInstance().showText(ResHelper.getString3(StringResources15.search_delete_success_tips), 0);
                            dialogFragment.dismiss();
                        }
                    }
                }, ViewIds21.btn_left, ViewIds21.btn_right)
                .build()
                .show();
    }

    @Override
    public void convert(BaseViewHolder holder, int position) {
        // Binding branches on the item's depth: 1 is the history widget, 2 is one hot-topic row,
        // and any other depth binds nothing.
        GroupItem item = mDatas.get(position);
        int depth = item.getDepth();
        switch (depth) {
            case 1:
                SearchHistoryWidget historyView = (SearchHistoryWidget) holder.getView(ViewIds21.search_history_view);
                // With no history entries the widget is hidden and the fold state is reset to
                // folded, so history that appears later starts folded again.
                if (item.getItems().size() == 0) {
                    historyView.setUnfold(false);
                    mHistoryFold = true;
                    historyView.hide();
                } else {
                    historyView.show();
                    // 历史默认2行
                    historyView.setDefaultLines(HISTORY_DEFAULT_LINE);
                    // 历史最大5行
                    historyView.setMaxLines(HISTORY_MAX_LINE);
                    historyView.setTitle(ResHelper.getString3(StringResources15.search_history_title));
                    historyView.setTitleTextTypeface(FontLoader.getBoldTypeface());

                    historyView.showDeleteBtn(true);

                    // A null options object counts as searchScope "0". Only the value "1" hides
                    // the fold button and forces the list fully open.
                    if (StringUtils5.isEqual("1",
                            mSearchOptions != null ? mSearchOptions.get("searchScope", "0") : "0")) {
                        historyView.setShowFoldBtn(false);
                        historyView.setUnfold(true);//searchScope为1时不显示展开收起按钮，且都为展开状态
                    } else {
                        historyView.setShowFoldBtn(true);
                        // Restores the fold state the user last chose, so rebinding, for example
                        // after a scroll, does not reset it.
                        historyView.setUnfold(!mHistoryFold);
                    }
                    historyView.setList(item.getItems());
                    historyView.setOnClickTagListener(new TagClickListener<SearchParams>() {

                        @Override
                        public void onTagClick(SearchParams clickWord, int tagPos) {
                            // Reports the click with the tapped keyword, its tag index as the
                            // element position, and the item's label and depth, before the search
                            // event is posted.
                            clickFlowReport(clickWord.getKeyWord(),
                                    SearchReporter.getInstance().getSearchTypeName(item.getDepth()),
                                    tagPos + "",
                                    item.getLabel(),
                                    item.getDepth() + "");
                            TagInfo2 info = new TagInfo2(
                                    "4",
                                    4,
                                    "search_mid"
                            );
                            // Posts an event carrying the clicked keyword to the shared
                            // SearchViewModel LiveData, where an observer elsewhere acts on it.
                            // setValue must run on the main thread, which holds inside a click
                            // callback.
                            KeyedValue event = new KeyedValue(
                                    0, clickWord.getKeyWord(), info);
                            getSearchViewMode().getEventLiveData().setValue(event);
                        }
                    });
                    historyView.setUnfoldListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the widget and stores the old unfolded state as the fold flag.
                            // For example, if the widget was unfolded (true), it becomes folded
                            // and mHistoryFold becomes true. The event with key 3 is then posted
                            // to the view model.
                            boolean isUnfold = historyView.isUnfold();
                            historyView.setUnfold(!isUnfold);
                            mHistoryFold = isUnfold;
                            mSearchViewModel.getEventLiveData().setValue(
                                    new KeyedValue(3));
                        }
                    });
                    historyView.setDeleteListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showDialog();
                        }
                    });
                }
                break;
            case 2:
                // 热门话题布局
                String newsTitle = ((BoundedValue) item).getItemName();
                // An empty title only logs a warning, and the empty text is still bound below.
                if (StringUtils5.isEmpty(newsTitle)) {
                    TrackerLogger2.warn("search", "search")
                            .setModuleId("hot_topic").setErrorCode("-1")
                            .setMessage("服务端下发的搜索展示词content字段为空[keyword is empty]")
                            .commit();
                }
                holder.setText(ViewIds21.tv_topic_name, newsTitle);
                TextView tvTopicNum = (TextView) holder.getView(ViewIds21.tv_topic_num);
                // 相对于第一个热门话题的位置
                int relativePosition = position - mFirstHotTopicPosition;
                if (relativePosition < POSITION_3) {
                    tvTopicNum.setTextColor(ResHelper.getColor(ColorResourceIds2.common_red1_color));
                } else {
                    tvTopicNum.setTextColor(ResHelper.getColor(ColorResourceIds2.common_level5_color));
                }
                // Adds 1 so the first hot topic displays as 1, not 0.
                tvTopicNum.setText(String.valueOf(relativePosition + 1));
                tvTopicNum.setTypeface(FontLoader.getBoldTypeface());
                break;
            default:
                break;
        }
    }


    /**
     * Returns the activity-scoped instance from the constructor, which the listeners above also
     * use to reach history and event data.
     */
    public SearchViewModel getSearchViewMode() {
        return mSearchViewModel;
    }

    public MiddlePageViewModel getViewMode() {
        return mMiddlePageViewModel;
    }

    @Override
    public void replaceDatas(List<GroupItem> datas) {
        // The hot-topic index must be recomputed after the superclass swaps the data, because
        // convert reads it to number the topics.
        super.replaceDatas(datas);
        culFirstHotTopicPosition();
    }
}
