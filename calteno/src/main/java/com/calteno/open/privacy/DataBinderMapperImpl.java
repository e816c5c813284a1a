/*
 * Maps data-binding layout ids, tags and binding-variable ids for the privacy module, which
 * registers no layouts of its own. Its tables are empty apart from BR id 0. Unless a call is
 * forwarded through $ipChange, both getDataBinder methods return null, getLayoutId returns 0 and
 * convertBrIdToString resolves only 0, to "_all". collectDependencies hands back the base-adapters
 * mapper as its only dependency.
 */
package com.calteno.open.privacy;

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
   * Checked first in every method. When AndroidInstantRuntime.support accepts it for that method's
   * string id, the receiver and arguments go to ipc$dispatch, and its result is returned without
   * running the method's own body.
   */
  private static transient IpChange $ipChange;
  /**
   * Empty, so get returns the default 0 for any layoutId and the tag checks below are never
   * reached.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "84")) {
      return (List<DataBinderMapper>)ipChange.ipc$dispatch("84", new Object[] {this});
    }
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "357")) {
      return (ViewDataBinding)ipChange.ipc$dispatch("357", new Object[] {this, bindingComponent, view, layoutId});
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every layoutId, because no layout is registered in the lookup.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "602")) {
      return (Integer)ipChange.ipc$dispatch("602", new Object[] {this, tag});
    }
    if (tag == null) {
      return 0;
    }
    // layoutIds is empty, so a non-null tag also yields 0.
    Integer tmpVal = PrivacyLayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "118")) {
      return (String)ipChange.ipc$dispatch("118", new Object[] {this, localId});
    }
    // SparseArray.get returns null for any id but 0, so 0 gives "_all" and 5 gives null.
    String tmpVal = PrivacyBrIdMap.brNames.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "451")) {
      return (ViewDataBinding)ipChange.ipc$dispatch("451", new Object[] {this, bindingComponent, views, layoutId});
    }
    // A null or empty array returns here, before views[0] is read.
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

  public static class PrivacyLayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

    private PrivacyLayoutIdMap() {}
  }

  public static class PrivacyBrIdMap {
    public static final SparseArray<String> brNames = new SparseArray<String>(2);

    static {
      brNames.put(0, "_all");
    }

    private PrivacyBrIdMap() {}
  }
}
