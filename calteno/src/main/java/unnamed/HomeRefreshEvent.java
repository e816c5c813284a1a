/*
 * Refresh event that reports its business page as the home page.
 */
package unnamed;

import com.calteno.open.seer.adapter.event.RefreshEvent;

public class HomeRefreshEvent extends RefreshEvent {

    @Override
    public String getBizPage() {
        return "home_page";
    }

}
