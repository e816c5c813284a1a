/*
 * Backs a ListView of news or search results by picking one of eight row layouts per item, reusing
 * rows through per-type view holders stored as view tags, and binding titles, times, images and
 * type icons according to a theme value read from shared preferences. Video rows start playback
 * through the base media adapter's playVideo. Article rows can start text-to-speech reading
 * through a shared speech view. Ad banner rows are cached in adMap by position and fetched over
 * HTTP on first display, then filled in on success or removed from mData on failure or in no-image
 * mode. notifyAdDataChanged later re-adds or removes the cached ad when that mode changes.
 */
package cn.tallafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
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

import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.fragment.MediaPlayFragment;
import cn.ixtato.player.media.widget.KooVideoView;
import cn.ixtato.player.view.KooMediaController;
import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.engine.ListenTVHelper;
import cn.tallafen.entity.Item;
import cn.tallafen.fragment.NewsFragment;
import cn.tallafen.fragment.SecondPageFragment;
import cn.tallafen.play.PlayNews;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.view.CusSpeechView;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * Implements the speech listener so that speech progress callbacks redraw the rows and their
 * listen icons.
 */
public class SearchNewsAdapter extends BaseMediaAdpater implements PlayNews.OnSpeechingListener {

	public static final String TAG = "SearchAdapter";

	/**
	 * View type ids returned by getItemViewType; ListView uses them as indexes into its recycle
	 * bins, so each must stay in the range 0 to TYPE_COUNT - 1.
	 */
	private final int TYPE_1 = 0;
	private final int TYPE_2 = 1;
	private final int TYPE_3 = 2;
	private final int TYPE_4 = 3;
	private final int TYPE_5 = 4;
	private final int TYPE_6 = 5;
	private final int TYPE_7 = 6;
	private final int TYPE_8 = 7;
	/**
	 * Must equal the number of distinct type ids above, eight here, or ListView can be handed a
	 * type outside its recycle bins.
	 */
	private int TYPE_COUNT = 8;

	/**
	 * Chooses where brief text comes from (getBrief for search data, getItemBrief otherwise) and
	 * whether TYPE_7 titles are parsed as HTML or shown as plain text.
	 */
	public boolean isSearchData;
	/**
	 * These holder fields only hold the holder of the row being bound in the current getView call;
	 * each call overwrites the one for its type before the binding switch reads it.
	 */
	private ViewHolder1 viewHolder1;
	private ViewHolder2 viewHolder2;
	private ViewHolder3 viewHolder3;
	private ViewHolder4 viewHolder4;
	protected Item tempItem;
	private BaseMediaAdpater.ViewHolder viewHolder5;
	protected VideoInfo vInfo;
	private ViewHolder6 viewHolder6;
	protected MediaPlayFragment mpFrag;
	private ViewHolder7 viewHolder7;
	private ViewHolder8 viewHolder8;
	/**
	 * Maps a list position to the ad item shown there; getView fills it on first display, the HTTP
	 * callbacks update or clear it, and notifyAdDataChanged reads only its first entry.
	 */
	private SparseArray<Item> adMap;
	protected String imgUrl = "";
	/**
	 * Reread at the start of every getView; values 0 and 2 select day colours and backgrounds, and
	 * values 2 and 3 hide images.
	 */
	private int themeFlag;
	private CusSpeechView cusSpeechView;
	private ImageView iv_read;
	private ListenTVHelper listenTVHelper = null;
	private boolean isShowReadNews = false;
	/**
	 * Row position whose listen icon is drawn in red by setListenBackground; -1 matches no row, so
	 * every icon is blue.
	 */
	private int readingPosition = -1;
	private PopupWindow window = null;

	private SecondPageFragment secondPageFragment;

	public SearchNewsAdapter() {
		super();

	}

	/**
	 * The application and its HTTP client are fetched here before ListenTVHelper is built, because
	 * the helper receives both.
	 */
	public SearchNewsAdapter(Context context, List<Item> data, boolean isSearchData, boolean isShowReadNews) {
		this.context = context;
		this.mData = data;
		this.isSearchData = isSearchData;
		this.isShowReadNews = isShowReadNews;
		app = (App) context.getApplicationContext();
		finalHttp = app.httpRequest();
		adMap = new SparseArray<Item>();
		listenTVHelper = new ListenTVHelper(context, app, finalHttp);
	}

	/**
	 * Relies on the superclass constructor to set context, app and finalHttp before ListenTVHelper
	 * is built from them; read-news buttons are always enabled for this form.
	 */
	public SearchNewsAdapter(SecondPageFragment baseFragment, List<Item> mData, boolean autoPlay,
			String headerBarTitle) {
		super(baseFragment, mData, autoPlay, headerBarTitle);
		secondPageFragment = baseFragment;
		isShowReadNews = true;
		adMap = new SparseArray<Item>();
		listenTVHelper = new ListenTVHelper(context, app, finalHttp);
	}

	/**
	 * Keeps the speech view's playlist in step with the list once a speech view has been attached
	 * by showSpeechNews.
	 */
	@Override
	public void setData(List<Item> list) {
		super.setData(list);
		if (cusSpeechView != null) {
			cusSpeechView.setDatas(list);
		}
	}

	@Override
	public int getCount() {
		return this.mData.size();
	}

	@Override
	public Object getItem(int position) {

		return this.mData.get(position);
	}

	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	/**
	 * Checks run in a fixed order, so the first match wins. For example, an album_flag item with
	 * imageNum "3" but a blank third URL is not TYPE_7; it is not ad, vod or vote, and its first
	 * image is set, so it becomes TYPE_3. Every item must have a non-null getItemImage(), since
	 * all three URLs are read before any check.
	 */
	@Override
	public int getItemViewType(int position) {

		String type = mData.get(position).getItemType();
		String imageNum = mData.get(position).getImageNum();
		String img1 = mData.get(position).getItemImage().getImgUrl1();
		String img2 = mData.get(position).getItemImage().getImgUrl2();
		String img3 = mData.get(position).getItemImage().getImgUrl3();
		String brief = mData.get(position).getBrief();
		String itemBrief = mData.get(position).getItemBrief();

		if (!isNull(img1) && !isNull(img2) && !isNull(img3) && "album_flag".equals(type) && imageNum.equals("3")) {

			return TYPE_7; // 三张图的图集
		} else if ("ad_banner_flag".equals(type)) {

			return TYPE_8; // 广告
		} else if ("vod_flag".equals(type)) {

			return TYPE_5;
		} else if ("vote_flag".equals(type)) {

			return TYPE_6;
		} else if (isNull(img1)) {
			return TYPE_1;

		} else {
			return TYPE_3;
		}

	}

