/*
 * Holds the four views of one column-video row, which ColumnInfoAdapter reads directly;
 * ButterKnife.bind fills these package-private fields by view id when the holder is built, so
 * every layout given to it must contain all four ids.
 */
package cn.ixtato.player.cache.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tallafen.R;

public class ColumnInfoViewHodler extends RecyclerView.ViewHolder {


    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.row_title)
    TextView row_title;
    @BindView(R.id.row_img)
    ImageView row_img;
    @BindView(R.id.row_download)
    ImageView row_download;
    public ColumnInfoViewHodler(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
