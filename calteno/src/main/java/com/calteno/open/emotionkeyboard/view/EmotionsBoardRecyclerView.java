/*
 * A vertical LinearLayout that shows one emotion package either as a grid in a RecyclerView or,
 * while loading, after a failed download or when there are no emotions, as a LoadErrorView. init
 * builds both children, the adapter, the grid layout manager and the spacing decoration. It must
 * run before setData, setOnItemTouchListener or a retry click, since these use those objects
 * without null checks. setData decides which child is visible and refills the list the adapter
 * reads. getRvScrollData and setRvScrollData save and restore the first visible item and its top
 * offset.
 */
package com.calteno.open.emotionkeyboard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.emotionkeyboard.adapter.EmotionsAdapter;
import com.calteno.open.emotionkeyboard.listener.OnRetryDownloadListener;
import com.calteno.open.emotionkeyboard.manager.StatusManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.EmotionInfo;
import unnamed.EmotionItem;
import unnamed.EmotionKeyboard;
import unnamed.ServiceLocator4;

public class EmotionsBoardRecyclerView extends LinearLayout {
    /**
     * Each method first asks the instant runtime whether a patch handles its key; when one does,
     * the call is forwarded there and its result returned in place of the body.
     */
    private static transient IpChange $ipChange;
    private EmotionItem currentPackage;
    private RecyclerView mRecyclerView;
    /**
     * This same instance is given to the adapter in init. setData clears and refills it in place
     * and never reassigns it.
     */
    private final List<EmotionInfo> mModelList = new ArrayList<>();
    private EmotionsAdapter emotionsAdapter;
    private LoadErrorView errorView;
    private OnRetryDownloadListener downloadListener;
    private RecyclerView.OnItemTouchListener mOnItemTouchListener;
    private GridLayoutManager gridLayoutManager;
    private static final int DEFAULT_MARGIN_BOTTOM = 20;
    private static final int DEFAULT_EMOTION_COLUMN = 4;