	/**
	 * Null and whitespace-only strings both count as empty; for example "  " gives true and " a "
	 * gives false.
	 */
	private boolean isNull(String sss) {
		if (sss == null || "".equals(sss.trim())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * For search data only brief is checked, otherwise only itemBrief; the other argument is
	 * ignored.
	 */
	private boolean isNullBrief(String brief, String itemBrief) {
		boolean flag = false;
		if (isSearchData) {
			if (isNull(brief)) {
				flag = true;
			}
		} else {
			if (isNull(itemBrief)) {
				flag = true;
			}
		}
		return flag;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Works in two passes: the first switch reuses or inflates the layout and holder for this
	 * row's type, and the second binds the item's data into that holder.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int itemPosition = position;
		int type = getItemViewType(position);
		// The theme is read once per row so that the background choice, setNoImagesMode and
		// setNoImagesModeType7 all see the same value.
		themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", context, 0);
		switch (type) {
		case TYPE_1:

			// Each type stores its holder under its own tag key, so a recycled view of another
			// type returns null here and a new layout is inflated rather than cast to the wrong
			// holder.
			if (convertView != null && convertView.getTag(R.integer.integer_tag1) != null) {
				viewHolder1 = (ViewHolder1) convertView.getTag(R.integer.integer_tag1);
			} else {
				viewHolder1 = new ViewHolder1();
				convertView = View.inflate(context, R.layout.activity_search_item1, null);
				viewHolder1.itemTitle = (TextView) convertView.findViewById(R.id.iasked_title);
				viewHolder1.itemType = (ImageView) convertView.findViewById(R.id.item_type);
				viewHolder1.rl_listen = convertView.findViewById(R.id.rl_listen);
				viewHolder1.iv_listen = ((ImageView) convertView.findViewById(R.id.iv_listen));

				viewHolder1.pubTime = (TextView) convertView.findViewById(R.id.tv_pubtime);
				viewHolder1.pubTime.setVisibility(View.VISIBLE);

				convertView.setTag(R.integer.integer_tag1, viewHolder1);
				// Scaling runs only when a layout is inflated; a recycled view keeps the sizes it
				// already got.
				AutoUtils.autoSize(convertView);
			}
			break;
		case TYPE_2:
			if (convertView != null && convertView.getTag(R.integer.integer_tag2) != null) {
				viewHolder2 = (ViewHolder2) convertView.getTag(R.integer.integer_tag2);
			} else {
				viewHolder2 = new ViewHolder2();
				convertView = View.inflate(context, R.layout.activity_search_item2, null);
				viewHolder2.itemTitle = (TextView) convertView.findViewById(R.id.iasked_title);
				viewHolder2.biref = (TextView) convertView.findViewById(R.id.search_biref);
				viewHolder2.itemType = (ImageView) convertView.findViewById(R.id.item_type);
				viewHolder2.rl_listen = convertView.findViewById(R.id.rl_listen);
				viewHolder2.iv_listen = ((ImageView) convertView.findViewById(R.id.iv_listen));

				viewHolder2.pubTime = (TextView) convertView.findViewById(R.id.tv_pubtime);
				viewHolder2.pubTime.setVisibility(View.VISIBLE);

				convertView.setTag(R.integer.integer_tag2, viewHolder2);
				AutoUtils.autoSize(convertView);
			}

			break;
		case TYPE_3:

			if (convertView != null && convertView.getTag(R.integer.integer_tag3) != null) {
				viewHolder3 = (ViewHolder3) convertView.getTag(R.integer.integer_tag3);
			} else {
				viewHolder3 = new ViewHolder3();
				convertView = View.inflate(context, R.layout.activity_search_item3, null);
				viewHolder3.itemTitle = (TextView) convertView.findViewById(R.id.iasked_title);
				viewHolder3.pubTime = (TextView) convertView.findViewById(R.id.iasked_pubtime);
				viewHolder3.img = (ImageView) convertView.findViewById(R.id.iasked_list_img);
				viewHolder3.itemType = (ImageView) convertView.findViewById(R.id.item_type);
				viewHolder3.rl_listen = convertView.findViewById(R.id.rl_listen);
				viewHolder3.iv_listen = ((ImageView) convertView.findViewById(R.id.iv_listen));
				viewHolder3.rl_img = convertView.findViewById(R.id.rl_img);

				viewHolder3.pubTime.setVisibility(View.VISIBLE);
				convertView.setTag(R.integer.integer_tag3, viewHolder3);
				AutoUtils.autoSize(convertView);
			}
			break;
		case TYPE_4:

			if (convertView != null && convertView.getTag(R.integer.integer_tag4) != null) {
				viewHolder4 = (ViewHolder4) convertView.getTag(R.integer.integer_tag4);
			} else {
				viewHolder4 = new ViewHolder4();
				convertView = View.inflate(context, R.layout.activity_search_item4, null);
				viewHolder4.itemTitle = (TextView) convertView.findViewById(R.id.iasked_title);
				viewHolder4.biref = (TextView) convertView.findViewById(R.id.search_biref);
				viewHolder4.img = (ImageView) convertView.findViewById(R.id.iasked_list_img);
				viewHolder4.itemType = (ImageView) convertView.findViewById(R.id.item_type);
				int imageWidth = viewHolder4.img.getLayoutParams().width;
				int w = Utils.getWidthPixels(context) - imageWidth
						- context.getResources().getDimensionPixelSize(R.dimen.cytextview_secondactivity_setwidth_margin)
								* 3;
				viewHolder4.rl_listen = convertView.findViewById(R.id.rl_listen);
				viewHolder4.iv_listen = ((ImageView) convertView.findViewById(R.id.iv_listen));

				convertView.setTag(R.integer.integer_tag4, viewHolder4);
				viewHolder4.rl_img = convertView.findViewById(R.id.rl_img);

				viewHolder4.iv_emptyLocation = ((ImageView) convertView.findViewById(R.id.iv_emptyLocation));
				AutoUtils.autoSize(convertView);
			}
			break;
		case TYPE_5:

			if (convertView != null && convertView.getTag(R.integer.integer_tag5) != null) {
				viewHolder5 = (BaseMediaAdpater.ViewHolder) convertView.getTag(R.integer.integer_tag5);
			} else {
				// The controller layout is inflated separately and handed to the
				// KooMediaController, together with the gesture and volume views found in the row.
				convertView = View.inflate(context, R.layout.player_list_item, null);

				View controllerView = View.inflate(context, R.layout.player_control_listview, null);

				viewHolder5 = new BaseMediaAdpater.ViewHolder();
				viewHolder5.rlRoot = (RelativeLayout) convertView.findViewById(R.id.rl_player_item_root);
				viewHolder5.rl_play_area = (RelativeLayout) convertView.findViewById(R.id.rl_play_area);

				viewHolder5.rl_gesture = (RelativeLayout) convertView.findViewById(R.id.rl_root_gesture);
				viewHolder5.ll_volume = (LinearLayout) convertView.findViewById(R.id.ll_vetical_volume);
				viewHolder5.vsb_volume = (SeekBar) convertView.findViewById(R.id.vsb_volume);
				// The vertical volume bar's range comes from getMaxVolume on the base adapter.
				viewHolder5.vsb_volume.setMax(getMaxVolume());

				setViewHeightPort(viewHolder5.rl_play_area, false);

				viewHolder5.mediaController = new KooMediaController(context);
				viewHolder5.mediaController.setControllerView(controllerView);
				viewHolder5.mediaController.setGestureView(viewHolder5.rl_gesture);
				viewHolder5.mediaController.setVolumeView(viewHolder5.ll_volume);
				viewHolder5.videoView = (KooVideoView) convertView.findViewById(R.id.cmv_exclusive);
				viewHolder5.pb_progressBar = (ProgressBar) convertView.findViewById(R.id.pb_progressBar);

				viewHolder5.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
				viewHolder5.iv_play_icon = (ImageView) convertView.findViewById(R.id.iv_play_icon);
				viewHolder5.tv_title = (TextView) convertView.findViewById(R.id.tv_title);

				viewHolder5.rl_copyright = (FrameLayout) convertView.findViewById(R.id.ll_copyright);
				viewHolder5.iv_refresh_copyright = (ImageView) convertView.findViewById(R.id.iv_refresh_copyright);

				convertView.setTag(R.integer.integer_tag5, viewHolder5);
				AutoUtils.autoSize(convertView);
			}
			break;
		case TYPE_6:

			if (convertView != null && convertView.getTag(R.integer.integer_tag6) != null) {
				viewHolder6 = (ViewHolder6) convertView.getTag(R.integer.integer_tag6);
			} else {
				viewHolder6 = new ViewHolder6();
				convertView = View.inflate(context, R.layout.activity_search_item6, null);
				viewHolder6.itemTitle = (TextView) convertView.findViewById(R.id.vote_title_id);
				viewHolder6.img = (ImageView) convertView.findViewById(R.id.vote_img_id);
				viewHolder6.option1 = (TextView) convertView.findViewById(R.id.vote_selete1_id);
				viewHolder6.itemType = (ImageView) convertView.findViewById(R.id.vote_type_id);

				viewHolder6.pubTime = (TextView) convertView.findViewById(R.id.tv_pubtime);
				viewHolder6.pubTime.setVisibility(View.VISIBLE);

				convertView.setTag(R.integer.integer_tag6, viewHolder6);
				AutoUtils.autoSize(convertView);
			}
			break;

		case TYPE_7:// 三张图的图集

			if (convertView != null && convertView.getTag(R.integer.integer_tag7) != null) {
				viewHolder7 = (ViewHolder7) convertView.getTag(R.integer.integer_tag7);
			} else {
				viewHolder7 = new ViewHolder7();
				convertView = View.inflate(this.context, R.layout.activity_search_item7, null);
				viewHolder7.itemTitle = (TextView) convertView.findViewById(R.id.title);
				viewHolder7.img1 = (ImageView) convertView.findViewById(R.id.item_img1);
				viewHolder7.img2 = (ImageView) convertView.findViewById(R.id.item_img2);
				viewHolder7.img3 = (ImageView) convertView.findViewById(R.id.item_img3);

				viewHolder7.pubTime = (TextView) convertView.findViewById(R.id.tv_pubtime);
				viewHolder7.pubTime.setVisibility(View.VISIBLE);

				convertView.setTag(R.integer.integer_tag7, viewHolder7);
				AutoUtils.autoSize(convertView);
			}
			break;
		case TYPE_8:// 广告
			if (convertView != null && convertView.getTag(R.integer.integer_tag8) != null) {
				viewHolder8 = (ViewHolder8) convertView.getTag(R.integer.integer_tag8);
			} else {
				viewHolder8 = new ViewHolder8();
				convertView = View.inflate(this.context, R.layout.activity_search_item8, null);
				viewHolder8.img = (ImageView) convertView.findViewById(R.id.ad_banner_img);
				viewHolder8.layout = (RelativeLayout) convertView.findViewById(R.id.seach_item_layout8);
				convertView.setTag(R.integer.integer_tag8, viewHolder8);
				AutoUtils.autoSize(convertView);
			}
			break;
		}

		// 设置背景
		if (themeFlag == 0 || themeFlag == 2) {
			convertView.setBackgroundResource(type == TYPE_5 ? R.color.whole_bg : R.drawable.list_selector);
		} else {
			convertView.setBackgroundResource(type == TYPE_5 ? R.color.whole_bg_night : R.drawable.list_selector_night);
		}

		Spanned spanned;
		switch (type) {
		case TYPE_1:
			setItemTitleColor(mData.get(position), viewHolder1.itemTitle, null);
			spanned = Html.fromHtml(mData.get(position).getItemTitle());
			viewHolder1.itemTitle.setText(spanned);
			viewHolder1.pubTime.setText(mData.get(position).getPubTime());

			setItemTypeIcon(mData.get(position).getItemType(), viewHolder1.itemType);
			setNoImagesMode(null, null, viewHolder1.itemTitle, viewHolder1.itemType, mData.get(position).getItemType(),
					false);

			setShowBroadcastView(mData.get(position).getItemType(), viewHolder1.rl_listen, null);

			// The position is stored on the listen button on every bind because rows are recycled;
			// showPopuWindow reads this tag to decide which item to read.
			viewHolder1.rl_listen.setTag(position);
			viewHolder1.rl_listen.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					NBSEventTraceEngine.onClickEventEnter(view, this);
					showPopuWindow(view);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			// Recycled rows must have the icon reset on each bind, otherwise a red icon from
			// another position would remain.
			setListenBackground(position, viewHolder1.iv_listen);

			break;
		case TYPE_2:
			spanned = Html.fromHtml(mData.get(position).getItemTitle());
			viewHolder2.itemTitle.setText(spanned);
			setItemTitleColor(mData.get(position), viewHolder2.itemTitle, viewHolder2.biref);
			// The brief comes from getBrief for search data and from getItemBrief otherwise.
			viewHolder2.biref.setText((isSearchData ? mData.get(position).getBrief() : mData.get(position).getItemBrief()));
			viewHolder2.pubTime.setText(mData.get(position).getPubTime());

			setNoImagesMode(null, viewHolder2.biref, viewHolder2.itemTitle, viewHolder2.itemType,
					mData.get(position).getItemType(), false);

			setShowBroadcastView(mData.get(position).getItemType(), viewHolder2.rl_listen, null);

			viewHolder2.rl_listen.setTag(position);
			viewHolder2.rl_listen.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					NBSEventTraceEngine.onClickEventEnter(view, this);
					showPopuWindow(view);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			setListenBackground(position, viewHolder2.iv_listen);

			break;
		case TYPE_3:
			setItemTitleColor(mData.get(position), viewHolder3.itemTitle, null);
			// A font colour of "red" in the title string is replaced before Html.fromHtml parses
			// it; text outside tags is left alone.
			String title = mData.get(position).getItemTitle();
			title = markedTitle(title);
			spanned = Html.fromHtml(title);
			viewHolder3.itemTitle.setText(spanned);
			viewHolder3.pubTime.setText(mData.get(position).getPubTime());

			String imageUrl3 = mData.get(position).getItemImage().getImgUrl1();
			// With no first image, the whole image container is hidden rather than only the
			// ImageView.
			if (isNull(imageUrl3)) {
				viewHolder3.rl_img.setVisibility(View.GONE);
			} else {
				viewHolder3.rl_img.setVisibility(View.VISIBLE);
				ImageUtils.getInstance().displayImage(mData.get(position).getItemImage().getImgUrl1(), viewHolder3.img);
			}
			setItemTypeIcon(mData.get(position).getItemType(), viewHolder3.itemType);
			setNoImagesMode(viewHolder3.img, null, viewHolder3.itemTitle, viewHolder3.itemType,
					mData.get(position).getItemType(), true);
			setShowBroadcastView(mData.get(position).getItemType(), viewHolder3.rl_listen, null);

			// The visibility just set on each view is checked, since the row is not attached yet.
			if (viewHolder3.rl_img.getVisibility() == View.VISIBLE && viewHolder3.rl_listen.getVisibility() == View.VISIBLE) {
				// With both the image and the listen button shown, two minimum lines give the
				// title room beside them; otherwise the minimum is reset to 0, because a recycled
				// row may still carry 2.
				viewHolder3.itemTitle.setMinLines(2);
			} else {
				viewHolder3.itemTitle.setMinLines(0);
			}

			viewHolder3.rl_listen.setTag(position);
			viewHolder3.rl_listen.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					NBSEventTraceEngine.onClickEventEnter(view, this);
					showPopuWindow(view);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			setListenBackground(position, viewHolder3.iv_listen);

			break;
		case TYPE_4:
			setItemTitleColor(mData.get(position), viewHolder4.itemTitle, viewHolder4.biref);
			title = mData.get(position).getItemTitle();
			title = markedTitle(title);

			spanned = Html.fromHtml(title);
			viewHolder4.itemTitle.setText(spanned);

			viewHolder4.biref.setText(isSearchData ? mData.get(position).getBrief() : mData.get(position).getItemBrief());
			String imageUrl = mData.get(position).getItemImage().getImgUrl1();
			if (isNull(imageUrl)) {
				viewHolder4.rl_img.setVisibility(View.GONE);
			} else {
				viewHolder4.rl_img.setVisibility(View.VISIBLE);
				ImageUtils.getInstance().displayImage(mData.get(position).getItemImage().getImgUrl1(), viewHolder4.img);
			}
			setItemTypeIcon(mData.get(position).getItemType(), viewHolder4.itemType);
			setNoImagesMode(viewHolder4.img, viewHolder4.biref, viewHolder4.itemTitle, viewHolder4.itemType,
					mData.get(position).getItemType(), true);
			setShowBroadcastView(mData.get(position).getItemType(), viewHolder4.rl_listen, viewHolder4.iv_emptyLocation);

			viewHolder4.rl_listen.setTag(position);
			viewHolder4.rl_listen.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					NBSEventTraceEngine.onClickEventEnter(view, this);
					showPopuWindow(view);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			setListenBackground(position, viewHolder4.iv_listen);

			break;
		case TYPE_5:

			setItemTitleColor(mData.get(position), viewHolder5.tv_title, null);

			// The image is loaded in a runnable posted to the photo view, so it runs after the
			// layout requested just above. It reads mData at that later moment by position.
			if (mData.get(position).getItemImage() != null) {
				viewHolder5.iv_photo.requestLayout();
				final ImageView ivPhoto = viewHolder5.iv_photo;
				if (mData.get(position).getItemImage() != null)
					viewHolder5.iv_photo.post(new Runnable() {
						@SuppressLint("NewApi")
						@Override
						public void run() {
							ImageUtils.getInstance().displayImage(
									mData.get(position).getItemImage().getImgUrl1(),
									ivPhoto);
						}
					});
			}

			if (TextUtils.isEmpty(mData.get(position).getItemTitle())) {
				;
			} else {
				viewHolder5.tv_title.setVisibility(View.VISIBLE);
				spanned = Html.fromHtml(mData.get(position).getItemTitle());
				viewHolder5.tv_title.setText(spanned);
			}
			if (themeFlag == 0 || themeFlag == 2) {
				viewHolder5.rlRoot.setBackgroundResource(R.color.white);
			} else {
				viewHolder5.rlRoot.setBackgroundResource(R.color.dujia_item_text_bg);
			}

			// currentPlay from the base adapter marks the one row that shows the video view and
			// its loading bar. Every other row stops playback and shows its poster, because a
			// recycled view may still hold another row's player.
			if (currentPlay == position) {
				viewHolder5.iv_photo.setVisibility(View.GONE);
				viewHolder5.iv_play_icon.setVisibility(View.GONE);
				viewHolder5.videoView.setVisibility(View.VISIBLE);
				viewHolder5.pb_progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
			} else {
				viewHolder5.mediaController.hide(false);
				viewHolder5.videoView.stopPlayback();
				viewHolder5.videoView.setVisibility(View.GONE);
				viewHolder5.pb_progressBar.setVisibility(View.GONE);
				viewHolder5.rl_copyright.setVisibility(View.GONE);
				viewHolder5.iv_photo.setVisibility(View.VISIBLE);
				viewHolder5.iv_play_icon.setVisibility(View.VISIBLE);
			}

			// The position is copied into a final local so the click listener and the dialog
			// callback can use it.
			final int fPosition = itemPosition;
			View.OnClickListener playClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// On a mobile network with the alert setting on, playback starts only from the
					// confirming dialog's button; otherwise it starts at once.
					if (NetUtil.isMobileNet(context) && Utils.isNetAlertOpen(context)) {
						DialogUtil.showDialog(context, R.string.mobile_video_net_alert, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								NBSEventTraceEngine.onClickEventEnter(v, this);
								clickToPlayVideo(fPosition);
								NBSEventTraceEngine.onClickEventExit();
							}
						});
					} else {
						clickToPlayVideo(fPosition);
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			};

			viewHolder5.rl_play_area.setOnClickListener(playClickListener);
			viewHolder5.iv_refresh_copyright.setOnClickListener(playClickListener);

			break;
		case TYPE_6:
			setItemTitleColor(mData.get(position), viewHolder6.itemTitle, null);
			viewHolder6.pubTime.setText(mData.get(position).getPubTime());

			String itembiref = mData.get(position).getItemBrief();
			// An empty or null brief leaves the option text as it was.
			if (itembiref == null || "".equals(itembiref)) {

			} else {
				viewHolder6.option1.setText(itembiref);
			}

			String itemTitle = mData.get(position).getItemTitle();

			itemTitle = markedTitle(itemTitle);
			Spanned spanned2 = Html.fromHtml(itemTitle);
			viewHolder6.itemTitle.setText(spanned2);
			ImageUtils.getInstance().displayImage(mData.get(position).getItemImage().getImgUrl1(), viewHolder6.img);
			setItemTypeIcon(mData.get(position).getItemType(), viewHolder6.itemType);
			setNoImagesMode(viewHolder6.img, viewHolder6.option1, viewHolder6.itemTitle, viewHolder6.itemType,
					mData.get(position).getItemType(), true);

			break;
		case TYPE_7:

			setItemTitleColor(mData.get(position), viewHolder7.itemTitle, null);
			viewHolder7.pubTime.setText(mData.get(position).getPubTime());
			// Search results carry markup in their titles and are parsed as HTML; other titles are
			// shown as plain text.
			if (isSearchData) {
				spanned = Html.fromHtml(mData.get(position).getItemTitle());
				viewHolder7.itemTitle.setText(spanned);
			} else {
				viewHolder7.itemTitle.setText(mData.get(position).getItemTitle());
			}
			ImageUtils.getInstance().displayImage(mData.get(position).getItemImage().getImgUrl1(), viewHolder7.img1);
			ImageUtils.getInstance().displayImage(mData.get(position).getItemImage().getImgUrl2(), viewHolder7.img2);
			ImageUtils.getInstance().displayImage(mData.get(position).getItemImage().getImgUrl3(), viewHolder7.img3);

			viewHolder7.itemTitle.setVisibility(View.VISIBLE);
			// This sizes the three images or hides them, according to the theme read at the top of
			// getView.
			setNoImagesModeType7(viewHolder7.img1, viewHolder7.img2, viewHolder7.img3, viewHolder7.itemTitle);
			break;

		case TYPE_8: // 广告 广告条

			// The first display of an ad position caches its item; later binds find the entry and
			// leave it in place.
			if (adMap.indexOfKey(position) < 0) {
				adMap.put(position, mData.get(position));
			}

			// In no-image mode the ad is marked not showing, and its removal is posted to the
			// handler instead of changing mData while the list is asking for this row. No fetch is
			// started.
			if (isNoImageModel()) {
				adMap.get(position).setAdShowing(false);
				Message msg = new Message();
				msg.what = 1;
				Bundle bundle = new Bundle();
				bundle.putInt("position", position);
				msg.setData(bundle);
				handler.sendMessage(msg);

				break;
			}

			// The banner spans the screen width minus two paddings, and its height keeps a 164:640
			// ratio. For example, a 1080 px screen with 20 px padding gives a width of 1040 and a
			// height of 164 * 1040 / 640 = 266 after integer division.
			if (mData.get(position).isAdLoadSuccess()) {
				viewHolder8.layout.setVisibility(View.VISIBLE);
				adMap.get(position).setAdShowing(true);
				int imageViewWidth = Utils.getWidthPixels(context) - context.getResources().getDimensionPixelSize(R.dimen.item_normal_padding) * 2;
				ViewGroup.LayoutParams imgPara = viewHolder8.img.getLayoutParams();
				imgPara.height = 164 * imageViewWidth / 640;
				imgPara.width = imageViewWidth;
				viewHolder8.img.setLayoutParams(imgPara);
				viewHolder8.img.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageUtils.getInstance().displayImage(mData.get(position).getItemImage().getImgUrl1(), viewHolder8.img);
			} else {
				// The loading flag keeps repeated binds from starting a second request while one
				// is still pending.
				if (!mData.get(position).isAdLoading()) {
					adMap.get(position).setAdShowing(true);
					getImg(position);
				}
			}
			break;
		}
		return convertView;
	}

