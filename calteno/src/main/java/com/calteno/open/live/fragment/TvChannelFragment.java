/*
 * Shows a horizontal strip of TV channels above the selected channel's program guide, which is
 * grouped by date and has a sticky date header. Selecting a channel, or showing the page, calls
 * getLiveRoomDetail. That method clears the guide and asks TvChannelViewModel for the channel's
 * detail. The result comes back through a LiveData observer, which fills the guide, scrolls near
 * the current program and passes the detail to the activity-wide TvLiveViewModel. Booking buttons
 * in the guide go through appoint, and the booking-result observer updates the row and reports
 * stats built by createBizArgs. The sticky header opens a date picker, and confirming a date
 * scrolls the guide to that date's group.
 */
package com.calteno.open.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.framework.ui.base.BaseFragment;
import com.calteno.open.framework.ui.recyclerview.BaseAdapter;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.framework.ui.recyclerview.StickyHeaderLayout;
import com.calteno.open.framework.ui.recyclerview.TopLayoutManager;
import com.calteno.open.framework.ui.recyclerview.TouchEnhancedRecyclerView;
import com.calteno.open.framework.ui.widget.BaseFrameLayout;
import com.calteno.open.framework.ui.widget.DatePickerDialogFragment;
import com.calteno.open.live.TvLiveViewModel;
import com.calteno.open.live.adapter.TvListingAdapter;
import com.calteno.open.theme.inflate.IThemeObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppointStateUtil;
import unnamed.ChannelItem2;
import unnamed.ChannelItemBinder;
import unnamed.FeedsDetailStatParser;
import unnamed.LayoutIds;
import unnamed.Logger;
import unnamed.LiveRoomHelper;
import unnamed.ReservationStats;
import unnamed.StringUtils;
import unnamed.ThemeManager;
import unnamed.ViewIds;

public class TvChannelFragment extends BaseFragment implements DatePickerDialogFragment.DatePickerCallback, IThemeObserver {

    /**
     * Every method first asks AndroidInstantRuntime.support whether its id is supported. If it is,
     * the call goes to $ipChange with the receiver and arguments, and the method's own body is
     * skipped.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = "TvChannelFragment";
    /**
     * This one key is read from the saved state or from the fragment arguments, as parseArg
     * decides.
     */
    public static final String ARG_CATEGORY_POS = "arg_category_pos";
    /**
     * handlePrograms subtracts this from the view model's current position so the list lands a few
     * rows above the current program. Example: curPosition 10 scrolls item 6 to the top.
     */
    public static final int POSITION_OFFSET = 4;

    private TvLiveViewModel mTvLiveViewModel;
    private TvChannelViewModel mTvChannelViewModel;
    private TouchEnhancedRecyclerView mTVChannelsRecyclerView;
    private BaseAdapter mChannelAdapter;
    private TouchEnhancedRecyclerView mTVProgramsRecyclerView;
    private TvListingAdapter mGroupedListAdapter;
    /**
     * The selected channel's item id. While it is empty, getLiveRoomDetail takes the id from
     * TvLiveViewModel.
     */
    private String mCurrentChannelItemId;
    private int mCategoryPos;
    private BaseFrameLayout mBaseFrameLayout;
    /**
     * Stays null until a detail with tvGuides loads. showDatePickerFragment does nothing while it
     * is null.
     */
    private List<LiveRoom.TvGuide> mTvListing;
    /**
     * mCid, mContentSource and mContentType come from the last loaded detail and feed the report
     * params. The two ints stay 0 until a detail loads.
     */
    private String mCid;
    private int mContentSource;
    private int mContentType;
    private StickyHeaderLayout mStickyHeaderLayout;
    @Nullable
    private FeedsDetailStat mFeedsDetailStat;
    public static TvChannelFragment newInstance() {
        if (AndroidInstantRuntime.support($ipChange,"46480")) {
            return (TvChannelFragment) $ipChange.ipc$dispatch("46480", new Object[0]);
        }
        return new TvChannelFragment();
    }

