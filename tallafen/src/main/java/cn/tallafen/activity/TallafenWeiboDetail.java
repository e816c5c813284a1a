/*
 * Shows one Weibo post with its text, its images and a favourite toggle. The post arrives either
 * as a serialized Status in the intent extras or, when that extra is absent, is fetched from the
 * statuses/show endpoint through the base class's initData, whose cached and network results both
 * reach fillData. Both paths end in fillWeiboData, which builds the image grid, sets the text,
 * picks out a video link, refreshes the favourite icon, builds the Item and writes a history row.
 * The fields status, urlList, fav and item are shared across these steps, and the favourite button
 * can only save a Fav that isPageFav has already built.
 */
package cn.tallafen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.entity.Fav;
import cn.tallafen.entity.GalleryItem;
import cn.tallafen.entity.History;
import cn.tallafen.entity.Item;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import weibo4android.PicUrl;
import weibo4android.Status;

@NBSInstrumented
public class TallafenWeiboDetail extends BaseActivity {

	private static final String ACCESS_TOKEN = "YOUR_ACCESS_TOKEN";

	TextView tv_content;
	ImageView iv_image;
	TextView iv_video_icon;
	LinearLayout ll_pic_more; //微博图片内容块
	Status status;
	List<GalleryItem> urlList = null; // 图集的图片链接地址
	private String videoUrl;
	/**
	 * Built by isPageFav from the current status; the favourite click handler saves this object,
	 * so it stays null until isPageFav has run.
	 */
	private Fav fav = null;
	private ImageView fav_btn;
	private Item item; 

	/**
	 * Id of the post to fetch when the intent carries no Status; it is read from the "weiboId"
	 * extra in getData.
	 */
	private Long favWbId = (long) -1;
	private String singWeiboUrl = "https://api.weibo.com/2/statuses/show.json";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showBackHeadBar();
		getmHeaderTitleBtn().setText(getString(R.string.weibo_detail_title));
		
