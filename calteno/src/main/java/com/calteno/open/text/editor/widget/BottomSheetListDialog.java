/*
 * Shows a bottom-anchored list dialog of string options with a trailing 取消 (cancel) row. Callers
 * set options with setItems and a listener with setOnItemClickListener2, then call show2. show2
 * builds a CommonDialogFragment whose bind callback runs initRecyclerView, which finds the list
 * view and hands it to setupRecyclerView. That method copies the items, appends the cancel label,
 * and adds spacing and an adapter whose clicks pass through onItemClicked. Clicks on real options
 * reach the listener, and the cancel row dismisses the dialog. items must be set before the bind
 * callback runs, because setupRecyclerView copies it.
 */
package com.calteno.open.text.editor.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.framework.ui.recyclerview.BaseAdapter;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.framework.ui.recyclerview.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AbstractItemBinder;
import unnamed.ColorResources10;
import unnamed.DialogViewHolder;
import unnamed.DisplayUtils3;
import unnamed.LayoutIds4;
import unnamed.ResHelper;
import unnamed.ViewIds14;

public class BottomSheetListDialog {
    // 热修复补丁分发入口
    private static transient IpChange $ipChange;

    public FragmentManager fragmentManager;
    /**
     * Null until show2 assigns it, which is why dismiss checks for null.
     */
    public CommonDialogFragment dialog;
    /**
     * A fixed-size view over the array passed to setItems, so setupRecyclerView copies it before
     * appending the cancel row, since adding to an Arrays.asList view throws.
     */
    public List<String> items;
    public OnItemClickListener<String> itemClickListener;

    public BottomSheetListDialog(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * 隐藏
     */
    public void dismiss() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20925")) {
            change.ipc$dispatch("20925", new Object[]{this});
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 当点击了回调，最后一项（取消）直接关闭弹窗
     */
    private void onItemClicked(List datas, @NonNull ViewGroup parent, @NonNull BaseViewHolder<String> holder, int viewType, @NonNull String item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20983")) {
            change.ipc$dispatch("20983", new Object[]{this, datas, parent, holder, viewType, item});
        } else if (viewType != datas.size() - 1) {
            if (itemClickListener != null) {
                // The listener receives parent as its view, not the clicked row, and the dialog
                // stays open unless the listener calls dismiss.
                itemClickListener.onItemClickListener(this, parent, viewType, item);
            }
        } else {
            dialog.dismiss();
        }
    }

