/*
 * Binds a list of news Item entries to timeline rows. Each row shows the publish time as HH:mm, a
 * title coloured by read state, an optional rounded image and a listen button. The constructor
 * registers a read-state observer with the ObserverManager singleton, and removeListener must be
 * called when the adapter is dropped. Tapping the listen button checks the network, stops the live
 * service and hands the whole list and the tapped item to the speech view shared through
 * NewsFragment, with this adapter as its listener. Both callbacks only call notifyDataSetChanged,
 * so getView recomputes the reading highlight and title colours.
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
import cn.tallafen.fragment.TimeLineNewFragment;
import cn.tallafen.play.PlayNews;
import cn.tallafen.util.DateUtil;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.view.CusSpeechView;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.FinalHttp;

/**
 * 时间线新闻列表的适配器
 */
public class TimeLineNewAdapter extends BaseAdapter implements PlayNews.OnSpeechingListener {
	private Context context;
	/**
	 * Kept by reference, so getCount, getView and the speech view given it in showSpeechNews all
	 * read this same list.
	 */
	private List<Item> datas;
	private TimeLineNewFragment fragment;
	/**朗读视图*/
	private CusSpeechView cusSpeechView;
	/**正在阅读条目*/
	private int readingPosition = -1;
	/**已读/未读监听*/
	private ReadnewsChange readnewsChange;
	/**
	 * Built from the application's FinalHttp and used here only to stop the live service before
	 * news playback.
	 */
	private ListenTVHelper listenTVHelper = null;
	private App app ;
	protected FinalHttp finalHttp;
	