		getData();
		
	}

	/**
	 * Item is the record handed to the gallery and copied into history; its type "weibo_flag"
	 * marks it as a post rather than an article.
	 */
	private void setItemObj(){
		item = new Item();
		item.setItemID(String.valueOf(status.getId()));
		item.setItemTitle(status.getText());
		item.setDetailUrl("");
		item.setItemType("weibo_flag");
	}
	
	private History history = null;
	/**
	 * Requires setItemObj to have run, because every field is copied from item. The where-clause
	 * on itemID ties the row to this post's id. Since item's type is always set here, the
	 * "article_flag" fallback is not reached from this class.
	 */
	private void saveToHistory() {
		history = new History();
		history.setItemID(item.getItemID());
		history.setItemTitle(item.getItemTitle());
		history.setDetailUrl(item.getDetailUrl());
		history.setItemType(item.getItemType() == null ? "article_flag" : item.getItemType());
		history.setTimestamp(System.currentTimeMillis());
		DBOperateUtils.getInstance(mContext).saveByWhere(history, "itemID='" + history.getItemID() + "'");
	}
	
	private void getVideoUrl(String _url) {
		int indexOf = _url.lastIndexOf("http://");
		if (indexOf != -1) {
			videoUrl = _url.substring(indexOf,_url.length());
		}
	}

	/**
	 * Rebuilds the query string with the page number replaced. With isRemoveP_N true,
	 * "a?p=2&n=10&x=1" and pagenum 3 give "a?p=3&n=10&x=1". Any parameter whose name starts with
	 * "p" is rewritten, while the others are copied unchanged. The final substring drops the
	 * trailing "&".
	 */
	private String getNextPageUrl(String originalUrl, int pagenum,
			boolean isRemoveP_N) {
		
		int indexOf = originalUrl.indexOf("?");
		String uri = originalUrl.substring(0, indexOf + 1);

		String[] params = originalUrl.substring(indexOf + 1).split("&");

		for (String param : params) {
			if (isRemoveP_N) {
				if (!param.startsWith("p") && !param.startsWith("n")) {
					uri = uri + param + "&";
				} else {
					if (param.startsWith("p")) {
						String[] pn = param.split("=");
						uri = uri + pn[0] + "=" + pagenum + "&";
					} else {
						uri = uri + param + "&";
					}
				}

			}
		}
		return uri.substring(0, uri.length() - 1);
	}

	/**
	 * Chooses between using a Status passed in by the caller and fetching the post by id over the
	 * network.
	 */
	private void getData() {

		status = (Status) getIntent().getExtras().getSerializable(
				Status.class.getName());

		favWbId = getIntent().getExtras().getLong("weiboId");
		if (status == null) {
			// Appends to singWeiboUrl, so this builds a correct URL only while getData runs once
			// per activity, from onCreate.
			singWeiboUrl += "?access_token=" + ACCESS_TOKEN + "&id=" + favWbId;
			// The token is masked with "***" before the URL is printed.
			System.out.print("收藏微博地址：" + singWeiboUrl.replace(ACCESS_TOKEN, "***"));
			initData(singWeiboUrl);
		} else {
			fillWeiboData();
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// status stays null until a fetched result is parsed, and isPageFav dereferences it.
		if(status != null) {
			isPageFav(); // 判断页面是否已收藏
		}
	}


	/**
	 * Order matters here: isPageFav must build fav before a click can save it, and setItemObj must
	 * fill item before saveToHistory reads it.
	 */
	private void fillWeiboData() {
		getWeiboImages();
		
		tv_content.setText(status.getText());
		
		getVideoUrl(status.getText());
		
		isPageFav(); // 判断页面是否已收藏
		setItemObj();
		
		// 写入历史记录
		saveToHistory();
	}

	
	/**
	 * urlList is rebuilt on every call, so calling this again does not duplicate gallery entries.
	 * Two or more pictures go into a grid in ll_pic_more, and zero or one uses the single
	 * iv_image.
	 */
	private void getWeiboImages() {
		
		urlList = new ArrayList<GalleryItem>();
		int total_num = 0;
		
		if(status.getPic_urls() != null) {
			total_num = status.getPic_urls().size();
		}
		
		if (total_num > 1) {// 一组图片
			ll_pic_more.removeAllViews();
			// Five pictures, for example, give row=1 and col=2: one full row of three, then a row
			// of two whose positions start at 3.
			int row = total_num / 3;// 满三张的行数
			int col = total_num % 3;// 最后一行余下的图片数

			for (int i = 0; i < row; i++) {
				LinearLayout ll_i = new LinearLayout(this);
				ll_i.setOrientation(LinearLayout.HORIZONTAL);

				addImageView(3, i, ll_i);
			}
			if (col != 0) {
				LinearLayout ll_i = new LinearLayout(this);
				ll_i.setOrientation(LinearLayout.HORIZONTAL);

				addImageView(col, row, ll_i);
			}

		} else {
			if(status.getThumbnail_pic() ==null || status.getThumbnail_pic().length() == 0) {
				iv_image.setVisibility(View.INVISIBLE);
			} else {
				iv_image.setVisibility(View.VISIBLE);
				ImageUtils.getInstance().displayImage(status.getThumbnail_pic(), iv_image);
			}
		}
	}

	
	/**
	 * Each picture gets the same index in urlList as in pic_urls (row*3+k), and that index is also
	 * stored as the view id so that a click opens the gallery at the matching picture.
	 */
	private void addImageView(int count, int row, LinearLayout ll) {
		// 根据屏幕宽度，设计每个imageview的宽度,三等分
		// 减去图片外边距和内容区左右内边距
		int ivWidth = (Utils.getWidthPixels(this) - 30 - (int) getResources()
				.getDimension(R.dimen.weibo_detail_content_padding) * 2) / 3;
		// The 30 pixels are the 5px left and right margins of three images. With a 1080px screen
		// and 15px padding, the width is (1080-30-30)/3 = 340.
		int ivHeight = ivWidth;
		for (int k = 0; k < count; k++) {
			final ImageView iv_k = new ImageView(this);

			iv_k.setScaleType(ImageView.ScaleType.FIT_XY);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ivWidth, ivHeight);
			lp.setMargins(5, 5, 5, 5);
			iv_k.setLayoutParams(lp);

			final int currentPosition = row * 3 + k;
			final String thumbnailUrl = status.getPic_urls().get(row * 3 + k)
					.getThumbnail_pic();
			// The gallery gets the large version, derived by swapping "thumbnail" for "large" in
			// the URL, while the grid shows the thumbnail.
			final String bmiddleUrl = thumbnailUrl.replace("thumbnail", "large");// 得到大图地址
			GalleryItem galleryItem = new GalleryItem();
			galleryItem.setPhoto_path1(bmiddleUrl);
			urlList.add(galleryItem);

			ImageUtils.getInstance().displayImage(thumbnailUrl, iv_k);
			
			// 为每个imageview绑定点击事件
			iv_k.setId(currentPosition);
			iv_k.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					NBSEventTraceEngine.onClickEventEnter(view, this);
					String url = thumbnailUrl.replace("thumbnail", "large");
					int curPos = iv_k.getId();
					toGalleryActivity(curPos);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			ll.addView(iv_k);
		}

		ll_pic_more.addView(ll);
	}
	
	@Override
	protected void setListensers() {
		super.setListensers();
		
		iv_video_icon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		// 点击大图 图集中显示
		iv_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				toGalleryActivity(0);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		// 收藏
		fav_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				// This guard ignores taps made before a fetched post has been parsed into status.
				if(status == null) {
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				// Toggles the stored favourite: when a row with this id exists it is deleted,
				// otherwise the Fav built by isPageFav is saved. The icon and the toast follow the
				// new state.
				if(DBOperateUtils.getInstance(mContext).isExistWhere(Fav.class, "itemID='" + String.valueOf(status.getId()) + "'")){
					finalDb.deleteByWhere(Fav.class, "itemID='" + String.valueOf(status.getId()) + "'");
					fav_btn.setImageResource(R.drawable.icon_fav);
					Toast.makeText(TallafenWeiboDetail.this, R.string.fav_cancle, Toast.LENGTH_SHORT).show();

				}else{
					DBOperateUtils.getInstance(mContext).saveByWhere(fav, "itemID='" + fav.getItemID() + "'");
					Toast.makeText(TallafenWeiboDetail.this, R.string.fav_success, Toast.LENGTH_SHORT).show();
					fav_btn.setImageResource(R.drawable.icon_fav_done);
					
					// 收藏事件
					MobileAppTracker.trackEvent("weibo_flag_" + status.getText(), "收藏_央视微博", "详情页", 15, ""+ status.getId(), "收藏", TallafenWeiboDetail.this);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

	}

	/**
	 * Runs both from fillWeiboData and on every resume, so the icon reflects favourites changed on
	 * other screens. It also rebuilds fav with a fresh timestamp.
	 */
	private void isPageFav() {
		fav = new Fav();
		fav.setItemID(String.valueOf(status.getId()));
		fav.setItemTitle(status.getText());
		fav.setDetailUrl("");
		fav.setItemType("weibo_flag");
		fav.setTimestamp(System.currentTimeMillis());
		
		if(DBOperateUtils.getInstance(mContext).isExistWhere(Fav.class, "itemID='" + String.valueOf(status.getId()) + "'")){
			fav_btn.setImageResource(R.drawable.icon_fav_done);
		}else{
			fav_btn.setImageResource(R.drawable.icon_fav);
		}
	}
	
	private void toActivity(Class<?> _activity, Bundle b) {
		Intent intent = new Intent(TallafenWeiboDetail.this, _activity);
		intent.putExtras(b);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * The gallery receives the start index, the Item and urlList of large-image entries.
	 */
	private void toGalleryActivity(int index){
		Intent intent = new Intent(mContext,GalleryActivity.class);
		intent.putExtra(GalleryActivity.REQUEST_IDNEX, index);
		Bundle bundle = new Bundle();
		bundle.putSerializable(Item.class.getName(), item);
		bundle.putSerializable("album_photo_list", (Serializable)urlList);
		intent.putExtras(bundle);
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_stay);
	}
	
	@Override
	protected int setContentView() {
		return R.layout.activity_tallafen_weibo_detail;
	}

	@Override
	protected void findViews() {
		super.findViews();
		tv_content = (TextView) findViewById(R.id.tv_content);
		iv_image = (ImageView) findViewById(R.id.iv_image);
		iv_video_icon = (TextView) findViewById(R.id.iv_video_icon);
		ll_pic_more = (LinearLayout) findViewById(R.id.ll_pic_more);
		fav_btn = (ImageView) findViewById(R.id.fav_btn);
	}

	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		fillData(cacheResult);
	}

	@Override
	protected void initDataOnSucess(String url, String result) {
		fillData(result);
	}

	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		super.initDataOnFailure(url, errorNo, strMsg);
		Toast.makeText(TallafenWeiboDetail.this, R.string.network_exception, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Empty or null results are ignored. A parse that returns null keeps the previous status, and
	 * any exception is printed and swallowed, so the screen stays as it was.
	 */
	private void fillData(String result) {
		try {
			if (result != null && result.length() > 0) {
				JSONObject jsonbject = NBSJSONObjectInstrumentation.init(result);
				Status temp = ParseUtil.parseDataToEntity(jsonbject,Status.class);
				if (temp != null) {
					status = temp;
					fillWeiboData();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
