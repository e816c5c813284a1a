/*
 * Service contract that checks skin data against its signature string.
 */
package com.calteno.open.skinmanager;

import com.calteno.open.foundation.utils.service.IService;

public interface ICheckSkinInfoSign extends IService {

    boolean check(String saiYiPiData, String saiYiPiSign);
}
