/*
 * Paged list of live rooms in a card whose height grows with the number of rows. It starts with
 * one placeholder row from LiveRoomDefaultListAdapter. startReloadData, called by the refresh
 * button, and the load-more gesture both ask the LiveRoomNetViewModel for a page of
 * DEFALUT_ROOM_PAGE_SIZE. Results come back through setListSceneSuccess or setListSceneFailure.
 * The first non-empty page swaps in LiveRoomListAdapter, which replaces its data on a reload and
 * appends it on load-more. setLiveRoomNetViewModel must be called before any load, because both
 * request paths use the view model directly.
 */
package com.calteno.open.rts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calteno.open.rts.adapter.LiveRoomDefaultListAdapter;
import com.calteno.open.rts.adapter.LiveRoomListAdapter;
import com.calteno.open.rts.model.bean.LiveListBean;
import com.calteno.open.rts.model.bean.LiveListItemBean;
import com.calteno.open.rts.model.net.LiveRoomNetViewModel;

import java.util.List;

import unnamed.ColorResources20;
import unnamed.CollectionUtils3;
import unnamed.DisplayUtils3;
import unnamed.DrawableResources10;
import unnamed.DrawableUtils;
import unnamed.LayoutRes12;
import unnamed.RefreshClickListener;
import unnamed.ResHelper;
import unnamed.StringRes4;
import unnamed.ViewIds23;
import unnamed.ViewUtils3;

public class RoomListContentView extends FrameLayout {

    private static final String TAG = RoomListContentView.class.getSimpleName();

    private SmartRefreshLayout mRefreshLayout;
    private TextView mTitle;
    private TextView mContent;
    private final RelativeLayout mRelRoom;
    private final ImageView ivRefresh;
    private RecyclerView mRecyclerView;
    /**
     * Next page to request; a reload sets it to 1 and each non-null success adds 1.
     */
    private int currentPage;
    /**
     * True after a reload and false after load-more. handleLoadDataSuccess uses it to choose
     * between replacing and appending.
     */
    private boolean mRefresh; //是否刷新
    private LiveRoomListAdapter mMoreListAdapter;
    private LiveRoomDefaultListAdapter mDefaultAdapter;
    private OnRoomItemClickListener mOnRoomItemClickListener;
    /**
     * The total is compared as a string, so only the exact text "0" counts as empty.
     */
    public static final String LIVE_ROOM_EMPTY = "0";
    public static final int DEFALUT_ROOM_PAGE = 1;
    public static final int DEFALUT_ROOM_PAGE_SIZE = 10;
    private LiveRoomNetViewModel mLiveRoomNetViewModel;

    public RoomListContentView(@NonNull Context context) {
        this(context, null);
    }

    public RoomListContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomListContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(LayoutRes12.activity_live_room, this, true);
        mRefreshLayout = findViewById(ViewIds23.refresh_layout);
        mTitle = findViewById(ViewIds23.tv_room_title);
        mContent = findViewById(ViewIds23.tv_content);
        mRelRoom = findViewById(ViewIds23.rel_live_room);
        ivRefresh = findViewById(ViewIds23.iv_refresh);
        findViewById(ViewIds23.rel_refresh).setOnClickListener(new RefreshClickListener(this));

        //刷新按钮着色
        ivRefresh.setImageDrawable(DrawableUtils.getTintedDrawable(
                DrawableResources10.icon_c_refresh, ResHelper.getColor(ColorResources20.common_white_50_color)));

        //扩大点击区域
        ViewUtils3.expandTouchArea(ivRefresh, DisplayUtils3.dpToPx(50));

        // Pull-to-refresh is off, so only the load-more gesture and the refresh button fetch data.
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = findViewById(ViewIds23.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());

