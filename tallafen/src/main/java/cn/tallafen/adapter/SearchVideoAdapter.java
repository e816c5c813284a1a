/*
 * Binds a list of Item records into rows of one layout, picking a view type for each item from its
 * type flag, image URLs and brief, and tinting rows by the theme flag read from shared
 * preferences. Two side indexes sit over mData. filterArticleFlag rebuilds articlemap and
 * articleList whenever a constructor or setData supplies a list, recording article_flag positions
 * that getAfterItem and getPreItem step through from currentListenPosition. adMap records banner
 * items whose ad loaded; getImg, loadAdSuccess, loadAdFailed, notifyAdDataChanged and the handler
 * insert or remove those items in mData and then redraw. Themes 2 and 3 mean no-image mode, while
 * 0 and 2 use day colors.
 */
package cn.tallafen.adapter;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.fragment.MediaPlayFragment;
import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.engine.ListenTVHelper;
import cn.tallafen.entity.Item;
import cn.tallafen.fragment.SecondPageFragment;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.Utils;
import cn.tallafen.view.CYTextView;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * Adapter for search result rows. It maps each Item to one of nine view types; getView inflates
 * and binds the video row layout (activity_search_item9) for every type.
 */
public class SearchVideoAdapter extends BaseMediaAdpater {
	protected MediaPlayFragment mpFrag;
	protected Item tempItem;
	
	/**
	 * Caches the views of one inflated row so a recycled row skips findViewById; getView stores it
	 * on the row under the R.integer.integer_tag9 key.
	 */
	class ViewHolder9 {
		private TextView itemTitle;
		private TextView biref;
		private ImageView img;
		private ImageView itemType;
		private View rl_img;
	}
	public static final String TAG="SearchAdapter";
	/**
	 * TYPE_n holds n-1, so the nine constants fill 0..8, the range ListView accepts from
	 * getItemViewType when getViewTypeCount returns 9.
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
	private int TYPE_COUNT = 9;
	/**
	 * Overwritten on every getView call, so it only refers to the holder of the row currently
	 * being bound.
	 */
	private ViewHolder9 viewHolder9;
	
	/**
	 * Refreshed at the start of each getView; setNoImagesMode, setNoImagesModeType7 and
	 * setItemTitleColor read this field, so they see the value from the most recent getView.
	 */
	private int themeFlag;
	
	public boolean isSearchData;
	private ImageView iv_read;
	protected String imgUrl="";
	
	protected VideoInfo vInfo;
	
	private ListenTVHelper listenTVHelper=null;
	private final String NEWS_TYPE="article_flag";
	
	/**
	 * Sorted positions of article items; stays null until a filtered list contains at least one,
	 * and isHaveAfter and isHavePre treat null as no articles.
	 */
	private List<Integer> articleList;		
	
	/**
	 * Keys are indexes into the list that was filtered, so they match mData only while rows keep
	 * their positions.
	 */
	private HashMap<Integer,Item> articlemap=new HashMap<Integer,Item>();;
	/**
	 * Cursor moved by getAfterItem and getPreItem; starts at 0.
	 */
	private int currentListenPosition;
	
	/**
	 * Position to banner item, filled by loadAdSuccess and cleared by loadAdFailed;
	 * notifyAdDataChanged uses only its first entry.
	 */
	private SparseArray<Item> adMap;
	
	
	
	private boolean isShowReadNews=false;

