/*
 * Builds the styled text for a live comment that carries a location. onBindData parses the comment
 * content as JSON into a LocationText. bindLocationText then puts the author name, a separator or
 * the message text, a drawn location icon and the location into one SpannableStringBuilder, and
 * applyTextSizes sizes the text on each side of the icon. Subclasses supply getMaxWidth and
 * getLayoutType; the layout type (1, 2 or 3 here, any other value taking defaults) picks icon
 * size, font sizes and line spacing, and type 1 also loads a round avatar. Each method first
 * offers its arguments to the static $ipChange dispatcher and returns after that dispatch when the
 * dispatcher supports the method's key.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;

public abstract class AbsLocationItemBinder
        extends LiveCommentItemStyle {
    /**
     * Shared dispatcher checked at the top of each method; when AndroidInstantRuntime.support
     * rejects it for a key, the method's own body runs.
     */
    private static transient IpChange $ipChange;

    /**
     * Colors exactly the characters just added, because start is read before the append; for a
     * builder of length 5 and text "abc" the span covers 5 to 8.
     */
    public final void appendColoredText(@NonNull SpannableStringBuilder builder, @NonNull String text, int color) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46806")) {
            ipChange.ipc$dispatch("46806", new Object[]{this, builder, text, Integer.valueOf(color)});
            return;
        }
        int start = builder.length();
        int end = start + text.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, end, 33);
    }

    /**
     * Appends the text as real characters, then covers that range with an image span that draws a
     * TextDrawable of the same text in the given color. The icon is therefore drawn as a square
     * weight pixels on each side rather than as glyphs, but the characters still count toward the
     * builder length, which bindLocationText relies on for iconStart and iconEnd.
     */
    public final void appendIconText(@NonNull SpannableStringBuilder builder, @NonNull String text, int color, int weight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46809")) {
            ipChange.ipc$dispatch("46809", new Object[]{this, builder, text, Integer.valueOf(color), Integer.valueOf(weight)});
            return;
        }
        int start = builder.length();
        int end = start + text.length();
        builder.append(text);
        TextDrawable drawable = new TextDrawable();
        drawable.setText(text);
        drawable.setTextColor(color);
        drawable.setBounds(0, 0, weight, weight);
        builder.setSpan(new PaddedImageSpan(drawable, 2), start, end, 33);
    }

    /**
     * Converts sp through DisplayUtils3.dpToPx and sets an absolute pixel size on the range from
     * start to end, which callers derive from builder lengths.
     */
    public final void applyAbsoluteSize(@NonNull SpannableStringBuilder builder, int sp, int start, int end) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46811")) {
            ipChange.ipc$dispatch("46811", new Object[]{this, builder, Integer.valueOf(sp), Integer.valueOf(start), Integer.valueOf(end)});
            return;
        }
        builder.setSpan(new AbsoluteSizeSpan(DisplayUtils3.dpToPx(sp)), start, end, 33);
    }

    /**
     * Returns the text color, so the separator is drawn like the message text.
     */
    public final int getSecondaryColor() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46815")) {
            return (Integer) ipChange.ipc$dispatch("46815", new Object[]{this});
        }
        return getTextColor();
    }

    /**
     * Icon edge in pixels: 11 for layout type 2, 13 for type 3 and 15 for any other type, each
     * passed through dpToPx. bindLocationText uses it both as the icon size and as the width
     * reserved for the icon when measuring and ellipsizing.
     */
    public final int getIconSpacing() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46818")) {
            return (Integer) ipChange.ipc$dispatch("46818", new Object[]{this});
        }
        int iconSpacingSp = getLayoutType() == 2 ? 11 : getLayoutType() == 3 ? 13 : 15;
        return DisplayUtils3.dpToPx(iconSpacingSp);
    }

    /**
     * Height of the text's measured glyph bounds plus an extra 4 dp for layout type 1, or 2 dp
     * otherwise; bounds 30 px tall with an 8 px extra give 38. bindLocationText uses the result as
     * the height of the placeholder that starts a new line.
     */
    public final int measureLineHeight(Paint paint, String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46821")) {
            return (Integer) ipChange.ipc$dispatch("46821", new Object[]{this, paint, text});
        }
        int extraLineHeight = getLayoutType() == 1 ? DisplayUtils3.dpToPx(4.0f) : DisplayUtils3.dpToPx(2.0f);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height() + extraLineHeight;
    }

    /**
     * Content that is empty, fails to parse or parses to null leaves tv_comment untouched. A parse
     * error is only logged, never rethrown, so the avatar step below still runs.
     */
    @Override
    public void onBindData(@NonNull BaseViewHolder<CommentBean> holder, @NonNull CommentBean item, int position, int count) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46823")) {
            ipChange.ipc$dispatch("46823", new Object[]{this, holder, item, Integer.valueOf(position), Integer.valueOf(count)});
            return;
        }

        String json = item.getContent();
        if (!TextUtils.isEmpty(json)) {
            LocationText locationText = null;
            try {
                locationText = JsonUtils.parseObject(json, LocationText.class);
            } catch (Throwable t) {
                TrackerLogger2.error("Emotion_Module", "AbsLocationItemBinder")
                        .message(StringUtils5.concat("数据转换失败，msg = ", t.toString()))
                        .log();
            }
            // A null view from getView skips text binding for this row.
            if (locationText != null) {
                TextView tvComment = (TextView) holder.getView(ViewIds10.tv_comment);
                if (tvComment != null) {
                    bindLocationText(tvComment, item, locationText);
                }
            }
        }
        // Only layout type 1 shows an avatar; the other types never touch iv_user_avatar.
        if (getLayoutType() == 1) {
            loadAvatar(holder, item);
        }
    }

    public final void loadAvatar(BaseViewHolder<CommentBean> holder, CommentBean item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46831")) {
            ipChange.ipc$dispatch("46831", new Object[]{this, holder, item});
            return;
        }
        // Returns early when the holder has no avatar view; otherwise Glide loads the head
        // portrait with a default-avatar placeholder and a CircleCrop transform.
        ImageView imageView = (ImageView) holder.getView(ViewIds10.iv_user_avatar);
        if (imageView == null) {
            return;
        }
        ((RequestBuilder) Glide.with(imageView)
                .load(item.getHeadPortrait())
                .placeholder(DrawableResources4.icon_c_default_avatar))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

    /**
     * Type 1 comments show author, separator, icon and location. Other types show author, message
     * text, a line break, then the icon and a pre-ellipsized location. All colors and sizes are
     * read up front, and lineGap is measured on the location string before any ellipsizing.
     */
    public final void bindLocationText(@NonNull TextView tv,
                                  @NonNull CommentBean item,
                                  @NonNull LocationText locationText) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46833")) {
            ipChange.ipc$dispatch("46833", new Object[]{this, tv, item, locationText});
            return;
        }
        tv.setTypeface(FontLoader.getTypeface());
        String authorName = item.getNickname();
        String separator = SpanHelper.getSeparator();
        String iconText = AppContextHolder3.getContext().getString(StringResourceIds8.live_input_location_icon);
        String textContent = locationText.text;
        String location = locationText.location;
        int maxWidth = getMaxWidth();
        int authorColor = getNameColor(item);
        int textColor = getTextColor();
        int separatorColor = getSecondaryColor();
        int locationColor = getAccentColor();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        TextPaint paint = tv.getPaint();
        int iconSize = getIconSpacing();
        // Multi-line is set first; each branch below then chooses one line, two lines or unlimited
        // lines.
        tv.setSingleLine(false);
        int lineGap = measureLineHeight(paint, location);

        // Type 1: a missing author forces one line. Otherwise the width check decides between one
        // line and two lines, with the author alone on the first line.
        if (item.getType() == 1) {
            if (TextUtils.isEmpty(authorName)) {
                tv.setSingleLine();
            } else {
                int metaWidth = DisplayUtils3.dpToPx(12.0f);
                String metaContent = StringUtils5.concat(authorName, separator, location);
                float contentWidth = tv.getPaint().measureText(metaContent);
                // Adds the measured text, a 12 dp margin and the icon size and compares the sum
                // with maxWidth. For example, text 540 px, margin 36 px and icon 45 px make 621,
                // which exceeds a maxWidth of 600 and selects two lines.
                if (iconSize + (contentWidth + metaWidth) > maxWidth) {
                    tv.setMaxLines(2);
                    appendColoredText(stringBuilder, authorName, authorColor);
                    // This space after the name sits at index authorName.length(), the index that
                    // setPaddingSpan targets below, so it must stay directly after the name.
                    stringBuilder.append(' ');
                    stringBuilder.append('\n');
                    int anchor = stringBuilder.length();
                    stringBuilder.append(' ');
                    // A single space after the line break carries a placeholder of height lineGap,
                    // which spaces out the second line.
                    SpanHelper.setPlaceholderSpan(stringBuilder, anchor, anchor + 1, 0, lineGap);
                } else {
                    tv.setSingleLine();
                    appendColoredText(stringBuilder, authorName, authorColor);
                    stringBuilder.append(' ');
                }
            }
            // In type 1 the whole text ends in an ellipsis when it overflows its one or two lines,
            // so the location is not pre-truncated.
            tv.setEllipsize(TextUtils.TruncateAt.END);
            appendColoredText(stringBuilder, separator, separatorColor);
            int anchor = stringBuilder.length();
            stringBuilder.append(' ');
            int space = DisplayUtils3.dpToPxFromResources(4.0f);
            // A placeholder 4 dp wide on a single space separates the separator from the icon.
            SpanHelper.setPlaceholderSpan(stringBuilder, anchor, anchor + 1, space, 1);
        } else {
            // Other types have no line limit; only the location line is shortened below.
            tv.setMaxLines(Integer.MAX_VALUE);
            if (!TextUtils.isEmpty(authorName)) {
                appendColoredText(stringBuilder, authorName, authorColor);
            }
            // The space is appended even when the author is empty.
            stringBuilder.append(' ');
            appendColoredText(stringBuilder, textContent, textColor);
            stringBuilder.append('\n');
            int anchor = stringBuilder.length();
            stringBuilder.append(' ');
            SpanHelper.setPlaceholderSpan(stringBuilder, anchor, anchor + 1, 0, lineGap);
            // Cuts the location with an ellipsis to the width left after the icon, so it fits the
            // line after the break placeholder.
            location = TextUtils.ellipsize(location, paint, maxWidth - iconSize, TextUtils.TruncateAt.END).toString();
        }

        // iconStart and iconEnd bracket the icon characters, so applyTextSizes sizes only the text
        // on either side and the icon keeps its drawable bounds.
        int iconStart = stringBuilder.length();
        appendIconText(stringBuilder, iconText, locationColor, iconSize);
        int iconEnd = stringBuilder.length();
        paint.setTypeface(FontLoader.getTypeface());
        appendColoredText(stringBuilder, location, locationColor);
        // Only a name with non-whitespace content gets the padding span. In every branch that adds
        // a name, index authorName.length() is the space appended right after it.
        if (!TextUtils.isEmpty(authorName) && !TextUtils.isEmpty(authorName.trim())) {
            int padIndex = authorName.length();
            SpanHelper.setPaddingSpan(stringBuilder, padIndex, padIndex + 1);
        }
        // Sizes are applied only after everything is appended, because the trailing range runs to
        // the builder's final length.
        applyTextSizes(stringBuilder, iconStart, iconEnd);
        tv.setText(stringBuilder);
    }

    /**
     * Picks the sizes by layout type: 15 and 14 by default, 12 and 11 for type 2, and 14 and 13
     * for type 3. The icon range between iconStart and iconEnd gets no size span.
     */
    public final void applyTextSizes(@NonNull SpannableStringBuilder builder, int iconStart, int iconEnd) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46836")) {
            ipChange.ipc$dispatch("46836", new Object[]{this, builder, Integer.valueOf(iconStart), Integer.valueOf(iconEnd)});
            return;
        }
        // sizes for the text before the icon and for the location after it
        int authorSize = 15, separatorSize = 14;
        if (getLayoutType() == 2) {
            authorSize = 12;
            separatorSize = 11;
        } else if (getLayoutType() == 3) {
            authorSize = 14;
            separatorSize = 13;
        }
        applyAbsoluteSize(builder, authorSize, 0, iconStart);
        applyAbsoluteSize(builder, separatorSize, iconEnd, builder.length());
    }

    /**
     * Does no view setup of its own; apart from the dispatcher hook the body is empty.
     */
    @Override
    public void onBindView(@NonNull RecyclerView recyclerView, @NonNull BaseViewHolder<CommentBean> holder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46828")) {
            ipChange.ipc$dispatch("46828", new Object[]{this, recyclerView, holder});
        }
    }

    /**
     * Maximum text width in pixels, used in the one-line fit check and when ellipsizing the
     * location.
     */
    public abstract int getMaxWidth();

    /**
     * Layout variant; this class treats 1, 2 and 3 specially, and any other value takes the
     * defaults.
     */
    public abstract int getLayoutType();
}
