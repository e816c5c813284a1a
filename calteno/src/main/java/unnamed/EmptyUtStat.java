/*
 * Implementation of the statistics interface in which every method ignores its arguments and does
 * nothing. It can be supplied wherever no rate or event statistics should be recorded, and its use
 * is restricted to the library itself.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import com.calteno.httpdns.trace.plugin.trace.IUtStat;

import java.util.List;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class EmptyUtStat implements IUtStat {

    @Override
    public void commitRateFail(String arg, String arg1, String arg2, String arg3) {

    }

    @Override
    public void commitRateSuccess(String arg, String arg1) {

    }

    @Override
    public void commitStatEvent(String arg, String arg1, Map<String, String> map, Map<String, Double> map1) {

    }

    @Override
    public void register(String arg1, String arg2, List<String> list, List<String> list1) {

    }
}
