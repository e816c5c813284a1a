/*
 * Resolves filter keys to live values and normalises filter literals for the strategy classes.
 * Keys os, appVer, osVer, uid and did are read from the environment or user getters of an
 * IFilterDataSupport, startTime and endTime both map to the current timestamp, and literals are
 * trimmed, stripped of one pair of single quotes and, for numeric keys, parsed to long. Key
 * comparisons ignore case; org is declared here but resolved by DataContainStrategy.
 */
package com.alibaba.android.agua.strategy;

import com.alibaba.android.agua.util.CollectionUtil;
import com.alibaba.android.agua.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * <p>解析数据
 */
public class DataParser {

    public enum DataType {
        DT_Text,
        DT_Long
    }

    public static final String DATA_KEY_DID = "did";
    private static final String DATA_KEY_VER = "appVer";
    private static final String DATA_KEY_OS = "os";
    private static final String DATA_KEY_OS_VER = "osVer";
    public static final String DATA_KEY_UID = "uid";

    private static final String DATA_KEY_START_TIME = "startTime";
    private static final String DATA_KEY_END_TIME = "endTime";

    public static final String DATA_KEY_ORG_ID = "org";


    /**
     * Returns null for empty input; otherwise one element per dot-separated part, parsed with 0 as
     * the fallback argument, e.g. "'1.2.3'" gives {1, 2, 3} and "1..2" gives {1, 2} because
     * StringTokenizer skips empty parts.
     */
    public static long[] parseVersionNumber(String currentVersion) {
        long[] versionInfo = null;
        if (StringUtil.isNotEmpty(currentVersion)) {
            currentVersion = currentVersion.trim();
            currentVersion = trim(currentVersion, "'");
            StringTokenizer stringTokenizer = new StringTokenizer(currentVersion, ".");
            int count = stringTokenizer.countTokens();
            versionInfo = new long[count];
            for (int i = 0; i < count; ++i) {
                versionInfo[i] = StringUtil.parseLong(stringTokenizer.nextToken(), 0);
            }
        }
        return versionInfo;
    }

    /**
     * Every key other than startTime or endTime, known or not and null included, is treated as
     * text.
     */
    public static DataType parseDataType(String keyWord) {
        DataType dataType = DataType.DT_Text;
        if (DATA_KEY_OS.equalsIgnoreCase(keyWord) || DATA_KEY_VER.equalsIgnoreCase(keyWord)) {
            dataType = DataType.DT_Text;
        } else if (DATA_KEY_START_TIME.equalsIgnoreCase(keyWord)) {
            dataType = DataType.DT_Long;
        } else if (DATA_KEY_END_TIME.equalsIgnoreCase(keyWord)) {
            dataType = DataType.DT_Long;
        }
        return dataType;
    }

    /**
     * Both time keys resolve to the current timestamp, so a rule on startTime or endTime compares
     * now against the filter's number; other keys give 0.
     */
    public static long parseLongData(String keyWord, IFilterDataSupport dataSupport) {
        long result = 0;
        if (DATA_KEY_START_TIME.equalsIgnoreCase(keyWord)) {
            result = dataSupport.environmentGetter().getCurrentTimeStamp();
        } else if (DATA_KEY_END_TIME.equalsIgnoreCase(keyWord)) {
            result = dataSupport.environmentGetter().getCurrentTimeStamp();
        }
        return result;
    }

    /**
     * Empty input gives 0; otherwise surrounding spaces and one pair of single quotes are removed
     * before parsing with fallback 0.
     */
    public static long parseLongValue(String longValue) {
        long result = 0;
        if (StringUtil.isNotEmpty(longValue)) {
            longValue = longValue.trim();
            longValue = trim(longValue, "'");
            result = StringUtil.parseLong(longValue, 0);
        }
        return result;
    }

    /**
     * Empty items are skipped, so the result can be shorter than the input; a null or empty list
     * gives an empty list.
     */
    public static List<Long> parseLongValueList(List<String> stringValues) {
        List<Long> longValues = new ArrayList<>();
        if (!CollectionUtil.isEmpty(stringValues)) {
            for (String item : stringValues) {
                if (StringUtil.isNotEmpty(item)) {
                    longValues.add(parseLongValue(item));
                }
            }
        }
        return longValues;
    }

    /**
     * uid goes through String.valueOf; any key not listed here, org included, returns null.
     */
    public static String parseStringData(String keyWord, IFilterDataSupport dataSupport) {
        String result = null;
        if (DATA_KEY_OS.equalsIgnoreCase(keyWord)) {
            result = dataSupport.environmentGetter().getSystem();
        } else if (DATA_KEY_VER.equalsIgnoreCase(keyWord)) {
            result = dataSupport.environmentGetter().getVersion();
        } else if (DATA_KEY_OS_VER.equalsIgnoreCase(keyWord)) {
            result = dataSupport.environmentGetter().getOsVersion();
        } else if (DATA_KEY_UID.equalsIgnoreCase(keyWord)) {
            result = String.valueOf(dataSupport.userInfoGetter().userId());
        } else if (DATA_KEY_DID.equalsIgnoreCase(keyWord)) {
            result = dataSupport.userInfoGetter().deviceId();
        }

        return result;
    }

    /**
     * Example: " 'ios' " becomes ios; empty input yields null.
     */
    public static String parseStringValue(String stringValue) {
        String result = null;
        if (StringUtil.isNotEmpty(stringValue)) {
            stringValue = stringValue.trim();
            stringValue = trim(stringValue, "'");
            result = stringValue;
        }
        return result;
    }

    public static List<String> parseStringValueList(List<String> stringValues) {
        List<String> result = new ArrayList<>();
        if (!CollectionUtil.isEmpty(stringValues)) {
            for (String item : stringValues) {
                if (StringUtil.isNotEmpty(item)) {
                    result.add(parseStringValue(item));
                }
            }
        }
        return result;
    }

    /**
     * Removes at most one leading and one trailing copy of triText, checked independently, so
     * "''a''" becomes "'a'" and a lone "'" becomes an empty string.
     */
    private static String trim(String sourceText, String triText) {
        if (StringUtil.isNotEmpty(sourceText)) {
            if (sourceText.startsWith(triText)) {
                sourceText = sourceText.substring(triText.length());
            }
            if (sourceText.endsWith(triText)) {
                sourceText = sourceText.substring(0, sourceText.length() - triText.length());
            }
        }
        return sourceText;
    }
}
