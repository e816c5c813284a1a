/*
 * A FrameLayout holding at most one extra view per integer level, with its children ordered by
 * level. A TreeMap records which view owns each level. Adding stores the view there, detaches any
 * different view previously at that level, and inserts the new view at the index matching its
 * place in the map. Removing through removeExtendView or removeView detaches the view and deletes
 * its map entry.
 */
package com.calteno.open.floating.floatlayer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import unnamed.CollectionUtils3;
import unnamed.Logger4;
import unnamed.ViewUtils3;

public class FloatExtendLayer extends FrameLayout implements IFloatExtendLayer {

    private final static String TAG = FloatExtendLayer.class.getSimpleName();
    @NonNull
    private final Map<Integer, View> mViewCacheMap = new TreeMap<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer o1, Integer o2) {
            return o1.compareTo(o2);
        }
    });

    public FloatExtendLayer(@NonNull Context context) {
        super(context);
    }

    @Override
    public void addExtendView(int level, @NonNull View view, @Nullable FrameLayout.LayoutParams params) {
        // The view already sits in this layer at this level, so adding it again is skipped.
        if (checkViewInTree(level, view)) {
            Logger4.i(TAG, "addExtendView -- view had insert view tree and return");
            return;
        }

        if (params != null) {
            view.setLayoutParams(params);
        }
        setLayerVisible();
        addViewCache(level, view);
        buildChild(view);
    }

    /**
     * The insert index is the count of map entries before this view. For example, levels 1, 5 and
     * 9 with the view at 5 give index 1, making it the second child; if there are fewer children
     * than the index, the view is appended. The view is detached first because ViewGroup.addView
     * rejects a child that already has a parent.
     */
    private void buildChild(@NonNull View view) {
        if(!CollectionUtils3.isMapEmpty(mViewCacheMap)){
            int index = 0;
            Iterator<Map.Entry<Integer, View>> it = mViewCacheMap.entrySet().iterator();
            while(it.hasNext()) {
                View view1 = it.next().getValue();
                if(view1 == view) {
                    break;
                }
                index ++;
            }
            ViewUtils3.removeViewFromParent(view);
            if(index >= getChildCount()){
                addView(view, getViewLayoutParams(view));
            }else {
                addView(view, index, getViewLayoutParams(view));
            }
        }
    }

    /**
     * 通过检查视图是否已经在视图树中来检查是否唯一
     */
    private boolean checkViewInTree(int level , View view){
        View view1 = mViewCacheMap.get(level);
        return view != null && view.getParent() == this && view1 == view;
    }

    /**
     * Keeps the view's own FrameLayout params; any other or missing params become wrap-content in
     * both directions.
     */
    private ViewGroup.LayoutParams getViewLayoutParams(@NonNull View view){
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if(lp instanceof FrameLayout.LayoutParams){
            return lp;
        }
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private boolean removeExtendLayer(int level){
        ViewUtils3.removeViewFromParent(mViewCacheMap.remove(level));
        return false;
    }

    private void removeTargetView(View view) {
        ViewUtils3.removeViewFromParent(view);
        if(!CollectionUtils3.isMapEmpty(mViewCacheMap)){
            for(Map.Entry<Integer, View> entry: mViewCacheMap.entrySet()){
                View view1 = entry.getValue();
                if(view1 == view){
                    // Breaking right after the removal stops the loop from advancing the iterator,
                    // which would throw ConcurrentModificationException.
                    mViewCacheMap.remove(entry.getKey());
                    break;
                }
            }
        }
    }

    private void setLayerVisible(){
        if(getVisibility() != VISIBLE){
            setVisibility(VISIBLE);
        }
    }

    public void addViewCache(int level, View view) {
        // A different view already at this level is detached, so each level keeps one view.
        View previous = mViewCacheMap.put(level, view);
        if (previous != null && previous != view) {
            ViewUtils3.removeViewFromParent(previous);
        }
    }

    @Override
    public void removeExtendView(@NonNull View view){
        removeTargetView(view);
    }

    /**
     * Overridden so that views removed through the normal ViewGroup call also leave the level map.
     */
    @Override
    public void removeView(View view) {
        super.removeView(view);
        removeTargetView(view);
    }
}
