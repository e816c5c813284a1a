/*
 * Tests whether a user or environment value equals the literal on the right of a rule such as
 * channel=='x'. The key and value are split at the first ==, or at the first = if there is no ==.
 * The key's data type then picks a numeric comparison through parseLongData and parseLongValue, or
 * a string comparison through parseStringData and parseStringValue.
 */
package com.alibaba.android.agua.strategy;

import com.alibaba.android.agua.util.StringUtil;

import java.util.regex.Pattern;

/**
 * 字符串相等判断策略
 */
public class TextEqualityStrategy implements IFilterStrategy {


    private static final String KEY_INFO_EQUAL = "=";
    private static final String KEY_INFO_DOUBLE_EQUAL = "==";

    /**
     * The value part accepts any characters, including spaces and further equals signs.
     */
    public static Pattern sPattern =
            Pattern.compile("[a-zA-Z0-9_]+\\s?=+\\s?'?[\\s\\S]+'?");

    private String mSingleFilterText;

    public TextEqualityStrategy(String singleFilterText) {
        mSingleFilterText = singleFilterText;
    }

    public static boolean matchFilterStrategy(String str) {
        return sPattern.matcher(str).matches();
    }

    @Override
    public boolean filter(IFilterDataSupport dataSupport) {
        boolean ret = false;

        if (StringUtil.isNotEmpty(mSingleFilterText)) {
            String filterKey = parseFilterKey();
            String filterValue = parseFilterValue();
            switch (DataParser.parseDataType(filterKey)) {
                case DT_Long:
                    long keyLongData = DataParser.parseLongData(filterKey, dataSupport);
                    long valueLongData = DataParser.parseLongValue(filterValue);
                    ret = keyLongData == valueLongData;
                    break;
                case DT_Text:
                    String keyData = DataParser.parseStringData(filterKey, dataSupport);
                    String valueData = DataParser.parseStringValue(filterValue);
                    ret = StringUtil.equals(valueData, keyData);
                    break;
                // A key of neither type leaves the result false.
                default:
                    break;
            }

        }
        return ret;
    }

    @Override
    public String parseFilterKey() {
        if (StringUtil.isNotEmpty(mSingleFilterText)) {
            int index = mSingleFilterText.indexOf(KEY_INFO_DOUBLE_EQUAL);
            if (-1 == index) {
                index = mSingleFilterText.indexOf(KEY_INFO_EQUAL);
            }

            if (-1 != index) {
                return mSingleFilterText.substring(0, index).trim();
            }
        }
        return null;
    }

    public String parseFilterValue() {
        if (StringUtil.isNotEmpty(mSingleFilterText)) {
            // Searching for == first matters here: for a==b, plain = would also give index 1 but
            // skip only one character, leaving the value =b.
            String operator = KEY_INFO_DOUBLE_EQUAL;
            int index = mSingleFilterText.indexOf(operator);
            if (-1 == index) {
                index = mSingleFilterText.indexOf(KEY_INFO_EQUAL);
                operator = KEY_INFO_EQUAL;
            }

            if (-1 != index) {
                int substringIndex = index + operator.length();
                // A text that ends at the operator yields null.
                if (substringIndex < mSingleFilterText.length()) {
                    return mSingleFilterText.substring(substringIndex).trim();
                }
            }
        }
        return null;
    }

}
