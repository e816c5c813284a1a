/*
 * Holds the quality option's text and container views; its constructor calls ButterKnife.bind,
 * which fills both annotated fields from itemView.
 */
package cn.ixtato.player.cache.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tallafen.R;

public class BiteViewHodler extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_bite_name)
    TextView tv_bite_name;

    @BindView(R.id.rl_bite_content)
    View rl_bite_content;

    public BiteViewHodler(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


}
