/*
 * Turns a sparse array of item lists into rows of topic tiles, each row showing one to five titles
 * in a top row and a bottom group. getView inflates or reuses a row view, keeps its child views in
 * a ViewHolder tag, and paints the day or night background from a stored preference. It then
 * shows, hides, fills and spaces the title views according to the size of that row's list. Each
 * visible title gets its own ItemClickListener bound to one Item, which opens a list or block
 * screen for it and records a tracking event.
 */
package cn.tallafen.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.activity.ChannelBlockActivity;
import cn.tallafen.activity.ChannelListActivity;
import cn.tallafen.entity.Item;
import cn.tallafen.util.Utils;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * Rows are looked up by using the adapter position as the sparse array key, so the array is
 * expected to hold keys 0 to size()-1 for every row that getCount reports.
 */
public class HotTopicAdapter extends BaseAdapter {

	private Activity context;
	private SparseArray<List<Item>> hotlTopicItems;
	/**
	 * Holds the holder of whichever row getView is binding right now; it is only meaningful inside
	 * a single getView call, because the click listeners capture their Item and not this field.
	 */
	private ViewHolder viewHolder;
	/**
	 * Pixel gap placed between neighbouring titles, read once from the dimension resource so that
	 * getView does no resource lookups for spacing.
	 */
	private int marginMiddle;
	
	
	

	public HotTopicAdapter(Activity context, SparseArray<List<Item>> hotlTopicItems) {
		this.context = context;
		this.hotlTopicItems= hotlTopicItems;
		this.marginMiddle = context.getResources().getDimensionPixelOffset(R.dimen.topic_item_margin_middle);
	}
	
