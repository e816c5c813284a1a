/*
 * Draws a rounded-rectangle tag inside text in place of the characters it covers. The tag holds an
 * optional remote icon, loaded with Glide, followed by the covered text in the FontLoader
 * typeface. getSize measures the tag and stores its width. draw then paints the background, the
 * icon and the text in that order: drawBackground fills backgroundBounds, which drawText reads for
 * vertical centering. The icon is fetched lazily from url the first time it is drawn. Glide
 * callbacks store the current drawable in drawableRef and invalidate the TextView so the tag
 * redraws. Instances are created through the nested builder.
 */
package com.calteno.open.framework.ui.widget.markview.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.FontLoader;
import unnamed.StringUtils5;

public class OpMarkSpan extends ReplacementSpan {
	public enum Align {
		BASELINE,
		CENTER,
		BOTTOM
	}

	public int backgroundColor;
	public int cornerRadius;
	public int height;
	public int horizontalPadding;
	public int spacing;
	public int textColor;
	public int textSize;
	/**
	 * Written by getSize on every measure. It includes the trailing spacing, which drawBackground
	 * leaves out so a gap stays after the tag.
	 */
	public int width; // 宽度
	public int iconWidth;
	public int iconHeight;
	@NonNull public Rect padding = new Rect();
	@Nullable public TextView textView;
	@Nullable public String url;
	@Nullable public Request request = null;
	@NonNull public RequestOptions requestOptions = new RequestOptions();
	/**
	 * Holds the latest placeholder, error or loaded drawable from Glide. While it is null,
	 * getDrawable starts a load on each draw.
	 */
	@NonNull public AtomicReference<Drawable> drawableRef = new AtomicReference<>();
	/**
	 * Null until drawBackground first runs; drawText reads its centerY, so the background must be
	 * drawn before the text.
	 */
	public RectF backgroundBounds; // 背景 bounds
	@NonNull public Align align = Align.CENTER;

	/**
	 * Copies the builder values by reference, so the span shares the builder's padding Rect. A
	 * null requestOptions or align keeps the field's default.
	 */
	public OpMarkSpan(OpMarkSpanBuilder builder) {
		backgroundColor = OpMarkSpanBuilder.getBackgroundColor(builder);
		cornerRadius = OpMarkSpanBuilder.getCornerRadius(builder);
		height = OpMarkSpanBuilder.getHeight(builder);
		horizontalPadding = OpMarkSpanBuilder.getHorizontalPadding(builder);
		spacing = OpMarkSpanBuilder.getSpacing(builder);
		textColor = OpMarkSpanBuilder.getTextColor(builder);
		textSize = OpMarkSpanBuilder.getTextSize(builder);
		textView = OpMarkSpanBuilder.getTextView(builder);
		url = OpMarkSpanBuilder.getUrl(builder);
		iconWidth = OpMarkSpanBuilder.getIconWidth(builder);
		iconHeight = OpMarkSpanBuilder.getIconHeight(builder);
		padding = OpMarkSpanBuilder.getPadding(builder);
		if (OpMarkSpanBuilder.getRequestOptions(builder) != null) {
			requestOptions = OpMarkSpanBuilder.getRequestOptions(builder);
		}
		if (OpMarkSpanBuilder.getAlign(builder) != null) {
			align = OpMarkSpanBuilder.getAlign(builder);
		}
	}

	/**
	 * The icon area collapses to zero when there is no url. For example, padding left 4, icon 16
	 * and right 4 give 24.
	 */
	public final int getContentWidth() {
		if (StringUtils5.isEmpty(url)) {
			return 0;
		}
		return padding.left + iconWidth + padding.right;
	}

	/**
	 * Measures the covered text at the span's own size and typeface, then restores both so the
	 * caller's paint is unchanged. The icon marker text counts as zero width.
	 */
	public float measureText(@NonNull Paint paint, @Nullable CharSequence text, int start, int end) {
		if (text == null) {
			return 0f;
		}
		if (isIconText(text, start, end)) {
			return 0f;
		}
		float originTextSize = paint.getTextSize();
		paint.setTextSize(textSize);
		final Typeface originTypeface = paint.getTypeface();
		paint.setTypeface(FontLoader.getTypeface());
		final float result = paint.measureText(text, start, end);
		paint.setTypeface(originTypeface);
		paint.setTextSize(originTextSize);
		return result;
	}

	public final void drawBackground(@NonNull Canvas canvas, float x, int y, @NonNull Paint paint) {
		paint.setColor(backgroundColor);
		paint.setAntiAlias(true);
		// The midpoint of the ascent and descent lines around baseline y, less half the tag
		// height, gives the top edge. For example, y 100, ascent -30 and descent 8 give 89; with
		// height 20 the top is 79. Integer division truncates.
		final int centerY = (y * 2 + paint.getFontMetricsInt().ascent + paint.getFontMetricsInt().descent) / 2
			- height / 2;
		backgroundBounds = new RectF(x, centerY, x + width - spacing, centerY + height);
		canvas.drawRoundRect(backgroundBounds, cornerRadius, cornerRadius, paint);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
		Paint paint) {
		// Size and color are saved because the steps below change them. drawText restores the
		// typeface itself.
		final float originTextSize = paint.getTextSize();
		final int originColor = paint.getColor();
		drawBackground(canvas, x, y, paint);
		drawIcon(canvas, x, y, bottom, paint);
		drawText(canvas, text, start, end, x, y, paint);
		paint.setTextSize(originTextSize);
		paint.setColor(originColor);
	}

