/*
 * Holds the views of a cached video row: icon, title, state and size text, looked up from the row
 * view when the holder is built.
 */
package cn.ixtato.player.cache.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tallafen.R;

public class VideoViewHodler extends BaseViewHodler {
    @BindView(R.id.row_img)
    ImageView row_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_size)
    TextView tv_size;

    public VideoViewHodler(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
