package unnamed;

import com.calteno.open.rts.model.LiveRate;

import java.util.ArrayList;
import java.util.List;

public class LiveRateUtils {

    private LiveRateUtils() {
    }

    /**
     * The push rates to choose from, the tier of the current rate level (in kbit/s, 0 when none was
     * set) first, the others after it in their order.
     */
    public static List<LiveRate> getLiveRates(int rateLevel) {
        LiveRate current = LiveRate.liveRateToEnum(rateLevel);
        List<LiveRate> rates = new ArrayList<>();
        rates.add(current);
        for (LiveRate rate : LiveRate.getAllData()) {
            if (rate != current) {
                rates.add(rate);
            }
        }
        return rates;
    }
}
