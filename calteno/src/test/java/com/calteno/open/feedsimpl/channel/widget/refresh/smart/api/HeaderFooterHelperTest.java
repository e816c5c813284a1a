package com.calteno.open.feedsimpl.channel.widget.refresh.smart.api;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeaderFooterHelperTest {

    @Test
    public void aFooterSetOnAnAttachedWrapperReachesTheList() {
        RecyclerView.Adapter<RecyclerView.ViewHolder> base = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
        HeaderFooterHelper<RecyclerView.ViewHolder> helper = new HeaderFooterHelper<>(base,
                view -> new RecyclerView.ViewHolder(view) { });
        final int[] changes = new int[1];
        // What a RecyclerView does when the wrapper is set as its adapter.
        helper.getWrapperAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });

        helper.setFooterView(new View(RuntimeEnvironment.getApplication()));

        assertEquals(1, changes[0]);
        assertEquals(3, helper.getWrapperAdapter().getItemCount());
    }

    @Test
    public void aBaseItemChangeReachesTheListAtItsRowBelowTheHeader() {
        RecyclerView.Adapter<RecyclerView.ViewHolder> base = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
        HeaderFooterHelper<RecyclerView.ViewHolder> helper = new HeaderFooterHelper<>(base,
                view -> new RecyclerView.ViewHolder(view) { });
        helper.headerView = new View(RuntimeEnvironment.getApplication());
        final int[] changed = {-1};
        helper.getWrapperAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changed[0] = positionStart;
            }
        });

        base.notifyItemChanged(0);

        // The header is row 0, so the base adapter's first item is row 1.
        assertEquals(1, changed[0]);
    }
}
