/*
 * Binds a list of Item entries to rows of the main_row layout. Each row shows a title, an optional
 * left thumbnail with a video or album badge and a count, and a right-side label that is a tag, a
 * topic kind or a publish time. getView inflates or recycles a row and stores its views in the
 * shared viewHolder field, then calls setLeftImgBgByType and setRightTopicType. Both helpers write
 * through that field, so they must only run after getView has set it for the current row. The
 * adapter-wide itemType is fixed at construction and changes behavior for quick-news lists.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.base.entity.Item;
import cn.tallafen.entity.TopicList;
import cn.tallafen.util.Utils;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * <dl>
 * <dt>ChannelListAdapter.java</dt>
 * <dd>Description: 栏目列表适配器(就是带小图，title，似乎有视屏大小、图片个数的那个试图)</dd>
 * </dl>
 */
public class ChannelListAdapter extends BaseAdapter {
	private Context context;
	
	private List<Item> items;
	private ViewHolder viewHolder;
	private FinalBitmap imageLoader;
	@SuppressWarnings("unused")
	private TopicList topicList;
	/**
	 * List kind given by the caller; it is compared against "quicknews_flag" on every bind, so it
	 * must not be null.
	 */
	private String itemType;
	
	/**
	 * Takes the image loader from the App instance, so the context's application object must be an
	 * App or the cast throws ClassCastException.
	 */
	public ChannelListAdapter(Context context, List<Item> items, String itemType) {
		App application = (App) context.getApplicationContext();
		imageLoader = application.getFinalBitmap();//图片加载
		this.context = context;
		this.itemType = itemType;
		this.items = items;
	}

	public void setTopicList(TopicList topicList) {
		this.topicList = topicList;
	}

	/**
	 * Replaces the list reference only; the caller still needs notifyDataSetChanged for the list
	 * view to redraw.
	 */
	public void setItems(List<Item> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they do not follow an item across setItems.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holder lookups and the count label's layout params are built once per inflated row and
		// reused whenever the row is recycled.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.main_row, null);
			viewHolder = new ViewHolder();
			
			viewHolder.row_image_layout = (FrameLayout) convertView
					.findViewById(R.id.row_image_layout);
			viewHolder.row_text_layout = (RelativeLayout) convertView
					.findViewById(R.id.row_text_layout);

			viewHolder.row_album_bg = (ImageView) convertView
					.findViewById(R.id.row_album_bg);
			viewHolder.row_video_bg = (ImageView) convertView
					.findViewById(R.id.row_video_bg);
			viewHolder.row_img = (ImageView) convertView
					.findViewById(R.id.row_img);

			viewHolder.row_title = (TextView) convertView
					.findViewById(R.id.row_title);
			viewHolder.row_num = (TextView) convertView
					.findViewById(R.id.row_num_title);
			viewHolder.row_type_title = (TextView) convertView
					.findViewById(R.id.row_type_title);
			viewHolder.row_type_time = (TextView) convertView
					.findViewById(R.id.row_type_time);

			int width = context.getResources().getDimensionPixelOffset(
					R.dimen.mainRowIcon_width_s);
			int top = context.getResources().getDimensionPixelOffset(
					R.dimen.mainRowIcon_height);
			int row_num_h = context.getResources().getDimensionPixelOffset(
					R.dimen.mainRowNum_title_marginTop);
			viewHolder.lp = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
			// Pushes the count label down by the icon height minus the label's top margin; with a
			// 60px icon and a 20px margin, for example, the label sits 40px from the top of the
			// image frame.
			viewHolder.lp.setMargins(0, top - row_num_h, 0, 0);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Item item = items.get(position);//找到这一行
		viewHolder.row_title.setText(item.getItemTitle());//取这一行的title
		
		//应该是左侧的小图了
		if (!itemType.equals("quicknews_flag")
				&& item.getItemImage().getImgUrl1() != null
				&& item.getItemImage().getImgUrl1().length() >= 1) 
		{
			//系上图片，并且然后最左侧的背景里面的黑三角写
			viewHolder.row_image_layout.setVisibility(View.VISIBLE);
			// Reached only when the list is not a quick-news list and imgUrl1 is non-null and
			// non-empty; getItemImage() itself must be non-null or the check throws.
			imageLoader.display(viewHolder.row_img, item.getItemImage()
					.getImgUrl1());
			setLeftImgBgByType(item, position);//设置左测那个小图下面黑三角那玩意
		} else {
			// Hiding the frame on every bind matters because a recycled row may still carry a
			// previous row's thumbnail.
			viewHolder.row_image_layout.setVisibility(View.GONE);
		}
		setRightTopicType(item, position);//设置去经营的四个字那玩意（视屏专题、专题）或者时间
		return convertView;
	}

