/*
 * Builds the rows of a sliding side menu from a list of Second items. getView inflates a fresh row
 * on every call, ignoring convertView. It picks the normal or alternate layout by comparing
 * App.getIsCurrent() with Constant.SWITCH_ONE. A row with an empty title becomes a separator.
 * Other rows get a title, an icon loaded through the shared FinalBitmap, and a click action chosen
 * by position, title or item type. setClick, setToActivity and setDisplay act on view fields that
 * getView has just assigned, so they only affect the right row when called straight after those
 * fields are set.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.activity.LoginActivity;
import cn.tallafen.base.App;
import cn.tallafen.activity.FavActivity;
import cn.tallafen.activity.RecommendAppActivity;
import cn.tallafen.activity.SettingsActivityV2;
import cn.tallafen.activity.SousuoActivity;
import cn.tallafen.base.entity.Fav;
import cn.tallafen.base.entity.Item;
import cn.tallafen.base.entity.Second;
import cn.tallafen.engine.Constant;
import cn.tallafen.util.Utils;
import cn.tallafen.view.LeftSliderLayout;

import com.alnonia.mobiledissector.MobileAppTracker;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class SideslipAdapter extends BaseAdapter {
	private Context context;
	private List<Second> sideslipList;
	private LeftSliderLayout leftSider;
	/**
	 * These view fields are overwritten on each getView call and hold the views of the row built
	 * most recently.
	 */
	private View view;
	private ImageView sideslip_iv, sideslip_fenger;
	private TextView sideslip_tv;
	private LinearLayout sideslip_llyt;
	/**
	 * sideslipList supplies the rows. sideslipLis is read only for its size, in setDisplay, to
	 * choose the row that shows the separator line.
	 */
	private List<Second> sideslipLis;
	private FinalBitmap engine;
	private View[] mViews;
	private int[] mRes;
	private Item item;
	private App app;
	private LayoutInflater inflater;
	private LinearLayout sideslip_all_llyt;

	public SideslipAdapter(Context context, List<Second> list,
			LeftSliderLayout sslayout, List<Second> sideslipLis, FinalBitmap fb) {
		this.context = context;
		this.sideslipList = list;
		this.leftSider = sslayout;
		this.sideslipLis = sideslipLis;
		this.engine = fb;
		app = (App) context.getApplicationContext();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * This only replaces the reference. The menu shows the new rows after notifyDataSetChanged.
	 */
	public void setSideslipList(List<Second> sideslipList) {
		this.sideslipList = sideslipList;
	}

	@Override
	public int getCount() {
		return sideslipList.size();
	}

	@Override
	public Object getItem(int index) {
		return sideslipList.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if ("".equals(sideslipList.get(position).getTitle())) {
			// An empty title marks a divider row.
			view = inflater.inflate(R.layout.sideslip_item, null);
			sideslip_fenger = (ImageView) view
					.findViewById(R.id.sideslip_fenger);
			sideslip_tv = (TextView) view.findViewById(R.id.tv_item);
			sideslip_iv = (ImageView) view.findViewById(R.id.iv_item);
			sideslip_tv.setVisibility(View.GONE);
			sideslip_iv.setVisibility(View.GONE);
			sideslip_fenger.setVisibility(View.GONE);

			// The row returned is this separator layout. The views looked up and hidden above
			// belong to the first inflated view, which is not returned.
			if (app.getIsCurrent() != null) {
				if (app.getIsCurrent().equals(Constant.SWITCH_ONE)) {
					view = inflater.inflate(R.layout.leixingfenge2, null);
				} else {
					view = inflater.inflate(R.layout.leixingfenge, null);
				}
			} else {
				view = inflater.inflate(R.layout.leixingfenge, null);
			}
		} else {
			if (app.getIsCurrent() != null) {
				if (app.getIsCurrent().equals(Constant.SWITCH_ONE)) {
					view = inflater.inflate(R.layout.sideslip_item2, null);
				} else {
					view = inflater.inflate(R.layout.sideslip_item, null);
				}
			} else {
				view = inflater.inflate(R.layout.sideslip_item, null);
			}

			sideslip_tv = (TextView) view.findViewById(R.id.tv_item);
			sideslip_iv = (ImageView) view.findViewById(R.id.iv_item);
			sideslip_fenger = (ImageView) view
					.findViewById(R.id.sideslip_fenger);
			sideslip_llyt = (LinearLayout) view.findViewById(R.id.linearlayout_item);
			sideslip_all_llyt = (LinearLayout) view.findViewById(R.id.llyt_id);

			sideslip_tv.setText(sideslipList.get(position).getTitle());

			// These settings change the shared FinalBitmap instance, so they stay in effect for
			// every later load made through it.
			engine.configCompressFormat(Bitmap.CompressFormat.PNG);
			engine.configLoadingImage(null);
			// The icon view is freshly inflated and not yet laid out, so getWidth and getHeight
			// both return 0 here.
			engine.display(sideslip_iv,
					sideslipList.get(position).getAndroidImgUrl(),
					sideslip_iv.getWidth(), sideslip_iv.getHeight());

			mViews = new View[] { sideslip_iv };

			// Row 0 is treated as the home entry whatever its title. Its click only closes the
			// slider and logs a tracking event.
			if (position == 0) {
				mRes = new int[] { R.drawable.sideslip_shouye_selector2,
						R.drawable.sideslip_shouye_selector };
				Utils.channgePeelingValue(app, 2000, mViews, mRes);
				sideslip_llyt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						leftSider.close();
						MobileAppTracker.trackEvent("首页", "", "内容菜单",
								15, context);
					}
				});
			} else if ("应用推荐".equals(sideslipList.get(position).getTitle())) {
				// Visibility depends on the isShow flag of item 1, not of this row, so the list
				// needs at least two items and that flag must be non-null. "0" shows the row and
				// links it to RecommendAppActivity. Any other value hides its text and icon and
				// shrinks it to a 1-pixel-high row.
				if (sideslipList.get(1).getIsShow().equals("0")) {
					mRes = new int[] { R.drawable.sideslip_yingyong_selector2,
							R.drawable.sideslip_yingyong_selector };
					Utils.channgePeelingValue(app, 2000, mViews, mRes);
					setToActivity(position, RecommendAppActivity.class);
				} else {
					sideslip_tv.setVisibility(View.GONE);
					sideslip_iv.setVisibility(View.GONE);
					AbsListView.LayoutParams lp = new AbsListView.LayoutParams(0, 1);
					sideslip_llyt.setLayoutParams(lp);
				}
				sideslip_fenger.setVisibility(View.GONE);

			} else if ("设置".equals(sideslipList.get(position).getTitle())) {
				mRes = new int[] { R.drawable.sideslip_shezhi_selector2,
						R.drawable.sideslip_shezhi_selector };
				Utils.channgePeelingValue(app, 2000, mViews, mRes);
				setToActivity(position, SettingsActivityV2.class);
			} else if ("搜索".equals(sideslipList.get(position).getTitle())) {
				mRes = new int[] { R.drawable.sideslip_search_selector2,
						R.drawable.sideslip_search_selector };
				Utils.channgePeelingValue(app, 2000, mViews, mRes);
				setToActivity(position, SousuoActivity.class);
			} else if ("收藏".equals(sideslipList.get(position).getTitle())) {
				mRes = new int[] { R.drawable.sideslip_shoucang_selector2,
						R.drawable.sideslip_shoucang_selector };
				Utils.channgePeelingValue(app, 2000, mViews, mRes);
				setToActivity(position, FavActivity.class);
			} else if ("账号".equals(sideslipList.get(position).getTitle())) {
				mRes = new int[] { R.drawable.sideslip_zhanghao_selector2,
						R.drawable.sideslip_zhanghao_selector };
				Utils.channgePeelingValue(app, 2000, mViews, mRes);
				setToActivity(position, LoginActivity.class);
			} else if ("news_flag".equals(sideslipList.get(position)
					.getItemType())
					|| "column_flag".equals(sideslipList.get(position)
							.getItemType())
					|| "imgnews_flag".equals(sideslipList.get(position)
							.getItemType())
					|| "rili_flag".equals(sideslipList.get(position)
							.getItemType())
					|| "poll_flag".equals(sideslipList.get(position)
							.getItemType())
					|| "topic_flag".equals(sideslipList.get(position)
							.getItemType())
					|| "weibo_flag".equals(sideslipList.get(position)
							.getItemType())) {
			} else {
				// Rows whose item type matches one of the flags above get no listener. Any other
				// row that matched no branch goes through setClick.
				setClick();
			}
			// Every non-separator row passes through setDisplay, whichever branch it took above.
			setDisplay(position);

		}

		return view;
	}

	public void setClick() {
		// The row is disabled, and Android delivers no clicks to a disabled view. The listener
		// below runs only after the row is enabled again.
		sideslip_fenger.setVisibility(View.GONE);
		sideslip_llyt.setEnabled(false);
		sideslip_tv.setVisibility(View.GONE);
		sideslip_llyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sideslip_llyt
						.setBackgroundResource(R.drawable.navigation_list_foucs);
			}
		});
	}

	public void setToActivity(final int position, final Class clazz) {
		sideslip_llyt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The FROM extra always carries Fav's class name, whichever activity is opened.
				Intent intent = new Intent(context, clazz);
				intent.putExtra("FROM", Fav.class.getName());
				context.startActivity(intent);
				// The title is read when the click happens. If setSideslipList has replaced the
				// list since then, the item at this position in the new list is used.
				if ("应用推荐".equals(sideslipList.get(position).getTitle())) {
					MobileAppTracker.trackEvent("应用推荐2", "", "功能菜单",
							15, context);
				} else {
					MobileAppTracker
							.trackEvent(sideslipList.get(position)
									.getTitle(),
									"", "功能菜单", 15, context);
				}
			}
		});

	}

	public void setDisplay(final int position) {

		// Only the row whose position equals sideslipLis.size() is changed here. With 5 entries in
		// sideslipLis, row 5 shows the line when item 1's flag is "0" and hides it when the flag
		// is "1". Other flag values leave the line as inflated.
		if (sideslipLis.size() == position
				&& sideslipList.get(1).getIsShow().equals("0")) {
			sideslip_fenger.setVisibility(View.VISIBLE);
		} else if (sideslipLis.size() == position
				&& sideslipList.get(1).getIsShow().equals("1")) {
			sideslip_fenger.setVisibility(View.GONE);
		}

		// The icon calls pass one view and two drawables under key 2000. This call passes two
		// views with three drawables under key 2100.
		mViews = new View[] { sideslip_fenger, sideslip_all_llyt };
		mRes = new int[] { R.drawable.fen_ge_xian2s, R.drawable.fen_ge_xian, R.drawable.navigation_menu_item2 };

		Utils.channgePeelingValue(app, 2100, mViews, mRes);

	}

}
