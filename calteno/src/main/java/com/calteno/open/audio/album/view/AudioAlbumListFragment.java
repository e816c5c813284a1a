/*
 * Shows an audio album screen: a collapsing header with the album title, description, time,
 * thumbnail and item count, above a recycler list of the album's items. initView binds the views,
 * attaches one shared click listener plus the adapter's click and exposure callbacks, and then
 * fills everything from the "data_album" parcelable in the fragment arguments through updateData.
 * Each user action is forwarded to an optional AudioAlbumListListener, and item events carry the
 * stored album data. The host pushes state back through setCurrentPlayingPosition and setFavorite;
 * called before initView has bound the views, these only log or do nothing.
 */
package com.calteno.open.audio.album.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.calteno.open.audio.album.model.bean.AudioAlbumData;
import com.calteno.open.audio.album.view.recycler.AudioAlbumRecyclerView;
import com.calteno.open.audio.album.view.recycler.adapter.AudioAlbumRecyclerAdapter;
import com.calteno.open.framework.ui.base.BaseLayoutFragment;

import unnamed.AppContextHolder3;
import unnamed.ColorResources15;
import unnamed.DimenIds5;
import unnamed.DrawableResourceIds5;
import unnamed.DrawableUtils;
import unnamed.LayoutResourceIds;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.StringResourceIds11;
import unnamed.SafeClickListener;
import unnamed.StatusBarHeightUtil;
import unnamed.TitleBar;
import unnamed.ViewIds19;
import unnamed.AudioAlbumConverter;

/**
 * 音频专辑列表Fragment
 */
public class AudioAlbumListFragment extends BaseLayoutFragment {
    private static final String TAG = "AudioAlbumListFragment";

    private AppBarLayout mAppBarLayout;
    private TextView mAudioAlbumTextTitle;
    private TextView mAudioAlbumInfoTVTitle;
    private TextView mAudioAlbumInfoTVDesc;
    private TextView mAudioAlbumInfoTVTime;
    private ImageView mAudioAlbumIVThumbnail;
    private TextView mAudioAlbumControlText;
    private ImageView mAudioAlbumButtonFavorite;
    private ImageView mAudioAlbumButtonShare;
    private AudioAlbumRecyclerView mRecyclerView;
    private AudioAlbumRecyclerAdapter mRecyclerAdapter;
    /**
     * Set only by updateData, so it stays null when the arguments carry no album, and listener
     * callbacks then receive null.
     */
    private AudioAlbumData mAudioAlbumData;
    /**
     * Null until setListener is called; every event path checks it and drops the event when it is
     * absent.
     */
    @Nullable
    private AudioAlbumListListener mListener;

    /**
     * The bundle may be null or lack "data_album"; initView then logs and leaves the header and
     * list unfilled.
     */
    public static AudioAlbumListFragment getFragment(@Nullable Bundle bundle) {
        AudioAlbumListFragment fragment = new AudioAlbumListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return LayoutResourceIds.albumlist;
    }