	/**设置去经营的四个字那玩意（视屏专题、专题）或者时间
	 *
	 * @param item
	 * @param position
	 */
	private void setRightTopicType(Item item, int position) {
		// The time view is hidden first so a recycled quick-news row does not keep showing its
		// time when a different branch is taken.
		viewHolder.row_type_time.setVisibility(View.GONE);
		// Branches are checked in order: a non-empty tag description wins over the item's topic
		// types, and only after those does the adapter-wide quick-news kind turn the label into a
		// time. item.getItemType() must be non-null once tagDesc is empty.
		if (item.getTagDesc() != null && item.getTagDesc().length() > 0) {
			viewHolder.row_type_title.setVisibility(View.VISIBLE);
			viewHolder.row_type_title.setText(item.getTagDesc());
		} else if (item.getItemType().equals("listtopic_flag")
				|| item.getItemType().equals("classtopic_flag")) {
			viewHolder.row_type_title.setVisibility(View.VISIBLE);
			viewHolder.row_type_title.setText("专题");
		} else if (item.getItemType().equals("videotopic_flag")) {
			viewHolder.row_type_title.setVisibility(View.VISIBLE);
			viewHolder.row_type_title.setText("视频专题");
		} else if (itemType.equals("quicknews_flag")) {
			viewHolder.row_type_title.setVisibility(View.GONE);
			viewHolder.row_type_time.setVisibility(View.VISIBLE);
			// pubDate must be a decimal long string, since Long.valueOf throws
			// NumberFormatException otherwise; the value is formatted with a month-day hour:minute
			// pattern.
			viewHolder.row_type_time.setText(Utils.getTimeShort(
					Long.valueOf(item.getPubDate()), "MM月dd日 HH:mm"));
		} else {
			viewHolder.row_type_title.setVisibility(View.GONE);
		}
	}

	/**设置左测那个小图下面黑三角那玩意
	 *
	 * @param item
	 * @param position
	 */
	private void setLeftImgBgByType(final Item item, int position) {
		// The item type must be non-null. Video rows show the length on the main_row_num_bg
		// background with the shared layout params, while album rows show the photo count with
		// whatever background and params the label already has.
		if (item.getItemType().equals("video_flag")) {
			viewHolder.row_video_bg.setVisibility(View.VISIBLE);
			viewHolder.row_album_bg.setVisibility(View.GONE);
			viewHolder.row_num.setVisibility(View.VISIBLE);
			viewHolder.row_num.setText(item.getVideoLength());
			viewHolder.row_num.setLayoutParams(viewHolder.lp);
			viewHolder.row_num
					.setBackgroundResource(R.drawable.main_row_num_bg);
		} else if (item.getItemType().equals("album_flag")) {
			viewHolder.row_video_bg.setVisibility(View.GONE);
			viewHolder.row_album_bg.setVisibility(View.VISIBLE);
			viewHolder.row_num.setVisibility(View.VISIBLE);
			viewHolder.row_num.setText(item.getPhotoCount());
		} else {
			viewHolder.row_video_bg.setVisibility(View.GONE);
			viewHolder.row_album_bg.setVisibility(View.GONE);
			viewHolder.row_num.setVisibility(View.VISIBLE);
			if (item.getVideoLength().length() < 1
					&& item.getPhotoCount().length() < 1) {
				// With neither a length nor a count, the label stays visible but blank on a clear
				// background; both getters must return non-null strings in this branch.
				viewHolder.row_num.setBackgroundResource(R.color.clearColor);
				viewHolder.row_num.setText(" ");
			} else {
				// Video length is preferred over photo count; for example, a length of "" and a
				// count of "12" shows "12".
				viewHolder.row_num.setText(item.getVideoLength().length() > 0
						? item.getVideoLength() : item.getPhotoCount());
			}
		}
	}

	/**
	 * Per-row cache of looked-up views plus the count label params built in getView, stored as the
	 * row's tag.
	 */
	class ViewHolder {
		FrameLayout row_image_layout;
		RelativeLayout row_text_layout;

		ImageView row_album_bg;
		ImageView row_video_bg;
		ImageView row_img;

		TextView row_title;
		TextView row_num;
		TextView row_type_title;
		TextView row_type_time;
		FrameLayout.LayoutParams lp;
	}
}
