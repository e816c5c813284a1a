/*
 * A RecyclerView that sets itself up when built: each constructor chains to the three-argument
 * one, which calls initData to install a vertical LinearLayoutManager, enlarge the cache of
 * off-screen item views, and turn on a high-quality drawing cache.
 */
package com.calteno.open.audio.album.view.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AudioAlbumRecyclerView extends RecyclerView {

    /**
     * Number of rows that have scrolled off screen that RecyclerView keeps ready to reattach
     * without calling the adapter's onBindViewHolder again.
     */
    private static final int ITEM_CACHE_SIZE = 30;
    private final String TAG = "AudioAlbumRecyclerView";

    public AudioAlbumRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AudioAlbumRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioAlbumRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super so that getContext() is set when the layout manager is built.
        initData();
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(linearLayoutManager);
        setItemViewCacheSize(ITEM_CACHE_SIZE);
        setDrawingCacheEnabled(true);
        setDrawingCacheQuality(DRAWING_CACHE_QUALITY_HIGH);
    }
}