    public EmotionsBoardRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public EmotionsBoardRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmotionsBoardRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Nullable
    public EmotionItem getData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14344")) {
            return (EmotionItem) change.ipc$dispatch("14344", new Object[]{this});
        }
        return currentPackage;
    }

    public RecyclerView getRealRecyclerView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14443")) {
            return (RecyclerView) change.ipc$dispatch("14443", new Object[]{this});
        }
        return mRecyclerView;
    }

    @Nullable
    public ScrollData getRvScrollData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14597")) {
            return (ScrollData) change.ipc$dispatch("14597", new Object[]{this});
        }
        // Returns null before init, when no emotions are loaded, or when no child is laid out yet.
        // Otherwise the first attached child gives the adapter position and its top edge, which is
        // negative when the child is partly scrolled off.
        if (mRecyclerView == null || gridLayoutManager == null || mModelList.isEmpty()) {
            return null;
        }

        ScrollData scrollData = new ScrollData();
        View childAt = gridLayoutManager.getChildAt(0);
        if (childAt == null) {
            return null;
        }
        int offset = childAt.getTop();
        int position = gridLayoutManager.getPosition(childAt);
        scrollData.offset = offset;
        scrollData.position = position;
        return scrollData;
    }

    public void init(Context context, EmotionKeyboard emotionKeyboard, int emotionColumn, int emotionWidth, int emotionHeight, int leftMargin, int rightMargin) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14662")) {
            change.ipc$dispatch("14662", new Object[]{this, context, emotionKeyboard, Integer.valueOf(emotionColumn), Integer.valueOf(emotionWidth), Integer.valueOf(emotionHeight), Integer.valueOf(leftMargin), Integer.valueOf(rightMargin)});
            return;
        }
        // A count of 0 or 1 becomes 4, so the layout manager, the decoration and the span lookup
        // all get the same count of at least two.
        if (emotionColumn <= 1) {
            emotionColumn = EmotionsBoardRecyclerView.DEFAULT_EMOTION_COLUMN;
        }

        EmotionsAdapter.Builder builder = EmotionsAdapter.Builder.create()
                .setWidth(emotionWidth)
                .setHeight(emotionHeight)
                .setSpacing(emotionColumn)
                .setMargin(leftMargin)
                .setPadding(rightMargin);
        emotionsAdapter = new EmotionsAdapter(context, mModelList, builder);
        mRecyclerView = new RecyclerView(getContext());
        // The side margins go on the RecyclerView itself, so its width, which
        // GridSpaceItemDecoration splits into gaps, excludes them.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = rightMargin;
        layoutParams.bottomMargin = DisplayUtils.dpToPxFromResources(DEFAULT_MARGIN_BOTTOM);
        gridLayoutManager = new GridLayoutManager(context, emotionColumn);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(emotionColumn, emotionWidth));
        addView(mRecyclerView, layoutParams);
        mRecyclerView.setAdapter(emotionsAdapter);
        mRecyclerView.setItemAnimator(null);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            private static transient IpChange $ipChange;

            @Override
            public int getSpanSize(int position) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "14281")) {
                    return ((Integer) change.ipc$dispatch("14281", new Object[]{this, Integer.valueOf(position)})).intValue();
                }
                // Header rows span the whole grid width.
                return emotionsAdapter.isHeaderView(position) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        // On a first call the list is still empty, so the grid starts gone until setData fills it.
        mRecyclerView.setVisibility(mModelList.size() <= 0 ? GONE : VISIBLE);
        errorView = new LoadErrorView(context);
        if (emotionKeyboard != null) {
            errorView.setLoadingViewProvider(emotionKeyboard.getLoadingViewProvider());
        }
        // A retry starts a download only when a listener is set and setData has supplied a
        // package. It passes that package's id, zip URL and sign.
        errorView.setRetryClickListener(() -> {
            IpChange retryChange = $ipChange;
            if (AndroidInstantRuntime.support(retryChange, "14872")) {
                retryChange.ipc$dispatch("14872", new Object[]{this});
                return;
            }
            if (downloadListener != null && currentPackage != null) {
                downloadListener.download(currentPackage.emotionPackageId, currentPackage.zipUrl, currentPackage.sign);
            }
        });
        // Both children fill the layout, and each setData branch makes one visible and the other
        // gone.
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(EmotionItem emotionPackage) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14932")) {
            change.ipc$dispatch("14932", new Object[]{this, emotionPackage});
            return;
        }
        // The log reads fields of emotionPackage, so a null package throws here before any state
        // changes.
        ServiceLocator4.getEmotionLog().uploadCommonMsg(
                "BoardRecyclerView setData : emotionPackage.emotionPackageId = "
                        + emotionPackage.emotionPackageId
                        + " emotionPackage.status = " + emotionPackage.status + " boardView = "
                        + hashCode()
        );
        currentPackage = emotionPackage;
        // The list is emptied for every status, but the adapter is notified only in the branch
        // that refills it.
        mModelList.clear();
        // Both the loading and the running-download statuses show the ON_LOADING state, and
        // DOWNLOAD_FAIL shows NETWORK_ERROR.
        if (emotionPackage.status == StatusManager.Status.ON_LOADING
                || emotionPackage.status == StatusManager.Status.DOWNLOAD_RUNNING) {
            errorView.setVisibility(VISIBLE);
            mRecyclerView.setVisibility(GONE);
            errorView.refreshStatus(LoadErrorView.ErrorReason.ON_LOADING);
        } else if (emotionPackage.status == StatusManager.Status.DOWNLOAD_FAIL) {
            errorView.setVisibility(VISIBLE);
            mRecyclerView.setVisibility(GONE);
            errorView.refreshStatus(LoadErrorView.ErrorReason.NETWORK_ERROR);
        } else {
            // Any other status shows the grid only when the package has a non-empty emotion list,
            // and it also takes the adapter title from the package name. A null or empty list
            // falls back to the error view with reason 3.
            if (emotionPackage.emotions != null && !emotionPackage.emotions.isEmpty()) {
                mModelList.addAll(emotionPackage.emotions);
                emotionsAdapter.setTitle(emotionPackage.name);
                errorView.setVisibility(GONE);
                mRecyclerView.setVisibility(VISIBLE);
                emotionsAdapter.notifyDataSetChanged();
            } else {
                errorView.setVisibility(VISIBLE);
                mRecyclerView.setVisibility(GONE);
                errorView.refreshStatus(3);
            }
        }
    }

    public void setOnItemTouchListener(RecyclerView.OnItemTouchListener onItemTouchListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14946")) {
            change.ipc$dispatch("14946", new Object[]{this, onItemTouchListener});
            return;
        }
        // Only the listener added by the previous call is removed, so at most one listener added
        // through this method is attached at a time.
        if (mOnItemTouchListener != null) {
            mRecyclerView.removeOnItemTouchListener(mOnItemTouchListener);
        }
        mOnItemTouchListener = onItemTouchListener;
        mRecyclerView.addOnItemTouchListener(onItemTouchListener);
    }

    public void setRetryClickListener(OnRetryDownloadListener onRetryDownloadListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14949")) {
            change.ipc$dispatch("14949", new Object[]{this, onRetryDownloadListener});
            return;
        }
        // Stored only here; the retry click set up in init reads it.
        downloadListener = onRetryDownloadListener;
    }

    public void setRvScrollData(ScrollData scrollData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15018")) {
            change.ipc$dispatch("15018", new Object[]{this, scrollData});
            return;
        }
        // Does nothing before init, without data, or when no snapshot is given. The position must
        // also fall inside the adapter's item count, so ScrollData's default of -1 is never
        // applied. Example: position 9 with offset -30 scrolls so that item 9's top sits 30 px
        // above the list's top.
        if (scrollData == null || mRecyclerView == null || gridLayoutManager == null || mModelList.isEmpty()) {
            return;
        }
        int position = scrollData.position;
        int offset = scrollData.offset;
        if (position >= 0 && position < emotionsAdapter.getItemCount()) {
            gridLayoutManager.scrollToPositionWithOffset(position, offset);
        }
    }

    /**
     * A snapshot from getRvScrollData: an adapter position and that item's top offset in pixels.
     */
    public static class ScrollData {
        public int position = -1;
        public int offset = 0;
    }
}
