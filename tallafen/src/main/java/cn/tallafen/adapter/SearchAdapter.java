/*
 * Binds a list of news items to eleven row layouts, picking each row's layout from the item type,
 * its image URLs and whether it has a brief. getView inflates or reuses a row through a view
 * holder stored under that layout's own tag key, then fills the row in a second pass; the holder
 * fields are shared instance state that both passes use. Rows can start listen-to-news playback
 * through the shared speech view held by NewsFragment, play inline video through inherited media
 * code, and open share sheets. A banner ad row is loaded over HTTP, and its position is kept in
 * adMap so the ad can be removed or put back when the no-image theme changes. Day, night and
 * no-image modes come from the THEME_NIGHTORDAY preference, which is read again on every bind.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.player.media.widget.KooVideoView;
import cn.ixtato.player.view.KooMediaController;
import cn.tallafen.R;
import cn.tallafen.activity.MainActivity;
import cn.tallafen.activity.WebActivity;
import cn.tallafen.base.App;
import cn.tallafen.engine.ListenTVHelper;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.ShareData;
import cn.tallafen.entity.ShareTrackData;
import cn.tallafen.fragment.NewsFragment;
import cn.tallafen.fragment.SecondPageFragment;
import cn.tallafen.play.PlayNews;
import cn.tallafen.share.ShareView;
import cn.tallafen.util.BaseUtil;
import cn.tallafen.util.DateUtil;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.Utils;
import cn.tallafen.view.CusSpeechView;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * Fields such as context, mData, app, finalHttp, currentPlay, headerBarTitle and baseFragment are
 * not declared here; they come from the BaseMediaAdpater hierarchy. Implementing
 * OnSpeechingListener lets the speech view call back onCurrentPlaying.
 */
public class SearchAdapter extends BaseMediaAdpater implements PlayNews.OnSpeechingListener {
	public static final String TAG = "SearchAdapter";
	/**
	 * These are the row layout ids returned by getItemViewType. ListView requires each id to lie
	 * between 0 and getViewTypeCount()-1, so the values 0 to 10 match a TYPE_COUNT of 11. A new
	 * layout needs both a new constant and a larger count.
	 */
	private final int TYPE_1 = 0;
	private final int TYPE_2 = 1;
	private final int TYPE_3 = 2;
	private final int TYPE_4 = 3;
	private final int TYPE_5 = 4;
	private final int TYPE_6 = 5;
	private final int TYPE_7 = 6;
	private final int TYPE_8 = 7;
	private final int TYPE_9 = 8;
	private final int TYPE_10 = 9; // 视听--点播
	private final int TYPE_11 = 10;

	private int TYPE_COUNT = 11;
	private ReadnewsChange readnewsChange;
	/**
	 * 是否是搜索数据
	 */
	public boolean isSearchData;
	/**
	 * Each holder belongs to the row currently being bound. The first switch in getView assigns
	 * the matching holder and the second switch reads it, so both switches must handle the same
	 * type.
	 */
	private ViewHolder1 viewHolder1;
	private ViewHolder2 viewHolder2;
	private ViewHolder3 viewHolder3;
	private ViewHolder4 viewHolder4;
	private BaseMediaAdpater.ViewHolder viewHolder5;
	private ViewHolder6 viewHolder6;
	private ViewHolder7 viewHolder7;
	private ViewHolder8 viewHolder8;
	private ViewHolder9 viewHolder9;
	private ViewHolder10 viewHolder10;
	private ViewHolder11 viewHolder11;
	protected Item tempItem;
	protected String imgUrl = "";
	private CusSpeechView cusSpeechView;
	/**
	 * Used here only to stop live audio before a listen-to-news request starts.
	 */
	private ListenTVHelper listenTVHelper = null;
	private boolean isShowReadNews = false;
	/**
	 * Position of the row whose item is being read aloud, or -1. getView recomputes it for each
	 * row just before setListenBackground reads it, so it only holds for the row being bound.
	 */
	private int readingPosition = -1;
	/**
	 * Chooses between the two vod_flag layouts: false gives the inline player row TYPE_5, and true
	 * gives the poster-only row TYPE_10.
	 */
	private boolean isChannel = false;
	private ImageView iv_read;
	private SecondPageFragment secondPageFragment;
	/**
	 * Controls the share icon on album rows (TYPE_7) and topic rows (TYPE_9); it is set through
	 * setShowShareView.
	 */
	private boolean isShowShareView = true;

	/**
	 * Maps a list position to the banner ad item bound there. This lets the ad be marked showing
	 * or hidden and be added back at the same index by notifyAdDataChanged. The map is cleared
	 * whenever an ad load fails.
	 */
	private SparseArray<Item> adMap;

	/**
	 * Theme value read from preferences on each getView. Values 0 and 2 give day colours and 1 and
	 * 3 give night colours; 2 and 3 also mean no-image mode.
	 */
	private int themeFlag;

	public SearchAdapter() {
	}

	/**
	 * Builds a standalone adapter from a context. The context's application must be App, because
	 * its HTTP client becomes finalHttp for ad requests and for ListenTVHelper. isShowReadNews
	 * decides whether listen buttons can appear and whether a read-state observer is registered.
	 */
	public SearchAdapter(Context context, List<Item> data, boolean isSearchData, boolean isShowReadNews) {
		this.context = context;
		this.mData = data;
		this.isSearchData = isSearchData;
		this.isShowReadNews = isShowReadNews;
		app = (App) context.getApplicationContext();
		finalHttp = app.httpRequest();

		adMap = new SparseArray<Item>();
		listenTVHelper = new ListenTVHelper(context, app, finalHttp);
		addListener();
	}

	/**
	 * Builds the adapter for a second-level page with listen buttons always allowed.
	 * ListenTVHelper receives the context, app and finalHttp left by the super constructor, so
	 * these lines must stay after the super call.
	 */
	public SearchAdapter(SecondPageFragment secondPageFragment, List<Item> datas, boolean isAutoNext, String headerBarTitle) {
		super(secondPageFragment, datas, isAutoNext, headerBarTitle);
		this.secondPageFragment = secondPageFragment;
		this.isShowReadNews = true;
		adMap = new SparseArray<Item>();
		listenTVHelper = new ListenTVHelper(context, app, finalHttp);
		addListener();
	}

	public void setChannel(boolean isChannel) {
		this.isChannel = isChannel;
	}

	/**
	 * Registers ReadnewsChange so that any read-state change redraws the list; this is skipped
	 * when listen buttons are off.
	 */
	private void addListener() {
		if (isShowReadNews) {
			readnewsChange = new ReadnewsChange();
			ObserverManager.getInstance().addReadnewsObserver(readnewsChange);
		}
	}

	/**
	 * Removes the read-state observer; the screen calls it when it is done with this adapter.
	 */
	public void removeListener() {
		ObserverManager.getInstance().removeReadnewObserver(readnewsChange);
	}

