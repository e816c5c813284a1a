/*
 * Wraps a RecyclerView adapter so that an optional header view sits at position 0 and an optional
 * footer view at the last position, with every other position handed to the wrapped adapter
 * shifted past the header. WrapperAdapter decides which positions are header or footer by reading
 * the helper's headerView and footerView through the static getters, so those two fields are the
 * shared state behind item count, view types, ids and binding. An observer registered on the
 * wrapped adapter re-sends its change notices to the list with the same header shift. Each method
 * first asks AndroidInstantRuntime whether the stored IpChange supports its key and, if so,
 * returns whatever ipc$dispatch gives instead of running the body.
 */
package com.calteno.open.feedsimpl.channel.widget.refresh.smart.api;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class HeaderFooterHelper<T extends RecyclerView.ViewHolder> {
    private static transient IpChange $ipChange;

    /**
     * While non-null, position 0 belongs to the header and each base position is one higher in the
     * wrapper.
     */
    public View headerView;
    public View footerView;
    /**
     * Created once in the constructor; this is the adapter to hand to the RecyclerView, not the
     * wrapped one.
     */
    public HeaderFooterHelper<T>.WrapperAdapter wrapperAdapter;

    public HeaderFooterHelper(RecyclerView.Adapter<T> adapter,
            HeaderFooterHolderCreator<T> creator) {

        wrapperAdapter = new WrapperAdapter(adapter, creator);
    }

    public HeaderFooterHelper<T>.WrapperAdapter getWrapperAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49931")) {
            return (WrapperAdapter) ipChange.ipc$dispatch("49931", new Object[]{this});
        }

        return wrapperAdapter;
    }

    /**
     * A null view is ignored, so this method cannot take a footer away once it is set.
     */
    public void setFooterView(View innerFooterView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49934")) {
            ipChange.ipc$dispatch("49934", new Object[]{this, innerFooterView});
            return;
        }

        if (innerFooterView == null) {
            return;
        }

        footerView = innerFooterView;
        // The item count grows by one and the last position now maps to the footer. The wrapper
        // passes the base adapter's changes on to the list, so the change is told through it.
        wrapperAdapter.baseAdapter.notifyDataSetChanged();
    }

    /**
     * Generate ViewHolder for header and footer
     */
    public interface HeaderFooterHolderCreator<T> {
        /**
         * Receives the helper's stored header or footer View as it stands; no new view is inflated
         * for the holder.
         */
        T generateHolder(View view);
    }

    /**
     * Maps wrapper positions to base positions: with a header, wrapper position p is base position
     * p - 1. For example, 10 base items with both views set give 12 positions, the header at 0,
     * base item 5 at 6 and the footer at 11.
     */
    public class WrapperAdapter extends RecyclerView.Adapter<T> {

        private static transient IpChange $ipChange;

        /**
         * Both marker types are negative, so the wrapped adapter's own view types must avoid -1
         * and -2 or its items would be taken for the header or footer.
         */
        private static final int VIEW_TYPE_FOOTER = -2;
        private static final int VIEW_TYPE_HEADER = -1;
        private static final int VIEW_TYPE_BASIC_OFFSET = 3;

        private final HeaderFooterHolderCreator<T> creator;
        private final RecyclerView.Adapter<T> baseAdapter;

        /**
         * Marks the header or footer as spanning every column under a StaggeredGridLayoutManager;
         * other items and other layout managers are left alone.
         */
        private void handleLayoutIfStaggeredGridLayout(RecyclerView.ViewHolder holder, int position) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "49900")) {
                ipChange.ipc$dispatch("49900", new Object[]{this, holder, position});
                return;
            }

            // A position of -1 (no adapter position) matches neither check, so nothing changes.
            if(isHeader(position) || isFooter(position)) {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    if (p != null) {
                        p.setFullSpan(true);
                    }
                }
            }
        }

        private boolean isFooter(int position) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "49902")) {
                return (Boolean) ipChange.ipc$dispatch("49902", new Object[]{this, position});
            }

            // The footer is found by count, not by type: with 12 items and a footer set, only
            // position 11 matches.
            return HeaderFooterHelper.getFooterView(HeaderFooterHelper.this) != null && position == getItemCount() - 1;
        }

        private boolean isHeader(int position) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "49904")) {
                return (Boolean) ipChange.ipc$dispatch("49904", new Object[]{this, position});
            }

            return HeaderFooterHelper.getHeaderView(HeaderFooterHelper.this) != null && position == 0;
        }

        /**
         * The single observer registered here lives as long as the wrapped adapter keeps it; only
         * register and unregister on the wrapper go to its own observers.
         */
        private WrapperAdapter(RecyclerView.Adapter<T> baseAdapter, HeaderFooterHolderCreator<T> generator) {
            this.creator = generator;
            this.baseAdapter = baseAdapter;
            // The base adapter's changes reach the list shifted past the header.
            baseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                private int shift() {
                    // Read on each notice, so a header set later shifts later notices; e.g. an
                    // insert at base position 4 reaches the list at 5.
                    return HeaderFooterHelper.getHeaderView(HeaderFooterHelper.this) != null ? 1 : 0;
                }

                @Override
                public void onChanged() {
                    // A full reset needs no shift and also covers the footer moving to the new
                    // last position.
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + shift(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + shift(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + shift(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Only the start and end positions are passed on; the moved count is not used.
                    notifyItemMoved(fromPosition + shift(), toPosition + shift());
                }
            });
        }

        @Override
        public int getItemCount() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "49895")) {
                return (Integer) ipChange.ipc$dispatch("49895", new Object[]{this});
            }

            // Each set view adds one to the wrapped count; with no views set the two counts match.
            return baseAdapter.getItemCount()
                    + (HeaderFooterHelper.getHeaderView(HeaderFooterHelper.this) != null ? 1 : 0)
                    + (HeaderFooterHelper.getFooterView(HeaderFooterHelper.this) != null ? 1 : 0);
        }

        @Override
        public long getItemId(int position) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "49896")) {
                return (Long) ipChange.ipc$dispatch("49896", new Object[]{this, position});
            }

            if(!isHeader(position) && !isFooter(position)) {
                // Subtracting one turns the wrapper position into the base position only when a
                // header is present.
                return baseAdapter.getItemId(HeaderFooterHelper.getHeaderView(HeaderFooterHelper.this) != null ? position - 1 : position);
            } else {
                // Header and footer have no id of their own
                return RecyclerView.NO_ID;
            }
        }

        @Override
        public int getItemViewType(int position) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "49898")) {
                return (Integer) ipChange.ipc$dispatch("49898", new Object[]{this, position});
            }

            if (isHeader(position)) {
                return VIEW_TYPE_HEADER;
            }

            if (isFooter(position)) {
                return VIEW_TYPE_FOOTER;
            }

            // Header and footer are checked before the wrapped adapter is asked, so the wrapped
            // adapter never sees positions outside its own range.
            return baseAdapter.getItemViewType(HeaderFooterHelper.getHeaderView(HeaderFooterHelper.this) != null ? position - 1 : position);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "49906")) {
                ipChange.ipc$dispatch("49906", new Object[]{this, recyclerView});
                return;
            }

            // The wrapped adapter is told first, then the span lookup is installed, replacing any
            // lookup already on the grid.
            baseAdapter.onAttachedToRecyclerView(recyclerView);
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if(layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    private static transient IpChange $ipChange;

                    @Override
                    public int getSpanSize(int position) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "49893")) {
                            return (Integer) ipChange.ipc$dispatch("49893", new Object[]{this, position});
                        }

                        // With a span count of 3, the header and footer take 3 columns and every
                        // other item takes 1, whatever the wrapped adapter wants.
                        return isHeader(position) || isFooter(position)
                                ? gridLayoutManager.getSpanCount() : 1;
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(T created, int position, List<Object> payloads) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "49907")) {
                ipChange.ipc$dispatch("49907", new Object[]{this, created, position, payloads});
                return;
            }

            // Only holders of type HeaderFooterViewHolder skip the wrapped adapter; any other
            // holder, including one the creator returned for the header or footer, is bound by the
            // wrapped adapter at the shifted position.
            if (created instanceof HeaderFooterViewHolder) {

            } else {
                baseAdapter.onBindViewHolder(created, HeaderFooterHelper.getHeaderView(HeaderFooterHelper.this) != null ? position - 1 : position, payloads);
            }
        }

        @Override
        public void onBindViewHolder(T created, int position) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "49909")) {
                ipChange.ipc$dispatch("49909", new Object[]{this, created, position});
                return;
            }

            if (created instanceof HeaderFooterViewHolder) {

            } else {
                baseAdapter.onBindViewHolder(created, HeaderFooterHelper.getHeaderView(HeaderFooterHelper.this) != null ? position - 1 : position);
            }
        }

        @Override
        public T onCreateViewHolder(ViewGroup parent, int viewType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "49911")) {
                return (T) ipChange.ipc$dispatch("49911", new Object[]{this, parent, viewType});
            }

            if(viewType == VIEW_TYPE_HEADER) {
                // Each call wraps the same stored View rather than creating one.
                return creator.generateHolder(HeaderFooterHelper.getHeaderView(HeaderFooterHelper.this));
            } else if(viewType == VIEW_TYPE_FOOTER) {
                return creator.generateHolder(HeaderFooterHelper.getFooterView(HeaderFooterHelper.this));
            } else {
                // Any type other than the two markers is created by the wrapped adapter.
                return baseAdapter.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "49913")) {
                ipChange.ipc$dispatch("49913", new Object[]{this, recyclerView});
                return;
            }

            baseAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public boolean onFailedToRecycleView(T created) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "49914")) {
                return (Boolean) ipChange.ipc$dispatch("49914", new Object[]{this, created});
            }

            if (created instanceof HeaderFooterViewHolder) {
                // HeaderFooterViewHolder holders get the default answer from RecyclerView.Adapter;
                // all others are answered by the wrapped adapter.
                return super.onFailedToRecycleView(created);
            } else {
                return baseAdapter.onFailedToRecycleView(created);
            }
        }

        @Override
        public void onViewAttachedToWindow(T created) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "49916")) {
                ipChange.ipc$dispatch("49916", new Object[]{this, created});
                return;
            }

            if (created instanceof HeaderFooterViewHolder) {

            } else {
                baseAdapter.onViewAttachedToWindow(created);
            }
            // Runs for every holder, including header and footer, after the wrapped adapter has
            // seen the attach.
            handleLayoutIfStaggeredGridLayout(created, created.getAdapterPosition());
        }

        @Override
        public void onViewDetachedFromWindow(T created) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "49918")) {
                ipChange.ipc$dispatch("49918", new Object[]{this, created});
                return;
            }

            if (created instanceof HeaderFooterViewHolder) {

            } else {
                baseAdapter.onViewDetachedFromWindow(created);
            }
        }

        @Override
        public void onViewRecycled(T created) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "49920")) {
                ipChange.ipc$dispatch("49920", new Object[]{this, created});
                return;
            }

            if (created instanceof HeaderFooterViewHolder) {

            } else {
                baseAdapter.onViewRecycled(created);
            }
        }

        @Override
        public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "49922")) {
                ipChange.ipc$dispatch("49922", new Object[]{this, observer});
                return;
            }

            // The list's observers stay on the wrapper, which passes the base adapter's changes on.
            super.registerAdapterDataObserver(observer);
        }

        @Override
        public void setHasStableIds(boolean hasStableIds) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "49924")) {
                ipChange.ipc$dispatch("49924", new Object[]{this, hasStableIds});
                return;
            }

            // Only the wrapped adapter's flag is set; the wrapper's own stable-id flag is left as
            // it was.
            baseAdapter.setHasStableIds(hasStableIds);
        }

        @Override
        public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "49926")) {
                ipChange.ipc$dispatch("49926", new Object[]{this, observer});
                return;
            }

            super.unregisterAdapterDataObserver(observer);
        }
    }

    /**
     * Static accessors that the wrapper and its observer use to read the current header and footer
     * views.
     */
    public static View getFooterView(HeaderFooterHelper helper) {
        return helper.footerView;
    }

    public static View getHeaderView(HeaderFooterHelper helper) {
        return helper.headerView;
    }
}