    @Override
    public TitleBar newTitleBar(Context context) {
        return null;
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Toolbar audioAlbumToolbar = view.findViewById(ViewIds19.audioAlbumToolbar);
        mAppBarLayout = view.findViewById(ViewIds19.audioAlbumAppBar);
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses. With a 72px status bar, an offset of -80 shows the title on an opaque
        // background, while -50 hides it and keeps the toolbar transparent.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Logger4.debug(TAG, "initView-onOffsetChanged-verticalOffset:" + verticalOffset);
                // show the toolbar title once the header has scrolled past the status bar
                if (verticalOffset < -StatusBarHeightUtil.getStatusBarHeight()) {
                    mAudioAlbumTextTitle.setVisibility(View.VISIBLE);
                    audioAlbumToolbar.setBackgroundResource(ColorResources15.common_bg_base_color);
                } else {
                    mAudioAlbumTextTitle.setVisibility(View.GONE);
                    audioAlbumToolbar.setBackgroundResource(ColorResources15.common_default_translate);
                }
            }
        });
        final View albumTitleBar = view.findViewById(ViewIds19.albumTitleBar);
        AudioAlbumConverter.applyStatusBarPadding(AppContextHolder3.getContext(), albumTitleBar);
        // The title bar's height is only known after layout, so this one-shot listener waits for
        // the first layout and then pushes the info block down by exactly that height, keeping it
        // from sitting under the bar.
        albumTitleBar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                RelativeLayout albumInfo = view.findViewById(ViewIds19.albumInfo);
                RelativeLayout.LayoutParams albumInfoParams = (RelativeLayout.LayoutParams) albumInfo.getLayoutParams();
                if (albumInfoParams != null) {
                    // Assigning the changed params back is what makes the view lay out again with
                    // the new margin.
                    albumInfoParams.topMargin = albumTitleBar.getHeight();
                    albumInfo.setLayoutParams(albumInfoParams);
                } else {
                    Logger4.debug(TAG, "initView-albumInfoParams:NULL");
                }
                // Removed unconditionally, so the margin is set at most once, even when the params
                // were null.
                albumTitleBar.removeOnLayoutChangeListener(this);
            }
        });

        ImageView audioAlbumButtonBack = view.findViewById(ViewIds19.audioAlbumButtonBack);
        // The same listener instance serves all six clickable header views; onSafeClick tells them
        // apart by view id.
        audioAlbumButtonBack.setOnClickListener(mThrottleClickListener);
        mAudioAlbumTextTitle = view.findViewById(ViewIds19.audioAlbumTextTitle);
        // Hidden from the start; only the offset listener above shows it, once the header
        // collapses.
        mAudioAlbumTextTitle.setVisibility(View.GONE);
        mAudioAlbumButtonFavorite = view.findViewById(ViewIds19.audioAlbumButtonFavorite);
        mAudioAlbumButtonFavorite.setOnClickListener(mThrottleClickListener);
        mAudioAlbumButtonShare = view.findViewById(ViewIds19.audioAlbumButtonShare);
        mAudioAlbumButtonShare.setOnClickListener(mThrottleClickListener);
        ImageView audioAlbumInfoIVSpread = view.findViewById(ViewIds19.audioAlbumInfoIVSpread);
        audioAlbumInfoIVSpread.setOnClickListener(mThrottleClickListener);
        mAudioAlbumInfoTVTitle = view.findViewById(ViewIds19.audioAlbumInfoTVTitle);
        mAudioAlbumInfoTVTitle.setOnClickListener(mThrottleClickListener);
        mAudioAlbumInfoTVDesc = view.findViewById(ViewIds19.audioAlbumInfoTVDesc);
        mAudioAlbumInfoTVTime = view.findViewById(ViewIds19.audioAlbumInfoTVTime);
        mAudioAlbumIVThumbnail = view.findViewById(ViewIds19.audioAlbumIVThumbnail);
        mAudioAlbumControlText = view.findViewById(ViewIds19.audioAlbumControlText);
        LinearLayout audioAlbumControlButtonLayout = view.findViewById(ViewIds19.audioAlbumControlButtonLayout);
        audioAlbumControlButtonLayout.setOnClickListener(mThrottleClickListener);
        mRecyclerView = view.findViewById(ViewIds19.audioAlbumRecyclerView);
        mRecyclerAdapter = new AudioAlbumRecyclerAdapter();
        // Only the position comes from the adapter; the album data passed along is whatever
        // updateData last stored.
        mRecyclerAdapter.setAudioAlbumItemClickListener(new AudioAlbumRecyclerAdapter.OnAudioAlbumItemClickListener() {
            @Override
            public void onClick(int position) {
                Logger4.debug(TAG, "initView-position:" + position);
                if (mListener != null) {
                    mListener.onPlayListItemClick(position, mAudioAlbumData);
                }
            }
        });
        mRecyclerAdapter.setAudioAlbumItemExposureListener(new AudioAlbumRecyclerAdapter.OnAudioAlbumItemExposureListener() {
            @Override
            public void onExposure(int position) {
                if (mListener != null) {
                    mListener.onPlayListItemExposure(position, mAudioAlbumData);
                }
            }
        });
        mRecyclerView.setAdapter(mRecyclerAdapter);
        Bundle bundle = getArguments();
        // The parcelable is read twice, once to test it and once to cast it; without it the views
        // keep their layout defaults.
        if (bundle != null && bundle.getParcelable("data_album") != null) {
            updateData((AudioAlbumData) bundle.getParcelable("data_album"));
        } else {
            Logger4.debug(TAG, "initView-bundle:NULL");
        }
    }

    /**
     * The scroll runs even when the adapter is not yet created, because scrollToFitPosition checks
     * the recycler view itself.
     */
    public void setCurrentPlayingPosition(int position, boolean isAlbumPlaying) {
        if (mRecyclerAdapter != null) {
            mRecyclerAdapter.setCurrentPlayingPosition(position, isAlbumPlaying);
        } else {
            Logger4.debug(TAG, "setCurrentPlayingPosition:NULL");
        }
        scrollToFitPosition(position);
    }

    /**
     * A filled icon tinted yellow marks a favorite and an outline icon tinted black marks a
     * non-favorite; before initView it only logs.
     */
    public void setFavorite(boolean isFavorite) {
        if (mAudioAlbumButtonFavorite != null) {
            if (isFavorite) {
                mAudioAlbumButtonFavorite.setImageDrawable(DrawableUtils.getTintedDrawableCompat(DrawableResourceIds5.icon_c_favorite_fill,
                        ResHelper.getColor(ColorResources15.common_default_yellow_color)));
            } else {
                mAudioAlbumButtonFavorite.setImageDrawable(DrawableUtils.getTintedDrawableCompat(DrawableResourceIds5.icon_c_favorite,
                        ResHelper.getColor(ColorResources15.common_default_black_color)));
            }
        } else {
            Logger4.debug(TAG, "setFavorite:NULL");
        }
    }

    public void setListener(@NonNull AudioAlbumListListener listener) {
        mListener = listener;
    }

    // scrolls so that the item at the given position sits in the middle of the visible list
    private void scrollToFitPosition(int position) {
        // Other layout manager types get no scroll at all.
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // Items are taken to be 53dp tall; the centring is only exact when real rows match
            // this height.
            int itemHeight = ResHelper.dp2px(53.0F);
            Rect recycleRect = new Rect();
            mRecyclerView.getGlobalVisibleRect(recycleRect);
            // Example: a visible rect from y=400 to y=1400 and a 159px item give (1000 - 159) / 2
            // = 420, so the item's top lands 420px below the list top and its centre lands at the
            // middle. Only the on-screen part of the list counts, and a visible height below one
            // item makes the offset negative.
            int half = (recycleRect.bottom - recycleRect.top - itemHeight) / 2;
            Logger4.debug(TAG, "scrollToFitPosition-half:" + half);
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, half);
        }
    }

    /**
     * Uses the views bound in initView, so it must only run after they are found; initView is its
     * one caller.
     */
    private void updateData(@Nullable AudioAlbumData albumData) {
        if (albumData != null) {
            // Stored before the views are filled, so later item and button callbacks hand this
            // album to the listener.
            mAudioAlbumData = albumData;
            Logger4.debug(TAG, "updateData:" + albumData.toString());
            mAudioAlbumTextTitle.setText(albumData.audioAlbumTitle);
            mAudioAlbumInfoTVTitle.setText(albumData.audioAlbumTitle);
            mAudioAlbumInfoTVDesc.setText(albumData.audioAlbumDesc);
            mAudioAlbumInfoTVTime.setText(albumData.audioAlbumShowTime);
            if (albumData.audioAlbumFavoriteEnable) {
                mAudioAlbumButtonFavorite.setVisibility(View.VISIBLE);
            } else {
                mAudioAlbumButtonFavorite.setVisibility(View.GONE);
            }
            if (albumData.audioAlbumShareEnable) {
                mAudioAlbumButtonShare.setVisibility(View.VISIBLE);
            } else {
                mAudioAlbumButtonShare.setVisibility(View.GONE);
            }
            // Glide.with(view) ties the image request to that view's lifecycle, and into()
            // replaces any earlier load on the same ImageView.
            RequestBuilder<Drawable> builder = Glide.with(mAudioAlbumIVThumbnail).load(albumData.audioAlbumThumbnailUrl);
            int roundingRadius = ResHelper.getDimensionPixelSize(DimenIds5.audioAlbumInfoImageConner);
            // A zero radius from resources skips the rounding transform, so the thumbnail loads
            // with square corners.
            if (roundingRadius > 0) {
                builder = builder.apply(RequestOptions.bitmapTransform(new RoundedCorners(roundingRadius)));
            }
            builder.into(mAudioAlbumIVThumbnail);
            // A null item list is shown as a count of "0"; otherwise the list size fills the
            // format string.
            mAudioAlbumControlText.setText(ResHelper.getString(StringResourceIds11.audioAlbumListItemContent,
                    albumData.audioAlbumItemList == null ? "0" : albumData.audioAlbumItemList.size()));
            // The list is passed on as it is, including null.
            mRecyclerAdapter.setData(albumData.audioAlbumItemList);
        } else {
            Logger4.debug(TAG, "updateData-albumData:NULL");
        }
    }

    /**
     * An event reaches the listener only if a listener is set and the view id matches one of the
     * six branches; any other id is ignored.
     */
    private final SafeClickListener mThrottleClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            if (mListener != null) {
                int id = v.getId();
                Logger4.debug(TAG, "onClick:" + id);
                if (id == ViewIds19.audioAlbumButtonBack) {
                    mListener.onBackButtonClick();
                } else if (id == ViewIds19.audioAlbumButtonFavorite) {
                    mListener.onFavoriteButtonClick();
                } else if (id == ViewIds19.audioAlbumButtonShare) {
                    mListener.onShareButtonClick();
                } else if (id == ViewIds19.audioAlbumInfoIVSpread) {
                    mListener.onDetailButtonClick();
                } else if (id == ViewIds19.audioAlbumControlButtonLayout) {
                    mListener.onPlayButtonClick();
                } else if (id == ViewIds19.audioAlbumInfoTVTitle) {
                    mListener.onTitleClick();
                }
            } else {
                Logger4.debug(TAG, "onClick-mListener:NULL");
            }
        }
    };

    /**
     * Callbacks the host implements; the fragment calls them on the main thread from view and
     * adapter events.
     */
    public interface AudioAlbumListListener {
        void onBackButtonClick();

        void onFavoriteButtonClick();

        void onShareButtonClick();

        void onDetailButtonClick();

        void onTitleClick();

        void onPlayButtonClick();

        /**
         * i is the adapter position of the clicked item, and albumData may be null when no album
         * was loaded.
         */
        void onPlayListItemClick(int i, AudioAlbumData albumData);

        /**
         * Fired by the adapter's exposure callback with that item's position and the same stored
         * album data.
         */
        void onPlayListItemExposure(int i, AudioAlbumData albumData);
    }
}
