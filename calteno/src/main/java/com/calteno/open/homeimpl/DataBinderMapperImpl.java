/*
 * Provides this module's data-binding mapper, which has no layouts of its own and hands other
 * lookups to five dependency mappers. collectDependencies lists those mappers, and
 * convertBrIdToString reads the fixed BrIdNames table. Because INTERNAL_LAYOUT_ID_LOOKUP and
 * LayoutIdMap are empty, both getDataBinder overloads return null locally and getLayoutId returns
 * 0. Each method first checks $ipChange and, when AndroidInstantRuntime supports its key, returns
 * the dispatched result instead.
 */
package com.calteno.open.homeimpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Empty table, so get() returns the default 0 for every layoutId and the localizedLayoutId > 0
   * branches below never run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
  // Set by the hot-patch runtime when this class is patched.
  private static transient IpChange $ipChange;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    IpChange ipChange = DataBinderMapperImpl.$ipChange;
    if (AndroidInstantRuntime.support(ipChange, "68")) {
      return (List<DataBinderMapper>) ipChange.ipc$dispatch("68", new Object[] { this });
    } else {
      // The capacity of 5 matches the five mappers added below.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.calteno.open.biz.audio.DataBinderMapperImpl());
      result.add(new com.calteno.open.poster.DataBinderMapperImpl());
      result.add(new com.calteno.open.privacy.DataBinderMapperImpl());
      result.add(new com.calteno.open.radio.DataBinderMapperImpl());
      return result;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    IpChange ipChange = DataBinderMapperImpl.$ipChange;
    if (AndroidInstantRuntime.support(ipChange, "179")) {
      return (String) ipChange.ipc$dispatch("179", new Object[] { this, Integer.valueOf(localId) });
    } else {
      // SparseArray.get returns null for an id with no entry, such as 9 or -1, while 0 gives
      // "_all".
      return BrIdNames.brIdNames.get(localId);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    IpChange ipChange = DataBinderMapperImpl.$ipChange;
    if (AndroidInstantRuntime.support(ipChange, "280")) {
      return (ViewDataBinding) ipChange.ipc$dispatch("280", new Object[] { this, component, view, Integer.valueOf(layoutId) });
    } else {
      // With the empty lookup this is 0 for any layoutId, so the tag check is skipped.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if (localizedLayoutId > 0) {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      // Null means this mapper has no binding for the layout.
      return null;
    }
  }

  @Override
  public int getLayoutId(String tag) {
    IpChange ipChange = DataBinderMapperImpl.$ipChange;
    if (AndroidInstantRuntime.support(ipChange, "509")) {
      return ((Integer) ipChange.ipc$dispatch("509", new Object[] { this, tag })).intValue();
    } else if (tag == null) {
      return 0;
    } else {
      Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
      // A missing tag unboxes nothing and yields 0, the same result as a null tag.
      return tmpVal == null ? 0 : tmpVal;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    IpChange ipChange = DataBinderMapperImpl.$ipChange;
    if (AndroidInstantRuntime.support(ipChange, "398")) {
      return (ViewDataBinding) ipChange.ipc$dispatch("398", new Object[] { this, component, view, Integer.valueOf(layoutId) });
    } else if (view == null || view.length == 0) {
      return null;
    } else {
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if (localizedLayoutId > 0) {
        // Only the first root view's tag is checked.
        final Object tag = view[0].getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      return null;
    }
  }

  public static class LayoutIdMap {

    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

    private LayoutIdMap() {
    }
  }

  public static class BrIdNames {

    /**
     * Nine entries, ids 0 to 8, within a capacity of 10.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(10);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "data");
      brIdNames.put(2, "itemClick");
      brIdNames.put(3, "audioData");
      brIdNames.put(4, "duration");
      brIdNames.put(5, "playlist");
      brIdNames.put(6, "playing");
      brIdNames.put(7, "position");
      brIdNames.put(8, "cycleModel");
    }

    private BrIdNames() {
    }
  }
}
