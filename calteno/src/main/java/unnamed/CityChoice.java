/*
 * Pairs a city record with a mutable selected flag; both fields are public.
 */
package unnamed;

import com.calteno.open.feedsimpl.channel.local.bean.CityInfo;

public class CityChoice {
    public CityInfo city;
    public boolean selected;

    public CityChoice(CityInfo city, boolean selected) {
        this.city = city;
        this.selected = selected;
    }
}
