/*
 * Shows a list of channels, either all of them or only the followed ones, chosen by an int
 * argument that is stored in the fragment's arguments by create(). initView builds the
 * RecyclerView and adapter, reads the type, and then shows either an empty page or a loading page
 * followed by a fetch. A successful response is parsed into mData, and that same list object is
 * handed to the adapter, so the two share each ChannelInfo instance. Follow toggles in the adapter
 * post a FlaggedText on EventBus, and the fragment receives these between onAttach and onDetach to
 * patch the matching row. Page views, clicks and exposures are reported through Seer.
 */
package com.calteno.open.feedsimpl.trump.channellist;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calteno.open.feedsimpl.trump.bean.ChannelInfo;
import com.calteno.open.feedsimpl.trump.bean.GetChannelInfoResponse;
import com.calteno.open.framework.ui.base.BaseLayoutFragment;
import com.calteno.open.framework.ui.recyclerview.SpaceItemDecoration;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.feeds.IFeedsSchemaNavigator;
import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ColorResources;
import unnamed.CollectionUtils;
import unnamed.DimenResIds;
import unnamed.DisplayUtils;
import unnamed.DrawableResourceIds;
import unnamed.FlaggedText;
import unnamed.JsonUtils;
import unnamed.LayoutRes;
import unnamed.Logger;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RequestRepository;
import unnamed.ResHelper;
import unnamed.StringResources;
import unnamed.StringUtils;
import unnamed.ViewIds;

/**
 * A missing or unrecognised type falls back to UNKNOWN, which shows the empty page and never sends
 * a request.
 */
public class TrumpChannelListFragment extends BaseLayoutFragment {

    private static final String TAG = TrumpChannelListFragment.class.getSimpleName();

    private static final String ARG_TYPE = "type";

    /**
     * Holds one of the Type constants; it is set by parseArguments during initView, so it reads
     * UNKNOWN (0) before that.
     */
    private int mType;

    private RecyclerView mChannelListView;
    private MyAdapter mAdapter;

    /**
     * Becomes the same list instance the adapter holds after a successful fetch, so in-place edits
     * here are visible to the adapter.
     */
    private List<ChannelInfo> mData;

