/*
 * Supplies the data-binding lookup tables for this module, which are empty here: no layout ids, no
 * internal layout entries and only the default binding-resource name. collectDependencies names
 * the androidx base-adapters mapper as its one dependency, and this mapper's own lookups answer
 * only with null or zero.
 */
package com.calteno.open.poster;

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
     * Created with capacity zero and never filled here, so get returns SparseIntArray's default 0
     * for every key.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
    private static transient IpChange $ipChange;

    public static class LayoutIdLookup {


        /**
         * Public and mutable but empty as shown; getLayoutId falls back to 0 for any name missing
         * from it.
         */
        public static final HashMap<String, Integer> ids = new HashMap<>(0);


        private LayoutIdLookup() {
        }
    }


    public static class BrNameLookup {


        public static final SparseArray<String> names = new SparseArray<>(2);

        static {
            // Id 0 maps to "_all"; any other id makes convertBrIdToString return null.
            names.put(0, "_all");
        }


        private BrNameLookup() {
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "89")) {
            return (List) ipChange.ipc$dispatch("89", new Object[]{this});
        }
        // A fresh one-element list is built on each call.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public String convertBrIdToString(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "176")) {
            return (String) ipChange.ipc$dispatch("176", new Object[]{this, Integer.valueOf(i)});
        }
        return BrNameLookup.names.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "197")) {
            return (ViewDataBinding) ipChange.ipc$dispatch("197", new Object[]{this, dataBindingComponent, view, Integer.valueOf(i)});
        }
        // Returns null when the layout is not in the internal table or the root view carries a
        // tag; only a known layout on an untagged view reaches the exception. With the table
        // empty, the lookup gives 0 and null is returned.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(i) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "404")) {
            return ((Integer) ipChange.ipc$dispatch("404", new Object[]{this, str})).intValue();
        } else if (str == null) {
            return 0;
        } else {
            Integer num = LayoutIdLookup.ids.get(str);
            if (num != null) {
                return num.intValue();
            }
            return 0;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "252")) {
            return (ViewDataBinding) ipChange.ipc$dispatch("252", new Object[]{this, dataBindingComponent, viewArr, Integer.valueOf(i)});
        }
        // The null and length tests come first so viewArr[0] is read only from a non-empty array;
        // only the first view's tag is checked.
        if (viewArr == null || viewArr.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
