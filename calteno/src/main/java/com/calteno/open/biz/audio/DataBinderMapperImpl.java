/*
 * Provides the data-binding lookups for the seven audio layouts. getDataBinder turns a resource
 * layout id into a local constant from 1 to 7 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * the view's tag and builds the matching binding class. getLayoutId does the reverse, from tag
 * string to resource id, through InnerLayoutIdLookup, and convertBrIdToString names bindable ids
 * through InnerBrLookup. All three tables are static, filled once at class load and shared by
 * every instance. collectDependencies hands the base adapters mapper to the data binding library
 * as this module's only dependency.
 */
package com.calteno.open.biz.audio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.biz.audio.databinding.ActivityAudioPlayerBindingImpl;
import com.calteno.open.biz.audio.databinding.ActivityBaseAudioPlayerBindingImpl;
import com.calteno.open.biz.audio.databinding.ActivityRadioListPlayerBindingImpl;
import com.calteno.open.biz.audio.databinding.AuidoFloatingLayoutBindingImpl;
import com.calteno.open.biz.audio.databinding.PlayListItemBindingImpl;
import com.calteno.open.biz.audio.databinding.PlayListLayoutBindingImpl;
import com.calteno.open.biz.audio.databinding.RadioListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.LayoutIds6;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * In every method, when AndroidInstantRuntime.support reports this field for the method's id,
   * the arguments are packed into an Object array and passed to ipc$dispatch. Its result is
   * returned and the method's own body is skipped.
   */
  private static transient /* synthetic */ IpChange $ipChange;

  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYAUDIOPLAYER = 1;

  private static final int LAYOUT_ACTIVITYBASEAUDIOPLAYER = 2;

  private static final int LAYOUT_ACTIVITYRADIOLISTPLAYER = 3;

  private static final int LAYOUT_AUIDOFLOATINGLAYOUT = 4;

  private static final int LAYOUT_PLAYLISTITEM = 5;

  private static final int LAYOUT_PLAYLISTLAYOUT = 6;

  private static final int LAYOUT_RADIOLISTITEM = 7;

  /**
   * Keys are resource layout ids and values are the constants above. Both getDataBinder overloads
   * read this table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds6.activity_audio_player, LAYOUT_ACTIVITYAUDIOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds6.activity_base_audio_player, LAYOUT_ACTIVITYBASEAUDIOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds6.activity_radio_list_player, LAYOUT_ACTIVITYRADIOLISTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds6.auido_floating_layout, LAYOUT_AUIDOFLOATINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds6.play_list_item, LAYOUT_PLAYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds6.play_list_layout, LAYOUT_PLAYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds6.radio_list_item, LAYOUT_RADIOLISTITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    if (AndroidInstantRuntime.support($ipChange, "6253")) {
      return (List<DataBinderMapper>) $ipChange.ipc$dispatch("6253", new Object[]{this});
    }

    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                       int layoutId) {
    if (AndroidInstantRuntime.support($ipChange, "6491")) {
      return (ViewDataBinding) $ipChange.ipc$dispatch("6491", new Object[]{this, bindingComponent, view, layoutId});
    }

    // An id that is not in the table gives 0, skips the switch and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout must have a tag: a missing tag throws a RuntimeException, and a tag that
      // does not match throws an IllegalArgumentException. Neither case returns null. For example,
      // LayoutIds6.play_list_item maps to 5, so the tag must equal "layout/play_list_item_0"
      // before a PlayListItemBindingImpl is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUDIOPLAYER: {
          if("layout/activity_audio_player_0".equals(tag)) {
            return new ActivityAudioPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASEAUDIOPLAYER: {
          if("layout/activity_base_audio_player_0".equals(tag)) {
            return new ActivityBaseAudioPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_audio_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRADIOLISTPLAYER: {
          if("layout/activity_radio_list_player_0".equals(tag)) {
            return new ActivityRadioListPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_radio_list_player is invalid. Received: " + tag);
        }
        case  LAYOUT_AUIDOFLOATINGLAYOUT: {
          if("layout/auido_floating_layout_0".equals(tag)) {
            return new AuidoFloatingLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for auido_floating_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYLISTITEM: {
          if("layout/play_list_item_0".equals(tag)) {
            return new PlayListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for play_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYLISTLAYOUT: {
          if("layout/play_list_layout_0".equals(tag)) {
            return new PlayListLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for play_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RADIOLISTITEM: {
          if("layout/radio_list_item_0".equals(tag)) {
            return new RadioListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for radio_list_item is invalid. Received: " + tag);
        }
      }
    }
    // The switch handles all seven constants, so this is reached only for layout ids the table
    // does not hold.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                       int layoutId) {
    if (AndroidInstantRuntime.support($ipChange, "6714")) {
      return (ViewDataBinding) $ipChange.ipc$dispatch("6714", new Object[]{this, bindingComponent, views, layoutId});
    }

    // A null or empty array returns null before the table is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, the first view must carry a tag or a RuntimeException is thrown. Every
    // path after that check returns null.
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
    if (AndroidInstantRuntime.support($ipChange, "6774")) {
      return (Integer) $ipChange.ipc$dispatch("6774", new Object[]{this, tag});
    }

    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    if (AndroidInstantRuntime.support($ipChange, "6479")) {
      return (String) $ipChange.ipc$dispatch("6479", new Object[]{this, localId});
    }

    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Maps each bindable id to its property name, with 0 as "_all". The constructor is private, so
   * the table is reached only through sKeys.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "audioData");
      sKeys.put(2, "duration");
      sKeys.put(3, "playlist");
      sKeys.put(4, "itemClick");
      sKeys.put(5, "playing");
      sKeys.put(6, "position");
      sKeys.put(7, "cycleModel");
    }

    private InnerBrLookup() {
    }
  }

  /**
   * The keys are the same tag strings that getDataBinder compares against. Adding a layout means
   * updating this map, INTERNAL_LAYOUT_ID_LOOKUP and the switch together.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_audio_player_0", LayoutIds6.activity_audio_player);
      sKeys.put("layout/activity_base_audio_player_0", LayoutIds6.activity_base_audio_player);
      sKeys.put("layout/activity_radio_list_player_0", LayoutIds6.activity_radio_list_player);
      sKeys.put("layout/auido_floating_layout_0", LayoutIds6.auido_floating_layout);
      sKeys.put("layout/play_list_item_0", LayoutIds6.play_list_item);
      sKeys.put("layout/play_list_layout_0", LayoutIds6.play_list_layout);
      sKeys.put("layout/radio_list_item_0", LayoutIds6.radio_list_item);
    }

    private InnerLayoutIdLookup() {
    }
  }
    public DataBinderMapperImpl() {
    }
}
