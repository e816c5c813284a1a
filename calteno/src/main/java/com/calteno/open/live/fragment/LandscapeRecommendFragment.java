/*
 * Shows a list of recommended items in the landscape live screen and reports views and clicks on
 * them. initView builds the adapter, its click and bind callbacks and the divider decoration, then
 * copies the "key_stat" argument map into mStatInfo. observeLiveData watches the view model's
 * recommend LiveData: on success it stores the response in mRecommendBean and hands the adapter
 * the sub-items of the first group whose item type is 6006, otherwise it shows the empty page.
 * Refresh and retry both trigger loadRecommendData. Tracking maps combine LiveRoomHelper report
 * params, mStatInfo and the first article group of mRecommendBean, so anything tracked before a
 * successful load gets an empty set id and type 0.
 */
package com.calteno.open.live.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.framework.ui.recyclerview.SpaceItemDecoration;
import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;
import com.calteno.open.live.adapter.LandscapeRecommendAdapter;
import com.calteno.open.live.adapter.OnRecommendItemClickListener;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.feeds.IFeedsSchemaNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppointStateUtil;
import unnamed.ArticleListResponse;
import unnamed.CollectionUtils;
import unnamed.ColorResources;
import unnamed.DimenResources;
import unnamed.FeedsGroup;
import unnamed.LayoutIds;
import unnamed.LiveRoomHelper;
import unnamed.BaseListTipsGenerator;
import unnamed.ResHelper;
import unnamed.TitleBar;
import unnamed.ViewIds;

/**
 * 横屏模式推荐 Fragment
 *
 */
public class LandscapeRecommendFragment extends BaseLiveFragment {
    public static final String TAG = LandscapeRecommendFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;

    private LandscapeRecommendAdapter mRecommendAdapter;

    /**
     * Null until the first SUCCESS with non-null data, then replaced on each later success; read
     * by getLiveRoomItemId and getLiveRoomItemType.
     */
    @Nullable
    private ArticleListResponse mRecommendBean = null;

    //  从 Args 中获取的统计数据
    @NonNull
    private final HashMap<String, String> mStatInfo = new HashMap<>(1);

    /**
     * One instance serves both getTipsGenerator and the adapter, so both use the same tips.
     */
    @NonNull
    private final IPullToRefreshTipsGenerator mTipsGenerator = new BaseListTipsGenerator();

    @Override
    public int getLayoutResId() {
        return LayoutIds.live_recommend_fragment;
    }

    @Override
    public int getMenuType() {
        return 5;
    }

    @Nullable
    @Override
    public TitleBar newTitleBar(Context context) {
        return null;
    }

    @NonNull
    @Override
    public IPullToRefreshTipsGenerator getTipsGenerator() {
        return mTipsGenerator;
    }

    /**
     * Fragment 初始化 View
     */
    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The field must be set before the decoration below is used, because its height lambda
        // reads mRecommendAdapter.getItemCount().
        mRecommendAdapter = new LandscapeRecommendAdapter();
        mRecommendAdapter.setTipsGenerator(getTipsGenerator());
        mRecommendAdapter.setItemClickListener(new OnRecommendItemClickListener() {
            @Override
            public void onItemBindData(@Nullable FeedsDetail feedsDetail) {
                if (feedsDetail != null) {
                    // Each bind callback with a non-null item reports one exposure, with the same
                    // properties used for clicks.
                    AppointStateUtil.trackExposure(getTrackProperties(feedsDetail));
                }
            }

            @Override
            public void onItemClick(@Nullable FeedsDetail feedsDetail, View v) {
                if (feedsDetail != null) {
                    // Live items open the live room, using the thumbnail as the full-screen
                    // picture, and are click-tracked; any other item is opened through the schema
                    // navigator by its url, with no click tracking.
                    if (feedsDetail.isLiveItemType()) {
                        String fullScreenPic = feedsDetail.getThumbnail();
                        FeedsDetailStat feedsDetailStat = getFeedsDetailStat(feedsDetail);
                        LiveRoomHelper.openLiveRoom(getActivity(), feedsDetail.getItemType(), feedsDetail.getId(), null, fullScreenPic, feedsDetailStat);

                        AppointStateUtil.trackClick(getTrackProperties(feedsDetail));
                    } else {
                        IFeedsSchemaNavigator feedsSchemaNavigator = ServiceManager.INSTANCE.getService(IFeedsSchemaNavigator.class);
                        if (feedsSchemaNavigator != null) {
                            // Requires the fragment root view's context to be an Activity, or the
                            // cast throws ClassCastException.
                            feedsSchemaNavigator.navigateToUrl((Activity) view.getContext(), feedsDetail.url);
                        }
                    }
                }
            }
        });

        mRecyclerView = view.findViewById(ViewIds.refresh_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(ResHelper.getColor(ColorResources.common_line_light_color),
                8, (spanIndex, position, spanCount) -> {
            if (position == mRecommendAdapter.getItemCount() - 1) {
                return 0;
            } else {
                return ResHelper.dpToPxInt(0.5f);
            }
        });

        // The same dimension is used as left and right padding, insetting the dividers from both
        // edges.
        int padding = ResHelper.getDimenAsInt(DimenResources.h_feed_padding2);

        itemDecoration.setPadding(padding, 0, padding, 0);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mRecommendAdapter);

