/*
 * Shows an album's title, formatted publish time, source, editor, description and thumbnail from
 * the AudioAlbumData stored under "data_album" in its arguments. initView binds the views first
 * and then calls updateData, which depends on those bindings. The back button routes clicks
 * through onClick to an AudioAlbumDetailListener set by the host; without one, clicks are only
 * logged.
 */
package com.calteno.open.audio.album.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calteno.fragment.LifecycleFragment;
import com.calteno.open.audio.album.model.bean.AudioAlbumData;
import com.calteno.open.framework.ui.base.BaseLayoutFragment;

import unnamed.DimenIds5;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.StringResourceIds11;
import unnamed.TitleBar;
import unnamed.ViewIds19;

/**
 * 音频专辑 详情界面
 */
public class AudioAlbumDetailFragment extends BaseLayoutFragment implements View.OnClickListener {
    private ImageView mAudioAlbumIVThumbnail;

    private TextView mAudioAlbumDetailTVTitle;
    private TextView mAudioAlbumDetailPublishTime;
    private TextView mAudioAlbumDetailDepartment;
    private TextView mAudioAlbumDetailEditor;
    private TextView mAudioAlbumDetailTVDesc;

    @Nullable
    private AudioAlbumDetailListener mListener;

    /**
     * Alternative to constructing directly: the bundle becomes the arguments that initView reads,
     * so it should carry the album under "data_album".
     */
    public static AudioAlbumDetailFragment getFragment(@Nullable Bundle bundle) {
        AudioAlbumDetailFragment fragment = new AudioAlbumDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must run after initView has bound the views. On null input only a log line is written, and
     * the views keep what the layout gives them.
     */
    private void updateData(@Nullable AudioAlbumData albumData) {
        if (null != albumData) {
            Logger4.debug(LifecycleFragment.TAG, "updateData:" + albumData.toString());
            mAudioAlbumDetailTVTitle.setText(albumData.audioAlbumTitle);
            // Show time, source and editor are inserted into string resources as format arguments
            // rather than set raw.
            mAudioAlbumDetailPublishTime
                    .setText(ResHelper.getString(StringResourceIds11.audioAlbumDetailPublishTime, albumData.audioAlbumShowTime));
            mAudioAlbumDetailDepartment
                    .setText(ResHelper.getString(StringResourceIds11.audioAlbumDetailDepartment, albumData.audioAlbumSource));
            mAudioAlbumDetailEditor
                    .setText(ResHelper.getString(StringResourceIds11.audioAlbumDetailEditor, albumData.audioAlbumEditor));
            mAudioAlbumDetailTVDesc.setText(albumData.audioAlbumDesc);

            // Glide.with(view) ties the request to the lifecycle of the view's host, so the load
            // is dropped when the page goes away.
            RequestBuilder<Drawable> glideBuilder = Glide.with(mAudioAlbumIVThumbnail)
                    .load(albumData.audioAlbumThumbnailUrl);
            int conner = ResHelper.getDimensionPixelSize(DimenIds5.audioAlbumInfoImageConner);
            // Rounding is applied only when the configured radius resolves to a positive pixel
            // size; at zero the thumbnail loads with square corners.
            if (conner > 0) {
                glideBuilder = glideBuilder.apply(RequestOptions.bitmapTransform(
                        new RoundedCorners(conner)
                ));
            }
            glideBuilder.into(mAudioAlbumIVThumbnail);
        } else {
            Logger4.debug(LifecycleFragment.TAG, "updateData-albumData:NULL");
        }
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.albumdetail;
    }

    @Override
    public void initView(@NonNull View fragmentView, @Nullable Bundle savedInstanceState) {
        // The back button is the only view given this click listener, so onClick only has to test
        // for its id.
        fragmentView.findViewById(ViewIds19.audioAlbumDetailIVBack).setOnClickListener(this);
        mAudioAlbumIVThumbnail = fragmentView.findViewById(ViewIds19.audioAlbumIVThumbnail);

        mAudioAlbumDetailTVTitle = fragmentView.findViewById(ViewIds19.audioAlbumDetailTVTitle);
        mAudioAlbumDetailPublishTime = fragmentView.findViewById(ViewIds19.audioAlbumDetailTVTime);
        mAudioAlbumDetailDepartment = fragmentView.findViewById(ViewIds19.audioAlbumDetailTVSource);
        mAudioAlbumDetailEditor = fragmentView.findViewById(ViewIds19.audioAlbumDetailTVEditor);
        mAudioAlbumDetailTVDesc = fragmentView.findViewById(ViewIds19.audioAlbumDetailTVDesc);

        Bundle arguments = getArguments();
        // Missing arguments, or arguments without an album, skip updateData and leave the views
        // unfilled.
        if (null != arguments) {
            if (null != arguments.getParcelable("data_album")) {
                updateData((AudioAlbumData) arguments.getParcelable("data_album"));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before setListener has been called are dropped with a log line.
        if (null != mListener) {
            int viewId = view.getId();
            Logger4.debug(LifecycleFragment.TAG, "onClick:" + viewId);
            if (viewId == ViewIds19.audioAlbumDetailIVBack) {
                mListener.onExitButtonClick();
            }
        } else {
            Logger4.debug(LifecycleFragment.TAG, "onClick-mListener:NULL");
        }
    }

    public void setListener(@NonNull AudioAlbumDetailListener listener) {
        mListener = listener;
    }

    @Override
    public TitleBar newTitleBar(Context vAty) {
        return null;
    }

    /**
     * Callback the hosting activity supplies to close the page; the back button is the only
     * trigger.
     */
    public interface AudioAlbumDetailListener {
        void onExitButtonClick();
    }
}
