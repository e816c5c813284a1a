/*
 * Static helpers that build and fill feed views: colored text spans, ratio image views,
 * single-line title views, spacers, thumbnail loads through Glide, aspect ratios, text widths and
 * color parsing with a fallback. The methods keep no state and do not call each other, so each can
 * be used alone.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.feeds.ui.common.TitleTextView;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.framework.ui.widget.imageview.RatioImageView;
import com.calteno.open.framework.ui.widget.textview.TextView;

public final class FeedsViewFactory {


    /**
     * The color call follows each append, so each part carries its own color; an empty part is
     * skipped together with its color, and if both are empty the builder builds with nothing
     * appended.
     */
    public static SpannableString createHighlightText(String prefix, String core, int prefixColor, int coreColor) {
        SpannableString contentDescription;
        SpanBuilders.SpanBuilder builder = new SpanBuilders.SpanBuilder();
        if (!StringUtils.isEmpty(prefix)) {
            builder.append(prefix);
            builder.color(prefixColor);
        }
        if (!StringUtils.isEmpty(core)) {
            builder.append(core);
            builder.color(coreColor);
        }
        contentDescription = builder.build();
        return contentDescription;
    }


    public static RatioImageView createRatioImageView(@NonNull Context context, ViewGroup.LayoutParams layoutParams) {
        RatioImageView imageView = new RatioImageView(context);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }


    public static TitleTextView createTitleView(@NonNull Context context, int textSizeDp, String textStyle) {
        TitleTextView titleTextView = new TitleTextView(context);
        titleTextView.enableAutoThemeChanged(false);
        titleTextView.setEnableChangeFontSize(true);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setGravity(Gravity.CENTER);

        // Drops the font's extra top and bottom padding, so the view is only as tall as the text
        // line needs.
        titleTextView.setIncludeFontPadding(false);

        FeedsTextStyle.applyTextStyle(titleTextView, textStyle);

        // Size is set last, so it wins over any size the style applied; the dp value is turned
        // into pixels here and passed as px so it is not scaled a second time.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.dpToPxInt(textSizeDp));


        return titleTextView;
    }

    // 加载封面
    public static void loadThumbnail(ImageView imageView, String thumbnailUrl) {
        if (imageView == null || StringUtils.isEmpty(thumbnailUrl)) {
            return;
        }

        // The placeholder and the error image use the same light color, so a failed load looks
        // like one still in progress.
        Glide.with(imageView).load(thumbnailUrl)
                .placeholder(new ColorDrawable(ResHelper.getColor(ColorResources.common_fg_light_color)))
                .error(new ColorDrawable(ResHelper.getColor(ColorResources.common_fg_light_color)))
                .into(imageView);
    }


    public static Space createSpace(@NonNull Context context, int height) {
        Space space = new Space(context);

        // Width 0 with a pixel height; these params only take effect when the space sits in a
        // LinearLayout.
        space.setLayoutParams(new LinearLayout.LayoutParams(0, height));

        return space;
    }


    public static float getAspectRatio(Thumbnail thumbnail) {
        float aspectRatio;
        // Zero marks an unknown ratio, for a missing cover or a non-positive side; for 1280 by 720
        // the result is about 1.78.
        if (thumbnail == null || thumbnail.width <= 0 || thumbnail.height <= 0) {
            aspectRatio = 0.0f;
        } else {
            // 封面宽高大于0，计算宽高比
            aspectRatio = (float) thumbnail.width / thumbnail.height;
        }

        return aspectRatio;
    }

    public static int measureTextWidth(TextView textView) {
        if (textView == null) return 0;

        if (textView.getPaint() == null) {
            return 0;
        }

        // Measures the whole text as one line in pixels and truncates, so a width of 120.7 gives
        // 120 and wrapping is ignored.
        int width = (int) textView.getPaint().measureText(textView.getText().toString());

        return width;

    }


    public static int parseColorOrDefault(String colorString, @ColorRes int defaultRes) {
        try {
            // Accepts forms such as #RRGGBB; a bad or null string throws, is logged, and the color
            // resource is returned instead.
            return Color.parseColor(colorString);
        } catch (Exception e) {
            TrackerLogger.error("DataInfoViewHelper", "DataInfoViewHelper")
                    .message("解析颜色失败，颜色值是:" + colorString)
                    .log();

            return ResHelper.getColor(defaultRes);
        }
    }
}
