/*
 * Shows one or more web images full screen, with save, favourite, share, comment and back actions
 * in a bottom bar. onCreate calls findViews first, which reads the intent extras "image",
 * "urllist", "imageItem" and "currentPosition" and binds the views. It then calls init, which
 * shows either a ViewPager backed by SamplePagerAdapter for a URL list or the single ImageView for
 * one path, both filled through initImageLoader. Saving runs LoadBitmapTask on a thread pool,
 * which writes the bitmap under DIRTITLE and posts to handler, and handler asks for a media scan
 * and shows a toast on the main thread. onResume re-reads the favourite state from the database
 * through isPageFav.
 */
package cn.tallafen.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.entity.Fav;
import cn.tallafen.entity.Item;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.FileUtils;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.view.ShareView;

import cn.ixtato.player.p2p.engine.ThreadPool;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.nostra13.universalimageloader.cache.disc.impl.FileCountLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalDb;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图显示Activity
 * 
 */
@SuppressLint("SimpleDateFormat")
public class ShowWebImageActivity extends BaseActivity {

	// 从详情页传递到ShowWebImageActivity图片的Url
	protected String imagePath = null;
	protected String weibo_content = null;
	// 微博图片列表
	protected List<String> weiboUrlList;
	/**
	 * Working copy of the URLs to show, filled by init from weiboUrlList or imagePath. The pager
	 * adapter holds this same list object and reads from it. It is cleared and nulled in
	 * onDestroy.
	 */
	private List<String> weiboGetUrlList;
	private PhotoView photoView;
	// 显示微博大图viewpager
	private ViewPager showWebViewPager;
	// 显示详情大图
	private ImageView showImageView;
	// 查看原贴,收藏,分享,返回,
	protected ImageView btnFav, btnShare, btnBack;
	// 保存
	protected ImageView btnSave;
	// 查看原贴原贴
	protected TextView btnWatch;

	/**
	 * Shared by the main thread (directory checks, SD path for the scan broadcast) and by the
	 * LoadBitmapTask worker, which writes the file.
	 */
	private FileUtils fileUtils;

	// 进度条
	private ProgressBar showWebImageProgress;
	private ShareView shareView;

	// 图片保存结果的处理
	private Handler handler = new Handler() {

		// The Handler is created at field initialisation, so it is bound to the main thread's
		// looper and this method runs there. That is why the UI work after a save is done here and
		// not in the worker.
		@Override
		public void handleMessage(Message msg) {
			if (msg != null) {
				// The scanned path joins the SD root, DIRTITLE and getLastTime. The worker set
				// getLastTime just before sending, so the path names the file it just wrote.
				if (msg.what == SECOND) {
					// 通知媒体库扫描新保存的图片
					sendBroadcast(new Intent(
							"android.intent.action.MEDIA_SCANNER_SCAN_FILE",
							Uri.parse("file://" + fileUtils.getSDPATH()
									+ DIRTITLE + "/" + getLastTime)));
					ImageToast(ShowWebImageActivity.this, R.drawable.msg,
							Toast.LENGTH_LONG);
					cancelProgressDialog();
					setMobileAppTracker("保存");
				} else if (msg.what == ERROR_SAVE) {
					// No dismiss is needed here because the task's catch block already called
					// cancelProgressDialog before setting ERROR_SAVE.
					MyToast.showToast(ShowWebImageActivity.this,
							"图片下载异常,请稍后再试...", MyToast.LENGTH_LONG);
				}
			}
		}
	};
	/**
	 * Kept distinct from SECOND (1) so handleMessage can tell a failed save from a successful one.
	 * LoadBitmapTask switches its message code to this value only on IOException.
	 */
	private final int ERROR_SAVE = 100;
	private final static int SECOND = 1;
	/**
	 * Written on the worker thread in LoadBitmapTask.run and read in handleMessage after the
	 * message arrives.
	 */
	private String getLastTime;// 保存图片的文件名
	// 加载进度条
	private ProgressDialog progressDialog;
	private final static String DIRTITLE = "央视新闻";
	private Item item;
	private Fav fav;
	private FinalDb finalDb;
	private RelativeLayout rlBottom;

	private PhotoViewAttacher mAttacher;
	private App app;
	private RelativeLayout relativeLayout;
	private WeiboAuth mWeibo;
	private SsoHandler mSsoHandler;
	/**
	 * Page to open in pager mode. It defaults to 2 when the extra is absent, and
	 * SamplePagerAdapter.setPrimaryItem jumps to it once.
	 */
	private int indexId;
	private SamplePagerAdapter samplePagerAdapter;