    // 绑定弹窗视图后初始化列表
    private void initRecyclerView(DialogViewHolder holder) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21089")) {
            change.ipc$dispatch("21089", new Object[]{this, holder});
            return;
        }
        RecyclerView recyclerView = holder.findView(ViewIds14.recycler_view);
        // Runs from the dialog's bind callback, so the recycler_view from the dialog layout
        // already exists here.
        setupRecyclerView(recyclerView);
    }

    /**
     * 初始化列表：追加取消项，设置分割线和Adapter
     */
    public final void setupRecyclerView(RecyclerView recyclerView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20948")) {
            change.ipc$dispatch("20948", new Object[]{this, recyclerView});
            return;
        }
        // Because this is a copy, this.items is left unchanged, and each show2 call appends
        // exactly one cancel row to its own list.
        final List list = new ArrayList<>(items);
        list.add("取消");
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // The lambda returns each row's spacing in pixels: nothing after the cancel row, an 8dp
        // gap after the last real option to set cancel apart, and a 0.5dp divider after every
        // other row. With [A,B,取消], A gets 0.5dp, B gets 8dp, and 取消 gets 0.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(ResHelper.getColor(ColorResources10.common_line_light_color), 8, (parent, itemPosition, spanCount) -> {
            IpChange decorationChange = $ipChange;
            if (AndroidInstantRuntime.support(decorationChange, "21053")) {
                return (Integer) decorationChange.ipc$dispatch("21053", new Object[]{list, parent, itemPosition, spanCount});
            } else if (itemPosition == list.size() - 1) {
                return 0;
            } else {
                return itemPosition == list.size() - 2 ? ResHelper.dpToPxInt(8f) : ResHelper.dpToPxInt(0.5f);
            }
        });
        recyclerView.addItemDecoration(spaceItemDecoration);
        // createAdapter captures the same list instance that setDatas receives, so the cancel
        // index checked on click matches the rows shown.
        BaseAdapter adapter = createAdapter(recyclerView, list);
        recyclerView.setAdapter(adapter);
        adapter.setDatas(list);
    }

    /**
     * 创建Adapter
     */
    public final BaseAdapter createAdapter(RecyclerView recyclerView, List<String> list) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20940")) {
            return (BaseAdapter) change.ipc$dispatch("20940", new Object[]{this, recyclerView, list});
        }
        BaseAdapter adapter = new BaseAdapter(recyclerView.getContext());
        // A single binder serves every row, because isForViewType accepts any String and the list
        // holds only strings.
        adapter.addItemBinder(new AbstractItemBinder<String>() {
            private static transient IpChange $ipChange;

            @Override
            public int getLayoutResId() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "20827")) {
                    return (Integer) change.ipc$dispatch("20827", new Object[]{this});
                }
                return LayoutIds4.item_bottom_sheet_list;
            }

            @Override
            public boolean isForViewType(@NonNull Object item, int position) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "20857")) {
                    return (Boolean) change.ipc$dispatch("20857", new Object[]{this, item, position});
                }
                return item instanceof String;
            }

            @Override
            public void onBindView(@NonNull RecyclerView recyclerView, @NonNull BaseViewHolder<String> holder) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "20902")) {
                    change.ipc$dispatch("20902", new Object[]{this, recyclerView, holder});
                }
            }

            @Override
            public void onBindData(@NonNull BaseViewHolder<String> holder, @NonNull String item, int position, int itemCount) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "20890")) {
                    change.ipc$dispatch("20890", new Object[]{this, holder, item, position, itemCount});
                } else {
                    // Puts the option text into tv_text of the item_bottom_sheet_list layout.
                    holder.setText(ViewIds14.tv_text, item);
                }
            }
        }).<String>setOnItemClickListener((parent, holder, viewType, item) -> {
            onItemClicked(list, parent, holder, viewType, item);
        });
        return adapter;
    }

    // 设置选项
    public BottomSheetListDialog setItems(String[] items) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21134")) {
            return (BottomSheetListDialog) change.ipc$dispatch("21134", new Object[]{this, items});
        } else {
            // Arrays.asList wraps the array without copying it, so writes to the caller's array
            // show through until setupRecyclerView copies the list.
            this.items = Arrays.asList(items);
            return this;
        }
    }

    // Item点击回调
    public BottomSheetListDialog setOnItemClickListener2(OnItemClickListener<String> itemClickListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21189")) {
            return (BottomSheetListDialog) change.ipc$dispatch("21189", new Object[]{this, itemClickListener});
        } else {
            // Returns this so setItems, this setter and show2 can be chained.
            this.itemClickListener = itemClickListener;
            return this;
        }
    }

    /**
     * 显示弹窗
     */
    public void show2() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21230")) {
            change.ipc$dispatch("21230", new Object[]{this});
            return;
        }
        // A new fragment is built on each call and replaces dialog, so dismiss only affects the
        // most recent one. List setup waits for the bind listener, because the layout's views do
        // not exist before then.
        dialog = new CommonDialogFragment.Builder(fragmentManager)
                .setLayoutRes(LayoutIds4.dialog_bottom_sheet_list)
                .setDimAmount(0.5f)
                .setWidth(DisplayUtils3.getResourcesWidth())
                .setOnBindViewListener(holder -> initRecyclerView(holder))
                .setGravity(Gravity.BOTTOM)
                .setFullscreen()
                .build()
                .show();
    }

    /**
     * Receives clicks on caller options only: position indexes the array given to setItems, and
     * the cancel row never reaches this listener.
     */
    public interface OnItemClickListener<T> {

        void onItemClickListener(@NonNull BottomSheetListDialog bottomSheetListDialog, @NonNull View view, int position, @NonNull T data);
    }

}
