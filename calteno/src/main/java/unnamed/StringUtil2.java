package unnamed;

public final class StringUtil2 {

    /**
     * 校验字符串的合法性(不为空，字符串长度不为0，字符串不为空白字符串)
     */
    public static Boolean isValid(String src) {
        // Also rejects the exact text "null", but " null " passes, because the trimmed length is
        // non-zero and only exact equality with "null" is tested.
        boolean result = src != null && src.length() != 0 && src.trim().length() != 0 && !"null".equals(src) && !src.equals("");
        return Boolean.valueOf(result);
    }
}
