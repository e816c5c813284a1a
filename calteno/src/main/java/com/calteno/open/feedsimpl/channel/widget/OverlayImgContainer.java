/*
 * Shows up to a maximum number of images side by side, each shifted right by 62.5% of the image
 * size so they overlap. setImageUris drops empty URIs, reuses the existing child ImageViews,
 * creates only the missing ones and hides surplus children with GONE. It then loads each URI into
 * its view with Glide as a circle crop without a transition. Size, padding and maximum count come
 * from XML attributes read once in init.
 */
package com.calteno.open.feedsimpl.channel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.DisplayUtils3;
import unnamed.DrawableResourceIds2;
import unnamed.FrameLayoutWrapper;
import unnamed.LayoutBuilder;
import unnamed.PosterLayouts;
import unnamed.StringUtils5;
import unnamed.StyleableIds;

/**
 * 头像叠加显示的容器
 */
public class OverlayImgContainer extends FrameLayout {

    private static final int MAX_IMG_COUNT = 3;

    private int mImgSize;
    private int mImgPadding;

    /**
     * 最多显示的数量
     */
    private int mMaxImgCount = MAX_IMG_COUNT;

    public OverlayImgContainer(Context context) {
        this(context, null);
    }

    public OverlayImgContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OverlayImgContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * startPosition acts as a count here: the first min(startPosition, childCount) children are
     * returned in order, each cast to ImageView.
     */
    private List<ImageView> collectChildViews(int startPosition) {
        List<ImageView> imageViews = new ArrayList<>();
        for (int i = 0, count = Math.min(startPosition, getChildCount()); i < count; i++) {
            imageViews.add((ImageView) getChildAt(i));
        }
        return imageViews;
    }

    private List<ImageView> createAvatarImageViews(int count) {
        // Returns null rather than an empty list; setImageUris only calls this with a positive
        // count.
        if (count <= 0) {
            return null;
        }

        // Existing children take the first positions, so new views continue the stagger; with
        // mImgSize 84 px the step is (int)(84 × 0.625) = 52 px, so index 2 gets a 104 px left
        // margin.
        int viewOffset = getChildCount();
        List<ImageView> imageViews = new ArrayList<>();

        LayoutBuilder builder = PosterLayouts.resolveLayoutHelper(this);

        ImageView imageView;
        for (int i = 0, viewCount = count; i < viewCount; i++) {
            imageView = new ImageView(getContext());
            imageView.setBackgroundResource(DrawableResourceIds2.subscribe_tips_profile_bg);
            imageView.setPadding(mImgPadding, mImgPadding, mImgPadding, mImgPadding);

            ((FrameLayoutWrapper) builder.setView(imageView))
                    .setSize(mImgSize)
                    .setLeftMargin((i + viewOffset) * (int) (mImgSize * 0.625F));

            imageViews.add(imageView);
        }

        builder.takeContainer();

        return imageViews;
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Missing attributes fall back to 3 images, 28 dp size and 2 dp padding; the TypedArray is
        // recycled once read.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.OverlayImgContainer);
        mMaxImgCount = ta.getInt(StyleableIds.OverlayImgContainer_maxCount, MAX_IMG_COUNT);
        mImgSize = ta.getDimensionPixelSize(StyleableIds.OverlayImgContainer_imgSize, DisplayUtils3.dpToPx(28.0F));
        mImgPadding = ta.getDimensionPixelSize(StyleableIds.OverlayImgContainer_imgPadding, DisplayUtils3.dpToPx(2.0F));
        ta.recycle();
    }

    private void makeAllChildrenVisible(int startPosition, int newVisibility) {
        int childCount = getChildCount();
        int start = Math.max(startPosition, 0);
        for (int i = start; i < childCount; i++) {
            getChildAt(i).setVisibility(newVisibility);
        }
    }

    public void setImageUris(List<String> uris) {
        // A null or empty list leaves the current images untouched, while a list holding only
        // empty strings goes on and hides every child.
        if (CollectionUtils3.isCollectionEmpty(uris)) {
            return;
        }

        List<String> newUris = new ArrayList<>();
        for (String uri : uris) {
            if (!StringUtils5.isEmpty(uri)) {
                newUris.add(uri);
            }
        }

        // Example: maximum 3, five URIs of which one is empty, two existing children gives
        // visibleCount 3 and one new view; four children with two URIs instead makes children 2
        // and 3 GONE.
        int visibleCount = Math.min(mMaxImgCount, newUris.size());
        int childCount = getChildCount();
        int newChildCount = 0;
        if (childCount < visibleCount) {
            newChildCount = visibleCount - childCount;
        }
        // Everything is shown first so children hidden by an earlier, shorter list come back
        // before the surplus is hidden again.
        makeAllChildrenVisible(0, VISIBLE);
        if (childCount > visibleCount) {
            makeAllChildrenVisible(visibleCount, GONE);
        }

        List<ImageView> imageViews;
        if (newChildCount > 0) {
            // Existing children are reused in order and the new views are appended, so list index
            // i matches URI i.
            imageViews = collectChildViews(childCount);
            imageViews.addAll(createAvatarImageViews(newChildCount));
        } else {
            imageViews = collectChildViews(visibleCount);
        }

        if (CollectionUtils3.isCollectionEmpty(imageViews)) {
            return;
        }

        ImageView imageView;
        String imgUrl;
        // Glide.with(imageView) ties each request to its view, so a later load into the same view
        // replaces the earlier one.
        for (int i = 0, count = visibleCount; i < count; i++) {
            imgUrl = newUris.get(i);
            imageView = imageViews.get(i);
            Glide.with(imageView).asDrawable().circleCrop()
                    .transition(GenericTransitionOptions.withNoTransition())
                    .load(imgUrl)
                    .into(imageView);
        }
    }
}