	/**
	 * A message with what == 1 and a "position" int in its data removes that row; a banner
	 * recorded at that position is marked not showing so notifyAdDataChanged can add it back
	 * later. The no-argument Handler binds to the looper of the thread that creates the adapter.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				Bundle bundle = msg.getData();
				int position = bundle.getInt("position");
				mData.remove(position);
				if(adMap.indexOfKey(position) >= 0){
					adMap.get(position).setAdShowing(false);
				}
				notifyDataSetChanged();
			}
		};
	};

	private PopupWindow window=null;
	Activity activity=null;
	
	public SearchVideoAdapter() {
	}

	public SearchVideoAdapter(Context context, List<Item> list,
			boolean isSearchData,boolean isShowReadNews) {
		// The application context must be an App; finalHttp is taken from it before ListenTVHelper
		// is built so the helper gets the same client.
		this.context = context;
		this.mData = list;
		this.isSearchData=isSearchData;
		this.isShowReadNews=isShowReadNews;
		app = (App) context.getApplicationContext();
		this.finalHttp=app.httpRequest();
		this.adMap = new SparseArray<>();
		// The field initializer has already set this to null, so the check passes and each adapter
		// builds its own helper.
		if (listenTVHelper==null) {
			listenTVHelper=new ListenTVHelper(context, app, finalHttp);
		}		
		filterArticleFlag(list);
	}
	
	public SearchVideoAdapter(SecondPageFragment fragment, List<Item> list, boolean isAutoNext,
								String headerBarTitle) {
		super(fragment, list,isAutoNext,headerBarTitle);
		// Adapters built from a SecondPageFragment always allow the listen icon checked by
		// setShowBroadcastView.
		isShowReadNews=true;
		this.adMap = new SparseArray<>();
		if (listenTVHelper==null) {
			listenTVHelper=new ListenTVHelper(context, app, finalHttp);
		}
		filterArticleFlag(list);
	}
	
	/** 过滤列表，取出可听的文章项，并存入 HashMap中 **/
	private void filterArticleFlag(List<Item> list) {
		// Clearing first drops positions left over from a previous list. Each item must have a
		// non-null getItemType because equals is called on it. Example: types [article_flag,
		// video_flag, article_flag] give articlemap {0, 2} and articleList [0, 2].
		articlemap.clear();
		for (int i = 0; i < list.size(); i++) {
			Item item = list.get(i);
			if (item.getItemType().equals(NEWS_TYPE)) {
				articlemap.put(i, item);
			}
		}
		if(articlemap.size()>0){
			Set<Integer>key= articlemap.keySet();
			articleList=new ArrayList<Integer>(key);
			Collections.sort(articleList);
		}
	}
	
