package cn.tallafen.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 列表拖动排序：上下拖动交给 ItemCallback.onMove；拖动只从调用者的 startDrag 开始，不靠长按
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

	public interface ItemCallback {
		void onMove(int oldPos, int newPos);

		void onSwiped(int pos);
	}

	private ItemCallback itemCallback;

	public void setItemCallback(ItemCallback itemCallback) {
		this.itemCallback = itemCallback;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return false;
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
		if (itemCallback != null) {
			itemCallback.onMove(from.getAdapterPosition(), to.getAdapterPosition());
		}
		return true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		if (itemCallback != null) {
			itemCallback.onSwiped(viewHolder.getAdapterPosition());
		}
	}
}
