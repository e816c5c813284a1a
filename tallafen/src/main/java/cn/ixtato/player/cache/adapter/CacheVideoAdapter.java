/*
 * Shows cached videos as rows in a RecyclerView, building on BaseCacheAdapter, which supplies the
 * inflater, the context and getItem used here. onCreateViewHolder inflates the cache_video_item
 * layout into a VideoViewHodler. onBindViewHolder runs the base binding first, then fills the
 * title, the rounded thumbnail, the formatted file size and the state text.
 */
package cn.ixtato.player.cache.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.ixtato.player.cache.entity.CacheVideo;
import cn.ixtato.player.cache.utils.FileSizeUtil;
import cn.tallafen.R;
import cn.tallafen.util.ImageUtils;

import java.util.List;

/**
 * 缓存视频列表
 *
 */
public class CacheVideoAdapter extends BaseCacheAdapter<VideoViewHodler, CacheVideo> {

    public CacheVideoAdapter(Context context, List<CacheVideo> datas) {
        super(context, datas);
    }

    @Override
    public VideoViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mInflater.inflate(R.layout.cache_video_item, parent, false);
        return new VideoViewHodler(rootView);
    }

    @Override
    public void onBindViewHolder(VideoViewHodler holderItem, int position) {
        super.onBindViewHolder(holderItem, position);
        CacheVideo video = getItem(position);
        holderItem.tvTitle.setText(video.getVideoTitle());
        ImageUtils.getInstance().loadRoundImage(context, video.getVideoImage(), holderItem.row_img);
        // FileSizeUtil turns the raw size from getFileSize into the text shown in the row.
        holderItem.tv_size.setText(FileSizeUtil.getInstance().FormetFileSize(video.getFileSize()));
        holderItem.tv_state.setText(video.getStateStr());
        // The state text also picks its colour: any text containing 未观看 gets color_333333, and
        // every other state text gets color_285fb1, so a change in the wording of getStateStr
        // changes the colour too.
        if (video.getStateStr().contains("未观看")) {
            holderItem.tv_state.setTextColor(context.getResources().getColor(R.color.color_333333));
        } else {
            holderItem.tv_state.setTextColor(context.getResources().getColor(R.color.color_285fb1));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }


}
