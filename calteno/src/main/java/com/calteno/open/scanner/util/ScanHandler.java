package com.calteno.open.scanner.util;

import android.content.Context;

import com.alipay.mobile.bqcscanservice.BQCCameraParam;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.MPaasScanService;

/**
 * Connects the scan page to the scan service: registers the page's result callback for each scan type, picks the
 * type to read, and switches frame scanning on and off.
 */
public class ScanHandler {

    /**
     * Makes the result callback for a scan type, or null for a type the page does not read.
     */
    public interface ScanResultCallbackProducer {
        BQCScanEngine.EngineCallback makeScanResultCallback(ScanType scanType);
    }

    private MPaasScanService bqcScanService;
    private Context context;
    private ScanResultCallbackProducer producer;

    public void setBqcScanService(MPaasScanService bqcScanService) {
        this.bqcScanService = bqcScanService;
    }

    public void setContext(Context context, ScanResultCallbackProducer producer) {
        this.context = context;
        this.producer = producer;
    }

    public void removeContext() {
        context = null;
        producer = null;
    }

    /** Registers the producer's callback for every scan type; the flag is not used here. */
    public void configEngine(boolean flag) {
        if (bqcScanService == null || producer == null) {
            return;
        }
        for (ScanType type : ScanType.values()) {
            BQCScanEngine.EngineCallback callback = producer.makeScanResultCallback(type);
            if (callback != null) {
                bqcScanService.regScanEngine(type.name(), callback);
            }
        }
    }

    public void setScanType(ScanType scanType, BQCCameraParam.MaEngineType engineType) {
        if (bqcScanService != null) {
            bqcScanService.setScanType(scanType.name(), engineType);
        }
    }

    public void enableScan() {
        if (bqcScanService != null) {
            bqcScanService.setScanEnable(true);
        }
    }

    public void disableScan() {
        if (bqcScanService != null) {
            bqcScanService.setScanEnable(false);
        }
    }

    /** Called after a code is read, with scanning already switched off. */
    public void onScanSuccess() {
        disableScan();
    }

    public void reset() {
        disableScan();
    }

    public void destroy() {
        bqcScanService = null;
    }
}