    /**
     * 创建频道列表fragment的实例
     *
     * @param type 频道列表类型
     */
    @NonNull
    public static TrumpChannelListFragment create(@Type int type) {
        // The type travels through the arguments Bundle so it is still there when the system
        // recreates the fragment.
        final TrumpChannelListFragment fragment = new TrumpChannelListFragment();
        final Bundle arguments = new Bundle();
        arguments.putInt(ARG_TYPE, type);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void parseArguments() {
        final Bundle arguments = ensureArguments();
        // If the key is absent, getInt returns Type.UNKNOWN.
        mType = arguments.getInt(ARG_TYPE, Type.UNKNOWN);
    }

    private void requestChannelList() {
        // ALL maps to request type 0 and every other value maps to 1. For example, FOLLOWED (2)
        // sends 1; UNKNOWN is filtered out by the callers before this point.
        final int requestType;
        if (mType == Type.ALL) {
            requestType = 0;
        } else {
            requestType = 1;
        }
        // Results are delivered on the main thread, so page switches and adapter updates below
        // touch views safely, and the subscription is wrapped by bindUntilDestroy().
        RequestRepository.getInstance()
                .fetchByType(requestType)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(new Consumer<CommonCallback.Response>() {
                    @Override
                    public void accept(CommonCallback.Response response) throws Throwable {
                        // Any non-zero code is treated as a failure and shows the error page
                        // without touching mData.
                        if (response.getCode() != 0) {
                            // 错误处理
                            Logger.error(TAG,
                                    "request channel list error: " + response.getMessage());
                            showErrorPage();
                        } else {
                            final GetChannelInfoResponse parsed =
                                    JsonUtils.parseObject(response.getData(), GetChannelInfoResponse.class);
                            // A response body that parses to null empties the existing list in
                            // place and shows the empty page.
                            if (parsed == null) {
                                if (mData != null) {
                                    mData.clear();
                                }
                                showNoContentPage();
                            } else {
                                // The adapter receives the parsed list reference itself, not a
                                // copy, before the page state is chosen.
                                mData = parsed.channel;
                                if (mAdapter != null) {
                                    mAdapter.updateData(mData);
                                }
                                // Both a null channel list and an empty one lead to the no-content
                                // page.
                                if (CollectionUtils.isCollectionEmpty(mData)) {
                                    showNoContentPage();
                                } else {
                                    showContentPage();
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Logger.error(TAG, "request channel list error: "
                                + Logger.stackTraceOf(throwable));
                        showErrorPage();
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.feeds_trump_channel_list_fragment;
    }

    @Override
    public void initView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        setTitleBarVisibility(View.GONE);

        mChannelListView = rootView.findViewById(ViewIds.channel_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mChannelListView.setLayoutManager(layoutManager);

        // The per-item callback adds 8dp only for the item at position 1 and 0 for every other
        // position.
        final SpaceItemDecoration itemDecoration = new SpaceItemDecoration(15,
                (position, itemCount, viewType) -> {
                    if (position == 1) {
                        return DisplayUtils.dpToPx(8.0F);
                    }
                    return 0;
                });
        mChannelListView.addItemDecoration(itemDecoration);

        // The adapter starts with an empty list, so it reports zero items until the first
        // successful fetch.
        mAdapter = new MyAdapter(getActivity(), Collections.emptyList());
        // Runs after the adapter's own click handling, so any navigation starts before the host
        // activity is finished.
        mAdapter.setOnItemClickListener(new MyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ChannelInfo data) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        mChannelListView.setAdapter(mAdapter);

        // The custom no-content layout is registered before any show*Page call below, and
        // showNoContentPage relies on it containing empty_text_view.
        if (mLayoutDelegate != null) {
            mLayoutDelegate.setContentErrorPageLayout(LayoutRes.feeds_trump_channel_list_fragment_no_content);
        }
        // The type must be read before deciding between the empty and loading pages and before
        // choosing the tracking page name.
        parseArguments();
        if (mType == Type.UNKNOWN) {
            // 未知请求类型，直接进入空白提示页面
            showNoContentPage();
        } else {
            // 已知请求类型，进入loading状态拉取数据
            showLoadingPage();
            requestChannelList();
        }

        // 打点
        if (mType == Type.ALL) {
            // UNKNOWN gets no business page name, but the page view is still registered below.
            TrackerHelper.putBizPage(rootView, "all_tv_page");
        } else if (mType == Type.FOLLOWED) {
            TrackerHelper.putBizPage(rootView, "my_tv_page");
        }
        Seer.getTracker().registerPageView(rootView);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Registration here is paired with the unregister in onDetach, so events arrive only while
        // the fragment is attached.
        super.onAttach(context);
        // 注册订阅频道关注状态改变
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread because it mutates mData and notifies the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelFollowStateChange(FlaggedText event) {
        // 当前频道列表没有初始化或数据为空，或adapter为空，不处理
        if (event == null
                || StringUtils.isEmpty(event.text)
                || CollectionUtils.isCollectionEmpty(mData)
                || mAdapter == null) {
            return;
        }

        // 从频道中找到频道ID对应的频道信息
        final int size = mData.size();
        // The id is compared as a string, for example id 42 matches event text "42", and only the
        // first match is handled.
        for (int i = 0; i < size; i++) {
            final ChannelInfo curr = mData.get(i);
            if (curr == null) {
                continue;
            }
            // 找到频道中ID一致的信息
            if (TextUtils.equals(String.valueOf(curr.id), event.text)) {
                // 更新关注状态，触发更新
                if (curr.is_followed != event.flag) {
                    curr.is_followed = event.flag;
                    mAdapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRetryClick(View retryGuide) {
        // With an UNKNOWN type there is nothing to request, so retry stays on the current page.
        super.onRetryClick(retryGuide);
        // 重试请求
        if (mType == Type.UNKNOWN) {
            return;
        }
        showLoadingPage();
        requestChannelList();
    }

    @Override
    public void showNoContentPage() {
        super.showNoContentPage();
        // The text is chosen per type; for UNKNOWN the layout's own text is left as is.
        final TextView emptyTextView =
                mLayoutDelegate.getLayout().findViewById(ViewIds.empty_text_view);
        if (mType == Type.ALL) {
            emptyTextView.setText(StringResources.feeds_no_content);
        } else if (mType == Type.FOLLOWED) {
            emptyTextView.setText(StringResources.feeds_no_followed);
        }
    }

    /**
     * SOURCE retention makes this a compile-time marker only; the ints themselves are what is
     * stored in arguments and compared.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int UNKNOWN = 0; // 未知
        int ALL = 1; // 全部频道列表
        int FOLLOWED = 2; // 已关注频道列表
    }

    /**
     * Binds ChannelInfo rows and owns follow toggling, item navigation and click and exposure
     * tracking; the fragment only supplies data and an item-click listener.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        private List<ChannelInfo> mData;

        @Nullable
        private Activity mActivity;

        private OnItemClickListener mOnItemClickListener;

        /**
         * The activity may be null, in which case item clicks skip navigation but still track and
         * call the listener.
         */
        public MyAdapter(@Nullable Activity activity, List<ChannelInfo> data) {
            mData = data;
            mActivity = activity;
        }

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(
                    LayoutRes.item_feeds_trump_channel_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // When there is no thumbnail an empty string is loaded, so the error drawable appears,
            // which is the same drawable as the placeholder.
            final ChannelInfo info = mData.get(position);
            final RequestBuilder<Drawable> request = Glide.with(holder.ivCover)
                    .load(info.thumbnail != null ? info.thumbnail.getUrl() : "")
                    .placeholder(ResHelper.getDrawable(DrawableResourceIds.feeds_trump_channel_nav_item_bg))
                    .error(ResHelper.getDrawable(DrawableResourceIds.feeds_trump_channel_nav_item_bg));
            // 圆角大于0时才做圆角处理
            final int radius = ResHelper.getDimenAsInt(DimenResIds.img_radius);
            (radius > 0
                    ? request.transform(new CenterCrop(), new RoundedCorners(radius))
                    : request.transform(new CenterCrop()))
                    .into(holder.ivCover);
            // The cover is always center-cropped, and corners are rounded only when the dimension
            // resolves to more than 0.
            holder.tvTitle.setText(info.name);
            holder.tvSubTitle.setText(info.sub_title);
            // Sets the follow button's appearance from the model on every bind, since recycled
            // holders keep the previous row's state.
            updateFollowStatus(info.is_followed, holder);
            holder.followContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleFollowClick(info, holder);
                }
            });
            // 默认不展示关注按钮
            holder.followContainer.setVisibility(View.GONE);

            // The listener passes the position captured at bind time along with the row's data.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleItemClick(info);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, info);
                    }
                }
            });

            // 曝光打点
            trackExposure(info);
        }

        /**
         * 点击关注按钮
         */
        private void handleFollowClick(ChannelInfo info, @NonNull ViewHolder holder) {
            if (info == null) {
                return;
            }
            // The UI is updated first, then the model, and then the event is posted, so
            // subscribers see the already-changed model.
            final boolean newFollowState = !info.is_followed;
            updateFollowStatus(newFollowState, holder);
            info.is_followed = newFollowState;
            // 通知改变关注状态成功
            EventBus.getDefault().post(new FlaggedText(String.valueOf(info.id), newFollowState));
            // 关注按钮点击打点
            ClickEvent clickEvent = new ClickEvent();
            clickEvent.setModule("list");
            clickEvent.setElement("follow_btn");
            Map<String, String> args = getBizArgs(info);
            // "result" is "0" when the row becomes followed and "1" when it becomes unfollowed.
            args.put("result", newFollowState ? "0" : "1");
            clickEvent.setBizArgs(args);
            Seer.getTracker().click(clickEvent);
        }

        /**
         * 点击频道卡片
         *
         * @param info 频道信息
         */
        private void handleItemClick(ChannelInfo info) {
            // A null info or an empty url returns before tracking, so no click event is sent,
            // although the item-click listener in onClick still runs.
            if (info == null) {
                return;
            }
            // 跳转到频道url
            if (StringUtils.isEmpty(info.url)) {
                return;
            }
            final IFeedsSchemaNavigator schemaNavigator =
                    ServiceManager.instance.getService(IFeedsSchemaNavigator.class);
            // Navigation needs both the navigator service and a non-null activity; without either
            // the click is still tracked.
            if (schemaNavigator != null && mActivity != null) {
                schemaNavigator.navigateToUrl(mActivity, info.url);
            }
            // 频道卡片点击打点
            ClickEvent clickEvent = new ClickEvent();
            clickEvent.setModule("list");
            clickEvent.setElement("content_card");
            Map<String, String> args = getBizArgs(info);
            clickEvent.setBizArgs(args);
            Seer.getTracker().click(clickEvent);
        }

        /**
         * 曝光打点
         *
         * @param info 频道信息
         */
        private void trackExposure(ChannelInfo info) {
            if (info == null) {
                return;
            }
            // 已经曝光过，不再重复打点
            if (info.isExposed) {
                return;
            }
            info.isExposed = true;

            ExposureEvent event = new ExposureEvent();
            event.setModule("list");
            event.setElement("content_card");
            Map<String, String> args = getBizArgs(info);
            event.setBizArgs(args);
            Seer.getTracker().exposure(event);
        }

        @NonNull
        private Map<String, String> getBizArgs(ChannelInfo info) {
            // A null info yields an empty map; content_source and the title can be stored as null
            // values.
            Map<String, String> args = new HashMap<>(7);
            if (info != null) {
                args.put("content_id", String.valueOf(info.id));
                args.put("content_type", String.valueOf(info.content_type));
                args.put("content_source", info.content_source);
                args.put("content_title", info.name);
            }
            return args;
        }

        /**
         * 根据关注状态更新图标和文案
         *
         * @param isFollowed 是否已关注
         * @param holder     holder
         */
        private void updateFollowStatus(boolean isFollowed, @NonNull ViewHolder holder) {
            if (isFollowed) {
                holder.ivAdd.setVisibility(View.GONE);
                holder.tvFollow.setText(StringResources.followed);
                holder.tvFollow.setTextColor(ResHelper.getColor(ColorResources.common_level4_color));
                holder.followContainer.setSelected(true);
            } else {
                holder.ivAdd.setVisibility(View.VISIBLE);
                holder.tvFollow.setText(StringResources.follow);
                holder.tvFollow.setTextColor(ResHelper.getColor(ColorResources.common_white_color));
                holder.followContainer.setSelected(false);
            }
        }

        @Nullable
        public ChannelInfo getData(int pos) {
            // Accepts only indexes from 0 to size - 1 and returns null otherwise or when there is
            // no list.
            if (mData != null && pos >= 0 && pos <= mData.size() - 1) {
                return mData.get(pos);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items instead of failing.
            return CollectionUtils.isCollectionEmpty(mData) ? 0 : mData.size();
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        /**
         * 更新数据源
         */
        public void updateData(List<ChannelInfo> data) {
            // Replaces the reference without copying and redraws every row, since no per-item diff
            // is computed.
            mData = data;
            notifyDataSetChanged();
        }

        /**
         * Looks each child view up once when the holder is created, so onBindViewHolder only sets
         * values.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView ivCover;
            public TextView tvTitle;
            public TextView tvSubTitle;
            public View followContainer;
            public ImageView ivAdd;
            public TextView tvFollow;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ivCover = itemView.findViewById(ViewIds.cover);
                tvTitle = itemView.findViewById(ViewIds.title);
                tvSubTitle = itemView.findViewById(ViewIds.sub_title);
                followContainer = itemView.findViewById(ViewIds.follow_container);
                ivAdd = itemView.findViewById(ViewIds.add);
                tvFollow = itemView.findViewById(ViewIds.follow);
            }
        }

        /**
         * Notified after the adapter's own navigation and tracking for a row tap.
         */
        public interface OnItemClickListener {
            void onItemClick(int position, ChannelInfo data);
        }
    }
}
