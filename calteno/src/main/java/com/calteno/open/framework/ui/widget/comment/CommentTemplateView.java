/*
 * A vertical RecyclerView with a fixed gap below each row. Every constructor funnels into the
 * three-argument one, which reads common_dimen_8 as a pixel size and hands it to initData for
 * layout setup; no adapter is attached here.
 */
package com.calteno.open.framework.ui.widget.comment;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.DimensionResources;
import unnamed.ResHelper;

/**
 * 评论内容列表
 **/
public class CommentTemplateView extends RecyclerView {

    private static transient IpChange $ipChange;

    public CommentTemplateView(@NonNull Context context) {
        this(context, null);
    }

    public CommentTemplateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentTemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initData(ResHelper.getDimenAsInt(DimensionResources.common_dimen_8));
    }

    private void initData(int space) {
        if (AndroidInstantRuntime.support($ipChange, "41891")) {
            $ipChange.ipc$dispatch("41891", new Object[]{this, Integer.valueOf(space)});
            return;
        }
        // LinearLayoutManager defaults to vertical orientation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.setLayoutManager(layoutManager);

        // RecyclerDecoration puts the space under every item, the last one included.
        addItemDecoration(new RecyclerDecoration(space));

        // Tells RecyclerView that changes to item content do not alter this view's own size.
        this.setHasFixedSize(true);
        this.setDrawingCacheEnabled(true);
        this.setDrawingCacheQuality(DRAWING_CACHE_QUALITY_HIGH);
    }
}
