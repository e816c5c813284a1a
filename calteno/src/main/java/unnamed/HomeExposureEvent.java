/*
 * Exposure event whose business page is always reported as home_page.
 */
package unnamed;

import com.calteno.open.seer.adapter.event.ExposureEvent;

public class HomeExposureEvent extends ExposureEvent {
    @Override
    public String getBizPage() {
        return "home_page";
    }
}