	/** 重新给Adapter数据时，更新阅读列表 **/
	@Override
	public void setData(List<Item> data) {
		// The indexes are rebuilt from the same list handed to the superclass, so article
		// positions line up with the new data.
		super.setData(data);
		filterArticleFlag(data);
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

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	/**
	 * Checks run in order and the first match wins: a three-image album comes first, then banner,
	 * vod, vote and columnvideo by flag, then the first image and brief decide. Example: a
	 * video_flag item with no first image and an empty brief gives TYPE_1 (0); with both it gives
	 * TYPE_4 (3). getItemImage must not return null.
	 */
	@Override
	public int getItemViewType(int position) {
		String type =mData.get(position).getItemType();
		String imageNum = mData.get(position).getImageNum();
		String img1 = mData.get(position).getItemImage().getImgUrl1();
		String img2 = mData.get(position).getItemImage().getImgUrl2();
		String img3 = mData.get(position).getItemImage().getImgUrl3();
		String brief = mData.get(position).getBrief() ;
		String itemBrief=mData.get(position).getItemBrief();
		if(!isNull(img1)&&!isNull(img2)&&!isNull(img3)&&"album_flag".equals(type)&&imageNum.equals("3")) {
			return TYPE_7;
		}else if ("ad_banner_flag".equals(type)){
			return TYPE_8;
		}else if("vod_flag".equals(type)){
			//点播
            return TYPE_5;
		}else if ("vote_flag".equals(type)){
			//投票
			return TYPE_6;
		}else if ("columnvideo_flag".equals(type)){
			//听电视
			return TYPE_9;
		}else if(isNull(img1) && isNullBrief(brief,itemBrief)) {
			return TYPE_1;
		}else if(isNull(img1)&&!isNullBrief(brief,itemBrief)) {
			return TYPE_2;
		}else if(!isNull(img1)&&isNullBrief(brief,itemBrief)){
			return TYPE_3;
		}else{
			return TYPE_4;
		}
	}

	/**
	 * A string of only whitespace counts as empty.
	 */
	private boolean isNull(String str) {
		return str == null || "".equals(str.trim());
	}
	
	private boolean isNullBrief(String str1,String str2) {
		// Search results are judged by getBrief, other lists by getItemBrief.
		return isSearchData?isNull(str1):isNull(str2);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
				
		themeFlag = Utils.getSharedPreferencesInt(
				"THEME_NIGHTORDAY", context, 0);
		// A recycled view without the tag9 holder is not reused; a fresh row is inflated instead.
		if (convertView != null
				&& convertView.getTag(R.integer.integer_tag9) != null) {
			viewHolder9 = (ViewHolder9) convertView
					.getTag(R.integer.integer_tag9);
		} else {
			viewHolder9 = new ViewHolder9();
			convertView = View.inflate(context,
					R.layout.activity_search_item9, null);
			viewHolder9.itemTitle = (TextView) convertView
					.findViewById(R.id.iasked_title);
			viewHolder9.biref = (TextView) convertView
					.findViewById(R.id.search_biref);
			viewHolder9.img = (ImageView) convertView
					.findViewById(R.id.iasked_list_img);
			viewHolder9.itemType = (ImageView) convertView
					.findViewById(R.id.item_type);
			convertView.setTag(R.integer.integer_tag9, viewHolder9);
			viewHolder9.rl_img=convertView.findViewById(R.id.rl_img);
			//自动适配
			AutoUtils.autoSize(convertView);
		}
		//背景处理
		if (themeFlag==0||themeFlag==2) {
			convertView.setBackgroundResource(type==TYPE_5?R.color.whole_bg:R.drawable.list_selector);
		}else{
			convertView.setBackgroundResource(type==TYPE_5?R.color.whole_bg_night:R.drawable.list_selector_night);
		}

		setItemTitleColor(
				mData.get(position),
				viewHolder9.itemTitle,
				viewHolder9.biref);
		// The marked title is parsed as HTML, so markup in it renders as styled spans rather than
		// literal tags.
		String color = markedTitle(mData.get(position).getItemTitle());
		Spanned span = Html.fromHtml(color);
		viewHolder9.itemTitle.setText(span);
		// The view named biref shows the publish time, not a brief.
		viewHolder9.biref.setText(mData
				.get(position).getPubTime());

		String img1 = mData.get(position).getItemImage().getImgUrl1();
		// Hiding the image container when there is no first image lets the title take the full row
		// width.
		if(isNull(img1)){
			viewHolder9.rl_img.setVisibility(View.GONE);
		}else{
			viewHolder9.rl_img.setVisibility(View.VISIBLE);
			ImageUtils.getInstance().displayImage(mData.get(position).getItemImage().getImgUrl1(), viewHolder9.img);
		}


		setItemTypeIcon(mData.get(position).getItemType(),
				viewHolder9.itemType);
		// Runs after setItemTypeIcon, so in themes 2 and 3 it hides the image and type icon that
		// were just set.
		setNoImagesMode(viewHolder9.img, viewHolder9.biref,
				viewHolder9.itemTitle, viewHolder9.itemType, mData
						.get(position).getItemType(), true);
		return convertView;
	}
	
	private void clickToPlayVideo(int fPosition) {
		// A tracking event is sent only when a different row from currentPlay is chosen; playback
		// and the fragment callback run every time.
		if (currentPlay != fPosition) {
			MobileAppTracker.trackEvent(mData.get(fPosition)
							.getItemTitle(), "点播", "视频", 15,
					mData.get(fPosition).getItemID(), "播放",
					context);
		}
		playVideo(fPosition);
        baseFragment.onItemClickToPlay();
	}

	
	/**当前是否是无图模式**/
	private boolean isNoImageModel() {
		// Reads the preference directly rather than the themeFlag field, so the answer holds even
		// before any getView call.
		int themeFlag = Utils.getSharedPreferencesInt(
				"THEME_NIGHTORDAY", context, 0);
		return themeFlag == 2
				|| themeFlag == 3;
	}

	/**当广告位数据发生改变的时候通知
	 * 显示还是隐藏广告视图，重新赋值**/
	public void notifyAdDataChanged(){
		// Only the first banner is toggled. In no-image mode it is removed from mData by object;
		// otherwise it is reinserted at its recorded index. The isAdShowing flag keeps it from
		// being removed or inserted twice. Example: an ad at index 4 disappears when no-image mode
		// is turned on and returns to index 4 when it is turned off.
		if(adMap.size() == 0 || adMap.valueAt(0) == null)return;
		if(isNoImageModel()){
			if(adMap.valueAt(0).isAdShowing()){
				adMap.valueAt(0).setAdShowing(false);
				mData.remove(adMap.valueAt(0));
			}
		}else{
			if(!adMap.valueAt(0).isAdShowing()){
				adMap.valueAt(0).setAdShowing(true);
				mData.add(adMap.keyAt(0),adMap.valueAt(0));
			}
		}
		notifyDataSetChanged();
	}

	private String getAdBannerUrl(){
		// The literal is returned when config is disabled; an empty config value is returned
		// unchanged.
		String ad_banner_url = "ad_banner_url";
		if(MainConfig.isEnable()){
			ad_banner_url = MainConfig.getConfigData("ad_banner_list_android");
			if(!TextUtils.isEmpty(ad_banner_url)) {
				// Math.random lies in [0, 1), so the value substituted for {random} is an integer
				// from 0 to 4999.
				int randomNum = (int) (Math.random() * 5000);
				ad_banner_url = ad_banner_url.replace("{random}", randomNum+"");
			}
		}
		return ad_banner_url;
	}
	/**
	 * Marks the row as loading, then expects a JSON body with "url" and "click". Both non-empty
	 * means success; an empty body, missing keys, a parse error or an HTTP failure all count as
	 * failure. The position is captured when the request is sent, so the callbacks act on whatever
	 * item sits at that index when the reply arrives.
	 */
	private void getImg(final int position) {
		mData.get(position).setAdLoading(true);		// 设置广告正在加载
		finalHttp.get(getAdBannerUrl(), new AjaxCallBack<String>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String str) {
				LogUtil.i("zl","SearchAdapter ad onSuccess result = " +str);
				try {
					if(!TextUtils.isEmpty(str)){
						JSONObject jsonbject=NBSJSONObjectInstrumentation.init(str);
						String imageuri=jsonbject.getString("url");
						String URL=jsonbject.getString("click");
						if(!TextUtils.isEmpty(URL) && !TextUtils.isEmpty(imageuri)){
							loadAdSuccess(position,imageuri,URL);
						}else{
							loadAdFailed(position);
						}
					}else{
						loadAdFailed(position);
					}
				} catch (Exception e) {
					loadAdFailed(position);
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.i("zl","SearchAdapter ad onFailure strMsg = " +strMsg);
				loadAdFailed(position);
			}
		});
	}
	/** 广告加载成功**/
	private void loadAdSuccess(int position,String url,String detailUrl){
		// The click target and image URL are written into the item itself, so getView shows the
		// banner image through getImgUrl1 like any other row.
		mData.get(position).setDetailUrl(detailUrl);
		mData.get(position).getItemImage().setImgUrl1(url);
		mData.get(position).setAdLoadSuccess(true);				// 设置广告加载成功
		mData.get(position).setAdLoading(false);				// 设置广告加载结束
		mData.get(position).setAdShowing(true);
		// Recording the item lets notifyAdDataChanged hide or restore it when the theme changes.
		adMap.put(position, mData.get(position));
		notifyDataSetChanged();
	}

