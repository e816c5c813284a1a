/*
 * Draws one cell of a list card as a horizontal row: an optional small thumbnail followed by a
 * single-line, end-ellipsized title. The constructor builds both views in code once. The
 * one-argument bindData shows a title with no image. The two-argument form takes text and color
 * from a ThumbnailItem and may load its image with Glide. Both routes end in setTitleView.
 */
package com.calteno.open.feedsimpl.channel.ui.card.list;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calteno.open.theme.extra.widget.fontompat.FontCompatTextView;

import unnamed.ColorResources;
import unnamed.ColorUtils2;
import unnamed.DimenResIds;
import unnamed.FeedsCommonConfigProvider;
import unnamed.FeedsConfig;
import unnamed.FontLoader;
import unnamed.HeadData;
import unnamed.ResHelper;
import unnamed.StringUtils;
import unnamed.ThumbnailItem;

public class ListCardCellItemWidget extends LinearLayout {

    private ImageView mIvCellItemImg;
    private FontCompatTextView mTvCellItem;


    /**
     * These are alignment codes compared against alignType. setTitleView treats 1 as left and
     * every other value, not only 0, as centered.
     */
    private static int TYPE_ALIGN_LEFT = 1;
    private static int TYPE_ALIGN_CENTER = 0;

    public ListCardCellItemWidget(Context context) {
        this(context, null);
    }

    public ListCardCellItemWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListCardCellItemWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化图片的样式
     * @param style 图片样式：1为圆角，其他为默认
     */
    private RequestOptions imageDisplayByType(int style){
        // Style 1 clips the bitmap to rounded corners whose radius comes from a dimension
        // resource. Any other style gets empty options, so Glide applies no transform.
        return style == 1 ?
                RequestOptions.bitmapTransform(new RoundedCorners(ResHelper.getDimenAsInt(DimenResIds.st_comment_area_visible_distance)))
                : new RequestOptions();
    }

    /**
     * 默认样式初始化
     */
    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        mIvCellItemImg = new ImageView(context);
        // The thumbnail is a square sized by one dimension resource on each side, with a right
        // margin separating it from the title.
        LayoutParams imgLp = new LayoutParams(ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_18),ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_18));
        imgLp.rightMargin = ResHelper.getDimenAsInt(DimenResIds.common_dimen_4);
        addView(mIvCellItemImg,imgLp);

        mTvCellItem = new FontCompatTextView(context);

        LayoutParams tvLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mTvCellItem.setEllipsize(TextUtils.TruncateAt.END);
        mTvCellItem.setSingleLine(true);
        mTvCellItem.setMaxLines(1);
        // A minimum width of two ems keeps the ellipsized title from shrinking to nothing beside
        // the thumbnail.
        mTvCellItem.setMinEms(2);
        addView(mTvCellItem,tvLp);
    }

    private void setTitleView(int alignType, String title, int textColor, Typeface typeface,int textSize) {
        if (mTvCellItem == null) {
            return;
        }
        // An empty title hides only the text view, leaving the row and thumbnail as they are. Text
        // size is set in pixel units, so callers must pass a pixel dimension.
        if (StringUtils.isNotEmpty(title)) {
            mTvCellItem.setVisibility(VISIBLE);
            mTvCellItem.setText(title);
            mTvCellItem.setTextColor(textColor);
            mTvCellItem.setTypeface(typeface);
            mTvCellItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            mTvCellItem.setGravity(alignType == TYPE_ALIGN_LEFT ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        } else {
            mTvCellItem.setVisibility(GONE);
        }
    }

    public void bindData(@NonNull HeadData cellItemData) {
        // This cell never shows a thumbnail. Its HeadData alignment is used only when
        // FeedsConfig.isCard128HeadAlign() is true; otherwise 0 forces centered text.
        mIvCellItemImg.setVisibility(GONE);

        int titleColor = ColorUtils2.parseColor(cellItemData.titleColor, ResHelper.getColor(ColorResources.common_level3_color));
        setTitleView(FeedsConfig.isCard128HeadAlign() ? cellItemData.alignType : 0,
                cellItemData.title, titleColor, FontLoader.getTypeface(),ResHelper.getDimenAsInt(DimenResIds.list_card_item_text_size_12));
    }

    /**
     * 布局与整卡数据绑定
     */
    public void bindData(@NonNull HeadData cellItemData, @NonNull ThumbnailItem thumbnailItem){
        // An image shows only when the head data enables images and the thumbnail has a non-empty
        // URL. The null check on thumbnail guards both getUrl calls. The placeholder and the error
        // drawable share one flat color.
        boolean hasImage = cellItemData.showImage && thumbnailItem.thumbnail != null && StringUtils.isNotEmpty(thumbnailItem.thumbnail.getUrl());
        if(hasImage) {
            mIvCellItemImg.setVisibility(VISIBLE);
            Glide.with(mIvCellItemImg).load(thumbnailItem.thumbnail.getUrl())
                    .placeholder(new ColorDrawable(ResHelper.getColor(ColorResources.common_black_5_color)))
                    .error(new ColorDrawable(ResHelper.getColor(ColorResources.common_black_5_color)))
                    .apply(imageDisplayByType(cellItemData.imageStyle))
                    .into(mIvCellItemImg);
        }else {
            mIvCellItemImg.setVisibility(GONE);
        }

        int titleColor = ColorUtils2.parseColor(thumbnailItem.color, ResHelper.getColor(ColorResources.common_level1_color));
        LayoutParams lp;
        int alignType;
        // In biz style the title wraps its content and the head's alignType positions the whole
        // row. The text is left-aligned beside a thumbnail and centered without one. Example:
        // alignType 1 with an image gives a left row and left text; without the image the row
        // stays left but the text is centered.
        if(FeedsCommonConfigProvider.getInstance().isEnableBizStyle()) {
            lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.setGravity(cellItemData.alignType == TYPE_ALIGN_LEFT ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.CENTER);
            boolean hasImageToDisplay = hasImage;
            alignType = hasImageToDisplay ? TYPE_ALIGN_LEFT : TYPE_ALIGN_CENTER;
        } else {
            // Otherwise the title fills the row, the row is always left-aligned, and the head's
            // alignType picks the text alignment.
            lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            alignType = cellItemData.alignType;
        }

        mTvCellItem.setLayoutParams(lp);
        // The bold flag picks the bold typeface, and the text size uses the 13-size resource
        // rather than the 12-size one.
        setTitleView(alignType, thumbnailItem.title, titleColor,
                cellItemData.bold ? FontLoader.getBoldTypeface(): FontLoader.getTypeface(),ResHelper.getDimenAsInt(DimenResIds.list_card_item_text_size_13));
    }
}
