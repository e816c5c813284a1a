/*
 * Maps the module's base task info to a host-defined BusinessDTaskInfo type. It creates the unique
 * ID, builds, converts and updates business info, and gives business result codes. It also turns
 * the extra attribute Bundle to and from a String, and gives default save directory, names, paths
 * and resource type.
 */
package com.calteno.open.downloadx.customizer.interfaces;

import android.os.Bundle;

import com.calteno.open.downloadx.interfaces.IDBaseInfo;
import com.calteno.open.downloadx.interfaces.IDLCode;
import com.calteno.open.downloadx.interfaces.IDTaskInfo;

public interface ITaskInfoCustomizer<BusinessDTaskInfo extends IDTaskInfo> {

    String createUniqueID(IDBaseInfo originBaseInfo);

    BusinessDTaskInfo createBusinessInfo(IDBaseInfo originBaseInfo);

    BusinessDTaskInfo transToBusinessInfo(IDTaskInfo baseDTaskInfo);

    void updateBusinessInfo(BusinessDTaskInfo iTaskInfo, IDTaskInfo baseDTaskInfo);

    /**
     * Works with parseMoreAttr2Bundle below to turn the extra attribute Bundle into a String and
     * back again.
     */
    String parseMoreAttr2String(Bundle moreAttrBundle);

    Bundle parseMoreAttr2Bundle(String moreAttrBundle);

    String downloadFileSaveDir();

    String defaultShowName(String url);

    IDLCode transToBusinessCode(IDTaskInfo iDownloadTaskInfo);

    String defaultFilePath(String fileName);

    String defaultTempFilePath(String tempFileName);

    /**
     *  通过外界传入资源类型
     */
    String transToResType(IDTaskInfo iDownloadTaskInfo, String oriResType, String moreJson);
}
