/*
 * Stand-in for the Alipay scan engine (com.alipay.mobile.mascanengine, not served by any registry here): where an engine reports the codes it read.
 */
package com.alipay.mobile.mascanengine;

import com.alipay.mobile.bqcscanservice.BQCScanEngine;

import java.util.List;

public interface MaScanCallback extends BQCScanEngine.EngineCallback {
    void onResultMa(MultiMaScanResult result);
    void onScanResultType(int codeType, MultiMaScanResult result);
    boolean onMaCodeInterceptor(List<String> listDecode);
}
