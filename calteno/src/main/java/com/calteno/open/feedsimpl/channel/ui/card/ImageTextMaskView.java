/*
 * Builds a view whose background is a rounded gradient from half-transparent black to fully
 * transparent, used as a shading mask over card images. Instances come only from the builder,
 * which fixes the gradient direction before the drawable is made.
 */
package com.calteno.open.feedsimpl.channel.ui.card;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import unnamed.ColorResources5;
import unnamed.DimenResIds;
import unnamed.DurationResIds;
import unnamed.ResourceUtils;

public class ImageTextMaskView extends View {
    public static class ImageTextMaskBuilder {
        public Context context;
        /**
         * With BOTTOM_TOP the first color, the dark one, sits at the bottom and fades out upward.
         * Change it before calling a create method.
         */
        public GradientDrawable.Orientation orientation = GradientDrawable.Orientation.BOTTOM_TOP;

        public ImageTextMaskView createWithDefaultRadius(Context context) {
            return createWithRadius(context, ResourceUtils.getDimenAsInt(DimenResIds.infoflow_item_image_radius));
        }

        public ImageTextMaskView createWithRadius(Context context, int radius) {
            this.context = context;
            ImageTextMaskView imageTextMaskView = new ImageTextMaskView(context);
            // Must be set before init, because init reads the orientation from the builder.
            imageTextMaskView.mBuilder = this;
            imageTextMaskView.init(radius);
            return imageTextMaskView;
        }
    }

    private ImageTextMaskBuilder mBuilder;

    //region Constructor
    private ImageTextMaskView(Context context) {
        super(context);
    }
    //endregion

    //region Public Method
    public void init(int radius) {
        GradientDrawable drawable = new GradientDrawable(mBuilder.orientation, new int[]{ResourceUtils.getColorWithAlpha(DurationResIds.alpha_50, ColorResources5.common_default_black_color), 0x00000000});
        drawable.setCornerRadius(radius);
        setBackgroundDrawable(drawable);
    }

    public static ImageTextMaskBuilder build() {
        return new ImageTextMaskBuilder();
    }
    //endregion
}
