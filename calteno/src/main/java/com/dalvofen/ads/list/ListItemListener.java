/*
 * Callbacks for a list-item ad: loaded, clicked with click info, and failed with status.
 */
package com.dalvofen.ads.list;

import unnamed.NameHolder;
import unnamed.StatusInfo;

public interface ListItemListener {

    /**
     * 广告数据加载成功
     */
    void onADLoaded();

    void onADClicked(NameHolder clickInfo);

    void onNoAD(StatusInfo error);
}
