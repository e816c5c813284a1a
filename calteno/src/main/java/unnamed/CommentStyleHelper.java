/*
 * Turns a live room's optional comment style into concrete colours and a background drawable,
 * falling back to defaults the caller supplies. Each getter checks the style chain for nulls, then
 * runs the configured value through parseColor, which parses the colour string and applies the
 * configured alpha via withAlpha. If parsing throws, the getter logs the raw value and returns the
 * default. Every public method first offers its call to the $ipChange hook through
 * AndroidInstantRuntime and returns the hook's result when the hook claims the key.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.pojo.LiveRoom;

public class CommentStyleHelper {

    private static transient IpChange $ipChange;

    /**
     * 将给定的颜色应用 alpha 值
     *
     * @param alpha 透明度，范围为 0 ~ 1
     * @param color 当前颜色
     */
    @ColorInt
    public static int withAlpha(@FloatRange(from = 0.0f, to = 1.0f) float alpha, @ColorInt int color) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47088")) {
            return ((Number) ipChange.ipc$dispatch("47088", new Object[]{Float.valueOf(alpha), Integer.valueOf(color)})).intValue();
        } else {
            // Clamping keeps an out-of-range alpha valid: 1.2 becomes 1 and -0.3 becomes 0. A NaN
            // alpha passes through both Math calls unchanged and casts to 0, giving a fully
            // transparent colour.
            alpha = Math.max(0.0f, Math.min(alpha, 1.0f));
            // Adding 0.5 before the int cast rounds to the nearest step, so alpha 0.5 gives 127.5
            // + 0.5 = 128. The input colour's own alpha is dropped; only its red, green and blue
            // are kept.
            return Color.argb((int) ((255.0f * alpha) + 0.5f), Color.red(color), Color.green(color), Color.blue(color));
        }
    }

    /**
     * 获取评论背景
     *
     * @param style 评论样式配置
     * @return Drawable 背景
     */
    @Nullable
    public static Drawable getCommentBackground(@Nullable LiveRoom.CommentStyle style,
                                                @Nullable Drawable defaultBg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47090")) {
            return (Drawable) ipChange.ipc$dispatch("47090", new Object[]{style, defaultBg});
        }

        // All four links must be present, so a config with only a start colour or only an end
        // colour yields defaultBg rather than a one-colour drawable.
        if (style != null
                && style.colorConfig != null
                && style.colorConfig.commentBgStart != null
                && style.colorConfig.commentBgEnd != null) {
            // Both colours are parsed before the drawable is built. A bad end colour therefore
            // discards a valid start colour, and after logging both raw strings the method falls
            // through to defaultBg.
            try {
                int colorStart = parseColor(style.colorConfig.commentBgStart);
                int colorEnd = parseColor(style.colorConfig.commentBgEnd);
                return createGradientDrawable(colorStart, colorEnd);
            } catch (Exception e) {
                TrackerLogger2.error("live", "CommentStyleHelper")
                        .message("评论背景颜色，下发颜色值解析失败，开始色值=" + style.colorConfig.commentBgStart.color
                                + "，结束色值=" + style.colorConfig.commentBgEnd.color + "，错误堆栈：" + Logger4.getStackTrace(e)).log();
            }
        }

        return defaultBg;
    }

    /**
     * 评论文字颜色
     *
     * @param style        评论样式配置
     * @param defaultColor 默认颜色
     * @return colorint 颜色int值
     */
    @ColorInt
    public static int getCommentTextColor(@Nullable LiveRoom.CommentStyle style, @ColorInt int defaultColor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47093")) {
            return ((Number) ipChange.ipc$dispatch("47093", new Object[]{style, Integer.valueOf(defaultColor)})).intValue();
        }

        // Reads colorConfig.comment; a missing link or a parse failure returns defaultColor
        // unchanged.
        if (style != null && style.colorConfig != null && style.colorConfig.comment != null) {
            try {
                return parseColor(style.colorConfig.comment);
            } catch (Exception e) {
                TrackerLogger2.error("live", "CommentStyleHelper")
                        .message("评论文字颜色，下发颜色值解析失败，色值=" + style.colorConfig.comment.color + "，错误堆栈：" + Logger4.getStackTrace(e)).log();
            }
        }

        return defaultColor;
    }

    /**
     * 创建一个渐变 drawable
     *
     * @param startColor 起始色值（左边）
     * @param endColor   结束色值（右边）
     * @return GradientDrawable 渐变 drawable
     */
    @NonNull
    public static GradientDrawable createGradientDrawable(@ColorInt int startColor, @ColorInt int endColor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47095")) {
            return (GradientDrawable) ipChange.ipc$dispatch("47095", new Object[]{Integer.valueOf(startColor), Integer.valueOf(endColor)});
        }

        // A new drawable is built on every call, so a caller may change its bounds or colours
        // without affecting drawables handed to other callers.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable takes eight radii, an x and y pair for each corner; all zeros give
        // square corners.
        gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setColors(new int[]{startColor, endColor});
        // 设置渐变色方向为从左到右
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

        return gradientDrawable;
    }

    /**
     * 获取地理位置字体颜色
     *
     * @param style        评论样式配置
     * @param defaultColor 默认颜色
     * @return colorint 颜色int值
     */
    @ColorInt
    public static int getLocationColor(@Nullable LiveRoom.CommentStyle style, @ColorInt int defaultColor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47096")) {
            return ((Number) ipChange.ipc$dispatch("47096", new Object[]{style, Integer.valueOf(defaultColor)})).intValue();
        }

        if (style != null && style.colorConfig != null && style.colorConfig.location != null) {
            try {
                return parseColor(style.colorConfig.location);
            } catch (Exception e) {
                TrackerLogger2.error("live", "CommentStyleHelper")
                        .message("地理位置信息，下发颜色值解析失败，色值=" + style.colorConfig.location.color + "，错误堆栈：" + Logger4.getStackTrace(e)).log();
            }
        }

        return defaultColor;
    }

    /**
     * 获取用户昵称-主态字体颜色
     *
     * @param style        评论样式配置
     * @param defaultColor 默认颜色
     * @return colorint 颜色int值
     */
    @ColorInt
    public static int getSelfNickColor(@Nullable LiveRoom.CommentStyle style, @ColorInt int defaultColor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47097")) {
            return ((Number) ipChange.ipc$dispatch("47097", new Object[]{style, Integer.valueOf(defaultColor)})).intValue();
        }

        // Reads nickNameByMe, while getNickColor reads nickName; both use the same null checks and
        // default fallback as the other colour getters.
        if (style != null && style.colorConfig != null && style.colorConfig.nickNameByMe != null) {
            try {
                return parseColor(style.colorConfig.nickNameByMe);
            } catch (Exception e) {
                TrackerLogger2.error("live", "CommentStyleHelper")
                        .message("用户昵称-主态颜色，下发颜色值解析失败，色值=" + style.colorConfig.nickNameByMe.color + "，错误堆栈：" + Logger4.getStackTrace(e)).log();
            }
        }

        return defaultColor;
    }

    /**
     * 获取用户昵称-客态字体颜色
     *
     * @param style        评论样式配置
     * @param defaultColor 默认颜色
     * @return colorint 颜色int值
     */
    @ColorInt
    public static int getNickColor(@Nullable LiveRoom.CommentStyle style, @ColorInt int defaultColor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47098")) {
            return ((Number) ipChange.ipc$dispatch("47098", new Object[]{style, Integer.valueOf(defaultColor)})).intValue();
        }

        if (style != null && style.colorConfig != null && style.colorConfig.nickName != null) {
            try {
                return parseColor(style.colorConfig.nickName);
            } catch (Exception e) {
                TrackerLogger2.error("live", "CommentStyleHelper")
                        .message("用户昵称-客态颜色，下发颜色值解析失败，色值=" + style.colorConfig.nickName.color + "，错误堆栈：" + Logger4.getStackTrace(e)).log();
            }
        }

        return defaultColor;
    }

    /**
     * 解析颜色
     */
    @ColorInt
    public static int parseColor(@NonNull LiveRoom.ColorValue colorValue) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47099")) {
            return ((Number) ipChange.ipc$dispatch("47099", new Object[]{colorValue})).intValue();
        }

        // Color.parseColor throws IllegalArgumentException for an unrecognised string, and the
        // exception reaches the getters' catch blocks. The alpha from colorValue replaces any
        // alpha written in the string, so "#80FF0000" with alpha 1 yields 0xFFFF0000.
        return withAlpha(colorValue.alpha, Color.parseColor(colorValue.color));
    }

}
