/*
 * Shows the TV tab: a header, two buttons that open watch and listen screens with a fade, and a
 * grid of entries loaded as JSON from the dianshijia_url config value. activityCreated starts the
 * load through the base class, and initDataOnSucess passes the body to fillData, which rebuilds
 * mData and notifies DataAdapter. A failed load or bad JSON shows the loading-failed layout.
 * Tapping a grid entry either opens the program screen or, inside MainActivity, selects the
 * matching news channel and switches to the first tab; each grid tap is reported to the tracker.
 */
package cn.tallafen.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.activity.MainActivity;
import cn.tallafen.activity.SuperProgramActivity;
import cn.tallafen.activity.TvPlusListenActivity;
import cn.tallafen.activity.TvPlusSeeActivity;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.MainConfig;

import com.alnonia.mobiledissector.MobileAppTracker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TvPlusFragment extends BaseFragment implements OnClickListener {
	View mWatchTv;
	View mListenTv;
	GridView mGridView;
	DataAdapter mAdapter;
	String mUrl;

	ArrayList<ItemEntity> mData = new ArrayList<ItemEntity>();

	@Override
	protected int setContentLayout() {
		return R.layout.fragment_tvplus_main;
	}

	@Override
	protected void findViews(View rootView) {
		super.findViews(rootView);
		TextView mTabheader = (TextView) rootView.findViewById(R.id.tv_tabheader);
		mTabheader.setText(mContext.getResources().getString(R.string.bottom_radiobutton_tv));
		mWatchTv = rootView.findViewById(R.id.watch);
		mListenTv = rootView.findViewById(R.id.listen);
		mGridView = (GridView) rootView.findViewById(R.id.grid);

		mWatchTv.setOnClickListener(this);
		mListenTv.setOnClickListener(this);
		
		mAdapter = new DataAdapter();
		mGridView.setAdapter(mAdapter);
	}
	
	@Override
	protected void initVariable() {
		super.initVariable();
	}

	@Override
	protected void activityCreated(Bundle savedInstanceState) {
		super.activityCreated(savedInstanceState);
		// The URL is read from config only once and kept when the view is created again.
		if(mUrl == null && MainConfig.isEnable()) {
			mUrl = MainConfig.getConfigData("dianshijia_url");
		}
		initData(mUrl, true);
	}
	
	@Override
	protected String getLevel() {
		return "main";
	}
	
	@Override
	public void initViewData() {
		super.initViewData();
		// Redraws the grid from whatever mData holds now.
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
	}
	
	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);

		fillData(result);
	}

	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		super.initDataOnFailure(url, errorNo, strMsg);

		loadingLayout.setVisibility(View.VISIBLE);
		setTextLoadingFailed();
	}

	private void fillData(String result) {
		// An empty result leaves the previous entries on screen.
		if (TextUtils.isEmpty(result))
			return;
		
		mData.clear();
		try {
			JSONArray data = new JSONObject(result).getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				// Each element needs title, identify and iosImgUrl strings; a missing one throws
				// and shows the failure state, keeping entries already added but without
				// redrawing.
				JSONObject itemObject = (JSONObject) data.get(i);
				ItemEntity item = new ItemEntity();
				
				item.title = itemObject.getString("title");
				item.identify = itemObject.getString("identify");
				item.iosImgUrl = itemObject.getString("iosImgUrl");
				
				mData.add(item);
			}
			mAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
			
			loadingLayout.setVisibility(View.VISIBLE);
			setTextLoadingFailed();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.watch:
			// Both buttons record a tracker event before starting their activity.
			MobileAppTracker.trackEvent("看电视", "央视新闻正在直播", "电视+", 15, "", "", mContext);
			Intent intent = new Intent(getActivity(), TvPlusSeeActivity.class);
			startActivity(intent);
			// Replaces the default activity transition with a fade.
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case R.id.listen:
			MobileAppTracker.trackEvent("听电视", "央视新闻正在直播", "电视+", 15, "", "", mContext);
			Intent intentListen = new Intent(getActivity(), TvPlusListenActivity.class);
			startActivity(intentListen);
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		}
	}

	class DataAdapter extends BaseAdapter {

		@Override
		public int getCount() {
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
			// Recycled rows are reused, but their views are looked up and the click listener
			// replaced on every call.
			if(convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tvplus_main, null);
			}
			TextView title = (TextView) convertView.findViewById(R.id.title);
			ImageView img = (ImageView) convertView.findViewById(R.id.img);
			final ItemEntity data = mData.get(position);
			
			title.setText(data.title);
			
			// Shows a placeholder while loading and a separate error image if the load fails.
			ImageUtils.getInstance().displayLoadImage(data.iosImgUrl, img, R.drawable.nothing, R.drawable.icon_tv_plus_error);
			
			convertView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// One fixed identify opens the program screen; any other is treated as a news
					// channel identify.
					if ("identify_wangpailanmu".equals(data.identify)) {
						SuperProgramActivity.skip((Activity) mContext);
					} else {
						if (mContext instanceof MainActivity) {
							NewsFragment newsFragment = ((MainActivity) mContext).getNewsFragment();
							// The tab switches to index 0 only when the news fragment found and
							// selected that channel.
							if (newsFragment.selectChannelByIdentify(data.identify)) {
								((MainActivity) mContext).doRadioButtonClick(0);
							}
						}
					}
					// The event is sent on every tap, whichever branch ran.
					MobileAppTracker.trackEvent(data.title, "更多视频在线", "电视+", 15, "", "", mContext);
				}
			});
			
			return convertView;
		}
		
	}

	/**
	 * Data for one grid cell, filled by fillData and read by DataAdapter.getView.
	 */
	class ItemEntity {
		String iosImgUrl;
		String identify;
		String title;
	}
}