        initRecommendAdapter();
        //设置初始化高度
        resetHeight(true);
    }

    public void onRefreshClick(View v) {
        startReloadData();
    }

    private void initRecommendAdapter() {
        mMoreListAdapter = new LiveRoomListAdapter();
        mMoreListAdapter.setItemClickListener((itemBean, view) -> {
            // Null items are ignored, and a click listener is optional.
            if (itemBean != null) {
                if (mOnRoomItemClickListener != null) {
                    mOnRoomItemClickListener.onClick(itemBean);
                }
            }
        });

        mDefaultAdapter = new LiveRoomDefaultListAdapter();
        // One placeholder row keeps the list from being blank before data arrives.
        mDefaultAdapter.setCount(1);
        mRecyclerView.setAdapter(mDefaultAdapter);
    }

    private void loadData() {
        mRefresh = false;
        mLiveRoomNetViewModel.listSceneLoadMore(currentPage, DEFALUT_ROOM_PAGE_SIZE, false);
    }

    /* *
     * 根据是否有数据处理高度
     **/
    private void resetHeight(boolean isListEmpty) {
        ViewGroup.LayoutParams layoutParams = mRelRoom.getLayoutParams();
        if (layoutParams != null) {
            int targetHeight;
            if (isListEmpty) {
                // Empty list: a 54 dp header plus room for one 78 dp row.
                targetHeight = DisplayUtils3.dpToPx(54) + DisplayUtils3.dpToPx(78);
            } else {
                // 54 dp for the header plus 78 dp per row, capped at 64% of the longer screen
                // side. For example, 5 rows come to 54 + 390 = 444 dp unless the cap is smaller.
                int maxHeight = (int) (DisplayUtils3.getMaxScreenSide() * 0.64);
                targetHeight = Math.min(maxHeight,
                        DisplayUtils3.dpToPx(54) + mMoreListAdapter.getItemCount() * DisplayUtils3.dpToPx(78));
            }

            // Computed before the height is overwritten. Only a growing card slides up 30 px and
            // fades in over 300 ms; a shrinking card just takes the new height.
            boolean visMore = targetHeight > layoutParams.height;
            if (targetHeight != layoutParams.height) {
                layoutParams.height = targetHeight;
                if (visMore) {
                    mRelRoom.setTranslationY(30);
                    mRelRoom.setAlpha(0);
                    mRelRoom.animate()
                            .translationY(0)
                            .alpha(1)
                            .setDuration(300)
                            .setListener(null);
                }
            }
        }
    }

    public void handleLoadDataSuccess(@Nullable List<LiveListItemBean> liveListItemBeans) {
        // With a null or empty page, load-more is marked finished; the adapter and the height stay
        // as they are.
        if (CollectionUtils3.isCollectionEmpty(liveListItemBeans)) {
            //没有更多数据
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            //重置Adapter为数据类型
            if (!mRecyclerView.getAdapter().equals(mMoreListAdapter)) {
                mRecyclerView.setAdapter(mMoreListAdapter);
            }

            // Turns load-more back on if an earlier empty page had marked the end.
            mRefreshLayout.setNoMoreData(false);
            if (mRefresh) {
                //刷新
                mMoreListAdapter.setData(liveListItemBeans);
            } else {
                //加载更多
                mMoreListAdapter.loadMoreData(liveListItemBeans);
            }
            resetHeight(false);
        }
    }

    public void setListSceneFailure() {
        mRefreshLayout.finishLoadMore(false);
        // The error text appears only while the placeholder adapter is shown; once rooms are
        // listed, a failure just stops the load-more indicator and keeps the list.
        if (mRecyclerView.getAdapter().equals(mDefaultAdapter)) {
            mContent.setVisibility(VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mTitle.setText(ResHelper.getString3(StringRes4.live_room_list_title_empty));
            mContent.setText(ResHelper.getString3(StringRes4.live_room_list_error));
        }
    }

    public void setListSceneSuccess(LiveListBean data) {
        //停止刷新动画
        ivRefresh.clearAnimation();
        if (data == null) {
            return;
        }

        // The page advances before the empty check, so a total of "0" still moves it on.
        currentPage = currentPage + 1;
        //判断是否为空
        if (LIVE_ROOM_EMPTY.equals(data.getTotal())) {
            mTitle.setText(ResHelper.getString3(StringRes4.live_room_list_title_empty));
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(ResHelper.getString3(StringRes4.live_room_list_empty));
            mRecyclerView.setVisibility(View.GONE);
            resetHeight(true);
        } else {
            mTitle.setText(String.format(getResources().getString(StringRes4.live_room_list_title), data.getTotal()));
            mContent.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        mRefreshLayout.finishLoadMore();
        // Runs for both branches; with an empty total and empty content it just marks load-more
        // finished.
        handleLoadDataSuccess(data.getContent());
    }

    public void setLiveRoomNetViewModel(LiveRoomNetViewModel liveViewModel) {
        mLiveRoomNetViewModel = liveViewModel;
    }

    public void setMarginBottom(int px) {
        if (mRelRoom != null) {
            RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) mRelRoom.getLayoutParams();
            // The cast requires mRelRoom to sit in a RelativeLayout. The margin is the caller's px
            // plus a fixed 16 dp, and it is set in place.
            linearLayoutParams.bottomMargin = px + DisplayUtils3.dpToPx(16);
        }
    }

    public interface OnRoomItemClickListener {

        void onClick(LiveListItemBean liveListItemBean);
    }

    public void setOnRoomItemClickListener(OnRoomItemClickListener onRoomItemClickListener) {
        this.mOnRoomItemClickListener = onRoomItemClickListener;
    }

    /**
     * Example: a reload requests page 1, and the success sets currentPage to 2, so the next
     * load-more asks for page 2. The list also scrolls to the top.
     */
    public void startReloadData() {
        mRefresh = true;
        this.currentPage = 1;
        mLiveRoomNetViewModel.listSceneLoadMore(currentPage, DEFALUT_ROOM_PAGE_SIZE, true);
        mRecyclerView.scrollToPosition(0);
    }
}
