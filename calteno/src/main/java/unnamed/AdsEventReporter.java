/*
 * Sends ad card analytics. The three report methods put the ad position and resource id into a
 * small map and pass it to trackClick or trackExposure, with module "content_area" and element
 * "ads_card" or "close_btn". Those two methods wrap the map in a Seer event and hand it to the
 * tracker. They are public and accept any module and element names.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;

import java.util.HashMap;
import java.util.Map;

public class AdsEventReporter {
    public static void reportAdsCardClick(String position, String resourceId) {
        // Capacity 4 holds the two entries without a resize, because the resize threshold is 4 ×
        // 0.75 = 3.
        Map<String, String> bizFields = new HashMap<>(4);
        // Concatenating with "" stores a null position as the text "null". The exposure report
        // stores its position unchanged, so a null stays null there.
        bizFields.put("ads_pos", "" + position);
        bizFields.put("resource_id", resourceId);
        trackClick(bizFields, "content_area", "ads_card");
    }

    public static void reportAdsCloseClick(String position, String resourceId) {
        Map<String, String> bizFields = new HashMap<>(4);
        bizFields.put("ads_pos", "" + position);
        bizFields.put("resource_id", resourceId);
        trackClick(bizFields, "content_area", "close_btn");
    }

    public static void reportAdsCardExposure(String newSource, String resourceId) {
        Map<String, String> bizFields = new HashMap<>(4);
        bizFields.put("ads_pos", newSource);
        bizFields.put("resource_id", resourceId);
        trackExposure(bizFields, "content_area", "ads_card");
    }

    ///////////////////////////////////////////////// tracker ////////////////////////////////////////////////////////////
    public static void trackExposure(@Nullable Map<String, String> bizFields, @NonNull String moduleName, @NonNull String areaName) {
        // A null map sends nothing and reports no error.
        if (bizFields == null) {
            return;
        }
        ExposureEvent exposure = new ExposureEvent();
        exposure
                .setModule(moduleName)
                .setElement(areaName)
                .setBizArgs(bizFields);
        Seer.getTracker().exposure(exposure);
    }

    public static void trackClick(@Nullable Map<String, String> bizFields, @NonNull String moduleName, @NonNull String areaName) {
        if (bizFields == null) {
            return;
        }
        ClickEvent clickEvent = new ClickEvent();
        clickEvent
                .setModule(moduleName)
                .setElement(areaName)
                .setBizArgs(bizFields);

        Seer.getTracker().click(clickEvent);
    }

}
