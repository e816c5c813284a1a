/*
 * Builds the pull-to-refresh header, an inflated layout added at zero height whose height callers
 * set directly through setHeaderViewHeight. setState swaps the status text, the last-update label
 * and the image, from a static icon to a frame animation while refreshing. The last refresh time
 * is kept in the "refresh_time" SharedPreferences file. It is stored under a caller-given key, or
 * under the hosting context's class simple name when the key is null, and is shown as a formatted
 * string or a first-time message.
 */
package com.test.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.com.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉组件
 */
public class HeaderView extends LinearLayout {

	/**
	 * Used for string resources and to derive the default preference key from its class name.
	 */
	private Context context;
	//最后更新时间
	private long lastUpdateTime;
	/** 普通模式   下拉刷新 */
	public static final int PULL_TO_REFRESH = 0;
	/** 下拉后 释放刷新 */
	public static final int RELEASE_TO_REFRESH = 1;
	/** 刷新中 */
	public static final int REFRESHING = 2;
	
	/** 出于普通状态 */
	public static final int NORMAL = -1;
	
	/** 当前状态. */
	private int currentState = NORMAL;
	
	/** 根布局. */
	private LinearLayout rootView;
	
	
	/** 刷新状态说明文字*/
	private TextView tvRefreshState;
	/** 刷新时间. */
	private TextView tvRefreshTime;
	/** 刷新图片. */
	private ImageView ivRefreshPic;
	
	/** 动画对象. */
	private AnimationDrawable animationDrawable;
	
	/**
	 * animation1 turns 0 to -180 degrees and animation2 turns back. Both pivot on the view centre,
	 * last 350 ms and keep their final angle.
	 */
	private RotateAnimation animation1, animation2;
	
	public HeaderView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	public LinearLayout getHeadView()
	{
		return rootView;
	}
	
	/**
	 * 　初始化View
	 */
	public void initView(Context context) {
		// sp must be assigned before the next line, because getLastUpdateTime returns 0 while sp
		// is null.
		sp = context.getSharedPreferences("refresh_time", Context.MODE_PRIVATE);
		lastUpdateTime = getLastUpdateTime();
		// Inflated with a null parent, so the LinearLayout params given to addView below decide
		// its size.
		rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.header, null);
		//在这里设置布局的高度为0
		LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		addView(rootView,lp);
		tvRefreshState = (TextView) rootView.findViewById(R.id.tv_refresh_state);
		tvRefreshTime = (TextView) rootView.findViewById(R.id.tv_refresh_time);
		ivRefreshPic = (ImageView) rootView.findViewById(R.id.iv_refresh_pic);
		
