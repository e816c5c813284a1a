/*
 * Shows a horizontal row of media authors, one vertical author widget per row, each bound with the
 * adapter's current card data. Callers fill the list with bind or setAuthors and empty it with
 * unbind. Between attach and detach the adapter is registered on the default EventBus, and
 * follow-state events update the matching author and redraw the rows. determineTouchEventPriority
 * tells whether a touch belongs to the row, using the RecyclerView set by setRecyclerView and the
 * item width recorded when view holders are created.
 */
package com.calteno.open.feedsimpl.channel.ui.card.wemedia;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.service.module.services.subscribe.SubscribeInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import unnamed.DimenResIds;
import unnamed.FeedItemWrapper;
import unnamed.WeMediaAuthor;
import unnamed.SystemInfoHolder;
import unnamed.Logger4;
import unnamed.SubscribeGroup;
import unnamed.ResHelper;
import unnamed.WeMediaConverter;

public class WemediaListAdapter extends RecyclerView.Adapter<WemediaListAdapter.WeMediaItemViewHolder> {

    /**
     * Each method first asks AndroidInstantRuntime.support whether a handler exists for its key;
     * if so, it forwards its arguments to ipc$dispatch and returns that result instead of running
     * the body below.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = "WemediaListAdapter";
    private Context mContext;
    private IObserver mObserver;
    private List<WeMediaAuthor> mAuthors;
    /**
     * Set only in onCreateViewHolder, so it stays 0 until the first holder is created, and until
     * then items count as zero width in getItemsTotalWidth.
     */
    private int mItemWidth;
    /**
     * Reused on every call, so calcViewScreenLocation returns the same instance each time; copy it
     * before calling again if the old value is still needed.
     */
    private RectF mTmpRect = new RectF();
    private boolean mInitialized;
    private RecyclerView mRecyclerView;
    /**
     * Card data handed to every widget in WeMediaItemViewHolder.update; it stays null until
     * setData is called.
     */
    private FeedItemWrapper mCardData;

    public WemediaListAdapter(Context context, IObserver observer) {
        mContext = context;
        mObserver = observer;
        mAuthors = new ArrayList<>();
    }

