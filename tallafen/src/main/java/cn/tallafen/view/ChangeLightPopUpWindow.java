/*
 * Wraps one inflated layout so it can be shown either as a focusable PopupWindow or inside a
 * bottom-anchored AlertDialog. Both constructors store the layout and size and then call
 * initPopupWindow, which inflates contentView once, builds the popup around it, looks up the four
 * image buttons and makes the menu key dismiss the popup. The popup and the dialog share the same
 * contentView, so showIt first detaches it from any current parent. The background helpers swap
 * the drawable on that shared view.
 */
package cn.tallafen.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.tallafen.R;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.io.InputStream;

@NBSInstrumented
public class ChangeLightPopUpWindow{
	private Context mContext;
	public ImageView iv_light_reduce;
	public ImageView iv_light_add;
	public ImageView iv_TT_reduce;
	public ImageView iv_TT_add;
	private PopupWindow popupWindow;
	/**
	 * Both sizes default to WRAP_CONTENT, and only the four-argument constructor replaces them.
	 */
	private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
	private int mHeight =ViewGroup.LayoutParams.WRAP_CONTENT;
	private int mLayout;
	private View contentView;
	AlertDialog mAlertDialog;
	private Bitmap view_bm = null;
	private BitmapDrawable view_bd = null;
	private WindowManager vm;
	private InputStream is = null;

	public ChangeLightPopUpWindow(Context context,int layout) {
		mContext = context;
		mLayout = layout;
		initPopupWindow();
	}

	public ChangeLightPopUpWindow(Context context,int layout, int width, int height) {
		mContext = context;
		mLayout = layout;
		mWidth = width;
		mHeight = height;
		
		initPopupWindow();
	}

	protected void initPopupWindow() {
		contentView = LayoutInflater.from(mContext).inflate(mLayout, null);
		// The last argument makes the popup focusable, which lets contentView receive key events
		// for the menu-key listener set below.
		popupWindow = new PopupWindow(contentView, mWidth, mHeight, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.popupWindowAnimation);
		ColorDrawable dw = new ColorDrawable(mContext.getApplicationContext().getResources().getColor(R.color.transparent));
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.update();
	    // The lookups must run after inflation. Callers reach the buttons through the public
	    // fields these calls fill.
	    findViews(contentView);
		setListeners();
		
		// 菜单键可关闭该弹窗
		contentView.setFocusableInTouchMode(true);
		contentView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The listener returns true only when it actually dismissed a showing popup, so
				// other keys, and the menu key while hidden, still pass on to other handlers.
				if (keyCode == KeyEvent.KEYCODE_MENU) {
					if (popupWindow != null && popupWindow.isShowing()) {
						popupWindow.dismiss();
						return true;
					}
				}
				return false;
			}
		});
	}

	public View getContentView() {
		return contentView;
	}

	private void findViews(View contentView) {
		// findViewById returns null when the layout has no view with that id, which would leave
		// the field null.
		iv_light_reduce=(ImageView)contentView.findViewById(R.id.iv_light_reduce);
		iv_light_add=(ImageView)contentView.findViewById(R.id.iv_light_add);
		iv_TT_reduce=(ImageView)contentView.findViewById(R.id.iv_TT_reduce);
		iv_TT_add=(ImageView)contentView.findViewById(R.id.iv_TT_add);

	}
	
	private void setListeners() {
	}

	public void show(View view)
	{
		popupWindow.showAtLocation(view, Gravity.BOTTOM|Gravity.RIGHT, 0, 0);
	}
	public void show(View view, int width)
	{
		// width is used as the x offset from the anchor's left edge, not as the popup's width.
		popupWindow.showAsDropDown(view, width, 0);
	}

	public void show(View view, int width,boolean nightMode)
	{
		//设置按钮背景改变
		setBgByTheme(R.drawable.bg_menu_more);
		popupWindow.showAsDropDown(view, width, 0);
	}
	
	public void show(View view,boolean nightMode)
	{
		//设置按钮背景改变
		setBgByTheme(R.drawable.bg_menu_more);
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		mContext.getResources().getDimensionPixelSize(R.dimen.main_head_height);
		mContext.getResources().getDimensionPixelSize(R.dimen.main_head_height);
		// With BOTTOM|RIGHT gravity, the offsets move the popup 8 px in from the right edge and
		// 138 px up from the bottom of the anchor's window.
		popupWindow.showAtLocation(view, Gravity.BOTTOM|Gravity.RIGHT, 8, 138); 
	}

	public void showIt()
	{
		//先把View从父容器中删除，然后再添加进去
		if(contentView.getParent() != null) {
			((ViewGroup)contentView.getParent()).removeView(contentView);
		}

		// Each call builds a new dialog and overwrites mAlertDialog, so hideIt can only dismiss
		// the most recent one. The dialog is shown before its window is adjusted and its content
		// is replaced with contentView.
		mAlertDialog = new AlertDialog.Builder(mContext).create();
		mAlertDialog.show();
		Window window = mAlertDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AnimationSlideDown);
		// The window fills the screen width and wraps its height, and it sits at the bottom
		// because of the gravity set above.
		window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		window.setContentView(contentView);
	}

	public void hideIt(){
		// mAlertDialog is assigned only in showIt, so the null check covers a hideIt call made
		// before any showIt.
		if(mAlertDialog != null && mAlertDialog.isShowing()) {
			mAlertDialog.dismiss() ; 
		}		
	}

	private void setBgByTheme(int resId)
	{
		contentView.setBackgroundResource(resId);
	}

	public void hide()
	{  
		// The guard makes repeated calls harmless.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}

	}

	public boolean isShowing() {
		// Reports only the popup; a dialog opened through showIt is not counted.
		return popupWindow.isShowing();
	}

	private void delete_bg() {
		// The cast requires the current background to be a BitmapDrawable, and any other Drawable
		// type throws ClassCastException. The background is detached before the bitmap is
		// recycled, so the view no longer draws the recycled bitmap.
		view_bd = (BitmapDrawable) contentView.getBackground();
		contentView.setBackgroundResource(0);
		if (null != view_bd && !view_bd.getBitmap().isRecycled()) {
			view_bd.getBitmap().recycle();
		}
		view_bd = null;
	}
	
	// 初始化背景图片
	private void initViewsBg(int resid) {		
		BitmapFactory.Options bfo = new BitmapFactory.Options();	
		bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
		bfo.inPurgeable = true;			
		bfo.inInputShareable = true;
		view_bm = null;
		view_bd = null;
		
		is = mContext.getResources().openRawResource(resid);
		// Decodes through the instrumented wrapper of BitmapFactory.decodeStream, using the
		// ARGB_8888 options set above.
		view_bm = NBSBitmapFactoryInstrumentation.decodeStream(is, null, bfo);		
		view_bd = new BitmapDrawable(mContext.getResources(), view_bm);		
		contentView.setBackgroundDrawable(view_bd);
		
		// After the drawable is handed to the view, the class keeps no reference to the bitmap or
		// the drawable.
		view_bm = null;
		view_bd = null;	
		
		// The stream is closed only after decoding, and a failure to close is just logged.
		try {
			if (null != is) {
				is.close();
				is = null;
			}
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
		}		
	}	
}
