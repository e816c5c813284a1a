/*
 * Base support fragment that lets subclasses force the host activity into sensor-driven landscape
 * or portrait, and records the chosen orientation and full-screen flag. It also reports its
 * lifecycle to the NBS tracing agent: tracing starts in onCreate, a fragment session opens in
 * onStart and closes in onPause. The activity reference is captured in onActivityCreated.
 * setPortrait, setLandscape and setActivityOriention must therefore run only after that callback,
 * since mActivity is null before it.
 */
package cn.tallafen.vr;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class BaseVRFragment extends Fragment {

	public NBSTraceUnit _nbs_trace;

	/**
	 * The sensor variants let the device flip between the two landscape (or the two portrait)
	 * directions while keeping that axis locked.
	 */
	private final int LAND = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

	private final int PORT = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

	private int currentScreen;// 当前屏幕状态

	private boolean isAutoLandToPort;// 是否自动横屏切换到竖屏

	private boolean isAutoPortToLand;// 是否自动竖屏切换到横屏

	/* 是否全屏 */
	private boolean isFullScreen;

	protected Activity mActivity;

	protected Context mContext;

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		NBSTraceEngine.startTracingInFragment( getClass().getName() );
		super.onCreate( savedInstanceState );
	}

	@Override
	public void onActivityCreated( Bundle savedInstanceState ) {
		super.onActivityCreated( savedInstanceState );
		mContext = getActivity();
		mActivity = getActivity();
	}

	@Override
	public void onAttach( Context context ) {
		super.onAttach( context );
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/** 当前全屏盒子是否是竖屏 */
	protected boolean isPortraitScreen() {
		// Reads the orientation actually in effect from the current configuration, not the one
		// last requested, so it can briefly differ right after setPortrait or setLandscape.
		int mCurrentOrientation = getResources().getConfiguration().orientation;
		return mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * <p>
	 * 方法说明: 强制竖屏模式
	 * </p>
	 */
	protected void setPortrait() {

		setActivityOriention( PORT );
		isAutoLandToPort = false;
	}

	/**
	 * <p>
	 * 方法说明: Activity节点，横竖屏，全屏状态记录
	 * </p>
	 */
	protected void setActivityOriention( int oriention ) {
		currentScreen = oriention;
		// Full screen is tied to landscape: LAND sets it true, and PORT or any other value sets it
		// false.
		isFullScreen = oriention == LAND ? true : false;

		// The activity is asked to rotate only when the requested orientation actually changes,
		// which avoids a redundant request.
		if ( mActivity.getRequestedOrientation() != oriention ) {
			mActivity.setRequestedOrientation( oriention );
		}
	}

	/**
	 * <p>
	 * 方法说明: 强制横屏模式
	 * </p>
	 */
	protected void setLandscape() {
		setActivityOriention( LAND );
		isAutoPortToLand = false;
	}

	@Override
	public void onConfigurationChanged( Configuration newConfig ) {
		super.onConfigurationChanged( newConfig );
	}

	@Override
	public void onPause() {
		// Passes whether the fragment is still visible at pause time into the session report.
		NBSFragmentSession.getInstance().fragmentSessionStopped(
				getClass().getName(), isVisible() );
		super.onPause();
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(
				getClass().getName() );
		super.onStart();
	}

}
