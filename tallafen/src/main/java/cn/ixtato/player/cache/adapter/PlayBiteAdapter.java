/*
 * Shows the available play modes as clickable labels and highlights each one whose rate matches
 * the selected rate. A click reports the mode to the listener, stores its rate as the new
 * selection and redraws every row so only matching labels keep the highlight.
 */
package cn.ixtato.player.cache.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixtato.player.cache.listeners.OnPlayBiteItemListener;
import cn.ixtato.player.entity.PlayMode;
import cn.tallafen.R;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class PlayBiteAdapter extends RecyclerView.Adapter<BiteViewHodler> {
	protected Context context;
	List<PlayMode> datas;

	protected LayoutInflater mInflater;
	private OnPlayBiteItemListener listener;
	/**
	 * Holds a rate, not a position; it starts at 0, so no label is highlighted unless a mode has
	 * rate 0 or setSelectedBite is called.
	 */
	private int selectedBite;

	public int getSelectedBite() {
		return selectedBite;
	}

	public void setSelectedBite(int selectedBite) {
		this.selectedBite = selectedBite;
	}

	public PlayBiteAdapter(Context context, List<PlayMode> playModes, OnPlayBiteItemListener listener) {
		this.context = context;
		this.datas = playModes;
		this.listener = listener;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public BiteViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
		View rootView = mInflater.inflate(R.layout.player_bite_item, parent, false);
		return new BiteViewHodler(rootView);
	}

	@Override
	public void onBindViewHolder(BiteViewHodler holder, int position) {
		final PlayMode bite = getItem(position);
		if (bite == null) {
			return;
		}
		// Resetting to transparent first matters because holders are reused; without it a recycled
		// label could keep an old highlight.
		holder.tv_bite_name.setBackgroundResource(R.drawable.dialog_bt_transparent);
		if (selectedBite == bite.getRate()) {
			holder.tv_bite_name.setBackgroundResource(R.drawable.ic_play_bite);
		}
		holder.tv_bite_name.setText(bite.getTitle());
		holder.tv_bite_name.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				listener.onItemClick(bite);
				selectedBite = bite.getRate();
				notifyDataSetChanged();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	private void setSelectBg(View content) {
		content.setBackgroundResource(R.drawable.ic_play_bite);
	}

	public PlayMode getItem(int position) {
		// Positions past the end give null, which onBindViewHolder treats as nothing to draw.
		if (datas.size() > position) {
			return datas.get(position);
		}
		return null;
	}

	@Override public int getItemCount() {
		return datas.size();
	}
}
