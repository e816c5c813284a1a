/*
 * Narrows each remote namespace to its grey subset when the device and user satisfy its grey
 * rules, and drops namespaces left with nothing. filter gathers the environment and user services
 * once and wraps them in a single data-support object that every strategy shares. For each
 * namespace it turns every rule item into strategies through the factory. Item results are
 * combined by grayFiltersStrategy: the value or needs one matching item, and anything else needs
 * all of them.
 */
package com.alibaba.android.agua.strategy;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.agua.export.base.adapter.IEnvironmentGetter;
import com.alibaba.android.agua.export.base.adapter.IUserInfoGetter;
import com.alibaba.android.agua.model.bean.remote.RemoteNamespace;
import com.alibaba.android.agua.service.ServiceManager;
import com.alibaba.android.agua.util.CollectionUtil;
import com.alibaba.android.agua.util.Log;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.JsonUtils;

/**
 * NameSpace组灰度过滤器。
 */
public class NameSpaceGrayFilter {
    private FilterStrategyFactory mStrategyFactory;

    private static final String TAG = "NameSpaceGrayFilter";

    public NameSpaceGrayFilter() {
        mStrategyFactory = new FilterStrategyFactory();
    }


    /**
     * 如果没设置灰度过滤，则保持不变。如果设置灰度且命中，则使用RemoteNamespace::grayFiltered。
     */
    public void filter(Collection<RemoteNamespace> list) {
        if (CollectionUtil.isEmpty(list)) {
            return;
        }

        final IEnvironmentGetter environmentGetter = ServiceManager.getService(IEnvironmentGetter.class);
        final IUserInfoGetter userInfoGetter = ServiceManager.getService(IUserInfoGetter.class);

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


        // Prints the inputs the strategies read. The device hash uses the same absolute hashCode
        // form that mod rules apply to a did key.
        Log.i(TAG, "\nuid:" + userInfoGetter.userId()
                + "\ndeviceId:" + userInfoGetter.deviceId() + " hash:" + Math.abs(userInfoGetter.deviceId().hashCode())
                + "\nappVer:" + environmentGetter.getVersion()
                + "\nosVer:" + Build.VERSION.RELEASE
                + "\norgId:" + JsonUtils.toJson(userInfoGetter.groupIds()));


        Iterator<RemoteNamespace> it = list.iterator();
        while (it.hasNext()) {
            RemoteNamespace remoteNamespace = it.next();
            // Namespaces without grey rules are skipped before the removal check at the end, so
            // they stay in the list whatever their filtered field holds.
            if (CollectionUtil.isEmpty(remoteNamespace.grayFilters)) {
                // 不设置灰度过滤，保持不变
                continue;
            }

            boolean filtered = false;
            // Only the exact value or selects any-match; null or any other value means every item
            // must match.
            boolean singleReturnRet = TextUtils.equals(remoteNamespace.grayFiltersStrategy, "or");

            int matchCount = 0;
            for (String itemStr : remoteNamespace.grayFilters) {
                String item = itemStr.trim();
                // Blank items, and items that yield no strategy, are skipped without counting. In
                // all-match mode they keep matchCount below the list size, so the namespace is not
                // greyed.
                if (TextUtils.isEmpty(item)) {
                    continue;
                }

                // Within one item, "||" without "&&" makes its strategies alternatives; otherwise
                // all must pass. The loop stops at the deciding result, so itemMatch holds it.
                boolean orFilter = item.contains("||") && !item.contains("&&");

                List<IFilterStrategy> strategys = mStrategyFactory.generateStrategy(item, 0, 0);
                if (CollectionUtil.isEmpty(strategys)) {
                    continue;
                }

                boolean itemMatch = false;
                for (IFilterStrategy strategy : strategys) {
                    boolean result = strategy.filter(dataSupport);
                    if (result) {
                        itemMatch = true;
                        Log.i(TAG, "Match Item:id " + remoteNamespace.id + " filter:" + item);
                    } else {
                        itemMatch = false;
                        Log.i(TAG, "Not Match Item:id " + remoteNamespace.id + " filter:" + item);
                    }

                    if (orFilter) {
                        if (itemMatch) {
                            break;
                        }
                    } else {
                        if (!itemMatch) {
                            break;
                        }
                    }
                }

                // Or mode stops at the first matching item, and all-match mode stops at the first
                // failing one, because the remaining items cannot change the outcome.
                if (itemMatch) {
                    matchCount++;
                    if (singleReturnRet) {
                        filtered = true;
                        break;
                    }
                } else {
                    if (!singleReturnRet) {
                        break;
                    }
                }
            }

            // Example: three items that all match give matchCount 3, equal to the size, so
            // filtered becomes true.
            if (!singleReturnRet && matchCount == remoteNamespace.grayFilters.size()) {
                filtered = true;
            }

            // A hit with an empty grayFiltered leaves filtered as it was.
            if (filtered && !CollectionUtil.isEmpty(remoteNamespace.grayFiltered)) {
                Log.i(TAG, "[Final]Gray NameSpace:id "+remoteNamespace.id);
                remoteNamespace.filtered = remoteNamespace.grayFiltered;
            } else {
                Log.i(TAG, "[Final]All NameSpace:id "+remoteNamespace.id);
            }

            // The collection's iterator must support remove; this drops namespaces with nothing
            // left to deliver.
            if (CollectionUtil.isEmpty(remoteNamespace.filtered)) {
                it.remove();
            }
        }




    }



}
