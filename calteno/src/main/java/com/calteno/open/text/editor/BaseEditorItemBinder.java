/*
 * Provides the shared row for editor list items: a base layout with a content slot filled by each
 * subclass's layout, plus close and add buttons. onBindView inflates the content into the view
 * stub and wires three click handlers through the view holder. Content and add clicks go to the
 * IItemBinderListener, while close deletes the item at its position through
 * EditorEntranceViewModel directly. Subclasses supply getContentLayoutRes and can read
 * contentWidth when sizing content.
 */
package com.calteno.open.text.editor;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.framework.ui.recyclerview.RecyclerViewItemBinder;
import com.calteno.open.text.editor.pojo.Item;

import unnamed.DisplayUtils3;
import unnamed.DrawableResourceIds4;
import unnamed.Logger4;
import unnamed.LayoutIds4;
import unnamed.ResHelper;
import unnamed.ViewIds14;

public abstract class BaseEditorItemBinder<T extends Item> implements RecyclerViewItemBinder<T> {
    public static final String TAG = "BaseEditorItemBinder";

    public static final int defaultImageRes = DrawableResourceIds4.img_file_not_exist;

    public EditorEntranceViewModel viewModel;

    public IItemBinderListener listener;

    public int contentWidth;

    public BaseEditorItemBinder(EditorEntranceViewModel viewModel, IItemBinderListener listener) {
        this.viewModel = viewModel;
        this.listener = listener;
        // Content width in pixels: the width from DisplayUtils3.getResourcesWidth less 64dp
        // converted by ResHelper.dpToPxInt, computed once when the binder is built, so a later
        // width change isn't picked up.
        this.contentWidth = DisplayUtils3.getResourcesWidth() - ResHelper.dpToPxInt(64f);
    }

    private void dispatchContentClick(View view, int pos, Item data) {
        IpChange ipChange = $ipChange;
        // When AndroidInstantRuntime supports this id, $ipChange takes the call and the listener
        // isn't reached; a null listener makes the click a no-op.
        if (AndroidInstantRuntime.support(ipChange, "634")) {
            ipChange.ipc$dispatch("634", new Object[]{this, view, Integer.valueOf(pos), data});
        } else if (this.listener != null) {
            this.listener.onContentClick(view, pos, data);
        }
    }

    private void onCloseClick(View view, int pos, Item data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "813")) {
            ipChange.ipc$dispatch("813", new Object[]{this, view, Integer.valueOf(pos), data});
            return;
        }
        Logger4.log(TAG, "iv_close pos = " + pos);
        // Close bypasses the listener, so deletion happens even when no listener was given;
        // viewModel is used without a null check and must be set.
        this.viewModel.delete(pos);
    }

    private void onAddClick(View view, int pos, Item data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "922")) {
            ipChange.ipc$dispatch("922", new Object[]{this, view, Integer.valueOf(pos), data});
            return;
        }
        Logger4.log(TAG, "iv_add pos = " + pos);
        if (this.listener != null) {
            this.listener.onAddBtnClick(view, pos, data);
        }
    }

    @LayoutRes
    public abstract int getContentLayoutRes();

    @Override
    public int getLayoutResId() {
        IpChange ipChange = $ipChange;
        // The same base layout is returned for every subclass; rows differ only through the stub
        // filled in onBindView.
        return AndroidInstantRuntime.support(ipChange, "595") ? ((Integer) ipChange.ipc$dispatch("595", new Object[]{this})).intValue() : LayoutIds4.text_editor_item_binder_base;
    }

    @Override
    public void onBindView(@NonNull RecyclerView recyclerView, @NonNull BaseViewHolder<T> viewHolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1195")) {
            ipChange.ipc$dispatch("1195", new Object[]{this, recyclerView, viewHolder});
            return;
        }
        ViewStub viewStub = (ViewStub) viewHolder.getView(ViewIds14.view_stub);
        int contentLayoutRes = getContentLayoutRes();
        // A layout id of zero or less leaves the stub uninflated and the content gets no click
        // handler. ViewStub.inflate replaces the stub in its parent and works only once per stub.
        if (viewStub != null && contentLayoutRes > 0) {
            viewStub.setLayoutResource(contentLayoutRes);
            viewHolder.bindViewClick(viewStub.inflate(), (view, pos, data) -> dispatchContentClick(view, pos, data));
        }
        ImageView imageView = (ImageView) viewHolder.getView(ViewIds14.iv_close);
        // Each button is optional: a layout without iv_close or iv_add simply gets no handler for
        // it.
        if (imageView != null) {
            viewHolder.bindViewClick(imageView, (view, pos, data) -> onCloseClick(view, pos, data));
        }
        ImageView imageView2 = (ImageView) viewHolder.getView(ViewIds14.iv_add);
        if (imageView2 != null) {
            viewHolder.bindViewClick(imageView2, (view, pos, data) -> onAddClick(view, pos, data));
        }
    }

    public void bindData(@NonNull BaseViewHolder<T> viewHolder, @NonNull T data, int pos, int extra) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1033")) {
            // The base version does no binding of its own; holder, data, position and extra are
            // unused here.
            ipChange.ipc$dispatch("1033", new Object[]{this, viewHolder, data, Integer.valueOf(pos), Integer.valueOf(extra)});
        }
    }

    /**
     * Receives content and add clicks with the clicked view, its position and the bound item;
     * close clicks don't reach it.
     */
    public interface IItemBinderListener {
        void onAddBtnClick(@NonNull View view, int i, @NonNull Item item);

        void onContentClick(@NonNull View view, int i, @NonNull Item item);
    }

    private static transient IpChange $ipChange;
}
