/*
 * Plugs a related-recommendation page into the photo view pager's adapter. canHandle claims item
 * type 2, and onCreateViewHolder builds a full-size simple feeds list view padded below the title
 * bar. onBindViewHolder adds stat arguments to the page's feed items and then binds them to that
 * view. setPrimaryItem tells the list view whether its position is being shown for the first time,
 * and it remembers positions across calls. setContentInfo supplies the referring content id and
 * type that fillBizArgs passes with each item, so it only affects bindings made after it runs.
 */
package com.calteno.open.common.adapter.relatedrecomm;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.common.adapter.R;
import com.calteno.open.common.photoview.model.adapter.IPhotoViewPagerAdapterExtension;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.feeds.AbsSimpleFeedsListView;
import com.calteno.open.service.module.services.feeds.IFeedsCardStatService;
import com.calteno.open.service.module.services.feeds.IFeedsListViewProviderService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtil;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.ResHelper;

/**
 * PhotoViewPagerAdapter扩展：相关推荐实现
 */
public class PhotoViewPagerAdapterExtensionImpl implements IPhotoViewPagerAdapterExtension {

    private static final String TAG = "PhotoViewPagerAdapterExtensionImpl";

    /**
     * Both services are looked up once in the constructor and reused for every view that is
     * created or bound.
     */
    private IFeedsListViewProviderService mFeedsListViewProviderService;
    private IFeedsCardStatService mFeedsCardStatService;

    /**
     * 已展示过的列表位置集合
     */
    private List<Integer> mShownListViewList;
    /**
     * Stays null until setContentInfo runs; fillBizArgs passes it on as it is.
     */
    private Map<String, String> mBizArgs;

    public PhotoViewPagerAdapterExtensionImpl() {
        mFeedsListViewProviderService = ServiceManager.INSTANCE.getService(IFeedsListViewProviderService.class);
        AssertUtil.assertNotNull(mFeedsListViewProviderService);

        mShownListViewList = new ArrayList<>();

        mFeedsCardStatService = ServiceManager.INSTANCE.getService(IFeedsCardStatService.class);
        AssertUtil.assertNotNull(mFeedsCardStatService);
    }

    /**
     * Skips an empty list. Only entries that are FeedItem instances get their exposure and click
     * arguments filled with the shared mBizArgs.
     */
    private void fillBizArgs(List<FeedItemWrapper> feedItemList) {
        if (!CollectionUtil.isCollectionEmpty(feedItemList) && mFeedsCardStatService != null) {
            for (FeedItemWrapper wrapper : feedItemList) {
                if (wrapper instanceof FeedItem) {
                    FeedItem item = (FeedItem) wrapper;
                    mFeedsCardStatService.fillExposureBizArgs(item, mBizArgs);
                    mFeedsCardStatService.fillClickBizArgs(item, mBizArgs);
                }
            }
        }
    }

    @Override
    public boolean canHandle(int itemType) {
        return BrowserRelatedRecommendItem.ITEM_TYPE == itemType;
    }

    @Override
    public boolean onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull Object dataModel) {
        // Binds only when both the holder and the model are of this extension's types; any other
        // pair leaves the holder untouched and returns false.
        if (holder instanceof RelatedRecommendViewHolder && dataModel instanceof BrowserRelatedRecommendItem) {
            RelatedRecommendViewHolder viewHolder = (RelatedRecommendViewHolder) holder;
            BrowserRelatedRecommendItem model = (BrowserRelatedRecommendItem) dataModel;

            List<FeedItemWrapper> dataList = model.relatedRecommendList;
            fillBizArgs(dataList);
            viewHolder.mSimpleFeedsListView.bind(dataList);

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setPrimaryItem(int position, @Nullable Object object) {
        if (object instanceof AbsSimpleFeedsListView) {
            // Example: the first time position 3 becomes primary, onViewShown(true) is called and
            // 3 is recorded; every later time it gets onViewShown(false).
            boolean isFirstShow = !mShownListViewList.contains(position);
            AbsSimpleFeedsListView simpleFeedsListView = (AbsSimpleFeedsListView) object;
            simpleFeedsListView.onViewShown(isFirstShow);
            if (isFirstShow) {
                mShownListViewList.add(position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbsSimpleFeedsListView simpleFeedsListView = mFeedsListViewProviderService.createSimpleFeedsListView(parent.getContext(),
            1);
        //顶部预留标题栏高度
        int horizontalPadding = 0;
        int paddingTop = ResHelper.getDimenAsInt(R.dimen.titlebar_default_height);

        // The 4 is in dp and is converted to pixels in the next call; the left and right sides
        // stay unpadded.
        int paddingBottom = 4;
        simpleFeedsListView.setPadding(horizontalPadding, paddingTop, horizontalPadding,
            ResHelper.dpToPxInt(paddingBottom));
        // Fills the parent in both directions so the list takes up the whole page.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        simpleFeedsListView.setLayoutParams(layoutParams);
        return new RelatedRecommendViewHolder(simpleFeedsListView);
    }

    public void setContentInfo(@NonNull String contentId, int contentType) {
        if (mBizArgs == null) {
            // The map is created on the first call only; later calls overwrite the same two keys.
            mBizArgs = new HashMap<>(3);
        }
        mBizArgs.put("ref_content_id", contentId);
        mBizArgs.put("ref_content_type", String.valueOf(contentType));
    }

    /**
     * Exposes the list view directly so onBindViewHolder can bind data without a lookup.
     */
    public static class RelatedRecommendViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public AbsSimpleFeedsListView mSimpleFeedsListView;

        public RelatedRecommendViewHolder(@NonNull AbsSimpleFeedsListView simpleFeedsListView) {
            super(simpleFeedsListView);
            mSimpleFeedsListView = simpleFeedsListView;
        }

    }

}
