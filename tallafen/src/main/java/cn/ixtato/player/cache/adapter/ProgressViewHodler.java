/*
 * Holds the views of a row for one video still downloading: divider, icon, progress bar, speed and
 * size text, looked up from the row view when the holder is built.
 */
package cn.ixtato.player.cache.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tallafen.R;

public class ProgressViewHodler extends BaseViewHodler {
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

    public ProgressViewHodler(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
