/*
 * Evaluates one rule that compares a user or environment value with a number or dotted version,
 * such as appVer>=1.3.2. filter first calls parseOperator, which stores the chosen operator and
 * its position in fields that parseFilterKey and parseFilterValue read. Those two methods
 * therefore return null until parseOperator has run. Both sides are turned into arrays of longs
 * and compared component by component.
 */
package com.alibaba.android.agua.strategy;

import com.alibaba.android.agua.util.StringUtil;

import java.util.regex.Pattern;

/**
 * 数字比较策略、包括版本比较
 *
 */
public class NumberCompareStrategy implements IFilterStrategy {


    /**
     * Operator texts shared with ModFilterStrategy, which uses SMALLER and SMALLER_OR_EQUAL.
     */
    public enum Operator {
        GREATER(">"),
        GREATER_OR_EQUAL(">="),
        SMALLER("<"),
        SMALLER_OR_EQUAL("<="),
        EQUAL("="),
        DOUBLE_EQUAL("=="),
        NOT_EQUAL("!=");

        private String mOperatorStr;

        Operator(String operatorStr) {
            mOperatorStr = operatorStr;
        }

        public String getOperatorStr() {
            return mOperatorStr;
        }

        /**
         * Only a strictly longer text counts, so operators of equal length never replace one
         * another and the first one found in declaration order wins.
         */
        public boolean isOperatorPriorityHigher(Operator operator) {
            return operator != null && operator.getOperatorStr().length() > getOperatorStr().length();
        }
    }

    private String mSingleFilterText;

    private Operator mFilterOperator;
    private int mFilterOperatorIndex;

    public NumberCompareStrategy(String singleFilterText) {
        mSingleFilterText = singleFilterText;
    }
    public static boolean matchFilterStrategy(String str) {
        return sPattern.matcher(str).matches();
    }


    /**
     * The value side may be wrapped in single quotes and holds only digits and dots.
     */
    public static Pattern sPattern =
            Pattern.compile("[a-zA-Z0-9_]+\\s?[\\!\\=\\>\\<]{1,2}\\s?'?[0-9\\.]+'?");


    @Override
    public boolean filter(IFilterDataSupport dataSupport) {
        boolean retValue = false;
        if (StringUtil.isNotEmpty(mSingleFilterText)) {
            Operator operator = parseOperator();
            String filterKey = parseFilterKey();
            String filterValue = parseFilterValue();
            long[] keyNumberArray = null;
            long[] valueNumberArray = null;

            valueNumberArray = DataParser.parseVersionNumber(filterValue);

            // A key of neither data type leaves keyNumberArray null, which makes the comparison
            // false.
            switch (DataParser.parseDataType(filterKey)) {
                case DT_Long:
                    keyNumberArray = new long[1];
                    keyNumberArray[0] = DataParser.parseLongData(filterKey, dataSupport);
                    break;
                case DT_Text:
                    keyNumberArray = DataParser.parseVersionNumber(DataParser.parseStringData(filterKey, dataSupport));
                    break;
                default:
                    break;
            }

            retValue = compareNumberArray(keyNumberArray, valueNumberArray, operator);
        }

        return retValue;
    }

    /**
     * 针对版本比较的数值，采用点分法逐项比较
     * 例如1.3.2.5 和1.3.2.4 比较 则为 1.3.2.5大
     * 如果组数不同，则缺失的为0
     * 例如 1.3.2.5 和1.3 则为前者大
     */
    private boolean compareNumberArray(long[] keyNums, long[] inputNums, Operator operator) {
        if (operator == null || keyNums == null || inputNums == null) return false;

        // Example: key 2.0 against input 2 pads the input to 2.0, so EQUAL holds.
        int maxLen = (keyNums.length > inputNums.length) ?keyNums.length: inputNums.length;
        for (int i = 0; i < maxLen; i++) {
            long key = (i < keyNums.length) ? keyNums[i] : 0;
            long input = (i < inputNums.length) ? inputNums[i] : 0;
            switch (operator) {
                // The first differing component decides greater and smaller; equal components move
                // on to the next one.
                case GREATER:
                case GREATER_OR_EQUAL:
                    if (key < input) return false;
                    else if (key > input) return true;
                    break;
                case EQUAL:
                case DOUBLE_EQUAL:
                    if (key != input) return false;
                    break;
                case SMALLER:
                case SMALLER_OR_EQUAL:
                    if (key > input) return false;
                    else if (key < input) return true;
                    break;
                // Any difference makes NOT_EQUAL true; the case where every component is equal is
                // handled after the loop.
                case NOT_EQUAL:
                    if (key != input) return true;
                    break;
                default:
                    break;
            }
        }

        // Reached only when every component is equal, so the inclusive operators and equality hold
        // while GREATER, SMALLER and NOT_EQUAL fail.
        boolean ret = false;
        switch (operator) {
            case GREATER_OR_EQUAL:
            case EQUAL:
            case DOUBLE_EQUAL:
            case SMALLER_OR_EQUAL:
                ret = true;
                break;
            default:
                break;
        }

        return ret;
    }



    @Override
    public String parseFilterKey() {
        if (StringUtil.isNotEmpty(mSingleFilterText)
                && mFilterOperator != null && -1 != mFilterOperatorIndex) {
            return mSingleFilterText.substring(0, mFilterOperatorIndex).trim();
        }
        return null;
    }

    public String parseFilterValue() {
        if (StringUtil.isNotEmpty(mSingleFilterText)
                && mFilterOperator != null && -1 != mFilterOperatorIndex) {
            // Skips the whole operator text, so for a==3 the value is 3 rather than =3. A text
            // that ends at the operator gives null.
            int index = mFilterOperatorIndex + mFilterOperator.getOperatorStr().length();
            if (index < mSingleFilterText.length()) {
                return mSingleFilterText.substring(index).trim();
            }
        }
        return null;
    }

    /**
     * 解析操作符，根据优先级选取最合适的操作符
     * 优先级原则：长的操作符优先，比如>=比>优先
     */
    private Operator parseOperator() {
        // Reset so that a text without any operator yields null rather than a stale result; the
        // index is only read when the operator is set.
        mFilterOperator = null;
        if (StringUtil.isNotEmpty(mSingleFilterText)) {
            int index = -1;
            // Example: in v!=2, EQUAL is found first at index 2, then NOT_EQUAL at index 1
            // replaces it because != is longer, so the key is v.
            for (Operator operator : Operator.values()) {
                if (-1 != (index = mSingleFilterText.indexOf(operator.getOperatorStr()))) {
                    if (null == mFilterOperator || mFilterOperator.isOperatorPriorityHigher(operator)) {
                        mFilterOperator = operator;
                        mFilterOperatorIndex = index;
                    }
                }
            }
        }
        return mFilterOperator;
    }

}
