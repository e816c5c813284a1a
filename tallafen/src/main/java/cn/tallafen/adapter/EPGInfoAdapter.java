/*
 * Lists a channel's programme guide from the programme now on air to the end of the day's list, so
 * row 0 is always the current programme. Row 0 shows a living or listening badge. Later rows show
 * a subscribe or cancel button, which is hidden once the programme has started. Subscriptions are
 * Program rows in the app's FinalDb, keyed by an int hashed from live ID, start time and title. A
 * click toggles that row, starts or ends the SubscribeHandle reminder, shows a toast, records a
 * tracking event and redraws the list. Colours follow a theme flag kept in shared preferences.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.base.BaseLowFragment;
import cn.tallafen.engine.SubscribeHandle;
import cn.tallafen.entity.EPGInfo;
import cn.tallafen.entity.Program;
import cn.tallafen.util.DateUtil;
import cn.tallafen.util.Utils;

import com.alnonia.mobiledissector.MobileAppTracker;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class EPGInfoAdapter extends BaseAdapter {

	private static final String TAG = EPGInfoAdapter.class.getSimpleName();
	private Context context;
	private List<Program> programs;
	private EPGInfo epgInfo;
	/**
	 * Index into programs of the programme on air; used as the start of the shown sublist.
	 */
	private int currentPosition;
	private List<Program> livePrograms;
	/**
	 * Reassigned by every getView call to the holder of the row being bound.
	 */
	private ViewHolder viewHolder;
	private App app;
	/**
	 * Null until set. It is only compared with LIVE_LISTENING, so null shows the living label.
	 */
	private BaseLowFragment.LiveState liveState;
	public EPGInfoAdapter(Context context, EPGInfo epgInfo, int currentPosition) {
		super();
		this.context = context;
		this.epgInfo = epgInfo;
		this.currentPosition = currentPosition;
		this.programs = this.epgInfo.getPrograms();
		
		// A subList view backed by programs needs 0 <= currentPosition <= size, or it throws
		// IndexOutOfBoundsException. For example, 10 programmes with currentPosition 3 give 7
		// rows, and row 0 is programs[3].
		this.livePrograms = programs.subList(currentPosition, programs.size());
		
		// The application context is cast to App to reach the shared Db().
		this.app = (App) context.getApplicationContext();
	}

	/** 直播页的形式：另有频道地址和听直播状态，收听时正在播出的一行写“正在收听” */
	public EPGInfoAdapter(Context context, EPGInfo epgInfo, String detailUrl, int currentPosition, BaseLowFragment.LiveState liveState) {
		this(context, epgInfo, currentPosition);
		this.liveState = liveState;
	}

	public void setLiveState(BaseLowFragment.LiveState liveState) {
		this.liveState = liveState;
	}

	/**
	 *   设置EPG信息
	 */
	public void setEpgInfo(EPGInfo epgInfo) {
		this.epgInfo = epgInfo;
		this.programs = epgInfo.getPrograms();
		
		// Uses the stored currentPosition, so a new position takes effect only when
		// setCurrentPosition is called before this.
		this.livePrograms = programs.subList(currentPosition, programs.size());
	}
	
	/**
	 *  设置当前直播时间段的位置
	 */
	public void setCurrentPosition(int currentPosition) {
		// Only stores the index; the shown rows change on the next setEpgInfo.
		this.currentPosition = currentPosition;
	}

	@Override
	public int getCount() {
		return livePrograms.size();
	}

	@Override
	public Object getItem(int position) {
		return livePrograms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its holder in the tag; only a new row inflates and looks up views.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.epg_view_item, null);
			viewHolder = new ViewHolder();
			
			viewHolder.rl_item_bg = (RelativeLayout) convertView.findViewById(R.id.rl_epg_item_bg);
			viewHolder.iv_head_left = (ImageView) convertView.findViewById(R.id.iv_epg_head_left);
			viewHolder.item_divider = convertView.findViewById(R.id.item_divider);
			viewHolder.tv_program_time = (TextView) convertView.findViewById(R.id.tv_program_time);
			viewHolder.tv_program_name = (TextView) convertView.findViewById(R.id.tv_program_name);
			viewHolder.btn_subscribe = (TextView) convertView.findViewById(R.id.tv_subscribe);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		
		// Flag values 0 and 2 select the day colours and any other value selects night colours; a
		// missing flag reads as 0.
		int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", context, 0);
		if(themeFlag == 0 || themeFlag == 2){
			viewHolder.rl_item_bg.setBackgroundResource(R.color.epg_normal_item_bg);
			viewHolder.item_divider.setBackgroundResource(R.color.listview_divider);
		}else  {
			viewHolder.rl_item_bg.setBackgroundResource(R.color.whole_bg_night);
			viewHolder.item_divider.setBackgroundResource(R.color.black);
		}
		
		
		long startTimeSec = livePrograms.get(position).getStartTime();
		// Start time is in seconds, which is why the later comparisons multiply it by 1000L.
		String pstarttime = DateUtil.getTimeStr(startTimeSec, "HH:mm");
		viewHolder.tv_program_time.setText(pstarttime);
		viewHolder.tv_program_name.setText(livePrograms.get(position).getPtitle());
		
		if(position == 0){
			viewHolder.iv_head_left.setVisibility(View.VISIBLE);
			viewHolder.btn_subscribe.setVisibility(View.VISIBLE);
			// Row 0 never offers subscribing; it only shows its live status.
			viewHolder.btn_subscribe.setText(liveState == BaseLowFragment.LiveState.LIVE_LISTENING ? R.string.epg_is_listening : R.string.epg_is_living);
			viewHolder.btn_subscribe.setBackgroundResource(R.drawable.epg_item_living_bg);
			viewHolder.btn_subscribe.setTextColor(0xff777777);
			if(themeFlag == 0 || themeFlag == 2){
				viewHolder.tv_program_time.setTextColor(context.getResources().getColor(R.color.epg_item_text_color_current));
				viewHolder.tv_program_name.setTextColor(context.getResources().getColor(R.color.epg_item_text_color_current));
				viewHolder.rl_item_bg.setBackgroundResource(R.color.epg_item_current_bg);
			}else {
				viewHolder.tv_program_time.setTextColor(context.getResources().getColor(R.color.epg_item_text_color_current_night));
				viewHolder.tv_program_name.setTextColor(context.getResources().getColor(R.color.epg_item_text_color_current_night));
				viewHolder.rl_item_bg.setBackgroundResource(R.color.epg_item_current_bg_night);
			}
		}else {
			viewHolder.iv_head_left.setVisibility(View.GONE);
			viewHolder.btn_subscribe.setBackgroundResource(R.drawable.main_head_live);
			viewHolder.btn_subscribe.setTextColor(0xff0095ff);
			if(themeFlag == 0 || themeFlag == 2){
				viewHolder.tv_program_time.setTextColor(context.getResources().getColor(R.color.epg_item_text_color));
				viewHolder.tv_program_name.setTextColor(context.getResources().getColor(R.color.epg_item_text_color));
				viewHolder.rl_item_bg.setBackgroundResource(R.color.epg_normal_item_bg);
			}else {
				viewHolder.tv_program_time.setTextColor(context.getResources().getColor(R.color.epg_item_text_color_night));
				viewHolder.tv_program_name.setTextColor(context.getResources().getColor(R.color.epg_item_text_color_night));
				viewHolder.rl_item_bg.setBackgroundResource(R.color.whole_bg_night);
			}
			
			// The same inputs always give the same id, so binding and clicking find the same
			// database row.
			int pId = generatePId(epgInfo.getLiveID(), livePrograms.get(position).getStartTime(), livePrograms.get(position).getPtitle());
			
			// Start seconds times 1000L are compared with the current time in milliseconds; a
			// start of 1,000 s becomes 1,000,000 ms. Once a programme has started, any stored
			// subscription for it is deleted and its button is hidden.
			if(livePrograms.get(position).getStartTime() * 1000L < System.currentTimeMillis()){
				app.Db().deleteByWhere(Program.class, "program="+pId);
				
				viewHolder.btn_subscribe.setText(R.string.epg_watch_back);
				viewHolder.btn_subscribe.setVisibility(View.GONE);
			}else {
				viewHolder.btn_subscribe.setVisibility(View.VISIBLE);
				
				//判断是否已经预约
				if(isProgramSubscribe(app.Db(), pId)){
					viewHolder.btn_subscribe.setText(R.string.epg_cancel_subscribe);
				}else {
					viewHolder.btn_subscribe.setText(R.string.epg_subscribe);
				}
			}
		}
		
		
		// Final copy so the anonymous listener can read which row was clicked.
		final int fPosition = position;
		viewHolder.btn_subscribe.setOnClickListener( new View.OnClickListener() {
		         @Override
		         public void onClick(View v) {
			 
		        	 Program program = livePrograms.get(fPosition);
		        	 
		        	 int pId = generatePId(epgInfo.getLiveID(), program.getStartTime(), program.getPtitle());
		        	 
		        	 // Clicks on row 0 and on programmes that have already started do nothing.
		        	 if(fPosition != 0 && program.getStartTime() * 1000L >= System.currentTimeMillis()){ //进行预约操作
		        		 
		        		 if(!isProgramSubscribe(app.Db(), pId)){
		        			 // Stores the id in the program column, which every later query and
		        			 // delete matches on.
		        			 program.setProgram(pId);
			        		 app.Db().save(program);

			        		 viewHolder.btn_subscribe.setText(R.string.epg_cancel_subscribe);
		        			 SubscribeHandle.startSubscribeTV(context, program);
		        			 
		        			 String prompMsg = context.getResources().getString(R.string.epg_subscribe_success);
		        			 Toast.makeText(context, prompMsg+program.getPtitle(), Toast.LENGTH_SHORT).show();
		        			 
		        			 MobileAppTracker.trackEvent(program.getPtitle(), "预约", "电视_直播", 15, context);
		        		 }else {
		        			 app.Db().deleteByWhere(Program.class, "program="+pId);
		        			 
		        			 viewHolder.btn_subscribe.setText(R.string.epg_subscribe);
		        			 SubscribeHandle.endSubscribeTV(context, pId);
		        			 Toast.makeText(context, "您已取消"+program.getPtitle()+"预约", Toast.LENGTH_SHORT).show();
		        			 MobileAppTracker.trackEvent( program.getPtitle(), "取消预约", "电视_直播", 15, context);
		        		 }
		        		 
		        		 // Redraws all rows so every label matches the updated database.
		        		 notifyDataSetChanged();
		        	 }
		         }
		     });
		return convertView;
	}
	
	
	/**
	 * Returns true when the app database holds at least one Program row whose program column
	 * equals the id; a null or empty result counts as not subscribed.
	 */
	private boolean isProgramSubscribe( FinalDb db, long program) {
		List<Program> list = app.Db().findAllByWhere(Program.class, "program="+program);
		if (list != null && list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * Joins the three values as text and takes String.hashCode, so "a", 5 and "b" hash "a5b".
	 * Different programmes can share an id. The result is 0 only if an exception is caught.
	 */
	private int generatePId(String liveID, long startTimeSec, String ptitle ){
		
		int pId = 0;
		try {
			pId = (liveID+startTimeSec+ptitle).hashCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return pId;
	}
	
	/**
	 * Cached child views of one row, stored in the row's tag so recycled rows skip findViewById.
	 */
	class ViewHolder{
		RelativeLayout rl_item_bg;
		ImageView iv_head_left;
		View item_divider;
		
		TextView tv_program_time;
		TextView tv_program_name;
		TextView btn_subscribe;
	}
}