    @Nullable
    private WeMediaAuthor getAuthor(String buildKey) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48439")) {
            return (WeMediaAuthor)ipChange.ipc$dispatch("48439", new Object[]{this, buildKey});
        }
        for (int i = 0; i < mAuthors.size(); i++) {
            WeMediaAuthor weMediaAuthor = mAuthors.get(i);
            if (TextUtils.equals(buildKey, WeMediaConverter.buildKey(weMediaAuthor.wmId,
                                                                     weMediaAuthor.wmType))) {
                return weMediaAuthor;
            }
        }
        return null;
    }

    /**
     * Content width of the row. For example, with 3 items, mItemWidth 100, margin 8 and padding 16
     * it is 2 * (100 + 8) + 2 * 16 + 100 = 348. A single item adds padding only once, giving 116.
     */
    private int getItemsTotalWidth() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48443")) {
            return ((Integer)ipChange.ipc$dispatch("48443", new Object[]{this})).intValue();
        }
        int itemsNum = getItemCount();
        if (itemsNum == 0) {
            return 0;
        }
        else if (itemsNum == 1) {
            return mItemWidth + ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        }
        else {
            return (itemsNum - 1) * (mItemWidth + ResHelper.getDimenAsInt(DimenResIds.h_feed_margin2))
                   + 2 * ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2) + mItemWidth;

        }
    }

    /**
     * The isRegistered check makes repeated calls harmless; registering the same subscriber twice
     * on EventBus throws.
     */
    public void attach() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48431")) {
            ipChange.ipc$dispatch("48431", new Object[]{this});
            return;
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Replaces the list and then refreshes every row.
     */
    public void bind(List<WeMediaAuthor> authors) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48432")) {
            ipChange.ipc$dispatch("48432", new Object[]{this, authors});
            return;
        }
        setAuthors(authors);
        notifyDataSetChanged();
        mInitialized = true;
    }

    /**
     * Screen coordinates match the raw coordinates of a MotionEvent, which
     * determineTouchEventPriority compares against this rectangle.
     */
    public RectF calcViewScreenLocation(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48433")) {
            return (RectF)ipChange.ipc$dispatch("48433", new Object[]{this, view});
        }
        int[] location = new int[2];
        // Get the x, y location and store it in the location[] array
        // location[0] = x, location[1] = y.
        view.getLocationOnScreen(location);
        //Initialize the Rect with the view's position
        mTmpRect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());

        return mTmpRect;

    }

    public void detach() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48435")) {
            ipChange.ipc$dispatch("48435", new Object[]{this});
            return;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns true only when the content is wider than the screen, so the row can scroll, and the
     * raw touch point lies inside the RecyclerView's on-screen bounds. setRecyclerView must have
     * been called first.
     */
    public boolean determineTouchEventPriority(Context context, MotionEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48437")) {
            return ((Boolean)ipChange.ipc$dispatch("48437", new Object[]{this, context, event}))
                .booleanValue();
        }
        if (getItemsTotalWidth() <= SystemInfoHolder.systemInfo.getScreenWidth(context)) {
            return false;
        }
        RectF recyclerViewRect = calcViewScreenLocation(mRecyclerView);
        return recyclerViewRect.contains(event.getRawX(), event.getRawY());
    }

    @Override public int getItemCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48441")) {
            return ((Integer)ipChange.ipc$dispatch("48441", new Object[]{this})).intValue();
        }
        return mAuthors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull WeMediaItemViewHolder holder, int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48445")) {
            ipChange.ipc$dispatch("48445", new Object[]{this, holder, position});
            return;
        }
        holder.update(mAuthors.get(position));
    }

    /**
     * Reads the widget's static item width each time a holder is created and gives every widget
     * that fixed width with wrap-content height.
     */
    @NonNull
    @Override
    public WeMediaItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48447")) {
            return (WeMediaItemViewHolder)ipChange.ipc$dispatch("48447", new Object[]{this, parent, Integer.valueOf(viewType)});
        }
        mItemWidth = STWeMediaAuthorVerticalWidget.getItemWidth();
        STWeMediaAuthorVerticalWidget widget = new STWeMediaAuthorVerticalWidget(mContext, mObserver);
        widget.setLayoutParams(new RecyclerView.LayoutParams(mItemWidth,
                                                             RecyclerView.LayoutParams.WRAP_CONTENT));
        return new WeMediaItemViewHolder(widget);
    }

    /**
     * Delivered on the main thread, and only while the adapter is registered through attach. The
     * loop stops at the first info that matches a shown author, so later matches in the same group
     * are not applied. All rows are refreshed even when nothing matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeStateChangedEvent(SubscribeGroup group) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48449")) {
            ipChange.ipc$dispatch("48449", new Object[]{this, group});
            return;
        }
        for (SubscribeInfo info : group.subscribeInfos) {
            Logger4.log(TAG, "onSubscribeStateChangedEvent-info.weMediaName:" + info.weMediaName);
            // Integer.parseInt throws NumberFormatException if weMediaType is not a decimal
            // integer.
            WeMediaAuthor author = getAuthor(WeMediaConverter.buildKey(info.weMediaId,
                                                                       Integer.parseInt(
                                                                           info.weMediaType)));
            if (null != author) {
                author.isFollowed = info.isFollowed;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list have
     * no effect. It does not notify the RecyclerView, and a null list throws in addAll.
     */
    public void setAuthors(List<WeMediaAuthor> authors) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48452")) {
            ipChange.ipc$dispatch("48452", new Object[]{this, authors});
            return;
        }
        mAuthors.clear();
        mAuthors.addAll(authors);
    }

    public void setData(FeedItemWrapper mCardData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48453")) {
            ipChange.ipc$dispatch("48453", new Object[]{this, mCardData});
            return;
        }
        this.mCardData = mCardData;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48454")) {
            ipChange.ipc$dispatch("48454", new Object[]{this, recyclerView});
            return;
        }
        mRecyclerView = recyclerView;
    }

    /**
     * Empties the row. This does not unregister from EventBus; detach does that.
     */
    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48455")) {
            ipChange.ipc$dispatch("48455", new Object[]{this});
            return;
        }
        mAuthors.clear();
        notifyDataSetChanged();
    }

    /**
     * Declared as an inner class so that update reads the outer adapter's mCardData at bind time.
     */
    public class WeMediaItemViewHolder extends RecyclerView.ViewHolder {

        private static transient IpChange $ipChange;
        @NonNull private STWeMediaAuthorVerticalWidget mWidget;

        public WeMediaItemViewHolder(STWeMediaAuthorVerticalWidget itemView) {
            super(itemView);
            mWidget = itemView;
        }

        public void update(WeMediaAuthor author) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "48429")) {
                ipChange.ipc$dispatch("48429", new Object[]{this, author});
                return;
            }
            mWidget.bind(author, mCardData);
        }
    }
}
