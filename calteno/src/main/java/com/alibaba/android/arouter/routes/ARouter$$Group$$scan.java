/*
 * Adds the scan group's single activity route, mapping /scan/qrcode to ScanActivity, with no typed
 * extras and the same trailing values as the other groups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calteno.open.scanner.ScanActivity;

import java.util.Map;

public class ARouter$$Group$$scan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/scan/qrcode", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/scan/qrcode", "scan", null, -1, -2147483648));
  }
}
