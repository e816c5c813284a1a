/*
 * Formats playback progress as "current / total" text, and as a span that colours the part after
 * the slash. Both times use one hour setting taken from the total, so the two halves share a
 * layout.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class TimeRangeFormatter {
   private static transient IpChange $ipChange;

   public TimeRangeFormatter() {
   }

   @NonNull
   public static String formatTimeRange(long currentTime, long totalTime) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "37088")) {
         return (String)change.ipc$dispatch("37088", new Object[]{currentTime, totalTime});
      } else {
         // Hours are shown only when the total exceeds 3,600,000 ms; a total of exactly one hour
         // passes false.
         boolean hasHour = totalTime > 3600000L;
         return TimeUtils2.formatDurationWithHours(currentTime, hasHour) + " / " + TimeUtils2.formatDurationWithHours(totalTime, hasHour);
      }
   }

   @NonNull
   public static SpannableString createTimeRangeSpan(long currentTime, long totalTime) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "37104")) {
         return (SpannableString)change.ipc$dispatch("37104", new Object[]{currentTime, totalTime});
      } else {
         String textDisplay = formatTimeRange(currentTime, totalTime);
         SpannableString span = new SpannableString(textDisplay);
         // The colour runs from just after the first slash to the end, covering the space and the
         // total, while the current time keeps the default colour.
         span.setSpan(new ForegroundColorSpan(ResHelper.getColor(ColorResources2.constant_white60)), textDisplay.indexOf("/") + 1, span.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
         return span;
      }
   }
}