	/** 广告加载失败**/
	private void loadAdFailed(int position){
		mData.get(position).setAdLoadSuccess(false);			// 设置广告加载失败
		mData.get(position).setAdLoading(false);				// 设置广告加载结束
		mData.get(position).setAdShowing(false);
		// Removing the row shifts every later item up by one index; adMap is then emptied
		// entirely, not just at this position.
		mData.remove(position);
		notifyDataSetChanged();
		adMap.clear();
	}

	/**
	 * 设置不同样式的无图模式
	 * */
	private void setNoImagesModeType7(ImageView ivImage1, ImageView ivImage2, ImageView ivImage3, CYTextView cyTitle) {
		// Outside no-image mode, the three thumbnails share one size: width = (screen - 4 *
		// padding) / 3 and height = width / 4 * 3 with integer division. Example: a screen of 1080
		// and padding of 30 give width 320 and height 240. The title width is the screen minus
		// twice the margin in both branches.
		if (themeFlag != 2 && themeFlag != 3) {
			int cyWith = Utils.getWidthPixels(context) - context.getResources().getDimensionPixelSize(R.dimen.cytextview_secondactivity_setwidth_margin) * 2;
			final int itemNormalPadding = context.getResources().getDimensionPixelSize(R.dimen.item_normal_padding);
			final int screenWidth = Utils.getWidthPixels(context);
			final int imgWith = (screenWidth - itemNormalPadding * 4) / 3;
			if (ivImage1 != null) {
				ViewGroup.LayoutParams para = ivImage1.getLayoutParams();
				para.height = imgWith / 4 * 3;
				para.width = imgWith;
				ivImage1.setLayoutParams(para);
				ivImage1.setVisibility(View.VISIBLE);
				ivImage1.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			if (ivImage2 != null) {
				ViewGroup.LayoutParams para = ivImage2.getLayoutParams();
				para.height = imgWith / 4 * 3;
				para.width = imgWith;
				ivImage2.setLayoutParams(para);
				ivImage2.setVisibility(View.VISIBLE);
				ivImage2.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			if (ivImage3 != null) {
				ViewGroup.LayoutParams para = ivImage3.getLayoutParams();
				para.height = imgWith / 4 * 3;
				para.width = imgWith;
				ivImage3.setLayoutParams(para);
				ivImage3.setVisibility(View.VISIBLE);
				ivImage3.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			if (cyTitle != null){
				cyTitle.setTextWith(cyWith);
			}
		} else {
			if (ivImage1 != null) {
				ivImage1.setVisibility(View.GONE);
			}
			if (ivImage2 != null) {
				ivImage2.setVisibility(View.GONE);
			}
			if (ivImage3 != null) {
				ivImage3.setVisibility(View.GONE);
			}

			int cyWith = Utils.getWidthPixels(context) - context.getResources().getDimensionPixelSize(R.dimen.cytextview_secondactivity_setwidth_margin) * 2;
			if (cyTitle != null){
				cyTitle.setTextWith(cyWith);
			}
		}
	}

	private void setNoImagesMode(ImageView ivImage, TextView cytextview,
			TextView cyTitle, ImageView ivType, String type, boolean haveIcon) {
		// This mapping also covers listtopic_flag and it_flag, which setItemTypeIcon does not.
		// Because getView calls it last, it sets the final icon whenever an image view is present.
		if (themeFlag != 2 && themeFlag != 3) {
			if (ivImage != null) {
				ivImage.setVisibility(View.VISIBLE);
			}
			if(ivType != null && ivImage != null) {
				if ("video_flag".equals(type)) {
						ivType.setVisibility(View.VISIBLE);
						ivType.setBackgroundResource(R.drawable.vedio);
				} else if ("album_flag".equals(type)) {
						ivType.setVisibility(View.VISIBLE);
						ivType.setBackgroundResource(R.drawable.pic);

				}else if ("classtopic_flag".equals(type) ||
						"listtopic_flag".equals(type)) {
						ivType.setVisibility(View.VISIBLE);
						ivType.setBackgroundResource(R.drawable.zhuan_ti);

				}else if ("vote_flag".equals(type)) {
					ivType.setVisibility(View.VISIBLE);
					ivType.setBackgroundResource(R.drawable.tou_piao);

				}else if ("live_flag".equals(type) || "it_flag".equals(type)) {
						ivType.setVisibility(View.VISIBLE);
						ivType.setBackgroundResource(R.drawable.live);

				}else if ("columnvideo_flag".equals(type)) {
						ivType.setVisibility(View.VISIBLE);
						ivType.setBackgroundResource(R.drawable.listentv_play);

				}else {
						ivType.setVisibility(View.GONE);
				}
			}else{
				ivType.setVisibility(View.GONE);
			}
			if (haveIcon) {
				int cyWith = 0;
				if(ivImage != null){
					cyWith = Utils.getWidthPixels(context) - ivImage.getLayoutParams().width - context.getResources().getDimensionPixelSize(R.dimen.cytextview_secondactivity_setwidth_margin) * 3;
				}
			} else {
				int cyWith = Utils.getWidthPixels(context) - context.getResources().getDimensionPixelSize(R.dimen.cytextview_secondactivity_setwidth_margin) * 2;
			}
		} else {
			// In themes 2 and 3 both the image and the type icon are hidden, whatever the item
			// type.
			if (ivImage != null) {
				ivImage.setVisibility(View.GONE);
			}
			if(ivType != null) {
				ivType.setVisibility(View.GONE);
			}
		}
	}

	private void setItemTitleColor(Item item, TextView tvTitle, TextView tvBrief) {
		// Read items use the read title color and the day brief color whatever the theme; unread
		// items follow the day or night palette.
		if (item.isRead()) {
			tvTitle.setTextColor(context.getResources().getColor(R.color.title_read));
			if(tvBrief!=null){
				tvBrief.setTextColor(context.getResources().getColor(R.color.brief_text_color_day));
			}
		} else {
			if (themeFlag == 0 || themeFlag == 2) {
				tvTitle.setTextColor(context.getResources().getColor(R.color.secondpage_title_text_color));
				if(tvBrief!=null){
					tvBrief.setTextColor(context.getResources().getColor(R.color.brief_text_color_day));
				}
			} else {
				tvTitle.setTextColor(context.getResources().getColor(R.color.white));
				if(tvBrief!=null){
					tvBrief.setTextColor(context.getResources().getColor(R.color.brief_text_color_night));
				}
			}
		}
	}

	private void setShowBroadcastView(String type,View ivListen) {
		// The listen icon appears only when isShowReadNews is set, broadcast_enable is present and
		// equals 1, and the item is an article. A non-numeric config value makes Integer.parseInt
		// throw NumberFormatException.
		if(isShowReadNews){
			if (MainConfig.hasValveAt("broadcast_enable")) {
				if (Integer.parseInt(MainConfig.getConfigData("broadcast_enable")) == 1) {//广播开启
					if(NEWS_TYPE.equals(type)){
						ivListen.setVisibility(View.VISIBLE);
					}else{
						ivListen.setVisibility(View.GONE);
					}
				}else{//关闭
					ivListen.setVisibility(View.GONE);
				}
			}else{//配置没有下来
				ivListen.setVisibility(View.GONE);
			}
		}else{
			ivListen.setVisibility(View.GONE);
		}
	}

	/**
	 * Same flag-to-drawable mapping as setNoImagesMode without its topic and live variants; any
	 * other flag hides the icon.
	 */
	private void setItemTypeIcon(String type, ImageView ivIcon){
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

		} else if ("columnvideo_flag".equals(type)) {
			ivIcon.setVisibility(View.VISIBLE);
			ivIcon.setBackgroundResource(R.drawable.listentv_play);

		} else {
			ivIcon.setVisibility(View.GONE);
		}
	}
	
	/** 判断后面是否还有可听的文章 */
	private boolean isHaveAfter(){
		if(articleList==null){
			return false;
		}
		// Compares the cursor with the last article position. Example: with articleList [2, 5, 9],
		// cursor 5 gives true and cursor 9 gives false.
		int lastPosition=articleList.get(articleList.size()-1);
		if (currentListenPosition<lastPosition) {
			return true;
		}
		return false;
	}
	
	/**  判断前面是否还有可听的文章 */
	private boolean isHavePre() {
		if(articleList==null){
			return false;
		}
		// Example: with articleList [2, 5, 9], cursor 2 gives false and cursor 5 gives true.
		int firstPosition=articleList.get(0);
		if (currentListenPosition>firstPosition) {
			return true;
		}
		return false;
	}
		
	private Item getAfterItem(){
		// Steps the cursor forward and recurses until it lands on an article position; recursion
		// depth equals the gap between articles. Running past the end clamps the cursor to the
		// last index and returns null. Example: with articles at {2, 5} and cursor 2, it tries 3
		// and 4, then returns the item at 5.
		currentListenPosition++;
		if(articlemap==null||currentListenPosition>=mData.size()){
			currentListenPosition=mData.size()-1;
			return null;
		}
		if (articlemap.containsKey(currentListenPosition)) {
			return articlemap.get(currentListenPosition);
		}else{
			return getAfterItem();
		}
	}
	
	private Item getPreItem(){
		// Mirror of getAfterItem moving backward; going below 0 resets the cursor to 0 and returns
		// null.
		currentListenPosition--;
		if(articlemap==null||currentListenPosition<0){
			currentListenPosition =0;
			return null;
		}
		if (articlemap.containsKey(currentListenPosition)) {
			return articlemap.get(currentListenPosition);
		}else{
			return getPreItem();
		}
	}
	
}
