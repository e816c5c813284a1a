/*
 * Shows a swipeable full-screen photo album for one news Item taken from the launching Intent,
 * with a title, a caption for each photo, a page counter and actions to comment, download,
 * favorite and share. Photos either arrive ready-made in the Intent list or are fetched from a
 * content-detail URL. In the fetched case the base class's request callbacks pass the JSON to
 * fillData, which parses the album list and calls initData to bind the pager. mArrItem is the
 * shared list read by the adapter, the page listener and the download action, and mCurrentPosition
 * tracks the visible page. Zoom callbacks and single taps drive setPicMode, which hides or
 * restores the header and bottom bar.
 */
package cn.tallafen.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.common.utils.ToastUtil;
import cn.tallafen.R;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.entity.Fav;
import cn.tallafen.entity.GalleryItem;
import cn.tallafen.entity.History;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.LoginUserInfo;
import cn.tallafen.share.ShareView;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.SharedPrefUtils;
import cn.tallafen.util.StringTools;
import cn.tallafen.util.UserUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.view.EditBox;
import cn.tallafen.view.ZoomImageView;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.neusoft.sdk.NeuService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.List;

import net.tsz.afinal.exception.DbException;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片浏览
 */
public class GalleryActivity extends BaseSwipeBackActivity implements
		ZoomImageView.OnScaleSizeChangeListener, EditBox.OnEditEventListener,WbShareCallback{
	/**
	 * 包括每个图集的数据
	 * */
	private ViewPager mViewPager;
	/**
	 * Created once by initData; later calls only notify it so the pages rebuild from the current
	 * mArrItem.
	 */
	private GalleryAdapter mGalleryAdapter;
	/** 显示当前组图 */
	private TextView mTvIndex;
	/** 显示组图数量 */
	private TextView mTvTotle;

	/******************************** 组图的属性 ********************************/
	private static final String TAG = "GalleryActivity";
	/** 图集列表 */
	private List<GalleryItem> mArrItem;
	/**
	 * Obtained from the application in configImageLoader, which must run before the adapter
	 * instantiates any non-GIF page.
	 */
	private ImageLoader mImageLoader;
	private DisplayImageOptions mDisplayImgOptions;
	/** 当前显示的位置 */
	public int mCurrentPosition;
	/** 图片的描述 */
	private TextView mTvDesprition;

	/******************************** 组图描述相关控件 ********************************/
	/** 根布局layout */
	private LinearLayout mRootView;
	private ImageView mIvBack;
	private ImageView mIvFadeback;
	private ImageView mIvDownload;
	private ImageView mIvStar;
	private ImageView mIvShare;
	/** 图片的标题 */
	private TextView mTvTitle;
	/** 底部栏整体的容器 */
	private LinearLayout mLlBottomView;
	/** 底部显示数量的一栏 */
	private LinearLayout mLlIndex;
	/**
	 * Scrolled back to the top each time the pager settles, so a new caption starts at its first
	 * line.
	 */
	private ScrollView mSvBottomView;
	/** 底部可直接编辑的栏 */
	private LinearLayout mLlBottomBar;
	/** 底部编辑栏 */
	private EditBox mEditBox;
	/** 编辑区域 */
	private RelativeLayout mRlFadeback;

	/**
	 * 新闻实体对象
	 */
	private Item mItem;
	/** 图集列表的url */
	private String mImgUrlPre;
	/**
	 * One listener shared by the comment area and all four action buttons, dispatching on view id.
	 */
	private View.OnClickListener mOnClickListener;
	/** 初始显示的图片位置 */
	private int requestIndex;
	/*********************************构造工作***************************************/
	/** 是否进入图片模式 */
	private boolean mIsPicMode = false;
	/**
	 * Folder name passed to Utils.getDownloadPath, so downloaded photos are written under this
	 * directory.
	 */
	public static final String DIR_CNTV = "央视新闻";
	/** 照片信息 */
	public static final String ALBUM_PHOTO_LIST = "album_photo_list";// 图集对象列表
	/** 初始显示图片位置的参数名 */
	public static final String REQUEST_IDNEX = "request_index";
	/**
	 * Held so cancelProgressDialog can dismiss the dialog shown while a download runs.
	 */
	private ProgressDialog progressDialog;
	/** // 不加入到历史收藏中去 */
	public static String NOT_SAVE_IN_HISTORY = "isDoNotSaveIn2History";
	/**
	 * Created lazily on the first share and reused; onNewIntent and onActivityResult forward Weibo
	 * results only once it exists.
	 */
	private ShareView shareView = null;
	/**
	 * Milliseconds used for the header and bottom-bar slide animations in setPicMode.
	 */
	private final long DEF_ANI_DURATION = 400;

	@Override
	protected int setContentView() {
		return R.layout.activity_gallery;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingLayout.setBackgroundColor(Color.parseColor("#000000"));// 设置背景色为黑色
		// 获取点击item的实体对象
		mItem = (Item) getIntent().getSerializableExtra(
				Item.class.getName());
		// 多图集集合(帖子详情)
		mArrItem = (List<GalleryItem>) getIntent().getSerializableExtra(
				ALBUM_PHOTO_LIST);
		// Page to open on, defaulting to 0; initData reads mArrItem at this index, so it must fall
		// within the list.
		requestIndex = getIntent().getIntExtra(REQUEST_IDNEX, 0);

		// Returns before the image loader is configured or any database work runs, leaving only
		// the error toast and the reload view.
		if (mItem == null) {// 没数据也不需要刷新
			onDataErr();
			return;
		}
		// 初始化图片加载器
		configImageLoader();
		// 显示收藏状态
		isFav();
		// 添加到历史浏览
		boolean isDoNotSaveIn2History = getIntent().getBooleanExtra(
				NOT_SAVE_IN_HISTORY, false);
		// Runs before the album is loaded, so the view is recorded in history even if the photo
		// request later fails.
		saveToHistory(isDoNotSaveIn2History);
		// 如果(多图集集合不为空)直接传多图集集合数据
		if (null != mArrItem && !mArrItem.isEmpty()) {
			// A ready-made list needs no request, so comment, favorite, share and the page counter
			// are hidden and the pager is bound at once. These calls rely on findViews having
			// already bound the fields.
			mIvFadeback.setVisibility(View.INVISIBLE);
			mRlFadeback.setVisibility(View.INVISIBLE);
			mIvStar.setVisibility(View.GONE);
			mIvShare.setVisibility(View.GONE);
			mLlIndex.setVisibility(View.GONE);
			// 显示数据
			initData();
		} else {
			// Remote config supplies the album URL when it is enabled.
			if (MainConfig.isEnable()) {
				mImgUrlPre = MainConfig.getConfigData("contentDetailUrl");
			}

			// Falls back to the built-in endpoint when config is off or the key is empty. The item
			// id is then appended as ?id=, and the response reaches fillData through
			// initDataOnStart for cached data or initDataOnSucess for fresh data.
			if (TextUtils.isEmpty(mImgUrlPre)) {
				mImgUrlPre = "http://hot.news.ixtato.cn/api/Content/contentinfo";
			}
			// 传单图集数据
			if (!"1".equals(mItem.getAllow_comment())) {
				// Only an allow_comment value of exactly "1" keeps the comment button and edit
				// area visible for this item.
				mIvFadeback.setVisibility(View.INVISIBLE);
				mRlFadeback.setVisibility(View.INVISIBLE);
			}
			// 处理数据
			initData(mImgUrlPre + "?id=" + mItem.getItemID(), false, true);
		}
	}

	/**
	 * 初始化界面View
	 * */
	protected void findViews() {
		// Restyles the shared base header for a dark viewer, with a black background, a white
		// title and the night back icon, then binds the gallery views.
		super.findViews();
		// 覆盖掉基类的统一背景
		subclassCententView.setBackgroundColor(0xFF000000);
		base_header_layout.setVisibility(View.VISIBLE);
		base_header_layout.setBackgroundColor(0xff000000);// 设置黑色
		TextView titleTv = (TextView) base_header_layout
				.findViewById(R.id.base_header_title);
		titleTv.setTextColor(Color.WHITE);// 字体是白色
		showHeaderBack();
		showHeaderShare();

		mRootView = (LinearLayout) findViewById(R.id.ll_gallery_root);
		mViewPager = (ViewPager) findViewById(R.id.vp_viewpager);
		mRlFadeback = (RelativeLayout) findViewById(R.id.edit_erea);
		mIvBack = (ImageView) findViewById(R.id.base_header_back);
		mIvBack.setImageResource(R.drawable.base_header_back_night);
		mIvFadeback = (ImageView) findViewById(R.id.chat_btn);
		mIvDownload = (ImageView) findViewById(R.id.download_btn);
		mIvStar = (ImageView) findViewById(R.id.fav_btn);
		mIvShare = (ImageView) findViewById(R.id.share_btn);
		mLlBottomView = (LinearLayout) findViewById(R.id.ll_bottom);
		mLlIndex = (LinearLayout) findViewById(R.id.ll_index);
		mTvTotle = (TextView) findViewById(R.id.tv_totle);
		mTvIndex = (TextView) findViewById(R.id.tv_index);
		mSvBottomView = (ScrollView) findViewById(R.id.sv);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvDesprition = (TextView) findViewById(R.id.tv_desprition);
		AutoUtils.auto(mTvDesprition);
		mLlBottomBar = (LinearLayout) findViewById(R.id.ll_bottom_bar);
		mEditBox = (EditBox) findViewById(R.id.edit_box);
		mEditBox.setOnEditEventListener(this);
		// Comment controls are hidden unless the remote flag comment_enable is exactly "1";
		// onCreate may hide them further for a single item.
		if (!"1".equals(MainConfig.getConfigData("comment_enable"))) {
			mRlFadeback.setVisibility(View.INVISIBLE);
			mIvFadeback.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 保存记录到本地数据库 true 是不保存的
	 * */
	private void saveToHistory(boolean NOT_SAVE_IN_HISTORY) {
		// The parameter shadows the static key of the same name and carries its boolean value.
		// Otherwise the Item itself is stored, then a History row keyed by item id is updated if
		// present or else inserted. Repeat views therefore keep one row, and its timestamp is
		// refreshed each time.
		if (NOT_SAVE_IN_HISTORY)
			return;
		DBOperateUtils.getInstance(mContext).saveByWhere(mItem,
				itemIdWhere(mItem.getItemID()));

		History histroy = new History();
		histroy.setItemID(mItem.getItemID());
		histroy.setItemTitle(mItem.getItemTitle());
		histroy.setDetailUrl(mItem.getDetailUrl());
		histroy.setAllow_comment(mItem.getAllow_comment());
		histroy.setAllow_share(mItem.getAllow_share());
		// Records the fixed type album_flag rather than mItem's own item type.
		histroy.setItemType("album_flag");
		histroy.setTimestamp(System.currentTimeMillis());
		histroy.setHeaderBarTitle(mItem.getHeaderBarTitle());
		DBOperateUtils tmpDBUtil = DBOperateUtils.getInstance(mContext);
		String  itemId = histroy.getItemID();
		if (tmpDBUtil.isExistWhere(History.class, itemIdWhere(itemId))) {
			tmpDBUtil.updateByWhere(histroy, itemIdWhere(histroy.getItemID()));
		} else {
			tmpDBUtil.saveByWhere(histroy,
					itemIdWhere(histroy.getItemID()));
		}
	}

	// 是否收藏
	private void isFav() {
		// Sets the star icon from whether a Fav row with this item id exists; favoriteMethod keeps
		// the icon in step after a toggle.
		DBOperateUtils instance = DBOperateUtils.getInstance(this);
		String itemId = mItem.getItemID();
		if (instance.isExistWhere(Fav.class, itemIdWhere(itemId))) {
			mIvStar.setImageResource(R.drawable.icon_fav_done_night);
		} else {
			mIvStar.setImageResource(R.drawable.icon_fav_white);
		}

	}

	// itemID 条件语句(单引号转义)
	private static String itemIdWhere(String itemId) {
		// Builds a where clause by doubling single quotes, following SQL literal rules; for
		// example, the id a'b yields itemID='a''b'. A null id becomes the text null through
		// String.valueOf.
		return "itemID='" + String.valueOf(itemId).replace("'", "''") + "'";
	}

	/**
	 * 填充缓存数据
	 * */
	protected void initDataOnStart(String actionUrl, String cacher) {
		// Both this method and initDataOnSucess hand their JSON to fillData, so cached and fresh
		// responses are bound the same way.
		super.initDataOnStart(actionUrl, cacher);
		fillData(actionUrl, cacher);
	}

	/**
	 * 成功
	 * */
	protected void initDataOnSucess(String actionUrl, String result) {
		super.initDataOnSucess(actionUrl, result);
		fillData(actionUrl, result);
	}

	/**
	 * 解析图集列表
	 * 
	 * @param actionUrl
	 *            请求连接
	 * @param response
	 *            返回的json数据
	 * */
	private void fillData(String actionUrl, String response) {
		try {
			// Expects a JSON object whose photo_album_list array parses into GalleryItem. A
			// missing or empty list and any exception during parsing both end in onDataErr.
			JSONObject jsSrc = new JSONObject(response);
			mArrItem = ParseUtil.parseDataToCollection(
					jsSrc, "photo_album_list", GalleryItem.class);

			if (null == mArrItem || 0 == mArrItem.size()) {
				onDataErr();
				return;
			}
			// 显示数据
			initData();
		} catch (Exception e) {
			e.printStackTrace();
			onDataErr();
		}
	}

	/**
	 * 显示数据
	 * 
	 */
	private void initData() {
		// The adapter and page listener are attached only on the first call. A later call, such as
		// after a refresh, notifies the adapter instead, and because getItemPosition returns
		// POSITION_NONE every page is rebuilt from the new list.
		if (null == mGalleryAdapter) {
			mGalleryAdapter = new GalleryAdapter();
			mViewPager.setAdapter(mGalleryAdapter);
			mViewPager.setOnPageChangeListener(new GalleryPageChangeListener());
		} else {
			mGalleryAdapter.notifyDataSetChanged();
		}

		// 设定第1个对象是当前选中的(传进来的)
		mViewPager.setCurrentItem(requestIndex, false);
		// 显示图片数量
		mTvTotle.setText("/" + mArrItem.size());
		// The counter is one-based: requestIndex 2 in a list of 5 shows 3 next to /5.
		mTvIndex.setText(String.valueOf(requestIndex + 1));
		// 显示标题
		String itemTitle = getItemTitle();
		// The title is rendered as HTML after getItemTitle has recolored it.
		Spanned spanned = Html.fromHtml(itemTitle);
		mTvTitle.setText(spanned);
		// 显示描述
		mTvDesprition.setText(mArrItem.get(requestIndex).getPhoto_brief());

	}

	/**
	 * Replaces every occurrence of red with white, so markup such as color="red" renders white on
	 * the black background. The replacement applies to any red substring in the title.
	 */
	private String getItemTitle() {
		String itemTitle = mItem.getItemTitle();
		if (null == mItem || TextUtils.isEmpty(itemTitle)) {
			return "";
		}
		// red 替换为 white
		return itemTitle.replace("red", "white");
	}

	/**
	 * 失败
	 * */
	protected void initDataOnFailure(String actionUrl, int iErrorNo,
			String strMsg) {
		// Shows the reload view before the base class handles the failure.
		setLoadingViewVisibility(View.VISIBLE);
		super.initDataOnFailure(actionUrl, iErrorNo, strMsg);
	}

	/**
	 * 数据错误
	 * */
	private void onDataErr() {
		// Shared by every error path here: a missing Item, an empty album list and a parse
		// failure.
		MyToast.showToast(this, "获取数据失败，请重试!", Toast.LENGTH_SHORT);
		// 设置重载界面显示
		setLoadingViewVisibility(View.VISIBLE);
	}

	protected void setListensers() {
		super.setListensers();
		// 设置监听事件(评论 下载 收藏 分享)
		mOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.chat_btn:// 评论
					onIvFadebackClick();
					break;
				case R.id.download_btn:// 下载
					onIvDownloadClick();
					break;
				case R.id.fav_btn:// 收藏
					favoriteMethod(mIvStar);
					break;
				case R.id.share_btn:// 分享
					onIvShareClick();
					break;
				// Tapping the edit area opens the inline comment box instead of the comment page.
				case R.id.edit_erea:
					// 弹出键盘
					showSoftKeyboard();
					break;
				default:
					break;
				}
			}
		};
		// The comment area and the buttons all route through the same listener.
		mRlFadeback.setOnClickListener(mOnClickListener);
		mIvFadeback.setOnClickListener(mOnClickListener);
		mIvDownload.setOnClickListener(mOnClickListener);
		mIvStar.setOnClickListener(mOnClickListener);
		mIvShare.setOnClickListener(mOnClickListener);
	}

	/**
	 * 设置刷新的动作
	 * */
	protected void doRefreshData() {
		// Repeats the single-album request with the same id URL that onCreate builds.
		super.doRefreshData();
		// 处理数据，如果刷新数据就再次请求
		initData(mImgUrlPre + "?id=" + mItem.getItemID(), false, true);
	}

	/******** 图片控制 *******/
	/**
	 * 图片下载
	 * */
	public void onIvDownloadClick() {
		// Downloads the photo on the selected page, using the mCurrentPosition kept up to date by
		// onPageSelected.
		if (null == mArrItem || mArrItem.isEmpty()) {
			MyToast.showToast(this, "下载图片失败，请重试!", Toast.LENGTH_SHORT);
			return;
		}
		// 显示正在下载图片的提示框
		displayProgressDialog("正在下载图片...", "请稍后...", mContext);
		String url = mArrItem.get(mCurrentPosition).getPhoto_path1();
		// 获取图片在本机中下载的位置
		String fileName = Utils.getDownloadPath(mContext, DIR_CNTV)
				+ getPhotoName(url);
		// The file name is the URL tail from its last slash onward, appended to the download
		// folder.
		finalHttp.download(url, fileName, new AjaxCallBack<File>() {
			@Override
			public void onSuccess(File result) {
				cancelProgressDialog();
				// Asks the media scanner to index the new file so it appears in the device
				// gallery.
				sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
								.parse("file://" + result.getPath())));
				toastToSuccess(mContext, Toast.LENGTH_LONG);
			}

			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				cancelProgressDialog();
				MyToast.showToast(mContext, "下载失败，请重试!", Toast.LENGTH_SHORT);
			};

		});

	}

	/**
	 * 点击进入下一页--评论
	 * */
	public void onIvFadebackClick() {
		// Opens the comment page for this item and logs a tracker event with the item title,
		// header bar title and id.
		FollowCommentActivity.skip(GalleryActivity.this, mItem);
		// 统计
		MobileAppTracker.trackEvent(mItem.getItemTitle(), "图片",
				mItem.getHeaderBarTitle(),
				15, mItem.getItemID(),
				"图片查看", getApplicationContext());
	}

	/**
	 * 点击进入分享
	 * */
	public void onIvShareClick() {
		if(shareView == null) {
			shareView = new ShareView(this);
		}
		if (mItem != null) {
			// Strips the &isfromapp=1 marker from the detail URL before sharing. replaceAll takes
			// a regex, but this pattern contains no special characters.
			String url = mItem.getDetailUrl().replaceAll("&isfromapp=1", "");
			shareView.setShareDataVarItem(url, mItem);
			shareView.show(mRootView);
		}
	}

	/**
	 * 收藏
	 * */
	private void favoriteMethod(ImageView mImgFavSelect) {
		// Toggles the favorite. An existing Fav row is deleted and the star emptied; otherwise a
		// new row is saved and the star filled. Either way a tracker event is logged under the
		// category 时间链 when the header bar title is exactly that, and under 要闻 otherwise.
		Fav favSelect;
		DBOperateUtils tmpDBUtil = DBOperateUtils.getInstance(this);
		String itemId = mItem.getItemID();
		if (tmpDBUtil.isExistWhere(Fav.class, itemIdWhere(itemId))) {
			mIvStar.setImageResource(R.drawable.icon_fav_white);
			finalDb.deleteByWhere(Fav.class,
					itemIdWhere(mItem.getItemID()));
			MyToast.showToast(mContext, R.string.fav_cancle, Toast.LENGTH_SHORT);
			// 收藏统计
			String category = "时间链".equals(mItem.getHeaderBarTitle()) ? "时间链"
					: "要闻";
			MobileAppTracker.trackEvent(mItem.getItemTitle(), "取消收藏",
					category, 15, mItem
							.getItemID(), "取消收藏", getApplicationContext());
		} else {
			// 添加到收藏
			try {
				favSelect = new Fav();
				favSelect.setItemID(mItem.getItemID());
				favSelect.setItemTitle(mItem.getItemTitle());
				favSelect.setItemType(mItem.getItemType());
				favSelect.setDetailUrl(mItem.getDetailUrl());
				favSelect.setTimestamp(System.currentTimeMillis());
				DBOperateUtils.getInstance(this).saveByWhere(favSelect,
						itemIdWhere(favSelect.getItemID()));
				MyToast.showToast(mContext, R.string.fav_success,
						Toast.LENGTH_SHORT);
				// 收藏统计
				String category = "时间链".equals(mItem.getHeaderBarTitle()) ? "时间链"
						: "要闻";
				MobileAppTracker.trackEvent(mItem.getItemTitle(), "收藏",
						category, 15, mItem
								.getItemID(), "收藏", getApplicationContext());
				// 添加到收藏--已经收藏，图片实心
				mIvStar.setImageResource(R.drawable.icon_fav_done_night);
			} catch (DbException e) {
				// A failed save is only logged. The toast, tracking and icon change are skipped
				// because they follow the save inside the try block.
				e.printStackTrace();
			}
		}
	}

	// 获取下载图片的名字(uRL中最后一个'/“后，最后一的字符串)
	private String getPhotoName(String photoURL) {
		// Keeps the slash itself: for example, a URL ending in /a/b.jpg gives /b.jpg.
		return photoURL.substring(photoURL.lastIndexOf("/"), photoURL.length());
	}

	public void displayProgressDialog(String title, String message,
			Context context) {
		// The dialog is indeterminate and can be cancelled with the back key, but not by touching
		// outside it.
		progressDialog = ProgressDialog.show(context, title, message, true,
				true);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	public void cancelProgressDialog() {
		// Does nothing when no dialog was shown or it has already gone.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void toastToSuccess(Context context, int duration) {

		// Builds a toast whose only content is the R.drawable.msg image, centred on screen, in
		// place of text.
		Toast toast = new Toast(context);
		LinearLayout mLinearLayout = new LinearLayout(context);
		mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		ImageView mImageView = new ImageView(context);
		mImageView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		mImageView.setBackgroundResource(R.drawable.msg);
		mLinearLayout.addView(mImageView);
		toast.setView(mLinearLayout);
		toast.setDuration(duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/************* 初始化block 编辑部分内ViewPager *****************/
	// 底部栏编辑返回框架
	public void onSubmit(EditBox editbox, String content) {
		if (!NetUtil.isNetConnect(mContext)) {
			MyToast.showToast(mContext, R.string.network_exception,
					Toast.LENGTH_SHORT);
		}
		// After sending, the keyboard is hidden and the bottom bar restored.
		doSubmit(content);
		hideSoftKeyboard();
	}

	public void onCancel(EditBox editbox) {
		hideSoftKeyboard();
	}

	/**
	 * Swaps the bottom bar for the EditBox. The focus request and keyboard toggle are posted so
	 * they run on a later turn of the UI thread, after this visibility change.
	 */
	public void showSoftKeyboard() {
		// 弹出键盘
		mEditBox.getEditText().setHint("说点什么吧！");
		mLlBottomBar.setVisibility(View.GONE);
		mEditBox.setVisibility(View.VISIBLE);
		mEditBox.getEditText().post(new Runnable() {
			public void run() {
				mEditBox.getEditText().requestFocus();
				InputMethodManager imm = (InputMethodManager) mEditBox
						.getEditText().getContext()
						.getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
	}

	/**
	 * Hides the keyboard only when some view has focus, then always restores the bottom bar and
	 * hides the EditBox, undoing showSoftKeyboard.
	 */
	public void hideSoftKeyboard() {
		if (this == null)
			return;
		InputMethodManager mInputMethodMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null) {
			mInputMethodMgr.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		mLlBottomBar.setVisibility(View.VISIBLE);
		mEditBox.setVisibility(View.GONE);
	}

	public void doSubmit(String commentSting) {
		// Empty text only shows a prompt. With no logged-in user, an anonymous identity is built
		// when anonymous_comment_enable is "1"; otherwise the login page opens and nothing is
		// sent.
		if (!TextUtils.isEmpty(commentSting)) {
			String submitCommentUrl = MainConfig
					.getConfigData("commentNewPostUrl");

			LoginUserInfo userInfo = UserUtil.getLoginUserInfo();
			if (userInfo == null) {
				if ("1".equals(MainConfig
						.getConfigData("anonymous_comment_enable"))) {
					userInfo = new LoginUserInfo();
					// The anonymous id is the device IMEI or a fixed fallback. The nickname
					// appends the last eight characters of that id to the 央视网友 prefix.
					String imei = Utils.getImei();
					if (TextUtils.isEmpty(Utils.getImei()))
						imei = "11111111";
					userInfo.setUserid(imei);
					userInfo.setNickname("央视网友"
							+ imei.substring(imei.length() - 8, imei.length()));
				} else {
					Intent intent = new Intent(mContext, LoginActivity.class);
					mContext.startActivity(intent);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					return;
				}
			}
			AjaxParams params = new AjaxParams();
			params.put("authorid", userInfo.getUserid());
			params.put("author", userInfo.getNickname());
			params.put("app", "news");
			params.put("itemid", mItem.getItemID());
			params.put("itemtype", "0");
			params.put("message", commentSting);
			// The data field carries uid and the current millisecond time in query form, passed
			// through StringTools.getBase64Data.
			params.put(
					"data",
					StringTools.getBase64Data("uid="
							+ userInfo.getUserid()
							+ "&time="
							+ System.currentTimeMillis()));

			doSubmitComment(submitCommentUrl, params);

		} else {
			MyToast.showToast(mContext, "写点评论吧...", Toast.LENGTH_SHORT);
		}

	}

	private void doSubmitComment(String ActionUrl, AjaxParams params) {
		// The server replies with JSON in which code 0 means the comment was accepted: the input
		// is cleared and the event tracked. Any other code shows the server's msg. Unparsable
		// JSON, a null body and a transport failure each show their own message.
		finalHttp.post(ActionUrl, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				if (t != null) {
					JSONObject obj;
					try {
						obj = new JSONObject(t);
						int code = obj.getInt("code");
						if (code == 0) {
							mEditBox.getEditText().setText("");
							mEditBox.getEditText().requestFocus();
							Toast.makeText(
									mContext,
									R.string.submit_comment_success,
									Toast.LENGTH_SHORT).show();
							// 评论统计
							MobileAppTracker.trackEvent(mItem.getItemTitle(), "评论",
									mItem.getHeaderBarTitle(),
									15, mItem
											.getItemID(), "评论", mContext);
						} else {
							String msg = obj.getString("msg");
							MyToast.showToast(mContext, msg, Toast.LENGTH_SHORT);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						MyToast.showToast(mContext,
								R.string.server_data_exception, Toast.LENGTH_SHORT);
					}
				} else {
					MyToast.showToast(mContext, R.string.server_exception, Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(Throwable t, int errNo, String strMsg) {
				MyToast.showToast(mContext, R.string.network_exception, Toast.LENGTH_SHORT);
			}
		});
	}

	/*********** 监听事件 处理组图放大回调方法 ***************/
	/**
	 * 
	 * <p>
	 * 图片原始大小
	 * </p>
	 * 
	 * @param zoomImageView
	 * @see cn.tallafen.view.ZoomImageView.OnScaleSizeChangeListener#onNormalSize(cn.tallafen.view.ZoomImageView)
	 */
	public void onNormalSize(ZoomImageView zoomImageView) {
		// Back at the original scale, the header and bottom bar return.
		setPicMode(false);
	}

	/**
	 * 
	 * <p>
	 * 1.5倍
	 * </p>
	 * 
	 * @param zoomImageView
	 * @see cn.tallafen.view.ZoomImageView.OnScaleSizeChangeListener#onMiddleSize(cn.tallafen.view.ZoomImageView)
	 */
	public void onMiddleSize(ZoomImageView zoomImageView) {
		// Any zoom past the normal scale hides the surrounding chrome.
		setPicMode(true);
	}

	/**
	 * 
	 * <p>
	 * 2倍以上------------------>填充屏幕
	 * </p>
	 * 
	 * @param zoomImageView
	 * @see cn.tallafen.view.ZoomImageView.OnScaleSizeChangeListener#onMaxSize(cn.tallafen.view.ZoomImageView)
	 */
	public void onMaxSize(ZoomImageView zoomImageView) {
		setPicMode(true);
	}

	// 切换到图片模式
	/**
	 * @Title: setPicMode
	 * @param picMode 是否进入 view pic模式
	 */
	@SuppressLint("NewApi")
	private void setPicMode(boolean picMode) {
		// Acts only on a change of state, so repeated calls with the same value do nothing. On SDK
		// 11 and up, entering picture mode slides the header up and the bottom bar down by 1.5
		// times their measured height; for example, a 100 px header moves to -150 px. Leaving
		// picture mode slides both back to 0.
		if (!picMode && mIsPicMode) {// (图片模式,则显示除图片以外的所有组件)
			if (isHighSv())
				ObjectAnimator
						.ofFloat(base_header_layout, "translationY",
								base_header_layout.getMeasuredHeight() * -1.5f,
								0).setDuration(DEF_ANI_DURATION).start();
			else {
				base_header_layout.setVisibility(View.GONE);
				mLlBottomView.setVisibility(View.GONE);
			}

			if (isHighSv())
				ObjectAnimator
						.ofFloat(mLlBottomView, "translationY",
								mLlBottomView.getMeasuredHeight() * 1.5f, 0)
						.setDuration(DEF_ANI_DURATION).start();

			mIsPicMode = false;

		} else if (picMode && !mIsPicMode) { // (非图片模式,则隐藏除图片以外的所有组件)
			if (isHighSv())
				ObjectAnimator
						.ofFloat(base_header_layout, "translationY", 0,
								base_header_layout.getMeasuredHeight() * -1.5f)
						.setDuration(DEF_ANI_DURATION).start();
			else {
				base_header_layout.setVisibility(View.VISIBLE);
				mLlBottomView.setVisibility(View.VISIBLE);
			}
			if (isHighSv())
				ObjectAnimator
						.ofFloat(mLlBottomView, "translationY", 0,
								mLlBottomView.getMeasuredHeight() * 1.5f)
						.setDuration(DEF_ANI_DURATION).start();
			mIsPicMode = true;

		}
	}

	private boolean isHighSv() {
		// ObjectAnimator and View alpha exist from API 11, so below that level the code changes
		// visibility instead of animating.
		return Utils.getSDKVersionNumber() >= 11;
	}

	/****************************************** 内部类 *******************************************/
	/*********************************************** viewpager内部类 ****************************************************/
	/**
	 * 图集适配器
	 * */
	class GalleryAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Reads mArrItem live, so the list must not be null once the adapter has been set.
			return mArrItem.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are identified by their root view, which is the object instantiateItem
			// returns.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		/**
		 * Inflates a page holding a zoomable view, a plain view and a loading image. URLs
		 * containing .gif go to the plain view through ImageUtils, sized to the screen width and a
		 * 16:9 height, and the loading image is hidden; for example, a width of 1080 px gives 607
		 * px after integer division. All other URLs load into the ZoomImageView through the
		 * configured loader, whose listener hides the loading image when the load completes.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// 返回初始化的View对象
			View convertView = View.inflate(mContext, R.layout.item_gallery,
					null);
			ZoomImageView imageView = (ZoomImageView) convertView
					.findViewById(R.id.ziv_image);
			ImageView simpleImageView = (ImageView) convertView
					.findViewById(R.id.simple_image);
			ImageView iv_loading = (ImageView) convertView
					.findViewById(R.id.iv_image_loading);
			setLoadingViewInRatio(iv_loading);
			
			String imgUrl = mArrItem.get(position).getPhoto_path1();
			if (imgUrl.contains(".gif")) {
				simpleImageView.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.GONE);
				
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)simpleImageView.getLayoutParams();
				int widthIn16To9 = Utils.getWidthPixels(mContext);
				params.width  = widthIn16To9;
				params.height = widthIn16To9*9/16;
				simpleImageView.setLayoutParams(params);
				ImageUtils.getInstance().displayImage(imgUrl,simpleImageView);
				iv_loading.setVisibility(View.GONE);
			}else{
				simpleImageView.setVisibility(View.GONE);
				imageView.setVisibility(View.VISIBLE);	
				//异步加载图片,加载完成后隐藏加载图
				mImageLoader.displayImage(imgUrl, imageView,
						mDisplayImgOptions, new MySimpleImageLoadingListener(
						position, iv_loading));
			}
			
			// 设置图片单击,缩放监听事件
			imageView.setOnScaleSizeChangeListener(GalleryActivity.this);
			// Zoom and tap listeners are set on the zoom view even for GIF pages, where that view
			// is hidden.
			imageView.setOnSingleClickListener(new MySingleClickListenr());
			container.addView(convertView);
			return convertView;
		}

		@Override
		public int getItemPosition(Object object) {// 一直返回POSITION_NONE，每次都被强制要求更新显示
			// Forces the ViewPager to drop and recreate every page on notifyDataSetChanged, so a
			// refreshed list is always shown.
			return POSITION_NONE;
		}

	}

	/**
	 * 图片加载监听
	 * 
	 * 
	 */
	class MySimpleImageLoadingListener extends SimpleImageLoadingListener {
		/**
		 * Index of the page whose GalleryItem is marked as shown once its image loads.
		 */
		private int position;
		private View iv_loading;

		public MySimpleImageLoadingListener(int position, View view) {
			this.position = position;
			this.iv_loading = view;
		}

		// 图片开始加载
		@Override
		public void onLoadingStarted(String imageUri, View view) {
			super.onLoadingStarted(imageUri, view);
			iv_loading.setVisibility(View.VISIBLE);

		}

		// 图片加载完成
		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			super.onLoadingComplete(imageUri, view, loadedImage);
			iv_loading.setVisibility(View.GONE);
			// Records on the shared list entry that this page's image loaded successfully.
			mArrItem.get(position).setShowSuccess(true);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
			// Failure adds nothing beyond the base class, so the loading image shown at start
			// stays visible.
			super.onLoadingFailed(imageUri, view, failReason);
		}

	}

	/**
	 * 单击屏幕 点击图片事件
	 * 
	 * 
	 */
	class MySingleClickListenr implements ZoomImageView.OnSingleClickListener {

		public void onSingleClick() {
			// A tap toggles picture mode regardless of the current zoom level.
			setPicMode(!mIsPicMode);

		}

	}

	/***
	 * 左右滚动监听事件
	 * */
	@SuppressLint("NewApi")
	class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * True until the first scroll callback of a drag fixes the direction in isFlingLeft.
		 */
		boolean onceDrag = true;
		boolean isFlingLeft;
		int lastOff;
		/**
		 * Latest scroll state from onPageScrollStateChanged; onPageScrolled fades the caption only
		 * while dragging or settling.
		 */
		int state;

		public void onPageScrollStateChanged(int arg0) {
			this.state = arg0;
			switch (arg0) {
			case ViewPager.SCROLL_STATE_DRAGGING:
				// Resets the direction detection at the start of each drag.
				lastOff = 0;
				onceDrag = true;
				break;

			case ViewPager.SCROLL_STATE_IDLE:
				// Once the pager settles, the caption switches to the current page's brief and its
				// scroll resets. If the caption had faded below 0.1 alpha, it fades back to full
				// over 600 ms.
				mTvDesprition.setText(mArrItem
						.get(mViewPager.getCurrentItem()).getPhoto_brief());
				mSvBottomView.scrollTo(0, 0);
				if (isHighSv() && mTvDesprition.getAlpha() < 0.1f) {
					ObjectAnimator fadein = ObjectAnimator.ofFloat(
							mTvDesprition, "Alpha", 0, 1);
					fadein.setDuration(600);
					fadein.setInterpolator(new LinearInterpolator());
					fadein.start();
				}
				break;
			}
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// 划的状态中 当超过一半时放开就是选下一个

			switch (state) {
			// On the first callback of a drag, a pixel offset of up to half the pager width sets
			// isFlingLeft. The caption alpha then follows the scroll fraction: with isFlingLeft, a
			// fraction of 0.25 gives alpha 0.75, otherwise alpha equals the fraction. Fractions of
			// exactly 0 or 1 leave the alpha unchanged.
			case ViewPager.SCROLL_STATE_DRAGGING: {
				// 处理刚刚开始拖动
				if (onceDrag && lastOff == 0) {
					// 偏移不超过一半定为左划
					if (arg2 <= mViewPager.getWidth() / 2)
						isFlingLeft = true;
					else
						isFlingLeft = false;
					onceDrag = false;
				}
				// 偏移为0或1时不处理
				if (0 != arg1 && 1 != arg1) {
					if (isHighSv()) {
						if (isFlingLeft) {
							// 滑向左边
							mTvDesprition.setAlpha(1 - arg1);
						} else {
							// 滑向右边
							mTvDesprition.setAlpha(arg1);
						}
					}
				}
				lastOff = arg2;
				break;

			}
			// Settling keeps fading the caption in the direction chosen during the drag.
			case ViewPager.SCROLL_STATE_SETTLING: {
				// 手指放下后展示结束前
				if (0 != arg1 && 1 != arg1) {
					if (isHighSv()) {
						if (isFlingLeft) {
							// 滑向左边
							mTvDesprition.setAlpha(1 - arg1);
						} else {
							// 滑向右边
							mTvDesprition.setAlpha(arg1);
						}
					}
				}
				break;
			}
			}
		}

		public void onPageSelected(int arg0) {
			// Keeps the download target and the counter in step with the page; swipe-back is
			// enabled only on the first page.
			mCurrentPosition = arg0;
			mTvIndex.setText("" + (mCurrentPosition + 1));
			setSwipeBackEnable(arg0 == 0);
		}
	}

	//////////////////////////// 图片加载//////////////////////////////////
	/**
	 * 
	 * <p>
	 * 配置图片加载
	 * </p>
	 * 
	 */
	private void configImageLoader() {
		// Images are cached on disc, scaled exactly, decoded as RGB_565 and faded in over 300 ms.
		// In no-image mode network downloads are refused, so only cached images can appear.
		mImageLoader = app.getImageLoader();
		mDisplayImgOptions = new DisplayImageOptions.Builder().cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		mImageLoader.denyNetworkDownloads(isNoImageModel());
	}

	private boolean isNoImageModel() {
		// The no_image_key preference counts as on only for the exact string on; a missing value
		// is treated as off.
		return "on".equals(SharedPrefUtils.getInstance(this).getString(
				"no_image_key", "off"));
	}
	/**
	 * loadingView按照16:9显示
	 * @param imageView
	 */
	private void setLoadingViewInRatio(ImageView imageView){
		// Sizes the loading image to the screen width and 9/16 of it, matching the GIF view.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
		params.width = Utils.getWidthPixels(mContext);
		params.height = Utils.getWidthPixels(mContext)*9/16;
		imageView.setLayoutParams(params);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page-tracking start and stop calls use the same 图集 label and must stay paired with
		// onPause.
		NeuService.onResume(mContext, "图集");
	}

	@Override
	protected void onPause() {
		super.onPause();
		NeuService.onPause(mContext, "图集");
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Passes a Weibo share result back to the share handler, but only if a share view was
		// opened; the outcome arrives at the onWbShare callbacks below.
		if(shareView != null) {
			WbShareHandler mShareHandler = shareView.getSinaShareHandler();
			if(mShareHandler != null) {
				mShareHandler.doResultIntent(intent, this);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Completes Weibo single sign-on started from the share view, if one exists.
		if(shareView != null) {
			SsoHandler mSsoHandler = shareView.getSinaSsoHandler();
			if(mSsoHandler != null) {
				mSsoHandler.authorizeCallBack( requestCode,  resultCode,  data);
			}
		}
	}
	
	@Override
	public void onWbShareSuccess() {
		// Called by the Weibo share handler after doResultIntent reports success.
		ToastUtil.showToast(this, R.string.share_sina_success);
	}

	@Override
	public void onWbShareCancel() {
		ToastUtil.showToast(this, R.string.share_sina_cancel);
	}

	@Override
	public void onWbShareFail() {
		ToastUtil.showToast(this, R.string.share_sina_fail);
	}
}
