/*
 * Shows the body of a list card as a RecyclerView that never scrolls, with rows from
 * ListCardContentAdapter. The constructor wires the layout, list, layout manager and adapter once.
 * bindData then hands the column's head and line lists to the adapter. setFooterWidgetVisible sets
 * a flag that the item decoration reads.
 */
package com.calteno.open.feedsimpl.channel.ui.card.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calteno.open.feedsimpl.channel.ui.card.list.adapter.ListCardContentAdapter;
import com.calteno.open.framework.ui.recyclerview.SpaceItemDecoration;

import unnamed.ColumnLayoutData;
import unnamed.LayoutRes;
import unnamed.ResHelper;
import unnamed.ViewIds9;

public class ListCardContentWidget extends LinearLayout {

    public ListCardContentWidget(Context context) {
        this(context, null);
    }

    public ListCardContentWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListCardContentWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @VisibleForTesting
    public InterceptTouchRecycleView mRecycleView;
    @VisibleForTesting
    public ListCardContentAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    private void initView(Context context) {
        inflate(context, LayoutRes.list_card_content_view, this);
        mRecycleView = findViewById(ViewIds9.rv_list_card_content);
        // The callback returns an extra 4 dp only while the footer is hidden and its first
        // argument is 8 and its second equals the adapter's last index. In every other case it
        // adds 0.
        mRecycleView.addItemDecoration(new SpaceItemDecoration(0, 8, (adapterPosition, verticalSpace, horizontalSpace) -> {
            // footer不可见时，最后一项底部留出额外间距
            if (!mFooterWidgetVisible) {
                if (adapterPosition == 8 && verticalSpace == mAdapter.getItemCount() - 1) {
                    return ResHelper.dpToPxInt(4.0F);
                }
            }
            return 0;
        }));

        // Vertical scrolling is turned off so rows never scroll inside the card.
        mLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mRecycleView.setLayoutManager(mLayoutManager);
        mAdapter = new ListCardContentAdapter(context);
        mRecycleView.setAdapter(mAdapter);
    }

    public void bindData(@NonNull ColumnLayoutData layoutData) {
        mAdapter.setDataAndNotify(layoutData.headDataList, layoutData.lineDataList);
    }


    /**
     * Defaults to true, so no extra space is added until a caller reports the footer hidden. The
     * flag is read only when item offsets are computed, and the setter does not request a new
     * layout itself.
     */
    private boolean mFooterWidgetVisible = true;

    /**
     * 设置footer是否可视
     */
    public void setFooterWidgetVisible(boolean visible) {
        this.mFooterWidgetVisible = visible;
    }
}