	public final void drawIcon(@NonNull Canvas canvas, float x, int y, int bottom, @NonNull Paint paint) {
		if (StringUtils5.isEmpty(url)) {
			return;
		}

		canvas.save();

		final Drawable drawable = getDrawable();
		Rect bounds;
		// With no drawable loaded yet, the configured icon size is still used for positioning, but
		// nothing is drawn.
		if (drawable != null) {
			bounds = drawable.getBounds();
		} else {
			bounds = getIconBounds();
		}

		int transY = 0;
		switch (align) {
			case CENTER:
				// Centers the icon box on the same midpoint the background uses. For example,
				// midpoint 89, icon bottom 16 and zero vertical padding give 81. The builder's
				// setPadding sets only left and right, so top and bottom stay 0 unless the Rect is
				// changed directly.
				transY = (y * 2 + paint.getFontMetricsInt().ascent + paint.getFontMetricsInt().descent) / 2
					- bounds.bottom / 2 - padding.height() / 2;
				break;
			case BASELINE:
				// Places the icon's bottom just above the line's descent, lifted by
				// padding.bottom.
				transY =
					bottom - bounds.bottom - paint.getFontMetricsInt().descent - padding.bottom;
				break;
			case BOTTOM:
				// Sits the icon flush with the line bottom, less padding.bottom.
				transY = bottom - bounds.bottom - padding.bottom;
				break;
			default:
				break;
		}
		// The icon starts after the tag's horizontal padding and its own left padding; save and
		// restore keep this translate from affecting later drawing.
		canvas.translate(x + horizontalPadding + padding.left, transY);

		if (drawable != null) {
			drawable.draw(canvas);
		}

		canvas.restore();
	}

	public final void drawText(@NonNull Canvas canvas, @Nullable CharSequence text, int start, int end, float x,
		int y, @NonNull Paint paint) {
		if (isIconText(text, start, end)) {
			return;
		}

		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setAntiAlias(true);

		final Typeface typeface = paint.getTypeface();
		paint.setTypeface(FontLoader.getTypeface());

		final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		// Uses the font's top and bottom rather than its ascent and descent, so the whole glyph
		// box is centered on the background. For example, center 89, top -32 and bottom 9 give a
		// baseline of 89 + 16 - 4.5 = 100.5, truncated to 100.
		final float ascent = fontMetrics.top;
		final float descent = fontMetrics.bottom;
		final int baseline = (int)(backgroundBounds.centerY() - ascent / 2 - descent / 2);

		// The text begins after the left horizontal padding and the icon area.
		canvas.drawText(text, start, end, x + horizontalPadding + getContentWidth(), baseline, paint);
		// Only the typeface is restored here; draw restores size and color.
		paint.setTypeface(typeface);
	}

	@Nullable
	public final Drawable getDrawable() {
		if (drawableRef.get() == null) {
			loadIcon();
		}
		return drawableRef.get();
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		float originTextSize = paint.getTextSize();
		paint.setTextSize(textSize);
		// The font metrics fm are left untouched, so the tag does not change line height. For
		// example, text 40, icon area 24, horizontal padding 6 and spacing 4 give 40 + 24 + 12 + 4
		// = 80.
		width = (int)(measureText(paint, text, start, end) + getContentWidth() + horizontalPadding * 2 + spacing);
		paint.setTextSize(originTextSize);
		return width;
	}

	@NonNull
	public final Rect getIconBounds() {
		return new Rect(0, 0, iconWidth, iconHeight);
	}

	public final boolean isIconText(@Nullable CharSequence text, int start, int end) {
		if (text == null) {
			return false;
		}
		// Text exactly equal to this marker is treated as icon-only, and no text is measured or
		// drawn for it.
		final boolean isIcon = TextUtils.equals(text.subSequence(start, end), "[@C_ICON]");
		return isIcon;
	}

	public final void loadIcon() {
		// A load still in progress is not restarted; a completed request allows a new load while
		// drawableRef is still empty.
		if (request != null && !request.isComplete()) {
			return;
		}
		// The TextView is needed both as Glide's lifecycle anchor and as the view to invalidate,
		// so nothing loads without one.
		if (textView == null) {
			return;
		}

		final Rect bounds = getIconBounds();
		// The target is sized to the icon bounds, so Glide delivers an image at the icon's size.
		final DrawableTarget drawableTarget = new DrawableTarget(bounds.width(), bounds.height());

		request = Glide.with(textView).load(url).apply(requestOptions).into(drawableTarget).getRequest();
	}