	/**
	 * The application context must be an App because it is cast without a check; every
	 * construction registers one more observer through addListener.
	 */
	public TimeLineNewAdapter(Context context, List<Item> datas, 
									TimeLineNewFragment fragment) {
		this.context = context;
		this.datas = datas;
		this.fragment = fragment;
		this.app = (App) context.getApplicationContext();
		finalHttp = app.httpRequest();
		listenTVHelper  = new ListenTVHelper(context,app,finalHttp);
		addListener();
	}
	/**
	 *	 添加已读/未读的监听
	 */
	private void addListener() {
		readnewsChange = new ReadnewsChange();
		ObserverManager.getInstance().addReadnewsObserver(readnewsChange);
	}
	/**
	 * 移除已读/未读的监听，页面不再用这个适配器时调用
	 */
	public void removeListener() {
		// Passes the same ReadnewsChange instance that addListener registered; until this runs the
		// singleton keeps a reference to this adapter through that inner object.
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// AutoUtils.autoSize runs only on newly inflated views, because recycled ones were scaled
		// when first inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
						R.layout.timeline_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.iv_bottom_line = (ImageView) convertView.findViewById(R.id.line_bottom);
			viewHolder.iv_up_line =(ImageView)convertView.findViewById(R.id.line_up);
			viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
			viewHolder.iv_read_news = (ImageView) convertView.findViewById(R.id.iv_read_news);
			viewHolder.ll_rl_timeline_layout =  (RelativeLayout) convertView.findViewById(R.id.ll_rl_timeline_layout);
			convertView.setTag(viewHolder);
			AutoUtils.autoSize(convertView);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The first row hides its upper connector so the timeline starts at the first entry; both
		// branches set both lines because a recycled view may carry another position's state.
		if(position == 0) {
			viewHolder.iv_bottom_line.setVisibility(View.VISIBLE);
			viewHolder.iv_up_line.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.iv_bottom_line.setVisibility(View.VISIBLE);
			viewHolder.iv_up_line.setVisibility(View.VISIBLE);
		}
		//设置正在阅读的数据
		Item item = datas.get(position);
		// A row counts as being read when its item ID equals that of the item the shared speech
		// view is reading; readingPosition is overwritten for each bound row and read later in
		// this call by setItemBackgroundColor.
		Item readingItem = NewsFragment.cusSpeechView == null ? null : NewsFragment.cusSpeechView.getReadingItem();
		if(readingItem != null && item.getItemID().equals(readingItem.getItemID())) {
			readingPosition = position;
		} else {
			readingPosition = -1;
		}
		//设置时间和标题
		String seconds = item.getPubDate();
		long mills;
		// A 10-digit pubDate is taken as seconds and other lengths as milliseconds, e.g.
		// "1500000000" becomes 1500000000000; a non-numeric value makes Long.valueOf throw
		// NumberFormatException.
		if(10 == seconds.length()) {
			mills = Long.valueOf(seconds) * 1000;
		} else {
			mills = Long.valueOf(seconds);
		}
		viewHolder.tv_time.setText(getTime(seconds));
		viewHolder.tv_title.setText(item.getItemTitle());
		//设置图片显示
		if(TextUtils.isEmpty(item.getItemImage().getImgUrl1())) {
			viewHolder.iv_image.setVisibility(View.GONE);
		} else {
			viewHolder.iv_image.setVisibility(View.VISIBLE);
			ImageUtils.getInstance().loadRoundImage(context, item.getItemImage().getImgUrl1(), viewHolder.iv_image);
		}
		if(fragment != null){
			fragment.refreshDateView(mills);
		}
		//设置标题的颜色
		setItemTitleColor(item,viewHolder.tv_title);
		//设置广播按钮的显示
		setReadnewsVisibility(item.getItemType(), viewHolder.iv_read_news);
		// The tag carries the row position so showPopuWindow can recover which item to play.
		viewHolder.iv_read_news.setTag(position);
		viewHolder.iv_read_news.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopuWindow(v);
			}
		});
		//设置条目背景颜色
		setItemBackgroundColor(position, viewHolder);
		return convertView;
	}
	
	/**
	 * 设置已读未读标题字体的颜色
	 */
	private void setItemTitleColor(Item item,TextView tvTitle) {
		boolean bRead = item.isRead();
		if(bRead){
			tvTitle.setTextColor(context.getResources().getColor(R.color.title_read));
		}
		else{
			tvTitle.setTextColor(context.getResources().getColor(R.color.secondpage_title_text_color));
		}
	}
	
	/**
	 * 设置item的背景色
	 */
	private void setItemBackgroundColor(int pos,ViewHolder viewHolder) {
		if (readingPosition == pos) {
			viewHolder.ll_rl_timeline_layout.setBackgroundResource(R.color.color_ddf1fe);
			viewHolder.iv_read_news.setImageResource(R.drawable.ic_listen_news_red);
		} else {
			viewHolder.ll_rl_timeline_layout.setBackgroundResource(R.drawable.shape_corner_white);
			viewHolder.iv_read_news.setImageResource(R.drawable.ic_listen_news_blue);
		}
	}
	
	/**
	 * 设置广播按钮的显示和隐藏
	 */
	private void setReadnewsVisibility(String itemType,View readView) {
		// Shows the button only when broadcast_enable parses to 1 and the item type is
		// "article_flag"; if the config or the key is missing the visibility is left as it is, and
		// a non-numeric value makes Integer.parseInt throw.
		if(app.getMainConfig() != null) {
			if(app.getMainConfig().get("broadcast_enable")!= null) {
				int broadEnable = Integer.parseInt(app.getMainConfig().get("broadcast_enable"));
				if(broadEnable ==1){
					if("article_flag".equals(itemType)){
						readView.setVisibility(View.VISIBLE);
					}
					else{
						readView.setVisibility(View.GONE);
					}
				}
				else{
					readView.setVisibility(View.GONE);
				}
			}
		}
	}
	/**
	 * 有网络时停止直播并播报点击的新闻，无网络时提示
	 * 
	 * @param view
	 */
	private void showPopuWindow(View view) {
		if (!NetUtil.isNetConnect(context)) {
			MyToast.showToast(context, "当前无网络，请检查网络连接", Toast.LENGTH_LONG);
		} else {
			if (null != view) {
				listenTVHelper.stopLiveService();
				final int currentListenPosition = Integer.valueOf(view.getTag().toString());
				showSpeechNews(currentListenPosition);
			}
		}
	}

	/** 语音播报 **/
	private void showSpeechNews(int position) {
		if(datas.size() > position){
		    // Takes NewsFragment's static speech view the first time it is non-null and keeps it;
		    // if neither exists the tap does nothing.
		    if(cusSpeechView==null  &&  NewsFragment.cusSpeechView != null){
		        cusSpeechView = NewsFragment.cusSpeechView ;
		    }
            if(cusSpeechView!=null){
                Item item = datas.get(position);
                // The speech view gets the full list, this adapter as listener, then the tapped
                // item and play type 1, after which a tracking event records the title and item
                // ID.
                cusSpeechView.setDatas(datas);
                cusSpeechView.setOnSpeechingListener(this);
                cusSpeechView.setPlayItem(item);
                cusSpeechView.setPlayType(1);
                MobileAppTracker.trackEvent(item.getItemTitle(), "听新闻", "时间链", 15, item.getItemID(), "", context);
            }
        }
	}
	
	/**
	 * Called back by the speech view while playing; redrawing lets getView move the highlight to
	 * the item now being read.
	 */
	@Override
	public void onCurrentPlaying(int... pos) {
		//刷新界面
		notifyDataSetChanged();
	}
	
	/**
	 * As an inner class the registered observer holds the adapter; any read-state change refreshes
	 * the whole list, not just the changed item.
	 */
	class ReadnewsChange implements ObserverManager.OnReadnewsChangeListener{
		@Override
		public void onReadnewChange(Item changeitem) {
			notifyDataSetChanged();
		}
	}
	
	private class ViewHolder {
		// 底部的线 
		private ImageView iv_bottom_line;
		//顶部的线
		private ImageView iv_up_line;
		//时间标签
		private TextView tv_time;
		//新闻标题
		private TextView tv_title;
		//新闻图标
		private ImageView iv_image;
		//读新闻
		private ImageView iv_read_news;
		//整个条目部分
		private RelativeLayout ll_rl_timeline_layout;
	}
	
	/**
	 * 显示在新闻条目左边的标题
	 */
	private String showLeftTitle(Item item){
		// Returns "今天" when year, month and day match today, and "昨天" only when year and month
		// match and the day is one less, so today 1 March with an item on 28 February gives "".
		// The parsed value is used directly as milliseconds.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		//item新闻时间
		Long time = DateUtil.parseLong(item.getPubDate());
		Calendar itemCalendar = Calendar.getInstance();
		itemCalendar.setTimeInMillis(time);
		int itemYear = itemCalendar.get(Calendar.YEAR);
		int itemMonth = itemCalendar.get(Calendar.MONTH) + 1;
		int itemDay = itemCalendar.get(Calendar.DAY_OF_MONTH);
		if(year == itemYear && month == itemMonth && day == itemDay) {
			return "今天";
		} else if(year == itemYear && month == itemMonth && day == itemDay + 1) {
			return "昨天";
		} else {
			return "";
		}
	}
	/**
	 * 判断是否显示时间标题,如果跟上一条新闻的时间是同一天的，则不显示
	 */
	private boolean isShowTitle(int position){
		// The first row always shows the date title; other rows show it unless their publish date
		// falls on the same calendar day as the previous item, and a null item on either side also
		// shows it.
		if(position == 0){
			return true;
		}
		else{
			Item item = datas.get(position);
			Item preItem = datas.get(position - 1);
			if(item != null && preItem != null){
				//获取item的当前时间
				Long time = DateUtil.parseLong(item.getPubDate());
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(time);
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH) + 1;
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				//获取上一个item的时间
				Long preTime = DateUtil.parseLong(preItem.getPubDate());
				Calendar precalendar = Calendar.getInstance();
				precalendar.setTimeInMillis(preTime);
				int preyear = precalendar.get(Calendar.YEAR);
				int premonth = precalendar.get(Calendar.MONTH) + 1;
				int preday = precalendar.get(Calendar.DAY_OF_MONTH);
				if(year == preyear && month == premonth && day == preday) {
					return false;
				}
				else{
					return true;
				}
			}
			else{
				return true;
			}
		}
	}
	/**
	 * 将发布时间（秒或毫秒）格式化为 HH:mm
	 */
	private String getTime(String sTime){
		// Reverses the conversion in getView: a 10-digit value stays in seconds and others are
		// divided by 1000, e.g. "1500000000123" becomes 1500000000, which is passed with the
		// pattern HH:mm to DateUtil.getTimeStr.
		long time;
		if(10 == sTime.length()) {
			time = Long.valueOf(sTime);
		} else {
			time = Long.valueOf(sTime) / 1000;
		}
		long currentTime = System.currentTimeMillis() / 1000;
		long cuTime = currentTime - time;
		return DateUtil.getTimeStr(time, "HH:mm");
	}
	
}
