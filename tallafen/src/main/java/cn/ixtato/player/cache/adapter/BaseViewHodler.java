/*
 * Holds the row container, title and selection checkbox that both base cache adapters bind, with
 * each field tied to its layout id through ButterKnife's @BindView.
 */
package cn.ixtato.player.cache.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import cn.tallafen.R;

public class BaseViewHodler extends RecyclerView.ViewHolder {

    @BindView(R.id.rl_content)
    View rlContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ck_select)
    CheckBox ckSelect;

    public BaseViewHodler(View itemView) {
        super(itemView);
    }
}
