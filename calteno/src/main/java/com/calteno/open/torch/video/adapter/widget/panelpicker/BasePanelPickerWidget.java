package com.calteno.open.torch.video.adapter.widget.panelpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.torch.video.adapter.common.adapter.BasePanelPickerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's option panel (speed, definition): a title over a list, on the right edge (RIGHT_LIST,
 * a column) or at the bottom (BOTTOM_*, a row), sliding in and out. The rows come from the kind's
 * adapter for the style; the data, selection and click listener carry over a style change.
 */
public abstract class BasePanelPickerWidget<T, VH extends RecyclerView.ViewHolder> extends FrameLayout {
    public final LinearLayout panel;
    public final TextView titleView;
    public final RecyclerView listView;
    public PanelStyle panelStyle;
    public BasePanelPickerAdapter<T, VH> adapter;
    public final List<T> dataList = new ArrayList<>();
    public int selectedIndex;
    @Nullable
    public BasePanelPickerAdapter.OnItemClickListener itemClickListener;

    public BasePanelPickerWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        int padding = dp(12);
        titleView.setPadding(padding, padding, padding, padding);
        panel.addView(titleView);
        listView = new RecyclerView(context);
        panel.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(panel);
        setPanelStyle(PanelStyle.BOTTOM_BIG_LIST);
    }

    @NonNull
    public abstract BasePanelPickerAdapter<T, VH> createAdapter(@NonNull PanelStyle panelStyle);

    public void setPanelStyle(@NonNull PanelStyle style) {
        if (style == panelStyle) {
            return;
        }
        panelStyle = style;
        boolean right = style == PanelStyle.RIGHT_LIST;
        FrameLayout.LayoutParams params = right
                ? new FrameLayout.LayoutParams(dp(240), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        panel.setLayoutParams(params);
        listView.setLayoutManager(new LinearLayoutManager(getContext(), right ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false));
        if (adapter != null) {
            selectedIndex = adapter.getSelectedIndex();
        }
        adapter = createAdapter(style);
        adapter.setDataList(dataList);
        adapter.setSelectedIndex(selectedIndex);
        adapter.setOnItemClickListener(itemClickListener);
        listView.setAdapter(adapter);
    }

    public void setTitleText(@Nullable CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    public void setDataList(@NonNull List<T> list) {
        dataList.clear();
        dataList.addAll(list);
        adapter.setDataList(dataList);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        adapter.setSelectedIndex(index);
    }

    /** The adapter's, which follows the rows tapped. */
    public int getSelectedIndex() {
        return adapter.getSelectedIndex();
    }

    public void setOnItemClickListener(@Nullable BasePanelPickerAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
        adapter.setOnItemClickListener(listener);
    }

    /** Slides the panel in from its edge, or out before the widget goes. */
    public void setVisibilityWithAnim(int visibility) {
        boolean right = panelStyle == PanelStyle.RIGHT_LIST;
        panel.animate().cancel();
        if (visibility == View.VISIBLE) {
            setVisibility(View.VISIBLE);
            if (right) {
                panel.setTranslationX(dp(240));
            } else {
                panel.setTranslationY(dp(200));
            }
            panel.animate().translationX(0).translationY(0).setDuration(200).start();
        } else if (getVisibility() == View.VISIBLE) {
            panel.animate().translationX(right ? dp(240) : 0).translationY(right ? 0 : dp(200)).setDuration(200)
                    .withEndAction(() -> setVisibility(visibility)).start();
        } else {
            setVisibility(visibility);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
