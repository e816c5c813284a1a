/*
 * Wraps a focusable PopupWindow around an inflated share layout that holds a text box, a title, a
 * remaining-count label, and close and submit buttons. The constructor inflates the layout and
 * wires every widget once. Callers then set a listener and the preset text, and show or show1
 * places the popup and refills the box from shareContent. A TextWatcher counts characters against
 * WEIBO_MAX_LENGTH, turns the counter red and disables submit past the limit, then trims the
 * overflow. Submit dismisses the popup and hands the text to the listener only when a logged-in
 * user exists; otherwise it opens the login screen.
 */
package cn.tallafen.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.activity.LoginActivity;
import cn.tallafen.base.App;
import cn.tallafen.entity.LoginUserInfo;
import cn.tallafen.util.UserUtil;
import cn.tallafen.util.Utils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import net.tsz.afinal.FinalDb;

public class FollowCommentShareMessageView {

	
	/**
	 * Receives doShare and onClose; it may stay null, and both button handlers check it before
	 * calling.
	 */
	private FollowCommentShareMessageListener shareMessageListener;
	
	private Button share_close;
	private Button share_submit;
	private TextView share_title;
	private TextView limit_text;
	private EditText share_content;
	/**
	 * Text written into the box each time show or show1 runs; set it with setShareContent before
	 * showing.
	 */
	private String shareContent;
	private PopupWindow popupWindow;
	private Context mContext;
	private int mLayout;
	private View contentView;
	private App app;
	private FinalDb finalDb;
	/**
	 * Public flag for whether this popup is open: the show methods set it, and hide and both
	 * buttons clear it; a dismissal by an outside touch does not change it here.
	 */
	public boolean isShowingFollow;
	/** 文字限制字数  */
	private int WEIBO_MAX_LENGTH = 140;
	private String type;
	/** 默认宽  */
	private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
	/** 默认高  */
	private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
	
	
	
	/**
	 * Uses WRAP_CONTENT for both sides; the four-argument form takes explicit sizes, which are
	 * assigned before initPopupWindow builds the window from them.
	 */
	public FollowCommentShareMessageView(Context context, int layout) {
		super();
		mContext = context;
		mLayout = layout;
		initPopupWindow();
	}
	public FollowCommentShareMessageView(Context context, int layout,int mWidth,int mHeight) {
		super();
		mContext = context;
		mLayout = layout;
		this.mWidth = mWidth;
		this.mHeight = mHeight;
		initPopupWindow();
	}
	
