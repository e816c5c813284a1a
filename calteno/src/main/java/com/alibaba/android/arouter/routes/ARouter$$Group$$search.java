/*
 * Fills the search group with two activity routes, each with its own map from extra name to type
 * code, so one lookup on the group yields both screens.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calteno.open.searchimpl.CSearchActivity;
import com.calteno.open.searchimpl.CategoryListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both extras of the list page, title and url, carry the same code, 8.
    atlas.put("/search/list_page", RouteMeta.build(RouteType.ACTIVITY, CategoryListActivity.class, "/search/list_page", "search", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, -2147483648));
    // All but is_speech_input share code 8. The double-brace initializer creates an anonymous
    // HashMap subclass on each call of loadInto.
    atlas.put("/search/search_page", RouteMeta.build(RouteType.ACTIVITY, CSearchActivity.class, "/search/search_page", "search", new HashMap<String, Integer>() {{put("keywords", 8); put("subSearchScope", 8); put("hint", 8); put("searchScope", 8); put("is_speech_input", 0); put("page", 8); }}, -1, -2147483648));
  }
}
