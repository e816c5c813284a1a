/*
 * Holds the views of a list row that shows a column with its download progress: divider, icon,
 * progress bar, speed, size, video name and cached count, all looked up once when the holder is
 * built.
 */
package cn.ixtato.player.cache.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tallafen.R;

public class ColumnProgressViewHodler extends BaseViewHodler{
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.row_img)
    ImageView row_img;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.tv_video_name)
    TextView tv_video_name;
    @BindView(R.id.tv_cache_count)TextView tv_cache_count;

    public ColumnProgressViewHodler(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