		initAnimation();
	}

	public void initAnimation() {
		/**
		 * 旋转动画,中心在正中心 RotateAnimation(float fromDegrees,float toDegrees,int
		 * pivotXType, float pivotXValue,int pivotYType, float pivotYValue)
		 * fromDegrees:开始的角度。 toDegrees:结束时的角度。 pivotXType/pivotYType:旋转中心坐标的取值方式，
		 * 可以取值为ABSOLUTE、RELATIVE_TO_SELF、RELATIVE_TO_PARENT。 pivotXValue/pivotYValue:旋转中心坐标值。
		 */
		// 向上
		animation1 = new RotateAnimation(0f, -180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// 向下
		animation2 = new RotateAnimation(-180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation1.setDuration(350);
		animation2.setDuration(350);
		animation1.setInterpolator(new AccelerateDecelerateInterpolator());
		animation2.setInterpolator(new AccelerateDecelerateInterpolator());
		animation1.setFillAfter(true);
		animation2.setFillAfter(true);

	}

	public void setHeaderViewHeight(int height) {

		// Negative heights are clamped, so -20 becomes 0.
		if (height < 0) { // 如果可视高度已经为0
			height = 0;
		}
		// The cast holds because rootView was added to this LinearLayout with LinearLayout params
		// in initView.
		LayoutParams lp = (LayoutParams) rootView.getLayoutParams();
		lp.height = height;
		rootView.setLayoutParams(lp);
	}

	/**
	 * 开始刷新动画.
	 */
	private void startAnimationRefreshing() {
		// The resource must inflate to an AnimationDrawable, or the cast on the next line fails.
		ivRefreshPic.setImageResource(R.drawable.animation_list_refreshing);
		animationDrawable = (AnimationDrawable) ivRefreshPic.getDrawable();
		animationDrawable.start();
	}

	/**
	 * 结束刷新动画.
	 */
	private void endAnimationRefreshing() {
		// The null check covers a reset that happens before any refresh animation was ever
		// started.
		if(animationDrawable != null)
		{
			animationDrawable.stop();
		}
	}

	/**
	 * 恢复到初始状态
	 */
	private void setDefaultState() {
		endAnimationRefreshing();
		ivRefreshPic.setImageResource(R.drawable.ic_xialashuaxin);
	}

	/**
	 * 设置状态
	 */
	public void setState(int state)
	{
		// Any state not listed, NORMAL included, changes no views but is still stored in
		// currentState below.
		switch (state)
		{
			case PULL_TO_REFRESH://下拉刷新
				tvRefreshState.setText(context.getResources().getString(R.string.header_pull_down_to_refresh));
				tvRefreshTime.setText(getTime(lastUpdateTime));
				// Also stops a running refresh animation and restores the static pull icon.
				setDefaultState();
				if (currentState != RELEASE_TO_REFRESH)
			{
			}
			break;
			case RELEASE_TO_REFRESH://释放刷新
				tvRefreshState.setText(context.getResources().getString(R.string.header_release_to_refresh));
				if (currentState != PULL_TO_REFRESH)
			{
			}
			break;
			case REFRESHING:
				tvRefreshState.setText(context.getResources().getString(R.string.header_refreshing));
				tvRefreshTime.setText(getTime(lastUpdateTime));
				startAnimationRefreshing();
			break;
		}

		// Assigned after the switch, so the cases above still see the previous state.
		currentState = state;
	}
	private SharedPreferences sp;
	
	/**
	 * @category 返回时间格式
	 * @param time
	 * @return
	 */
	public String getTime(long time)
	{
		// 0 is what getLastUpdateTime returns when nothing is stored, and it is shown as the
		// first-refresh message.
		if(time == 0)
		{
			return context.getResources().getString(R.string.header_refresh_time_first);
		}
		
		Date date = new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm",Locale.US);
		return context.getResources().getString(R.string.header_refresh_time)+" "+sdf.format(date);
	}
	
	
	/**
	 * 返回  key 为class名 的结果 
	 */
	public long getLastUpdateTime()
	{
		return getLastUpdateTime(null);
	}

	public long getLastUpdateTime(String key) {
		if(sp != null)
		{
			// A null key falls back to the context's class simple name, so screens of different
			// classes keep separate times unless they pass a key.
			return sp.getLong(key == null ? context.getClass().getSimpleName() : key, 0);
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * 保存 key 为class名 的值
	 */
	public void saveLastUpdateTime(long time)
	{
		saveLastUpdateTime(null, time);
	}

	/**
	 * 保存 key 为参数 
	 */
	public void saveLastUpdateTime(String key,long time) {
		// The in-memory time is updated even when sp is null, so the display still changes.
		lastUpdateTime = time;
		if(sp != null)
		{
			SharedPreferences.Editor edit = sp.edit();
			edit.putLong(key == null ? context.getClass().getSimpleName() : key, time);
			// commit writes synchronously on the calling thread.
			edit.commit();
		}
	}

	
	/**
	 * 设置最后更新时间(显示)
	 */
	public void setLastUpdateTime(long time)
	{
		// Changes only the in-memory value. The label shows it on the next setTime call or on
		// setState with PULL_TO_REFRESH or REFRESHING.
		lastUpdateTime = time;
	}
	
	/**
	 * 设置时间
	 */
	public void setTime() {
		tvRefreshTime.setText(getTime(lastUpdateTime));
	}

	/**
	 * 获取头布局的高度。
	 * 
	 * @return 已完成布局后返回正常数值，未完成布局返回0。
	 */
	public int getHeadHeight() {
		// Returns 0 until the header has been laid out.
		return rootView.getHeight();
	}
	
	/**
	 * 获取当前状态。
	 */
	public int getCurrentState() {
		return currentState;
	}
}
