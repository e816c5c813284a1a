/*
 * Shows a red item-count headline and a text area that slides from one item's text to the next,
 * one item every mDelay ms, driven by messages posted to a Handler. setContent stores the list,
 * rebuilds the switcher, and then either starts the repeating scroll chain (two or more items) or
 * posts a single display of item 0. The handler asks the listener for each item's text, so without
 * a listener the switcher shows null text. mScrollCount is shared: the scroll step advances it and
 * the click handler reports it. Attaching to a window restarts the chain after one delay, and
 * detaching removes pending scroll messages.
 */
package cn.tallafen.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.tallafen.R;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class PhotoLiveComingNewsView<E> extends FrameLayout{
	private Context mContext;
	private TextSwitcher mTextSwitcher;
	private TextView mTextView;
	/**
	 * Message code for the repeating scroll step, which reposts itself.
	 */
	private final int LIVE_PHOTO_AUTO_SCROLL = 10;
	/**
	 * Message code for the one-off display of a single item.
	 */
	private final int LIVE_PHOTO_TEXT = 1;
	/**
	 * Index of the item now shown. It is not reset when scrolling starts, and the step increments
	 * before showing, so a fresh view with three items shows 1, 2, 0, 1 and so on.
	 */
	private int mScrollCount  = 0;
	/**
	 * Milliseconds between scroll steps, used both for the repost and for the restart after
	 * reattaching.
	 */
	private int mDelay = 4000;
	private OnComingNewsClickListener mOnComingNewsClickListener;
	/**
	 * 接口
	 */
	public interface OnComingNewsClickListener<E>{
		/**
		 * Receives the index and the item that was showing when the text was clicked.
		 */
		void onClick(int index,E data);
		/**
		 * Supplies the string the switcher displays for an item.
		 */
		String getDataText(E data);
	}
	
	private List<E> mContent;


	/**
	 * The no-argument Handler binds to the looper of the thread that builds the view, so every
	 * step runs on that thread.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LIVE_PHOTO_TEXT:
				
				if (mContent == null)
					return;
				if(mContent.size() == 0)
					return ;
				String text = null;
				if (mOnComingNewsClickListener != null) {
					// The single-item path always shows element 0.
					text = mOnComingNewsClickListener.getDataText(mContent.get(0));
				}
				mTextSwitcher.setText(text);
				break;
			case LIVE_PHOTO_AUTO_SCROLL:
				if(mContent == null)
					return;
				if(mContent.size() == 0)
					return ;
					mScrollCount ++;
					// The modulo keeps the index inside a replaced, shorter list; for example,
					// count 4 with a new list of 3 gives 5 % 3 = 2.
					mScrollCount = mScrollCount % mContent.size();
					String txt = null;
					if (mOnComingNewsClickListener != null) {
						txt = mOnComingNewsClickListener.getDataText(mContent.get(mScrollCount));
					}
					mTextSwitcher.setText(txt);
					// Schedules the next step 4000 ms later. The loop stops when setContent or a
					// detach from the window removes this message, or when the list is empty.
					mHandler.sendEmptyMessageDelayed(LIVE_PHOTO_AUTO_SCROLL, mDelay);
				break;
			}
		}
	};

	/**
	 * The same listener both produces the texts and receives clicks; without it, clicks are
	 * ignored.
	 */
	public void setOnComingNewsClickListener(OnComingNewsClickListener listener){
		mOnComingNewsClickListener = listener;
	}

	public PhotoLiveComingNewsView(@NonNull Context context) {
		this(context,null);
	}

	public PhotoLiveComingNewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs,0);
	}

	public PhotoLiveComingNewsView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * 一系列初始化
	 * @param context
	 */
	private void init(Context context) {
		mContext= context;
		// Inflating with a null parent drops the root's XML layout params, so the FrameLayout
		// defaults apply.
		addView(LayoutInflater.from(mContext).inflate(R.layout.photolive_news_scroll_hor, null));
		mTextView = (TextView) findViewById(R.id.tv_photolive_autoscroll_prevue_title);
		mTextSwitcher = (TextSwitcher) findViewById(R.id.ts_autoverticalscroll);
		mTextSwitcher.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Reports mScrollCount, which the single-item path resets to 0, so index and item
				// match what is shown.
				if(mOnComingNewsClickListener != null && mContent != null)
					mOnComingNewsClickListener.onClick(mScrollCount,mContent.get(mScrollCount));
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	/**
	 * 动态设置数据
	 * @param data
	 */
	public void setContent(List<E> data){
		// Null or empty input is ignored, so the previous content and any running scroll stay as
		// they were.
		if (data == null || data.size() == 0) {
			return;
		}
		mContent = data;
		// Clearing the pending step first keeps only one chain running; otherwise repeated calls
		// would stack chains and speed up scrolling.
		mHandler.removeMessages(LIVE_PHOTO_AUTO_SCROLL);
		mTextView.setText(Html.fromHtml("<font color=\"#d61d1d\">" + mContent.size() + "</font>" + "<font color=\"#d61d1d\">场</font>" + "直播即将开始"));
		/**
		 * 设置多个textView切换交互
		 */
		mTextSwitcher.removeAllViews();
		mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {
				TextView mScrollTextView = new TextView(mContext);
				mScrollTextView.setTextColor(getResources().getColor(R.color.secondpage_title_text_color));
				mScrollTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
				mScrollTextView.setLines(2);
				mScrollTextView.setPadding(10, 10, 10, 10);
				mScrollTextView.setEllipsize(TextUtils.TruncateAt.END);
				mScrollTextView.setGravity(Gravity.CENTER_VERTICAL);
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				lp.gravity = Gravity.CENTER;
				mScrollTextView.setLayoutParams(lp);
				return mScrollTextView;
			}
		});
		/**
		 * 设置切换动画
		 */
		mTextSwitcher.setInAnimation(mContext, R.anim.slide_in_bottom);
		mTextSwitcher.setOutAnimation(mContext, R.anim.slide_out_top);
		// Two or more items start scrolling at once; exactly one is shown once with no repost.
		if (mContent.size() > 1) {	
			mHandler.sendEmptyMessage(LIVE_PHOTO_AUTO_SCROLL);
		}else if(mContent.size() == 1){			
			mScrollCount = 0;
			mHandler.sendEmptyMessage(LIVE_PHOTO_TEXT);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts only if no step is pending, delayed so the first change waits a full interval.
		if (mContent != null && mContent.size() > 1 && !mHandler.hasMessages(LIVE_PHOTO_AUTO_SCROLL)) {
			mHandler.sendEmptyMessageDelayed(LIVE_PHOTO_AUTO_SCROLL, mDelay);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Only scroll messages are removed; a pending single-item message still runs.
		mHandler.removeMessages(LIVE_PHOTO_AUTO_SCROLL);
		super.onDetachedFromWindow();
	}

	
	

}
