/*
 * Decides whether the current user falls into a modulo bucket described by one rule text such as
 * did_100<30. The part before the underscore names the value to bucket, the number after it is the
 * divisor, and the number after the operator is the threshold. filter parses the text on every
 * call, setting the operator first because parseFilterKey depends on it, then compares the value
 * modulo the divisor against the threshold.
 */
package com.alibaba.android.agua.strategy;

import android.text.TextUtils;

import com.alibaba.android.agua.export.base.adapter.IUserInfoGetter;
import com.alibaba.android.agua.strategy.NumberCompareStrategy.Operator;
import com.alibaba.android.agua.util.CollectionUtil;
import com.alibaba.android.agua.util.StringUtil;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Mod greyscale filtering policy
 * That is, did_100<=10 did_1000<30 org_100<=20
 */
public class ModFilterStrategy implements IFilterStrategy {

    private String mSingleFilterText;
    private IUserInfoGetter mIUserInfoGetter;

    private Operator mOperator;

    private static final String KEY_SPLIT_MOD = "_";

    public ModFilterStrategy(String singleFilterText) {
        mSingleFilterText = singleFilterText;
    }

    public static boolean matchFilterStrategy(String str) {
        return sPattern.matcher(str).matches();
    }


    /**
     * Accepts any of the operator characters, but parseOperate only recognises <= and <, so a rule
     * such as did_100>5 passes this check and then makes filter return false.
     */
    public static Pattern sPattern = Pattern.compile("[a-zA-Z0-9]+_(100|1000)\\s?[\\!\\=\\>\\<]{1,2}\\s?[0-9]+");


    @Override
    public boolean filter(IFilterDataSupport dataSupport) {
        mIUserInfoGetter = dataSupport.userInfoGetter();
        mOperator = parseOperate();
        final String parseFilterKey = parseFilterKey();
        if (TextUtils.isEmpty(parseFilterKey) || mOperator == null) {
            return false;
        } else {
            // Example: for did_1000<=30, splitting on <= gives modValue 30, and splitting the key
            // did_1000 on the underscore gives mod 1000 and key did.
            final int modValue = StringUtil.parseInt(mSingleFilterText.split(mOperator.getOperatorStr())[1].trim());
            final int mod = StringUtil.parseInt(parseFilterKey.split(KEY_SPLIT_MOD)[1].trim());
            final String key = parseFilterKey.trim().split(KEY_SPLIT_MOD)[0];
            // A zero divisor would throw ArithmeticException in mod, so it counts as no match.
            if (mod == 0) {
                return false;
            }

            if (!key.contains("org")) {
                String logicKey = DataParser.parseStringData(key, dataSupport);
                // For did, the magnitude of the string's hash becomes the number; other keys must
                // already hold a numeric string.
                long disId = StringUtil.parseLong(TextUtils.equals(key, "did") ? String.valueOf(Math.abs(logicKey.hashCode())) : logicKey);
                return mod(modValue, mod, disId);
            } else {
                List<Long> groupIds = mIUserInfoGetter.groupIds();
                if (CollectionUtil.isEmpty(groupIds)) {
                    return false;
                }

                // One nonzero group inside the bucket is enough to match.
                for (long groupId : groupIds) {
                    // 跳过groupId为0的组
                    if (groupId != 0 && mod(modValue, mod, groupId)) {
                        return true;
                    }
                }
                return false;
            }
        }
    }


    @Override
    public String parseFilterKey() {
        if (StringUtil.isNotEmpty(mSingleFilterText) && mOperator != null) {
            String[] parts = mSingleFilterText.split(mOperator.getOperatorStr());
            if (parts.length > 0) {
                return parts[0].trim();
            }
        }
        return null;
    }

    public Operator parseOperate() {
        // <= is tested first because any text containing it also contains <.
        if (mSingleFilterText.contains(Operator.SMALLER_OR_EQUAL.getOperatorStr())) {
            return Operator.SMALLER_OR_EQUAL;
        }
        if (mSingleFilterText.contains(Operator.SMALLER.getOperatorStr())) {
            return Operator.SMALLER;
        }
        return null;
    }

    /**
     * Example: content 1234 with mod 100 gives r 34, which passes <=40 but fails <30.
     */
    private boolean mod(int number, int mod, long content) {
        int r = (int) (content % mod);
        return (mOperator == Operator.SMALLER_OR_EQUAL && r <= number)
                || (mOperator == Operator.SMALLER && r < number);
    }


}