    /**
     * parseArg runs before the view models are obtained. observeLiveData must run after
     * mTvChannelViewModel is set, because it subscribes to that view model. The theme registration
     * here is removed in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange,"46482")) {
            $ipChange.ipc$dispatch("46482", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        parseArg(savedInstanceState);
        mTvLiveViewModel = obtainActivityViewModel(TvLiveViewModel.class);
        mTvChannelViewModel = obtainViewModel(TvChannelViewModel.class);
        observeLiveData();
        ThemeManager.INSTANCE.registerObserver(this);
    }

    /**
     * Both observers use the fragment itself as lifecycle owner, so they stay subscribed while the
     * fragment lives, not just while its view does.
     */
    private void observeLiveData() {
        if (AndroidInstantRuntime.support($ipChange,"46481")) {
            $ipChange.ipc$dispatch("46481", new Object[]{this});
            return;
        }
        mTvChannelViewModel.getLiveRoomRequestLiveEvent()
            .observe(TvChannelFragment.this, event -> {
                if (AndroidInstantRuntime.support($ipChange,"46477")) {
                    $ipChange.ipc$dispatch("46477", new Object[]{TvChannelFragment.this, event});
                    return;
                }
                switch (event.status){
                    case SUCCESS:
                        handlePrograms((FeedsDetail) event.data);
                        break;
                    // On failure the activity view model still gets a call, with null, just as
                    // handlePrograms passes on a detail that may be null.
                    case FAILURE:
                        showNoContentpage();
                        mTvLiveViewModel.applyTvVideoDetailData(null);
                        break;
                    default:
                        break;
                }
            });
        // A null data payload ends the callback early, so nothing is reported. Code 1 marks the
        // result "0" and code 2 marks it "1". Any other code keeps the status taken from
        // result.isAppointed and leaves the row unchanged.
        mTvChannelViewModel.getAppointLiveResultLiveData().observe(TvChannelFragment.this, appoint ->{
            if (AndroidInstantRuntime.support($ipChange,"46479")) {
                $ipChange.ipc$dispatch("46479", new Object[]{TvChannelFragment.this, appoint});
                return;
            }
            LiveRoom.TvProgram result = (LiveRoom.TvProgram) appoint.data;
            if (result == null) {
                return;
            }
            String status = result.isAppointed ? "1": "0";
            switch (appoint.code) {
                case 1:
                    mGroupedListAdapter.updateChileItem(result);
                    status = "0";
                    break;
                case 2:
                    mGroupedListAdapter.updateChileItem(result);
                    status = "1";
                    break;
                default:
                    break;
            }
            ReservationStats.report(appoint.code);
            Map<String, String> params = createBizArgs();
            params.put("result", status);
            params.put("show_id", String.valueOf(result.id));
            AppointStateUtil.reportAppointResult(params, appoint.code);
        });
    }

