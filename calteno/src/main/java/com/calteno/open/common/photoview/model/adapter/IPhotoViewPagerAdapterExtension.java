/*
 * Lets the pager adapter hand chosen view types to custom layouts: canHandle picks the types it
 * creates, onBindViewHolder returns true when it has bound an item, and setPrimaryItem is told the
 * current page.
 */
package com.calteno.open.common.photoview.model.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewPager适配器扩展接口类，以实现多种不同的布局扩展功能
 */
public interface IPhotoViewPagerAdapterExtension {

    // 判断当前扩展接口是否能处理
    boolean canHandle(int viewType);

    // 创建ViewHolder
    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    // 绑定数据到ViewHolder
    boolean onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull Object object);

    void setPrimaryItem(int position, @Nullable Object object);
}
