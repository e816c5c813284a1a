package unnamed;

/**
 * 字符串工具类
 */
public final class StringUtils6 {
    private StringUtils6() {
    }

    /**
     * returns true if the CharSequence contains any char of searchSeq
     */
    public static boolean contains(final CharSequence seq, final CharSequence searchSeq) {
        if (searchSeq == null) {
            return false;
        }
        return containsAnyChar(seq, toCharArray2(searchSeq));
    }

    public static boolean containsAnyChar(final CharSequence cs, final char[] searchChars) {
        if (isEmpty(cs) || isEmptyChars(searchChars)) {
            return false;
        }
        int csLength = cs.length();
        int searchLength = searchChars.length;
        int csLast = csLength - 1;
        int searchLast = searchLength - 1;
        for (int i = 0; i < csLength; i++) {
            char ch = cs.charAt(i);
            for (int j = 0; j < searchLength; j++) {
                if (searchChars[j] == ch) {
                    // A high surrogate counts only when the following low surrogate matches too,
                    // so characters outside the BMP are compared as pairs. A high surrogate at the
                    // end of searchChars matches alone.
                    if (Character.isHighSurrogate(ch)) {
                        if (j == searchLast) {
                            // missing low surrogate, fine, like String.indexOf(String)
                            return true;
                        }
                        if (i < csLast && searchChars[j + 1] == cs.charAt(i + 1)) {
                            return true;
                        }
                    } else {
                        // ch is in the Basic Multilingual Plane
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * returns the number of occurrences of target in input string. if the target is not found, return 0
     *
     * @param source,could not be null
     * @param target,could not be null
     * @return the number of occurrences of target in input string. if the target is not found, return 0
     */
    public static int countOccurrences(CharSequence source, CharSequence target) {
        if (isEmpty(source) || isEmpty(target)) {
            return 0;
        }
        int occurrences = 0;
        int targetStartIndex = 0;
        while ((targetStartIndex = indexOfFrom(source, target, targetStartIndex)) != -1) {
            occurrences++;
            targetStartIndex += target.length();
        }
        return occurrences;
    }

    /**
     * return true if the given CharSequence is in the CharSequence array, or both are NULL
     *
     * @param cs    the CharSequence to check, may be null
     * @param array the array of CharSequences to check, may be null
     * @return true if the given CharSequence is in the CharSequence array, or both are NULL
     */
    public static boolean equalsAny(CharSequence cs, CharSequence[] array) {

        boolean isEqual = cs == null && array == null;

        if (array != null) {
            for (CharSequence str : array) {
                isEqual = isEqual || (str == null ? cs == null : str.equals(cs));
            }
        }
        return isEqual;
    }

    /**
     * returns the index of the first occurrence of target within source, start from the position index, return -1 if not found
     *
     * @param source,could not be null
     * @param target,could not be null
     * @param start:             the start position of the source
     * @return the index of the first occurrence of target within source, start from the position index, return -1 if not found
     */
    public static int indexOfFrom(CharSequence source, CharSequence target, int start) {
        return source.toString().indexOf(target.toString(), start);
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isEmptyChars(char[] chars) {
        return chars == null || chars.length == 0;
    }

    /**
     * Converts a CharSequence to an array of char primitives.
     *
     * @param cs - CharSequence, not null.
     * @return char[]
     */
    public static char[] toCharArray2(final CharSequence cs) {
        if (cs instanceof String) {
            return ((String) cs).toCharArray();
        } else {
            int sz = cs.length();
            char[] array = new char[cs.length()];
            for (int i = 0; i < sz; i++) {
                array[i] = cs.charAt(i);
            }
            return array;
        }
    }
}
