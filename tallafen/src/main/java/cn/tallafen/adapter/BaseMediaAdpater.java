/*
 * Plays a video inline inside one list card and restores the card's thumbnail when playback stops.
 * playVideo stops other audio, resets the previous card, lays out the new one and calls play,
 * which builds the info URL and adds an ip parameter when checkUnicomFreeUser reports a free user.
 * loadPlayData then fetches the info and the chapter map, and initPlayMode fetches the HLS master
 * list, buckets its streams by bandwidth, wires the controller and starts one stream in
 * initVideoView. The position fields, the current and previous holders and the loading, playing
 * and destroyed flags are shared with the asynchronous callbacks; playComplete resets them.
 */
package cn.tallafen.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.common.utils.AnimController;
import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.common.utils.NetRequestUtils;
import cn.ixtato.common.utils.StatusBarUtil;
import cn.ixtato.common.utils.StringUtil;
import cn.ixtato.common.utils.UrlUtil;
import cn.ixtato.player.media.interfaces.OnSurfaceListener;
import cn.ixtato.player.media.widget.BaseMediaController;
import cn.ixtato.player.media.widget.KooVideoView;
import cn.ixtato.player.util.VdnEncrypt;
import cn.ixtato.player.view.KooMediaController;
import cn.tallafen.R;
import cn.tallafen.activity.MainActivity;
import cn.tallafen.base.App;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.engine.ListenTVHelper;
import cn.tallafen.entity.Fav;
import cn.tallafen.entity.History;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.ShareData;
import cn.tallafen.entity.ShareTrackData;
import cn.tallafen.fragment.NewsFragment;
import cn.tallafen.share.ShareView;
import cn.tallafen.share.ShareViewForPlayer;
import cn.tallafen.util.CommenOperationTools;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.IdentifyRightUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播放类公共抽取基类
 */
public class BaseMediaAdpater extends BaseAdapter implements ObserverManager.OnStopVideoViewListener {
	/**
	 * Supplies card holders through getViewHolder and the list scroll used for auto-next; the
	 * Activity is taken from it in the constructor.
	 */
	protected BaseFragment baseFragment;
	protected List<Item> mData;
	protected boolean isAutoNext;
	protected String headerBarTitle;
	protected Context context;
	/**
	 * playVideo sets it to the position it starts; playComplete leaves it unchanged.
	 */
	protected int currentComplete;//页面完全展示的播放元素，用于根据实际显示卡片判断其是否在播放状态，做出ui的更新  
	protected boolean isLoading;//是否正在加载视频
	protected boolean isPlaying;//是否正在播放视频
	/**
	 * Every playComplete call sets this to true, and while it is true onSurfaceDestroyed skips its
	 * cleanup. In this class only setDestroy sets it back to false.
	 */
	protected boolean isDestroy;//是否已经销毁
	private Activity activity;
	
	/**
	 * Values handed to setRequestedOrientation through setActivityOriention: LAND when full screen
	 * is tapped, PORT on exit, on error and when playback ends.
	 */
	public final int LAND = 6;
	public final int PORT = 7;
	/**
	 * Holder of the last card playVideo started; the next playVideo call passes it to
	 * playComplete, so only one card shows a player.
	 */
	private ViewHolder preViewHolder;//记录上一个holder，用于销毁上一个播放holder
	private boolean isVideoPaused;//视频是否暂停
	/**
	 * Written by the checkUnicomFreeUser callbacks in play and read by setUnicomFlagIsVisible,
	 * which shows the flag only in landscape while this is true.
	 */
	public boolean isShowUnicom = false;
	/**
	 * The async callbacks in play, loadPlayData and initPlayMode read this field when they run,
	 * not when they were created, so they act on the holder from the most recent playVideo call.
	 */
	private ViewHolder nowViewHolder;//将当前播放的holder使用中间变量传递，防止传参太多
	/**
	 * Set before the holder lookup in playVideo, so it changes even when that lookup returns null;
	 * saveToHistory and auto-next read it.
	 */
	protected int currentPlay = -1;//当前播放视频，-1表示未播放状态
	/**
	 * Equal to currentPlay while that position plays. playVideo ignores a request for the same
	 * position until playComplete with isClearData sets this back to -1.
	 */
	private int prePosition = -1;
	protected AudioManager mAudioManager;
	protected int mMaxVolume;
	protected int mCurrentVolume; 
	private View controllerView;
	private ShareViewForPlayer mShareView4Player;
	//播放使用到的地址
	private String videoPlayUrl;//视频播放请求地址
	/**
	 *  记录视频的默认码流，用于确定默认码率
	 */
	private String default_stream;
	/**
	 *  保存视频的章节信息，用于换算默认码率
	 */
	private Map<String, String> chapters;//章节信息
	/**
	 * 	记录指定的起始播放位置，用于最后赋给VideoView
	 */
	private long cusPlayPos = -1;
	
	protected App app;
	protected FinalHttp finalHttp;
	protected FinalDb finalDb;
	
	/**
	 * Static, so every adapter instance shares it. initVideoView sets it, and onStopVideoView uses
	 * it to stop whichever card started last.
	 */
	public static ViewHolder currentViewHolder; 
	/**
	 * Maps a rate key (1200, 850, 450 or 180) to a stream URL; setVodPlayModeList refills it for
	 * each master list.
	 */
	private SparseArray<String> mModeSparse;//存放码流
	
	/**
	 * Leaves every field at its default, so context, mData, the fragment and mScrollHandler stay
	 * null; methods that use them need the other constructor.
	 */
	public BaseMediaAdpater(){
	}
	
	/**
	 * The fragment must already be attached to an Activity, because context and activity come from
	 * getActivity and are used at once to get the audio service.
	 */
	public BaseMediaAdpater(BaseFragment baseFragment, List<Item> mData, boolean isAutoNext, String headerBarTitle) {
		// Created first, with a weak reference to this adapter; Handler's no-argument constructor
		// binds it to the calling thread's Looper.
		mScrollHandler = new ScrollHandler(this);
		this.baseFragment = baseFragment;
		this.mData = mData;
		this.isAutoNext = isAutoNext;
		this.headerBarTitle = headerBarTitle;
		
		context = baseFragment.getActivity();
		activity = baseFragment.getActivity();
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);//负责与音频相关的内容管理，如调声音，
		mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//音量调节的最大值
		mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//当前的媒体音量
		
