package cn.ixtato.player.cache.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.ixtato.player.cache.entity.CacheVideo;
import cn.ixtato.player.cache.utils.FileSizeUtil;
import cn.tallafen.R;
import cn.tallafen.util.ImageUtils;

import java.util.List;

/**
 * Binds one row per video being cached, showing its image, title, finished and total sizes, speed
 * and a percentage bar. Selection and click handling come from BaseCacheAdapter.
 */
public class CacheProgressAdapter extends BaseCacheAdapter<ProgressViewHodler,CacheVideo>{

    public CacheProgressAdapter(Context context, List<CacheVideo> datas) {
        super(context, datas);
    }


    @Override
    public ProgressViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mInflater.inflate(R.layout.cache_progress_item,parent, false);
        return new ProgressViewHodler(rootView);
    }

    @Override
    public void onBindViewHolder(ProgressViewHodler progressViewHodler, int position) {
        // Super runs first so its getTitle text is replaced by the video title below.
        super.onBindViewHolder(progressViewHodler, position);
        final CacheVideo data = getItem(position);
        progressViewHodler.tvTitle.setText(data.getVideoTitle());
        ImageUtils.getInstance().loadRoundImage(context, data.getVideoImage(), progressViewHodler.row_img);

        String size = String.format("%s/%s",
                FileSizeUtil.getInstance().FormetFileSize(data.getFinishSize()),
                FileSizeUtil.getInstance().FormetFileSize(data.getFileSize()));
        progressViewHodler.tv_size.setText(size);
        progressViewHodler.tv_speed.setText(data.getSpeedStr());
        // In this state the size text is hidden and the speed text is coloured. Otherwise the size
        // text is visible again and the speed returns to the default colour, which undoes the
        // first state on recycled holders.
        if(data.isShowColor()){
            progressViewHodler.tv_size.setVisibility(View.GONE);
            progressViewHodler.tv_speed.setTextColor(context.getResources().getColor(R.color.color_285fb1));
        }else{
            progressViewHodler.tv_size.setVisibility(View.VISIBLE);
            progressViewHodler.tv_speed.setTextColor(context.getResources().getColor(R.color.color_333333));
        }

        progressViewHodler.progressBar.setMax(100);
        long finishedSize = 0;
        // The bar stays at 0 unless both sizes are positive, which avoids division by zero. The
        // long product keeps precision; for example, finished 300 of 1200 gives 25.
        if(data.getFileSize() > 0 && data.getFinishSize() > 0){
            finishedSize = (100L*data.getFinishSize()/data.getFileSize());
        }
        progressViewHodler.progressBar.setProgress((int) finishedSize);

    }

}
