/*
 * Compact view that shows a collection's name. It inflates its own layout into itself, applies the
 * bold typeface to both text views, and lets callers replace the name text.
 */
package com.alibaba.android.uc.business.bailing.collection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.FontLoader;
import unnamed.LayoutResources;
import unnamed.ViewIds;

/**
 * 小视频合集入口
 */
public class TinyCollectionEntry extends LinearLayout {

    private TextView mTvTitle;

    public TinyCollectionEntry(Context context) {
        this(context, null);
    }

    public TinyCollectionEntry(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every instance inflates its layout and sets
     * mTvTitle before setCollectionName can run.
     */
    public TinyCollectionEntry(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this with attachToRoot true adds the inflated views as direct children of this
        // layout.
        LayoutInflater.from(context).inflate(LayoutResources.tiny_video_coll_entry, this, true);

        mTvTitle = findViewById(ViewIds.tv_coll_name);
        TextView tvColl = findViewById(ViewIds.tv_coll);
        tvColl.setTypeface(FontLoader.getBoldTypeface());
        mTvTitle.setTypeface(FontLoader.getBoldTypeface());
    }

    /**
     * 设置标题
     *
     * @param collName 标题
     */
    public void setCollectionName(String collName) {
        mTvTitle.setText(collName);
    }
}
