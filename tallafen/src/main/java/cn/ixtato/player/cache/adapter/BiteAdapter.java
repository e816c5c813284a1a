/*
 * Shows a fixed list of four quality options, each a title plus an integer code, and highlights
 * the one whose code equals selectedBite. downloadType picks between two layouts and two highlight
 * styles. A tap reports the option to the listener, then moves the highlight by storing its code
 * and rebinding every row.
 */
package cn.ixtato.player.cache.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixtato.player.cache.entity.Bite;
import cn.ixtato.player.cache.listeners.OnBiteItemListener;
import cn.tallafen.R;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class BiteAdapter extends RecyclerView.Adapter<BiteViewHodler> {

    protected Context context;
    protected LayoutInflater mInflater;
    private OnBiteItemListener listener;
    private List<Bite> datas;
    /**
     * Holds an option code, not a list position. Until it is set to one of the four codes, no row
     * is highlighted.
     */
    private int selectedBite;
    private int downloadType;/**1：播放器页面，2：缓存列表页面*/

    public BiteAdapter(Context context, int downloadType,OnBiteItemListener listener) {
        this.context = context;
        this.downloadType = downloadType;
        this.listener = listener;
        mInflater = LayoutInflater.from(context);
        // The option list is built here, so getItemCount is valid as soon as the adapter exists.
        initData();
    }

    public int getSelectedBite() {
        return selectedBite;
    }

    public void setSelectedBite(int selectedBite) {
        this.selectedBite = selectedBite;
    }

    private void initData() {
        datas = new ArrayList<>();
        /*###比特率*/
        datas.add(new Bite("超清",1200));
        datas.add(new Bite("高清",850));
        datas.add(new Bite("标清",450));
        datas.add(new Bite("流畅",200));
    }


    @Override
    public BiteViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView;
        // Type 1 uses the player layout; any other value uses the cache list layout.
        if(downloadType == 1){
            rootView = mInflater.inflate(R.layout.player_bite_item, parent, false);
        }else{
            rootView = mInflater.inflate(R.layout.cache_column_bite_item, parent, false);
        }
        return new BiteViewHodler(rootView);
    }


    @Override
    public void onBindViewHolder(BiteViewHodler holder, int position) {
        final Bite bite = getItem(position);
        if(bite == null)
            return;

        if(downloadType == 1){
            // The background is reset on every bind because recycled holders keep the highlight of
            // the row they showed before.
            holder.tv_bite_name.setBackgroundResource(R.drawable.dialog_bt_transparent);
            if(selectedBite == bite.getCode()){
                setSelectBg(holder.tv_bite_name);
            }
        }else{
            // The text colour is reset first for the same reason, then replaced when this row's
            // code is the selected one.
            holder.tv_bite_name.setTextColor(context.getResources().getColor(R.color.color_333333));

            if(selectedBite == bite.getCode()){
                holder.tv_bite_name.setTextColor(context.getResources().getColor(R.color.color_3d74c5));
            }
        }

        holder.tv_bite_name.setText(bite.getTitle());

        holder.tv_bite_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The listener runs before selectedBite changes, so getSelectedBite still returns
                // the previous code during the callback.
                listener.onItemClick(bite);
                selectedBite = bite.getCode();
                // A full rebind is needed so the previously highlighted row loses its highlight.
                notifyDataSetChanged();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void setSelectBg(View content){
        content.setBackgroundResource(R.drawable.ic_play_bite);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public Bite getItem(int position) {
        // Positions past the end return null, and onBindViewHolder then skips the row.
        if (datas.size() > position) {
            return datas.get(position);
        }
        return null;
    }


}
