/*
 * Collects an event name and its parameters, with text and integer values in one map and double
 * values in another, through chained put calls that return the same builder, then hands them out
 * through getters. Each method apart from the constructor first asks AndroidInstantRuntime whether
 * the static $ipChange hook supports its method id; if it does, ipc$dispatch receives the boxed
 * arguments and the body here is skipped.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

public class EventBuilder {

  private static transient /* synthetic */ IpChange $ipChange;

  /**
   * putInt and putString share this map; putInt("n", 7) stores "7", and a later put with the same
   * key replaces the earlier value.
   */
  public Map<String, String> stringParams = new HashMap<>();

  public String eventName;

  /**
   * Separate from stringParams, so one key can hold an entry in each map at once.
   */
  public Map<String, Double> doubleParams = new HashMap<>();

  public EventBuilder(String eventName) {
    this.eventName = eventName;
  }

  public static EventBuilder create(String evtName) {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "15730") ? (EventBuilder) ipChange.ipc$dispatch("15730", new Object[]{evtName}) : new EventBuilder(evtName);
  }

  public EventBuilder putInt(String key, int value) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15579")) {
      return (EventBuilder) ipChange.ipc$dispatch("15579", new Object[]{this, key, Integer.valueOf(value)});
    }
    this.stringParams.put(key, String.valueOf(value));
    return this;
  }

  public EventBuilder putString(String key, String value) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15485")) {
      return (EventBuilder) ipChange.ipc$dispatch("15485", new Object[]{this, key, value});
    }
    this.stringParams.put(key, value);
    return this;
  }

  public EventBuilder putDouble(String key, Double value) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "15724")) {
      return (EventBuilder) ipChange.ipc$dispatch("15724", new Object[]{this, key, value});
    }
    this.doubleParams.put(key, value);
    return this;
  }

  @NonNull
  public Map<String, String> getStringParams() {
    IpChange ipChange = $ipChange;
    // Returns the builder's own map, so changes made through it show up in later reads.
    return AndroidInstantRuntime.support(ipChange, "15779") ? (Map) ipChange.ipc$dispatch("15779", new Object[]{this}) : this.stringParams;
  }

  @NonNull
  public Map<String, Double> getDoubleParams() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "15792") ? (Map) ipChange.ipc$dispatch("15792", new Object[]{this}) : this.doubleParams;
  }

  public String getEventName() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "15826") ? (String) ipChange.ipc$dispatch("15826", new Object[]{this}) : this.eventName;
  }
}
