/*
 * Evaluates filter texts of the form key in [v1,v2,...]: the text is split at " in " into a key
 * and a bracketed list, DataParser says whether the key is numeric or text and fetches its current
 * value from the data support, and filter reports whether that value is in the list.
 * FilterStrategyFactory picks this class through matchFilterStrategy. filter returns false for
 * empty text or a value not in the list.
 */
package com.alibaba.android.agua.strategy;

import com.alibaba.android.agua.export.base.adapter.IUserInfoGetter;
import com.alibaba.android.agua.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * 关键字 in (指定一些数据)
 */
public class DataContainStrategy implements IFilterStrategy {

    private static final String KEY_INFO_IN = " in ";

    // KeyWord in [Text1,Text2]
    private static Pattern sPattern = Pattern.compile("[a-zA-Z0-9_]+\\sin\\s\\[[\\s\\S]+\\]");

    private String mSingleFilterText;

    public DataContainStrategy(String text) {
        mSingleFilterText = text;
    }

    /**
     * 是否是符合的filter规则
     */
    public static boolean matchFilterStrategy(String filterText) {
        return sPattern.matcher(filterText).matches();
    }

    @Override
    public boolean filter(IFilterDataSupport dataSupport) {
        boolean isMatched = false; // 默认是false
        if (StringUtil.isNotEmpty(mSingleFilterText)) {
            String keyWord = parseFilterKey();
            List<String> filterValues = parseFilterValues();
            DataParser.DataType type = DataParser.parseDataType(keyWord);

            // startTime and endTime keys compare the current timestamp as a number; every other
            // key is compared as text.
            switch (type) {
            case DT_Long:
                long targetValue = DataParser.parseLongData(keyWord, dataSupport);
                List<Long> values = DataParser.parseLongValueList(filterValues);
                isMatched = values.contains(targetValue);
                break;
            case DT_Text:
                List<String> texts = DataParser.parseStringValueList(filterValues);
                // A key containing org as a substring matches when any of the user's group ids,
                // written in decimal, is in the list; a null group list leaves the result false.
                if (keyWord.contains(DataParser.DATA_KEY_ORG_ID)) {
                    IUserInfoGetter user = dataSupport.userInfoGetter();
                    List<Long> groupIdList = user.groupIds();
                    if (groupIdList != null) {
                        for (Long groupId : groupIdList) {
                            if (texts.contains(String.valueOf(groupId))) {
                                isMatched = true;
                                break;
                            }
                        }
                    }
                } else {
                    // Other keys are resolved by DataParser.parseStringData and must equal one
                    // list entry exactly, case included, since List.contains uses String.equals.
                    String text = DataParser.parseStringData(keyWord, dataSupport);
                    isMatched = texts.contains(text);
                }
                break;
            default:
                break;
            }
        }
        return isMatched;
    }

    @Override
    public String parseFilterKey() {
        if (StringUtil.isNotEmpty(mSingleFilterText)) {
            int indexInfoIn = mSingleFilterText.indexOf(KEY_INFO_IN);
            if (-1 != indexInfoIn) {
                return mSingleFilterText.substring(0, indexInfoIn).trim();
            }
        }
        return null;
    }

    /**
     * Tokens are split on commas but not trimmed here; DataParser strips spaces and single quotes
     * later, so "[ 'a', b ]" ends up as a and b. StringTokenizer yields no empty tokens for
     * consecutive commas, and text after " in " that is not bracketed gives an empty list.
     */
    public List<String> parseFilterValues() {
        List<String> values = new ArrayList<>();
        if (StringUtil.isNotEmpty(mSingleFilterText)) {
            int indexInfoIn = mSingleFilterText.indexOf(KEY_INFO_IN);
            if (-1 == indexInfoIn) {
                return values;
            }
            indexInfoIn += KEY_INFO_IN.length();

            if (indexInfoIn < mSingleFilterText.length()) {
                String keyWord = mSingleFilterText.substring(indexInfoIn).trim();
                if (keyWord.startsWith("[") && keyWord.endsWith("]")) {
                    String ddd = keyWord.substring(1, keyWord.length() - 1);
                    StringTokenizer stringTokenizer = new StringTokenizer(ddd, ",");
                    while (stringTokenizer.hasMoreTokens()) {
                        values.add(stringTokenizer.nextToken());
                    }
                }
            }
        }
        return values;
    }
}
