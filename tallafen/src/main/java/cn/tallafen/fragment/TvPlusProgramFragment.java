/*
 * Shows a seven-day program guide: a list of days on the left and, on the right, a pager with one
 * program list per day, with today at index 3. Picking a day, by tapping it or by code calling
 * setCurrentItem, runs onPageSelected and then getWeekData. getWeekData either requests that day's
 * address through initData or re-highlights a list that is already filled. Responses reach
 * fillData, which parses them, finds the live item for today's address, installs a ProgramAdapter
 * on the matching page and may start playback. Shared state ties this together: programPostion is
 * the visible page, curTimePos and curProgramPos are the played day and item (kept in shared
 * preferences), and livePosition, isLive and the EPG flags drive highlighting and scheduling of
 * the next update.
 */
package cn.tallafen.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixtato.common.utils.ToastUtil;
import cn.tallafen.R;
import cn.tallafen.adapter.ProgramAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.engine.SubscribeHandle;
import cn.tallafen.entity.Channels;
import cn.tallafen.entity.ChannelsProgram;
import cn.tallafen.entity.LiveItem;
import cn.tallafen.entity.ProgramDay;
import cn.tallafen.util.DateUtil;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.SharedPrefUtils;
import cn.tallafen.util.StringTools;
import cn.tallafen.util.Utils;
import cn.tallafen.view.MyViewPager;
import cn.tallafen.work.RefreshStrategy;

