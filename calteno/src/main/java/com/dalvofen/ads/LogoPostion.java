/*
 * Holds where a logo sits inside an ad view: a corner gravity plus four margins, which default to
 * bottom-left with zero margins. The ad views build one and pass it to setLogoPosition.
 */
package com.dalvofen.ads;

public class LogoPostion {
    /**
     * 在预览位置的枚举，包括左上，左下，右上，右下
     */
    public enum  Gravity{
        LEFT_TOP,
        LEFT_BOTTOM,
        RIGHT_TOP,
        RIGHT_BOTTOM
    }
    /**
     * 起始位置
     */
    public Gravity gravity = Gravity.LEFT_BOTTOM;
    public int top = 0;
    public int left = 0;
    public int bottom = 0;
    public int right = 0;

    /**
     * 关于预览的位置设置,提供上下左右的边距设置
     * @param gravity
     * @param lefy
     * @param top
     * @param bottom
     * @param right
     */
    public LogoPostion(Gravity gravity, int lefy, int top, int bottom, int right) {
        this.gravity = gravity;
        this.top = top;
        // The parameter named lefy feeds left. The argument order is gravity, left, top, bottom,
        // right, which differs from the order the fields are declared in.
        this.left = lefy;
        this.bottom = bottom;
        this.right = right;
    }

    public int getRight() {
        return right;
    }

    public int getLeft() {
        return left;
    }

    public int getBottom() {
        return bottom;
    }

    public int getTop() {
        return top;
    }
}
