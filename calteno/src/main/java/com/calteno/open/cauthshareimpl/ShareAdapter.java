/*
 * Shows share plugins as a RecyclerView list, each item inflating a name and an icon view and
 * forwarding clicks to an optional listener with its position and PluginInfo. Theme style 1
 * selects the white_50 text color, and any other value selects the level-2 color. A
 * BizPluginInfo's custom drawable takes precedence over the resource icon.
 */
package com.calteno.open.cauthshareimpl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.authshareframework.PluginInfo;

import java.util.List;

import unnamed.ResHelper;
import unnamed.SafeClickListener;

/**
 * 分享模块插件适配器
 */

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; a null list shows zero items, but binding reads it directly.
     */
    private List<PluginInfo> mPluginInfoList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Defaults to 0, which picks the level-2 text color. Set it before items bind, because this
     * setter does not refresh items that are already bound.
     */
    private int mThemeStyle;

    public ShareAdapter(List<PluginInfo> pluginInfoList) {
        this.mPluginInfoList = pluginInfoList;
    }

    @Override
    public int getItemCount() {
        return mPluginInfoList != null ? mPluginInfoList.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, PluginInfo data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setThemeStyle(int themeStyle) {
        this.mThemeStyle = themeStyle;
    }

    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder, final int position) {
        PluginInfo pluginInfo = mPluginInfoList.get(position);
        holder.name.setText(pluginInfo.name);
        if (mThemeStyle == 1) {
            holder.name.setTextColor(ResHelper.getColor(R.color.common_white_50_color));
        } else {
            holder.name.setTextColor(ResHelper.getColor(R.color.common_level2_color));
        }
        //优先取业务设置icon，没有时采用默认icon
        if (pluginInfo instanceof BizPluginInfo && ((BizPluginInfo) pluginInfo).iconDrawable != null) {
            holder.icon.setImageDrawable(((BizPluginInfo) pluginInfo).iconDrawable);
        } else {
            holder.icon.setImageResource(pluginInfo.iconResource);
        }

        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (ShareAdapter.this.mOnItemClickListener != null) {
                    // Re-reads the list at the captured position when clicked, so the item passed
                    // reflects the list at click time.
                    ShareAdapter.this.mOnItemClickListener.onItemClick(position, mPluginInfoList.get(position));
                }
            }
        });
    }

    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the item view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_recycler_plugin_item, parent, false);
        return new ViewHolder(inflate);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            icon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