	/**
	 * Holder for ad banner rows: the banner image and the layout made visible once the ad has
	 * loaded.
	 */
	class ViewHolder8 {
		ImageView img;
		RelativeLayout layout;
	}

	class ViewHolder7 {
		TextView itemTitle;
		ImageView img1;
		ImageView img2;
		ImageView img3;
		TextView pubTime;
		ImageView itemType;
	}

	class ViewHolder6 {
		TextView itemTitle;
		TextView option1;
		ImageView img;
		ImageView itemType;
		TextView pubTime;
	}

	/**
	 * Draws the red icon only for readingPosition and the blue icon for every other row.
	 */
	private void setListenBackground(int pos, ImageView iv_listen) {
		if (readingPosition == pos) {
			iv_listen.setImageResource(R.drawable.ic_listen_news_red);
		} else {
			iv_listen.setImageResource(R.drawable.ic_listen_news_blue);
		}
	}

	class ViewHolder4 {
		TextView itemTitle;
		TextView biref;
		ImageView img;
		ImageView itemType;
		View rl_img;
		View rl_listen;
		ImageView iv_listen;
		ImageView iv_emptyLocation;
	}

	class ViewHolder1 {
		TextView itemTitle;
		ImageView itemType;
		View rl_listen;
		ImageView iv_listen;
		TextView pubTime;
	}

