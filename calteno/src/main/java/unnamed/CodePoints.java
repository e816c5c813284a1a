package unnamed;

/**
 * 已经废弃
 */
@Deprecated
public class CodePoints {
    private CodePoints(){}

    /**
     * 字符序列与代码点按字典序比较
     *
     * @param sequence 用于比较的字符序列
     * @param cp 与序列比较的代码点
     *
     * @return 序列小于代码点时返回负数, 相等时返回0, 大于时返回正数
     * @throws IllegalArgumentException 代码点越界, 期望 cp >= 0 and cp <= Character.MAX_CODE_POINT
     */
    @Deprecated
    public static int compareCodePoint(CharSequence sequence, int cp) {
        // A bad cp throws even for an empty sequence, because this check runs before the length
        // check.
        if(cp < 0 || cp > Character.MAX_CODE_POINT) { throw new IllegalArgumentException(); }
        int len = sequence.length();
        if(len == 0) return -1;

        char head = sequence.charAt(0);
        int diff = cp - Character.MIN_SUPPLEMENTARY_CODE_POINT;
        if(diff < 0) { // 基本平面的代码点: 首字符相同时, 序列多出的字符使其更大
            diff = (int)head - cp;
            return diff != 0 ? diff : (len - 1);
        }

        // 高位比较
        int high = Character.MIN_HIGH_SURROGATE + (diff  >>>  10);
        int highDiff = (int)head - high;
        if(highDiff != 0) return highDiff;

        // 低位比较, 仅在长度至少为2时进行
        if(len > 1) {
            int low = Character.MIN_LOW_SURROGATE + (diff  &  ((1 << 10) - 1));
            int lowDiff = (int)sequence.charAt(1) - low;
            if(lowDiff != 0) return lowDiff;
        }
        // A lone matching high surrogate returns -1; any chars after a matching pair make the
        // result positive.
        return len - 2;
    }



}
