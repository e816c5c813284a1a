package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.calteno.open.feedsimpl.channel.widget.vote.VoteStatus;

public final class ViewStyleUtils {

    /**
     * 设置原生布局的宽高
     *
     * @param view 视图
     * @param size 布局的 size，单位 px，大小为【宽 = 高 = size】
     */
    public static void setViewSize(final View view, final int size) {
        // No-op for a null view, a size of zero or less, or a view with no layout params yet, as
        // before it is added to a parent.
        if (view == null || size <= 0) {
            return;
        }

        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.height = size;
        layoutParams.width = size;
        // Setting the params again is needed so the view relayouts with the new size.
        view.setLayoutParams(layoutParams);
    }

    /**
     * 设置 TextView 文本最大行数
     *
     * @param textView 设置的文本
     * @param maxLines 最大行数
     */
    public static void setMaxLines(TextView textView, int maxLines) {
        if (textView == null) {
            return;
        }
        // Zero or a negative value means no line limit.
        textView.setMaxLines(maxLines <= 0 ? Integer.MAX_VALUE : maxLines);
    }

    /**
     * Set the text size to the given value, interpreted as raw pixels.
     *
     * @param textView the view to update
     * @param size     text size in pixels; ignored unless positive
     */
    public static void setTextSizePx(TextView textView, int size) {
        if (textView == null || size <= 0) {
            return;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }


    /**
     * color的state转换为color值
     */
    @ColorInt
    public static int getColorForState(ColorStateList colors, final int resState) {
        if (colors == null) {
            return Color.BLACK;
        }
        // Matches a single state attribute. Black is returned when colors is null or nothing
        // matches.
        final int[] state = {resState};
        return colors.getColorForState(state, Color.BLACK);
    }

    public static int applyAlpha(@ColorInt final int color, final float alpha) {
        // alpha is expected within 0..1 and is truncated when scaled, so 0.5 gives 127.
        int alpha8bit = (int) (alpha * 255);
        return ColorUtils.setAlphaComponent(color, alpha8bit);
    }

    public static String appendPercent(String percent) {
        // A null input yields "null%".
        return percent + "%";
    }

    public static boolean isVoteChecked(@VoteStatus int status) {
        // Only status 2 counts as checked.
        return (2 == status);
    }

    public static boolean isVoteRevocable(@NonNull boolean supportChanged, @VoteStatus int status) {
        // Status 3 is revocable only when supportChanged is true.
        return (3 == status) && supportChanged;
    }
}
