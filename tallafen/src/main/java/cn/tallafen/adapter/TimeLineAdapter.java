/*
 * Binds a list of Item objects to timeline rows: each row shows a connector line, an HH:mm publish
 * time, a title coloured by read state, an optional rounded image and a listen button. The
 * constructor registers an observer with ObserverManager, and a read-state change repaints the
 * whole list. Tapping the listen button stops live playback through ListenTVHelper, then hands the
 * list and the tapped item to the shared speech view, with this adapter as its listener. Each
 * getView decides whether its row is the one being read by comparing item IDs, and highlights it.
 * When a fragment is supplied, every bound row passes its publish time in milliseconds to that
 * fragment.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.engine.ListenTVHelper;
import cn.tallafen.entity.Item;
import cn.tallafen.fragment.NewsFragment;
import cn.tallafen.fragment.TimeLineFragment;
import cn.tallafen.play.PlayNews;
import cn.tallafen.util.DateUtil;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.view.CusSpeechView;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class TimeLineAdapter extends BaseAdapter implements PlayNews.OnSpeechingListener {
	private Context context;
	private List<Item> datas;
	private TimeLineFragment fragment;
	private App app;
	private ReadnewsChange readnewsChange;
	private CusSpeechView cusSpeechView;
	/**
	 * -1 means the row being bound is not the one being read. getView rewrites this on every bind,
	 * just before setItemBackgroundColor reads it, so it only has meaning for the current row.
	 */
	private int readingPosition = -1;
	private ListenTVHelper listenTVHelper = null;
	protected FinalHttp finalHttp;

	public TimeLineAdapter(Context context, List<Item> datas, TimeLineFragment fragment) {
		this.context = context;
		this.datas = datas;
		this.fragment = fragment;
		
		// The context's application must be App; it supplies the FinalHttp client that
		// ListenTVHelper shares.
		app = (App) context.getApplicationContext();
		finalHttp = app.httpRequest();
		listenTVHelper = new ListenTVHelper(context, app, finalHttp);
		
		// Each adapter instance adds one observer here, and it stays registered until
		// removeListener is called.
		addListener();
	}

	/** The older timeline screen's form: no fragment follows the rows' dates. */
	@SuppressWarnings("unchecked")
	public TimeLineAdapter(Context context, List<? extends Item> datas) {
		// The cast is unchecked; the adapter itself only reads elements as Item.
		this(context, (List<Item>) datas, null);
	}

	@SuppressWarnings("unchecked")
	public void setData(List<? extends Item> datas) {
		// Does not call notifyDataSetChanged; the caller must do so for the new list to show.
		this.datas = (List<Item>) datas;
	}

	private void addListener() {
		readnewsChange = new ReadnewsChange();
		ObserverManager.getInstance().addReadnewsObserver(readnewsChange);
	}

	/**
	 * 移除已读/未读的监听，页面不再用这个适配器时调用
	 */
	public void removeListener() {
		ObserverManager.getInstance().removeReadnewObserver(readnewsChange);
	}


	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.timeline_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.iv_bottom_line = (ImageView) convertView.findViewById(R.id.line_bottom);
			viewHolder.iv_up_line = (ImageView) convertView.findViewById(R.id.line_up);
			viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
			viewHolder.iv_read_news = (ImageView) convertView.findViewById(R.id.iv_read_news);
			viewHolder.ll_rl_timeline_layout = (RelativeLayout) convertView.findViewById(R.id.ll_rl_timeline_layout);
			convertView.setTag(viewHolder);
			// Auto-sizing runs only on freshly inflated views; recycled views keep their already
			// scaled sizes.
			AutoUtils.autoSize(convertView);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ImageUtils.resizeImgHeight(viewHolder.iv_image, 0.75);
		ImageUtils.resizeImgHeight(viewHolder.iv_image, 0.75);

		  // The first row hides its upper connector so the line starts at the top item; every row
		  // shows the lower connector.
		  if (position == 0) {
			  viewHolder.iv_bottom_line.setVisibility(View.VISIBLE);
			  viewHolder.iv_up_line.setVisibility(View.INVISIBLE);
		  } else {
			  viewHolder.iv_bottom_line.setVisibility(View.VISIBLE);
			  viewHolder.iv_up_line.setVisibility(View.VISIBLE);
		  }
		Item item = datas.get(position);
		// The speech view is read from NewsFragment's static field, which may still be null. Rows
		// match the reading item by item ID, not by object identity.
		Item readingItem = NewsFragment.cusSpeechView == null ? null : NewsFragment.cusSpeechView.getReadingItem();
		// The item's ID must be non-null here, since equals is called on it.
		if(readingItem != null && item.getItemID().equals(readingItem.getItemID())){
			readingPosition = position;
		}else{
			readingPosition = -1;
		}
		String seconds = item.getPubDate();
		long mills;
	    // For example, "1500000000" (10 characters) becomes 1500000000000 ms, and a 13-character
	    // value is used as is; a non-numeric value throws NumberFormatException.
	    if(10 == seconds.length()){//time的长度是秒的一样，转成毫秒
	    	mills= Long.valueOf(seconds)*1000;
	    }else{
	    	mills = Long.valueOf(seconds);
	    }
		// getTime receives the raw string and does its own conversion to seconds, separate from
		// mills above.
		viewHolder.tv_time.setText(getTime(seconds));

		viewHolder.tv_title.setText(item.getItemTitle());
		// getItemImage() must be non-null; an empty first URL hides the image with GONE, so it
		// takes no space.
		if (TextUtils.isEmpty(item.getItemImage().getImgUrl1())){
			viewHolder.iv_image.setVisibility(View.GONE);
		}else{
			viewHolder.iv_image.setVisibility(View.VISIBLE);
			ImageUtils.getInstance().loadRoundImage(context, item.getItemImage().getImgUrl1(), viewHolder.iv_image);
		}
		// The fragment receives the time of whichever row was bound most recently, which changes
		// as the list scrolls.
		if (fragment != null) {
			fragment.refreshDateView(mills);
		}

		setItemTitleColor(item, viewHolder.tv_title);

		setReadnewsVisibility(item.getItemType(), viewHolder.iv_read_news);
		// The row position is stored on the button so the click handler can find the item;
		// showPopuWindow parses it back from the tag.
		viewHolder.iv_read_news.setTag(position);
		viewHolder.iv_read_news.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopuWindow(v);
			}
		});
		// Must run after readingPosition is set above, because it reads that field.
		setItemBackgroundColor(position, viewHolder);

		return convertView;
	}
	private void setItemTitleColor(Item item, TextView tvTitle) {
		if (item.isRead()) {
			tvTitle.setTextColor(context.getResources().getColor(R.color.title_read));
		} else {
			tvTitle.setTextColor(context.getResources().getColor(R.color.secondpage_title_text_color));
		}
	}

	private void setItemBackgroundColor(int pos,ViewHolder viewHolder){
		if(readingPosition == pos){
			viewHolder.ll_rl_timeline_layout.setBackgroundResource(R.color.color_ddf1fe);
			viewHolder.iv_read_news.setImageResource(R.drawable.ic_listen_news_red);
		}else{
			viewHolder.ll_rl_timeline_layout.setBackgroundResource(R.drawable.shape_corner_white);
			viewHolder.iv_read_news.setImageResource(R.drawable.ic_listen_news_blue);
		}
	}

	/**
	 * Only article_flag items show the button, and only when broadcast_enable parses to 1; a
	 * non-integer value throws. If the key is absent, visibility is left untouched, so a recycled
	 * view keeps the previous row's state.
	 */
	private void setReadnewsVisibility(String itemType, View readView) {
		if (MainConfig.hasValveAt("broadcast_enable")) {
			int result = Integer.parseInt(MainConfig.getConfigData("broadcast_enable"));
			if (result == 1 && "article_flag".equals(itemType)) {
				readView.setVisibility(View.VISIBLE);
			} else {
				readView.setVisibility(View.GONE);
			}
		}
	}

	private void showPopuWindow(View view) {
		// With no network, a toast is shown and nothing is stopped or played.
		if (!NetUtil.isNetConnect(context)) {
			MyToast.showToast(context, "当前无网络，请检查网络连接", Toast.LENGTH_LONG);
			return;
		}

		if (view != null) {
			// Live playback is stopped before speech for the tapped row is set up.
			listenTVHelper.stopLiveService();
			int currentListenPosition = Integer.valueOf(view.getTag().toString());
			showSpeechNews(currentListenPosition);
		}
	}

	private void showSpeechNews(int position){
		// Ignores a stale position, for example when the list shrank after the row was bound.
		if(datas.size() <= position){
			return;
		}
		// The speech view is cached the first time it is found; while NewsFragment's field is
		// null, taps do nothing.
		if(cusSpeechView == null && NewsFragment.cusSpeechView != null){
			cusSpeechView = NewsFragment.cusSpeechView;
		}
		if(cusSpeechView != null){
			Item item = datas.get(position);
			// The full list goes to both the item and the speech view. Registering this adapter as
			// listener makes onCurrentPlaying repaint the rows.
			item.setAllItems(datas);
			cusSpeechView.setDatas(datas);
			cusSpeechView.setOnSpeechingListener(this);
			cusSpeechView.setPlayItem(item);
			cusSpeechView.setPlayType(1);
			MobileAppTracker.trackEvent(item.getItemTitle(), "听新闻", "时间链", 15, item.getItemID(), "", context);
		}

	}

	@Override
	public void onCurrentPlaying(int... pos) {
		notifyDataSetChanged();
	}


	private class ViewHolder {
		private TextView tv_time;
		private TextView tv_title;
		private RelativeLayout ll_rl_timeline_layout;
		private ImageView iv_image,iv_up_line, iv_bottom_line, iv_read_news;
	}

	/**
	 * @Description:显示一天的标题
	 */
	private String showLeftTitle(Item item) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		Long time = DateUtil.parseLong(item.getPubDate());
		Calendar pubCalendar = Calendar.getInstance();
		pubCalendar.setTimeInMillis(time);
		int pubyear = pubCalendar.get(Calendar.YEAR);
		int pubmonth = pubCalendar.get(Calendar.MONTH) + 1;
		int pubday = pubCalendar.get(Calendar.DAY_OF_MONTH);
		if (year == pubyear && month == pubmonth && day == pubday) {
			return "今天";
		} else if (year == pubyear && month == pubmonth && day == (pubday+1)) {
			return "昨天";
		} else {
			return "";
		}
	}

	/**
	 * True for the first row, when either neighbour is null, or when the row's calendar day
	 * differs from the previous row's. For example, rows at 23:50 and at 00:10 the next day return
	 * true.
	 */
	private boolean isShowTitle(int position) {
		if (position == 0) {
			return true;
		}
		Item item = datas.get(position);
		Item preItem = datas.get(position - 1);
		if(item == null || preItem == null){
			return  true;
		}
		Long time = DateUtil.parseLong(item.getPubDate());
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		Long preTime = DateUtil.parseLong(preItem.getPubDate());
		Calendar precalendar = Calendar.getInstance();
		precalendar.setTimeInMillis(preTime);
		int preyear = precalendar.get(Calendar.YEAR);
		int premonth = precalendar.get(Calendar.MONTH) + 1;
		int preday = precalendar.get(Calendar.DAY_OF_MONTH);
		if (year == preyear && month == premonth && day == preday) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Ignores which item changed and refreshes every row, so each title colour is recomputed from
	 * isRead.
	 */
	class ReadnewsChange implements ObserverManager.OnReadnewsChangeListener{

		@Override
		public void onReadnewChange(final Item changeitem) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Normalises to seconds: a 10-character string is taken as seconds, anything else is divided
	 * by 1000. For example, "1500000000123" becomes 1500000000, which is formatted as HH:mm.
	 */
	private String getTime(String seconds) {
		long requestMills;
		if (10 == seconds.length()) {
			requestMills = Long.valueOf(seconds);
		} else {
			requestMills = Long.valueOf(seconds) / 1000;
		}
		long nowMills = System.currentTimeMillis() / 1000;
		long l = nowMills - requestMills;
		return DateUtil.getTimeStr(requestMills, "HH:mm");
	}

}
