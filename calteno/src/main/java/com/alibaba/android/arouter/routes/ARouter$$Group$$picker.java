/*
 * Adds the picker group's only route to the router's table, so the path /picker/city_picker opens
 * CityPickerActivity once the router loads this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calteno.open.feedsimpl.channel.local.picker.CityPickerActivity;

import java.util.Map;

public class ARouter$$Group$$picker implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The last two arguments, -1 and Integer.MIN_VALUE, are the same in each group entry shown
    // here.
    atlas.put("/picker/city_picker", RouteMeta.build(RouteType.ACTIVITY, CityPickerActivity.class, "/picker/city_picker", "picker", null, -1, -2147483648));
  }
}
