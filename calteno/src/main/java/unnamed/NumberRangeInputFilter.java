/*
 * Accepts an edit only when the resulting text parses as an int no larger than max; for example,
 * with max 100, typing "5" after "10" gives 105 and is refused.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入的数字范围限制
 */

public class NumberRangeInputFilter implements InputFilter {
    /**
     * 最大值
     */
    public int max;

    public NumberRangeInputFilter(int max){
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning null keeps the edit as typed; no lower bound is checked, so "-7" passes.
        try {
            //构造一个文本
            StringBuilder sb =  new StringBuilder(dest);
            //将当前输入的文本插入原来的文本中
            sb.replace(dstart, dend, source.subSequence(start, end).toString());
            //转成一个 int 值
            int num = Integer.parseInt(sb.toString());
            //比较，超出范围返回”“
            if (num <= max)
                return null;
        } catch (NumberFormatException ignored) {
        }

        //无法解析为数字或超出范围时，拒绝本次输入
        return "";
    }
}
