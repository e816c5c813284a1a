/*
 * Holds the views of a cached column row: divider, icon, video count and size, looked up from the
 * row view as soon as the holder is built.
 */
package cn.ixtato.player.cache.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tallafen.R;

public class ColumnViewHodler extends BaseViewHodler {
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.row_img)
    ImageView row_img;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_size)
    TextView tv_size;

    public ColumnViewHodler(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
