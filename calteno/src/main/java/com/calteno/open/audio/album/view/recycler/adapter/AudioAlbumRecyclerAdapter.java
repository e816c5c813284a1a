/*
 * A RecyclerView adapter that shows album tracks as numbered rows. It displays each row's title,
 * formatted duration and 1-based index, and colours the row that is playing. setData replaces the
 * list and redraws every row. setCurrentPlayingPosition changes the playing flags in the shared
 * AudioAlbumData objects. It then refreshes only the row that was playing before and the row that
 * is playing now. Each bind reports the row to the exposure listener, and a tap on a row reports
 * its position to the click listener.
 */
package com.calteno.open.audio.album.view.recycler.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.audio.album.model.bean.AudioAlbumData;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ColorResources;
import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.Logger;
import unnamed.ResHelper;
import unnamed.TimeUtils;
import unnamed.ViewIds19;

public class AudioAlbumRecyclerAdapter extends RecyclerView.Adapter<AudioAlbumRecyclerAdapter.RecyclerViewHolder> {
    private final String TAG = "AudioAlbumRecyclerAdapter";
    @Nullable
    private List<AudioAlbumData> list;
    @Nullable
    private OnAudioAlbumItemClickListener mAudioAlbumItemClickListener;
    @Nullable
    private OnAudioAlbumItemExposureListener mAudioAlbumItemExposureListener;
    /**
     * Row last marked by setCurrentPlayingPosition, so that row can be redrawn when the mark
     * moves. It starts at 0, so the first call also refreshes row 0.
     */
    private int mLastPosition;

    public interface OnAudioAlbumItemClickListener {
        void onClick(int position);
    }

    public interface OnAudioAlbumItemExposureListener {
        void onExposure(int position);
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView audioAlbumRecyclerItemTitle, audioAlbumRecyclerItemTime, audioAlbumRecyclerItemIndex;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            audioAlbumRecyclerItemTitle = (TextView) itemView.findViewById(ViewIds19.audio_album_recycler_item_title);
            audioAlbumRecyclerItemTime = (TextView) itemView.findViewById(ViewIds19.audio_album_recycler_item_time);
            audioAlbumRecyclerItemIndex = (TextView) itemView.findViewById(ViewIds19.audio_album_recycler_item_index);
        }
    }

    public void setAudioAlbumItemClickListener(@NonNull OnAudioAlbumItemClickListener listener) {
        this.mAudioAlbumItemClickListener = listener;
    }

    public void setAudioAlbumItemExposureListener(@NonNull OnAudioAlbumItemExposureListener listener) {
        this.mAudioAlbumItemExposureListener = listener;
    }

    /**
     * Example: with mLastPosition 0, calling (3, true) marks item 3 as playing and clears all
     * other items, refreshes row 0, sets mLastPosition to 3, then refreshes row 3. A later call
     * (3, false) refreshes only row 3, which is then drawn in the colours for a row that is not
     * playing.
     */
    public void setCurrentPlayingPosition(int position, boolean isPlaying) {
        updatePlayState(position, isPlaying);
        if (mLastPosition != position) {
            notifyItemChanged(mLastPosition);
            mLastPosition = position;
        }
        notifyItemChanged(position);
    }

    /**
     * Changes the AudioAlbumData objects in place, so the caller's list sees the new flags. A
     * position outside the list leaves every item not playing. Null entries are skipped.
     */
    private void updatePlayState(int position, boolean isPlaying) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                final AudioAlbumData data = list.get(i);
                if (data != null) {
                    data.isPlaying = false;
                    if (position == i) {
                        data.isPlaying = isPlaying;
                    }
                }
            }
        }
    }

    /**
     * When the list is non-empty, the position must lie within it, because it goes straight to
     * List.get. An empty or null list returns null.
     */
    @Nullable
    public AudioAlbumData getData(int position) {
        if (!CollectionUtils.isCollectionEmpty(list)) {
            return list.get(position);
        }
        return null;
    }

    public void setData(@Nullable List<AudioAlbumData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        if (!CollectionUtils.isCollectionEmpty(list)) {
            // Fires on every bind, including rebinds caused by notifyItemChanged. A single row can
            // therefore be reported more than once.
            if (mAudioAlbumItemExposureListener != null) {
                mAudioAlbumItemExposureListener.onExposure(position);
            }
            final AudioAlbumData data = list.get(position);
            // list.get(position) can return a null entry, and reading its fields here is not
            // guarded.
            holder.audioAlbumRecyclerItemTitle.setText(data.audioAlbumTitle);
            if (data.isPlaying) {
                holder.audioAlbumRecyclerItemTitle.setTextColor(ResHelper.getColor(ColorResources.common_primary1_color));
                holder.audioAlbumRecyclerItemIndex.setTextColor(ResHelper.getColor(ColorResources.common_primary1_color));
            } else {
                holder.audioAlbumRecyclerItemTitle.setTextColor(ResHelper.getColor(ColorResources.common_level1_color));
                holder.audioAlbumRecyclerItemIndex.setTextColor(ResHelper.getColor(ColorResources.common_level2_color));
            }
            holder.audioAlbumRecyclerItemTime.setText(TimeUtils.formatElapsedTime(data.audioAlbumDuration));
            // Shows a 1-based number: position 0 shows "1".
            holder.audioAlbumRecyclerItemIndex.setText(String.valueOf(position + 1));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mAudioAlbumItemClickListener != null) {
                        // Reports the position the row had when it was bound, not any later
                        // adapter position.
                        mAudioAlbumItemClickListener.onClick(position);
                    }
                }
            });
        } else {
            Logger.log(TAG, "onBindViewHolder-list:NULL");
        }
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the application context and attachToRoot false, so the parent supplies
        // layout params only and RecyclerView attaches the view itself.
        final View view = LayoutInflater.from(AppContextHolder.getAppContext()).inflate(LayoutIds.albumrecycleritem, parent, false);
        return new RecyclerViewHolder(view);
    }
}
