package com.calteno.open.skinmanager.plugin.trace;

import java.util.List;

/**
 * The skin manager's statistics service, found through ServiceLocator; without one, nothing is
 * reported.
 */
public interface IUtStat {
    void register(String module, String name, List<String> dimensions, List<String> measures);

    void commitRateSuccess(String module, String name, String stat);

    void commitRateFail(String module, String name, String stat, String code, String msg);

    void commitSkinLoad(String skinInfo);
}