		app = (App) context.getApplicationContext();
		finalHttp = app.httpRequest();
		finalDb = app.Db();
		mModeSparse = new SparseArray<String>();
		// Registers for the stop notice, so onStopVideoView can end playback from outside this
		// adapter.
		ObserverManager.getInstance().addStopVideoViewObserver(this);
	}
	
	/**
	 * Writes the media stream volume and mirrors it into the seek bar and mCurrentVolume; does
	 * nothing if the audio service was not obtained.
	 */
	public void setVolume(int index, SeekBar seekBar) {
		if(mAudioManager != null) {
			// 设置音量调整数值，flags = 0
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
			seekBar.setProgress(index);
			mCurrentVolume = index;
		}
	}
	
	/**
	 * A font colour of "red" in the title markup becomes #ba0303 before Html.fromHtml parses it;
	 * text outside tags is left alone.
	 */
	protected static String markedTitle(String title) {
		// For example, <font color="red"> becomes <font color="#ba0303">. The \b leaves longer
		// words that start with red, such as redx, unchanged.
		return title.replaceAll("(color\\s*=\\s*['\"]?)red\\b", "$1#ba0303");
	}

	public List<Item> getData() {
		return mData;
	}

	public void setData(List<Item> mData) {
		this.mData = mData;
	}

	public int getCurrentComplete() {
		return currentComplete;
	}

	public void setCurrentComplete(int currentComplete) {
		this.currentComplete = currentComplete;
	}

	public int getCurrentPlay() {
		return currentPlay;
	}

	public void setCurrentPlay(int currentPlay) {
		this.currentPlay = currentPlay;
	}

	public boolean isLoading() {
		return isLoading;
	}

	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	public boolean isDestroy() {
		return isDestroy;
	}

	public void setDestroy(boolean isDestroy) {
		this.isDestroy = isDestroy;
	}
	
	public int getMaxVolume() {
		return mMaxVolume;
	}

	public void setMaxVolume(int mMaxVolume) {
		this.mMaxVolume = mMaxVolume;
	}

	public int getCurrentVolume() {
		return mCurrentVolume;
	}

	public void setCurrentVolume(int mCurrentVolume) {
		this.mCurrentVolume = mCurrentVolume;
	}

	public boolean isAutoNext() {
		return isAutoNext;
	}

	@Override
	public int getCount() {
		// mData must not be null; the caller's list is held by reference, so changes made to it
		// are seen here directly.
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Returns the recycled view as given, which is null on first layout; this base builds no
		// card views itself.
		return convertView;
	}

	@Override
	public void onStopVideoView() {
		// Hides the controller, then resets the last card that initVideoView started and clears
		// the position state, so the same position can be played again.
		if(currentViewHolder != null) {
			currentViewHolder.mediaController.hide();
			playComplete(currentViewHolder, true);
		}
	}
	
	public boolean isPortraitScreen() {
		int mCurrentOrientation = context.getResources().getConfiguration().orientation;
		return mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT;
	}
	
	/**
	 * 设置Activity为全屏或竖屏
	 * 
	 * @param oriention
	 */
	public void setActivityOriention(int oriention) {
		// Skips the request when the Activity already asks for that orientation.
		if (activity.getRequestedOrientation() != oriention) {
			activity.setRequestedOrientation(oriention);
		}
	}
	
	public void setRootMargin(View view, int margin) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		// Only zero is applied as given; any non-zero value just selects the dimension-resource
		// margins, so the number itself is otherwise ignored. The view's parent must use
		// LinearLayout params, or the cast throws ClassCastException.
		if (margin == 0) {
			layoutParams.leftMargin = margin;
			layoutParams.rightMargin = margin;
			layoutParams.topMargin = margin;
			layoutParams.bottomMargin = margin;
		} else {
			layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.item_normal_padding);
			layoutParams.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.item_normal_padding);
			layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.item_normal_padding_top_bottom);
			layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.item_normal_padding_top_bottom);
		}
		view.setLayoutParams(layoutParams);
	}
	
	public void setViewHeightPort(final View iv, boolean isFullScreen) {
		ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
		if (layoutParams != null) {
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			if (isFullScreen) {
				// Integer maths on the screen width: for 1080 px, 9/16 gives 607 px and 10/16
				// gives 675 px.
				layoutParams.height = Utils.getWidthPixels(context) * 9 / 16;
			} else {
				layoutParams.height = Utils.getWidthPixels(context) * 10 / 16;
			}
			iv.setLayoutParams(layoutParams);
		}
	}

	public void setViewHeightLand(final View iv) {
		ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
		if (layoutParams != null) {
			// Makes the play area the full screen size reported by Utils; used when the card plays
			// in landscape.
			layoutParams.width = Utils.getWidthPixels(context);
			layoutParams.height = Utils.getHeightPixels(context);
			iv.setLayoutParams(layoutParams);
		}
	}
	
	public void playPrepare(ViewHolder viewHolder) {
		if (viewHolder == null) {
			return;
		}
		viewHolder.iv_photo.setVisibility(View.GONE);
		viewHolder.iv_play_icon.setVisibility(View.GONE);
		viewHolder.tv_play_timeLength.setVisibility(View.GONE);
		viewHolder.rl_copyright.setVisibility(View.GONE);
		viewHolder.videoView.setVisibility(View.VISIBLE);
		viewHolder.pb_progressBar.setVisibility(View.VISIBLE);
		
		if(isPortraitScreen()) {
			viewHolder.tv_title.setVisibility(View.VISIBLE);
			setRootMargin(viewHolder.rlRoot, context.getResources().getDimensionPixelOffset(R.dimen.item_normal_padding_top_bottom));
			setViewHeightPort(viewHolder.rl_play_area, false);
			viewHolder.videoView.setVideoLayout(KooVideoView.VIDEO_LAYOUT_FITXY);
			viewHolder.videoView.canSlide(false);
		} else {
			// In landscape the card fills the screen with zero margin, the spinner and title are
			// hidden, and the video view accepts slide gestures.
			viewHolder.pb_progressBar.setVisibility(View.GONE);
			viewHolder.tv_title.setVisibility(View.GONE);
			viewHolder.tv_play_timeLength.setVisibility(View.GONE);

			setRootMargin(viewHolder.rlRoot, 0);
			setViewHeightLand(viewHolder.rl_play_area);
			viewHolder.videoView.setVideoLayout(KooVideoView.VIDEO_LAYOUT_ZOOM);
			viewHolder.videoView.canSlide(true);
		}
		// Rescales both roots after their layout params changed.
		AutoUtils.autoSize(viewHolder.rlRoot);
		AutoUtils.autoSize(viewHolder.llRoot);
	}
	
	/**
	 * 三网自由直播播放
	 * 
	 * @param pos
	 * @param playPos
	 */
	public void unicomFreePlay(int pos, long playPos) { 
		// Sets the start offset and calls play directly, skipping playVideo's reset and layout, so
		// it relies on nowViewHolder from an earlier playVideo call.
		this.cusPlayPos = playPos;
		this.play(pos);
	}
	
	/**
	 * 普通播放
	 * 
	 * @param position
	 */
	public void playVideo(final int position) {
		// Clears any start offset left by unicomFreePlay, so a normal play starts from the
		// beginning.
		cusPlayPos = -1;
		currentPlay = position;
		// A repeat call for the playing position does nothing; for example, calling playVideo(3)
		// twice starts position 3 only once.
		if (currentPlay != prePosition) {
			stopRead();
			nowViewHolder = baseFragment.getViewHolder(position);
			// Returns before any reset when the fragment has no holder for the position, leaving
			// the previous card untouched and prePosition unchanged.
			if (nowViewHolder == null) {
				return;
			}
			//如果有在播放的holder则将其销毁,销毁上一次播放的视频
			playComplete(preViewHolder, false);
			// The previous card was reset just above without clearing data, so the position fields
			// keep the new values set here and below.
			currentComplete = currentPlay;
			
			prePosition = currentPlay;
			preViewHolder = nowViewHolder;
			
			// Set before the async requests so other code can tell that a load is pending;
			// onVideoPlay clears isLoading.
			isLoading = true;
			isPlaying = true;
			playPrepare(nowViewHolder);
			play(position);
		}
	}
	
	/**
	 * 开始播放视频,此处进行三网免流的处理
	 * @param position 
	 */
	private void play(final int position) {
		String vid = mData.get(position).getVideoPlayID();
		// A card with no play ID is reset with isClearData, so the same position can be tried
		// again.
		if(TextUtils.isEmpty(vid)) {
			MyToast.showToast(context, context.getString(R.string.server_data_exception), Toast.LENGTH_SHORT);
			playComplete(nowViewHolder, true);
			return;
		}
		// The video ID is appended to the configured info address; the check below may add a
		// parameter before the request is sent.
		videoPlayUrl = MainConfig.getConfigData("getHttpVideoInfo") + vid;
		// Whichever callback runs records the result in isShowUnicom and then calls loadPlayData;
		// only the free-user branch adds the ip parameter.
		IdentifyRightUtil.getInstance(context).checkUnicomFreeUser(new IdentifyRightUtil.OnUnicomListener() {
			@Override
			public void onUnicomFreeUser(boolean isTip) {
				//弹框提示用户处于三网免流状态
				if(isTip) {
					MyToast.showToast(context, context.getResources().getString(R.string.unicom_free_tip));
				}
				//单独的逻辑，如果为三网免流用户，则此处变量置为true
				isShowUnicom = true;
				//用户为联通大王用户
				Map<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("ip", MainConfig.getConfigData("cbox_traffic_custom_parameters"));
				// formatUrlString adds the ip entry to the info URL; the other branch sends the
				// URL unchanged.
				videoPlayUrl = UrlUtil.formatUrlString(videoPlayUrl, paramsMap);
				loadPlayData(position, videoPlayUrl);
			}
			@Override
			public void onNoUnicomFreeUser() {
				//处于普通状态，直接走播放请求，不拼接属性字段
				isShowUnicom = false;
				loadPlayData(position, videoPlayUrl);
			}
		});
	}
	
	/**
	 * 设置联通标识的可见性
	 * iv_unicom_flag 可能为null
	 */
	private void setUnicomFlagIsVisible(ImageView iv_unicom_flag) {
		// Hidden by default and shown only in landscape while isShowUnicom is true; a null view is
		// skipped.
		if(iv_unicom_flag != null) {
			iv_unicom_flag.setVisibility(View.GONE);
		}
		//判断是否显示联通标志
		if(!isPortraitScreen() && iv_unicom_flag != null && isShowUnicom) {
			iv_unicom_flag.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 请求视频播放的地址
	 * 
	 * @param position
	 * @param vdnUrl
	 */
	private void loadPlayData(final int position, String vdnUrl) {
		// The URL goes through VdnEncrypt before the GET, and videoPlayUrl is overwritten with the
		// result.
		videoPlayUrl = VdnEncrypt.VdnEncrypt(context, vdnUrl);
		finalHttp.get(videoPlayUrl, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject obj = NBSJSONObjectInstrumentation.init(result);
					String value = obj.optString("public", "1");
					if (showAreaCopyright(value, nowViewHolder)) {
						return;
					}
					// hls_url is the master list that initPlayMode fetches; default_stream is kept
					// for convertRate.
					String videoVodHlsUrl = obj.optString("hls_url");
					default_stream = obj.optString("default_stream");
					LogUtil.i("hq", "BaseMediaAdapter videoVodHlsUrl = " + videoVodHlsUrl);
					//章节请求
					String vdn_chapters_url = MainConfig.getMainConfig().get("vdn_chapters");
					// The chapter map must be ready before initPlayMode, because convertRate reads
					// it when the stream is chosen.
					NetRequestUtils.getInstance().requestGet(vdn_chapters_url, new NetRequestUtils.NetRequestCallback() {
						@Override
						public void onRequestSuccess(String response) {
							try {
								JSONObject json = NBSJSONObjectInstrumentation.init(response);
								// Keys and values come from the title and url fields of each entry
								// under data.
								chapters = ParseUtil.parseDataToMap(json, "data", "title", "url");
								//解析码流，实例化视图
								initPlayMode(position, videoVodHlsUrl);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						@Override
						public void onRequestFailure(Exception e) {
							
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				MyToast.showToast(context, R.string.network_exception, Toast.LENGTH_SHORT);
				// A failed info request resets the card and clears the position state, so the user
				// can retry.
				playComplete(nowViewHolder, true);
			}
		});
	}

	/**
	 * 将默认码流对应的清晰度换算为码率，无法换算时返回0
	 * @return
	 */
	private int convertRate() {
		// Returns one of the rate keys used in mModeSparse, or 0. For example, if default_stream
		// maps to "HD" in chapters, the result is 850; SD gives 1200, STD 850 and LD 180, and no
		// label gives 450. An unknown label, an empty stream or a missing map gives 0.
		if (chapters == null) {
			return 0;
		}
		if (TextUtils.isEmpty(default_stream)) {
			return 0;
		}
		if (chapters.containsKey(default_stream)) {
			String chapter = chapters.get(default_stream);
			if (chapter != null) {
				switch (chapter) {
				case "SD":
					return 1200;
				case "HD":
					return 850;
				case "LD":
					return 180;
				case "STD":
					return 850;
				}
			}
		}
		return 0;
	}
	
	/**
	 * 保存历史记录
	 */
	private void saveToHistory(int now) {
		// A negative index, such as currentPlay at -1, saves nothing.
		if(now < 0) {
			return;
		}
		History history = new History();
		history.setItemID(mData.get(now).getItemID());
		history.setVideoPlayID(mData.get(now).getVideoPlayID());
		history.setItemTitle(mData.get(now).getItemTitle());
		history.setDetailUrl(mData.get(now).getDetailUrl());
		history.setAllow_comment("0");
		history.setAllow_share("1");
		history.setItemType("player_flag");
		history.setTimestamp(System.currentTimeMillis());
		// Concatenating with "" stores the text null when the item has no header title.
		history.setHeaderBarTitle(mData.get(now).getHeaderBarTitle()+ "");
		DBOperateUtils dbUtils = DBOperateUtils.getInstance(baseFragment.getActivity());
		String itemID = history.getItemID();
		//转义单引号，防止拼接的查询条件被破坏
		String safeItemID = itemID == null ? null : itemID.replace("'", "''");
		// Works as an upsert keyed by itemID: an existing row is updated, otherwise a new one is
		// saved, so replaying a video refreshes its timestamp instead of adding a second row.
		if(dbUtils.isExistWhere(History.class, "itemID='" + safeItemID + "'")) {
			dbUtils.updateByWhere(history, "itemID='" + safeItemID + "'");
		} else {
			dbUtils.saveByWhere(history, "itemID='" + safeItemID + "'");
		}
	}
	
	private boolean showAreaCopyright(String limitstring, ViewHolder viewHolder) {
		// limitstring must not be null. "0" shows the overlay and tells the caller to stop; any
		// other value hides it.
		if(limitstring.equals("0")) { //限区播放
			viewHolder.rl_copyright.setVisibility(View.VISIBLE);
			return true;
		}else {
			viewHolder.rl_copyright.setVisibility(View.GONE);
			return false;
		}
	}
	
	/**
	 * 播放完成的相关控制操作
	 * @param viewHolder
	 */
	public void playComplete(final ViewHolder viewHolder, boolean isClearData) {
		// With isClearData, the position fields reset so the same position can start again.
		// Without it, as when playVideo switches cards, currentPlay keeps the new position.
		if(isClearData) {
			prePosition = -1;
			currentPlay = -1;
			isLoading = false;
		}
		
		//每次播放完成后需要将状态置为false
		isPlaying = false;
		// These flags reset even when viewHolder is null.
		isDestroy = true;
		isVideoPaused = false;

		if(viewHolder == null) {
			return;
		}
		viewHolder.mediaController.hide(false);
		viewHolder.mediaController.clear();
		viewHolder.videoView.stopPlayback();
		viewHolder.videoView.setVisibility(View.GONE);
		viewHolder.pb_progressBar.setVisibility(View.GONE);
		viewHolder.rl_gesture.setVisibility(View.GONE);
		viewHolder.ll_volume.setVisibility(View.GONE);

		viewHolder.iv_photo.setVisibility(View.VISIBLE);
		viewHolder.iv_play_icon.setVisibility(View.VISIBLE);
		viewHolder.tv_title.setVisibility(View.VISIBLE);
		viewHolder.tv_play_timeLength.setVisibility(View.VISIBLE);

		// Restores the portrait card margin and the non-full-screen height, whatever the current
		// orientation.
		setRootMargin(viewHolder.rlRoot, context.getResources().getDimensionPixelOffset(R.dimen.item_normal_padding));
		setViewHeightPort(viewHolder.rl_play_area, false);
	}
	
	/**
	 * Does the same reset as the holder overload, but takes the holder from the fragment by
	 * position, does not show the title and duration again, sets the height from the current
	 * orientation and rescales llRoot.
	 */
	public void playComplete(final int position, boolean isClearData) {
		if(isClearData) {
			prePosition = -1;
			currentPlay = -1;
			isLoading = false;
		}
		
		//每次播放完成后需要将状态置为false
		isPlaying = false;
		isDestroy = true;
		isVideoPaused = false;
		
		ViewHolder viewHolder = baseFragment.getViewHolder(position);
		if(viewHolder == null) {
			return;
		}
		viewHolder.mediaController.hide(false);
		viewHolder.mediaController.clear();
		viewHolder.videoView.stopPlayback();
		viewHolder.videoView.setVisibility(View.GONE);
		viewHolder.pb_progressBar.setVisibility(View.GONE);
		viewHolder.rl_gesture.setVisibility(View.GONE);
		viewHolder.ll_volume.setVisibility(View.GONE);

		viewHolder.iv_photo.setVisibility(View.VISIBLE);
		viewHolder.iv_play_icon.setVisibility(View.VISIBLE);

		setRootMargin(viewHolder.rlRoot, context.getResources().getDimensionPixelOffset(R.dimen.item_normal_padding));
		// Passes true in landscape, which gives the 9/16 height instead of 10/16.
		setViewHeightPort(viewHolder.rl_play_area, !isPortraitScreen());
		AutoUtils.autoSize(viewHolder.llRoot);
	}
	
	private void initMediaController(final int position, final ViewHolder viewHolder) {
		// Looks up the controller's views, stores them in the holder and sets their visibility for
		// the current orientation. It runs once per stream start, before initVideoView, so the
		// holder's controller fields are set from then on.
		controllerView = viewHolder.mediaController.getControllerView();
		viewHolder.rl_top = (RelativeLayout) controllerView.findViewById(R.id.rl_top);
		viewHolder.iv_unicom_flag = (ImageView) controllerView.findViewById(R.id.iv_unicom_flag);
		//设置联通标识的可见性
		setUnicomFlagIsVisible(viewHolder.iv_unicom_flag);
		if (viewHolder.iv_unicom_flag != null) {
			viewHolder.iv_unicom_flag.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					MyToast.showToast(context, context.getResources().getString(R.string.unicom_free_tip));
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
		viewHolder.btn_exit = (ImageButton) controllerView.findViewById(R.id.ibtn_exit);
		// The exit button and the top bar show only in landscape, and the full-screen button only
		// in portrait.
		viewHolder.btn_exit.setVisibility(isPortraitScreen() ? View.GONE : View.VISIBLE);
		viewHolder.tv_top_title = (TextView) controllerView.findViewById(R.id.tv_video_name);
		viewHolder.mediaController.setFileName(mData.get(position).getItemTitle());

		viewHolder.rl_top.setVisibility(isPortraitScreen() ? View.GONE : View.VISIBLE);

		viewHolder.tv_share = (TextView) controllerView.findViewById(R.id.player_button_share);
		viewHolder.tv_collect = (TextView) controllerView.findViewById(R.id.player_button_collect);
		viewHolder.iv_player_mute = (ImageView) controllerView.findViewById(R.id.player_mute);
		// The collect icon starts from whether a favourite with this item's play ID exists.
		updateCollectView(viewHolder.tv_collect, isVideoCollect(mData.get(position)));
		viewHolder.iv_lock_screen = (ImageView) controllerView.findViewById(R.id.iv_lock);
		// Tag 2 marks the unlocked state; onSurfaceDestroyed restores the same tag and icon.
		viewHolder.iv_lock_screen.setTag(2);
		viewHolder.iv_lock_screen.setImageResource(R.drawable.ic_play_unlock);

		viewHolder.ll_left = (LinearLayout) controllerView.findViewById(R.id.ll_left);
		viewHolder.iv_download = (ImageView) controllerView.findViewById(R.id.iv_play_download);
		viewHolder.tv_bite = (TextView) controllerView.findViewById(R.id.tv_bite_change);
		
		viewHolder.ll_bottom = (LinearLayout) controllerView.findViewById(R.id.ll_bottom);
		viewHolder.ll_right = (LinearLayout) controllerView.findViewById(R.id.ll_right);
		// The right bar and the mute button stay visible, while the collect, share, volume,
		// download and bitrate controls are hidden, though click listeners are still set on some
		// of them below.
		viewHolder.ll_right.setVisibility(View.VISIBLE);
		viewHolder.mediaController.setShowRightView(true);//显示右侧控制栏
		viewHolder.tv_collect.setVisibility(View.GONE);
		viewHolder.tv_share.setVisibility(View.GONE);
		viewHolder.iv_player_mute.setVisibility(View.VISIBLE);
		viewHolder.btn_volumn = (ImageButton) controllerView.findViewById(R.id.ibtn_volume);
		
		viewHolder.btn_fullscreen = (ImageButton) controllerView.findViewById(R.id.ibtn_fullscreen);
		viewHolder.btn_fullscreen.setVisibility(isPortraitScreen() ? View.VISIBLE : View.GONE);
		
		viewHolder.btn_volumn.setVisibility(View.GONE);
		viewHolder.iv_download.setVisibility(View.GONE);
		viewHolder.tv_bite.setVisibility(View.GONE);

		MediaControllerClickListener controllerListener = new MediaControllerClickListener(position, viewHolder);
		viewHolder.btn_exit.setOnClickListener(controllerListener);
		viewHolder.tv_share.setOnClickListener(controllerListener);
		viewHolder.tv_collect.setOnClickListener(controllerListener);
		viewHolder.btn_volumn.setOnClickListener(controllerListener);
		viewHolder.btn_fullscreen.setOnClickListener(controllerListener);

		// Only user drags change the system volume; the fromUser check ignores the setProgress
		// calls made by popupVolumeView.
		viewHolder.vsb_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser) {
					setVolume(progress, viewHolder.vsb_volume);
					setVolumeImage(viewHolder.vsb_volume, viewHolder.iv_volume);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// 显示控制条
				viewHolder.mediaController.show();
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				viewHolder.mediaController.show();
			}
		});
		
		//拖动音量条期间禁止父布局拦截触摸事件
		viewHolder.vsb_volume.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Stops the parent from taking the drag while the finger is down or moving;
				// returning false lets the seek bar still handle the event.
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_MOVE:
						v.getParent().requestDisallowInterceptTouchEvent(true);
						break;
					case MotionEvent.ACTION_UP:
						v.getParent().requestDisallowInterceptTouchEvent(false);
						break;
				}
				return false;
			}
		});
		
		//监听暂停点击事件
		viewHolder.mediaController.setOnClickPauseListener(new KooMediaController.OnClickPauseListener() {
			@Override
			public void onClickPause(boolean isPaused) {
				// Keeps the controller's pause state in isVideoPaused; playComplete resets it to
				// false.
				isVideoPaused = isPaused;
			}
		});
		
		//加载完成事件
		viewHolder.mediaController.setOnVideoPlayListener(new BaseMediaController.OnVideoPlayListener() {
			@Override
			public void onVideoLoading() {
				LogUtil.d("hq", "onVideoLoading");
				isLoading = true;
				viewHolder.pb_progressBar.setVisibility(View.VISIBLE);
			}
			@Override
			public void onVideoPlay() {
				LogUtil.d("hq", "onVideoPlay");
				viewHolder.pb_progressBar.setVisibility(View.GONE);
				isLoading = false;
				if(viewHolder.mediaController != null){
					viewHolder.mediaController.updatePlayButtonStartState();
				}
			}
			@Override
			public void onVideoPlayComplete() {
				
			}
		});
		
		//隐藏监听
		viewHolder.mediaController.setOnHiddenListener(new KooMediaController.OnHiddenListener() {
			@Override
			public void onHidden() {
				// Hides the system bars along with the controller and restores them when it shows,
				// but only in landscape.
				if (!viewHolder.mediaController.isPortraitScreen()) {
					StatusBarUtil.hideSystemUI((Activity) context);
				}
			}
		});
		
		//显示监听
		viewHolder.mediaController.setOnShownListener(new KooMediaController.OnShownListener() {
			@Override
			public void onShown() {
				if (!viewHolder.mediaController.isPortraitScreen()) {
					StatusBarUtil.transparencyBar((Activity) context);
					StatusBarUtil.setStatusBarLightContentMode((Activity) context);
				}
			}
		});

	}
	
	private void setVolumeImage(SeekBar seekBar, ImageView iv_volume) {
		if(iv_volume == null || seekBar == null) {
			return;
		}
		// Percentage of the maximum volume. With a maximum of 15, a progress of 10 gives 66 and
		// the loudest icon, and 5 gives 33 and the lowest icon; 0 leaves the icon as it was.
		int splite = seekBar.getProgress() * 100 / mMaxVolume;
		if(splite >= 66) {
			iv_volume.setImageResource(R.drawable.ic_play_volume_three);
		} else if(splite > 33) {
			iv_volume.setImageResource(R.drawable.ic_play_volume_two);
		} else if(splite > 0) {
			iv_volume.setImageResource(R.drawable.ic_play_volume_one);
		}
	}
	
	private void popupVolumeView(ViewHolder viewHolder) {
		viewHolder.mediaController.show();
		// Toggles the volume panel: a visible panel scales out over 200 ms; otherwise the panel is
		// refreshed and scaled in.
		if(viewHolder.ll_volume.isShown()) {
			AnimController.getInstance().scaleOut(viewHolder.ll_volume, 200, 0);
		}else {
			// Re-reads the stream volume, so the bar reflects changes made outside this panel.
			mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			viewHolder.vsb_volume.setProgress(mCurrentVolume);
			setVolumeImage(viewHolder.vsb_volume, viewHolder.iv_volume);
			
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.ll_volume.getLayoutParams();
			// The bottom margin is set to the bottom bar's height, so the panel sits just above
			// it.
			viewHolder.ll_volume.measure(0, 0);
			layoutParams.bottomMargin = viewHolder.ll_bottom.getHeight();
			viewHolder.ll_volume.setLayoutParams(layoutParams);
			
			viewHolder.ll_volume.setVisibility(View.VISIBLE);
			AnimController.getInstance().scaleIn(viewHolder.ll_volume, 200, 0);
		}
		
	}
	
	public void shareOperate(Item item, ViewHolder viewHolder) {
		// Only MainActivity supplies the player share view. For other activities the field keeps
		// any earlier value, and the method returns while that value is null.
		if (activity instanceof MainActivity) {
			mShareView4Player = ((MainActivity) activity).getShareView4Player();
		}
		if (mShareView4Player == null) {
			return;
		}
		ShareData shareData = ShareView.getShareDataVarItem(item);
		ShareTrackData shareTrackData = ShareView.getShareTrackDataVarItem(item);
		// Drops the &isfromapp=1 part; for example, ...?id=5&isfromapp=1 becomes ...?id=5.
		// replaceAll reads the text as a pattern, and here it has no special characters.
		shareData.shareUrl = shareData.shareUrl.replaceAll("&isfromapp=1", "");
		mShareView4Player.setShareData(shareData, shareTrackData);
		mShareView4Player.show();
	}
	
	public void hideShareView() {
		if (mShareView4Player != null) {
			mShareView4Player.hide();
		}
	}
	
	public boolean isVideoCollect(Item item) {
		// Favourites are looked up by the play ID, which is the ID the collect click stores.
		return CommenOperationTools.isExist(context, Fav.class, item.getVideoPlayID());
 	}
	
	private void favoriteOperate(Item item, ViewHolder viewHolder) {
		viewHolder.mediaController.show();
		// The icon follows the boolean that CommenOperationTools.selected returns, and the source
		// label is built from the header title.
		if(CommenOperationTools.selected(activity, item, "视频_"+ headerBarTitle)) {
			updateCollectView(viewHolder.tv_collect, true);
		} else {
			updateCollectView(viewHolder.tv_collect, false);
		}
	}
	
	public void updateCollectView(TextView textView, boolean isCollected) {
		if(textView != null) {
			// Both drawables are loaded on every call; the one for the given state is placed above
			// the text.
			Drawable drawableFavOn = context.getResources().getDrawable(R.drawable.ic_play_collection_selected);
			Drawable drawableFavOff = context.getResources().getDrawable(R.drawable.ic_play_collection);
			textView.setCompoundDrawablesWithIntrinsicBounds(null, isCollected ? drawableFavOn : drawableFavOff, null, null);
		}
	}
	

	//初始化播放view，并进行相关事件的监听
	private void initVideoView(String path, final ViewHolder viewHolder) {
		// Records this card in the shared static, so onStopVideoView can stop it later.
		currentViewHolder = viewHolder;
		viewHolder.videoView.setMediaController(viewHolder.mediaController);
		viewHolder.videoView.setVideoPath(path);
		// Seeks only for a positive offset. playVideo sets -1, so only unicomFreePlay with a
		// positive position starts part-way through. The current item is then saved to history
		// before the listeners are attached.
		if (cusPlayPos > 0) {
			viewHolder.videoView.seekTo(cusPlayPos);
		}
		
		//保存到历史记录
		saveToHistory(currentPlay);
		//监听错误
		viewHolder.videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
				// A player error resets the card, clears the position state and requests portrait.
				playComplete(viewHolder, true);
				setActivityOriention(PORT);
                return false;
            }
        });
		//准备完成监听
		viewHolder.videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(IMediaPlayer mp) {
				// Hides the spinner, stops other audio again, enables touch on the controller and
				// starts playback.
				viewHolder.pb_progressBar.setVisibility(View.GONE);
				stopRead();
				viewHolder.mediaController.setTouch(true);
				viewHolder.videoView.start();
				if(viewHolder.mediaController != null){
					viewHolder.mediaController.updatePlayButtonStartState();
				}
				
			}
		});
		//surface 监听
		viewHolder.videoView.setOnSurfaceListener(new OnSurfaceListener() {
			@Override
			public void onSurfaceDestroyed() {
				// Skipped when playComplete has already run, because it sets isDestroy. Otherwise
				// the card is reset, the share view hidden and the controller unlocked.
				if(!isDestroy) {
					playComplete(viewHolder, true);
					hideShareView();
					//surface销毁时解锁屏幕
					viewHolder.mediaController.setLock(false);
					viewHolder.iv_lock_screen.setTag(2);
					viewHolder.iv_lock_screen.setImageResource(R.drawable.ic_play_unlock);
				}
			}
			@Override
			public void onSurfaceCreate() {
				LogUtil.i("hq","BaseMediaAdapter onSurfaceCreate.....");
			}
		});
		
		//播放完成监听
		viewHolder.videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(IMediaPlayer mp) {
				// Auto-next needs a following item, isAutoNext and landscape; for example, at
				// position 4 of 5 items the list has ended, so the card resets and portrait is
				// requested. The fragment scrolls and reports back through mScrollHandler.
				if (currentPlay + 1 < mData.size() && isAutoNext && !isPortraitScreen()) {
					baseFragment.scrollListView(currentPlay + 1, 0, mScrollHandler);
				} else {
					playComplete(viewHolder, true);
					setActivityOriention(PORT);
				}
			}
		});
	}
	
	private Handler mScrollHandler;

	/**
	 * Holds the adapter weakly, so a pending message does not keep it alive, and forwards each
	 * message to handleMessage.
	 */
	static class ScrollHandler extends Handler {
		private WeakReference<Object> mReference;

		public ScrollHandler(Object loader) {
			mReference = new WeakReference<Object>(loader);
		}

		@Override
		public void handleMessage(Message msg) {
			Object object = mReference.get();
			((BaseMediaAdpater) object).handleMessage(msg);
		}
	}
	
	private void handleMessage(Message msg) {
		// msg.obj must be an Integer position; it is played as a normal playVideo call.
		int currenPlay = (Integer)msg.obj;
		playVideo(currenPlay);
	}
	
	/**
	 * One listener per started card, bound to its position and holder; the view ID tells each
	 * control apart.
	 */
	@NBSInstrumented
	class MediaControllerClickListener implements View.OnClickListener {
		private int position;
		private ViewHolder viewHolder;
		public MediaControllerClickListener(int position, ViewHolder viewHolder) {
			this.position = position;
			this.viewHolder = viewHolder;
		}
		@Override
		public void onClick(View view) {
			NBSEventTraceEngine.onClickEventEnter(view, this);
			switch (view.getId()) {
			case R.id.player_button_share:
				shareOperate(mData.get(position), viewHolder);
				break;
			case R.id.player_button_collect:
				Item item = mData.get(position);
				Item fav = new Item();
				// The favourite uses the play ID as its item ID, which matches the key that
				// isVideoCollect checks.
				fav.setItemID(item.getVideoPlayID());
				fav.setVideoPlayID(item.getVideoPlayID());
				fav.setItemType("player_flag");// 视频卡片
				fav.setDetailUrl(item.getDetailUrl());
				fav.setItemTitle(item.getItemTitle());
				fav.setHeaderBarTitle(headerBarTitle);
				favoriteOperate(fav, viewHolder);
				break;
			case R.id.ibtn_exit:
				setActivityOriention(PORT);
				break;

			case R.id.ibtn_volume://点击显隐音量条
				popupVolumeView(viewHolder);
				break;
			case R.id.ibtn_fullscreen://点击全屏
				//记录当前卡片的位置
				View currentView = viewHolder.llRoot;
				// Stores the card's top offset in the fragment before switching to landscape, or 0
				// if llRoot is not set.
				baseFragment.scrollY = currentView == null ? 0 : currentView.getTop();
				//点击全屏，播放声音
				if(viewHolder != null && viewHolder.mediaController != null) {
					viewHolder.mediaController.setVoiceMode();
				}
				setActivityOriention(LAND);
				break;

			default:
				break;
			}
			NBSEventTraceEngine.onClickEventExit();
		}
	}
	
	/**
	 * Views of one card. The controller fields are filled by initMediaController from the
	 * controller view; the others are not assigned in this class and must be set before playVideo
	 * uses the holder.
	 */
	public static class ViewHolder {
		public ImageView iv_photo;
		public ImageView iv_play_icon;
		public ImageView iv_unicom_flag;
		public ImageView iv_refresh_copyright;
		public FrameLayout rl_copyright;
		public RelativeLayout rl_play_area;
		public ProgressBar pb_progressBar;
		public RelativeLayout rl_top;
		public RelativeLayout rlRoot;
		public LinearLayout ll_left;
		public LinearLayout ll_bottom;
		public LinearLayout ll_right;
		public LinearLayout llRoot;
		public ImageButton btn_fullscreen;
		public ImageButton btn_exit;
		public ImageButton btn_volumn;
		public ImageView iv_player_mute;
		public ImageView iv_lock_screen;
		public View rl_gesture;
		public TextView tv_bite;
		public TextView tv_title;
		public TextView tv_play_timeLength;
		public TextView tv_share;
		public TextView tv_collect;
		public ImageView iv_download;
		public TextView tv_top_title;
		public ImageView iv_share;
		public KooVideoView videoView;
		public KooMediaController mediaController;

		public ImageView iv_volume;
		public SeekBar vsb_volume;
		public View ll_volume;
	}

	
	public void stopRead() {
		// Stops the cusSpeechView held by NewsFragment, if there is one, and ListenTVHelper's live
		// service, so no other audio keeps running under the video.
		if (NewsFragment.cusSpeechView != null) {
			NewsFragment.cusSpeechView.stopRead();
		}
		new ListenTVHelper(context, app, null).stopLiveService();
	}
	
	/**
	 * 请求码流列表，优先播放默认码率，否则按码率从高到低选取可用项
	 */
	private void initPlayMode(int position, String hlsUrl) {
		// Parses the master list first, then builds the controller, then starts a stream, so
		// mModeSparse and the holder's controller fields are ready before initVideoView.
		finalHttp.get(hlsUrl, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				setVodPlayModeList(hlsUrl, result);
				initMediaController(position, nowViewHolder);
				int defaultRate = convertRate();
				Log.e("ty", "默认码率=" + defaultRate);
				// A default rate of 0 never matches, as only 1200, 850, 450 and 180 are stored.
				// For example, with streams at 850 and 180 and a default_stream that maps to LD,
				// the 180 URL plays; with no default the order is 1200, 850, 450, 180. The chosen
				// URL is also stored on the item.
				if(mModeSparse.indexOfKey(defaultRate) >= 0) { //如果存在默认码率（默认码率不为0）
					mData.get(position).setHlsUrl(mModeSparse.get(defaultRate));
					initVideoView(mModeSparse.get(defaultRate), nowViewHolder);
					Log.e("ty", "播放默认码率=" + defaultRate);
				} else if(mModeSparse.indexOfKey(1200) >= 0) { //如果超高清码率不为 0
					mData.get(position).setHlsUrl(mModeSparse.get(1200));
					initVideoView(mModeSparse.get(1200), nowViewHolder);
				} else if(mModeSparse.indexOfKey(850) >= 0) { //如果高清码率不为 0
					mData.get(position).setHlsUrl(mModeSparse.get(850));
					initVideoView(mModeSparse.get(850), nowViewHolder);
				} else if(mModeSparse.indexOfKey(450) >= 0) { //如果标清码率不为 0
					mData.get(position).setHlsUrl(mModeSparse.get(450));
					initVideoView(mModeSparse.get(450), nowViewHolder);
				} else if(mModeSparse.indexOfKey(180) >= 0) { //如果流畅码率不为 0
					mData.get(position).setHlsUrl(mModeSparse.get(180));
					initVideoView(mModeSparse.get(180), nowViewHolder);
				} else if (mModeSparse.size() > 0) { //如果都不可取，则取数据的第一个
					mData.get(position).setHlsUrl(mModeSparse.valueAt(0));
					initVideoView(mModeSparse.valueAt(0), nowViewHolder);
				} else { // No stream was stored (all at or below 300 kbps, or the parse stopped early).
					MyToast.showToast(context, context.getString(R.string.server_data_exception), Toast.LENGTH_SHORT);
					playComplete(nowViewHolder, true);
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				MyToast.showToast(context, R.string.network_exception, Toast.LENGTH_SHORT);
				playComplete(nowViewHolder, true);
			}
		});
	}
	
	/**
	 * 此处只管解析，将数据存放在SparseArray中
	 * 
	 * @param hlsUrl
	 * @param hlsInfo
	 */
	private void setVodPlayModeList(String hlsUrl, String hlsInfo) {
		// The map is cleared first, so streams from a previous video never mix in.
		if (mModeSparse == null) {
			mModeSparse = new SparseArray<String>();
		} else {
			mModeSparse.clear();
		}
		ByteArrayInputStream bais = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			bais = new ByteArrayInputStream(hlsInfo.getBytes());
			isr = new InputStreamReader(bais);
			br = new BufferedReader(isr);
			String line = br.readLine();
			while (line != null) {
				// For each line that contains BANDWIDTH, the following line is read at once as
				// that stream's address and resolved against hlsUrl.
				if (line.contains("BANDWIDTH")) { // #EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=600000
					// Takes the value after '=' in the second comma field: for BANDWIDTH=600000
					// that is 600000, and 600000/1000 = 600 falls in the 300 to 600 band, stored
					// under 180. A line without a comma or '=' there throws, which ends the whole
					// parse and keeps the streams found so far.
					int width = Utils.strToInt(line.split(",")[1].trim().split("=")[1]);
					if ((width / 1000) > 1600) {//1600模式
						// The top band keeps only its first stream, while the lower bands
						// overwrite, so the last stream listed in each of them wins. Bandwidths of
						// 300 kbps or less are not stored.
						if(mModeSparse.indexOfKey(1200) < 0) {
							mModeSparse.put(1200, StringUtil.fitVodModeUrl(hlsUrl, br.readLine()));
						}
					}
					else if ((width / 1000) > 900 && (width / 1000) <= 1600) {//900模式
						mModeSparse.put(850, StringUtil.fitVodModeUrl(hlsUrl, br.readLine()));
					} else if ((width / 1000) > 600 && (width / 1000) <= 900) {//600模式
						mModeSparse.put(450, StringUtil.fitVodModeUrl(hlsUrl, br.readLine()));
					} else if ((width / 1000) > 300 && (width / 1000) <= 600) {//300模式
						mModeSparse.put(180, StringUtil.fitVodModeUrl(hlsUrl, br.readLine()));
					}
				}
				// After a stored stream this skips past its address line. Lines not read above,
				// such as addresses of unstored streams, are read here and ignored unless they
				// contain BANDWIDTH.
				line = br.readLine();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the readers outermost first; close errors are only logged.
			try {
				if (br != null) {
					br.close();
				}
				if (isr != null) {
					isr.close();
				}
				if (bais != null) {
					bais.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
