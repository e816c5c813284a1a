/*
 * List adapter that shows each PlayMode's title. addViewId registers tv_mode_title in the
 * inherited mViewIds, and updateItemViews fetches that view from viewHolder and sets the title of
 * the item at the given position in mData.
 */
package cn.ixtato.player.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.ixtato.player.entity.PlayMode;
import cn.tallafen.R;

import java.util.List;

public class PlayModeAdaper extends BaseAdpt<PlayMode>{
	public PlayModeAdaper(Context mContext, List<PlayMode> mData,
			int layoutResource) {
		super(mContext, mData, layoutResource);
	}

	@Override
	protected void addViewId() {
		mViewIds.add(R.id.tv_mode_title);
	}

	@Override
	protected void updateItemViews(int position) {
		// Looks up the view by the same id that addViewId registered; the cast assumes the layout
		// gives that id to a TextView.
		TextView tvTitle =  (TextView)viewHolder.getView(R.id.tv_mode_title);
		PlayMode playMode = mData.get(position);
		tvTitle.setText(playMode.getTitle());
	}

}
