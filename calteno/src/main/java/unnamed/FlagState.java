/*
 * Holds a boolean flag and a timestamp; of builds a new instance on each call.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class FlagState {
   private static transient IpChange $ipChange;
   @Deprecated
   public boolean enabled;
   public long timestamp;
   /**
    * A single shared instance left at false and 0, so writing its public fields changes it for
    * every reader.
    */
   public static final FlagState DEFAULT = new FlagState();

   public static FlagState of(boolean enabled, long timestamp) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "5902")) {
         return (FlagState)change.ipc$dispatch("5902", new Object[]{enabled, timestamp});
      } else {
         FlagState state = new FlagState();
         state.enabled = enabled;
         state.timestamp = timestamp;
         return state;
      }
   }
}
