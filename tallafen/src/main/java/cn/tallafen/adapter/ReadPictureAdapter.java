/*
 * Binds a list of picture articles and banner ads to list rows, choosing an article layout or an
 * ad layout from each item's type. Article rows are styled from the THEME_NIGHTORDAY preference
 * and show a month and day taken from the item's millisecond publish date. An ad row that is bound
 * while neither loaded nor loading fetches its banner over HTTP. A good response fills the item in
 * place, and a failure removes it from the list. The list passed in is kept rather than copied and
 * is changed directly, while adMap remembers where each ad sat so notifyAdDataChanged can pull it
 * out or put it back.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.entity.ChannelItem;
import cn.tallafen.entity.Item;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.Utils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class ReadPictureAdapter extends BaseAdapter {

	private List<Item> listItems;
	private ChannelItem slideItem;
	private Context context;
	private ViewHolder viewHolder;
	/**
	 * TYPE_1 and TYPE_2 are the only values getItemViewType returns, so TYPE_COUNT must stay at 2
	 * for row recycling to cover both layouts.
	 */
	private final int TYPE_1 = 0;
	private final int TYPE_2 = 1;
	private int TYPE_COUNT = 2;
	/**
	 * Maps a list position to the ad Item bound there; the handler and notifyAdDataChanged use it
	 * to find or restore the ad, and notifyAdDataChanged reads only its first entry.
	 */
	private SparseArray<Item> adMap ;
	private ViewHolder2 viewHolder2;
	private App app;
	private FinalHttp finalHttp;
	/**
	 * Removes an ad row later, through the message queue, instead of while getView is running. The
	 * identity check against msg.obj skips the removal if the list has shifted so that the
	 * position no longer holds that ad.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				int position = msg.getData().getInt("position");
				if (position < listItems.size() && listItems.get(position) == msg.obj) {
					listItems.remove(position);
					if(adMap.indexOfKey(position) >= 0){					
						adMap.get(position).setAdShowing(false);
					}
					notifyDataSetChanged();
				}
			}
		}
	};

	public ReadPictureAdapter(Context ctx, List<Item> listItems,
			ChannelItem slideItem) {
		super();
		this.context = ctx;
		this.listItems = listItems;
		this.slideItem = slideItem;
		this.app = (App) ctx.getApplicationContext();
		finalHttp = app.httpRequest();
		adMap = new SparseArray<Item>();
	}

	/** The older picture pages hand the channel as an Item; only its type is read. */
	public ReadPictureAdapter(Context ctx, List<Item> listItems, Item slideItem) {
		this(ctx, listItems, new ChannelItem());
		this.slideItem.setItemType(slideItem.getItemType());
	}

	/**
	 * Only swaps the reference; rows are not redrawn until notifyDataSetChanged is called.
	 */
	public void setListItems(List<Item> listItems) {
		this.listItems = listItems;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// "article_flag" maps to 0 and "ad_banner_flag" to 1; any other type, including null,
		// falls back to TYPE_1, so unknown items are drawn as article rows.
		String type = listItems.get(position).getItemType();
		if ("article_flag".equals(type)) {
			return 0;
		} else if ("ad_banner_flag".equals(type)) {
			return 1;
		} else {
			return TYPE_1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);

		switch (viewType) {
		case 0:
			// Article rows use read_picture_item, with the picture given a 4:3 height by
			// setViewHeightPort before any binding.
			if (convertView == null || convertView.getTag(R.integer.integer_tag1) == null) {
				
				convertView = View
						.inflate(context, R.layout.read_picture_item, null);
				viewHolder = new ViewHolder();
				viewHolder.rl_item_bg = (RelativeLayout) convertView.findViewById(R.id.rl_item_bg);
				viewHolder.rl_image = (RelativeLayout) convertView.findViewById(R.id.rl_image);
				viewHolder.list_img_item = (ImageView) convertView
						.findViewById(R.id.list_img_item);
				viewHolder.list_text_item = (TextView) convertView
						.findViewById(R.id.list_text_item);
				viewHolder.list_text_brief = (TextView) convertView.findViewById(R.id.list_text_brief);
				setViewHeightPort(viewHolder.list_img_item);
				viewHolder.tv_day = (TextView) convertView
						.findViewById(R.id.tv_day);
				viewHolder.tv_month = (TextView) convertView
						.findViewById(R.id.tv_month);
				viewHolder.list_img_item.setTag(R.id.list_img_item, listItems.get(position).getItemImage().getImgUrl1());
				convertView.setTag(R.integer.integer_tag1);
			}else {
				viewHolder = (ViewHolder) convertView.getTag(R.integer.integer_tag1);
			}
			break;
		case TYPE_2:
			if (convertView == null || convertView.getTag(R.integer.integer_tag8) == null) {
				
				viewHolder2 = new ViewHolder2();
				Resources res = context.getResources();
				// The banner gets item_normal_padding on the left and right and 10 px above and
				// below.
				int defaultPadding = (int) res.getDimension(R.dimen.item_normal_padding);
				convertView = View.inflate(context,
						R.layout.activity_search_item8, null);
				viewHolder2.img = (ImageView) convertView
						.findViewById(R.id.ad_banner_img);
				viewHolder2.layout = (RelativeLayout) convertView
						.findViewById(R.id.seach_item_layout8);
				viewHolder2.layout.setPadding(defaultPadding,
						10, defaultPadding, 10);
				convertView.setTag(R.integer.integer_tag8, viewHolder2);
			}else {
				viewHolder2 = (ViewHolder2) convertView.getTag(R.integer.integer_tag8);
			}
		}

		switch (viewType) {
		case 0:
			String pubdate = listItems.get(position).getPubDate();
			// Fills imagenews_month and imagenews_day, which the date labels further down read.
			GetDateFromMilliseconds(pubdate);
			
			// Theme values 0 and 2 get day colours and all others night colours; values 2 and 3
			// also hide the picture.
			int theme = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", context, 0);
			if (theme == 0 || theme == 2) {
				convertView.setBackgroundResource(R.drawable.list_selector);
				viewHolder.rl_item_bg.setBackgroundResource(R.color.white);
				
			} else {
				convertView.setBackgroundResource(R.drawable.list_selector_night);
				viewHolder.rl_item_bg.setBackgroundResource(R.color.dujia_item_text_bg);
			}
			
			if (theme == 2 || theme == 3) {
				viewHolder.rl_image.setVisibility(View.GONE);
			} else {				
				viewHolder.rl_image.setVisibility(View.VISIBLE);
			}
			
			// In night themes only the title colour changes with the read state; the brief keeps
			// its colour.
			if(listItems.get(position).isRead()){
				if (theme == 0 || theme == 2) {
					viewHolder.list_text_item.setTextColor(context.getResources().getColor(R.color.title_read));
					viewHolder.list_text_brief.setTextColor(context.getResources().getColor(R.color.brief_read));
				} else {
					viewHolder.list_text_item.setTextColor(context.getResources().getColor(R.color.title_read));
				}
			}else{
				if (theme == 0 || theme == 2) {
					viewHolder.list_text_item.setTextColor(context.getResources().getColor(R.color.title_unread));
					viewHolder.list_text_brief.setTextColor(context.getResources().getColor(R.color.brief_unread));
				} else {
					viewHolder.list_text_item.setTextColor(context.getResources().getColor(R.color.white));
				}
				
			}
			// Only the first row shows a brief, and only when it is non-empty; every other row
			// hides it.
			if(position == 0) {
				if (listItems.get(position).getBrief() != null && listItems.get(position).getBrief().length() > 0) {					
					viewHolder.list_text_brief.setVisibility(View.VISIBLE);
					viewHolder.list_text_brief.setText(listItems.get(position).getBrief());
				} else {
					viewHolder.list_text_brief.setVisibility(View.GONE);
				}
			} else {				
				viewHolder.list_text_brief.setVisibility(View.GONE);
			}
			viewHolder.list_text_item.setText(listItems.get(position)
					.getItemTitle());
			// Channels of type "rili_flag" hide the day and month labels.
			if ("rili_flag".equals(slideItem.getItemType())) {
				viewHolder.tv_day.setVisibility(View.GONE);
				viewHolder.tv_month.setVisibility(View.GONE);
			} else {
				viewHolder.tv_day.setVisibility(View.VISIBLE);
				viewHolder.tv_month.setVisibility(View.VISIBLE);
				viewHolder.tv_day.setText(imagenews_day+context.getResources().getString(R.string.day));
			    viewHolder.tv_month.setText(imagenews_month+context.getResources().getString(R.string.month));
			}
			ImageUtils.getInstance().displayImage(listItems.get(position).getItemImage().getImgUrl1(), viewHolder.list_img_item, Integer.MIN_VALUE, Integer.MIN_VALUE);
			break;
		case TYPE_2:
			// Records the ad the first time its position is bound; later binds keep the existing
			// entry.
			if(adMap.indexOfKey(position) < 0){
				adMap.put(position, listItems.get(position));
			}
			// In no-image mode the ad is marked hidden and its removal is posted to the handler,
			// so it happens after this bind returns; the row is returned without binding an image.
			if(isNoImageModel()){
				adMap.get(position).setAdShowing(false);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = listItems.get(position);
				Bundle bundle = new Bundle();
				bundle.putInt("position", position);
				msg.setData(bundle);
				handler.sendMessage(msg);					
				break;
			}
			// Banner width is the screen width minus padding on both sides, and height is 2/7 of
			// that with the division done first, e.g. width 1080 and padding 30 give 1020 wide,
			// 1020/7 = 145, times 2 = 290 high.
			if (listItems.get(position).isAdLoadSuccess()) {
				adMap.get(position).setAdShowing(true);
			    int padding = context.getResources().getDimensionPixelSize(R.dimen.item_normal_padding) * 2 ;
			    int screenWidth = Utils.getWidthPixels(context) - padding;
			    int imgHeight = screenWidth / 7 * 2;
			    ViewGroup.LayoutParams imgPara = viewHolder2.img.getLayoutParams();
			    imgPara.height = imgHeight;
			    imgPara.width = screenWidth;
			    viewHolder2.img.setLayoutParams(imgPara);
			    viewHolder2.img.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageUtils.getInstance().displayImage(listItems.get(position)
						.getItemImage().getImgUrl1(), viewHolder2.img);
			}else {
			    // The loading flag set by getImg stops repeated binds during a request from
			    // starting another one.
			    if (!listItems.get(position).isAdLoading()) {
			    	adMap.get(position).setAdShowing(true);
					getImg(position);					
			    }
			}
			break;
		default:
			break;
		}

		return convertView;
	}
	
	/**
	 * True for themes 2 and 3, the same values that hide article pictures.
	 */
	private boolean isNoImageModel() {
		int theme = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", context,0);
		if (theme == 2 || theme == 3) {
			return true;
		}
		return false;
	}
	
	/**
	 * Acts only on the first adMap entry and returns early when none is recorded. Entering
	 * no-image mode removes a showing ad from the list. Leaving it reinserts a hidden ad at its
	 * recorded key, e.g. an ad recorded at 3 goes back in at index 3.
	 */
	public void notifyAdDataChanged(){
		if(adMap.size() == 0 || adMap.valueAt(0) == null){
			return;
		}
		if(isNoImageModel()){
			if(adMap.valueAt(0).isAdShowing()){
				adMap.valueAt(0).setAdShowing(false);
				listItems.remove(adMap.valueAt(0));
			} 
		}else{
		    if (!adMap.valueAt(0).isAdShowing()) {
		    	adMap.valueAt(0).setAdShowing(true);
		    	listItems.add(adMap.keyAt(0), adMap.valueAt(0));
			}   
		}
		this.notifyDataSetChanged();
	}


	/**
	 * When MainConfig is disabled, the literal "ad_banner_url" is returned. Otherwise the
	 * configured URL is used with "{random}" replaced by a number from 0 to 4999, and an empty
	 * configured value is returned as it is.
	 */
	private String getAdBannerUrl() {
		String ad_banner_url = "ad_banner_url";
		if (MainConfig.isEnable()) {
			ad_banner_url = MainConfig
					.getConfigData("ad_banner_list_android");
			if (!TextUtils.isEmpty(ad_banner_url)) {
				int random = (int) (Math.random() * 5000);
				ad_banner_url = ad_banner_url.replace("{random}", random + "");
			}
		}
		return ad_banner_url;
	}

	private void getImg(final int position) {
		// The item is captured so the callbacks can find its current index after the list shifts.
		// The failure paths use that index, while the success path writes to the position passed
		// in.
		final Item adItem = listItems.get(position);
		listItems.get(position).setAdLoading(true);
		finalHttp.get(getAdBannerUrl(), new AjaxCallBack<String>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String result) {
				LogUtil.i("zl", "ReadPictureAdapter ad onSuccess result = "
						+ result);
				try {
					// The response must be JSON with non-empty "url" (image) and "click" (detail)
					// strings; a missing key throws and takes the same failure path through the
					// catch.
					if (!TextUtils.isEmpty(result)) {
						JSONObject jsonbject = NBSJSONObjectInstrumentation.init(result);
						String imgUrl = jsonbject.getString("url");
						String detailUrl = jsonbject
								.getString("click");
						if (TextUtils.isEmpty(detailUrl)
								|| TextUtils.isEmpty(imgUrl)) {
							loadAdFailed(listItems.indexOf(adItem));
						} else {
							loadAdSuccess(position, imgUrl, detailUrl);
						}
					} else {
						loadAdFailed(listItems.indexOf(adItem));
					}
				} catch (Exception e) {
					loadAdFailed(listItems.indexOf(adItem));
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.i("zl", "ReadPictureAdapter ad onFailure strMsg = "
						+ strMsg);
				loadAdFailed(listItems.indexOf(adItem));
			}
		});
	}

	/**
	 * Stores the fetched URLs on the item, clears its loading flag and redraws, so the next
	 * getView takes the loaded branch.
	 */
	private void loadAdSuccess(int position, String imgUrl, String detailUrl) {
		listItems.get(position).setDetailUrl(detailUrl);
		listItems.get(position).getItemImage().setImgUrl1(imgUrl);
		listItems.get(position).setAdLoadSuccess(true);
		listItems.get(position).setAdLoading(false);
		listItems.get(position).setAdShowing(true);
		adMap.put(position, listItems.get(position));
		this.notifyDataSetChanged();
	}

	/**
	 * A negative position means indexOf no longer found the ad, so only the recorded positions are
	 * forgotten. Otherwise the flags are reset, the row is removed and redrawn, and adMap is
	 * cleared, leaving notifyAdDataChanged nothing to restore.
	 */
	private void loadAdFailed(int position) {
		if (position < 0) {
			adMap.clear();
			return;
		}
		listItems.get(position).setAdLoadSuccess(false);
		listItems.get(position).setAdLoading(false);
		listItems.get(position).setAdShowing(false);
		listItems.remove(position);
		this.notifyDataSetChanged();
		adMap.clear();
	}

	public class ViewHolder {
		public TextView tv_day;
		public TextView tv_month;
		public ImageView list_img_item;
		public TextView list_text_item;
		public RelativeLayout rl_image;
		public RelativeLayout rl_item_bg;
		public TextView list_text_brief;
	}

	public class ViewHolder2 {
		ImageView img;
		RelativeLayout layout;
	}

	String imagenews_month, imagenews_day;

	/**
	 * Parses pdate as a count of epoch milliseconds and keeps the two-digit month and day in the
	 * default time zone, e.g. month 3 day 5 gives "03" and "05". Null or empty input leaves the
	 * previous values, and non-numeric text throws NumberFormatException.
	 */
	void GetDateFromMilliseconds(String pdate) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (!"".equals(pdate) && pdate != null) {
			Date date = new Date(Long.valueOf(pdate));
			String[] string = sdf.format(date).split("-");
			imagenews_month = string[1];
			imagenews_day = string[2];
		}
	}

	/**
	 * True when pdate falls on the same month and day stored by the last GetDateFromMilliseconds
	 * call; false for null or empty input.
	 */
	private boolean CheckNew(String pdate) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (!"".equals(pdate) && pdate != null) {
			Date date = new Date(Long.valueOf(pdate));
			String[] string = sdf.format(date).split("-");
			return imagenews_month.equals(string[1])
					&& imagenews_day.equals(string[2]);
		}
		return false;
	}
	
	/**
	 * Height is three quarters of the screen width minus the margin on both sides, e.g. 1080 px
	 * and a margin of 20 give 1040 * 3 / 4 = 780. Nothing changes if the view has no layout params
	 * yet.
	 */
	private void setViewHeightPort(View iv) {
		int margin = context.getResources().getDimensionPixelOffset(
				R.dimen.read_pic_item_margin);
		int image_height = 0;
		ViewGroup.LayoutParams params = iv.getLayoutParams();
		if (null != params) {
			// 设置宽高 (4/3)
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			image_height = (Utils.getWidthPixels(context) - 2 * margin) * 3 / 4;
			params.height = image_height;
			iv.setLayoutParams(params);
		}

	}
}
