/*
 * Mutable holder for a popup's url, a weak reference to its activity and its config items. Its
 * toString summarises the list as a size and its first entry.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PopupParams {
  @Nullable
  public String url;
  /**
   * Being weak, the reference does not keep the activity alive, so get() can return null after the
   * activity has been collected.
   */
  @Nullable
  public WeakReference<Activity> activity;
  @Nullable
  public List<ConfigItem2> configItems;

  @Nullable
  public final WeakReference<Activity> getActivity() {
      return this.activity;
   }

   @Nullable
      public final List<ConfigItem2> getConfigItems() {
      return this.configItems;
   }

   @Nullable
      public final String getUrl() {
      return this.url;
   }

   public final void setActivity(@Nullable WeakReference<Activity> activity) {
      this.activity = activity;
   }

   public final void setConfigItems(@Nullable List<ConfigItem2> configItems) {
      this.configItems = configItems;
   }

   /**
    * Prints the list's size rather than its contents, plus its first entry. For example, three
    * items give "PopupParams(url=x, configItems=3, 1st config=<item 0>)". A null list prints null
    * in both places.
    */
   @Override
   @NotNull
      public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("PopupParams(url=");
      builder.append(this.url);
      builder.append(", configItems=");
      List<ConfigItem2> items = this.configItems;
      Object firstConfig = null;
      StringBuilder result = builder.append(items != null ? items.size() : null);
      result.append(", 1st config=");
      items = this.configItems;
       if (items != null) {
        firstConfig = CollectionUtils6.getOrNull(
                        items, 0);
      }

      result.append((ConfigItem2) firstConfig);
      result.append(')');
      return result.toString();
   }
}
