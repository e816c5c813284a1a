/*
 * Data binding mapper whose own tables hold no layouts: both getDataBinder overloads and
 * getLayoutId find nothing here and answer null or 0, while collectDependencies supplies two
 * further mappers. BrIdNames gives the nine binding variable ids 0 through 8 their names for
 * convertBrIdToString. Each method first offers the call to the $ipChange hook and runs its own
 * body only when the hook declines.
 */
package com.calteno.open.shell;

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
   * Nothing is ever put into this table, so get returns the SparseIntArray default of 0 for every
   * layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  /**
   * When AndroidInstantRuntime.support accepts this hook for a method's key, ipc$dispatch receives
   * the receiver and arguments, and its result replaces the method body.
   */
  private static transient /* synthetic */ IpChange $ipChange;

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    IpChange ipChange0 = $ipChange;
    if (AndroidInstantRuntime.support(ipChange0, "542")) {
      return (ViewDataBinding)ipChange0.ipc$dispatch("542", new Object[] { this, bindingComponent, view, Integer.valueOf(layoutId) });
    }
    // Example: for any layoutId the lookup gives 0, so the tag check below is skipped and null is
    // returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    IpChange ipChange0 = $ipChange;
    if (AndroidInstantRuntime.support(ipChange0, "674")) {
      return (ViewDataBinding)ipChange0.ipc$dispatch("674", new Object[] { this, bindingComponent, views, Integer.valueOf(layoutId) });
    }
    // A null or empty array returns null before views[0] is read, so no index error can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    IpChange ipChange0 = $ipChange;
    if (AndroidInstantRuntime.support(ipChange0, "793")) {
      return (Integer)ipChange0.ipc$dispatch("793", new Object[] { this, tag });
    }
    // A null tag maps to 0, the same value that is returned for any tag missing from LayoutIdMap.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    IpChange ipChange0 = $ipChange;
    if (AndroidInstantRuntime.support(ipChange0, "152")) {
      return (String)ipChange0.ipc$dispatch("152", new Object[] { this, localId });
    }
    // Ids outside 0 through 8 are not in BrIdNames, so SparseArray.get returns null for them.
    String tmpVal = BrIdNames.names.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    IpChange ipChange0 = $ipChange;
    if (AndroidInstantRuntime.support(ipChange0, "115")) {
      return (List<DataBinderMapper>)ipChange0.ipc$dispatch("115", new Object[] { this });
    }
    // The capacity of 2 matches the two mappers added; a new instance of each is built on every
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calteno.open.homeimpl.DataBinderMapperImpl());
    return result;
  }

  public static class BrIdNames {
    public static final SparseArray<String> names = new SparseArray<String>(10);

    static {
      names.put(0, "_all");
      names.put(1, "data");
      names.put(2, "itemClick");
      names.put(3, "audioData");
      names.put(4, "duration");
      names.put(5, "playlist");
      names.put(6, "playing");
      names.put(7, "position");
      names.put(8, "cycleModel");
    }

    private BrIdNames() {
    }
  }

  public static class LayoutIdMap {
    /**
     * Empty and never filled here, so getLayoutId returns 0 for every non-null tag.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

    private LayoutIdMap() {
    }
  }
}