    /**
     * The login check runs only when booking, that is when isAppointed is false. Cancelling a
     * booking goes straight to the view model. The reported "result" is the program's state at
     * click time, before the request's outcome is known.
     */
    private void appoint(LiveRoom.TvProgram program) {
        if (AndroidInstantRuntime.support($ipChange,"46470")) {
            $ipChange.ipc$dispatch("46470", new Object[]{this, program});
            return;
        }
        if (!program.isAppointed && LiveRoomHelper.checkLoginRequired(getContext(), getParentFragmentManager())) {
            return;
        }

        mTvChannelViewModel.appoint(program);
        Map<String, String> params = createBizArgs();
        params.put("result", program.isAppointed ? "1" : "0");
        params.put("show_id", String.valueOf(program.id));
        AppointStateUtil.reportAppoint(params);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange,"46483")) {
            return (View) $ipChange.ipc$dispatch("46483", new Object[]{this, inflater, container, savedInstanceState});
        }
        return inflater.inflate(LayoutIds.tv_channel_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange,"46490")) {
            $ipChange.ipc$dispatch("46490", new Object[]{this, view, savedInstanceState});
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        mTVChannelsRecyclerView = view.findViewById(ViewIds.tv_channels_recycler_view);
        mTVChannelsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mChannelAdapter = new BaseAdapter(getContext());
        mChannelAdapter.addItemBinder(new ChannelItemBinder());
        // A click on the channel that is already selected does nothing. Otherwise the click is
        // tracked first, so its params still describe the earlier channel. Then the selection is
        // stored locally and in TvLiveViewModel, the strip is redrawn and centred on the click,
        // and the new guide is fetched.
        mChannelAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<ChannelItem2>() {
            private static transient IpChange $ipChange;

            @Override
            public void onItemClickListener(@NonNull ViewGroup parent, @NonNull BaseViewHolder<ChannelItem2> holder, int position, @NonNull ChannelItem2 bean) {
                if (AndroidInstantRuntime.support($ipChange,"46374")) {
                    $ipChange.ipc$dispatch("46374", new Object[]{this, parent, holder, new Integer(position), bean});
                    return;
                }
                if (mTvLiveViewModel != null && !TextUtils.equals(bean.itemId, mCurrentChannelItemId)) {
                    trackChannelItemClickEvent();
                    mCurrentChannelItemId = bean.itemId;
                    mTvLiveViewModel.setCurrentChannelItem(mCurrentChannelItemId);
                    mChannelAdapter.notifyDataSetChanged();
                    smoothScrollToCenter(position);
                    getLiveRoomDetail();
                }
            }
        });
        mTVChannelsRecyclerView.setAdapter(mChannelAdapter);
        mBaseFrameLayout = view.findViewById(ViewIds.tv_listing_frame_layout);
        mTVProgramsRecyclerView = view.findViewById(ViewIds.tv_listing_recycler_view);
        mTVProgramsRecyclerView.setLayoutManager(new TopLayoutManager(getContext()));
        mGroupedListAdapter = new TvListingAdapter(getContext());
        mTVProgramsRecyclerView.setAdapter(mGroupedListAdapter);
        // The adapter is given the channel view model here because the view model is created in
        // onCreate, before this method runs.
        mGroupedListAdapter.setViewModel(mTvChannelViewModel);
        mGroupedListAdapter.setOnStatBtnClickListener(new TvListingAdapter.OnStatBtnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(LiveRoom.TvProgram program) {
                if (AndroidInstantRuntime.support($ipChange,"46383")) {
                    $ipChange.ipc$dispatch("46383", new Object[]{this, program});
                    return;
                }
                appoint(program);
            }
        });

        mStickyHeaderLayout = view.findViewById(ViewIds.tv_listing_stick_layout);
        // Each time a header becomes sticky, its date selector is made visible and bound to open
        // the picker at that header's position.
        mStickyHeaderLayout.setStickyListener(new StickyHeaderLayout.OnStickyListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSticky(BaseViewHolder holder, int position) {
                if (AndroidInstantRuntime.support($ipChange,"46456")) {
                    $ipChange.ipc$dispatch("46456", new Object[]{this, holder, new Integer(position)});
                    return;
                }
                holder.setVisibility(ViewIds.tv_listing_date_selector, View.VISIBLE);
                holder.bindViewClick(ViewIds.tv_listing_date_selector, new BaseViewHolder.OnViewClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onViewClickListener(@NonNull View view, int itemPosition, @NonNull Object object) {
                        if (AndroidInstantRuntime.support($ipChange,"46453")) {
                            $ipChange.ipc$dispatch("46453", new Object[]{this, view, new Integer(itemPosition), object});
                            return;
                        }
                        // The picker opens on the sticky header's group, not the clicked view's position
                        showDatePickerFragment(position);
                    }
                });
            }
        });
    }

    /**
     * position is a date-group index from the picker. getPositionForGroup turns it into an adapter
     * position in the guide list.
     */
    @Override
    public void onDatePickerConfirm(int position) {
        if (AndroidInstantRuntime.support($ipChange,"46484")) {
            $ipChange.ipc$dispatch("46484", new Object[]{this, new Integer(position)});
            return;
        }
        mTVProgramsRecyclerView.smoothScrollToPosition(mGroupedListAdapter.getPositionForGroup(position));
    }

    @Override
    public void onDestroy() {
        if (AndroidInstantRuntime.support($ipChange,"46485")) {
            $ipChange.ipc$dispatch("46485", new Object[]{this});
            return;
        }
        super.onDestroy();
        ThemeManager.INSTANCE.unregisterObserver(this);
    }

    /**
     * Hiding the page stops the live program timer; onPageShow fetches the detail again.
     */
    @Override
    public void onPageHide() {
        if (AndroidInstantRuntime.support($ipChange,"46486")) {
            $ipChange.ipc$dispatch("46486", new Object[]{this});
            return;
        }
        super.onPageHide();
        if (mTvChannelViewModel != null) {
            mTvChannelViewModel.cancelLiveProgramTimer();
        }
    }

    /**
     * The current id is saved before the channel list is reloaded for mCategoryPos. A null list
     * leaves the adapter's data unchanged.
     */
    @Override
    public void onPageShow() {
        if (AndroidInstantRuntime.support($ipChange,"46487")) {
            $ipChange.ipc$dispatch("46487", new Object[]{this});
            return;
        }
        super.onPageShow();
        if (StringUtils.isNotEmpty(mCurrentChannelItemId)) {
            mTvLiveViewModel.saveCurrentChannelId(mCurrentChannelItemId);
        }

        List<ChannelItem2> channelList = mTvLiveViewModel.getChannelList(mCategoryPos);
        if (channelList != null) {
            mChannelAdapter.setDatas(channelList);
        }

        // The 200 ms delay lets the strip lay out the new data. smoothScrollToCenter measures
        // child 0 and does nothing while the strip has no laid-out child.
        mTVChannelsRecyclerView.postDelayed(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange,"46462")) {
                    $ipChange.ipc$dispatch("46462", new Object[]{this});
                    return;
                }
                smoothScrollToCenter(mTvLiveViewModel.getCurrentChannelPos());
                getLiveRoomDetail();
            }
        }, 200);
    }

    /**
     * Only the guide adapter is rebound on a theme change. The channel strip is left unchanged.
     */
    @Override
    public void onThemeChanged() {
        if (AndroidInstantRuntime.support($ipChange,"46489")) {
            $ipChange.ipc$dispatch("46489", new Object[]{this});
            return;
        }
        if (mGroupedListAdapter != null) {
            mGroupedListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The guide is cleared before the request, so old programs are not shown while the new channel
     * loads. The timer is cancelled before getLiveDetail. The outcome arrives through the observer
     * set up in observeLiveData.
     */
    private void getLiveRoomDetail() {
        if (AndroidInstantRuntime.support($ipChange,"46473")) {
            $ipChange.ipc$dispatch("46473", new Object[]{this});
            return;
        }
        mGroupedListAdapter.clear();

        if (StringUtils.isEmpty(mCurrentChannelItemId)) {
            mCurrentChannelItemId = mTvLiveViewModel.getCurrentChannelId();
        }

        if (mTvChannelViewModel != null) {
            mTvChannelViewModel.cancelLiveProgramTimer();
            mTvChannelViewModel.getLiveDetail(mCurrentChannelItemId);
        }
    }

    /**
     * Estimates the strip's horizontal scroll offset, treating every item as having the first
     * visible item's width plus margins. Example: first visible position 3, item width 100, left
     * -40 gives 3*100 - (-40) = 340 px. A null manager, or no view at that position, gives width
     * 0, so the result is -left or 0.
     */
    private int getScrollXDistance(@Nullable LinearLayoutManager llm) {
        if (AndroidInstantRuntime.support($ipChange,"46474")) {
            return (int) $ipChange.ipc$dispatch("46474", new Object[]{this, llm});
        }
        if (llm == null) {
            return 0;
        }
        int position = llm.findFirstVisibleItemPosition();
        View firstVisibleChildView = llm.findViewByPosition(position);
        int itemWidth = 0;
        int left = 0;
        if (firstVisibleChildView != null) {
            RecyclerView.LayoutParams layoutParams =
                (RecyclerView.LayoutParams) firstVisibleChildView.getLayoutParams();
            itemWidth = firstVisibleChildView.getWidth()
                + layoutParams.leftMargin + layoutParams.rightMargin;
            left = firstVisibleChildView.getLeft();
        }
        return position * itemWidth - left;
    }

    private void handlePrograms(FeedsDetail tvDetail) {
        if (AndroidInstantRuntime.support($ipChange,"46475")) {
            $ipChange.ipc$dispatch("46475", new Object[]{this, tvDetail});
            return;
        }
        // Any missing level (the detail, liveRoom or tvGuides) shows the empty page. Even then the
        // detail, possibly null, is passed to TvLiveViewModel.
        if (tvDetail != null && tvDetail.liveRoom != null && tvDetail.liveRoom.tvGuides != null) {
            mTvListing = tvDetail.liveRoom.tvGuides;
            mCid = tvDetail.id;
            mContentType = tvDetail.itemType;
            mContentSource = tvDetail.contentSource;
            mGroupedListAdapter.setData(mTvListing);

            int curPosition = mTvChannelViewModel.getCurPosition();
            int current = curPosition - POSITION_OFFSET;
            Logger.info("TvLiveActivity","handlePrograms, curPositon=" + current);
            // With curPosition at or below the offset the list keeps its current scroll, since
            // current would be zero or negative.
            if (curPosition > POSITION_OFFSET) {
                // The cast assumes the guide's TopLayoutManager is a LinearLayoutManager.
                LinearLayoutManager llm = (LinearLayoutManager) mTVProgramsRecyclerView.getLayoutManager();
                if (llm != null) {
                    llm.scrollToPositionWithOffset(current, 0);
                }
            }
            mBaseFrameLayout.showContentPage();
        } else {
            showNoContentpage();
        }
        mTvLiveViewModel.applyTvVideoDetailData(tvDetail);
    }

    private void showDatePickerFragment(int position) {
        if (AndroidInstantRuntime.support($ipChange,"46494")) {
            $ipChange.ipc$dispatch("46494", new Object[]{this, new Integer(position)});
            return;
        }
        if (mTvListing == null) {
            return;
        }
        // One label is added per guide, in list order, so a picker index equals a guide group
        // index. That is the index onDatePickerConfirm receives.
        ArrayList<String> dateStr = new ArrayList<>();
        for (LiveRoom.TvGuide item : mTvListing) {
            dateStr.add(item.guideDateStr);
        }
        DatePickerDialogFragment fragment = DatePickerDialogFragment.newInstance(dateStr, position);
        fragment.setDatePickerCallback(this);
        // The dialog uses the activity's fragment manager with the tag "TvDatePicker", and calls
        // back through this fragment's DatePickerCallback.
        fragment.show(requireActivity().getSupportFragmentManager(), "TvDatePicker");
    }

    private void showNoContentpage() {
        if (AndroidInstantRuntime.support($ipChange,"46496")) {
            $ipChange.ipc$dispatch("46496", new Object[]{this});
            return;
        }
        mBaseFrameLayout.showNoContentPage();
    }

    private void parseArg(@Nullable Bundle args) {
        if (AndroidInstantRuntime.support($ipChange,"46492")) {
            $ipChange.ipc$dispatch("46492", new Object[]{this, args});
            return;
        }
        // A saved state is used only when it holds the category key; otherwise arguments are read.
        // An empty bundle leaves mCategoryPos at 0 and mFeedsDetailStat null.
        if (args == null || !args.containsKey(ARG_CATEGORY_POS)) {
            args = getArguments();
        }
        if (args == null || args.isEmpty()) {
            return;
        }

        // When the arguments lack the key, mCategoryPos stays at its default 0, yet the stat is
        // still parsed from the same bundle.
        if (args.containsKey(ARG_CATEGORY_POS)) {
            mCategoryPos = args.getInt(ARG_CATEGORY_POS);
        }
        mFeedsDetailStat = FeedsDetailStatParser.getStatOrDefault(args);
    }

    /**
     * Scrolls the strip so the item at position sits at the strip's centre. The item's centre in
     * the list is position*itemWidth + itemWidth/2, minus the scroll offset, which gives its x
     * within the strip. Example: position 5, width 100, offset 340 gives 210. On a 600 px strip
     * the centre is 300, so the strip scrolls by -90.
     */
    private void smoothScrollToCenter(int position) {
        if (AndroidInstantRuntime.support($ipChange,"46499")) {
            $ipChange.ipc$dispatch("46499", new Object[]{this, new Integer(position)});
            return;
        }
        if (mTVChannelsRecyclerView.getChildAt(0) != null) {
            View child = mTVChannelsRecyclerView.getChildAt(0);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int itemWidth = child.getWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            int centerScrollX = position * itemWidth + itemWidth / 2 -
                getScrollXDistance((LinearLayoutManager) mTVChannelsRecyclerView.getLayoutManager());

            int center = mTVChannelsRecyclerView.getWidth() / 2;
            if (centerScrollX != center) {
                mTVChannelsRecyclerView.smoothScrollBy(centerScrollX - center, 0);
            }
        }
    }

    /**
     * The stat args are merged after the base params, so their keys overwrite any that clash. Then
     * "cid" is set from the last loaded detail, which may be null before any load.
     */
    private void trackChannelItemClickEvent() {
        if (AndroidInstantRuntime.support($ipChange,"46502")) {
            $ipChange.ipc$dispatch("46502", new Object[]{this});
            return;
        }
        Map<String, String> params = createBizArgs();
        if (mFeedsDetailStat != null) {
            params.putAll(mFeedsDetailStat.args());
        }
        params.put("cid", mCid);

        AppointStateUtil.reportClick(params, "related_reco", "content_card", null);
    }

    /**
     * A new map is built on each call so callers can add keys freely. content_id and content_title
     * are added only when TvLiveViewModel has a current channel bean. The type and source are
     * always added, as strings.
     */
    private Map<String, String> createBizArgs() {
        if (AndroidInstantRuntime.support($ipChange,"46471")) {
            return (Map<String, String>) $ipChange.ipc$dispatch("46471", new Object[]{this});
        }
        Map<String, String> params = new HashMap<>(5);
        ChannelItem2 item = mTvLiveViewModel.getCurrentChannelBean();
        if (item != null) {
            params.put("content_id", item.itemId);
            params.put("content_title", item.title);
        }
        params.put("content_type", String.valueOf(mContentType));
        params.put("content_source", String.valueOf(mContentSource));

        return params;
    }
}
