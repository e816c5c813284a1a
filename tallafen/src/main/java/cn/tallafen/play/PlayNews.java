/*
 * Reads news articles aloud with a speech synthesizer and steps through a list of items. A caller
 * supplies the list with setDatas, a Handler with setHandler and an item with setPlayItem, then
 * calls playStart. startReadNews either toggles pause on the current item or has getNewsText fetch
 * the new item's text, which speech speaks in one call or splits into segments for MyReadThread.
 * The flags isPart, isPartOver and currPartPlay are shared between that thread and mSynListener's
 * onCompleted, which advances segments and, at the end of an article, moves to the next news item
 * when continue play is on. Play state goes out as integer handler messages and through
 * ObserverManager.
 */
package cn.tallafen.play;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import cn.ixtato.common.utils.NetRequestUtils;
import cn.ixtato.common.utils.ToastUtil;
import cn.tallafen.base.App;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.entity.Item;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.SharedPrefUtils;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.neusoft.sdk.NeuService;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayNews extends PlayBase {
	/**
	 * Only items whose type equals this value are fetched and read by getNewsText, or chosen by
	 * getNextItem and getPreItem.
	 */
	private final String NEWS_TYPE = "article_flag";

	/**
	 * Set only after an item's text has been fetched and handed to speech, and cleared by destroy;
	 * its isPlaying flag follows every play and pause change.
	 */
	public Item readingItem;

	/**
	 * isPart is true while a long article is read in segments, and isPartOver ends the segment
	 * loop; both are volatile because the reader thread and synthesizer callbacks read and write
	 * them.
	 */
	private volatile boolean isPart, isPartOver;
	/** 是否正在朗读当前这部分文章 **/
	private volatile boolean currPartPlay;

	/**
	 * With 1, each sentence split on the full stop becomes its own startSpeaking call.
	 */
	private int readArray = 1;// 每段包含的句子数
	// 要读的文章
	private Item playItem;
	// 整个新闻列表
	private List<Item> datas;
	private List<Integer> articleList;

	/**
	 * Texts longer than this many characters are split into segments; shorter ones go to a single
	 * startSpeaking call.
	 */
	private int partCount = 500;

	/**
	 * Must be set through setHandler before reading starts or destroy runs, since those paths call
	 * it without a null check.
	 */
	Handler handler;
	private Context mContext;
	private int mPercentForBuffering = 0;
	private int mPercentForPlaying = 0;
	private Toast mToast;
	String tipFormat = "缓冲进度为%d%%，播放进度为%d%%";
	// 引擎类型
	private String mEngineType = "cloud";
	// 语音合成对象
	private SpeechSynthesizer mTts = null;

	private App app;
	// 路径设置
	private String videoPathFormat = Environment.getExternalStorageDirectory() + "/msc/%s.wav";

	/**
	 * Toggle state for startReadNews: true means the next toggle resumes, false means it pauses.
	 */
	private boolean isPlayPause = false;

	public PlayNews(Context context) {
		this.mContext = context;
		app = (App) mContext.getApplicationContext();
		// 初始化合成对象
		SpeechUtility.createUtility(mContext, "appid=YOUR_APP_ID");
		mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
		mTts = SpeechSynthesizer.createSynthesizer(mContext, null);
		// 设置参数
		setParam(mTts);
	}

	public void setPlayItem(Item item) {
		this.playItem = item;
	}

	public void setDatas(List<Item> datas) {
		this.datas = datas;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * 参数设置
	 * 
	 * @param mTts
	 */
	private void setParam(SpeechSynthesizer mTts) {
		// 清空参数
		mTts.setParameter("params", null);
		// 根据合成引擎设置相应参数
		if (mEngineType.equals("cloud")) {
			mTts.setParameter("engine_type", "cloud");
			// 设置在线合成发音人
			mTts.setParameter("voice_name", "vixy");
		} else {
			mTts.setParameter("engine_type", "local");
			// 设置本地合成发音人
			mTts.setParameter("voice_name", "");
		}
		// 设置合成语速
		mTts.setParameter("speed", "50");
		// 设置合成音调
		mTts.setParameter("pitch", "50");
		// 设置播放器音频流类型
		mTts.setParameter("stream_type", "3");
		// 设置播放合成音频打断音乐播放
		mTts.setParameter("request_audio_focus", "true");
		// 设置音频格式
		mTts.setParameter("audio_format", "wav");
	}

	/**
	 * Clears isPartOver first so a new segment loop can run, then picks single-call or segmented
	 * reading by length.
	 */
	private void speech(String text) {
		if (null == mTts) {
			return;
		}
		String speakContent = text;
		isPartOver = false;
		if (speakContent.length() > partCount) {
			isPart = true;
			// Splitting drops the full stops themselves, so each piece is one sentence without its
			// delimiter.
			String[] content = speakContent.split("。");
			if (null != content) {
				int subIndex = 0;
				// Ceiling division: for example 7 sentences with readArray 3 gives 7 % 3 = 1, so 7
				// / 3 + 1 = 3 segments.
				int subArray = content.length % readArray == 0 ? content.length / readArray : content.length
						/ readArray + 1;

				String[] subContent = new String[subArray];
				for (int i = 0; i < content.length; i++) {
					// 文章内容分段
					if (i % readArray == 0) {
						subContent[subIndex++] = "";
					}
					subContent[subIndex - 1] += content[i];
				}
				if (null != subContent && subContent.length > 0) {
					// Segments are spoken from a background thread, so this call returns while the
					// article is still being read.
					new Thread(new MyReadThread(subContent, mSynListener)).start();
				}
			}
		} else {
			// Code 0 is success; any other code except 21001 is shown as a toast.
			int code = mTts.startSpeaking(speakContent, mSynListener);
			if (code != 0) {
				if (code != 21001) {
					showTip("语音合成失败,错误码: " + code);
				}
			}
		}
	}

	/**
	 * currPartPlay works as a hand-off: the loop sets it before starting a segment and onCompleted
	 * clears it when that segment finishes, letting the next pass start the following segment.
	 */
	private class MyReadThread implements Runnable {
		private int _pos = 0;
		private int _length = 0;
		private String[] _content;
		private SynthesizerListener _listener;

		public MyReadThread(String[] content, SynthesizerListener listener) {
			_pos = 0;
			this._content = content;
			this._length = content.length;
			this._listener = listener;
		}

		@Override
		public void run() {
			try {
				// Runs until isPartOver is set, either here after the last segment or through
				// setPartOver from startReadNews, destroy or onCompleted.
				while (!isPartOver) {
					if (!currPartPlay) {
						currPartPlay = true;
						// Reached on the pass after the last segment completes; the isPartOver set
						// here is what onCompleted checks after its 50 ms wait to detect the
						// article's end.
						if (_pos == _length) {
							isPartOver = true;
							isPart = false;
							currPartPlay = false;
							break;
						}
						int code = mTts.startSpeaking(_content[_pos], _listener);
						_pos++;
						if (code != 0) {
							if (code != 21001) {
								showTip("语音合成失败,错误码: " + code);
							}
						}
					}
					try {
						// Polls every 5 ms for onCompleted to clear currPartPlay.
						Thread.sleep(5);
					} catch (InterruptedException e) {

					}
				}
			} finally {
				// Whenever the loop ends, including by an exception, the flags go idle and the
				// synthesizer is stopped.
				setPartOver();
				mTts.stopSpeaking();
			}
		}
	}

	/**
	 * Puts the segment flags in their idle state; a running MyReadThread leaves its loop on its
	 * next check.
	 */
	private void setPartOver() {
		isPart = false;
		isPartOver = true;
		currPartPlay = false;
	}

	public interface OnSpeechingListener {
		void onCurrentPlaying(int... positions);
	}

	/**
	 * Stops and releases the synthesizer, forgets the current item, ends segment reading and drops
	 * pending messages 1 and 2.
	 */
	private void destroy() {
		if (null != mTts) {
			mTts.stopSpeaking();
			mTts.destroy();
		}
		readingItem = null;
		setPartOver();
		handler.removeMessages(1);
		handler.removeMessages(2);
	}

	private void showTip(final String str) {
		mToast.setText(str);
		mToast.show();
	}

	/**
	 * Pauses like playPause but without the isSpeaking check and without a handler message.
	 */
	public void stopRead() {
		if (null != mTts) {
			isPlayPause = true;
			mTts.pauseSpeaking();
			if (readingItem != null) {
				readingItem.isPlaying = false;
			}
		}
	}

	/**
	 * 合成回调监听。
	 */
	private SynthesizerListener mSynListener = new SynthesizerListener() {
		@Override
		public void onSpeakBegin() {

		}

		@Override
		public void onSpeakPaused() {
			// Keeps isPlayPause in step with a pause reported by the synthesizer, so the next
			// toggle in startReadNews resumes.
			isPlayPause = true;
		}

		@Override
		public void onSpeakResumed() {

		}

		@Override
		public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
		}

		@Override
		public void onSpeakProgress(int percent, int beginPos, int endPos) {
		}

		@Override
		public void onCompleted(SpeechError error) {
			if (error == null) {
				if (isPart) {
					// Clearing this lets MyReadThread start the next segment.
					currPartPlay = false;
					try {
						// The 50 ms wait gives MyReadThread, polling every 5 ms, time to find that
						// no segments remain and set isPartOver; if segments remain, isPartOver
						// stays false and nothing more happens here.
						Thread.sleep(50);
					} catch (InterruptedException e1) {
					}
					if (isPartOver) {
						readingItem.isPlaying = false;
						isPlayPause = false;
						handler.sendEmptyMessage(2);
						setPartOver();
						// The continue_play_key preference counts as on when unset; with no later
						// news item, playNext sets playItem to null and nothing is read.
						boolean isContinuePlay = "on".equals(SharedPrefUtils.getInstance(mContext).getString(
								"continue_play_key", "on"));
						if (isContinuePlay) {
							playNext();
						} else {
							ObserverManager.getInstance().changeReadnews(readingItem);
							ObserverManager.getInstance().notifyReadnewChanged();
						}
					}
				} else {
					// A short article has a single completion, handled the same way as the last
					// segment above.
					readingItem.isPlaying = false;
					isPlayPause = false;
					handler.sendEmptyMessage(2);
					setPartOver();
					boolean isContinuePlay = "on".equals(SharedPrefUtils.getInstance(mContext).getString(
							"continue_play_key", "on"));
					if (isContinuePlay) {
						playNext();
					} else {
						ObserverManager.getInstance().changeReadnews(readingItem);
						ObserverManager.getInstance().notifyReadnewChanged();
					}
				}

			} else if (error != null) {
				// On an error the synthesizer is paused rather than stopped and segment reading
				// ends; isPlayPause true means the next toggle tries to resume.
				isPlayPause = true;
				mTts.pauseSpeaking();
				readingItem.isPlaying = false;
				handler.sendEmptyMessage(2);
				setPartOver();
				showTip("网络异常");
			}
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

		}
	};

	/**
	 * If readingItem is not in the list, indexOf gives -1 and the scan starts at index 0.
	 */
	private Item getNextItem() {
		if (datas == null || datas.size() == 0) {
			return null;
		}
		if (readingItem == null) {
			return null;
		}
		int curPos = datas.indexOf(readingItem);
		for (int i = curPos + 1; i < datas.size(); i++) {
			Item tempItem = datas.get(i);
			if (tempItem.getItemType().equals(NEWS_TYPE)) {
				return tempItem;
			}
		}
		return null;
	}

	/**
	 * If readingItem is absent, the scan would start at -2, so null is returned.
	 */
	private Item getPreItem() {
		if (datas == null || datas.size() == 0) {
			return null;
		}
		if (readingItem == null) {
			return null;
		}
		int curPos = datas.indexOf(readingItem);
		for (int i = curPos - 1; i >= 0; i--) {
			Item tempItem = datas.get(i);
			if (tempItem.getItemType().equals(NEWS_TYPE)) {
				return tempItem;
			}
		}
		return null;
	}

	/**
	 * The same item as readingItem toggles pause and resume while the synthesizer reports
	 * speaking, otherwise it is fetched again; a different item in datas stops current reading and
	 * is fetched; an item outside datas only toggles what is being spoken.
	 */
	public void startReadNews() {
		if (playItem == null) {
			return;
		}
		if (datas != null && datas.contains(playItem)) {

			if (readingItem != null && playItem.equals(readingItem)) {
				if (playItem.equals(readingItem)) {
					if (null != mTts) {
						if (mTts.isSpeaking()) {
							// Message 1 accompanies isPlaying true and message 2 accompanies false
							// throughout.
							if (isPlayPause) {
								isPlayPause = false;
								mTts.resumeSpeaking();
								readingItem.isPlaying = true;
								handler.sendEmptyMessage(1);
							} else {
								isPlayPause = true;
								mTts.pauseSpeaking();
								readingItem.isPlaying = false;
								handler.sendEmptyMessage(2);
							}
						} else {
							getNewsText();
						}
					}
				}
			} else {
				// Flags go idle first so a running MyReadThread stops queuing the old article's
				// segments.
				setPartOver();
				if (null != mTts) {
					mTts.stopSpeaking();
				}
				getNewsText();
			}
		} else {
			if (null != mTts && mTts.isSpeaking()) {
				if (isPlayPause) {
					isPlayPause = false;
					mTts.resumeSpeaking();
					readingItem.isPlaying = true;
					handler.sendEmptyMessage(1);
				} else {
					isPlayPause = true;
					mTts.pauseSpeaking();
					readingItem.isPlaying = false;
					handler.sendEmptyMessage(2);
				}
			}
		}
	}

	/**
	 * Reading starts only in the success callback, so readingItem still names the previous item
	 * until the response arrives.
	 */
	private void getNewsText() {
		if (!playItem.getItemType().equals(NEWS_TYPE)) {
			return;
		}
		String url = MainConfig.getConfigData("content_filter_url") + "&id=" + playItem.getItemID();
		NetRequestUtils.getInstance().requestGet(url, new NetRequestUtils.NetRequestCallback() {

			@Override
			public void onRequestSuccess(String response) {
				try {

					JSONObject jsonObject = new JSONObject(response);
					String title = playItem.getItemTitle();
					String content = "";

					// The check runs on the whole serialized response; a missing value or the
					// literal text null leaves only the title.
					if (jsonObject.toString().contains("content")) {
						content = jsonObject.optString("content");
						if ("null".equals(content)) {
							content = "";
						}
					}
					String result = title + content;
					// An empty result changes no state and sends no messages.
					if (result.length() > 0) {
						// speech starts before readingItem switches to playItem; then the handler
						// gets message 1 and the next and previous button messages, and observers
						// learn the new title and item.
						speech(result);
						readingItem = null;
						readingItem = playItem;
						readingItem.isPlaying = true;
						handler.sendEmptyMessage(1);
						showOperateButton();
						ObserverManager.getInstance().notifyTitleChange(title);
						ObserverManager.getInstance().changeReadnews(readingItem);
						ObserverManager.getInstance().notifyReadnewChanged();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showToast(mContext, "网络异常");
				}

			}

			@Override
			public void onRequestFailure(Exception e) {
				e.printStackTrace();
				ToastUtil.showToast(mContext, "网络异常");
			}
		});

	}

	@Override
	public void playStart() {
		if (playItem != null) {
			// Observers are told to stop video before reading begins.
			ObserverManager.getInstance().notifyStopVideoViewChanged();
			startReadNews();
		}
	}

	private void showOperateButton() {
		// Sends 3 or 4 for whether a later news item exists and 5 or 6 for an earlier one, both
		// relative to readingItem.
		boolean isHaveNext = getNextItem() == null ? false : true;
		boolean isHavePre = getPreItem() == null ? false : true;
		handler.sendEmptyMessage(isHaveNext ? 3 : 4);
		handler.sendEmptyMessage(isHavePre ? 5 : 6);
	}

	public void playNext() {
		Item nextItem = getNextItem();
		setPlayItem(nextItem);
		playStart();

	}

	public void playPre() {
		Item nextItem = getPreItem();
		setPlayItem(nextItem);
		playStart();
	}

	@Override
	public void playPause() {
		// Acts only while the synthesizer reports speaking, and readingItem must then be set.
		if (null != mTts && mTts.isSpeaking()) {
			isPlayPause = true;
			mTts.pauseSpeaking();
			readingItem.isPlaying = false;
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void playClose() {
		// Releases the synthesizer and tells observers that no item is being read.
		destroy();
		ObserverManager.getInstance().changeReadnews(null);
		ObserverManager.getInstance().notifyReadnewChanged();
	}

	@Override
	public void openPage() {
		if (readingItem != null) {
			openWebPageFromReadnews(readingItem);
		}
	}

	@Override
	public int getCurrentPlayType() {
		return 1;
	}

	public void openWebPageFromReadnews(Item dataItem) {
		// Marks the item read and sets isShowListennews, opens it through the hosting activity, so
		// mContext must be a BaseActivity, then records two tracking events with the item's title
		// and id.
		dataItem.setRead(true);
		dataItem.isShowListennews = true;
		BaseActivity baseActivity = (BaseActivity) mContext;
		baseActivity.turnToActivity(dataItem.getItemType(), dataItem);
		MobileAppTracker.trackEvent(dataItem.getItemTitle(), "列表", dataItem.getHeaderBarTitle(), 15,
				dataItem.getItemID(), "图文浏览", mContext);
		String label = String.format("realsight={'itemId':'%s'}", dataItem.getItemID());
		NeuService.onEvent(mContext, "_R_BROWSE", label);
	}

}
