/*
 * Resolves data-binding lookups for the radio module, whose one bound layout is program_item.
 * getDataBinder maps the layout resource id to the local id LAYOUT_PROGRAMITEM through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and creates ProgramItemBindingImpl.
 * getLayoutId maps that tag back to the resource id, and convertBrIdToString names
 * binding-variable ids 0 to 8. collectDependencies hands back the base-adapters mapper and the
 * audio module's mapper.
 */
package com.calteno.open.radio;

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

import unnamed.LayoutRes11;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Checked first in every method; when support accepts a method's id, ipc$dispatch returns the
   * result in place of the body.
   */
  private static transient IpChange $ipChange;

  /**
   * Local id for program_item. It must stay above 0, because 0 is what the lookup returns for
   * unknown layouts.
   */
  private static final int LAYOUT_PROGRAMITEM = 1;

  /**
   * Maps a layout resource id to the local id that the switch in getDataBinder tests.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes11.program_item, LAYOUT_PROGRAMITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "70")) {
      return (List<DataBinderMapper>)ipChange.ipc$dispatch("70", new Object[] {this});
    }
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calteno.open.biz.audio.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "281")) {
      return (ViewDataBinding)ipChange.ipc$dispatch("281", new Object[] {this, bindingComponent, view, layoutId});
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unregistered layoutId reads as 0 and falls through to the null at the end.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PROGRAMITEM: {
          // Only the tag "layout/program_item_0" builds the binding. A view with any other tag,
          // such as "layout/program_item_1", throws IllegalArgumentException with that tag in the
          // message.
          if("layout/program_item_0".equals(tag)) {
            return new com.calteno.open.radio.databinding.ProgramItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for program_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "484")) {
      return (Integer)ipChange.ipc$dispatch("484", new Object[] {this, tag});
    }
    if (tag == null) {
      return 0;
    }
    // Inverse of the lookup in getDataBinder: "layout/program_item_0" gives
    // LayoutRes11.program_item, and any other tag gives 0.
    Integer tmpVal = RadioLayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "173")) {
      return (String)ipChange.ipc$dispatch("173", new Object[] {this, localId});
    }
    // Ids 0 to 8 have names, so 4 gives "itemClick"; any other id gives null.
    String tmpVal = RadioBrIdMap.brNames.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "337")) {
      return (ViewDataBinding)ipChange.ipc$dispatch("337", new Object[] {this, bindingComponent, views, layoutId});
    }
    if(views == null || views.length == 0) {
      return null;
    }
    // Unlike the single-view variant, a registered layout is only tag-checked here and no binding
    // is created, so every path ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class RadioBrIdMap {
    public static final SparseArray<String> brNames = new SparseArray<String>(10);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "audioData");
      brNames.put(2, "duration");
      brNames.put(3, "playlist");
      brNames.put(4, "itemClick");
      brNames.put(5, "playing");
      brNames.put(6, "position");
      brNames.put(7, "cycleModel");
      brNames.put(8, "data");
    }

    private RadioBrIdMap() {}
  }

  public static class RadioLayoutIdMap {
    /**
     * Keyed by the same root tag that getDataBinder requires, and read by getLayoutId.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);

    static {
      layoutIds.put("layout/program_item_0", LayoutRes11.program_item);
    }

    private RadioLayoutIdMap() {}
  }
}
