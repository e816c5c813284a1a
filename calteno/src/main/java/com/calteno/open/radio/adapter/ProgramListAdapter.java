/*
 * Turns a list of ProgramViewData into program rows. onCreateViewHolder inflates the program_item
 * layout through its generated binding and hands that binding to a new ItemViewHolder.
 * onBindViewHolder passes the item at the position, plus the one shared click listener, to
 * ItemViewHolder.bind. bind sets the binding variables, flushes them at once, then applies the
 * fonts, the state text and colour, the animation tint and the play state by hand. setDataList
 * swaps in a whole new list and refreshes every row.
 */
package com.calteno.open.radio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.biz.audio.bean.ProgramViewData;
import com.calteno.open.radio.databinding.ProgramItemBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorResources;
import unnamed.FontLoader;
import unnamed.LayoutResources;
import unnamed.ResHelper;

/**
 * 节目列表 Adapter
 */
public class ProgramListAdapter extends RecyclerView.Adapter<ProgramListAdapter.ItemViewHolder> {

	/**
	 * Holds the reference passed to setDataList, not a copy; it starts empty, so getItemCount is 0
	 * before any data arrives.
	 */
	@NonNull
	private List<ProgramViewData> mDataList = new ArrayList<>();
	private final Context mContext;
	private OnItemClickListener<ProgramViewData> mOnItemClickListener;

	public ProgramListAdapter(Context context, OnItemClickListener<ProgramViewData> onItemClickListener) {
		mContext = context;
		mOnItemClickListener = onItemClickListener;
	}

	@Override
	public int getItemCount() {
		return mDataList.size();
	}

	/**
	 * Every row is rebound after the swap, since notifyDataSetChanged gives RecyclerView no finer
	 * detail about what changed.
	 */
	public void setDataList(@NonNull List<ProgramViewData> dataList) {
		mDataList = dataList;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
		holder.bind(mDataList.get(position), mOnItemClickListener);
	}

	@NonNull
	@Override
	public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the item view to the parent itself.
		ProgramItemBinding binding =
			DataBindingUtil.inflate(LayoutInflater.from(mContext), LayoutResources.program_item, parent, false);
		ItemViewHolder viewHolder = new ItemViewHolder(binding.getRoot());
		// bind and initLottieViewColor dereference mBinding, so the binding must be set here
		// before any bind call.
		viewHolder.setBinding(binding);
		return viewHolder;
	}


	public static class ItemViewHolder extends RecyclerView.ViewHolder {
		private ProgramItemBinding mBinding;

		public ItemViewHolder(View itemView) {
			super(itemView);
		}

		/**
		 * Each attach tints the animation with common_primary1_color; the listener removes itself
		 * on the first detach, so one registration covers at most one attach cycle.
		 */
		private void initLottieViewColor() {
			mBinding.itemPlaying.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					mBinding.itemPlaying.setTintColorResId(ColorResources.common_primary1_color);
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					//取消后清除callback
					v.removeOnAttachStateChangeListener(this);
				}
			});
		}


		/**
		 * executePendingBindings applies the data-driven view values before the manual settings
		 * below. The click listener is set afterwards, but the generated click callback reads it
		 * at click time. Example: state 2 gives common_bt_text_color for the state text, and any
		 * other state gives common_level2_color.
		 */
		public void bind(ProgramViewData data, OnItemClickListener itemClickListener) {
			mBinding.setData(data);
			mBinding.executePendingBindings();
			mBinding.setItemClick(itemClickListener);
			mBinding.itemTime.setTypeface(FontLoader.getBoldTypeface());
			mBinding.itemTitle.setTypeface(data.isPlayItem()? FontLoader.getBoldTypeface() : FontLoader.getTypeface());
			mBinding.itemState.setText(data.getStateDesc());
			mBinding.itemState.setTextColor(ResHelper.getColor(data.getState() == 2 ?
				ColorResources.common_bt_text_color : ColorResources.common_level2_color));
			initLottieViewColor();
			updateLottieAnimation(data.isPlaying());
		}

		public void setBinding(ProgramItemBinding binding) {
			mBinding = binding;
		}

		public void updateLottieAnimation(boolean playing) {
			if (playing) {
				mBinding.itemPlaying.playAnimation();
			} else {
				mBinding.itemPlaying.pauseAnimation();
			}
		}
	}


	public interface OnItemClickListener<T> {
		/**
		 * Item 点击事件
		 *
		 * @param view view
		 * @param data 数据
		 */
		void onClick(View view, T data);
	}
}
