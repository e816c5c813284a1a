/*
 * Backs a channel list that the user can reorder by dragging and trim by swiping; rows show each
 * title and a drag handle whose visibility setData toggles. ItemTouchCallback drives onMove and
 * onSwiped, which change the list passed in directly. A snapshot taken at construction remembers
 * the first channel, and while that channel stays at position 0 its row is grey and shows no
 * handle. onMove also refuses drops at position 0.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.entity.ChannelItem;
import cn.tallafen.view.ItemTouchCallback;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsFlowAdapter extends
		RecyclerView.Adapter<NewsFlowAdapter.RecyclerViewHolder> implements
		ItemTouchCallback.ItemCallback {

	private Context mContext;
	private List<ChannelItem> mDatas;
	/**
	 * Copy of the initial order. Only its first element is read, so it must not be empty when any
	 * row is bound.
	 */
	private List<ChannelItem> mCopyDatas = new ArrayList<>();
	private boolean mIsShow = false;
	private OnMoveCallBack mOnMoveCallBack;
	private ItemHeaderIconTouchListener mItemHeaderIconTouchListener;

	public NewsFlowAdapter(Context context, List<ChannelItem> datas) {
		this.mContext = context;
		this.mDatas = datas;
		this.mCopyDatas.addAll(datas);
	}

	public void setOnMoveCallBack(OnMoveCallBack om) {
		this.mOnMoveCallBack = om;
	}

	public void setData(boolean isShow) {
		this.mIsShow = isShow;
		notifyDataSetChanged();
	}
	
	
	

	public void setItemHeaderIconTouchListener(
			ItemHeaderIconTouchListener itemHeaderIconTouchListener) {
		mItemHeaderIconTouchListener = itemHeaderIconTouchListener;
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@Override
	public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
		return new RecyclerViewHolder(View.inflate(mContext,
				R.layout.item_news_flow, null));
	}

	@Override
	public void onBindViewHolder(final RecyclerViewHolder viewHolder,
			final int pos) {
		viewHolder.drag_sort_item_tv.setText(mDatas.get(pos).getTitle());
		if (mIsShow) {
			viewHolder.drag_sort_item_iv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.drag_sort_item_iv.setVisibility(View.INVISIBLE);
		}

		// Both checks are needed: the grey style applies only while the original first channel
		// still sits at position 0. The else branch sets black explicitly because a recycled
		// holder keeps its old colour.
		if (mDatas.get(pos).getTitle().equals(mCopyDatas.get(0).getTitle()) && pos == 0) {
			viewHolder.drag_sort_item_iv.setVisibility(View.INVISIBLE);
			viewHolder.drag_sort_item_tv.setTextColor(Color.parseColor("#747474"));
		}else{
			viewHolder.drag_sort_item_tv.setTextColor(Color.parseColor("#000000"));
		}
		viewHolder.drag_sort_item_iv.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN reaches the listener, but returning true consumes every event
				// on the handle.
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					if(mItemHeaderIconTouchListener != null){
						mItemHeaderIconTouchListener.onTouchDrag(viewHolder);
					}
				}
				return true;
			}
		});
	}

	class RecyclerViewHolder extends RecyclerView.ViewHolder {
		public ImageView drag_sort_item_iv;
		public TextView drag_sort_item_tv;

		public RecyclerViewHolder(View itemView) {
			super(itemView);
			AutoUtils.autoSize(itemView);
			drag_sort_item_tv = (TextView) itemView
					.findViewById(R.id.tv_news_title);
			drag_sort_item_iv = (ImageView) itemView.findViewById(R.id.iv_news_handle);
		}
	}

	@Override
	public void onMove(int oldPos, int newPos) {
		// A drop onto position 0 leaves the list unchanged, yet OnDrag is still called. For
		// example, a move from 3 to 1 removes the item at 3 and inserts it at 1, shifting the
		// items at 1 and 2 down by one.
		if (newPos != 0) {
			ChannelItem data = mDatas.get(oldPos);
			mDatas.remove(oldPos);
			mDatas.add(newPos, data);
			notifyItemMoved(oldPos, newPos);
		}
		if (mOnMoveCallBack != null)
			mOnMoveCallBack.OnDrag();
	}

	@Override
	public void onSwiped(int pos) {
		// Removes from the caller's own list, since mDatas is the same reference passed to the
		// constructor.
		mDatas.remove(pos);
		notifyItemRemoved(pos);
	}

	public interface OnMoveCallBack {
		void OnDrag();
	}
	
	public interface ItemHeaderIconTouchListener{
		void onTouchDrag(RecyclerView.ViewHolder viewHolder);
	}

	/**
	 * Returns the live list with all moves and swipes applied, not a copy.
	 */
	public List<ChannelItem> getDatas() {
		if(mDatas != null){
			return mDatas;
		}
		return null;
	}
}