	// 引入加载图片的类
	private ImageLoader imageLoaders;
	// 异步加载图片配置信息的类
	private DisplayImageOptions options;

	// 事件跟踪
	private void setMobileAppTracker(String car) {
		String ac;
		// The event label is the header bar title for weibo items and the item title for all
		// others, with a placeholder string when that title is null. item and its type must be
		// non-null here, because getItemType().equals is called directly.
		if (item.getItemType().equals("weibo_flag")) {
			if (item.getHeaderBarTitle() == null) {
				ac = "la is null";
			} else
				ac = item.getHeaderBarTitle();
		} else {
			if (item.getItemTitle() == null) {
				ac = "ac is null";
			} else
				ac = item.getItemTitle();
		}
		// The arguments are label, event name (for example "保存" after a save), column title or
		// placeholder, the constant 15 and the application context.
		MobileAppTracker.trackEvent(
				ac,
				// 图片名称
				car,
				// car为事件名称
				item.getHeaderBarTitle() == null ? "la is null" : item
						.getHeaderBarTitle(), // 栏目
				15, getApplicationContext());
	}

	// 页面初始化
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: init reads the views and the intent extras that findViews sets.
		// setListensers then binds buttons that already exist.
		findViews();
		init();
		setListensers();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs each time the screen comes back to the front, so the favourite icon matches the
		// database even if the favourite changed while this screen was paused.
		isPageFav();
	}

	@Override
	protected int setContentView() {
		return R.layout.show_webimage;
	}

	public void init() {
		// The list is cleared first so that calling init again does not append the same URLs
		// twice.
		if (weiboGetUrlList != null) {
			weiboGetUrlList.clear();
		}
		// A URL list takes priority and selects pager mode. The two imagePath branches below do
		// the same thing, so once the list is absent only whether imagePath is set matters.
		if (weiboUrlList != null) {
			weiboGetUrlList.addAll(weiboUrlList);
			showImageView.setVisibility(View.GONE);
			operating();
		} else if (imagePath != null && item != null) {
			weiboGetUrlList.add(imagePath);
			showWebViewPager.setVisibility(View.GONE);
			initImageLoader(showImageView, weiboGetUrlList, 0,
					showWebImageProgress);
		} else if (imagePath != null) {
			weiboGetUrlList.add(imagePath);
			showWebViewPager.setVisibility(View.GONE);
			initImageLoader(showImageView, weiboGetUrlList, 0,
					showWebImageProgress);
		}

		// Weibo items hide the favourite button. The constant is on the left of equals, so a null
		// item type falls to the visible branch.
		if ("weibo_flag".equals(item.getItemType())) {
			btnFav.setVisibility(View.GONE);
		} else {
			btnFav.setVisibility(View.VISIBLE);
		}
		if (item != null && item.getAllow_comment() != null) {

			// An empty value or "1" shows the comment entry and any other value, such as "0",
			// hides it. A null value leaves the visibility set in the layout unchanged. The share
			// check below follows the same rule.
			if (item.getAllow_comment().length() == 0
					|| item.getAllow_comment().equals("1")) {
				btnWatch.setVisibility(View.VISIBLE);
			} else {
				btnWatch.setVisibility(View.GONE);
			}
		}
		if (item != null && item.getAllow_share() != null) {
			if (item.getAllow_share().length() == 0
					|| item.getAllow_share().equals("1")) {
				btnShare.setVisibility(View.VISIBLE);
			} else {
				btnShare.setVisibility(View.GONE);
			}
		}

	}

	// 获取图片的监听
	public void getListener() {
		// Wraps showImageView with PhotoViewAttacher for pinch and zoom handling. Both listeners
		// it installs have empty bodies.
		mAttacher = new PhotoViewAttacher(showImageView);

		mAttacher.setOnMatrixChangeListener(new MatrixChangeListener());

		mAttacher.setOnPhotoTapListener(new PhotoTapListener());
	}

	/*
	 * 查看 / 收藏 / 分享 / 返回
	 */
	@Override
	protected void findViews() {
		super.findViews();
		// ImageLoader is a process-wide singleton. initImageLoader configures it before each
		// display call.
		imageLoaders = ImageLoader.getInstance();
		// 进度条
		showWebImageProgress = (ProgressBar) findViewById(R.id.show_webimage_progress);
		// 微博图片列表
		weiboGetUrlList = new ArrayList<String>();

		// 从详情页传递过来的图片的url
		imagePath = getIntent().getStringExtra("image");
		// 从微博详情页传递过来的图片的url列表
		weiboUrlList = getIntent().getStringArrayListExtra("urllist");
		// 从详情页传递过来的item信息
		item = (Item) getIntent().getSerializableExtra("imageItem");
		// 传递过来当前的点击位置
		indexId = getIntent().getIntExtra("currentPosition", 2);
		// 显示详情大图
		showImageView = (ImageView) findViewById(R.id.show_webimage_imageview);
		// 保存
		fileUtils = new FileUtils();
		// 底部图标显示
		rlBottom = (RelativeLayout) findViewById(R.id.ll_bottom);

		/************** 查看，收藏，分享，返回 **************/
		btnWatch = (TextView) findViewById(R.id.show_watch_btn);
		btnFav = (ImageView) findViewById(R.id.show_fav_btn);
		btnShare = (ImageView) findViewById(R.id.show_share_btn);
		btnBack = (ImageView) findViewById(R.id.show_back_btn);
		// 保存
		btnSave = (ImageView) findViewById(R.id.show_save_btn);

		showWebViewPager = (ViewPager) findViewById(R.id.show_webimage_viewpager);

		relativeLayout = (RelativeLayout) findViewById(R.id.show_relative);

		// The application context is cast to the App subclass, which supplies the FinalDb used for
		// favourites.
		app = (App) getApplicationContext();
		finalDb = app.Db();
		fav = new Fav();

		// Card items hide the whole bottom bar, including save, favourite and share.
		if (item != null && item.getItemType() != null
				&& "card_flag".equals(item.getItemType())) {
			rlBottom.setVisibility(View.GONE);
		}

	}

	@Override
	protected void setListensers() {
		super.setListensers();
		// 查看//进入新页面
		btnWatch.setOnClickListener(clickListener);
		btnFav.setOnClickListener(clickListener);
		btnShare.setOnClickListener(clickListener);
		btnBack.setOnClickListener(clickListener);

		// 保存
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This listener saves imagePath. In pager mode, SamplePagerAdapter.setPrimaryItem
				// replaces it with one that saves the URL of the visible page.
				if (NetUtil.isNetConnect(ShowWebImageActivity.this)) {
					if (!fileUtils.isFileExist(DIRTITLE))
						fileUtils.creatSDDir(DIRTITLE);
					displayProgressDialog("正在下载图片...", "请稍后...",
							ShowWebImageActivity.this);
					// The download and write run off the main thread. The result comes back
					// through handler as SECOND on success or ERROR_SAVE on IOException.
					ThreadPool.getInstance().execute(
							new LoadBitmapTask(imagePath, SECOND));
				} else {
					Toast.makeText(ShowWebImageActivity.this, "网络连接异常,请稍后再试...",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	//显示进度条方法
	public void displayProgressDialog(String title, String message,
			Context context) {
		// The arguments are indeterminate = true and cancelable = true, so the back key can close
		// the dialog. The next line stops taps outside it from doing the same.
		progressDialog = ProgressDialog.show(context, title, message, true,
				true);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 获取流文件时，关闭进度条的方法
	 */
	public void cancelProgressDialog() {
		// The guard makes repeated calls, or calls with no dialog shown, do nothing. onDestroy and
		// both save paths rely on this.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 显示微博大图一个图片页直接显示
	 */
	public void operating() {
		// The adapter is built once around the shared weiboGetUrlList and the start index. Later
		// calls only notify it, because it already holds the same list object.
		if (samplePagerAdapter == null) {
			samplePagerAdapter = new SamplePagerAdapter(weiboGetUrlList,
					indexId);
			showWebViewPager.setAdapter(samplePagerAdapter);
		} else {
			samplePagerAdapter.notifyDataSetChanged();
		}

	}

	// 处理微博需要
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// mSsoHandler exists only after share has been tapped once. The activity result is
		// forwarded so that the Weibo single sign-on flow can finish.
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 返回
			case R.id.show_back_btn:
				// Finishes with the same slide-out animation that onKeyDown uses for the back key.
				finish();
				overridePendingTransition(R.anim.push_stay,
						R.anim.push_right_out);
				break;
			// 查看
			case R.id.show_watch_btn:
				turnToCommentAct();
				break;
			case R.id.show_share_btn:// 分享
				// The hover background stays while the share popup is open. The dismiss listener
				// below puts back the normal icon.
				btnShare.setBackgroundResource(R.drawable.icon_detail_share_hover);
				// The share view and its Weibo auth objects are built on the first tap and reused
				// after that, so the dismiss listener is attached only once.
				if (shareView == null) {
					mWeibo = new WeiboAuth(mContext, "YOUR_WEIBO_APP_KEY",
							"http://app.example",
							"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog");
					mSsoHandler = new SsoHandler(ShowWebImageActivity.this,
							mWeibo);
					shareView = new ShareView(ShowWebImageActivity.this,
							R.layout.share_view_layout, mSsoHandler);
					shareView.getPopupwid().setOnDismissListener(
							new PopupWindow.OnDismissListener() {

								@Override
								public void onDismiss() {
									btnShare.setBackgroundResource(R.drawable.show_share);
								}
							});

				}
				shareView.setShareListener(new ShareView.ShareListener() {

					@Override
					public void onOpen() {

					}

					@Override
					public void onClose() {
					}
				});
				if (item != null) {
					String shareUrl = null;
					// When the main config's share_enable is "0", the app's download URL from
					// resources is shared. Otherwise the item's detail URL is shared with
					// "&isfromapp=1" removed, so "…?id=5&isfromapp=1" becomes "…?id=5".
					if (app.getMainConfig() != null && "0".equals(app
							.getMainConfig().get("share_enable"))) {
						shareUrl = getResources().getString(
								R.string.share_app_url);
					} else {
						shareUrl = item.getDetailUrl().replaceAll(
								"&isfromapp=1", "");
					}
					shareView.setShareContent(item.getItemTitle() + " "
							+ shareUrl);
					shareView.setItem(item);
					shareView.show(relativeLayout);
				}
				
				break;
			case R.id.show_fav_btn:
				setFav();
				break;

			default:
				break;
			}

		}
	};
	
	/**
	 * Toggles the favourite. If a Fav row with this itemID exists, it is deleted and the icon
	 * reset. Otherwise the Fav built from item is saved with the current time and the filled icon
	 * is set. A null item type is stored as "article_flag".
	 */
	protected void setFav() {
		System.out.print("收藏id:" + item.getItemID() + "-------------------");
		fav.setItemID(item.getItemID());
		fav.setItemTitle(item.getItemTitle());
		fav.setDetailUrl(item.getDetailUrl());
		fav.setItemType(item.getItemType() == null ? "article_flag"
				: item.getItemType());
		fav.setTimestamp(System.currentTimeMillis());
		if (DBOperateUtils.getInstance(this).isExistWhere(Fav.class,
				itemIdWhere(item.getItemID()))) {
			finalDb.deleteByWhere(Fav.class, itemIdWhere(item.getItemID()));
			btnFav.setBackgroundResource(R.drawable.show_fav);
			Toast.makeText(this, R.string.fav_cancle, Toast.LENGTH_SHORT)
					.show();

			MobileAppTracker.trackEvent(item.getItemTitle(), "取消收藏",
					item.getHeaderBarTitle() == null ? "栏目为空" : item
							.getHeaderBarTitle(), 15, getApplicationContext());
		} else {
			DBOperateUtils.getInstance(this).saveByWhere(fav,
					itemIdWhere(fav.getItemID()));
			btnFav.setBackgroundResource(R.drawable.icon_detail_fav_1);
			Toast.makeText(this, R.string.fav_success, Toast.LENGTH_SHORT)
					.show();
			MobileAppTracker.trackEvent(item.getItemTitle(), "收藏",
					item.getHeaderBarTitle() == null ? "栏目为空" : item
							.getHeaderBarTitle(), 15, getApplicationContext());
		}
	}

	/**
	 * Builds the WHERE clause with the ID quoted by sqlEscapeString. For example, 42 gives
	 * itemID='42' and O'Neil gives itemID='O''Neil', so the value cannot end the string literal
	 * early.
	 */
	private static String itemIdWhere(Object itemID) {
		return "itemID=" + DatabaseUtils.sqlEscapeString(String.valueOf(itemID));
	}

	/**
	 * 获取当前时间的字符串
	 * 
	 * @return
	 */
	public static String getStringDate() {
		Date currentTime = new Date();
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
		// pattern uses a 24-hour clock.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(currentTime);
	}

	/**
	 * 文件保存成功dialog
	 * 
	 * @param context
	 * @param ImageResourceId
	 */
	public static void ImageToast(Context context, int ImageResourceId,
			int duration) {
		// Builds a toast whose only content is an image view showing R.drawable.msg, centred on
		// screen, with the given duration.
		Toast toast = new Toast(context);
		LinearLayout mLinearLayout = new LinearLayout(context);
		mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		ImageView mImageView = new ImageView(context);
		mImageView.setLayoutParams(new android.view.ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		mImageView.setBackgroundResource(R.drawable.msg);
		mLinearLayout.addView(mImageView);
		toast.setView(mLinearLayout);
		toast.setDuration(duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

	}

	// 进入评论页
	private void turnToCommentAct() {
		// The item is passed under the key Item.class.getName(), so the comment screen must read
		// it with that same key.
		Intent chatIntent = new Intent(this, FollowCommentDetailActivity.class);
		chatIntent.putExtra(Item.class.getName(), item);
		startActivity(chatIntent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_stay);
		MobileAppTracker.trackEvent(item.getItemTitle(), "边看边聊",
				item.getHeaderBarTitle() == null ? "栏目为空" : item
						.getHeaderBarTitle(), 15, getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (weiboGetUrlList.size() == 1) {
			if (photoView != null) {
				mAttacher.cleanup();
			}
		}
		// Clears and drops both lists. weiboGetUrlList is also the pager adapter's backing list.
		if (weiboUrlList != null) {
			weiboUrlList.clear();
			weiboUrlList = null;
		}
		if (weiboGetUrlList != null) {
			weiboGetUrlList.clear();
			weiboGetUrlList = null;
		}
		// Dismisses any dialog still open so it does not outlive the window.
		cancelProgressDialog();
	}

	/**
	 * 下载图片，显示图片
	 * 
	 */
	class LoadBitmapTask implements Runnable {
		private String url;
		private int what;

		public LoadBitmapTask(String url, int what) {
			this.url = url;
			this.what = what;
		}

		@Override
		public void run() {
			try {
				// Fetches the bitmap on the pool thread. The file name is the MD5 of the URL plus
				// ".png", so saving the same URL again writes to the same file name.
				Bitmap showWebBitmap = Utils.requestNetwork(url);
				// 以图片url的md5值作为文件名
				getLastTime = Utils.getMD5Str(url) + ".png";
				if (showWebBitmap != null) {
					fileUtils.write(fileUtils.Bitmap2Bytes(showWebBitmap),
							DIRTITLE, getLastTime);
				}
			} catch (IOException e) {
				// On an IOException the message code becomes ERROR_SAVE, so handler shows the
				// error toast instead of the success path.
				e.printStackTrace();
				cancelProgressDialog();
				what = ERROR_SAVE;
			} finally {
				// 无论网络请求数据是否成功，都需要发送消息
				handler.sendEmptyMessage(what);
			}
		}
	}

	/**
	 * 自定义 手势 监听
	 * 
	 */
	private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

		@Override
		public void onPhotoTap(View view, float x, float y) {

		}

	}

	private class MatrixChangeListener implements PhotoViewAttacher.OnMatrixChangedListener {

		@Override
		public void onMatrixChanged(RectF rect) {

		}

	}

	/**
	 * 设置图片
	 * 
	 */
	public class SamplePagerAdapter extends PagerAdapter {
		/**
		 * Counts the initial jump to index so that it happens only once in the adapter's life.
		 */
		private int count = 0;
		private List<String> weiboLists;// 微博图片列表
		private int index;

		private SamplePagerAdapter(List<String> weiboLists, int index) {
			this.weiboLists = weiboLists;
			this.index = index;
		}

		@Override
		public int getCount() {
			return weiboLists.size();
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			final int currentPosition = position;
			// The first primary item after layout is page 0. With more than one image the pager
			// then jumps to index. For example, with three URLs and index 2 it moves to the third
			// page and count becomes 1, so swiping back to page 0 later does not jump again. A
			// single image never jumps.
			if (count == 0 && weiboLists.size() > 1 && currentPosition == 0) {
				showWebViewPager.setCurrentItem(index);
				count++;
			}
			// The save button is rebound each time the primary page changes. It captures that
			// page's position, so a save downloads the visible page's URL.
			btnSave.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (NetUtil.isNetConnect(ShowWebImageActivity.this)) {
						if (!fileUtils.isFileExist(DIRTITLE))
							fileUtils.creatSDDir(DIRTITLE);
						displayProgressDialog("正在下载图片...", "请稍后...",
								ShowWebImageActivity.this);
						ThreadPool.getInstance().execute(
								new LoadBitmapTask(weiboLists.get(
										currentPosition).toString(), SECOND));
					} else {
						Toast.makeText(ShowWebImageActivity.this,
								"网络连接异常,请稍后再试...", Toast.LENGTH_LONG).show();
					}

				}
			});
			super.setPrimaryItem(container, position, object);
		}

		@SuppressLint("NewApi")
		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// Each page inflates its own layout without attaching it, adds it to the container at
			// index 0, and returns it as the page key that isViewFromObject compares by identity.
			View showWebItemLayout = LayoutInflater.from(
					ShowWebImageActivity.this).inflate(
					R.layout.show_webimage_item, container, false);
			assert showWebItemLayout != null;
			ProgressBar showWebItemProgress = (ProgressBar) showWebItemLayout
					.findViewById(R.id.show_webimage_item_progress);
			ImageView showWebItemImages = (ImageView) showWebItemLayout
					.findViewById(R.id.show_webimage_item_imageview);

			initImageLoader(showWebItemImages, weiboLists, position,
					showWebItemProgress);
			container.addView(showWebItemLayout, 0);

			return showWebItemLayout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view the pager has dropped. The object is the view returned by
			// instantiateItem.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Parcelable saveState() {
			// Returning null means no adapter state is kept when the pager saves its state.
			return null;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			super.restoreState(state, loader);
		}

	}

	// 记录是否被收藏了
	protected void isPageFav() {
		// A fresh Fav is rebuilt from item on each resume. Only the existence check below decides
		// the icon: filled if a row with this itemID exists, plain otherwise.
		fav = new Fav();
		fav.setItemID(item.getItemID());
		fav.setItemTitle(item.getItemTitle());
		fav.setDetailUrl(item.getDetailUrl());
		fav.setItemType(item.getItemType() == null ? "article_flag"
				: item.getItemType());
		fav.setTimestamp(System.currentTimeMillis());
		if (DBOperateUtils.getInstance(this).isExistWhere(Fav.class,
				itemIdWhere(item.getItemID()))) {
			btnFav.setBackgroundResource(R.drawable.icon_detail_fav_1);
		} else {
			btnFav.setBackgroundResource(R.drawable.show_fav);
		}
	}

	/**
	 * 重写onKeyDown(int keyCode, KeyEvent event)方法，监听用户按键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 用户按了返回键
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Only the first press, where repeatCount is 0, finishes the screen with the slide-out
			// animation. Repeats from a held key go to the superclass.
			finish();
			overridePendingTransition(R.anim.push_stay,
					R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * 引入图片的方法
	 */
	public void initImageLoader(ImageView imageview, List<String> list,
			int currentPoint, final ProgressBar progress) {

		// 缓存文件的目录
		File FvCacheDir = new File(Environment.getExternalStorageDirectory()
				+ "/tallafen2013");
		// A null or failed URI shows resource 0, so nothing is displayed. The view is reset before
		// each load and images are cached on disc. RGB_565 uses 2 bytes per pixel instead of 4, so
		// a 1000×1000 image takes about 2 MB rather than 4 MB.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(0)
				.showImageOnFail(0)
				.resetViewBeforeLoading(true)
				.cacheOnDisc(true)
				// 设置下载图片的质量
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300))// 渐现显示，时长300毫秒
				.build();

		// The disc cache keeps at most 20 files in tallafen2013 on external storage, named by the
		// MD5 of their URL. LIFO order loads the most recently requested page first. Priority is
		// NORM_PRIORITY - 2, which is 3.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.discCache(new FileCountLimitedDiscCache(FvCacheDir, 20))
				// 可以缓存的图片文件的个数
				.build();
		// 初始化图片引擎
		imageLoaders.init(config);

		// 显示图片：图片地址，显示图片的组件，配置信息，加载监听
		imageLoaders.displayImage(list.get(currentPoint).toString(), imageview,
				options, new SimpleImageLoadingListener() {

					// 加载完成
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// The progress bar passed in is per page in pager mode or the single one
						// otherwise. It is hidden on both completion and failure, so it never
						// stays spinning after a load ends.
						progress.setVisibility(View.GONE);
					}

					// 失败
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						progress.setVisibility(View.GONE);
					}

					// 正在加载
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progress.setVisibility(View.VISIBLE);
					}
				});
	}

}
