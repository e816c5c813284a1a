/*
 * Decides whether the current user and environment satisfy a filter expression. It fetches the
 * environment and user-info services, exposes them through an IFilterDataSupport, has
 * FilterStrategyFactory turn the expression and optional time window into strategies, and requires
 * every strategy to pass.
 */
package com.alibaba.android.agua.strategy;

import com.alibaba.android.agua.export.base.adapter.IEnvironmentGetter;
import com.alibaba.android.agua.export.base.adapter.IUserInfoGetter;
import com.alibaba.android.agua.service.ServiceManager;
import com.alibaba.android.agua.util.AssertUtil;
import com.alibaba.android.agua.util.CollectionUtil;

import java.util.List;

public class FilterStrategyManager {

    /**
     * Passes 0 for both times, so no time-window conditions are generated.
     */
    public boolean filter(String filterExpression) {
        return filter(filterExpression, 0, 0);
    }

    public boolean filter(String filterExpression, long startTimeStamp, long endTimeStamp) {
        final IEnvironmentGetter environmentGetter = ServiceManager
                .getService(IEnvironmentGetter.class);
        final IUserInfoGetter userInfoGetter = ServiceManager.getService(IUserInfoGetter.class);
        boolean match = true;
        // The anonymous support hands out the services fetched at the start of this call to every
        // strategy in the run.
        IFilterDataSupport dataSupport = new IFilterDataSupport() {
            @Override
            public IEnvironmentGetter environmentGetter() {
                return environmentGetter;
            }

            @Override
            public IUserInfoGetter userInfoGetter() {
                return userInfoGetter;
            }
        };

        AssertUtil.mustNotNull(environmentGetter);

        List<IFilterStrategy> strategyList = filterStrategyFactory
                .generateStrategy(filterExpression, startTimeStamp, endTimeStamp);
        // A null or empty strategy list, e.g. from a blank expression with no time window, counts
        // as a match.
        if (!CollectionUtil.isEmpty(strategyList)) {

            for (IFilterStrategy strategy : strategyList) {

                // Stops at the first failing strategy, so later strategies are not evaluated.
                if (!strategy.filter(dataSupport)) {
                    match = false;
                    break;
                }

            }
        }
        return match;
    }

    private IFilterStrategyFactory filterStrategyFactory;

    public FilterStrategyManager() {
        filterStrategyFactory = new FilterStrategyFactory();
    }
}
