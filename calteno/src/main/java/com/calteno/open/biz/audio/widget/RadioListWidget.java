/*
 * Shows radio stations as a vertical paged list built on a ViewPager2 variant. initViews sets up
 * the inner RecyclerView, the page transformer and the RadioListAdapter that holds the items.
 * Callers fill it with bind and move it with setCurrentItem. preloadIfNeed asks the view model set
 * by setViewModel for the audio data of the stations on either side of a position, and refreshes
 * the matching item when that data arrives. Until setViewModel is called, preloading does nothing.
 */
package com.calteno.open.biz.audio.widget;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2ex.widget.ViewPager2;

import com.calteno.open.biz.audio.adapter.RadioListAdapter;
import com.calteno.open.biz.audio.bean.AudioViewData;
import com.calteno.open.biz.audio.viewmodel.AudioPlayerViewModel;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.carousel.ScaleAlphaOutPageTransformer;

import java.util.List;

import unnamed.DimenResourceIds3;
import unnamed.ResHelper;

/**
 * 电台列表Widget
 */
public class RadioListWidget extends ViewPager2 {
    /**
     * Length of each scroll vibration, in milliseconds, as passed to Vibrator.vibrate(long).
     */
    private static final int VIBRATOR_DURATION = 10;
    /**
     * Minimum gap in milliseconds between two vibration checks while scrolling.
     */
    private static final int VIBRATOR_MIN_INTERVAL = 150;
    @Nullable
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Time of the last scroll event that passed the interval check; only the scroll listener reads
     * and writes it.
     */
    private long mLastScrolledTimeMillis;

    @NonNull
    public RadioListAdapter mRadioListAdapter;

    @Nullable
    public AudioPlayerViewModel mViewModel;


    public RadioListWidget(@NonNull Context context) {
        this(context, null);
    }


    public RadioListWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RadioListWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RadioListWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }


    /**
     * 预加载电台音频信息
     */
    private void preloadAudioViewData(@NonNull String radioId) {
        // Nothing is preloaded without a view model or a LifecycleOwner context. Each call
        // registers an observer tied to that lifecycle, removed once data has arrived.
        if (mViewModel != null && getContext() instanceof LifecycleOwner) {
            final LiveData<AudioViewData> liveData = mViewModel.preloadAudioData(radioId);
            liveData.observe((LifecycleOwner) getContext(), new Observer<AudioViewData>() {
                @Override
                public void onChanged(AudioViewData audioViewData) {
                    // Null values are skipped, so the observer stays registered until real data
                    // arrives or the lifecycle ends.
                    if (audioViewData != null) {
                        liveData.removeObserver(this);
                        notifyItemChanged(audioViewData);
                    }
                }
            });
        }
    }

    /**
     * 绑定数据
     */
    public void bind(@Nullable List<AudioViewData> audioViewDataList) {
        mRadioListAdapter.setDataList(audioViewDataList);
    }


    @Nullable
    public AudioViewData getItem(int position) {
        return mRadioListAdapter.getItem(position);
    }


    @Nullable
    public View getItemView(int position) {
        return mLayoutManager == null ? null : mLayoutManager.findViewByPosition(position);
    }


    @CallSuper
    public void initViews(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The layout manager is kept only if the first child is a RecyclerView; otherwise
        // getItemView returns null for every position.
        View view = getChildAt(0);
        if (view instanceof RecyclerView) {
            mLayoutManager = ((RecyclerView) view).getLayoutManager();
            // Cover size plus 16dp is padded above and below. With clipping turned off,
            // neighbouring items can draw into that padded area around the current page.
            int padding = ResHelper.getDimenAsInt(DimenResourceIds3.audio_list_item_cover_wh) + ResHelper.dpToPxInt(16.0F);
            view.setOverScrollMode(OVER_SCROLL_NEVER);
            view.setPadding(0, padding, 0, padding);
            ((RecyclerView) view).setClipChildren(false);
            ((RecyclerView) view).setClipToPadding(false);

            // 震动反馈
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        long now = System.currentTimeMillis();
                        // The first event always passes because the stored time starts at zero.
                        // After that, events at 0, 100 and 200 ms trigger checks at 0 and 200
                        // only. The timestamp is updated even when dy is zero, so horizontal-only
                        // movement also restarts the window.
                        if ((now - mLastScrolledTimeMillis) > VIBRATOR_MIN_INTERVAL) {
                            mLastScrolledTimeMillis = now;
                            if (vibrator != null && dy != 0) {
                                vibrator.vibrate(VIBRATOR_DURATION);
                            }
                        }
                    } catch (Exception e) {
                        // Errors are reported instead of thrown, so a failing vibrator does not
                        // break scrolling.
                        AssertUtil.reportFatal(e);
                    }
                }
            });
        }

        // Keeps up to three pages on each side laid out, which lets getItemView find views for
        // nearby positions.
        setOffscreenPageLimit(3);
        setOrientation(ORIENTATION_VERTICAL);
        setPageTransformer(new ScaleAlphaOutPageTransformer(ResHelper.dpToPxInt(8.0F)));

        // The adapter is created here, so it is non-null once any constructor returns. Tapping an
        // item pages to that item through the range-checked setCurrentItem.
        mRadioListAdapter = new RadioListAdapter(context);
        mRadioListAdapter.setItemClickListener((position, view1, item) -> {
            setCurrentItem(position);
        });
        setAdapter(mRadioListAdapter);
    }


    public void notifyItemChanged(@NonNull AudioViewData item) {
        mRadioListAdapter.notifyItemChanged(item);
    }


    /**
     * 前后电台信息预加载
     */
    public void preloadIfNeed(int position) {
        // At the first or last position, the missing neighbour is preloaded only if getItem
        // returns an item for it.
        AudioViewData previous = mRadioListAdapter.getItem(position - 1);
        AudioViewData next = mRadioListAdapter.getItem(position + 1);
        if (previous != null) {
            preloadAudioViewData(previous.getRadioId());
        }

        if (next != null) {
            preloadAudioViewData(next.getRadioId());
        }
    }


    @Override
    public void setCurrentItem(int item) {
        // Requests outside the adapter's current range are ignored silently. For example, item -1
        // or item 5 with five items leaves the page unchanged.
        if (item >= 0 && item < mRadioListAdapter.getItemCount()) {
            super.setCurrentItem(item);
        }
    }

    public void setViewModel(@NonNull AudioPlayerViewModel viewModel) {
        mViewModel = viewModel;
    }

}