	/**
	 * Only swaps the reference; the caller still has to call notifyDataSetChanged for the list to
	 * redraw with the new data.
	 */
	public  void setHotlistItems( SparseArray<List<Item>> hotlTopicItems){
		this.hotlTopicItems= hotlTopicItems;
	}
	@Override
	public int getCount() {
		return hotlTopicItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Key lookup, not index lookup: position 3 returns the list stored under key 3, which is
		// null if no such key exists.
		return hotlTopicItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its child views are found once and stored as the tag; a reused
		// row reads its holder back from the tag instead of calling findViewById again.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.hot_topic_item_view, null);
			
			viewHolder = new ViewHolder();
			viewHolder.ll_item_root = (LinearLayout) convertView.findViewById(R.id.ll_hottopic_item_root);
			viewHolder.ll_item_top  = (LinearLayout) convertView.findViewById(R.id.ll_item_bg_top);
			viewHolder.tv_title1 = (TextView) convertView.findViewById(R.id.text_title_item_first);
			viewHolder.tv_title2 = (TextView) convertView.findViewById(R.id.text_title_item_second);
			viewHolder.ll_item_bottom  = (LinearLayout) convertView.findViewById(R.id.ll_item_bg_bottom); 
			viewHolder.tv_title3 = (TextView) convertView.findViewById(R.id.text_title_item_three);
			viewHolder.ll_item_bottom_right  = (LinearLayout) convertView.findViewById(R.id.ll_item_bg_bottom_right); 
			viewHolder.tv_title4 = (TextView) convertView.findViewById(R.id.text_title_item_four);
			viewHolder.tv_title5 = (TextView) convertView.findViewById(R.id.text_title_item_five);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		/* 夜间模式设置 */
		int currentItem = Utils.getSharedPreferencesInt(
				"THEME_NIGHTORDAY", context, 0);
		// Theme values 0 and 2 both give the day background and any other value gives the night
		// one, with 0 as the default when nothing is stored.
		if (currentItem == 0 || currentItem == 2) {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.whole_bg));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.whole_bg_night));
		}
		
		
		// Row views are reused, so each case sets the visibility of every view it depends on
		// instead of trusting what an earlier row left behind.
		List<Item> item = hotlTopicItems.get(position);
		switch(item.size()){
		case 1:
			viewHolder.ll_item_top.setVisibility(View.VISIBLE);
			viewHolder.tv_title1.setVisibility(View.VISIBLE);
			
			viewHolder.tv_title1.setText(item.get(0).getItemTitle());
			viewHolder.tv_title2.setVisibility(View.GONE);
			viewHolder.ll_item_bottom.setVisibility(View.GONE);
			// With a single title there is no right-hand neighbour, so the right margin is
			// cleared; a reused view may still carry marginMiddle from a row that had two or more
			// titles.
			setMarginRight(viewHolder.tv_title1,0);
			viewHolder.tv_title1.setOnClickListener(new ItemClickListener(item.get(0)));
		 break;
		case 2:
			viewHolder.ll_item_top.setVisibility(View.VISIBLE);
			viewHolder.tv_title1.setVisibility(View.VISIBLE);
			viewHolder.tv_title2.setVisibility(View.VISIBLE);
			viewHolder.tv_title1.setText(item.get(0).getItemTitle());
			viewHolder.tv_title2.setText(item.get(1).getItemTitle());
			// From two titles on, the first title keeps a marginMiddle gap from the second one
			// beside it.
			setMarginRight(viewHolder.tv_title1,marginMiddle);
			viewHolder.ll_item_bottom.setVisibility(View.GONE);
			viewHolder.tv_title1.setOnClickListener(new ItemClickListener(item.get(0)));
			viewHolder.tv_title2.setOnClickListener(new ItemClickListener(item.get(1)));
			break;
			case 3:
				viewHolder.ll_item_top.setVisibility(View.VISIBLE);
				viewHolder.tv_title1.setVisibility(View.VISIBLE);
				viewHolder.tv_title2.setVisibility(View.VISIBLE);
				viewHolder.ll_item_bottom.setVisibility(View.VISIBLE);
				viewHolder.tv_title3.setVisibility(View.VISIBLE);
				
				setMarginRight(viewHolder.tv_title1,marginMiddle);
				viewHolder.tv_title1.setText(item.get(0).getItemTitle());
				viewHolder.tv_title2.setText(item.get(1).getItemTitle());
				viewHolder.tv_title3.setText(item.get(2).getItemTitle());
				// Three titles: the bottom group shows only title3, and the right-hand bottom
				// column is hidden.
				viewHolder.ll_item_bottom_right.setVisibility(View.GONE);
				viewHolder.tv_title1.setOnClickListener(new ItemClickListener(item.get(0)));
				viewHolder.tv_title2.setOnClickListener(new ItemClickListener(item.get(1)));
				viewHolder.tv_title3.setOnClickListener(new ItemClickListener(item.get(2)));
				break;
			case 4:
				viewHolder.ll_item_top.setVisibility(View.VISIBLE);
				viewHolder.tv_title1.setVisibility(View.VISIBLE);
				viewHolder.tv_title2.setVisibility(View.VISIBLE);
				viewHolder.ll_item_bottom.setVisibility(View.VISIBLE);
				viewHolder.tv_title3.setVisibility(View.VISIBLE);
				viewHolder.ll_item_bottom_right.setVisibility(View.VISIBLE);
				viewHolder.tv_title4.setVisibility(View.VISIBLE);
				setMarginRight(viewHolder.tv_title1,marginMiddle);
				// With four titles, title4 is alone in the right-hand bottom column, so its bottom
				// margin is cleared; in the five-title case it gets marginMiddle to separate it
				// from title5 below.
				setMarginBottom(viewHolder.tv_title4,0);
				viewHolder.tv_title1.setText(item.get(0).getItemTitle());
				viewHolder.tv_title2.setText(item.get(1).getItemTitle());
				viewHolder.tv_title3.setText(item.get(2).getItemTitle());
				viewHolder.tv_title4.setText(item.get(3).getItemTitle());
				viewHolder.tv_title5.setVisibility(View.GONE);
				viewHolder.tv_title1.setOnClickListener(new ItemClickListener(item.get(0)));
				viewHolder.tv_title2.setOnClickListener(new ItemClickListener(item.get(1)));
				viewHolder.tv_title3.setOnClickListener(new ItemClickListener(item.get(2)));
				viewHolder.tv_title4.setOnClickListener(new ItemClickListener(item.get(3)));
				break;
			case 5:
				viewHolder.ll_item_top.setVisibility(View.VISIBLE);
				viewHolder.tv_title1.setVisibility(View.VISIBLE);
				viewHolder.tv_title2.setVisibility(View.VISIBLE);
				viewHolder.ll_item_bottom.setVisibility(View.VISIBLE);
				viewHolder.tv_title3.setVisibility(View.VISIBLE);
				viewHolder.ll_item_bottom_right.setVisibility(View.VISIBLE);
				viewHolder.tv_title4.setVisibility(View.VISIBLE);
				viewHolder.tv_title5.setVisibility(View.VISIBLE);
				setMarginRight(viewHolder.tv_title1,marginMiddle);
				setMarginBottom(viewHolder.tv_title4,marginMiddle);
				viewHolder.tv_title1.setText(item.get(0).getItemTitle());
				viewHolder.tv_title2.setText(item.get(1).getItemTitle());
				viewHolder.tv_title3.setText(item.get(2).getItemTitle());
				viewHolder.tv_title4.setText(item.get(3).getItemTitle());
				viewHolder.tv_title5.setText(item.get(4).getItemTitle());
				viewHolder.tv_title1.setOnClickListener(new ItemClickListener(item.get(0)));
				viewHolder.tv_title2.setOnClickListener(new ItemClickListener(item.get(1)));
				viewHolder.tv_title3.setOnClickListener(new ItemClickListener(item.get(2)));
				viewHolder.tv_title4.setOnClickListener(new ItemClickListener(item.get(3)));
				viewHolder.tv_title5.setOnClickListener(new ItemClickListener(item.get(4)));
				break;
		}
		return convertView;
	}

	
	
	/**
	 * The cast requires the view's parent to be a LinearLayout; calling setLayoutParams again
	 * makes the changed margin take effect on the next layout pass.
	 */
	private void setMarginRight(View view,int value){
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		layoutParams.rightMargin = value;
		view.setLayoutParams(layoutParams);

	}
	
	private void setMarginBottom(View view,int value){
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		layoutParams.bottomMargin = value;
		view.setLayoutParams(layoutParams);
	}
	@NBSInstrumented
	class ItemClickListener implements OnClickListener{
		private Item item;
		
		public ItemClickListener(Item item){
			super();
			this.item = item;			
		}
		
		@Override
		public void onClick(View v) {
			// The trace engine enter and exit calls bracket the whole handler so that the click is
			// measured from start to finish.
			NBSEventTraceEngine.onClickEventEnter(v, this);
			// Only the five title ids react; a click from any other view falls through to the exit
			// call and does nothing.
			switch(v.getId()){
			
			case R.id.text_title_item_first:
			case R.id.text_title_item_second:
			case R.id.text_title_item_three:
			case R.id.text_title_item_four:
			case R.id.text_title_item_five:
				// ChannelListActivity is the default: an item type of "classtopic_flag" selects
				// ChannelBlockActivity, and any other type, including "listtopic_flag", opens the
				// list screen.
				Class mclass = ChannelListActivity.class;
				if(item.getItemType().equals("listtopic_flag")){
					mclass = ChannelListActivity.class;
				}
				else if(item.getItemType().equals("classtopic_flag")){
					mclass = ChannelBlockActivity.class;
				}
				Intent intent=new Intent(context, mclass);
				// The header title is written into the Item itself before the Item is put into the
				// intent, so the opened screen reads it from the extra stored under the Item class
				// name.
				item.setHeaderBarTitle("热点纵深");
				intent.putExtra(Item.class.getName(),item);
				context.startActivity(intent);
				// Must come right after startActivity so that the slide-in animation replaces the
				// default transition for this launch.
				context.overridePendingTransition(R.anim.push_right_in, R.anim.push_stay);
				// Logs the visit using the item's title and ID along with fixed category labels
				// and the number 15.
				MobileAppTracker.trackEvent(item.getItemTitle(), "列表",
						"热点纵深", 15, item.getItemID(), "图文浏览",  context);
				break;
			}
			NBSEventTraceEngine.onClickEventExit();
		}
	}
	
	/**
	 * Caches the row's child views once per inflated row so that getView can rebind a reused row
	 * without searching the view tree.
	 */
	class ViewHolder{
		TextView tv_title1;
		TextView tv_title2;
		TextView tv_title3;
		TextView tv_title4;
		TextView tv_title5;
		TextView tv_brief1;
		LinearLayout ll_item_root;
		LinearLayout ll_item_top;
		LinearLayout ll_item_bottom;
		LinearLayout ll_item_bottom_right;
	}
}