	public final void setDrawable(@Nullable Drawable drawable) {
		// Null and repeated drawables are ignored, so redundant callbacks cause no extra
		// invalidation. Without a TextView, the drawable is not stored at all.
		if (drawable == null) {
			return;
		}
		if (drawable == drawableRef.get()) {
			return;
		}
		if (textView == null) {
			return;
		}

		// Bounds are set here because drawIcon reads them for positioning and draws at the
		// translated origin.
		drawable.setBounds(getIconBounds());
		drawableRef.set(drawable);
		textView.invalidate();
	}

	/**
	 * Routes the placeholder, the error drawable and the final resource through setDrawable, so
	 * whichever arrived last is the one shown.
	 */
	private class DrawableTarget extends CustomTarget<Drawable> {
		public DrawableTarget(int width, int height) {
			super(width, height);
		}

		@Override
		public void onLoadFailed(@Nullable Drawable errorDrawable) {
			super.onLoadFailed(errorDrawable);
			setDrawable(errorDrawable);
		}

		@Override
		public void onLoadStarted(@Nullable Drawable placeholder) {
			super.onLoadStarted(placeholder);
			setDrawable(placeholder);
		}

		@Override
		public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
			setDrawable(resource);
		}

		/**
		 * Clearing the load leaves the current drawable in drawableRef.
		 */
		@Override
		public void onLoadCleared(@Nullable Drawable placeholder) {

		}
	}

	/**
	 * Holds configuration in public fields with fluent setters; the static getters let the span
	 * constructor read them. There are no setters for align or requestOptions, so those are
	 * assigned to the fields directly.
	 */
	public final static class OpMarkSpanBuilder {
		@ColorInt
		public int backgroundColor;
		@NonNull
		public Rect padding = new Rect();
		@Nullable
		public String url;
		public int cornerRadius;
		public int height;
		public int horizontalPadding;
		public int spacing;
		@Nullable
		public Align align;
		public int iconWidth;
		public int iconHeight;
		@ColorInt
		public int textColor;
		public int textSize;
		@Nullable
		public TextView textView;
		@Nullable
		public RequestOptions requestOptions;

		public static int getBackgroundColor(OpMarkSpanBuilder builder) {
			return builder.backgroundColor;
		}

		public static int getCornerRadius(OpMarkSpanBuilder builder) {
			return builder.cornerRadius;
		}

		public static int getIconHeight(OpMarkSpanBuilder builder) {
			return builder.iconHeight;
		}

		public static Rect getPadding(OpMarkSpanBuilder builder) {
			return builder.padding;
		}

		public static RequestOptions getRequestOptions(OpMarkSpanBuilder builder) {
			return builder.requestOptions;
		}

		public static Align getAlign(OpMarkSpanBuilder builder) {
			return builder.align;
		}

		public static int getHeight(OpMarkSpanBuilder builder) {
			return builder.height;
		}

		public static int getHorizontalPadding(OpMarkSpanBuilder builder) {
			return builder.horizontalPadding;
		}

		public static int getSpacing(OpMarkSpanBuilder builder) {
			return builder.spacing;
		}

		public static int getTextColor(OpMarkSpanBuilder builder) {
			return builder.textColor;
		}

		public static int getTextSize(OpMarkSpanBuilder builder) {
			return builder.textSize;
		}

		public static TextView getTextView(OpMarkSpanBuilder builder) {
			return builder.textView;
		}

		public static String getUrl(OpMarkSpanBuilder builder) {
			return builder.url;
		}

		public static int getIconWidth(OpMarkSpanBuilder builder) {
			return builder.iconWidth;
		}

		public OpMarkSpan build() {
			return new OpMarkSpan(this);
		}

		public OpMarkSpanBuilder setBackgroundColor(@ColorInt int main) {
			this.backgroundColor = main;
			return this;
		}

		public OpMarkSpanBuilder setHeight(int height) {
			this.height = height;
			return this;
		}

		/**
		 * Changes the builder's own Rect, which every span built from this builder then shares.
		 */
		public OpMarkSpanBuilder setPadding(int left, int right) {
			this.padding.left = left;
			this.padding.right = right;
			return this;
		}

		/**
		 * The icon size drives getIconBounds, the Glide target size and the content width.
		 */
		public OpMarkSpanBuilder setIconSize(int width, int height) {
			this.iconWidth = width;
			this.iconHeight = height;
			return this;
		}

		public OpMarkSpanBuilder setUrl(@Nullable String url) {
			this.url = url;
			return this;
		}

		public OpMarkSpanBuilder setSpacing(int spacing) {
			this.spacing = spacing;
			return this;
		}

		public OpMarkSpanBuilder setHorizontalPadding(int horizontalPadding) {
			this.horizontalPadding = horizontalPadding;
			return this;
		}

		public OpMarkSpanBuilder setCornerRadius(int cornerRadius) {
			this.cornerRadius = cornerRadius;
			return this;
		}

		public OpMarkSpanBuilder setTextColor(@ColorInt int textColor) {
			this.textColor = textColor;
			return this;
		}

		public OpMarkSpanBuilder setTextSize(int textSize) {
			this.textSize = textSize;
			return this;
		}

		public OpMarkSpanBuilder setTextView(@Nullable TextView textView) {
			this.textView = textView;
			return this;
		}
	}
}
