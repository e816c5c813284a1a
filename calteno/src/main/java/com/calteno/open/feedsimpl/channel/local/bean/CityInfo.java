/*
 * Holds a city as a display name paired with an area code, both changeable through setters; the
 * default city is read from string resources, and isValid checks that both parts are present.
 */
package com.calteno.open.feedsimpl.channel.local.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import unnamed.ResHelper;
import unnamed.StringResources8;
import unnamed.StringUtils5;

@Keep
public class CityInfo {
    private String name;    // 显示名称
    private String adCode;

    public CityInfo(String name, String adCode) {
        this.name = name;
        this.adCode = adCode;
    }

    public static CityInfo createDefaultCityInfo() {
        return new CityInfo(ResHelper.getString3(StringResources8.feeds_local_channel_default_name),
                ResHelper.getString3(StringResources8.feeds_local_channel_default_ad_code));
    }

    public String getAdCode() {
        return adCode;
    }

    public String getName() {
        return name;
    }

    /**
     * Valid only when neither the name nor the code is empty by StringUtils5.isEmpty, so a name
     * alone is not enough.
     */
    public boolean isValid() {
        if (StringUtils5.isEmpty(name) || StringUtils5.isEmpty(adCode)) {
            return false;
        }

        return true;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Uses braces with no trailing comma, unlike toString, so name A with code 1 gives {A,1} here
     * but [A,1,] there.
     */
    public String toSimpleString() {
        return "{" + name + "," + adCode + "}";
    }

    @NonNull
    @Override
    public String toString() {
        return "[" + name + "," + adCode + ",]";
    }
}