        // Only a non-empty map is copied; putAll merges into the existing map, so keys from an
        // earlier initView stay unless the new map overwrites them.
        Bundle args = ensureArguments();
        if (args.containsKey("key_stat")) {
            // Unchecked cast: a serializable of another type under "key_stat" throws
            // ClassCastException here.
            HashMap<String, String> statInfo = (HashMap<String, String>) args.getSerializable("key_stat");
            if (statInfo != null && !CollectionUtils.isMapEmpty(statInfo)) {
                mStatInfo.putAll(statInfo);
            }
        }
    }

    @Override
    public void observeLiveData() {
        // Bound to the fragment's lifecycle; unObserveLiveData removes it explicitly as well.
        getViewModel().getRecommendBeanLiveData().observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoadingPage();
                    break;
                case SUCCESS:
                    // The data is assumed to be an ArticleListResponse; the cast fails for any
                    // other type.
                    Object recommendBean = resource.data;

                    if (recommendBean != null) {
                        mRecommendBean = (ArticleListResponse) recommendBean;
                        List<FeedsGroup> articleList = mRecommendBean.getArticles();
                        if (! CollectionUtils.isCollectionEmpty(articleList)) {
                            // The first group with type 6006 wins and the return skips
                            // showNoContentPage. With no match, an empty list or a null adapter,
                            // control falls through to the empty page, while mRecommendBean stays
                            // set for tracking.
                            for (FeedsGroup detail : articleList) {
                                if (detail.getItemType() == 6006) {
                                    if (mRecommendAdapter != null) {
                                        mRecommendAdapter.setDataAndNotify(detail.getSubItems());
                                        showContentPage();
                                        return;
                                    }
                                }
                            }
                        }
                    }

                    showNoContentPage();
                    break;
                case FAILURE:
                    showErrorPage();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onRefreshData(@Nullable Object token, @Nullable Bundle bundle) {
        // Does nothing if no view model is available.
        if (getViewModel() != null) {
            getViewModel().loadRecommendData();
        }
    }

    @Override
    public void onRetryClick(View v) {
        super.onRetryClick(v);
        // Null token and bundle are fine because onRefreshData ignores both.
        onRefreshData(null, null);
    }

    @Override
    public void unObserveLiveData() {
        super.unObserveLiveData();
        // Removes every observer this fragment registered on that LiveData.
        getViewModel().getRecommendBeanLiveData().removeObservers(this);
    }

    @NonNull
    private Map<String, String> getTrackProperties(@NonNull FeedsDetail feedsDetail) {
        Map<String, String> map = LiveRoomHelper.buildReportParams(feedsDetail);
        map.put("cid", mStatInfo.get("cid"));
        map.put("reco_id", mStatInfo.get("reco_id"));
        map.put("set_id", getLiveRoomItemId());
        map.put("set_type", String.valueOf(getLiveRoomItemType()));
        map.put("ref_content_id", mStatInfo.get("content_id"));
        map.put("ref_content_type", mStatInfo.get("content_type"));

        return map;
    }

    @NonNull
    private FeedsDetailStat getFeedsDetailStat(@NonNull FeedsDetail feedsDetail) {
        Map<String, String> params = LiveRoomHelper.buildReportParams(feedsDetail);
        params.put("cid", mStatInfo.get("cid"));
        params.put("set_id", getLiveRoomItemId());
        params.put("set_type", String.valueOf(getLiveRoomItemType()));
        params.put("ref_content_id", mStatInfo.get("content_id"));
        params.put("ref_content_type", mStatInfo.get("content_type"));

        FeedsDetailStat stat = new FeedsDetailStat();
        stat.addArgs(params);

        return stat;
    }

    /**
     * Reads the first group in the list, not the 6006 group chosen for display; returns "" when
     * there is no response, the list is empty or the first element is null.
     */
    private String getLiveRoomItemId() {
        String itemId = "";

        if (mRecommendBean != null) {
            List<FeedsGroup> articleList = mRecommendBean.getArticles();
            if (! CollectionUtils.isCollectionEmpty(articleList)) {
                FeedsGroup feedsDetail = articleList.get(0);
                if (feedsDetail != null) {
                    itemId = feedsDetail.getId();
                }
            }
        }

        return itemId;
    }

    /**
     * Same lookup as getLiveRoomItemId for the item type, falling back to 0.
     */
    private int getLiveRoomItemType() {
        int itemType = 0;

        if (mRecommendBean != null) {
            List<FeedsGroup> articleList = mRecommendBean.getArticles();
            if (! CollectionUtils.isCollectionEmpty(articleList)) {
                FeedsGroup feedsDetail = articleList.get(0);
                if (feedsDetail != null) {
                    itemType = feedsDetail.getItemType();
                }
            }
        }

        return itemType;
    }
}
