/*
 * Builds a one-span label for a feed mark and returns it with its measured width. The mark's type
 * decides whether the label shows its text, an icon placeholder or both. An OpMarkSpan is then set
 * up with colors, corner radius, height, padding and an optional icon, and the text is shortened
 * so the span fits a width limit. createMarkLabel only picks the text size and height before
 * handing off to buildMarkLabel, which calls createTextPaint, ellipsizeToWidth and
 * measureSpanWidth in that order. getMarkHeight stands apart and returns a fixed height for each
 * kind of mark.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.dataitem.OpMark;
import com.calteno.open.framework.ui.widget.markview.span.OpMarkSpan;

public class MarkSpanUtils {
    
    /**
     * Every method here reads this first; when AndroidInstantRuntime.support accepts it for the
     * method's id, the method returns the ipc$dispatch result and its own body is skipped.
     */
    private static transient IpChange $ipChange;
    
    @NonNull
    public static Pair<SpannableStringBuilder, Integer> createMarkLabel(@Nullable TextView textView, @Nullable OpMark mark, int maxWidth) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "48785")) {
            return (Pair) ipChange$.ipc$dispatch("48785", new Object[]{textView, mark, Integer.valueOf(maxWidth)});
        }
        // A mark with a non-zero resolved background color switches to the design-token label text
        // size; the height passed on is the same in both cases.
        int labelTextSize = ResHelper.getDimenAsInt(DimenResIds.feed_summary);
        if (mark != null && mark.getResolvedBackgroundColor() != 0) {
            labelTextSize = ResHelper.getDimenAsInt(DimenResIds.design_token_label_text_size);
        }
        return buildMarkLabel(textView, mark, ResHelper.getDimenAsInt(DimenResIds.design_token_label_height), labelTextSize, maxWidth);
    }

    @NonNull
    public static Pair<SpannableStringBuilder, Integer> buildMarkLabel(@Nullable TextView textView, @Nullable OpMark mark, int labelHeightPx, int labelTextSizePx, int maxWidth) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "48786")) {
            return (Pair) ipChange$.ipc$dispatch("48786", new Object[]{textView, mark, Integer.valueOf(labelHeightPx), Integer.valueOf(labelTextSizePx), Integer.valueOf(maxWidth)});
        }
        // For a null or unknown mark these stay as they are, so the result is an empty builder
        // with width 0.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int measuredWidth = 0;
        if (mark != null && mark.isKnownType()) {
            String iconUrl = mark.getIconUrl();
            String labelText = mark.getContent();
            // Types 1 and 4 keep both the icon URL and the text, so the span can show an icon
            // beside text, while the builder holds the text if any and otherwise the placeholder.
            // Type 2 drops the icon and type 3 drops the text. Any other type leaves the builder
            // empty.
            switch (mark.getType()) {
                case 1:
                case 4:
                    if (StringUtils5.isNotEmpty(labelText)) {
                        spannableStringBuilder.append(labelText);
                        break;
                    } else if (!StringUtils5.isEmpty(iconUrl)) {
                        spannableStringBuilder.append("[@C_ICON]");
                        break;
                    } else {
                        break;
                    }
                case 2:
                    if (StringUtils5.isNotEmpty(labelText)) {
                        spannableStringBuilder.append(labelText);
                    }
                    // Clearing iconUrl keeps the span from getting an icon and keeps gapPx at 0.
                    iconUrl = null;
                    break;
                case 3:
                    if (!StringUtils5.isEmpty(iconUrl)) {
                        spannableStringBuilder.append("[@C_ICON]");
                    }
                    // With labelText null, ellipsizeToWidth returns null, so the placeholder stays
                    // as the builder's content.
                    labelText = null;
                    break;
                default:
                    break;
            }
            int gapPx = 0;
            // The icon gap is only needed when both icon and text are present, which after the
            // switch holds only for types other than 2 and 3.
            if (!StringUtils5.isEmpty(iconUrl) && StringUtils5.isNotEmpty(labelText)) {
                gapPx = ResHelper.getDimenAsInt(DimenResIds.op_mark_view_label_icon_margin_right);
            }
            int backgroundColor = mark.getResolvedBackgroundColor();
            int labelPadding = 0;
            // Only labels with a non-zero background color get horizontal padding.
            if (backgroundColor != 0) {
                labelPadding = ResHelper.getDimenAsInt(DimenResIds.design_token_label_padding_h);
            }
            OpMarkSpan.OpMarkSpanBuilder spanBuilder = new OpMarkSpan.OpMarkSpanBuilder().setBackgroundColor(backgroundColor).setTextColor(mark.getResolvedColor()).setCornerRadius(ResHelper.getDimenAsInt(DimenResIds.tag_radius)).setHeight(labelHeightPx).setHorizontalPadding(labelPadding).setSpacing(ResHelper.dpToPxInt(4.0f)).setTextSize(labelTextSizePx);
            // The icon is set up only when a TextView is given; without one the span has no icon
            // even if a URL exists.
            if (!StringUtils5.isEmpty(iconUrl) && textView != null) {
                // The icon is square and uses the same feed_summary dimen as the default text
                // size.
                int iconSizePx = ResHelper.getDimenAsInt(DimenResIds.feed_summary);
                spanBuilder.setTextView(textView).setUrl(iconUrl).setIconSize(iconSizePx, iconSizePx).setPadding(0, gapPx);
            }
            OpMarkSpan opMarkSpan = spanBuilder.build();
            // The TextView's paint is copied when one is given, so measuring uses its typeface and
            // flags, with the size forced to the label size.
            TextPaint textPaint = createTextPaint(textView, labelTextSizePx);
            // Only the label text is fitted, never the placeholder; a null or empty result leaves
            // the builder unchanged, so an icon-only label keeps its placeholder.
            CharSequence fittedText = ellipsizeToWidth(textPaint, opMarkSpan, labelText, maxWidth);
            if (!TextUtils.isEmpty(fittedText)) {
                spannableStringBuilder.clear();
                spannableStringBuilder.append(fittedText);
            }
            // Measured after fitting, so the width reflects the possibly shortened content.
            measuredWidth = measureSpanWidth(textPaint, opMarkSpan, spannableStringBuilder);
            // 33 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE; the one span covers every character of the
            // builder.
            spannableStringBuilder.setSpan(opMarkSpan, 0, spannableStringBuilder.length(), 33);
        }
        return Pair.create(spannableStringBuilder, measuredWidth);
    }

    public static int measureSpanWidth(@NonNull TextPaint textPaint, @NonNull OpMarkSpan opMarkSpan, @Nullable CharSequence text) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "48787")) {
            return ((Integer) ipChange$.ipc$dispatch("48787", new Object[]{textPaint, opMarkSpan, text})).intValue();
        }
        // Null is measured as the empty string, giving the span's width with no text.
        if (text == null) {
            text = "";
        }
        return opMarkSpan.getSize(textPaint, text, 0, text.length(), null);
    }

   /**
     * 测量指定文本在给定画笔下的宽度
     * <p>
     * 该方法通过跨度计算文本内容在特定字体样式下的渲染宽度
     *
     * @param textPaint 用于测量文本宽度的画笔TextPaint实例，决定了文本的样式和渲染效果
     * @param opMarkSpan 用于测量文本的跨度
     * @param charSequence 需要测量宽度的文本内容，可以是null，null时将视为空字符串处理
     *
     * @return 返回文本的宽度大小，单位为像素
     */
    public static float measureSpanTextWidth(@NonNull TextPaint textPaint, @NonNull OpMarkSpan opMarkSpan, @Nullable CharSequence charSequence) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "48790")) {
            return ((Float) ipChange$.ipc$dispatch("48790", new Object[]{textPaint, opMarkSpan, charSequence})).floatValue();
        }
        if (charSequence == null) {
            charSequence = "";
        }
        return opMarkSpan.measureText(textPaint, charSequence, 0, charSequence.length());
    }

    /**
     * 创建一个带有指定文本大小的TextPaint实例
     * <p>
     * 如果提供了TextView，则复制其原有画笔样式，否则创建一个默认画笔样式
     *
     * @param textView 可选的TextView组件，用于复制其画笔样式如果为null，则不复制
     * @param textSizePx 文本的大小，以像素为单位
     *
     * @return 返回一个配置好文本大小的TextPaint实例
     */
    @NonNull
    public static TextPaint createTextPaint(@Nullable TextView textView, float textSizePx) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "48792")) {
            return (TextPaint) ipChange$.ipc$dispatch("48792", new Object[]{textView, Float.valueOf(textSizePx)});
        }
        TextPaint textPaint = new TextPaint();
        if (textView != null) {
            textPaint.set(textView.getPaint());
        }
        textPaint.setTextSize(textSizePx);
        return textPaint;
    }

    /**
     * 将文本缩略以适应指定的宽度
     * 如果文本无法在指定宽度内完整显示，则对文本进行截断并添加省略号
     *
     * @param textPaint 用于测量文本宽度的画笔
     * @param opMarkSpan 文本的样式信息，用于测量文本在指定画笔下的宽度
     * @param charSequence 需要进行宽度调整的文本内容
     * @param maxWidth 文本可以被显示的最大宽度
     * @return 缩略后的文本，如果原文本宽度小于等于最大宽度则返回原文本，否则返回缩略后的文本
     */
    @Nullable
    public static CharSequence ellipsizeToWidth(@NonNull TextPaint textPaint, @NonNull OpMarkSpan opMarkSpan, @Nullable CharSequence charSequence, int maxWidth) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "48795")) {
            return (CharSequence) ipChange$.ipc$dispatch("48795", new Object[]{textPaint, opMarkSpan, charSequence, Integer.valueOf(maxWidth)});
        }
        if (charSequence == null) {
            return null;
        }
        CharSequence outputCharSequence = charSequence;
        // Example: full width 120, text alone 90 and maxWidth 100 give decoration 30 and a text
        // budget of 70 px for TextUtils.ellipsize. If the decoration alone reaches maxWidth, the
        // budget clamps to 0. Text that already fits comes back unchanged.
        int fullWidth = measureSpanWidth(textPaint, opMarkSpan, charSequence);
        if (fullWidth > maxWidth) {
            // Clamped so a text measure larger than the full width cannot give a negative
            // decoration.
            float spanWidthWithoutText = Math.max(fullWidth - measureSpanTextWidth(textPaint, opMarkSpan, charSequence), 0.0f);
            outputCharSequence = TextUtils.ellipsize(charSequence, textPaint, Math.max(((float) maxWidth) - spanWidthWithoutText, 0.0f), TextUtils.TruncateAt.END);
        }
        return outputCharSequence;
    }

    public static int getMarkHeight(@Nullable OpMark mark) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "48797")) {
            return ((Integer) ipChange$.ipc$dispatch("48797", new Object[]{mark})).intValue();
        }
        // Null or unknown marks report 0; otherwise the height is 50 dp with an icon and 36 dp
        // without, rounded to the nearest pixel.
        float heightPx = 0.0f;
        if (mark != null && mark.isKnownType()) {
            heightPx = mark.hasIcon() ? ResHelper.dpToPx(50.0f) : ResHelper.dpToPx(36.0f);
        }
        return Math.round(heightPx);
    }
}
