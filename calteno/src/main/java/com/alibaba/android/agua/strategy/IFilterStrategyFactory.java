package com.alibaba.android.agua.strategy;

import java.util.List;

public interface IFilterStrategyFactory {
    List<IFilterStrategy> generateStrategy(String filterExpression, long startTime, long endTime);
}
