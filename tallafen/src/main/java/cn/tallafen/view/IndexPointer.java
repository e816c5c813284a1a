/*
 * Horizontal row of square dot views that marks one position as current. setContent rebuilds num
 * dots, all drawn with the normal drawable, and posts the first highlight to run later on the UI
 * thread. index then repaints only the previously selected dot and the new one.
 */
package cn.tallafen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.tallafen.R;

@SuppressLint("NewApi")
public class IndexPointer extends LinearLayout {
	private Context mContext;
	private int mIndex = -1;
	private int mLastIndex = -1;
	
	/**
	 * Dot size and left margin in pixels, used for both width and height.
	 */
	private int mD = 10;
	private int mSrcSelected = R.drawable.page_doult_hover;
	private int mSrcNormal = R.drawable.page_doult;
	private int mNum;
	public IndexPointer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	public IndexPointer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IndexPointer(Context context) {
		this(context, null);
	}

	private void init() {
		setOrientation(HORIZONTAL);
	}
	
	public void setContent(final int num,final int index) {
		removeAllViews();
		// Reset to -1 so the posted index call sees no previous dot and never touches an index
		// from the old set of children.
		mIndex = -1;
		mNum = num;
		LayoutParams llp = new LayoutParams(mD,mD);
		llp.leftMargin = mD;
		llp.leftMargin = mD;
		for (int i = 0; i < num; i++) {
			addView(createChild(),llp);
		}
		post(new Runnable() {
			
			@Override
			public void run() {
				index(index);
			}
		});
	}
	
	/**
	 * index must be below the child count because refresh looks children up without a range check;
	 * a negative value only clears the old dot.
	 */
	public void index(int index){
		mLastIndex = mIndex;
		mIndex = index;
		if(getChildCount()>0){
			refresh();
		}
	}
	
	private void refresh(){
		if(mLastIndex >=0){
			getChildAt(mLastIndex).setBackground(getDrawable(mSrcNormal));
		}
		if(mIndex>=0){
			getChildAt(mIndex).setBackground(getDrawable(mSrcSelected));
		}
		
	}
	
	private Drawable getDrawable(int src){
		return mContext.getResources().getDrawable(src);
	}
	
	private View createChild(){
		View child = new View(mContext);
		child.setBackground(getDrawable(mSrcNormal));
		return child;
	}

}