	@Override
	public void setData(List<Item> list) {
		super.setData(list);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getViewTypeCount()
	 */
	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItemViewType(int)
	 */
	@Override
	public int getItemViewType(int position) {
		// Rules are tested in order, so an album with three image URLs and an imageNum of exactly
		// "3" wins over every later rule. getItemImage() is dereferenced for every item, so each
		// item needs a non-null image object.
		String type = mData.get(position).getItemType();
		String imgNub = mData.get(position).getImageNum();// 获取默认的图片个数
		String imgUrl1 = mData.get(position).getItemImage().getImgUrl1();
		String imgUrl2 = mData.get(position).getItemImage().getImgUrl2();
		String imgUrl3 = mData.get(position).getItemImage().getImgUrl3();
		String brief = mData.get(position).getBrief();
		String itemBrief = mData.get(position).getItemBrief();
		if (!isNull(imgUrl1) && !isNull(imgUrl2) && !isNull(imgUrl3) && ("album_flag").equals(type) && imgNub.equals("3")) {
			return TYPE_7;
		} else if (("ad_banner_flag").equals(type)) {
			return TYPE_8;
		} else if (("vod_flag").equals(type) && !isChannel) { // 视听--点播
			return TYPE_5;
		} else if (("vod_flag").equals(type) && isChannel) { // 视听--点播
			return TYPE_10;
		} else if (("vote_flag").equals(type)) {
			return TYPE_6;
		} else if("classtopic_flag".equals(type)|| "listtopic_flag".equals(type)){// 专题类型使用专题布局
			return TYPE_9;
		} else {

			// Other types fall through to these rules. A video_flag item with no first image and
			// no brief gets the compact list row TYPE_11. Otherwise, whether an image and a brief
			// are present picks TYPE_1 to TYPE_4. For example, an article_flag item with an empty
			// imgUrl1 and a brief of "abc" returns TYPE_2, while the same item with an image URL
			// returns TYPE_4.
			if (("video_flag").equals(type) && isNull(imgUrl1) && isNullBrief(brief, itemBrief)) {
				return TYPE_11;
			}
			if (isNull(imgUrl1) && (isNullBrief(brief, itemBrief))) {
				return TYPE_1;// 没图，没摘要
			}
			if (isNull(imgUrl1) && (!isNullBrief(brief, itemBrief))) {
				return TYPE_2;
			} else if ((!isNull(imgUrl1)) && (isNullBrief(brief, itemBrief))) {
				return TYPE_3;
			}
			return TYPE_4;
		}
	}

	/**
	 * Null, empty and whitespace-only strings all count as missing.
	 */
	private boolean isNull(String s) {
		return (s == null) || ("".equals(s.trim()));
	}

	/**
	 * Search results carry their summary in brief and other lists in itemBrief, so the field
	 * checked depends on isSearchData. The TYPE_2 row body reads the same field.
	 */
	private boolean isNullBrief(String brief, String itemBrief) {
		if (isSearchData) {
			return isNull(brief);
		} else {
			return isNull(itemBrief);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// themeFlag is refreshed on every bind, so a theme switch takes effect on the next redraw
		// without rebuilding the adapter.
		int type = getItemViewType(position);
		themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", context, 0);
		switch (type) {
			case TYPE_1:
				// Each layout keeps its holder under its own tag key. A recycled view that lacks
				// this key belongs to another layout, so it is replaced by a fresh inflation
				// instead of being cast to the wrong holder.
				if (convertView == null || (convertView != null && convertView.getTag(R.integer.integer_tag1) == null)) {
					viewHolder1 = new ViewHolder1();
					convertView = View.inflate(context, R.layout.activity_search_item1, null);
					viewHolder1.itemTitle = (TextView) convertView.findViewById(R.id.iasked_title);
					viewHolder1.itemType = (ImageView) convertView.findViewById(R.id.item_type);
					viewHolder1.rl_listen = convertView.findViewById(R.id.rl_listen);
					viewHolder1.iv_listen = (ImageView) convertView.findViewById(R.id.iv_listen);
					convertView.setTag(R.integer.integer_tag1, viewHolder1);
					AutoUtils.autoSize(convertView);
				} else {
					viewHolder1 = (ViewHolder1) convertView.getTag(R.integer.integer_tag1);
				}
				break;
			case TYPE_2:
				if (convertView == null || (convertView != null && convertView.getTag(R.integer.integer_tag2) == null)) {
					viewHolder2 = new ViewHolder2();
					convertView = View.inflate(context, R.layout.activity_search_item2, null);
					viewHolder2.itemTitle = (TextView) convertView.findViewById(R.id.iasked_title);
					viewHolder2.biref = (TextView) convertView.findViewById(R.id.search_biref);
					viewHolder2.itemType = (ImageView) convertView.findViewById(R.id.item_type);
					viewHolder2.rl_listen = convertView.findViewById(R.id.rl_listen);
					viewHolder2.iv_listen = (ImageView) convertView.findViewById(R.id.iv_listen);
					convertView.setTag(R.integer.integer_tag2, viewHolder2);
					AutoUtils.autoSize(convertView);
				} else {
					viewHolder2 = (ViewHolder2) convertView.getTag(R.integer.integer_tag2);
				}
				break;
			case TYPE_3:
				if (convertView == null || (convertView != null && convertView.getTag(R.integer.integer_tag3) == null)) {
					viewHolder3 = new ViewHolder3();
					convertView = View.inflate(context, R.layout.activity_search_item3, null);
					viewHolder3.itemTitle = (TextView) convertView.findViewById(R.id.iasked_title);
					viewHolder3.img = (ImageView) convertView.findViewById(R.id.iasked_list_img);
					viewHolder3.itemType = (ImageView) convertView.findViewById(R.id.item_type);
					viewHolder3.rl_listen = convertView.findViewById(R.id.rl_listen);
					viewHolder3.iv_listen = (ImageView) convertView.findViewById(R.id.iv_listen);
					viewHolder3.rl_img = convertView.findViewById(R.id.rl_img);
					convertView.setTag(R.integer.integer_tag3, viewHolder3);
					AutoUtils.autoSize(convertView);
				} else {
					viewHolder3 = (ViewHolder3) convertView.getTag(R.integer.integer_tag3);
				}
				ImageUtils.resizeImgHeight(viewHolder3.rl_img, 0.75);
				ImageUtils.resizeImgHeight(viewHolder3.img, 0.75);
				break;
			case TYPE_4:
				Log.d(TAG, "getView: 4");
				if (convertView == null || (convertView != null && convertView.getTag(R.integer.integer_tag4) == null)) {
					viewHolder4 = new ViewHolder4();
					convertView = View.inflate(context, R.layout.activity_search_item4, null);
					viewHolder4.itemTitle = (TextView) convertView.findViewById(R.id.iasked_title);
					viewHolder4.img = (ImageView) convertView.findViewById(R.id.iasked_list_img);
					viewHolder4.itemType = (ImageView) convertView.findViewById(R.id.item_type);
					int widthPixels = Utils.getWidthPixels(context);// 屏幕宽度
					int imgWidth = viewHolder4.img.getLayoutParams().width;// 图片宽度
					int padding = context.getResources().getDimensionPixelSize(R.dimen.cytextview_secondactivity_setwidth_margin);// 间距
					int titleWidth = widthPixels - imgWidth - padding * 3;
					viewHolder4.rl_listen = convertView.findViewById(R.id.rl_listen);
					viewHolder4.iv_listen = (ImageView) convertView.findViewById(R.id.iv_listen);
					viewHolder4.rl_img = convertView.findViewById(R.id.rl_img);
					viewHolder4.iv_emptyLocation = (ImageView) convertView.findViewById(R.id.iv_emptyLocation);
					convertView.setTag(R.integer.integer_tag4, viewHolder4);
					AutoUtils.autoSize(convertView);
				} else {
					viewHolder4 = (ViewHolder4) convertView.getTag(R.integer.integer_tag4);
				}
				ImageUtils.resizeImgHeight(viewHolder4.rl_img, 0.75);
				ImageUtils.resizeImgHeight(viewHolder4.img, 0.75);
				break;
			case TYPE_5:
				if (convertView == null || (convertView != null && convertView.getTag(R.integer.integer_tag5) == null)) {
					convertView = View.inflate(context, R.layout.activity_search_item5_mediaplayer, null);
					// The controller view is inflated separately and handed to the
					// KooMediaController, which also receives the gesture and volume areas. The
					// volume bar starts hidden, and its maximum comes from getMaxVolume.
					View controllerView = View.inflate(context, R.layout.player_control_listview, null);
					viewHolder5 = new BaseMediaAdpater.ViewHolder();
					viewHolder5.llRoot = (LinearLayout) convertView.findViewById(R.id.ll_player_item_root);
					viewHolder5.rlRoot = (RelativeLayout) convertView.findViewById(R.id.rl_player_item_root);
					viewHolder5.rl_play_area = (RelativeLayout) convertView.findViewById(R.id.rl_play_area);
					viewHolder5.rl_gesture = (RelativeLayout) convertView.findViewById(R.id.rl_root_gesture);
					viewHolder5.ll_volume = (LinearLayout) convertView.findViewById(R.id.ll_vetical_volume);
					viewHolder5.vsb_volume = (SeekBar) convertView.findViewById(R.id.vsb_volume);
					viewHolder5.vsb_volume.setMax(getMaxVolume());
					viewHolder5.iv_volume = (ImageView) convertView.findViewById(R.id.iv_volume);
					viewHolder5.tv_play_timeLength = (TextView) convertView.findViewById(R.id.tv_play_timeLength);

					setViewHeightPort(viewHolder5.rl_play_area, false);
					int marginTop_bottom = context.getResources().getDimensionPixelOffset(R.dimen.item_normal_padding_top_bottom);
					setRootMargin(viewHolder5.rlRoot, marginTop_bottom);
					viewHolder5.mediaController = new KooMediaController(context);
					viewHolder5.mediaController.setControllerView(controllerView);
					viewHolder5.mediaController.setGestureView(viewHolder5.rl_gesture);
					viewHolder5.mediaController.setVolumeView(viewHolder5.ll_volume);
					viewHolder5.ll_volume.setVisibility(View.GONE);
					viewHolder5.videoView = (KooVideoView) convertView.findViewById(R.id.cmv_exclusive);
					viewHolder5.pb_progressBar = (ProgressBar) convertView.findViewById(R.id.pb_progressBar);
					viewHolder5.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
					viewHolder5.iv_play_icon = (ImageView) convertView.findViewById(R.id.iv_play_icon);
					viewHolder5.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
					viewHolder5.rl_copyright = (FrameLayout) convertView.findViewById(R.id.ll_copyright);
					viewHolder5.iv_refresh_copyright = (ImageView) convertView.findViewById(R.id.iv_refresh_copyright);
					viewHolder5.iv_share = (ImageView) convertView.findViewById(R.id.video_share);

					convertView.setTag(R.integer.integer_tag5, viewHolder5);
					AutoUtils.autoSize(convertView);

				} else {
					viewHolder5 = (BaseMediaAdpater.ViewHolder) convertView.getTag(R.integer.integer_tag5);
				}
				break;
			case TYPE_6:
				Log.d(TAG, "getView: 6");
				if (convertView == null || (convertView != null && convertView.getTag(R.integer.integer_tag6) == null)) {
					viewHolder6 = new ViewHolder6();
					convertView = View.inflate(context, R.layout.activity_search_item6, null);
					viewHolder6.itemTitle = (TextView) convertView.findViewById(R.id.vote_title_id);
					viewHolder6.img = (ImageView) convertView.findViewById(R.id.vote_img_id);
					viewHolder6.option1 = (TextView) convertView.findViewById(R.id.vote_selete1_id);
					viewHolder6.itemType = (ImageView) convertView.findViewById(R.id.vote_type_id);
					convertView.setTag(R.integer.integer_tag6, viewHolder6);
					AutoUtils.autoSize(convertView);
				} else {
					viewHolder6 = (ViewHolder6) convertView.getTag(R.integer.integer_tag6);
				}
				break;
			case TYPE_7:
				if (convertView == null || (convertView != null && convertView.getTag(R.integer.integer_tag7) == null)) {
					viewHolder7 = new ViewHolder7();
					convertView = View.inflate(context, R.layout.activity_search_item7, null);
					viewHolder7.itemTitle = (TextView) convertView.findViewById(R.id.title);
					viewHolder7.img1 = (ImageView) convertView.findViewById(R.id.item_img1);
					viewHolder7.img2 = (ImageView) convertView.findViewById(R.id.item_img2);
					viewHolder7.img3 = (ImageView) convertView.findViewById(R.id.item_img3);
					viewHolder7.shareView = convertView.findViewById(R.id.iv_item_share);

					convertView.setTag(R.integer.integer_tag7, viewHolder7);
					AutoUtils.autoSize(convertView);
				} else {
					viewHolder7 = (ViewHolder7) convertView.getTag(R.integer.integer_tag7);
				}
				if (viewHolder3 != null) {
					ImageUtils.resizeImgHeight(viewHolder3.rl_img, 0.75);
					ImageUtils.resizeImgHeight(viewHolder3.img, 0.75);
				}
				break;
			case TYPE_8:
				if (convertView == null || (convertView != null && convertView.getTag(R.integer.integer_tag8) == null)) {
					viewHolder8 = new ViewHolder8();
					convertView = View.inflate(context, R.layout.activity_search_item8, null);
					viewHolder8.img = (ImageView) convertView.findViewById(R.id.ad_banner_img);
					viewHolder8.layout = (RelativeLayout) convertView.findViewById(R.id.seach_item_layout8);
					convertView.setTag(R.integer.integer_tag8, viewHolder8);
					AutoUtils.autoSize(convertView);
				} else {
					viewHolder8 = (ViewHolder8) convertView.getTag(R.integer.integer_tag8);
				}
				break;
			case TYPE_9:
				if (convertView == null || (convertView != null && convertView.getTag(R.integer.integer_tag9) == null)) {
					viewHolder9 = new ViewHolder9();
					convertView = View.inflate(context, R.layout.activity_search_item3_topic, null);
					viewHolder9.itemTitle = (TextView) convertView.findViewById(R.id.item_title);
					viewHolder9.img = (ImageView) convertView.findViewById(R.id.item_image);
					viewHolder9.shareView = (ImageView) convertView.findViewById(R.id.iv_item_share);
					convertView.setTag(R.integer.integer_tag9, viewHolder9);
					AutoUtils.autoSize(convertView);
				} else {
					viewHolder9 = (ViewHolder9) convertView.getTag(R.integer.integer_tag9);
				}
				break;
				case TYPE_10:
					if (convertView == null || (convertView != null && convertView.getTag(R.integer.integer_tag10) == null)) {
						viewHolder10 =new ViewHolder10();
						convertView = View.inflate(context, R.layout.activity_search_item_vod, null);
						viewHolder10.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
						viewHolder10.iv_play_icon = (ImageView) convertView.findViewById(R.id.iv_play_icon);
						viewHolder10.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
						viewHolder10.tv_biref = (TextView) convertView.findViewById(R.id.tv_biref);
						viewHolder10.rl_play_area =  convertView.findViewById(R.id.rl_play_area);
						convertView.setTag(R.integer.integer_tag10, viewHolder10);
						AutoUtils.autoSize(convertView);
					} else {
						viewHolder10 = (ViewHolder10) convertView.getTag(R.integer.integer_tag10);
					}
					break;
				case TYPE_11:
					if (convertView == null || (convertView != null && convertView.getTag(R.integer.integer_tag11) == null)) {
						viewHolder11 = new ViewHolder11();
						convertView = View.inflate(context, R.layout.activity_search_item_cnews, null);
						viewHolder11.cnews_head = (LinearLayout) convertView.findViewById(R.id.cnews_head);
						viewHolder11.cnews_title = (TextView) convertView.findViewById(R.id.cnews_item_title);
						viewHolder11.cnews_date = (TextView) convertView.findViewById(R.id.cnews_item_date);
						viewHolder11.cnews_num = (TextView) convertView.findViewById(R.id.tv_num);
						viewHolder11.cnews_length = (TextView) convertView.findViewById(R.id.tv_length);
						convertView.setTag(R.integer.integer_tag11, viewHolder11);
						AutoUtils.autoSize(convertView);
					} else {
						viewHolder11 = (ViewHolder11) convertView.getTag(R.integer.integer_tag11);
					}
					break;
		}

		if (themeFlag == 0 || themeFlag == 2) {
			// The literal 4 is the value of TYPE_5, so inline video rows get the plain page colour
			// and every other row gets the pressable selector. Night themes (1 and 3) use the
			// night variants of both.
			convertView.setBackgroundResource(type == 4 ? R.color.whole_bg : R.drawable.list_selector);
		}else {
			convertView.setBackgroundResource(type == 4 ? R.color.whole_bg_night : R.drawable.list_selector_night);
		}
		
		Item item = mData.get(position);
		// The speech view is shared through NewsFragment's static field. When it is reading an
		// item with this row's ID, readingPosition marks this row so its listen icon turns red.
		// getItemID must be non-null for every item shown.
		Item readingItem =  NewsFragment.cusSpeechView == null ? null : NewsFragment.cusSpeechView.getReadingItem();
		if(readingItem != null && item.getItemID().equals(readingItem.getItemID())) {
			readingPosition = position;
		} else {
			readingPosition = -1;
		}
		
		switch (type) {
			case TYPE_1:// 没图，没摘要
				setItemTitleColor(mData.get(position), viewHolder1.itemTitle, null);
				Spanned spanned1 = Html.fromHtml(mData.get(position).getItemTitle());
				viewHolder1.itemTitle.setText(spanned1);
				setNoImagesMode(null, null, viewHolder1.itemTitle, viewHolder1.itemType, mData.get(position).getItemType(), false);
				setShowBroadcastView(mData.get(position).getItemType(), viewHolder1.rl_listen, null);
				// The position is stored on the button as an Integer tag; showPopuWindow reads it
				// back to know which item to read aloud.
				viewHolder1.rl_listen.setTag(position);
				viewHolder1.rl_listen.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showPopuWindow(v);
					}
				});
				setListenBackground(position, viewHolder1.iv_listen);
				break;
			case TYPE_2:// 没图，有摘要

				Spanned spanned2 = Html.fromHtml(mData.get(position).getItemTitle());
				viewHolder2.itemTitle.setText(spanned2);
				setItemTitleColor(mData.get(position), viewHolder2.itemTitle, viewHolder2.biref);
				viewHolder2.biref.setText(isSearchData ? mData.get(position).getBrief() : mData.get(position).getItemBrief());
				setNoImagesMode(null, viewHolder2.biref, viewHolder2.itemTitle, viewHolder2.itemType, mData.get(position).getItemType(), false);
				setShowBroadcastView(mData.get(position).getItemType(), viewHolder2.rl_listen, null);
				viewHolder2.rl_listen.setTag(position);
				viewHolder2.rl_listen.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showPopuWindow(v);
					}
				});
				setListenBackground(position, viewHolder2.iv_listen);
				break;
			case TYPE_3:// 有图，没摘要
				setItemTitleColor(mData.get(position), viewHolder3.itemTitle, null);
				// A font colour of "red" in the title is replaced with the hex colour before
				// Html.fromHtml parses it; text outside tags is left alone.
				String cyTitle = markedTitle(mData.get(position).getItemTitle());
				Spanned spanned3 = Html.fromHtml(cyTitle);
				viewHolder3.itemTitle.setText(spanned3);
				setItemTypeIcon(mData.get(position).getItemType(), viewHolder3.itemType);
				setNoImagesMode(viewHolder3.img, null, viewHolder3.itemTitle, viewHolder3.itemType, mData.get(position).getItemType(), true);
				String imgUrl = mData.get(position).getItemImage().getImgUrl1();
				if (!isNull(imgUrl)) {
					viewHolder3.rl_img.setVisibility(View.VISIBLE);
					ImageUtils.getInstance().loadRoundImage(context, mData.get(position).getItemImage().getImgUrl1(), viewHolder3.img);
				} else {
					viewHolder3.rl_img.setVisibility(View.GONE);
				}

				setShowBroadcastView(mData.get(position).getItemType(), viewHolder3.rl_listen, null);

				// The visibility just set on each view is checked, since the row is not attached
				// yet. Two lines are kept only when both the image and the listen button are
				// displayed.
				if (viewHolder3.rl_img.getVisibility() == View.VISIBLE && viewHolder3.rl_listen.getVisibility() == View.VISIBLE) {// 图片左，标题右；有播报按钮，在标题之下
					viewHolder3.itemTitle.setMinLines(2);
				} else {// 图片和播报按钮只有一个显示
					viewHolder3.itemTitle.setMinLines(0);
				}
				viewHolder3.rl_listen.setTag(position);
				viewHolder3.rl_listen.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showPopuWindow(v);
					}
				});
				setListenBackground(position, viewHolder3.iv_listen);
				break;
			case TYPE_4:// 有图，有摘要
				setItemTitleColor(mData.get(position), viewHolder4.itemTitle, null);
				String cyTitle1 = markedTitle(mData.get(position).getItemTitle());
				Spanned spanned4 = Html.fromHtml(cyTitle1);
				viewHolder4.itemTitle.setText(spanned4);
				setItemTypeIcon(mData.get(position).getItemType(), viewHolder4.itemType);
				setNoImagesMode(viewHolder4.img, null, viewHolder4.itemTitle, viewHolder4.itemType, mData.get(position).getItemType(), true);
				String imgUrl1 = mData.get(position).getItemImage().getImgUrl1();
				if (!isNull(imgUrl1)) {
					viewHolder4.rl_img.setVisibility(View.VISIBLE);
					ImageUtils.getInstance().loadRoundImage(context, mData.get(position).getItemImage().getImgUrl1(), viewHolder4.img);
				} else {
					viewHolder4.rl_img.setVisibility(View.GONE);
				}
				setShowBroadcastView(mData.get(position).getItemType(), viewHolder4.rl_listen, viewHolder4.iv_emptyLocation);

				viewHolder4.rl_listen.setTag(position);
				viewHolder4.rl_listen.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showPopuWindow(v);
					}
				});
				setListenBackground(position, viewHolder4.iv_listen);
				break;
			case TYPE_5:
				setItemTitleColor(mData.get(position), viewHolder5.tv_title, null);
				// 图片
				viewHolder5.tv_play_timeLength.setVisibility(View.GONE);
				// The duration label is hidden first and shown only when a length exists, so a
				// recycled row does not keep the previous item's duration.
				if (mData.get(position) != null && !TextUtils.isEmpty(mData.get(position).getVideoLength())) {
					String videoLength = mData.get(position).getVideoLength();
					viewHolder5.tv_play_timeLength.setText(videoLength);
					viewHolder5.tv_play_timeLength.setVisibility(View.VISIBLE);
				}
				
				if (mData.get(position).getItemImage() != null && mData.get(position).getItemImage() != null) {
					LogUtil.i("cxf", "title="+mData.get(position).getItemTitle()+";通栏垫底图url="+mData.get(position).getItemImage().getImgUrl1());
					ImageUtils.getInstance().loadRoundImage(context, mData.get(position).getItemImage().getImgUrl1(), viewHolder5.iv_photo);
				}

				// 标题
				if (!TextUtils.isEmpty(mData.get(position).getItemTitle())) {
					viewHolder5.tv_title.setVisibility(View.VISIBLE);
					Spanned spanned5 = Html.fromHtml(mData.get(position).getItemTitle());
					viewHolder5.tv_title.setText(spanned5);
				}

				if (themeFlag == 0 || themeFlag == 2) {
					viewHolder5.llRoot.setBackgroundResource(R.color.whole_bg);
					viewHolder5.rlRoot.setBackgroundResource(R.color.white);
				} else {
					viewHolder5.llRoot.setBackgroundResource(R.color.whole_bg_night);
					viewHolder5.rlRoot.setBackgroundResource(R.color.dujia_item_text_bg);
				}

				if (currentPlay == position) {
					viewHolder5.iv_photo.setVisibility(View.GONE);
					viewHolder5.iv_play_icon.setVisibility(View.GONE);
					viewHolder5.videoView.setVisibility(View.VISIBLE);
					viewHolder5.tv_play_timeLength.setVisibility(View.GONE);

				} else {
					viewHolder5.mediaController.hide(false);
					viewHolder5.videoView.stopPlayback();
					viewHolder5.videoView.setVisibility(View.GONE);
					viewHolder5.pb_progressBar.setVisibility(View.GONE);
					viewHolder5.rl_copyright.setVisibility(View.GONE);
					viewHolder5.iv_photo.setVisibility(View.VISIBLE);
					viewHolder5.iv_play_icon.setVisibility(View.VISIBLE);
					if (mData.get(position) != null && !TextUtils.isEmpty(mData.get(position).getVideoLength())) {
						viewHolder5.tv_play_timeLength.setVisibility(View.VISIBLE);
					}
				}

				final int fPosition = position;
				View.OnClickListener playClickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// On a mobile connection with the alert preference on, playback waits for
						// confirmation in a dialog; otherwise it starts at once. Both paths go
						// through clickToPlayVideo with the captured position.
						if (NetUtil.isMobileNet(context) && Utils.isNetAlertOpen(context)) {
							DialogUtil.showDialog(context, R.string.mobile_video_net_alert, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									viewHolder5.tv_play_timeLength.setVisibility(View.GONE);
									clickToPlayVideo(fPosition);
								}
							});
						} else {
							clickToPlayVideo(fPosition);
						}
					}
				};
				viewHolder5.iv_play_icon.setOnClickListener(playClickListener);
				viewHolder5.iv_refresh_copyright.setOnClickListener(playClickListener);
				// 视频分享
				viewHolder5.iv_share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Item item = mData.get(fPosition);
						// The context must be a MainActivity for this cast to succeed. Its shared
						// ShareView is filled with share and tracking data built from the item.
						ShareView shareView = ((MainActivity) context).getShareViewNormal();
						ShareData data = ShareView.getShareDataVarItem(item);
						ShareTrackData sTData = ShareView.getShareTrackDataVarItem(item);
						
						// replaceAll takes a regular expression, but this literal has no special
						// characters, so every occurrence of the parameter text is removed
						// verbatim.
						data.shareUrl = data.shareUrl.replaceAll("&isfromapp=1", "");
						
						shareView.setShareData(data, sTData);
						shareView.show();
					}
				});
				break;
			case TYPE_6:
				setItemTitleColor(mData.get(position), viewHolder6.itemTitle, null);
				// The vote row shows the item brief as its option text. A null or empty brief sets
				// empty text, which clears any text left from a recycled row.
				String option1 = mData.get(position).getItemBrief();
				if (option1 != null && !"".equals(option1)) {
					viewHolder6.option1.setText(option1);
				} else {
					viewHolder6.option1.setText("");
				}

				String cyTitle2 = markedTitle(mData.get(position).getItemTitle());
				Spanned spanned6 = Html.fromHtml(cyTitle2);
				viewHolder6.itemTitle.setText(spanned6);
				ImageUtils.getInstance().loadRoundImage(context, mData.get(position).getItemImage().getImgUrl1(), viewHolder6.img);
				setItemTypeIcon(mData.get(position).getItemType(), viewHolder6.itemType);
				setNoImagesMode(viewHolder6.img, viewHolder6.option1, viewHolder6.itemTitle, viewHolder6.itemType, mData.get(position).getItemType(), true);
				break;
			case TYPE_7:
				setItemTitleColor(mData.get(position), viewHolder7.itemTitle, null);
				// Only search data titles are parsed as HTML; other titles are set exactly as they
				// arrive, markup included.
				if (isSearchData) {
					Spanned spanned7 = Html.fromHtml(mData.get(position).getItemTitle());
					viewHolder7.itemTitle.setText(spanned7);
				} else {
					viewHolder7.itemTitle.setText(mData.get(position).getItemTitle());
				}
				
				ImageUtils.getInstance().loadRoundImage(context, mData.get(position).getItemImage().getImgUrl1(), viewHolder7.img1);
				ImageUtils.getInstance().loadRoundImage(context, mData.get(position).getItemImage().getImgUrl2(), viewHolder7.img2);
				ImageUtils.getInstance().loadRoundImage(context, mData.get(position).getItemImage().getImgUrl3(), viewHolder7.img3);
				viewHolder7.itemTitle.setVisibility(View.VISIBLE);
				
				// In themes 2 and 3 the three album images are hidden after their loads have been
				// requested.
				setNoImagesModeType7(viewHolder7.img1, viewHolder7.img2, viewHolder7.img3, viewHolder7.itemTitle);

				viewHolder7.shareView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						WebActivity.TAG_SHARE_FROM_PAGE = false;
						
						ShareView shareView = ((MainActivity) context).getShareViewNormal();
						Item item = mData.get(position);
						if(item != null){
							// The share link is the detail URL without &isfromapp=1, with a
							// further query parameter added by BaseUtil.formatUrlString.
							// getDetailUrl must not return null here.
							String detailUrl = item.getDetailUrl().replaceAll("&isfromapp=1", "");
							
							String xurl = "fromapp=cctvnews";
							String url = BaseUtil.formatUrlString(detailUrl, xurl);
							
							shareView.setShareDataVarItem(url, item);
							shareView.show(null);
						}
					}
				});

				if(isShowShareView) {
					viewHolder7.shareView.setVisibility(View.VISIBLE);
				} else {
					viewHolder7.shareView.setVisibility(View.GONE);
				}
				
				break;
			case TYPE_8:
				// The ad row stays hidden until its image has loaded, so an empty banner is never
				// drawn.
				viewHolder8.layout.setVisibility(View.GONE);
				// Only the first bind at a position records the ad in adMap; later binds reuse
				// that entry.
				if (adMap.indexOfKey(position) < 0) {
					adMap.put(position, mData.get(position));
				}
				// In no-image mode the ad row is removed through the handler. Sending a message
				// defers the change to mData until after this getView returns, instead of changing
				// the list while it is being laid out.
				if (isNoImageModel()) {
					adMap.get(position).setAdShowing(false);
					Message msg = new Message();
					msg.what = 1;
					Bundle data = new Bundle();
					data.putInt("position", position);
					msg.setData(data);
					handler.sendMessage(msg);
				} else if (mData.get(position).isAdLoadSuccess()) {
					viewHolder8.layout.setVisibility(View.VISIBLE);
					adMap.get(position).setAdShowing(true);
					// The banner keeps a 640 by 164 aspect ratio across the screen width minus
					// padding on both sides. With 1000 pixels available, the height is 1000 * 164
					// / 640 = 256 after integer division.
					int width = Utils.getWidthPixels(context) - context.getResources().getDimensionPixelSize(R.dimen.item_normal_padding) * 2;
					ViewGroup.LayoutParams layoutParams = viewHolder8.img.getLayoutParams();
					layoutParams.height = width * 164 / 640;
					layoutParams.width = width;
					viewHolder8.img.setLayoutParams(layoutParams);
					viewHolder8.img.setScaleType(ImageView.ScaleType.FIT_XY);
					ImageUtils.getInstance().displayImage(mData.get(position).getItemImage().getImgUrl1(), viewHolder8.img);
				} else {
					// A load starts only when none is in flight, so repeated binds while the
					// request runs do not issue more requests.
					if (!mData.get(position).isAdLoading()) {
						adMap.get(position).setAdShowing(true);
						getImg(position);
					}
				}
				break;
			case TYPE_9:
				setItemTitleColor(mData.get(position), viewHolder9.itemTitle, null);

				// The leading img tag's src is passed to the getter from getImageGetterInstance,
				// which parses it as an int resource id and sizes the drawable to the title text.
				// The two non-breaking spaces separate the icon from the title.
				viewHolder9.itemTitle.setText(Html.fromHtml("<img src='2131165907'/>&nbsp;&nbsp;" + mData.get(position).getItemTitle(), getImageGetterInstance(viewHolder9.itemTitle), null));
				// 图片等比例缩放，宽:高=5:1
				int width = Utils.getWidthPixels(context) - context.getResources().getDimensionPixelSize(R.dimen.item_normal_padding) * 2;
				ViewGroup.LayoutParams layoutParams = viewHolder9.img.getLayoutParams();
				// With 1000 pixels available, the topic image is 1000 wide and 1000 * 1 / 5 = 200
				// high.
				layoutParams.height = width * 1 / 5;
				layoutParams.width = width;
				viewHolder9.img.setLayoutParams(layoutParams);

				viewHolder9.shareView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						WebActivity.TAG_SHARE_FROM_PAGE = false;
						Item item = mData.get(position);
						ShareView shareView = ((MainActivity) context).getShareViewNormal();
						// Topic shares use the configured topic_share_url with the item id and a
						// type of 2 for classtopic_flag, or 1 otherwise. For example, id 42 from a
						// class topic gives a URL ending in ?id=42&type=2.
						int shareType = 1;
						if(item.getItemType().equals("classtopic_flag")) {
							shareType = 2;
						}
						String url = MainConfig.getConfigData("topic_share_url") + "?id=" + item.getItemID() + "&type=" + shareType;
						shareView.setShareDataVarItem(url, item);
						shareView.show();
					}
				});
				if(isShowShareView) {
					viewHolder9.shareView.setVisibility(View.VISIBLE);
				} else {
					viewHolder9.shareView.setVisibility(View.GONE);
				}
				ImageUtils.getInstance().loadRoundImage(context, mData.get(position).getItemImage().getImgUrl1(), viewHolder9.img);
				setNoImagesMode(viewHolder9.img, null, viewHolder9.itemTitle, null, mData.get(position).getItemType(), true);

				break;
			case TYPE_10:
				viewHolder10.tv_title.setText(item.getItemTitle());
				viewHolder10.tv_biref.setText(item.getItemBrief());
				// The play area is set to 16:9 of the screen width when it has layout params. A
				// 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 after integer division.
				ViewGroup.LayoutParams params = viewHolder10.rl_play_area.getLayoutParams();
				if(params != null){
					params.width = ViewGroup.LayoutParams.MATCH_PARENT;
					params.height = Utils.getWidthPixels(context)*9/16;
					viewHolder10.rl_play_area.setLayoutParams(params);
				}
				ImageUtils.getInstance().displayImage(item.getItemImage().getImgUrl1(), viewHolder10.iv_photo);

				break;
				case TYPE_11:
					// Only the first row of the list shows the header block.
					if(position==0){
						viewHolder11.cnews_head.setVisibility(View.VISIBLE);
					}else{
						viewHolder11.cnews_head.setVisibility(View.GONE);
					}
					// A date label appears on the first row and whenever the day changes from the
					// previous row; cnews_p records where that day's group starts.
					if(isShowDate(position)){
						viewHolder11.cnews_date.setText(getDate(item.getPubDate()));
						viewHolder11.cnews_date.setVisibility(View.VISIBLE);
						cnews_p=position;
					}else{
						viewHolder11.cnews_date.setVisibility(View.GONE);
					}
					setItemTitleColor(mData.get(position), viewHolder11.cnews_title, null);
					viewHolder11.cnews_title.setText(item.getItemTitle());
						String length = item.getVideoLength();
						if (!TextUtils.isEmpty(length)) {
							// Colons in the duration become apostrophes, so 3:25 is shown as 3'25.
							length = length.replaceAll(":", "'");
							viewHolder11.cnews_length.setText(length);
						} else {
							viewHolder11.cnews_length.setText("");
						}
						// Sequence numbers count from the last row that showed a date: with a date
						// at position 3, position 5 gets 5 - 3 + 1 = 3. The number is written into
						// the item, so once set it is reused on later binds no matter which row
						// was bound just before.
						int num = (position - cnews_p)+1;
					if(!TextUtils.isEmpty(item.getNum())){
						viewHolder11.cnews_num.setText(item.getNum());
					}else{
						item.setNum(num+"");
						viewHolder11.cnews_num.setText(item.getNum());
					}


					break;

		}
		return convertView;
	}

	class ViewHolder1 {
		TextView itemTitle;
		ImageView itemType;
		View rl_listen;
		ImageView iv_listen;
	}

	class ViewHolder2 {
		TextView itemTitle;
		TextView biref;
		ImageView itemType;
		View rl_listen;
		ImageView iv_listen;
	}

	/**
	 * rl_img wraps the image so the whole image area can be hidden when imgUrl1 is empty.
	 */
	class ViewHolder3 {
		TextView itemTitle;
		ImageView img;
		ImageView itemType;
		View rl_listen;
		ImageView iv_listen;
		View rl_img;
	}

	/**
	 * iv_emptyLocation is a spacer that setShowBroadcastView makes invisible, rather than gone,
	 * while the listen button shows.
	 */
	class ViewHolder4 {
		TextView itemTitle;
		ImageView img;
		ImageView itemType;
		View rl_listen;
		ImageView iv_listen;
		View rl_img;
		ImageView iv_emptyLocation;
	}

	class ViewHolder6 {
		TextView itemTitle;
		ImageView img;
		TextView option1;
		ImageView itemType;
	}

	class ViewHolder7 {
		TextView itemTitle;
		ImageView img1;
		ImageView img2;
		ImageView img3;
		View shareView;
		ImageView itemType;
	}

	class ViewHolder8 {
		ImageView img;
		RelativeLayout layout;
	}

	class ViewHolder9 {
		ImageView img;
		TextView itemTitle;
		ImageView shareView;
	}
	/**
	 * Poster-only video row, used for vod_flag items when isChannel is true; getView sizes
	 * rl_play_area to 16:9 of the screen width.
	 */
	class ViewHolder10{
		ImageView iv_photo;
		View rl_play_area;
		ImageView iv_play_icon;
		TextView tv_title;
		TextView tv_biref;
	}
	/**
	 * Compact video list row with a header, a date group label, a duration and a running number.
	 */
	class ViewHolder11{
		  LinearLayout cnews_head;
		  TextView cnews_title;
		  TextView cnews_date;
		  TextView cnews_length;
		  TextView cnews_num;
	}
	/**
	 * 根据发布日期返回“今天”、“昨天”或空串
	 */
	 private String showLeftTitle(Item item) {
		Calendar calendar = Calendar.getInstance();
		int y = calendar.get(Calendar.YEAR);
		int m = calendar.get(Calendar.MONTH) + 1;
		int d = calendar.get(Calendar.DAY_OF_MONTH);
		Long time= DateUtil.parseLong(item.getPubDate());
		Calendar calendar1 = Calendar.getInstance();
		calendar1.setTimeInMillis(time);
		int y1 = calendar1.get(Calendar.YEAR);
		int m1 = calendar1.get(Calendar.MONTH) + 1;
		int d1 = calendar1.get(Calendar.DAY_OF_MONTH);
		if (y == y1 && m == m1 && d == d1) {
			return "今天";
		} else if (y == y1 && m == m1 && (d-1 ) == d1) {
			return "昨天";
		}
		return "";
	}

	/**
	 * Returns true on the first row, when either item is null, or when this item's calendar day
	 * differs from the previous item's. A matching year, month and day hides the label.
	 */
	private  boolean isShowDate(int position){
		if(position==0){
			return  true;
		}

		Item item = mData.get(position);
		Item item1 = mData.get(position-1);

		if(item==null || item1==null){
			return  true;

		}
		// TimeZone.setDefault changes the default zone for the whole process, so after the first
		// call every later Calendar and date format in the app uses GMT+8.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
		Long time = DateUtil.parseLong(item.getPubDate());
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		int y = calendar.get(Calendar.YEAR);
		int m = calendar.get(Calendar.MONTH) + 1;
		int d = calendar.get(Calendar.DAY_OF_MONTH);

		Long preTime = DateUtil.parseLong(item1.getPubDate());
		Calendar precalendar = Calendar.getInstance();
		precalendar.setTimeInMillis(preTime);
		int prey = precalendar.get(Calendar.YEAR);
		int prem = precalendar.get(Calendar.MONTH) + 1;
		int pred = precalendar.get(Calendar.DAY_OF_MONTH);
		if (y==prey&&m==prem&&d==pred){
			return false;
		}
		return  true;
	}

	/**
	 * A 10-digit string is taken as seconds, and anything else is read as milliseconds and divided
	 * down to seconds, so a 13-digit value loses its last three digits. The result is formatted by
	 * DateUtil.getTimeStr with the year.month.day pattern. Non-numeric input makes Long.valueOf
	 * throw NumberFormatException.
	 */
	private String  getDate(String second){
		long requestMills;
		if(10==second.length()){
			 requestMills=Long.valueOf(second);
		}else{
			 requestMills=Long.valueOf(second)/1000;
		}
		long nowMills=System.currentTimeMillis()/1000;
		long diff=nowMills-requestMills;
		return   DateUtil.getTimeStr(requestMills, "yyyy.MM.dd");
	}

	/**
	 * The row being read aloud gets the red icon and all others the blue one. The icon is set on
	 * every bind, so a recycled row does not keep the red icon.
	 */
	private void setListenBackground(int currentPos, ImageView iv_listen) {
		if(readingPosition == currentPos) {
			iv_listen.setImageResource(R.drawable.ic_listen_news_red);
		} else {
			iv_listen.setImageResource(R.drawable.ic_listen_news_blue);
		}
	}

	/**
	 * Tracking is sent only when the tapped item is not already the current one. Any video on the
	 * second page is hidden first; then the inherited playVideo starts this position and
	 * baseFragment is told that a row was tapped.
	 */
	private void clickToPlayVideo(int fPosition) {
		if (currentPlay != fPosition) {
			MobileAppTracker.trackEvent(mData.get(fPosition).getItemTitle(), "点播", "视频", 15, mData.get(fPosition).getItemID(), "播放", context);
		}
		if (secondPageFragment != null) {
			secondPageFragment.hideVideo();
		}
		playVideo(fPosition);
		baseFragment.onItemClickToPlay();
	}

	/**
	 * Themes 2 and 3 are the no-image variants of day and night.
	 */
	private boolean isNoImageModel() {
		int theme = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", context, 0);
		return (theme == 2) || (theme == 3);
	}

	/**
	 * Only the first entry of adMap is used. In no-image mode a showing ad is taken out of mData;
	 * otherwise a hidden ad is put back at its remembered key. For example, an ad recorded at key
	 * 5 is reinserted at index 5, and mData.add throws if the list then holds fewer than 5 items.
	 */
	public void notifyAdDataChanged() {
		if(adMap.size() == 0 || adMap.valueAt(0) == null){
			return;
		}
		if (isNoImageModel()) {
			if (adMap.valueAt(0).isAdShowing()) {
				adMap.valueAt(0).setAdShowing(false);
				mData.remove(adMap.valueAt(0));
			}
		} else {
			if (!adMap.valueAt(0).isAdShowing()) {
				adMap.valueAt(0).setAdShowing(true);
				mData.add(adMap.keyAt(0), adMap.valueAt(0));
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * If the config is not enabled, the literal placeholder name is returned as the URL. With
	 * config, {random} is replaced by a number from 0 to 4999, so a template ending in r={random}
	 * might become r=1234.
	 */
	private String getAdBannerUrl() {
		String ad_banner_url = "ad_banner_url";
		if (MainConfig.isEnable()) {
			ad_banner_url = MainConfig.getConfigData("ad_banner_list_android");
			if (!TextUtils.isEmpty(ad_banner_url)) {
				int a = (int) (Math.random() * 5000);
				ad_banner_url = ad_banner_url.replace("{random}", a + "");
			}
		}
		return ad_banner_url;
	}

	/**
	 * 请求广告位数据
	 * 
	 */
	private void getImg(final int position) {
		// The item is marked as loading so getView does not start a second request. An empty body,
		// a response without both url and click, a JSON error or a network failure all end in
		// loadAdFailed.
		final Item adItem = mData.get(position);
		adItem.setAdLoading(true);
		finalHttp.get(getAdBannerUrl(), new AjaxCallBack<String>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String result) {
				LogUtil.i("zl", "SearchAdapter ad onSuccess result = " + result);
				try {
					if (!TextUtils.isEmpty(result)) {
						JSONObject jsonbject = new JSONObject(result);
						String imgUrl = jsonbject.getString("url");
						String detailUrl = jsonbject.getString("click");
						if (TextUtils.isEmpty(detailUrl) || TextUtils.isEmpty(imgUrl)) {
							// Failure paths look up the ad item's current index, since rows may
							// have moved since the request started. If the item is gone, indexOf
							// gives -1 and loadAdFailed only clears adMap.
							loadAdFailed(mData.indexOf(adItem));
						} else {
							loadAdSuccess(position, imgUrl, detailUrl);
						}
					} else {
						loadAdFailed(mData.indexOf(adItem));
					}
				} catch (Exception e) {
					loadAdFailed(mData.indexOf(adItem));
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.i("zl", "SearchAdapter ad onFailure strMsg = " + strMsg);
				loadAdFailed(mData.indexOf(adItem));
			}
		});
	}

	/**
	 * Stores the click target and image URL on the item, flags it as loaded and showing, records
	 * it in adMap, and redraws so that getView takes the loaded branch.
	 */
	private void loadAdSuccess(int position, String imgUrl, String detailUrl) {
		mData.get(position).setDetailUrl(detailUrl);
		mData.get(position).getItemImage().setImgUrl1(imgUrl);
		mData.get(position).setAdLoadSuccess(true);
		mData.get(position).setAdLoading(false);
		mData.get(position).setAdShowing(true);
		adMap.put(position, mData.get(position));
		notifyDataSetChanged();
	}

	private void loadAdFailed(int position) {
		// A position of -1 means the ad item is no longer in the list, so only the map is reset.
		if (position < 0) {
			adMap.clear();
			return;
		}
		mData.get(position).setAdLoadSuccess(false);
		mData.get(position).setAdLoading(false);
		mData.get(position).setAdShowing(false);
		// The row is removed at the ad item's current position. adMap is cleared
		// so notifyAdDataChanged can no longer reinsert this ad.
		mData.remove(position);
		notifyDataSetChanged();
		adMap.clear();
	}

	/**
	 * Hides all three album images in themes 2 and 3; other themes leave their visibility
	 * unchanged.
	 */
	private void setNoImagesModeType7(ImageView ivImage1, ImageView ivImage2, ImageView ivImage3, TextView cyTitle) {
		if (themeFlag == 2 || themeFlag == 3) {
			if (ivImage1 != null) {
				ivImage1.setVisibility(View.GONE);
			}
			if (ivImage2 != null) {
				ivImage2.setVisibility(View.GONE);
			}
			if (ivImage3 != null) {
				ivImage3.setVisibility(View.GONE);
			}
		}
	}

	private void setNoImagesMode(ImageView ivImage, TextView cytextview, TextView cyTitle, ImageView ivType, String Type, boolean isBackground) {
		if (themeFlag == 2 || themeFlag == 3) {
			if (ivImage != null) {
			}
			if (cytextview != null) {
			}
			if (isBackground && cyTitle != null) {
			}
			if (ivType != null) {
			}
		}
	}

	/**
	 * Read items use the read colour in every theme. Unread titles follow day colours (themes 0
	 * and 2) or night colours (themes 1 and 3). The brief colour is set only when a brief view is
	 * passed.
	 */
	private void setItemTitleColor(Item item, TextView cyTitle, TextView cyBrief) {
		if (item.isRead()) {
			cyTitle.setTextColor(context.getResources().getColor(R.color.title_read));
			if (cyBrief != null) {
				cyBrief.setTextColor(context.getResources().getColor(R.color.brief_text_color_day));
			}
		} else {
			if (themeFlag == 0 || themeFlag == 2) {// 日间模式
				cyTitle.setTextColor(context.getResources().getColor(R.color.secondpage_title_text_color));
				if (cyBrief != null) {
					cyBrief.setTextColor(context.getResources().getColor(R.color.brief_text_color_day));
				}
			} else {// 夜间模式
				cyTitle.setTextColor(context.getResources().getColor(R.color.white));
				if (cyBrief != null) {
					cyBrief.setTextColor(context.getResources().getColor(R.color.brief_text_color_night));
				}
			}
		}
	}

	/**
	 * The listen button shows only when listen buttons are allowed, the config is enabled,
	 * broadcast_enable parses to 1, and the item is article_flag; every other case hides it. While
	 * the button shows, the placeholder is made invisible so it keeps its space; otherwise it is
	 * gone.
	 */
	private void setShowBroadcastView(String Type, View rl_broadcast, ImageView iv_emptyLocation) {
		if (isShowReadNews) {
			int broadcast = 0;
			if (MainConfig.isEnable() && MainConfig.hasValveAt("broadcast_enable")) {
				// parseInt throws NumberFormatException if the configured value is not an integer.
				broadcast = Integer.parseInt(MainConfig.getConfigData("broadcast_enable"));
				if (broadcast == 1 && "article_flag".equals(Type)) {
					rl_broadcast.setVisibility(View.VISIBLE);
					showEmptyLocation(iv_emptyLocation, View.INVISIBLE);
				} else {
					rl_broadcast.setVisibility(View.GONE);
					showEmptyLocation(iv_emptyLocation, View.GONE);
				}
			} else {
				rl_broadcast.setVisibility(View.GONE);
				showEmptyLocation(iv_emptyLocation, View.GONE);
			}
		} else {
			rl_broadcast.setVisibility(View.GONE);
			showEmptyLocation(iv_emptyLocation, View.GONE);
			Log.e("cxf", "isShowReadNews: false");
		}
	}

	private void showEmptyLocation(ImageView iv_emptyLocation, int type) {
		if (iv_emptyLocation != null)
			iv_emptyLocation.setVisibility(type);
	}

	/**
	 * @方法功能说明： 设置图标的显示
	 * @param itemType
	 * @param itemTypeIV
	 */
	private void setItemTypeIcon(final String itemType, ImageView itemTypeIV) {
		// A null view is allowed because some rows pass no type icon. Unknown types hide the icon,
		// which clears any icon left on a recycled row.
		if (itemTypeIV == null)
			return;

		if ("video_flag".equals(itemType)) {
			itemTypeIV.setVisibility(View.VISIBLE);
			itemTypeIV.setBackgroundResource(R.drawable.vedio);
		} else if ("album_flag".equals(itemType)) {
			itemTypeIV.setVisibility(View.VISIBLE);
			itemTypeIV.setBackgroundResource(R.drawable.pic);
		} else if("classtopic_flag".equals(itemType)) {
			itemTypeIV.setVisibility(View.VISIBLE);
			itemTypeIV.setBackgroundResource(R.drawable.topic_type);
		} else if("listtopic_flag".equals(itemType)) {
			itemTypeIV.setVisibility(View.VISIBLE);
			itemTypeIV.setBackgroundResource(R.drawable.topic_type);
		}else if ("vote_flag".equals(itemType)) {
			itemTypeIV.setVisibility(View.VISIBLE);
			itemTypeIV.setBackgroundResource(R.drawable.tou_piao);
		} else if ("live_flag".equals(itemType) || "it_flag".equals(itemType)) {
			itemTypeIV.setVisibility(View.VISIBLE);
			itemTypeIV.setBackgroundResource(R.drawable.live);
		} else if("columnvideo_flag".equals(itemType)) {
			itemTypeIV.setVisibility(View.VISIBLE);
			itemTypeIV.setBackgroundResource(R.drawable.vedio);
		} else {
			itemTypeIV.setVisibility(View.GONE);
		}
	}

	/**
	 * popuwindow
	 */
	private PopupWindow window = null;
	/**
	 * Position of the last compact video row that showed a date; the TYPE_11 branch of getView
	 * uses it as the start of the running sequence number.
	 */
	private int cnews_p=0;

	/**
	 * Without a network connection, a toast is shown and nothing else happens. Otherwise live
	 * audio is stopped, and any playing inline video is stopped, before the tapped row's item is
	 * read aloud.
	 */
	private void showPopuWindow(View view) {
		if (!NetUtil.isNetConnect(context)) {
			MyToast.showToast(context, "当前无网络，请检查网络连接", Toast.LENGTH_LONG);
		} else {
			if (view != null) {
				listenTVHelper.stopLiveService(); // 暂停直播
				// The tag is the row position that getView set on the listen button.
				int currentListenPosition = Integer.valueOf(view.getTag().toString());
				if (isPlaying()) {
					onStopVideoView(); // 停止点播视频
				}
				showSpeechNews(currentListenPosition);
			}
		}
	}

	private void showSpeechNews(int currentPosition) {
		// A position past the end is ignored, which covers a list that shrank after the row was
		// bound.
		if (mData.size() <= currentPosition) {
			return;
		}
		// The speech view is taken from NewsFragment on first use and then kept; if neither is
		// set, nothing happens.
		if (cusSpeechView == null && NewsFragment.cusSpeechView != null) {
			cusSpeechView = NewsFragment.cusSpeechView;
		}
		if (cusSpeechView != null) {
			Item selectItem = mData.get(currentPosition);
			// The whole list is given to both the item and the speech view. This adapter becomes
			// the listener, so onCurrentPlaying redraws rows as reading moves on.
			selectItem.setAllItems(mData);
			cusSpeechView.setDatas(mData);
			cusSpeechView.setOnSpeechingListener(this);
			cusSpeechView.setPlayItem(selectItem);
			play();
			MobileAppTracker.trackEvent(selectItem.getItemTitle(), "听新闻", headerBarTitle, 15, selectItem.getItemID(), "", context);
		}
	}

	private void play() {
		cusSpeechView.setPlayType(1);
	}

	/**
	 * Called by the speech view as reading advances. Redrawing lets getView recompute
	 * readingPosition and turn the right icon red.
	 */
	@Override
	public void onCurrentPlaying(int... position) {
		notifyDataSetChanged();
	}

	/**
	 * Observer registered in addListener; any read-state change redraws the list so read titles
	 * take the read colour.
	 */
	class ReadnewsChange implements ObserverManager.OnReadnewsChangeListener {

		@Override
		public void onReadnewChange(Item changeitem) {
			notifyDataSetChanged();
		}

	}

	/**
	 * 移除无图模式下的广告位
	 */
	Handler handler = new Handler() {
		// A message with what set to 1 carries a position. The row is removed only if that index
		// still holds an ad_banner_flag item, so a shifted list does not lose a news row. The
		// adMap entry, if any, is marked not showing so notifyAdDataChanged can add it back later.
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				Bundle data = msg.getData();
				int position = data.getInt("position");
				if (position < mData.size() && "ad_banner_flag".equals(mData.get(position).getItemType())) {
					mData.remove(position);
				}
				if (adMap.indexOfKey(position) >= 0) {
					adMap.get(position).setAdShowing(false);
				}
				notifyDataSetChanged();
			}
		};
	};

	/**
	 * Title text size in pixels, measured on the first getter request and reused for all later
	 * rows.
	 */
	int textHeight = -1;
    /**
     * The drawable is sized from the text height: with a 40-pixel text size it is 108 by 48 pixels
     * (40 * 2.7 and 40 * 1.2). The source string must parse as an int, or parseInt throws.
     */
    public Html.ImageGetter getImageGetterInstance(final TextView itemTitle) {
		if(textHeight <= 0) {
			AutoUtils.autoTextSize(itemTitle);
			textHeight = (int) itemTitle.getTextSize();
		}
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                Drawable d = context.getResources().getDrawable(id);
				if(d != null) {
					d.setBounds(0, 0, (int)(textHeight * 2.7f), (int)(textHeight * 1.2f));
				}
                return d;
            }
        };
        return imgGetter;
    }

	public void setShowShareView(boolean isShowShareView) {
		this.isShowShareView = isShowShareView;
	}
}
