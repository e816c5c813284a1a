/*
 * Binds Votes to two kinds of row, chosen by item type: vote rows with image, date and title, and
 * ad banner rows. The theme comes from the THEME_NIGHTORDAY preference on each bind. Values 0 and
 * 2 use the day selector and others the night one, while 2 and 3 are no-image mode. Banner rows
 * are recorded in adMap by list position. In no-image mode a banner is removed from the list
 * through a handler message; otherwise its content is fetched once from a configured URL and
 * filled in on success or removed on failure. notifyAdDataChanged later removes or re-inserts the
 * first recorded banner to match the current theme.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.entity.Votes;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.Utils;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class VotesAdapter extends BaseAdapter {

	private List<Votes> list;
	private Context context;
	public VotesAdapter(List<Votes> list, Context context) {
		super();
		this.list = list;
		this.context = context;
		// The context's application must be App, which supplies the shared FinalHttp client used
		// for banner requests.
		app = (App) context.getApplicationContext();
		finalHttp = app.httpRequest();
		adMap = new SparseArray<Votes>();
	}

	/**
	 * Does not refresh the view; the caller must call notifyDataSetChanged.
	 */
	public void setList(List<Votes> list) {
		this.list = list;
	}

	/**
	 * One holder field is shared across rows and reassigned on every vote bind, so it is only
	 * valid within a single getView call.
	 */
	private ViewHolder holder;
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	private final int TYPE_1 = 0;
	private final int TYPE_2 = 1;
	/**
	 * Must cover both values returned by getItemViewType (0 and 1) so ListView recycles each kind
	 * of row separately.
	 */
	private int TYPE_COUNT = 2;
	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;// 将布局类型数改成两个
	}

	@Override
	public int getItemViewType(int position) {
		// Any type other than ad_banner_flag, unknown ones included, is drawn as a vote row.
		String type = list.get(position).getItemType();
		if ("vote_flag".equals(type)) {
			return TYPE_1;
		} else if ("ad_banner_flag".equals(type)) {
			return TYPE_2;
		}
		return TYPE_1;
	}

	private App app;
	private FinalHttp finalHttp;
	private SparseArray<Votes> adMap;
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", context, 0);
		int type = getItemViewType(position);
		switch (type) {
			case TYPE_1:
				/* 复用convertView */
				if (convertView != null && convertView.getTag(R.integer.integer_tag1) != null) {
					holder = (ViewHolder) convertView.getTag(R.integer.integer_tag1);
				}else {
					convertView = LayoutInflater.from(context).inflate(R.layout.vote_item, null);
					holder = new ViewHolder();

					holder.pic = (ImageView)convertView.findViewById(R.id.list_img_item);
					holder.time = (TextView)convertView.findViewById (R.id.list_time_item);
					holder.title = (TextView)convertView.findViewById (R.id.list_title_item);

					convertView.setTag(R.integer.integer_tag1,holder);
				}

				if (themeFlag == 0||themeFlag == 2) {
					convertView.setBackgroundResource(R.drawable.list_selector);
				} else {
					convertView.setBackgroundResource(R.drawable.list_selector_night);
				}
				if (themeFlag == 2||themeFlag == 3) {
					holder.pic.setVisibility(View.GONE);
				} else {
					holder.pic.setVisibility(View.VISIBLE);
				}
				// Read titles always use title_read; unread titles depend on the theme, dark text
				// for day themes and white otherwise.
				if(list.get(position).isRead()){
					holder.title.setTextColor(context.getResources().getColor(R.color.title_read));
				} else {
					if (themeFlag == 0||themeFlag == 2) {
						holder.title.setTextColor(context.getResources().getColor(R.color.title_unread));
					} else {
						holder.title.setTextColor(context.getResources().getColor(R.color.white));
					}
				}
				String timeTemp = list.get(position).getCreated();
				ImageUtils.getInstance().displayImage(list.get(position).getVoteimage(), holder.pic);
				holder.title.setText(list.get(position).getVotetitle());

				// created must contain a space; only the part before the first space is shown, for
				// example "2017-03-01 10:00:00" shows "2017-03-01".
				holder.time.setText(timeTemp.substring(0, timeTemp.indexOf(" ")));
				break;
			case TYPE_2:
				/* 复用convertView */
				if (convertView != null && convertView.getTag(R.integer.integer_tag8) != null) {
					viewHolder2 = (ViewHolder2) convertView.getTag(R.integer.integer_tag8);
				}else {
					viewHolder2 = new ViewHolder2();
					Resources r = context.getResources();
					// Horizontal padding comes from item_normal_padding, and vertical padding is a
					// fixed 10 px.
					int padding = (int) (r.getDimension(R.dimen.item_normal_padding));
					convertView = View.inflate(context, R.layout.activity_search_item8, null);
					viewHolder2.img = ((ImageView) convertView.findViewById(R.id.ad_banner_img));
					viewHolder2.layout = ((RelativeLayout) convertView.findViewById(R.id.seach_item_layout8));
					viewHolder2.layout.setPadding(padding, 10, padding, 10);
					convertView.setTag(R.integer.integer_tag8,viewHolder2);
				}
				if (themeFlag == 0||themeFlag == 2) {
					convertView.setBackgroundResource(R.drawable.list_selector);
				} else {
					convertView.setBackgroundResource(R.drawable.list_selector_night);
				}
				break;
		}

		switch (type) {
			case TYPE_2:
				// A banner position is recorded the first time it is bound; later binds reuse the
				// stored entry.
				if(adMap.indexOfKey(position) < 0) {
					LogUtil.i("zl", "adMap position = " + position);
					adMap.put(position, list.get(position));
				}
				// In no-image mode the removal is posted to the handler, so the list changes after
				// this getView returns rather than during it.
				if(isNoImageModel()){
					adMap.get(position).setAdShowing(false);
					Message msg = new Message();
					msg.what = 1;
					Bundle bundle = new Bundle();
					bundle.putInt("position", position);
					msg.setData(bundle);
					this.handler.sendMessage(msg);
				} else {
					if (list.get(position).isAdLoadSuccess()) {
						viewHolder2.layout.setVisibility(View.VISIBLE);
						adMap.get(position).setAdShowing(true);

						// The banner fills the screen width minus padding on both sides, at a
						// 640:164 ratio. For example, a 720 px screen with 24 px padding gives
						// width 672 and height 672*164/640 = 172.
						int width = Utils.getWidthPixels(context) - context.getResources().getDimensionPixelSize(R.dimen.item_normal_padding) * 2;
						ViewGroup.LayoutParams imgPara = viewHolder2.img.getLayoutParams();
						imgPara.height = width * 164 / 640;
						imgPara.width = width;
						viewHolder2.img.setLayoutParams(imgPara);
						viewHolder2.img.setScaleType(ImageView.ScaleType.FIT_XY);
						ImageUtils.getInstance().displayImage(list.get(position).getVoteimage(), viewHolder2.img);

					} else {
						// The loading flag stops repeated requests while one is in flight.
						if(!list.get(position).isAdLoading()) {
							adMap.get(position).setAdShowing(true);
							getImg(position);
						}
					}
				}
				break;
		}
		return convertView;
	}
	ViewHolder2 viewHolder2;
	public class ViewHolder2 {
		ImageView img;
		RelativeLayout layout;
	}

	private boolean isNoImageModel(){
		int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", context, 0);
		return themeFlag == 2 || themeFlag == 3;
	}
	/**
	 * Acts only on the first adMap entry, the lowest position. In no-image mode a showing banner
	 * is hidden and removed from the list. Otherwise a hidden banner is re-inserted at its
	 * recorded position, for example list.add(3, banner) for key 3.
	 */
	public void notifyAdDataChanged(){
		if(adMap.size() == 0 || adMap.valueAt(0) == null){
			return;
		}
		if(isNoImageModel()){
			if(adMap.valueAt(0).isAdShowing()) {
				adMap.valueAt(0).setAdShowing(false);
				list.remove(adMap.valueAt(0));
			}
		} else {
			if(!adMap.valueAt(0).isAdShowing()) {
				adMap.valueAt(0).setAdShowing(true);
				list.add(adMap.keyAt(0), adMap.valueAt(0));
			}
		}
		VotesAdapter.this.notifyDataSetChanged();
	}

	/**
	 * Message 1 carries the banner position. If that position is tracked, the banner is removed
	 * from the list and marked hidden; the list is refreshed either way.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					int index = msg.getData().getInt("position");
					if(adMap.indexOfKey(index) >= 0) {
						list.remove(adMap.get(index));
						adMap.get(index).setAdShowing(false);
					}
					notifyDataSetChanged();
					break;
			}
		}

		;
	};
	/**
	 * Returns the literal "ad_banner_url" when MainConfig is disabled. Otherwise it returns the
	 * configured ad_banner_list_android, with "{random}" replaced by an integer from 0 to 4999.
	 */
	private String getAdBannerUrl() {
		String ad_banner_url = "ad_banner_url";
		if (MainConfig.isEnable()){
			ad_banner_url = MainConfig.getConfigData("ad_banner_list_android");
			if(!TextUtils.isEmpty(ad_banner_url)){
				int a= (int) (Math.random() * 5000);
				ad_banner_url = ad_banner_url.replace("{random}", a + "");
			}
		}
		return ad_banner_url;
	}
	/**
	 * The Votes object is captured so its index is looked up again when the response arrives,
	 * since the list may have shifted; an index of -1 is ignored by both loadAd methods.
	 */
	private void getImg(final int position) {
		list.get(position).setAdLoading(true);
		final Votes ad = list.get(position);
		finalHttp.get(getAdBannerUrl(), new AjaxCallBack<String>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String result) {
				LogUtil.i("zl", "VotesAdapter ad onSuccess result = " + result);
				try {
					if(!TextUtils.isEmpty(result)) {
						// The response must be JSON with "url" and "click"; a missing key throws,
						// which is caught and treated as failure.
						JSONObject jsonbject = new JSONObject(result);
						String imgUrl = jsonbject.getString("url");
						String detailUrl = jsonbject.getString("click");
						if (!TextUtils.isEmpty(detailUrl) && !TextUtils.isEmpty(imgUrl)) {
							loadAdSuccess(list.indexOf(ad), imgUrl, detailUrl);
						} else {
							loadAdFailed(list.indexOf(ad));
						}
					} else {
						loadAdFailed(list.indexOf(ad));
					}
				} catch (Exception e) {
					loadAdFailed(list.indexOf(ad));
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.i("zl", "VotesAdapter ad onFailure strMsg = " + strMsg);
				loadAdFailed(list.indexOf(ad));
			}
		});
	}
	/**
	 * Stores the click target as weburl and the image URL as voteimage, then sets the flags. The
	 * next getView takes the loaded branch and draws the banner.
	 */
	private void loadAdSuccess(int position, String imgUrl, String detailUrl){
		if(position < 0){
			return;
		}
		list.get(position).setWeburl(detailUrl);
		list.get(position).setVoteimage(imgUrl);
		list.get(position).setAdLoadSuccess(true);
		list.get(position).setAdLoading(false);
		list.get(position).setAdShowing(true);
		adMap.put(position, list.get(position));
		notifyDataSetChanged();
	}
	/**
	 * Removes the banner from the list and clears every adMap entry, so notifyAdDataChanged has
	 * nothing left to restore.
	 */
	private void loadAdFailed(int position){
		if(position < 0){
			return;
		}
		list.get(position).setAdLoadSuccess(false);
		list.get(position).setAdLoading(false);
		list.get(position).setAdShowing(false);
		list.remove(position);
		notifyDataSetChanged();
		adMap.clear();
	}

	static class ViewHolder{
		public ImageView pic;
		public TextView time;
		public TextView title;
	}
}
