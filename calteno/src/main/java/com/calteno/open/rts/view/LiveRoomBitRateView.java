/*
 * Shows a horizontal list of bit-rate choices and reports the one the user taps. initView inflates
 * the layout and gives the RecyclerView a horizontal LinearLayoutManager. setInitRate then builds
 * an adapter around the current rate, fills it with the engine manager's rate list and forwards
 * taps to the listener given to setOnBitResult. The listener is read at tap time, so it may be set
 * before or after setInitRate.
 */
package com.calteno.open.rts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.rts.adapter.LiveRateListAdapter;
import com.calteno.open.rts.model.LiveRate;

import java.util.List;

import unnamed.LiveEngineManager;
import unnamed.ViewIds;
import unnamed.LayoutRes;

public class LiveRoomBitRateView extends FrameLayout {
    public LiveRoomBitRateView(@NonNull Context context) {
        this(context, null);
    }

    public LiveRoomBitRateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomBitRateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private OnBitResult mOnBitResult;
    private RecyclerView mRecyclerView;

    private void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_bit_setting, this, true);
        mRecyclerView = findViewById(ViewIds.recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * A null rate returns at once and leaves any earlier adapter in place. Each non-null call
     * replaces the adapter and refills it from the rate list the manager returns at that moment.
     */
    public void setInitRate(LiveRate rate) {
        if (rate == null) {
            return;
        }

        LiveRateListAdapter adapter = new LiveRateListAdapter(rate);
        adapter.setItemClickListener((itemData, view) -> {
            // A tap with null item data, or one made while no listener is registered, is dropped
            // without a callback.
            if (itemData != null && mOnBitResult != null) {
                mOnBitResult.onResult(itemData);
            }
        });
        List<LiveRate> list = LiveEngineManager.getInstance().getLiveRates();
        mRecyclerView.setAdapter(adapter);
        adapter.setData(list);
    }

    public void setOnBitResult(OnBitResult onBitResult) {
        mOnBitResult = onBitResult;
    }

    public interface OnBitResult {
        void onResult(LiveRate rate);
    }

}
