package cn.tallafen.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.ixtato.player.media.widget.KooVideoView;
import cn.ixtato.player.view.KooMediaController;
import cn.tallafen.R;
import cn.tallafen.entity.Item;
import cn.tallafen.fragment.ExclusiveFragment;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.Utils;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class ExclusiveAdapter extends BaseMediaAdpater{
	/**
	 * Overwritten by each getView call and only read within that call.
	 */
	private ViewHolder viewHolder;
	private int themeFlag;
	public ExclusiveAdapter(ExclusiveFragment baseFragment, List<Item> mData, boolean isAutoNext, String headerBarTitle) {
		super(baseFragment, mData, isAutoNext, headerBarTitle);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Read on every bind so a theme change reaches rows as they are redrawn; a missing
		// preference gives 0, the day look.
		themeFlag=Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", context, 0);
		if (null == convertView) {
			// A new row inflates two layouts: the row itself and a separate control view that is
			// handed to this row's KooMediaController.
			convertView = View.inflate(context, R.layout.player_list_item, null);
			View controllerView = View.inflate(context,R.layout.player_control_listview, null);
			viewHolder = new ViewHolder();
			viewHolder.rlRoot = (RelativeLayout) convertView.findViewById(R.id.rl_player_item_root);
			viewHolder.rl_play_area = (RelativeLayout) convertView.findViewById(R.id.rl_play_area);
			viewHolder.rl_gesture = (RelativeLayout) convertView.findViewById(R.id.rl_root_gesture);
			viewHolder.ll_volume = (LinearLayout) convertView.findViewById(R.id.ll_vetical_volume);
			viewHolder.vsb_volume = (SeekBar) convertView.findViewById(R.id.vsb_volume);
			// The volume bar's range is set once per inflated row from getMaxVolume, so recycled
			// rows keep it.
			viewHolder.vsb_volume.setMax(getMaxVolume());
			setViewHeightPort(viewHolder.rl_play_area,false);
			viewHolder.mediaController = new KooMediaController(context);
			viewHolder.mediaController.setControllerView(controllerView);
			viewHolder.mediaController.setGestureView(viewHolder.rl_gesture);
			viewHolder.mediaController.setVolumeView(viewHolder.ll_volume);
			viewHolder.videoView = (KooVideoView) convertView.findViewById(R.id.cmv_exclusive);
			viewHolder.pb_progressBar = (ProgressBar) convertView.findViewById(R.id.pb_progressBar);
			viewHolder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
			viewHolder.iv_play_icon = (ImageView) convertView.findViewById(R.id.iv_play_icon);
			viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.rl_copyright = (FrameLayout) convertView.findViewById(R.id.ll_copyright);
			viewHolder.iv_refresh_copyright = (ImageView) convertView.findViewById(R.id.iv_refresh_copyright);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Title colour and background are set on every bind because a recycled row may carry the
		// other theme's look.
		if(themeFlag==0 || themeFlag==2){
			viewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.exclusive_title_text_color));
			viewHolder.rlRoot.setBackgroundResource(R.color.white);
		}else{
			viewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.exclusive_title_text_color_night));
			viewHolder.rlRoot.setBackgroundResource(R.color.dujia_item_text_bg);
		}
		// Rows without an item image show no picture.
		if(mData.get(position).getItemImage() != null){
			ImageUtils.getInstance().displayImage( mData.get(position).getItemImage().getImgUrl1(), viewHolder.iv_photo );
		}else{
			viewHolder.iv_photo.setImageDrawable(null);
		}
		viewHolder.tv_title.setText(mData.get(position).getItemTitle());
		// Only the row at currentPlay shows its video view, and its spinner follows isLoading. Any
		// other row, including a recycled view that showed the playing item, hides its controller,
		// calls stopPlayback and goes back to its cover image and play icon.
		if(currentPlay==position){
			viewHolder.iv_photo.setVisibility(View.GONE);
			viewHolder.iv_play_icon.setVisibility(View.GONE);
			viewHolder.videoView.setVisibility(View.VISIBLE);
			viewHolder.pb_progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
		}else{
			viewHolder.mediaController.hide(false);
			viewHolder.videoView.stopPlayback();
			viewHolder.videoView.setVisibility(View.GONE);
			viewHolder.rl_copyright.setVisibility(View.GONE);
			viewHolder.pb_progressBar.setVisibility(View.GONE);
			viewHolder.iv_photo.setVisibility(View.VISIBLE);
			viewHolder.iv_play_icon.setVisibility(View.VISIBLE);
		}
		final int fPosition = position;
		// Listeners are set on every bind so they capture this row's position rather than the
		// position the recycled view was first built for.
		viewHolder.rl_play_area.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// A tracking event is sent only when switching to a different row. Tapping the row
				// already playing still calls playVideo but records no new play.
				if(currentPlay!=fPosition){
					MobileAppTracker.trackEvent(mData.get(fPosition).getItemTitle(), "点播", "视频_"+headerBarTitle, 15, mData.get(fPosition).getItemID(), "播放", context);
				}	
				playVideo(fPosition);
				baseFragment.onItemClickToPlay();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		viewHolder.rl_copyright.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if(currentPlay!=fPosition){
					MobileAppTracker.trackEvent(mData.get(fPosition).getItemTitle(), "点播", "视频_"+headerBarTitle, 15, mData.get(fPosition).getItemID(), "播放", context);
				}
				playVideo(fPosition);
				baseFragment.onItemClickToPlay();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		return convertView;
	}
}