import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class TvPlusProgramFragment extends BaseFragment implements ProgramAdapter.OnPlayerClickListener,
		ProgramAdapter.OnSubscribeClickListener {
	/**
	 * Day and page index of today; the seven days run from three days back at index 0 to three
	 * days ahead at index 6.
	 */
	private final int nowPostion = 3; // 今天的数据索引

	private final int totalWeeks = 7;

	/**
	 * Program-list address ending in "&d="; a day's address is this plus that day's date string,
	 * which is what getPagePosition matches against.
	 */
	private String url = "";
	/**
	 * Today's full address; fillData recomputes livePosition only for a response whose URL equals
	 * this.
	 */
	private String nowUrl = "";
	private ListView lv_time; //左边时间列表
	private View line;

	private MyViewPager viewpager;
	/**
	 * One program ListView per pager page, with the same indexes as weekDays and loadingView.
	 */
	private List<ListView> views = null;
	private List<View> viewpagerViews = null;
	private LvAdapter lvAdapter = null;
	private RelativeLayout rl_main;
	private List<ProgramDay> weekDays = new ArrayList<ProgramDay>();
	private List<View> loadingView = new ArrayList<View>();
	private boolean isLive = true;
	/**
	 * Set by the updateEpg methods so that the next load of today looks up the live item through
	 * liveProgram and schedules the following EPG update; fillData clears it once that update is
	 * scheduled.
	 */
	private boolean isSendUpdateEPGBroacast = false;
	private boolean isRightView = false;
	/**
	 * -100 means no list was available; a lookup that finds no match leaves -1 from indexOf.
	 */
	public int livePosition = -100;
	/**
	 * Visible pager page, set first in onPageSelected; most methods read it to find the ListView
	 * on screen.
	 */
	private int programPostion = 3;
	private int preProgramPostion = programPostion; //上一个PagerView的索引
	private TvPlusProgramFragment.MyOnNetChangedListener myOnNetChangedListener;
	private onPlayChangeListener mOnPlayChangeListener;
	protected boolean isOnClick = false; //标记itemclick的时候防止调用onPageSelected方法

	ImageView iv_loading_text;
	TextView tv_msg_error;
	private boolean isSubscribe = false;//判断是否是只订阅
	/**
	 * If the notified day is on screen the list is just redrawn; otherwise the page is switched
	 * with isSubscribe raised, so getWeekData for that page redraws its list instead of moving the
	 * highlight, and the flag is dropped right after the call.
	 */
	private ObserverManager.OnSubscribeChangeListener onSubscribeChangeListener = new ObserverManager.OnSubscribeChangeListener() {
		@Override
		public void onSubscribeChange(int timeSelectPos) {
			if(timeSelectPos == programPostion){
				ListView currentListView = views.get(programPostion);
				ProgramAdapter currentAdapter = (ProgramAdapter) currentListView.getAdapter();
				if (currentAdapter != null) {
					currentAdapter.notifyDataSetChanged();
				}
			}else{
				isSubscribe = true; //当前订阅，刷新的时候需要判断
				viewpager.setCurrentItem(timeSelectPos,false);
				isSubscribe = false;
			}
		}
	};
	private Channels channels;
	/**
	 * Day page and item index of the program being played; a curProgramPos of -1 means none
	 * chosen, which initViewpagerData replaces with livePosition on today's page.
	 */
	private int curTimePos = 3;
	private int curProgramPos = -1;
	/**
	 * Lets fillData auto-play the live item only on the first load of today; startLive sets it
	 * again.
	 */
	private boolean isFirstLive = true;
	private boolean mShowMoblieTip = true;
	/**
	 * Program named by the last EPG update; getCurrentLiveProgram finds it in the list with
	 * indexOf, that is, through ChannelsProgram's equals.
	 */
	private ChannelsProgram liveProgram = null;

	@Override
	protected String getLevel() {
		return "tvplus_program";
	}

	@Override
	protected int setContentLayout() {
		return R.layout.fragment_tv_plus_program_new;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both observers stay registered until onDestroy removes them.
		myOnNetChangedListener = new TvPlusProgramFragment.MyOnNetChangedListener();
		ObserverManager.getInstance().addNetObserver(myOnNetChangedListener);
		ObserverManager.getInstance().addOnSubscribeChangeObserver(onSubscribeChangeListener);
	}

	@Override
	protected void findViews(View rootView) {
		super.findViews(rootView);
		rl_main = (RelativeLayout) rootView.findViewById(R.id.rl_main);
		lv_time = (ListView) rootView.findViewById(R.id.lv_time);
		line = rootView.findViewById(R.id.line);
		viewpager = (MyViewPager) rootView.findViewById(R.id.viewpager);
		viewpager.enableSlide(false);
		// With only seven pages, a limit of 10 keeps every page attached, so lists filled earlier
		// stay in place when the day changes.
		viewpager.setOffscreenPageLimit(10);
		initLeftListView();
		initRightViewpager();
		setBackgroundStyle(isRightView);
		setLoadingViewVisibility(View.GONE);
	}

	/**
	 * The program-list address is stored under the LiveItem class name and the side flag under
	 * "isRightView"; initVariable reads both back.
	 */
	public static TvPlusProgramFragment newInstance(boolean isRightView, String url) {
		Bundle bundle = new Bundle();
		bundle.putString(LiveItem.class.getName(), url);
		bundle.putBoolean("isRightView", isRightView);
		TvPlusProgramFragment fragment = new TvPlusProgramFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initVariable() {
		super.initVariable();
		Bundle bundle = getArguments();
		if (bundle != null) {
			//节目单地址后拼接日期参数
			url = bundle.getString(LiveItem.class.getName()) + "&d=";
			nowUrl = url + DateUtil.getTodayString();
			isRightView = bundle.getBoolean("isRightView", false);
		}

	}

	private void setBackgroundStyle(boolean isRightView) {
		line.setBackgroundColor(isRightView ? getResources().getColor(R.color.color_797979) : getResources().getColor(R.color.color_E6E4E1));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void activityCreated(Bundle savedInstanceState) {
		super.activityCreated(savedInstanceState);
		// The right-hand view goes back to the day and item last saved by onPlayerClick. When the
		// saved day is 0, the pager first moves to today so that the following move to page 0 is a
		// change from the current page.
		if (isRightView) {
			curTimePos = SharedPrefUtils.getInstance(mContext).getInt(KEY_CUR_TIMEPOS);
			curProgramPos = SharedPrefUtils.getInstance(mContext).getInt(KEY_CUR_PROGRAMPOS);
			if(curTimePos == 0){
				viewpager.setCurrentItem(3,false);
			}
			viewpager.setCurrentItem(curTimePos, false);
		} else {
			viewpager.setCurrentItem(3,false);
		}

	}

	/**
	 * Shared-preference keys for the played day and item, written in onPlayerClick.
	 */
	public static final String KEY_CUR_TIMEPOS = "curTimePos";
	public static final String KEY_CUR_PROGRAMPOS = "curProgramPos";

	@Override
	protected void initDataOnStart(String url, String result) {
		super.initDataOnStart(url, result);
		fillData(url, result);
	}

	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		fillData(url, result);
	}

	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		super.initDataOnFailure(url, errorNo, strMsg);

		View viewRoot = loadingView.get(programPostion);
		if (viewRoot != null) {
			iv_loading_text = (ImageView) viewRoot.findViewById(R.id.iv_loading_text);
			tv_msg_error = (TextView) viewRoot.findViewById(R.id.tv_msg_error);
			setTextLoadingFailed();
			ErrorClickListener mOnClickListener = new ErrorClickListener();
			viewRoot.setOnClickListener(mOnClickListener);
			iv_loading_text.setOnClickListener(mOnClickListener);
			tv_msg_error.setOnClickListener(mOnClickListener);
		}
	}


	/**
	 * Shows the loading text, makes the message unclickable so a retry cannot be started twice,
	 * and asks again for the visible day through getWeekData.
	 */
	class ErrorClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			tv_msg_error.setText(R.string.Headline_footText);
			tv_msg_error.setClickable(false);
			getWeekData(programPostion);
		}
	}

	/**
	 * Any exception while parsing or filling is printed and dropped, leaving the page as it was.
	 */
	private void fillData(String url, String result) {

		try {
			JSONObject jsonbject = new JSONObject(result);
			channels = ParseUtil.parseDataToEntity(jsonbject, "cctv13", Channels.class);

			// Only today's response sets livePosition; loads of other days keep the last value.
			if (url.equals(nowUrl)) {
				livePosition = getCurrentLiveProgram(channels, isSendUpdateEPGBroacast);
			}

			if (channels != null && channels.getProgram() != null) {
				initViewpagerData(getPagePosition(url), channels); //初始化右边的数据
			}

			if (isLive && !isTimeshift) {
				// Example: left view, first live load, livePosition 12: item 12 plays with status
				// 1; on mobile data with the alert enabled, play waits for the dialog click.
				if (livePosition >= 0 && isFirstLive && !isRightView) { //第一次全屏的时候播正在播的直播
					final ChannelsProgram channelsProgram = channels.getProgram().get(livePosition);
					isFirstLive = false;
					if (mShowMoblieTip && NetUtil.isMobileNet(mContext) && Utils.isNetAlertOpen(mContext)) {
						DialogUtil.showDialog(mContext, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								onPlayerClick(1, livePosition, channelsProgram);
							}
						});
					} else {
						onPlayerClick(1, livePosition, channelsProgram);
					}
				}
				//接收到EPG更新后，为下一个节目启动EPG更新
				if (!isRightView && isSendUpdateEPGBroacast && livePosition >= 0 && livePosition + 1 < channels.getProgram().size()) {
					isSendUpdateEPGBroacast = false;
					SubscribeHandle.startUpdateEpg(mContext, channels.getProgram().get(livePosition + 1));
				}
			}

			RefreshStrategy.get(url).setShowSuccess(true);

			if (channels.getProgram().size() == 0) {
				ToastUtil.showToast(mContext, "数据已经过期，请核对");
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps a response URL to the page of the day whose address matches; a URL that matches none of
	 * the seven days falls back to the visible page.
	 */
	private int getPagePosition(String detailUrl) {
		for (int i = 0; i < weekDays.size(); i++) {
			if (detailUrl.equals(url + weekDays.get(i).getDateStr())) {
				return i;
			}
		}
		return programPostion;
	}

	/**
	 * Returns the index of the first item with the same start time and title, or -100 when none
	 * matches.
	 */
	private int getLivePosition(ChannelsProgram channelsProgram, List<ChannelsProgram> programList) {
		int position = -100;
		for (int i = 0; i < programList.size(); i++) {
			ChannelsProgram itemChanelsProgram = programList.get(i);
			if (channelsProgram.getSt() == itemChanelsProgram.getSt() && channelsProgram.getT().equals
					(itemChanelsProgram.getT())) {
				position = i;
				break;
			}
		}
		return position;
	}

	/**
	 * After an EPG update the stored liveProgram is searched for. Otherwise a probe holding the
	 * channel's live title and live start time is searched for instead.
	 */
	private int getCurrentLiveProgram(Channels programsList, boolean isSendUpdateEPGBroacast) {

		int position = -100;
		if (programsList != null) {
			List<ChannelsProgram> programList = programsList.getProgram();
			if (programList == null)
				return position;

			if (isSendUpdateEPGBroacast && liveProgram != null) { //EPG更新了，liveProgram有值
				position = programList.indexOf(liveProgram);
			} else {
				String ptitle = programsList.getIsLive();
				long ptime = programsList.getLiveSt();

				ChannelsProgram tempObject = new ChannelsProgram();
				tempObject.setT(ptitle);
				tempObject.setSt(ptime);
				position = programList.indexOf(tempObject);
			}
		}
		return position;
	}


	/**
	 * Builds the seven days with offsets -3 to +3 from now through StringTools.getDay, so index 3
	 * is today.
	 */
	private void initLeftListView() {
		weekDays.clear();
		for (int i = 0; i < totalWeeks; i++) {
			Date date = StringTools.getDay(new Date(), i - 3);
			ProgramDay tempObject = new ProgramDay();
			tempObject.setDate(date);
			weekDays.add(tempObject);
		}
		lvAdapter = new LvAdapter(mContext, weekDays);
		lv_time.setAdapter(lvAdapter);
		// Only the right-hand view shows a coloured selector; on the left, highlighting comes from
		// LvAdapter's selectedPostion alone.
		if (isRightView) {
			lv_time.setSelector(R.color.color_285fb1);
		} else {
			lv_time.setSelector(R.color.transparent);
		}
		lv_time.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		lv_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tells onPageSelected that this change came from a tap on the day list;
				// onPageSelected clears it when it finishes.
				isOnClick = true;
				viewpager.setCurrentItem(position,false);
			}
		});
	}

	/**
	 * Decides between fetching and re-highlighting. Today's page while live is always requested
	 * again, and so is an empty page; a filled page is redrawn after a subscribe notice, or else
	 * it highlights and scrolls to the played item when it is the played day. Example: played day
	 * 5, item 8: page 5 highlights and scrolls to 8; page 2 highlights -1 and scrolls to 0; page 3
	 * highlights -100 and scrolls to livePosition.
	 */
	private void getWeekData(int position) {
		ListView lvTempView = views.get(position);
		if (lvTempView != null) {
			//当前显示页是今日节目单并且现在在播放状态，需要将当前播出的节目项该高亮显示
			if (programPostion == 3 && isLive) {
				ProgramDay tempObject = weekDays.get(position);
				String detailUrl = url + tempObject.getDateStr();
				initData(detailUrl);
			} else {
				if (lvTempView.getAdapter() == null || lvTempView.getAdapter().getCount() == 0) {
					ProgramDay tempObject = weekDays.get(position);
					String detailUrl = url + tempObject.getDateStr();
					initData(detailUrl);
				} else {
					if (position == 3) {
						ProgramAdapter nofiyAdapter = (ProgramAdapter) lvTempView.getAdapter();
						if (nofiyAdapter != null) {
							if(isSubscribe){//如果是订阅通知列表刷新,则走notifyDataSetChanged流程
								isSubscribe = false;
								nofiyAdapter.notifyDataSetChanged();
							}else { //如果不是订阅做其他处理
								nofiyAdapter.setCurrentPosition(curTimePos == position ? curProgramPos : -100);
								lvTempView.setSelection(curTimePos == position ? curProgramPos : livePosition);
							}
						}
					} else {
						ProgramAdapter nofiyAdapter = (ProgramAdapter) lvTempView.getAdapter();
						if (nofiyAdapter != null) {
							if(isSubscribe){
								isSubscribe = false;
								nofiyAdapter.notifyDataSetChanged();
							}else {
								nofiyAdapter.setCurrentPosition(curTimePos == position ? curProgramPos : -1);
								lvTempView.setSelection(curTimePos == position ? curProgramPos : 0);
							}
						}
					}
				}
			}
		}
	}


	/*
	 * 右边viewpager
	 */
	private void initRightViewpager() {
		viewpagerViews = getViewPagerViews();
		initViewPager(viewpagerViews);
	}

	private void initViewPager(List<View> pagerViews) {
		ProgramPagerAdapter pagerAdapter = new ProgramPagerAdapter(pagerViews);
		viewpager.setAdapter(pagerAdapter);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Stored first because getWeekData and every later handler find the visible list
				// through programPostion.
				programPostion = position;
				//onPageSelected和点击的时候需要选中相应的周
				if (isRightView) {
					if (isOnClick == false) {
						lvAdapter.setSelectedPostion(position);
						lvAdapter.notifyDataSetChanged();
					} else {

						if(lvAdapter.getSelectedPostion() >= 0) {
							lvAdapter.setSelectedPostion(-111);
							lvAdapter.notifyDataSetChanged();
						}
					}

				}else {
					lvAdapter.setSelectedPostion(position);
					lvAdapter.notifyDataSetChanged();
				}
				getWeekData(position);

				isOnClick = false;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}


	/**
	 * Hides the page's loading view and installs a new ProgramAdapter with its highlighted item.
	 * On today's page a curProgramPos of -1 becomes livePosition; today highlights the played item
	 * when today is the played day, otherwise -100 on the right or livePosition on the left; other
	 * days highlight the played item or -100.
	 */
	private void initViewpagerData(int pos, Channels channels) {
		View viewRoot = loadingView.get(pos);
		if (viewRoot != null) {
			viewRoot.setVisibility(View.GONE);
		}
		ProgramAdapter tempAdapter;
		if (pos == 3) {
			curProgramPos = curProgramPos == -1 ? livePosition : curProgramPos;
			tempAdapter = new ProgramAdapter(mContext, channels, curTimePos == pos ? curProgramPos : isRightView ? -100 : livePosition);
		} else {
			tempAdapter = new ProgramAdapter(mContext, channels, curTimePos == pos ? curProgramPos : -100);
		}

		tempAdapter.setIsRightView(isRightView);
		tempAdapter.setOnPlayerClickListener(this);
		tempAdapter.setOnSubscribeClickListener(this);
		ListView lv = views.get(pos);
		if (lv != null) {
			lv.setAdapter(tempAdapter);
			if (pos == 3) {
				// Keeps today visible in the day list whenever today's page is filled.
				lv_time.setSelection(3);
				int pos2 = livePosition;
				// When live and the played item is the live one, the live item is scrolled to the
				// fourth row: livePosition 10 selects 7, showing rows 7 to 10; with livePosition
				// below 3 no scroll is made.
				if (isLive && curProgramPos == livePosition) {
					if (livePosition >= 3) {
						lv.setSelection(livePosition - 3);
					}
				} else {
					curProgramPos = curProgramPos == -1 ? pos2 : curProgramPos;
					lv.setSelection(curTimePos == pos ? curProgramPos : livePosition);
				}
			} else {
				lv.setSelection(curTimePos == pos ? curProgramPos : 0);
			}

		}
	}


	/**
	 * Inflates the seven pages again and refills views and loadingView, so the three lists always
	 * share indexes.
	 */
	private List<View> getViewPagerViews() {
		loadingView.clear();
		List<View> tempViews = new ArrayList<View>();
		if (views != null) {
			views.clear();
		} else {
			views = new ArrayList<ListView>();
		}

		for (int i = 0; i < totalWeeks; i++) {
			View rootView = View.inflate(mContext, R.layout.program_viewpager_item, null);
			ListView lvPrograms = (ListView) rootView.findViewById(R.id.lv_program);
			View view = rootView.findViewById(R.id.base_loading_layout);
			views.add(lvPrograms);
			loadingView.add(view);
			tempViews.add(rootView);
		}


		return tempViews;
	}

	/* 外部调用刷新方法 */
	public void changeProgramSelected(int playStatus, int timeSelectPos, int currentPlayPositon, ChannelsProgram
			channelsProgram) {
		// Stored before the readiness check, so a later load of that day still highlights this
		// item.
		curTimePos = timeSelectPos;
		curProgramPos = currentPlayPositon;
		if (viewpager == null || getActivity() == null) {
			return;
		}

		// Status 1 marks live play and 6 ends it; any other status leaves isLive unchanged.
		switch (playStatus) {
			case 1:
				isLive = true;
				break;
			case 6:
				isLive = false;
				break;
		}
		if(timeSelectPos == programPostion){
			ListView currentListView = views.get(programPostion);
			ProgramAdapter currentAdapter = (ProgramAdapter) currentListView.getAdapter();
			if (currentAdapter != null) {
				currentAdapter.setCurrentPosition(currentPlayPositon);
				currentListView.setSelection(currentPlayPositon);
			}
		}else {
			viewpager.setCurrentItem(timeSelectPos, false);
			isOnClick = false;
		}

	}

	/*view点击进行播放*/
	@Override
	public void onPlayerClick(int playStatus, int currentPlayPos, ChannelsProgram channelsProgram) {
		curTimePos = programPostion;
		curProgramPos = currentPlayPos;
		SharedPrefUtils.getInstance(mContext).putInt(KEY_CUR_TIMEPOS, curTimePos);
		SharedPrefUtils.getInstance(mContext).putInt(KEY_CUR_PROGRAMPOS, curProgramPos);
		changeProgramState(playStatus, currentPlayPos, channelsProgram);
		if (mOnPlayChangeListener != null) {
			mOnPlayChangeListener.onChangePlayProgram(playStatus, channelsProgram);
			if (isRightView) {
				ObserverManager.getInstance().notifyProgramChanged(playStatus, programPostion, currentPlayPos,
						channelsProgram);
			}
		}
	}

	@Override
	public void onSubscribeClick() {
        ObserverManager.getInstance().notifySubscribeChange(programPostion);
	}

	/**
	 * 切换当前节目的播放状态
	 * @param playStatus 播放状态
	 * @param currentPlayPositon 点击的位置
	 * @param channelsProgram
     */
	public void changeProgramState(int playStatus, int currentPlayPositon, ChannelsProgram channelsProgram) {
		ListView currentListView = views.get(programPostion);
		ProgramAdapter currentAdapter = (ProgramAdapter) currentListView.getAdapter();
		if (currentAdapter != null) {
			currentAdapter.setCurrentPosition(currentPlayPositon);
		}

		switch (playStatus) {
			case 1:
				isLive = true;
				if (currentAdapter == null) {
					break;
				}
				List<ChannelsProgram> datas = currentAdapter.getData();
				//直播则更新预约节目单
				livePosition = datas.indexOf(channelsProgram);
				if(livePosition == currentPlayPositon && livePosition + 1 < datas.size()){
					SubscribeHandle.startUpdateEpg(mContext, datas.get(livePosition + 1));
				}
				break;
			case 6:
				isLive = false;
                SubscribeHandle.endUpdateEpg(mContext);
				break;
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Live state is dropped on both hide and show; startLive or selectedLiveItem sets it
		// again.
		isLive = false;

		//重置当前位置以便获取数据时候能正确判断到直播item
		if (hidden && views != null) {
			ListView lv = views.get(programPostion);
			if (lv != null) {
				ProgramAdapter nofiyAdapter = (ProgramAdapter) lv.getAdapter();
				if (nofiyAdapter != null) {
					nofiyAdapter.setCurrentPosition(-1);
				}
			}
		}

	}

	/**
	 * 恢复默认选中状态
	 */
	public void resumeDefaultState() {
		if (views != null) {
			ListView lv = views.get(programPostion);
			if (lv != null) {
				ProgramAdapter nofiyAdapter = (ProgramAdapter) lv.getAdapter();
				if (nofiyAdapter != null) {
					nofiyAdapter.setCurrentPosition(-1);
				}
			}
		}
	}

	/**
	 * 重新刷新直播
	 */

	public void startLive(boolean showMoblieTip) {
		this.mShowMoblieTip = showMoblieTip;
		isFirstLive = true;
		isLive = true;
		isRightView = false;
		curProgramPos = -1;
		if (programPostion != nowPostion) {
			viewpager.setCurrentItem(3,false);
		} else {
			initData(nowUrl);
		}
	}

	/**
	 * EPG更新时在今天播放存在，并且在播今天的节目，刷新列表
	 *
	 * @param title
	 * @param startTime
	 * @param endTime
     */
	protected void updateEpg(String title, long startTime, long endTime) {
		// Clears timeshift mode, so fillData may again auto-play and schedule the next EPG update.
		isTimeshift = false;
		Log.i("cxf", "onEpgUpdate");
		// Only a visible, live today page reloads; curProgramPos -1 lets the new live item take
		// the highlight.
		if (programPostion == nowPostion && isLive) {
			isSendUpdateEPGBroacast = true;
			curProgramPos = -1;

			liveProgram = new ChannelsProgram();
			liveProgram.setT(title);
			liveProgram.setSt(startTime);
			liveProgram.setEt(endTime);
			initData(nowUrl);
		}
	}

	/**
	 * While set, fillData skips auto-play and next-EPG scheduling even if live.
	 */
	private boolean isTimeshift = false;
	/**
	 * Same reload as updateEpg, but with timeshift mode turned on.
	 */
	protected void updateEpgforTimeshift(String title, long startTime, long endTime) {
		isTimeshift = true;
		Log.i("cxf", "onEpgUpdate is playing timeshift");
		if (programPostion == nowPostion && isLive) {
			isSendUpdateEPGBroacast = true;
			curProgramPos = -1;

			liveProgram = new ChannelsProgram();
			liveProgram.setT(title);
			liveProgram.setSt(startTime);
			liveProgram.setEt(endTime);
			initData(nowUrl);
		}
	}

	/**
	 * Highlights livePosition on today's page, whatever page is visible.
	 */
	public void selectedLiveItem() {
		isLive = true;
		if (views != null) {
			ListView lv = views.get(nowPostion);
			if (lv != null) {
				ProgramAdapter nofiyAdapter = (ProgramAdapter) lv.getAdapter();
				if (nofiyAdapter != null) {
					nofiyAdapter.setCurrentPosition(livePosition);
				}
			}
		}

	}

	/**
	 * When the network returns, requests the visible day again, but only if its list already has
	 * an adapter with zero items; a page without an adapter is left alone.
	 */
	private class MyOnNetChangedListener implements ObserverManager.OnNetChangedListener {
		@Override
		public void onNetChanged(boolean isNetOK, int netType) {

			if (isNetOK && weekDays != null && weekDays.size() > programPostion) {
				ListView listView = views.get(programPostion);
				if (listView != null && listView.getAdapter() != null && listView.getAdapter().getCount() == 0) {
					ProgramDay tempObject = weekDays.get(programPostion);
					String detailUrl = url + tempObject.getDateStr();
					initData(detailUrl);
				}
			}
		}
	}

	private class LvAdapter extends BaseAdapter {

		private Context context;
		private List<ProgramDay> datas;
		/**
		 * Starts on today's row, matching the pager's starting page.
		 */
		private int selectedPostion = 3;

		public LvAdapter(Context context, List<ProgramDay> datas) {
			super();
			this.context = context;
			this.datas = datas;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_tv_plus_program_lv_item, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
				convertView.setTag(viewHolder);
				// AutoUtils.autoSize runs only on newly inflated rows; reused rows keep their
				// sizing.
				AutoUtils.autoSize(convertView);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			ProgramDay tempObject = datas.get(position);
			viewHolder.tvTitle.setText(tempObject.getTitle());
			viewHolder.tvTitle.setTextColor(isRightView ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_333333));

			if (position == selectedPostion) {
				viewHolder.tvTitle.setPadding(15, 0, 0, 0);
				viewHolder.tvTitle.setBackgroundResource(isRightView ? R.color.color_285fb1 : R.drawable.ic_week_selected);
				viewHolder.tvTitle.setGravity(Gravity.CENTER);
			} else {
				viewHolder.tvTitle.setPadding(15, 0, 0, 0);
				viewHolder.tvTitle.setBackgroundResource(R.color.transparent);
				viewHolder.tvTitle.setGravity(Gravity.CENTER);
			}
			return convertView;
		}

		public int getSelectedPostion() {
			return selectedPostion;
		}

		public void setSelectedPostion(int selectedPostion) {
			this.selectedPostion = selectedPostion;
		}

		public final class ViewHolder {
			private TextView tvTitle;

		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		ObserverManager.getInstance().removeNetObserver(myOnNetChangedListener);
		ObserverManager.getInstance().removeOnSubscribeChangeObserver(onSubscribeChangeListener);
	}


	@Override
	public void onDetach() {
		// Clears the private mChildFragmentManager field of the support Fragment by reflection; if
		// that field is missing or inaccessible, the error is thrown on as a RuntimeException.
		super.onDetach();
		try {
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Serves the prebuilt page views; each page's view is its own key, so isViewFromObject
	 * compares identity.
	 */
	private class ProgramPagerAdapter extends PagerAdapter {
		private List<View> views;

		public ProgramPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = views.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * Receives status and program from onPlayerClick; the setter keeps a single listener and
	 * replaces any earlier one.
	 */
	public interface onPlayChangeListener {
		void onChangePlayProgram(int playStatus, ChannelsProgram channelsProgram);
	}

	public void setOnPlayChangeListener(onPlayChangeListener onPlayChangeListener) {
		this.mOnPlayChangeListener = onPlayChangeListener;
	}
}
