/*
 * Shows a dim, full-width dialog at the bottom of the screen with the playback speeds in a
 * horizontal RecyclerView. The constructor fixes the speed list and the current speed, while the
 * item-click and dismiss listeners are supplied through setters. bindView sets up the list and its
 * spacing, then calls initSpeedData to build the adapter, mark the current speed and scroll to it.
 * The click listener is read only when that adapter is built, so it must be set before the view is
 * bound.
 */
package com.calteno.open.torch.video.adapter.speed;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.framework.ui.dialog.BaseDialogFragment;
import com.calteno.open.torch.video.adapter.common.adapter.BasePanelPickerAdapter;
import com.calteno.open.torch.video.adapter.common.adapter.SpeedPickerAdapter;
import com.calteno.open.torch.video.adapter.common.viewholder.TextViewHolder;
import com.calteno.open.torch.video.adapter.widget.panelpicker.PanelStyle;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutIds;
import unnamed.ThemeIds;
import unnamed.PlaybackSpeedHelper;
import unnamed.ResHelper;
import unnamed.ViewIds;

public class SpeedPickerDialog extends BaseDialogFragment {

    @NonNull
    private RecyclerView mRecyclerView;

    @Nullable
    private DialogInterface.OnDismissListener mOnDismissListener = null;

    @NonNull
    private final List<Float> mSpeedList;
    /**
     * This value is looked up in mSpeedList to decide which item starts out selected.
     */
    private final float mCurrentSpeed;

    @Nullable
    private BasePanelPickerAdapter.OnItemClickListener mOnItemClickListener = null;

    /**
     * The system makes the dialog again with this one after a rotation or a process restore; the
     * speeds and listeners given to the shown one are not kept, so it lists no speed.
     */
    public SpeedPickerDialog() {
        this(new ArrayList<Float>(), 1.0f);
    }

    public SpeedPickerDialog(@NonNull List<Float> speedList, float currentSpeed) {
        mSpeedList = speedList;
        mCurrentSpeed = currentSpeed;
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.layout_speed_picker_dialog;
    }

    @Override
    public int getTheme() {
        return ThemeIds.date_picker_dialog_theme;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public float getDimAmount() {
        return 0.4f;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    @Nullable
    public View getDialogView() {
        return null;
    }

    @Override
    public void bindView(@Nullable View dialogView) {
        if (dialogView == null) {
            return;
        }
        mRecyclerView = dialogView.findViewById(ViewIds.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The first item gets the margin on its left and every item gets it on its right.
        // Neighbouring items are therefore 16dp apart, not 32dp.
        int margin = ResHelper.dpToPxInt(16.0F);

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                boolean firstItem = parent.getChildAdapterPosition(view) == 0;

                outRect.left = firstItem ? margin : 0;
                outRect.right = margin;
            }
        });

        initSpeedData();
    }

    /**
     * This method needs mRecyclerView, which bindView sets. Each call builds a new adapter, and it
     * takes whichever click listener is set at that moment.
     */
    public void initSpeedData() {
        final BasePanelPickerAdapter<String, TextViewHolder> adapter = new SpeedPickerAdapter(PanelStyle.BOTTOM_BIG_LIST);
        adapter.setOnItemClickListener(mOnItemClickListener);
        adapter.setSelectedIndex(PlaybackSpeedHelper.indexOfSpeed(mSpeedList, mCurrentSpeed));
        adapter.setDataList(PlaybackSpeedHelper.formatSpeedTexts(mSpeedList));
        mRecyclerView.setAdapter(adapter);

        // The list is scrolled only when the adapter reports a selected index other than -1.
        if (adapter.getSelectedIndex() != -1) {
            mRecyclerView.scrollToPosition(adapter.getSelectedIndex());
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base dismissal runs first, and the optional listener is called afterwards with the
        // same dialog.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void setOnItemClickListener(@Nullable BasePanelPickerAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
