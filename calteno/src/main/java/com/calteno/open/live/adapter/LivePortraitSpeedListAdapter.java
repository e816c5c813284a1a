/*
 * Shows the player's speed choices as a RecyclerView list and reports which one the user taps.
 * Each row holds a speed that bindData turns into a label, and the click handler reads that speed
 * back from the row. The selected row is tracked two ways: mCurrentSpeed marks a row while it is
 * bound, and mSelectedItemView follows the marked row's view across clicks and view recycling.
 * Call setCurrentSpeed before setData, because only setData triggers a rebind.
 */
package com.calteno.open.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutRes9;
import unnamed.ResHelper;
import unnamed.StringResources9;
import unnamed.ViewIds10;

public class LivePortraitSpeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final float DEFAULT_SPEED = 1.0f;
    /**
     * Owned by the adapter: setData copies into it rather than keeping the caller's list.
     */
    private List<Float> mDataList = new ArrayList<>();

    private OnItemClickListener mItemClickListener;
    private float mCurrentSpeed = DEFAULT_SPEED;
    /**
     * Row view now shown as selected, or null when no bound row matches; the click handler uses it
     * to clear the old highlight.
     */
    private View mSelectedItemView;


    public int getCurrentSpeedItemPosition() {
        int position = -1;
        for (int index = 0; index < mDataList.size(); index++) {
            // The Float is unboxed and compared exactly, so 1.25f matches only a stored 1.25f;
            // with no match or an empty list the method returns -1.
            if (mDataList.get(index) == mCurrentSpeed) {
                position = index;
                break;
            }
        }
        return position;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QualityItemViewHolder) {
            Float speed = mDataList.get(position);
            if (speed == mCurrentSpeed) {
                holder.itemView.setSelected(true);
                mSelectedItemView = holder.itemView;
            } else {
                holder.itemView.setSelected(false);
                // A recycled view that was selected and is now bound to another speed must drop
                // the reference, or a later click would unmark a row that is no longer the chosen
                // one.
                if (mSelectedItemView == holder.itemView) {
                    mSelectedItemView = null;
                }
            }
            ((QualityItemViewHolder) holder).bindData(speed);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final QualityItemViewHolder holder = new QualityItemViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(LayoutRes9.live_portrait_speed_item, parent, false));
        holder.itemView.setOnClickListener(view -> {
            // Tapping the row that is already selected does nothing, so the listener gets no
            // repeat event.
            if (view == mSelectedItemView) {
                return;
            }
            if (mSelectedItemView != null) {
                mSelectedItemView.setSelected(false);
            }
            view.setSelected(true);
            mSelectedItemView = view;
            if (mItemClickListener != null) {
                // The speed comes from the value bindData stored on the holder, so it matches the
                // row the user tapped.
                mItemClickListener.onItemClick(holder.getItemData(), view);
            }
        });
        return holder;
    }

    /**
     * Does not call notify, so rows already on screen change only after the next bind, such as
     * from setData.
     */
    public void setCurrentSpeed(float speed) {
        mCurrentSpeed = speed;
    }

    public void setData(List<Float> data) {
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(float speed, View view);
    }


    public static class QualityItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mQualityName;
        private float mSpeed;

        public QualityItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mQualityName = itemView.findViewById(ViewIds10.quality_item_name);
        }

        public void bindData(float speed) {
            mSpeed = speed;
            // A speed of 1.0 shows the normal-speed string; any other value is printed as a float
            // with an X, so 1.5 gives "1.5X" and 2.0 gives "2.0X".
            String text = speed == DEFAULT_SPEED ? ResHelper.getString(StringResources9.st_player_speed_normal) : speed + "X";
            mQualityName.setText(text);
        }


        public float getItemData() {
            return mSpeed;
        }

    }

}