	/**
	 * The cast requires the application object to be an App, or construction fails here.
	 */
	protected void initPopupWindow() {
		app = ((App) mContext.getApplicationContext());
		finalDb = app.Db();
		// Inflated with no parent, so the layout params of the root element are not applied and
		// the popup size comes from mWidth and mHeight.
		contentView = LayoutInflater.from(mContext).inflate(mLayout, null, false);
		// The last argument makes the window focusable so the EditText can take keyboard input.
		popupWindow = new PopupWindow(contentView,mWidth, mHeight, true);
		//设置焦点
        popupWindow.setFocusable(true);  
         // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimationSlideDown);
        //让键盘与PopupWindow一起弹出
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置背景
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.clearColor));
        // A non-null background lets the outside-touch setting above take effect.
        popupWindow.setBackgroundDrawable(dw);  
		
		// The layout must contain all five ids, because listeners are attached to the close,
		// submit and text views without null checks.
		setListeners(contentView);
	}
	

	public void show(View view) {
		// Only the window token of view is used; the popup sits at the top with a y offset of a
		// quarter of the screen height from Utils, e.g. 480 px on a 1920 px screen.
		popupWindow.showAtLocation(view,Gravity.TOP,0,Utils.getHeightPixels(mContext)/4);
		if(null != share_content){
			// setText fires the watcher, so the counter refreshes and an overlong preset text is
			// trimmed.
			share_content.setText(shareContent);
		}
		isShowingFollow = true;
	}
	
	public void show1(View view) {
		// Same as show, but anchored to the bottom edge with no offset.
		popupWindow.showAtLocation(view,Gravity.BOTTOM,0,0);
		if(null != share_content){
			share_content.setText(shareContent);
		}
		isShowingFollow = true;
	}

	public void hide() {
		// Dismiss is skipped when the popup is not showing, but the flag is cleared either way.
		if (popupWindow.isShowing()) popupWindow.dismiss();
		isShowingFollow = false;
	}

	

	public void setTitle(int resid) {
		// resid is a string resource id; without a title view the call does nothing.
		if(null != share_title)
		share_title.setText(resid);
	}
	
	
	
	private void setListeners(View contentView) {
		share_submit = (Button) contentView.findViewById(R.id.share_submit);
		share_content = (EditText) contentView.findViewById(R.id.share_content);
		share_close = (Button) contentView.findViewById(R.id.share_close);
		share_title = (TextView) contentView.findViewById(R.id.share_title);
		limit_text = (TextView) contentView.findViewById(R.id.limit_text);
		share_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The popup closes before the listener runs, so onClose already sees
				// isShowingFollow as false.
				popupWindow.dismiss();
				isShowingFollow = false;
				if (shareMessageListener != null) {
					shareMessageListener.onClose();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		share_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				popupWindow.dismiss();
				isShowingFollow = false;
				// Login is checked at click time; with no user the typed text is passed nowhere
				// and the login screen opens instead.
				LoginUserInfo userInfo = UserUtil.getLoginUserInfo();
				if (userInfo != null) {
					if (shareMessageListener != null) {
						shareMessageListener.doShare(share_content.getText().toString());
					}
				} else {
					Intent loginIntent = new Intent(mContext,LoginActivity.class);
					mContext.startActivity(loginIntent);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		// Runs before the watcher is added, so this first setText does not update the counter.
		share_content.setText(shareContent);
		//限制输入字数并显示剩余字数
		share_content.addTextChangedListener(new TextWatcher() {
			// Latest text from onTextChanged, kept so afterTextChanged can test its length.
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				temp = s;
				int number = 0;
				String mText = share_content.getText().toString();
				int len = mText.length();
				// At or under the limit the label shows the characters left, e.g. 100 typed of 140
				// shows 40 in black; over the limit it shows the excess, e.g. 145 shows 5 in red,
				// and submit is disabled.
				if (len <= WEIBO_MAX_LENGTH) {
					number = WEIBO_MAX_LENGTH - len;
					limit_text.setTextColor(Color.BLACK);
					if (share_submit.isEnabled() == false) {
						share_submit.setEnabled(true);
					}
				} else {
					number = len - WEIBO_MAX_LENGTH;
					limit_text.setTextColor(Color.RED);
					if (share_submit.isEnabled() == true) {
						share_submit.setEnabled(false);
					}
				}
				limit_text.setText(String.valueOf(number));
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
	
			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = share_content.getSelectionStart();
				selectionEnd = share_content.getSelectionEnd();
				// Runs only when the text is over the limit. It deletes the character or selection
				// before the cursor, or the excess at the end when the cursor is at the start.
				// setText here fires this watcher again.
				if (temp.length() > WEIBO_MAX_LENGTH) {
					// Example with limit 140: typing one character at position 50 makes 141
					// characters with the cursor at 51, so deleting 50..51 removes just the typed
					// character.
					if (selectionStart > 0) {
						s.delete(selectionStart - 1, selectionEnd);
					} else {
						s.delete(WEIBO_MAX_LENGTH, s.length());
					}
					share_content.setText(s);
					// Places the cursor at index WEIBO_MAX_LENGTH, which the text must be at least
					// as long as.
					share_content.setSelection(WEIBO_MAX_LENGTH);
				}
			}				
		});
	}
	
	
	
	
	 /**
	  * Callback for the two buttons; doShare gets the box text as typed, which may be empty.
	  */
	 public interface FollowCommentShareMessageListener {
		
		/**
		 * 分享(get the message and share it to your wb)
		 * @param msg ： sharing message
		 */
		public void doShare( String msg);
		

		/**
		 * CLOSE
		 */
		public void onClose();

	}
	 
	 public void setShareListener(FollowCommentShareMessageListener shareMessageListener){
		 this.shareMessageListener = shareMessageListener;
	 }

	public EditText getShare_content() {
		return share_content;
	}
	public int getWEIBO_MAX_LENGTH() {
		return WEIBO_MAX_LENGTH;
	}
	/**
	 * The watcher uses the new limit from the next edit on; the counter is not redrawn until the
	 * text changes.
	 */
	public void setWEIBO_MAX_LENGTH(int wEIBO_MAX_LENGTH) {
		WEIBO_MAX_LENGTH = wEIBO_MAX_LENGTH;
	}
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
	
	/**
	 * Takes a View visibility constant such as View.GONE.
	 */
	public void showlimitText(int Visibillty) {
		limit_text.setVisibility(Visibillty);
	}
	 
	 
	 


}
