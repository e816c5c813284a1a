package com.calteno.open.framework.ui.recyclerview;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 数据绑定工具接口
 *
 */
public interface RecyclerViewItemBinder<D> {

    /**
     * 是否能处理此ViewType
     */
    boolean isForViewType(@NonNull Object data, int type);

    /**
     * 获取布局资源id
     */
    @LayoutRes
    int getLayoutResId();

    /**
     * 布局加载完毕后进行的操作
     */
    void onBindView(@NonNull RecyclerView parent, @NonNull BaseViewHolder<D> holder);

    /**
     * 数据加载时操作
     */
    void onBindData(@NonNull BaseViewHolder<D> holder, @NonNull D data, int position, int type);
}