	class ViewHolder2 {
		TextView itemTitle;
		TextView biref;
		ImageView itemType;
		View rl_listen;
		ImageView iv_listen;
		TextView pubTime;
	}

	class ViewHolder3 {
		TextView itemTitle;
		TextView pubTime;
		ImageView img;
		View rl_img;
		ImageView itemType;
		View rl_listen;
		ImageView iv_listen;
	}

	/**
	 * The tracking event is recorded only when a different row is chosen, so tapping the row
	 * already playing does not count again. Playback then starts and the fragment is told about
	 * the click.
	 */
	private void clickToPlayVideo(int fPosition) {
		if (currentPlay != fPosition) {
			MobileAppTracker.trackEvent(mData.get(fPosition).getItemTitle(), "点播", "视频", 15, mData
					.get(fPosition).getItemID(), "播放", context);
		}
		playVideo(fPosition);
		baseFragment.onItemClickToPlay();
	}

	/**
	 * Reads the preference afresh instead of using the themeFlag field, so it gives the current
	 * mode even outside getView. Values 2 and 3 mean no images.
	 */
	private boolean isNoImageModel() {
		int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", context, 0);
		if (themeFlag == 2 || themeFlag == 3) {
			return true;
		}
		return false;
	}

	/**
	 * 通知广告数据发生改变
	 */
	public void notifyAdDataChanged() {
		if (adMap.size() == 0 || adMap.valueAt(0) == null) {
			return;
		}
		/**
		 * 如果是无图模式不添加广告，否则添加广告
		 */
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
	 * Message what == 1 removes the row at the given index. The row is removed only if that index
	 * still holds the cached ad row when the message is handled.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				int position = msg.getData().getInt("position");
				// The identity check against adMap skips the removal when the rows have shifted
				// and another item now sits at that index.
				if (position < mData.size() && mData.get(position) == adMap.get(position)) {
					mData.remove(position);
				}
				if (adMap.indexOfKey(position) >= 0) {
					adMap.get(position).setAdShowing(false);
				}
				notifyDataSetChanged();
			}
		}
	};

	/**
	 * When config is disabled the literal placeholder string is returned. When it is enabled, the
	 * configured URL is returned with {random} replaced by a number from 0 to 4999, for example a
	 * URL ending in ?r={random} becomes ?r=1234. A null or empty config value is returned
	 * unchanged.
	 */
	private String getAdBannerUrl() {
		String ad_banner_url = "ad_banner_url";
		if (MainConfig.isEnable()) {
			ad_banner_url = MainConfig.getConfigData("ad_banner_list_android");
			if (!TextUtils.isEmpty(ad_banner_url)) {
				int randomNum = (int) (Math.random() * 5000);
				ad_banner_url = ad_banner_url.replace("{random}", "" + randomNum);
			}
		}
		return ad_banner_url;
	}

	// 广告要展示的图片。
	private void getImg(final int position) {
		final Item adItem = mData.get(position);
		mData.get(position).setAdLoading(true);
		finalHttp.get(getAdBannerUrl(), new AjaxCallBack<String>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(final String result) {
				LogUtil.i("zl", "SearchAdapter ad onSuccess result = " + result);
				// The loading flag is cleared before parsing, so every outcome below leaves it
				// false.
				adItem.setAdLoading(false);
				try {
					if (!TextUtils.isEmpty(result)) {
						// The response must be a JSON object with url and click keys; a missing
						// key or invalid JSON throws and is handled as a failed load.
						JSONObject jsonbject = NBSJSONObjectInstrumentation.init(result);
						String imgUrl = jsonbject.getString("url");
						String detailUrl = jsonbject.getString("click");
						if (TextUtils.isEmpty(detailUrl) || TextUtils.isEmpty(imgUrl)) {
							loadAdFailed(mData.indexOf(adItem));
						} else {
							loadAdSuccess(mData.indexOf(adItem), imgUrl, detailUrl);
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
				adItem.setAdLoading(false);
				loadAdFailed(mData.indexOf(adItem));
			}
		});
	}

	/**
	 * 加载广告成功通知
	 * 
	 * @param position
	 * @param imgUrl
	 * @param detailUrl
	 */
	private void loadAdSuccess(int position, String imgUrl, String detailUrl) {
		// A negative position means indexOf did not find the item any more, and the result is
		// dropped.
		if (position < 0) {
			return;
		}
		mData.get(position).setDetailUrl(detailUrl);
		mData.get(position).getItemImage().setImgUrl1(imgUrl);
		mData.get(position).setAdLoadSuccess(true);
		mData.get(position).setAdLoading(false);
		mData.get(position).setAdShowing(true);
		// The item is re-cached under its current position, so adMap follows it if it has moved
		// since the request started.
		adMap.put(position, mData.get(position));
		notifyDataSetChanged();
	}

	/**
	 * 加载广告失败通知
	 * 
	 * @param position
	 */
	private void loadAdFailed(int position) {
		// When the item is no longer in the list, only the cache is cleared.
		if (position < 0) {
			adMap.clear();
			return;
		}
		mData.get(position).setAdLoadSuccess(false);
		mData.get(position).setAdLoading(false);
		mData.get(position).setAdShowing(false);
		// The failed ad row is removed and the cache cleared, so notifyAdDataChanged has no entry
		// to put back afterwards.
		mData.remove(position);
		notifyDataSetChanged();
		adMap.clear();
	}

	/**
	 * Themes 2 and 3 hide all three images. Otherwise each image is a third of the screen width
	 * minus four paddings, with height three quarters of that width. For example, a 1080 px screen
	 * with 20 px padding gives (1080 - 80) / 3 = 333 wide and 333 / 4 * 3 = 249 high.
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
			return;
		}

		int textWidth = Utils.getWidthPixels(context)
				- context.getResources().getDimensionPixelSize(R.dimen.cytextview_secondactivity_setwidth_margin) * 2;
		int imgWith = (Utils.getWidthPixels(context) - context.getResources().getDimensionPixelSize(
				R.dimen.item_normal_padding) * 4)
				/ 3;
		if (ivImage1 != null) {
			ViewGroup.LayoutParams para = ivImage1.getLayoutParams();
			para.height = (imgWith / 4) * 3;
			para.width = imgWith;
			ivImage1.setLayoutParams(para);
			ivImage1.setVisibility(View.VISIBLE);
			ivImage1.setScaleType(ImageView.ScaleType.FIT_XY);
		}

		if (ivImage2 != null) {
			ViewGroup.LayoutParams para = ivImage2.getLayoutParams();
			para.height = (imgWith / 4) * 3;
			para.width = imgWith;
			ivImage2.setLayoutParams(para);
			ivImage2.setVisibility(View.VISIBLE);
			ivImage2.setScaleType(ImageView.ScaleType.FIT_XY);
		}

		if (ivImage3 != null) {
			ViewGroup.LayoutParams para = ivImage3.getLayoutParams();
			para.height = (imgWith / 4) * 3;
			para.width = imgWith;
			ivImage3.setLayoutParams(para);
			ivImage3.setVisibility(View.VISIBLE);
			ivImage3.setScaleType(ImageView.ScaleType.FIT_XY);
		}

	}

	/**
	 * Themes 2 and 3 hide the image and the type icon. Otherwise the type icon shows only when an
	 * image view is passed, so TYPE_1 and TYPE_2 rows always hide it. Because getView calls this
	 * after setItemTypeIcon, this mapping wins; it also covers listtopic_flag and it_flag. ivType
	 * must not be null, since the final else branch uses it unchecked.
	 */
	private void setNoImagesMode(ImageView ivImage, TextView cytextview, TextView cyTitle, ImageView ivType,
			String type, boolean haveIcon) {
		if (themeFlag == 2 || themeFlag == 3) {
			if (ivImage != null) {
				ivImage.setVisibility(View.GONE);
			}
			if (ivType != null) {
				ivType.setVisibility(View.GONE);
			}
			return;
		}

		if (ivImage != null) {
			ivImage.setVisibility(View.VISIBLE);
		}
		if (ivType != null && ivImage != null) {

			if ("video_flag".equals(type)) {
				ivType.setVisibility(View.VISIBLE);
				ivType.setBackgroundResource(R.drawable.vedio);
			} else if ("album_flag".equals(type)) {
				ivType.setVisibility(View.VISIBLE);
				ivType.setBackgroundResource(R.drawable.pic);
			} else if ("classtopic_flag".equals(type) || "listtopic_flag".equals(type)) {
				ivType.setVisibility(View.VISIBLE);
				ivType.setBackgroundResource(R.drawable.zhuan_ti);
			} else if ("vote_flag".equals(type)) {
				ivType.setVisibility(View.VISIBLE);
				ivType.setBackgroundResource(R.drawable.tou_piao);
			} else if ("live_flag".equals(type) || "it_flag".equals(type)) {
				ivType.setVisibility(View.VISIBLE);
				ivType.setBackgroundResource(R.drawable.live);
			} else if ("columnvideo_flag".equals(type)) {// 栏目点播
				ivType.setVisibility(View.VISIBLE);
				ivType.setBackgroundResource(R.drawable.vedio);
			} else {
				ivType.setVisibility(View.GONE);
			}
		} else {
			ivType.setVisibility(View.GONE);
		}

		if (haveIcon) {
			int textWidth;
			if (ivImage != null) {
				textWidth = Utils.getWidthPixels(context)
						- ivImage.getLayoutParams().width
						- context.getResources().getDimensionPixelSize(
								R.dimen.cytextview_secondactivity_setwidth_margin) * 3;
			}
		} else {
			int textWidth = Utils.getWidthPixels(context)
					- context.getResources().getDimensionPixelSize(
							R.dimen.cytextview_secondactivity_setwidth_margin);
		}
	}

	/**
	 * Read items get the read title colour in every theme. Unread items use day colours for themes
	 * 0 and 2 and night colours otherwise. A null brief view is skipped.
	 */
	private void setItemTitleColor(Item item, TextView tvTitle, TextView tvBrief) {
		if (item.isRead()) {
			tvTitle.setTextColor(context.getResources().getColor(R.color.title_read));
			if (tvBrief != null) {
				tvBrief.setTextColor(context.getResources().getColor(R.color.brief_text_color_day));
			}
		} else {
			if (themeFlag == 0 || themeFlag == 2) {
				tvTitle.setTextColor(context.getResources().getColor(R.color.secondpage_title_text_color));
				if (tvBrief != null) {
					tvBrief.setTextColor(context.getResources().getColor(R.color.brief_text_color_day));
				}
			} else {
				tvTitle.setTextColor(context.getResources().getColor(R.color.white));
				if (tvBrief != null) {
					tvBrief.setTextColor(context.getResources().getColor(R.color.brief_text_color_night));
				}
			}
		}
	}

	/**
	 * The listen button shows only when read-news is enabled, the broadcast_enable config value
	 * exists and parses to 1, and the item is an article. That value must be integer text, or
	 * parseInt throws. The placeholder is made INVISIBLE when the button shows and GONE otherwise.
	 */
	private void setShowBroadcastView(String type, View ivListen, ImageView iv_emptyLocation) {
		if (isShowReadNews) {
			if (MainConfig.hasValveAt("broadcast_enable")) {
				if (Integer.parseInt(MainConfig.getConfigData("broadcast_enable")) == 1) {
					if ("article_flag".equals(type)) {
						ivListen.setVisibility(View.VISIBLE);
						showEmptyLocation(iv_emptyLocation, View.INVISIBLE);
					} else {
						ivListen.setVisibility(View.GONE);
						showEmptyLocation(iv_emptyLocation, View.GONE);
					}
				} else {
					ivListen.setVisibility(View.GONE);
					showEmptyLocation(iv_emptyLocation, View.GONE);
				}
			} else {
				ivListen.setVisibility(View.GONE);
				showEmptyLocation(iv_emptyLocation, View.GONE);
			}
		} else {
			ivListen.setVisibility(View.GONE);
			showEmptyLocation(iv_emptyLocation, View.GONE);
		}
	}

	/**
	 * A null placeholder is skipped; among the rows, only TYPE_4 passes one.
	 */
	private void showEmptyLocation(ImageView iv_emptyLocation, int visibility) {
		if (iv_emptyLocation != null) {
			iv_emptyLocation.setVisibility(visibility);
		}
	}

	/**
	 * Types without a mapping hide the icon, so a recycled row does not keep an icon from another
	 * type.
	 */
	private void setItemTypeIcon(String type, ImageView ivIcon) {
		if ("video_flag".equals(type)) {
			ivIcon.setVisibility(View.VISIBLE);
			ivIcon.setBackgroundResource(R.drawable.vedio);
		} else if ("album_flag".equals(type)) {
			ivIcon.setVisibility(View.VISIBLE);
			ivIcon.setBackgroundResource(R.drawable.pic);
		} else if ("classtopic_flag".equals(type)) {
			ivIcon.setVisibility(View.VISIBLE);
			ivIcon.setBackgroundResource(R.drawable.zhuan_ti);
		} else if ("vote_flag".equals(type)) {
			ivIcon.setVisibility(View.VISIBLE);
			ivIcon.setBackgroundResource(R.drawable.tou_piao);
		} else if ("live_flag".equals(type)) {
			ivIcon.setVisibility(View.VISIBLE);
			ivIcon.setBackgroundResource(R.drawable.live);
		} else if ("columnvideo_flag".equals(type)) { // 栏目点播
			ivIcon.setVisibility(View.VISIBLE);
			ivIcon.setBackgroundResource(R.drawable.vedio);
		} else {
			ivIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Without a network a toast is shown and nothing else happens. On a mobile network with the
	 * alert setting on, reading starts only from the dialog's button. In both other paths the live
	 * service is stopped first and the row position is read from the tag set in getView.
	 */
	private void showPopuWindow(View view) {
		if (!NetUtil.isNetConnect(context)) {
			MyToast.showToast(context, "当前无网络，请检查网络连接", MyToast.LENGTH_LONG);
			return;
		}
		if (NetUtil.isMobileNet(context) && Utils.isNetAlertOpen(context)) {
			DialogUtil.showDialog(context, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					if (view != null) {
						listenTVHelper.stopLiveService();
						int currentListenPosition = Integer.valueOf(view.getTag().toString());
						showSpeechNews(currentListenPosition);
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		} else if (view != null) {
			listenTVHelper.stopLiveService();
			int currentListenPosition = Integer.valueOf(view.getTag().toString());
			showSpeechNews(currentListenPosition);
		}
	}

	/**
	 * Positions past the end are ignored. The first time through, the speech view is taken from
	 * NewsFragment's static field. The whole list is given to it, with this adapter registered as
	 * its listener, before the chosen item is set and played.
	 */
	private void showSpeechNews(int position) {
		if (mData.size() <= position) {
			return;
		}
		if (cusSpeechView == null && NewsFragment.cusSpeechView != null) {
			cusSpeechView = NewsFragment.cusSpeechView;
		}
		if (cusSpeechView != null) {
			Item item = mData.get(position);
			item.setAllItems(mData);
			cusSpeechView.setDatas(mData);
			cusSpeechView.setOnSpeechingListener(this);
			cusSpeechView.setPlayItem(item);
			play();
			MobileAppTracker.trackEvent(item.getItemTitle(), "听新闻", headerBarTitle, 15, item
					.getItemID(), "", context);
		}
	}

	/**
	 * Callers must have attached cusSpeechView first; showSpeechNews checks this before calling.
	 */
	private void play() {
		cusSpeechView.setPlayType(1);
	}

	/**
	 * The arguments are ignored; a full redraw is enough to refresh the rows and their listen
	 * icons.
	 */
	@Override
	public void onCurrentPlaying(int... type) {

		notifyDataSetChanged();
	}
}
