package cn.tallafen.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 列表条目的拖动排序和滑动删除，交给 ItemCallback（列表的适配器）去改数据
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

	public interface ItemCallback {
		void onMove(int oldPos, int newPos);

		void onSwiped(int pos);
	}

	private ItemCallback mItemCallback;

	public void setItemCallback(ItemCallback itemCallback) {
		mItemCallback = itemCallback;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		if (mItemCallback != null) {
			mItemCallback.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
		}
		return true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		if (mItemCallback != null) {
			mItemCallback.onSwiped(viewHolder.getAdapterPosition());
		}
	}
}
