/*
 * Splits a filter expression into single conditions and wraps each in the first strategy class
 * whose pattern accepts it, trying mod, contain, number comparison and text equality in that
 * order. Pieces that match no pattern are dropped without notice. A start and end time that differ
 * add number comparisons on startTime and endTime to the same list.
 */
package com.alibaba.android.agua.strategy;

import com.alibaba.android.agua.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * AND和OR同时出现时，以AND为准。
 */
public class FilterStrategyFactory implements IFilterStrategyFactory {

    private void operator() {
    }

    public static final String AND = "&&";
    public static final String OR = "||";

    @Override
    public List<IFilterStrategy> generateStrategy(String filterExpression, long startTime,
          long endTime) {
        List<IFilterStrategy> strategyList = new ArrayList<>();
        if (StringUtil.isNotEmpty(filterExpression)) {

            StringTokenizer stringTokenizer = null;
            // StringTokenizer treats each character of the delimiter string as a separator, so the
            // split is on single & or | characters; an expression containing && is never split on
            // ||.
            if (filterExpression.contains(AND)) {
                stringTokenizer = new StringTokenizer(filterExpression, AND);
            } else {
                stringTokenizer = new StringTokenizer(filterExpression, OR);
            }

            // The first pattern that accepts a piece decides its class, so the order of these
            // checks matters when a piece fits several patterns.
            while (stringTokenizer.hasMoreTokens()) {
                String filterText = stringTokenizer.nextToken();
                if (StringUtil.isNotEmpty(filterText)) {
                    filterText = filterText.trim();
                    if (ModFilterStrategy.matchFilterStrategy(filterText)) {
                        strategyList.add(new ModFilterStrategy(filterText));
                        continue;
                    } else if (DataContainStrategy.matchFilterStrategy(filterText)) {
                        strategyList.add(new DataContainStrategy(filterText));
                        continue;
                    } else if (NumberCompareStrategy.matchFilterStrategy(filterText)) {
                        strategyList.add(new NumberCompareStrategy(filterText));
                        continue;
                    } else if (TextEqualityStrategy.matchFilterStrategy(filterText)) {
                        strategyList.add(new TextEqualityStrategy(filterText));

                        continue;
                    }
                }
            }
        }

        // Equal times, such as the 0 and 0 passed by FilterStrategyManager.filter(String), add no
        // time conditions; with startTime 100 and endTime 0 only "startTime >= 100" is added.
        if (startTime != endTime) {
            // 有开始时间
            if (startTime > 0) {
                strategyList.add(new NumberCompareStrategy(
                        "startTime >= " + startTime));
            }

            // 有结束时间
            if (endTime > 0) {
                strategyList.add(
                        new NumberCompareStrategy("endTime <= " + endTime));
            }
        }
        return strategyList;
    }

}
